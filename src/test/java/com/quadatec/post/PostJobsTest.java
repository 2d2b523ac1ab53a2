/*
 * Robolectric tests of the three kinds of post made from My Wire's add icon: a video, photos with
 * tagged items, and a saved lookbook. openNewPost brings each test to the new-post screen with
 * storage read access granted. answer then plays the picker or place search by giving RESULT_OK
 * data to the screen's last request for a result, and file writes small temporary files so picked
 * URIs point at real paths. Each test first checks required-field errors, then waits for the
 * screen to finish and for the new post's text to show on My Wire.
 */
package com.quadatec.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.libraries.places.widget.Autocomplete;
import com.quadatec.JobTestBase;
import com.quadatec.R;
import com.quadatec.activities.IntroductionSlidesActivity;
import com.quadatec.activities.MyWireActivity;
import com.quadatec.activities.NewPostActivity;
import com.quadatec.activities.PostFolioActivity;
import com.quadatec.activities.PostMyFolioActivity;
import com.quadatec.activities.TagActivity;
import com.quadatec.tagfeature.TaggedPhotoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;

/** A video post, a photo post with tagged items, and a lookbook posted to the wire. */
public class PostJobsTest extends JobTestBase {

    /** Jane on My Wire taps the add icon. */
    private NewPostActivity openNewPost() {
        // A static field, so its value outlives each test; it is set to false before My Wire is
        // created.
        MyWireActivity.load = false;
        signIn("1", "jane");
        launch(IntroductionSlidesActivity.class);
        MyWireActivity wire = (MyWireActivity) follow();
        // Granted before the tap, so the add icon opens the new-post screen that follow() expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        wire.findViewById(R.id.add_folio).performClick();
        return (NewPostActivity) follow();
    }

    /** Answers the screen's last request for a result (picker, place search) as that screen would. */
    private void answer(Activity screen, Intent data) {
        // Takes the pending request off the list; its intent lets receiveResult give back the same
        // request code the screen used.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, data);
        // Settles so that work the result posts has run before the test goes on.
        settle();
    }

