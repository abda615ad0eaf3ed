/*
 * Base for a recommended-cargo dialog. onCreate fills the shared layout from mSuggestCargoModel,
 * and a single click handler logs each tap, runs the subclass's call() and opens the order page.
 * The online-order button stays blocked until the contact row has been tapped. That state is
 * tracked by hasClickedCallBtn, which is also sent with the close and order logs. While attached
 * to a window, the dialog listens on EventBus so that a CloseSuggestOnBusyEvent dismisses it.
 * show() is skipped when the owning Activity is gone.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.event.CloseSuggestOnBusyEvent;
import com.lorvonix.biz.cargo.impl.mht.model.SuggestCargoModel;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配货时，推荐货源弹窗（线上单、线下单）
 * 1.通用字段填充
 * 2.展示和点击弹窗时打点
 * 3.拨打电话
 */
public abstract class BaseSuggestOnBusyDialog extends BaseDialog implements View.OnClickListener {
    //日志参数
    protected final String REFER_PAGE = "suggestCargo";
    protected final String PAGE_NAME = "Recommend_Source";
    /**
     * Sent as the "havecall" log value: 0 means the contact row has not been tapped, 1 means it
     * has.
     */
    private final int HAS_NOT_CALLED = 0;
    private final int HAS_CALLED = 1;

    protected Context mContext;
    private int hasClickedCallBtn = HAS_NOT_CALLED;
    /**
     * Never assigned here. A subclass must set it before the dialog is created, because onCreate
     * and the page-view log read its fields without a null check.
     */
    protected SuggestCargoModel mSuggestCargoModel;

    public BaseSuggestOnBusyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportLogOnShowDialog();

        //公共
        setContentView(R.layout.dialog_mht_suggest_on_busy);
        setCanceledOnTouchOutside(false);
        TextView tvStartEnd = findViewById(R.id.tv_start_end);
        tvStartEnd.setText(mSuggestCargoModel.beginArea + " → " + mSuggestCargoModel.endArea);
        TextView tvTruckInfo = findViewById(R.id.tv_truck_info);
        tvTruckInfo.setText(mSuggestCargoModel.carCargoInfo);
        TextView tvGoodsProperties = findViewById(R.id.tv_goods_properties);
        tvGoodsProperties.setText(mSuggestCargoModel.loadUnloadInfo);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.rl_cargo_desc).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);

        // Forwards dismissal to the overridable onDismiss hook. A subclass that calls
        // setOnDismissListener itself replaces this listener, and the hook then stops firing.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BaseSuggestOnBusyDialog.this.onDismiss();
            }
        });
    }

    //子类实现特殊逻辑
    protected abstract void call();

    protected void onDismiss() {
    }

    @Override
    public void onClick(View v) {
        if (R.id.iv_close == v.getId()) {
            reportLogOnClickCloseBtn();
            dismiss();
        } else if (R.id.rl_cargo_desc == v.getId()) {
            // The flag is set before call() runs and is never reset, so every later tap on the
            // order button passes the check below and the close log reports 1.
            hasClickedCallBtn = HAS_CALLED;
            reportLogOnClickCallBtn();
            call();
            enableSubmitBtnAndShowHint();
        } else if (R.id.tv_submit == v.getId()) {
            // Until the contact row is tapped, the order button only shows a toast asking the user
            // to contact the cargo owner first; nothing is logged or opened.
            if (hasClickedCallBtn == HAS_NOT_CALLED) {
                ToastUtil.showToast(mContext, "联系货主后，方可在线下单");
                return;
            }
            reportLogOnClickDealBtn();
            deal();
            dismiss();
        }
    }

    protected void deal() {
        // The route carries the model's cargo id and the same suggestCargo refer page used for
        // logging.
        Uri uri = Uri.parse("ymm://view/payorder?cargo_id=" + mSuggestCargoModel.cargoId + "&ReferPage=suggestCargo");
        Intent intent = Router.route(mContext, uri);
        mContext.startActivity(intent);
    }

    /**
     * Only changes the look: it shows the hint and switches to the highlight background. The click
     * check itself relies on hasClickedCallBtn.
     */
    private void enableSubmitBtnAndShowHint() {
        findViewById(R.id.tv_submit_hint).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_submit).setBackgroundResource(R.drawable.mht_shape_bg_highlight);
    }

    //公共打点
    private void reportLogOnShowDialog() {
        String event = "pageview";
        YmmLogger
                .commonLog()
                .page(PAGE_NAME)
                .elementId(event)
                .param("pRec", mSuggestCargoModel.pRec)
                .view()
                .enqueue();
    }

    private void reportLogOnClickCloseBtn() {
        YmmLogger
                .commonLog()
                .page(PAGE_NAME)
                .elementId("close")
                .param("pRec", mSuggestCargoModel.pRec)
                .param("havecall", hasClickedCallBtn)
                .tap()
                .enqueue();
    }

    private void reportLogOnClickCallBtn() {
        YmmLogger
                .commonLog()
                .page(PAGE_NAME)
                .elementId("call_num")
                .param("pRec", mSuggestCargoModel.pRec)
                .tap()
                .enqueue();
    }

    private void reportLogOnClickDealBtn() {
        YmmLogger
                .commonLog()
                .page(PAGE_NAME)
                .elementId("tanchengle")
                .param("pRec", mSuggestCargoModel.pRec)
                .param("havecall", hasClickedCallBtn)
                .tap()
                .enqueue();
    }

    protected boolean isDriver() {
        AppInfoService appInfoService = ApiManager.getImpl(AppInfoService.class);
        // Compares the client type reported by AppInfoService with 7.
        return appInfoService.getAppClientType() == 7;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister on detach, so close events reach the dialog only while it is
        // attached to a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, because dismiss() touches the window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseSuggestOnBusyEvent event) {
        dismiss();
    }

    @Override
    public void show() {
        // Skips showing when the Activity is finishing or destroyed, since the window cannot be
        // added there.
        if (!isFinishingOrDestroyed(mContext)) {
            super.show();
        }
    }

    private boolean isFinishingOrDestroyed(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
            return activity.isFinishing() ||
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
        }

        // A context that is not an Activity is treated as finishing, so show() does nothing for
        // it.
        return true;
    }
}
