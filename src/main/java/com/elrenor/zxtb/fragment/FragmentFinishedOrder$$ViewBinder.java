/*
 * Lets ButterKnife bind FragmentFinishedOrder's three views. bind looks up each id in source with
 * findRequiredView, casts the view to the target field's type and assigns it. The quoted text
 * names the field in the error raised when an id is missing. unbind clears the same three fields
 * after the view is gone.
 */
package com.elrenor.zxtb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrenor.zxtb.R;

public class FragmentFinishedOrder$$ViewBinder<T extends com.elrenor.zxtb.fragment.FragmentFinishedOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.order_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    target.mNoDataLayout = finder.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'");
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'mNoDataImg'");
    target.mNoDataImg = finder.castView(view, R.id.no_data_img, "field 'mNoDataImg'");
  }

  /**
   * Clears every field that bind set, so the fragment holds no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mNoDataLayout = null;
    target.mNoDataImg = null;
  }
}
