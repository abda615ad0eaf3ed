/*
 * Shows a pre-grab reminder dialog built from a BehavedTruckRewardBean: a title, HTML content,
 * key/value rows, one or two action buttons, an optional notice line and an optional countdown.
 * onCreate inflates the layout and then calls initView, which looks up the views, works out once
 * whether the cargo is direct-consignor and logs the exposure, and then bindData, which fills the
 * views and wires the clicks. Button taps go through performClick, which logs the tap, runs the
 * caller's continuation or opens a URL, and then dismisses. When a countdown is given, a Handler
 * tick keeps both buttons greyed and unclickable until it runs out, and onStop clears any pending
 * tick.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ColdTruckCheckHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.BehavedTruckRewardBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderKeyValueBean;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.xavier.XRouter;

import java.util.Map;

public class CloseRateGrabDialog extends BaseDialog {
    private final int BOARD_SPACING = 32;
    private TextView title,
            mTvCountDown, content, negative, positive, alterContent;

    private LinearLayout ll_desc;
    private Context context;
    private BehavedTruckRewardBean data;
    private Runnable runnable;
    /**
     * Re-posts itself every second through handler until remainTime reaches zero, so one instance
     * drives the whole countdown.
     */
    private Runnable countDownRunable;
    private Handler handler;
    /**
     * Seconds left on the countdown; it is loaded from data.countdown in bindData and decremented
     * on each tick.
     */
    private int remainTime = 0;
    private View divider;

    /**
     * page and source come from the log map given to the constructor and are added to every
     * getLogBuilder event, while cargoId is attached to most tap and view events.
     */
    private String page, cargoId, source;

    /**
     * Per instance. Each dialog sets it in initView, and its click handlers read the value of
     * their own dialog.
     */
    private boolean isDirectConsignorCargo;

    /**
     * Marker words searched for in data.content to choose which direct-consignor log element is
     * sent for the view and the tap.
     */
    private static String TRUCK_TYPE = "车型";
    private static String TRUCK_LENGTH = "车长";

    /**
     * continueRunnable runs only when a button of type ACTION_CONTINUE_RUN is tapped; a null log
     * map leaves page and source null.
     */
    public CloseRateGrabDialog(Context context, BehavedTruckRewardBean data, Runnable continueRunnable, Map<String, String> log, String cargoId) {
        super(context, R.style.transparentDialog);
        this.context = context;
        this.data = data;
        this.runnable = continueRunnable;
        this.cargoId = cargoId;
        if (log != null) {
            page = log.get("page");
            source = log.get("source");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        setContentView(R.layout.dialog_grab_notify);
        // The window is set after setContentView, full width and as tall as its content, so the
        // transparent dialog fills the screen horizontally.
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        bindData();
    }

    private void initView() {
        title = findViewById(R.id.tv_title);
        mTvCountDown = findViewById(R.id.tv_count_down);
        content = findViewById(R.id.tv_content);
        ll_desc = findViewById(R.id.ll_desc);
        negative = findViewById(R.id.tv_negative);
        positive = findViewById(R.id.tv_positive);
        divider = findViewById(R.id.divider);
        alterContent = findViewById(R.id.covidContent);
        ll_desc.setVisibility(View.VISIBLE);

        // Worked out here, before sendTruckViewLog, so that the exposure log and all later click
        // logs use the same value.
        isDirectConsignorCargo = isDirectConsignorCargoAll(context);

        sendTruckViewLog(data.content, isDirectConsignorCargo);
    }

    private void bindData() {
        // With no bean every view keeps its layout default and no clicks are wired.
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.title)) {
            title.setVisibility(View.VISIBLE);
            title.setText(data.title);
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.content)) {
            content.setVisibility(View.VISIBLE);
            content.setText(Html.fromHtml(data.content));
        } else {
            content.setVisibility(View.GONE);
        }

        // Each entry becomes one row in ll_desc; null entries and an inactive context give no row.
        if (CollectionUtil.isNotEmpty(data.keyList)) {
            for (PreOrderKeyValueBean preOrderKeyValueBean : data.keyList) {
                View child = generateItemView(preOrderKeyValueBean);
                if (child != null)
                    ll_desc.addView(child);
            }
        }

        if (CollectionUtil.isNotEmpty(data.buttons)) {
            // With one button the negative slot and the divider are hidden, and the only button
            // sits in the positive slot.
            if (data.buttons.size() == 1) {
                divider.setVisibility(View.GONE);
                negative.setVisibility(View.GONE);

                final PreOrderButtonsBean bean = data.buttons.get(0);
                if (!TextUtils.isEmpty(bean.text)) {
                    positive.setText(Html.fromHtml(bean.text));
                    positive.setOnClickListener(v -> {
                        performClick(bean);
                        // The direct-consignor tap log is sent from the single-button layout only
                        // for type 12; the two-button layout sends it on every positive tap.
                        if (data.type == 12){
                            sendTruckTapLog(data.content, isDirectConsignorCargo);
                        }
                    });
                } else {
                    positive.setVisibility(View.GONE);
                }
            } else {
                // Index 0 goes to the negative (left) slot and index 1 to the positive (right)
                // slot; any entries after the second are not shown.
                final PreOrderButtonsBean left = data.buttons.get(0);
                final PreOrderButtonsBean right = data.buttons.get(1);

                if (!TextUtils.isEmpty(left.text)) {
                    negative.setText(Html.fromHtml(left.text));

                    negative.setOnClickListener(v -> {
                        getCommonLogBuilder().elementId("grab_reminder_close").tap().enqueue();
                        performClick(left);
                    });
                } else {
                    negative.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(right.text)) {
                    positive.setText(Html.fromHtml(right.text));
                    positive.setOnClickListener(v -> {
                        sendTruckTapLog(data.content, isDirectConsignorCargo);
                        getCommonLogBuilder().elementId("grab_continue").tap().enqueue();
                        performClick(right);
                    });
                } else {
                    positive.setVisibility(View.GONE);
                }
            }
        }

        //疫情提醒
        if (data.extras != null && !TextUtils.isEmpty(data.extras.noticeText)) {
            // The notice line appears only when extras carries non-empty noticeText; the exposure
            // event is sent only when the dialog is hosted by CargoDetailActivity.
            alterContent.setVisibility(View.VISIBLE);
            if (context instanceof CargoDetailActivity) {
                CargoDetailActivity cdActivity = (CargoDetailActivity) context;
                YmmLogger.commonLog().page("cargo_detail_new")
                        .elementId("epidemic_hint_popup_exposure")
                        .param("cargo_id", cdActivity.getExtraInfo().cargoId)
                        .view().enqueue();
            }
            alterContent.setText(Html.fromHtml(data.extras.noticeText));
            alterContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // jumpToSchema returns at once for an empty URL, so the tap still logs and
                    // dismisses without opening a page.
                    jumpToSchema(data.extras.noticeJumpUrl);
                    if (context instanceof CargoDetailActivity) {
                        CargoDetailActivity cdActivity = (CargoDetailActivity) context;
                        YmmLogger.commonLog().page("cargo_detail_new")
                                .elementId("epidemic_hint_popup_click")
                                .param("cargo_id", cdActivity.getExtraInfo().cargoId)
                                .tap()
                                .enqueue();
                    }
                    dismiss();
                }
            });
        } else {
            alterContent.setVisibility(View.GONE);
        }

        // Any non-zero value starts the countdown; a negative value ends on the first tick and
        // re-enables the buttons at once.
        if (data.countdown != 0) {
            mTvCountDown.setVisibility(View.VISIBLE);
            remainTime = data.countdown;
            startCountDown();
        }
    }

    /**
     * Creates the Handler on the calling thread, greys out and disables both buttons, and then
     * runs the first tick right away rather than after one second. Example: a countdown of 3 shows
     * "2s" at once, "1s" a second later, and a second after that hides the label and restores the
     * colours and clicks. So the buttons stay locked for about countdown minus one seconds.
     */
    private void startCountDown() {
        handler = new Handler();
        countDownRunable = new Runnable() {
            @Override
            public void run() {
                remainTime--;
                if (remainTime <= 0) {
                    mTvCountDown.setVisibility(View.GONE);
                    // At zero the countdown label is hidden, the normal colours come back and both
                    // buttons can be tapped again; no further tick is posted.
                    negative.setTextColor(getContext().getResources().getColor(R.color.text_333333));
                    positive.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                    negative.setClickable(true);
                    positive.setClickable(true);
                    return;
                }
                mTvCountDown.setText(remainTime + "s");
                handler.postDelayed(countDownRunable, 1000);
            }
        };
        // Applied after bindData has set the click listeners, so the buttons stay unclickable even
        // though setOnClickListener makes a view clickable.
        negative.setTextColor(getContext().getResources().getColor(R.color.text_999999));
        positive.setTextColor(getContext().getResources().getColor(R.color.text_999999));
        negative.setClickable(false);
        positive.setClickable(false);
        countDownRunable.run();
    }

    /**
     * The tap log carries the button text and cargoId. A continue-type button runs the
     * continuation only when one was given; otherwise it falls through to the URL branch like any
     * other button. The dialog is dismissed on every path.
     */
    private void performClick(PreOrderButtonsBean buttons) {
        ColdTruckCheckHelper.enqueueBehavedTruckDialogTap(getLogBuilder().param("cargo_id", cargoId), buttons.text);
        if (buttons.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN && runnable != null) {
            runnable.run();
            if (data.extras != null && data.extras.isLtlShareTruck()) {
                getLogBuilder("ltl_driver_goodsdetail")
                        .elementId("driver_importantTips_lengthsure_click")
                        .tap().enqueue();
            }

        } else {
            // A non-continue button with a URL opens it; one without a URL only logs the LTL
            // cancel event and then dismisses.
            if (!TextUtils.isEmpty(buttons.url)) {
                IntentUtil.start(context, buttons.url);
            } else {
                if (data.extras != null && data.extras.isLtlShareTruck()) {
                    getLogBuilder("ltl_driver_goodsdetail")
                            .elementId("driver_importantTips_lengthcancel_click")
                            .tap().enqueue();
                }
            }
        }
        dismiss();
    }

    /**
     * Returns null when the host is no longer active or the bean is null, and bindData skips such
     * rows.
     */
    private View generateItemView(final PreOrderKeyValueBean bean) {
        if (!LifecycleUtils.isActive(context)) {
            return null;
        } else if (bean != null) {
            View view = View.inflate(context, R.layout.item_grab_notify_tips, null);
            TextView title = view.findViewById(R.id.title);
            TextView desc = view.findViewById(R.id.desc);
            final TextView ext = view.findViewById(R.id.ext);
            // An empty keyName or keyDesc leaves that text view with no text instead of parsing an
            // empty HTML string.
            title.setText(!TextUtils.isEmpty(bean.keyName) ? Html.fromHtml(bean.keyName) : null);
            desc.setText(!TextUtils.isEmpty(bean.keyDesc) ? Html.fromHtml(bean.keyDesc) : null);

            if (!TextUtils.isEmpty(bean.tips)) {
                ext.setVisibility(View.VISIBLE);
                ext.setText(Html.fromHtml(bean.tips));
                ext.setOnClickListener(v -> {
                    // Checked again at tap time, because the host may have finished after the row
                    // was built. The tap opens tipsUrl, sends the direct-consignor or the generic
                    // modify log, adds the LTL and car-info events, and then dismisses.
                    if (LifecycleUtils.isActive(context)) {
                        IntentUtil.start(context, bean.tipsUrl);
                        if (isDirectConsignorCargo) {
                            getLogBuilder("delega_merge_details")
                                    .elementId("go_modi_vehicle_info")
                                    .param("cargo_id", cargoId)
                                    .tap()
                                    .enqueue();
                        } else {
                            getLogBuilder().elementId("modify_vehicle_information")
                                    .param("cargo_id", cargoId)
                                    .tap()
                                    .enqueue();
                        }
                        if (data.extras != null && data.extras.isLtlShareTruck()) {
                            getLogBuilder("ltl_driver_goodsdetail")
                                    .elementId("driver_importantTips_modify_click")
                                    .tap().enqueue();
                        }
                        getCommonLogBuilder().elementId("carinfo_update_click")
                                .tap().enqueue();
                        dismiss();
                    }
                });
            } else {
                ext.setVisibility(View.GONE);
            }
            return view;
        } else {
            return null;
        }
    }

    // 判断货源是否是直发货源
    public boolean isDirectConsignorCargoAll(Context context){
        // True only inside CargoDetailActivity when its extra info marks the cargo as
        // direct-consignor, with or without guarantee; any other host gives false.
        if (context instanceof CargoDetailActivity) {
            CargoDetailActivity cdActivity = (CargoDetailActivity) context;
            return cdActivity.getExtraInfo().isDirectConsignorCargo() ||
                    cdActivity.getExtraInfo().isDirectConsignorNoEnsureCargo();
        } else {
            return false;
        }
    }

    // 提车弹窗暴光埋点
    public void sendTruckViewLog(String message, boolean isDirectConsignorCargoAll){
        // A null message is treated as empty, so only the type 12 branch can match it.
        if (message == null) message = "";
        if (isDirectConsignorCargoAll){
            // The branches are checked in order and at most one fires. Type 12 wins first, then
            // content naming both type and length, then length alone, then type alone. Example:
            // content containing both marker words logs type_len_inconform only.
            if (data.type == 12) {
                getLogBuilder("delega_merge_details")
                        .elementId("pingbanjiegaolan")
                        .param("cargo_id", cargoId)
                        .param("choice_cargo_type", getBargainCode()).view().enqueue();
            } else if (message.contains(TRUCK_TYPE) && message.contains(TRUCK_LENGTH)){
                getLogBuilder("delega_merge_details")
                        .elementId("type_len_inconform")
                        .param("cargo_id", cargoId)
                        .view().enqueue();
            } else if (message.contains(TRUCK_LENGTH)){
                getLogBuilder("delega_merge_details")
                        .elementId("len_inconform")
                        .param("cargo_id", cargoId)
                        .view().enqueue();
            } else if (message.contains(TRUCK_TYPE)){
                getLogBuilder("delega_merge_details")
                        .elementId("type_inconform")
                        .param("cargo_id", cargoId)
                        .view().enqueue();
            }
        }

        // Sent whether or not the cargo is direct-consignor: the LTL shared-truck view event
        // replaces the generic grab_reminder_popup event.
        if (data.extras != null && data.extras.isLtlShareTruck()) {
            getLogBuilder("ltl_driver_goodsdetail")
                    .elementId("driver_importantTips_lengthtype_view")
                    .view().enqueue();
        } else {
            getCommonLogBuilder().elementId("grab_reminder_popup").view().enqueue();
        }
    }

    /**
     * Returns -1 when the host is not CargoDetailActivity or has no extra info, so the
     * choice_cargo_type parameter is always present.
     */
    public int getBargainCode() {
        if (context instanceof CargoDetailActivity) {
            CargoDetailActivity activity = (CargoDetailActivity) context;
            ExtraInfoBean extraInfo = activity.getExtraInfo();
            return extraInfo != null ? extraInfo.getBargainCode() : -1;
        }
        return -1;
    }

    // 提车弹窗点击埋点
    public void sendTruckTapLog(String message, boolean isDirectConsignorCargoAll){
        // Uses the same branch order as sendTruckViewLog, so a given message maps to the matching
        // tap element. Nothing is sent for cargo that is not direct-consignor.
        if (message == null) message = "";
        if (isDirectConsignorCargoAll) {
            if (data.type == 12) {
                getLogBuilder("delega_merge_details")
                        .elementId("pingban_gaolan_OK")
                        .param("cargo_id", cargoId)
                        .param("choice_cargo_type", getBargainCode())
                        .tap().enqueue();
            } else if (message.contains(TRUCK_TYPE) && message.contains(TRUCK_LENGTH)){
                getLogBuilder("delega_merge_details")
                    .elementId("type_len_unqua_goon")
                    .param("cargo_id", cargoId)
                    .tap().enqueue();
            } else  if (message.contains(TRUCK_LENGTH)){
                getLogBuilder("delega_merge_details")
                        .elementId("len_unqua_goon")
                        .param("cargo_id", cargoId)
                        .tap().enqueue();
            } else  if (message.contains(TRUCK_TYPE)){
                getLogBuilder("delega_merge_details")
                        .elementId("type_unqua_goon")
                        .param("cargo_id", cargoId)
                        .tap().enqueue();
            }
        }
    }

    public CommonLogBuilder getLogBuilder() {
        return getLogBuilder(null);
    }

    public CommonLogBuilder getLogBuilder(String page) {
        // An empty or null page argument falls back to the page from the constructor's log map;
        // source is always added.
        return YmmLogger.commonLog().page(TextUtils.isEmpty(page) ? this.page : page).param("source", source);
    }

    public CommonLogBuilder getCommonLogBuilder() {
        // Starts from the detail logger of the host and adds a cargolabel only when the host
        // implements IRefer and has extra info; the direct-consignor label takes precedence over
        // the cold-truck one.
        CommonLogBuilder commonLogBuilder = DetailLogger.get(context);
        if (context != null && context instanceof IRefer) {
            ExtraInfoBean extraInfo = ((IRefer) (context)).getExtraInfo();
            if (extraInfo != null) {
                if (extraInfo.isDirectConsignorCargo()){
                    commonLogBuilder.param("cargolabel", "directConsignor");
                }else if (extraInfo.isColdTruckCargo()){
                    commonLogBuilder.param("cargolabel", "'cold_truck_cargo'");
                }
            }
        }
        return commonLogBuilder;
    }

    private void jumpToSchema(String url) {
        if (TextUtils.isEmpty(url)) return;
        // The URL is resolved through XRouter into an Intent and started from the dialog's own
        // context.
        Intent intent = XRouter.resolve(context, url).route();
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops any pending countdown tick so it does not run after the dialog stops; handler is
        // null when no countdown was started.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
