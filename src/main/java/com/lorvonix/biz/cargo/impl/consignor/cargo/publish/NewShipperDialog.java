/*
 * Shows a centered, non-cancelable dialog holding a single image for new shippers. showDlg limits
 * it to one display per user by checking and then setting a boolean flag in KVStoreHelper under
 * KEY plus the user id. The image path is resolved through ConfigUtil.getFileServerUrl, and
 * tapping the image is the only way the dialog closes itself.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.view.AdvSingleImageView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.DensityUtil;

/**
 * 新货主弹窗
 */
public class NewShipperDialog extends BaseDialog {
    private Context context;
    private AdvSingleImageView advSingleImageView;
    final String TAG = "NewShipperDialog";
    /**
     * Prefix of the shown flag's key; the current user's id follows it.
     */
    public static final String KEY = "NewShipperDialog_";


    public NewShipperDialog(Context context, String imageUrl) {
        super(context, R.style.NobackDialog);
        setContentView(R.layout.dialog_new_shipper);
        this.context = context;
        initView(imageUrl);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        getWindow().setGravity(Gravity.CENTER);
        // Width is the screen width minus dip2px(120), narrower than GiftDialog's 65 dp margin.
        lp.width = displayMetrics.widthPixels - DensityUtil.dip2px(context, 120);
    }

    /**
     * Shows at most once per key of the current user. The flag is saved before show(), so a show
     * that fails still counts as shown.
     */
    public static void showDlg(Context context, String imageUrl) {
        // For user id 42 the key is "NewShipperDialog_42", so each account on the device has its
        // own flag.
        String key = currentKey();
        if (!KVStoreHelper.getBoolean(key)) {
            KVStoreHelper.save(key, true);
            // A new dialog is built on each qualifying call; no instance is kept.
            new NewShipperDialog(context, imageUrl).show();
        }
    }

    private static String currentKey() {
        return KEY + ApiManager.getImpl(AccountService.class).getUserId();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(String imageUrl) {
        advSingleImageView = findViewById(R.id.adv_container);
        // The same placeholder is used while loading and when loading fails.
        ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(imageUrl))
                .errorPlaceHolder(R.drawable.icon_common_placeholder)
                .placeHolder(R.drawable.icon_common_placeholder)
                .into(advSingleImageView.getRealImageView());

        // Cancel and outside touch are disabled, so tapping the image container is the only
        // dismissal this class sets up.
        advSingleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
