/*
 * Shows the user's funds screen under a toolbar with a back icon and handles taps on the top-up
 * and withdraw buttons.
 */
package com.elrenor.zxtb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.util.LogcatUtil;
import com.elrenor.zxtb.view.BaseActivity;

public class ActivityMyFunds extends BaseActivity {

    @Bind(R.id.funds_balance_value_txt)
    TextView mBalanceValueTxt;
    @Bind(R.id.funds_top_up_btn)
    Button mTopUp;
    @Bind(R.id.funds_withdraw_btn)
    Button mWithdraw;
    @Bind(R.id.funds_rake_back_value)
    TextView mRakeBackValueTxt;
    @Bind(R.id.funds_refunds_value)
    TextView mRefundsValueTxt;
    @Bind(R.id.funds_rebate_value)
    TextView mRebateValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_funds);
        initToolbar(R.id.funds_toolbar, R.string.my_funds, R.mipmap.back);
    }

    /**
     * Both ids arrive here through the generated binder; only the withdraw id has a case, which
     * logs a debug line, while top-up falls to default and returns without action.
     */
    @OnClick({R.id.funds_top_up_btn, R.id.funds_withdraw_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.funds_withdraw_btn:
                LogcatUtil.d("ActivityMyFunds ---withdraw-----");
                break;
            default:
                break;
        }
    }
}
