/*
 * Shows a pre-grab reminder dialog built from a BehavedTruckRewardBean: onCreate sets the layout,
 * then initView binds views and sends the view log, then bindData fills the title, content,
 * key/value rows, up to two buttons, an optional notice link and an optional countdown. Button
 * taps go through performClick, which logs, then either runs the caller's Runnable, opens the
 * button's url or does nothing further, and always dismisses. The countdown keeps both buttons
 * greyed and unclickable until it reaches zero, and onStop cancels any pending tick. Tracking
 * builders take page and source from the constructor's param map, plus refer data when the context
 * is an IRefer.
 */
package com.mb.cargomatch.common.ui;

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

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.cargo.ColdTruckCheckHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.BehavedTruckRewardBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderButtonsBean;
import com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck.PreOrderKeyValueBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.xavier.XRouter;

import java.util.Map;

/**
 * 预抢单costom dialog
 */

public class CloseRateGrabDialog  extends BaseDialog {




    private TextView title;
    private TextView mTvCountDown;
    private TextView content;
    private LinearLayout ll_desc;
    private TextView negative, positive;
    private TextView alterContent;
    private View divider;
    private Context context;
    /**
     * Source of all displayed text, buttons and log branching; bindData skips everything when it
     * is null.
     */
    private BehavedTruckRewardBean data;

    /**
     * Caller action run when a button of type ACTION_CONTINUE_RUN is tapped.
     */
    private Runnable runnable;

    private static String TRUCK_TYPE = "车型";
    private static String TRUCK_LENGTH = "车长";
    /**
     * Static, so the value computed in initView is shared by every instance and read later by
     * click handlers and tap logs.
     */
    private static boolean isDirectConsignorCargo = false;

    private String cargoId;
    private final int BOARD_SPACING = 32;
    private String page;
    private String source;
    private Handler handler;
    private Runnable countDownRunable;
    /**
     * Seconds left; the first tick decrements before showing, so a countdown of 3 displays 2s,
     * then 1s, then re-enables the buttons.
     */
    private int remainTime=0;

    /**
     * A null paramMap leaves page and source null, so logs then fall back to a null page unless a
     * page is passed explicitly.
     */
    public CloseRateGrabDialog(Context context, BehavedTruckRewardBean data, Runnable runnable,Map<String,String> paramMap,String cargoId) {
        super(context, R.style.transparentDialog);
        this.context = context;
        this.data = data;
        this.runnable = runnable;
        this.cargoId=cargoId;
        if(paramMap!=null){
            page=paramMap.get("page");
            source=paramMap.get("source");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_grab_notify);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("CloseRateGrabDialog");
        // Width is forced to full screen and height to wrap content after the layout is set, since
        // the window exists only then.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         // initView must run before bindData because bindData writes into the views it looks up.
         initView();
         bindData();
    }

    private void initView() {
        title = findViewById(R.id.tv_title);
        mTvCountDown=findViewById(R.id.tv_count_down);
        content = findViewById(R.id.tv_content);
        ll_desc = findViewById(R.id.ll_desc);
        negative = findViewById(R.id.tv_negative);
        positive = findViewById(R.id.tv_positive);
        divider = findViewById(R.id.divider);
        alterContent = findViewById(R.id.covidContent);
        // Rows are appended in bindData, so the container is shown up front regardless of how many
        // rows follow.
        ll_desc.setVisibility(View.VISIBLE);
        // Computed before the view log so sendTruckViewLog and later tap handlers branch on the
        // same value.
        isDirectConsignorCargo= isDirectConsignorCargoAll(context);
        sendTruckViewLog(data.content,isDirectConsignorCargo);
    }

