/*
 * Drives the bank card job end to end against the test server: list the cards of a logged-in
 * account, open one and delete it, bind a new card, and check the bind form's rules. Static
 * helpers open the list from My info and bring screens back to the front, and each test ends by
 * checking the card count My info shows, so the list, detail and bind screens must all agree with
 * the server.
 */
package com.elrenor.zxtb;

import static com.elrenor.zxtb.MyInfoJobTest.comeBack;
import static com.elrenor.zxtb.MyInfoJobTest.openMyInfo;
import static com.elrenor.zxtb.MyInfoJobTest.tapToast;
import static com.elrenor.zxtb.MyInfoJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrenor.zxtb.activity.ActivityBankCardDetial;
import com.elrenor.zxtb.activity.ActivityBindBankCard;
import com.elrenor.zxtb.activity.ActivityMyInfo;
import com.elrenor.zxtb.activity.ActivityMyInfoBankCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class BankCardJobTest extends ServerTestBase {

    static RecyclerView list(ActivityMyInfoBankCard cards) {
        return list(cards.findViewById(R.id.attention_recycler_view));
    }

    /** What the card list shows, a row each: "bank ( last 4 digits ) " for a card, "+" for the add row. */
    static String rows(ActivityMyInfoBankCard cards) {
        RecyclerView rv = list(cards);
        List<String> l = new ArrayList<>();
        // Reads only the children laid out so far, so the result is what is on screen rather than
        // the adapter's count.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // A row is the add row when its add layout is visible; otherwise it shows the card's
            // text.
            l.add(row.findViewById(R.id.bank_add_layout).getVisibility() == View.VISIBLE ? "+"
                    : ((TextView) row.findViewById(R.id.bank_value_txt)).getText().toString());
        }
        return l.toString();
    }

    /** Opens the card list from My info's bank card row and waits for the cards. */
    static ActivityController<ActivityMyInfoBankCard> openCards(ActivityMyInfo info) throws Exception {
        tap(info.findViewById(R.id.my_info_bank_card_layout));
        final ActivityController<ActivityMyInfoBankCard> c = Robolectric.buildActivity(ActivityMyInfoBankCard.class,
                next(info, ActivityMyInfoBankCard.class)).setup();
        // The cards arrive from a request after setup, so the list is empty until then.
        waitUntil(() -> list(c.get()).getChildCount() > 0);
        return c;
    }

    /** Brings the list back to the front and waits until it shows that many rows. */
    static void comeBackTo(final ActivityController<ActivityMyInfoBankCard> c, final int rows) throws Exception {
        comeBack(c);
        // Waiting on the exact row count, rather than on any rows, keeps a stale list from
        // passing.
        waitUntil(() -> list(c.get()).getChildCount() == rows);
    }

    /** Taps the list's add row (its last row) and starts the bind screen it asks for. */
    static ActivityBindBankCard addCard(ActivityMyInfoBankCard cards) {
        RecyclerView rv = list(cards);
        // The expected lists end with the add row, so the last child is taken as it.
        tap(rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.bank_add_layout));
        return openStarted(cards, ActivityBindBankCard.class);
    }

    /**
     * The starting cards of account zxtb1001 on the test server, plus the add row.
     */
    static final String TWO_CARDS = "[工商银行 ( 0123 ) , 农业银行 ( 8901 ) , +]";

    @Test
    public void cardsListOpenDetailAndDelete() throws Exception {
        ActivityController<ActivityMyInfo> ic = openMyInfo(logIn("zxtb1001", "123456"));
        ActivityController<ActivityMyInfoBankCard> c = openCards(ic.get());
        assertEquals(TWO_CARDS, rows(c.get()));
        // Row 1 is the second card; its detail then shows that card's bank, number and holder.
        tap(list(c.get()).getChildAt(1).findViewById(R.id.bank_layout));
        final ActivityBankCardDetial d = openStarted(c.get(), ActivityBankCardDetial.class);
        assertEquals("农业银行", text(d, R.id.card_detial_bank_name));
        assertEquals("6228480012345678901", text(d, R.id.card_detial_bank_num));
        assertEquals("张老板", text(d, R.id.card_detial_name));
        tap(d.findViewById(R.id.card_detial_delete));
        waitUntil(() -> d.isFinishing());
        // Two rows: the one card left and the add row.
        comeBackTo(c, 2);
        assertEquals("[工商银行 ( 0123 ) , +]", rows(c.get()));
        comeBack(ic);
        // The count on My info follows the delete too.
        assertEquals("1张", text(ic.get(), R.id.my_info_card_num_txt));
    }

    @Test
    public void deleteRefusedKeepsTheCount() throws Exception {
        ActivityController<ActivityMyInfo> ic = openMyInfo(logIn("zxtb1001", "123456"));
        ActivityMyInfoBankCard cards = openCards(ic.get()).get();
        tap(list(cards).getChildAt(0).findViewById(R.id.bank_layout));
        // Both detail screens are built from this one intent, so they show the same card.
        Intent detail = next(cards, ActivityBankCardDetial.class);
        // the same card's detail open twice: once deleted, the second delete is refused
        final ActivityBankCardDetial first = Robolectric.buildActivity(ActivityBankCardDetial.class, detail).setup().get();
        final ActivityBankCardDetial stale = Robolectric.buildActivity(ActivityBankCardDetial.class, detail).setup().get();
        tap(first.findViewById(R.id.card_detial_delete));
        waitUntil(() -> first.isFinishing());
        tap(stale.findViewById(R.id.card_detial_delete));
        // The card is already gone on the server, so the second delete fails and this screen stays
        // open.
        waitForToast(R.string.bound_card_delete_fail);
        assertFalse(stale.isFinishing());
        comeBack(ic);
        // Two cards less the one deleted leaves 1, so the refused delete changed nothing.
        assertEquals("1张", text(ic.get(), R.id.my_info_card_num_txt));
    }

    @Test
    public void bindCardAndThenTheListIsFull() throws Exception {
        ActivityController<ActivityMyInfo> ic = openMyInfo(logIn("zxtb1001", "123456"));
        ActivityController<ActivityMyInfoBankCard> c = openCards(ic.get());
        final ActivityBindBankCard b = addCard(c.get());
        // The bind screen shows the account's mobile with its middle digits masked.
        assertEquals("138****0001", text(b, R.id.bind_card_mobile));
        tap(b.findViewById(R.id.bind_card_get_code));
        waitForToast(R.string.mobile_get_code_success);
        type(b, R.id.bind_card_name, "张老板");
        type(b, R.id.bind_id_num, "310101198001011234");
        type(b, R.id.bind_card_num, "6225880012341005");
        // The code just sent to that mobile is read back from the test server.
        type(b, R.id.bind_card_verify_code, server.lastCode("13800000001"));
        tap(b.findViewById(R.id.bind_card_btn));
        waitUntil(() -> b.isFinishing());
        // Three cards plus the add row.
        comeBackTo(c, 4);
        assertEquals("[工商银行 ( 0123 ) , 农业银行 ( 8901 ) , 招商银行 ( 1005 ) , +]", rows(c.get()));
        // At three cards the add row only toasts bank_max_over; the next assert shows it starts no
        // bind screen.
        tapToast(list(c.get()).getChildAt(3).findViewById(R.id.bank_add_layout), ic.get().getString(R.string.bank_max_over));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        comeBack(ic);
        assertEquals("3张", text(ic.get(), R.id.my_info_card_num_txt));
    }

    @Test
    public void bindRulesToastInOrderAndSendNothing() throws Exception {
        ActivityController<ActivityMyInfo> ic = openMyInfo(logIn("zxtb1001", "123456"));
        ActivityMyInfoBankCard cards = openCards(ic.get()).get();
        final ActivityBindBankCard b = addCard(cards);
        // Empty fields are checked in order: holder, ID number, card number, then code, one toast
        // per tap.
        tapToast(b, R.id.bind_card_btn, "请填写持卡人姓名!");
        type(b, R.id.bind_card_name, "张老板");
        tapToast(b, R.id.bind_card_btn, "请填写身份证号码!");
        type(b, R.id.bind_id_num, "310101198001011234");
        tapToast(b, R.id.bind_card_btn, "请填写银行卡号!");
        type(b, R.id.bind_card_num, "6225880012341005");
        tapToast(b, R.id.bind_card_btn, "请填写验证码!");
        type(b, R.id.bind_card_verify_code, "123456");
        // Format checks come after all fields are filled; a Latin name and a single character are
        // both refused.
        type(b, R.id.bind_card_name, "Zhang");
        tapToast(b, R.id.bind_card_btn, "持卡人姓名格式为2-4个汉字!");
        type(b, R.id.bind_card_name, "张");
        // The same toast text is expected again, so old toasts are cleared and only this tap's
        // toast can match.
        ShadowToast.reset();
        tapToast(b, R.id.bind_card_btn, "持卡人姓名格式为2-4个汉字!");
        type(b, R.id.bind_card_name, "张老板");
        // A lowercase x at the end is refused while the uppercase X below passes, and 16 digits
        // are refused as well.
        type(b, R.id.bind_id_num, "31010119800101123x");
        tapToast(b, R.id.bind_card_btn, "身份证号码格式有误!");
        type(b, R.id.bind_id_num, "3101011980010112");
        ShadowToast.reset();
        tapToast(b, R.id.bind_card_btn, "身份证号码格式有误!");
        type(b, R.id.bind_id_num, "31010119800101123X");
        // This number differs from the accepted one below only in its last digit, so the card
        // check is more than a length test.
        type(b, R.id.bind_card_num, "6225880012341007");
        tapToast(b, R.id.bind_card_btn, "银行卡号输入有误!");
        // all well-formed, but no code was sent: the server refuses it
        type(b, R.id.bind_card_num, "6225880012341005");
        // Code 123456 was typed but none was requested, so the refusal comes from the server, not
        // the form.
        tap(b.findViewById(R.id.bind_card_btn));
        waitForToast(R.string.bind_card_fail);
        assertFalse(b.isFinishing());
        comeBack(ic);
        // Nothing was bound, so the count stays at the two starting cards.
        assertEquals("2张", text(ic.get(), R.id.my_info_card_num_txt));
    }
}
