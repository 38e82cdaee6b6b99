/*
 * Gives every screen the same view binding and title-bar setup, so a subclass only calls
 * setContentView with a layout id and then one initToolbar overload.
 */
package com.elrenor.zxtb.view;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.activity.ActivityInvite;
import com.elrenor.zxtb.activity.ActivityWithdrawDetail;

/**
 * Base of the app's screens: binds the @Bind fields as soon as the layout is set, and fills the
 * title bar (toolbar_title, toolbar_left_img, toolbar_right_img inside the given toolbar).
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after the layout is set means @Bind fields are ready once setContentView
        // returns; only this int overload binds, so a screen set from a View gets no binding.
        ButterKnife.bind(this);
    }

    /**
     * Shows the title and the left icon, which closes the screen.
     */
    public void initToolbar(int toolbarId, int titleId, int leftIconId) {
        View toolbar = findViewById(toolbarId);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(titleId);
        ImageView left = (ImageView) toolbar.findViewById(R.id.toolbar_left_img);
        left.setImageResource(leftIconId);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left icon always closes this screen, returning to whatever started it.
                finish();
            }
        });
    }

    /**
     * Also shows the right icon, which opens the screen that it stands for.
     */
    public void initToolbar(int toolbarId, int titleId, int leftIconId, final int rightIconId) {
        // Reuses the three-argument setup, so title and back icon behave the same.
        initToolbar(toolbarId, titleId, leftIconId);
        ImageView right = (ImageView) findViewById(toolbarId).findViewById(R.id.toolbar_right_img);
        right.setImageResource(rightIconId);
        // The right icon is made visible only here; the three-argument form leaves it as the
        // layout declares it.
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon id picks the target: withdraw_detial opens ActivityWithdrawDetail, and
                // any other icon id opens ActivityInvite.
                Class<?> target = rightIconId == R.mipmap.withdraw_detial ? ActivityWithdrawDetail.class : ActivityInvite.class;
                startActivity(new Intent(BaseActivity.this, target));
            }
        });
    }
}
