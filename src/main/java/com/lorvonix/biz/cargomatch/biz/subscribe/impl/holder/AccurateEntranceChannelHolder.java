/*
 * Binds one list row for the precise-cargo entrance: a title, a subtitle, an icon, a label badge
 * and a selection icon whose state shows one of three switches, chosen by menuType. setData keeps
 * the bean in mData, sends an exposure event when the content changes and sets the icon's selected
 * state. The click handlers later read both mData and that selected state. Tapping the row opens a
 * report page or a popup-or-link flow. Tapping the icon toggles a switch either through one of two
 * server endpoints or in local storage (CMModuleHelper storage or MMKV), and some server paths end
 * by posting a SubscribeLineRefreshEvent on EventBus.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.core.SilentCallback;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.response.BaseResponse;
import com.mb.lib.network.response.BizObjResponse;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.subscribe.bean.PriorGrabSwitchStatusReq;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.ChangeOpenPriorAndAiCallRequest;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.DriverMemberPopupResponse;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.PrivilegeChangeResponse;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.restapi.AccurateService;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.AccurateEntranceChannelBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.AccurateBizHelper;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.util.listener.AccurateCargoesListener;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.xavier.XRouter;

import org.greenrobot.eventbus.EventBus;

public class AccurateEntranceChannelHolder extends RecyclerViewHolder<AccurateEntranceChannelBean> implements View.OnClickListener {
    /**
     * Storage key used by both static region-deal-rate accessors and by the direct put in
     * handleOpenStatusEvent.
     */
    public static final String KEY_REGION_DEAL_RATE_SWITCH = "KEY_REGION_DEAL_RATE_SWITCH";
    // MMKV key for the voice switch, scoped to the current day and user
    public static final String AccurateVoiceSwitch = "AccurateVoiceSwitch" + TimeUtils.getYMDFormat(System.currentTimeMillis()) + ApiManager.getImpl(AccountService.class).getUserId();
    private ImageView mSelectedStatusIv;
    private TextView mTitleTv;
    private TextView mSubTitleTv;
    private TextView mHintLabelTv;
    private TextView mDescTv;
    private ImageView mIconIv;
    private Context mContext;
    /**
     * Last accepted bean. setData may keep it and ignore a new one. The click handlers and the
     * network callbacks read this field when they run, not a copy taken when the request started.
     */
    private AccurateEntranceChannelBean mData;

    public AccurateEntranceChannelHolder(ViewGroup parent) {
        // Inflates with attachToRoot false, since the RecyclerView attaches the row itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accurate_entrance_channel, parent, false));
    }

    public AccurateEntranceChannelHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mSelectedStatusIv = itemView.findViewById(R.id.iv_selected_status);
        mTitleTv = itemView.findViewById(R.id.tv_title);
        mSubTitleTv = itemView.findViewById(R.id.tv_sub_title);
        mHintLabelTv = itemView.findViewById(R.id.tv_hint_label);
        mDescTv = itemView.findViewById(R.id.tv_desc);
        mIconIv = itemView.findViewById(R.id.iv_icon);
        // The container and the selection icon share this listener, and onClick tells them apart
        // by view id.
        itemView.findViewById(R.id.ll_channel_container).setOnClickListener(this);
        mSelectedStatusIv.setOnClickListener(this);
    }

    @Override
    public AccurateEntranceChannelBean getData() {
        // Returns the bean kept by setData, which stays the earlier one when setData ignores an
        // update.
        return mData;
    }

    /**
     * Sends at most one exposure per change of content: the new bean's JSON is compared with the
     * JSON of the current mData, so rebinding an equal bean sends nothing. It must run before
     * setData replaces mData. The state param reads the icon before setData sets it, so it carries
     * the selection left from the previous bind.
     */
    private void reportView(AccurateEntranceChannelBean data) {
        if (mData != null && JsonUtil.toJson(mData).equals(JsonUtil.toJson(data))) {
            return;
        }
        // In this branch data and mStatus are non-null and hitNewDriverMemberGray is true, so
        // hhtd_blacklist reduces to showPriorGrabBroadcastButton: true under the first tracker
        // call and false under the second. State is sent only when the switch button is shown.
        if (data != null && data.mStatus != null && data.mStatus.hitNewDriverMemberGray) {
            if (data.mStatus.showPriorGrabBroadcastButton) {
                CMModuleHelper.getTracker()
                        .exposure("subscribe_hall", "exposure_selected_cargolist")
                        .param("state", mSelectedStatusIv.isSelected() ? 1 : 2)
                        .param("hhtd_blacklist", data != null
                                && data.mStatus != null
                                && data.mStatus.showPriorGrabBroadcastButton
                                && data.mStatus.hitNewDriverMemberGray)
                        .track();
            } else {
                CMModuleHelper.getTracker()
                        .exposure("subscribe_hall", "exposure_selected_cargolist")
                        .param("hhtd_blacklist", data != null
                                && data.mStatus != null
                                && data.mStatus.showPriorGrabBroadcastButton
                                && data.mStatus.hitNewDriverMemberGray)
                        .track();
            }
        } else if (data != null && data.mStatus != null && data.mStatus.showPriorGrabBroadcastButton) {
            // Outside the gray group, hhtd_blacklist is sent as an empty string rather than a
            // boolean.
            CMModuleHelper.getTracker()
                    .exposure("subscribe_hall", "exposure_selected_cargolist")
                    .param("state", mSelectedStatusIv.isSelected() ? 1 : 2)
                    .param("hhtd_blacklist", "")
                    .track();
        } else {
            CMModuleHelper.getTracker()
                    .exposure("subscribe_hall", "exposure_selected_cargolist")
                    .param("hhtd_blacklist", "")
                    .track();
        }
    }

    @Override
    public void setData(AccurateEntranceChannelBean data) {
        // A status with userReturnResult false cannot replace a bean already bound. The row keeps
        // its old content and no exposure is sent. The first bind is always accepted, and a null
        // bean or a null status skips this check.
        if (data != null && data.mStatus != null) {
            if (!data.mStatus.userReturnResult && mData != null) {
                return;
            }
        }
        super.setData(data);
        // This runs before the assignment below, so reportView still compares against the previous
        // bean.
        reportView(data);
        mData = data;
        if (data == null) {
            // A null bean hides the row and leaves mData null, so both click handlers return early
            // until real data arrives.
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        mTitleTv.setText(mData.getData().firstLineMainText);
        mSubTitleTv.setText(data.getData().firstLineViceText);
        if (mData.mStatus != null) {
            // An empty labelPic or labelTitle leaves the image or text from an earlier bind in
            // place, because nothing is cleared here.
            if (!TextUtils.isEmpty(mData.mStatus.labelPic)) {
                ImageLoader.with(mContext).load(mData.mStatus.labelPic).into(mIconIv);
            }
            if (!TextUtils.isEmpty(mData.mStatus.labelTitle)) {
                mDescTv.setText(mData.mStatus.labelTitle);
            }
            // The icon's visibility is only updated when mStatus is present, so a null status
            // keeps whatever visibility was set before.
            if (mData.mStatus.showPriorGrabBroadcastButton) {
                mSelectedStatusIv.setVisibility(View.VISIBLE);
            } else {
                mSelectedStatusIv.setVisibility(View.GONE);
            }
        }


        // menuType picks the source of the icon state: 0 is the server flag switchButtonEnabled, 1
        // is the stored region switch, and 2 is today's MMKV voice switch. Any other value leaves
        // the selected state from the previous bind.
        if (data.getData().menuType == 0) {
            mSelectedStatusIv.setSelected(mData.mStatus != null && mData.mStatus.switchButtonEnabled);
        } else if (data.getData().menuType == 1) {
            // For example, with nothing stored yet, getRegionDealRateSwitch returns true and the
            // icon shows as selected.
            mSelectedStatusIv.setSelected(getRegionDealRateSwitch());
        } else if (data.getData().menuType == 2) {
            mSelectedStatusIv.setSelected(getAccurateSwitch());
        }

        // A null status gives a null drawable, which removes the background. The badge is shown
        // only when labelDesc is non-empty.
        mHintLabelTv.setBackground(getLabelBg(mData.mStatus));
        mHintLabelTv.setVisibility(mData.mStatus != null && !TextUtils.isEmpty(mData.mStatus.labelDesc) ? View.VISIBLE : View.GONE);
        mHintLabelTv.setText(mData.mStatus == null ? null : mData.mStatus.labelDesc);

        // Each bind acquires or releases the short-distance wake lock to match the icon's final
        // selected state.
        AccurateBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(mSelectedStatusIv.isSelected());
    }

    /**
     * Builds the badge background. Both colors share the same RGB: alpha 0xFF is opaque when
     * activeReport is true, and alpha 0x77 (119 of 255, about 47%) is used otherwise. Returns null
     * when status is null.
     */
    public GradientDrawable getLabelBg(SubscribeModel.AccuratePriorityStatus status) {
        if (status == null) {
            return null;
        }
        GradientDrawable backroundDrawable = new GradientDrawable();
        backroundDrawable.setColor(status.activeReport ? 0xFFE75E58 : 0x77E75E58);
        // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left.
        // The first three corners get 15dp and the bottom-left corner stays square, despite the
        // array's name.
        float[] topLeft = new float[]{
                DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 15)
                , DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 15)
                , DensityUtil.dip2px(mContext, 15), DensityUtil.dip2px(mContext, 15)
                , DensityUtil.dip2px(mContext, 0), DensityUtil.dip2px(mContext, 0)};
        backroundDrawable.setCornerRadii(topLeft);
        return backroundDrawable;
    }

    @Override
    public void onClick(View v) {
        Ymmlog.d("subscribeFragment_click", "AccurateEntranceChannelHolder v.id:" + v.getId());
        if (v.getId() == R.id.ll_channel_container) {
            // Without a bean or its data, there is nothing to track or route to.
            if (mData == null || mData.getData() == null) {
                return;
            }
            // This follows the same four tracking branches as reportView, as a tap event with
            // region resource. In the gray branch, hhtd_blacklist equals
            // showPriorGrabBroadcastButton.
            if (mData != null
                    && mData.mStatus != null
                    && mData.mStatus.hitNewDriverMemberGray) {
                if (mData.mStatus.showPriorGrabBroadcastButton) {
                    CMModuleHelper.getTracker()
                            .tap("subscribe_hall", "selected_cargolist_click")
                            .param("state", mSelectedStatusIv.isSelected() ? 1 : 2)
                            .param("hhtd_blacklist", mData != null
                                    && mData.mStatus != null
                                    && mData.mStatus.showPriorGrabBroadcastButton
                                    && mData.mStatus.hitNewDriverMemberGray)
                            .region("resource")
                            .track();
                } else {
                    CMModuleHelper.getTracker()
                            .tap("subscribe_hall", "selected_cargolist_click")
                            .param("hhtd_blacklist", mData != null
                                    && mData.mStatus != null
                                    && mData.mStatus.showPriorGrabBroadcastButton
                                    && mData.mStatus.hitNewDriverMemberGray)
                            .region("resource")
                            .track();
                }
            } else if (mData != null
                    && mData.mStatus != null
                    && mData.mStatus.showPriorGrabBroadcastButton) {
                CMModuleHelper.getTracker()
                        .tap("subscribe_hall", "selected_cargolist_click")
                        .param("state", mSelectedStatusIv.isSelected() ? 1 : 2)
                        .param("hhtd_blacklist", "")
                        .region("resource")
                        .track();
            } else {
                CMModuleHelper.getTracker()
                        .tap("subscribe_hall", "selected_cargolist_click")
                        .param("hhtd_blacklist", "")
                        .region("resource")
                        .track();

            }
            // Gray-group users go straight to jumpNewReportPageUrl, or to a fixed default route
            // when it is empty. Everyone else goes through the popup check with fromPreciseSwitch
            // false.
            if (mData.mStatus != null && mData.mStatus.hitNewDriverMemberGray) {
                Uri uri = Uri.parse(TextUtils.isEmpty(mData.mStatus.jumpNewReportPageUrl) ? "ymm://rn.cargomatch/demandescalation" : mData.mStatus.jumpNewReportPageUrl).buildUpon().build();
                XRouter.resolve(mContext, uri.toString()).start(mContext);
            } else {
                openCargoPriorUploadDialogOrPage(false);
            }
        } else if (v.getId() == R.id.iv_selected_status) {
            handleOpenStatusEvent();
        }
    }

    /**
     * Sends 1 to open or 0 to close. Only a result of 1 shows the matching toast and moves the
     * icon to the requested state. Any other result, or a failure handled by BizSafeCallback,
     * leaves the icon as it was.
     */
    private void changeStatus(boolean isOpen) {
        PriorGrabSwitchStatusReq request = new PriorGrabSwitchStatusReq(isOpen ? 1 : 0);
        ((CMApi) CMModuleHelper.getNetwork()
                .getService(CMApi.class))
                .changePriorGrabSwitchStatus(request)
                .enqueue(new BizSafeCallback<BizObjResponse<BaseResponse>>(mContext) {
                    @Override
                    public void onBizSuccess(BizObjResponse<BaseResponse> response) {
                        if (response.getResult() == 1) {
                            if (isOpen) {
                                ToastUtil.showToast(mContext, "您已开启优先好货语音播报");
                            } else {
                                ToastUtil.showToast(mContext, "您已关闭优先好货语音播报");
                            }
                            mSelectedStatusIv.setSelected(isOpen);
                        }
                    }
                });
    }

    /**
     * Handles taps on the selection icon. The order of checks decides the path: first the gray
     * group (server toggle or report page), then the local switches for menuType 1 and 2, then the
     * server precise-broadcast toggle or the popup flow.
     */
    private void handleOpenStatusEvent() {
        if (mData == null || mData.getData() == null) {
            return;
        }
        if (mData != null
                && mData.mStatus != null
                && mData.mStatus.hitNewDriverMemberGray) {
            // turn_flag is the state the tap asks for: a selected icon reports off, an unselected
            // one reports on.
            CMModuleHelper.getTracker()
                    .tap("subscribe_hall", "selected_cargo_broadcast_switch")
                    .param("turn_flag", mSelectedStatusIv.isSelected() ? "off" : "on")
                    .param("hhtd_blacklist", mData != null
                            && mData.mStatus != null
                            && mData.mStatus.showPriorGrabBroadcastButton
                            && mData.mStatus.hitNewDriverMemberGray)
                    .region("resource")
                    .track();
        } else {
            CMModuleHelper.getTracker()
                    .tap("subscribe_hall", "selected_cargo_broadcast_switch")
                    .param("turn_flag", mSelectedStatusIv.isSelected() ? "off" : "on")
                    .param("hhtd_blacklist", "")
                    .region("resource")
                    .track();

        }
        if (mData.mStatus != null && mData.mStatus.hitNewDriverMemberGray) {
            // With activeReport true the switch is changed on the server through changeStatus.
            // Otherwise the user is sent to the report page, using the same URL fallback as the
            // row click.
            if (mData.mStatus.activeReport) {
                changeStatus(!mSelectedStatusIv.isSelected());
            } else {
                Uri uri = Uri.parse(TextUtils.isEmpty(mData.mStatus.jumpNewReportPageUrl) ? "ymm://rn.cargomatch/demandescalation" : mData.mStatus.jumpNewReportPageUrl).buildUpon().build();
                XRouter.resolve(mContext, uri.toString()).start(mContext);
            }
            return;
        }
        // menuType 1: region deal rate switch, menuType 2: accurate voice switch, both stored locally
        if (mData.getData().menuType == 1 || mData.getData().menuType == 2) {
            // Local switches flip the icon at once with no server call, then persist the new
            // value: menuType 1 goes to CMModuleHelper storage and menuType 2 goes to MMKV under
            // today's key.
            mSelectedStatusIv.setSelected(!mSelectedStatusIv.isSelected());
            if (mData.getData().menuType == 1) CMModuleHelper.getStorage().put(KEY_REGION_DEAL_RATE_SWITCH, mSelectedStatusIv.isSelected());
            // The toast reads the already flipped state, so turning on shows the sound-on message.
            ToastUtil.showToast(mContext, mSelectedStatusIv.isSelected() ? R.string.toast_subscribe_push_sound_on : R.string.toast_subscribe_push_sound_off);

            if (mData.getData().menuType == 1) {
                setRegionDealRateSwitch(mSelectedStatusIv.isSelected());
            } else {
                setAccurateSwitch(mSelectedStatusIv.isSelected());
            }
            return;
        }
        // menuType 0, or any other value, needs a status to decide between the server toggle and
        // the popup.
        if (mData.mStatus == null) {
            return;
        }
        // When neither activeReport nor switchButtonEnabled is true, the switch cannot be toggled
        // yet, and the popup flow starts with fromPreciseSwitch true.
        if (!mData.mStatus.activeReport && !mData.mStatus.switchButtonEnabled) {
            openCargoPriorUploadDialogOrPage(true);
            return;
        }
        ChangeOpenPriorAndAiCallRequest request = new ChangeOpenPriorAndAiCallRequest();
        // The request asks for the opposite of what the icon shows: selected sends 0 (close) and
        // unselected sends 1 (open). The icon itself is not changed in this method or its
        // callback.
        request.openNewPreciseGoodBroadcast = !mSelectedStatusIv.isSelected() ? 1 : 0;
        ((AccurateService) CMModuleHelper.getNetwork()
                .getService(AccurateService.class))
                .changeOpenPriorAndAiCall(request)
                .enqueue(new SilentCallback<PrivilegeChangeResponse>() {
                    @Override
                    public void onBizSuccess(PrivilegeChangeResponse response) {
                        super.onBizSuccess(response);
                        // A dedicated driver who asks to open gets the server's dedicatedToast and
                        // nothing more: no wake lock change and no refresh event.
                        if (response.isDedicatedDriver && request.openNewPreciseGoodBroadcast == 1) {
                            ToastUtil.showToast(mContext, response.dedicatedToast);
                            return;
                        }
                        if (request.openNewPreciseGoodBroadcast == 0) {
                            ToastUtil.showToast(mContext, "您已关闭优先好货语音播报");
                        } else {
                            ToastUtil.showToast(mContext, "您已开启优先好货语音播报");
                        }
                        // The wake lock follows the requested state once the server has accepted it.
                        AccurateBizHelper.INSTANCE.acquireOrReleaseWakeLockForShortDistance(request.openNewPreciseGoodBroadcast == 1);
                        // Tells listeners to reload the subscribe lines once the change has been
                        // accepted.
                        EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                    }
                });
    }

    /**
     * Asks the server whether a member popup is due. If so, it opens the report dialog with the
     * popup content. If not, or if the call fails, it opens either the precise-switch dialog
     * (fromPreciseSwitch true) or the bean's linkUrl.
     */
    private void openCargoPriorUploadDialogOrPage(boolean fromPreciseSwitch) {
        ((CMApi) CMModuleHelper.getNetwork()
                .getService(CMApi.class))
                .driverMemberPopup(new EmptyRequest())
                .enqueue(new BizSafeCallback<BizObjResponse<DriverMemberPopupResponse>>(mContext) {
                    @Override
                    public void onBizSuccess(BizObjResponse<DriverMemberPopupResponse> response) {
                        DriverMemberPopupResponse data = response.getData();
                        // A null data object counts as no popup, so it takes the fallback path.
                        boolean needShow = data != null && data.getNeedShow();
                        if (needShow) {
                            // The popup content is serialized to JSON into dialogData, with origin
                            // set to 0, and the exposure is tracked after routing.
                            Uri uri = Uri.parse("ymm://rn.cargomatch/cargopriorreportdialog?theme=2").buildUpon()
                                    .appendQueryParameter("dialogData", JsonUtils.toJson(data.getPopContent()))
                                    .appendQueryParameter("origin", "0").build();
                            XRouter.resolve(mContext, uri).start(mContext);
                            AccurateCargoesListener.track(0, "subscribe_hall");
                        } else {
                            if (fromPreciseSwitch) {
                                XRouter.resolve(mContext, "ymm://rn.cargomatch/cargopriordialog?theme=2&fromprecise=1").start(mContext);
                            } else {
                                // linkUrl is read from mData when the response arrives. The spm
                                // built from page, region and element is appended as
                                // amh-refer-spm.
                                Uri uri = Uri.parse(mData.getData().linkUrl);
                                String spm = SpmUtil.spm("subscribe_hall", "resource", "selected_cargolist_click");
                                Uri bizUri = uri.buildUpon().appendQueryParameter("amh-refer-spm", spm).build();
                                XRouter.resolve(mContext, bizUri).start(mContext);
                            }
                        }
                    }

                    @Override
                    public void onError(Call<BizObjResponse<DriverMemberPopupResponse>> call, ErrorInfo errorInfo) {
                        // The error is tracked with code 201 before falling back, so a failed
                        // popup check still routes the user exactly like needShow being false.
                        AccurateCargoesListener.trackError(201,
                                "接口异常", errorInfo.getMessage(), "subscribe_hall");
                        if (fromPreciseSwitch) {
                            XRouter.resolve(mContext, "ymm://rn.cargomatch/cargopriordialog?theme=2&fromprecise=1").start(mContext);
                        } else {
                            Uri uri = Uri.parse(mData.getData().linkUrl);
                            String spm = SpmUtil.spm("subscribe_hall", "resource", "selected_cargolist_click");
                            Uri bizUri = uri.buildUpon().appendQueryParameter("amh-refer-spm", spm).build();
                            XRouter.resolve(mContext, bizUri).start(mContext);
                        }
                    }
                });
    }

    /**
     * Writes the voice switch under the key for the current date and user, so each day starts from
     * no stored value.
     */
    void setAccurateSwitch(boolean status) {
        MMKV.defaultMMKV().encode(accurateVoiceSwitchKey(), status);
    }

    /**
     * Builds the key from the formatted current date and the account user id at each call. A
     * different day or user gives a different key.
     */
    static String accurateVoiceSwitchKey() {
        return "AccurateVoiceSwitch" + TimeUtils.getYMDFormat(System.currentTimeMillis()) + ApiManager.getImpl(AccountService.class).getUserId();
    }

    /**
     * A day with nothing stored reads as on. The key's date and user are taken at each call.
     */
    boolean getAccurateSwitch() {
        return MMKV.defaultMMKV().decodeBool(accurateVoiceSwitchKey(), true);
    }

    /**
     * Shared by the holder and other callers, since it is static and public.
     */
    public static void setRegionDealRateSwitch(boolean status) {
        CMModuleHelper.getStorage().put(KEY_REGION_DEAL_RATE_SWITCH, status);
    }

    public static boolean getRegionDealRateSwitch() {
        Boolean switchStatus = (Boolean) CMModuleHelper.getStorage().get(KEY_REGION_DEAL_RATE_SWITCH, Boolean.class);
        // A missing value counts as on, so only an explicitly stored false turns the switch off.
        return switchStatus == null || switchStatus;
    }
}
