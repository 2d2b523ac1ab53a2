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

import java.time.Duration;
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

    /** How many holds on the backend the test keeps open. */
    private int holds;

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
        try (java.io.Closeable hold = holdBackend()) {
            activity = controller.setup().get();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        settle();
        return activity;
    }

    /** Calls a method of the backend stand-in's store, which the stand-in keeps to its own package. */
    protected Object callStore(String name, Class<?>[] types, Object... args) {
        try {
            java.lang.reflect.Field api = server.getClass().getDeclaredField("mApi");
            api.setAccessible(true);
            java.lang.reflect.Field db = api.getType().getDeclaredField("db");
            db.setAccessible(true);
            Object store = db.get(api.get(server));
            java.lang.reflect.Method method = store.getClass().getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(store, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Keeps the backend busy until the returned hold is closed: a request whose body it is still reading holds its
     * one request thread. Returns once the backend has taken it (its "100 Continue" has come), or at once when the
     * test holds the backend already.
     */
    protected java.io.Closeable holdBackend() throws java.io.IOException {
        java.net.Socket hold = new java.net.Socket("127.0.0.1", server.port());
        hold.setSoTimeout(60000);
        hold.getOutputStream().write(("POST /apis2/hold HTTP/1.1\r\nHost: 127.0.0.1\r\nExpect: 100-continue\r\n"
                + "Content-Length: 1\r\n\r\n").getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        if (holds++ == 0) {
            hold.getInputStream().read();
        }
        return () -> {
            holds--;
            hold.close();
        };
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Lets time pass on the main thread (delayed posts, animations), then the answers it brings. */
    protected void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Lets the clock run in steps (Picasso and delayed posts wait on it) until the condition holds, 60 s at most. */
    protected void runUntil(BooleanSupplier condition) {
        waitUntil(() -> {
            pass(100);
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper until the condition holds, letting backend answers arrive (60 s at most). */
    protected void waitUntil(BooleanSupplier condition) {
        waitFor(condition, "the screen");
    }

    /**
     * Lets pending backend answers arrive and be shown: returns once no call to the backend is running (unless the
     * test holds the backend) and the main looper has nothing left to do.
     */
    protected void settle() {
        okhttp3.Dispatcher calls = appClient().dispatcher();
        // A finished call leaves the running ones before a queued call is promoted, so both counts are read.
        waitFor(() -> (holds > 0 || calls.runningCallsCount() + calls.queuedCallsCount() == 0)
                && shadowOf(Looper.getMainLooper()).isIdle(),
                "the backend's answers");
    }

    private static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after 60 s waiting for " + what);
            }
            idleFor(10);
        }
    }

    /** The app's one OkHttpClient (ApiBuilder2's), whose dispatcher counts the calls still running. */
    private static okhttp3.OkHttpClient appClient() {
        try {
            java.lang.reflect.Field client = com.quadatec.http.ApiBuilder2.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return (okhttp3.OkHttpClient) client.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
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
