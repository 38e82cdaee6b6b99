/*
 * Collects a cardholder's name, ID number, card number and SMS code, and submits them to bind a
 * new bank card. initUI loads the cached login data to show the masked phone number, compiles the
 * name and ID patterns, and reads the token. onClick either asks GetVerifyCodePresenter to send a
 * code to that phone, or validates the form and passes a BindBankCardInfo to
 * BindBankCardPresenter. Results come back through the VerifyCodeView and MyView callbacks:
 * success raises the cached card count and closes the screen, and a timeout broadcasts a close
 * action and then finishes.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.BindBankCardInfo;
import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.presenter.BindBankCardPresenter;
import com.elrenor.zxtb.presenter.GetVerifyCodePresenter;
import com.elrenor.zxtb.util.CheckIdCard;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.util.StringUtil;
import com.elrenor.zxtb.v.MyView;
import com.elrenor.zxtb.v.VerifyCodeView;
import com.elrenor.zxtb.view.BaseActivity;

import java.util.regex.Pattern;

/**
 * 绑卡页面
 *
 */
public class ActivityBindBankCard extends BaseActivity implements VerifyCodeView, MyView {
    @Bind(R.id.bind_card_name)
    EditText mCardUserNameEdt;
    @Bind(R.id.bind_id_num)
    EditText mCardUserIdEdt;
    @Bind(R.id.bind_card_num)
    EditText mCardNumEdt;
    @Bind(R.id.bind_card_mobile)
    TextView mMobileTxt;
    @Bind(R.id.bind_card_get_code)
    TextView mGetCodeTxt;
    @Bind(R.id.bind_card_verify_code)
    EditText mCodeEdt;
    @Bind(R.id.bind_card_btn)
    Button mBindBtn;

    /**
     * This is the full phone number. The text view shows only the form returned by
     * StringUtil.phoneTruncated, while this value is used for the code request and the bind
     * request.
     */
    private String mobile;
    private String name;
    private String IDNum;
    private String cardNum;
    private String code;
    private BindBankCardPresenter bindBankCardPresenter;
    private GetVerifyCodePresenter getVerifyCodePresenter;
    private Dialog mDialog;
    private Pattern pattern_name;//验证名字规则的正则
    /**
     * Matches two to four characters from the CJK unified ideograph range. For example, a
     * three-character Chinese name passes, while a single character or a Latin name fails.
     */
    private String name_str = "[\\u4e00-\\u9fa5]{2,4}";
    private Pattern pattern_id;//验证身份证号规则的正则
    /**
     * Matches either exactly 15 digits, or 17 digits followed by a digit or an uppercase X. A
     * 17-digit number ending in a lowercase x fails.
     */
    private String ID_str = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
    private Pattern pattern_mobile;//验证手机号
    private String token;
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        initToolbar(R.id.bind_card_toolbar, R.string.bind_card_title, R.mipmap.back);

