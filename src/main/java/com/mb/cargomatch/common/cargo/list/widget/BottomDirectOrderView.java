/*
 * Shows a bottom banner whose text, icon and jump link come from a DirectOrderPopResp, and decides
 * from stored counters whether the banner may appear at all. A caller first checks needRequest or
 * needShowView, fetches a response, then calls show. show persists the server's interval and
 * maximum before it checks needShowView again. Tapping the left area opens resp.jumpLink with
 * refer_page_name appended. Tapping the right area hides the view through setVisibilityAndRecord,
 * which stores the close time, bumps a counter and posts BottomDirectOrderViewCloseEvent. All
 * persisted state sits in the DIRECT_ORDER_BOTTOM_VIEW preference file, which the static helpers
 * share.
 */
package com.mb.cargomatch.common.cargo.list.widget;

import android.content.Context;
import android.content.Intent;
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

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.HtmlSizeLable;
import com.lorvonix.biz.cargomatch.common.list.list.model.DirectOrderPopResp;
import com.lorvonix.biz.cargo.impl.bean.BottomDirectOrderViewCloseEvent;
import com.mb.cargomatch.common.utils.TimeUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.xavier.XRouter;

import org.greenrobot.eventbus.EventBus;

/**
 * 货源页面底部弹窗
 * 直接下单引导的底部弹窗
 */
@Deprecated
public class BottomDirectOrderView extends RelativeLayout implements View.OnClickListener {

    public static final String PAGE_NAME = "Vehicle_hall_order_guidance";

    private TextView mTextTv;
    private ImageView mIconIv;

    /**
     * Supplies the text, the link and the cargoType tracking value. It is set by setData or show,
     * and the left tap does nothing while it is null.
     */
    private DirectOrderPopResp mResp;

    /**
     * Only gates the exposure logs sent from show; clicks and closes are tracked regardless.
     */
    private boolean mIsNeedTrack;
    private String mReferPageName;

    public BottomDirectOrderView(Context context) {
        super(context);
        init();
    }

