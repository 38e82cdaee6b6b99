/*
 * Looks up the three views that ActivityMyInfoBankCard uses in the inflated layout by id, casts
 * each to its field's type and stores it on the activity; unbind clears those same fields.
 */
package com.elrenor.zxtb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.view.CustomRecyclerView;

public class ActivityMyInfoBankCard$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityMyInfoBankCard> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these ids stops binding with an error naming the field.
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
