/*
 * Runs user journeys from the launch screen into Home and the screens Home starts. openHome either
 * types credentials and taps Done, or taps Explore for a guest, then opens the activity that start
 * launched through drawn, which advances time with pass so replies and posted work land before
 * views are read. Interactions use the local click and tap helpers. New screens are checked
 * through the next started intent. Votes, follows and favourites are verified by opening a fresh
 * Home or list and reading what it shows.
 */
package com.quadatec.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.JobTestBase;
import com.quadatec.R;
import com.quadatec.activities.CategorySwipeLeftRightActivity;
import com.quadatec.activities.CountryDesignerList;
import com.quadatec.activities.DesignerActivity;
import com.quadatec.activities.DiscoverItemDetailPage;
import com.quadatec.activities.HomeActivity;
import com.quadatec.activities.IntroductionSlidesActivity;
import com.quadatec.activities.PopularMenWomenSwipeLeftRightActivity;
import com.quadatec.activities.WebViewActivity;
import com.yuyakaido.android.cardstackview.CardStackView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home page and the screens it opens. */
public class HomeJobsTest extends JobTestBase {

    /** Opens Home from the launcher: as jane through the login form, or as a guest ("explore"). */
    private HomeActivity openHome(boolean asJane) throws Exception {
        Activity start = launch(IntroductionSlidesActivity.class);
        if (asJane) {
            ((TextView) start.findViewById(R.id.et_email)).setText("jane");
            ((TextView) start.findViewById(R.id.et_pass)).setText("secret123");
            start.findViewById(R.id.tv_done).performClick();
            // settle lets the login reply arrive before the started Home intent is read.
            settle();
        } else {
            // Explore skips the login, so Home opens with no user signed in.
            start.findViewById(R.id.explore).performClick();
        }
        // Home is opened only from the intent the start screen launched, so it gets whatever
        // extras login or explore put on that intent.
        return (HomeActivity) drawn(nextStarted());
    }

    /** Opens a screen, then lets the answers arrive and delayed posts run. */
    private Activity drawn(Intent intent) {
        Activity screen = open(intent);
        pass(500);
        return screen;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Taps the view showing the given text (a list row, a tile, a button). */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        // Walks up from the view showing the text to the nearest ancestor with a click listener,
        // but stops at a direct child of a RecyclerView, so a row is clicked rather than the list
        // itself; if no listener is found, the topmost view reached is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View
                && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View topCardView(Activity screen) {
        // getTopView returns null when the deck has no cards left.
        return ((CardStackView) screen.findViewById(R.id.activity_main_card_stack_view)).getTopView();
    }

    private static String topCard(Activity screen) {
        return textOf(topCardView(screen));
    }

    /** A guest browses Home: header video, featured categories, brand card, banner, votes, countries. */
    @Test
    public void browseHome() throws Exception {
        HomeActivity home = openHome(false);
        // Every expected label is looked for in one text dump of the whole screen, and the failure
        // message prints that dump.
        String text = screenText(home);
        for (String shown : new String[]{"New in", "Dresses", "Bags", "Brands", "Independent labels we love",
                "Summer sale", "Tops", "Vote", "Wrap Midi Dress", "$ 120.00", "Satin Evening Gown", "People",
                "By country", "Denmark", "France"}) {
            assertTrue(shown + " missing in:\n" + text, text.contains(shown));
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.rv_video_layout).getVisibility());
        click(home, R.id.designer_click);
        // The brand header tap must start the brand list with its type extra set.
        Intent brands = nextStarted();
        assertEquals(DesignerActivity.class.getName(), brands.getComponent().getClassName());
        assertEquals("Shop By Brand", brands.getStringExtra("type"));
    }

