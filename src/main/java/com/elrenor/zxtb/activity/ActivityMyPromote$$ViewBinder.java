/*
 * Connects ActivityMyPromote to its layout: bind looks up five views by id in the source, casts
 * each into the matching field of the target, and routes clicks on the share button to
 * target.OnClick; unbind clears those same fields so the activity stops holding the views.
 */
package com.elrenor.zxtb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityMyPromote$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityMyPromote> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.promote_icon, "field 'mIconImg'");
    target.mIconImg = finder.castView(view, R.id.promote_icon, "field 'mIconImg'");
    view = finder.findRequiredView(source, R.id.promote_name_txt, "field 'mNameTxt'");
    target.mNameTxt = finder.castView(view, R.id.promote_name_txt, "field 'mNameTxt'");
    view = finder.findRequiredView(source, R.id.qrcode_invitation_txt, "field 'mInvitationCodeTxt'");
    target.mInvitationCodeTxt = finder.castView(view, R.id.qrcode_invitation_txt, "field 'mInvitationCodeTxt'");
    view = finder.findRequiredView(source, R.id.promote_qrcode_img, "field 'mQrcodeImg'");
    target.mQrcodeImg = finder.castView(view, R.id.promote_qrcode_img, "field 'mQrcodeImg'");
    // The description names both the field and the method, so a failed lookup reports every
    // binding that needed this view.
    view = finder.findRequiredView(source, R.id.promote_share_btn, "field 'mShareBtn' and method 'OnClick'");
    target.mShareBtn = finder.castView(view, R.id.promote_share_btn, "field 'mShareBtn'");
    // DebouncingOnClickListener drops clicks that arrive in a rapid burst before passing one on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIconImg = null;
    target.mNameTxt = null;
    target.mInvitationCodeTxt = null;
    target.mQrcodeImg = null;
    target.mShareBtn = null;
  }
}
