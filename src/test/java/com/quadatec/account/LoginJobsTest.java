/*
 * Covers the launcher's signed-out paths and one signed-in path. A stored session makes the
 * launcher finish and open My Wire, and a guest can explore Home from the login page. The
 * e-mail/password page rejects a wrong password, then signs in and stores the user id. The
 * forgot-password dialog checks format, then existence, then sends, and stays open when the
 * backend is stopped. The terms and privacy screens open from the login page and the drawer.
 */
package com.quadatec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadatec.R;
import com.quadatec.activities.HomeActivity;
import com.quadatec.activities.MyWireActivity;
import com.quadatec.activities.PrivacyPolicyActivity;
import com.quadatec.activities.TermsAndConditionActivity;
import com.quadatec.utils.AppPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The launcher's login pager, signed out or resuming a session. */
public class LoginJobsTest extends AccountTestBase {

    @Test
    public void storedSessionOpensMyWire() {
        signIn("1", "jane");
        Activity launcher = start();
        // With a stored session the launcher finishes itself straight away and hands over to My
        // Wire without needing its pages.
        assertTrue(launcher.isFinishing());
        assertEquals(MyWireActivity.class, follow().getClass());
    }

    @Test
    public void guestExploresHome() {
        Activity launcher = start();
        assertTrue(screenText(launcher).contains("Continue with Facebook"));
        loginPage(launcher).findViewById(R.id.explore).performClick();
        // Here only the started intent is checked rather than followed into an activity.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signInWithUsernameAndPassword() {
        Activity launcher = start();
        View page = loginPage(launcher);
        EditText pass = page.findViewById(R.id.et_pass);
        View done = page.findViewById(R.id.tv_done);
        ((EditText) page.findViewById(R.id.et_email)).setText("jane");
        // Done is disabled while only the username is filled and the password is still empty.
        assertFalse(done.isEnabled());
        pass.setText("wrong");
        done.performClick();
        settle();
        // The wrong password is judged by the backend's answer, so the password error is read only
        // after settle.
        assertEquals("Incorrect password", ((TextView) page.findViewById(R.id.tv_err_pass)).getText().toString());
        pass.setText("secret123");
        done.performClick();
        settle();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A successful sign-in as jane stores her id, 1, the same id the other tests pass to
        // signIn for her.
        assertEquals("1", AppPreference.newInstance(launcher).getUserID());
    }

    @Test
    public void resetForgottenPassword() {
        View page = loginPage(start());
        page.findViewById(R.id.btn_forgot).performClick();
        Dialog dialog = latestDialog();
        EditText input = dialog.findViewById(R.id.et_input);
        input.setText("jane");
        dialog.findViewById(R.id.reset).performClick();
        // "jane" has no at-sign and fails the format check without settle, so no backend answer is
        // needed for this error.
        assertEquals("Enter a valid email.", input.getError().toString());
        input.setText("nobody@example.com");
        dialog.findViewById(R.id.reset).performClick();
        settle();
        // A well-formed but unknown address needs the backend's answer, hence settle, and it sets
        // a different error on the same field.
        assertEquals("No account is registered with this e-mail", input.getError().toString());
        input.setText("jane@example.com");
        dialog.findViewById(R.id.reset).performClick();
        settle();
        assertFalse(dialog.isShowing());
        // Success closes the dialog, and the toast names the address it was sent to.
        assertEquals("Password reset instructions have been sent to jane@example.com", ShadowToast.getTextOfLatestToast());

        // With the backend out of reach, the dialog stays and says the request failed.
        server.stop();
        // A new dialog opens here, so latestDialog now returns it rather than the closed one.
        page.findViewById(R.id.btn_forgot).performClick();
        Dialog retry = latestDialog();
        EditText again = retry.findViewById(R.id.et_input);
        again.setText("jane@example.com");
        retry.findViewById(R.id.reset).performClick();
        settle();
        assertTrue(retry.isShowing());
        // Only the presence of an error is checked, not its wording.
        assertNotNull(again.getError());
    }

    @Test
    public void readTermsAndPrivacyPolicy() {
        Activity launcher = start();
        loginPage(launcher).findViewById(R.id.terms_use).performClick();
        Activity terms = follow();
        assertEquals(TermsAndConditionActivity.class, terms.getClass());
        assertTrue(screenText(terms).contains("Be kind, post only your own photos"));
        // The drawer row is tapped on the launcher itself, so the launcher's drawer list must also
        // hold the privacy row at position 2.
        tapDrawerRow(launcher, 2);
        Activity privacy = follow();
        assertEquals(PrivacyPolicyActivity.class, privacy.getClass());
        assertTrue(screenText(privacy).contains("never sell them"));
    }
}
