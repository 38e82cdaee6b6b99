/*
 * Home screen showing the shop name, balance, today's turnover and today's order count. Values
 * come first from the fragment arguments and are then refreshed through HomePresenter. initUI
 * fills the texts from the arguments and requests fresh data with the saved token. setData updates
 * the texts and merges the balance, order count and turnover into the LoginBean.DataBean stored as
 * JSON under "home_data". Clicks open scanning, coupon verification or withdrawal. Withdrawal is
 * started for a result, and a matching result code triggers another refresh. Hiding the fragment
 * cancels the request; showing it again reloads the stored shop name and asks for fresh data.
 */
package com.elrenor.zxtb.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.activity.ActivityImmediateWithdraw;
import com.elrenor.zxtb.activity.ActivityLogin;
import com.elrenor.zxtb.activity.ActivityScan;
import com.elrenor.zxtb.activity.ActivityVerifyCoupons;
import com.elrenor.zxtb.bean.HomeBean;
import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.presenter.HomePresenter;
import com.elrenor.zxtb.util.AppUtil;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.HomePageView;
import com.elrenor.zxtb.view.BaseFragment;

public class FragmentHome extends BaseFragment implements HomePageView {

    @Bind(R.id.home_nick_name_txt)
    TextView mNickNameTxt;
    @Bind(R.id.home_verify_voucher_layout)
    LinearLayout mVerifyVoucherLayout;
    @Bind(R.id.home_scan_code_layout)
    LinearLayout mScanLayout;
    @Bind(R.id.home_balance_txt)
    TextView mBalanceTxt;
    @Bind(R.id.home_today_order_quantity)
    TextView mTodayOrderNumTxt;
    @Bind(R.id.home_today_business_money)
    TextView mBusinessMoneyTxt;
    @Bind(R.id.home_immediate_withdraw)
    Button mImmediateWithdrawBtn;

    private Activity mThis;
    private Dialog mDialog;

    private String token;
    private HomePresenter presenter;
    private LoginBean.DataBean dataBean;
    private String cardNum;

    /**
     * Inflates fragment_home without attaching it. The fragment system adds the returned view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_home,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mThis must be set before initUI, which uses it for preferences, the network check and
        // toasts.
        mThis = getActivity();
        presenter = new HomePresenter(this);
        initUI();
    }

    private void initUI(){
        // The arguments must exist and carry home_balance and home_turnover. A missing key gives
        // null, and isEmpty then throws.
        Bundle bundle = getArguments();
        Log.e("smile", "FragmentHome  -------- bundle = " + bundle);
        String balance_temp = bundle.getString("home_balance");
        // Only an empty string or exactly "0" becomes "0.00". Other text, such as "0.0" or "12.5",
        // is shown as given.
        if (balance_temp.isEmpty() || balance_temp.equals("0")){
            mBalanceTxt.setText("0.00");
        }else{
            mBalanceTxt.setText(balance_temp);
        }
        String businessMoney = bundle.getString("home_turnover");
        if (businessMoney.isEmpty() || businessMoney.equals("0")) {
            mBusinessMoneyTxt.setText("0.00");
        } else {
            mBusinessMoneyTxt.setText(businessMoney);
        }
        mNickNameTxt.setText(bundle.getString("home_nickname"));
        // The order count gets the 份 suffix here and in setData.
        mTodayOrderNumTxt.setText(bundle.getString("home_order") + "份");
        // Kept as a fallback card number for withdrawal, used until dataBean is loaded.
        cardNum = bundle.getString("key_card_num");

        token = SaveValueToShared.getStringValueFromSharedPreference(mThis, "com.elrenor.zxts.sp_name", "token", "");
        if (AppUtil.checkNetworkState(mThis)) {
            presenter.getData(token);
        } else {
            Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The nickname text is bound to this handler but matches no case, so a click on it builds an
     * Intent that is never used.
     */
    @OnClick(value = {R.id.home_nick_name_txt, R.id.home_scan_code_layout, R.id.home_verify_voucher_layout, R.id.home_immediate_withdraw})
    public void OnClick(View view){
        Intent in = new Intent();
        switch (view.getId()){
            case R.id.home_scan_code_layout:
                in.setClass(mThis,ActivityScan.class);
                startActivity(in);
                break;
            case R.id.home_verify_voucher_layout:
                in.setClass(mThis,ActivityVerifyCoupons.class);
                startActivity(in);
                break;
            case R.id.home_immediate_withdraw:
                in.setClass(mThis,ActivityImmediateWithdraw.class);
                // Passes the balance as displayed, so an empty or zero balance arrives as "0.00".
                in.putExtra("key_balance",mBalanceTxt.getText().toString().trim());
                // Prefers the card number from the stored bean once setData or onHiddenChanged has
                // loaded it.
                if (dataBean != null) {
                    in.putExtra("key_card_num", dataBean.getBankCardNum());
                } else {
                    in.putExtra("key_card_num", cardNum);
                }
                // The request code is the same constant that onActivityResult compares against the
                // result code.
                startActivityForResult(in,Constant.WITHDRAW_IMMEDIATELY_CODE);
                break;
        }
    }

