/*
 * Shows an order or waybill exception alert as a dialog-styled activity in one of two layouts,
 * then closes itself and reports how it was closed. initView binds both card layouts. It then
 * renders the RequisitionAlertVO received with the launch intent or, for a consignor client with
 * needSelfRequest set to 1, fetches fresh data and renders that instead. Style 0 is a single
 * message with one action link. Style 1 shows one alert-list entry per activity instance: each
 * agree, disagree, acknowledge or close action ends in dealActionList, which finishes this
 * instance and relaunches the activity with the first entry removed. onDestroy sends the close
 * callbacks, choosing them from popupCode and the closeType recorded while the instance was open.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;
import com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.DialogManagerServiceConfig;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.biz.popup.MBDialogBaseActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单及订单异常定制弹窗
 */
public class OrderCancelDialogActivity extends MBDialogBaseActivity<RequisitionAlertVO> {

    /**
     * Page name attached to the page-view log sent from initView.
     */
    public static final String PAGE_NAME = "";

    /**
     * Style 0 views: a title, an HTML message, one action link and an optional close area.
     */
    private CardLayout mCardLayoutStyle0;
    private TextView tv_title, tv_msg, tv_deal;
    private LinearLayout llStyle0Close;

    /**
     * Style 1 views: one alert entry with look-order, disagree/agree (complaint area) or a single
     * acknowledge button, plus an optional close area.
     */
    private CardLayout mCardLayoutStyle1;
    private TextView mTVStyle1Title, mTVStyle1Msg, mTVLookOrder, mTVNotAgree, mTVAgree, mTVIKnow;
    private LinearLayout mLLComplaint, mLlStyle1Close;

    /**
     * Holds the same list object as mData.alertList when rendering begins. dealActionList swaps a
     * copy into mData before shortening it, so this list keeps its size for the onDestroy check.
     */
    private List<AlertListResp> mAlertList;
    /**
     * Passed to DialogManagerServiceConfig.closeDialog in onDestroy. It stays 1 when the style 0
     * close area is used, and becomes 2 after the style 0 action link or any dealActionList call.
     */
    private int closeType = 1;//关闭窗口类型 1=点击x  2=操作事件,联动后续窗口
    private String popupCode;
    /**
     * Picks the colour palette for the style 1 buttons. It is set either by the self-request path
     * or by requestType 2 on a consignor client.
     */
    private boolean isShortConsignorDistance;//短途
    /**
     * Limits tapPV to one tap event per activity instance.
     */
    private boolean haveTapPv = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, because an Android theme must be set before
        // views are inflated.
        StyleUtil.setPayLoadingDialogTheme(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_cancel_dialog;
    }

    @Override
    protected void initView() {
        mCardLayoutStyle0 = findViewById(R.id.card_layout_style_0);
        tv_title = findViewById(R.id.tv_title);
        tv_msg = findViewById(R.id.tv_msg);
        tv_deal = findViewById(R.id.tv_deal);
        llStyle0Close = findViewById(R.id.ll_style_0_close);

        mCardLayoutStyle1 = findViewById(R.id.card_layout_style_1);
        mTVStyle1Title = findViewById(R.id.tv_style_1_title);
        mTVStyle1Msg = findViewById(R.id.tv_style_1_msg);
        mTVLookOrder = findViewById(R.id.tv_look_order);
        mTVNotAgree = findViewById(R.id.tv_not_agree);
        mLLComplaint = findViewById(R.id.ll_complaint);
        mTVAgree = findViewById(R.id.tv_agree);
        mTVIKnow = findViewById(R.id.tv_i_know);
        mLlStyle1Close = findViewById(R.id.ll_style_1_close);

        // A null mData leaves both cards untouched and sends no page-view log.
        if (mData != null) {
            //是否需要自行请求第二个接口
            if (mData.needSelfRequest == 1 && ClientUtil.isConsignorClient()) {
                isShortConsignorDistance = true;
                requestOrderCancelQuest();
            } else {
                rendUI();
            }
        }
        // The logged orderId comes from the intent data, even when a self-request later replaces
        // mData.
        if (mData != null) {
            YmmLogger.commonLog()
                    .page(PAGE_NAME)
                    .elementPageView()
                    .view()
                    .param("orderId", mData.orderId)
                    .enqueue();
        }
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // With no intent, popupCode stays null. onDestroy then takes the default callback branch,
        // and tapPV never tracks.
        if (intent == null) return;
        popupCode = intent.getStringExtra("intent_key_popup_code");
    }


