/*
 * Shows a payment QR code for one order's freight and lets the user save or share a screenshot of
 * it. The order id and amount come in as intent extras, and initQrData sends them to the pay
 * service. Its response fills the payee name, avatar, price and tips, and createQrcode draws the
 * QR bitmap. Save and share both capture the on-screen QR card into temp.jpeg in the external
 * cache through screenShot, and reuse that file if it already exists, so each reload and onDestroy
 * delete it to keep it from going stale. The amount can change through the edit dialog, which
 * calls fixMoney, or through a routed page whose result arrives in onActivityResult; both paths
 * request fresh data.
 */
package com.lorvonix.biz.order.impl.pay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.RoundImageView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TextViewUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewUtils;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar;
import com.lorvonix.biz.order.impl.pay.PayService;
import com.lorvonix.biz.order.impl.pay.model.QrcCodeResponse;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.share.ShareCallback;
import com.lorvonix.lib.share.ShareFailReason;
import com.lorvonix.lib.share.ShareInfo;
import com.lorvonix.lib.share.ShareManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the edit-money dialog's callback so that the dialog can hand a confirmed amount back
 * through fixMoney.
 */
public class QRCodeToPayActivity extends CommonOrderActivity implements QrCodeEditMoneyDialog.FixMoneySuccess {

    /**
     * Extra key for the long pay amount, used both when this screen is launched and in the result
     * intent read by onActivityResult.
     */
    public static final String KEY_PAY_AMOUNT = "key_pay_amount";
    private static final String ORDER_FLAG = "orderid";
    private CommonTitleBar mTitle;
    private TextView mName;
    private TextView mPrice;
    private TextView mTips;
    private TextView mQrcodeTv;
    private View mSaveBtn;
    private View mShareBtn;
    private RoundImageView mImage;
    /**
     * Order id from the intent; it goes into every QR query, most log events and the revise link.
     */
    private String mOderId;
    private LinearLayout mLLFixPrice;
    private TextView mTVFixMoney;
    /**
     * Amount from the launching intent, 0 when absent; used in the revise link and as the fallback
     * in onActivityResult.
     */
    private long mPayAmount;

