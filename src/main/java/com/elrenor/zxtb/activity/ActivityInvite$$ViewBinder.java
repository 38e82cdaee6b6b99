/*
 * Wires the invite screen's five views into its fields through ButterKnife's Finder. bind finds
 * each required view by id, casts it to the field's type and assigns it, and unbind nulls the same
 * fields. No click listeners are attached here.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elrenor.zxtb.R;

public class ActivityInvite$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityInvite> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invite_directly_count, "field 'mDirectlyCountTxt'");
    target.mDirectlyCountTxt = finder.castView(view, R.id.invite_directly_count, "field 'mDirectlyCountTxt'");
    view = finder.findRequiredView(source, R.id.invite_indirectly_count, "field 'mIndirectlyCountTxt'");
    target.mIndirectlyCountTxt = finder.castView(view, R.id.invite_indirectly_count, "field 'mIndirectlyCountTxt'");
    view = finder.findRequiredView(source, R.id.invite_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.invite_recycler_view, "field 'mRecyclerView'");
    // The layout and image bound here form the placeholder that the screen shows in place of the
    // list.
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'mNoDataLayout'");
    target.mNoDataLayout = finder.castView(view, R.id.no_data_layout, "field 'mNoDataLayout'");
    view = finder.findRequiredView(source, R.id.no_data_img, "field 'mNoDataImg'");
    target.mNoDataImg = finder.castView(view, R.id.no_data_img, "field 'mNoDataImg'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned.
    target.mDirectlyCountTxt = null;
    target.mIndirectlyCountTxt = null;
    target.mRecyclerView = null;
    target.mNoDataLayout = null;
    target.mNoDataImg = null;
  }
}
