/*
 * Shows a paged list of indirect invitations for the user whose mobile number arrives in the
 * intent. The data comes through a presenter that calls back into this class's view-interface
 * methods. onCreate reads the saved login token and requests page 1, and the presenter then
 * reports success, failure or session timeout. The page and total_page fields are shared between
 * the pull listener, which advances or resets them, and the success and failure callbacks, which
 * build, extend or roll back the list.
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
import com.elrenor.zxtb.adapter.InviteIndirectlyAdapter;
import com.elrenor.zxtb.bean.InviteInDirectlyBean;
import com.elrenor.zxtb.presenter.InviteIndirectlyPresenter;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.InviteIndirectlyView;
import com.elrenor.zxtb.view.BaseActivity;
import com.elrenor.zxtb.view.CustomRecyclerView;

import java.util.List;

/**
 * 间接邀请
 */

public class ActivityInviteIndirectly extends BaseActivity implements InviteIndirectlyView {

    @Bind(R.id.attention_recycler_view)
    CustomRecyclerView mRecyclerView;

    @Bind(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @Bind(R.id.no_data_img)
    ImageView mNoDataImg;

    private String token;
    private String mobile;

    /**
     * One-based index of the last page requested; advanced before each load-more request and
     * rolled back if that request fails.
     */
    private int page = 1;
    /**
     * Page count taken from the first page's response; load-more stops once page equals it.
     */
    private int total_page;

    private Dialog mDialog;
    private InviteIndirectlyPresenter indirectlyPresenter;

    private InviteIndirectlyAdapter mAdapter;
    private InviteInDirectlyBean.DataBean dataBean;
    private List<InviteInDirectlyBean.DataBean.DataListBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        initToolbar(R.id.attention_toolbar,R.string.invite_indirectly,R.mipmap.back);

        mRecyclerView.setRefreshing(false);
        mRecyclerView.setOnPullLoadMoreListener(new PullListener());
        indirectlyPresenter = new InviteIndirectlyPresenter(this);
        token = SaveValueToShared.getStringValueFromSharedPreference(this, "com.elrenor.zxts.sp_name", "token", "");
        mobile = getIntent().getStringExtra("invite_user_mobile");
        indirectlyPresenter.getInviteIndirectly(token,String.valueOf(page),mobile);
    }

    @Override
    public void showProgress() {
        mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void getInviteIndirectlySuccess(InviteInDirectlyBean bean) {
        dataBean = bean.getData();
        mList = dataBean.getDataList();
        if (mList.size()>0){
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            // A null adapter after setRefresh forces a rebuild, so a refresh replaces the list
            // instead of appending to it.
            if (page == 1 || mAdapter == null){
                total_page = Integer.parseInt(dataBean.getTotal());
                mAdapter = new InviteIndirectlyAdapter(ActivityInviteIndirectly.this, mList);
                mRecyclerView.setAdapter(mAdapter);
            }else{
                // Later pages are appended to the adapter's own list; e.g. with a total of 3,
                // pulling twice asks for pages 2 then 3, each added below the first.
                mAdapter.getList().addAll(mList);
                mAdapter.notifyDataSetChanged();
            }
            mRecyclerView.setPullLoadMoreCompleted();//加载完毕标志
        }else if (page == 1){
            showNoDataLayout();
        }else {
            // An empty later page only ends the load-more state, and page stays advanced.
            mRecyclerView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void getInviteIndirectlyFail() {
        if (page ==1){
            showNoDataLayout();
        }else {
            // Rolling back makes the next load-more ask for the same page again; e.g. a failed
            // page 2 leaves page at 1, so the next pull requests 2.
            page -= 1;
            mRecyclerView.setPullLoadMoreCompleted();
        }
        Toast.makeText(this, getResources().getString(R.string.attention_get_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        Toast.makeText(this, getResources().getString(R.string.login_time_out), Toast.LENGTH_SHORT).show();
        sendBroadcast(new Intent("com.elrenor.zxts.close"));
        finish();
    }

    /**
     * 下拉刷新
     */
    class PullListener implements CustomRecyclerView.PullListener{

        @Override
        public void onRefresh() {
            mRecyclerView.setRefreshing(false);
            setRefresh();
        }

        @Override
        public void onLoadMore() {
            // Load-more does nothing once the last page is reached; e.g. with total_page 3, the
            // first two pulls fetch pages 2 and 3 and the third only clears the loading state.
            if (page == total_page){
                mRecyclerView.setPullLoadMoreCompleted();
            }else {
                page += 1;
                indirectlyPresenter.getInviteIndirectly(token,String.valueOf(page),mobile);
            }
        }
    }

    /**
     * 刷新方法
     */
    private void setRefresh(){
        mAdapter = null;
        page = 1;
        indirectlyPresenter.getInviteIndirectly(token,String.valueOf(page),mobile);
    }

    /**
     * 显示没有数据的View
     */
    private void showNoDataLayout(){
        mRecyclerView.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
        mNoDataImg.setImageResource(R.mipmap.zhanwushuju_z);
    }
}
