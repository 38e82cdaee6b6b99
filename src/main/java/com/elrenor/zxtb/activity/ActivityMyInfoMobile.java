/*
 * Asks the user to retype the currently bound phone number before allowing a change. The number
 * arrives as an intent extra and is shown through StringUtil.phoneTruncated; onClick compares the
 * typed text with it and, on an exact match, opens ActivityMyInfoNew for a result. When that
 * screen returns Constant.MOBILE_CODE, this screen closes too.
 */
package com.elrenor.zxtb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.LogcatUtil;
import com.elrenor.zxtb.util.StringUtil;
import com.elrenor.zxtb.view.BaseActivity;

/**
 * Description：验证手机号码
 */
public class ActivityMyInfoMobile extends BaseActivity {
    @Bind(R.id.mobile_txt)
    TextView mMobileTxt;
    @Bind(R.id.mobile_binded_edt)
    EditText mMobileEdt;
    @Bind(R.id.mobile_btn)
    Button mVerifyBtn;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_mobile);
        initToolbar(R.id.mobile_toolbar, R.string.my_info_verify_mobile_num, R.mipmap.back);
        initUI();
    }

    private void initUI() {
        mobile = getIntent().getStringExtra("my_info_mobile");
        mMobileTxt.setText(StringUtil.phoneTruncated(mobile));
    }

    @OnClick(R.id.mobile_btn)
    public void onClick() {
        String bindedMobile = mMobileEdt.getText().toString().trim();
        if (bindedMobile.isEmpty()) {
            Toast.makeText(ActivityMyInfoMobile.this, getResources().getString(R.string.mobile_binded_empty), Toast.LENGTH_SHORT).show();
        } else if (!bindedMobile.equals(mobile)) {
            Toast.makeText(ActivityMyInfoMobile.this, getResources().getString(R.string.mobile_binded_wrong), Toast.LENGTH_SHORT).show();
        } else {

            Intent intent = new Intent(ActivityMyInfoMobile.this, ActivityMyInfoNew.class);
            startActivityForResult(intent, Constant.MOBILE_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogcatUtil.d("ActivityMyInfoMobile ------- onActivityResult --- resultCode = " + resultCode);
        // Keyed on the result code, not the request code; ActivityMyInfoNew sets this code after a
        // successful bind and on timeout, so both paths close this screen, while a return without
        // that code leaves it open.
        if (resultCode == Constant.MOBILE_CODE) finish();
    }
}
