/*
 * Drives the promote row of the My tab under Robolectric: logs in through
 * CouponCheckJobTest.logInOnHome, waits for the shop's avatar and opens ActivityMyPromote. The QR
 * code is compared pixel by pixel with a zxing encoding of INVITE_URL, and each share is checked
 * through the ShareParams that ShareSDK's platform last received. The direct and indirect invite
 * lists are paged with OrdersTabTest's helpers. The main field is set by promote and read by the
 * first test, so promote must run before main is used. ActivityMyFunds is opened on its own,
 * without logging in.
 */
package com.elrenor.zxtb;

import static com.elrenor.zxtb.CouponCheckJobTest.logInOnHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.elrenor.zxtb.activity.ActivityInvite;
import com.elrenor.zxtb.activity.ActivityInviteIndirectly;
import com.elrenor.zxtb.activity.ActivityMyFunds;
import com.elrenor.zxtb.activity.ActivityMyPromote;
import com.elrenor.zxtb.activity.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Hashtable;
import java.util.concurrent.Callable;

/** The My tab's promote row: the invite QR code, sharing it, the invites behind it; and my funds. */
public class PromoteInviteJobTest extends ServerTestBase {

    /**
     * The code and every share must carry this URL; its inviteId value is also the code the screen
     * shows as text.
     */
    private static final String INVITE_URL = "http://203.0.113.10:8080/umerchant/zxt-app/extend.html?inviteId=ZX1001";

