/*
 * Shows a bottom panel that suggests routes to subscribe to and lets the user subscribe to each
 * one in place. show sends a ROUTE_ADD_V3 trigger request built from the start and end province
 * ids. A non-empty route list makes the panel visible, bumps a per-user counter and fills the
 * ListView; an empty result or a network error closes it. Each row's button sends a trigger action
 * named by the response's nextAction and marks the route subscribed; once no unsubscribed route
 * remains, the panel closes. Opening and closing are announced through EventBus events, and a
 * close may also ask for a system notification prompt. needShow gates the whole flow with values
 * kept in the SUBSCRIBE_LINE preference file.
 */
package com.mb.cargomatch.common.cargo.list.widget;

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

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.mb.cargomatch.common.base.router.CMRouterHelper;
import com.mb.cargomatch.common.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.model.NewTriggerRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.NewTriggerResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.TriggerActionRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.TriggerActionResponse;
import com.lorvonix.biz.cargo.impl.bean.DismissBottomSubscribeGuideViewEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSubscribeGuideViewEvent;
import com.lorvonix.biz.cargo.impl.bean.ShowBottomSysNotiViewEvent;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.mb.cargomatch.common.ui.CommonAdapter;
import com.mb.cargomatch.common.ui.ViewHolder;
import com.mb.cargomatch.common.utils.TimeUtil;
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
     * Trigger name sent with every request from show.
     */
    public static final String ROUTE_ADD_V3 = "ROUTE_ADD_V3";
    private TextView mTitleTv;
    private ListView mSubscribeList;
    /**
     * The context passed to the constructor. It is used to start activities, to check notification
     * settings and to build the list adapter.
     */
    private Context mContext;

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

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_subscribe_guide, this, true);
        mTitleTv = findViewById(R.id.tv_title);
        findViewById(R.id.tv_change_line).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        mSubscribeList = findViewById(R.id.lv_subscribe_list);
    }

    @Override
    public void onClick(View v) {
        // The change-line button opens the subscription screen and leaves the panel open. The
        // close icon logs the tap and closes through closeAfterClick.
        if (v.getId() == R.id.tv_change_line) {
            YmmLogger.commonLog().page("cargolist").elementId("modify_subscribe_line").param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .tap().enqueue();
            mContext.startActivity(CMRouterHelper.INSTANCE.subscribe(mContext));

        } else if (v.getId() == R.id.iv_close) {
            YmmLogger.commonLog().page("cargolist").elementId("cancel_prompt_subscribe").param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                    .tap().enqueue();
            closeAfterClick();
        }
    }

    /**
     * Used once every route is subscribed. Here the notification prompt event is posted whenever
     * notifications are off, without the goods-notify flag that closeAfterClick and close also
     * require. Events go out only if the panel was visible, so closing an already hidden panel
     * posts nothing.
     */
    public void closeAfterSubscribe() {
        if (getVisibility() == View.VISIBLE) {
            NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
            if (!notification.areNotificationsEnabled()) {
                EventBus.getDefault().post(new ShowBottomSysNotiViewEvent());
            }
            EventBus.getDefault().post(new DismissBottomSubscribeGuideViewEvent());
        }
        setVisibility(GONE);
    }

    /**
     * Same as close: the prompt event needs SubscribeCookies.getGoodsNotifyFlag and disabled app
     * notifications. Both events are skipped when the panel is not visible.
     */
    public void closeAfterClick() {
        if (getVisibility() == View.VISIBLE) {
            NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
            if (SubscribeCookies.getGoodsNotifyFlag() && !notification.areNotificationsEnabled()) {
                EventBus.getDefault().post(new ShowBottomSysNotiViewEvent());
            }
            EventBus.getDefault().post(new DismissBottomSubscribeGuideViewEvent());
        }
        setVisibility(GONE);
    }



    /**
     * Called when the trigger returns nothing usable or fails; it behaves like closeAfterClick.
     */
    public void close() {
        if (getVisibility() == View.VISIBLE) {
            NotificationManagerCompat notification = NotificationManagerCompat.from(mContext);
            if (SubscribeCookies.getGoodsNotifyFlag() && !notification.areNotificationsEnabled()) {
                EventBus.getDefault().post(new ShowBottomSysNotiViewEvent());
            }
            EventBus.getDefault().post(new DismissBottomSubscribeGuideViewEvent());
        }
        setVisibility(GONE);
    }

    /**
     * Posts ShowBottomSubscribeGuideViewEvent on every call, even if the panel was already
     * visible.
     */
    public void showView(){
        setVisibility(VISIBLE);
        EventBus.getDefault().post(new ShowBottomSubscribeGuideViewEvent());
    }

    public void show(List<Integer> startProvIds, List<Integer> endProvIds) {
        final NewTriggerRequest request = new NewTriggerRequest();
        // Province ids are joined into comma-separated lists by formatPlaceIds.
        request.starts = formatPlaceIds(startProvIds);
        request.ends = formatPlaceIds(endProvIds);
        request.name = ROUTE_ADD_V3;
        // The city id is attached only when a positive value is stored; otherwise the request
        // leaves the field unset.
        if (SubscribeCookies.getLastCityId() > 0){
            request.locationCityId = String.valueOf(SubscribeCookies.getLastCityId());
        }
        Ymmlog.i(TAG + "trigger-req:",JsonUtils.toJson(request));
        CargoOkApi.newTrigger(request).enqueue(new YmmBizCallback<NewTriggerResponse>() {
            @Override
            public void onBizSuccess(final NewTriggerResponse resp) {
                Ymmlog.i(TAG + "trigger-res:",JsonUtils.toJson(resp));
                // A missing response, missing data or an empty route list each count as nothing to
                // show.
                if (null == resp || null == resp.data || !CollectionUtil.isNotEmpty(resp.data.routes)) {
                    BottomSubscribeGuideView.this.close();
                    return;
                }
                // The shown counter grows only here, after a successful non-empty response, so
                // failed requests do not use up the limit checked by needShow.
                BottomSubscribeGuideView.this.showView();
                BottomSubscribeGuideView.this.recordShownTimes();
                NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(BottomSubscribeGuideView.this.getContext(),"cargolist", "prompt_subscribe",
                        "prompt_subscribe" + ApiManager.getImpl(AccountService.class).getUserId())
                        .param("user_id",ApiManager.getImpl(AccountService.class).getUserId()).track();
                // An empty message keeps whatever title the layout already shows.
                if (!TextUtils.isEmpty(resp.data.message)) {
                    mTitleTv.setText(resp.data.message);
                }
                // Rows are bound to resp.data.routes itself, so marking a route subscribed in a
                // row is seen by the all-subscribed loop below.
                mSubscribeList.setAdapter(new CommonAdapter<NewTriggerResponse.NewTriggerRoute>(mContext, R.layout.item_subscribe_list, resp.data.routes) {
                    @Override
                    protected void convert(ViewHolder holder, NewTriggerResponse.NewTriggerRoute item, int position) {
                        if (item == null || holder == null) {
                            return;
                        }
                        holder.setText(R.id.tv_route, item.routeText);
                        // Row clicks go to an empty listener, so within a row only the subscribe
                        // button does anything.
                        holder.setOnClickListener(R.id.rl_item, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        final TextView mSubscribeTv = (TextView) holder.getView(R.id.tv_subscribe);
                        // Remember the layout's own look so a recycled row can return to it
                        Object[] defaultStyle = (Object[]) mSubscribeTv.getTag(R.id.tv_subscribe);
                        if (defaultStyle == null) {
                            defaultStyle = new Object[]{mSubscribeTv.getText(), mSubscribeTv.getTextColors(), mSubscribeTv.getBackground()};
                            mSubscribeTv.setTag(R.id.tv_subscribe, defaultStyle);
                        }
                        // Subscribed routes get fixed grey text and the bg_subscribed background.
                        // Other routes get back the text, colours and background saved on first
                        // bind.
                        if (item.isSubscribed) {
                            mSubscribeTv.setText("已订阅");
                            mSubscribeTv.setTextColor(Color.parseColor("#CCCCCC"));
                            mSubscribeTv.setBackground(ContextCompat.getDrawable(PluginCargoContextUtil.get(), R.drawable.bg_subscribed));
                        } else {
                            mSubscribeTv.setText((CharSequence) defaultStyle[0]);
                            mSubscribeTv.setTextColor((ColorStateList) defaultStyle[1]);
                            mSubscribeTv.setBackground((Drawable) defaultStyle[2]);
                        }
                        // The listener is set again on each bind, so it acts on the route now in
                        // the row; taps on an already subscribed route do nothing.
                        mSubscribeTv.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.isSubscribed) {
                                    return;
                                }
                                YmmLogger.commonLog().page("cargolist").elementId("add_subscribe").param("user_id",ApiManager.getImpl(AccountService.class).getUserId())
                                        .tap().enqueue();
                                TriggerActionRequest request1 = new TriggerActionRequest();
                                // The route's own starts and ends are sent, not the province lists
                                // from show. Truck lengths and types are sent as the fixed value
                                // -1.
                                request1.starts = item.starts;
                                request1.ends = item.ends;
                                request1.name = resp.data.nextAction;
                                request1.truckLengths = "-1";
                                request1.truckTypes = "-1";
                                CargoOkApi.triggerAction(request1).enqueue(new YmmBizCallback<TriggerActionResponse>() {
                                    @Override
                                    public void onBizSuccess(TriggerActionResponse data) {
                                        // A null body leaves the route unsubscribed and the button
                                        // unchanged.
                                        if (data != null) {
                                            // Once any route is subscribed, this flag makes
                                            // needShow return false while the key built from the
                                            // user id and TimeUtil.getDate stays the same.
                                            BottomSubscribeGuideView.this.recordHasSubscribeGuide();
                                            ToastUtil.showToast(BottomSubscribeGuideView.this.getContext(), data.toast);
                                            // i acts as an all-subscribed flag. It starts at 1 and
                                            // drops to 0 on any non-null route still unsubscribed.
                                            // Null entries are ignored, so a list holding only
                                            // nulls and subscribed routes also closes the panel.
                                            int i = 1;
                                            item.isSubscribed = true;
                                            mSubscribeTv.setText("已订阅");
                                            mSubscribeTv.setTextColor(Color.parseColor("#CCCCCC"));
                                            mSubscribeTv.setBackground(ContextCompat.getDrawable(PluginCargoContextUtil.get(), R.drawable.bg_subscribed));

                                            // 所有路线都已订阅时关闭
                                            for (NewTriggerResponse.NewTriggerRoute route : resp.data.routes) {
                                                if (null != route && !route.isSubscribed) {
                                                    i = 0;
                                                }
                                            }
                                            if (i == 1) {
                                                BottomSubscribeGuideView.this.closeAfterSubscribe();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onComplete(Call<TriggerActionResponse> call) {
                                        super.onComplete(call);
                                    }

                                    @Override
                                    public void onError(Call<TriggerActionResponse> call, ErrorInfo error) {
                                        super.onError(call, error);
                                    }
                                });
                            }
                        });

                    }
                });
            }
            @Override
            public void onComplete(Call<NewTriggerResponse> call) {
                super.onComplete(call);
            }
            @Override
            public void onError(Call<NewTriggerResponse> call, ErrorInfo error) {
                super.onError(call, error);
                // A failed trigger request hides the panel after the base callback has handled the
                // error.
                BottomSubscribeGuideView.this.close();
            }
        });
    }
    /**
     * Joins the non-null ids with commas: [1, null, 3] gives "1,3", and an empty list gives an
     * empty string. A comma is added only once the builder already holds something, so no leading
     * comma appears.
     */
    protected String formatPlaceIds(List<Integer> placeIds) {
        StringBuilder sb = new StringBuilder();
        for (Integer placeId : placeIds) {
            if (placeId == null) {
                continue;
            }
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }
            sb.append(placeId);
        }

        return sb.toString();
    }

    /**
     * The key joins SHOWN_TIMES, the user id and TimeUtil.getDate for now. Counts are therefore
     * kept per user and start again from zero when either part changes.
     */
    public void recordShownTimes() {
        int times = getShownTimes();
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SUBSCRIBE_LINE", "SHOWN_TIMES" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtil.getDate(System.currentTimeMillis()), times + 1);
    }

    public int getShownTimes() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SUBSCRIBE_LINE", "SHOWN_TIMES" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtil.getDate(System.currentTimeMillis()), 0);
    }

    /**
     * Written under the same user and date suffix as the shown counter.
     */
    public void recordHasSubscribeGuide() {
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SUBSCRIBE_LINE", "HAS_SUBSCRIBED_LINE" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtil.getDate(System.currentTimeMillis()), true);
    }

    public boolean getHasSubscribeGuide() {
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SUBSCRIBE_LINE", "HAS_SUBSCRIBED_LINE" + ApiManager.getImpl(AccountService.class).getUserId() + TimeUtil.getDate(System.currentTimeMillis()), false);
    }

    /**
     * Shows only if this user has not subscribed to a suggested route under the current key and
     * the shown count is below the SubscribeGuideV3Config limit. With limit 2, count 1 gives true
     * and count 2 gives false; a limit of 0 always gives false.
     */
    public boolean needShow() {
        Ymmlog.i(TAG + "needShow", getHasSubscribeGuide() + "--" + getShownTimes() + "--" + SubscribeGuideV3Config.getConfig().getBottomSubscribeGuideMaxShownTimes());
        return !getHasSubscribeGuide() && getShownTimes() < SubscribeGuideV3Config.getConfig().getBottomSubscribeGuideMaxShownTimes();

    }

}
