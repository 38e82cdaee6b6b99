/*
 * Loads messages page by page through MessagePresenter into a pull-to-refresh list, and falls back
 * to an empty-state image when page 1 has nothing to show or there is no network. The MessageView
 * callbacks and the pull listener share the page counter, the page total and the adapter:
 * load-more raises the page before it asks, a failure lowers it again, and refresh resets it to 1.
 * A time-out sends the user to the login screen.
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
import com.elrenor.zxtb.adapter.MessageAdapter;
import com.elrenor.zxtb.bean.MessageBean;
import com.elrenor.zxtb.presenter.MessagePresenter;
import com.elrenor.zxtb.util.AppUtil;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.MessageView;
import com.elrenor.zxtb.view.BaseFragment;
import com.elrenor.zxtb.view.CustomRecyclerView;

import java.util.List;

/**
 * Paged message list. The first page shown builds a fresh adapter and reads the page count; later
 * pages append to the existing adapter.
 */
public class FragmentMessage extends BaseFragment implements MessageView {

    @Bind(R.id.msg_recycler_view)
    CustomRecyclerView mRecyclerView;
    @Bind(R.id.no_data_layout)
    RelativeLayout mNoDataLayout;
    @Bind(R.id.no_data_img)
    ImageView mNoDataImg;
    private Activity mThis;
    /**
     * The 1-based number of the last page requested. It is sent to the presenter as a string, and
     * the callbacks use it to choose between replacing the list and extending it.
     */
    private int page = 1;
    private String token;
    private Dialog mDialog;
    private MessagePresenter presenter;
    private List<MessageBean.DataBean.DataListBean> mMsgList;
    private MessageAdapter mAdapter;
    private MessageBean.DataBean dataBean;
    /**
     * Page count parsed from the reply that built the adapter. It stays 0 until then, and
     * onLoadMore stops asking once page reaches it.
     */
    private int total_page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mThis = getActivity();
        initToolbar(R.id.msg_toolbar, R.string.msg);
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setOnPullLoadMoreListener(new PullListener());
        // Defaults to an empty string when nothing is stored, and is reused for every later page
        // request.
        token = SaveValueToShared.getStringValueFromSharedPreference(mThis, "com.elrenor.zxts.sp_name", "token", "");
        presenter = new MessagePresenter(this);
        if (AppUtil.checkNetworkState(mThis)) {
            presenter.getMessage(token, String.valueOf(page));
        } else {
            showNoDataLayout(R.mipmap.zanwuwangluo_z);
            Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        mDialog = DialogUtil.showWaitDialog(mThis, "", false, true);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void getMsgSuccess(MessageBean bean) {
        dataBean = bean.getData();
        mMsgList = dataBean.getDataList();
        if (mMsgList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            // Only the first page shown replaces the adapter and reads total. Later pages append
            // to it.
            if (page == 1 || mAdapter == null) {
                // Throws NumberFormatException if total is not a plain decimal integer. A total of
                // "3" lets pages 2 and 3 be pulled before loading stops.
                total_page = Integer.parseInt(dataBean.getTotal());
                mAdapter = new MessageAdapter(mThis, mMsgList);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.getList().addAll(mMsgList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty reply only changes the screen on page 1. On a later page the rows stay and
            // page keeps its raised value.
            showNoDataLayout(R.mipmap.zhanwushuju_z);
        }
        mRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void getMsgFail() {
        // A failed first page shows the empty view. A failed later page stops the loading
        // indicator, keeps the rows already shown and steps back so the next pull asks again.
        if (page == 1) {
            showNoDataLayout(R.mipmap.zhanwushuju_z);
        } else {
            page--;
            mRecyclerView.setPullLoadMoreCompleted();
        }
    }

    @Override
    public void timeOut() {
        // Stores is_login as false, then opens the login screen and finishes the host activity,
        // not just this fragment.
        SaveValueToShared.saveDataToSharedpreference(mThis, "com.elrenor.zxts.sp_name", "is_login", false);
        Intent intent = new Intent(mThis, ActivityLogin.class);
        mThis.startActivity(intent);
        mThis.finish();
    }

    class PullListener implements CustomRecyclerView.PullListener {
        @Override
        public void onRefresh() {
            // Stops the refresh spinner at once; the reload reports back through getMsgSuccess or
            // getMsgFail.
            mRecyclerView.setRefreshing(false);
            setRefresh();
        }

        @Override
        public void onLoadMore() {
            // With total_page 3 and page at 3 the last page is already shown, so only the loading
            // indicator is stopped.
            if (page == total_page) {
                mRecyclerView.setPullLoadMoreCompleted();
            } else {
                if (AppUtil.checkNetworkState(mThis)) {
                    // Raised before the request so that getMsgSuccess appends instead of
                    // rebuilding, and getMsgFail can lower it again.
                    page++;
                    presenter.getMessage(token, String.valueOf(page));
                } else {
                    mRecyclerView.setPullLoadMoreCompleted();
                    Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void setRefresh() {
        if (AppUtil.checkNetworkState(mThis)) {
            // Nulling the adapter together with page 1 makes the next success build a new adapter
            // and reread the total, which drops the older rows. Offline, the page, the adapter and
            // the rows are left as they were.
            mAdapter = null;
            page = 1;
            presenter.getMessage(token, String.valueOf(page));
        } else {
            Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
        }
    }

    private void showNoDataLayout(int imgId) {
        // Only page 1 may hide the list, so later pages never blank out rows that are already
        // shown.
        if (page == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
            mNoDataImg.setImageResource(imgId);
        }
    }
}
