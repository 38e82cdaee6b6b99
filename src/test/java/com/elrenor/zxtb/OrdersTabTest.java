/*
 * Drives the orders tab of MainActivity under Robolectric against the local server kept by
 * ServerTestBase. Each test logs in, switches tabs, waits for the lists to fill and then checks
 * their rows, paging, reloads, the refund and close dialog and the dial intent. The static helpers
 * scroll, pull down or up, read rows and columns and restart the server; other list tests call
 * them too. They share one rule: the main looper is idled after a scroll so that view holders
 * exist, and every wait polls, because server answers arrive later. Helpers that take a
 * ServerTestBase replace its server field, so later calls in that test reach the new port.
 */
package com.elrenor.zxtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenor.zxtb.activity.IsCancelOrderDialog;
import com.elrenor.zxtb.activity.MainActivity;
import com.elrenor.zxtb.fragment.FragmentFinishedOrder;
import com.elrenor.zxtb.fragment.FragmentUnfinishOrder;
import com.elrenor.zxtb.stub.MerchantServer;
import com.elrenor.zxtb.view.CustomRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Orders tab: the unfinished and finished lists, refund / close through IsCancelOrderDialog, and
 * dialling a buyer. Also holds the list helpers the other list tests use.
 */
public class OrdersTabTest extends ServerTestBase {

    /** Scrolls the list from its top to its end, as a user's swipes up do (onScrolled with dy > 0). */
    static void scrollToEnd(RecyclerView rv) {
        // Starting from position 0 and idling lets the layout settle, so the large scrollBy starts
        // at the top and, for any list shorter than 100000 pixels, ends on the last row.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollBy(0, 100000);
    }

    /**
     * Pulls the list down. Robolectric draws nothing, so the SwipeRefreshLayout's spinner animation,
     * at whose end it calls its OnRefreshListener, never ends: this calls that listener as the
     * layout does.
     */
    static void pullDown(RecyclerView rv) throws Exception {
        // The adapter is taken before the pull because waitForReload detects the reload as a
        // different adapter object. Taken afterwards, a fast reply could already have replaced it
        // and the wait would never end.
        RecyclerView.Adapter before = rv.getAdapter();
        startPullDown(rv);
        waitForReload(rv, before);
    }

