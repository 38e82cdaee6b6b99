/*
 * Stateless helpers shared by the screens. They check the network, read the app version and test a
 * mobile number, then fetch an image over HTTP and crop a bitmap into rounded corners or a centred
 * circle. The bitmap methods leave their input untouched and return a new ARGB_8888 bitmap, whose
 * transparent areas form the cut-out shape.
 */
package com.elrenor.zxtb.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

public class AppUtil {

    /**
     * Whether a network connection is up.
     */
    public static boolean checkNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network, for example in flight mode, and the check then
        // returns false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The versionName of the manifest, or "" when it can't be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            // Asks PackageManager for this app's own package, so NameNotFoundException is not
            // expected in practice.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3-9.
     */
    public static boolean mobilePattern(String mobile) {
        // For example, "13000000000" matches, "12000000000" fails on the second digit and a
        // 10-digit string fails on length.
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * Downloads an image; null when it can't be had. Call it off the main thread.
     */
    public static Bitmap returnBitMap(String url) {
        try {
            // Blocking network I/O; on the main thread Android throws
            // NetworkOnMainThreadException, which the catch below turns into a logged null.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null when the bytes are not an image, so callers get null in
            // that case too.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            LogcatUtil.e("AppUtil returnBitMap " + e);
            return null;
        }
    }

    /**
     * The bitmap with its corners rounded to the given radius.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // ARGB_8888 keeps an alpha channel, so the cut-off corners can be transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // The rounded rectangle is drawn first as a mask. With SRC_IN, the bitmap drawn next keeps
        // only the pixels where that mask is opaque.
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * The largest centred circle of the bitmap.
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // The shorter side sets the circle's size; a 200 x 100 bitmap gives a 100 x 100 output.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Centres the square crop: for 200 x 100 this gives left 50 and top 0, so the source
        // rectangle is (50, 0, 150, 100).
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