    /**
     * Replaces mData with the server's data and renders it. On a network error the activity simply
     * finishes; rendUI also finishes if the returned data is null.
     */
    private void requestOrderCancelQuest() {
        OrderCancelSuccessRequest request = new OrderCancelSuccessRequest(2);
        request.setOrderId(mData.orderId);
        OrderCancelService service = ServiceManager.getService(OrderCancelService.class);
        service.getOrderCancelSuccessData(request)
                .enqueue(this, new YmmBizCallback<OrderCancelDataResp>(this) {
                    @Override
                    public void onBizSuccess(OrderCancelDataResp resp) {
                        if (resp != null) {
                            mData = resp.data;
                            rendUI();
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        finish();
                    }
                });
    }


    /**
     * Chooses a layout from uiStyle: 1 renders the first alert-list entry, and any other value
     * fills the single-message card. Missing data, or a style 1 response without an alert list,
     * closes the dialog at once.
     */
    private void rendUI() {
        if(mData == null){
            //接口返回data为null,或者数据为null，关闭窗口
            finish();
            return;
        }
        if (mData.requestType == 2 && ClientUtil.isConsignorClient()) {
            //短途
            isShortConsignorDistance = true;
        }
        if (1 == mData.uiStyle) {
            //使用样式1
            mCardLayoutStyle0.setVisibility(View.GONE);
            mCardLayoutStyle1.setVisibility(View.VISIBLE);
            mAlertList = mData.alertList;
            if (mAlertList == null) {
                finish();
                return;
            }
            renderDialogUi(0);
        } else {
            mCardLayoutStyle0.setVisibility(View.VISIBLE);
            mCardLayoutStyle1.setVisibility(View.GONE);
            tv_title.setText(mData.alertTitle);
            tv_msg.setText(Html.fromHtml(mData.alertContent));

            // Only the value 1 shows the close area. The listener is attached either way, so it
            // only matters when the area is visible.
            if (1 == mData.showCloseBtn) {
                llStyle0Close.setVisibility(View.VISIBLE);
            } else {
                llStyle0Close.setVisibility(View.GONE);
            }
            llStyle0Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭窗口
                    tapPV();
                    finish();
                }
            });

