/*
 * Binds the new-number field, get-code button, code field and save button of ActivityMyInfoNew,
 * sending clicks on both buttons to the one OnClick(View), which tells them apart by view id;
 * unbind clears all four fields.
 */
package com.elrenor.zxtb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityMyInfoNew$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityMyInfoNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile_new_edt, "field 'mMobileEdt'");
    target.mMobileEdt = finder.castView(view, R.id.mobile_new_edt, "field 'mMobileEdt'");
    // The description names both the field and the method, so a missing id produces an error that
    // points at either use.
    view = finder.findRequiredView(source, R.id.mobile_new_code_btn, "field 'mGetCodeBtn' and method 'OnClick'");
    target.mGetCodeBtn = finder.castView(view, R.id.mobile_new_code_btn, "field 'mGetCodeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.OnClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.mobile_new_code_edt, "field 'mVerifyCodeEdt'");
    target.mVerifyCodeEdt = finder.castView(view, R.id.mobile_new_code_edt, "field 'mVerifyCodeEdt'");
    view = finder.findRequiredView(source, R.id.mobile_new_btn, "field 'mSaveBtn' and method 'OnClick'");
    target.mSaveBtn = finder.castView(view, R.id.mobile_new_btn, "field 'mSaveBtn'");
    // Each button gets its own debouncing listener, but these listeners share one gate, so a click
    // on either button blocks the other until the next main-thread pass.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.OnClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mMobileEdt = null;
    target.mGetCodeBtn = null;
    target.mVerifyCodeEdt = null;
    target.mSaveBtn = null;
  }
}