    private static File file(String name) throws IOException {
        // The suffix runs from the first dot, so "clip.mp4" gives ".mp4" and "look3.jpg" gives
        // ".jpg". A name with no dot makes substring(-1) throw.
        File f = File.createTempFile(name, name.substring(name.indexOf('.')));
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Four bytes give each file a non-zero length.
            out.write(new byte[]{1, 2, 3, 4});
        }
        return f;
    }

    private static String error(View field) {
        // String.valueOf turns a missing error into "null", so a field without an error fails the
        // equality check.
        return String.valueOf(((EditText) field).getError());
    }

    @Test
    public void videoPostWithCaptionAndLocation() throws IOException {
        NewPostActivity post = openNewPost();
        // The video choice opens a dialog, and its gallery button starts the pick that answer
        // replies to.
        post.findViewById(R.id.post_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        Uri video = Uri.parse("content://gallery/video/7");
        final String path = file("clip.mp4").getPath();
        // The screen resolves the picked content URI to a file path by a query. This cursor gives
        // index 0 for any column, always moves to its first row, and returns the temp file's path
        // for any getString.
        shadowOf(post.getContentResolver()).setCursor(video, new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return path;
            }

            @Override
            public void close() {
            }
        });
        // The reply carries only the URI, which resolves through the cursor set above.
        answer(post, new Intent().setData(video));

        post.findViewById(R.id.share_post).performClick();
        // Share with no caption only marks the caption field.
        assertEquals("This field is required", error(post.findViewById(R.id.et_caption)));
        ((EditText) post.findViewById(R.id.et_caption)).setText("Evening walk");
        post.findViewById(R.id.location).performClick();
        // The place result gives a name and coordinates; the name "Paris" is later checked on My
        // Wire.
        answer(post, new Intent().putExtra(Autocomplete.EXTRA_NAME, "Paris")
                .putExtra(Autocomplete.EXTRA_LATITUDE, 48.85).putExtra(Autocomplete.EXTRA_LONGITUDE, 2.35));
        // With the backend out of reach, the upload fails: the wait closes and the post stays to share again.
        server.stop();
        // With the server stopped, the upload fails: the progress dialog closes and the screen
        // stays open for another try.
        post.findViewById(R.id.share_post).performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(post.isFinishing());
        // The new server is assigned to the shared field, so later calls, and whatever else uses
        // that field, reach it.
        server = BackendServer.start();
        post.findViewById(R.id.share_post).performClick();
        // Finishing marks a successful share, and the toast then confirms it.
        waitUntil(post::isFinishing);
        assertEquals("Your post has been shared", ShadowToast.getTextOfLatestToast());

        // A freshly launched My Wire loads the feed again, so the new caption and place show up.
        MyWireActivity wire = launch(MyWireActivity.class);
        waitUntil(() -> screenText(wire).contains("Evening walk"));
        assertTrue(screenText(wire).contains("Paris"));
    }

    @Test
    public void photoPostWithTaggedItem() throws IOException {
        NewPostActivity post = openNewPost();
        // The photo choice starts a picker for several images.
        post.findViewById(R.id.post_image).performClick();
        // Six photos picked: the picker, asked for five at most, gives five to tag.
        Intent picked = new Intent();
        // The clip starts with look1 and the loop adds look2 to look6, six in all.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(file("look1.jpg")));
        for (int i = 2; i <= 6; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(file("look" + i + ".jpg"))));
        }
        picked.setClipData(clip);
        answer(post, picked);
        TagActivity tag = (TagActivity) follow();
        // Only five paths reach the tag screen, so the sixth photo is dropped.
        assertEquals(5, tag.getIntent().getStringArrayListExtra("paths").size());

        View photo = tag.findViewById(R.id.insta_tag);
        // A down and an up at (40, 60), 50 ms apart, make a tap on the photo.
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 60, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40, 60, 0));
        // Idling 400 ms lets the tap's delayed handling run and open the tag dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.save).performClick();
        // Title is checked first. On the next save, with title and link filled, only the price is
        // flagged.
        assertEquals("This field is required", error(dialog.findViewById(R.id.et_title)));
        ((EditText) dialog.findViewById(R.id.et_title)).setText("Red scarf");
        ((EditText) dialog.findViewById(R.id.et_shop_it)).setText("https://shop.example/scarf");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("This field is required", error(dialog.findViewById(R.id.et_price)));
        ((EditText) dialog.findViewById(R.id.et_price)).setText("49");
        dialog.findViewById(R.id.save).performClick();
        // The saved tag shows its title on the photo.
        assertTrue(textOf(photo).contains("Red scarf"));

        tag.findViewById(R.id.share).performClick();
        // Share with no caption only marks the caption field.
        assertEquals("Please enter a caption", error(tag.findViewById(R.id.et_caption)));
        ((EditText) tag.findViewById(R.id.et_caption)).setText("Autumn layers");
        tag.findViewById(R.id.share).performClick();
        waitUntil(tag::isFinishing);
        // Sharing finishes the tag screen and returns to My Wire.
        MyWireActivity wire = (MyWireActivity) follow();
        waitUntil(() -> screenText(wire).contains("Autumn layers"));

        TaggedPhotoActivity tagged = launch(TaggedPhotoActivity.class);
        waitUntil(() -> screenText(tagged).contains("Red scarf"));
        String shown = screenText(tagged);
        // The tagged-photo screen shows the tag's link and price and the pager position "1/5" out
        // of the five photos. The whole text is the failure message.
        assertTrue(shown, shown.contains("https://shop.example/scarf") && shown.contains("49") && shown.contains("1/5"));
    }

    @Test
    public void postLookbookToWire() {
        NewPostActivity post = openNewPost();
        // The lookbook choice opens a grid of the user's saved lookbooks.
        post.findViewById(R.id.post_folio).performClick();
        PostMyFolioActivity folios = (PostMyFolioActivity) follow();
        RecyclerView grid = folios.findViewById(R.id.rv_grid);
        // The first child is clicked only once "Office" is in the grid, which shows that the rows
        // have loaded.
        waitUntil(() -> textOf(grid).contains("Office"));
        grid.getChildAt(0).findViewById(R.id.parent_view).performClick();
        PostFolioActivity folio = (PostFolioActivity) follow();
        // "1/2" is the first of the lookbook's two pages.
        assertTrue(screenText(folio).contains("1/2"));
        ImageView page = ((ViewPager) folio.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.imageView);
        // Page images load in the background, so the test waits for a drawable.
        waitUntil(() -> page.getDrawable() != null);

        folio.findViewById(R.id.post_folio).performClick();
        // Posting with no caption only marks the title field.
        assertEquals("Please enter a caption", error(folio.findViewById(R.id.title)));
        ((EditText) folio.findViewById(R.id.title)).setText("Office ready");
        folio.findViewById(R.id.post_folio).performClick();
        // Posting finishes the screen and brings My Wire back with the caption.
        waitUntil(folio::isFinishing);
        MyWireActivity wire = (MyWireActivity) follow();
        waitUntil(() -> screenText(wire).contains("Office ready"));
    }
}
