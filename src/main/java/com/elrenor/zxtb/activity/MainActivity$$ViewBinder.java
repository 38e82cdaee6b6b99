/*
 * Wires MainActivity's layout views into its fields and routes taps on the four bottom tabs to its
 * onClick. bind runs once per inflated layout: for each id it looks up a required view in source,
 * casts it to the field's type and stores it on target. The four tab containers also get a click
 * listener that forwards to target.onClick. unbind clears every field bind set, and should be
 * called when the activity no longer needs its views.
 */
package com.elrenor.zxtb.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class MainActivity$$ViewBinder<T extends com.elrenor.zxtb.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails at once if the id is absent, so a
   * layout missing any of these thirteen ids stops binding. The quoted description is only used in
   * that error message. The local view is reused for each id, so a tab's listener must be attached
   * before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.main_content, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.main_tab_home, "field 'mHomeTab' and method 'onClick'");
    target.mHomeTab = finder.castView(view, R.id.main_tab_home, "field 'mHomeTab'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap on a tab runs onClick only once. The listener captures the final
    // target, not the reused local view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_home_img, "field 'mHomeImg'");
    target.mHomeImg = finder.castView(view, R.id.main_tab_home_img, "field 'mHomeImg'");
    view = finder.findRequiredView(source, R.id.main_tab_home_txt, "field 'mHomeTxt'");
    target.mHomeTxt = finder.castView(view, R.id.main_tab_home_txt, "field 'mHomeTxt'");
    view = finder.findRequiredView(source, R.id.main_tab_order, "field 'mOrderTab' and method 'onClick'");
    target.mOrderTab = finder.castView(view, R.id.main_tab_order, "field 'mOrderTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_order_img, "field 'mOrderImg'");
    target.mOrderImg = finder.castView(view, R.id.main_tab_order_img, "field 'mOrderImg'");
    view = finder.findRequiredView(source, R.id.main_tab_order_txt, "field 'mOrderTxt'");
    target.mOrderTxt = finder.castView(view, R.id.main_tab_order_txt, "field 'mOrderTxt'");
    view = finder.findRequiredView(source, R.id.main_tab_msg, "field 'mMsgTab' and method 'onClick'");
    target.mMsgTab = finder.castView(view, R.id.main_tab_msg, "field 'mMsgTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_msg_img, "field 'mMsgImg'");
    target.mMsgImg = finder.castView(view, R.id.main_tab_msg_img, "field 'mMsgImg'");
    view = finder.findRequiredView(source, R.id.main_tab_msg_txt, "field 'mMsgTxt'");
    target.mMsgTxt = finder.castView(view, R.id.main_tab_msg_txt, "field 'mMsgTxt'");
    view = finder.findRequiredView(source, R.id.main_tab_my, "field 'mMyTab' and method 'onClick'");
    target.mMyTab = finder.castView(view, R.id.main_tab_my, "field 'mMyTab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tab_my_img, "field 'mMyImg'");
    target.mMyImg = finder.castView(view, R.id.main_tab_my_img, "field 'mMyImg'");
    view = finder.findRequiredView(source, R.id.main_tab_my_txt, "field 'mMyTxt'");
    target.mMyTxt = finder.castView(view, R.id.main_tab_my_txt, "field 'mMyTxt'");
  }

  /**
   * Only the field references are nulled. The click listeners set in bind stay on the views and
   * still hold target until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.mLayout = null;
    target.mHomeTab = null;
    target.mHomeImg = null;
    target.mHomeTxt = null;
    target.mOrderTab = null;
    target.mOrderImg = null;
    target.mOrderTxt = null;
    target.mMsgTab = null;
    target.mMsgImg = null;
    target.mMsgTxt = null;
    target.mMyTab = null;
    target.mMyImg = null;
    target.mMyTxt = null;
  }
}
