/*
 * Connects the bind card form's seven views to the target's fields by id, casting each one to its
 * field type. The get code label and the bind button each get a debounced listener. Both listeners
 * forward to the target's single onClick(View), which tells them apart by id. unbind sets every
 * bound field back to null.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityBindBankCard$$ViewBinder<T extends ActivityBindBankCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_card_name, "field 'mCardUserNameEdt'");
    target.mCardUserNameEdt = finder.castView(view, R.id.bind_card_name, "field 'mCardUserNameEdt'");
    view = finder.findRequiredView(source, R.id.bind_id_num, "field 'mCardUserIdEdt'");
    target.mCardUserIdEdt = finder.castView(view, R.id.bind_id_num, "field 'mCardUserIdEdt'");
    view = finder.findRequiredView(source, R.id.bind_card_num, "field 'mCardNumEdt'");
    target.mCardNumEdt = finder.castView(view, R.id.bind_card_num, "field 'mCardNumEdt'");
    view = finder.findRequiredView(source, R.id.bind_card_mobile, "field 'mMobileTxt'");
    target.mMobileTxt = finder.castView(view, R.id.bind_card_mobile, "field 'mMobileTxt'");
    view = finder.findRequiredView(source, R.id.bind_card_get_code, "field 'mGetCodeTxt' and method 'onClick'");
    target.mGetCodeTxt = finder.castView(view, R.id.bind_card_get_code, "field 'mGetCodeTxt'");
    // Debouncing drops repeated taps that come in quick succession, which limits duplicate code
    // requests from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_card_verify_code, "field 'mCodeEdt'");
    target.mCodeEdt = finder.castView(view, R.id.bind_card_verify_code, "field 'mCodeEdt'");
    view = finder.findRequiredView(source, R.id.bind_card_btn, "field 'mBindBtn' and method 'onClick'");
    target.mBindBtn = finder.castView(view, R.id.bind_card_btn, "field 'mBindBtn'");
    // This is the same onClick as the get code label uses, so the clicked view is passed along for
    // the switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCardUserNameEdt = null;
    target.mCardUserIdEdt = null;
    target.mCardNumEdt = null;
    target.mMobileTxt = null;
    target.mGetCodeTxt = null;
    target.mCodeEdt = null;
    target.mBindBtn = null;
  }
}
