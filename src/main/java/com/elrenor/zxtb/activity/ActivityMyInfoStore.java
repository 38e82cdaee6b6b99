/*
 * Lets the user rename their store. onCreate builds one ModifyShopNamePresenter and pre-fills the
 * edit field from the launching intent. The clear icon empties the field, and save sends a
 * non-empty name with the stored token. On success, the cached home data in shared preferences
 * gets the new shop name before the screen closes. Failure and timeOut work as on the password
 * screen, except that failure always shows a fixed message.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.bean.ModifyShopNameInfo;
import com.elrenor.zxtb.presenter.ModifyShopNamePresenter;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.MyView;
import com.elrenor.zxtb.view.BaseActivity;

/**
 * Description:门店重命名的页面
 */
public class ActivityMyInfoStore extends BaseActivity implements MyView {
    @Bind(R.id.store_edt)
    EditText mStoreEdt;
    @Bind(R.id.store_delete_img)
    ImageView mDeleteImg;
    @Bind(R.id.store_save_btn)
    Button mSaveBtn;

    private ModifyShopNamePresenter presenter;
    private Dialog mDialog;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_store);
        initToolbar(R.id.store_toolbar, R.string.my_info_store_name, R.mipmap.back);
        // The presenter is built once and reused for every save in this activity's life.
        presenter = new ModifyShopNamePresenter(this);
        initUI();
    }

    private void initUI() {
        String shopname = getIntent().getStringExtra("my_info_shop_name");
        mStoreEdt.setText(shopname);
        // Puts the cursor after the pre-filled name so typing continues at its end.
        mStoreEdt.setSelection(shopname.length());
    }

    @OnClick({R.id.store_delete_img,R.id.store_save_btn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.store_delete_img:
                // Clearing only empties the field; nothing is sent until save is pressed.
                mStoreEdt.setText("");
                break;
            case R.id.store_save_btn:
                String shopname = mStoreEdt.getText().toString();
                // Only a zero-length name is rejected; a name of only spaces passes this check.
                if(shopname.isEmpty()){
                    Toast.makeText(this, getResources().getString(R.string.store_name_empty), Toast.LENGTH_SHORT).show();
                }else{
                    // The token comes from the same preference file and key that the password
                    // screen uses.
                    token = SaveValueToShared.getStringValueFromSharedPreference(ActivityMyInfoStore.this, "com.elrenor.zxts.sp_name", "token", "");
                    ModifyShopNameInfo info = new ModifyShopNameInfo();
                    info.setStoreName(shopname);
                    presenter.modifyShopName(token,info);
                }
                break;
        }
    }

    @Override
    public void showProgress() {
        mDialog = DialogUtil.showWaitDialog(ActivityMyInfoStore.this, "", false, true);
    }

    @Override
    public void hideProgress() {
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    @Override
    public void success() {
        Toast.makeText(this,getResources().getString(R.string.store_name_success), Toast.LENGTH_SHORT).show();
        // Loads the cached "home_data" bean, sets its shop name from the field as it reads now
        // (trimmed), and writes it back. This lets other screens that read this cache see the new
        // name.
        LoginBean.DataBean dataBean = SaveValueToShared.getBeanByFastJson(ActivityMyInfoStore.this, "com.elrenor.zxts.sp_name", "home_data", LoginBean.DataBean.class);
        dataBean.setShopName(mStoreEdt.getText().toString().trim());
        SaveValueToShared.seveBeanByFastJson(ActivityMyInfoStore.this,"com.elrenor.zxts.sp_name","home_data",dataBean);
        finish();
    }

    @Override
    public void failure(String info) {
        Toast.makeText(this,getResources().getString(R.string.store_name_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        Toast.makeText(this,getResources().getString(R.string.login_time_out), Toast.LENGTH_SHORT).show();
        // Broadcasts the same close action as the password screen's timeOut, then finishes.
        sendBroadcast(new Intent("com.elrenor.zxts.close"));
        finish();
    }
}
