/*
 * A full-screen promotion that shows one remotely loaded image with a close button, and reports to
 * the dialog manager when a nonzero pop code is given. show() builds the intent from the
 * configured promotion URL and gates it on the plugin controller,
 * NewUserGuideUtil.canShowPromotion() and the static isShowing flag. It then increments the daily
 * and total show counters before starting the activity through the plugin controller. onStart and
 * onStop toggle isShowing, so a second show() while this screen is visible does nothing. The close
 * button logs a tap, reports a close and finishes; onDestroy reports finish to the dialog manager.
 */
package com.mb.cargomatch.common.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.base.router.CMRouterHelper;
import com.mb.cargomatch.common.utils.NewUserGuideUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.util.DensityUtil;

/**
 * 新人优惠
 */
public class NewUserActivityPromotionActivity extends YmmCompatActivity implements View.OnClickListener {
    public static final String FROM_LIST = "LIST";
    public static final String FROM_DETAIL = "DETAIL";
    public static final String IMG_URL = "img_url";
    public static final String PAGE_NAME = "popup_new_user_right";
    public static final String REFER_PAGE_NAME = "refer_page_name";
    public static final String POP_CODE = "pop_code";

    private String mReferPageName = "";

    /**
     * Static, so it is shared by every caller of show(); it is true only between onStart and
     * onStop.
     */
    public static boolean isShowing = false;

    /**
     * 0 means no pop code, and each DialogManagerService call (pv, close, finish) is skipped when
     * it is 0.
     */
    public int mPopCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_promotion);
        ImageView ivNewUser = findViewById(R.id.iv_new_user);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivNewUser.getLayoutParams();
        // Width is the screen width minus 40 dp, and height keeps an 864:1140 ratio. On a 1080 px
        // screen at density 3: 1080-120 = 960, and 960*1140/864 = 1266 after integer division.
        params.width = getWidgetWidth();
        params.height = getWidgetHeight(params.width);
        ivNewUser.setLayoutParams(params);
        findViewById(R.id.iv_close).setOnClickListener(this);
        Intent intent = getIntent();
        String imgUrl = intent.getStringExtra(IMG_URL);
        // The extra may be missing and give null; FROM_DETAIL.equals(null) is false, so
        // pop_page_name becomes 2.
        mReferPageName = intent.getStringExtra(REFER_PAGE_NAME);
        mPopCode = intent.getIntExtra(POP_CODE, 0);
        if (mPopCode != 0) {
            ApiManager.getImpl(DialogManagerService.class)
                    .tracker()
                    .pv(mPopCode);
        }
        ImageLoader.with(PluginCargoContextUtil.get()).load(imgUrl).centerCrop()
                .into(ivNewUser);

        // pop_page_name is 1 only when referred from DETAIL; LIST or any other value gives 2.
        YmmLogger.commonLog().page(PAGE_NAME).elementId("new_user_right_exp").param("pop_page_name", FROM_DETAIL.equals(mReferPageName) ? 1 : 2).view().enqueue();
    }


    @Override
    protected void onStart() {
        super.onStart();
        isShowing = true;
    }

    @Override
    protected void onStop() {
        isShowing = false;
        super.onStop();
    }

    public static void show(Context mContext, String referPageName) {
        show(mContext, referPageName, 0);
    }

    public static void show(Context mContext, String referPageName, int popCode) {
        Intent intent = buildIntent(mContext, CargoDynamicConfigDataSource.getInstance().getNewUserPromotionUrl(), referPageName, popCode);
        Ymmlog.i("NewUserGuideUtil", "is showing" + isShowing);
        if (ApiManager.getImpl(IPluginController.class) != null && intent != null && NewUserGuideUtil.canShowPromotion() && !isShowing) {
            Ymmlog.i("NewUserGuideUtil", "has show");
            long time = AdjustTime.get();
            // The per-day count is keyed by NewUserGuideUtil.getDate of the adjusted time; both
            // counters are raised before the activity is started.
            NewUserGuideUtil.updatePromotionShowCount(NewUserGuideUtil.getDate(time), NewUserGuideUtil.hasPromotionShowCount(time) + 1);
            NewUserGuideUtil.updatePromotionAllCount(NewUserGuideUtil.hasPromotionAllCount() + 1);
            // mContext is used only to build the intent; the start uses the plugin context and an
            // intent rewritten by CMRouterHelper.replacePackage.
            ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(),CMRouterHelper.INSTANCE.replacePackage(intent));
        }
    }

    public static Intent buildIntent(Context context, String imgUrl, String referPageName,int popCode) {
        String url = imgUrl;
        Intent intent = new Intent(context, NewUserActivityPromotionActivity.class);
        intent.putExtra(IMG_URL, url);
        intent.putExtra(REFER_PAGE_NAME, referPageName);
        intent.putExtra(POP_CODE, popCode);
        return intent;
    }

    private int getWidgetWidth() {
        return DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()) - DensityUtil.dip2px(PluginCargoContextUtil.get(), 40);
    }

    private int getWidgetHeight(int width) {
        // Multiplying before dividing keeps precision in integer math.
        return width * 1140 / 864;
    }

    @Override
    public void onClick(View v) {
        // Tapping close reports close(mPopCode, 1) and then finishes. onDestroy then also sends
        // finish, so a tap produces both calls, while other dismissals produce only finish.
        if (v.getId() == R.id.iv_close) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("new_user_right_close").param("pop_page_name", FROM_DETAIL.equals(mReferPageName) ? 1 : 2).tap().enqueue();
            if (mPopCode != 0) {
                ApiManager.getImpl(DialogManagerService.class)
                        .tracker()
                        .close(mPopCode, 1);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs however the activity ends, so the dialog manager learns the popup is gone even
        // without a tap on close.
        if (mPopCode != 0) {
            ApiManager.getImpl(DialogManagerService.class)
                    .finish(mPopCode);
        }
        super.onDestroy();
    }
}