    private static void startPullDown(RecyclerView rv) throws Exception {
        // The RecyclerView must be a direct child of a SwipeRefreshLayout, otherwise this cast
        // throws ClassCastException.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rv.getParent();
        // The private support-library field is read by reflection, so a different field name
        // throws NoSuchFieldException here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Pulls down and, before page 1 has come again, pulls up: the list then holds both pages. */
    static void pullDownThenUp(RecyclerView rv, int rows) throws Exception {
        RecyclerView.Adapter before = rv.getAdapter();
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        startPullDown(rv);
        // No idle or wait comes between onRefresh and this scroll, so the load-more starts while
        // page 1 is still on its way. The caller passes the combined count, for example 11 in the
        // invite list (10 on page 1 plus 1 on page 2).
        rv.scrollBy(0, 100000);
        waitForReload(rv, before);
        waitForRows(rv, rows);
    }

    /**
     * Pulls up while the stand-in fails the next call (or, with empty, answers it with no rows),
     * and waits until the list has stopped loading. The rows shown stay; the list is back at its top.
     */
    static void spoiledPullUp(ServerTestBase test, RecyclerView rv, boolean empty) throws Exception {
        // The CustomRecyclerView holding the private isLoadingMore flag sits two parents up: rv's
        // parent is the SwipeRefreshLayout used by startPullDown.
        final View list = (View) rv.getParent().getParent();
        final Field loading = CustomRecyclerView.class.getDeclaredField("isLoadingMore");
        loading.setAccessible(true);
        // The count is taken before the spoiled call, so the assertion below shows that the failed
        // or empty page added no rows.
        int rows = rv.getAdapter().getItemCount();
        test.server.spoilNext(empty);
        scrollToEnd(rv);
        // The wait is on the flag and not on a row count, because a failed page changes no rows.
        // The flag must turn false again before a later scroll can ask for the same page.
        waitUntil(() -> !loading.getBoolean(list));
        assertEquals(rows, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until page 1 has come again: the lists build a new adapter for it. */
    static void waitForReload(final RecyclerView rv, final RecyclerView.Adapter before) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This is an identity comparison. A list that reloaded into its old adapter would
                // never end this wait.
                return rv.getAdapter() != before;
            }
        });
    }

    /** The row at that position as the list shows it (scrolled into view). */
    static View row(RecyclerView rv, int position) throws Exception {
        rv.scrollToPosition(position);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // without this idle the itemView access would throw NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of that view in every row of the list. */
    static List<String> column(RecyclerView rv, int id) throws Exception {
        List<String> l = new ArrayList<String>();
        // Each row is scrolled into view in turn because RecyclerView keeps holders only for the
        // rows on screen. The count comes from the adapter, so the result covers every loaded row,
        // for example 10 entries for one page.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            l.add(text(row(rv, i), id));
        }
        return l;
    }

    /**
     * Binds the top row, once its avatar has come, to the next row as a reused row is: the icon
     * shows the default until that row's own image comes. Then binds it back.
     */
    @SuppressWarnings("unchecked")
    static void reusedRowDropsItsAvatar(RecyclerView rv, final int iconId) throws Exception {
        final RecyclerView.ViewHolder holder = rv.getChildViewHolder(row(rv, 0));
        // The avatar counts as loaded once the icon no longer shows R.mipmap.logo. Before that,
        // the default image after rebinding would prove nothing.
        waitUntil(() -> imageRes(holder.itemView, iconId) != R.mipmap.logo);
        rv.getAdapter().onBindViewHolder(holder, 1);
        // This is checked right after the bind, without waiting, so the bind itself must reset the
        // icon to the default.
        assertEquals(R.mipmap.logo, imageRes(holder.itemView, iconId));
        // Binding position 0 again makes the holder show its own order, so later row checks do not
        // read position 1's data.
        rv.getAdapter().onBindViewHolder(holder, 0);
    }

    static int imageRes(View root, int id) {
        // This is the resource id Robolectric recorded for the ImageView's drawable. Callers
        // compare it with a mipmap id to tell a default image from a loaded one.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static View fragmentView(MainActivity main, Class<? extends Fragment> cls) {
        // Returns the first fragment of that class. With none, the result is null, and callers
        // that call findViewById on it then throw NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** Restarts the stand-in, which forgets every session, on that data file (null: its own). */
    static void restartServer(ServerTestBase test, File data) {
        test.server.stop();
        if (data != null) {
            System.setProperty("zxtb.stubData", data.getPath());
        }
        try {
            // Port 0 lets the system choose a free port, which is why the base URL below is
            // rebuilt from getPort. The finally clears zxtb.stubData even when start throws, so
            // later restarts use the server's own data.
            test.server = MerchantServer.start(0);
        } finally {
            System.clearProperty("zxtb.stubData");
        }
        System.setProperty("zxtb.baseUrl", "http://127.0.0.1:" + test.server.getPort());
        // Runs after the property is set, so anything the application's onCreate reads sees the
        // new zxtb.baseUrl.
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static MainActivity ordersTab(String user, String psw) throws Exception {
        MainActivity main = logIn(user, psw);
        tap(main.findViewById(R.id.main_tab_order));
        return main;
    }

    private static RecyclerView unfinished(MainActivity main) {
        // Both fragments give their list the same id order_recycler_view, so the fragment is
        // looked up first to pick which list.
        return list(fragmentView(main, FragmentUnfinishOrder.class).findViewById(R.id.order_recycler_view));
    }

    private static RecyclerView finished(MainActivity main) {
        return list(fragmentView(main, FragmentFinishedOrder.class).findViewById(R.id.order_recycler_view));
    }

    private static int color(Activity a, int id) {
        return a.getResources().getColor(id);
    }

    @Test
    public void orderListsShowRowsPageByPageAndReload() throws Exception {
        MainActivity main = ordersTab("zxtb1001", "123456");
        TextView unfinishedTab = (TextView) main.findViewById(R.id.order_unfinish_txt);
        TextView finishedTab = (TextView) main.findViewById(R.id.order_finished_txt);
        // The selected tab's text has colorPrimary and the other tab's text has result_text; the
        // colours swap after tapping the finished tab below.
        assertEquals(color(main, R.color.colorPrimary), unfinishedTab.getCurrentTextColor());
        assertEquals(color(main, R.color.result_text), finishedTab.getCurrentTextColor());

        RecyclerView rv = unfinished(main);
        waitForRows(rv, 10);
        View first = row(rv, 0);
        assertEquals("订单号：202400010004", text(first, R.id.order_item_id));
        assertEquals("待使用", text(first, R.id.order_item_state));
        assertEquals("下午茶套餐", text(first, R.id.order_item_title));
        // Only the date's format is checked, because the day varies; the time is fixed.
        assertTrue(text(first, R.id.order_item_date).matches("\\d{4}-\\d\\d-\\d\\d 12:15"));
        assertEquals("购买用户：刘洋", text(first, R.id.order_item_shopper));
        assertEquals("联系电话：13500000004", text(first, R.id.order_item_contact));
        assertEquals("数量：1", text(first, R.id.order_item_num));
        assertEquals("¥58.00", text(first, R.id.order_item_pay_num));
        assertEquals(View.VISIBLE, first.findViewById(R.id.order_btn_layout).getVisibility());
        assertEquals("关闭订单", text(first, R.id.order_item_btn));

        // a failed page 2 is asked for again; pulling up appends page 2 (the last one), after
        // which no request is sent
        spoiledPullUp(this, rv, false);
        scrollToEnd(rv);
        waitForRows(rv, 13);
        assertEquals("订单号：202400010013", text(row(rv, 12), R.id.order_item_id));
        // The test takes an unchanged count of shown dialogs as the sign that the last scroll sent
        // no request.
        int dialogs = ShadowDialog.getShownDialogs().size();
        scrollToEnd(rv);
        waitForRows(rv, 13);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // A pull-down reloads page 1 only, so 13 rows drop back to 10.
        pullDown(rv);
        waitForRows(rv, 10);

        tap(finishedTab);
        assertEquals(color(main, R.color.result_text), unfinishedTab.getCurrentTextColor());
        assertEquals(color(main, R.color.colorPrimary), finishedTab.getCurrentTextColor());
        RecyclerView done = finished(main);
        waitForRows(done, 10);
        assertEquals("[交易失败, 已取消, 已完成, 已退款, 待评价, 待评价, 已退款, 已完成, 已取消, 交易失败]",
                column(done, R.id.order_item_state).toString());
        // Rows of the finished list hide the whole button layout.
        assertEquals(View.GONE, row(done, 0).findViewById(R.id.order_btn_layout).getVisibility());
        spoiledPullUp(this, done, false);
        scrollToEnd(done);
        waitForRows(done, 12);
    }

    @Test
    public void confirmedRefundMovesTheOrderToTheFinishedList() throws Exception {
        MainActivity main = ordersTab("zxtb1001", "123456");
        RecyclerView rv = unfinished(main);
        // Both lists are filled first so the finished list exists before the refund, and it can be
        // pulled down later.
        waitForRows(rv, 10);
        tap(main.findViewById(R.id.order_finished_txt));
        RecyclerView done = finished(main);
        waitForRows(done, 10);
        tap(main.findViewById(R.id.order_unfinish_txt));

        View order = row(rv, 1);
        assertEquals("订单号：202400010003", text(order, R.id.order_item_id));
        assertEquals("待付款", text(order, R.id.order_item_state));
        assertEquals("退款", text(order, R.id.order_item_btn));
        tap(order.findViewById(R.id.order_item_btn));
        IsCancelOrderDialog dialog = openStarted(main, IsCancelOrderDialog.class);
        assertEquals("确定要为该订单退款吗？", text(dialog.getWindow().getDecorView(), R.id.logout_dialog_txt));
        RecyclerView.Adapter before = rv.getAdapter();
        tap(dialog.findViewById(R.id.logout_dialog_sure_btn));
        assertTrue(dialog.isFinishing());
        waitForToast(R.string.order_refunds_success);
        waitForReload(rv, before);
        // After the refund, page 1 is refilled to 10 rows without the refunded order.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertFalse(column(rv, R.id.order_item_id).contains("订单号：202400010003"));

        tap(main.findViewById(R.id.order_finished_txt));
        pullDown(done);
        // The finished list shows the refunded order only after a pull-down.
        View refunded = row(done, 4);
        assertEquals("订单号：202400010003", text(refunded, R.id.order_item_id));
        assertEquals("已退款", text(refunded, R.id.order_item_state));
    }

    @Test
    public void cancelSendsNothingAndRefusalsShowTheFailureToasts() throws Exception {
        MainActivity main = ordersTab("zxtb1001", "123456");
        RecyclerView rv = unfinished(main);
        waitForRows(rv, 10);

        // "cancel" on the close dialog: no request, the order stays
        tap(row(rv, 0).findViewById(R.id.order_item_btn));
        IsCancelOrderDialog dialog = openStarted(main, IsCancelOrderDialog.class);
        assertEquals("确定要关闭该订单吗？", text(dialog.getWindow().getDecorView(), R.id.logout_dialog_txt));
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The counts are taken before cancel, so equal counts afterwards show that no toast and no
        // progress dialog followed.
        int toasts = ShadowToast.shownToastCount();
        tap(dialog.findViewById(R.id.logout_dialog_cancel_btn));
        assertTrue(dialog.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        pullDown(rv);
        assertEquals("订单号：202400010004", text(row(rv, 0), R.id.order_item_id));

        // a double tap opens the dialog twice: the second "sure" is refused, the order being done
        // (row 1 is refunded, then row 0 closed)
        for (int i = 1; i >= 0; i--) {
            View order = row(rv, i);
            tap(order.findViewById(R.id.order_item_btn));
            // Two taps start two dialog activities for the same order. The first "sure" succeeds,
            // and the second one, sent after the reload, is refused.
            tap(order.findViewById(R.id.order_item_btn));
            IsCancelOrderDialog once = openStarted(main, IsCancelOrderDialog.class);
            IsCancelOrderDialog twice = openStarted(main, IsCancelOrderDialog.class);
            // The adapter is taken before the first "sure", so waitForReload waits for the reload
            // that this action causes.
            RecyclerView.Adapter before = rv.getAdapter();
            tap(once.findViewById(R.id.logout_dialog_sure_btn));
            waitForToast(i == 1 ? R.string.order_refunds_success : R.string.order_close_success);
            waitForReload(rv, before);
            tap(twice.findViewById(R.id.logout_dialog_sure_btn));
            waitForToast(i == 1 ? R.string.order_refunds_fail : R.string.order_close_fail);
        }
    }

    @Test
    public void closingTheLastOrderShowsTheNoDataImage() throws Exception {
        // This account has one unfinished and one finished order, so closing that order empties
        // the unfinished list.
        MainActivity main = ordersTab("zxtb2001", "abc123");
        RecyclerView rv = unfinished(main);
        waitForRows(rv, 1);
        tap(main.findViewById(R.id.order_finished_txt));
        RecyclerView done = finished(main);
        waitForRows(done, 1);
        tap(main.findViewById(R.id.order_unfinish_txt));

        tap(row(rv, 0).findViewById(R.id.order_item_btn));
        tap(openStarted(main, IsCancelOrderDialog.class).findViewById(R.id.logout_dialog_sure_btn));
        waitForToast(R.string.order_close_success);
        final View page = fragmentView(main, FragmentUnfinishOrder.class);
        // The empty state appears only after the reload's answer, hence a poll rather than an
        // immediate assertion.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, page.findViewById(R.id.order_recycler_view).getVisibility());
        assertEquals(R.mipmap.zhanwushuju_z, imageRes(page, R.id.no_data_img));

        tap(main.findViewById(R.id.order_finished_txt));
        pullDown(done);
        waitForRows(done, 2);
        // After the pull-down, the newly closed order stands first, above the order that was
        // already finished.
        assertEquals("[订单号：202400010033, 订单号：202400010034]", column(done, R.id.order_item_id).toString());
        assertEquals("已取消", text(row(done, 0), R.id.order_item_state));
    }

    @Test
    public void aRefusedListShowsTheFailureToastAndTheNoDataImage() throws Exception {
        MainActivity main = logIn("zxtb1001", "123456");
        // The restart after logIn drops the session, so the order request made when the tab opens
        // is refused.
        restartServer(this, null);
        tap(main.findViewById(R.id.main_tab_order));
        waitForToast(R.string.order_get_fail);
        View page = fragmentView(main, FragmentUnfinishOrder.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(R.mipmap.zhanwushuju_z, imageRes(page, R.id.no_data_img));
    }

    @Test
    public void tappingTheContactDialsTheBuyer() throws Exception {
        MainActivity main = ordersTab("zxtb1001", "123456");
        RecyclerView rv = unfinished(main);
        waitForRows(rv, 10);
        tap(row(rv, 2).findViewById(R.id.order_item_contact));
        // getNextStartedActivity consumes the intent, so it must be the dial intent that the tap
        // started.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13500000002", dial.getDataString());
    }
}
