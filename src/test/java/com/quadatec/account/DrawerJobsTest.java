/*
 * Signs a stored user in, follows the launcher to the screen it opens and drives that screen's
 * drawer. The logout row asks for confirmation, clears the stored login and returns to the
 * launcher's first page. The feedback row opens a form that rejects empty text, then shows a
 * thank-you toast and finishes once text is entered.
 */
package com.quadatec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.quadatec.R;
import com.quadatec.activities.IntroductionSlidesActivity;
import com.quadatec.activities.SendFeedbackActivity;
import com.quadatec.utils.AppPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The drawer of a signed-in user, who resumes at My Wire. */
public class DrawerJobsTest extends AccountTestBase {

    /**
     * signIn must come before start so the launcher finds a stored session and moves on; the
     * activity follow hands back is the one whose drawer the tests tap.
     */
    private Activity myWire() {
        signIn("1", "jane");
        start();
        return follow();
    }

    @Test
    public void logOut() {
        Activity wire = myWire();
        // Row 3 is logout, but it does not sign out directly: it opens the confirmation dialog
        // read next.
        tapDrawerRow(wire, 3);
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(textOf(dialog.getWindow().getDecorView()).contains("Are you sure?"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // After the positive button the stored login flag is false, read through a fresh
        // AppPreference on the same context.
        assertFalse(AppPreference.newInstance(wire).isUserLogin());
        Activity launcher = follow();
        assertEquals(IntroductionSlidesActivity.class, launcher.getClass());
        assertTrue(screenText(launcher).contains("Continue with Facebook"));
    }

    @Test
    public void sendFeedback() {
        tapDrawerRow(myWire(), 0);
        Activity form = follow();
        assertEquals(SendFeedbackActivity.class, form.getClass());
        EditText text = form.findViewById(R.id.et_feedback);
        // Sending with the field still empty sets an error on it and leaves the form open. The
        // error is asserted without settle, so it appears as soon as the click is handled.
        form.findViewById(R.id.send).performClick();
        assertEquals("This field is required", text.getError().toString());
        text.setText("Love the new shop tab");
        form.findViewById(R.id.send).performClick();
        settle();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }
}
