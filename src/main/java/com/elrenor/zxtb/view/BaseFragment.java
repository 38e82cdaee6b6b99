/*
 * Gives each tab fragment view binding and a title bar that looks its views up through getView(),
 * so both initToolbar forms only work once the fragment's view exists.
 */
package com.elrenor.zxtb.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.activity.ActivityMyInfo;

/**
 * Base of the tab fragments: binds the @Bind fields once the view is created, and fills the
 * title bar (toolbar_title and toolbar_right_img inside the given toolbar).
 */
public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding to the created view lets subclasses use @Bind fields in their own onViewCreated
        // after calling super.
        ButterKnife.bind(this, view);
    }

    public void initToolbar(int toolbarId, int titleId) {
        // A titleId of 0 leaves the title text as the layout has it, since 0 names no resource.
        if (titleId != 0) {
            ((TextView) getView().findViewById(toolbarId).findViewById(R.id.toolbar_title)).setText(titleId);
        }
    }

    /**
     * Also shows the icon, which opens ActivityMyInfo with the bundle as "my_data".
     */
    public void initToolbar(int toolbarId, int titleId, int iconId, final Bundle bundle) {
        // Title handling is shared; only the right icon is added here, and it is shown even when
        // titleId is 0.
        initToolbar(toolbarId, titleId);
        ImageView icon = (ImageView) getView().findViewById(toolbarId).findViewById(R.id.toolbar_right_img);
        icon.setImageResource(iconId);
        icon.setVisibility(View.VISIBLE);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityMyInfo.class);
                intent.putExtra("my_data", bundle);
                startActivity(intent);
            }
        });
    }
}
