/*
 * Connects ActivityFindPswNext to its layout. bind fills six view fields from their ids: the two
 * password inputs, the mobile text, the code-request view, the code input and the submit button.
 * Clicks on the code-request view and on the submit button both go to the same OnClick, which
 * tells them apart by id, and unbind sets every field back to null.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityFindPswNext$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityFindPswNext> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.find_next_psw_edt, "field 'mNewPswEdt'");
        target.mNewPswEdt = finder.castView(view, R.id.find_next_psw_edt, "field 'mNewPswEdt'");
        view = finder.findRequiredView(source, R.id.find_next_confirm_psw_edt, "field 'mConfirmPswEdt'");
        target.mConfirmPswEdt = finder.castView(view, R.id.find_next_confirm_psw_edt, "field 'mConfirmPswEdt'");
        view = finder.findRequiredView(source, R.id.find_next_psw_mobile_txt, "field 'mMobileTxt'");
        target.mMobileTxt = finder.castView(view, R.id.find_next_psw_mobile_txt, "field 'mMobileTxt'");
        // The description string names both the field and the click method, so a missing view
        // reports both in its error.
        view = finder.findRequiredView(source, R.id.find_next_psw_code_btn, "field 'mGetCodeTxt' and method 'OnClick'");
        target.mGetCodeTxt = finder.castView(view, R.id.find_next_psw_code_btn, "field 'mGetCodeTxt'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.OnClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.find_next_psw_code_edt, "field 'mCodeEdt'");
        target.mCodeEdt = finder.castView(view, R.id.find_next_psw_code_edt, "field 'mCodeEdt'");
        view = finder.findRequiredView(source, R.id.find_next_submit_btn, "field 'mSubmitBtn' and method 'OnClick'");
        target.mSubmitBtn = finder.castView(view, R.id.find_next_submit_btn, "field 'mSubmitBtn'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.OnClick(p0);
                }
            });
    }

    /**
     * Clearing the fields drops the binder's view references; code that reads them after unbind
     * sees null.
     */
    @Override public void unbind(T target) {
        target.mNewPswEdt = null;
        target.mConfirmPswEdt = null;
        target.mMobileTxt = null;
        target.mGetCodeTxt = null;
        target.mCodeEdt = null;
        target.mSubmitBtn = null;
    }
}
