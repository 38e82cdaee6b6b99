/*
 * Shows the user's unfinished orders as a paged pull-to-refresh list and carries out close and
 * refund actions on them. Once the view exists, it reads the saved token, builds the list, refund
 * and close presenters with this fragment as their callback view, and requests page 1; results
 * arrive through the OrderView, MyView and OrderCloseView callbacks. Pull-down resets to page 1,
 * and pull-up requests the next page until total_page is reached. A local broadcast carries close
 * or refund requests to the matching presenter, whose success triggers a full reload.
 */
package com.elrenor.zxtb.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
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
import com.elrenor.zxtb.bean.OrderOperateInfo;
import com.elrenor.zxtb.presenter.OrderClosePresenter;
import com.elrenor.zxtb.presenter.OrderPresenter;
import com.elrenor.zxtb.presenter.OrderRefundPresenter;
import com.elrenor.zxtb.util.AppUtil;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.MyView;
import com.elrenor.zxtb.v.OrderCloseView;
import com.elrenor.zxtb.v.OrderView;
import com.elrenor.zxtb.view.BaseFragment;
import com.elrenor.zxtb.view.CustomRecyclerView;

import java.util.List;

/**
 * DES : 未完成订单 Fragment
 */
public class FragmentUnfinishOrder extends BaseFragment implements OrderView, MyView, OrderCloseView {

    @Bind(R.id.order_recycler_view) CustomRecyclerView mRecyclerView;
    @Bind(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @Bind(R.id.no_data_img)
    ImageView mNoDataImg;

    private Activity mThis;
    private Dialog mDialog;
    private OrderPresenter presenter;
    private OrderRefundPresenter refundPresenter;
    private OrderClosePresenter closePresenter;

    /**
     * Number of the page last requested, starting at 1; it is raised before a load-more request
     * and lowered again if that request fails.
     */
    private int page = 1;
    private OrderRecyAdapter mAdapter;
    private OrderBean.DataBean dataBean;
    private List<OrderBean.DataBean.DataListBean> mOrderList;
    private String token;

    /**
     * Taken from the first page's response and checked by onLoadMore to stop paging.
     */
    private int total_page;
    private OrderReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_order_unfinish, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mThis = getActivity();
        // 结束刷新状态
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setOnPullLoadMoreListener(new PullListener());
        
        registerReceiver();
        // The token is read once here, reused for every request and handed to the adapter.
        token = SaveValueToShared.getStringValueFromSharedPreference(mThis, "com.elrenor.zxts.sp_name", "token", "");
        presenter = new OrderPresenter(this);
        refundPresenter = new OrderRefundPresenter(this);
        closePresenter = new OrderClosePresenter(this);

        // Without a network the first page is never requested, and the empty layout shows the
        // no-network image.
        if (AppUtil.checkNetworkState(mThis)) {
            presenter.getUnFinishOrder(token, String.valueOf(page));
        } else {
            showNoDataLayout(R.mipmap.zanwuwangluo_z);
            Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
        }


    }

    private void registerReceiver() {
        mReceiver = new OrderReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.order.operate");
        // Registered with the local broadcast manager, so only broadcasts sent through it inside
        // the app arrive; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(mThis).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void showProgress() {

        // Each call assigns a new dialog, so hideProgress only dismisses the most recent one.
        mDialog = DialogUtil.showWaitDialog(mThis, "", false, true);
    }