    @Override
    public void showProgress() {
        mDialog = DialogUtil.showWaitDialog(mThis, "", false, true);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    @Override
    public void setData(HomeBean.DataBean bean) {
        String balance = bean.getBalance();
        String business = bean.getTurnover();
        // Applies the same empty-or-"0" rule as initUI. For example, "0" shows as "0.00" and "35"
        // shows as "35".
        if (balance.isEmpty() || balance.equals("0")) {
            mBalanceTxt.setText("0.00");
        } else {
            mBalanceTxt.setText(bean.getBalance());
        }
        if (business.isEmpty() || business.equals("0")) {
            mBusinessMoneyTxt.setText("0.00");
        } else {
            mBusinessMoneyTxt.setText(business);
        }
        // The order count gets the same 份 suffix as in initUI.
        mTodayOrderNumTxt.setText(bean.getOrder() + "份");

        // The stored bean is used without a null check, so a null return throws on the next line.
        dataBean = SaveValueToShared.getBeanByFastJson(mThis, "com.elrenor.zxts.sp_name", "home_data", LoginBean.DataBean.class);
        dataBean.setBalance(bean.getBalance());
        dataBean.setOrder(bean.getOrder());
        dataBean.setTurnover(bean.getTurnover());
        // Writes the merged bean back. Later reads, such as a withdrawal click or onHiddenChanged,
        // then see the new figures, while all other stored fields are kept.
        SaveValueToShared.seveBeanByFastJson(mThis, "com.elrenor.zxts.sp_name", "home_data", dataBean);
    }

    @Override
    public void timeOut() {
        // Marks the user as logged out, then opens the login screen and finishes the host
        // activity.
        SaveValueToShared.saveDataToSharedpreference(mThis, "com.elrenor.zxts.sp_name", "is_login", false);
        Intent intent = new Intent(mThis, ActivityLogin.class);
        mThis.startActivity(intent);
        mThis.finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding cancels the pending request only when a network is present. Otherwise it just
        // shows a toast.
        if (hidden) {
            if (AppUtil.checkNetworkState(mThis)) {
                presenter.cancelGetData();
            } else {
                Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reloads the stored bean on show so the nickname reflects any saved change to the
            // shop name.
            dataBean = SaveValueToShared.getBeanByFastJson(mThis, "com.elrenor.zxts.sp_name", "home_data", LoginBean.DataBean.class);
            mNickNameTxt.setText(dataBean.getShopName());
            if (AppUtil.checkNetworkState(mThis)) {
                presenter.getData(token);
            } else {
                Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests resultCode, not requestCode, so the withdraw screen must finish with
        // WITHDRAW_IMMEDIATELY_CODE as its result for a refresh to happen.
        if (resultCode == Constant.WITHDRAW_IMMEDIATELY_CODE) {
            presenter.getData(token);
        }
    }
}
