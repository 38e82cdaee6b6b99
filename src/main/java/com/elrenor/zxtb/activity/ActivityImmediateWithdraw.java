/*
 * Runs the withdraw screen. It shows the balance passed in the intent and previews the credited
 * amount as the user types. On submit it checks the amount, the balance, the bound-card count and
 * the chosen card, then hands a WithdrawInfo and the stored token to WithdrawPresenter. The
 * presenter answers through the WithdrawView callbacks, which show or hide a wait dialog and
 * finish the screen on success or timeout. The card id comes back from the choose-card screen
 * through onActivityResult. A close broadcast sends the user to login and finishes this screen.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.WithdrawInfo;
import com.elrenor.zxtb.presenter.WithdrawPresenter;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.WithdrawView;
import com.elrenor.zxtb.view.BaseActivity;

/**
 * 立即提现页面
 */
public class ActivityImmediateWithdraw extends BaseActivity implements WithdrawView {

    @Bind(R.id.withdraw_balance_txt)
    TextView mBalanceTxt;            //可提现余额
    @Bind(R.id.withdraw_value_txt)
    EditText mWithdrawValueEdt;        //提现金额
    @Bind(R.id.withdraw_amount_value_txt)
    EditText mAmountValueEdt;        //到账金额
    @Bind(R.id.withdraw_choose_bank_layout)
    RelativeLayout mChooseBankCardLayout;

    @Bind(R.id.withdraw_submit_btn)
    Button mWithdrawSubmitBtn;        //提交按钮

