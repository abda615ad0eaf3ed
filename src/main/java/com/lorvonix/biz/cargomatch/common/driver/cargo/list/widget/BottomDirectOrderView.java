/*
 * A bottom banner that shows a direct-order prompt from a DirectOrderPopResp and uses values saved
 * in the "DIRECT_ORDER_BOTTOM_VIEW" preferences store to decide whether it may appear. show()
 * first saves the interval and maximum count sent in the response, then asks needShowView().
 * Closing through setVisibilityAndRecord(GONE) saves the close time, raises a counter keyed by the
 * current date and posts a close event on EventBus. A tap on the left area opens the response's
 * jump link, with refer_page_name appended, through XRouter. Static helpers let callers check
 * needRequest() or needShowView() before any view exists.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.BottomDirectOrderViewCloseEvent;
import com.lorvonix.biz.cargo.impl.consignor.profile.util.TimeUtils;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.biz.cargomatch.common.list.list.model.DirectOrderPopResp;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.xavier.XRouter;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class BottomDirectOrderView extends RelativeLayout implements View.OnClickListener {

    /**
     * Set by setData or show; it is null until then, so the click path checks it and getTypeName
     * falls back to "".
     */
    private DirectOrderPopResp mResp;
    private String mReferPageName;
    private TextView mTextTv;
    private ImageView mIconIv;
    /**
     * Gates only the pageview and exposure tracking in show; close and click tracking run whatever
     * its value.
     */
    private boolean mIsNeedTrack;

    public static final String PAGE_NAME = "Vehicle_hall_order_guidance";

    public BottomDirectOrderView(Context context) {
        super(context);
        init();
    }

    public BottomDirectOrderView(Context contex, AttributeSet attributeSet) {
        super(contex, attributeSet);
        init();
    }

    private void init() {
        // Attaching to this RelativeLayout makes the inflated children its own, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_direct_order, this, true);
        findViewById(R.id.view_bottom_left).setOnClickListener(this);
        findViewById(R.id.view_bottom_right).setOnClickListener(this);
        mTextTv = findViewById(R.id.tv_text);
        mIconIv = findViewById(R.id.iv_icon);
    }

    public void setData(DirectOrderPopResp resp) {
        mResp = resp;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.view_bottom_right) {
            setVisibilityAndRecord(View.GONE);
        } else if (v.getId() == R.id.view_bottom_left) {
            // A left tap does nothing while no response has been set.
            if (mResp != null) {
                jumpUrl(v.getContext(), getAppendedScheme(mResp.jumpLink));
                CMModuleHelper.getTracker().tap(PAGE_NAME, "Vehicle_guidance_click").region("toDoEntranceResource")
                        .param("cargoType", getTypeName()).track();
            }
        }
    }

    private String getTypeName() {
        return mResp == null ? "" : mResp.orderTypeDesc;
    }

    /**
     * Example with mReferPageName "p": "a/b?x=1" becomes "a/b?x=1&refer_page_name=p", and "a/b"
     * becomes "a/b?refer_page_name=p". An empty or null url comes back unchanged, and jumpUrl then
     * ignores it.
     */
    private String getAppendedScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        if (url.contains("?")) {
            builder.append("&refer_page_name=").append(mReferPageName);
        } else {
            builder.append("?refer_page_name=").append(mReferPageName);
        }
        return builder.toString();
    }

    public void setVisibilityAndRecord(int visibility) {
        setVisibility(visibility);
        // Close bookkeeping and the close event happen only for GONE, but the stay-duration log
        // and the close tracking below run for any visibility passed in.
        if (visibility == GONE) {
            recordCloseTime();
            // The daily counter rises only here, on close, not when the view is shown.
            recordShownTimes();
            EventBus.getDefault().post(new BottomDirectOrderViewCloseEvent());
        }

        //页面停留时长
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("pageview_stay_duration")
                .param("cargoType", getTypeName())
                .tap()
                .enqueue();
        CMModuleHelper.getTracker().tap(PAGE_NAME, "Vehicle_guidance_close").region("toDoEntranceResource")
                .param("cargoType", getTypeName()).track();
    }

    private void recordCloseTime() {
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(),
                "DIRECT_ORDER_BOTTOM_VIEW",
                "LAST_CLOSE_TIME", System.currentTimeMillis());
    }

    private static long getCloseTime() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(),
                "DIRECT_ORDER_BOTTOM_VIEW",
                "LAST_CLOSE_TIME", 0L);
    }

    private void recordShownTimes() {
        int shownTimes = getShownTimes();
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(),
                "DIRECT_ORDER_BOTTOM_VIEW",
                TimeUtils.getDate(System.currentTimeMillis()) + "SHOWN_TIMES",
                shownTimes + 1);
    }

    /**
     * The key starts with TimeUtils.getDate of now, so each new date string starts a fresh count
     * at the default 0.
     */
    public static int getShownTimes() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(),
                "DIRECT_ORDER_BOTTOM_VIEW",
                TimeUtils.getDate(System.currentTimeMillis()) + "SHOWN_TIMES", 0);
    }

    /**
     * Defaults to 0 before any show() has saved a limit, which makes needShowView false and
     * needRequest true.
     */
    public static int getMaxShownTimes() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(),
                "DIRECT_ORDER_BOTTOM_VIEW",
                "MAX_SHOWN_TIMES", 0);
    }

    public static void recordMaxShownTimes(int count) {
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(),
                "DIRECT_ORDER_BOTTOM_VIEW",
                "MAX_SHOWN_TIMES", count);
    }

    public static int getShownInterval() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(),
                "DIRECT_ORDER_BOTTOM_VIEW",
                "SHOWN_INTERVAL", 0);
    }

    public static void recordShownInterval(int seconds) {
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(),
                "DIRECT_ORDER_BOTTOM_VIEW",
                "SHOWN_INTERVAL", seconds);
    }

    // Seconds elapsed since the view was last closed.
    public static int shownMinutesBefore() {
        // With no saved close time the default 0 makes this the current epoch time in seconds,
        // which passes any interval check; the result is narrowed to int.
        return (int) ((System.currentTimeMillis() - getCloseTime()) / 1000);
    }

    public static boolean needShowView() {
        Ymmlog.i("needShowView",
                "getShownTimes:" + getShownTimes()
                        + "getMaxShownTimes:" + getMaxShownTimes()
                        + "shownMinutesBefore:" + shownMinutesBefore()
                        + "getShownInterval:" + getShownInterval());
        // Example: max 3, shown 1, interval 600, closed 700 s ago gives 1 < 3 and 700 >= 600, so
        // true. A negative elapsed time, from a close time later than the clock, also allows
        // showing.
        return getShownTimes() < getMaxShownTimes()
                && (shownMinutesBefore() >= getShownInterval() || shownMinutesBefore() < 0);
    }

    public static boolean needRequest() {
        // No positive limit is saved yet, so a request is needed to fetch one from the response.
        if (getMaxShownTimes() <= 0) {// 初始化的时候
            return true;
        }
        return needShowView();
    }

    private static void jumpUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        // Network URLs are wrapped by UriFactory.web and other strings are parsed as scheme URIs;
        // XRouter resolves either one to the intent that is started.
        context.startActivity(XRouter.resolve(context, URLUtil.isNetworkUrl(url) ?
                UriFactory.web(url, "") : Uri.parse(url)).route());
    }

    public void show(DirectOrderPopResp resp, boolean isNeedTrack) {
        mResp = resp;
        mIsNeedTrack = isNeedTrack;
        // The limits are saved before the check, so needShowView judges by this response's values;
        // alertIntervalTime is cast to int seconds.
        recordShownInterval((int) resp.alertIntervalTime);
        recordMaxShownTimes(resp.alertNumber);
        // When showing is not allowed, the current visibility, text and image are left untouched.
        if (!needShowView()) {
            return;
        }

        setVisibility(VISIBLE);
        // alertMsg is parsed as HTML, and HtmlSizeLable is passed as the tag handler.
        mTextTv.setText(Html.fromHtml(resp.alertMsg, null, new HtmlSizeLable()));
        // The image is center-cropped, and icon_white_truck is shown if loading fails.
        ImageLoader.with(getContext())
                .load(resp.imageUrl)
                .centerCrop()
                .errorPlaceHolder(R.drawable.icon_white_truck)
                .into(mIconIv);

        //统计ubt
        if (mIsNeedTrack) {
            //页面浏览
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("pageview")
                    .param("cargoType", getTypeName())
                    .view()
                    .enqueue();
            //曝光埋点
            CMModuleHelper.getTracker().exposure(PAGE_NAME, "Vehicle_guidance_view").region("toDoEntranceResource")
                    .param("cargoType", getTypeName())
                    .track();
        }
    }

    /**
     * 用于打点标识
     */
    public void setReferPageName(String referPageName) {
        // Read only by getAppendedScheme when building the jump link.
        mReferPageName = referPageName;
    }
}
