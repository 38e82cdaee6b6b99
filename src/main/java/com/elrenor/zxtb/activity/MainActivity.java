/*
 * Hosts the app's main screen: a content area and a bottom bar of four tabs, each showing a
 * fragment that is created the first time its tab is chosen and only hidden or shown after that.
 * onCreate loads the signed-in shop data, opens the home tab, registers a receiver that sends the
 * user back to login, and asks GetUpdatePresenter for update info. The presenter calls back
 * through the UpdateView methods, and a positive result opens an update dialog. A double back
 * press within two seconds exits the process.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrenor.zxtb.R;
import com.elrenor.zxtb.bean.LoginBean;
import com.elrenor.zxtb.bean.UpdateBean;
import com.elrenor.zxtb.fragment.FragmentHome;
import com.elrenor.zxtb.fragment.FragmentMessage;
import com.elrenor.zxtb.fragment.FragmentMy;
import com.elrenor.zxtb.fragment.FragmentOrder;
import com.elrenor.zxtb.presenter.GetUpdatePresenter;
import com.elrenor.zxtb.util.AppUtil;
import com.elrenor.zxtb.util.Constant;
import com.elrenor.zxtb.util.DialogUtil;
import com.elrenor.zxtb.util.LogcatUtil;
import com.elrenor.zxtb.util.SaveValueToShared;
import com.elrenor.zxtb.v.UpdateView;
import com.elrenor.zxtb.view.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements UpdateView {
    @Bind(R.id.main_content)
    FrameLayout mLayout;
    @Bind(R.id.main_tab_home)
    LinearLayout mHomeTab;
    @Bind(R.id.main_tab_home_img)
    ImageView mHomeImg;
    @Bind(R.id.main_tab_home_txt)
    TextView mHomeTxt;
    @Bind(R.id.main_tab_order)
    LinearLayout mOrderTab;
    @Bind(R.id.main_tab_order_img)
    ImageView mOrderImg;
    @Bind(R.id.main_tab_order_txt)
    TextView mOrderTxt;
    @Bind(R.id.main_tab_msg)
    LinearLayout mMsgTab;
    @Bind(R.id.main_tab_msg_img)
    ImageView mMsgImg;
    @Bind(R.id.main_tab_msg_txt)
    TextView mMsgTxt;
    @Bind(R.id.main_tab_my)
    LinearLayout mMyTab;
    @Bind(R.id.main_tab_my_img)
    ImageView mMyImg;
    @Bind(R.id.main_tab_my_txt)
    TextView mMyTxt;

    /**
     * Cached tab fragments. Null means the tab has not been opened yet; once set, a fragment stays
     * added and is only toggled between hidden and shown.
     */
    private FragmentHome homepageFrag;
    private FragmentOrder orderFrag;
    private FragmentMessage msgFrag;
    private FragmentMy myFrag;
    private LoginBean.DataBean dataBean;
    private Bundle bundle;
    /**
     * Static, so the first-press state is shared by every instance of the activity. It is set on
     * the first back press and cleared by the timer task.
     */
    private static Boolean isQuit = false;
    /**
     * One timer for the whole activity, used only for the back-press reset. onDestroy cancels it.
     */
    private Timer timer = new Timer();
    private TimerTask task;
    private CloseReceiver mReceiver;
    private GetUpdatePresenter mGetUpdatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are built again below, so fragments saved by an earlier instance are not
        // restored on top of them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        // Data passed from login arrives as a Serializable under "bean" in the "login_bean"
        // bundle. Without that extra the data is read back from shared preferences. Either way
        // dataBean must be set before selectTab(0), because the home fragment's arguments are
        // taken from it.
        Bundle bundletemp = getIntent().getBundleExtra("login_bean");
        if (bundletemp == null) {
            dataBean = SaveValueToShared.getBeanByFastJson(this, "com.elrenor.zxts.sp_name", "home_data", LoginBean.DataBean.class);
        } else {
            dataBean = (LoginBean.DataBean) bundletemp.getSerializable("bean");
        }
        // The home tab is opened without resetImgs, so only the home icon and label are switched
        // to the selected style here.
        selectTab(0);
        registerReceiver();

        update();
    }

    /**
     * 更新
     */
    private void update() {
        // The version check runs only when a network is available; otherwise a toast is shown and
        // the check is not retried.
        if (AppUtil.checkNetworkState(this)) {
            mGetUpdatePresenter = new GetUpdatePresenter(MainActivity.this);
            mGetUpdatePresenter.getUpdateInfo(String.valueOf(AppUtil.getAppVersionName(this)), Constant.UPDATE_APP_TYPE);
        } else {
            Toast.makeText(this, getResources().getString(R.string.network_closed), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.main_tab_home, R.id.main_tab_order, R.id.main_tab_msg, R.id.main_tab_my})
    public void onClick(View view) {
        // Every tab is first set back to its unselected icon and gray label, because selectTab
        // only restyles the tab it opens. Tapping the tab already shown still works: all fragments
        // are hidden and the same one is shown again.
        resetImgs();
        switch (view.getId()) {
            case R.id.main_tab_home:
                selectTab(0);
                break;
            case R.id.main_tab_order:
                selectTab(1);
                break;
            case R.id.main_tab_msg:
                selectTab(2);
                break;
            case R.id.main_tab_my:
                selectTab(3);
                break;
        }
    }

    /**
     * Each call builds one transaction that hides every fragment created so far and then adds or
     * shows the chosen one. Only one fragment is visible after the commit. For example, after home
     * and orders were both opened, selectTab(2) hides both and adds a new FragmentMessage. An
     * index outside 0 to 3 hides everything and shows nothing.
     */
    private void selectTab(int i) {
        LogcatUtil.d("MainActivity -----selectTab i " + i);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        hideFragments(transaction);
        // A new Bundle on every call. It only reaches a fragment when that fragment is created, so
        // later changes to dataBean never reach fragments that already exist.
        bundle = new Bundle();
        switch (i) {
            case 0:
                mHomeImg.setImageResource(R.mipmap.home);
                mHomeTxt.setTextColor(getResources().getColor(R.color.color_orange));
                // Arguments are set only at creation. Reopening the tab reuses the existing
                // fragment with the values it was first given.
                if (homepageFrag == null) {
                    homepageFrag = new FragmentHome();
                    bundle.putString("home_balance", dataBean.getBalance());
                    bundle.putString("home_nickname", dataBean.getShopName());
                    bundle.putString("home_turnover", dataBean.getTurnover());
                    bundle.putString("home_order", dataBean.getOrder());
                    bundle.putString("key_card_num", dataBean.getBankCardNum());
                    homepageFrag.setArguments(bundle);
                    transaction.add(R.id.main_content, homepageFrag);
                } else {
                    transaction.show(homepageFrag);
                }
                break;
            case 1:
                mOrderImg.setImageResource(R.mipmap.order);
                mOrderTxt.setTextColor(getResources().getColor(R.color.color_orange));
                if (orderFrag == null) {
                    orderFrag = new FragmentOrder();
                    transaction.add(R.id.main_content, orderFrag);
                } else {
                    transaction.show(orderFrag);
                }
                break;
            case 2:
                mMsgImg.setImageResource(R.mipmap.msg);
                mMsgTxt.setTextColor(getResources().getColor(R.color.color_orange));
                if (msgFrag == null) {
                    msgFrag = new FragmentMessage();
                    transaction.add(R.id.main_content, msgFrag);
                } else {
                    transaction.show(msgFrag);
                }
                break;
            case 3:
                mMyImg.setImageResource(R.mipmap.my);
                mMyTxt.setTextColor(getResources().getColor(R.color.color_orange));
                if (myFrag == null) {
                    myFrag = new FragmentMy();
                    bundle.putString("home_balance", dataBean.getBalance());
                    bundle.putString("my_shop_name", dataBean.getShopName());
                    bundle.putString("my_consumption", dataBean.getAvgPrice());
                    bundle.putString("my_phone_num", dataBean.getPhoneNum());
                    bundle.putString("my_binded_card", dataBean.getBankCardNum());
                    bundle.putString("my_icon_url", dataBean.getImageUrl());
                    bundle.putString("home_nickname", dataBean.getShopName());
                    bundle.putString("my_eva_num", dataBean.getEvaluate());
                    bundle.putString("my_attention_num", dataBean.getFollow());
                    bundle.putString("my_invite_code", dataBean.getInviteCode());
                    myFrag.setArguments(bundle);
                    transaction.add(R.id.main_content, myFrag);
                } else {
                    transaction.show(myFrag);
                }
                break;
        }
        // commit is asynchronous, so the fragment changes apply after this method returns.
        transaction.commit();
    }


    private void hideFragments(FragmentTransaction transaction) {
        if (homepageFrag != null) {
            transaction.hide(homepageFrag);
        }
        if (orderFrag != null) {
            transaction.hide(orderFrag);
        }
        if (msgFrag != null) {
            transaction.hide(msgFrag);
        }
        if (myFrag != null) {
            transaction.hide(myFrag);
        }
    }

    private void resetImgs() {
        mHomeImg.setImageResource(R.mipmap.home_un);
        mOrderImg.setImageResource(R.mipmap.order_un);
        mMsgImg.setImageResource(R.mipmap.msg_un);
        mMyImg.setImageResource(R.mipmap.my_un);
        mHomeTxt.setTextColor(getResources().getColor(R.color.color_gray));
        mOrderTxt.setTextColor(getResources().getColor(R.color.color_gray));
        mMsgTxt.setTextColor(getResources().getColor(R.color.color_gray));
        mMyTxt.setTextColor(getResources().getColor(R.color.color_gray));
    }

    private void registerReceiver() {
        mReceiver = new CloseReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elrenor.zxts.close");
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast and arms a task that clears isQuit after 2000 ms. A second
        // press inside that window takes the else branch and ends the process. For example,
        // presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms only show the toast twice.
        if (!isQuit) {
            isQuit = true;
            Toast.makeText(getBaseContext(), getResources().getString(R.string.fish_app), Toast.LENGTH_SHORT).show();
            task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            timer.schedule(task, 2000);
        } else {
            finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    /**
     * Receives the "com.elrenor.zxts.close" broadcast, which replaces this screen with
     * ActivityLogin. It is registered in onCreate and unregistered in onDestroy, so those two
     * calls must stay paired.
     */
    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to this action, so the check here only guards
            // against a receiver reused with a wider filter.
            if (intent.getAction().equals("com.elrenor.zxts.close")) {
                Intent in = new Intent(MainActivity.this, ActivityLogin.class);
                startActivity(in);
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate; otherwise the activity leaks
        // the receiver. Cancelling the timer also discards any pending reset task.
        unregisterReceiver(mReceiver);
        timer.cancel();
    }

    private Dialog mDialog;

    @Override
    public void showProgress() {
        // Each call replaces mDialog, so hideProgress can only dismiss the most recently shown
        // wait dialog.
        mDialog = DialogUtil.showWaitDialog(this, "", false, true);
    }

    @Override
    public void hideProgress() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void getUpdateInfoSuccess(UpdateBean bean) {
        showUpdateDialog(bean);
    }

    @Override
    public void getUpdateInfoFail() {

    }

    @Override
    public void timeOut() {

    }

    /**
     * Nothing is shown unless isUpdate is "1". Comparing in the form "1".equals also treats a null
     * flag as no update. isCompel "1" chooses a forced dialog; any other value, including null,
     * chooses an optional one.
     */
    private void showUpdateDialog(UpdateBean bean) {
        UpdateBean.DataBean updateData = bean.getData();
        String msg = updateData.getUpdateInfo();
        String isUpdate = updateData.getIsUpdate();
        String isCompel = updateData.getIsCompel();
        // The server text carries backslash-n as two literal characters. This turns each pair into
        // a real newline, so "a\\nb" is shown on two lines.
        String updateInfo = msg.replace("\\n", "\n");
        if ("1".equals(isUpdate)) {
            // In the forced case the dialog cannot be cancelled and has only the update button.
            // Pressing it opens the download link in another app and finishes this activity, so
            // the old version cannot be kept open from this dialog.
            if ("1".equals(isCompel)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("更新信息");
                builder.setMessage(updateInfo);
                builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse("https://app-download.example/app.apk");
                        intent.setData(uri);
                        startActivity(intent);
                        finish();
                    }
                });
                // With cancelable false, back presses and taps outside the dialog are ignored
                // while it is shown.
                builder.setCancelable(false);
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("更新信息");
                builder.setMessage(updateInfo);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse("https://app-download.example/app.apk");
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                // In the optional case, back or an outside tap closes the dialog just as the
                // cancel button does, and the user stays on the main screen.
                builder.setCancelable(true);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                builder.show();
            }
        }
    }
}
