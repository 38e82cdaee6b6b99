/*
 * Wires the withdraw screen's views into its fields through ButterKnife's Finder. bind looks up
 * each required view by resource id, casts it to the field's declared type and stores it on the
 * target. The bank-card row and the submit button also get a click listener that forwards to the
 * target's onClick. unbind clears the same five fields so the target no longer holds the views
 * after teardown.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityImmediateWithdraw$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityImmediateWithdraw>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field that needs this view, and findRequiredView uses it when
        // the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.withdraw_balance_txt, "field 'mBalanceTxt'");
        target.mBalanceTxt = finder.castView(view, R.id.withdraw_balance_txt, "field 'mBalanceTxt'");
        view = finder.findRequiredView(source, R.id.withdraw_value_txt, "field 'mWithdrawValueEdt'");
        target.mWithdrawValueEdt = finder.castView(view, R.id.withdraw_value_txt, "field 'mWithdrawValueEdt'");
        view = finder.findRequiredView(source, R.id.withdraw_amount_value_txt, "field 'mAmountValueEdt'");
        target.mAmountValueEdt = finder.castView(view, R.id.withdraw_amount_value_txt, "field 'mAmountValueEdt'");
        view = finder.findRequiredView(source, R.id.withdraw_choose_bank_layout, "field 'mChooseBankCardLayout' and method 'onClick'");
        target.mChooseBankCardLayout = finder.castView(view, R.id.withdraw_choose_bank_layout, "field 'mChooseBankCardLayout'");
        // DebouncingOnClickListener drops a click that comes right after another one, so a quick
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.withdraw_submit_btn, "field 'mWithdrawSubmitBtn' and method 'onClick'");
        target.mWithdrawSubmitBtn = finder.castView(view, R.id.withdraw_submit_btn, "field 'mWithdrawSubmitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // These are the same five fields that bind set, cleared in the same order.
        target.mBalanceTxt = null;
        target.mWithdrawValueEdt = null;
        target.mAmountValueEdt = null;
        target.mChooseBankCardLayout = null;
        target.mWithdrawSubmitBtn = null;
    }
}
