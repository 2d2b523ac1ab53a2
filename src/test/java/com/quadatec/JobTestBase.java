package com.quadatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadatec.utils.AppPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the job tests: the app under Robolectric with FashWireApplication, against a fresh backend stand-in
 * on a free localhost port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected BackendServer server;

    private final java.util.List<ActivityController<?>> launched = new java.util.ArrayList<>();

    @Before
    public void startBackend() {
        server = BackendServer.start();
    }

    /** Closes the screens the test opened (so they let go of EventBus and the like), then the backend. */
    @After
    public void stopBackend() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            try {
                launched.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished or failed to close
            }
        }
        server.stop();
    }

    /** Signs in as a seeded user the way the app keeps a session: jane is 1, mark 2, lena 3. */
    protected void signIn(String userId, String username) {
        AppPreference.newInstance(RuntimeEnvironment.getApplication()).setUserLoginDetails(
                new com.google.gson.Gson().fromJson("{\"user_id\":\"" + userId + "\",\"username\":\"" + username + "\"}",
                        com.quadatec.models.UserBean.class));
    }

    /** Starts a screen as its manifest entry does, and waits for its first backend answers. */
    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        launched.add(controller);
        T activity;
        // On a device a screen is drawn before the backend answers; a local backend answers at once, so it is
        // held until the screen is up.
        try (java.net.Socket hold = holdBackend()) {
            activity = controller.setup().get();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        settle();
        return activity;
    }

    /**
     * Keeps the backend busy until the returned socket is closed: a request it is still reading holds its one
     * request thread.
     */
    protected java.net.Socket holdBackend() throws java.io.IOException {
        java.net.Socket hold = new java.net.Socket("127.0.0.1", server.port());
        hold.getOutputStream().write("POST /apis2/ HTTP/1.1\r\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return hold;
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Runs the main looper until the condition holds, letting backend answers arrive (30 s at most). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            idleFor(50);
        }
    }

    /** Lets pending backend answers arrive and be shown: runs the main looper until it has been quiet a while. */
    protected void settle() {
        for (int quiet = 0, i = 0; quiet < 4 && i < 200; i++) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            idleFor(40);
            quiet = idle ? quiet + 1 : 0;
        }
    }

    private static void idleFor(long millis) {
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The screen the app started last. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen the app started last, as the system would. */
    protected Activity follow() {
        return open(nextStarted());
    }

    /** Opens the screen an intent names, as the system would. */
    protected Activity open(Intent intent) {
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible TextView showing exactly this text, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** All text shown in the view tree, one view a line. */
    public static String textOf(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String screenText(Activity activity) {
        return textOf(activity.getWindow().getDecorView());
    }
}
