/*
 * Tests three paged lists: the Messages tab and the My tab's attention and evaluation screens.
 * They use the list helpers from OrdersTabTest. A first load shows 10 rows, pulling up adds the
 * rest (13 messages, 11 followers, 12 evaluations), and on the last page a pull-up sends nothing
 * while a pull-down reloads page 1. The empty-state tests restart the server, either on a filtered
 * copy of its data written to a temporary folder or with no data file, and then wait for the
 * no-data layout and its image.
 */
package com.elrenor.zxtb;

import static com.elrenor.zxtb.OrdersTabTest.fragmentView;
import static com.elrenor.zxtb.OrdersTabTest.imageRes;
import static com.elrenor.zxtb.OrdersTabTest.pullDown;
import static com.elrenor.zxtb.OrdersTabTest.pullDownThenUp;
import static com.elrenor.zxtb.OrdersTabTest.reusedRowDropsItsAvatar;
import static com.elrenor.zxtb.OrdersTabTest.restartServer;
import static com.elrenor.zxtb.OrdersTabTest.row;
import static com.elrenor.zxtb.OrdersTabTest.scrollToEnd;
import static com.elrenor.zxtb.OrdersTabTest.spoiledPullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elrenor.zxtb.activity.ActivityMyAttention;
import com.elrenor.zxtb.activity.ActivityMyEvaluate;
import com.elrenor.zxtb.activity.MainActivity;
import com.elrenor.zxtb.fragment.FragmentMessage;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Messages tab, My tab's attention and evaluation rows: paged lists and their empty images.
 */
public class MessagesAttentionEvaluationsTest extends ServerTestBase {
    /**
     * Matches a date with a trailing space; only its shape is checked because the day varies, and
     * each test appends the time it expects.
     */
    private static final String DATE = "\\d{4}-\\d\\d-\\d\\d ";

    /**
     * A fresh directory for each test, removed afterwards; restartServerWithout writes its data
     * file here.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** On the last page pulling up asks for no further page; pulling down reloads page 1. */
    private static void lastPageThenReload(RecyclerView rv) throws Exception {
        // No new dialog after scrolling to the end means no request for a further page was sent.
        int dialogs = ShadowDialog.getShownDialogs().size();
        scrollToEnd(rv);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        pullDown(rv);
        // A pull-down drops the extra rows and leaves page 1's 10 rows.
        waitForRows(rv, 10);
    }

