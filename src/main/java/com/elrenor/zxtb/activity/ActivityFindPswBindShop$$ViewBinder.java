/*
 * Connects ActivityFindPswBindShop to its layout. The shop RecyclerView and the next button are
 * looked up by id and stored in the activity's fields, and next-button clicks are routed to the
 * activity's OnClick. unbind clears both fields.
 */
package com.elrenor.zxtb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrenor.zxtb.R;

public class ActivityFindPswBindShop$$ViewBinder<T extends com.elrenor.zxtb.activity.ActivityFindPswBindShop> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the described field if the layout lacks this
        // id, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.bind_shop_list, "field 'mShopList'");
        target.mShopList = finder.castView(view, R.id.bind_shop_list, "field 'mShopList'");
        view = finder.findRequiredView(source, R.id.bind_shop_next_btn, "field 'mNextBtn' and method 'OnClick'");
        target.mNextBtn = finder.castView(view, R.id.bind_shop_next_btn, "field 'mNextBtn'");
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
        target.mShopList = null;
        target.mNextBtn = null;
    }
}
