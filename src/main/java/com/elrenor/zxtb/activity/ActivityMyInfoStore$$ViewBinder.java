/*
 * Binds the store-rename screen's edit field, clear icon and save button into an
 * ActivityMyInfoStore instance. Clicks on the icon and on the button both go to the single onClick
 * method, which tells them apart by view id.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityMyInfoStore$$ViewBinder<T extends ActivityMyInfoStore> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_edt, "field 'mStoreEdt'");
    target.mStoreEdt = finder.castView(view, R.id.store_edt, "field 'mStoreEdt'");
    // The clear icon is both a field and a click source, so a missing view gets an error naming
    // both.
    view = finder.findRequiredView(source, R.id.store_delete_img, "field 'mDeleteImg' and method 'onClick'");
    target.mDeleteImg = finder.castView(view, R.id.store_delete_img, "field 'mDeleteImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_save_btn, "field 'mSaveBtn' and method 'onClick'");
    target.mSaveBtn = finder.castView(view, R.id.store_save_btn, "field 'mSaveBtn'");
    // Each clickable view gets its own debouncing listener, and both call the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields leaves no references to views that have been released.
   */
  @Override public void unbind(T target) {
    target.mStoreEdt = null;
    target.mDeleteImg = null;
    target.mSaveBtn = null;
  }
}
