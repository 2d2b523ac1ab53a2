/*
 * Robolectric tests that drive the live-streaming screens end to end while signed in as user 1.
 * Each test reaches its screen through My Wire's stories row (tapStory) or by launching it
 * directly, then clicks views and waits until the expected screen, dialog, toast or list text
 * appears. tapStory, rowAt, grant and comment are the shared steps. grant must come right after a
 * click that asked for a permission, because it takes the started prompt and checks the last
 * requested permission. The streaming SDK refuses its licence, so the tests check that refusal and
 * otherwise cover titles, comments, lists and navigation.
 */
package com.quadatec.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatec.JobTestBase;
import com.quadatec.R;
import com.quadatec.activities.IntroductionSlidesActivity;
import com.quadatec.activities.LiveActivity;
import com.quadatec.activities.MyLiveActivity;
import com.quadatec.activities.MyWireActivity;
import com.quadatec.activities.StreamingDetailActivity;
import com.quadatec.activities.VideoPlayerActivity;
import com.quadatec.models.DataItem;
import com.quadatec.wowza.LiveBroadcastActivity;
import com.quadatec.wowza.player.config.CameraActivity;
import com.quadatec.wowza.player.config.PlayerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Going live from My Wire's stories row, watching live streams and browsing the stream
 * lists, and watching a recorded stream. The GoCoder SDK stand-in refuses the licence, so nothing
 * plays or broadcasts.
 */
public class LiveJobsTest extends JobTestBase {

    /**
     * Checked both as dialog text and as the start of a toast, so a toast may carry more text
     * after it.
     */
    private static final String REFUSED = "The GoCoder SDK licence key is not valid";

    /** Jane starts the app on My Wire and taps the story at the position (0 is Go Live). */
    private MyWireActivity tapStory(int position) {
        // Signing in comes before the launch, so the intro screen goes straight on to My Wire,
        // which follow() takes as the next started activity.
        signIn("1", "jane");
        launch(IntroductionSlidesActivity.class);
        MyWireActivity wire = (MyWireActivity) follow();
        RecyclerView stories = wire.findViewById(R.id.stories_rv);
        // The adapter is set only once the stories load; a click before that would find no row to
        // tap.
        waitUntil(() -> stories.getAdapter() != null);
        // Position 0 asks for the camera permission, and later positions open a stream, so what
        // follow() or nextStarted() gets next depends on the position.
        rowAt(stories, position).findViewById(R.id.profile_image).performClick();
        return wire;
    }