    private static void waitForNoData(final View screen) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE;
            }
        });
    }

    /**
     * Gives five characters, * for a checked star and - otherwise; for example "***--" is a
     * three-star row.
     */
    private static String stars(View row) {
        int[] ids = {R.id.eva_item_star_img1, R.id.eva_item_star_img2, R.id.eva_item_star_img3,
                R.id.eva_item_star_img4, R.id.eva_item_star_img5};
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(imageRes(row, id) == R.mipmap.eva_star_checked ? "*" : "-");
        }
        return s.toString();
    }

    /**
     * Always goes through the My tab first, so it works from whichever tab is showing.
     */
    private static Activity myRow(MainActivity main, int rowId, Class<? extends Activity> screen) {
        tap(main.findViewById(R.id.main_tab_my));
        tap(main.findViewById(rowId));
        return openStarted(main, screen);
    }

    /** Restarts the stand-in on a copy of its data without that merchant's rows in those lists. */
    private void restartServerWithout(String merchantId, String... lists) throws Exception {
        // The data file is read relative to the working directory and must hold top-level arrays
        // named as in lists, each element with a string merchantId.
        JsonObject data = new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/server/merchant-data.json").toPath()),
                StandardCharsets.UTF_8), JsonObject.class);
        for (String name : lists) {
            JsonArray kept = new JsonArray();
            for (JsonElement e : data.getAsJsonArray(name)) {
                // Keeps only the rows of other merchants.
                if (!merchantId.equals(e.getAsJsonObject().get("merchantId").getAsString())) {
                    kept.add(e);
                }
            }
            data.add(name, kept);
        }
        // newFile throws if the file already exists, so this method can run only once per test.
        File file = folder.newFile("merchant-data.json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        restartServer(this, file);
    }

    @Test
    public void messagesTabShowsTheMessagesPageByPage() throws Exception {
        MainActivity main = logIn("zxtb1001", "123456");
        tap(main.findViewById(R.id.main_tab_msg));
        assertEquals("消息", text(main.findViewById(R.id.msg_toolbar), R.id.toolbar_title));
        RecyclerView rv = list(main.findViewById(R.id.msg_recycler_view));
        waitForRows(rv, 10);
        View first = row(rv, 0);
        assertEquals("系统通知", text(first, R.id.msg_item_title));
        assertTrue(text(first, R.id.msg_item_date).matches(DATE + "08:00"));
        assertEquals("您有一笔新订单，请及时处理（1）", text(first, R.id.msg_item_hint));
        spoiledPullUp(this, rv, false);
        scrollToEnd(rv);
        // 13 rows, that is 10 from page 1 and 3 from page 2.
        waitForRows(rv, 13);
        assertEquals("平台满减活动开始报名（13）", text(row(rv, 12), R.id.msg_item_hint));
        lastPageThenReload(rv);
        pullDownThenUp(rv, 13);
    }

    @Test
    public void myAttentionListsTheFollowersPageByPage() throws Exception {
        Activity screen = myRow(logIn("zxtb1001", "123456"), R.id.my_attention_layout, ActivityMyAttention.class);
        assertEquals("我的关注", text(screen.findViewById(R.id.attention_toolbar), R.id.toolbar_title));
        RecyclerView rv = list(screen.findViewById(R.id.attention_recycler_view));
        waitForRows(rv, 10);
        View first = row(rv, 0);
        assertEquals("陈静", text(first, R.id.attention_item_name));
        assertEquals("手机号：136****0001", text(first, R.id.attention_item_mobile));
        assertTrue(text(first, R.id.attention_item_date).matches("时间：" + DATE + "09:00"));
        spoiledPullUp(this, rv, false);
        scrollToEnd(rv);
        waitForRows(rv, 11);
        assertEquals("胡军", text(row(rv, 10), R.id.attention_item_name));
        lastPageThenReload(rv);
        spoiledPullUp(this, rv, true);
        reusedRowDropsItsAvatar(rv, R.id.attention_item_icon);
    }

    @Test
    public void myEvaluationsListTheCommentsWithTheirStars() throws Exception {
        Activity screen = myRow(logIn("zxtb1001", "123456"), R.id.my_evaluate_layout, ActivityMyEvaluate.class);
        assertEquals("我的评价", text(screen.findViewById(R.id.attention_toolbar), R.id.toolbar_title));
        RecyclerView rv = list(screen.findViewById(R.id.attention_recycler_view));
        waitForRows(rv, 10);
        View first = row(rv, 0);
        assertEquals("张伟", text(first, R.id.eva_item_name));
        assertTrue(text(first, R.id.eva_item_date).matches(DATE + "12:00"));
        assertEquals("味道很好，下次还来", text(first, R.id.eva_item_content));
        List<String> stars = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            stars.add(stars(row(rv, i)));
        }
        // The first ten ratings step down from five stars to one and then repeat.
        assertEquals("[*****, ****-, ***--, **---, *----, *****, ****-, ***--, **---, *----]", stars.toString());
        spoiledPullUp(this, rv, false);
        scrollToEnd(rv);
        waitForRows(rv, 12);
        assertEquals("非常满意", text(row(rv, 11), R.id.eva_item_content));
        assertEquals("****-", stars(row(rv, 11)));
        lastPageThenReload(rv);
        spoiledPullUp(this, rv, true);
        reusedRowDropsItsAvatar(rv, R.id.eva_item_icon);
    }

    @Test
    public void emptyListsShowTheirNoDataImages() throws Exception {
        // Messages and favourites are filtered for merchant 2001, and the test then logs in as
        // that merchant; evaluations are not filtered but are still expected to be empty.
        restartServerWithout("2001", "messages", "favourites");
        MainActivity main = logIn("zxtb2001", "abc123");
        tap(main.findViewById(R.id.main_tab_msg));
        View messages = fragmentView(main, FragmentMessage.class);
        waitForNoData(messages);
        assertEquals(View.GONE, messages.findViewById(R.id.msg_recycler_view).getVisibility());
        // Messages and evaluations share one empty image, while attention uses its own.
        assertEquals(R.mipmap.zhanwushuju_z, imageRes(messages, R.id.no_data_img));

        Activity attention = myRow(main, R.id.my_attention_layout, ActivityMyAttention.class);
        waitForNoData(attention.getWindow().getDecorView());
        assertEquals(View.GONE, attention.findViewById(R.id.attention_recycler_view).getVisibility());
        assertEquals(R.mipmap.zanwushoucang_z, imageRes(attention.getWindow().getDecorView(), R.id.no_data_img));

        Activity evaluations = myRow(main, R.id.my_evaluate_layout, ActivityMyEvaluate.class);
        waitForNoData(evaluations.getWindow().getDecorView());
        assertEquals(View.GONE, evaluations.findViewById(R.id.attention_recycler_view).getVisibility());
        assertEquals(R.mipmap.zhanwushuju_z, imageRes(evaluations.getWindow().getDecorView(), R.id.no_data_img));
    }

    @Test
    public void refusedFirstPagesShowTheEmptyImages() throws Exception {
        MainActivity main = logIn("zxtb1001", "123456");
        // The restart comes after login, so only the list requests that follow are refused.
        restartServer(this, null);
        tap(main.findViewById(R.id.main_tab_msg));
        View messages = fragmentView(main, FragmentMessage.class);
        waitForNoData(messages);
        assertEquals(R.mipmap.zhanwushuju_z, imageRes(messages, R.id.no_data_img));

        Activity attention = myRow(main, R.id.my_attention_layout, ActivityMyAttention.class);
        // The attention and evaluation screens also show a failure toast; the Messages tab is
        // checked only for its image.
        waitForToast(R.string.attention_get_fail);
        assertEquals(View.VISIBLE, attention.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(R.mipmap.zanwushoucang_z, imageRes(attention.getWindow().getDecorView(), R.id.no_data_img));

        Activity evaluations = myRow(main, R.id.my_evaluate_layout, ActivityMyEvaluate.class);
        waitForToast(R.string.my_eva_get_fail);
        assertEquals(View.VISIBLE, evaluations.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(R.mipmap.zhanwushuju_z, imageRes(evaluations.getWindow().getDecorView(), R.id.no_data_img));
    }
}
