/*
 * Shows an activity that asks the user to turn on notifications, filled from an OpenNoticeTipModel
 * passed in the launching intent. onCreate reads the intent, binds views, fills them, then wires
 * clicks. The order matters because each step uses what the step before it set. A nonzero pop code
 * marks the prompt as managed by DialogManagerService: it is reported on show, close and tap, and
 * finished and unregistered on exit. With a zero code, closeDialog hands the key path to
 * MainTabDialogManagerService instead.
 */
package com.lorvonix.biz.cargomatch.ui.notice;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.OpenNoticeTipModel;
import com.lorvonix.biz.cargo.impl.util.NotifySettingUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeFragment;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开消息通知提示弹窗
 */
public class NotifySwitchActivityDialog extends PluginInterceptActivity {
    /**
     * Intent extra keys read by initIntentData. Without a NOTIFY_DATA extra the views keep their
     * layout defaults.
     */
    public static final String NOTIFY_DATA = "NotifyData";
    public static final String KEY_PATH = "keyPath";
    public static final String KEY_POPCODE = "popCode";
    private ImageView mIvCancel;
    private Button mBtnJustOpen;
    private ImageView mIvImg;
    private TextView mTvTitle;
    private TextView mTvContent;
    private OpenNoticeTipModel mData;
    private String mKeyPath;
    /**
     * Zero when the extra is absent, and every tracker and DialogManagerService call is skipped
     * for zero.
     */
    private int popCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(238285);
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notification_switch_tip);
        // Intent data is read first because initData and the click handlers depend on mData,
        // mKeyPath and popCode. Views are bound before initData and initEvent use them.
        initIntentData();
        initVew();
        initData();
        initEvent();
        AppMethodBeat.o(238285);
    }

    private void initData() {
        AppMethodBeat.i(238286);
        // With no model, every view keeps its layout default and no page view is reported.
        if (mData != null) {
            if (!TextUtils.isEmpty(mData.windowConfig.title)) {
                mTvTitle.setText(mData.windowConfig.title);
            }
            if (!TextUtils.isEmpty(mData.windowConfig.content)) {
                // Html.fromHtml treats a plain newline as whitespace, so "Line1\nLine2" is
                // rewritten to "Line1<br/>Line2" to keep the two lines apart.
                if (mData.windowConfig.content.contains("\n")) {
                    String content = mData.windowConfig.content.replace("\n", "<br/>");
                    mTvContent.setText(Html.fromHtml(content));
                } else {
                    mTvContent.setText(Html.fromHtml(mData.windowConfig.content));
                }
            }

            // In the HCB app a missing background image falls back to a bundled drawable, and the
            // button always gets the HCB outline. In other apps the layout's image stays unless
            // the model names one.
            if (AppClientUtil.isHCBApp()) {
                if (TextUtils.isEmpty(mData.windowConfig.backGroundImg)) {
                    mIvImg.setImageResource(R.drawable.dialog_message_switch_back_hcb);
                } else {
                    ImageLoader.with(this)
                            .load(ConfigUtil.getFileServerUrl(mData.windowConfig.backGroundImg))
                            .into(mIvImg);
                }
                mBtnJustOpen.setBackgroundResource(R.drawable.shape_round_rect_stroke_message_hcb);
            } else {
                if (!TextUtils.isEmpty(mData.windowConfig.backGroundImg)) {
                    ImageLoader.with(this)
                            .load(ConfigUtil.getFileServerUrl(mData.windowConfig.backGroundImg))
                            .into(mIvImg);
                }
            }

            if (!TextUtils.isEmpty(mData.windowConfig.buttonContent)) {
                mBtnJustOpen.setText(mData.windowConfig.buttonContent);
            }
            // Reports a page view for a managed prompt once per creation of the activity.
            if (popCode != 0) {
                ApiManager.getImpl(DialogManagerService.class).tracker().pv(popCode);
            }
        }
        AppMethodBeat.o(238286);
    }

    private void initIntentData() {
        AppMethodBeat.i(238287);
        mData = (OpenNoticeTipModel) getIntent().getSerializableExtra(NOTIFY_DATA);
        mKeyPath = getIntent().getStringExtra(KEY_PATH);
        popCode = getIntent().getIntExtra(KEY_POPCODE, 0);
        AppMethodBeat.o(238287);
    }

    public void initVew() {
        AppMethodBeat.i(238288);
        mIvCancel = findViewById(R.id.iv_cancel);
        mBtnJustOpen = findViewById(R.id.btn_just_open);
        mIvImg = findViewById(R.id.iv_img);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        AppMethodBeat.o(238288);
    }

    public void initEvent() {
        AppMethodBeat.i(238289);
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(238283);
                if (popCode != 0) {
                    // Reports the close with the pop code before closeDialog releases the manager
                    // entry and the activity finishes.
                    ApiManager.getImpl(DialogManagerService.class).tracker().close(popCode, 1);
                }
                closeDialog();
                finish();
                AppMethodBeat.o(238283);
            }
        });

        mBtnJustOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(238284);
                if (popCode != 0) {
                    ApiManager.getImpl(DialogManagerService.class).tracker().tap(popCode);
                }
                // The flag is static, so it outlives this activity, which finishes right after the
                // settings screen is opened.
                SubscribeFragment.isGoNotice = true;
                NotifySettingUtil.enterNotificationSettingActivity(NotifySwitchActivityDialog.this);
                closeDialog();
                finish();
                AppMethodBeat.o(238284);
            }
        });
        AppMethodBeat.o(238289);
    }

    /**
     * For a managed prompt, finishes it by pop code and unregisters the key path for the
     * shipperboot and driverboot entries. Otherwise it finishes the key path on
     * MainTabDialogManagerService, but only when that service exists and the path is non-empty.
     */
    protected void closeDialog() {
        AppMethodBeat.i(238290);
        if (popCode != 0) {
            ApiManager.getImpl(DialogManagerService.class).finish(popCode);
            List<String> demo = new ArrayList<>();
            demo.add("shipperboot");
            demo.add("driverboot");
            ApiManager.getImpl(DialogManagerService.class).unregister(mKeyPath,demo);
        } else {
            if (ApiManager.getImpl(MainTabDialogManagerService.class) != null && !TextUtils.isEmpty(mKeyPath)) {
                ApiManager.getImpl(MainTabDialogManagerService.class).finish(mKeyPath);
            }
        }
        AppMethodBeat.o(238290);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(238291);
        // Repeats the managed branch of closeDialog without reporting a close. With popCode zero,
        // only finish runs here.
        super.onBackPressed();
        if (popCode != 0) {
            ApiManager.getImpl(DialogManagerService.class).finish(popCode);
            List<String> demo = new ArrayList<>();
            demo.add("shipperboot");
            demo.add("driverboot");
            ApiManager.getImpl(DialogManagerService.class).unregister(mKeyPath,demo);
        }
        finish();
        AppMethodBeat.o(238291);
    }

}
