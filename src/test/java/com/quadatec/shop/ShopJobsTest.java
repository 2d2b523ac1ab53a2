/*
 * Tests the shop's category screens and the item deck of one category. openDresses walks Shop,
 * then Women, Clothing and Dresses, checking that each level shows what it should before the next
 * tap. swipeCategoryItems checks two things on that deck: a guest's swipe is refused, and a
 * member's swipe is stored. It shows the stored vote by relaunching the screen from the same
 * intent and reading the vote shares.
 */
package com.quadatec.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.R;
import com.quadatec.activities.CategoryMenWomenSwipeLeftRightActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shop category tree and the items of a category. */
public class ShopJobsTest extends ShopTestBase {

    /** Shop → Women → Clothing → Dresses: the category's items. */
    private Activity openDresses() {
        // Each screen's text is checked before its tap, so a wrong level fails here rather than in
        // a later test.
        Activity shop = openShop();
        tap(shop, "Women");
        Activity child = follow();
        assertTrue(screenText(child).contains("Accessories"));
        tap(child, "Clothing");
        Activity sub = follow();
        assertTrue(screenText(sub).contains("Tops"));
        tap(sub, "Dresses");
        Activity items = follow();
        // later runs delayed posts and card animations for a second, so the item list is loaded
        // before it is read.
        later();
        return items;
    }

    @Test
    public void browseShopTree() {
        Activity shop = openShop();
        String text = screenText(shop);
        assertTrue(text, text.contains("Women\nMen\nShop by Brand"));
        // The brand-featured category lists its brands.
        ((RecyclerView) shop.findViewById(R.id.rv_shop)).getChildAt(2).performClick();
        text = screenText(follow());
        assertTrue(text, text.contains("Casa Verde") && !text.contains("Atelier Nord"));
        Activity items = openDresses();
        // The items screen gets its category through the category_id extra, set by the Dresses
        // tap.
        assertEquals("533", items.getIntent().getStringExtra("category_id"));
    }

    @Test
    public void swipeCategoryItems() {
        Activity items = openDresses();
        String text = screenText(items);
        assertTrue(text, text.contains("Dresses") && text.contains("Wrap Midi Dress"));
        // This switches the items screen to its card deck, where the other dresses appear.
        items.findViewById(R.id.iv_right_tool).performClick();
        settle();
        text = screenText(items);
        assertTrue(text, text.contains("Linen Sun Dress") && text.contains("Satin Evening Gown"));

        // A guest's swipe is refused and the card comes back.
        items.findViewById(R.id.x).performClick();
        later();
        assertEquals("You are not sign in", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // A member's swipe is saved: the card shows its votes when the category is opened again.
        signIn("2", "mark");
        Intent again = items.getIntent();
        // Relaunching from the same intent reopens Dresses, now as Mark.
        items = launch(CategoryMenWomenSwipeLeftRightActivity.class, again);
        later();
        items.findViewById(R.id.x).performClick();
        later();
        items = launch(CategoryMenWomenSwipeLeftRightActivity.class, again);
        later();
        text = screenText(items);
        // With Mark's single vote the only one, the card shows 100% on one side and 0% on the
        // other.
        assertTrue(text, text.contains("0%") && text.contains("100%"));
    }
}
