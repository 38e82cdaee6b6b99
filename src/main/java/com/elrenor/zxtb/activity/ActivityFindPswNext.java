/*
 * Final step of password recovery: it shows the number through StringUtil.phoneTruncated, requests
 * a verification code for it, and submits a new password for the number and shop passed in by the
 * previous screen. Requesting a code starts a CountDown that keeps the request view disabled while
 * it runs, and onDestroy cancels it. Submitting first checks the code and both password fields
 * locally. It then sends the MD5 digest of the password, with the code, number and merchant id,
 * through FindPswPresenter. On success the activity returns FIND_PSW_CODE_NEXT, which the calling
 * screens use to close themselves.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.FindPswBean;
import com.elrenor.zxtb.bean.ForgetPswInfo;
import com.elrenor.zxtb.presenter.FindPswPresenter;
import com.elrenor.zxtb.presenter.GetVerifyCodePresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.MD5;
import com.elrenor.zxtb.util.StringUtil;
import com.elrenor.zxtb.v.FindPswView;
import com.elrenor.zxtb.v.VerifyCodeView;
import com.elrenor.zxtb.view.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：重置密码
 */
public class ActivityFindPswNext extends BaseActivity implements VerifyCodeView, FindPswView {
    @Bind(R.id.find_next_psw_edt)
    EditText mNewPswEdt;//输入新密码
    @Bind(R.id.find_next_confirm_psw_edt)
    EditText mConfirmPswEdt;//输入确认密码
    @Bind(R.id.find_next_psw_mobile_txt)
    TextView mMobileTxt;//手机号
    @Bind(R.id.find_next_psw_code_btn)
    TextView mGetCodeTxt;//获取验证码
    @Bind(R.id.find_next_psw_code_edt)
    EditText mCodeEdt;//输入验证码
    @Bind(R.id.find_next_submit_btn)
    Button mSubmitBtn;//提交按钮
    private CountDown countDown;
    private String mobile, shopId;
    private GetVerifyCodePresenter getVerifyCodePresenter;
    private Matcher matcher;
    private Pattern pattern;
    private String new_psw = "", confirm_psw = "", code;
    private Dialog mDialog;
    private FindPswPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_psw_next);
        initToolbar(R.id.find_psw_next_toolbar, R.string.forget_psw, R.mipmap.back);//初始化标题
        // Both extras come from the caller's intent. shopId is the merchant id chosen on, or
        // implied by, the previous screen.
        mobile = getIntent().getStringExtra("find_psw_mobile");
        shopId = getIntent().getStringExtra("find_psw_shop_id");
        mMobileTxt.setText(StringUtil.phoneTruncated(mobile));//显示手机号
    }

    @OnClick({R.id.find_next_psw_code_btn, R.id.find_next_submit_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.find_next_psw_code_btn:
                // The countdown starts before the request is sent, so the view stays locked even
                // if the request fails. A new timer is created on each click, and only the latest
                // is kept for onDestroy to cancel.
                countDown = new CountDown(Constant.AUTHCODE_LIMITS_MAX_SECOND, Constant.AUTHCODE_LIMITS_SECOND_INTERVAL);
                countDown.start();
                getVerifyCodePresenter = new GetVerifyCodePresenter(ActivityFindPswNext.this);
                getVerifyCodePresenter.getVerifyCode(mobile);
                break;
            //提交按钮
            case R.id.find_next_submit_btn:
                new_psw = mNewPswEdt.getText().toString();
                confirm_psw = mConfirmPswEdt.getText().toString();
                code = mCodeEdt.getText().toString();
                // Checks run in this order and stop at the first failure: code, new password,
                // confirmation, equality of the two, then the format rule.
                if (code.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.mobile_verify_code_empty), Toast.LENGTH_SHORT).show();
                } else if (new_psw.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.find_next_new_psw_hint), Toast.LENGTH_SHORT).show();
                } else if (confirm_psw.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.find_next_new_psw_empty), Toast.LENGTH_SHORT).show();
                } else if (!new_psw.equals(confirm_psw)) {
                    Toast.makeText(this, getResources().getString(R.string.find_psw_different), Toast.LENGTH_SHORT).show();
                } else {
                    // Allows six to sixteen ASCII letters or digits, and matches requires the
                    // whole string to fit. For example, abc123 passes, abc12 is too short, and
                    // abc_123 contains a disallowed character.
                    String regular = "[\\da-zA-Z]{6,16}";
                    pattern = Pattern.compile(regular);
                    matcher = pattern.matcher(new_psw);
                    if (!matcher.matches()) {
                        Toast.makeText(this, getResources().getString(R.string.find_psw_new_format), Toast.LENGTH_LONG).show();
                    } else {
                        presenter = new FindPswPresenter(this);
                        ForgetPswInfo info = new ForgetPswInfo();
                        // Only the MD5 digest of the new password goes into the request; the code
                        // and number are sent as typed or received.
                        info.setNewPassword(MD5.MD5Encode(new_psw));
                        info.setCode(code);
                        info.setPhoneNum(mobile);
                        info.setMerchantId(shopId);
                        presenter.savePsw(info);
                    }
                }
                break;
        }
    }

    @Override
    public void saveSuccess(FindPswBean bean) {
        Toast.makeText(this, getResources().getString(R.string.find_psw_save_success), Toast.LENGTH_LONG).show();
        // ActivityFindPsw and ActivityFindPswBindShop check for this result code to close the
        // screens behind this one.
        setResult(Constant.FIND_PSW_CODE_NEXT);
        finish();
    }

    @Override
    public void saveFailure(String info) {
        // An empty message from the presenter falls back to a generic failure text; otherwise the
        // given text is shown as is.
        if (info.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.find_psw_save_fail), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, info, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls that would otherwise touch this
        // activity's views after it is gone.
        if (countDown != null) {
            countDown.cancel();
        }
    }

    //倒计时内部类
    class CountDown extends CountDownTimer {
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mGetCodeTxt.setEnabled(false);
            // Remaining time is shown in whole seconds by integer division, so 59500 ms left shows
            // (59).
            mGetCodeTxt.setText("(" + millisUntilFinished / 1000 + ")" + "重新获取");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the view is enabled again with its original label, allowing
            // a new code request.
            mGetCodeTxt.setEnabled(true);
            mGetCodeTxt.setText(getResources().getString(R.string.find_psw_code));
        }
    }

    @Override
    public void showProgress() {
        // Each call replaces mDialog, so hideProgress dismisses only the latest dialog.
        mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void getCodeSuccess() {
        Toast.makeText(this, getResources().getString(R.string.mobile_get_code_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCodeFail() {
        Toast.makeText(this, getResources().getString(R.string.mobile_get_code_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        Toast.makeText(this, getResources().getString(R.string.operate_time_out), Toast.LENGTH_SHORT).show();
    }
}
