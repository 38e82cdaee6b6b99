/*
 * Shows a profile from values passed in the fragment's arguments, loads the avatar on a background
 * task, and opens the promote, attention, evaluate and logout screens from clicks. The avatar
 * bitmap is shared state: the task writes it, the promote click passes a thumbnail of it, and
 * onDestroy recycles it. Logout goes through a confirmation screen whose result starts the
 * presenter's logout call. success and timeOut both clear the stored login flag and return to the
 * login screen, while failure only shows a toast.
 */
package com.elrenor.zxtb.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.activity.ActivityLogin;
import com.elrenor.zxtb.activity.ActivityMyAttention;
import com.elrenor.zxtb.activity.ActivityMyEvaluate;
import com.elrenor.zxtb.activity.ActivityMyPromote;
import com.elrenor.zxtb.activity.LogOutDialog;
import com.elrenor.zxtb.presenter.MyPresenter;
import com.elrenor.zxtb.util.AppUtil;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.LogcatUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.MyView;
import com.elrenor.zxtb.view.BaseFragment;

public class FragmentMy extends BaseFragment implements MyView {
    private Activity mThis;
    @Bind(R.id.my_icon)
    ImageView mIconImg;
    @Bind(R.id.my_nickname_txt)
    TextView mNickNameTxt;
    @Bind(R.id.my_icon_layout)
    LinearLayout mIconLayout;
    @Bind(R.id.my_promote_layout)
    RelativeLayout mPromoteLayout;
    @Bind(R.id.my_attention_layout)
    RelativeLayout mAttentionLayout;
    @Bind(R.id.my_evaluate_layout)
    RelativeLayout mEvaluateLayout;
    @Bind(R.id.my_login_out_btn)
    Button mLoginOutBtn;
    @Bind(R.id.my_promote_img)
    ImageView mPromoteImg;
    private String iconUrl;
    private Bitmap bitmap;
    private String nickName;
    private String balance;
    private String token;
    private String inviteCode;
    private Dialog mDialog;
    private MyPresenter presenter;
    @Bind(R.id.my_attention_value)
    TextView mAttentionValueTxt;
    @Bind(R.id.my_evaluate_value)
    TextView mEvaluateValueTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mThis = getActivity();
        // Arguments are read here and in initUI, so the fragment must be created with a non-null
        // arguments bundle.
        initToolbar(R.id.my_toolbar, 0, R.mipmap.setting, getArguments());
        initUI();
        presenter = new MyPresenter(this);
        // Defaults to an empty string and is used only later, for the logout request.
        token = SaveValueToShared.getStringValueFromSharedPreference(mThis, "com.elrenor.zxts.sp_name", "token", "");
    }

    /**
     * Returns no data. The downloaded image travels through the bitmap field, which is written on
     * the worker thread and read in onPostExecute on the main thread.
     */
    public class ImgTask extends AsyncTask<String, Integer, byte[]> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            // Reads the URL from the iconUrl field, not from params. If the download yields null,
            // the rounding step is skipped and the field stays null.
            bitmap = AppUtil.returnBitMap(iconUrl);
            LogcatUtil.e("FragmentMy   initUI   bitmap = "+bitmap);
            if (bitmap != null) {
                // Rounds the corners with a radius of 30 and replaces the field with the result.
                bitmap = AppUtil.toRoundCorner(bitmap, 30);
            }
            LogcatUtil.e("FragmentMy   initUI  ******** bitmap = "+bitmap);
            return null;
        }

        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);
            // A failed download leaves whatever image the layout already shows.
            if (bitmap != null) {
                mIconImg.setImageBitmap(bitmap);
            }
        }
    }

    private void initUI() {
        iconUrl = getArguments().getString("my_icon_url");
        nickName = getArguments().getString("home_nickname");
        balance = getArguments().getString("home_balance");
        inviteCode = getArguments().getString("my_invite_code");
        LogcatUtil.e("FragmentMy   initUI   iconUrl = "+iconUrl);
        // A missing my_icon_url argument makes isEmpty throw a NullPointerException; an empty one
        // skips the download.
        if (!iconUrl.isEmpty()) {
            new ImgTask().execute(iconUrl);
        }
        mNickNameTxt.setText(nickName);
        // Each count is shown as the passed string followed by its unit string from resources.
        mAttentionValueTxt.setText(getArguments().getString("my_attention_num")+getResources().getString(R.string.attention_unit));
        mEvaluateValueTxt.setText(getArguments().getString("my_eva_num")+getResources().getString(R.string.evaluate_unit));
    }

    @OnClick({R.id.my_promote_layout, R.id.my_attention_layout, R.id.my_evaluate_layout, R.id.my_login_out_btn})
    public void OnClick(View v) {
        // One intent object is filled in by each branch; only the promote branch adds extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.my_promote_layout:
                intent.setClass(mThis, ActivityMyPromote.class);
                Bundle bundle = new Bundle();
                // Passes whatever the icon task has stored so far (null before the download
                // finishes or if it failed), cut down to the icon's size to keep the intent small.
                bundle.putParcelable("my_icon_bitmap", ThumbnailUtils.extractThumbnail(bitmap, mIconImg.getWidth(), mIconImg.getHeight()));
                intent.putExtras(bundle);
                intent.putExtra("my_icon_url", iconUrl);
                intent.putExtra("home_nickname", nickName);
                intent.putExtra("my_invite_code", inviteCode);
                startActivity(intent);
                break;
            case R.id.my_attention_layout:
                intent.setClass(mThis, ActivityMyAttention.class);
                startActivity(intent);
                break;
            case R.id.my_evaluate_layout:
                intent.setClass(mThis, ActivityMyEvaluate.class);
                startActivity(intent);
                break;
            case R.id.my_login_out_btn:
                // The confirmation screen answers in onActivityResult; nothing is sent to the
                // server here.
                startActivityForResult(new Intent(mThis, LogOutDialog.class), Constant.LOG_OUT_CODE);
                break;
        }
    }

    @Override
    public void showProgress() {
        mDialog = DialogUtil.showWaitDialog(mThis, "", false, true);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void success() {
        // Logout succeeded: the stored login flag is set to false and the host activity is
        // replaced by the login screen, the same steps timeOut takes.
        SaveValueToShared.saveDataToSharedpreference(mThis, "com.elrenor.zxts.sp_name", "is_login", false);
        mThis.startActivity(new Intent(mThis, ActivityLogin.class));
        mThis.finish();
    }

    @Override
    public void failure(String info) {
        // The info text is not shown; the toast always uses the fixed failure string.
        Toast.makeText(mThis, getResources().getString(R.string.my_login_out_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void timeOut() {
        SaveValueToShared.saveDataToSharedpreference(mThis, "com.elrenor.zxts.sp_name", "is_login", false);
        Intent intent = new Intent(mThis, ActivityLogin.class);
        mThis.startActivity(intent);
        mThis.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the result code, not the request code. The confirmation screen must therefore
        // finish with LOG_OUT_CODE as its result code and a true log_out_flag extra for logout to
        // start.
        if (resultCode == Constant.LOG_OUT_CODE) {
            if (data != null) {
                boolean flag = data.getBooleanExtra("log_out_flag", false);
                if (flag) {
                    if (AppUtil.checkNetworkState(mThis)) {
                        presenter.loginOut(token);
                    } else {
                        Toast.makeText(mThis, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the avatar's pixels once the fragment is destroyed; the isRecycled check keeps a
        // second recycle from being attempted.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
