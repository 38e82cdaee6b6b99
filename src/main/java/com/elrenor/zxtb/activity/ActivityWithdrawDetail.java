/*
 * Shows the user's withdrawal records as a pull-to-refresh, load-more list fed by
 * WithdrawDetialPresenter. onCreate reads the stored token and, if the network is up, requests
 * page 1. Results come back through the WithdrawDetialView methods implemented here. The page
 * counter is moved by the pull listener and setRefresh before each request, and the callbacks read
 * it to choose between replacing the list, appending to it, or showing the empty layout.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.adapter.WithdrawDetailRecyAdapter;
import com.elrenor.zxtb.bean.WithdrawDetialBean;
import com.elrenor.zxtb.presenter.WithdrawDetialPresenter;
import com.elrenor.zxtb.util.AppUtil;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.WithdrawDetialView;
import com.elrenor.zxtb.view.BaseActivity;
import com.elrenor.zxtb.view.CustomRecyclerView;

import java.util.List;

/**
 * Paged list of withdrawal records. A page 1 response (or the first page shown) replaces the
 * adapter, and later pages are appended to the existing one.
 */
public class ActivityWithdrawDetail extends BaseActivity implements WithdrawDetialView {
    @Bind(R.id.attention_recycler_view)
    CustomRecyclerView mRecyclerView;
    @Bind(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @Bind(R.id.no_data_img)
    ImageView mNoDataImg;

    /**
     * Holds only the rows of the latest response; the accumulated rows live in the adapter's list.
     */
    private List<WithdrawDetialBean.DataBean.DataListBean> mDetailList;
    private WithdrawDetialBean.DataBean dataBean;
    private WithdrawDetailRecyAdapter mAdapter;
    private WithdrawDetialPresenter presenter;

    /**
     * page is the 1-based page most recently requested. total_page is set only from the first
     * page shown.
     */
    private int page = 1, total_page;
    private String token;
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        initToolbar(R.id.attention_toolbar, R.string.withdraw_detail_title, R.mipmap.back);

        mRecyclerView.setRefreshing(false);
        mRecyclerView.setOnPullLoadMoreListener(new PullListener());

        presenter = new WithdrawDetialPresenter(this);
        // Falls back to an empty string when no token is stored; every page request sends this
        // same token.
        token = SaveValueToShared.getStringValueFromSharedPreference(this, "com.elrenor.zxts.sp_name", "token", "");

        // With no network the first request is never sent, and the no-network image shows because
        // page is still 1.
        if (AppUtil.checkNetworkState(this)) {
            presenter.getWithdrawDetial(token, String.valueOf(page));
        } else {
            showNoDataLayout(R.mipmap.zanwuwangluo_z);
            Toast.makeText(this, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示dialog
     */

    @Override
    public void showProgress() {
        mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }


    /**
     * 去除dialog
     */

    @Override
    public void hideProgress() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 获取提现记录详情成功
     */

    @Override
    public void getWithdrawDetailSuccess(WithdrawDetialBean withdrawDetialBean) {
        dataBean = withdrawDetialBean.getData();
        mDetailList = dataBean.getDataList();
        // An empty later page leaves the loaded rows in place, since showNoDataLayout acts only on
        // page 1.
        if (mDetailList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            // mAdapter is null before any page has been shown and after setRefresh. Total is
            // parsed with Integer.parseInt, so a non-numeric value throws here; with a total of
            // "3", load-more stops once page reaches 3.
            if (page == 1 || mAdapter == null) {
                total_page = Integer.parseInt(dataBean.getTotal());
                mAdapter = new WithdrawDetailRecyAdapter(this, mDetailList);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                // Adds the new page to the adapter's own list and redraws.
                mAdapter.getList().addAll(mDetailList);
                mAdapter.notifyDataSetChanged();
            }
            // Both branches end the pull indicator, so the next pull can fire.
            mRecyclerView.setPullLoadMoreCompleted();
        } else {
            showNoDataLayout(R.mipmap.zhanwushuju_z);
            mRecyclerView.setPullLoadMoreCompleted();
        }
    }

    /**
     * 获取提现记录详情失败
     */

    @Override
    public void getWithdrawDetailFail() {
        // Only a page 1 failure swaps in the empty layout. Later-page failures keep the loaded
        // rows, stop the loader and step back so the next pull asks for that page again.
        if (page == 1) {
            showNoDataLayout(R.mipmap.zhanwushuju_z);
        } else {
            page--;
            mRecyclerView.setPullLoadMoreCompleted();
        }
        Toast.makeText(this, getResources().getString(R.string.withdraw_detail_get_fail), Toast.LENGTH_SHORT).show();
    }


    /**
     * token超时
     */

    @Override
    public void timeOut() {
        Toast.makeText(this, getResources().getString(R.string.login_time_out),
                Toast.LENGTH_SHORT).show();
        // The "com.elrenor.zxts.close" broadcast goes out before finish().
        sendBroadcast(new Intent("com.elrenor.zxts.close"));
        finish();
    }

    private class PullListener implements CustomRecyclerView.PullListener {

        @Override
        public void onRefresh() {
            // Clears the pull spinner at once; any wait dialog comes from showProgress instead.
            mRecyclerView.setRefreshing(false);
            setRefresh();
        }

        @Override
        public void onLoadMore() {
            // Example: total_page 3 and page 3 sends no request and only ends the loader; page 2
            // moves to 3 and requests it.
            if (page == total_page) {
                mRecyclerView.setPullLoadMoreCompleted();
            } else {
                page++;
                presenter.getWithdrawDetial(token, String.valueOf(page));
            }
        }
    }

    /**
     * 刷新，从第一页重新加载
     */

    private void setRefresh() {
        // Nulling the adapter makes the next success replace the list rather than append.
        mAdapter = null;
        page = 1;
        presenter.getWithdrawDetial(token, String.valueOf(page));
    }

    /**
     * 没有数据时的布局
     */

    private void showNoDataLayout(int resID) {
        // Later pages never hide the rows that are already loaded.
        if (page == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
            mNoDataImg.setImageResource(resID);
        }
    }
}