    @Override
    public void hideProgress() {

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void closeOrderSuccess() {

        setRefresh();
        Toast.makeText(mThis, getResources().getString(R.string.order_close_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeOrderFail(String reason) {

        Toast.makeText(mThis, getResources().getString(R.string.order_close_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success() {

        setRefresh();
        Toast.makeText(mThis, getResources().getString(R.string.order_refunds_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(String msg) {
        Toast.makeText(mThis,getResources().getString(R.string.order_refunds_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getOrderSuccess(OrderBean bean) {

        dataBean = bean.getData();
        mOrderList = dataBean.getDataList();
        if (mOrderList.size() > 0){
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            // A fresh adapter is built for page 1 or after setRefresh cleared mAdapter; for
            // example, after a refund succeeds, setRefresh sets page to 1, so the reload replaces
            // the list instead of appending to it.
            if (page == 1 || mAdapter == null){
                total_page = Integer.parseInt(dataBean.getTotal());
                mAdapter = new OrderRecyAdapter(mThis, mOrderList, Constant.TYPE_UNFINISH, refundPresenter, closePresenter, token);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                // Later pages are appended to the adapter's existing list, and the whole list is
                // redrawn.
                mAdapter.getList().addAll(mOrderList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showNoDataLayout(R.mipmap.zhanwushuju_z);
        }
        // Called on every outcome so the pull or load-more indicator stops.
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void getOrderFail() {

        Toast.makeText(mThis, getResources().getString(R.string.order_get_fail), Toast.LENGTH_SHORT).show();
        if (page == 1){
            showNoDataLayout(R.mipmap.zhanwushuju_z);
        } else {
            // Undoes the increment from onLoadMore so the next pull-up asks for the same page
            // again; for example, failing on page 3 puts page back to 2.
            page -= 1;
            mRecyclerView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void timeOut() {

        // 登录超时，重新登录
        SaveValueToShared.saveDataToSharedpreference(mThis, "com.elrenor.zxts.sp_name", "is_login", false);
        Intent intent = new Intent(mThis, ActivityLogin.class);
        mThis.startActivity(intent);
        mThis.finish();
    }

    // 设置刷新数据
    private void setRefresh() {

        if (AppUtil.checkNetworkState(mThis)){
            // Clearing the adapter and the page together makes the next successful response
            // replace the list rather than append to it.
            mAdapter = null;
            page = 1;
            presenter.getUnFinishOrder(token, String.valueOf(page));
        } else {
            Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Acts only on the first page, hiding the list and showing the given image in the empty
     * layout; on later pages the current list stays visible.
     */
    private void showNoDataLayout(int id) {

        if (page == 1){
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
            mNoDataImg.setImageResource(id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the receiver registered in onViewCreated so broadcasts no longer reach this
        // fragment's presenters.
        LocalBroadcastManager.getInstance(mThis).unregisterReceiver(mReceiver);
    }

    class PullListener implements CustomRecyclerView.PullListener {
        @Override
        public void onRefresh() {
            // 结束刷新状态并重新加载第一页
            mRecyclerView.setRefreshing(false);
            setRefresh();

        }

        @Override
        public void onLoadMore() {
            // 上拉加载
            if (page == total_page){
                mRecyclerView.setPullLoadMoreCompleted();
            } else {
                if (AppUtil.checkNetworkState(mThis)){
                    // page is raised before the request so getOrderSuccess appends the result;
                    // getOrderFail lowers it again.
                    page += 1;
                    presenter.getUnFinishOrder(token, String.valueOf(page));
                } else {
                    mRecyclerView.setPullLoadMoreCompleted();
                    Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    // 退款或关闭订单广播接收器
    class OrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("com.order.operate")){
                // A missing order_operate_status extra reads as 0, which is treated as a close;
                // any other value asks for a refund.
                int type = intent.getIntExtra("order_operate_status", 0);
                boolean status = intent.getBooleanExtra("status_type",false);

                OrderOperateInfo info = new OrderOperateInfo();
                info.setOrderNum(intent.getStringExtra("order_operate_num"));

                // Broadcasts whose status_type is false or missing are ignored.
                if (status){
                   if (type == 0){
                       if (AppUtil.checkNetworkState(mThis)){
                           closePresenter.closeOrder(token, info);
                       } else {
                           Toast.makeText(mThis, mThis.getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
                       }
                   } else {
                       if (AppUtil.checkNetworkState(mThis)){
                           refundPresenter.orderRefund(token, info);
                       } else {
                           Toast.makeText(mThis, mThis.getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
                       }
                   }
                }
            }
        }
    }
}
