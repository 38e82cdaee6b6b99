/*
 * Finds the profile screen's views in the inflated layout and stores them on the fragment's
 * fields. It also sends clicks on the promote, attention, evaluate and logout views to the
 * fragment's single OnClick method, and unbind clears all ten fields. Each lookup is required, so
 * a missing id or a mismatched view type raises an exception naming the field.
 */
package com.elrenor.zxtb.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class FragmentMy$$ViewBinder<T extends FragmentMy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_icon_layout, "field 'mIconLayout'");
    target.mIconLayout = finder.castView(view, R.id.my_icon_layout, "field 'mIconLayout'");
    view = finder.findRequiredView(source, R.id.my_nickname_txt, "field 'mNickNameTxt'");
    target.mNickNameTxt = finder.castView(view, R.id.my_nickname_txt, "field 'mNickNameTxt'");
    view = finder.findRequiredView(source, R.id.my_icon, "field 'mIconImg'");
    target.mIconImg = finder.castView(view, R.id.my_icon, "field 'mIconImg'");
    view = finder.findRequiredView(source, R.id.my_promote_layout, "field 'mPromoteLayout' and method 'OnClick'");
    target.mPromoteLayout = finder.castView(view, R.id.my_promote_layout, "field 'mPromoteLayout'");
    // ButterKnife's DebouncingOnClickListener ignores clicks on any debounced view until the main
    // thread has finished handling the current one, so a quick double tap opens one screen, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that OnClick can tell the four views apart by id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_attention_layout, "field 'mAttentionLayout' and method 'OnClick'");
    target.mAttentionLayout = finder.castView(view, R.id.my_attention_layout, "field 'mAttentionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_evaluate_layout, "field 'mEvaluateLayout' and method 'OnClick'");
    target.mEvaluateLayout = finder.castView(view, R.id.my_evaluate_layout, "field 'mEvaluateLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The logout button is wired the same way; for it, OnClick opens a confirmation screen rather
    // than logging out directly.
    view = finder.findRequiredView(source, R.id.my_login_out_btn, "field 'mLoginOutBtn' and method 'OnClick'");
    target.mLoginOutBtn = finder.castView(view, R.id.my_login_out_btn, "field 'mLoginOutBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The promote image and the two count texts only get fields, with no click listener.
    view = finder.findRequiredView(source, R.id.my_promote_img, "field 'mPromoteImg'");
    target.mPromoteImg = finder.castView(view, R.id.my_promote_img, "field 'mPromoteImg'");
    view = finder.findRequiredView(source, R.id.my_attention_value, "field 'mAttentionValueTxt'");
    target.mAttentionValueTxt = finder.castView(view, R.id.my_attention_value, "field 'mAttentionValueTxt'");
    view = finder.findRequiredView(source, R.id.my_evaluate_value, "field 'mEvaluateValueTxt'");
    target.mEvaluateValueTxt = finder.castView(view, R.id.my_evaluate_value, "field 'mEvaluateValueTxt'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.mIconLayout = null;
    target.mNickNameTxt = null;
    target.mIconImg = null;
    target.mPromoteLayout = null;
    target.mAttentionLayout = null;
    target.mEvaluateLayout = null;
    target.mLoginOutBtn = null;
    target.mPromoteImg = null;
    target.mAttentionValueTxt = null;
    target.mEvaluateValueTxt = null;
  }
}
