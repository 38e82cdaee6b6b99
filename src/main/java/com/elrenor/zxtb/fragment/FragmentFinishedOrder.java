/*
 * Shows finished orders in a list that supports pull-to-refresh and pull-to-load-more.
 * OrderPresenter fetches each page and calls back into the OrderView methods here. onViewCreated
 * reads the saved token and asks for page 1. A pull down resets the adapter and the page, and a
 * pull up asks for page + 1 until page equals total_page. Success callbacks either build a new
 * adapter or append to the current one. A failure steps page back, and timeOut clears the login
 * flag and opens the login screen. The page field must always hold the number of the page last
 * requested, because the callbacks branch on it.
 */
package com.elrenor.zxtb.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.activity.ActivityLogin;
import com.elrenor.zxtb.adapter.OrderRecyAdapter;
import com.elrenor.zxtb.bean.OrderBean;
import com.elrenor.zxtb.presenter.OrderPresenter;
import com.elrenor.zxtb.util.AppUtil;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.OrderView;
import com.elrenor.zxtb.view.BaseFragment;
import com.elrenor.zxtb.view.CustomRecyclerView;

import java.util.List;

/**
 * Lists finished orders one page at a time. page counts from 1, and total_page is set only from the
 * first page shown.
 */
public class FragmentFinishedOrder extends BaseFragment implements OrderView {
    @Bind(R.id.order_recycler_view)
    CustomRecyclerView mRecyclerView;
    @Bind(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @Bind(R.id.no_data_img)
    ImageView mNoDataImg;

    private Activity mThis;
    private OrderRecyAdapter mAdapter;

    private OrderBean.DataBean dataBean;
    private List<OrderBean.DataBean.DataListBean> mOrderList;
    private Dialog mDialog;
    private String token;
    private OrderPresenter presenter;

    /**
     * A page-1 response, or any page while there is no adapter, builds a new adapter. Any later
     * page appends to the adapter that is already there.
     */
    private int page = 1;
    private int total_page;

    /**
     * Inflates the shared order list layout without attaching it, since the fragment system adds
     * the returned view itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_order_unfinish,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mThis = getActivity();
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setOnPullLoadMoreListener(new PullListener());

        // Reads the token from shared preferences, defaulting to an empty string. The same token
        // is reused for every later page and refresh.
        token = SaveValueToShared.getStringValueFromSharedPreference(mThis, "com.elrenor.zxts.sp_name", "token", "");
        presenter = new OrderPresenter(this);
        if (AppUtil.checkNetworkState(mThis)) {
            presenter.getFinishedOrder(token, String.valueOf(page));
        } else {
            // Shows the no-network image. page is still 1 here, so showNoDataLayout does act.
            showNoDataLayout(R.mipmap.zanwuwangluo_z);
            Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        // The presenter calls this. Each call replaces mDialog, so hideProgress can only dismiss
        // the latest dialog.
        mDialog = DialogUtil.showWaitDialog(mThis, "", false, true);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    @Override
    public void getOrderSuccess(OrderBean bean) {
        // Assumes getData() and getDataList() are not null. A null in either place throws on the
        // size check.
        dataBean = bean.getData();
        mOrderList = dataBean.getDataList();
        if (mOrderList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            if (page == 1 || mAdapter == null) {
                // The total is parsed only with the first page shown. Text that is not a number
                // throws NumberFormatException here.
                total_page = Integer.parseInt(dataBean.getTotal());
                mAdapter = new OrderRecyAdapter(mThis, mOrderList, Constant.TYPE_FINISHED);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                // Appends to the adapter's own list, built by the first page that came back.
                mAdapter.getList().addAll(mOrderList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty result changes the screen only on page 1. On a later page, the rows already
            // loaded stay visible.
            showNoDataLayout(R.mipmap.zhanwushuju_z);
        }
        // Ends the pull indicator on both the data and the empty branch.
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void getOrderFail() {
        // A failed first page shows the empty image. A failed later page stops the loading
        // indicator and steps back, so the next pull asks for it again.
        if (page == 1) {
            showNoDataLayout(R.mipmap.zhanwushuju_z);
        } else {
            page--;
            mRecyclerView.setPullLoadMoreCompleted();
        }
        Toast.makeText(mThis, getResources().getString(R.string.order_get_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        // Marks the user as logged out before opening the login screen, then finishes the host
        // activity so Back cannot return here.
        SaveValueToShared.saveDataToSharedpreference(mThis, "com.elrenor.zxts.sp_name", "is_login", false);
        Intent intent = new Intent(mThis, ActivityLogin.class);
        mThis.startActivity(intent);
        mThis.finish();
    }

    /**
     * Clearing mAdapter forces the next success to build a new adapter. Without a network, neither
     * the page nor the adapter is reset.
     */
    private void setRefresh() {
        if (AppUtil.checkNetworkState(mThis)) {
            mAdapter = null;
            page = 1;
            presenter.getFinishedOrder(token, String.valueOf(page));
        } else {
            Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only on page 1. Later pages that fail or come back empty keep the rows already shown.
     */
    private void showNoDataLayout(int imgId) {
        if (page == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
            mNoDataImg.setImageResource(imgId);
        }
    }

    /**
     * Handles both pull gestures from CustomRecyclerView and drives paging through the shared page
     * field.
     */
    class PullListener implements CustomRecyclerView.PullListener {

        @Override
        public void onRefresh() {
            // Turns the pull-down indicator off at once. The wait dialog shows progress instead.
            mRecyclerView.setRefreshing(false);
            setRefresh();
        }

        @Override
        public void onLoadMore() {
            // Stops at the last page. For example, with total_page 3, pulls made at page 1 and
            // page 2 request pages 2 and 3, and a pull at page 3 only completes the gesture.
            if (page == total_page) {
                mRecyclerView.setPullLoadMoreCompleted();
            } else {
                if (AppUtil.checkNetworkState(mThis)) {
                    // page is raised before the request so the callbacks see the page in flight.
                    // getOrderFail undoes this if the request fails.
                    page++;
                    presenter.getFinishedOrder(token, String.valueOf(page));
                } else {
                    mRecyclerView.setPullLoadMoreCompleted();
                    Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
