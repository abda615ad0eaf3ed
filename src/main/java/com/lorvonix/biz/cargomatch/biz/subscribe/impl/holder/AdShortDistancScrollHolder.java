/*
 * Shows a dismissible advertising bar whose content and visibility come from an AddInfoBarResp,
 * and logs its view, tap and close events. setShortAd decides visibility, fills the text and icon,
 * binds the click handlers and logs a page view. Those handlers, and notifyStop, build their log
 * parameters from the last response that was actually shown. The page name chooses which set of
 * log ids is used, so the two-argument overload must run first for that choice to apply.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.RefreshNearByFloatingBarEvent;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.ShortDistanceBroadcastHistoryActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.AddInfoBarResp;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.Generator;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.ViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AdShortDistancScrollHolder extends ViewHolder {

    public static Generator<AdShortDistancScrollHolder> GENERATOR = new Generator.RFL<>(AdShortDistancScrollHolder.class,
            R.layout.item_short_ad);

    private TextView tvMemberInfo;
    private ImageView closeIv;
    private ImageView voiceIv;
    /**
     * The last response that was shown; it stays null until a response with needShow equal to 1
     * arrives, and the log handlers read it.
     */
    private AddInfoBarResp mAddInfoBarResp;
    /**
     * Only the two-argument setShortAd assigns this; while it is null or any other value than
     * New_MonitorList, the ShortDistance_MonitorList log ids are used.
     */
    private String mPageName;

    protected AdShortDistancScrollHolder(View itemView) {
        super(itemView);
        init();
    }

    private void init() {
        tvMemberInfo = findViewById(R.id.tv_short_ad);
        closeIv = findViewById(R.id.iv_close_short);
        voiceIv = findViewById(R.id.iv_voice);
    }

    public void setShortAd(AddInfoBarResp resp, String pageName) {
        mPageName = pageName;
        setShortAd(resp);
    }

    public void setShortAd(final AddInfoBarResp resp) {
        // Any needShow other than 1 hides the bar and returns before the response is stored, so
        // later logs still describe the previously shown response.
        if (resp.needShow != 1) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        mAddInfoBarResp = resp;
        if ("New_MonitorList".equals(mPageName)) {
            YmmLogger.commonLog().page(mPageName).elementId("NewMonitorL_AdvTips_pageview").param(createParams(mAddInfoBarResp, "-1")).view()
                    .enqueue();
        } else {
            YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("ShortD_MonitorOn_ad_pageview").param(createParams(mAddInfoBarResp, "-1")).view()
                    .enqueue();
        }
        // An empty presentation leaves whatever text the view already had.
        if (!TextUtils.isEmpty(resp.presentation)) {
            tvMemberInfo.setText(resp.presentation);
        }
        // A remote icon is resolved through the file server, with the voice icon as placeholder;
        // with no URL the local voice icon is set directly.
        if (!TextUtils.isEmpty(resp.iconUrl)) {
            ImageLoader.with(getContext())
                    .load(ConfigUtil.getFileServerUrl(resp.iconUrl))
                    .placeHolder(R.drawable.icon_voice)
                    .into(voiceIv);
        } else {
            voiceIv.setImageResource(R.drawable.icon_voice);
        }
        // The listeners are bound again on every visible call and capture this call's resp, so a
        // tap navigates to the latest jumpPath.
        tvMemberInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate(resp.jumpPath);
                if ("New_MonitorList".equals(mPageName)) {
                    YmmLogger.commonLog().page(mPageName).elementId("NewMonitorL_Adv_btn").param(createParams(mAddInfoBarResp, "-1")).tap().enqueue();
                } else {
                    YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("ShortD_MonitorOn_ad_block").param(createParams(mAddInfoBarResp, "-1")).tap().enqueue();
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the broadcast history screen the activity's floating bar is told to
                // switch directly and the close is logged with type 21; in any other host an event
                // is posted and nothing is logged here.
                if (getContext() instanceof ShortDistanceBroadcastHistoryActivity) {
                    ((ShortDistanceBroadcastHistoryActivity) getContext()).showShortDistanceFloatingBar(1);
                    YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("ShortD_MonitorOn_ad_close").param(createParams(mAddInfoBarResp, "21")).tap().enqueue();
                } else {
                    EventBus.getDefault().post(new RefreshNearByFloatingBarEvent());
                }
            }
        });
    }

    /**
     * Logs a close with type 22; if no response has been shown yet, the parameters carry only
     * user_id.
     */
    public void notifyStop() {
        YmmLogger.commonLog().page("ShortDistance_MonitorList").elementId("ShortD_MonitorOn_ad_close").param(createParams(mAddInfoBarResp, "22")).tap().enqueue();
    }

    public void setShow(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * user_id is always present; the ad fields and close_type are added only when a response
     * exists. Views and taps pass -1 as the close type.
     */
    private Map<String, Object> createParams(AddInfoBarResp resp, String closeType) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", ApiManager.getImpl(AccountService.class).getUserId());
        if (null != resp) {
            // Combines the current time in milliseconds with the position code, so the value
            // differs between calls.
            params.put("ad_view_id", System.currentTimeMillis() + resp.positionCode);
            params.put("ad_id", resp.advertId);
            params.put("utmCampaign", resp.utmCampaign);
            params.put("utm_campaign", resp.utm_campaign);
            params.put("position_id", resp.positionCode);
            params.put("close_type", closeType);
        }
        return params;
    }

    /**
     * An empty or null URL does nothing.
     */
    private void navigate(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent;
            // Any URL starting with http, including https, is wrapped as a web page route;
            // anything else is parsed as a scheme URI for the router.
            if (url.startsWith("http")) {
                intent = Router.route(getContext(), UriFactory.web(url, ""));
            } else {
                intent = Router.route(getContext(), Uri.parse(url));
            }
            // The router can return null for a URI it cannot resolve, and in that case no activity
            // is started.
            if (intent != null) {
                getContext().startActivity(intent);
            }
        }
    }
}
