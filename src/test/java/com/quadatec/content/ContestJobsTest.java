/*
 * Reaches the contest screen by signing a user in, starting the app and waiting for My Wire's
 * Contests row to become visible. Mark has not entered: he sees the prize, the dates, Rules and
 * Submit, and Submit sends him back to My Wire on the folios item. Jane has already entered, so
 * she gets a toast and no Submit. Submitting a post asks for confirmation, and the leaderboard
 * then lists jane above mark and opens a profile by username on tap.
 */
package com.quadatec.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.quadatec.R;
import com.quadatec.activities.ContestRulesActivity;
import com.quadatec.activities.IntroductionSlidesActivity;
import com.quadatec.activities.LeaderboardActivity;
import com.quadatec.activities.MyWireActivity;
import com.quadatec.activities.OtherProfileActivity;
import com.quadatec.activities.SubmitFolioActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The weekly contest from the drawer's Contests row (shown when the app settings say so),
 * its rules, entering it with a post (SubmitFolioActivity, from its manifest entry) and the
 * leaderboard (LeaderboardActivity, from its manifest entry).
 */
public class ContestJobsTest extends ListScreenTestBase {

    /** Signs a user in, starts the app and taps the drawer's Contests row on My Wire. */
    private Activity openContest(String userId, String username) {
        signIn(userId, username);
        launch(IntroductionSlidesActivity.class);
        Activity wire = follow();
        View row = wire.findViewById(R.id.ll_contests);
        // The row's visibility depends on settings, so the test polls until it shows instead of
        // clicking at once.
        waitUntil(() -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        Activity contest = follow();
        // Waiting for the description makes sure the contest data has loaded before callers
        // inspect the screen.
        waitUntil(() -> screenText(contest).contains("Show us your best summer look."));
        return contest;
    }

    @Test
    public void viewContestRulesAndGoSubmit() {
        Activity contest = openContest("2", "mark");
        // The expected text follows screen order: prize, start date, end date, then the Rules and
        // Submit labels.
        assertTrue(screenText(contest).contains("A $500 voucher\nStarts 2024-05-01\nEnds 2099-12-31\nRules\nSubmit"));

        contest.findViewById(R.id.contest_rule).performClick();
        Activity rules = follow();
        assertEquals(ContestRulesActivity.class, rules.getClass());
        assertTrue(screenText(rules).contains("REWARDS AND OFFICIAL CONTEST RULES"));
        // The rules page loads a URL, so only the ending of its path is checked.
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/official-contest-rules"));

        contest.findViewById(R.id.submit).performClick();
        Intent next = nextStarted();
        assertEquals(MyWireActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MY FOLIOS", next.getStringExtra("selected_item"));
        // Submit closes the contest screen and opens My Wire with "MY FOLIOS" as the selected
        // item.
        assertTrue(contest.isFinishing());
    }

    @Test
    public void enteredUserIsToldAndCannotSubmit() {
        Activity contest = openContest("1", "jane");
        // The toast follows a backend answer, so the test polls for its text instead of checking
        // once.
        waitUntil(() -> "You have already entered this contest".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(screenText(contest).contains("Submit"));
    }

    @Test
    public void submitPostThenSeeItOnLeaderboard() {
        signIn("2", "mark");
        Activity submit = launch(SubmitFolioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmitFolioActivity.class).putExtra("contest_id", "1"));
        // The click goes to parent_view inside the first grid cell, not to the cell's root view.
        list(submit, R.id.rv_grid).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.parent_view).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(textOf(confirm.getWindow().getDecorView()).contains(
                "Submit \"Trying the new bomber #streetwear\" into this week's contest?"));
        // In this dialog BUTTON_NEGATIVE is the button that submits, as the toast awaited next
        // shows.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> "Your entry has been submitted".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        Activity board = launch(LeaderboardActivity.class);
        // Each row reads the username and then a number, with jane at 1 above mark at 0.
        assertTrue(textOf(list(board, R.id.recycler_view_leaderboard)).contains("jane\n1\nmark\n0"));
        tapRow(board, R.id.recycler_view_leaderboard, 0);
        Intent profile = nextStarted();
        assertEquals(OtherProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Row 0 opens OtherProfileActivity with the tapped user's name in the "username" extra.
        assertEquals("jane", profile.getStringExtra("username"));
    }
}
