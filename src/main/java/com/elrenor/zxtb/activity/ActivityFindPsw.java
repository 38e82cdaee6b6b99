/*
 * First step of password recovery: it checks the mobile number the user typed, asks
 * GetBoundShopPresenter which shops that number is bound to, and opens the next screen based on
 * how many shops come back. The number is kept in mobile_temp between the click and the
 * getShopSuccess callback, so the next screen gets the number as it was when the request was sent.
 * The stored token is read once in onCreate and sent with each request. Screens opened from here
 * report back through result codes, and either of the two expected codes closes this activity.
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
import com.elrenor.zxtb.bean.BoundShopBean;
import com.elrenor.zxtb.presenter.GetBoundShopPresenter;
import com.elrenor.zxtb.presenter.VerifyVerificationCodePresenter;
import com.elrenor.zxtb.util.AppUtil;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.BoundShopView;
import com.elrenor.zxtb.v.MyView;
import com.elrenor.zxtb.view.BaseActivity;

import java.util.List;

/**
 * 功能描述：找回密码
 */
public class ActivityFindPsw extends BaseActivity implements MyView, BoundShopView {
    @Bind(R.id.find_psw_mobile_edt)
    EditText mMobileEdt;//手机号输入框
    @Bind(R.id.find_psw_next_btn)
    Button mNextBtn;//下一步按钮
    private Dialog mDialog;
    private String mobile_temp = "", code_temp = "";
    private VerifyVerificationCodePresenter verifyVerificationCodePresenter;
    private List<BoundShopBean.DataBean.DataListBean> shopList;
    private GetBoundShopPresenter getBoundShopPresenter;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_psw);
        initToolbar(R.id.find_psw_toolbar, R.string.forget_psw, R.mipmap.back);//初始化标题
        //获取存储在SharedPreference中的token
        token = SaveValueToShared.getStringValueFromSharedPreference(ActivityFindPsw.this,
                "com.elrenor.zxts.sp_name", "token", "");
    }

    @OnClick({R.id.find_psw_next_btn})
    public void OnClick(View v) {
        switch (v.getId()) {
            //下一步按钮
            case R.id.find_psw_next_btn:
                mobile_temp = mMobileEdt.getText().toString();
                // Checks run in order: empty input first, then the format test in
                // AppUtil.mobilePattern. Only input that passes both reaches the network request.
                if (mobile_temp.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.mobile_binded_empty), Toast.LENGTH_SHORT).show();
                } else if (!AppUtil.mobilePattern(mobile_temp)) {
                    Toast.makeText(this, getResources().getString(R.string.find_psw_mobile_wrong), Toast.LENGTH_SHORT).show();
                } else {
                    //实例化获取手机绑定门店的接口
                    getBoundShopPresenter = new GetBoundShopPresenter(this);
                    getBoundShopPresenter.getBoundShop(token, mobile_temp);
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        // Each call replaces mDialog, so hideProgress can only dismiss the most recently shown
        // dialog.
        mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void success() {
    }

    @Override
    public void failure(String info) {
        // The info text is ignored and a fixed message is always shown.
        Toast.makeText(this, getResources().getString(R.string.find_psw_verify_code_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        Toast.makeText(this, getResources().getString(R.string.operate_time_out), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getShopSuccess(BoundShopBean bean) {
        shopList = bean.getData().getDataList();
        if (shopList != null && !shopList.isEmpty()) {
            // With two or more bound shops, the shop-picking screen opens and receives only the
            // number. With exactly one shop, that screen is skipped and the shop's merchant id
            // goes straight to the reset screen.
            if (shopList.size() > 1) {//手机号绑定了多个门店
                Intent intent = new Intent(this, ActivityFindPswBindShop.class);
                intent.putExtra("find_psw_mobile", mobile_temp);
                startActivityForResult(intent, Constant.FIND_PSW_CODE);
            } else {//手机号绑定一个门店
                Intent intent = new Intent(this, ActivityFindPswNext.class);
                intent.putExtra("find_psw_mobile", mobile_temp);
                intent.putExtra("find_psw_shop_id", shopList.get(0).getMerchantId());//获取第一个门店的存储id
                startActivityForResult(intent, Constant.FIND_PSW_CODE_NEXT);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.find_psw_bean_null), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getShopFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code decides here, not the request code. The reset screen returns
        // FIND_PSW_CODE_NEXT directly, and the shop-picking screen forwards that success as
        // FIND_PSW_CODE, so either path closes this screen once the password is saved.
        if (resultCode == Constant.FIND_PSW_CODE || resultCode == Constant.FIND_PSW_CODE_NEXT) {
            finish();
        }
    }
}