    private static Bitmap bitmapOf(ImageView view) {
        // Gives null when the drawable is not a BitmapDrawable, such as a resource image.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private MainActivity main;

    /** Logs in, goes to the My tab, waits for the shop's picture and taps the promote row. */
    private ActivityMyPromote promote(String name, String password) throws Exception {
        main = logInOnHome(name, password);
        tap(main.findViewById(R.id.main_tab_my));
        final ImageView icon = (ImageView) main.findViewById(R.id.my_icon);
        // The promote icon is later compared with a thumbnail of this avatar. Opening the screen
        // while the avatar is still R.mipmap.logo would compare it against the default image.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(icon.getDrawable()).getCreatedFromResId() != R.mipmap.logo;
            }
        });
        return open(main, R.id.my_promote_layout, ActivityMyPromote.class);
    }

    @Test
    public void promoteShowsIconNameInviteCodeAndItsQrCode() throws Exception {
        ActivityMyPromote screen = promote("zxtb1001", "123456");
        Bitmap icon = bitmapOf((ImageView) screen.findViewById(R.id.promote_icon));
        ImageView mine = (ImageView) main.findViewById(R.id.my_icon);   // the avatar, cut to its icon's size
        // The promote icon must match, pixel for pixel, ThumbnailUtils.extractThumbnail of the My
        // tab's avatar bitmap at that avatar view's width and height.
        assertTrue(icon.sameAs(ThumbnailUtils.extractThumbnail(bitmapOf(mine), mine.getWidth(), mine.getHeight())));
        assertEquals(mine.getWidth(), icon.getWidth());
        assertEquals("老街小馆", text(screen, R.id.promote_name_txt));
        assertEquals("邀请码：ZX1001", text(screen, R.id.qrcode_invitation_txt));
        Bitmap qr = bitmapOf((ImageView) screen.findViewById(R.id.promote_qrcode_img));
        assertEquals(400, qr.getWidth());
        assertEquals(400, qr.getHeight());
        Hashtable<EncodeHintType, String> utf8 = new Hashtable<>();
        utf8.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // The reference is encoded with the same text, size and UTF-8 character set, so each of
        // its modules falls on the same pixels as in the screen's code.
        BitMatrix code = new QRCodeWriter().encode(INVITE_URL, BarcodeFormat.QR_CODE, 400, 400, utf8);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // This skips the 101 by 101 square centred on (200, 200). For example, (149, 200)
                // is checked and (150, 200) is skipped. Every other pixel must be opaque black for
                // a set module and opaque white otherwise.
                if (Math.abs(x - 200) > 50 || Math.abs(y - 200) > 50) { // all but the logo's square
                    assertEquals(code.get(x, y) ? 0xff000000 : 0xffffffff, qr.getPixel(x, y));
                }
            }
        }
        Bitmap logo = BitmapFactory.decodeResource(screen.getResources(), R.mipmap.logo);
        // The centre of the code must equal the logo bitmap's pixel at (48, 48).
        assertEquals(logo.getPixel(48, 48), qr.getPixel(200, 200));
    }

    /** Shows the share sheet and taps the platform at that position. */
    private static Dialog share(ActivityMyPromote screen, int position, String platform) {
        tap(screen.findViewById(R.id.promote_share_btn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        GridView grid = (GridView) sheet.findViewById(R.id.share_gridview);
        Platform.ShareParams before = ShareSDK.getPlatform(platform).getLastShared();
        // The position is passed as both position and id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // The comparison is by identity: a new ShareParams object shows that the tap sent a share
        // to that platform.
        assertNotSame(before, ShareSDK.getPlatform(platform).getLastShared());
        return sheet;
    }

    @Test
    public void shareSheetSharesTheInviteUrlOnEachPlatform() throws Exception {
        ActivityMyPromote screen = promote("zxtb1001", "123456");
        tap(screen.findViewById(R.id.promote_share_btn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) sheet.findViewById(R.id.share_gridview);
        // The sheet has three cells, whose names and icons follow R.array.share_platform and the
        // icons array, in order.
        assertEquals(3, grid.getChildCount());
        int[] icons = {R.mipmap.weixin, R.mipmap.pengyouquan, R.mipmap.qq};
        String[] names = screen.getResources().getStringArray(R.array.share_platform);
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(grid.getChildAt(i), R.id.tv_share));
            ImageView image = (ImageView) grid.getChildAt(i).findViewById(R.id.iv_share);
            assertEquals(icons[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        tap(sheet.findViewById(R.id.share_cancel));
        assertFalse(sheet.isShowing());

        String title = screen.getString(R.string.qrcode_share_title);
        String[] platforms = {"Wechat", "WechatMoments", "QQ"};
        for (int i = 0; i < 3; i++) {
            sheet = share(screen, i, platforms[i]);
            waitForToast(R.string.qrcode_share_success);
            assertFalse(sheet.isShowing());
            Platform.ShareParams sent = ShareSDK.getPlatform(platforms[i]).getLastShared();
            assertEquals(title, sent.get("title"));
            // The first two platforms get the URL under "url" and the third under "titleUrl".
            assertEquals(INVITE_URL, sent.get(i < 2 ? "url" : "titleUrl"));
        }
        File logo = new File(Environment.getExternalStorageDirectory(), "ZXTS/logo.png");
        // The third platform shares the logo as a file on external storage, which must have been
        // written and not be empty.
        assertEquals(logo.getPath(), ShareSDK.getPlatform("QQ").getLastShared().get("imagePath"));
        assertTrue(logo.length() > 0);
    }

    /**
     * Waits for the list's first page, scrolls to its end (a failed page 2 is asked for again) and
     * waits until it holds all rows.
     */
    private RecyclerView loadAll(Activity screen, int id, int rows) throws Exception {
        RecyclerView list = list(screen.findViewById(id));
        // The first page holds 10 rows. spoiledPullUp then fails page 2 once and leaves the list
        // at its top, so this scrollBy reaches the end again and asks for the page a second time.
        waitForRows(list, 10);
        OrdersTabTest.spoiledPullUp(this, list, false);
        list.scrollBy(0, 100000);
        waitForRows(list, rows);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Unlike OrdersTabTest.row, this measures and lays the list out at a fixed 480 by 800
        // instead of idling the main looper, so the holder at that position exists.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void invitesListDirectInviteesPagedAndOpenTheirOwnInvitees() throws Exception {
        ActivityMyPromote promote = promote("zxtb1001", "123456");
        final ActivityInvite invite = open(promote, R.id.toolbar_right_img, ActivityInvite.class);
        // 11 rows means a full page of 10 plus 1 on page 2.
        RecyclerView list = loadAll(invite, R.id.invite_recycler_view, 11);
        assertEquals("11", text(invite, R.id.invite_directly_count));
        assertEquals("14", text(invite, R.id.invite_indirectly_count));
        View first = row(list, 0);
        assertEquals("李娜", text(first, R.id.invite_item_name));
        assertEquals("手机号：137****0001", text(first, R.id.invite_item_phone));
        assertTrue(text(first, R.id.invite_item_date).endsWith(" 10:00"));
        assertEquals("邀请12人", text(first, R.id.invite_item_btn));
        assertEquals("马超", text(row(list, 10), R.id.invite_item_name));
        OrdersTabTest.pullDownThenUp(list, 11);
        OrdersTabTest.reusedRowDropsItsAvatar(list, R.id.invite_item_img);

        tap(row(list, 0).findViewById(R.id.invite_item_btn));
        ActivityInviteIndirectly indirect = openStarted(invite, ActivityInviteIndirectly.class);
        assertEquals("间接邀请", text(indirect, R.id.toolbar_title));
        RecyclerView theirs = loadAll(indirect, R.id.attention_recycler_view, 12);
        View person = row(theirs, 11);
        assertEquals("张伟的朋友", text(person, R.id.invite_item_name));
        assertEquals("手机号：137****0012", text(person, R.id.invite_item_phone));
        // Rows of the indirect list hide their button, so the chain stops after one level.
        assertEquals(View.GONE, person.findViewById(R.id.invite_item_btn).getVisibility());
        OrdersTabTest.pullDown(theirs);
        waitForRows(theirs, 10);
        // An empty answer to page 2 keeps the 10 rows that the pull-down left.
        OrdersTabTest.spoiledPullUp(this, theirs, true);
        OrdersTabTest.reusedRowDropsItsAvatar(theirs, R.id.invite_item_img);
    }

    @Test
    public void invitesShowNoDataForACountOfZeroOrARefusedList() throws Exception {
        ActivityMyPromote promote = promote("zxtb2001", "abc123");
        final ActivityInvite invite = open(promote, R.id.toolbar_right_img, ActivityInvite.class);
        // This account has no invitees, so the empty image must appear and the list must stay
        // hidden.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return invite.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("0", text(invite, R.id.invite_directly_count));
        assertEquals(View.GONE, invite.findViewById(R.id.invite_recycler_view).getVisibility());
        ImageView image = (ImageView) invite.findViewById(R.id.no_data_img);
        assertEquals(R.mipmap.zhanwushuju_z, shadowOf(image.getDrawable()).getCreatedFromResId());

        // the server refuses the invitees of someone this shop did not invite
        Intent theirs = new Intent(invite, ActivityInviteIndirectly.class).putExtra("invite_user_mobile", "13700000001");
        ActivityInviteIndirectly indirect = Robolectric.buildActivity(ActivityInviteIndirectly.class, theirs).setup().get();
        waitForToast(R.string.attention_get_fail);
        assertEquals(View.VISIBLE, indirect.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(View.GONE, indirect.findViewById(R.id.attention_recycler_view).getVisibility());
    }

    @Test
    public void myFundsOpensWithTitleAndButtonsAndWithdrawOnlyLogs() throws Exception {
        ActivityMyFunds funds = Robolectric.buildActivity(ActivityMyFunds.class).setup().get();
        assertEquals("我的资金", text(funds, R.id.toolbar_title));
        assertEquals("充值", text(funds, R.id.funds_top_up_btn));
        assertEquals("提现", text(funds, R.id.funds_withdraw_btn));
        tap(funds.findViewById(R.id.funds_withdraw_btn));
        // The withdraw tap must start no activity and must not close the screen.
        assertNull(shadowOf(funds).getNextStartedActivity());
        assertFalse(funds.isFinishing());
    }
}
