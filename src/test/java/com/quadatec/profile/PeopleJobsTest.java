/*
 * Tests following other users from four places: another user's profile, Jane's followers list, and
 * the discover and search user lists. Most tests reach a list through myFollowers or host, then
 * use the shared row helper to pick a row by the name in its tv_designer_name view. The tests then
 * reopen the screen to show that the backend kept the follow state. Taps made without a sign-in
 * must show the sign-in prompt instead of following.
 */
package com.quadatec.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quadatec.R;
import com.quadatec.activities.DiscoverActivity;
import com.quadatec.activities.OtherProfileActivity;
import com.quadatec.activities.SearchActivity;
import com.quadatec.fragments.DiscoverUserFragment;
import com.quadatec.fragments.SearchUserFragment;
import com.quadatec.models.discover_designer.SearchBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

/** Another user's profile, my followers, the user lists; following them. */
public class PeopleJobsTest extends ProfileTestBase {

    /** Jane's followers list, opened from her profile. */
    private View myFollowers() {
        // openMyProfile signs Jane in as user 1 and lets her profile's delayed deck rebuild finish
        // first, so nothing stray runs during the taps below.
        openMyProfile().get().findViewById(R.id.follower).performClick();
        // The followers screen holds its rows in this list; row only walks its laid-out children,
        // so a follower scrolled out of view would not be found.
        return follow().findViewById(R.id.recycler_view_leaderboard);
    }

    /** The text of the dialog or sheet on screen. */
    private static String dialogText() {
        // Robolectric's latest dialog also covers bottom sheets, so one helper serves both the
        // sign-in prompt and the unfollow sheet.
        return textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void viewOtherProfileAndFollow() {
        View followers = myFollowers();
        // The expected string puts the display name and the handle on consecutive lines, as they
        // sit in the profile header.
        row(followers, "mark").performClick();
        Activity mark = follow();
        assertTrue(screenText(mark).contains("Mark Lee\n@mark"));
        mark.findViewById(R.id.follow).performClick();
        // settle lets the follow request's answer arrive; the button text only changes after that.
        settle();
        assertEquals("Following", textIn(mark.getWindow().getDecorView(), R.id.follow));
        // Opened again, the profile shows what the backend stored.
        row(followers, "mark").performClick();
        mark = follow();
        assertEquals("Following", textIn(mark.getWindow().getDecorView(), R.id.follow));
        // A count of 1 is Jane's follow from above, read back from the backend on the fresh
        // profile.
        assertEquals("1", textIn(mark.getWindow().getDecorView(), R.id.tv_FollowersCount));
        // Unfollowing asks first.
        mark.findViewById(R.id.follow).performClick();
        // Tapping Following does not unfollow at once; it opens a sheet whose text names the user.
        assertTrue(dialogText().contains("Unfollow mark"));
        tapInSheet(R.id.unfollow);
        assertEquals("Follow", textIn(mark.getWindow().getDecorView(), R.id.follow));
    }

    @Test
    public void followOnProfileNeedsLogin() {
        // No signIn here, so the profile of user "2" opens for a guest.
        Activity mark = launch(OtherProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherProfileActivity.class).putExtra("user_id", "2"));
        mark.findViewById(R.id.follow).performClick();
        assertTrue(dialogText().contains("Please sign into your account"));
    }

    @Test
    public void viewFollowersAndFollowBack() {
        View mark = row(myFollowers(), "mark");
        // Jane does not follow Mark yet, so his row in her followers list offers Follow.
        assertEquals("Follow", textIn(mark, R.id.tv_follow_name));
        mark.findViewById(R.id.tv_follow_name).performClick();
        settle();
        assertEquals("Following", textIn(mark, R.id.tv_follow_name));
        View followers = myFollowers();
        // myFollowers signs in and reopens the list, so this reads the stored state, not the
        // tapped row.
        assertEquals("Following", textIn(row(followers, "mark"), R.id.tv_follow_name));
        // Lena's row is unchanged, so only the tapped row's user was followed.
        assertEquals("Follow", textIn(row(followers, "lena"), R.id.tv_follow_name));
    }

    /** Shows a user list in a screen, as the host of the list fragment would. */
    private View host(FragmentActivity screen, Fragment list) {
        // commitNow attaches the fragment synchronously, so getView below is already set.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        settle();
        // Both the discover and the search user fragments show their users in this list id.
        return list.getView().findViewById(R.id.rv_discovered_designer);
    }

    @Test
    public void discoverAndSearchUsers() {
        signIn("1", "jane");
        View users = host(launch(DiscoverActivity.class), new DiscoverUserFragment());
        assertTrue(textOf(users).contains("mark"));
        View lena = row(users, "lena");
        lena.findViewById(R.id.tv_follow_name).performClick();
        settle();
        assertEquals("Following", textIn(lena, R.id.tv_follow_name));
        // A keyword search finds her, followed.
        users = host(launch(SearchActivity.class), new SearchUserFragment());
        // The search fragment gets its query from a SearchBean posted on the default EventBus, not
        // from a search box.
        SearchBean query = new SearchBean();
        query.setType("2");
        query.setQuery("len");
        EventBus.getDefault().post(query);
        settle();
        // The exact text shows that "len" matches only Lena, already followed from the discover
        // list.
        assertEquals("lena\nFollowing\n", textOf(users));
    }

    @Test
    public void followInUserListNeedsLogin() {
        // No sign-in here, so the follow tap must be refused.
        View users = host(launch(DiscoverActivity.class), new DiscoverUserFragment());
        row(users, "mark").findViewById(R.id.tv_follow_name).performClick();
        assertTrue(dialogText().contains("Please sign into your account"));
    }
}
