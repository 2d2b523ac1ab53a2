/*
 * Walks the e-mail sign-up form that opens from the launcher's sign-up dialog. Each field is
 * checked as it is typed, e-mail and username uniqueness come from the backend, and Done moves on
 * to the details screen only once every check passes, leaving the user stored as logged in. The
 * details screen is then launched directly for a signed-in user; its button reads SKIP until a
 * field changes and DONE afterwards, and both paths lead to Home.
 */
package com.quadatec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadatec.R;
import com.quadatec.activities.HomeActivity;
import com.quadatec.activities.SignUp2Activity;
import com.quadatec.activities.SignUpActivity;
import com.quadatec.utils.AppPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-up with e-mail, then the optional details. */
public class SignUpJobsTest extends AccountTestBase {

    /**
     * Reads any TextView by id, so it covers both the input fields and their error labels.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers, so errors update without any click.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void signUpWithEmail() {
        start().findViewById(R.id.btn_signup).performClick();
        // The sign-up button opens a dialog, and its edit_profile button is the choice that leads
        // to SignUpActivity.
        latestDialog().findViewById(R.id.edit_profile).performClick();
        Activity form = follow();
        assertEquals(SignUpActivity.class, form.getClass());
        View done = form.findViewById(R.id.btn_done);
        type(form, R.id.et_email, "newbie.example.com");
        type(form, R.id.et_username, "Jane-doe");
        // Typing "Jane-doe" leaves "anedoe": the field drops the capital J and the hyphen.
        assertEquals("anedoe", text(form, R.id.et_username));
        type(form, R.id.et_pass, "secret");
        // "secret" has six characters and fails the seven-character minimum; "secret12" has eight
        // and passes.
        assertEquals("Password must be at least 7 characters", text(form, R.id.err_pass));
        type(form, R.id.et_pass, "secret12");
        type(form, R.id.et_confirm_pass, "secret1");
        assertEquals("Passwords do not match", text(form, R.id.err_confirm_pass));
        type(form, R.id.et_confirm_pass, "SECRET12");
        // The comparison is case-sensitive: "SECRET12" against "secret12" still fails.
        assertEquals("Passwords do not match", text(form, R.id.err_confirm_pass));
        type(form, R.id.et_confirm_pass, "secret12");
        // "newbie.example.com" has no at-sign, so the format error is set without settle and Done
        // stays disabled.
        assertEquals("Enter a valid email.", text(form, R.id.err_email));
        assertFalse(done.isEnabled());
        type(form, R.id.et_email, "jane@example.com");
        settle();
        // A well-formed address needs settle because whether it is already registered comes from
        // the backend.
        assertEquals("This e-mail is already registered", text(form, R.id.err_email));
        type(form, R.id.et_email, "newbie@example.com");
        type(form, R.id.et_username, "jane");
        settle();
        assertEquals("This username is already taken", text(form, R.id.err_username));
        done.performClick();
        settle();
        // While the username is taken, Done starts no screen.
        assertNull(nextStarted());
        type(form, R.id.et_username, "newbie");
        settle();
        // A free username gets a positive message in the same label that shows errors.
        assertEquals("This username looks good.", text(form, R.id.err_username));
        done.performClick();
        settle();
        assertEquals(SignUp2Activity.class, follow().getClass());
        // Finishing sign-up stores the new user as logged in by the time the details screen opens.
        assertTrue(AppPreference.newInstance(form).isUserLogin());
    }

    @Test
    public void addDetailsOrSkip() {
        signIn("2", "mark");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUp2Activity.class);
        // The same intent is reused for the second launch below.
        Activity details = launch(SignUp2Activity.class, intent);
        assertEquals("SKIP", text(details, R.id.btn_done));
        type(details, R.id.et_blog, "https://mark.example");
        ((Spinner) details.findViewById(R.id.spinner1)).setSelection(1);
        settle();
        // Changing the blog field and the spinner turns the button from SKIP to DONE.
        assertEquals("DONE", text(details, R.id.btn_done));
        details.findViewById(R.id.btn_done).performClick();
        settle();
        // DONE saves the details, shows this toast and then opens Home.
        assertEquals("Your profile has been updated", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        Activity again = launch(SignUp2Activity.class, intent);
        // A fresh launch with nothing changed skips: the click opens Home straight away, with no
        // settle.
        again.findViewById(R.id.btn_done).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
