/*
 * Copies three views from the inflated layout into the activity's fields when bind runs, and
 * clears those fields again in unbind so the activity no longer holds them.
 */
package com.elrenor.zxtb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.view.CustomRecyclerView;

public class ActivityInviteIndirectly$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityInviteIndirectly> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description in its message if the id is absent,
    // and castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.attention_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.attention_recycler_view, "field 'mRecyclerView'");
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
