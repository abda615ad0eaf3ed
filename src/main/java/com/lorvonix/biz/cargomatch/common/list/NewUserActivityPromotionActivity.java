/*
 * Full-screen promotion popup for new users that loads an image from a URL into a screen-fitted
 * ImageView and closes from a close button. Callers go through show, which builds the intent and
 * checks the plugin controller, the promotion rules and the static isShowing flag. It then bumps
 * the daily and total show counters and starts the activity. onStart and onStop keep isShowing in
 * step with visibility, so a second show call is skipped while one page is on screen. A nonzero
 * pop code ties the page to the dialog manager: a page view on create, a close event on tap and
 * finish on destroy.
 */
package com.lorvonix.biz.cargomatch.common.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.util.DensityUtil;

public class NewUserActivityPromotionActivity extends YmmCompatActivity implements View.OnClickListener {

    public static final String PAGE_NAME = "popup_new_user_right";
    public static final String IMG_URL = "img_url";
    public static final String REFER_PAGE_NAME = "refer_page_name";
    public static final String POP_CODE = "pop_code";
    public static final String FROM_DETAIL = "DETAIL";
    public static final String FROM_LIST = "LIST";
    /**
     * Shared by all instances; true between onStart and onStop.
     */
    public static boolean isShowing;
    private String mReferPageName = "";
    /**
     * 0 means there is no dialog-manager code, and every tracker call is skipped.
     */
    public int mPopCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_promotion);
        ImageView ivNewUser = (ImageView) findViewById(R.id.iv_new_user);
        RelativeLayout.LayoutParams pl = (RelativeLayout.LayoutParams) ivNewUser.getLayoutParams();
        pl.width = getWidgetWidth();
        pl.height = getWidgetHeight(pl.width);
        ivNewUser.setLayoutParams(pl);
        findViewById(R.id.iv_close).setOnClickListener(this);
        Intent intent = getIntent();
        String imgUrl = intent.getStringExtra(IMG_URL);
        mReferPageName = intent.getStringExtra(REFER_PAGE_NAME);
        mPopCode = intent.getIntExtra(POP_CODE, 0);
        if (mPopCode != 0) {
            ApiManager.getImpl(DialogManagerService.class).tracker().pv(mPopCode);
        }
        ImageLoader.with(PluginCargoContextUtil.get()).load(imgUrl).centerCrop().into(ivNewUser);
        // pop_page_name is 1 when the page was opened from the detail page and 2 for anything
        // else, including a missing extra.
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

    /**
     * Shows the page without a dialog-manager pop code.
     */
    public static void show(Context context, String referPageName) {
        show(context, referPageName, 0);
    }

    public static void show(Context context, String referPageName, int popCode) {
        CargoDynamicConfigDataSource dataSource = CargoDynamicConfigDataSource.getInstance();
        Intent intent = buildIntent(context, dataSource.getNewUserPromotionUrl(), referPageName, popCode);
        Ymmlog.i("NewUserGuideUtil", "is showing" + isShowing);
        // buildIntent never returns null, so the intent check always passes here.
        if (ApiManager.getImpl(IPluginController.class) != null && intent != null && NewUserGuideUtil.canShowPromotion() && !isShowing) {
            Ymmlog.i("NewUserGuideUtil", "has show");
            long showTime = AdjustTime.get();
            // The per-day count, keyed by the date of the adjusted current time, grows by one, as
            // does the overall count, before the activity is started.
            NewUserGuideUtil.updatePromotionShowCount(NewUserGuideUtil.getDate(showTime),
                    NewUserGuideUtil.hasPromotionShowCount(showTime) + 1);
            NewUserGuideUtil.updatePromotionAllCount(NewUserGuideUtil.hasPromotionAllCount() + 1);
            ApiManager.getImpl(IPluginController.class).startActivity(PluginCargoContextUtil.get(), DriverCargoIntentBuilder.replacePackage(intent));
        }
    }

    public static Intent buildIntent(Context ctx, String imgUrl, String referPageName, int popCode) {
        Intent intent = new Intent(ctx, NewUserActivityPromotionActivity.class);
        intent.putExtra(IMG_URL, imgUrl);
        intent.putExtra(REFER_PAGE_NAME, referPageName);
        intent.putExtra(POP_CODE, popCode);
        return intent;
    }

    private int getWidgetWidth() {
        // Screen width minus 40 dp of margin.
        return DeviceUtils.getScreenWidth(PluginCargoContextUtil.get()) - DensityUtil.dip2px(PluginCargoContextUtil.get(), 40);
    }

    /**
     * Keeps an 864:1140 width-to-height ratio in integer math; a width of 1000 px gives 1140000 /
     * 864 = 1319 px.
     */
    private int getWidgetHeight(int widgetWidth) {
        return widgetWidth * 1140 / 864;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("new_user_right_close").param("pop_page_name", FROM_DETAIL.equals(mReferPageName) ? 1 : 2).tap().enqueue();
            if (mPopCode != 0) {
                ApiManager.getImpl(DialogManagerService.class).tracker().close(mPopCode, 1);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the dialog-manager entry however the page ends, not only through the close
        // button.
        if (mPopCode != 0) {
            ApiManager.getImpl(DialogManagerService.class).finish(mPopCode);
        }
        super.onDestroy();
    }
}
