/*
 * Connects the choose card screen's close image, recycler view, no-data layout and no-data image
 * to the target's fields by id. The close image gets a debounced listener that calls the target's
 * onClick with no arguments. unbind clears all four fields.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityChooseBankCard$$ViewBinder<T extends ActivityChooseBankCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_close_img, "field 'mCloseImg' and method 'onClick'");
    target.mCloseImg = finder.castView(view, R.id.choose_close_img, "field 'mCloseImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target's onClick takes no parameter, so the clicked view is dropped here.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.choose_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    target.mNoDataLayout = finder.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'");
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'mNoDataImg'");
    target.mNoDataImg = finder.castView(view, R.id.no_data_img, "field 'mNoDataImg'");
  }

  @Override public void unbind(T target) {
    target.mCloseImg = null;
    target.mRecyclerView = null;
    target.mNoDataLayout = null;
    target.mNoDataImg = null;
  }
}