            tv_deal.setText(mData.operateText);
            tv_deal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转处理页面并关闭窗口
                    if (!TextUtils.isEmpty(mData.jumpUrl)) {
                        tapPV();
                        jumpSchemeUrl(OrderCancelDialogActivity.this, mData.jumpUrl);
                        // Marks the close as an action, so the dialog manager receives 2 rather
                        // than the default 1.
                        closeType = 2;
                        finish();
                    }
                }
            });

        }
    }


    /**
     * 渲染弹窗样式1的UI
     */
    public void renderDialogUi(int orderAlertPosition) {
        // Positions past the end, or a null entry, leave the views as they were. Callers pass only
        // 0, since each activity instance shows the head of its own list.
        if (mAlertList == null || orderAlertPosition >= mAlertList.size()) return;
        final AlertListResp alertListResp = mAlertList.get(orderAlertPosition);
        if (alertListResp == null) return;

        //标题
        mTVStyle1Title.setText(alertListResp.title);

        //内容
        mTVStyle1Msg.setText(Html.fromHtml(alertListResp.newContent));

        //查看异常运单
        mTVLookOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapPV();
                if (!TextUtils.isEmpty(alertListResp.detailUrl)) {
                    jumpSchemeUrl(OrderCancelDialogActivity.this, alertListResp.detailUrl);
                }
            }
        });

        //底部按钮
        if (TextUtils.isEmpty(alertListResp.bottomButtonText)) {
            //显示投诉区域
            mLLComplaint.setVisibility(View.VISIBLE);
            mTVIKnow.setVisibility(View.GONE);
        } else {
            //显示我已知晓按钮，投诉隐藏
            mLLComplaint.setVisibility(View.GONE);
            mTVIKnow.setVisibility(View.VISIBLE);

            mTVIKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //我已知晓按钮关闭窗口
                    tapPV();
                    //关闭当前弹窗并展示下一个窗口
                    dealActionList();
                }
            });
        }
        //投诉文案
        mTVNotAgree.setText(alertListResp.leftButtonText);
        mTVNotAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapPV();
                //我不同意事件(货主拒绝判责)提交方案选择
                dealDriverHandle(alertListResp.orderIdStr, alertListResp.requisitionId,
                        2, "货主拒绝判责");
            }
        });

        //我同意文案
        mTVAgree.setText(alertListResp.rightButtonText);
        mTVAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertListResp == null) {
                    return;
                }
                tapPV();
                //我同意事件提交方案选择，有二次确认时先弹确认框
                final AlertListResp confirmAlertBean = alertListResp.secondRightButtonText;
                if (confirmAlertBean != null) {
                    MBCommonDialogHelper.info()
                            .setTitle(confirmAlertBean.title)
                            .setContent(confirmAlertBean.newContent)
                            .setCancelable(true)
                            .setMaxLines(10)
                            .setCancelableOnTouchOutside(true)
                            .isNeedShowX(confirmAlertBean.showCloseBtn == 1)
                            .addButton(new NegativeButton() {
                                @Override
                                public String buttonText() {
                                    return confirmAlertBean.leftButtonText;
                                }
                            })
                            .addButton(new PositiveButton() {
                                @Override
                                public String buttonText() {
                                    return confirmAlertBean.rightButtonText;
                                }

                                @Override
                                public void onClick(MBDialog mbDialog) {
                                    mbDialog.dismiss();
                                    dealDriverHandle(alertListResp.orderIdStr,
                                            alertListResp.requisitionId, 1,
                                            "");
                                }
                            })
                            .build(OrderCancelDialogActivity.this).show();
                } else {
                    dealDriverHandle(alertListResp.orderIdStr,
                            alertListResp.requisitionId, 1,
                            "");
                }
            }
        });

        //关闭按钮
        if (1 == alertListResp.showCloseBtn || 1 == mData.showCloseBtn) {
            mLlStyle1Close.setVisibility(View.VISIBLE);
        } else {
            mLlStyle1Close.setVisibility(View.GONE);
        }
        mLlStyle1Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //x关闭当前弹窗展示下一个 或 finish
                tapPV();
                dealActionList();
            }
        });

        //短途短距订单 我同意按钮颜色为特殊蓝
        if (isShortConsignorDistance) {
            //短途特殊颜色
            mTVAgree.setTextColor(Color.parseColor("#0154FE"));
            mTVLookOrder.setTextColor(Color.parseColor("#5878B4"));
            mTVNotAgree.setTextColor(Color.parseColor("#666F83"));
        } else {
            //普通颜色
            mTVAgree.setTextColor(Color.parseColor("#FA871E"));
            mTVLookOrder.setTextColor(Color.parseColor("#666666"));
            mTVNotAgree.setTextColor(Color.parseColor("#333333"));
        }
    }


    /**
     * 点击我不同意/我同意提交方案
     *
     * @param orderIdStr  订单OrderId
     * @param handleType  处理类型 1同意 2不同意
     * @param requisition 运单ID
     * @param remark      点击"我不同意"后的理由
     */
    public void dealDriverHandle(String orderIdStr, long requisition, int handleType, String remark) {
        // onComplete runs after the request finishes, whether it succeeded or failed, and moves on
        // to the next alert in every case. The success or error callbacks only show the server
        // message as a toast.
        OrderCancelService service = ServiceManager.getService(OrderCancelService.class);
        service.getAgreeCancelResp(new AgreeCancelRequest(orderIdStr, requisition, handleType, remark))
                .enqueue(this, new YmmBizCallback<AgreeCancelResponse>(this) {
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        dealActionList();
                    }

                    @Override
                    public void onBizSuccess(AgreeCancelResponse response) {
                        if (response != null) {
                            ToastUtil.showToast(OrderCancelDialogActivity.this, response.getErrorMsg(), Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        if (errorInfo != null) {
                            ToastUtil.showToast(OrderCancelDialogActivity.this, errorInfo.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                });
    }


    /**
     * 操作事件后处理(关闭当前弹窗并展示下一个)
     * 结束当前页面，移除第一条数据后重新启动当前页面
     */
    public void dealActionList() {
        // Set first, so every exit below reports an action close.
        closeType = 2;//处理操作结束当前页面
        if (mAlertList == null || mAlertList.isEmpty()) {
            this.finish();
            return;
        }

        // The last remaining entry just finishes. mAlertList still has size 1, so onDestroy sends
        // the default close callbacks.
        if (1 == mAlertList.size()) {
            this.finish();
            return;
        }

        //关闭当前页面,移除第一条后以剩余alertList重新打开
        try {
            // Finishing before starting the next instance makes the new dialog replace this one
            // rather than stack on it. For example, with 3 entries this instance closes and a new
            // one opens holding entries 2 and 3, showing entry 2 at position 0.
            finish();
            if (mData != null && mData.alertList != null && mData.alertList.size() > 1) {
                // mData.alertList is replaced by a copy before the removal, so mAlertList keeps
                // its size and this instance's onDestroy does not send the close callbacks.
                mData.alertList = new ArrayList<>(mData.alertList);
                mData.alertList.remove(0);
                Intent intent = buildIntent(this, OrderCancelDialogActivity.class, mData);
                if (intent != null) {
                    startActivity(OrderIntentAdapter.replacePackage(intent));
                }

            }
            return;
        }catch (Exception e){
            //异常时直接关闭
            finish();
        }
    }

    /**
     * 跳转地址
     */
    public void jumpSchemeUrl(Activity activity, String linkurl) {
        // Web addresses are wrapped into an in-app web page URI with an empty title. Anything else
        // is parsed and routed as a scheme. linkurl must not be null; callers check it with
        // TextUtils.isEmpty first.
        if (linkurl.startsWith("http:") || linkurl.startsWith("https:")) {
            Intent intent = Router.route(activity,
                    UriFactory.web(linkurl, ""));
            // Router.route may find no target, and then nothing is started.
            if (intent != null) {
                activity.startActivity(intent);
            }
            return;
        }
        final Uri uri = Uri.parse(linkurl);
        Intent intent = Router.route(activity, uri);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // True whenever data exists and uiStyle is anything other than 1, that is, a style 0
        // dialog.
        boolean isStyle1 = mData != null && mData.uiStyle != 1;//有数据且不是样式1
        boolean hasSingle = mAlertList != null && mAlertList.size() == 1;//只剩一个弹窗
        //默认关闭回调（非dialogmanger）
        if (TextUtils.isEmpty(popupCode)) {
            if (isStyle1 || hasSingle) {
                MBDialogBizDataCallback.closeDialog("/trade-reverse-app/requisition/unprocessedRequisition");
                MBDialogBizDataCallback.closeDialog("/trade-reverse-app/requisition/queryOrderOperationRequisition");
            }
        } else {
            DialogManagerServiceConfig.closeDialog(popupCode, closeType);
        }
    }

    /**
     * Only counts taps when the dialog was opened with a popupCode, and at most once per instance.
     */
    private void tapPV() {
        if (!haveTapPv && !TextUtils.isEmpty(popupCode)) {
            DialogManagerServiceConfig.tapTrack(popupCode);
            haveTapPv = true;
        }
    }

    /**
     * Left empty, so the back key does nothing. The dialog can only be left through its buttons or
     * when loading fails.
     */
    @Override
    public void onBackPressed() {
        //禁止返回键
    }
}
