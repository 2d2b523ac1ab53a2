/*
 * Follows items from the search screen. openSearch reaches that screen from the launch screen,
 * after logging in or as a guest, through Home's search icon, and waits until the grid has rows.
 * row finds a list child by the text it shows. stored reads what the backend saved through the
 * store's where query, so tests check both the screen and the saved rows. Each test moves between
 * screens with clicks and follow, then asserts on views, started intents or stored values.
 */
package com.quadatec.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.quadatec.JobTestBase;
import com.quadatec.R;
import com.quadatec.activities.DesignerProfileActivity;
import com.quadatec.activities.DiscoverItemDetailPage;
import com.quadatec.activities.HomeSearchActivity;
import com.quadatec.activities.IntroductionSlidesActivity;
import com.google.gson.JsonObject;
import com.yuyakaido.android.cardstackview.CardStackView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** An item's details, favourite, shop, share and comment; universal search; the items of a tag. */
public class ItemJobsTest extends JobTestBase {

    /**
     * Opens the search screen from the launcher: signed in through the login form (user not null) or as a guest
     * ("explore"), then Home's search icon.
     */
    private HomeSearchActivity openSearch(String user) throws Exception {
        Activity start = launch(IntroductionSlidesActivity.class);
        if (user != null) {
            ((TextView) start.findViewById(R.id.et_email)).setText(user);
            ((TextView) start.findViewById(R.id.et_pass)).setText("secret123");
            start.findViewById(R.id.tv_done).performClick();
            settle();
        } else {
            start.findViewById(R.id.explore).performClick();
        }
        // follow returns Home, which either branch started, and its search icon starts the search
        // screen.
        follow().findViewById(R.id.search_icon).performClick();
        HomeSearchActivity search = (HomeSearchActivity) follow();
        // The grid fills from a reply, so waiting for its first child keeps later row lookups from
        // failing on an empty list.
        runUntil(() -> ((ViewGroup) search.findViewById(R.id.rv_grid)).getChildCount() > 0);
        return search;
    }

