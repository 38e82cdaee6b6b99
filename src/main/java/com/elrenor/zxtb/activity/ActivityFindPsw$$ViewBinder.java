/*
 * Connects ActivityFindPsw to its layout. bind looks up the mobile input and the next button by id
 * and stores them in the activity's fields. It also routes next-button clicks to the activity's
 * OnClick, and unbind clears both fields.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityFindPsw$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityFindPsw> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.find_psw_mobile_edt, "field 'mMobileEdt'");
        target.mMobileEdt = finder.castView(view, R.id.find_psw_mobile_edt, "field 'mMobileEdt'");
        view = finder.findRequiredView(source, R.id.find_psw_next_btn, "field 'mNextBtn' and method 'OnClick'");
        target.mNextBtn = finder.castView(view, R.id.find_psw_next_btn, "field 'mNextBtn'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap reaches OnClick only once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.OnClick(p0);
                }
            });
    }

    @Override public void unbind(T target) {
        target.mMobileEdt = null;
        target.mNextBtn = null;
    }
}
