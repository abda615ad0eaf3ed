/*
 * Shows a short-lived reminder dialog built from a TotalCarDialogResp. initView logs a page view
 * chosen by popType, fills in the title, route and button, and schedules the dialog to close
 * itself after 3 seconds. It also closes on the positive button, on the close icon, or on any
 * other click it receives. onDestroy then reports the close: with the popupCode from the intent
 * and closeType when a code was given, otherwise under a fixed path. The back key is swallowed, so
 * the dialog closes only in these ways.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.totalcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.DialogManagerServiceConfig;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.biz.popup.MBDialogBaseActivity;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class TotalCarDialogActivity extends MBDialogBaseActivity<TotalCarDialogResp> implements View.OnClickListener {

    /**
     * Passed to DialogManagerServiceConfig.closeDialog in onDestroy. It stays 1 when the dialog
     * closes on its timer and becomes 2 on any click before finish().
     */
    private int closeType = 1;
    /**
     * Read from the intent in initData. When it is null or empty, onDestroy reports the close
     * through MBDialogBizDataCallback instead of DialogManagerServiceConfig.
     */
    private String popupCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(205681);
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        AppMethodBeat.o(205681);
    }

    @Override
    protected void initData(Intent intent) {
        AppMethodBeat.i(205682);
        super.initData(intent);
        // A null intent leaves popupCode null, which sends onDestroy down the fixed-path close
        // branch.
        if (intent == null) {
            AppMethodBeat.o(205682);
            return;
        }
        popupCode = intent.getStringExtra("intent_key_popup_code");
        AppMethodBeat.o(205682);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_totalcar_dialog;
    }

    @Override
    protected void initView() {
        AppMethodBeat.i(205683);
        // mData comes from the base class and is used here without a null check, so it must be set
        // before initView runs. popType 1, 2 and 3 map to the remind_load, remind_unload and
        // remind_receipt pages; any other value logs no page view.
        if (mData.popType == 1) {
            YmmLogger.commonLog()
                    .page("remind_load")
                    .elementPageView()
                    .view()
                    .enqueue();
        } else if (mData.popType == 2) {
            YmmLogger.commonLog()
                    .page("remind_unload")
                    .elementPageView()
                    .view()
                    .enqueue();
        } else if (mData.popType == 3) {
            YmmLogger.commonLog()
                    .page("remind_receipt")
                    .elementPageView()
                    .view()
                    .enqueue();
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(mData.title);
        TextView tvRouteInfo = findViewById(R.id.tv_route_info);
        // The start city fills the first format argument of comment_logistics_route and the end
        // city the second, so swapping them reverses the route text.
        tvRouteInfo.setText(String.format(getResources().getString(R.string.comment_logistics_route), mData.startCityName, mData.endCityName));
        TextView tvPositive = findViewById(R.id.tv_positive);
        // The positive button's background depends on which app client is running; the YMM app
        // gets bg_totalcar_btn.
        if (AppClientUtil.isYMMApp()) {
            tvPositive.setBackgroundResource(R.drawable.bg_totalcar_btn);
        } else {
            tvPositive.setBackgroundResource(R.drawable.bg_totalcar_btn_hcb);
        }
        tvPositive.setText(RichTextUtil.rich(mData.buttonTitle));
        tvPositive.setOnClickListener(this);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        // 3 秒后自动关闭弹窗
        tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(205680);
                if (LifecycleUtils.isActive(TotalCarDialogActivity.this)) {
                    finish();
                }
                AppMethodBeat.o(205680);
            }
        }, 3000);
        AppMethodBeat.o(205683);
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(205684);
        int id = view.getId();
        // Tap events reuse the same popType-to-page mapping as the page view. The positive button
        // is tagged go_load, go_unload or go_receipt; the close icon is always tagged
        // close_pop_upon.
        if (id == R.id.tv_positive) {
            if (mData.popType == 1) {
                YmmLogger.commonLog()
                        .page("remind_load")
                        .elementId("go_load")
                        .tap()
                        .enqueue();
            } else if (mData.popType == 2) {
                YmmLogger.commonLog()
                        .page("remind_unload")
                        .elementId("go_unload")
                        .tap()
                        .enqueue();
            } else if (mData.popType == 3) {
                YmmLogger.commonLog()
                        .page("remind_receipt")
                        .elementId("go_receipt")
                        .tap()
                        .enqueue();
            }
            // buttonDesc is a schema link, not display text. When it is empty, the button only
            // logs the tap and closes the dialog.
            if (!TextUtils.isEmpty(mData.buttonDesc)) {
                startBySchema(mData.buttonDesc);
            }
        } else if (id == R.id.iv_close) {
            if (mData.popType == 1) {
                YmmLogger.commonLog()
                        .page("remind_load")
                        .elementId("close_pop_upon")
                        .tap()
                        .enqueue();
            } else if (mData.popType == 2) {
                YmmLogger.commonLog()
                        .page("remind_unload")
                        .elementId("close_pop_upon")
                        .tap()
                        .enqueue();
            } else if (mData.popType == 3) {
                YmmLogger.commonLog()
                        .page("remind_receipt")
                        .elementId("close_pop_upon")
                        .tap()
                        .enqueue();
            }
        }
        // This runs for every click, including a view id matched by neither branch. Any tap
        // therefore marks the close as user-driven and finishes the dialog.
        closeType = 2;
        finish();
        AppMethodBeat.o(205684);
    }

    /**
     * The empty body consumes the back key, so back never dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(205685);
        super.onDestroy();
        // The close is reported after super.onDestroy. Without a popupCode the fixed path is used
        // and closeType is not passed on.
        if (TextUtils.isEmpty(popupCode)) {
            MBDialogBizDataCallback.closeDialog("/trade-om-app/order/driverUnFinishDirectOrderPopup");
        } else {
            DialogManagerServiceConfig.closeDialog(popupCode, closeType);
        }
        AppMethodBeat.o(205685);
    }
}
