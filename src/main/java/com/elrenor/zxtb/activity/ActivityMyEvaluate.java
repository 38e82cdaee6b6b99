/*
 * Shows the signed-in user's evaluations in a pull-to-refresh list that loads more on scroll,
 * requesting pages through EvaPresenter, which reports back through the EvaView callbacks. The
 * page field is shared between the pull listener and those callbacks: a pull refresh resets it to
 * 1, load-more increments it, and a failed later page decrements it. When the session times out, a
 * close broadcast ends this screen and any ActivityMyInfo registered for it.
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
import com.elrenor.zxtb.adapter.EvaRecyAdapter;
import com.elrenor.zxtb.bean.EvaBean;
import com.elrenor.zxtb.presenter.EvaPresenter;
import com.elrenor.zxtb.util.AppUtil;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.EvaView;
import com.elrenor.zxtb.view.BaseActivity;
import com.elrenor.zxtb.view.CustomRecyclerView;

import java.util.List;

/**
 * Lists the user's evaluations page by page. Pages start at 1. Page 1 always builds a new adapter,
 * and later pages append to it (or build it while there is none).
 */
public class ActivityMyEvaluate extends BaseActivity implements EvaView {

    @Bind(R.id.attention_recycler_view)
    CustomRecyclerView mRecyclerView;
    @Bind(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @Bind(R.id.no_data_img)
    ImageView mNoDataImg;

    private Dialog mDialog;
    private EvaPresenter evaPresenter;

    private String token;

    private int page = 1;
    /**
     * Set only from a page-1 or adapter-less response; load-more stops requesting once page equals
     * it.
     */
    private int total_page;//总页数

    private List<EvaBean.DataBean.DataListBean> mEvaList;
    private EvaRecyAdapter mAdapter;
    private EvaBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        initToolbar(R.id.attention_toolbar, R.string.my_evaluate, R.mipmap.back);

        mRecyclerView.setRefreshing(false);
        mRecyclerView.setOnPullLoadMoreListener(new PullListener());

        evaPresenter = new EvaPresenter(this);

        token = SaveValueToShared.getStringValueFromSharedPreference(this, "com.elrenor.zxts.sp_name", "token", "");

        // Offline, no request is made; showNoDataLayout acts because page is still 1, so the
        // no-network image replaces the list.
        if (AppUtil.checkNetworkState(this)) {
            evaPresenter.getEva(token, String.valueOf(page));
        } else {
            showNoDataLayout(R.mipmap.zanwuwangluo_z);
            Toast.makeText(this, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }

    @Override
    public void hideProgress() {
        // Guards against a callback arriving when showProgress never ran or the dialog was already
        // closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void getEvaSuccess(EvaBean evaBean) {
        this.dataBean = evaBean.getData();
        mEvaList = this.dataBean.getDataList();

        if (mEvaList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);

            // Page 1 replaces the whole list, so a refresh discards earlier rows; getTotal must
            // parse as an int, or parseInt throws NumberFormatException.
            if (page == 1 || mAdapter == null) {
                total_page = Integer.parseInt(this.dataBean.getTotal());
                mAdapter = new EvaRecyAdapter(this, mEvaList);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.getList().addAll(mEvaList);
                mAdapter.notifyDataSetChanged();
            }

            mRecyclerView.setPullLoadMoreCompleted();
        } else {
            // An empty later page leaves the shown rows in place, since showNoDataLayout does
            // nothing unless page is 1; only the load-more footer is stopped.
            showNoDataLayout(R.mipmap.zhanwushuju_z);
            mRecyclerView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void getEvaFail() {
        // A failed later page keeps the rows already shown, stops the footer and steps back so the
        // next pull asks for it again.
        if (page == 1) {
            showNoDataLayout(R.mipmap.zhanwushuju_z);
        } else {
            page--;
            mRecyclerView.setPullLoadMoreCompleted();
        }
        Toast.makeText(this, getResources().getString(R.string.my_eva_get_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        Toast.makeText(this, getResources().getString(R.string.login_time_out), Toast.LENGTH_SHORT).show();
        // ActivityMyInfo's CloseReceiver listens for this same action and finishes itself.
        sendBroadcast(new Intent("com.elrenor.zxts.close"));
        finish();
    }

    // 下拉刷新
    private void setRefresh() {
        // Nulling the adapter makes getEvaSuccess build a new one for page 1 even if page were not
        // reset.
        mAdapter = null;
        page = 1;
        evaPresenter.getEva(token, String.valueOf(page));
    }

    // 显示无数据
    private void showNoDataLayout(int imgId) {
        // The empty state only replaces the list for the first page, so later pages never hide
        // rows already loaded.
        if (page == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);

            mNoDataImg.setImageResource(imgId);
        }
    }

    class PullListener implements CustomRecyclerView.PullListener {

        @Override
        public void onRefresh() {
            mRecyclerView.setRefreshing(false);
            setRefresh();
        }

        @Override
        public void onLoadMore() {
            // With total_page 3: on page 2 a pull raises page to 3 and requests it; on page 3 it
            // only stops the footer.
            if (page == total_page) {
                mRecyclerView.setPullLoadMoreCompleted();
            } else {
                page = page + 1;
                evaPresenter.getEva(token, String.valueOf(page));
            }
        }
    }
}
