/*
 * Lets ButterKnife bind FragmentHome's seven views. bind looks up each id in source, casts the
 * view and assigns it to the target field. Four of the views also get a DebouncingOnClickListener:
 * the nickname text, the verify voucher layout, the scan layout and the withdraw button. Each
 * listener forwards the clicked view to target.OnClick, which branches on the view's id. The
 * debouncing listener ignores clicks that come in quick succession, so a double tap does not start
 * two screens. unbind nulls all seven fields but leaves the listeners on the views.
 */
package com.elrenor.zxtb.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class FragmentHome$$ViewBinder<T extends com.elrenor.zxtb.fragment.FragmentHome> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup. Each listener is set right after its own lookup,
    // before view is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.home_nick_name_txt, "field 'mNickNameTxt' and method 'OnClick'");
    target.mNickNameTxt = finder.castView(view, R.id.home_nick_name_txt, "field 'mNickNameTxt'");
    // target is final so the anonymous listener can capture it and call OnClick later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_verify_voucher_layout, "field 'mVerifyVoucherLayout' and method 'OnClick'");
    target.mVerifyVoucherLayout = finder.castView(view, R.id.home_verify_voucher_layout, "field 'mVerifyVoucherLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_scan_code_layout, "field 'mScanLayout' and method 'OnClick'");
    target.mScanLayout = finder.castView(view, R.id.home_scan_code_layout, "field 'mScanLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The balance, order count and turnover views are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.home_balance_txt, "field 'mBalanceTxt'");
    target.mBalanceTxt = finder.castView(view, R.id.home_balance_txt, "field 'mBalanceTxt'");
    view = finder.findRequiredView(source, R.id.home_today_order_quantity, "field 'mTodayOrderNumTxt'");
    target.mTodayOrderNumTxt = finder.castView(view, R.id.home_today_order_quantity, "field 'mTodayOrderNumTxt'");
    view = finder.findRequiredView(source, R.id.home_today_business_money, "field 'mBusinessMoneyTxt'");
    target.mBusinessMoneyTxt = finder.castView(view, R.id.home_today_business_money, "field 'mBusinessMoneyTxt'");
    view = finder.findRequiredView(source, R.id.home_immediate_withdraw, "field 'mImmediateWithdrawBtn' and method 'OnClick'");
    target.mImmediateWithdrawBtn = finder.castView(view, R.id.home_immediate_withdraw, "field 'mImmediateWithdrawBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mNickNameTxt = null;
    target.mVerifyVoucherLayout = null;
    target.mScanLayout = null;
    target.mBalanceTxt = null;
    target.mTodayOrderNumTxt = null;
    target.mBusinessMoneyTxt = null;
    target.mImmediateWithdrawBtn = null;
  }
}
