/*
 * Shows a bottom-of-list banner that asks the server which routes to suggest for subscription,
 * lists them and lets the user subscribe to each one. show() sends the start and end place ids as
 * a trigger request. A non-empty route list makes the view visible, bumps a per-user daily display
 * counter in shared preferences and fills the title and list. An empty result or an error closes
 * the view instead. Each row's button sends a trigger action, marks that route subscribed, records
 * a daily flag, and closes the banner once every route is subscribed. Visibility changes are
 * announced on the default EventBus, and needShow() reads the same daily keys as the counter and
 * flag.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.bean.DismissBottomSubscribeGuideViewEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSubscribeGuideViewEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSysNotiViewEvent;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.lorvonix.biz.cargo.impl.consignor.profile.util.TimeUtils;
import com.mb.cargomatch.common.ui.CommonAdapter;
import com.mb.cargomatch.common.ui.ViewHolder;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.model.NewTriggerRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.NewTriggerResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.TriggerActionRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.TriggerActionResponse;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.util.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomSubscribeGuideView extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = "BottomSubscribeGuideView";

    /**
     * Sent as the request name of every route-suggestion query built in show().
     */
    public static final String ROUTE_ADD_V3 = "ROUTE_ADD_V3";


    /**
     * Kept so that clicks and the notification checks can start activities and query the system
     * even from async callbacks.
     */
    private Context mContext;
    private ListView mSubscribeList;
    private TextView mTitleTv;

    public BottomSubscribeGuideView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BottomSubscribeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public BottomSubscribeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Must run before show() delivers results, because its callbacks write into mTitleTv and
     * mSubscribeList found here.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_subscribe_guide, this, true);

        mTitleTv = findViewById(R.id.tv_title);
        findViewById(R.id.tv_change_line).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        mSubscribeList = findViewById(R.id.lv_subscribe_list);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_change_line) {
            YmmLogger.commonLog().page("cargolist").elementId("modify_subscribe_line")
                    .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .tap().enqueue();
            // Opens the subscription editing screen with the view's own context, without hiding
            // this banner.
            mContext.startActivity(CargoIntentAdapter.get().subscribe(mContext));
        } else if (v.getId() == R.id.iv_close) {
            YmmLogger.commonLog().page("cargolist").elementId("cancel_prompt_subscribe")
                    .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .tap().enqueue();
            // A tap on the close icon goes through the same path as close(), gated on the
            // goods-notify flag.
            closeAfterClick();
        }
    }

    /**
     * Posts events only while visible, so a repeat call on a hidden view posts nothing. This path
     * offers the system-notification prompt whenever notifications are off, regardless of the
     * goods-notify flag, and it posts that prompt event before the dismiss event.
     */
    public void closeAfterSubscribe() {
        if (getVisibility() == VISIBLE) {
            if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
                EventBus.getDefault().post(new ShowBottomSysNotiViewEvent());
            }
            EventBus.getDefault().post(new DismissBottomSubscribeGuideViewEvent());
        }
        setVisibility(GONE);
    }

    public void closeAfterClick() {
        if (getVisibility() == VISIBLE) {
            // The system-notification prompt is offered only when the goods-notify flag is set and
            // notifications are disabled.
            if (SubscribeCookies.getGoodsNotifyFlag() && !NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
                EventBus.getDefault().post(new ShowBottomSysNotiViewEvent());
            }
            EventBus.getDefault().post(new DismissBottomSubscribeGuideViewEvent());
        }
        setVisibility(GONE);
    }

    public void close() {
        if (getVisibility() == VISIBLE) {
            if (SubscribeCookies.getGoodsNotifyFlag() && !NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
                EventBus.getDefault().post(new ShowBottomSysNotiViewEvent());
            }
            EventBus.getDefault().post(new DismissBottomSubscribeGuideViewEvent());
        }
        setVisibility(GONE);
    }

    /**
     * Visibility is set before the show event is posted, so listeners see the view already
     * visible.
     */
    public void showView() {
        setVisibility(VISIBLE);
        EventBus.getDefault().post(new ShowBottomSubscribeGuideViewEvent());
    }

    /**
     * Returns at once: visibility, counters and list contents change only in the network callback.
     */
    public void show(List<Integer> startIds, List<Integer> endIds) {
        NewTriggerRequest request = new NewTriggerRequest();
        request.starts = formatPlaceIds(startIds);
        request.ends = formatPlaceIds(endIds);
        request.name = ROUTE_ADD_V3;
        // A city id is sent only when a positive one is stored; otherwise the field stays unset.
        if (SubscribeCookies.getLastCityId() > 0) {
            request.locationCityId = String.valueOf(SubscribeCookies.getLastCityId());
        }
        Ymmlog.i("BottomSubscribeGuideViewtrigger-req:", JsonUtils.toJson(request));
        CargoOkApi.newTrigger(request).enqueue(new YmmBizCallback<NewTriggerResponse>() {
            @Override
            public void onBizSuccess(NewTriggerResponse resp) {
                Ymmlog.i("BottomSubscribeGuideViewtrigger-res:", JsonUtils.toJson(resp));
                // A null response, null data or an empty route list is handled like a failure and
                // falls through to close().
                if (resp != null && resp.data != null && CollectionUtil.isNotEmpty(resp.data.routes)) {
                    showView();
                    // The counter grows once per response that actually shows routes, not once per
                    // call to show().
                    recordShownTimes();

                    YmmLogger.commonLog().page("cargolist").elementId("prompt_subscribe")
                            .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                            .view().enqueue();

                    // An empty message leaves whatever title text the view already holds.
                    if (!TextUtils.isEmpty(resp.data.message)) {
                        mTitleTv.setText(resp.data.message);
                    }

                    // The adapter wraps the response's own route list, so flags changed on its
                    // items later survive scrolling and rebinding.
                    mSubscribeList.setAdapter(new CommonAdapter<NewTriggerResponse.NewTriggerRoute>(mContext, R.layout.item_subscribe_list, resp.data.routes) {
                        @Override
                        protected void convert(ViewHolder holder, NewTriggerResponse.NewTriggerRoute item, int position) {
                            if (item != null && holder != null) {
                                holder.setText(R.id.tv_route, item.routeText);
                                // Swallow taps on the row itself
                                holder.setOnClickListener(R.id.rl_item, new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                TextView mSubscribeTv = (TextView) holder.getView(R.id.tv_subscribe);
                                // Remember the layout's own look so a recycled row can return to it
                                Object[] defaultStyle = (Object[]) mSubscribeTv.getTag(R.id.tv_subscribe);
                                // Null only on the first bind of a given row view; later binds
                                // reuse the saved triple even after the row was restyled as
                                // subscribed.
                                if (defaultStyle == null) {
                                    defaultStyle = new Object[]{mSubscribeTv.getText(), mSubscribeTv.getTextColors(), mSubscribeTv.getBackground()};
                                    mSubscribeTv.setTag(R.id.tv_subscribe, defaultStyle);
                                }
                                // Both branches restyle the button because a reused row may carry
                                // the other state from its previous item.
                                if (item.isSubscribed) {
                                    mSubscribeTv.setText("已订阅");
                                    mSubscribeTv.setTextColor(Color.parseColor("#CCCCCC"));
                                    mSubscribeTv.setBackground(ContextCompat.getDrawable(PluginCargoContextUtil.get(), R.drawable.bg_subscribed));
                                } else {
                                    mSubscribeTv.setText((CharSequence) defaultStyle[0]);
                                    mSubscribeTv.setTextColor((ColorStateList) defaultStyle[1]);
                                    mSubscribeTv.setBackground((Drawable) defaultStyle[2]);
                                }
                                mSubscribeTv.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Ignores taps on a route already subscribed, including
                                        // one marked by an earlier tap's success.
                                        if (item.isSubscribed) {
                                            return;
                                        }
                                        YmmLogger.commonLog().page("cargolist").elementId("add_subscribe")
                                                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                                                .tap().enqueue();

                                        TriggerActionRequest request = new TriggerActionRequest();
                                        request.starts = item.starts;
                                        request.ends = item.ends;
                                        // The action name comes from the suggestion response, and
                                        // truck lengths and types are always sent as "-1".
                                        request.name = resp.data.nextAction;
                                        request.truckLengths = "-1";
                                        request.truckTypes = "-1";

                                        CargoOkApi.triggerAction(request).enqueue(new YmmBizCallback<TriggerActionResponse>() {
                                            @Override
                                            public void onBizSuccess(TriggerActionResponse response) {
                                                // Any non-null response counts as success, and its
                                                // toast field is shown as-is.
                                                if (response != null) {
                                                    recordHasSubscribeGuide();
                                                    ToastUtil.showToast(BottomSubscribeGuideView.this.getContext(), response.toast);
                                                    // The item's flag is changed in place so a later
                                                    // rebind and the loop below both see it.
                                                    item.isSubscribed = true;
                                                    mSubscribeTv.setText("已订阅");
                                                    mSubscribeTv.setTextColor(Color.parseColor("#CCCCCC"));
                                                    mSubscribeTv.setBackground(ContextCompat.getDrawable(PluginCargoContextUtil.get(), R.drawable.bg_subscribed));
                                                    // Null routes are skipped in this check. For
                                                    // example, with 3 routes and 2 already subscribed,
                                                    // the third success makes allSubscribed true and
                                                    // closes the banner.
                                                    boolean allSubscribed = true;
                                                    for (NewTriggerResponse.NewTriggerRoute route : resp.data.routes) {
                                                        if (route != null && !route.isSubscribed) {
                                                            allSubscribed = false;
                                                        }
                                                    }
                                                    if (allSubscribed) {
                                                        closeAfterSubscribe();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onComplete(Call call) {
                                                super.onComplete(call);

                                            }

                                            @Override
                                            public void onError(Call call, ErrorInfo error) {
                                                super.onError(call, error);

                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                } else {
                    close();
                }
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);

            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
                // A network failure hides the banner through the same path as an empty result.
                close();
            }
        });
    }

    /**
     * The key joins "SHOWN_TIMES", the user id and today's date, so each user gets a fresh count
     * each day. For example, a stored 2 becomes 3.
     */
    public void recordShownTimes() {
        int times = getShownTimes();
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SUBSCRIBE_LINE", "SHOWN_TIMES" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtils.getDate(System.currentTimeMillis()), times + 1);
    }

    public int getShownTimes() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SUBSCRIBE_LINE", "SHOWN_TIMES" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtils.getDate(System.currentTimeMillis()), 0);
    }

    /**
     * Stored under a per-user, per-date key, so the flag only suppresses the banner for the rest
     * of today.
     */
    public void recordHasSubscribeGuide() {
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SUBSCRIBE_LINE", "HAS_SUBSCRIBED_LINE" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtils.getDate(System.currentTimeMillis()), true);
    }

    public boolean getHasSubscribeGuide() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SUBSCRIBE_LINE", "HAS_SUBSCRIBED_LINE" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtils.getDate(System.currentTimeMillis()), false);
    }

    /**
     * Returns true only with no subscription recorded today and today's count below the configured
     * maximum. For example, a maximum of 3 with 3 shows gives false.
     */
    public boolean needShow() {
        Ymmlog.i("BottomSubscribeGuideViewneedShow", getHasSubscribeGuide() + "--" + getShownTimes() + "--" + SubscribeGuideV3Config.getConfig().getBottomSubscribeGuideMaxShownTimes());
        return !getHasSubscribeGuide() && getShownTimes() < SubscribeGuideV3Config.getConfig().getBottomSubscribeGuideMaxShownTimes();
    }

    /**
     * Joins ids with commas, skipping nulls: [1, null, 2] gives "1,2" and an empty list gives "".
     * The builder-empty check keeps a comma from appearing before the first id.
     */
    protected String formatPlaceIds(List<Integer> placeIds) {
        StringBuilder builder = new StringBuilder();
        for (Integer placeId : placeIds) {
            if (placeId == null) {
                continue;
            }
            if (!TextUtils.isEmpty(builder)) {
                builder.append(",");
            }
            builder.append(placeId);
        }
        return builder.toString();
    }
}
