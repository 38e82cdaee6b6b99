/*
 * Shows the signed-in user's bound bank cards in a list, loaded through GetBoundCardPresenter with
 * the session token read from shared preferences. The presenter calls back through the
 * BoundCardView methods: showProgress and hideProgress bracket the request, showData fills the
 * adapter, getFail switches to the placeholder image, and timeOut ends the session. The load
 * repeats on every onResume, so returning to this screen fetches the list again. A receiver
 * registered in onCreate and removed in onDestroy finishes the screen when the close broadcast
 * arrives, which timeOut here and in the other screens sends.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.adapter.BankCardRecyAdapter;
import com.elrenor.zxtb.bean.BoundCardBean;
import com.elrenor.zxtb.presenter.GetBoundCardPresenter;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.BoundCardView;
import com.elrenor.zxtb.view.BaseActivity;
import com.elrenor.zxtb.view.CustomRecyclerView;

import java.util.List;

/**
 * Description : 我的绑定银行卡
 */
public class ActivityMyInfoBankCard extends BaseActivity implements BoundCardView {
    private String token;
    private Dialog mDialog;
    private BankCardRecyAdapter mAdapter;
    private List<BoundCardBean.DataBean.DataListBean> mBankCardList;

    @Bind(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @Bind(R.id.attention_recycler_view)
    CustomRecyclerView mRecyclerView;
    @Bind(R.id.no_data_img)
    ImageView mNoDataImg;

    private GetBoundCardPresenter presenter;
    private CloseReceiver mReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        initToolbar(R.id.attention_toolbar, R.string.my_info_bank_card, R.mipmap.back);
        // Read once in onCreate, so a token saved while this screen stays alive is not picked up
        // by later onResume loads.
        token = SaveValueToShared.getStringValueFromSharedPreference(this, "com.elrenor.zxts.sp_name", "token", "");
        mRecyclerView.setRefreshing(false);
        registerReceiver();
    }

    @Override
    public void showProgress() {
         // The dialog reference is replaced on each call, and hideProgress dismisses only the
         // latest one.
         mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }

    @Override
    public void hideProgress() {
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    @Override
    public void showData(BoundCardBean.DataBean bean) {
        mBankCardList = bean.getDataList();
        // Appends one empty DataListBean after the cards returned by getDataList, so the adapter
        // receives the cards plus a trailing blank entry.
        mBankCardList.add(new BoundCardBean.DataBean.DataListBean());
        if (mBankCardList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            mAdapter = new BankCardRecyAdapter(this, mBankCardList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            showNoDataLayout();
        }
    }

    @Override
    public void getFail() {
        showNoDataLayout();
        Toast.makeText(ActivityMyInfoBankCard.this, getResources().getString(R.string.attention_get_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        Toast.makeText(ActivityMyInfoBankCard.this, getResources().getString(R.string.login_time_out), Toast.LENGTH_SHORT).show();
        // Tells every screen with a CloseReceiver registered, this one included, to finish, and
        // then finishes this one directly as well.
        sendBroadcast(new Intent("com.elrenor.zxts.close"));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is built on each resume before the request; the field keeps only the
        // latest.
        presenter = new GetBoundCardPresenter(this);
        presenter.getBoundCard(token);
    }

    private void registerReceiver() {
        mReceiver = new CloseReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elrenor.zxts.close");
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    private void showNoDataLayout() {
        mRecyclerView.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
        mNoDataImg.setImageResource(R.mipmap.zhanwushuju_z);
    }

    class CloseReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("com.elrenor.zxts.close")){
                finish();
            }
        }
    }
}