    /** A guest's swipe on the home deck is undone and sign-in is asked for. */
    @Test
    public void guestSwipeAsksToSignIn() throws Exception {
        HomeActivity home = openHome(false);
        assertTrue(topCard(home), topCard(home).contains("Wrap Midi Dress"));
        click(home, R.id.flame);
        // pass gives the swipe time to run before the dialog and the deck are read.
        pass(1000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You are not sign in", shadowOf(dialog).getTitle().toString());
        assertTrue(topCard(home), topCard(home).contains("Wrap Midi Dress"));
    }

    /** Jane passes the first card of the home deck; next time Home shows her vote's result. */
    @Test
    public void swipeVoteOnHomeDeck() throws Exception {
        HomeActivity home = openHome(true);
        assertEquals(View.VISIBLE, home.findViewById(R.id.arrow_right).getVisibility());
        // x passes the top card; once the swipe has run, the next card is on top.
        click(home, R.id.x);
        pass(1000);
        assertTrue(topCard(home), topCard(home).contains("Linen Sun Dress"));
        // info opens the details of the card now on top.
        click(home, R.id.info);
        assertEquals(DiscoverItemDetailPage.class.getName(), nextStarted().getComponent().getClassName());

        // A fresh Home reads the votes back; 100% pass and 0% fash match the single pass just
        // cast.
        HomeActivity again = (HomeActivity) drawn(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertEquals(View.VISIBLE, again.findViewById(R.id.textView).getVisibility());
        assertEquals("100%", ((TextView) again.findViewById(R.id.tv_pass_percentage)).getText().toString());
        assertEquals("0%", ((TextView) again.findViewById(R.id.tv_fash_percentage)).getText().toString());
    }

    /** Jane opens the "Bags" tile, favourites a card, sees the grid, swipes the deck to its end. */
    @Test
    public void browseFeaturedCategory() throws Exception {
        HomeActivity home = openHome(true);
        tap(home.findViewById(R.id.rv_featured_top), "Bags");
        // The intent is kept so the same category can be reopened later to check what was saved.
        Intent intent = nextStarted();
        Activity bags = drawn(intent);
        assertTrue(bags instanceof CategorySwipeLeftRightActivity);
        assertTrue(screenText(bags), screenText(bags).contains("Bags"));
        assertTrue(topCard(bags), topCard(bags).contains("Beaded Clutch"));

        click(bags, R.id.overlay_swipe);
        // The favourite icon is part of the top card's view, so it is looked up there rather than
        // in the screen.
        topCardView(bags).findViewById(R.id.iv_favorite).performClick();
        settle();
        // The right tool is tapped twice: once to show the grid with the second item, then again
        // before the deck is swiped.
        click(bags, R.id.iv_right_tool);
        pass(100);
        assertTrue(screenText(bags), screenText(bags).contains("Straw Tote"));
        click(bags, R.id.iv_right_tool);

        // Two flame swipes, each given time to run, reach the end of the deck, after which the
        // finish view is visible.
        click(bags, R.id.flame);
        pass(1000);
        click(bags, R.id.flame);
        pass(1000);
        assertEquals(View.VISIBLE, bags.findViewById(R.id.finish).getVisibility());
        click(bags, R.id.close);
        assertTrue(bags.isFinishing());

        // Reopening with the saved intent shows the first card's heart drawn from the filled
        // drawable, so the favourite was stored.
        Activity again = drawn(intent);
        ImageView heart = topCardView(again).findViewById(R.id.iv_favorite);
        assertEquals(R.drawable.heart_black_filled, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    /** Jane opens France in the country list and follows Maison Lumi; the follow is kept. */
    @Test
    public void followBrandByCountry() throws Exception {
        HomeActivity home = openHome(true);
        ExpandableListView countries = home.findViewById(R.id.expandable_list_view);
        // The expandable list's second child, at flat position 1, is the row that leads to France
        // in this data; the click starts that country's brand list.
        countries.performItemClick(countries.getChildAt(1), 1, 1);
        Intent intent = nextStarted();
        Activity france = drawn(intent);
        assertTrue(france instanceof CountryDesignerList);
        String text = screenText(france);
        assertTrue(text, text.contains("France") && text.contains("Maison Lumi") && text.contains("@maisonlumi"));
        // Follow is found by its text inside the feed, and the tap walks up to its clickable view;
        // settle waits for the follow reply.
        tap(france.findViewById(R.id.rv_feed), "Follow");
        settle();

        // A new Home and the same country row show Following, so the follow was kept on the
        // backend.
        HomeActivity again = (HomeActivity) drawn(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ExpandableListView list = again.findViewById(R.id.expandable_list_view);
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(screenText(drawn(nextStarted())).contains("Following"));
    }

    /** Jane votes on a voting row of Home, and opens the voted items of a voting set. */
    @Test
    public void voteAndSeeVotedItems() throws Exception {
        HomeActivity home = openHome(true);
        RecyclerView row = home.findViewById(R.id.rv_voting);
        // The first voting row is read from the laid-out children.
        View first = row.getChildAt(0);
        assertTrue(textOf(first), textOf(first).contains("Wrap Midi Dress"));
        first.findViewById(R.id.flame_swipe).performClick();
        settle();
        // The row is read again after settle so the check sees the view as it is after the vote
        // reply.
        first = row.getChildAt(0);
        assertEquals("100%", ((TextView) first.findViewById(R.id.tv_fash_percentage)).getText().toString());

        // The voted-items screen is opened directly with category, type and position extras, not
        // through a tap on Home.
        Intent more = new Intent(RuntimeEnvironment.getApplication(), PopularMenWomenSwipeLeftRightActivity.class)
                .putExtra("category_id", "533").putExtra("type", "Women").putExtra("position", "0");
        Activity voted = drawn(more);
        assertTrue(screenText(voted), screenText(voted).contains("Trending now"));
        assertTrue(topCard(voted), topCard(voted).contains("Wrap Midi Dress"));
        assertEquals("100%", ((TextView) voted.findViewById(R.id.tv_fash_percentage)).getText().toString());
    }

    /** The home banner opens its promo link in the in-app browser; before the link arrives it opens nothing. */
    @Test
    public void openPromoLink() throws Exception {
        launch(IntroductionSlidesActivity.class).findViewById(R.id.explore).performClick();
        HomeActivity home;
        // Replies are held back while the resource is open, so Home starts without its banner
        // link; closing it at the end of the try lets the replies through.
        try (java.io.Closeable slow = holdBackend()) {
            home = (HomeActivity) launch(HomeActivity.class, nextStarted());
            click(home, R.id.bannerImage);
            // With no link yet, tapping the banner starts nothing.
            assertNull(nextStarted());
        }
        // Once settle has delivered the link, the same tap opens the in-app browser, and the
        // WebView's last loaded URL shows which address it was given.
        settle();
        click(home, R.id.bannerImage);
        Activity browser = drawn(nextStarted());
        assertTrue(browser instanceof WebViewActivity);
        WebView web = browser.findViewById(R.id.webView);
        assertEquals("https://example.com/summer", shadowOf(web).getLastLoadedUrl());
    }
}
