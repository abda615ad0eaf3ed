/*
 * Binds one list row that leads to the new-cargo recommend page, filling its title, subtitle, icon
 * and count badge from the bound NewCargoRecommend. The broadcast icon's image and the row
 * background depend on a stored switch, a cookie flag and the item's pushSubscribe value. A tap on
 * the broadcast icon logs the tap, vibrates, calls the optional callback and posts a
 * ChangePushStatusEvent. A tap on the row asks the server to update the query time, which posts
 * SubscribeLineRefreshEvent on success, and opens the page. setIsFirst is read only inside
 * setData, so it must be called before setData to affect the divider; the broadcast callback is
 * read at click time.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mmkv.MMKV;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.event.ChangePushStatusEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.holdermodel.SubscribeCommonItemBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.client.AppClientUtil;

import org.greenrobot.eventbus.EventBus;

public class SubscribeNewCargoRecommendHolder extends RecyclerViewHolder<SubscribeCommonItemBean<SubscribeModel.NewCargoRecommend>> {

    /**
     * Used only by the ViewGroup constructor, which inflates this layout with attachToRoot false
     * so that the list attaches the row itself.
     */
    private static final int LAYOUT_ID = R.layout.list_item_new_cargo_recommend;

    private final Context mContext;

    private final View dividerView;
    private final View containerView;

    private final TextView titleTv;
    private final TextView subtitleTv;
    private final ImageView fireIv;
    private final ImageView broadcastIv;
    private final NumberBadger newCountBadger;

    /**
     * Set on each bind and read by both click listeners when clicked, so a click always uses the
     * item bound last.
     */
    private SubscribeModel.NewCargoRecommend newCargoRecommend;
    private SubscribeCommonItemBean<SubscribeModel.NewCargoRecommend> data;
    /**
     * When true, setData hides the divider above the row.
     */
    private boolean isFirst = false;
    private SubscribeLineHolder.onClickBroadCastCallBack castCallBack;
    /**
     * Holds the pending background image load so that the next bind can clear it first; otherwise
     * a slow image from an earlier item could land on this reused row.
     */
    private SimpleTarget<Drawable> backgroundTarget;

    public SubscribeNewCargoRecommendHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(LAYOUT_ID, parent, false));
    }

    public SubscribeNewCargoRecommendHolder(View view) {
        super(view);
        mContext = view.getContext();
        dividerView = view.findViewById(R.id.divider_view);
        containerView = view.findViewById(R.id.container_view);

        // These children are looked up under containerView, the view whose background setData
        // changes.
        titleTv = containerView.findViewById(R.id.title_tv);
        subtitleTv = containerView.findViewById(R.id.subtitle_tv);
        fireIv = containerView.findViewById(R.id.fire_iv);
        broadcastIv = containerView.findViewById(R.id.broadcast_iv);
        newCountBadger = containerView.findViewById(R.id.net_tip);
    }

    @Override
    public void setData(SubscribeCommonItemBean<SubscribeModel.NewCargoRecommend> data) {
        // A null item or payload returns early and leaves the row showing whatever was bound
        // before.
        if (data == null || data.getData() == null) {
            return;
        }

        // Only a stored value of exactly 1 takes the styled path; any other value gives a plain
        // white background and leaves the broadcast image unchanged.
        boolean isValid = MMKV.defaultMMKV().decodeInt("GRAY_SWITCH") == 1;

        this.data = data;
        newCargoRecommend = data.getData();
        // Clear the previous load before anything else, so that its callbacks cannot overwrite the
        // background chosen below.
        if (backgroundTarget != null) {
            Glide.with(mContext).clear(backgroundTarget);
            backgroundTarget = null;
        }
        dividerView.setVisibility(isFirst ? View.GONE : View.VISIBLE);

        // This selected state is also read later, by the background choice and by the click
        // tracking, so it must be set before both.
        broadcastIv.setSelected(newCargoRecommend.pushSubscribe == 1);

        if (isValid) {
            // With the flag on, the icon gets a selector drawable that follows the selected state;
            // with it off, a fixed drawable is chosen now from the current state.
            boolean gray = SubscribeCookies.getGoodsNotifyFlag();
            if (gray) {
                if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                    broadcastIv.setImageResource(R.drawable.selector_broadcast_icon);
                } else {
                    broadcastIv.setImageResource(R.drawable.selector_broadcast_icon_hcb);
                }
            } else {
                if (broadcastIv.isSelected()) {
                    broadcastIv.setImageResource(R.drawable.cargo_icon_gray_open_broadcast);
                } else {
                    broadcastIv.setImageResource(R.drawable.cargo_icon_gray_broadcast);
                }
            }

            // The background is white only when the flag is on and push is subscribed. For
            // example, flag true and pushSubscribe 1 gives white, while pushSubscribe 0 gives
            // F6F6F6.
            final boolean isSelect = gray && broadcastIv.isSelected();
            if (TextUtils.isEmpty(newCargoRecommend.backgroundUrl)) {
                setContainerViewBackgroundColor(isSelect);
            } else {
                // On a failed load, the row falls back to the same colour rule used when no URL is
                // given.
                backgroundTarget = Glide.with(mContext)
                        .load(newCargoRecommend.backgroundUrl)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                setContainerViewBackgroundColor(isSelect);
                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                containerView.setBackground(resource);
                            }
                        });
            }
        } else {
            containerView.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
        }
        // The listener is replaced on each bind, so it never acts on an item bound earlier.
        broadcastIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap("subscribe_hall", "click_soul_line_broadcast")
                        .region("content")
                        .param("broadcast_state", broadcastIv.isSelected() ? "on" : "off")
                        .track();

                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                long[] pattern = {0, 50};
                // The pattern means no delay, then 50 ms of vibration; a repeat index of -1 plays
                // it once.
                vibrator.vibrate(pattern, -1);
                if (castCallBack != null) {
                    castCallBack.onClickedBroadCast();
                }

                ChangePushStatusEvent event;
                // The event carries the push state as it stood before the tap; whatever receives
                // it decides the new state.
                event = new ChangePushStatusEvent(2, newCargoRecommend.pushSubscribe == 1, "", "", "newCargoRecommend");
                EventBus.getDefault().post(event);
            }
        });

        // An empty or null title hides the view instead of showing a blank line; subtitle and icon
        // below follow the same rule.
        if (TextUtils.isEmpty(newCargoRecommend.title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(newCargoRecommend.title);
        }

        if (TextUtils.isEmpty(newCargoRecommend.subtitle)) {
            subtitleTv.setVisibility(View.GONE);
        } else {
            subtitleTv.setVisibility(View.VISIBLE);
            subtitleTv.setText(newCargoRecommend.subtitle);
        }

        if (TextUtils.isEmpty(newCargoRecommend.imageUrl)) {
            fireIv.setVisibility(View.GONE);
        } else {
            fireIv.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(newCargoRecommend.imageUrl).into(fireIv);
        }

        // The badge shows only for a positive count; zero or a negative count hides it.
        if (newCargoRecommend.subCount > 0) {
            newCountBadger.setBadgerNumber(newCargoRecommend.subCount);
            newCountBadger.setVisibility(View.VISIBLE);
        } else {
            newCountBadger.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeat click on the same view id within the guard window is dropped, so
                // neither the request nor the navigation runs twice.
                if (FastClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                // The request runs asynchronously, and navigation below does not wait for it.
                updateQueryTime();

                CMModuleHelper.getTracker().tap("subscribe_hall", "click_soul_line")
                        .region("content")
                        .track();
                IntentUtil.start("ymm://cargomatch/newcargorecommend");
            }
        });

        // Exposure is tracked on every bind, so a rebind of the same item is counted again.
        CMModuleHelper.getTracker().exposure("subscribe_hall", "exposure_soul_line")
                .region("content")
                .track();
    }


    /**
     * White when isSelect is true, otherwise F6F6F6.
     */
    private void setContainerViewBackgroundColor(boolean isSelect) {
        containerView.setBackgroundColor(mContext.getResources().getColor(isSelect ? R.color.color_ffffff : R.color.color_F6F6F6));
    }

    @Override
    public SubscribeCommonItemBean<SubscribeModel.NewCargoRecommend> getData() {
        return data;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setCastCallBack(SubscribeLineHolder.onClickBroadCastCallBack castCallBack) {
        this.castCallBack = castCallBack;
    }

    /**
     * Sends sceneType newCargoRecommend. Only a successful business result posts the refresh
     * event; failures are handled silently by the callback type.
     */
    private void updateQueryTime() {
        ServiceManager.getService(SubscribeModel.SubscribeService.class)
                .updateQueryTime(new AppendableMap(new ArrayMap<>()).append("sceneType", "newCargoRecommend"))
                .enqueue(new YmmSilentCallback<JsonResult>() {
                    @Override
                    public void onBizSuccess(JsonResult result) {
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                    }
                });
    }
}