    private WithdrawPresenter withdrawPresenter;
    private Dialog mDialog;
    /**
     * Read from shared preferences on each submit, not in onCreate.
     */
    private String token;
    private String balance;                //余额
    /**
     * Parsed from the key_card_num string extra; a value of 0 blocks submit with the no-bank-card
     * toast.
     */
    private int boundCardNum;            //是否绑定了银行卡
    /**
     * Holds the trimmed input; it is reset to "" when the text is not a number, so the first check
     * rejects it.
     */
    private String withdraw_money = "";        //提现金额
    /**
     * Stays empty until the choose-card screen returns an id, and submit refuses to send while it
     * is empty.
     */
    private String withdraw_bank_card_id = "";    //提现用的银行卡的id
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private CloseReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immediate_withdraw);
        initToolbar(R.id.withdraw_toolbar, R.string.home_immediate_withdraw, R.mipmap.back, R.mipmap.withdraw_detial);
        registerReceiver();
        withdrawPresenter = new WithdrawPresenter(this);
        // Both extras arrive as strings; the balance is parsed again on each submit for the size
        // check.
        balance = getIntent().getStringExtra("key_balance");
        boundCardNum = Integer.valueOf(getIntent().getStringExtra("key_card_num").trim());
        mBalanceTxt.setText(balance);

        //动态设置到账金额
        mWithdrawValueEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                // Clearing the amount field also clears the preview.
                if (value.isEmpty()) {
                    mAmountValueEdt.setText("");
                    return;
                }
                // Preview only: typing 100 shows about 99.4. Submit applies the same 0.994 factor
                // again, so both places must change together. A partial number such as "."
                // shows no preview.
                double temp;
                try {
                    temp = Double.valueOf(value) * 0.994;
                } catch (NumberFormatException e) {
                    mAmountValueEdt.setText("");
                    return;
                }
                // The preview is the raw double text and is not rounded to two decimals.
                mAmountValueEdt.setText(String.valueOf(temp));
            }
        });
    }

    @OnClick({R.id.withdraw_choose_bank_layout, R.id.withdraw_submit_btn})
    public void onClick(View view) {
        // Both bound ids land here, so the id picks the action.
        switch (view.getId()) {
            case R.id.withdraw_choose_bank_layout://选择银行卡
                Intent intent = new Intent(this, ActivityChooseBankCard.class);
                // The chosen card comes back in onActivityResult.
                startActivityForResult(intent, Constant.WITHDRAW_CHOOSE_BANK_CARD_CODE);
                break;
            case R.id.withdraw_submit_btn:    //提交提现申请
                withdraw_money = mWithdrawValueEdt.getText().toString().trim();
                double money_temp;
                // An empty field gives 0, and so does non-numeric text once its catch clears
                // withdraw_money, so the first check below rejects both.
                if (withdraw_money.isEmpty()) {
                    money_temp = 0;
                } else {
                    try {
                        money_temp = Double.parseDouble(withdraw_money);
                    } catch (NumberFormatException e) {
                        // Not a number, such as ".": treated as no amount.
                        money_temp = 0;
                        withdraw_money = "";
                    }
                }

                // The checks run in order and only the first failing one shows a toast. For
                // example, with balance "50" and input "80", the balance toast fires even if no
                // card has been chosen.
                if (withdraw_money.isEmpty()) {
                    Toast.makeText(ActivityImmediateWithdraw.this, getResources().getString(R.string.withdraw_money_null), Toast.LENGTH_SHORT).show();
                } else if (money_temp > Double.parseDouble(balance)) {
                    Toast.makeText(ActivityImmediateWithdraw.this, getResources().getString(R.string.withdraw_money_big), Toast.LENGTH_SHORT).show();
                } else if (boundCardNum == 0) {
                    Toast.makeText(ActivityImmediateWithdraw.this, getResources().getString(R.string.withdraw_bank_null), Toast.LENGTH_SHORT).show();
                } else if (withdraw_bank_card_id.isEmpty()) {
                    Toast.makeText(ActivityImmediateWithdraw.this, getResources().getString(R.string.withdraw_un_choose_bank), Toast.LENGTH_SHORT).show();
                } else {
                    WithdrawInfo withdrawInfo = new WithdrawInfo();
                    // The amount sent is the typed value times 0.994, turned into a string by
                    // concatenation; an input of 200 sends about 198.8.
                    withdrawInfo.setAmount(money_temp * 0.994 + "");
                    withdrawInfo.setCardId(withdraw_bank_card_id);
                    token = SaveValueToShared.getStringValueFromSharedPreference(this, "com.elrenor.zxts.sp_name", "token", "");
                    withdrawPresenter.withdraw(token, withdrawInfo);
                }
                break;
        }
    }


    @Override
    public void showProgress() {
        // The dialog is kept so that hideProgress can dismiss it.
        mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }

    @Override
    public void hideProgress() {
        // Covers a hideProgress call that comes before any showProgress, or after the dialog has
        // already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void withdrawSuccess() {
        Toast.makeText(ActivityImmediateWithdraw.this, getResources().getString(R.string.withdraw_tips_msg), Toast.LENGTH_SHORT).show();
        // The screen that started this one receives WITHDRAW_IMMEDIATELY_CODE as its result code.
        setResult(Constant.WITHDRAW_IMMEDIATELY_CODE);
        finish();
    }

    @Override
    public void withdrawFailure() {
        Toast.makeText(ActivityImmediateWithdraw.this, getResources().getString(R.string.withdraw_tips_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        Toast.makeText(this, getResources().getString(R.string.login_time_out), Toast.LENGTH_SHORT).show();
        // The broadcast reaches each receiver registered for the close action, then this screen
        // finishes.
        sendBroadcast(new Intent("com.elrenor.zxts.close"));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The choose-card screen replies with this constant as its result code, and key_card_id
        // becomes the card used on submit.
        if (resultCode == Constant.WITHDRAW_CHOOSE_BANK_CARD_CODE) {    //重新设置提现用的银行卡
            withdraw_bank_card_id = data.getStringExtra("key_card_id");

            boolean close_flag = data.getBooleanExtra("key_close_flag", false);//返回来的关闭标志位
            // A true close flag from the choose-card screen ends the session the same way timeOut
            // does.
            if (close_flag) {
                sendBroadcast(new Intent("com.elrenor.zxts.close"));
                finish();
            }
        }

    }

    //注册广播
    private void registerReceiver() {
        mReceiver = new CloseReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elrenor.zxts.close");
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the single receiver that onCreate registered.
        unregisterReceiver(mReceiver);
    }

    /**
     * On the close action it opens the login screen and then finishes this one.
     */
    class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.elrenor.zxts.close")) {

                Intent in = new Intent(ActivityImmediateWithdraw.this, ActivityLogin.class);
                ActivityImmediateWithdraw.this.startActivity(in);
                ActivityImmediateWithdraw.this.finish();
            }
        }
    }
}
