/*
 * Robolectric tests drive the login screen against the test server. They check that the add-user
 * text fires a view intent, that a correct login stores the session and opens the main screen on
 * its home tab, and that empty or wrong input is refused. The login answer arrives asynchronously,
 * so each test polls with waitUntil or waitForToast before it reads shared preferences.
 */
package com.elrenor.zxtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elrenor.zxtb.activity.ActivityLogin;
import com.elrenor.zxtb.activity.MainActivity;
import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.util.SaveValueToShared;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Start (the add-user text) and log in, issue 4 jobs 1 and 2. */
public class LoginJobTest extends ServerTestBase {

    /**
     * Overwrites both fields, so one activity can be reused for several attempts in a row.
     */
    private static void type(ActivityLogin login, String name, String psw) {
        ((EditText) login.findViewById(R.id.login_mobile_edt)).setText(name);
        ((EditText) login.findViewById(R.id.login_psw_edt)).setText(psw);
    }

    @Test
    public void addUserTextOpensTheCooperationPageInTheBrowser() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        tap(login.findViewById(R.id.login_add_user_txt));
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://api.vendor.example/app/cooperation_shanghu.html", browser.getDataString());
    }

    @Test
    public void rightPasswordStoresTokenAndHomeDataAndOpensMainOnHome() throws Exception {
        final ActivityLogin login = tryLogIn("zxtb1001", "123456");
        // Success shows up only as the login screen finishing after handing over to MainActivity;
        // reading preferences before that would find them still empty.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = next(login, MainActivity.class);
        assertTrue(prefs().getBoolean("is_login", false));
        String token = prefs().getString("token", "");
        assertEquals(32, token.length());
        // The home data is read back as FastJson from the same preferences file and key that
        // MainScreenJobsTest reads, so both tests see what login wrote.
        LoginBean.DataBean stored = SaveValueToShared.getBeanByFastJson(RuntimeEnvironment.getApplication(),
                "com.elrenor.zxts.sp_name", "home_data", LoginBean.DataBean.class);
        assertEquals("老街小馆", stored.getShopName());
        // The bean's token must equal the preference token, so both copies come from the same
        // login answer.
        assertEquals(token, stored.getToken());

        // Built from the exact intent the login screen started, so its extras carry the login data
        // that the home tab shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("老街小馆", ((TextView) main.findViewById(R.id.home_nick_name_txt)).getText().toString());
        assertEquals(main.getResources().getColor(R.color.color_orange),
                ((TextView) main.findViewById(R.id.main_tab_home_txt)).getCurrentTextColor());
    }

    /** Empty fields send nothing; a wrong password is refused and leaves the user logged out. */
    @Test
    public void emptyFieldsAndWrongPasswordShowTheirToasts() throws Exception {
        final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(login, "", "123456");
        tap(login.findViewById(R.id.login_btn));
        waitForToast(R.string.login_edt_is_null);
        // A password of a single space is treated as empty, just like the empty name before it.
        type(login, "zxtb1001", " ");
        // Clears the first toast, so the next wait can only be met by a toast from this second
        // tap.
        ShadowToast.reset();
        tap(login.findViewById(R.id.login_btn));
        waitForToast(R.string.login_edt_is_null);
        // No progress dialog was ever shown, so neither empty attempt sent a request.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(prefs().contains("user_name"));

        // Seeds is_login as true, so the checks below prove that a refused login clears it rather
        // than just leaving it unset.
        prefs().edit().putBoolean("is_login", true).commit();
        type(login, "zxtb1001", "12345");
        tap(login.findViewById(R.id.login_btn));
        waitForToast(R.string.login_edt_is_wrong);
        // The default of true means a missing key would fail here too, so the key must have been
        // written as false.
        assertFalse(prefs().getBoolean("is_login", true));
        assertFalse(prefs().contains("token"));
        assertFalse(login.isFinishing());
    }
}
