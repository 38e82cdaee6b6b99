/*
 * Binds ActivityMyFunds' balance, rake-back, refunds and rebate text views and its top-up and
 * withdraw buttons to views by id, and routes both buttons' clicks to the activity's OnClick. Each
 * required lookup fails with the quoted description when its id is missing, and unbind clears
 * every bound field.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityMyFunds$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityMyFunds> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.funds_balance_value_txt, "field 'mBalanceValueTxt'");
    target.mBalanceValueTxt = finder.castView(view, R.id.funds_balance_value_txt, "field 'mBalanceValueTxt'");
    view = finder.findRequiredView(source, R.id.funds_top_up_btn, "field 'mTopUp' and method 'OnClick'");
    target.mTopUp = finder.castView(view, R.id.funds_top_up_btn, "field 'mTopUp'");
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view
    // re-enables them, then hands the clicked view to OnClick, which tells the two buttons apart
    // by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.funds_withdraw_btn, "field 'mWithdraw' and method 'OnClick'");
    target.mWithdraw = finder.castView(view, R.id.funds_withdraw_btn, "field 'mWithdraw'");
    // Same listener shape as the top-up button; both buttons share the one OnClick method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.funds_rake_back_value, "field 'mRakeBackValueTxt'");
    target.mRakeBackValueTxt = finder.castView(view, R.id.funds_rake_back_value, "field 'mRakeBackValueTxt'");
    view = finder.findRequiredView(source, R.id.funds_refunds_value, "field 'mRefundsValueTxt'");
    target.mRefundsValueTxt = finder.castView(view, R.id.funds_refunds_value, "field 'mRefundsValueTxt'");
    view = finder.findRequiredView(source, R.id.funds_rebate_value, "field 'mRebateValue'");
    target.mRebateValue = finder.castView(view, R.id.funds_rebate_value, "field 'mRebateValue'");
  }

  @Override
  public void unbind(T target) {
    target.mBalanceValueTxt = null;
    target.mTopUp = null;
    target.mWithdraw = null;
    target.mRakeBackValueTxt = null;
    target.mRefundsValueTxt = null;
    target.mRebateValue = null;
  }
}
