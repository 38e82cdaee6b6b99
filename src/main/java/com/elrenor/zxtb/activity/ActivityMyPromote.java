/*
 * Shows the current user's promotion page: initUI reads the avatar, nickname and invite code from
 * the starting Intent, fills the views, builds an invite link from the code and renders it as a
 * 400×400 QR bitmap with the app logo drawn over its centre. Tapping the share button opens a
 * bottom dialog whose grid lists three targets, and the chosen position sends the same invite link
 * through ShareSDK to WeChat friends, WeChat Moments or QQ. A CloseReceiver registered in initUI
 * finishes the page when the close broadcast arrives, and onDestroy recycles the bitmaps and
 * unregisters that receiver.
 */
package com.elrenor.zxtb.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elrenor.zxtb.R;
import com.elrenor.zxtb.util.FileHelper;
import com.elrenor.zxtb.util.LogcatUtil;
import com.elrenor.zxtb.view.BaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * 我要推广二维码页面
 */
public class ActivityMyPromote extends BaseActivity {

    /**
     * Number of share targets built into the dialog; it must not exceed the length of
     * SHARE_DRAWABLE_ICON or of the share_platform string array, since both are indexed up to
     * SHARE_COUNT - 1.
     */
    private static final int SHARE_COUNT = 3;
    /**
     * Keys for each grid item map, also passed to SimpleAdapter as its from array.
     */
    private static final String SHARE_IMG = "image";
    private static final String SHARE_TXT = "txt";
    /**
     * Icon order is tied to the click handling in createShareDialog: position 0 shares to WeChat
     * friends, 1 to Moments, 2 to QQ.
     */
    private static final int[] SHARE_DRAWABLE_ICON = {R.mipmap.weixin, R.mipmap.pengyouquan, R.mipmap.qq };

    @Bind(R.id.promote_icon)
    ImageView mIconImg;
    @Bind(R.id.promote_name_txt)
    TextView mNameTxt;
    @Bind(R.id.qrcode_invitation_txt)
    TextView mInvitationCodeTxt;
    @Bind(R.id.promote_qrcode_img)
    ImageView mQrcodeImg;
    @Bind(R.id.promote_share_btn)
    Button mShareBtn;

    /**
     * Invite data read from the starting Intent in initUI; qrUrl is the link both drawn into the
     * QR code and sent by every share action.
     */
    private String iconUrl;
    private String nickName;
    private String inviteCode;
    private String qrUrl;

    /**
     * Registered once in initUI and unregistered in onDestroy.
     */
    private CloseReceiver mReceiver;

    /**
     * The share dialog and its widgets are rebuilt on each share button tap; these fields hold
     * only the latest dialog.
     */
    private Dialog shareDialog = null;
    private GridView shareGridView = null;
    private Button btCancel = null;
    private String[] shareText = null;