    public BottomDirectOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_direct_order, this, true);
        findViewById(R.id.view_bottom_left).setOnClickListener(this);
        findViewById(R.id.view_bottom_right).setOnClickListener(this);
        mTextTv = findViewById(R.id.tv_text);
        mIconIv = findViewById(R.id.iv_icon);
    }


    public void setData(DirectOrderPopResp resp) {
        mResp = resp;
    }

    @Override
    public void onClick(View v) {
        // The right area closes the banner; the left area navigates and leaves the banner visible.
        if (v.getId() == R.id.view_bottom_right) {
            setVisibilityAndRecord(GONE);
        } else if (v.getId() == R.id.view_bottom_left) {
            if (mResp == null) {
                return;
            }
            jumpUrl(v.getContext(), getAppendedScheme(mResp.jumpLink));

            CMModuleHelper.getTracker()
                    .tap(PAGE_NAME, "Vehicle_guidance_click")
                    .region("toDoEntranceResource")
                    .param("cargoType", getTypeName())
                    .track();
        }
    }

    private String getTypeName() {
        return mResp == null ? "" : mResp.orderTypeDesc;
    }

    private String getAppendedScheme(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return scheme;
        }
        StringBuilder sb = new StringBuilder(scheme);
        if (scheme.contains("?")) {
            sb.append("&refer_page_name=")
                    .append(mReferPageName);
        } else {
            sb.append("?refer_page_name=")
                    .append(mReferPageName);
        }
        return sb.toString();
    }


    /**
     * 关闭的时候需要记录关闭时间和展示的次数
     */
    public void setVisibilityAndRecord(int visibility) {
        setVisibility(visibility);
        // Only hiding persists state; the stored close time and incremented counter are what
        // needShowView later reads to suppress the banner.
        if (GONE == visibility) {
            recordCloseTime();
            recordShownTimes();
            EventBus.getDefault().post(new BottomDirectOrderViewCloseEvent());
        }

        // These two logs fire for every visibility value passed in, including VISIBLE, not only
        // GONE.
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("pageview_stay_duration")
                .param("cargoType", getTypeName())
                .tap()
                .enqueue();

        CMModuleHelper.getTracker()
                .tap(PAGE_NAME, "Vehicle_guidance_close")
                .region("toDoEntranceResource")
                .param("cargoType", getTypeName())
                .track();
    }

    private void recordCloseTime() {
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "DIRECT_ORDER_BOTTOM_VIEW", "LAST_CLOSE_TIME", System.currentTimeMillis());
    }

    private static long getCloseTime() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "DIRECT_ORDER_BOTTOM_VIEW", "LAST_CLOSE_TIME", 0L);
    }

    /**
     * The counter is raised on close rather than on show, so it counts closes. The key ends with
     * the string TimeUtil.getDate returns for now, so the count starts again from zero once that
     * string changes.
     */
    private void recordShownTimes() {
        int times = getShownTimes();
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "DIRECT_ORDER_BOTTOM_VIEW", TimeUtil.getDate(System.currentTimeMillis()) + "SHOWN_TIMES", times + 1);
    }

    public static int getShownTimes() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "DIRECT_ORDER_BOTTOM_VIEW", TimeUtil.getDate(System.currentTimeMillis()) + "SHOWN_TIMES", 0);
    }

    /**
     * Returns 0 until show has stored a server value; needRequest treats that 0 as not yet
     * configured.
     */
    public static int getMaxShownTimes() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "DIRECT_ORDER_BOTTOM_VIEW", "MAX_SHOWN_TIMES", 0);
    }

    public static void recordMaxShownTimes(int maxShownTimes) {
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "DIRECT_ORDER_BOTTOM_VIEW", "MAX_SHOWN_TIMES", maxShownTimes);
    }

    public static int getShownInterval() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "DIRECT_ORDER_BOTTOM_VIEW", "SHOWN_INTERVAL", 0);
    }

    public static void recordShownInterval(int shownInterval) {
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "DIRECT_ORDER_BOTTOM_VIEW", "SHOWN_INTERVAL", shownInterval);
    }

    /**
     * The result is in seconds despite the name: a close 90,000 ms ago gives 90. With no stored
     * close time the base is 0, so the elapsed value is large and the interval check passes.
     */
    public static int shownMinutesBefore() {
        long bt = System.currentTimeMillis() - getCloseTime();
        return (int) (bt / 1000);
    }

    /**
     * 已经展示的次数未到达配置最大次数,并且（未关闭或者间隔大于配置时间）这个时候才需要请求接口
     */
    public static boolean needShowView() {
        Ymmlog.i("needShowView", "getShownTimes:" + getShownTimes() + "getMaxShownTimes:" + getMaxShownTimes()
                + "shownMinutesBefore:" + shownMinutesBefore() + "getShownInterval:" + getShownInterval());
        // Example: shown 2 of max 3, interval 600, closed 700 s ago gives true; closed 300 s ago
        // gives false. A negative elapsed time, from a close time later than the current clock,
        // also allows showing.
        return getShownTimes() < getMaxShownTimes() && (shownMinutesBefore() >= getShownInterval() || shownMinutesBefore() < 0);
    }

    /**
     * Requests whenever no maximum is stored yet, so the first response can supply one; afterwards
     * the same rule as needShowView applies.
     */
    public static boolean needRequest() {
        //尚未记录最大展示次数时返回0
        return getMaxShownTimes() <= 0 ? true : needShowView();
    }

    private static void jumpUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // http and https addresses are wrapped as a web page URI through UriFactory.web; anything
        // else is parsed directly as a scheme for XRouter.
        Uri uri = URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url);

        Intent intent = XRouter.resolve(context, uri).route();
        context.startActivity(intent);
    }

    public void show(DirectOrderPopResp resp, boolean isNeedTrack) {
        mResp = resp;
        mIsNeedTrack = isNeedTrack;
        // The server's interval and limit are saved before the check, so they govern this and
        // later decisions even when the banner stays hidden. alertIntervalTime is narrowed to int.
        recordShownInterval((int) resp.alertIntervalTime);
        recordMaxShownTimes(resp.alertNumber);
        if (!needShowView()) {
            return;
        }
        setVisibility(VISIBLE);
        // alertMsg is rendered as HTML, with HtmlSizeLable passed as the tag handler.
        mTextTv.setText(Html.fromHtml(resp.alertMsg, null, new HtmlSizeLable()));
        // The truck drawable replaces the icon if the image fails to load.
        ImageLoader.with(getContext())
                .load(resp.imageUrl)
                .centerCrop()
                .errorPlaceHolder(R.drawable.icon_white_truck)
                .into(mIconIv);

        if (mIsNeedTrack) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("pageview")
                    .param("cargoType", getTypeName())
                    .view()
                    .enqueue();

            CMModuleHelper.getTracker()
                    .exposure(PAGE_NAME, "Vehicle_guidance_view")
                    .region("toDoEntranceResource")
                    .param("cargoType", getTypeName())
                    .track();
        }
    }

    /**
     * Should be set before a left tap, because its value is appended to the jump link.
     */
    public void setReferPageName(String referPageName) {
        mReferPageName = referPageName;
    }

}
