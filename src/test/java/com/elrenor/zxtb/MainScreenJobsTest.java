/*
 * Tests the main screen after a real login. They cover tab switching with fragment reuse,
 * recreation, the update dialog, home figures before and after a withdrawal, zero figures, and log
 * out confirmed or cancelled. The helpers read Robolectric's record of shown dialogs: any
 * non-AlertDialog that is still showing counts as a pending request, and the AlertDialog counts as
 * the update prompt. Results between screens are never delivered by Robolectric, so each test
 * routes them by hand with receiveResult. Some tests change the shared server's state first,
 * through server.setLatestVersion, or change the token in preferences.
 */
package com.elrenor.zxtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrenor.zxtb.activity.ActivityImmediateWithdraw;
import com.elrenor.zxtb.activity.ActivityLogin;
import com.elrenor.zxtb.activity.LogOutDialog;
import com.elrenor.zxtb.activity.MainActivity;
import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.fragment.FragmentHome;
import com.elrenor.zxtb.fragment.FragmentMessage;
import com.elrenor.zxtb.fragment.FragmentMy;
import com.elrenor.zxtb.fragment.FragmentOrder;
import com.elrenor.zxtb.util.SaveValueToShared;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** Main tabs, update check, home figures and log out: issue 4 jobs 3 to 6. */
public class MainScreenJobsTest extends ServerTestBase {

