/*
 * Displays the merchant's store name, average consumption, masked mobile number and bank card
 * value, and opens an editor screen for each row when tapped. Values come first from the launching
 * intent's bundle in onCreate, then are reloaded in every onResume from the home data saved in
 * shared preferences, so edits saved there show when the user comes back. A receiver registered in
 * onCreate and removed in onDestroy closes the screen on the shared close broadcast.
 */
package com.elrenor.zxtb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.util.StringUtil;
import com.elrenor.zxtb.view.BaseActivity;

public class ActivityMyInfo extends BaseActivity {

    @Bind(R.id.my_info_store_name_layout)
    RelativeLayout mStoreNameLayout;
    @Bind(R.id.my_info_per_consumption_layout)
    RelativeLayout mConsumptionLayout;
    @Bind(R.id.my_info_psw_layout)
    RelativeLayout mPswLayout;
    @Bind(R.id.my_info_mobile_layout)
    RelativeLayout mMobileLayout;
    @Bind(R.id.my_info_bank_card_layout)
    RelativeLayout mBankCardLayout;
    @Bind(R.id.my_info_store_name_txt)
    TextView mStoreNameTxt;
    @Bind(R.id.my_info_per_consumption_txt)
    TextView mConsumptionTxt;
    @Bind(R.id.my_info_mobile_txt)
    TextView mMobileTxt;
    @Bind(R.id.my_info_card_num_txt)
    TextView mCardNumTxt;

    private String shopName;
    private String bindedMobile;
    private String consumption;
    private LoginBean.DataBean dataBean;

    private CloseReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        initToolbar(R.id.my_info_toolbar, R.string.my_info_title, R.mipmap.back);
        initUI();
    }

    private void initUI() {
        // Without the bundle the fields stay null until onResume fills them; onResume runs right
        // after onCreate, so the preference values are what the user finally sees.
        Bundle bundle = getIntent().getBundleExtra("my_data");
        if (bundle != null) {
            shopName = bundle.getString("my_shop_name");
            bindedMobile = bundle.getString("my_phone_num");
            consumption = bundle.getString("my_consumption");

            mStoreNameTxt.setText(shopName);
            mConsumptionTxt.setText(consumption);
            mMobileTxt.setText(StringUtil.phoneTruncated(bindedMobile));

            // The card value and a unit string are concatenated; a missing key yields the text
            // "null" followed by the unit.
            mCardNumTxt.setText(bundle.getString("my_binded_card") + getResources().getString(R.string.my_info_bank_card_unit));
        }

        // Registered whether or not a bundle came, matching the unconditional unregister in
        // onDestroy.
        registerReceiver();
    }

    @OnClick({R.id.my_info_store_name_layout, R.id.my_info_per_consumption_layout,
            R.id.my_info_psw_layout, R.id.my_info_mobile_layout, R.id.my_info_bank_card_layout})
    public void onClick(View view) {
        // Each editor receives the value currently held in the fields, which the last onResume
        // refreshed.
        switch (view.getId()) {
            case R.id.my_info_store_name_layout:
                Intent intent1 = new Intent(this, ActivityMyInfoStore.class);
                intent1.putExtra("my_info_shop_name", shopName);
                startActivity(intent1);
                break;
            case R.id.my_info_per_consumption_layout:
                Intent intent2 = new Intent(this, ActivityMyInfoConsumption.class);
                intent2.putExtra("my_info_consumption", consumption);
                startActivity(intent2);
                break;
            case R.id.my_info_psw_layout:
                Intent intent3 = new Intent(this, ActivityMyInfoPsw.class);
                startActivity(intent3);
                break;
            case R.id.my_info_mobile_layout:
                Intent intent4 = new Intent(this, ActivityMyInfoMobile.class);
                intent4.putExtra("my_info_mobile", bindedMobile);
                startActivity(intent4);
                break;
            case R.id.my_info_bank_card_layout:
                Intent intent5 = new Intent(this, ActivityMyInfoBankCard.class);
                startActivity(intent5);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the JSON saved under "home_data" into a LoginBean.DataBean; the result is
        // dereferenced directly, so a saved entry is expected.
        dataBean = SaveValueToShared.getBeanByFastJson(this, "com.elrenor.zxts.sp_name", "home_data", LoginBean.DataBean.class);
        shopName = dataBean.getShopName();
        bindedMobile = dataBean.getPhoneNum();
        consumption = dataBean.getAvgPrice();

        mStoreNameTxt.setText(shopName);
        mConsumptionTxt.setText(consumption);
        mMobileTxt.setText(StringUtil.phoneTruncated(bindedMobile));

        mCardNumTxt.setText(dataBean.getBankCardNum() + getResources().getString(R.string.my_info_bank_card_unit));
    }

    // 注册广播
    private void registerReceiver() {
        // This no-argument method is the activity's own; the two-argument call below resolves to
        // Context.registerReceiver.
        mReceiver = new CloseReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elrenor.zxts.close");
        registerReceiver(mReceiver, filter);
    }

    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action, so the check passes for every broadcast
            // delivered through it; ActivityMyEvaluate sends it when its session times out.
            if (intent.getAction().equals("com.elrenor.zxts.close")) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUI; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
    }
}
