/*
 * Binds the password-change screen's three edit fields and save button into an ActivityMyInfoPsw
 * instance, then routes clicks on that button to its OnClick method. bind must run after the
 * layout is set, because each lookup fails if its view is absent. unbind clears the same four
 * fields.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityMyInfoPsw$$ViewBinder<T extends ActivityMyInfoPsw> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reset_psw_old_edt, "field 'mOldEdt'");
    target.mOldEdt = finder.castView(view, R.id.reset_psw_old_edt, "field 'mOldEdt'");
    view = finder.findRequiredView(source, R.id.reset_psw_new_edt, "field 'mNewEdt'");
    target.mNewEdt = finder.castView(view, R.id.reset_psw_new_edt, "field 'mNewEdt'");
    view = finder.findRequiredView(source, R.id.reset_psw_again_edt, "field 'mAgainEdt'");
    target.mAgainEdt = finder.castView(view, R.id.reset_psw_again_edt, "field 'mAgainEdt'");
    // One lookup serves both the mSaveBtn field and the click listener, so the error text names
    // both.
    view = finder.findRequiredView(source, R.id.reset_psw_btn, "field 'mSaveBtn' and method 'OnClick'");
    target.mSaveBtn = finder.castView(view, R.id.reset_psw_btn, "field 'mSaveBtn'");
    // The debouncing listener drops rapid repeated clicks, so a double tap sends at most one
    // password request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulling the fields leaves the activity holding no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mOldEdt = null;
    target.mNewEdt = null;
    target.mAgainEdt = null;
    target.mSaveBtn = null;
  }
}
