/*
 * Connects the bank card detail screen's views to its fields. bind finds each required view by id
 * in the source, casts it to the field's type and stores it on the target, and gives the delete
 * button a debounced click listener that calls the target's onClick. unbind clears the same four
 * fields, so the target keeps no view references after it.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityBankCardDetial$$ViewBinder<T extends ActivityBankCardDetial> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_detial_bank_name, "field 'mBankNameTxt'");
    target.mBankNameTxt = finder.castView(view, R.id.card_detial_bank_name, "field 'mBankNameTxt'");
    view = finder.findRequiredView(source, R.id.card_detial_bank_num, "field 'mBankCardNumTxt'");
    target.mBankCardNumTxt = finder.castView(view, R.id.card_detial_bank_num, "field 'mBankCardNumTxt'");
    view = finder.findRequiredView(source, R.id.card_detial_name, "field 'mCardUserNameTxt'");
    target.mCardUserNameTxt = finder.castView(view, R.id.card_detial_name, "field 'mCardUserNameTxt'");
    // The description names both the field and the method, so the error raised for a missing id
    // reports both uses of this view.
    view = finder.findRequiredView(source, R.id.card_detial_delete, "field 'mDeleteBtn' and method 'onClick'");
    target.mDeleteBtn = finder.castView(view, R.id.card_detial_delete, "field 'mDeleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBankNameTxt = null;
    target.mBankCardNumTxt = null;
    target.mCardUserNameTxt = null;
    target.mDeleteBtn = null;
  }
}
