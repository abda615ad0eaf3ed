/*
 * Shows a popup for an order assigned to a driver: route, cargo, phone, freight and deposit, a
 * protocol checkbox, an ad image and two bottom buttons, all filled from the AssignedNoticeModel
 * in mData. initData reads the popup code from the intent, initView builds each section and
 * registers this activity as the click listener, and onClick routes every tap. When the protocol
 * box is checked, a negative, positive or close tap first sends an append-event request, then
 * continues through executeAfter to the same handler on success or error alike. Handlers log
 * tracking, may open a scheme and set closeType, then finish; onDestroy stops the countdown timer
 * and reports the close.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.assignednotice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.calllog.CalllogDataModel;
import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.DialogManagerServiceConfig;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.TimeTaskUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.biz.popup.MBDialogBaseActivity;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.MBUrlTextView;

import java.util.TimerTask;

/**
 * @description: 指派订单弹窗
 */
public class AssignedNoticeDialogActivity extends MBDialogBaseActivity<AssignedNoticeModel> implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance; initView switches it on bottomBtnFlag
     * before any logging, and every log call in this class reads it.
     */
    public static String PAGE_NAME = "virtual_cargo_assigned_dialog";

    /**
     * Reported with every tap and handed to the dialog manager in onDestroy; when null or empty,
     * onDestroy takes the fixed-path fallback instead.
     */
    private String popupCode;
    private String negativeText;
    /**
     * Seconds left before the negative button is enabled; the timer task decrements it and
     * mCountDownTimerRunnable reads it on the UI thread.
     */
    private int countDownTime;
    private TextView tvNegative;

    /**
     * Stays null when etcTakeTipNew is empty, and then isRead in onClick is always false.
     */
    private CheckBox cbReadProtocol = null;
    /**
     * Created only when countDownTime is above 0, which is why onDestroy null-checks it.
     */
    private TimeTaskUtil mTimeTaskUtil;

    /**
     * Set to 2 only in clickNegativeBtn and in clickPositiveBtn when orderSchema is non-empty;
     * onDestroy passes it to DialogManagerServiceConfig.closeDialog.
     */
    private int closeType = 1; //1--默认关闭,  2--点击拒绝/确认按钮并跳转

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_assignednotice_push_dialog;
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // A null intent leaves popupCode null, which sends onDestroy down the fallback close
        // branch.
        if (intent == null) {
            return;
        }
        popupCode = intent.getStringExtra("intent_key_popup_code");
    }

    @Override
    protected void initView() {
        // Chosen before anything is logged so that the exposure logs below already carry the right
        // page name.
        if (mData.bottomBtnFlag == 2){
            PAGE_NAME = "virtual_cargo_assigned_dialog_ordinary";
        } else {
            PAGE_NAME = "virtual_cargo_assigned_dialog";
        }

        ((TextView) findViewById(R.id.tv_title)).setText(mData.title);

        ((TextView) findViewById(R.id.tv_route_info)).setText(mData.routeInfo);
        ((TextView) findViewById(R.id.tv_cargo_info)).setText(mData.cargoInfo);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setVisibility(mData.showCloseButton ? View.VISIBLE : View.GONE);
        ivClose.setOnClickListener(this);

        // The secure-call row and the plain phone row never show together: a non-empty
        // secCallScheme shows only the secure row; otherwise the plain row shows only when
        // telephone is non-empty.
        LinearLayout llTelephone = findViewById(R.id.ll_telephone);
        LinearLayout llRealTelephone = findViewById(R.id.ll_real_telephone);
        if (TextUtils.isEmpty(mData.secCallScheme)) {
            llTelephone.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mData.telephone)) {
                llRealTelephone.setVisibility(View.GONE);
            } else {
                llRealTelephone.setVisibility(View.VISIBLE);
                TextView tvRealTelephoneTitle = findViewById(R.id.tv_real_telephone_title);
                if (TextUtils.isEmpty(mData.telephoneTitle)) {
                    tvRealTelephoneTitle.setVisibility(View.GONE);
                } else {
                    tvRealTelephoneTitle.setVisibility(View.VISIBLE);
                    tvRealTelephoneTitle.setText(RichTextUtil.rich(mData.telephoneTitle));
                }
                TextView tvRealTelephone = findViewById(R.id.tv_real_telephone);
                tvRealTelephone.setText(RichTextUtil.rich(mData.telephone));
                tvRealTelephone.setOnClickListener(this);

                ImageView realTelephoneImg = findViewById(R.id.iv_real_telephone);
                realTelephoneImg.setOnClickListener(this);
            }
        } else {
            llTelephone.setVisibility(View.VISIBLE);
            llTelephone.setOnClickListener(this);
            llRealTelephone.setVisibility(View.GONE);

            ImageView ivSecurityCall = findViewById(R.id.icon_security_call);
            // Icons load through the file server URL only when a path is given; otherwise the
            // layout's own image stays.
            if (!TextUtils.isEmpty(mData.secCallIcon)) {
                ImageLoader.with(this).load(ConfigUtil.getFileServerUrl(mData.secCallIcon)).into(ivSecurityCall);
            }
            TextView tvTelephone = findViewById(R.id.tv_telephone);
            if(TextUtils.isEmpty(mData.secCallTitle)){
                tvTelephone.setVisibility(View.GONE);
            } else {
                tvTelephone.setVisibility(View.VISIBLE);
                tvTelephone.setText(RichTextUtil.rich(mData.secCallTitle));
            }
            ImageView ivSecurityMore = findViewById(R.id.icon_security_call_more);
            if (!TextUtils.isEmpty(mData.secCallRightArrow)) {
                ImageLoader.with(AssignedNoticeDialogActivity.this).load(ConfigUtil.getFileServerUrl(mData.secCallRightArrow)).into(ivSecurityMore);
            }
        }

        LinearLayout llFreightAndDeposit = findViewById(R.id.ll_freight_and_deposit);
        // The whole block hides only when both texts are empty; after that each row shows or hides
        // on its own text.
        if (TextUtils.isEmpty(mData.freighTxt) && TextUtils.isEmpty(mData.depositTxt)) {
            llFreightAndDeposit.setVisibility(View.GONE);
        } else {
            llFreightAndDeposit.setVisibility(View.VISIBLE);

            LinearLayout llFreight = findViewById(R.id.ll_freight_info);
            TextView tvFreightTitle = null;
            if (TextUtils.isEmpty(mData.freighTxt)) {
                llFreight.setVisibility(View.GONE);
            } else {
                llFreight.setVisibility(View.VISIBLE);
                tvFreightTitle = findViewById(R.id.tv_freight_title);
                tvFreightTitle.setText(mData.freightTitle);
                TextView tvFreight = findViewById(R.id.tv_freight_txt);
                tvFreight.setText(RichTextUtil.rich(mData.freighTxt));
            }
            LinearLayout llDeposit = findViewById(R.id.ll_deposit_info);
            TextView tvDepositTitle = null;
            if (TextUtils.isEmpty(mData.depositTxt)) {
                llDeposit.setVisibility(View.GONE);
            } else {
                llDeposit.setVisibility(View.VISIBLE);
                tvDepositTitle = findViewById(R.id.tv_deposit_title);
                tvDepositTitle.setText(mData.depositTitle);
                TextView tvDeposit = findViewById(R.id.tv_deposit_txt);
                tvDeposit.setText(RichTextUtil.rich(mData.depositTxt));
            }
            // Alignment needs both rows shown and both titles non-empty; a title view stays null
            // when its row was hidden.
            if (tvDepositTitle != null && tvFreightTitle != null && !TextUtils.isEmpty(mData.freightTitle) && !TextUtils.isEmpty(mData.depositTitle)) {
                int freightTitleLength = mData.freightTitle.length();
                int depositTitleLength = mData.depositTitle.length();
                if (freightTitleLength != depositTitleLength) {
                    int gap = Math.abs(freightTitleLength - depositTitleLength);
                    // The margin adds one text-size width per missing character. Example: freight
                    // title of 4 characters, deposit title of 2, text size 36 px gives gap 2 and a
                    // 72 px right margin on the deposit title, the shorter one.
                    int marginRight = ((int) tvDepositTitle.getTextSize()) * gap;

                    if (freightTitleLength > depositTitleLength) {
                        shortTitle(tvDepositTitle, marginRight);
                    } else {
                        shortTitle(tvFreightTitle, marginRight);
                    }
                }
            }
        }
        TextView tvDepositRefundTips = findViewById(R.id.tv_deposit_refund_tips);
        if (TextUtils.isEmpty(mData.depositRefundTips)) {
            tvDepositRefundTips.setVisibility(View.GONE);
        } else {
            tvDepositRefundTips.setVisibility(View.VISIBLE);
            tvDepositRefundTips.setText(RichTextUtil.rich(mData.depositRefundTips));
        }


        LinearLayout llProtocal = findViewById(R.id.ll_protocal);
        if (TextUtils.isEmpty(mData.etcTakeTipNew)) {
            llProtocal.setVisibility(View.GONE);
        } else {
            // The protocol row's exposure is logged only when the row is actually shown.
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("view_etc")
                    .view()
                    .param("order_id", mData.orderId)
                    .param("entryType", mData.entryType)
                    .enqueue();
            llProtocal.setVisibility(View.VISIBLE);
            cbReadProtocol = findViewById(R.id.cb_read_protocol);
            cbReadProtocol.setChecked(mData.etcTakeCheck);

            final MBUrlTextView tvProtocal = findViewById(R.id.tv_protocal);

            // Network URLs are wrapped as a web scheme by UriFactory.web, and anything else is
            // parsed as a scheme; Router may return null, and start failures are caught so a bad
            // link does not crash the dialog.
            tvProtocal.setText(mData.etcTakeTipNew, new MBUrlTextView.OnClickUrlListener() {
                @Override
                public void onUrlListener(String url) {
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = Router.route(tvProtocal.getContext(),
                                URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
                        if (null != intent) {
                            try {
                                tvProtocal.getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

        ImageView adView = findViewById(R.id.iv_ad_view);
        // The ad shows and becomes clickable only with a picture URL; the jump target is checked
        // separately in onClick.
        if (mData.adModule == null || TextUtils.isEmpty(mData.adModule.adPicUrl)) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            ImageLoader.with(AssignedNoticeDialogActivity.this).load(ConfigUtil.getFileServerUrl(mData.adModule.adPicUrl)).into(adView);
            adView.setOnClickListener(this);
        }

        View viewMargin = findViewById(R.id.view_margin);
        tvNegative = (TextView) findViewById(R.id.tv_negative);

        // Index 0 is the negative button and index 1 the positive one; hideBtn 1 hides that
        // button.
        if (mData.buttons.get(0).hideBtn == 1) {
            tvNegative.setVisibility(View.GONE);
        } else {
            tvNegative.setVisibility(View.VISIBLE);
            tvNegative.setOnClickListener(this);
            negativeText = mData.buttons.get(0).text;

            //拒绝按钮倒计时
            countDownTime = mData.countDownTime;
            // While the count is positive the button is disabled and its label shows the seconds
            // left. Example: 3 shows "text (3S)"; each timer run decrements and posts a refresh,
            // and after the third run the value is 0, the timer stops and the refresh re-enables
            // the button with the plain label and light background.
            if (countDownTime > 0) {
                tvNegative.setEnabled(false);
                tvNegative.setTextColor(Color.parseColor("#999999"));
                tvNegative.setBackgroundResource(R.drawable.bg_assigned_notice_reject_btn);
                tvNegative.setText(RichTextUtil.rich(negativeText+" ("+countDownTime+"S)"));
                // The task runs off the UI thread, so it only changes the counter and hands view
                // updates to tvNegative.post.
                mTimeTaskUtil = new TimeTaskUtil(1000, new TimerTask() {
                    @Override
                    public void run() {
                        countDownTime--;
                        if (countDownTime == 0) {
                            mTimeTaskUtil.stop();
                        }
                        if (null != tvNegative) {
                            tvNegative.post(mCountDownTimerRunnable);
                        }
                    }
                });
                mTimeTaskUtil.start();
            } else {
                tvNegative.setBackgroundResource(R.drawable.bg_assigned_notice_reject_btn_light);
                tvNegative.setTextColor(Color.parseColor("#FA871E"));
                tvNegative.setText(RichTextUtil.rich(negativeText));
                tvNegative.setEnabled(true);
            }
        }

        // viewMargin stays visible only when no button has hideBtn 1, that is when both buttons
        // are shown.
        if (CollectionUtil.isNotEmpty(mData.buttons)) {
            boolean hideBtn = true;
            for (AssignedNoticeButtonModel button : mData.buttons) {
                if (button.hideBtn == 1) {
                    hideBtn = false;
                    break;
                }
            }
            viewMargin.setVisibility(hideBtn ? View.VISIBLE : View.GONE);
        }


        final TextView tvPositive = (TextView) findViewById(R.id.tv_positive);
        if (mData.buttons.get(1).hideBtn == 1) {
            tvPositive.setVisibility(View.GONE);
        } else {
            tvPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(RichTextUtil.rich(mData.buttons.get(1).text));
            tvPositive.setOnClickListener(this);
        }

        final View llBtnTips = findViewById(R.id.ll_btn_tips);
        if (TextUtils.isEmpty(mData.tips)) {
            llBtnTips.setVisibility(View.GONE);
        } else {
            llBtnTips.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_btn_tips)).setText(RichTextUtil.rich(mData.tips));
            final ImageView ivAssignedTri = (ImageView) findViewById(R.id.iv_assigned_tri);
            // The delay lets layout measure the views, since widths read straight away in initView
            // are usually 0. The right margin is half the width difference: a 300 px button and a
            // 20 px arrow give 140 px.
            ivAssignedTri.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivAssignedTri.getLayoutParams();
                    int paddingRight = (tvPositive.getWidth() - ivAssignedTri.getWidth()) / 2;
                    layoutParams.setMargins(0, 0, paddingRight, 0);
                    ivAssignedTri.setLayoutParams(layoutParams);
                    ivAssignedTri.setVisibility(View.VISIBLE);
                }
            }, 20);
        }
        // Page exposure is logged after every section is filled, under the PAGE_NAME chosen at the
        // top.
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementPageView().view()
                .param("order_id", mData.orderId)
                .param("entryType", mData.entryType)
                .enqueue();
    }

    /**
     * 标题长度不同时，给较短的标题加右边距对齐
     */
    private void shortTitle(final TextView titleTV, final int marginRight) {
        // Posted with a delay so the margin is set after layout; the cast needs the title's parent
        // to be a LinearLayout.
        titleTV.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleTV.getLayoutParams();
                layoutParams.setMargins(0, 0, marginRight, 0);
                titleTV.setLayoutParams(layoutParams);
            }
        }, 50);
    }

    /**
     * Runs on the UI thread after each timer post and derives enabled state, colours and label
     * from countDownTime alone, so the post made at 0 leaves the enabled style in place.
     */
    private Runnable mCountDownTimerRunnable = new Runnable() {    //刷新倒计时展示
        @Override
        public void run() {
            if (null != tvNegative) {
                tvNegative.setEnabled(countDownTime <= 0);
                if (countDownTime <= 0) {
                    tvNegative.setBackgroundResource(R.drawable.bg_assigned_notice_reject_btn_light);
                    tvNegative.setTextColor(Color.parseColor("#FA871E"));
                    tvNegative.setText(RichTextUtil.rich(negativeText));
                } else {
                    tvNegative.setBackgroundResource(R.drawable.bg_assigned_notice_reject_btn);
                    tvNegative.setTextColor(Color.parseColor("#999999"));
                    tvNegative.setText(RichTextUtil.rich(negativeText + " (" + countDownTime + "S)"));
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Every click, including phone, ad and close, is reported to the dialog manager before any
        // branch runs.
        DialogManagerServiceConfig.tapTrack(popupCode);
        // Decides whether the append-event request goes out before the button's own action.
        boolean isRead = cbReadProtocol != null && cbReadProtocol.isChecked();

        if ((view.getId() == R.id.tv_negative)) {
            // A toast text short-circuits: the toast shows and the dialog closes with no tracking,
            // navigation or cancel, so closeType stays 1.
            if (!TextUtils.isEmpty(mData.buttons.get(0).toastText)) {
                ToastUtil.showToast(this, mData.buttons.get(0).toastText);
                finish();
                return;
            } else if (mData.bottomBtnFlag == 1) {
                reportTapClick("refuse");
            } else if (mData.bottomBtnFlag == 2) {
                reportTapClick("click_order");
            }

            // An empty url makes rejection cancel the order on the server whatever the checkbox
            // says; otherwise the handler navigates, after append-event when the box is checked.
            String schema = mData.buttons.get(0).url;
            if (TextUtils.isEmpty(schema)) {
                cancelOrder();
            } else if (isRead) {
                appentEvent(view.getId(), schema);
            } else {
                clickNegativeBtn(schema);
            }

        } else if (view.getId() == R.id.tv_positive) {
            // directClose is checked before the toast text and tracking, so it closes without
            // logging anything.
            if (mData.directClose) {
                finish();
                return;
            }
            if (!TextUtils.isEmpty(mData.buttons.get(1).toastText)) {
                ToastUtil.showToast(this, mData.buttons.get(1).toastText);
                finish();
                return;
            }
            if (isRead) {
                appentEvent(view.getId(), "");
            } else {
                clickPositiveBtn();
            }
        } else if (view.getId() == R.id.tv_real_telephone || view.getId() == R.id.iv_real_telephone) {
            // ACTION_DIAL only opens the dialer with the number filled in; the call-log request
            // for cargoId goes first, and any exception, such as no dialer app, is caught.
            if (!TextUtils.isEmpty(mData.telephone)) {
                try {
                    if (!TextUtils.isEmpty(mData.cargoId)) {
                        CalllogDataModel.getDriverCalllogDataResp(AssignedNoticeDialogActivity.this, mData.cargoId);
                    }
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("call_shipper")
                            .tap()
                            .param("cargo_id", mData.cargoId)
                            .param("entryType", mData.entryType)
                            .enqueue();
                    Intent dial = new Intent(Intent.ACTION_DIAL);
                    dial.setData(Uri.parse("tel:" + mData.telephone));
                    startActivity(dial);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (view.getId() == R.id.ll_telephone) {
            // The secure-call scheme is routed through Router, and a null intent is ignored.
            if (!TextUtils.isEmpty(mData.secCallScheme)) {
                try {
                    if (!TextUtils.isEmpty(mData.cargoId)) {
                        CalllogDataModel.getDriverCalllogDataResp(AssignedNoticeDialogActivity.this, mData.cargoId);
                    }
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("call_shipper")
                            .tap()
                            .param("cargo_id", mData.cargoId)
                            .param("entryType", mData.entryType)
                            .enqueue();
                    Intent intent = Router.route(this, Uri.parse(mData.secCallScheme));
                    if (intent != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (view.getId() == R.id.iv_close) {
            if (isRead) {
                appentEvent(view.getId(), "");
            } else {
                clickCloseBtn();
            }
        } else if (view.getId() == R.id.iv_ad_view) {
            if (mData.adModule != null && !TextUtils.isEmpty(mData.adModule.jumpUrl)) {
                Intent intent = Router.route(this, Uri.parse(mData.adModule.jumpUrl));
                if (intent != null) {
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Continuation after append-event: replays the handler the tap would have reached, so checked
     * and unchecked taps end the same way; other ids do nothing.
     */
    private void executeAfter(int viewId, String schema) {
        if (viewId == R.id.tv_negative) {
            clickNegativeBtn(schema);
        } else if (viewId == R.id.tv_positive) {
            clickPositiveBtn();
        } else if (viewId == R.id.iv_close) {
            clickCloseBtn();
        }
    }

    /**
     * 点击左边的按钮(跳转一个地方)
     */
    private void clickNegativeBtn(String schema) {
        // closeType is set before finish so onDestroy reports a navigating close; onClick sends
        // empty urls to cancelOrder, so the schema here is not empty.
        closeType = 2;
        startBySchema(schema);
        finish();
    }

    /**
     * 点击右边的按钮
     */
    private void clickPositiveBtn() {
        if (mData.bottomBtnFlag == 1) {
            reportTapClick("confirm");
        } else if (mData.bottomBtnFlag == 2) {
            reportTapClick("pay_deposit");
        }
        // Tracking and finish happen either way; navigation, and closeType 2, only with a
        // non-empty orderSchema.
        String schema = mData.buttons.get(1).orderSchema;
        if (!TextUtils.isEmpty(schema)) {
            closeType = 2;
            startBySchema(schema);
        }
        finish();
    }

    /**
     * 点击关闭弹框
     */
    private void clickCloseBtn() {
        // closeType is left at 1, the default close.
        reportTapClick("close");
        finish();
    }

    /**
     * 拒绝承运，取消订单
     */
    private void cancelOrder() {
        // Sends orderId, 0 and a fixed reason text; the toast shows only for a successful
        // response, and the activity finishes on success and on error alike, with closeType 1.
        final AssignedNoticeService assignedNoticeService = ServiceManager.getService(AssignedNoticeService.class);
        assignedNoticeService
                .cancalOrder(new CancelOrderReq(mData.orderId, 0, "指派订单司机拒绝承运"))
                .enqueue(this, new YmmBizCallback<BaseResponse>(this) {
                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        if (response != null && response.isSuccess()) {
                            ToastUtil.showToast(AssignedNoticeDialogActivity.this, "订单已取消");
                        }
                        finish();
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        showError(error);
                        finish();
                    }
                });
    }

    /**
     * 记录用户行为 勾选协议
     */
    private void appentEvent(final int viewId, final String schema) {
        // Logs the agreement tap, then requests append-event with orderId, 1 and true.
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("agree_ect")
                .tap()
                .param("order_id", mData.orderId)
                .param("entryType", mData.entryType)
                .enqueue();
        final AssignedNoticeService assignedNoticeService = ServiceManager.getService(AssignedNoticeService.class);
        assignedNoticeService.appendEvent(new AppendEventReq(mData.orderId, 1, true)).enqueue(this, new YmmBizCallback(this) {
            @Override
            public void onBizSuccess(Object response) {
                AssignedNoticeDialogActivity.this.executeAfter(viewId, schema);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // Errors are only logged, and the action still continues, so a failed request
                // never blocks the button.
                if (error != null) {
                    Ymmlog.e("AssignedNoticeDialogActivity", "error = " + error.getMessage());
                }
                AssignedNoticeDialogActivity.this.executeAfter(viewId, schema);
            }
        });
    }

    /**
     * Does not call super, so the back key leaves the dialog open; it closes only through the
     * click handlers or the cancel callbacks.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer ends the posts that would otherwise update views after destruction.
        if (null != mTimeTaskUtil) {
            mTimeTaskUtil.stop();
        }
        // With a popup code the close goes to the dialog manager with closeType; without one it
        // goes to MBDialogBizDataCallback, keyed by a fixed request path.
        if (TextUtils.isEmpty(popupCode)) {
            MBDialogBizDataCallback.closeDialog("/trade-checkout-app/order/getVirtualConsignorDealPopWin");
        } else {
            DialogManagerServiceConfig.closeDialog(popupCode, closeType);
        }
    }

    private void reportTapClick(String elementId) {
        // Only pay_deposit adds an spm value built from the page name, the page's region and the
        // element id; every other element logs the same fields without it.
        if (!TextUtils.isEmpty(elementId) && elementId.equals("pay_deposit")) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId(elementId)
                    .tap()
                    .param("order_id", mData.orderId)
                    .param("entryType", mData.entryType)
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), elementId))
                    .enqueue();
        } else {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId(elementId)
                    .tap()
                    .param("order_id", mData.orderId)
                    .param("entryType", mData.entryType)
                    .enqueue();
        }
    }
}
