/*
 * Adds nothing to GridView; its only constructor is the two-argument one that layout inflation
 * calls.
 */
package com.elrenor.zxtb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The key grid of the coupon screen.
 */
public class SellerGridView extends GridView {
    public SellerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