        initUI();
    }

    private void initUI() {
        LoginBean.DataBean dataBean = SaveValueToShared.getBeanByFastJson(ActivityBindBankCard.this,
                "com.elrenor.zxts.sp_name", "home_data", LoginBean.DataBean.class);
        mobile = dataBean.getPhoneNum();
        mMobileTxt.setText(StringUtil.phoneTruncated(mobile));

        // The patterns are compiled once here and reused on every bind click.
        pattern_name = Pattern.compile(name_str);
        pattern_id = Pattern.compile(ID_str);

        token = SaveValueToShared.getStringValueFromSharedPreference(ActivityBindBankCard.this,
                "com.elrenor.zxts.sp_name", "token", "");
    }


    @OnClick({R.id.bind_card_get_code, R.id.bind_card_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_card_get_code:
                // A new presenter is created for each tap. The code is always sent to the cached
                // number, not to anything the user typed.
                getVerifyCodePresenter = new GetVerifyCodePresenter(this);
                getVerifyCodePresenter.getVerifyCode(mobile);

                break;
            case R.id.bind_card_btn:
                //绑定银行卡
                name = mCardUserNameEdt.getText().toString().trim();
                IDNum = mCardUserIdEdt.getText().toString().trim();
                cardNum = mCardNumEdt.getText().toString().trim();
                code = mCodeEdt.getText().toString().trim();

                // Each failed check shows a toast and breaks out of the switch. The checks run in
                // order, so only the first problem is reported, and all four emptiness checks come
                // before any format check.
                if (name.isEmpty()) {
                    Toast.makeText(ActivityBindBankCard.this,
                            "请填写持卡人姓名!", Toast.LENGTH_LONG).show();
                    break;
                }
                if (IDNum.isEmpty()) {
                    Toast.makeText(ActivityBindBankCard.this,
                            "请填写身份证号码!", Toast.LENGTH_LONG).show();
                    break;
                }
                if (cardNum.isEmpty()) {
                    Toast.makeText(ActivityBindBankCard.this,
                            "请填写银行卡号!", Toast.LENGTH_LONG).show();
                    break;
                }
                if (code.isEmpty()) {
                    Toast.makeText(ActivityBindBankCard.this,
                            "请填写验证码!", Toast.LENGTH_LONG).show();
                    break;
                }
                // matches() requires the whole trimmed string to fit the pattern, not just part of
                // it.
                if (!pattern_name.matcher(name).matches()) {
                    Toast.makeText(ActivityBindBankCard.this,
                            "持卡人姓名格式为2-4个汉字!", Toast.LENGTH_LONG).show();
                    break;
                }
                if (!pattern_id.matcher(IDNum).matches()) {
                    Toast.makeText(ActivityBindBankCard.this,
                            "身份证号码格式有误!", Toast.LENGTH_LONG).show();
                    break;
                }
                // This check is reached only after the name and ID checks pass.
                if (!CheckIdCard.checkBankCard(cardNum)) {
                    Toast.makeText(ActivityBindBankCard.this,
                            "银行卡号输入有误!", Toast.LENGTH_LONG).show();
                    break;
                }

                bindBankCardPresenter = new BindBankCardPresenter(this);
                BindBankCardInfo info = new BindBankCardInfo();
                info.setPhoneNum(mobile);
                info.setCardNum(cardNum);
                info.setIdCradNum(IDNum);
                info.setIdentifying(code);
                info.setRealName(name);
                // The token comes from initUI and is an empty string when nothing was stored.
                bindBankCardPresenter.bindBankCard(token, info);
                break;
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
        Toast.makeText(this, getResources().getString
                (R.string.bind_card_success), Toast.LENGTH_SHORT).show();
        //银行卡数量+1
        LoginBean.DataBean loginDataBean = SaveValueToShared.getBeanByFastJson(ActivityBindBankCard.this,
                "com.elrenor.zxts.sp_name", "home_data", LoginBean.DataBean.class);
        // There is no upper limit here: a cached "2" becomes "3". An empty count leaves the cache
        // unchanged, and a count that is not numeric makes Integer.valueOf throw.
        String boundCardCount = loginDataBean.getBankCardNum();
        if (!boundCardCount.isEmpty()) {
            int count_temp = Integer.valueOf(boundCardCount);
            loginDataBean.setBankCardNum(String.valueOf(count_temp + 1));
            SaveValueToShared.seveBeanByFastJson(ActivityBindBankCard.this,
                    "com.elrenor.zxts.sp_name", "home_data", loginDataBean);
        }

        finish();
    }

    @Override
    public void failure(String info) {
        Toast.makeText(this, getResources().getString
                (R.string.bind_card_fail), Toast.LENGTH_SHORT).show();

    }


    @Override
    public void getCodeSuccess() {
        Toast.makeText(this, getResources().getString
                (R.string.mobile_get_code_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getCodeFail() {
        Toast.makeText(this, getResources().getString
                (R.string.mobile_get_code_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        Toast.makeText(this, getResources().getString
                (R.string.login_time_out), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent("com.elrenor.zxts.close");
        sendBroadcast(intent);//关闭全部activity
        // This screen finishes itself as well, without depending on receiving its own broadcast.
        finish();
    }
}
