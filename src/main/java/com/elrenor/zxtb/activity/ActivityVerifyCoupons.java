/*
 * Checks a coupon code typed on an on-screen keypad grid instead of the system keyboard. Grid taps
 * append digits to two parallel strings: mCodeEdt shows them with a tab after the fourth and
 * eighth digit, while codeString keeps the bare digits that are sent. The submit key passes
 * codeString with the stored token to CheckTicketPresenter, which reports back through the MyView
 * callbacks for progress, success, failure and timeout.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.adapter.GridViewAdapter;
import com.elrenor.zxtb.bean.CheckTicketInfo;
import com.elrenor.zxtb.presenter.CheckTicketPresenter;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.MyView;
import com.elrenor.zxtb.view.BaseActivity;
import com.elrenor.zxtb.view.SellerGridView;

import java.lang.reflect.Method;

/**
 * 验证优惠码的页面
 */
public class ActivityVerifyCoupons extends BaseActivity implements MyView {

    @Bind(R.id.verify_gridview)
    SellerGridView mGridView;
    @Bind(R.id.verify_coupons_code_edt)
    EditText mCodeEdt;
    @Bind(R.id.verify_edt_backspace_img)
    ImageView mBackSpaceImg;

    /**
     * Created in onCreate with this activity as its view, before initUI installs the keypad
     * listener that calls it.
     */
    private CheckTicketPresenter checkTicketPresenter;
    private String token;

    /**
     * Digits only, with no separators; it starts empty and is cleared by the clear key and after a
     * successful check.
     */
    private String codeString = "";

    private GridViewAdapter mGridViewAdapter;
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_coupons);
        initToolbar(R.id.verify_toolbar, R.string.verify_coupons, R.mipmap.back);
        checkTicketPresenter = new CheckTicketPresenter(this);
        initUI();
    }

    /**
     * 隐藏系统软键盘
     */
    private void initUI() {
        // Calls setShowSoftInputOnFocus(false) by reflection so focusing mCodeEdt does not raise
        // the soft keyboard; any failure is only printed, and the keypad grid stays usable.
        try {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(mCodeEdt, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 去除点击后的背景颜色
        mGridView.setSelector(new ColorDrawable(0));
        mGridViewAdapter = new GridViewAdapter(this);
        mGridView.setAdapter(mGridViewAdapter);


        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {

                // Grid positions: 9 clears, 11 submits, 10 enters the digit 0, and every other
                // position p enters the digit p + 1.
                if (p == 9) {
                    mCodeEdt.setFocusable(false);
                    mCodeEdt.setText("");
                    codeString = "";
                } else if (p == 11) {
                    // 判断当前输入的内容长度
                    if (codeString.length() < 12) {
                        Toast.makeText(ActivityVerifyCoupons.this, getResources().getString(R.string.verify_code_less_of_digit), Toast.LENGTH_SHORT).show();
                    } else {
                        // 出错时有显示Toast提示
                        token = SaveValueToShared.getStringValueFromSharedPreference(ActivityVerifyCoupons.this, "com.elrenor.zxts.sp_name", "token", "");
                        CheckTicketInfo checkTicketInfo = new CheckTicketInfo();
                        checkTicketInfo.setCode(codeString);
                        checkTicketPresenter.checkTicket(token, checkTicketInfo);
                    }
                } else {
                    String etText = mCodeEdt.getText().toString();
                    int length_temp = etText.length();
                    // 限制长度
                    if(length_temp < 14) {
                        // A text length below 14 caps entry at 12 digits plus two tabs. A tab goes
                        // in before the 5th and 10th characters, e.g. text 1234 plus key 5 gives
                        // 1234, tab, 5, and after the 9 characters 1234 tab 5678 the next digit
                        // also follows a tab.
                        if (length_temp == 4 || length_temp == 9) {// 在输入的时候，为了便于查看，输4位加一个空格
                            if (p == 10) {
                                mCodeEdt.setText(etText + "" + "\t" + 0);
                            } else {
                                mCodeEdt.setText(etText + "" + "\t" + (p + 1));
                            }
                        } else {
                            if (p == 10) {
                                mCodeEdt.setText(etText + "" + 0);
                            } else {
                                mCodeEdt.setText(etText + "" + (p + 1));
                            }
                        }

                        // codeString gets the same digit without separators, so for 1234 tab 5 it
                        // holds 12345.
                        if (p == 10) {
                            codeString = codeString + "" + 0;
                        } else {
                            codeString = codeString + "" + (p + 1);
                        }
                        // 设置光标在最后一个字符下面
                        mCodeEdt.setSelection(mCodeEdt.getText().toString().length());
                    }
                }
            }
        });
    }

    @OnClick({ R.id.verify_edt_backspace_img })
    public void OnClick() {
        // trim drops a tab left at the end by an earlier backspace, so each press removes a
        // non-blank character.
        String etText = mCodeEdt.getText().toString().trim();
        int length = etText.length();
        if (length > 0) {
            // 设置文本
            mCodeEdt.setText(etText.substring(0, length - 1));
            // EditText有tab键空格作为间隔所以， 多做一次判断处理
            if (!(length == 10 || length == 5)) {
                codeString = codeString.substring(0, codeString.length() - 1);
            }
            // 设置光标在最后一个字符下面
            mCodeEdt.setSelection(mCodeEdt.getText().toString().length());
        }
    }

    @Override
    public void showProgress() {
        // The wait dialog is kept in mDialog so hideProgress can dismiss it.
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
        Toast.makeText(ActivityVerifyCoupons.this, getResources().getString(R.string.verify_code_success),Toast.LENGTH_SHORT).show();
        // 清空验证码
        mCodeEdt.setText("");
        codeString = "";
    }

    @Override
    public void failure(String info) {
        Toast.makeText(ActivityVerifyCoupons.this, getResources().getString(R.string.verify_code_fail),Toast.LENGTH_SHORT).show();
    }

    /**
     * On a login timeout, the close broadcast also finishes an open ActivityMyPromote through its
     * CloseReceiver before this screen finishes.
     */
    @Override
    public void timeOut() {
        Toast.makeText(ActivityVerifyCoupons.this, getResources().getString(R.string.login_time_out), Toast.LENGTH_SHORT).show();
        sendBroadcast(new Intent("com.elrenor.zxts.close"));
        finish();
    }
}
