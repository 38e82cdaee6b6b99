/*
 * Builds and shows a ProgressDialog in one call and returns it, so the caller can dismiss it
 * later.
 */
package com.elrenor.zxtb.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {

    /**
     * Shows a waiting dialog with the message and returns it.
     */
    public static Dialog showWaitDialog(Context context, String msg, boolean cancelableOnTouchOutside, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        dialog.setCancelable(cancelable);
        // Shown before returning, so the caller must run on the UI thread with a live Context.
        dialog.show();
        return dialog;
    }
}
