/*
 * Drives the withdraw flow end to end against MerchantServer: logging in, opening the withdraw
 * screen from Home, picking a card in the chooser, submitting, and reading the withdraw detail
 * list. Robolectric starts no activity on its own, so each step takes the intent a screen asked
 * for, builds that screen itself, and hands any result back with receiveResult. The fields main
 * and toWithdraw are set by openWithdraw and open, and are read later in the same test to return
 * the withdraw screen's result to Home. Counts of shown dialogs are compared to prove that a step
 * sent no request.
 */
package com.elrenor.zxtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elrenor.zxtb.activity.ActivityChooseBankCard;
import com.elrenor.zxtb.activity.ActivityImmediateWithdraw;
import com.elrenor.zxtb.activity.ActivityWithdrawDetail;
import com.elrenor.zxtb.activity.MainActivity;
import com.elrenor.zxtb.bean.DeleteBoundCardInfo;
import com.elrenor.zxtb.util.MD5;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Immediate withdraw from Home, choosing its card, and the withdraw detail. */
public class WithdrawJobTest extends ServerTestBase {
    private MainActivity main;
    private IntentForResult toWithdraw;

    @Test
    public void withdrawFromHomeLowersBalanceAndIsListedInDetail() throws Exception {
        ActivityImmediateWithdraw withdraw = openWithdraw("zxtb1001", "123456", "1280.50");
        assertEquals("1280.50", text(withdraw, R.id.withdraw_balance_txt));
        type(withdraw, "100");
        // A typed 100 shows 99.4 as the value, and emptying the field clears that value.
        assertEquals("99.4", text(withdraw, R.id.withdraw_amount_value_txt));
        type(withdraw, "");
        assertEquals("", text(withdraw, R.id.withdraw_amount_value_txt));
        type(withdraw, "100");

        // The chooser is started for a result, so its request intent is kept for receiveResult
        // below.
        IntentForResult toChoose = tapForResult(withdraw, R.id.withdraw_choose_bank_layout);
        ActivityChooseBankCard choose = start(ActivityChooseBankCard.class, toChoose.intent);
        // Waits until at least two card rows are laid out; row 1 is the second card the server
        // lists.
        RecyclerView cards = list(choose, R.id.choose_recycler_view, 2);
        View row = cards.getChildAt(1);
        assertEquals("**** **** **** 8901", text(row, R.id.choose_item_card_num));
        assertEquals("农业银行", text(row, R.id.choose_item_bank_name));
        assertEquals("张老板", text(row, R.id.choose_item_user_name));
        tap(row);
        // Tapping a row finishes the chooser with its result set; receiveResult then delivers that
        // result to the withdraw screen as onActivityResult would.
        assertTrue(choose.isFinishing());
        shadowOf(withdraw).receiveResult(toChoose.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        tap(withdraw.findViewById(R.id.withdraw_submit_btn));
        waitForToast(R.string.withdraw_tips_msg);
        // The screen closes itself after a successful submit; its result goes back to Home, which
        // then asks for new figures.
        assertTrue(withdraw.isFinishing());
        shadowOf(main).receiveResult(toWithdraw.intent, shadowOf(withdraw).getResultCode(), shadowOf(withdraw).getResultIntent());
        // 1280.50 − 99.40 = 1181.10, so the amount sent was the 99.4 displayed, not the 100 typed.
        waitUntil(() -> "1181.10".equals(text(main, R.id.home_balance_txt)));

        // the withdraw screen opens on the new balance; the withdrawal just made heads its detail
        withdraw = open(main);
        assertEquals("1181.10", text(withdraw, R.id.withdraw_balance_txt));
        ActivityWithdrawDetail detail = openDetail(withdraw);
        // MerchantServer inserts each new withdrawal at the head of its list, so the one just made
        // is row 0.
        View first = list(detail, R.id.attention_recycler_view, 1).getChildAt(0);
        assertEquals("99.40元", text(first, R.id.withdraw_money));
        assertEquals(main.getString(R.string.withdraw_detail_ing), text(first, R.id.withdraw_state));
        // Only the date part is compared, since the record is stamped with the current time to the
        // minute.
        assertTrue(text(first, R.id.withdraw_date).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // The remark joins the chosen card's bank with the last four digits of its number.
        assertEquals("提现到农业银行(尾号8901)", text(first, R.id.withdraw_remark));
    }

    @Test
    public void detailListsStatesAndPagesToTheEnd() throws Exception {
        ActivityWithdrawDetail detail = openDetail(openWithdraw("zxtb1001", "123456", "1280.50"));
        // Four laid-out rows are enough to read the states, while the adapter already holds the
        // full first page of 10, the server's page size.
        final RecyclerView records = list(detail, R.id.attention_recycler_view, 4);
        assertEquals(10, records.getAdapter().getItemCount());
        int[] states = {R.string.withdraw_detail_ing, R.string.withdraw_detail_success,
                R.string.withdraw_detail_success, R.string.withdraw_detail_cancel};
        for (int i = 0; i < states.length; i++)
            assertEquals(detail.getString(states[i]), text(records.getChildAt(i), R.id.withdraw_state));
        assertEquals("137.50元", text(records.getChildAt(1), R.id.withdraw_money));
        assertEquals("提现到农业银行(尾号8901)", text(records.getChildAt(1), R.id.withdraw_remark));

        OrdersTabTest.spoiledPullUp(this, records, false);
        // Scrolling far past the end asks for page 2; the count reaching 12 means that page
        // brought two more rows.
        records.scrollBy(0, 100000);
        waitUntil(() -> records.getAdapter().getItemCount() == 12);
        records.scrollToPosition(11);
        // After scrolling to position 11, the last laid-out child is the twelfth record.
        waitUntil(() -> "512.50元".equals(text(records.getChildAt(records.getChildCount() - 1), R.id.withdraw_money)));
        // Each load shows a wait dialog, so an unchanged count after reaching the end again proves
        // no third page was requested.
        int dialogs = ShadowDialog.getShownDialogs().size();
        records.scrollBy(0, -100);
        records.scrollBy(0, 100000); // on the last page no more is asked for
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void submitChecksInOrderAndSendsNothing() throws Exception {
        ActivityImmediateWithdraw withdraw = openWithdraw("zxtb1001", "123456", "1280.50");
        // Every failing check below must stop before any request, so no new dialog may appear.
        int dialogs = ShadowDialog.getShownDialogs().size();
        submitShows(withdraw, "", R.string.withdraw_money_null);
        // A lone dot counts as no amount and also leaves the computed value blank.
        submitShows(withdraw, ".", R.string.withdraw_money_null);
        assertEquals("", text(withdraw, R.id.withdraw_amount_value_txt));
        // 1280.51 is one cent over the balance of 1280.50, the smallest amount that must be
        // refused.
        submitShows(withdraw, "1280.51", R.string.withdraw_money_big);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // the chooser's close icon returns without a card
        IntentForResult toChoose = tapForResult(withdraw, R.id.withdraw_choose_bank_layout);
        ActivityChooseBankCard choose = start(ActivityChooseBankCard.class, toChoose.intent);
        list(choose, R.id.choose_recycler_view, 2);
        // The result is passed back anyway, so the screen sees the chooser close without a card as
        // it would in use.
        tap(choose.findViewById(R.id.choose_close_img));
        assertTrue(choose.isFinishing());
        shadowOf(withdraw).receiveResult(toChoose.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        int shown = ShadowDialog.getShownDialogs().size();
        // With an amount inside the balance but no card chosen, the screen asks for a card and
        // sends nothing.
        submitShows(withdraw, "100", R.string.withdraw_un_choose_bank);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void withoutCardsTheChooserShowsNoCardAndSubmitAsksToBindOne() throws Exception {
        // the second shop's only card is unbound before it logs in
        JsonObject login = App.service.login("zxtb1002", MD5.MD5Encode("654321")).execute().body();
        // This runs through App.service before openWithdraw, so Home and the chooser load after
        // the shop has no card left.
        DeleteBoundCardInfo card = new DeleteBoundCardInfo();
        card.setCardId("6217001234567890");
        // The token sits in the login answer's data object; the delete call needs it to act as
        // that shop.
        App.service.deleteBoundBankCard(login.getAsJsonObject("data").get("token").getAsString(), card).execute();

        ActivityImmediateWithdraw withdraw = openWithdraw("zxtb1002", "654321", "560.00");
        IntentForResult toChoose = tapForResult(withdraw, R.id.withdraw_choose_bank_layout);
        final ActivityChooseBankCard choose = start(ActivityChooseBankCard.class, toChoose.intent);
        // The no-data layout shows once the empty card list arrives, while the list itself is
        // hidden.
        waitUntil(() -> choose.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, choose.findViewById(R.id.choose_recycler_view).getVisibility());
        ImageView none = (ImageView) choose.findViewById(R.id.no_data_img);
        // getCreatedFromResId tells which image resource the empty state loaded.
        assertEquals(R.mipmap.zanwuyinhangka_z, shadowOf(none.getDrawable()).getCreatedFromResId());
        tap(choose.findViewById(R.id.choose_close_img));
        shadowOf(withdraw).receiveResult(toChoose.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());

        // 600 is over the 560.00 balance, and the balance check comes before any card check.
        submitShows(withdraw, "600", R.string.withdraw_money_big);
        // With no card bound at all, the message differs from the one for a card that is bound but
        // not chosen.
        submitShows(withdraw, "100", R.string.withdraw_bank_null);
    }

    @Test
    public void refusedWithdrawShowsFailureAndStays() throws Exception {
        ActivityImmediateWithdraw withdraw = openWithdraw("zxtb2001", "abc123", "88.00");
        IntentForResult toChoose = tapForResult(withdraw, R.id.withdraw_choose_bank_layout);
        ActivityChooseBankCard choose = start(ActivityChooseBankCard.class, toChoose.intent);
        // Row 2 is this shop's third card; the list is awaited until all three rows are laid out.
        tap(list(choose, R.id.choose_recycler_view, 3).getChildAt(2));
        shadowOf(withdraw).receiveResult(toChoose.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // An amount of 0 passes the screen's own checks and reaches the server, which refuses any
        // amount not above zero.
        type(withdraw, "0");
        tap(withdraw.findViewById(R.id.withdraw_submit_btn));
        // The refusal shows the failure toast, the screen stays open, and its balance is
        // unchanged.
        waitForToast(R.string.withdraw_tips_fail);
        assertFalse(withdraw.isFinishing());
        assertEquals("88.00", text(withdraw, R.id.withdraw_balance_txt));
    }

    /** Logs in through the launcher screen, waits for Home's figures and taps its withdraw button. */
    private ActivityImmediateWithdraw openWithdraw(String name, String psw, final String balance) throws Exception {
        main = logIn(name, psw);
        // Also waiting for no wait dialog means every request Home made has been answered, so
        // later dialog counts start from a quiet screen.
        waitUntil(() -> balance.equals(text(main, R.id.home_balance_txt)) && idle());
        return open(main);
    }

    /** No wait dialog is showing: the answers asked for have all arrived. */
    private static boolean idle() {
        // Only a ProgressDialog still showing counts, since dismissed dialogs stay in
        // getShownDialogs.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof ProgressDialog && d.isShowing()) return false;
        return true;
    }

    private ActivityImmediateWithdraw open(MainActivity main) {
        // Kept in the field so the test can later hand the withdraw screen's result back to Home.
        toWithdraw = tapForResult(main, R.id.home_immediate_withdraw);
        return start(ActivityImmediateWithdraw.class, toWithdraw.intent);
    }

    private static ActivityWithdrawDetail openDetail(ActivityImmediateWithdraw withdraw) {
        View icon = withdraw.findViewById(R.id.withdraw_toolbar).findViewById(R.id.toolbar_right_img);
        // The detail is reached through the toolbar's right icon, which must be visible on this
        // screen.
        assertEquals(View.VISIBLE, icon.getVisibility());
        tap(icon);
        // The detail is started plainly, not for a result, so openStarted reads its intent.
        return openStarted(withdraw, ActivityWithdrawDetail.class);
    }

    /** Starts the screen the intent names, as the app asked for it. */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static IntentForResult tapForResult(Activity a, int id) {
        tap(a.findViewById(id));
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private static void submitShows(ActivityImmediateWithdraw withdraw, String amount, int toast) {
        type(withdraw, amount);
        // Clearing toasts first keeps an earlier toast from passing the check. The toast is read
        // right after the tap with no waiting, so the message must come from the screen's own
        // checks.
        ShadowToast.reset();
        tap(withdraw.findViewById(R.id.withdraw_submit_btn));
        assertEquals(withdraw.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    private static void type(Activity a, String amount) {
        ((EditText) a.findViewById(R.id.withdraw_value_txt)).setText(amount);
    }

    /** The list inside a CustomRecyclerView, once the server's answer shows at least rows rows. */
    private static RecyclerView list(Activity a, int id, final int rows) throws Exception {
        // Waits on laid-out children rather than adapter items, because callers then read rows
        // with getChildAt.
        final RecyclerView r = list(a.findViewById(id));
        waitUntil(() -> r.getAdapter() != null && r.getChildCount() >= rows);
        return r;
    }
}
