/*
 * Shows how many people the user invited directly and indirectly, then lists the direct invitees
 * page by page. onCreate asks InviteNumPresenter for the counts when the network is up, and a
 * nonzero direct count triggers InviteDirectPresenter for the current page. Pull-to-refresh and
 * load-more request further pages, with page and total_page tracking the position. No network, a
 * zero count or a failed count request shows a placeholder image instead of the list. A close
 * broadcast finishes the screen.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.adapter.InviteRecyAdapter;
import com.elrenor.zxtb.bean.InviteDirectBean;
import com.elrenor.zxtb.bean.InviteNumBean;
import com.elrenor.zxtb.presenter.InviteDirectPresenter;
import com.elrenor.zxtb.presenter.InviteNumPresenter;
import com.elrenor.zxtb.util.AppUtil;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.InviteDirectView;
import com.elrenor.zxtb.v.InviteNumView;
import com.elrenor.zxtb.view.BaseActivity;
import com.elrenor.zxtb.view.CustomRecyclerView;

import java.util.List;

/**
 * 邀请页面
 */
public class ActivityInvite extends BaseActivity implements InviteNumView, InviteDirectView {

    @Bind(R.id.invite_directly_count)
    TextView mDirectlyCountTxt;            //直接邀请的人数
    @Bind(R.id.invite_indirectly_count)
    TextView mIndirectlyCountTxt;            //间接邀请的人数
    @Bind(R.id.invite_recycler_view)
    CustomRecyclerView mRecyclerView;
    @Bind(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @Bind(R.id.no_data_img)
    ImageView mNoDataImg;

    private Dialog mDialog;
    private String token;
    private InviteDirectPresenter directPresenter;
    private InviteNumPresenter inviteNumPresenter;
    /**
     * Pages are 1-based, and only page 1 (or the first page shown) sets total_page and creates
     * the adapter.
     */
    private int page = 1;
    /**
     * Set from the total in the first page's response; load-more stops once page equals it.
     */
    private int total_page;
    /**
     * Holds the rows from the most recent response only.
     */
    private List<InviteDirectBean.DataBean.DataListBean> mList;
    private InviteNumBean.DataBean inviteNumDataBean;
    private InviteDirectBean.DataBean dataBean;
    /**
     * Null until the first page arrives, and again after setRefresh, so the next response builds a
     * new adapter.
     */
    private InviteRecyAdapter mAdapter;
    private CloseReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        initToolbar(R.id.invite_toolbar, R.string.invite_title, R.mipmap.back);

        // Starts with no refresh spinner, because the first load is triggered by the count request
        // and not by a pull.
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setOnPullLoadMoreListener(new PullListener());

        directPresenter = new InviteDirectPresenter(this);
        inviteNumPresenter = new InviteNumPresenter(this);
        token = SaveValueToShared.getStringValueFromSharedPreference(this, "com.elrenor.zxts.sp_name", "token", "");
        // Without a network nothing is requested and the no-network image is shown.
        if (AppUtil.checkNetworkState(this)) {
            inviteNumPresenter.getInviteNum(token);
        } else {
            showNoDataLayout(R.mipmap.zanwuwangluo_z);
            Toast.makeText(ActivityInvite.this, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
        }
        registerReceiver();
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
    public void getInviteNumSuccess(InviteNumBean bean) {
        inviteNumDataBean = bean.getData();
        String directInviteCount = inviteNumDataBean.getOneContact();
        mDirectlyCountTxt.setText(directInviteCount);
        mIndirectlyCountTxt.setText(inviteNumDataBean.getTwoContact());
        //如果没有邀请人数，则不去获取邀请人的数据
        if (directInviteCount.equals("0")) {
            showNoDataLayout(R.mipmap.zhanwushuju_z);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            // Requests the current page, which is 1 on the first load.
            directPresenter.getDirectInvite(token, String.valueOf(page));
        }
    }

    @Override
    public void getInviteNumFail() {
        showNoDataLayout(R.mipmap.zhanwushuju_z);
        Toast.makeText(ActivityInvite.this, getResources().getString(R.string.attention_get_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        Toast.makeText(ActivityInvite.this, getResources().getString(R.string.login_time_out), Toast.LENGTH_SHORT).show();
        sendBroadcast(new Intent("com.elrenor.zxts.close"));
        finish();
    }

    @Override
    public void getInviteDirectSuccess(InviteDirectBean bean) {
        dataBean = bean.getData();
        mList = dataBean.getDataList();
        // Page 1 replaces the adapter and reads the total page count. Later pages append to the
        // existing list, or build it when no page has come back yet.
        if (page == 1 || mAdapter == null) {
            // getTotal is parsed as the page count that onLoadMore compares against; with a total
            // of 3, load-more fetches pages 2 and 3 and then stops.
            total_page = Integer.parseInt(dataBean.getTotal());
            mAdapter = new InviteRecyAdapter(this, mList);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.getList().addAll(mList);
            mAdapter.notifyDataSetChanged();
        }
        // Clears the pull or load-more indicator both after a fresh build and after an append.
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void getInviteDirectFail() {
        Toast.makeText(ActivityInvite.this, getResources().getString(R.string.attention_get_fail), Toast.LENGTH_SHORT).show();
        // Undoes the step that onLoadMore made, so the next load-more asks for the same page
        // again; a failed page 3 leaves page at 2.
        if (page > 1) {
            page--;
        }
        mRecyclerView.setPullLoadMoreCompleted();
    }

    class PullListener implements CustomRecyclerView.PullListener {

        @Override
        public void onRefresh() {
            // Hides the pull spinner at once and reloads from page 1.
            mRecyclerView.setRefreshing(false);
            setRefresh();
        }

        @Override
        public void onLoadMore() {
            // On the last page no request is made and only the indicator is cleared; with
            // total_page 2, a load-more on page 2 stops here.
            if (page == total_page) {
                mRecyclerView.setPullLoadMoreCompleted();
            } else {
                page++;
                directPresenter.getDirectInvite(token, String.valueOf(page));
            }
        }
    }

    private void setRefresh() {
        // Dropping the adapter makes getInviteDirectSuccess build a new one rather than append to
        // the old rows.
        mAdapter = null;
        page = 1;
        directPresenter.getDirectInvite(token, String.valueOf(page));
    }

    //注册广播
    private void registerReceiver() {
        mReceiver = new CloseReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elrenor.zxts.close");
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver that onCreate registered.
        unregisterReceiver(mReceiver);
    }

    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.elrenor.zxts.close")) {
                // This receiver only finishes the screen; unlike the withdraw screen it does not
                // open login.
                ActivityInvite.this.finish();
            }
        }
    }

    /**
     * Hides the list and shows the placeholder with the given image, which onCreate chooses for
     * the no-network case and the other callers choose for no data.
     */
    private void showNoDataLayout(int imgId) {
        mRecyclerView.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
        mNoDataImg.setImageResource(imgId);
    }
}