    /**
     * bitmap first holds the avatar from the Intent, then is replaced by the finished QR image;
     * onDestroy recycles whatever it holds last, along with logoBm.
     */
    private Bitmap bitmap;
    private Bitmap logoBm;
    private Resources res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promote);
        initToolbar(R.id.promote_toolbar, R.string.my_promote, R.mipmap.back, R.mipmap.promote_title_img);
        initUI();
    }

    private void initUI() {
        registerReceiver();
        // 我的信息相关，用户头像，用户名称，用户分销邀请码，二维码图像
        iconUrl = getIntent().getStringExtra("my_icon_url");
        nickName = getIntent().getStringExtra("home_nickname");
        inviteCode = getIntent().getStringExtra("my_invite_code");
        // The starting Intent must carry extras, or getExtras() returns null here; the avatar
        // arrives as a Parcelable Bitmap.
        bitmap = getIntent().getExtras().getParcelable("my_icon_bitmap");
        mIconImg.setImageBitmap(bitmap);
        mNameTxt.setText(nickName);
        mInvitationCodeTxt.setText(getResources().getString(R.string.promote_invite_code) + inviteCode);
        // The invite code is inserted as-is into the inviteId query parameter; this one string
        // becomes both the QR payload and the shared link.
        qrUrl = String.format("http://203.0.113.10:8080/umerchant/zxt-app/extend.html?inviteId=%s", inviteCode);
        createQRImage(qrUrl);
    }

    @OnClick({ R.id.promote_share_btn })
    public void OnClick(View view) {
        // Only the share button is bound to this handler, so any other id falls through doing
        // nothing.
        switch (view.getId()) {
            case R.id.promote_share_btn:
                shareInviteCode();
                break;
        }

    }

    /**
     * Encodes qrUrl at its final 400×400 pixel size, converts the module matrix to an ARGB pixel
     * array, adds the logo and shows the result in mQrcodeImg; on a WriterException the view keeps
     * its previous image and only a stack trace is printed.
     */
    public void createQRImage(String qrUrl) {
        try {

            int w = 400;
            int h = 400;
            // 设置生成二维码图像的格式，有内容和大小
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放，这样会模糊导致识别失败
            BitMatrix matrix = writer.encode(qrUrl, BarcodeFormat.QR_CODE, w, h, hst);

            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels = new int[w * h];
            // Row-major fill: module (x, y) lands at index y * w + x, so x = 3, y = 2 goes to 2 *
            // 400 + 3 = 803. Set modules become opaque black, unset ones opaque white.
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap,具体参考api
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

            // 为二维码加上logo
            res = getResources();
            // decodeResource returns null if the logo cannot be decoded, in which case the plain
            // QR code is shown.
            logoBm = BitmapFactory.decodeResource(res, R.mipmap.logo);
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            mQrcodeImg.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new bitmap the size of src with logo scaled to one sixth of src's width and
     * centred on it. src comes back unchanged when logo is null or has a zero dimension; null
     * comes back when src is null or has a zero dimension, or when drawing throws.
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null) {
            return null;
        }

        if (logo == null) {
            return src;
        }

        // 获取图片的宽高
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }

        // logo大小为二维码整体大小的1/6
        float scaleFactor = srcWidth * 1.0F / 6 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            // Scaling about the centre, then drawing the logo at its unscaled centred position,
            // keeps the shrunken logo centred because the scale pivot and the logo's centre
            // coincide.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This action string matches the one ActivityVerifyCoupons broadcasts on a login
            // timeout, so that event also closes this page.
            if (intent.getAction().equals("com.elrenor.zxts.close")) {
                finish();
            }
        }
    }

    private void registerReceiver() {
        mReceiver = new CloseReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elrenor.zxts.close");
        this.registerReceiver(mReceiver, intentFilter);
    }

    private void shareInviteCode() {
        createShareDialog();
    }

    /**
     * A new Dialog and adapter are built on every call; the grid click listener dismisses the
     * dialog after starting the share.
     */
    private void createShareDialog() {
        shareDialog = new Dialog(this, R.style.Sharedialog);
        shareDialog.setContentView(R.layout.activity_share_dialog);
        shareGridView = (GridView) shareDialog.findViewById(R.id.share_gridview);

        btCancel = (Button) shareDialog.findViewById(R.id.share_cancel);

        // 配置选择器
        shareText = getResources().getStringArray(R.array.share_platform);
        ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < SHARE_COUNT; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(SHARE_IMG, SHARE_DRAWABLE_ICON[i]);// 添加图像资源的ID
            map.put(SHARE_TXT, shareText[i]);// 按序号做ItemText
            listItems.add(map);
        }
        // 生成适配器SimpleAdapter的数组和对应的标识
        String[] from = { SHARE_IMG, SHARE_TXT };
        SimpleAdapter adapterSimple = new SimpleAdapter(this, listItems, R.layout.adapter_share_item, from, new int[] { R.id.iv_share, R.id.tv_share });
        shareGridView.setAdapter(adapterSimple);
        // Bottom gravity plus a width equal to the display width makes the dialog span the screen
        // along its lower edge.
        shareDialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        shareDialog.getWindow().setAttributes(lp);
        shareDialog.show();

        // 选择器的每一项的点击监听
        shareGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Positions follow SHARE_DRAWABLE_ICON order; any other position only dismisses
                // the dialog.
                switch (position) {
                    case 0:
                        shareWeixinFriend(qrUrl);
                        break;
                    case 1:
                        shareWeixinMoments(qrUrl);
                        break;
                    case 2:
                        shareQQ(qrUrl);
                        break;
                }
                shareDialog.dismiss();
            }
        });

        // 取消点击事件
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Shares the link as a webpage card with a title, the decoded logo as image data and a remote
     * image URL; the listener only logs errors and shows a toast on completion, and cancellation
     * is ignored.
     */
    private void shareWeixinFriend(String share_url) {
        LogcatUtil.d("shareWeixinFriend  share_url = " + share_url);
        final Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);// 非常重要：一定要设置分享属性
        sp.setTitle(getString(R.string.qrcode_share_title));
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));

        sp.setUrl(share_url);
        sp.setImageUrl("http://share.example/sharelogo1.png");
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                LogcatUtil.d("Wei xin  onError  Throwable = " + arg2);
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(ActivityMyPromote.this,
                        ActivityMyPromote.this.getResources().getString(R.string.qrcode_share_success),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
            }
        });
        wechat.share(sp);
    }

    /**
     * Sends the same card as shareWeixinFriend to WeChat Moments; errors and cancellation are
     * ignored.
     */
    private void shareWeixinMoments(String share_url) {
        LogcatUtil.d("shareWeixinMoments  share_url = " + share_url);
        final WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);// 非常重要：一定要设置分享属性
        sp.setTitle(getString(R.string.qrcode_share_title));
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        sp.setUrl(share_url);
        sp.setImageUrl("http://share.example/sharelogo1.png");
        Platform weMoment = ShareSDK.getPlatform(WechatMoments.NAME);
        weMoment.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(ActivityMyPromote.this,
                        ActivityMyPromote.this.getResources().getString(R.string.qrcode_share_success),
                        Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
            }
        });
        weMoment.share(sp);
    }

    /**
     * QQ takes a local image path, so the logo is first written to logo.png under ZXTS on external
     * storage, and that path is sent with the title link. If saving throws IOException, the trace
     * is printed and the path is still passed on.
     */
    private void shareQQ(String share_url) {
        LogcatUtil.d("shareQQ  share_url = " + share_url);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        final QQ.ShareParams sp = new QQ.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);// 非常重要：一定要设置分享属性
        sp.setTitle(getString(R.string.qrcode_share_title));
        sp.setImageUrl("http://share.example/sharelogo1.png");
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZXTS/";
        LogcatUtil.d(" shareQQ  path = " + path);
        try {
            FileHelper.saveBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.logo), "logo.png", path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String imagePath = path + "logo.png";
        LogcatUtil.d("shareQQ  imagePath = " + imagePath);
        sp.setImagePath(imagePath);
        sp.setTitleUrl(share_url); // 标题的超链接

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(ActivityMyPromote.this,
                        ActivityMyPromote.this.getResources().getString(R.string.qrcode_share_success),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
            }
        });
        qq.share(sp);
    }

    /**
     * Each bitmap is recycled only if it is not already recycled, and the receiver from initUI is
     * unregistered so the activity does not leak it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 回收bitmap
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (logoBm != null && !logoBm.isRecycled()) {
            logoBm.recycle();
        }
        unregisterReceiver(mReceiver);
    }

}
