/*
 * Walks the find-password path from the login screen: a mobile is checked, its shop is chosen when
 * it has more than one, a code is sent and a new password is saved. Screens are built by hand from
 * the intents each one starts, and results are fed back by hand, so the tests see exactly which
 * screens finish. The last job logs in with the new password on the same login screen.
 */
package com.elrenor.zxtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elrenor.zxtb.activity.ActivityFindPsw;
import com.elrenor.zxtb.activity.ActivityFindPswBindShop;
import com.elrenor.zxtb.activity.ActivityFindPswNext;
import com.elrenor.zxtb.activity.ActivityLogin;
import com.elrenor.zxtb.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Find password and reset, issue 9 jobs 1 and 2. */
public class FindPasswordJobTest extends ServerTestBase {

    /**
     * Kept from openFindPsw so that a test can log in on it after the reset screens close.
     */
    private ActivityLogin login;

    /** Opens the find-password screen from the launcher's find-password text. */
    private ActivityFindPsw openFindPsw() {
        login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        tap(login.findViewById(R.id.login_find_psw_txt));
        return Robolectric.buildActivity(ActivityFindPsw.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Types the mobile, taps next and returns the screen it starts (or null after the toast). */
    private static Intent next(final ActivityFindPsw find, String mobile) throws Exception {
        ((EditText) find.findViewById(R.id.find_psw_mobile_edt)).setText(mobile);
        // Clearing toasts first means the wait below ends on this tap's outcome, not on a toast
        // from an earlier try.
        ShadowToast.reset();
        tap(find.findViewById(R.id.find_psw_next_btn));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either a started screen or a toast ends the wait; which one it was is told by
                // the return value.
                return shadowOf(find).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null;
            }
        });
        // Takes the started intent off the queue, so the next call starts empty; null means the
        // tap only toasted.
        return shadowOf(find).getNextStartedActivity();
    }

    private static void type(ActivityFindPswNext next, String code, String psw, String again) {
        ((EditText) next.findViewById(R.id.find_next_psw_code_edt)).setText(code);
        ((EditText) next.findViewById(R.id.find_next_psw_edt)).setText(psw);
        ((EditText) next.findViewById(R.id.find_next_confirm_psw_edt)).setText(again);
    }

    private static void submit(ActivityFindPswNext next, int toast) throws Exception {
        ShadowToast.reset();
        tap(next.findViewById(R.id.find_next_submit_btn));
        waitForToast(toast);
    }

    private static RadioButton row(RecyclerView list, int i) {
        // Measure and layout make the RecyclerView create its row views, so getChildAt finds them
        // after each change.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return (RadioButton) list.getChildAt(i).findViewById(R.id.bind_card_item_radiobtn);
    }

    /** Empty and malformed mobiles show their toasts; a mobile of no shop shows find_psw_bean_null. */
    @Test
    public void mobileChecksAndAMobileOfOneShopOrNone() throws Exception {
        ActivityFindPsw find = openFindPsw();
        // Empty, malformed and unknown mobiles each stop on their own toast and start nothing.
        assertNull(next(find, ""));
        assertEquals(find.getString(R.string.mobile_binded_empty), ShadowToast.getTextOfLatestToast());
        assertNull(next(find, "12345678901"));
        assertEquals(find.getString(R.string.find_psw_mobile_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(next(find, "13911112222"));
        assertEquals(find.getString(R.string.find_psw_bean_null), ShadowToast.getTextOfLatestToast());

        // A mobile with one shop skips the shop choice and passes mobile and shop id straight on.
        Intent reset = next(find, "13900000003");
        assertEquals(ActivityFindPswNext.class.getName(), reset.getComponent().getClassName());
        assertEquals("13900000003", reset.getStringExtra("find_psw_mobile"));
        assertEquals("2001", reset.getStringExtra("find_psw_shop_id"));
    }

    /**
     * The whole job: a mobile of two shops, the second shop chosen, a code got, the new password
     * saved, back on the login screen, where it logs in.
     */
    @Test
    public void resetTheChosenShopsPasswordAndLogInWithIt() throws Exception {
        ActivityFindPsw find = openFindPsw();
        // A mobile with two shops goes to the chooser first.
        Intent choose = next(find, "13800000001");
        assertEquals(ActivityFindPswBindShop.class.getName(), choose.getComponent().getClassName());
        ActivityFindPswBindShop shops = Robolectric.buildActivity(ActivityFindPswBindShop.class, choose).setup().get();
        final RecyclerView list = (RecyclerView) shops.findViewById(R.id.bind_shop_list);
        // The shops load after setup, so the adapter is set only once they arrive.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals("老街小馆", row(list, 0).getText().toString());
        // The first shop starts checked, and tapping another moves the check, so one shop is
        // chosen at a time.
        assertTrue(row(list, 0).isChecked());
        assertFalse(row(list, 1).isChecked());
        tap(row(list, 1));
        assertFalse(row(list, 0).isChecked());
        assertTrue(row(list, 1).isChecked());
        tap(shops.findViewById(R.id.bind_shop_next_btn));
        Intent resetIntent = shadowOf(shops).getNextStartedActivity();
        // The chosen second shop's id is passed on to the reset screen.
        assertEquals("1002", resetIntent.getStringExtra("find_psw_shop_id"));

        final ActivityFindPswNext reset = Robolectric.buildActivity(ActivityFindPswNext.class, resetIntent).setup().get();
        // Only the mobile's first three and last four digits are shown.
        assertEquals("138****0001", ((TextView) reset.findViewById(R.id.find_next_psw_mobile_txt)).getText().toString());
        tap(reset.findViewById(R.id.find_next_psw_code_btn));
        waitForToast(R.string.mobile_get_code_success);
        // The code just sent to this mobile, read from the test server.
        String code = server.lastCode("13800000001");
        type(reset, code, "newpass1", "newpass1");
        tap(reset.findViewById(R.id.find_next_submit_btn));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reset.isFinishing();
            }
        });
        assertEquals(reset.getString(R.string.find_psw_save_success), ShadowToast.getTextOfLatestToast());
        // Each finished screen's result is handed back by hand, reset to chooser and chooser to
        // find; each closes in turn while login stays open.
        shadowOf(shops).receiveResult(resetIntent, shadowOf(reset).getResultCode(), null);
        assertTrue(shops.isFinishing());
        shadowOf(find).receiveResult(choose, shadowOf(shops).getResultCode(), null);
        assertTrue(find.isFinishing());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.login_mobile_edt)).setText("zxtb1002");
        ((EditText) login.findViewById(R.id.login_psw_edt)).setText("newpass1");
        // Logging in with the new password on the same login screen must finish it and start
        // MainActivity.
        tap(login.findViewById(R.id.login_btn));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The code button counts down; code and passwords are checked in order; a wrong code shows the server's reason. */
    @Test
    public void resetChecksCodeAndPasswordsAndShowsTheServersReason() throws Exception {
        // Starts at the reset screen with the extras the find screen would pass for the one-shop
        // mobile.
        Intent intent = new Intent().putExtra("find_psw_mobile", "13900000003").putExtra("find_psw_shop_id", "2001");
        ActivityFindPswNext reset = Robolectric.buildActivity(ActivityFindPswNext.class, intent).setup().get();
        TextView codeBtn = (TextView) reset.findViewById(R.id.find_next_psw_code_btn);
        tap(codeBtn);
        waitForToast(R.string.mobile_get_code_success);
        // The code button is disabled while it counts down.
        assertFalse(codeBtn.isEnabled());
        String first = codeBtn.getText().toString();
        // Moves the main looper's clock ahead, running the countdown's posted steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After about 10 seconds the label reads a number in the 40s or 50s before the retry text;
        // both are allowed for timing slack.
        assertTrue(first + " then " + codeBtn.getText(), codeBtn.getText().toString().matches("\\((4|5)\\d\\)重新获取"));
        // 61 more seconds passes the end of the countdown, and the button is back with its first
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(codeBtn.isEnabled());
        assertEquals(reset.getString(R.string.find_psw_code), codeBtn.getText().toString());

        // Local checks run in order: code, new password, confirmation, match, then format; each
        // bad field stops at its own toast.
        type(reset, "", "abc123", "abc123");
        submit(reset, R.string.mobile_verify_code_empty);
        type(reset, "000000", "", "abc123");
        submit(reset, R.string.find_next_new_psw_hint);
        type(reset, "000000", "abc123", "");
        submit(reset, R.string.find_next_new_psw_empty);
        type(reset, "000000", "abc123", "abc124");
        submit(reset, R.string.find_psw_different);
        // abc12 is refused while abc123 later passes the form, so 5 characters are too few; the
        // underscore in abc_123 is refused as well.
        type(reset, "000000", "abc12", "abc12");
        submit(reset, R.string.find_psw_new_format);
        type(reset, "000000", "abc_123", "abc_123");
        submit(reset, R.string.find_psw_new_format);

        // Picks a code that surely differs from the one the server sent.
        String wrong = "000000".equals(server.lastCode("13900000003")) ? "111111" : "000000";
        type(reset, wrong, "abc123", "abc123");
        ShadowToast.reset();
        tap(reset.findViewById(R.id.find_next_submit_btn));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast is the server's reason as sent, not a fixed string from the app's
                // resources.
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A refused save keeps the screen open for another try.
        assertFalse(reset.isFinishing());
    }
}
