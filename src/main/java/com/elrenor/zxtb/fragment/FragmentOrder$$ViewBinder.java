/*
 * Wires the views of a FragmentOrder target: each required view is looked up in the source by id
 * and cast into the target's field, and the two tab views get a debounced click listener that
 * forwards to target.onClick; unbind clears the same three fields.
 */
package com.elrenor.zxtb.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class FragmentOrder$$ViewBinder<T extends FragmentOrder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string feeds the finder's error message when the id is not found in the
        // source.
        view = finder.findRequiredView(source, R.id.order_unfinish_txt, "field 'mUnfinishBtn' and method 'onClick'");
        target.mUnfinishBtn = finder.castView(view, R.id.order_unfinish_txt, "field 'mUnfinishBtn'");
        // Both tab views share the target's single onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_finished_txt, "field 'mFinishedBtn' and method 'onClick'");
        target.mFinishedBtn = finder.castView(view, R.id.order_finished_txt, "field 'mFinishedBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_content, "field 'mContentLayout'");
        target.mContentLayout = finder.castView(view, R.id.order_content, "field 'mContentLayout'");
    }

    @Override public void unbind(T target) {
        target.mUnfinishBtn = null;
        target.mFinishedBtn = null;
        target.mContentLayout = null;
    }
}
