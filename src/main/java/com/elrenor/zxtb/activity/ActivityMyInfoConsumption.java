/*
 * Edits the user's average consumption value: the current value arrives as an intent extra, the
 * user edits it, and save sends the trimmed text through ModifyConsumptionPresenter with the saved
 * token. The presenter reports back through MyView; on success the cached home data in shared
 * preferences is updated with the same trimmed text before the screen closes, and on timeout a
 * close broadcast ends this and any listening screens.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.bean.ModifyConsumptionInfo;
import com.elrenor.zxtb.presenter.ModifyConsumptionPresenter;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.MyView;
import com.elrenor.zxtb.view.BaseActivity;

/**
 * Description :个人消费
 */
public class ActivityMyInfoConsumption extends BaseActivity implements MyView {
    private String consumption;
    private String token;
    private Dialog mDialog;
    @Bind(R.id.consumption_save_btn)
    Button mSaveBtn;
    @Bind(R.id.consumption_edt)
    EditText mConsumptionEdt;
    private ModifyConsumptionPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_consumption);
        initToolbar(R.id.consumption_toolbar, R.string.my_info_per_consumption,R.mipmap.back);

        consumption = getIntent().getStringExtra("my_info_consumption");
        mConsumptionEdt.setText(consumption);
        // Places the cursor after the prefilled text so the user edits from the end.
        mConsumptionEdt.setSelection(consumption.length());

        presenter = new ModifyConsumptionPresenter(this);
    }

    @OnClick(R.id.consumption_save_btn)
    public void onClick(View view) {
        String temp = mConsumptionEdt.getText().toString().trim();
        // An empty or blank field is rejected. Otherwise the trimmed text is sent, the same text
        // that success caches.
        if (temp.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.consumption_empty), Toast.LENGTH_SHORT).show();
        } else {
            // The token is read at each save rather than once in onCreate.
            token = SaveValueToShared.getStringValueFromSharedPreference(this, "com.elrenor.zxts.sp_name", "token", "");
            ModifyConsumptionInfo info = new ModifyConsumptionInfo();
            info.setAvgPrice(temp);
            presenter.modifyConsumption(token, info);
        }
    }

    @Override
    public void showProgress() {
        mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void success() {
        Toast.makeText(ActivityMyInfoConsumption.this, getResources().getString(R.string.consumption_modify_success), Toast.LENGTH_SHORT).show();
        LoginBean.DataBean dataBean = SaveValueToShared.getBeanByFastJson(this, "com.elrenor.zxts.sp_name", "home_data", LoginBean.DataBean.class);
        // Reads the field again instead of keeping the sent value, so it matches what was sent
        // only while the field is unchanged between the click and this callback.
        dataBean.setAvgPrice(mConsumptionEdt.getText().toString().trim());
        SaveValueToShared.seveBeanByFastJson(this, "com.elrenor.zxts.sp_name", "home_data", dataBean);
        finish();
    }

    @Override
    public void failure(String info) {
        // The info text is not shown here; one fixed failure message appears and the screen stays
        // open so the user can retry.
        Toast.makeText(ActivityMyInfoConsumption.this, getResources().getString(R.string.consumption_modify_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        Toast.makeText(ActivityMyInfoConsumption.this, getResources().getString(R.string.login_time_out), Toast.LENGTH_SHORT).show();
        sendBroadcast(new Intent("com.elrenor.zxts.close"));
        finish();
    }
}
