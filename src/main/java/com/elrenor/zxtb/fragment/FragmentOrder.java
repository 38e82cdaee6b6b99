/*
 * Hosts a two-tab order screen: two text views act as tabs, and a frame layout holds one child
 * fragment per tab. Once the view exists, tab 0 is selected. Each tab click calls selectTab, which
 * in one transaction hides every child already added, restyles the tab views, and either adds the
 * chosen child on first use or shows the existing one. Child fragments are created lazily and kept
 * in fields, so later switches only toggle visibility.
 */
package com.elrenor.zxtb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.util.LogcatUtil;
import com.elrenor.zxtb.view.BaseFragment;

/**
 * DES : 订单
 */
public class FragmentOrder extends BaseFragment {

    @Bind(R.id.order_unfinish_txt) TextView mUnfinishBtn;
    @Bind(R.id.order_finished_txt) TextView mFinishedBtn;
    @Bind(R.id.order_content) FrameLayout mContentLayout;

    /**
     * Cached activity used for resources by the tab styling; it is set in onViewCreated, so
     * selectTab must not run before that.
     */
    private Activity mThis;

    /**
     * Null until its tab is first selected; non-null means the fragment was already added to
     * order_content.
     */
    private FragmentUnfinishOrder orderUnfinishFrag;
    private FragmentFinishedOrder orderFinishedFrag;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mThis = getActivity();

        // Selects the unfinished tab on every view creation; each call adds or shows a child and
        // commits.
        selectTab(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Log.e("smile", "FragmentOrder ----   onHiddenChanged    hidden = " + hidden);
    }

    @OnClick({R.id.order_unfinish_txt, R.id.order_finished_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_unfinish_txt:

                selectTab(0);
                break;
            case R.id.order_finished_txt:

                selectTab(1);
                break;
        }
    }


    // 选择Tab页签
    private void selectTab(int i) {

        LogcatUtil.d("MainActivity -----selectTab i " + i);
        // Uses the activity's support fragment manager rather than a child fragment manager.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // 开启一个Fragment事务
        FragmentTransaction transaction = manager.beginTransaction();
        // 隐藏所有Fragment
        hideFragments(transaction);
        // Because every added child was hidden above and one is added or shown here, exactly one
        // child is visible once the transaction commits.
        switch (i) {
            case 0:

                resetImgs();

                if (orderUnfinishFrag == null) {
                    orderUnfinishFrag = new FragmentUnfinishOrder();
                    transaction.add(R.id.order_content, orderUnfinishFrag);
                } else {
                    transaction.show(orderUnfinishFrag);
                }
                break;
            case 1:

                // Mirrors resetImgs: the finished tab becomes transparent with primary-coloured
                // text, and the unfinished tab takes its unchecked background.
                mUnfinishBtn.setBackgroundResource(R.drawable.order_unfinish_btn_bg_uncheck);
                mFinishedBtn.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
                mUnfinishBtn.setTextColor(mThis.getResources().getColor(R.color.result_text));
                mFinishedBtn.setTextColor(mThis.getResources().getColor(R.color.colorPrimary));

                if (orderFinishedFrag == null) {
                    orderFinishedFrag = new FragmentFinishedOrder();
                    transaction.add(R.id.order_content, orderFinishedFrag);
                } else {
                    transaction.show(orderFinishedFrag);
                }
                break;
        }
        // A value of i other than 0 or 1 still commits, leaving every child hidden.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (orderUnfinishFrag != null) {
            transaction.hide(orderUnfinishFrag);
        }
        if (orderFinishedFrag != null) {
            transaction.hide(orderFinishedFrag);
        }
    }

    /**
     * Styles the unfinished tab as selected and the finished tab as unchecked; only tab 0 uses it.
     */
    private void resetImgs() {

        mUnfinishBtn.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
        mFinishedBtn.setBackgroundResource(R.drawable.order_finished_btn_bg_uncheck);
        mUnfinishBtn.setTextColor(mThis.getResources().getColor(R.color.colorPrimary));
        mFinishedBtn.setTextColor(mThis.getResources().getColor(R.color.result_text));
    }

}
