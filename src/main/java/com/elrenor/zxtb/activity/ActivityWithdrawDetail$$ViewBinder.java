/*
 * Binds the three views ActivityWithdrawDetail uses and clears them again: bind looks each id up
 * through the ButterKnife finder, casts the view to the field's type and assigns it, and unbind
 * nulls the same three fields.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elrenor.zxtb.R;

public class ActivityWithdrawDetail$$ViewBinder<T extends ActivityWithdrawDetail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required view that is missing from the layout makes the lookup fail instead of
        // returning null; the quoted string names the field in that error.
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
