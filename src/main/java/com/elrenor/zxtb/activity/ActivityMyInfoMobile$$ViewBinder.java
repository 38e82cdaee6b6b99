/*
 * Binds the phone label, the phone entry field and the verify button of ActivityMyInfoMobile, and
 * wires the button to the activity's no-argument onClick; unbind clears all three fields.
 */
package com.elrenor.zxtb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityMyInfoMobile$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityMyInfoMobile> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile_txt, "field 'mMobileTxt'");
    target.mMobileTxt = finder.castView(view, R.id.mobile_txt, "field 'mMobileTxt'");
    view = finder.findRequiredView(source, R.id.mobile_binded_edt, "field 'mMobileEdt'");
    target.mMobileEdt = finder.castView(view, R.id.mobile_binded_edt, "field 'mMobileEdt'");
    view = finder.findRequiredView(source, R.id.mobile_btn, "field 'mVerifyBtn' and method 'onClick'");
    target.mVerifyBtn = finder.castView(view, R.id.mobile_btn, "field 'mVerifyBtn'");
    // The clicked view is not passed on because onClick takes no argument; the debouncing wrapper
    // lets one click through per main-thread pass, so a quick double tap opens one
    // ActivityMyInfoNew.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mMobileTxt = null;
    target.mMobileEdt = null;
    target.mVerifyBtn = null;
  }
}
