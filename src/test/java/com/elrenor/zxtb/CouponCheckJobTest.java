/*
 * Tests the coupon check two ways, from the keypad screen and from a scanned picture, against the
 * test server's codes. Helpers log in on the Home tab, press grid keys by character and build QR
 * pictures; each test then waits for the verdict toast and checks what the screen keeps or does
 * afterwards.
 */
package com.elrenor.zxtb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elrenor.zxtb.activity.ActivityScan;
import com.elrenor.zxtb.activity.ActivityVerifyCoupons;
import com.elrenor.zxtb.activity.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

/** Checking a coupon: typed on the keypad of the Home verify row, or scanned from the Home scan row. */
public class CouponCheckJobTest extends ServerTestBase {

    /** Logs in through the login screen and opens the main screen it starts, on the Home tab. */
    static MainActivity logInOnHome(String name, String password) throws Exception {
        final MainActivity main = logIn(name, password);
        // The rows belong to the Home fragment, which may not be attached yet when logIn returns.
        waitUntil(new Callable<Boolean>() { // the Home tab's fragment is in
            @Override
            public Boolean call() {
                return main.findViewById(R.id.home_scan_code_layout) != null;
            }
        });
        return main;
    }

    private static ActivityVerifyCoupons keypad() throws Exception {
        return open(logInOnHome("zxtb1001", "123456"), R.id.home_verify_voucher_layout, ActivityVerifyCoupons.class);
    }

    /** Taps the keys for the digits (0-9), 'c' for cancel, '<' for backspace and '=' for confirm. */
    private static void type(ActivityVerifyCoupons screen, String keys) {
        GridView grid = (GridView) screen.findViewById(R.id.verify_gridview);
        for (char k : keys.toCharArray()) {
            if (k == '<') {
                tap(screen.findViewById(R.id.verify_edt_backspace_img));
                continue;
            }
            // Grid positions 0-8 hold keys 1-9, 9 is cancel, 10 is 0 and 11 confirm; e.g. '5'
            // gives '5' - '1' = 4.
            int p = k == 'c' ? 9 : k == '=' ? 11 : k == '0' ? 10 : k - '1';
            // Clicks through the GridView's item listener with the cell, its position, and the
            // position again as id.
            grid.performItemClick(grid.getChildAt(p), p, p);
        }
    }

    private static String field(Activity screen) {
        return ((EditText) screen.findViewById(R.id.verify_coupons_code_edt)).getText().toString();
    }

    @Test
    public void keypadChecksAValidCodeAndClearsTheField() throws Exception {
        ActivityVerifyCoupons screen = keypad();
        GridView grid = (GridView) screen.findViewById(R.id.verify_gridview);
        StringBuilder keys = new StringBuilder();
        for (int p = 0; p < 12; p++) {
            keys.append(((TextView) grid.getChildAt(p)).getText()).append(' ');
        }
        assertEquals("1 2 3 4 5 6 7 8 9 清空 0 验证 ", keys.toString());
        // a cell the grid hands back for another position shows that position's key
        View cell = grid.getAdapter().getView(0, grid.getAdapter().getView(9, null, grid), grid);
        assertEquals("1", ((TextView) cell).getText().toString());
        // The cell handed in for reuse was the cancel key's, so the colour check shows reuse
        // resets it to keypad_text as well as the text.
        assertEquals(screen.getResources().getColor(R.color.keypad_text), ((TextView) cell).getCurrentTextColor());
        // Only the first 12 digits are taken, 100000000001; the field shows them in groups of 4
        // split by tabs.
        type(screen, "1000000000011"); // a 13th digit is not taken
        assertEquals("1000\t0000\t0001", field(screen));
        type(screen, "=");
        waitForToast(R.string.verify_code_success);
        assertEquals("", field(screen));
    }

    @Test
    public void keypadEditsAndRejectsShortUsedAndUnknownCodes() throws Exception {
        ActivityVerifyCoupons screen = keypad();
        // Five digits show as 1000, a tab, then 0.
        type(screen, "10000");
        assertEquals("1000\t0", field(screen));
        type(screen, "<<");            // the second press goes back over the tab
        // From 1000, tab, 0 the first press removes the 0 and the second removes the tab with the
        // 0 before it, leaving 100.
        assertEquals("100", field(screen));
        // 100 plus eight zeros is 11 digits, one short, so only the length toast appears.
        type(screen, "00000000=");
        waitForToast(R.string.verify_code_less_of_digit);
        type(screen, "9=");            // 100000000009 was used already
        waitForToast(R.string.verify_code_fail);
        // A refused code stays in the field, unlike the cleared field after a success.
        assertEquals("1000\t0000\t0009", field(screen));
        type(screen, "c");
        assertEquals("", field(screen));
        type(screen, "20000000000=");
        waitForToast(R.string.verify_code_less_of_digit);
        type(screen, "1=");            // 200000000001 is a code of another shop
        waitForToast(R.string.verify_code_fail);
    }

    /** The Bitmap a camera app hands back in the "data" extra: a QR code of the text. */
    static Bitmap qrPicture(String text) throws Exception {
        // ZXing gives a 200 by 200 matrix of modules; each set module becomes an opaque black
        // pixel and the rest opaque white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        return b;
    }

    /** Opens the scan screen from Home and plays the camera app's part with the picture. */
    private static ActivityScan scan(Bitmap picture) throws Exception {
        ActivityScan screen = open(logInOnHome("zxtb1001", "123456"), R.id.home_scan_code_layout, ActivityScan.class);
        // Opening the scan screen starts an image capture for a result at once; the test checks
        // its action and answers it.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        return screen;
    }

    @Test
    public void scanChecksTheCodeInThePicture() throws Exception {
        final ActivityScan screen = scan(qrPicture("100000000002"));
        waitForToast(R.string.verify_code_success);
        // The scan screen closes itself after a success.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void scanSaysSoWhenThePictureHasNoCodeOrTheCodeIsUsed() throws Exception {
        // A fresh bitmap has every pixel clear, so it holds no code.
        ActivityScan screen = scan(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        waitForToast(R.string.scan_no_code);
        // The screen closes on this failure too, and the next scan logs in and opens a new one.
        assertTrue(screen.isFinishing());
        screen = scan(qrPicture("100000000009"));
        waitForToast(R.string.verify_code_fail);
        assertTrue(screen.isFinishing());
    }
}
