package com.quadatec.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadatec.R;
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.DiscoverCollectionSwipeActivity;
import com.quadatec.activities.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The brand list, a brand's profile, following it, and its items. */
public class BrandJobsTest extends ShopTestBase {

    /** Shop → "Shop by Brand". */
    private Activity openBrands() {
        tap(openShop(), "Shop by Brand");
        return follow();
    }

    /** Adds eleven copies of a row of the backend's table, with ids from 3900 and each changed by change. */
    private void addElevenCopies(String table, int row, java.util.function.BiConsumer<JsonObject, Integer> change) {
        JsonArray rows = (JsonArray) callStore("table", new Class<?>[]{String.class}, table);
        for (int i = 0; i < 11; i++) {
            JsonObject copy = rows.get(row).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(3900 + i));
            change.accept(copy, i);
            rows.add(copy);
        }
    }

    /** The brand list → the named brand's profile, on its items tab. */
    private Activity openProfile(String brand) {
        tap(openBrands(), brand);
        Activity profile = follow();
        later();
        return profile;
    }

    @Test
    public void browseSearchAndFollowBrands() {
        signIn("1", "jane");
        Activity brands = openBrands();
        String text = screenText(brands);
        assertTrue(text, text.contains("Shop by Brand") && text.contains("Atelier Nord\n@ateliernord\nFollowing")
                && text.contains("Urban Thread"));
        EditText search = brands.findViewById(R.id.et_search_designer);
        search.setText("casa");
        settle();
        text = screenText(brands);
        assertTrue(text, text.contains("Casa Verde\n@casaverde\nFollow\n") && !text.contains("Atelier Nord"));
        tap(brands, "Follow");
        settle();
        // An empty keyword lists every brand again.
        search.setText("");
        settle();
        assertTrue(screenText(brands).contains("Atelier Nord"));
        text = screenText(openBrands());
        assertTrue(text, text.contains("Casa Verde\n@casaverde\nFollowing"));
    }

    /** A brand search sent while the previous search's next page is still loading lists only its own brands. */
    @Test
    public void searchBrandsWhileAPageLoads() {
        // Eleven more Verde brands, so that a search for "verde" has two pages.
        addElevenCopies("users", 4, (copy, i) -> {
            copy.addProperty("username", "verde" + i);
            copy.addProperty("name", "Verde " + i);
        });
        Activity search = launch(SearchActivity.class);
        androidx.appcompat.widget.SearchView query = search.findViewById(R.id.search_view);
        query.setQuery("verde", true);
        settle();
        RecyclerView brands = search.findViewById(R.id.rv_discovered_designer);
        assertEquals(10, brands.getAdapter().getItemCount());
        brands.scrollBy(0, 100000);
        query.setQuery("nord", true);
        settle();
        String text = textOf(brands);
        assertTrue(text, text.contains("Atelier Nord") && !text.contains("Verde"));
    }

    @Test
    public void viewBrandProfile() {
        Activity profile = openProfile("Atelier Nord");
        String text = screenText(profile);
        assertTrue(text, text.contains("Atelier Nord\n@ateliernord\n1\nPosts\n1\nFollowers")
                && text.contains("Wrap Midi Dress") && text.contains("Ribbed Knit Top"));
        // The items tab lists only the chosen category's items.
        ((Spinner) profile.findViewById(R.id.spn_cat)).setSelection(2);
        later();
        text = screenText(profile);
        assertTrue(text, text.contains("Ribbed Knit Top") && !text.contains("Wrap Midi Dress"));
        ((TabLayout) profile.findViewById(R.id.tabLayout)).getTabAt(0).select();
        settle();
        text = screenText(profile);
        assertTrue(text, text.contains("https://ateliernord.example\nCopenhagen\nQuiet Scandinavian tailoring.")
                && text.contains("Instagram\n@ateliernord\nPinterest\n@ateliernord"));

        profile.findViewById(R.id.follower).performClick();
        text = screenText(follow());
        assertTrue(text, text.contains("jane"));
        profile.findViewById(R.id.posts).performClick();
        text = screenText(follow());
        assertTrue(text, text.contains("Spring Edit lookbook"));
    }

    @Test
    public void followAndUnfollowBrand() {
        Activity profile = openProfile("Casa Verde");
        tap(profile, "Follow");
        assertEquals("You are not sign in", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        signIn("1", "jane");
        profile = launch(DesignerProfileActivity.class, profile.getIntent());
        tap(profile, "Follow");
        settle();
        assertTrue(screenText(profile).contains("Following"));
        profile = launch(DesignerProfileActivity.class, profile.getIntent());
        assertTrue(screenText(profile).contains("1\nFollowers\nFollowing"));

        tap(profile, "Following");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(textOf(sheet.getWindow().getDecorView()).contains("Unfollow Casa Verde"));
        sheet.findViewById(R.id.unfollow).performClick();
        settle();
        assertTrue(screenText(profile).contains("Followers\nFollow\n"));
        profile = launch(DesignerProfileActivity.class, profile.getIntent());
        assertTrue(screenText(profile).contains("0\nFollowers\nFollow\n"));
    }

    @Test
    public void swipeBrandItemsByCategory() {
        Activity profile = openProfile("Atelier Nord");
        profile.findViewById(R.id.swipe_edit).performClick();
        Activity swipe = follow();
        later();
        String text = screenText(swipe);
        assertTrue(text, text.contains("ALL ITEMS(2)") && text.contains("Wrap Midi Dress")
                && text.contains("Ribbed Knit Top"));
        Spinner categories = swipe.findViewById(R.id.spn_cat);
        assertEquals("Tops(1)", categories.getItemAtPosition(2));
        categories.setSelection(2);
        later();
        text = screenText(swipe);
        assertTrue(text, text.contains("Ribbed Knit Top") && !text.contains("Wrap Midi Dress"));
    }

    /**
     * After the next page (here an empty one) has come, the deck keeps its place, and a
     * swipe of its last card votes for that card and is kept.
     */
    @Test
    public void voteAfterNextPage() {
        signIn("2", "mark");
        Activity profile = openProfile("Casa Verde");
        profile.findViewById(R.id.swipe_edit).performClick();
        Activity swipe = follow();
        later();
        View deck = swipe.findViewById(R.id.activity_main_card_stack_view);
        // Three cards dragged up (no vote) bring the last of four on top, which asks for the next page.
        for (int i = 0; i < 3; i++) {
            dragUp(deck);
        }
        later();
        // The deck keeps its place; info opens its top card's item, the last one.
        swipe.findViewById(R.id.info).performClick();
        assertTrue(screenText(follow()).contains("Unlined Blazer"));
        // This swipe votes for the card swiped, Unlined Blazer.
        swipe.findViewById(R.id.x).performClick();
        later();

        swipe = launch(DiscoverCollectionSwipeActivity.class, swipe.getIntent());
        later();
        deck = swipe.findViewById(R.id.activity_main_card_stack_view);
        for (int i = 0; i < 4; i++) {
            dragUp(deck);
        }
        String text = screenText(swipe);
        assertTrue(text, text.contains("100%") && text.contains("0%"));
    }

    /**
     * In a brand's Items tab whose grid has loaded its later pages, a vote on the deck is kept and
     * info opens the top card's item.
     */
    @Test
    public void voteInItemsTabAfterLaterPages() {
        // Casa Verde is given eleven more items, so that its grid has two pages.
        addElevenCopies("items", 0, (copy, i) -> {
            copy.addProperty("designer_id", "102");
            copy.addProperty("name", "Extra " + i);
        });
        signIn("2", "mark");
        Activity profile = openProfile("Casa Verde");
        RecyclerView grid = profile.findViewById(R.id.rv_featured);
        for (int i = 0; i < 3; i++) {
            grid.scrollBy(0, 100000);
            later();
        }
        assertEquals(15, grid.getAdapter().getItemCount());
        profile.findViewById(R.id.iv_right_tool).performClick();
        later();
        profile.findViewById(R.id.flame).performClick();
        later();
        // The swipe voted for the card swiped, Linen Sun Dress; info opens the card now on top,
        // Straw Tote.
        profile.findViewById(R.id.info).performClick();
        assertTrue(screenText(follow()).contains("Straw Tote"));

        profile = launch(DesignerProfileActivity.class, profile.getIntent());
        later();
        profile.findViewById(R.id.iv_right_tool).performClick();
        later();
        dragUp(profile.findViewById(R.id.activity_main_card_stack_view));
        String text = screenText(profile);
        assertTrue(text, text.contains("100%") && text.contains("0%"));
    }

    /** Drags the deck's top card up and off the stack. */
    private void dragUp(View deck) {
        float x = deck.getWidth() / 2f;
        float y = deck.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 0, 0));
        deck.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 0, 0));
        later();
    }

    @Test
    public void searchBrandItems() {
        Activity profile = openProfile("Atelier Nord");
        profile.findViewById(R.id.im_swap).performClick();
        Activity search = follow();
        assertTrue(screenText(search).contains("Wrap Midi Dress\nAtelier Nord"));
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        SearchView query = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Three letters do not filter yet.
        query.setQuery("rib", false);
        settle();
        assertTrue(screenText(search).contains("Wrap Midi Dress"));
        query.setQuery("ribbed", false);
        settle();
        String text = screenText(search);
        assertTrue(text, text.contains("Ribbed Knit Top") && !text.contains("Wrap Midi Dress"));
        query.setQuery("", false);
        settle();
        assertTrue(screenText(search).contains("Wrap Midi Dress"));
    }
}
