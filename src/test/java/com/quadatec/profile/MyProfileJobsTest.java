/*
 * Robolectric tests of the user's own profile: reading it, changing its profile and cover
 * pictures, and editing name, username and bio. Each test opens the profile, usually taps the edit
 * icon and a bottom-sheet button, then checks the screen or the backend. stored reads back what
 * the backend holds after an upload by asking getUserProfile over HTTP and downloading the URL it
 * returns, so the picture checks compare bytes end to end. Gallery is registered under the
 * MediaStore authority and answers each query with one row whose DATA column is Gallery.path,
 * which the test sets before the pick.
 */
package com.quadatec.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadatec.R;
import com.quadatec.activities.EditProfileInfo;
import com.quadatec.activities.MyProfileActivity;
import com.quadatec.camera.CameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/** My profile with its tabs, posts and followers; its pictures; its info. */
public class MyProfileJobsTest extends ProfileTestBase {

    @Test
    public void viewMyProfile() {
        // openMyProfile returns the controller, and get() gives the created screen.
        MyProfileActivity profile = openMyProfile().get();
        String shown = screenText(profile);
        for (String text : new String[]{"Jane Doe", "@jane", "My Faves", "My Likes", "Wrap Midi Dress", "Linen Sun Dress"}) {
            // The whole screen text goes into the failure message, so a missing item shows what
            // was there instead.
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        // The post and follower counts come from the backend and are checked as text.
        assertEquals("1", ((TextView) profile.findViewById(R.id.tv_postCount)).getText().toString());
        assertEquals("2", ((TextView) profile.findViewById(R.id.tv_FollowersCount)).getText().toString());
        // Tapping the post count opens the user's posts, and tapping the follower count opens the
        // followers list.
        profile.findViewById(R.id.post).performClick();
        assertTrue(screenText(follow()).contains("Sunday look #summer"));
        profile.findViewById(R.id.follower).performClick();
        String followers = screenText(follow());
        assertTrue(followers, followers.contains("mark") && followers.contains("lena"));
    }

    @Test
    public void changePictures() throws Exception {
        MyProfileActivity profile = openMyProfile().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The profile picture, taken with the camera.
        profile.findViewById(R.id.img_edit).performClick();
        // The sheet asks first which picture and then which source, so the two taps must come in
        // this order.
        tapInSheet(R.id.btn_profile);
        tapInSheet(R.id.btn_camera);
        // The profile's request to the app's camera screen is kept so that the result can later be
        // sent back against it.
        Intent toCamera = nextStarted();
        // Built from that same intent, so the camera screen sees the extras the profile sent;
        // setup runs it up to resumed.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
        // The camera screen in turn starts the capture. The answer's "data" extra is a 40 by 30
        // bitmap, the form a capture thumbnail takes.
        shadowOf(camera).receiveResult(nextStarted(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // The camera screen saves the bitmap to a file and returns its URI, which is passed back
        // to the profile with the same result code.
        Intent photo = shadowOf(camera).getResultIntent();
        shadowOf(profile).receiveResult(toCamera, shadowOf(camera).getResultCode(), photo);
        settle();
        // The saved file's bytes must equal what the backend now serves as profile_pic, so the
        // upload kept every byte.
        assertArrayEquals(Files.readAllBytes(new File(photo.getData().getPath()).toPath()), stored("profile_pic"));
        // The cover photo, picked in the gallery.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        // The bytes begin with FF D8 and end with FF D9, the JPEG start and end markers.
        Files.write(picked.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        // The path is set before the provider is built, since queries read the static field.
        Gallery.path = picked.getPath();
        // Registered under MediaStore's authority, so the profile's query on the picked media URI
        // reaches Gallery.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        profile.findViewById(R.id.img_edit).performClick();
        tapInSheet(R.id.btn_cover);
        tapInSheet(R.id.btn_gallery);
        Intent toGallery = nextStarted();
        assertEquals(Intent.ACTION_PICK, toGallery.getAction());
        // The "7" in the URI does not matter: Gallery returns the same row for any URI.
        shadowOf(profile).receiveResult(toGallery, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        settle();
        // The picked file's bytes must match what the backend now serves as cover_img.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), stored("cover_img"));
    }

    @Test
    public void editProfileInfo() {
        ActivityController<MyProfileActivity> profile = openMyProfile();
        profile.get().findViewById(R.id.img_edit).performClick();
        // Edit profile opens the info screen, filled from the profile.
        tapInSheet(R.id.edit_profile);
        Activity edit = follow();
        EditText name = edit.findViewById(R.id.et_fullname);
        EditText username = edit.findViewById(R.id.ie_first_name);
        EditText bio = edit.findViewById(R.id.et_desc);
        assertEquals("Jane Doe", name.getText().toString());
        assertEquals("Stylist and vintage hunter.", bio.getText().toString());
        // The username rule: what is not a lowercase letter, digit or underscore is taken out.
        username.setText("jane_-Smith");
        settle();
        // The characters "-" and "S" are removed from "jane_-Smith", which leaves "jane_mith".
        assertEquals("jane_mith", username.getText().toString());
        assertTrue(screenText(edit).contains("Only lowercase letters, numbers and underscore are allowed."));
        // That warning runs its time out first: a warning queued behind it is held only weakly, and a GC drops it.
        pass(4000);
        // The bio holds 500 characters at most.
        bio.requestFocus();
        // Setting focus on the shadow too makes getCurrentFocus() return the bio.
        shadowOf(edit).setCurrentFocus(bio);
        // Replacing the NUL characters of a new char[500] gives 500 letters "a".
        bio.setText(new String(new char[500]).replace('\0', 'a'));
        // At exactly 500 characters the counter reads "500/0".
        assertEquals("500/0", ((TextView) edit.findViewById(R.id.tv_count)).getText().toString());
        // The 501st character brings up the length warning.
        bio.append("b");
        settle();
        assertTrue(screenText(edit).contains("Bio must not have more than 500 characters."));
        // The trailing space does not reach the profile: the later check finds "Jane Smith"
        // directly followed by a line break.
        name.setText("Jane Smith ");
        bio.setText("Stylist in London.");
        // Done saves through the backend, shows the toast and finishes the screen.
        edit.findViewById(R.id.tv_done).performClick();
        settle();
        assertEquals("Your profile has been updated", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // Stopping and restarting the profile makes it resume again, so it shows the saved values.
        profile.pause().stop().restart().start().resume();
        settle();
        String shown = screenText(profile.get());
        // The filtered username was saved along with the new name.
        assertTrue(shown, shown.contains("Jane Smith\n@jane_mith"));
    }

    /** The user's picture (profile_pic or cover_img) as the backend now serves it to any client. */
    private byte[] stored(String key) throws Exception {
        // setDoOutput makes this a POST whose body is the JSON request for user 1.
        HttpURLConnection call = (HttpURLConnection) new URL(server.url() + "getUserProfile").openConnection();
        call.setDoOutput(true);
        call.getOutputStream().write("{\"profile_user_id\":\"1\"}".getBytes());
        // The user's fields sit under "data" in the reply.
        JsonObject data = JsonParser.parseReader(new InputStreamReader(call.getInputStream())).getAsJsonObject()
                .getAsJsonObject("data");
        // The field's value is a URL, and its body is the picture's stored bytes.
        try (InputStream in = new URL(data.get(key).getAsString()).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The system gallery: the picked image's row, whose DATA column is its file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can set it before the provider exists and each query reads it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets a single DATA column with one row, whatever projection, selection
            // or order it asks for.
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            row.addRow(new Object[]{path});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            // Any URI reports type "image/jpeg".
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
