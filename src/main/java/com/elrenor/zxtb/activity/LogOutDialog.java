/*
 * Asks the user to confirm logging out and returns the choice to the calling activity as an
 * activity result, then finishes.
 */
package com.elrenor.zxtb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.util.Constant;

/**
 * Both buttons close the dialog after setting a result.
 */
public class LogOutDialog extends Activity implements View.OnClickListener {
    private TextView mMsgTxt, mCancelTxt, mSureTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_log_out);

        initUI();
    }

    private void initUI() {
        mMsgTxt = (TextView) findViewById(R.id.logout_dialog_txt);
        mCancelTxt = (TextView) findViewById(R.id.logout_dialog_cancel_btn);
        mSureTxt = (TextView) findViewById(R.id.logout_dialog_sure_btn);

        mCancelTxt.setOnClickListener(this);
        mSureTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The result intent carries a single boolean extra, log_out_flag.
        Intent in = new Intent();

        switch (v.getId()) {
            case R.id.logout_dialog_cancel_btn:
                in.putExtra("log_out_flag", false);
                // Both buttons use the same result code, so callers must read log_out_flag to tell
                // them apart. Leaving with Back sets no result, so the caller gets
                // RESULT_CANCELED.
                setResult(Constant.LOG_OUT_CODE, in);
                finish();
                break;

            case R.id.logout_dialog_sure_btn:
                in.putExtra("log_out_flag", true);
                setResult(Constant.LOG_OUT_CODE, in);
                finish();
                break;
        }
    }
}
