/*
 * Calls the reply parser directly. getResponse turns a body whose status is success into the model
 * for the service type, and turns a body with any other status into a WebStatusException that
 * carries an Errors model. Failures therefore reach the caller as an exception rather than as a
 * model. Robolectric is used only to supply an application context, and a plain Application keeps
 * the app's own startup out of the test.
 */
package com.quadatec.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.quadatec.models.Errors;
import com.quadatec.models.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The success rule every reply goes through before a screen sees it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpServiceResponseTest {

    @Test
    public void successBodyBecomesTheModelOfItsType() throws Throwable {
        UserBean user = (UserBean) HttpServiceResponse.getResponse(RuntimeEnvironment.getApplication(),
                WebserviceType.LOGIN, "{\"status\":\"success\",\"message\":\"ok\",\"user_id\":\"7\",\"username\":\"ann\"}");
        assertEquals("7", user.getUserId());
        assertEquals("ann", user.getUsername());
    }

    @Test
    public void failureBodyIsThrownAsErrorsForOnWebServiceFailure() throws Throwable {
        try {
            HttpServiceResponse.getResponse(RuntimeEnvironment.getApplication(), WebserviceType.LOGIN,
                    "{\"status\":\"error\",\"message\":\"\",\"password\":\"Wrong password\"}");
            // Reached only if getResponse returned without throwing.
            fail();
        } catch (WebStatusException e) {
            assertTrue(e.getBean() instanceof Errors);
            // The field-level error from the body is kept on the Errors model under its field
            // name.
            assertEquals("Wrong password", ((Errors) e.getBean()).getPassword());
        }
    }
}
