/*
 * Shows one bound bank card passed in through the starting intent and lets the user delete it.
 * onCreate sets the layout and toolbar, then setData reads the card from the bundle and fills the
 * three text views. A delete click reads the stored token and asks DeleteBankCardPresenter to
 * remove that card id. The presenter answers through the MyView callbacks: showProgress and
 * hideProgress handle a wait dialog, success lowers the cached bank card count and closes the
 * screen, and failure shows a toast.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.BoundCardBean;
import com.elrenor.zxtb.bean.DeleteBoundCardInfo;
import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.presenter.DeleteBankCardPresenter;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.MyView;
import com.elrenor.zxtb.view.BaseActivity;

/**
 * 银行卡详情页面
 *
 */
public class ActivityBankCardDetial extends BaseActivity implements MyView {
    @Bind(R.id.card_detial_bank_name)
    TextView mBankNameTxt;
    @Bind(R.id.card_detial_bank_num)
    TextView mBankCardNumTxt;
    @Bind(R.id.card_detial_name)
    TextView mCardUserNameTxt;
    @Bind(R.id.card_detial_delete)
    Button mDeleteBtn;
    /**
     * Set only when the intent carries the bundle. onClick reads its card id, so the delete path
     * depends on setData having found it.
     */
    private BoundCardBean.DataBean.DataListBean dataBean; //传来的数据
    private String token;
    private DeleteBankCardPresenter presenter;
    private Dialog mDialog;
    private LoginBean.DataBean loginDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_detial);
        initToolbar(R.id.card_detial_toolbar, R.string.my_info_bank_card, R.mipmap.back);
        // Runs after setContentView so that the text views it writes into already exist.
        setData();
    }

    //数据填充
    private void setData() {
        Bundle bundletemp = getIntent().getBundleExtra("bound_card_bean");
        if (bundletemp != null) {
            dataBean = (BoundCardBean.DataBean.DataListBean) bundletemp
                    .getSerializable("bound_card_data_bean");
            mBankNameTxt.setText(dataBean.getCardBank());
            mBankCardNumTxt.setText(dataBean.getCardId());
            mCardUserNameTxt.setText(dataBean.getName());
        }
    }

    @OnClick(R.id.card_detial_delete)
    public void onClick(View view) {
        // The token is read again on each click, and an empty string is returned when none is
        // stored.
        token = SaveValueToShared.getStringValueFromSharedPreference(this,
                "com.elrenor.zxts.sp_name", "token", "");
        presenter = new DeleteBankCardPresenter(this);
        DeleteBoundCardInfo info = new DeleteBoundCardInfo();
        info.setCardId(dataBean.getCardId());
        presenter.deleteBoundBankCard(token, info);
    }

    @Override
    public void showProgress() {
        // The dialog is kept so that hideProgress can dismiss this same instance later.
        mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }

    @Override
    public void hideProgress() {
        // This check lets hideProgress be called safely before any show, or after the dialog is
        // already gone.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void success() {
        Toast.makeText(this, getResources().getString
                (R.string.bound_card_delete_success), Toast.LENGTH_SHORT).show();
        //这里需要修改本地银行卡的数量 -1
        loginDataBean = SaveValueToShared.getBeanByFastJson(ActivityBankCardDetial.this,
                "com.elrenor.zxts.sp_name", "home_data", LoginBean.DataBean.class);
        // Worked case: a cached "3" is stored back as "2". An empty string or "0" leaves the cache
        // untouched, so the count never drops below zero. A value that is not numeric makes
        // Integer.valueOf throw.
        String boundCardCount = loginDataBean.getBankCardNum();
        if (!boundCardCount.isEmpty()){
            int count_temp = Integer.valueOf(boundCardCount);
            if (count_temp > 0){
                loginDataBean.setBankCardNum(String.valueOf(count_temp - 1));
                //修改成功 将新的数据存入本地
                SaveValueToShared.seveBeanByFastJson(ActivityBankCardDetial.this,
                        "com.elrenor.zxts.sp_name", "home_data", loginDataBean);

            }
        }

        // The screen closes after every success, even when the cached count was not changed.
        finish();
    }

    @Override
    public void failure(String info) {
        Toast.makeText(this, getResources().getString
                (R.string.bound_card_delete_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {

    }
}
