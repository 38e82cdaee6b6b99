/*
 * Attaches ActivityMyEvaluate's list, empty-state layout and empty-state image to views looked up
 * by id in source, and detaches them again. findRequiredView fails with the quoted field
 * description when an id is absent, and castView converts each view to the field's declared type.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elrenor.zxtb.R;

public class ActivityMyEvaluate$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityMyEvaluate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attention_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.attention_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    target.mNoDataLayout = finder.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'");
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'mNoDataImg'");
    target.mNoDataImg = finder.castView(view, R.id.no_data_img, "field 'mNoDataImg'");
  }

  /**
   * Clearing the three fields drops the activity's references to its views.
   */
  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mNoDataLayout = null;
    target.mNoDataImg = null;
  }
}
