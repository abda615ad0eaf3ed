/*
 * Binds one subscribed route, a SubscribeLineItemBean wrapping a SubscribeLine, into a list row: a
 * route title or a fixed precise-cargo title, truck length and type text, and then either edit and
 * delete controls, an unread badge or a nearby hint. User actions are not acted on here but posted
 * on the default EventBus as SubscribeLineEvent, EditEvent, DeleteEvent or ChangePushStatusEvent
 * for listeners elsewhere. The broadcast icon shows the line's push state, except on the
 * precise-cargo row, where it shows a switch stored locally in MMKV or in module storage.
 * setIsFirst must be called before setData because the divider is decided while binding.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.DriverSubscribeFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.event.ChangePushStatusEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineItemBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.GoodCargoRecommendActivity;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterAttrBean;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubscribeLineHolder extends RecyclerViewHolder {
    private static final int LAYOUT_ID = R.layout.list_item_subscribe;
    /**
     * Module-storage key for the precise-cargo switch used when the region recommend config is
     * hit; a missing value reads as on.
     */
    public static final String KEY_REGION_DEAL_RATE_SWITCH = "KEY_REGION_DEAL_RATE_SWITCH";

    /**
     * The key embeds today's date and the current user id, so the precise-cargo voice switch is
     * stored per user per day and reads as on again each new day. Being static, it is computed
     * once when the class loads, so the switch is kept under a key built at each call instead.
     */
    public static final String AccurateVoiceSwitch
            = "AccurateVoiceSwitch" + TimeUtils.getYMDFormat(System.currentTimeMillis()) + ApiManager.getImpl(AccountService.class).getUserId();
    /**
     * The bean bound last; setData compares it with the incoming one so the exposure log fires
     * only on a change.
     */
    private SubscribeLineItemBean data;
    /**
     * Optional; if set, it is invoked on every broadcast tap, before the push-status event is
     * posted.
     */
    private onClickBroadCastCallBack castCallBack;
    private TextView tvStartEnd;
    private TextView tvTruckTypeAndLength;
    private TextView tvNearbyHint;
    private LinearLayout layoutLin;
    private Context mContext;
    /**
     * When true the divider is hidden; it is only read in setData, so later changes take effect on
     * the next bind.
     */
    private boolean isFirst = false;
    private ImageView mBroadcastIv;
    private View diver;
    private boolean isAccurate;
    /**
     * Current precise-cargo switch. It is loaded in setData and flipped by the broadcast click
     * listener, which shares it through this field.
     */
    private boolean accurateSwitch;

    /**
     * Exposes the bound bean to the generic holder API; it is null until setData has received a
     * non-null item.
     */
    @Override
    public Object getData() {
        return getSubscribeData();
    }

    @Override
    public void setData(Object data) {
        setData((SubscribeLineItemBean) data);
    }

    /**
     * Inflates without attaching, since the RecyclerView attaches the row itself.
     */
    public SubscribeLineHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(LAYOUT_ID, parent, false));
    }

    /**
     * Looks up the fixed child views once; setData still looks some of them up again by id.
     */
    public SubscribeLineHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        layoutLin = itemView.findViewById(R.id.layout_lin);
        tvStartEnd = itemView.findViewById(R.id.tv_start_end);
        tvTruckTypeAndLength = itemView.findViewById(R.id.tv_truck_length_and_type);
        tvNearbyHint = itemView.findViewById(R.id.tv_nearby_hint);
        mBroadcastIv = itemView.findViewById(R.id.iv_broadcast);
        diver = itemView.findViewById(R.id.tv_diver);
    }

    /**
     * A null item is ignored and leaves the previous binding and listeners in place.
     */
    public void setData(final SubscribeLineItemBean editableSubscribeLine) {
        if (editableSubscribeLine == null) {
            return;
        }
        // Gray styling is on only when GRAY_SWITCH holds 1; a key never written decodes to 0, so
        // it is off.
        int graySwitch = MMKV.defaultMMKV().decodeInt("GRAY_SWITCH");
        boolean isGrayOpen = graySwitch == 1;
        SubscribeLineItemBean tmp = data;
        data = editableSubscribeLine;
        // This local shadows the field, so inside this method and its listeners "data" means the
        // SubscribeLine, not the bean.
        final SubscribeLine data = editableSubscribeLine.getLine();

        diver.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        if (editableSubscribeLine.preciseGoodCargoEnable) {
            tvStartEnd.setText("精准好货");
            // Logs exposure only when the row turns into the precise-cargo row: previous null or
            // ordinary logs, while rebinding a precise row again does not.
            if (tmp == null || !tmp.preciseGoodCargoEnable) {
                CMModuleHelper.getTracker().exposure("subscribe_hall", "exact_cargo").region("routeInfo").track();
            }
        } else {
            tvStartEnd.setText(SubscribeUtils.formatLine(itemView.getContext(), data.getStarts(), data.getEnds()));
        }
        String text = TruckLengthAndTypeUtils.formatTruckLengthAndType(data.getTruckLengthUpper(),
                data.getTruckLengths(), data.getTruckTypes(), false);

        // The lcl type text is added only for ordinary routes, joined by one space; an unknown
        // type yields "" and adds nothing.
        if (!editableSubscribeLine.preciseGoodCargoEnable) {
            String tmpText = getTruckUsingTypeText(data.getLclType());
            if (!TextUtils.isEmpty(tmpText)) {
                text += " " + tmpText;
            }
        }

        // An empty result hides the whole truck line instead of showing a blank row.
        if (TextUtils.isEmpty(text)) {
            itemView.findViewById(R.id.tv_truck_length_and_type).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.tv_truck_length_and_type).setVisibility(View.VISIBLE);
            tvTruckTypeAndLength.setText(text);
        }

        NumberBadger netTip = itemView.findViewById(R.id.net_tip);
        // Delete mode swaps the badge and hint for the edit and delete controls.
        if (editableSubscribeLine.isDeleteModel()) {
            itemView.findViewById(R.id.ll_modify).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.tv_nearby_hint).setVisibility(View.GONE);
            netTip.setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YmmLogger.commonLog().page("add_subscribe")
                            .elementId("del_subscribe")
                            .tap()
                            .enqueue();

                    // The event carries the SubscribeLine captured at bind time.
                    EventBus.getDefault().post(new DeleteEvent(data));
                }
            });
            TextView tvEdit = itemView.findViewById(R.id.tv_edit);
            tvEdit.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.iv_edit).setVisibility(View.VISIBLE);
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YmmLogger.commonLog().page("add_subscribe")
                            .elementId("modify_line")
                            .tap()
                            .enqueue();

                    EventBus.getDefault().post(new EditEvent(data));
                }
            });
        } else {
            itemView.findViewById(R.id.ll_modify).setVisibility(View.GONE);
            // The badge takes priority over the hint: a count of 3 shows badge 3 and hides the
            // hint; 0 shows the hint if it has text, otherwise clears it.
            if (data.getSubCount() > 0) {
                netTip.setBadgerNumber(data.getSubCount());
                netTip.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.tv_nearby_hint).setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(data.getNearbyHint())) {
                    itemView.findViewById(R.id.tv_nearby_hint).setVisibility(View.VISIBLE);
                    tvNearbyHint.setText(data.getNearbyHint());
                } else {
                    itemView.findViewById(R.id.tv_nearby_hint).setVisibility(View.GONE);
                    tvNearbyHint.setText("");
                }
                netTip.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on every bind, so it always refers to the item currently shown.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes too quickly on the same view id.
                if (FastClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                handleViewClick(editableSubscribeLine, false);
            }
        });

        // Gray items always show the icon; other items show it only while the goods notify flag is
        // on.
        if (!editableSubscribeLine.isSubscribeGray()) {
            mBroadcastIv.setVisibility(SubscribeCookies.getGoodsNotifyFlag() ? View.VISIBLE : View.GONE);
        } else {
            mBroadcastIv.setVisibility(View.VISIBLE);
        }
        mBroadcastIv.setSelected(data.isPushOpened());

        // The precise-cargo row overrides the push state with its stored switch, which reads as on
        // when never saved.
        if (editableSubscribeLine.preciseGoodCargoEnable) {
            // 处理好货推送功能
            if (RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend()) {
                accurateSwitch = getRegionDealRateSwitch();
            } else {
                accurateSwitch = getAccurateSwitch();
            }
            mBroadcastIv.setSelected(accurateSwitch);


        }

        // In gray mode the row is white only if the notify flag is on and the icon is selected;
        // with the flag off and the icon selected, the open gray icon shows on a gray background.
        if (isGrayOpen) {
            boolean isOpen = SubscribeCookies.getGoodsNotifyFlag();
            if (isOpen) {
                // The app variant decides which selector drawable is used.
                if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                    mBroadcastIv.setImageResource(R.drawable.selector_broadcast_icon);
                } else {
                    mBroadcastIv.setImageResource(R.drawable.selector_broadcast_icon_hcb);
                }
            } else {
                if (mBroadcastIv.isSelected()) {
                    mBroadcastIv.setImageResource(R.drawable.cargo_icon_gray_open_broadcast);
                } else {
                    mBroadcastIv.setImageResource(R.drawable.cargo_icon_gray_broadcast);
                }
            }
            boolean selected = mBroadcastIv.isSelected();
            if (!isOpen) {
                selected = false;
            }
            layoutLin.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.color_ffffff : R.color.color_F6F6F6));
        } else {
            layoutLin.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
        }

        mBroadcastIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                // Pattern of no delay, then 50 ms of vibration; -1 means no repeat.
                vibrator.vibrate(new long[]{0, 50}, -1);

                // pushType 2 marks an ordinary line, 3 the precise-cargo row.
                int pushType = 2;
                if (editableSubscribeLine.preciseGoodCargoEnable) {
                    pushType = 3;
                    // Flips the field and the icon together, then saves the value to the same
                    // store setData reads, so a rebind shows the same state.
                    mBroadcastIv.setSelected(accurateSwitch = !accurateSwitch);
                    if (RegionRecommendConfig.getConfig().isHitRegionGoodCargoRecommend()) {
                        setRegionDealRateSwitch(accurateSwitch);
                    } else {
                        setAccurateSwitch(accurateSwitch);
                    }
                    UiTools.showToast(mContext, accurateSwitch ? R.string.toast_subscribe_push_sound_on : R.string.toast_subscribe_push_sound_off);
                    // Applies the same gray background rule as setData, so the row updates without
                    // a rebind.
                    if (isGrayOpen) {
                        boolean selected = mBroadcastIv.isSelected();
                        if (!SubscribeCookies.getGoodsNotifyFlag()) {
                            mBroadcastIv.setImageResource(selected ? R.drawable.cargo_icon_gray_open_broadcast : R.drawable.cargo_icon_gray_broadcast);
                            selected = false;
                        }
                        layoutLin.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.color_ffffff : R.color.color_F6F6F6));
                    }
                }

                if (castCallBack != null) {
                    castCallBack.onClickedBroadCast();
                }
                // isPushOpened is read from the line at tap time; this holder does not toggle it.
                ChangePushStatusEvent changePushStatusEvent = new ChangePushStatusEvent(
                        pushType,
                        data.isPushOpened(), data.getSearchIds(), data.getGroupId(), "");
                EventBus.getDefault().post(changePushStatusEvent);
            }
        });
    }

    /**
     * A precise-cargo row opens the recommend screen; any other row hides its hint and posts a
     * SubscribeLineEvent. The only caller here passes showGuide as false.
     */
    private void handleViewClick(SubscribeLineItemBean editableSubscribeLine, boolean showGuide) {
        if (editableSubscribeLine.preciseGoodCargoEnable) {
            CMModuleHelper.getTracker().tap("subscribe_hall", "exact_cargo").region("routeInfo").track();
            Intent intent = GoodCargoRecommendActivity.buildIntent(mContext);
            mContext.startActivity(intent);
        } else {
            // The static tab name on DriverSubscribeFragment is set before the event is posted.
            DriverSubscribeFragment.sTabName = "TAB_YMM_DRIVER_SUBSCRIBE";
            itemView.findViewById(R.id.tv_nearby_hint).setVisibility(View.GONE);
            Ymmlog.i("subscribe_hall", "subscribelineholder send subscribeLineEvent");
            EventBus.getDefault().post(new SubscribeLineEvent(editableSubscribeLine.getLine(), showGuide));
        }
    }

    /**
     * Returns the display text of the first configured entry whose attr equals value; a negative
     * value or no match returns "".
     */
    private String getTruckUsingTypeText(int value) {
        List<FilterAttrBean<Integer>> truckUsingTypes = PluginCargoConfiguration.getInstance().getTruckUsingType();
        if (value >= 0) {
            for (FilterAttrBean<Integer> truckUsingType : truckUsingTypes) {
                if (truckUsingType.getAttr().intValue() == value) {
                    return truckUsingType.getDisplayText();
                }
            }
        }
        return "";
    }

    public SubscribeLineItemBean getSubscribeData() {
        return data;
    }

    /**
     * Posted when an ordinary route row is tapped.
     */
    public static class SubscribeLineEvent {
        SubscribeLine subscribe;
        public boolean showGuide;

        public SubscribeLineEvent(SubscribeLine subscribe, boolean showGuide) {
            this.subscribe = subscribe;
            this.showGuide = showGuide;
        }

        public SubscribeLine getSubscribeLine() {
            return subscribe;
        }
    }

    /**
     * Posted from the edit control in delete mode.
     */
    public static class EditEvent {
        private SubscribeLine subscribeLine;

        public EditEvent(SubscribeLine subscribeLine) {

            this.subscribeLine = subscribeLine;
        }

        public SubscribeLine getSubscribeLine() {
            return subscribeLine;
        }
    }

    /**
     * Posted from the delete control in delete mode.
     */
    public static class DeleteEvent {
        private SubscribeLine subscribeLine;

        public DeleteEvent(SubscribeLine subscribeLine) {
            this.subscribeLine = subscribeLine;
        }

        public SubscribeLine getSubscribeLine() {
            return subscribeLine;
        }
    }


    /**
     * Carries no data; its type alone is the signal.
     */
    public static class RequestShowSubscribeGuideEvent {
    }

    /**
     * The key is built by AccurateEntranceChannelHolder each time it is called, not taken from the
     * static field above.
     */
    void setAccurateSwitch(boolean accurateSwitch) {
        MMKV.defaultMMKV().encode(AccurateEntranceChannelHolder.accurateVoiceSwitchKey(), accurateSwitch);
    }

    /**
     * Defaults to true, so a switch never saved reads as on.
     */
    boolean getAccurateSwitch() {
        return MMKV.defaultMMKV().decodeBool(AccurateEntranceChannelHolder.accurateVoiceSwitchKey(), true);
    }

    public static void setRegionDealRateSwitch(boolean isOpened) {
        CMModuleHelper.getStorage().put(KEY_REGION_DEAL_RATE_SWITCH, isOpened);
    }

    /**
     * Null means nothing has been stored yet, which counts as on; only a stored false turns it
     * off.
     */
    public static boolean getRegionDealRateSwitch() {
        Boolean value = CMModuleHelper.getStorage().get(KEY_REGION_DEAL_RATE_SWITCH, Boolean.class);
        return value == null || value.booleanValue();
    }

    public void setIsFirst(boolean isFirstItem) {
        this.isFirst = isFirstItem;
    }

    /**
     * Lets the owner react to a broadcast icon tap before the push-status event is sent.
     */
    public interface onClickBroadCastCallBack {
        void onClickedBroadCast();
    }

    public void setCastCallBack(onClickBroadCastCallBack callBack) {
        this.castCallBack = callBack;
    }
}
