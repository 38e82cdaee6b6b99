/*
 * Binds a new phone number in two steps: the get-code button validates the number, starts a
 * countdown that locks the button, and asks GetVerifyCodePresenter to send a code; the save button
 * validates code and number and sends both with the stored token through ModifyMobilePresenter.
 * Both presenters report back through the MyView and VerifyCodeView callbacks implemented here. On
 * success the cached home data gets the new number and result Constant.MOBILE_CODE is set, so
 * ActivityMyInfoMobile, which starts this screen for a result, closes as well. The countdown is
 * cancelled in onDestroy so its callbacks stop touching the views.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.Intent;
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
import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.bean.ModifyMobileInfo;
import com.elrenor.zxtb.presenter.GetVerifyCodePresenter;
import com.elrenor.zxtb.presenter.ModifyMobilePresenter;
import com.elrenor.zxtb.util.AppUtil;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.MyView;
import com.elrenor.zxtb.v.VerifyCodeView;
import com.elrenor.zxtb.view.BaseActivity;

/**
 * Description： 设置新手机号码
 */
public class ActivityMyInfoNew extends BaseActivity implements MyView, VerifyCodeView {
    private Dialog mDialog;
    private String token;
    /**
     * Holds only the most recently started countdown; onDestroy cancels that one.
     */
    private CountDown countDown;

    @Bind(R.id.mobile_new_edt)
    EditText mMobileEdt;
    @Bind(R.id.mobile_new_code_btn)
    TextView mGetCodeBtn;
    @Bind(R.id.mobile_new_code_edt)
    EditText mVerifyCodeEdt;
    @Bind(R.id.mobile_new_btn)
    Button mSaveBtn;

    private ModifyMobilePresenter presenter;
    private GetVerifyCodePresenter getVerifyCodePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_new_mobile);
        initToolbar(R.id.mobile_new_toolbar, R.string.my_info_bind_new_mobile, R.mipmap.back);
        presenter = new ModifyMobilePresenter(this);
        getVerifyCodePresenter = new GetVerifyCodePresenter(this);
        // Read once here and reused for every save on this screen.
        token = SaveValueToShared.getStringValueFromSharedPreference(this, "com.elrenor.zxts.sp_name", "token", "");
    }

    @Override
    public void showProgress() {
        mDialog = DialogUtil.showWaitDialog(this,"", false, true);
    }

    @Override
    public void hideProgress() {
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    @Override
    public void success() {
        Toast.makeText(ActivityMyInfoNew.this, getResources().getString(R.string.mobile_binded_success), Toast.LENGTH_SHORT).show();
        LoginBean.DataBean dataBean = SaveValueToShared.getBeanByFastJson(this, "com.elrenor.zxts.sp_name", "home_data", LoginBean.DataBean.class);
        // Takes the number from the field at callback time, trimmed the same way as the value that
        // was sent.
        dataBean.setPhoneNum(mMobileEdt.getText().toString().trim());
        SaveValueToShared.seveBeanByFastJson(this, "com.elrenor.zxts.sp_name", "home_data", dataBean);
        setResult(Constant.MOBILE_CODE);
        finish();
    }

    @Override
    public void failure(String info) {
        // An empty info falls back to the fixed failure string shown briefly; otherwise the
        // presenter's text is shown for longer.
        if(info.isEmpty()){
            Toast.makeText(ActivityMyInfoNew.this, getResources().getString(R.string.mobile_binded_fail), Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(ActivityMyInfoNew.this, info, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void timeOut() {
        Toast.makeText(ActivityMyInfoNew.this, getResources().getString(R.string.login_time_out), Toast.LENGTH_SHORT).show();
        // Sets the same result as success so ActivityMyInfoMobile also finishes, alongside the
        // close broadcast to registered screens.
        setResult(Constant.MOBILE_CODE);
        sendBroadcast(new Intent("com.elrenor.zxts.close"));
        finish();
    }

    @Override
    public void getCodeSuccess() {
        Toast.makeText(ActivityMyInfoNew.this, getResources().getString(R.string.mobile_get_code_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCodeFail() {
        Toast.makeText(ActivityMyInfoNew.this, getResources().getString(R.string.mobile_get_code_fail), Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.mobile_new_code_btn, R.id.mobile_new_btn})
    public void OnClick(View view){
        // Trimmed once for both branches; the code field below is used untrimmed.
        String mobile_new = mMobileEdt.getText().toString().trim();
        switch (view.getId()){
            case R.id.mobile_new_code_btn://获取验证码
                if(mobile_new.isEmpty()){
                    Toast.makeText(ActivityMyInfoNew.this, getResources().getString(R.string.mobile_binded_new_empty), Toast.LENGTH_SHORT).show();
                }else if(!AppUtil.mobilePattern(mobile_new)){
                    Toast.makeText(ActivityMyInfoNew.this, getResources().getString(R.string.mobile_binded_new_wrong), Toast.LENGTH_SHORT).show();
                }else{
                    // The timer starts before the request and getCodeFail does not stop it, so the
                    // button stays locked for the full period even when sending fails.
                    countDown = new CountDown(Constant.AUTHCODE_LIMITS_MAX_SECOND, Constant.AUTHCODE_LIMITS_SECOND_INTERVAL);
                    countDown.start();
                    getVerifyCodePresenter.getVerifyCode(mobile_new);
                }
                break;
            case R.id.mobile_new_btn://绑定手机

                // The save branch checks the code first, so with both fields empty the code-empty
                // message is the one shown.
                String code_temp = mVerifyCodeEdt.getText().toString();
                if(code_temp.isEmpty()){
                    Toast.makeText(ActivityMyInfoNew.this, getResources().getString(R.string.mobile_verify_code_empty), Toast.LENGTH_SHORT).show();
                }else if(mobile_new.isEmpty()){
                    Toast.makeText(ActivityMyInfoNew.this, getResources().getString(R.string.mobile_binded_new_empty), Toast.LENGTH_SHORT).show();
                }else if(!AppUtil.mobilePattern(mobile_new)){
                    Toast.makeText(ActivityMyInfoNew.this, getResources().getString(R.string.mobile_binded_new_wrong), Toast.LENGTH_SHORT).show();
                }else{

                    ModifyMobileInfo info = new ModifyMobileInfo();
                    info.setPhoneNum(mobile_new);
                    info.setCheckCode(code_temp);
                    presenter.modifyMobile(token, info);
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested.
        if (countDown != null) {
            countDown.cancel();
        }
    }

    /**
     * Counts down the resend lock on the get-code button: onTick disables it and shows the whole
     * seconds left, and onFinish enables it again and restores the default label.
     */
    class CountDown extends CountDownTimer {
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mGetCodeBtn.setEnabled(false);
            // Integer division truncates: 59999 ms left shows (59), and 1500 ms shows (1).
            mGetCodeBtn.setText("(" + millisUntilFinished / 1000 + ")重新获取");
        }

        @Override
        public void onFinish() {
            mGetCodeBtn.setEnabled(true);
            mGetCodeBtn.setText(getResources().getString(R.string.find_psw_code));
        }
    }
}
