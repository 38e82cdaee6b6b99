/*
 * Lists the user's bound bank cards in a window without a title bar so that one can be chosen.
 * onCreate reads the token and asks GetBoundCardPresenter for the cards. showData fills the
 * recycler view through ChooseBankCardRecyAdapter, or shows the no-data layout when the list is
 * empty. getFail shows the same no-data layout plus a toast. On a timeout the screen returns a
 * result with key_close_flag set to true, and tapping the close image simply finishes.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.adapter.ChooseBankCardRecyAdapter;
import com.elrenor.zxtb.bean.BoundCardBean;
import com.elrenor.zxtb.presenter.GetBoundCardPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.BoundCardView;
import com.elrenor.zxtb.view.BaseActivity;
import com.elrenor.zxtb.view.CustomRecyclerView;

import java.util.List;

/**
 * 选择银行卡页面
 *
 */
public class ActivityChooseBankCard extends BaseActivity implements BoundCardView {
    @Bind(R.id.choose_close_img)
    ImageView mCloseImg; //关闭按钮
    @Bind(R.id.choose_recycler_view)
    CustomRecyclerView mRecyclerView;
    @Bind(R.id.no_data_img)
    ImageView mNoDataImg; //暂无银行卡图片
    @Bind(R.id.no_data_layout)
    RelativeLayout mNoDataLayout; //无数据页面的布局

    private List<BoundCardBean.DataBean.DataListBean> mBankCardList;
    private String token;
    private GetBoundCardPresenter presenter;
    private Dialog mDialog;
    private ChooseBankCardRecyAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this line
        // must stay above setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_choose_bank_card);
        mRecyclerView.setRefreshing(false);
        token = SaveValueToShared.getStringValueFromSharedPreference(ActivityChooseBankCard.this,
                "com.elrenor.zxts.sp_name", "token", "");
        presenter = new GetBoundCardPresenter(this);
        presenter.getBoundCard(token);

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
    public void showData(BoundCardBean.DataBean bean) {
        mBankCardList = bean.getDataList();
        // A list of even one card shows the list. Only an empty list falls through to the
        // placeholder.
        if (mBankCardList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            // A new adapter is built on each call, replacing any earlier list.
            mAdapter = new ChooseBankCardRecyAdapter(ActivityChooseBankCard.this, mBankCardList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            showNoDataLayout();
        }
    }

    @Override
    public void getFail() {
        showNoDataLayout();
        Toast.makeText(this, getResources().getString
                (R.string.attention_get_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        Toast.makeText(this, getResources().getString
                (R.string.login_time_out), Toast.LENGTH_SHORT).show();
        Intent in = new Intent();
        in.putExtra("key_close_flag", true);
        // Constant.WITHDRAW_CHOOSE_BANK_CARD_CODE is passed as the result code, and the close flag
        // is the only extra the caller receives.
        setResult(Constant.WITHDRAW_CHOOSE_BANK_CARD_CODE, in);
        finish();
    }

    @OnClick(R.id.choose_close_img)
    public void onClick() {
        finish();
    }

    /**
     * Shared by the empty-list path and the failure path. It hides the list, shows the placeholder
     * layout and sets its image.
     */
    private void showNoDataLayout() {
        mRecyclerView.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
        mNoDataImg.setImageResource(R.mipmap.zanwuyinhangka_z);
    }
}
