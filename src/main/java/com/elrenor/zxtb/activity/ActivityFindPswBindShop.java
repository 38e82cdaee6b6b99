/*
 * Second step of password recovery, used when a number is bound to several shops. It requests the
 * bound shop list again for the mobile number passed in the intent, shows the list in a vertical
 * RecyclerView and keeps one shop selected. shopId holds the merchant id of the selected row, and
 * stateList holds one flag per row with a single true; both are rebuilt together on every
 * selection. The next button hands the number and shopId to the reset screen, and a successful
 * reset is passed back to the caller as FIND_PSW_CODE.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.adapter.BoundShopAdapter;
import com.elrenor.zxtb.bean.BoundShopBean;
import com.elrenor.zxtb.presenter.GetBoundShopPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.BoundShopView;
import com.elrenor.zxtb.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：手机号绑定多个门店如何选择门店
 */
public class ActivityFindPswBindShop extends BaseActivity implements BoundShopView {
    @Bind(R.id.bind_shop_list)
    RecyclerView mShopList;//门店列表
    @Bind(R.id.bind_shop_next_btn)
    Button mNextBtn;//下一步按钮
    private List<BoundShopBean.DataBean.DataListBean> list;
    private GetBoundShopPresenter getBoundShopPresenter;
    private BoundShopBean.DataBean dataBean;
    private String mobile, token;
    private BoundShopAdapter mAdapter;
    private Dialog mDialog;
    private List<Boolean> stateList;
    private String shopId;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_psw_bind_shop);
        initToolbar(R.id.find_psw_bind_shop_toolbar, R.string.forget_psw, R.mipmap.back);//初始化标题
        initUI();
    }

    private void initUI() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mShopList.setLayoutManager(manager);
        mobile = getIntent().getStringExtra("find_psw_mobile");
        //读取token
        token = SaveValueToShared.getStringValueFromSharedPreference(this, "com.elrenor.zxts.sp_name", "token", "");
        // The request starts as soon as the screen is created, and the adapter is only set once
        // getShopSuccess delivers the list.
        getBoundShopPresenter = new GetBoundShopPresenter(this);
        //请求手机号绑定的门店列表
        getBoundShopPresenter.getBoundShop(token, mobile);
    }

    @OnClick({R.id.bind_shop_next_btn})
    public void OnClick(View v) {
        Intent intent = new Intent(this, ActivityFindPswNext.class);
        intent.putExtra("find_psw_mobile", mobile);
        intent.putExtra("find_psw_shop_id", shopId);
        startActivityForResult(intent, Constant.FIND_PSW_CODE_NEXT);
    }

    @Override
    public void showProgress() {
        mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void getShopSuccess(BoundShopBean bean) {
        dataBean = bean.getData();
        list = dataBean.getDataList();
        // The first shop is preselected so that shopId and the checked row agree before the user
        // taps anything.
        shopId = list.get(0).getMerchantId();
        setCheckState(0);
        mAdapter = new BoundShopAdapter(this, list, stateList);
        mShopList.setAdapter(mAdapter);
        // Each tap updates shopId, rebuilds stateList, hands the new list to the adapter and
        // redraws every row, which clears the previous check mark. For example, with three shops
        // and a tap at position 2, stateList becomes false, false, true.
        mAdapter.setOnItemClickListener(new BoundShopAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                //获取选中门店的id号
                shopId = list.get(position).getMerchantId();
                setCheckState(position);
                mAdapter.setStateList(stateList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getShopFail() {

    }

    @Override
    public void timeOut() {
        Toast.makeText(this, getResources().getString(R.string.operate_time_out), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Constant.FIND_PSW_CODE_NEXT) {
            // Success from the reset screen is passed up as FIND_PSW_CODE, which ActivityFindPsw
            // also accepts, so both screens close.
            setResult(Constant.FIND_PSW_CODE);
            finish();
        }
    }

    //设置门店列表的选中状态
    private void setCheckState(int position) {
        // A fresh list is built rather than edited in place, so the adapter only sees the change
        // after setStateList. A position outside the list leaves every flag false.
        int length = list.size();
        stateList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            if (i != position) {
                stateList.add(false);
            } else {
                stateList.add(true);
            }
        }
    }
}
