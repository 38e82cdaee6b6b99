package com.elrenor.zxtb;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.elrenor.zxtb.stub.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Runs each test against a fresh stand-in merchant server on 127.0.0.1: the App builds its service
 * again once zxtb.baseUrl points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected MerchantServer server;

    @Before
    public void startServer() {
        server = MerchantServer.start(0);
        System.setProperty("zxtb.baseUrl", "http://127.0.0.1:" + server.getPort());
        RuntimeEnvironment.getApplication().onCreate();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.elrenor.zxts.sp_name", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds (the server's answer has arrived). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Taps a view as a user does, and lets the click's follow-up run. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
