/*
 * Checks a coupon read from a photo. onCreate opens the camera app at once, and onActivityResult
 * takes the thumbnail it hands back. decode pulls QR text from the pixels, and that text goes with
 * the stored token to CheckTicketPresenter. The presenter answers through the MyView callbacks,
 * each of which shows a toast and closes the screen. Every path, including a cancelled shot, ends
 * in finish.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.CheckTicketInfo;
import com.elrenor.zxtb.presenter.CheckTicketPresenter;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.MyView;
import com.elrenor.zxtb.view.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Checks a coupon from its QR code: the camera app takes the picture, zxing reads the code in it,
 * and the code is checked as ActivityVerifyCoupons checks a typed one.
 */
public class ActivityScan extends BaseActivity implements MyView {
    /**
     * Request code that ties the camera result back to this screen in onActivityResult.
     */
    private static final int TAKE_PICTURE_CODE = 1;

    private CheckTicketPresenter checkTicketPresenter;
    /**
     * The wait dialog made by showProgress, kept so hideProgress can dismiss it; null until the
     * first request.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkTicketPresenter = new CheckTicketPresenter(this);
        // Runs on every onCreate, so a recreated activity opens the camera again.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored and leave the screen open.
        if (requestCode != TAKE_PICTURE_CODE) {
            return;
        }
        // Without EXTRA_OUTPUT the camera app returns only a thumbnail Bitmap under the "data"
        // extra. A cancelled shot, a null intent or a missing extra all give null here, and the
        // screen then closes without a message.
        Bitmap picture = resultCode == RESULT_OK && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (picture == null) {
            finish();
            return;
        }
        String code = decode(picture);
        // A picture with no readable code ends the screen with a toast, and no request is made.
        if (code == null) {
            Toast.makeText(this, getResources().getString(R.string.scan_no_code), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // The stored token, or "" when none has been saved; the empty default is passed on as
            // it is.
            String token = SaveValueToShared.getStringValueFromSharedPreference(this, "com.elrenor.zxts.sp_name", "token", "");
            CheckTicketInfo checkTicketInfo = new CheckTicketInfo();
            checkTicketInfo.setCode(code);
            // The outcome comes back later through success, failure or timeOut, and all three
            // close the screen.
            checkTicketPresenter.checkTicket(token, checkTicketInfo);
        }
    }

    /**
     * The text of the QR code in the picture, or null when none can be read.
     */
    private static String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // One int per pixel in row-major order. The stride passed to getPixels equals the width,
        // so rows are packed with no gap; for example, a 160 x 120 thumbnail gives 19200 entries.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns the luminance into black and white using local thresholds
            // before QRCodeReader searches for a code.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            // Every failure, such as no code found or a checksum error, becomes null, so the
            // caller needs one check.
            return null;
        }
    }

    @Override
    public void showProgress() {
        // The dialog has no message. The back key can cancel it, but touching outside cannot.
        mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }

    @Override
    public void hideProgress() {
        // Covers hideProgress arriving before any showProgress or after the back key has closed
        // the dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void success() {
        Toast.makeText(this, getResources().getString(R.string.verify_code_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void failure(String info) {
        // The info text is not shown, so every failure gives the same toast.
        Toast.makeText(this, getResources().getString(R.string.verify_code_fail), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void timeOut() {
        Toast.makeText(this, getResources().getString(R.string.login_time_out), Toast.LENGTH_SHORT).show();
        // Unlike failure, a time-out also sends the close broadcast before this screen finishes.
        sendBroadcast(new Intent("com.elrenor.zxts.close"));
        finish();
    }
}
