/*
 * Tests the My info screen and its edit screens for store name, spend per head, password and
 * mobile number. Each screen is built from the intent its parent started. A successful save
 * finishes the edit screen, and comeBack replays the lifecycle so My info shows the new value.
 * tapToast covers local checks: the toast must appear at once and no progress dialog may open,
 * which proves no request was sent. The static helpers have package access so other tests can
 * reuse them.
 */
package com.elrenor.zxtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.elrenor.zxtb.activity.ActivityLogin;
import com.elrenor.zxtb.activity.ActivityMyInfo;
import com.elrenor.zxtb.activity.ActivityMyInfoConsumption;
import com.elrenor.zxtb.activity.ActivityMyInfoMobile;
import com.elrenor.zxtb.activity.ActivityMyInfoNew;
import com.elrenor.zxtb.activity.ActivityMyInfoPsw;
import com.elrenor.zxtb.activity.ActivityMyInfoStore;
import com.elrenor.zxtb.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyInfoJobTest extends ServerTestBase {

    /** The My tab's setting icon opens My info. */
    static ActivityController<ActivityMyInfo> openMyInfo(MainActivity main) {
        // The settings icon is in the My tab's toolbar, so that tab is opened first.
        tap(main.findViewById(R.id.main_tab_my));
        tap(main.findViewById(R.id.my_toolbar).findViewById(R.id.toolbar_right_img));
        return Robolectric.buildActivity(ActivityMyInfo.class, next(main, ActivityMyInfo.class)).setup();
    }

    /** Brings the screen back to the front, as when the screen it opened has closed. */
    static void comeBack(ActivityController<?> c) {
        // This pause-to-resume round trip is what makes My info re-read the profile; without it
        // the old text would still show.
        c.pause().stop().restart().resume();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Taps the view and checks the toast it shows at once, with no request sent (no wait dialog). */
    static void tapToast(Activity a, int viewId, String toast) {
        tapToast(a.findViewById(viewId), toast);
    }

    static void tapToast(View v, String toast) {
        // Counting dialogs before and after proves that no progress dialog opened. The toast is
        // read at once with no wait, so the check must happen during the tap itself.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(v);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    static String str(int id) {
        // Reads the string resources, so the expected toasts follow the resource text.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void myInfoShowsTheStoredProfile() throws Exception {
        ActivityMyInfo info = openMyInfo(logIn("zxtb1001", "123456")).get();
        assertEquals("老街小馆", text(info, R.id.my_info_store_name_txt));
        assertEquals("45", text(info, R.id.my_info_per_consumption_txt));
        assertEquals("138****0001", text(info, R.id.my_info_mobile_txt));
        assertEquals("2张", text(info, R.id.my_info_card_num_txt));
    }

    @Test
    public void renameStore() throws Exception {
        MainActivity main = logIn("zxtb1001", "123456");
        ActivityController<ActivityMyInfo> c = openMyInfo(main);
        final ActivityMyInfoStore store = open(c.get(), R.id.my_info_store_name_layout, ActivityMyInfoStore.class);
        assertEquals("老街小馆", text(store, R.id.store_edt));
        tap(store.findViewById(R.id.store_delete_img));
        assertEquals("", text(store, R.id.store_edt));
        tapToast(store, R.id.store_save_btn, str(R.string.store_name_empty));
        // A blank name passes the local empty check but the server refuses it, so this attempt
        // waits for the failure toast and the screen stays open.
        type(store, R.id.store_edt, "  ");
        tap(store.findViewById(R.id.store_save_btn));
        waitForToast(R.string.store_name_fail);
        assertFalse(store.isFinishing());
        type(store, R.id.store_edt, "新街小馆");
        tap(store.findViewById(R.id.store_save_btn));
        waitUntil(() -> store.isFinishing());
        comeBack(c);
        assertEquals("新街小馆", text(c.get(), R.id.my_info_store_name_txt));
        // After My info is destroyed, the home tab and a fresh login both show the new name,
        // proving it was stored locally and on the server.
        c.pause().stop().destroy();
        tap(main.findViewById(R.id.main_tab_home));
        assertEquals("新街小馆", text(main, R.id.home_nick_name_txt));
        assertEquals("新街小馆", text(logIn("zxtb1001", "123456"), R.id.home_nick_name_txt));
    }

    @Test
    public void changeConsumption() throws Exception {
        ActivityController<ActivityMyInfo> c = openMyInfo(logIn("zxtb1001", "123456"));
        final ActivityMyInfoConsumption cons = open(c.get(), R.id.my_info_per_consumption_layout, ActivityMyInfoConsumption.class);
        assertEquals("45", text(cons, R.id.consumption_edt));
        type(cons, R.id.consumption_edt, "");
        tapToast(cons, R.id.consumption_save_btn, str(R.string.consumption_empty));
        type(cons, R.id.consumption_edt, "58");
        tap(cons.findViewById(R.id.consumption_save_btn));
        waitUntil(() -> cons.isFinishing());
        comeBack(c);
        assertEquals("58", text(c.get(), R.id.my_info_per_consumption_txt));
    }

    @Test
    public void changePassword() throws Exception {
        ActivityController<ActivityMyInfo> c = openMyInfo(logIn("zxtb1001", "123456"));
        final ActivityMyInfoPsw psw = open(c.get(), R.id.my_info_psw_layout, ActivityMyInfoPsw.class);
        type(psw, R.id.reset_psw_old_edt, "654321");
        type(psw, R.id.reset_psw_new_edt, "abc12345");
        type(psw, R.id.reset_psw_again_edt, "abc12345");
        tap(psw.findViewById(R.id.reset_psw_btn));
        // The wrong-old-password text comes from the server, so the test waits for it instead of
        // using tapToast.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(psw, R.id.reset_psw_old_edt, "123456");
        tap(psw.findViewById(R.id.reset_psw_btn));
        waitUntil(() -> psw.isFinishing());
        assertEquals(str(R.string.my_info_fix_psw_success), ShadowToast.getTextOfLatestToast());
        // The old password must now be refused, and the new one accepted below.
        final ActivityLogin old = tryLogIn("zxtb1001", "123456");
        waitForToast(R.string.login_edt_is_wrong);
        assertFalse(old.isFinishing());
        logIn("zxtb1001", "abc12345");
    }

    @Test
    public void passwordRulesToastInOrder() throws Exception {
        ActivityMyInfoPsw psw = open(openMyInfo(logIn("zxtb1001", "123456")).get(), R.id.my_info_psw_layout, ActivityMyInfoPsw.class);
        // Each field is filled one at a time, so each tap trips the next rule in order: old empty,
        // new empty, repeat empty, mismatch, then format.
        tapToast(psw, R.id.reset_psw_btn, str(R.string.my_info_old_psw_empty));
        type(psw, R.id.reset_psw_old_edt, "123456");
        tapToast(psw, R.id.reset_psw_btn, str(R.string.find_next_new_psw_hint));
        type(psw, R.id.reset_psw_new_edt, "abc12345");
        tapToast(psw, R.id.reset_psw_btn, str(R.string.find_next_new_psw_empty));
        type(psw, R.id.reset_psw_again_edt, "abc12346");
        tapToast(psw, R.id.reset_psw_btn, str(R.string.find_psw_different));
        // "abc12" is too short and "abc_123" contains an underscore; both get the format toast.
        type(psw, R.id.reset_psw_new_edt, "abc12");
        type(psw, R.id.reset_psw_again_edt, "abc12");
        tapToast(psw, R.id.reset_psw_btn, str(R.string.find_psw_new_format));
        // The same toast text comes next, so clearing it keeps a leftover from passing the check.
        ShadowToast.reset();
        type(psw, R.id.reset_psw_new_edt, "abc_123");
        type(psw, R.id.reset_psw_again_edt, "abc_123");
        tapToast(psw, R.id.reset_psw_btn, str(R.string.find_psw_new_format));
        ShadowToast.reset();
        // With valid new passwords, a five-character old password also gets the format toast.
        type(psw, R.id.reset_psw_old_edt, "12345");
        type(psw, R.id.reset_psw_new_edt, "abc12345");
        type(psw, R.id.reset_psw_again_edt, "abc12345");
        tapToast(psw, R.id.reset_psw_btn, str(R.string.find_psw_new_format));
    }

    @Test
    public void changeMobile() throws Exception {
        ActivityController<ActivityMyInfo> c = openMyInfo(logIn("zxtb1001", "123456"));
        final ActivityMyInfoMobile mobile = open(c.get(), R.id.my_info_mobile_layout, ActivityMyInfoMobile.class);
        assertEquals("138****0001", text(mobile, R.id.mobile_txt));
        // The bound number must be typed in full; it matches the masked 138****0001.
        type(mobile, R.id.mobile_binded_edt, "13800000001");
        final ActivityMyInfoNew fresh = open(mobile, R.id.mobile_btn, ActivityMyInfoNew.class);
        type(fresh, R.id.mobile_new_edt, "13912345678");
        tap(fresh.findViewById(R.id.mobile_new_code_btn));
        waitForToast(R.string.mobile_get_code_success);
        // Reads the code the server issued for the new number.
        String code = server.lastCode("13912345678");
        // Picks a code sure to differ from the real one, so the server answers with its code
        // error.
        type(fresh, R.id.mobile_new_code_edt, "000000".equals(code) ? "111111" : "000000");
        tap(fresh.findViewById(R.id.mobile_new_btn));
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(fresh, R.id.mobile_new_code_edt, code);
        tap(fresh.findViewById(R.id.mobile_new_btn));
        waitUntil(() -> fresh.isFinishing());
        // Hands the new-number screen's result to the mobile screen, which then closes too.
        shadowOf(mobile).receiveResult(shadowOf(mobile).peekNextStartedActivityForResult().intent,
                shadowOf(fresh).getResultCode(), shadowOf(fresh).getResultIntent());
        assertTrue(mobile.isFinishing());
        comeBack(c);
        assertEquals("139****5678", text(c.get(), R.id.my_info_mobile_txt));
    }

    @Test
    public void mobileRulesToastInOrder() throws Exception {
        ActivityMyInfoMobile mobile = open(openMyInfo(logIn("zxtb1001", "123456")).get(), R.id.my_info_mobile_layout, ActivityMyInfoMobile.class);
        tapToast(mobile, R.id.mobile_btn, str(R.string.mobile_binded_empty));
        type(mobile, R.id.mobile_binded_edt, "13800000002");
        tapToast(mobile, R.id.mobile_btn, str(R.string.mobile_binded_wrong));
        assertNull(shadowOf(mobile).getNextStartedActivity());
        type(mobile, R.id.mobile_binded_edt, "13800000001");
        ActivityMyInfoNew fresh = open(mobile, R.id.mobile_btn, ActivityMyInfoNew.class);
        tapToast(fresh, R.id.mobile_new_code_btn, str(R.string.mobile_binded_new_empty));
        // A number starting 129 is refused locally as invalid.
        type(fresh, R.id.mobile_new_edt, "12912345678");
        tapToast(fresh, R.id.mobile_new_code_btn, str(R.string.mobile_binded_new_wrong));
        // With an invalid number and no code, the submit check reports the missing code first.
        tapToast(fresh, R.id.mobile_new_btn, str(R.string.mobile_verify_code_empty));
        type(fresh, R.id.mobile_new_code_edt, "123456");
        ShadowToast.reset();
        tapToast(fresh, R.id.mobile_new_btn, str(R.string.mobile_binded_new_wrong));
        type(fresh, R.id.mobile_new_edt, "");
        // An empty number with a code present gets the empty-number toast.
        tapToast(fresh, R.id.mobile_new_btn, str(R.string.mobile_binded_new_empty));
        // No code was ever issued for the invalid number, so none of these taps reached the
        // server.
        assertNull(server.lastCode("12912345678"));
    }
}
