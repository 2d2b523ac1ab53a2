/*
 * Tests the My Wire feed as Jane and the screens its posts open: paging, likes, fash swipes,
 * comments with mentions, the likers list, sharing, hashtags, editing and deleting. Each test
 * starts through openWire, which signs Jane in, launches the app and waits until a given caption
 * appears. Changes are then checked on screen and, in most tests, by launching MyWireActivity or
 * the opened screen again to show the backend kept them. markPosts adds posts straight through the
 * test server's HTTP endpoint before the app starts. row finds a post only among the feed's
 * laid-out rows.
 */
package com.quadatec.wire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.JobTestBase;
import com.quadatec.R;
import com.quadatec.activities.CommentActivity;
import com.quadatec.activities.EditPostActivity;
import com.quadatec.activities.HashTagActivity;
import com.quadatec.activities.IntroductionSlidesActivity;
import com.quadatec.activities.LikesActivity;
import com.quadatec.activities.MyWireActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The My Wire feed and the screens its posts open. */
public class MyWireJobsTest extends JobTestBase {

    /** Jane, signed in before, starts the app and lands on My Wire. */
    private MyWireActivity openWire(String shown) {
        // Sharing leaves this flag set for the return from the share sheet, which never comes here.
        MyWireActivity.load = false;
        // The introduction screen moves on to My Wire for a signed-in user; follow returns that
        // screen.
        signIn("1", "jane");
        launch(IntroductionSlidesActivity.class);
        MyWireActivity wire = (MyWireActivity) follow();
        // The feed arrives asynchronously, so the caption is awaited instead of read at once.
        waitUntil(() -> screenText(wire).contains(shown));
        return wire;
    }

