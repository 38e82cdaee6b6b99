/*
 * Gives each Robolectric test a fresh MerchantServer on a free local port and drives the app's
 * screens the way a user would. startServer runs before every test and points the app at the new
 * port. stopServer tears down both the server and the broadcast singleton after it, so no state
 * crosses from one test to the next. Robolectric never launches a started activity on its own, so
 * helpers such as logIn, open and openStarted read the intent a screen asked for and build that
 * activity by hand. Server answers arrive asynchronously, so checks go through waitUntil, which
 * keeps draining the main looper until a condition holds.
 */
package com.elrenor.zxtb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elrenor.zxtb.activity.ActivityLogin;
import com.elrenor.zxtb.activity.MainActivity;
import com.elrenor.zxtb.stub.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Runs each test against a fresh stand-in merchant server on 127.0.0.1: the App builds its service
 * again once zxtb.baseUrl points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /**
     * Replaced in every test by startServer; subclasses can reach its test hooks through it.
     */
    protected MerchantServer server;

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, so tests never collide on a fixed one; getPort
        // reads back the port actually bound.
        server = MerchantServer.start(0);
        // The property must be set before onCreate runs again, since that call is what rebuilds
        // the service; in the other order the app would keep the previous test's address.
        System.setProperty("zxtb.baseUrl", "http://127.0.0.1:" + server.getPort());
        RuntimeEnvironment.getApplication().onCreate();
    }

    @After
    public void stopServer() throws Exception {
        // A delay of 0 closes the listening port at once instead of waiting for open exchanges to
        // finish.
        server.stop();
        // the app's in-app broadcasts go through this one per process; each test is a new app
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Passing null as the target writes the static field; the next
        // LocalBroadcastManager.getInstance then builds a fresh manager bound to the new test's
        // app.
        instance.set(null, null);
    }

    protected static SharedPreferences prefs() {
        // The file name has to match the one the app itself uses; StartTest seeds the same name
        // with user_name before the launcher opens.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.elrenor.zxts.sp_name", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds (the server's answer has arrived). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 500 rounds of idling plus a 10 ms sleep give up after a little over five seconds of
        // waiting. The sleep lets work on other threads, such as a pending HTTP call, finish and
        // post back to the looper.
        for (int i = 0; i < 500; i++) {
            // idle runs every task already queued on the paused main looper, including callbacks
            // that deliver a server answer.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked only after idling, so a state that already holds still
            // costs one idle pass.
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** Waits until a toast with the string of that id has been shown. */
    protected static void waitForToast(final int stringId) throws Exception {
        final String text = RuntimeEnvironment.getApplication().getString(stringId);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getTextOfLatestToast gives null before any toast is shown; equals then returns
                // false, so the loop keeps waiting instead of failing.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps a view as a user does, and lets the click's follow-up run. */
    protected static void tap(View view) {
        view.performClick();
        // Idling right after the click runs whatever the click posted, so a started activity or a
        // toast from a synchronous check can be inspected without waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the login on the launcher screen and taps log in. */
    protected static ActivityLogin tryLogIn(String name, String psw) {
        // setup takes the screen through create, start and resume, so its views exist and accept
        // text.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile_edt)).setText(name);
        ((EditText) login.findViewById(R.id.login_psw_edt)).setText(psw);
        tap(login.findViewById(R.id.login_btn));
        // Only the request is sent here; callers wait for the answer themselves, as logIn does.
        return login;
    }

    /** Logs in on the launcher as the user does and starts MainActivity with the intent it built. */
    protected static MainActivity logIn(String name, String psw) throws Exception {
        final ActivityLogin login = tryLogIn(name, psw);
        // The login screen finishes itself once the server accepts the login, which is the sign
        // that MainActivity's intent has been started.
        waitUntil(() -> login.isFinishing());
        return openStarted(login, MainActivity.class);
    }

    /** The intent of the next activity that one started, checked to be for that class. */
    protected static Intent next(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once. With nothing started it gives null, and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the next activity that one started (checked to be of that class), with its intent. */
    protected static <T extends Activity> T openStarted(Activity from, Class<T> cls) {
        // Building from the recorded intent keeps its extras, so the new screen sees what the
        // caller passed.
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    /** Taps a view of the screen and starts the screen it asked for, with its intent. */
    protected static <T extends Activity> T open(Activity from, int viewId, Class<T> cls) {
        tap(from.findViewById(viewId));
        return openStarted(from, cls);
    }

    /** The text that view of the screen shows. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text that view below root (a row, a toolbar) shows. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The RecyclerView inside a CustomRecyclerView (the view itself or the first one below it). */
    protected static RecyclerView list(View v) {
        // Searches depth-first: the view itself, then each child subtree in order, returning the
        // first RecyclerView met. A tree with none gives null.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        // The ViewGroup test sits in the loop condition, so a leaf view ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Waits until the list's adapter holds that many rows. */
    protected static void waitForRows(final RecyclerView rv, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter can still be null before the first answer is bound, so that check
                // comes first; this counts adapter items, not laid-out rows.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == count;
            }
        });
    }
}
