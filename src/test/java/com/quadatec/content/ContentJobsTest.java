/*
 * Opens list screens either by starting the app signed in and tapping the bottom navigation, or by
 * launching an activity directly, then compares each list's rendered text with the backend's data.
 * Opening a row leads either to a detail screen, whose article body is loaded into a WebView as
 * HTML, or to a started WebViewActivity intent carrying the offer's link. A guest who taps a
 * signed-in tab gets a log-in dialog and starts nothing.
 */
package com.quadatec.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.quadatec.R;
import com.quadatec.activities.IntroductionSlidesActivity;
import com.quadatec.activities.RewardsActivity;
import com.quadatec.activities.WebViewActivity;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * A signed-in user reads Spotlight (bottom bar position 3) and browses Offers
 * (position 4) from the My Wire screen the app starts on; Rewards opens from its manifest entry
 * (its drawer row is hidden).
 */
public class ContentJobsTest extends ListScreenTestBase {

    /** Signs jane in, starts the app and taps the bottom bar at the given position. */
    private Activity openFromBottomBar(int position) {
        signIn("1", "jane");
        launch(IntroductionSlidesActivity.class);
        Activity wire = follow();
        ((AHBottomNavigation) wire.findViewById(R.id.bottom_navigation)).getViewAtPosition(position).performClick();
        return follow();
    }

    @Test
    public void readSpotlightArticleInDetail() {
        Activity spotlight = openFromBottomBar(3);
        // The expected text runs from the end of the first row into the start of the second, with
        // each text on its own line.
        assertTrue(textOf(list(spotlight, R.id.recycler_view_rewards)).contains(
                "The linen season\nWhy linen wins summer\nBy: Jane Doe\nMay 5, 2024\nMeet Maison Lumi"));

        tapRow(spotlight, R.id.recycler_view_rewards, 1);
        Activity detail = follow();
        // The detail content arrives after the screen starts, so the test polls with waitUntil
        // instead of asserting once.
        waitUntil(() -> screenText(detail).contains("Meet Maison Lumi\nEvening wear from Paris\nBy: Mark Lee\nMay 8, 2024"));
        // The body is checked as the raw HTML passed to loadDataWithBaseURL, not as rendered text.
        assertEquals("<p>A visit to the Paris studio.</p>", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void browseOffersAndOpenOne() {
        Activity offers = openFromBottomBar(4);
        assertTrue(textOf(list(offers, R.id.recycler_view_rewards)).contains("Free shipping on jackets\n2024-05-02 08:00:00\n20% off Riviera"));

        tapRow(offers, R.id.recycler_view_rewards, 1);
        Intent opened = nextStarted();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Offers open in an in-app WebView, with the link passed in the "url" extra.
        assertEquals("https://casaverde.example/sale", opened.getStringExtra("url"));
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        Activity intro = launch(IntroductionSlidesActivity.class);
        intro.findViewById(R.id.explore).performClick();
        Activity home = follow();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getViewAtPosition(3).performClick();
        assertTrue(textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Log in?"));
        // nextStarted returning null shows that the tap opened no screen.
        assertNull(nextStarted());
    }

    @Test
    public void viewRewards() {
        signIn("1", "jane");
        Activity rewards = launch(RewardsActivity.class);
        assertTrue(textOf(list(rewards, R.id.recycler_view_rewards)).contains("Welcome badge\nJoined the community\n10"));
    }
}