    /** The feed row of the post with this caption. */
    private static View row(Activity screen, String caption) {
        // RecyclerView children are only the laid-out rows, so a post scrolled out of view is not
        // found.
        RecyclerView feed = screen.findViewById(R.id.rv_feed);
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (textOf(feed.getChildAt(i)).contains(caption)) {
                return feed.getChildAt(i);
            }
        }
        // The failure message carries the whole screen text to show which posts were there.
        throw new AssertionError("no post " + caption + " in\n" + screenText(screen));
    }

    /** Lets animations and timers run for this long. */
    private static void run(long millis) {
        // idleFor advances the main looper's clock, running every delayed post due within the
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Mark shares a post through the backend, as his own app would. */
    private void markPosts(String title) throws Exception {
        // The post goes straight to the test backend's createUserPost endpoint and bypasses the
        // app.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "createUserPost").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"user_id\":\"2\",\"title\":\"" + title + "\",\"image\":\"media/p.png\",\"timestamp\":\"1715100000\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // A 200 means the post is stored before the app asks for the feed.
        assertEquals(200, http.getResponseCode());
    }

    @Test
    public void browseFeedPageByPage() throws Exception {
        // Ten newer posts by Mark fill the first page, pushing Sunday look onto the next.
        for (int i = 1; i <= 10; i++) {
            markPosts("Outfit " + i);
        }
        MyWireActivity wire = openWire("Outfit 10");
        assertFalse(screenText(wire).contains("Sunday look"));
        NestedScrollView scroll = wire.findViewById(R.id.nested);
        // Scrolling to the bottom of the scroll view's content makes the feed ask for its next
        // page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        waitUntil(() -> screenText(wire).contains("Sunday look"));
    }

    @Test
    public void likePost() {
        MyWireActivity wire = openWire("My weekend folio");
        // The post starts with 0 likes; the label reads "Likes" even for one.
        assertTrue(textOf(row(wire, "My weekend folio")).contains("0 Likes"));
        row(wire, "My weekend folio").findViewById(R.id.like).performClick();
        waitUntil(() -> textOf(row(wire, "My weekend folio")).contains("1 Likes"));
        // A new feed screen reloads from the backend, so the like was stored.
        MyWireActivity again = launch(MyWireActivity.class);
        assertTrue(textOf(row(again, "My weekend folio")).contains("1 Likes"));
    }

    @Test
    public void reviewPostBySwipingFash() {
        MyWireActivity wire = openWire("My weekend folio");
        row(wire, "My weekend folio").findViewById(R.id.flame).performClick();
        // run lets the card animation finish, then settle delivers the vote's answer.
        run(1000);
        settle();
        String shown = textOf(row(wire, "My weekend folio"));
        // Jane's is the only vote, so the shown share is 100%.
        assertTrue(shown, shown.contains("You fashed it") && shown.contains("100%"));
        MyWireActivity again = launch(MyWireActivity.class);
        assertTrue(textOf(row(again, "My weekend folio")).contains("You fashed it"));
    }

    @Test
    public void commentWithMentionThenDeleteIt() {
        MyWireActivity wire = openWire("My weekend folio");
        row(wire, "My weekend folio").findViewById(R.id.comment).performClick();
        CommentActivity comments = (CommentActivity) follow();
        EditText box = comments.findViewById(R.id.et_comment_box);
        TextView post = comments.findViewById(R.id.tv_post_cmt_btn);
        RecyclerView list = comments.findViewById(R.id.rv_comments);
        // A blank comment disables the post button; the forced click below must add no comment.
        box.setText("   ");
        assertFalse(post.isEnabled());
        post.performClick();
        settle();
        assertEquals(0, list.getChildCount());

        box.setText("Love it @mar");
        // The cursor must sit after "@mar" for the mention lookup to take the word being typed.
        box.setSelection(box.length());
        settle();
        RecyclerView users = comments.findViewById(R.id.mentions_list);
        waitUntil(() -> textOf(users).contains("mark"));
        View first = users.getChildAt(0);
        // Coordinates fall 5 pixels inside the first suggestion, relative to the suggestion list.
        float x = first.getX() + 5;
        float y = first.getY() + 5;
        // The tap goes in as down and up touch events on the suggestion list, not as performClick.
        users.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        users.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Choosing Mark replaces "@mar" with the full handle plus a trailing space.
        assertEquals("Love it @mark ", box.getText().toString());
        box.append("great");
        post.performClick();
        waitUntil(() -> textOf(list).contains("jane\nLove it @mark great"));
        // A posted comment empties the box.
        assertEquals("", box.getText().toString());

        list.getChildAt(0).performClick();
        // In the comment's dialog the delete_profile button deletes the comment.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_profile).performClick();
        waitUntil(() -> !textOf(list).contains("Love it @mark great"));
    }

    @Test
    public void seeLikesAndFollowALiker() {
        MyWireActivity wire = openWire("Sunday look");
        row(wire, "Sunday look").findViewById(R.id.total_likes).performClick();
        LikesActivity likes = (LikesActivity) follow();
        waitUntil(() -> screenText(likes).contains("Mark Lee"));
        TextView follow = likes.findViewById(R.id.iv_like);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        settle();
        // Relaunching with the same intent reloads the likers, so Following shows the stored
        // follow.
        LikesActivity again = launch(LikesActivity.class, likes.getIntent());
        waitUntil(() -> screenText(again).contains("Mark Lee"));
        assertEquals("Following", ((TextView) again.findViewById(R.id.iv_like)).getText().toString());
    }

    @Test
    public void sharePost() {
        MyWireActivity wire = openWire("Sunday look");
        row(wire, "Sunday look").findViewById(R.id.share).performClick();
        // The image download's dispatcher waits on the clock too.
        runUntil(() -> shadowOf(wire).peekNextStartedActivity() != null);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the full caption, hashtag included.
        assertEquals("Sunday look #summer", share.getStringExtra(Intent.EXTRA_TEXT));
        // The image goes out as a content URI.
        assertEquals("content", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
    }

    @Test
    public void browseHashTagFromCaption() {
        MyWireActivity wire = openWire("Sunday look");
        TextView caption = row(wire, "Sunday look").findViewById(R.id.item_detail);
        ((Spanned) caption.getText()).getSpans(0, caption.length(), ClickableSpan.class)[0].onClick(caption);
        HashTagActivity tag = (HashTagActivity) follow();
        // My weekend folio also carries the tag, so its arrival shows the tag's posts are loaded.
        waitUntil(() -> screenText(tag).contains("My weekend folio"));
        assertTrue(screenText(tag).contains("#summer"));
        RecyclerView posts = tag.findViewById(R.id.rv_feed);
        // The screen asks twice (create and resume); each answer replaces the list.
        settle();
        // The two answers replace the list instead of adding to it, so two posts remain, not four.
        assertEquals(2, posts.getAdapter().getItemCount());
        StringBuilder seen = new StringBuilder();
        // Only visible rows hold views, so each position is scrolled into view and its text
        // collected.
        for (int i = 0; i < posts.getAdapter().getItemCount(); i++) {
            posts.scrollToPosition(i);
            run(50);
            seen.append(textOf(posts));
        }
        // The bomber post lacks the tag and must not be listed.
        assertTrue(seen.toString(), seen.toString().contains("Sunday look") && !seen.toString().contains("bomber"));
    }

    @Test
    public void editOwnCaption() {
        MyWireActivity wire = openWire("Sunday look");
        row(wire, "Sunday look").findViewById(R.id.more_from_feed).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_post).performClick();
        EditPostActivity edit = (EditPostActivity) follow();
        EditText caption = edit.findViewById(R.id.title);
        caption.setText("");
        // With an empty caption the save is stopped by a field error.
        edit.findViewById(R.id.save_post).performClick();
        assertEquals("Please enter a caption", String.valueOf(caption.getError()));
        caption.setText("Rainy Sunday #summer");
        edit.findViewById(R.id.save_post).performClick();
        // The edit screen finishes once the save succeeds.
        waitUntil(edit::isFinishing);
        assertEquals("Post updated successfully", ShadowToast.getTextOfLatestToast());
        MyWireActivity again = launch(MyWireActivity.class);
        waitUntil(() -> screenText(again).contains("Rainy Sunday"));
    }

    @Test
    public void deleteOwnPost() {
        MyWireActivity wire = openWire("Sunday look");
        // The bomber post is not Jane's, so its more menu is hidden; her own Sunday look has one.
        assertEquals(View.GONE, row(wire, "bomber").findViewById(R.id.more_from_feed).getVisibility());
        row(wire, "Sunday look").findViewById(R.id.more_from_feed).performClick();
        // In the post menu the delete_profile button deletes the post.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_profile).performClick();
        waitUntil(() -> !screenText(wire).contains("Sunday look"));
        assertEquals("Post deleted successfully", ShadowToast.getTextOfLatestToast());
        MyWireActivity again = launch(MyWireActivity.class);
        // A fresh feed loads without the post, so the backend removed it.
        assertFalse(screenText(again).contains("Sunday look"));
    }
}
