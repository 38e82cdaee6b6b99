/*
 * Binds the consumption text field and save button of ActivityMyInfoConsumption by id and routes
 * save-button clicks to its onClick(View); unbind clears both fields.
 */
package com.elrenor.zxtb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityMyInfoConsumption$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityMyInfoConsumption> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.consumption_edt, "field 'mConsumptionEdt'");
    target.mConsumptionEdt = finder.castView(view, R.id.consumption_edt, "field 'mConsumptionEdt'");
    view = finder.findRequiredView(source, R.id.consumption_save_btn, "field 'mSaveBtn' and method 'onClick'");
    target.mSaveBtn = finder.castView(view, R.id.consumption_save_btn, "field 'mSaveBtn'");
    // DebouncingOnClickListener drops a click that arrives before the previous one is reset on the
    // next main-thread pass, so a fast double tap sends one save.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mConsumptionEdt = null;
    target.mSaveBtn = null;
  }
}