    /**
     * Puts the order id and amount under the same keys that initData reads back.
     */
    public static Intent buildIntent(Context context, String orderId, long payAmount) {
        AppMethodBeat.i(207046);
        Intent intent = new Intent(context, QRCodeToPayActivity.class);
        intent.putExtra(ORDER_FLAG, orderId);
        intent.putExtra(KEY_PAY_AMOUNT, payAmount);
        AppMethodBeat.o(207046);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(207047);
        // The theme is applied before super.onCreate so that it is in place when the window and
        // content view are created.
        StyleUtil.setQRCTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_layout);
        initData();
        initView();
        // initData must run first because the query reads mOderId, and initView must run before
        // the query so the success callback finds its views assigned.
        initQrData(mPayAmount);
        AppMethodBeat.o(207047);
    }

    private void initData() {
        AppMethodBeat.i(207048);
        mOderId = getIntent().getStringExtra(ORDER_FLAG);
        mPayAmount = getIntent().getLongExtra(KEY_PAY_AMOUNT, 0);
        // A missing or empty order id shows a toast and finishes the screen.
        if (TextUtils.isEmpty(mOderId)) {
            UiTools.showToast(this, "参数异常");
            finish();
            AppMethodBeat.o(207048);
            return;
        }
        AppMethodBeat.o(207048);
    }

    private void initView() {
        AppMethodBeat.i(207049);
        mTitle = findViewById(R.id.title_bar);
        // The back icon depends on which app AppClientUtil reports; a tap logs a "return" event
        // and then closes the screen.
        mTitle.setLeftImage(AppClientUtil.isYMMApp() ? R.drawable.cargo_title_btn_back_ymm : R.drawable.cargo_title_btn_back_hcb, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207035);
                YmmLogger.commonLog().page("freight_qrcode")
                        .elementId("return")
                        .tap()
                        .enqueue();
                finish();
                AppMethodBeat.o(207035);
            }
        });
        mTitle.setTitle("运费收款码");
        mName = findViewById(R.id.name);
        mPrice = findViewById(R.id.price);
        mTips = findViewById(R.id.tips);
        mShareBtn = findViewById(R.id.share);
        mSaveBtn = findViewById(R.id.save);
        mQrcodeTv = findViewById(R.id.qrcode_info);
        mImage = findViewById(R.id.image);
        mTVFixMoney = findViewById(R.id.tv_fix_money);
        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207036);
                // isFastClick drops rapid repeat taps so that one tap does not start several
                // captures.
                if (ViewUtils.isFastClick()) {
                    AppMethodBeat.o(207036);
                    return;
                }
                saveScreenShotToPic();
                AppMethodBeat.o(207036);
            }
        });
        mShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207037);
                if (ViewUtils.isFastClick()) {
                    AppMethodBeat.o(207037);
                    return;
                }
                shareScreenShot();
                AppMethodBeat.o(207037);
            }
        });
        mLLFixPrice = findViewById(R.id.ll_fix_price);
        mLLFixPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(207038);
                // A new dialog is built on each tap, and registering this activity as its listener
                // routes the confirmed amount to fixMoney.
                QrCodeEditMoneyDialog editMoneyDialog = new QrCodeEditMoneyDialog();
                editMoneyDialog.setMoneyFixSuccessListener(QRCodeToPayActivity.this);
                editMoneyDialog.show(QRCodeToPayActivity.this.getActivity());
                AppMethodBeat.o(207038);
            }
        });
        AppMethodBeat.o(207049);
    }

    /**
     * Queries the QR data for the given amount and redraws the screen from the response. It is
     * called on create, from fixMoney and from onActivityResult. The parameter, not the field of
     * the same name, is what gets sent.
     */
    private void initQrData(long mPayAmount) {
        AppMethodBeat.i(207050);
        YmmLogger.commonLog().page("freight_qrcode")
                .elementPageView().view()
                .param("order_id", mOderId)
                .enqueue();
        // The loading indicator shown here is hidden in onComplete.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("orderId", mOderId);
        // The amount is sent as a plain decimal string, so 5000 becomes "5000".
        params.put("payAmount", String.valueOf(mPayAmount));
        ServiceManager.getService(PayService.class).queryQrcode(params).enqueue(this, new YmmBizCallback<QrcCodeResponse>(this) {
            @Override
            public void onBizSuccess(QrcCodeResponse bean) {
                AppMethodBeat.i(207040);
                // The avatar path is resolved to a full URL through ConfigUtil, and the
                // placeholder shows until the image loads.
                ImageLoader.with(QRCodeToPayActivity.this)
                        .load(ConfigUtil.getFileServerUrl(bean.avatarUrl))
                        .centerCrop()
                        .placeHolder(ContextCompat.getDrawable(QRCodeToPayActivity.this, R.drawable.avatar_placeholder))
                        .into(mImage);
                mName.setText(bean.payeeName);
                // bean.amount is formatted as hundredths and then styled by getPriceSpanable.
                mPrice.setText(getPriceSpanable(getFormatPrice(bean.amount)));
                // The expiry description takes priority over the settlement tips; if both are
                // empty, the text view keeps its previous text.
                if (!TextUtils.isEmpty(bean.qrcodeInvalidTimeDesc)) {
                    mQrcodeTv.setText(bean.qrcodeInvalidTimeDesc);
                } else if (!TextUtils.isEmpty(bean.settlementTips)) {
                    mQrcodeTv.setText(bean.settlementTips);
                }
                mTips.setText(bean.tips);
                createQrcode(bean.qrCodeStr);
                // Only the value 1 shows the fix-price row; any other value hides it.
                if (1 == bean.canUpdFreightAmount) {
                    mLLFixPrice.setVisibility(View.VISIBLE);
                } else {
                    mLLFixPrice.setVisibility(View.GONE);
                }
                if (bean.showModifyFreightButton) {
                    mTVFixMoney.setVisibility(View.VISIBLE);
                    mTVFixMoney.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppMethodBeat.i(207039);
                            YmmLogger.commonLog().page("freight_qrcode")
                                    .elementId("revise")
                                    .tap()
                                    .enqueue();
                            // The link carries the order id and the mPayAmount field; jumpRouter
                            // opens it with request code 1000, so the page's result comes back to
                            // onActivityResult.
                            jumpRouter("ymm://trade/freightcollect-qrcode?orderid=" + mOderId + "&fromPage=qrDisplay&amount=" + mPayAmount);
                            AppMethodBeat.o(207039);
                        }
                    });
                } else {
                    mTVFixMoney.setVisibility(View.GONE);

                }
                AppMethodBeat.o(207040);
            }

            @Override
            public void onComplete(Call<QrcCodeResponse> call) {
                AppMethodBeat.i(207041);
                super.onComplete(call);
                // Runs after the superclass handling and clears the loading indicator started
                // before the request.
                hideLoading();
                AppMethodBeat.o(207041);
            }

            @Override
            public void onError(Call<QrcCodeResponse> call, ErrorInfo error) {
                AppMethodBeat.i(207042);
                super.onError(call, error);
                AppMethodBeat.o(207042);
            }
        });
        // Runs right after the request is queued, not after the response: the old screenshot is
        // removed so the next save or share captures the screen again.
        deleteCahceFile();
        AppMethodBeat.o(207050);
    }

    /**
     * Shrinks the first character to 70% and the last two to 50%; for "¥123.45", "¥" is drawn at
     * 0.7 and "45" at 0.5. The string needs at least two characters, or the second span gets a
     * negative start and setSpan throws.
     */
    private SpannableString getPriceSpanable(String price) {
        AppMethodBeat.i(207051);
        SpannableString spannableString = new SpannableString(price);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        RelativeSizeSpan sizeSpanPoint = new RelativeSizeSpan((float) 0.5);
        spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpanPoint, price.length() - 2, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(207051);
        return spannableString;
    }

    private String getFormatPrice(long price) {
        AppMethodBeat.i(207052);

        // Turns hundredths into units with two decimals, so 12345 becomes 123.45; a whole long
        // divided by 100 always fits in two decimals, so HALF_UP never changes the value.
        BigDecimal priceNumber = new BigDecimal(price);
        priceNumber = priceNumber.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);

        String number = com.lorvonix.biz.order.impl.common.utils.DisplayUtils.getGroupingFormat(priceNumber.doubleValue(), 3, 2, "¥", "");
        AppMethodBeat.o(207052);
        return number;
    }


    private void createQrcode(String data) {
        AppMethodBeat.i(207053);
        // The side length is 180dp in pixels, for example 540 at density 3; the QR bitmap is
        // square.
        int mSize = DisplayUtils.dip2px(this, 180);
        BitMatrix bitMatrix = null;
        // Empty data returns early and leaves any earlier QR drawable in place.
        if (TextUtils.isEmpty(data)) {
            AppMethodBeat.o(207053);
            return;
        }

        MultiFormatWriter writer = new MultiFormatWriter();

        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A zero margin drops the quiet-zone border so the code fills the whole bitmap; an
        // encoding exception is only logged, leaves bitMatrix null and causes the early return
        // below.
        hints.put(EncodeHintType.MARGIN, 0);

        try {
            bitMatrix = writer.encode(data, //要生成二维码的文字、图片、连接
                    BarcodeFormat.QR_CODE, //二维码的格式
                    mSize, //二维码的宽
                    mSize, //二维码的高
                    hints);
        } catch (Exception e) {
            Ymmlog.i("qrcode", "bitMatrix encode exception");
        }
//- 生成图片
        if (null == bitMatrix) {
            Ymmlog.i("qrcode", "bitMatrix=null");
            AppMethodBeat.o(207053);
            return;
        }
        // The pixels are stored row by row, so pixel (x, y) sits at y * mSize + x; with mSize 540,
        // (10, 2) lands at index 1090.
        int[] pixels = new int[mSize * mSize];
        for (int y = 0; y < mSize; y++) {
            for (int x = 0; x < mSize; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * mSize + x] = 0xff000000;        //0xff000000是黑色  ，0xffffffff是白色
                } else {
                    pixels[y * mSize + x] = 0xffffffff;
                }
            }
        }
        // ARGB_4444 uses half the memory per pixel of ARGB_8888, and pure black and white survive
        // that reduced depth unchanged.
        Bitmap bitmap = Bitmap.createBitmap(mSize, mSize, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, mSize, 0, 0, mSize, mSize); //生成二维码图片

        Bitmap bitqrcode = null;
        ByteArrayOutputStream baos2 = new ByteArrayOutputStream(bitmap.getByteCount());

        // The bitmap is encoded to JPEG at quality 100 and decoded into a new bitmap, which
        // becomes the drawable shown.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos2);
        byte[] bitqr = baos2.toByteArray();
        bitqrcode = BitmapFactory.decodeByteArray(bitqr, 0, bitqr.length);

        try {
            baos2.close();
        } catch (Exception e) {

        }
        // The QR appears as the top drawable of mQrcodeTv, above the expiry or settlement text.
        TextViewUtil.setDrawableTop(mQrcodeTv, bitqrcode);
        AppMethodBeat.o(207053);
    }

    private void shareScreenShot() {
        AppMethodBeat.i(207054);
        YmmLogger.commonLog().page("freight_qrcode")
                .elementId("shareToWXFriends")
                .tap()
                .param("order_id", mOderId)
                .enqueue();
        // This is the same temp.jpeg path that saveScreenShotToPic and deleteCahceFile use.
        File file = new File(getExternalCacheDir(), "temp.jpeg");
        Bitmap bitmap = null;
        // An existing capture is decoded instead of captured again; a null result from either
        // branch aborts with a toast.
        if (!file.exists()) {
            bitmap = screenShot(file.getAbsolutePath());
        } else {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (null == bitmap) {
            UiTools.showToast(this, "截图失败");
            AppMethodBeat.o(207054);
            return;
        }
        YmmLogger.commonLog().page("share")
                .elementId("share_from_shipper_qrcode_pay")
                .view()
                .param("order_id", mOderId)
                .enqueue();
        YmmLogger.commonLog().page("share")
                .elementId("share_from_shipper_qrcode_pay")
                .tap()
                .param("channel", 1)
                .param("order_id", mOderId)
                .enqueue();
        // The share is given the file path, so the file must still exist when the share runs; the
        // callback deletes it only on a finished share.
        ShareManager.getInstance().share(this, new ShareInfo(null, null, file.getAbsolutePath(), null, 1),
                new ShareCallback() {
                    @Override
                    public void onShareFinish(ShareInfo shareInfo, int platform) {
                        AppMethodBeat.i(207044);
                        // Removing the capture makes the next share take a fresh screenshot.
                        file.delete();

                        YmmLogger.commonLog().page("share")
                                .elementId("share_from_shipper_qrcode_pay")
                                .tap()
                                .param("result", 1)
                                .param("order_id", mOderId)
                                .enqueue();
                        AppMethodBeat.o(207044);
                    }

                    @Override
                    public void onShareFail(ShareInfo shareInfo, ShareFailReason shareFailReason) {
                        AppMethodBeat.i(207045);
                        YmmLogger.commonLog().page("share")
                                .elementId("share_from_shipper_qrcode_pay")
                                .tap()
                                .param("result", 0)
                                .param("order_id", mOderId)
                                .enqueue();
                        int errorCode = shareFailReason.getCode();
                        Ymmlog.i("QRCodeToPayActivity", "onShareFail() >>> errorCode = " + errorCode);
                        // Code 104 is the only failure with its own toast, saying the messaging
                        // app was not found; other codes are only logged.
                        if (errorCode == 104) {
                            UiTools.showToast(QRCodeToPayActivity.this, "未检测到您安装微信，分享失败。");
                        }
                        AppMethodBeat.o(207045);
                    }
                });
        AppMethodBeat.o(207054);
    }

    private void saveScreenShotToPic() {
        AppMethodBeat.i(207055);
        YmmLogger.commonLog().page("freight_qrcode")
                .elementId("savePicture")
                .tap()
                .param("order_id", mOderId)
                .enqueue();
        // The capture-or-reuse logic matches shareScreenShot, except that a failed capture returns
        // without a toast.
        File file = new File(getExternalCacheDir(), "temp.jpeg");
        Bitmap bitmap = null;
        if (!file.exists()) {
            bitmap = screenShot(file.getAbsolutePath());
        } else {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (null == bitmap) {
            AppMethodBeat.o(207055);
            return;
        }
        // insertImage stores the bitmap in the gallery under a title ending in the current time in
        // milliseconds; an empty or null result means it was not stored, and the method returns
        // without a message.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "运费二维码" + System.currentTimeMillis(), "");
        if (TextUtils.isEmpty(path)) {
            AppMethodBeat.o(207055);
            return;
        }
        // On API 19 and above, a scan intent is sent for one file's URI; older versions broadcast
        // media-mounted for the whole external storage root.
        if (Build.VERSION.SDK_INT >= 19) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = uriFromFile(this, file);
            intent.setData(uri);
            sendBroadcast(intent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        // The temp file is deleted only after a successful save, so a later save or share captures
        // again.
        file.delete();
        UiTools.showToast(this, "图片已保存到系统相册");
        AppMethodBeat.o(207055);
    }


    public static Uri uriFromFile(Activity activity, File file) {
        AppMethodBeat.i(207056);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 23) {
            String pkg = activity.getApplication().getPackageName().concat(".qrcProvider");
            uri = FileProvider.getUriForFile(activity.getApplication(), pkg, file);
        } else {
            uri = Uri.fromFile(file);
        }
        AppMethodBeat.o(207056);
        return uri;
    }

    /**
     * 截屏
     */
    private Bitmap screenShot(String path) {
        AppMethodBeat.i(207057);
        // Draws qrcode_layout centred on a bitmap the size of its parent layout; both views must
        // already be laid out, since a zero width or height makes createBitmap throw.
        View qrcodeLayout = findViewById(R.id.qrcode_layout);
        View layout = findViewById(R.id.layout);
        int width = layout.getWidth();
        int height = layout.getHeight();

        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Setting the screen density makes the bitmap scale the same way the on-screen views do.
        mBitmap.setDensity(getResources().getDisplayMetrics().densityDpi);
        Canvas mCanvas = new Canvas(mBitmap);
        int moveWidth = Color.parseColor("#333333");
        // The dark grey fill covers the area around the card that the card's own drawing leaves
        // untouched.
        mCanvas.drawColor(moveWidth);

        mCanvas.save();
        // The offset centres the card: with a 1080x1920 layout and a 900x1200 card, the canvas
        // shifts by (90, 360).
        mCanvas.translate((width - qrcodeLayout.getWidth()) / 2, (height - qrcodeLayout.getHeight()) / 2);
        qrcodeLayout.draw(mCanvas);
        mCanvas.restore();

        if (mBitmap != null) {
            try {
                // A write failure is only printed and the bitmap is still returned, so the caller
                // goes on, and the next call captures again because no file exists.
                compressAndGenImage(mBitmap, path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(207057);
        return mBitmap;
    }

    /**
     * 把Bitmap 压缩生成到指定的文件
     *
     * @param image
     * @param outPath
     * @throws IOException
     */
    private void compressAndGenImage(Bitmap image, String outPath) throws IOException {
        AppMethodBeat.i(207058);
        // The whole JPEG at quality 70 is built in memory and then written in one call, replacing
        // any existing file. Try-with-resources closes the stream even when the write throws, and
        // the IOException propagates to screenShot.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // JPEG quality
        int options = 70;
        image.compress(Bitmap.CompressFormat.JPEG, options, os);
        // Generate compressed image file
        try (FileOutputStream fos = new FileOutputStream(outPath)) {
            fos.write(os.toByteArray());
            fos.flush();
        }
        AppMethodBeat.o(207058);
    }


    /**
     * Exceptions are swallowed so that this cleanup, run on every initQrData and on onDestroy,
     * never interrupts its caller.
     */
    private void deleteCahceFile() {
        AppMethodBeat.i(207059);
        try {
            File file = new File(getExternalCacheDir(), "temp.jpeg");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {

        }
        AppMethodBeat.o(207059);
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        AppMethodBeat.i(207060);
        super.onDestroy();
        // Removes any leftover capture once the screen goes away.
        deleteCahceFile();
        AppMethodBeat.o(207060);
    }

    @Override
    public void fixMoney(long money) {
        AppMethodBeat.i(207061);
        // The amount from the dialog goes straight into a new query.
        initQrData(money);
        AppMethodBeat.o(207061);
    }

    private void jumpRouter(String jumpUrl) {
        AppMethodBeat.i(207062);
        if (TextUtils.isEmpty(jumpUrl)) {
            AppMethodBeat.o(207062);
            return;
        }
        // http and https URLs are wrapped as a web-page URI and other strings, such as the
        // app-scheme link, are parsed directly; if Router.route returns null, nothing opens.
        Intent intent = Router.route(this, URLUtil.isNetworkUrl(jumpUrl) ? UriFactory.web(jumpUrl, "") : Uri.parse(jumpUrl));
        if (intent != null) {
            // Request code 1000 is the one onActivityResult checks for.
            startActivityForResult(intent, 1000);
        }
        AppMethodBeat.o(207062);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(207063);
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with non-null data triggers a reload, whatever the result code; a
        // missing amount extra falls back to mPayAmount.
        if (requestCode == 1000) {
            if (data != null) {
                initQrData(data.getLongExtra(KEY_PAY_AMOUNT, mPayAmount));
            }
        }
        AppMethodBeat.o(207063);
    }
}
