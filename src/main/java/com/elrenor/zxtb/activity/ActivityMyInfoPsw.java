/*
 * Lets a signed-in user change their password. OnClick reads the old, new and confirm fields,
 * checks them in order and stops at the first failure with a toast. When all checks pass, it reads
 * the stored token and hands the encoded old and new passwords to a FixPswPresenter built with
 * this activity. The presenter then reports back through the MyView callbacks: progress show and
 * hide, success (which closes the screen), failure, or timeOut.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.FixPswInfo;
import com.elrenor.zxtb.presenter.FixPswPresenter;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.MD5;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.MyView;
import com.elrenor.zxtb.view.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 修改密码页面
 */
public class ActivityMyInfoPsw extends BaseActivity implements MyView {

    /**
     * These fields are package-visible because the binder in this package assigns them directly,
     * so they cannot be made private.
     */
    @Bind(R.id.reset_psw_old_edt)
    EditText mOldEdt;
    @Bind(R.id.reset_psw_new_edt)
    EditText mNewEdt;
    @Bind(R.id.reset_psw_again_edt)
    EditText mAgainEdt;
    @Bind(R.id.reset_psw_btn)
    Button mSaveBtn;

    private String old_psw = "";
    private String new_psw = "";
    private String confirm_psw = "";
    private String token;
    private Dialog mDialog;
    private FixPswPresenter presenter;

    //密码格式的正则表达式
    private Pattern pattern;
    private Matcher matcher;
    private Matcher matcherOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw);
        initToolbar(R.id.reset_psw_toolbar, R.string.reset_psw_title, R.mipmap.back);
    }

    //点击保存按钮，校验旧密码、新密码和确认密码，都符合要求就提交修改
    @OnClick({R.id.reset_psw_btn})
    public void OnClick(View v){
        // The field values are read again on every click, so the previous attempt's values never
        // carry over.
        old_psw = mOldEdt.getText().toString();
        new_psw = mNewEdt.getText().toString();
        confirm_psw = mAgainEdt.getText().toString();

        // Checks run in order: old empty, new empty, confirm empty, then mismatch. For example,
        // new "abc1234" with confirm "abc1235" shows the mismatch toast, and the format is never
        // checked.
        if(old_psw.isEmpty()){
            Toast.makeText(this, getResources().getString(R.string.my_info_old_psw_empty), Toast.LENGTH_SHORT).show();
        }else if(new_psw.isEmpty()){
            Toast.makeText(this, getResources().getString(R.string.find_next_new_psw_hint), Toast.LENGTH_SHORT).show();
        }else if(confirm_psw.isEmpty()){
            Toast.makeText(this, getResources().getString(R.string.find_next_new_psw_empty), Toast.LENGTH_SHORT).show();
        }else if(!new_psw.equals(confirm_psw)){
            Toast.makeText(this, getResources().getString(R.string.find_psw_different), Toast.LENGTH_SHORT).show();
        }else {
            // Accepts 6 to 16 ASCII letters or digits and nothing else. "abc123" passes, while
            // "abc12" (five characters) and "abc_123" (underscore) fail. A bad old password gets
            // the same format toast as a bad new one.
            String regex  = "[\\da-zA-Z]{6,16}";
            pattern = Pattern.compile(regex);
            matcherOld = pattern.matcher(old_psw);
            matcher = pattern.matcher(new_psw);
            if(matcherOld.matches() && matcher.matches()){
                // Reads the token from the shared preference file named here under the key
                // "token", falling back to the given default when it is absent.
                token = SaveValueToShared.getStringValueFromSharedPreference(ActivityMyInfoPsw.this, "com.elrenor.zxts.sp_name", "token", "");
                presenter = new FixPswPresenter(ActivityMyInfoPsw.this);
                FixPswInfo info = new FixPswInfo();
                // Only the MD5.MD5Encode results of the two passwords go into the request, never
                // the raw text.
                info.setOldPassword(MD5.MD5Encode(old_psw));
                info.setNewPassword(MD5.MD5Encode(new_psw));
                presenter.fixPsw(token,info);
            }else{
                Toast.makeText(this, getResources().getString(R.string.find_psw_new_format), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showProgress() {
        // Each call stores the newest dialog, so hideProgress dismisses that one only if it is
        // still showing.
        mDialog = DialogUtil.showWaitDialog(ActivityMyInfoPsw.this, "", false, true);
    }

    @Override
    public void hideProgress() {
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    @Override
    public void success() {
        Toast.makeText(this, getResources().getString(R.string.my_info_fix_psw_success), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void failure(String info) {
        // An empty message from the presenter gets the generic failure text, and any other message
        // is shown as is.
        if(info.isEmpty()){
            Toast.makeText(this, getResources().getString(R.string.my_info_fix_psw_fail), Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void timeOut() {
        Toast.makeText(this,getResources().getString(R.string.login_time_out), Toast.LENGTH_SHORT).show();
        // Sends a broadcast with this action so that any receiver registered for it can react to
        // the expired login before this screen finishes.
        sendBroadcast(new Intent("com.elrenor.zxts.close"));
        finish();
    }
}