    /** Waits until every progress dialog shown so far is gone (the server answered every call). */
    private static void waitForAnswers() throws Exception {
        // Returns true only once no non-alert dialog shown so far is still showing, and at once if
        // none was ever shown. AlertDialogs are skipped because the update prompt stays up until
        // the user acts.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (!(d instanceof AlertDialog) && d.isShowing()) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Gives the first AlertDialog still showing, in the order shown, or null when there is none.
     */
    private static AlertDialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    /**
     * The container id check skips fragments of the same manager that sit in other containers,
     * such as ones nested inside a tab.
     */
    private static Fragment shown(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getId() == R.id.main_content) {
                return f;
            }
        }
        return null;
    }

    private static LoginBean.DataBean homeData() {
        return SaveValueToShared.getBeanByFastJson(RuntimeEnvironment.getApplication(),
                "com.elrenor.zxts.sp_name", "home_data", LoginBean.DataBean.class);
    }

    @Test
    public void tabsShowTheirFragmentHideTheOthersAndMarkTheChosenTab() throws Exception {
        MainActivity main = logIn("zxtb1001", "123456");
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_order, R.id.main_tab_msg, R.id.main_tab_my};
        int[] texts = {R.id.main_tab_home_txt, R.id.main_tab_order_txt, R.id.main_tab_msg_txt, R.id.main_tab_my_txt};
        Class<?>[] frags = {FragmentHome.class, FragmentOrder.class, FragmentMessage.class, FragmentMy.class};
        int orange = main.getResources().getColor(R.color.color_orange);
        int gray = main.getResources().getColor(R.color.color_gray);
        // At start only the home fragment exists; the other slots stay null until their tab is
        // first visited.
        Fragment[] first = {shown(main, FragmentHome.class), null, null, null};
        for (int round = 0; round < 2; round++) {
            // The order 1, 2, 3, 0 visits every tab and ends on home. Round 0 records each
            // fragment on its first visit and round 1 checks that the same instance comes back.
            // For example, after tapping the order tab in round 0, the message and my slots are
            // still null and shown() must also return null for them.
            for (int t : new int[]{1, 2, 3, 0}) {
                tap(main.findViewById(tabs[t]));
                for (int i = 0; i < 4; i++) {
                    @SuppressWarnings("unchecked")
                    Fragment f = shown(main, (Class<? extends Fragment>) frags[i]);
                    if (round == 0 && i == t) {
                        first[i] = f;
                    }
                    assertSame(first[i], f); // created on the first visit, shown again later
                    if (f != null) {
                        // The class name labels the failure; only the chosen tab's fragment may be
                        // visible.
                        assertEquals(frags[i].getSimpleName(), i != t, f.isHidden());
                    }
                    assertEquals(i == t ? orange : gray, ((TextView) main.findViewById(texts[i])).getCurrentTextColor());
                }
            }
        }

        // A first back press shows a toast instead of closing the screen.
        main.onBackPressed();
        waitForToast(R.string.fish_app);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aRecreatedMainScreenHoldsEachTabOnce() throws Exception {
        final ActivityLogin login = tryLogIn("zxtb1001", "123456");
        waitUntil(() -> login.isFinishing());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next(login, MainActivity.class)).setup();
        tap(screen.get().findViewById(R.id.main_tab_order));
        // Recreation restores fragments from saved state, so tapping the order tab again must
        // reuse the restored one, not add a second one.
        screen.recreate();
        tap(screen.get().findViewById(R.id.main_tab_order));
        List<String> tabs = new ArrayList<String>();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass().getSimpleName());
        }
        // Sorting makes the check independent of the order in which fragments were added; each
        // class must appear exactly once.
        Collections.sort(tabs);
        assertEquals("[FragmentHome, FragmentOrder, FragmentUnfinishOrder]", tabs.toString());
    }

    @Test
    public void updateCheckShowsTheServersNewerVersion() throws Exception {
        MainActivity main = logIn("zxtb1001", "123456"); // the seed's app type 4 is at 1.1, the app 1.0
        waitForAnswers();
        AlertDialog dialog = updateDialog();
        assertNotNull(dialog);
        // The message text comes from the server's notes for that version.
        assertEquals("1.1 版本：\n1. 修复已知问题\n2. 优化体验",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }

    /** A forced update has no cancel button; an app as new as the server's version gets no dialog. */
    @Test
    public void forcedUpdateHasNoCancelAndACurrentAppNoDialog() throws Exception {
        // With these arguments the prompt loses its cancel button and cannot be dismissed. It also
        // shows that 1.0.1 counts as newer than the app's 1.0, even though the two have different
        // numbers of parts.
        server.setLatestVersion("4", "1.0.1", "1", "必须更新");
        logIn("zxtb1001", "123456");
        waitForAnswers();
        AlertDialog dialog = updateDialog();
        assertEquals("必须更新", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        // The same arguments, but with a version equal to the app's, give no prompt at all.
        server.setLatestVersion("4", "1.0", "1", "同一版本");
        // Forgets the first login's prompt, so updateDialog can only find one from the second
        // login.
        ShadowDialog.reset();
        logIn("zxtb1001", "123456");
        waitForAnswers();
        assertNull(updateDialog());
    }

    @Test
    public void homeShowsLoginFiguresThenTheServersAndTheBalanceAfterAWithdrawal() throws Exception {
        MainActivity main = logIn("zxtb1001", "123456");
        waitForAnswers();
        assertEquals("老街小馆", text(main, R.id.home_nick_name_txt));
        assertEquals("1280.50", text(main, R.id.home_balance_txt));
        assertEquals("4份", text(main, R.id.home_today_order_quantity));     // 2 to use, 1 to evaluate, 1 finished today
        assertEquals("542.00", text(main, R.id.home_today_business_money)); // 36.00 + 96 + 58 + 58 + 294

        tap(main.findViewById(R.id.home_immediate_withdraw));
        // The withdraw screen is started for a result, which is routed back by hand further down.
        Intent withdraw = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("1280.50", withdraw.getStringExtra("key_balance"));
        final ActivityImmediateWithdraw screen = Robolectric.buildActivity(ActivityImmediateWithdraw.class, withdraw).setup().get();
        ((EditText) screen.findViewById(R.id.withdraw_value_txt)).setText("100");
        tap(screen.findViewById(R.id.withdraw_choose_bank_layout));
        // Hands the withdraw screen the card picker's answer, as if a card had been chosen.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 3,
                new Intent().putExtra("key_card_id", "6222021234567890123"));
        tap(screen.findViewById(R.id.withdraw_submit_btn));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        ShadowActivity s = shadowOf(screen);
        // Passing the withdraw screen's result to the main screen is what makes it refresh the
        // balance.
        shadowOf(main).receiveResult(withdraw, s.getResultCode(), s.getResultIntent());
        waitForAnswers();
        // Asks the server for the real balance after the withdrawal, calling synchronously with
        // the same token, instead of assuming a figure.
        String balance = App.service.getBalance(prefs().getString("token", "")).execute().body()
                .getAsJsonObject("data").get("balance").getAsString();
        // Proves the withdrawal changed the balance, so the checks below are not met by stale
        // values.
        assertFalse(balance.equals("1280.50"));
        assertEquals(balance, text(main, R.id.home_balance_txt));
        assertEquals(balance, homeData().getBalance());
        // The refresh replaces the balance but keeps the other stored fields.
        assertEquals("老街小馆", homeData().getShopName());
    }

    /** Zero figures of the login data show as 0.00, and a refused refresh leaves them shown. */
    @Test
    public void zeroFiguresShowAsZeroAndARefusedRefreshKeepsThem() throws Exception {
        LoginBean.DataBean bean = new LoginBean.DataBean();
        bean.setShopName("零店");
        bean.setBalance("0");
        // An empty turnover must also show as 0.00.
        bean.setTurnover("");
        bean.setOrder("0");
        bean.setBankCardNum("0");
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        // The bean is nested under "bean" inside a bundle under "login_bean"; the main screen
        // reads its login data there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("login_bean", bundle);
        // An unknown token makes the home refresh fail, so the shown figures come only from the
        // bean.
        prefs().edit().putString("token", "no-such-token").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitForAnswers();
        assertEquals("零店", text(main, R.id.home_nick_name_txt));
        assertEquals("0.00", text(main, R.id.home_balance_txt));
        assertEquals("0.00", text(main, R.id.home_today_business_money));
        // Only the leading digit is checked, because the count carries a unit after it.
        assertTrue(text(main, R.id.home_today_order_quantity).startsWith("0"));
    }

    @Test
    public void logOutSureEndsTheSessionAndOpensLogin() throws Exception {
        MainActivity main = logIn("zxtb1001", "123456");
        String token = prefs().getString("token", "");
        tap(main.findViewById(R.id.main_tab_my));
        tap(main.findViewById(R.id.my_login_out_btn));
        Intent ask = next(main, LogOutDialog.class);
        LogOutDialog dialog = Robolectric.buildActivity(LogOutDialog.class, ask).setup().get();
        tap(dialog.findViewById(R.id.logout_dialog_sure_btn));
        assertTrue(dialog.isFinishing());
        // The dialog is an activity whose answer is routed back by hand; the main screen reacts
        // only once it receives it.
        shadowOf(main).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        final MainActivity m = main;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return m.isFinishing();
            }
        });
        assertEquals(ActivityLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().getBoolean("is_login", true));
        // After sure, the old token's home-data call answers "1"; after cancel it answers "0", so
        // only sure changes what the server reports for that token.
        assertEquals("1", App.service.getHomeData(token).execute().body().get("success").getAsString());
    }

    @Test
    public void logOutCancelLeavesEverythingAsItWas() throws Exception {
        MainActivity main = logIn("zxtb1001", "123456");
        String token = prefs().getString("token", "");
        tap(main.findViewById(R.id.main_tab_my));
        tap(main.findViewById(R.id.my_login_out_btn));
        Intent ask = shadowOf(main).getNextStartedActivity();
        LogOutDialog dialog = Robolectric.buildActivity(LogOutDialog.class, ask).setup().get();
        tap(dialog.findViewById(R.id.logout_dialog_cancel_btn));
        assertTrue(dialog.isFinishing());
        ShadowToast.reset();
        shadowOf(main).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        waitForAnswers();
        assertFalse(main.isFinishing());
        // Cancel starts no screen at all.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(prefs().getBoolean("is_login", false));
        assertEquals("0", App.service.getHomeData(token).execute().body().get("success").getAsString());
    }
}
