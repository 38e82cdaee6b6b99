/*
 * Shows a close or refund message chosen by order_operate_status in the starting intent, then
 * reports the button pressed as a local broadcast and finishes. Cancel sends the status with
 * status_type false. Confirm also passes on the order_operate_num string from the starting intent
 * and sets status_type true.
 */
package com.elrenor.zxtb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elrenor.zxtb.R;

/**
 * Dialog-style activity that confirms closing or refunding an order. The answer goes out as a
 * "com.order.operate" broadcast inside the app only, not as an activity result.
 */
public class IsCancelOrderDialog extends Activity implements View.OnClickListener {
    private TextView mMsgTxt, mCancelTxt, mSureTxt;
    /**
     * Set from the starting intent; it is 0 when the extra is absent, which gives the close
     * message.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the logout dialog layout, so the views keep their logout_dialog ids.
        setContentView(R.layout.dialog_log_out);

        initUI();
    }

    private void initUI() {
        mMsgTxt = (TextView) findViewById(R.id.logout_dialog_txt);
        mCancelTxt = (TextView) findViewById(R.id.logout_dialog_cancel_btn);
        mSureTxt = (TextView) findViewById(R.id.logout_dialog_sure_btn);

        type = getIntent().getIntExtra("order_operate_status", 0);
        // 0: close order, otherwise refund
        if (type == 0) {
            mMsgTxt.setText(getResources().getString(R.string.order_is_close_msg));
        } else {
            mMsgTxt.setText(getResources().getString(R.string.order_is_refund_msg));
        }

        mCancelTxt.setOnClickListener(this);
        mSureTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only receivers registered with LocalBroadcastManager for this action see the answer.
        Intent in = new Intent("com.order.operate");

        switch (v.getId()) {
            case R.id.logout_dialog_cancel_btn:
                if (type == 0) {
                    in.putExtra("order_operate_status", type);
                    in.putExtra("status_type", false);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(in);
                } else {
                    in.putExtra("order_operate_status", type);
                    in.putExtra("status_type", false);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(in);
                }

                // The dialog closes after either answer, so each launch sends at most one
                // broadcast.
                finish();
                break;

            case R.id.logout_dialog_sure_btn:
                if (type == 0) {
                    in.putExtra("order_operate_status", type);
                    // Copied as received; it is null when the starting intent carried no order
                    // number.
                    in.putExtra("order_operate_num", getIntent().getStringExtra("order_operate_num"));
                    in.putExtra("status_type", true);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(in);
                } else {
                    in.putExtra("order_operate_status", type);
                    in.putExtra("order_operate_num", getIntent().getStringExtra("order_operate_num"));
                    in.putExtra("status_type", true);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(in);
                }
                finish();
                break;
        }
    }
}
