/*
 * Binds the header of the subscribed-lines list: a title with line count and limit, the voice push
 * switch, the edit-mode button and, when the bean has a line item, an embedded line row plus a
 * broadcast guide image. User actions are not handled here; they are posted on the default
 * EventBus as PushSwitchEvent, ShowNotificationDialogEvent or ChangeModelEvent for other
 * listeners. setData stores the bean before calling showBroadCastGuide, which reads it. The
 * divider, line row and guide image are created lazily and kept across binds, so a rebind reuses
 * them rather than adding duplicates.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.check.CheckPushSettingsActivity;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineHeaderBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeLoginUtils;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoAutoBoradcastInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoSolidBroadcastInfo;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.comp_config_api.IConfigApi;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

/*
 * 线路头部控件
 * */
public class SubscribeHeaderHolder extends RecyclerViewHolder<SubscribeLineHeaderBean> {
    /**
     * Preference key read with a default of true, so the guide shows until something stores false
     * under it.
     */
    public static final String SHOW_ICON_BROADCAST_STATE = "SHOW_ICON_BROADCAST_STATE";
    private static final int LAYOUT_ID = R.layout.item_subscribe_header;
    private TextView tvSubscribeLineTitle;
    private TextView tvVoiceSetting;

    private SubscribeLineHeaderBean data;
    private TextView tvChangeMode;
    private View mVoiceContainer;
    private View mDividerView;
    private LinearLayout mContainerLl;
    private ImageView mGuideIv;
    private View mLineDivider;
    /**
     * Created on the first bind whose bean has a line item and reused for every later bind.
     */
    private SubscribeLineHolder mSubscribeLineHolder;


    @Override
    public SubscribeLineHeaderBean getData() {
        return data;
    }

    public SubscribeHeaderHolder(ViewGroup view) {
        this(LayoutInflater.from(view.getContext()).cloneInContext(view.getContext()).inflate(LAYOUT_ID, view, false));
    }

    /**
     * Caches the views this holder reads in setData; the switch and status icon are looked up
     * again on each bind.
     */
    public SubscribeHeaderHolder(final View itemView) {
        super(itemView);
        tvSubscribeLineTitle = itemView.findViewById(R.id.tv_subscribe_title);
        tvVoiceSetting = itemView.findViewById(R.id.voice_status_tv);
        tvChangeMode = itemView.findViewById(R.id.btn_change_model);
        mVoiceContainer = itemView.findViewById(R.id.rl_voice_container);
        mDividerView = itemView.findViewById(R.id.view_divider);
        mContainerLl = itemView.findViewById(R.id.ll_container);
    }

    public void setData(final SubscribeLineHeaderBean subscrideHeader) {
        this.data = subscrideHeader;

        // The voice container and its divider share one flag, so they are always shown or hidden
        // together.
        mVoiceContainer.setVisibility(subscrideHeader.isShownBroadcastSwitch() ? View.VISIBLE : View.GONE);
        mDividerView.setVisibility(subscrideHeader.isShownBroadcastSwitch() ? View.VISIBLE : View.GONE);

        // Precise good-cargo adds one to both numbers: count 3, limit 10 and
        // preciseGoodCargoEnable true give 4 and 11.
        int linesCount = subscrideHeader.getCount();
        // The limit is read from remote config on every bind, not cached.
        int linesLimit = ApiManager.getImpl(IConfigApi.class).getOtherConfig().getSubscribeLimitNum();

        tvSubscribeLineTitle.setText(getContext().getString(
                R.string.subscribe_line_title,
                linesCount + (subscrideHeader.preciseGoodCargoEnable ? 1 : 0),
                linesLimit + (subscrideHeader.preciseGoodCargoEnable ? 1 : 0)));

        final SwitchCompat swVoice = itemView.findViewById(R.id.switch_voice);
        ImageView ivVoiceStatus = itemView.findViewById(R.id.voice_status_iv);
        // Logged out, the switch is disabled and the text is generic; check_sound_btn and
        // voice_off_alert keep the visibility from the previous bind.
        if (!ApiManager.getImpl(AccountService.class).isLogin(getContext())) {
            swVoice.setEnabled(false);
            ivVoiceStatus.setImageResource(R.drawable.subscribe_sound_on);
            tvVoiceSetting.setText(getContext().getString(R.string.subscribe_sound_notify));
        } else {
            swVoice.setEnabled(true);
            if (SubscribeCookies.getGoodsNotifyFlag()) {
                ivVoiceStatus.setImageResource(R.drawable.subscribe_sound_on);
                tvVoiceSetting.setText(getContext().getString(R.string.alert_subscribe_push_sound_on));
                itemView.findViewById(R.id.check_sound_btn).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.voice_off_alert).setVisibility(View.GONE);
            } else {
                ivVoiceStatus.setImageResource(R.drawable.subscribe_sound_off);
                tvVoiceSetting.setText(getContext().getString(R.string.alert_subscribe_push_sound_off));
                itemView.findViewById(R.id.check_sound_btn).setVisibility(View.GONE);
                itemView.findViewById(R.id.voice_off_alert).setVisibility(View.VISIBLE);
            }
        }
        // The listener is cleared first so that restoring the stored state does not fire the
        // previous bind's listener and post a PushSwitchEvent.
        swVoice.setOnCheckedChangeListener(null);
        // The checked state follows the stored flag whether or not the user is logged in.
        swVoice.setChecked(SubscribeCookies.getGoodsNotifyFlag());
        swVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The Activity cast inside requires the item view's context to be an Activity.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 客户端类型为7时不检测实名认证状态
                if (ApiManager.getImpl(AppInfoService.class).getAppClientType() != 7) {
                    //是否已实名认证
                    if (!ApiManager.getImpl(IAuthenticateService.class)
                            .checkStatus((Activity) getContext(), true)) {
                        // setChecked(false) re-enters this listener with isChecked false, which
                        // fails the same check and returns, so no event is posted; a failed check
                        // blocks turning the switch off as well as on.
                        swVoice.setChecked(false);
                        return;
                    }
                }
                // 权限控制：消息推送
                if (!ApiManager.getImpl(MembershipStoreService.class)
                        .checkRights(getContext(), "CargoMsgPush")) {
                    // Same revert-and-return as above, for users without the push-message right.
                    swVoice.setChecked(false);
                    return;
                }