    private void bindData() {
        if (data != null) {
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
            // Each key/value entry becomes one inflated row; entries for which generateItemView
            // returns null are skipped.
            if (CollectionUtil.isNotEmpty(data.keyList)) {
                for (PreOrderKeyValueBean preOrderKeyValueBean : data.keyList) {
                    View viewById = generateItemView(preOrderKeyValueBean);
                    if (viewById != null) {
                        ll_desc.addView(viewById);
                    }

                }
            }

            if (CollectionUtil.isNotEmpty(data.buttons)) {
                // With a single button only the positive view is used and the negative view and
                // divider are hidden; with two or more, index 0 goes to negative and index 1 to
                // positive, and any further buttons are ignored.
                if (data.buttons.size() == 1) {
                    divider.setVisibility(View.GONE);
                    negative.setVisibility(View.GONE);
                    PreOrderButtonsBean bean = data.buttons.get(0);

                    if (!TextUtils.isEmpty(bean.text)) {//按钮1
                        positive.setText(Html.fromHtml( bean.text));
                        positive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                performClick(bean);
                                // For type 12 the single button also sends the direct-consignor
                                // tap log; the two-button branch sends it for every type.
                                if(data.type==12){
                                    sendTruckTapLog(data.content,isDirectConsignorCargo);
                                }
                            }
                        });
                    } else {
                        positive.setVisibility(View.GONE);
                    }
                } else {
                    PreOrderButtonsBean bean1 = data.buttons.get(0);
                    PreOrderButtonsBean bean = data.buttons.get(1);

                    if (!TextUtils.isEmpty(bean1.text)) {//按钮1
                        negative.setText(Html.fromHtml(bean1.text));
                        negative.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getCommonLogBuilder().elementId("grab_reminder_close").tap().enqueue();
                                performClick(bean1);
                            }
                        });
                    } else {
                        negative.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(bean.text)) {//按钮2
                        positive.setText(Html.fromHtml( bean.text));
                        positive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sendTruckTapLog(data.content,isDirectConsignorCargo);
                                getCommonLogBuilder().elementId("grab_continue").tap().enqueue();
                                performClick(bean);
                            }
                        });
                    } else {
                        positive.setVisibility(View.GONE);
                    }
                }

            }
            if (data.extras != null && !TextUtils.isEmpty(data.extras.noticeText)) {
                alterContent.setVisibility(View.VISIBLE);

                alterContent.setText(Html.fromHtml(data.extras.noticeText));
                alterContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The url is read at click time, so an empty noticeJumpUrl just dismisses
                        // without navigating.
                        jumpToSchema(data.extras.noticeJumpUrl);
                        dismiss();
                    }
                });
            } else {
                alterContent.setVisibility(View.GONE);
            }
            // Any non-zero value starts the countdown; a negative one, e.g. -2, becomes -3 on the
            // first tick and re-enables the buttons at once.
            if(data.countdown!=0){
                mTvCountDown.setVisibility(View.VISIBLE);
                remainTime=data.countdown;
                this.startCountDown();
            }

        }
    }

    private void startCountDown() {
        // The Handler is kept in a field so onStop can remove pending ticks.
        handler = new Handler();
        countDownRunable = new Runnable() {
            @Override
            public void run() {
                remainTime--;
                // At zero or below the countdown label is hidden and normal colours and
                // clickability are restored, ending the loop by not reposting.
                if(remainTime<=0){
                    mTvCountDown.setVisibility(View.GONE);
                    negative.setTextColor(getContext().getResources().getColor(R.color.text_333333));
                    positive.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                    negative.setClickable(true);
                    positive.setClickable(true);
                }else{
                    mTvCountDown.setText(remainTime+"s");
                    // Reposts itself every second until remainTime reaches zero.
                    handler.postDelayed(this,1000);
                }

            }
        };
        // Both buttons are greyed and made unclickable before the first tick, so no tap can act
        // while the countdown runs.
        negative.setTextColor(getContext().getResources().getColor(R.color.text_999999));
        positive.setTextColor(getContext().getResources().getColor(R.color.text_999999));
        negative.setClickable(false);
        positive.setClickable(false);
        // The first tick runs synchronously, so the label shows countdown minus one immediately
        // rather than after a second.
        countDownRunable.run();


    }
    /**
     * 执行点击事件
     *
     * @param bean
     */
    private void performClick(PreOrderButtonsBean bean) {
        // Every tap is logged with the button text and cargo id before its action runs.
        ColdTruckCheckHelper.enqueueBehavedTruckDialogTap(this.getLogBuilder().param("cargo_id", cargoId), bean.text);
        // When the type matches but runnable is null, control falls through to the url check
        // instead.
        if (bean.type == PreOrderButtonsBean.ACTION_CONTINUE_RUN && runnable != null) {
            runnable.run();
            if (data.extras != null && data.extras.isLtlShareTruck()) {
                getLogBuilder("ltl_driver_goodsdetail").elementId("driver_importantTips_lengthsure_click").tap().enqueue();
            }
        } else if (!TextUtils.isEmpty(bean.url)) {
            IntentUtil.start(context, bean.url);
        } else {
            if (data.extras != null && data.extras.isLtlShareTruck()) {
                getLogBuilder("ltl_driver_goodsdetail").elementId("driver_importantTips_lengthcancel_click").tap().enqueue();
            }
        }
        // Every path ends by dismissing, so a button acts once at most per dialog.
        dismiss();
    }

    private View generateItemView(PreOrderKeyValueBean preOrderKeyValueBean) {
        // Returns null when the context is no longer active or the entry is null; bindData then
        // adds no row.
        if (!LifecycleUtils.isActive(context)) {
            return null;
        }
        if (preOrderKeyValueBean == null) {
            return null;
        }
        View inflate = View.inflate(context, R.layout.item_grab_notify_tips, null);
        TextView title = inflate.findViewById(R.id.title);
        TextView desc = inflate.findViewById(R.id.desc);
        TextView ext = inflate.findViewById(R.id.ext);
        // Empty key name or description leaves the text view with null text rather than hiding it.
        title.setText(!TextUtils.isEmpty(preOrderKeyValueBean.keyName) ? Html.fromHtml(preOrderKeyValueBean.keyName) : null);
        desc.setText(!TextUtils.isEmpty(preOrderKeyValueBean.keyDesc) ? Html.fromHtml(preOrderKeyValueBean.keyDesc) : null);
        if (!TextUtils.isEmpty(preOrderKeyValueBean.tips)) {
            ext.setVisibility(View.VISIBLE);
            ext.setText(Html.fromHtml(preOrderKeyValueBean.tips));
            ext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Activity state is rechecked at click time because the row may be tapped
                    // after the context has gone.
                    if (LifecycleUtils.isActive(context)) {
                        IntentUtil.start(context, preOrderKeyValueBean.tipsUrl);


                        // Direct-consignor and plain cargo log under different pages and element
                        // ids; the LTL and common logs below are sent in both cases.
                        if(isDirectConsignorCargo){
                            getLogBuilder("delega_merge_details").elementId("go_modi_vehicle_info").param("cargo_id",cargoId).tap().enqueue();
                        }else{
                            getLogBuilder().elementId("modify_vehicle_information").param("cargo_id", cargoId).tap().enqueue();
                        }

                        if (data.extras != null && data.extras.isLtlShareTruck()) {
                            getLogBuilder("ltl_driver_goodsdetail").elementId("driver_importantTips_modify_click").tap().enqueue();
                        }
                        getCommonLogBuilder().elementId("carinfo_update_click").tap().enqueue();//跳转到司机车辆信息
                        dismiss();
                    }
                }
            });
        } else {
            ext.setVisibility(View.GONE);
        }

        return inflate;
    }


    /**
     * Sends one view log per dialog: the direct-consignor branch picks an element by type 12 or by
     * the words in the content, then either the LTL or the common reminder popup log is sent.
     */
    public void sendTruckViewLog(String logContent,boolean isDirectConsignor){
             if(isDirectConsignor){
                 if(data.type==12){
                     //除车型、车长外提示弹窗
                     getLogBuilder("delega_merge_details").elementId("pingbanjiegaolan").param("cargo_id",cargoId).param("choice_cargo_type",getBargainCode()).view().enqueue();
                 }else{
                     // Checks run in order of precedence, so content containing both 车型 and 车长
                     // logs type_len_inconform and not either single case.
                     if(logContent.contains(TRUCK_TYPE)&&logContent.contains(TRUCK_LENGTH)){
                         getLogBuilder("delega_merge_details").elementId("type_len_inconform").param("cargo_id", cargoId).view().enqueue();

                     }else if(logContent.contains(TRUCK_LENGTH)){
                         getLogBuilder("delega_merge_details").elementId("len_inconform").param("cargo_id", cargoId).view().enqueue();

                     }else if(logContent.contains(TRUCK_TYPE)){
                         getLogBuilder("delega_merge_details").elementId("type_inconform").param("cargo_id", cargoId).view().enqueue();

                     }
                 }

             }
             if (data.extras != null && data.extras.isLtlShareTruck()) {
                 getLogBuilder("ltl_driver_goodsdetail").elementId("driver_importantTips_lengthtype_view").view().enqueue();
             }else {
                 this.getCommonLogBuilder().elementId("grab_reminder_popup").view().enqueue();
             }
    }
    /**
     * Mirrors sendTruckViewLog for the continue tap, but logs only for direct-consignor cargo and
     * sends no LTL or common log.
     */
    public void sendTruckTapLog(String logContent,boolean isDirectConsignor){
        if(isDirectConsignor){
            if(data.type==12){
                getLogBuilder("delega_merge_details").elementId("pingban_gaolan_OK").param("cargo_id",cargoId).param("choice_cargo_type",getBargainCode()).tap().enqueue();
            }else{
                if(logContent.contains(TRUCK_TYPE)&&logContent.contains(TRUCK_LENGTH)){
                    getLogBuilder("delega_merge_details").elementId("type_len_unqua_goon").param("cargo_id", cargoId).tap().enqueue();

                }else if(logContent.contains(TRUCK_LENGTH)){
                    getLogBuilder("delega_merge_details").elementId("len_unqua_goon").param("cargo_id", cargoId).tap().enqueue();

                }else if(logContent.contains(TRUCK_TYPE)){
                    getLogBuilder("delega_merge_details").elementId("type_unqua_goon").param("cargo_id", cargoId).tap().enqueue();

                }
            }

        }
    }

    //获取货源类型
    public int getBargainCode(){
        // Returns -1 here; being public it may be overridden to supply the choice_cargo_type value
        // used in the type 12 logs.
        return -1;
    }

    //此时是否是定向货源
    public boolean isDirectConsignorCargoAll(Context context){
        // Returns false here, which keeps all delega_merge_details logs off unless overridden.
        return false;
    }
    public CommonLogBuilder getLogBuilder() {
        return getLogBuilder(null);
    }

    /**
     * An empty or null page falls back to the page from the constructor's param map; source is
     * attached in every case.
     */
    public CommonLogBuilder getLogBuilder(String page) {
        CommonLogBuilder b= (CommonLogBuilder) YmmLogger
                .commonLog()
                .page(TextUtils.isEmpty(page)?this.page:page)
                .param("source", source);
        return b;
    }

    public  CommonLogBuilder getCommonLogBuilder() {
        // Starts from the shared builder for cargo_detail_new, then adds a cargolabel from the
        // context's extra info.
        CommonLogBuilder builder = CloseRateGrabDialog.get(context, "cargo_detail_new");


        if(context!=null){
            if(context instanceof IRefer){
                ExtraInfoBean extraInfoBean = ((IRefer) context).getExtraInfo();
                if(extraInfoBean!=null){
                    // Direct-consignor takes precedence; the cold truck label is added only when
                    // the cargo is not direct-consignor, and neither when both flags are false.
                    if(extraInfoBean.isDirectConsignorCargo()){
                        builder.param("cargolabel","directConsignor");
                    }else{
                        boolean coldTruckCargo = extraInfoBean.isColdTruckCargo();
                        if(coldTruckCargo){
                            builder.param("cargolabel","'cold_truck_cargo'");
                        }

                    }
                }

            }
        }
        return builder;
    }

    /**
     * Static builder for a given page that copies refer page, tab and floor from an IRefer
     * context, adds cargo_id when extra info exists and index when it is non-empty; any other
     * context yields a bare page log.
     */
    public static CommonLogBuilder get(Context context, String module) {
        CommonLogBuilder b = (CommonLogBuilder) YmmLogger.commonLog().page(module);
        if (context != null ) {
            if(context instanceof IRefer) {
                IRefer configProvider = (IRefer) context;
                b.refer(configProvider.getReferPage())
                        .referTab(configProvider.getReferTab())
                        .referFloor(configProvider.getReferFloor());
                if(configProvider.getExtraInfo()!=null){
                    b.param("cargo_id",((IRefer) context).getExtraInfo().cargoId);
                }
                if ((!TextUtils.isEmpty(((IRefer) context).getRefIndex()))) {
                    b.param("index", ((IRefer) context).getRefIndex());
                }
            }

        }
        return b;
    }


    private void jumpToSchema(String schema) {
        // An empty schema does nothing, leaving the caller to dismiss.
        if (TextUtils.isEmpty(schema)) {
            return;
        }
        Intent intent = XRouter.resolve(context, schema).route();
        context.startActivity(intent);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Removes every pending countdown tick so none runs against the dialog's views after it
        // stops; handler is null when no countdown was started.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }

    }
}
