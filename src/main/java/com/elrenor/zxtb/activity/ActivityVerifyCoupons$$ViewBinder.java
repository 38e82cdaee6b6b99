/*
 * Connects ActivityVerifyCoupons to its layout: bind finds the keypad grid, the code field and the
 * backspace image by id and stores them in the target's fields, and makes a click on the backspace
 * image call target.OnClick with no arguments; unbind sets the three fields back to null.
 */
package com.elrenor.zxtb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.view.SellerGridView;

public class ActivityVerifyCoupons$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityVerifyCoupons> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verify_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.verify_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.verify_coupons_code_edt, "field 'mCodeEdt'");
    target.mCodeEdt = finder.castView(view, R.id.verify_coupons_code_edt, "field 'mCodeEdt'");
    view = finder.findRequiredView(source, R.id.verify_edt_backspace_img, "field 'mBackSpaceImg' and method 'OnClick'");
    target.mBackSpaceImg = finder.castView(view, R.id.verify_edt_backspace_img, "field 'mBackSpaceImg'");
    // Clicks pass through DebouncingOnClickListener, so taps that land in a rapid burst are not
    // all delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
    target.mCodeEdt = null;
    target.mBackSpaceImg = null;
  }
}