    /** The row of a list that shows the text. */
    private static View row(Activity screen, int list, String text) {
        ViewGroup rows = screen.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only children currently attached are searched, and the first whose text contains the
            // string wins, so a shorter string can match a longer name.
            if (textOf(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + textOf(rows));
    }

    /** A column of the first row of a backend stand-in table that has the given key/value pairs (null if none). */
    private String stored(String table, String column, String... kv) {
        // where takes the table and alternating key/value strings, for example "user_id", "2",
        // "item_id", "352" for two conditions.
        List<?> rows = (List<?>) callStore("where", new Class<?>[]{String.class, String[].class}, table, kv);
        // The column is read from the first matching row as a string, or null when no row matches.
        return rows.isEmpty() ? null : ((JsonObject) rows.get(0)).get(column).getAsString();
    }

    private DiscoverItemDetailPage openItem(String user, String name) throws Exception {
        row(openSearch(user), R.id.rv_grid, name).performClick();
        return (DiscoverItemDetailPage) follow();
    }

    @Test
    public void viewItemDetails() throws Exception {
        DiscoverItemDetailPage item = openItem(null, "Satin Evening Gown");
        String text = screenText(item);
        assertTrue(text, text.contains("Satin Evening Gown\n$340.00") && text.contains("Floor-length satin gown."));
        ViewPager images = item.findViewById(R.id.viewPager);
        // The pager holds one page per image plus one for the video.
        assertEquals("one image and the video", 2, images.getAdapter().getCount());
        images.findViewById(R.id.imageView).performClick();
        // Tapping the image shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // tv_fb starts an intent whose data is the item's link.
        item.findViewById(R.id.tv_fb).performClick();
        assertEquals("https://maisonlumi.example/gown", nextStarted().getDataString());
        item.findViewById(R.id.tv_urllink).performClick();
        assertEquals(DesignerProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void favouriteAnItem() throws Exception {
        DiscoverItemDetailPage item = openItem("jane", "Linen Sun Dress");
        View heart = item.findViewById(R.id.imgHeart);
        heart.performClick();
        settle();
        // The detail heart shows its state through its background, while the grid heart uses its
        // image drawable, so each is read from a different property.
        assertEquals(R.drawable.heart_black_filled, shadowOf(heart.getBackground()).getCreatedFromResId());
        // Reopening search as the same user confirms the favourite was stored, not just drawn.
        ImageView gridHeart = row(openSearch("jane"), R.id.rv_grid, "Linen Sun Dress").findViewById(R.id.iv_favorite);
        assertEquals(R.drawable.heart_black_filled, shadowOf(gridHeart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shopOnRetailerSite() throws Exception {
        DiscoverItemDetailPage item = openItem(null, "Wrap Midi Dress");
        // The mark button starts a view of the retailer page after the reply; the backend also
        // counts one click on the item's row.
        item.findViewById(R.id.mark).performClick();
        settle();
        Intent site = nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://ateliernord.example/wrap-dress", site.getDataString());
        assertEquals("1", stored("items", "clicks", "id", "351"));
    }

    @Test
    public void shareAnItem() throws Exception {
        DiscoverItemDetailPage item = openItem(null, "Wrap Midi Dress");
        item.findViewById(R.id.shop_now).performClick();
        // shop_now shares the item, and its chooser starts asynchronously, so the test waits until
        // a start is pending; the chooser's EXTRA_INTENT holds the send intent.
        runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent chooser = nextStarted();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Atelier Nord, Wrap Midi Dress\nhttps://ateliernord.example/wrap-dress",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The picture goes as content the receiving app may read, not as a path into this app's files.
        assertEquals("content", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
    }

    @Test
    public void commentOnAnItem() throws Exception {
        DiscoverItemDetailPage item = openItem("mark", "Ribbed Knit Top");
        EditText comment = item.findViewById(R.id.et_comment);
        View send = item.findViewById(R.id.tvSend);
        comment.setText("   ");
        // Whitespace alone leaves send disabled, and clicking it anyway must store nothing.
        assertTrue(!send.isEnabled());
        send.performClick();
        comment.setText("Great fit");
        send.performClick();
        settle();
        // The real comment is stored under the commenting user's id, and the field is cleared
        // after the reply.
        assertEquals("Great fit", stored("item_comments", "comment", "user_id", "2"));
        assertEquals("", comment.getText().toString());
    }

    @Test
    public void searchEverything() throws Exception {
        HomeSearchActivity search = openSearch(null);
        String all = screenText(search);
        // The first page of results shows some items but not all; view more loads the rest, and
        // the earlier items stay.
        assertTrue(all, all.contains("Atelier Nord\n@ateliernord") && all.contains("Dresses")
                && all.contains("Wrap Midi Dress") && all.contains("Riviera") && all.contains("streetwear")
                && !all.contains("Bomber Jacket"));
        search.findViewById(R.id.tv_viewmore_item).performClick();
        runUntil(() -> screenText(search).contains("Bomber Jacket"));
        assertTrue(screenText(search).contains("Wrap Midi Dress"));
        MenuItem field = ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        field.expandActionView();
        ((SearchView) field.getActionView()).setQuery("linen", false);
        search.findViewById(R.id.customTextView).performClick();
        // Waiting until an earlier item disappears ensures the new results replaced the old ones.
        runUntil(() -> !screenText(search).contains("Wrap Midi Dress"));
        String found = textOf(search.findViewById(R.id.nested));
        assertTrue(found, found.contains("Linen Sun Dress") && found.contains("Unlined Blazer")
                && found.contains("linen") && !found.contains("@ateliernord") && !found.contains("Riviera"));
        // An empty query is refused: the results stay.
        ((SearchView) field.getActionView()).setQuery("", false);
        search.findViewById(R.id.customTextView).performClick();
        settle();
        // The refused empty query leaves the text exactly as it was.
        assertEquals(found, textOf(search.findViewById(R.id.nested)));
    }

    /** The tag screen shows its grid and keeps the card stack hidden (setUpList); the stack's buttons still act. */
    @Test
    public void browseTagItems() throws Exception {
        row(openSearch("mark"), R.id.rv_search_tag, "linen").performClick();
        Activity tag = follow();
        // The deck fills from a reply, so the test waits for a top card before using the stack's
        // buttons.
        runUntil(() -> ((CardStackView) tag.findViewById(R.id.activity_main_card_stack_view)).getTopView() != null);
        String text = screenText(tag);
        assertTrue(text, text.contains("linen") && text.contains("Linen Sun Dress") && text.contains("Unlined Blazer")
                && !text.contains("Wrap Midi Dress"));
        tag.findViewById(R.id.tv_fash_percentage).performClick();
        // The review row is written asynchronously, so the test waits for it and then checks its
        // stored status.
        runUntil(() -> stored("item_reviews", "status", "user_id", "2", "item_id", "352") != null);
        assertEquals("2", stored("item_reviews", "status", "user_id", "2", "item_id", "352"));
        // A grid row still opens the item's details while the deck is in use.
        row(tag, R.id.rv_grid, "Unlined Blazer").performClick();
        assertEquals(DiscoverItemDetailPage.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void guestCannotSwipeTagItems() throws Exception {
        row(openSearch(null), R.id.rv_search_tag, "linen").performClick();
        Activity tag = follow();
        runUntil(() -> ((CardStackView) tag.findViewById(R.id.activity_main_card_stack_view)).getTopView() != null);
        // For a guest, the same label shows the sign-in dialog, which appears asynchronously.
        tag.findViewById(R.id.tv_fash_percentage).performClick();
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You are not sign in", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
