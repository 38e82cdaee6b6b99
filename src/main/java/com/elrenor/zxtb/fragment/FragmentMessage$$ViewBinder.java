/*
 * Looks up the message screen's list, empty-state container and empty-state image in the inflated
 * layout and stores them on the fragment's fields; unbind clears the same three fields. Each
 * lookup is required, so a missing id or a view of the wrong type raises an exception naming the
 * field.
 */
package com.elrenor.zxtb.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrenor.zxtb.R;

public class FragmentMessage$$ViewBinder<T extends FragmentMessage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.msg_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    target.mNoDataLayout = finder.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'");
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'mNoDataImg'");
    target.mNoDataImg = finder.castView(view, R.id.no_data_img, "field 'mNoDataImg'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mNoDataLayout = null;
    target.mNoDataImg = null;
  }
}