    /** The row at the position, laid out. */
    private static View rowAt(RecyclerView list, int position) {
        // RecyclerView creates view holders only after a layout pass. Without measuring and laying
        // out on a 1080 by 1920 frame, findViewHolderForAdapterPosition returns null and itemView
        // throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The system's answer to the permission the screen asked for last: granted. */
    private void grant(Activity screen, String permission) {
        // Takes the prompt intent off the started list so that the next follow() or nextStarted()
        // sees the screen's own next start.
        nextStarted(); // the system's permission prompt
        // The first requested permission must match, so calls to grant have to follow the order in
        // which the screen asks.
        assertEquals(permission, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is granted before the callback, so a permission check made inside
        // onRequestPermissionsResult already sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // Reuses the request code the screen sent, as the system would, so the screen matches the
        // answer to its request.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** Types a comment, posts it and waits until the comment list shows it. */
    private void comment(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_comment_box)).setText(text);
        // Posting goes to the backend, so the list updates later; the wait polls its text until
        // the new comment is in it.
        screen.findViewById(R.id.tv_post_cmt_btn).performClick();
        waitUntil(() -> textOf(screen.findViewById(R.id.rv_comments)).contains(text));
    }

    @Test
    public void goLiveWithTheCamera() {
        // The camera is asked for before the microphone, and each grant checks that order.
        MyWireActivity wire = tapStory(0);
        grant(wire, Manifest.permission.CAMERA);
        grant(wire, Manifest.permission.RECORD_AUDIO);

        // The title dialog opens once both permissions are in; its first click, with the input
        // empty, only sets the error.
        Dialog title = ShadowDialog.getLatestDialog();
        EditText input = title.findViewById(R.id.et_input);
        title.findViewById(R.id.reset).performClick();
        assertEquals("Please enter video title!", String.valueOf(input.getError()));
        input.setText("Evening try-on");
        title.findViewById(R.id.reset).performClick();
        settle();
        // With a title the dialog makes way for a progress dialog, which is read after the looper
        // has settled.
        assertTrue(textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Establishing connection"));

        // The status is polled 15 s later; the stream has started, so the camera opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The 15 s idle runs the status poll, and the camera start may need further looping, so
        // the test waits for it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity camera = follow();
        assertTrue(camera instanceof CameraActivity);
        // 200 ms lets the camera screen post the SDK's refusal dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(REFUSED));

        // Back press asks for confirmation, and that dialog's reset button ends the stream and
        // finishes the screen.
        camera.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.reset).performClick();
        assertTrue(camera.isFinishing());
        settle();

        // Back on a fresh My Wire, the ended stream is the newest story and plays as a recording.
        String id = ((DataItem) camera.getIntent().getSerializableExtra("selected_item")).getId();
        // A new tapStory signs in and launches again, so the stories reload. The stream just ended
        // is at position 1 and carries the id from the camera screen's selected_item.
        tapStory(1);
        Intent recording = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), recording.getComponent().getClassName());
        assertEquals(id, recording.getStringExtra("broadCastId"));
    }

    /** The drawer's hidden Go Live row, started from its manifest entry. */
    @Test
    public void goLiveFromTheBroadcastScreen() {
        // Both permissions are granted before launch, so the screen asks for none and the first
        // started activity is the camera.
        signIn("1", "jane");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        Activity broadcast = launch(LiveBroadcastActivity.class);
        EditText title = broadcast.findViewById(R.id.et_input);
        broadcast.findViewById(R.id.go_live).performClick();
        assertEquals("Please enter video title!", String.valueOf(title.getError()));
        title.setText("Studio tour");
        broadcast.findViewById(R.id.go_live).performClick();
        // The screen finishes itself once the stream is set up, and follow() then returns the
        // camera it started.
        waitUntil(broadcast::isFinishing);
        assertTrue(follow() instanceof CameraActivity);
    }

    @Test
    public void watchLiveStreamAndComment() {
        // On a fresh My Wire, position 1 opens a live stream in the player.
        tapStory(1);
        Activity player = follow();
        assertTrue(player instanceof PlayerActivity);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(REFUSED));
        // The author's name is the text line right above the stream title.
        assertTrue(screenText(player).contains("mark\nLive from Berlin"));
        comment(player, "Hello Berlin");
    }

    @Test
    public void browseCurrentPreviousAndOwnStreams() {
        signIn("1", "jane");
        Activity live = launch(LiveActivity.class);
        // Waiting for the last title means the lists have loaded before their order is checked.
        waitUntil(() -> screenText(live).contains("Summer haul"));
        assertTrue(screenText(live).contains("Current\nPrevious\n"));
        // Each row shows title, an empty "By: " and its comment count, listed in this order.
        assertTrue(screenText(live).contains("Live from Berlin\nBy: \nComments: 0\nSummer haul\nBy: \nComments: 1"));
        // The first featured row opens the player with broadcast id 802.
        rowAt(live.findViewById(R.id.rv_featured), 0).performClick();
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("802", player.getStringExtra("broadCastId"));

        // My Streams lists only the user's own streams: it has "Summer haul" and not "Live from
        // Berlin".
        Activity mine = launch(MyLiveActivity.class);
        waitUntil(() -> screenText(mine).contains("Summer haul"));
        assertTrue(screenText(mine).contains("My Streams"));
        assertFalse(screenText(mine).contains("Live from Berlin"));
    }

    @Test
    public void streamDetailListsAndTakesComments() {
        signIn("1", "jane");
        // These three extras open the detail for broadcast 801 without any list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamingDetailActivity.class)
                .putExtra("broadCastId", "801").putExtra("username", "jane").putExtra("title", "Summer haul");
        Activity detail = launch(StreamingDetailActivity.class, intent);
        // The refusal toast shows on opening, before the comments load.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(REFUSED));
        waitUntil(() -> textOf(detail.findViewById(R.id.rv_comments)).contains("lena\nGreat picks!"));
        comment(detail, "Thanks!");
    }

    @Test
    public void watchRecordingAndComment() {
        // Position 2 opens a recorded stream with its comment list.
        tapStory(2);
        Activity video = follow();
        RecyclerView comments = video.findViewById(R.id.rv_comments);
        waitUntil(() -> textOf(comments).contains("lena\nGreat picks!"));
        // The owner's name is shown above the recording's name, "transcoder_801".
        assertTrue(screenText(video).contains("jane\ntranscoder_801"));

        ((EditText) video.findViewById(R.id.et_comment_box)).setText("  ");
        // Text that is only whitespace keeps the post button disabled, so blank comments cannot be
        // sent.
        assertFalse(video.findViewById(R.id.tv_post_cmt_btn).isEnabled());
        comment(video, "Lovely colours");

        // The new comment sits at row 1, after the existing one, and tapping it opens a dialog
        // with a delete button.
        rowAt(comments, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_profile).performClick();
        // Deleting goes through the backend, so the test waits until the list no longer shows the
        // comment.
        waitUntil(() -> !textOf(comments).contains("Lovely colours"));
    }
}