                // Only turning the switch on is blocked here; turning it off with system
                // notifications disabled still posts the event.
                if (Build.VERSION.SDK_INT >= 19) {
                    NotificationManagerCompat manager = NotificationManagerCompat.from(getContext());
                    boolean enabled = manager.areNotificationsEnabled();
                    if (!enabled && isChecked) {
                        swVoice.setChecked(false);
                        // The dialog itself is shown by whichever EventBus subscriber handles this
                        // event.
                        ShowNotificationDialogEvent notifyEventBus = new ShowNotificationDialogEvent();
                        EventBus.getDefault().post(notifyEventBus);
                        return;
                    }
                }
                // autoSet false marks the change as coming from the user's tap.
                PushSwitchEvent eventBus = new PushSwitchEvent(isChecked, false);
                EventBus.getDefault().post(eventBus);
            }
        });
        // The button label reflects the bound bean's edit mode.
        setModel(subscrideHeader.isDeleteModel());
        itemView.findViewById(R.id.btn_change_model).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap does nothing: no label change and no event.
                if (SubscribeLoginUtils.isLogin(getContext())) {
                    // The new mode is the inverse of the bound bean's flag; the bean itself is not
                    // modified here.
                    boolean isDeleteModel = !subscrideHeader.isDeleteModel();
                    Ymmlog.i("subscribe_hall", "onChangeModelEvent send");
                    setModel(isDeleteModel);
                    ChangeModelEvent eventBus = new ChangeModelEvent(isDeleteModel);
                    EventBus.getDefault().post(eventBus);
                }
            }
        });
        itemView.findViewById(R.id.check_sound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = CheckPushSettingsActivity.buildIntent(getContext());
                getContext().startActivity(intent);
            }
        });
        // Runs last because it reads the data field stored at the top of this method.
        showBroadCastGuide();
    }

    private void showBroadCastGuide() {
        // With no line item, the line view and the divider, if they exist, are hidden.
        if (data.mLineItemBean == null) {
            if (mSubscribeLineHolder != null) {
                mSubscribeLineHolder.getView().setVisibility(View.GONE);
            }
            if (mLineDivider != null) {
                mLineDivider.setVisibility(View.GONE);
            }
            return;
        }

        // A 1-pixel divider, added before the line row so that it sits above it in the container.
        if (mLineDivider == null) {
            mLineDivider = new View(getContext());
            mLineDivider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mLineDivider.setBackgroundColor(getContext().getResources().getColor(R.color.colorDivider));
            mContainerLl.addView(mLineDivider);
        }
        if (mSubscribeLineHolder == null) {
            mSubscribeLineHolder = new SubscribeLineHolder(mContainerLl);
            mSubscribeLineHolder.setData(data.mLineItemBean);
            mContainerLl.addView(mSubscribeLineHolder.getView());
        }

        mLineDivider.setVisibility(View.VISIBLE);
        // Rebinds the reused line row with the current bean's line item on every call.
        mSubscribeLineHolder.setData(data.mLineItemBean);
        // The guide shows only while the preference is unset or true and the notify flag is on; it
        // is 60dp tall, 12dp from the left, 30dp above the bottom, and added to the root, which
        // must be a ViewGroup.
        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(SHOW_ICON_BROADCAST_STATE, true) && SubscribeCookies.getGoodsNotifyFlag()) {
            if (mGuideIv == null) {
                mGuideIv = new ImageView(getContext());
                mGuideIv.setImageResource(R.drawable.popup_broadcast_tip);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getContext(), 60));
                layoutParams.setMargins(DensityUtil.dip2px(getContext(), 12), 0, 0, DensityUtil.dip2px(getContext(), 30));
                layoutParams.gravity = Gravity.BOTTOM;
                mGuideIv.setLayoutParams(layoutParams);
                ((ViewGroup) itemView).addView(mGuideIv);
            }
        } else {
            // Removing and nulling the guide lets a later qualifying bind create and add a fresh
            // one.
            if (mGuideIv != null) {
                ((ViewGroup) itemView).removeView(mGuideIv);
                mGuideIv = null;
            }
        }
    }


    private Context getContext() {
        return itemView.getContext();
    }

    /**
     * true shows the cancel-edit label and false shows the edit label.
     */
    private void setModel(boolean modeifyModel) {
        tvChangeMode.setText(getContext().getString(modeifyModel ? R.string.cancel_edit_subscribe : R.string.edit_subscribe));
    }

    /**
     * Event carrying a push switch state; autoSet tells automatic changes from user taps, type
     * stays -1 unless set, for example to ACCURATE_CARGO, and source is never set by the
     * constructors.
     */
    public static class PushSwitchEvent {
        public static final int ACCURATE_CARGO = 1;
        public int type = -1;
        public boolean isChecked;
        public boolean autoSet;
        public String source;
        private String cycleTimeUrl;
        private String solidTimeUrl;

        /**
         * Leaves both URLs null; only the four-argument constructor fills them.
         */
        public PushSwitchEvent(boolean isChecked, boolean autoSet) {
            this.isChecked = isChecked;
            this.autoSet = autoSet;
        }

        public PushSwitchEvent(boolean isChecked, boolean autoSet, String cycleTimeUrl, String solidTimeUrl) {
            this.isChecked = isChecked;
            this.autoSet = autoSet;
            this.cycleTimeUrl = cycleTimeUrl;
            this.solidTimeUrl = solidTimeUrl;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public boolean isAutoSet() {
            return autoSet;
        }

        public String getCycleTimeUrl() {
            return cycleTimeUrl;
        }

        public String getSolidTimeUrl() {
            return solidTimeUrl;
        }
    }

    /**
     * Switch event for short-distance push carrying the city id and coordinates; it is not posted
     * in this file.
     */
    public static class PushShortSwitchEvent {
        boolean isChecked;
        boolean autoSet;
        int cityId;
        double lat;
        double lng;
        public String source;

        public PushShortSwitchEvent(boolean isChecked, boolean autoSet, int cityId, double lat, double lng) {
            this.isChecked = isChecked;
            this.autoSet = autoSet;
            this.cityId = cityId;
            this.lat = lat;
            this.lng = lng;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public boolean isAutoSet() {
            return autoSet;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * Marker event with no fields; posting it asks a subscriber to show the notification
     * permission dialog.
     */
    public static class ShowNotificationDialogEvent {

    }

    /**
     * true means the list is entering edit (delete) mode, false means leaving it.
     */
    public static class ChangeModelEvent {
        private boolean isModify;

        public ChangeModelEvent(boolean isModify) {
            this.isModify = isModify;
        }

        public boolean isModifyModel() {
            return isModify;
        }
    }

    /**
     * Bundles solid and automatic broadcast info with their two URLs for a dialog subscriber; the
     * solid info is fixed at construction while the others have setters.
     */
    public static class ShowSolidStayDialogEvent {
        private CargoSolidBroadcastInfo mSolidBroadcastInfo;
        private CargoAutoBoradcastInfo mAutoBoradCastInfo;
        private String cycleTimeUrl;
        private String solidTimeUrl;

        public ShowSolidStayDialogEvent(CargoSolidBroadcastInfo solidBroadcastInfo, CargoAutoBoradcastInfo autoBoradcastInfo, String cycleTimeUrl, String solidTimeUrl) {
            mSolidBroadcastInfo = solidBroadcastInfo;
            mAutoBoradCastInfo = autoBoradcastInfo;
            this.cycleTimeUrl = cycleTimeUrl;
            this.solidTimeUrl = solidTimeUrl;
        }

        public String getCycleTimeUrl() {
            return cycleTimeUrl;
        }

        public void setCycleTimeUrl(String cycleTimeUrl) {
            this.cycleTimeUrl = cycleTimeUrl;
        }

        public String getSolidTimeUrl() {
            return solidTimeUrl;
        }

        public void setSolidTimeUrl(String solidTimeUrl) {
            this.solidTimeUrl = solidTimeUrl;
        }

        public CargoSolidBroadcastInfo getSolidBroadcastInfo() {
            return mSolidBroadcastInfo;
        }


        public CargoAutoBoradcastInfo getAutoBoradCastInfo() {
            return mAutoBoradCastInfo;
        }

        public void setAutoBoradCastInfo(CargoAutoBoradcastInfo autoBoradCastInfo) {
            mAutoBoradCastInfo = autoBoradCastInfo;
        }
    }
}
