package com.elrenor.zxtb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.elrenor.zxtb.activity.ActivityLogin;
import com.elrenor.zxtb.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

public class LoginJobTest extends ServerTestBase {

    @Test
    public void rightPasswordStoresTokenAndOpensMain() throws Exception {
        final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile_edt)).setText("zxtb1001");
        ((EditText) login.findViewById(R.id.login_psw_edt)).setText("123456");
        tap(login.findViewById(R.id.login_btn));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, prefs().getBoolean("is_login", false));
        assertEquals(32, prefs().getString("token", "").length());
    }
}
