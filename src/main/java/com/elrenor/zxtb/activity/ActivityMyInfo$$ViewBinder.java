/*
 * Wires ActivityMyInfo's five clickable rows (store name, per-person consumption, password,
 * mobile, bank card) and four value text views to views found by id. Each row gets a debouncing
 * click listener that forwards to the activity's single onClick, which branches on the view id;
 * the four text views are bound without listeners. unbind nulls all nine fields.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityMyInfo$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityMyInfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id is reported against
    // both.
    view = finder.findRequiredView(source, R.id.my_info_store_name_layout, "field 'mStoreNameLayout' and method 'onClick'");
    target.mStoreNameLayout = finder.castView(view, R.id.my_info_store_name_layout, "field 'mStoreNameLayout'");
    // The debouncing listener ignores further clicks until a runnable it posts to the view
    // re-enables them, so a quick double tap starts one child screen, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_info_per_consumption_layout, "field 'mConsumptionLayout' and method 'onClick'");
    target.mConsumptionLayout = finder.castView(view, R.id.my_info_per_consumption_layout, "field 'mConsumptionLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_info_psw_layout, "field 'mPswLayout' and method 'onClick'");
    target.mPswLayout = finder.castView(view, R.id.my_info_psw_layout, "field 'mPswLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_info_mobile_layout, "field 'mMobileLayout' and method 'onClick'");
    target.mMobileLayout = finder.castView(view, R.id.my_info_mobile_layout, "field 'mMobileLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_info_bank_card_layout, "field 'mBankCardLayout' and method 'onClick'");
    target.mBankCardLayout = finder.castView(view, R.id.my_info_bank_card_layout, "field 'mBankCardLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // These four are display-only, filled by the activity from its intent bundle and from stored
    // preferences.
    view = finder.findRequiredView(source, R.id.my_info_store_name_txt, "field 'mStoreNameTxt'");
    target.mStoreNameTxt = finder.castView(view, R.id.my_info_store_name_txt, "field 'mStoreNameTxt'");
    view = finder.findRequiredView(source, R.id.my_info_per_consumption_txt, "field 'mConsumptionTxt'");
    target.mConsumptionTxt = finder.castView(view, R.id.my_info_per_consumption_txt, "field 'mConsumptionTxt'");
    view = finder.findRequiredView(source, R.id.my_info_mobile_txt, "field 'mMobileTxt'");
    target.mMobileTxt = finder.castView(view, R.id.my_info_mobile_txt, "field 'mMobileTxt'");
    view = finder.findRequiredView(source, R.id.my_info_card_num_txt, "field 'mCardNumTxt'");
    target.mCardNumTxt = finder.castView(view, R.id.my_info_card_num_txt, "field 'mCardNumTxt'");
  }

  /**
   * Clearing the references drops the activity's hold on its views.
   */
  @Override
  public void unbind(T target) {
    target.mStoreNameLayout = null;
    target.mConsumptionLayout = null;
    target.mPswLayout = null;
    target.mMobileLayout = null;
    target.mBankCardLayout = null;
    target.mStoreNameTxt = null;
    target.mConsumptionTxt = null;
    target.mMobileTxt = null;
    target.mCardNumTxt = null;
  }
}
