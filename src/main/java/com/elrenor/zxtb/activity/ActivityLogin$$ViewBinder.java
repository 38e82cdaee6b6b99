/*
 * Binds the login screen's two input fields, login button and two text links into the activity. It
 * attaches click listeners to the button and both links, and all of them forward to the activity's
 * single OnClick method, which tells them apart by view id. unbind clears the five fields.
 */
package com.elrenor.zxtb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityLogin$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityLogin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_mobile_edt, "field 'mMobileEdt'");
    target.mMobileEdt = finder.castView(view, R.id.login_mobile_edt, "field 'mMobileEdt'");
    view = finder.findRequiredView(source, R.id.login_psw_edt, "field 'mPswEdt'");
    target.mPswEdt = finder.castView(view, R.id.login_psw_edt, "field 'mPswEdt'");
    // The description names both the field and the method, so a missing view reports which binding
    // needed it.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'OnClick'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first is
    // handled, so a double tap sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_find_psw_txt, "field 'mFindPswTxt' and method 'OnClick'");
    target.mFindPswTxt = finder.castView(view, R.id.login_find_psw_txt, "field 'mFindPswTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_add_user_txt, "field 'mAddUserTxt' and method 'OnClick'");
    target.mAddUserTxt = finder.castView(view, R.id.login_add_user_txt, "field 'mAddUserTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset; the click listeners set in bind stay on their views.
    target.mMobileEdt = null;
    target.mPswEdt = null;
    target.mLoginBtn = null;
    target.mFindPswTxt = null;
    target.mAddUserTxt = null;
  }
}
