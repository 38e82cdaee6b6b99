/*
 * Checks that the screen the manifest names as launcher opens with the last saved user name
 * already typed in. It seeds the app's preferences, resolves the launcher class through the
 * package manager instead of naming it, and builds that activity with its launch intent.
 */
package com.elrenor.zxtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensOnTheAppWithTheLastUserName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // commit writes synchronously, so the value is stored before the launcher reads it during
        // setup.
        app.getSharedPreferences("com.elrenor.zxts.sp_name", Context.MODE_PRIVATE).edit()
                .putString("user_name", "13800000001").commit();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals("13800000001", ((EditText) activity.findViewById(R.id.login_mobile_edt)).getText().toString());
    }
}
