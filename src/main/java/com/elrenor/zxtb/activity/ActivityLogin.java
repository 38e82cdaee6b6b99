/*
 * Handles sign-in by prefilling the last entered user name, checking the two fields, and handing
 * the name and an MD5 hash of the password to the presenter. The presenter reports back through
 * loginSuccess, loginFailure or timeOut. On success the login flag, the returned data and its
 * token go into shared preferences, where the list screens read the token back, and the main
 * screen opens with the data attached. The other two links open the password-recovery screen or an
 * external page in a browser.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.presenter.LoginPresenter;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.MD5;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.LoginView;
import com.elrenor.zxtb.view.BaseActivity;

/**
 * login
 */

public class ActivityLogin extends BaseActivity implements LoginView{

    @Bind(R.id.login_mobile_edt)
    EditText mMobileEdt;
    @Bind(R.id.login_psw_edt)
    EditText mPswEdt;
    @Bind(R.id.login_btn)
    Button mLoginBtn;
    @Bind(R.id.login_find_psw_txt)
    TextView mFindPswTxt;
    @Bind(R.id.login_add_user_txt)
    TextView mAddUserTxt;

    private Dialog mDialog;

    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        presenter = new LoginPresenter(this);//实例化Presenter

        String userName = SaveValueToShared.getStringValueFromSharedPreference(this,"com.elrenor.zxts.sp_name","user_name","");
        // The stored name defaults to an empty string, so nothing is prefilled before the first
        // login attempt.
        if (!userName.isEmpty()){
            mMobileEdt.setText(userName);
            // Places the cursor after the prefilled text instead of at its start.
            mMobileEdt.setSelection(userName.length());
        }
    }

    @OnClick({R.id.login_btn,R.id.login_find_psw_txt,R.id.login_add_user_txt})
    public void OnClick(View view){
        // Only the password-recovery case uses this intent; the browser case builds its own.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.login_btn:
                String userName = mMobileEdt.getText().toString().trim();
                String psw = mPswEdt.getText().toString().trim();
                // Both values are trimmed first, so input made only of spaces counts as empty.
                if (userName.isEmpty() || psw.isEmpty()){
                    Toast.makeText(this, getResources().getString(R.string.login_edt_is_null), Toast.LENGTH_SHORT).show();
                }else {
                    presenter.login(userName,MD5.MD5Encode(psw));
                    // The name is saved as soon as the request is sent, whether or not the login
                    // later succeeds, so the next launch prefills it either way.
                    SaveValueToShared.saveDataToSharedpreference(this,"com.elrenor.zxts.sp_name","user_name",userName);
                }
                break;
            case R.id.login_find_psw_txt:
                intent.setClass(this, ActivityFindPsw.class);
                startActivity(intent);
                break;
            case R.id.login_add_user_txt:
                Uri uri = Uri.parse("http://api.vendor.example/app/cooperation_shanghu.html");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 显示加载动画
     */
    @Override
    public void showProgress() {
        mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }

    /**
     * 取消加载动画
     */
    @Override
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    @Override
    public void loginSuccess(LoginBean.DataBean bean) {
        SaveValueToShared.saveDataToSharedpreference(this,"com.elrenor.zxts.sp_name","is_login", true);
        Intent intent = new Intent(ActivityLogin.this,MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);
        // The bean travels inside a Bundle under "bean", wrapped in the "login_bean" extra, so the
        // receiver must unwrap both keys.
        intent.putExtra("login_bean",bundle);
        SaveValueToShared.seveBeanByFastJson(this,"com.elrenor.zxts.sp_name","home_data",bean);
        // This token is what the list screens read back from the same preference file before each
        // request.
        SaveValueToShared.saveDataToSharedpreference(ActivityLogin.this,"com.elrenor.zxts.sp_name","token",bean.getToken());
        startActivity(intent);
        ActivityLogin.this.finish();
    }

    @Override
    public void loginFailure() {
        Toast.makeText(this, getResources().getString(R.string.login_edt_is_wrong), Toast.LENGTH_SHORT).show();
        SaveValueToShared.saveDataToSharedpreference(this,"com.elrenor.zxts.sp_name","is_login", false);
    }

    @Override
    public void timeOut() {
        Toast.makeText(this, getResources().getString(R.string.login_time_out), Toast.LENGTH_SHORT).show();
        SaveValueToShared.saveDataToSharedpreference(this,"com.elrenor.zxts.sp_name","is_login", false);
    }

}
