/*
 * Shows a consignor the fee list a carrier sent for an order, and lets them accept it and pay or
 * dispute it. Hooks from the base activity run in order: they read the order id and open source
 * from the intent, bind the views and listeners, then create the presenter and ask it for the
 * list. The presenter answers through the contract callbacks. The list is kept in mExpenseList,
 * which the click handlers, the tracking helper and the payment step all read. Accepting the list
 * starts a freight payment, and a payment result that arrives with request code 10000 is parsed as
 * JSON and either triggers a cash-pay call or closes the page. Back presses only show a reminder
 * dialog.
 */
package com.lorvonix.biz.order.impl.consignor.special;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.lorvonix.biz.host.api.order.pay.PayCallback;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.widget.SimpleFormView;
import com.lorvonix.biz.order.impl.consignor.network.response.ExpenseListResponse;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.CallInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.CallDialog;
import com.lorvonix.biz.order.impl.consignor.special.adapter.ExpenseListImageAdapter;
import com.lorvonix.biz.order.impl.consignor.special.mvp.ExpenseListContract;
import com.lorvonix.biz.order.impl.consignor.special.mvp.ExpenseListPresenter;
import com.lorvonix.biz.order.impl.pay.CargoPayManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.lorvonix.biz.order.impl.common.mvp.AbsMvpBaseActivity;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.NumberOperator;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseListActivity extends AbsMvpBaseActivity
        implements View.OnClickListener, ExpenseListContract.View, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Page id attached to every log event sent from this screen.
     */
    public static final String PAGE_NAME = "lcl_order_fee_list";

    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_OPEN_SOURCE = "open_source";
    /**
     * Keys read from the payment result JSON in processPayResult.
     */
    public static final String KEY_MSG = "msg";
    public static final String KEY_PAYMENT = "payWayCode";
    /**
     * payWayCode value that sends the result to presenter.payCash instead of closing the page
     * straight away.
     */
    public static final String PAYMENT_CASH = "CASHPAY";

    /**
     * Stays empty when the intent has no extras, and becomes "0000" when extras exist without the
     * key. It is parsed with NumberOperator.parseLong for the call dialog and for the payment.
     */
    private String mOrderId = "";
    /**
     * Reported as lcl_feelist_source in every tap event.
     */
    private String mOpenSource = "1";

    private XwTitlebar mTitleBar;

    // 顶部提示
    private TextView mNoticeMessageTv;

    // 路由，货物信息，称重
    private TextView mRouteInfoTv;
    private TextView mGoodInfoTv;
    private TextView mWeightTv;

    // 总费用
    private TextView mTotalAmtTv;
    private TextView mTotalAmtNameTv;

    // 异常货物描述
    private TextView mAbnormalTv;

    // 费用清单
    private LinearLayout mFeeContainer;

    // 称重单图片
    private RecyclerView mImageRecyclerView;
    /**
     * Rebuilt on every updateImageList call that has pictures, so it always wraps the latest
     * weighPictures.
     */
    private ExpenseListImageAdapter mAdapter;

    // 底部按钮
    private TextView mReportWrongTv;
    private TextView mConfirmTv;

    // Presenter
    private ExpenseListContract.Presenter mPresenter;

    // 服务端返回的费用清单信息
    private ExpenseListResponse.ExpenseList mExpenseList;

    // 弹窗
    private MBDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_expense_list;
    }

    /**
     * Defaults apply only when an extras bundle exists. With no extras at all, the order id stays
     * empty, and the confirm button then refuses to proceed.
     */
    @Override
    public void initData(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            mOrderId = intent.getExtras().getString(KEY_ORDER_ID, "0000");
            mOpenSource = intent.getExtras().getString(KEY_OPEN_SOURCE, "1");
        }
    }

    @Override
    public void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        mNoticeMessageTv = findViewById(R.id.tv_top_tip);
        mRouteInfoTv = findViewById(R.id.tv_route_info);
        mGoodInfoTv = findViewById(R.id.tv_good_name);
        mWeightTv = findViewById(R.id.tv_weight);
        mTotalAmtTv = findViewById(R.id.tv_total_amt);
        mTotalAmtNameTv = findViewById(R.id.tv_total_amt_tip);
        mAbnormalTv = findViewById(R.id.tv_abnormal);
        mFeeContainer = findViewById(R.id.ll_fee_container);
        mImageRecyclerView = findViewById(R.id.recycler_view_image);
        mReportWrongTv = findViewById(R.id.tv_report_wrong);
        mConfirmTv = findViewById(R.id.tv_report_right);
    }

    @Override
    public void initListener() {
        mTitleBar.setLeftBackListen(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPageBackClick();
            }
        });

        // Until the list has loaded, a tap only logs the event. After that, the call dialog gets
        // operatorPhone in both phone slots.
        mTitleBar.setRightText("联系承运方", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statistics("lcl_feelist_call_btn");
                if (mExpenseList == null) {
                    return;
                }
                CallInfo callInfo = new CallInfo(NumberOperator.parseLong(mOrderId),
                        NumberOperator.parseLong(mExpenseList.shipperUserId),
                        -1,
                        false,
                        mExpenseList.operatorPhone,
                        mExpenseList.operatorPhone,
                        0);
                CallDialog.show(ExpenseListActivity.this, callInfo);
            }
        });
        mTitleBar.setRightTextColor(R.color.text_666666);

        mReportWrongTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);

    }

    /**
     * The presenter is created here, before the fetch. The click handlers and the payment-result
     * path depend on this method having run first.
     */
    @Override
    public void initViewData() {
        mPresenter = new ExpenseListPresenter(this);
        mPresenter.getExpenseList(mOrderId);
        mTitleBar.setTitle(getString(R.string.order_expense_list_title));
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementPageView()
                .view()
                .enqueue();
    }

    /**
     * orderFrom is stored under KEY_OPEN_SOURCE, so it comes back in tracking as
     * lcl_feelist_source.
     */
    public static Intent buildIntent(Context context, String orderId, String orderFrom) {
        Intent intent = new Intent(context, ExpenseListActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_OPEN_SOURCE, orderFrom);
        return intent;
    }


    /**
     * Both bottom buttons are matched by view identity, and both need a loaded list with a
     * notaryId.
     */
    @Override
    public void onClick(View v) {

        if (v == mReportWrongTv) {
            if (mExpenseList == null || TextUtils.isEmpty(mExpenseList.notaryId)) {
                ToastUtil.showToast(this, "数据异常");
                return;
            }
            statistics("lcl_feelist_wrong_btn");
            // The dialog is kept in mDialog so onDisAgreeProtocolFinish can dismiss it. Confirming
            // dismisses it first and then sends the dispute with the notaryId. The negative button
            // only supplies its label.
            mDialog = MBCommonDialogHelper.info()
                    .setContent("确认承运商的费用确实有误？")
                    .addButton(new PositiveButton() {
                        @Override
                        public String buttonText() {
                            return "确认";
                        }

                        @Override
                        public void onClick(MBDialog dialog) {
                            dialog.dismiss();
                            mPresenter.disAgreeProtocol(mExpenseList.notaryId);
                            statistics("lcl_feelist_wrong_popup_btn");
                        }
                    })
                    .addButton(new NegativeButton() {
                        @Override
                        public String buttonText() {
                            return "取消";
                        }
                    })
                    .setCancelable(true)
                    .setCancelableOnTouchOutside(true)
                    .build(this);
            mDialog.show();

        } else if (v == mConfirmTv) {
            // Confirming also needs the order id and cargoDetail, because onAgreeProtocolFinish
            // reads cargoDetail.totalAmount and parses mOrderId to start the payment.
            if (mExpenseList == null || TextUtils.isEmpty(mExpenseList.notaryId) || TextUtils.isEmpty(mOrderId)
                    || mExpenseList.cargoDetail == null) {
                ToastUtil.showToast(this, "数据异常");
                return;
            }

            mPresenter.agreeProtocol(mExpenseList.notaryId);
            statistics("lcl_feelist_confirm_btn");
        }

    }

    /**
     * An inner class so onError can call the activity's finish. Any payment error closes the page.
     * Both boolean hooks return false.
     */
    class PayFreightCallBack implements PayCallback {

        @Override
        public boolean onSuccess() {
            return false;
        }

        @Override
        public void onError(int errorCode, String message) {
            finish();
        }

        @Override
        public boolean dispatchResult() {
            return false;
        }
    }


    /**
     * The list is stored even when it was already confirmed, and in that case the page closes. A
     * null list leaves every view unchanged, because updateViewOnExpenseGet returns early.
     */
    @Override
    public void onExpenseListGet(ExpenseListResponse.ExpenseList expenseList) {
        mExpenseList = expenseList;

        if (mExpenseList != null && mExpenseList.alreadyFetched) {
            // 已确认过费用清单，提示后关闭页面
            ToastUtil.showToast(this, "您已确认过费用清单！");
            finish();
            return;
        }

        updateViewOnExpenseGet();
    }

    /**
     * On failure the server message is shown and the page stays open. On success a freight payment
     * starts for the parsed order id. The amount goes through yuanToFen, so a header total of
     * "1,234.5" is sent as 123450.
     */
    @Override
    public void onAgreeProtocolFinish(boolean isSuccess, String msg) {
        if (!isSuccess) {
            ToastUtil.showToast(this, msg);
            return;
        }

        // The amount is the same totalAmount string that the header shows with a 元 suffix, sent in fen.
        CargoPayManager.get().payBizFreight(this,
                null,
                NumberOperator.parseLong(mOrderId),
                yuanToFen(mExpenseList.cargoDetail.totalAmount),
                6,
                null,
                new PayFreightCallBack());

    }

    /**
     * Only a successful dispute closes the page. The dialog is dismissed only while the activity
     * is not already finishing.
     */
    @Override
    public void onDisAgreeProtocolFinish(boolean isSuccess, String msg) {
        if (!isSuccess) {
            ToastUtil.showToast(this, msg);
            return;
        }

        ToastUtil.showToast(this, "已告知承运人，承运人会稍后电话联系您！");
        if (mDialog != null && !isFinishing()) {
            mDialog.dismiss();
        }
        finish();
    }

    /**
     * Both outcomes show the presenter's message and close the page.
     */
    @Override
    public void onPayCashFinish(boolean isSuccess, String msg) {
        if (!isSuccess) {
            ToastUtil.showToast(this, msg);
            finish();
            return;
        }

        ToastUtil.showToast(this, msg);
        finish();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Opens the picture browser at the tapped index. The adapter that reports taps is only created
     * once weighPictures has items, so the list is already loaded at that point.
     */
    @Override
    public void onItemClick(View v, int position) {
        BrowseImageListActivity.lunch(this, mExpenseList.weighPictures, position);
        statistics("lcl_feelist_weight_pic_btn");
    }

    /**
     * Fields inside cargoDetail are filled only when it is present. Without it, the route text is
     * cleared and the other header views keep their current content.
     */
    private void updateViewOnExpenseGet() {
        if (mExpenseList == null) {
            return;
        }

        // 通知消息
        mNoticeMessageTv.setVisibility(TextUtils.isEmpty(mExpenseList.noticeMsg) ? View.GONE : View.VISIBLE);
        mNoticeMessageTv.setText(mExpenseList.noticeMsg);

        // 顶部信息:路由，货物信息
        mRouteInfoTv.setText(mExpenseList.cargoDetail == null ? "" : mExpenseList.cargoDetail.routeLine);
        if (mExpenseList.cargoDetail != null) {
            mGoodInfoTv.setText(mExpenseList.cargoDetail.cargoName);
            mWeightTv.setText(mExpenseList.cargoDetail.trulySize);

            // The 14dp size (true means the value is in dp) covers only the final character, the 元
            // suffix. For totalAmount "128.50" the text is "128.50元" and the span runs from index
            // 6 to 7.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
            String totalAmtText = mExpenseList.cargoDetail.totalAmount + "元";
            SpannableString spanString = new SpannableString(totalAmtText);
            spanString.setSpan(sizeSpan, totalAmtText.length() - 1, totalAmtText.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTotalAmtTv.setText(spanString);

            mAbnormalTv.setVisibility(TextUtils.isEmpty(mExpenseList.cargoDetail.abnormalCargoDesc) ?
                    View.GONE :
                    View.VISIBLE);
            mAbnormalTv.setText(mExpenseList.cargoDetail.abnormalCargoDesc);
        }


        // 费用清单
        int amountSize = mExpenseList.cargoDetail != null && mExpenseList.cargoDetail.amountList != null ?
                mExpenseList.cargoDetail.amountList.size() :
                0;
        // Clearing first keeps a repeated callback from stacking duplicate fee rows.
        mFeeContainer.removeAllViews();
        for (int i = 0; i < amountSize; i++) {
            ExpenseListResponse.AmountItem amountItem = mExpenseList.cargoDetail.amountList.get(i);
            // A null entry is skipped but still uses up its index. The divider check below works
            // on raw indexes.
            if (amountItem == null) {
                continue;
            }
            SimpleFormView simpleFormView = new SimpleFormView(this);
            simpleFormView.setName(amountItem.feeName);
            simpleFormView.setValue(amountItem.amountDesc);
            // Every row except the one at the last index gets a divider. With 3 items, rows 0 and
            // 1 have one.
            simpleFormView.showBottomDivider(i < amountSize - 1);
            mFeeContainer.addView(simpleFormView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 称重单照片
        updateImageList();
    }

    /**
     * Called only after mExpenseList has been checked for null. An empty or missing picture list
     * hides the section title, but the recycler itself is not hidden.
     */
    private void updateImageList() {
        boolean shouldShow = mExpenseList.weighPictures != null && mExpenseList.weighPictures.size() > 0;
        findViewById(R.id.image_aection_title).setVisibility(shouldShow ? View.VISIBLE : View.GONE);

        if (shouldShow) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
            mImageRecyclerView.setLayoutManager(layoutManager);
            mAdapter = new ExpenseListImageAdapter(mExpenseList.weighPictures, this);
            mImageRecyclerView.setAdapter(mAdapter);
            final int itemMargin = ScreenUtils.dp2px(this, 16);
            // Even positions form the left column, and the 16dp gap is split 8dp on each side of
            // the column edge. Rows after the first get 16dp on top. For example, position 3 gets
            // left 8dp, right 0 and top 16dp.
            mImageRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                    boolean isLeft = (position % 2 == 0);
                    boolean isFirst = position < 2;
                    outRect.left = isLeft ? 0 : itemMargin / 2;
                    outRect.right = isLeft ? itemMargin / 2 : 0;
                    outRect.top = isFirst ? 0 : itemMargin;
                }
            });
            mAdapter.setmClickListener(this);

            // With more than two pictures, the minimum height is two item sizes, so two rows are
            // reserved. One or two pictures take a single row.
            if (mExpenseList.weighPictures.size() > 2) {
                mImageRecyclerView.setMinimumHeight(mAdapter.getItemSize() * 2);
            }
        }
    }

    /**
     * Strips commas and divides by 100 to two decimals, rounding down. "12,345" gives "123.45" and
     * "1" gives "0.01". Non-numeric text makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private String fenToYuan(String fenValue) {
        if (TextUtils.isEmpty(fenValue)) {
            return "";
        }
        fenValue = fenValue.replaceAll(",", "");
        return new BigDecimal(fenValue).divide(new BigDecimal(100), 2, RoundingMode.FLOOR).toString();
    }

    /**
     * Strips commas and converts a yuan amount to fen, rounding half up. Empty or non-numeric
     * input gives 0.
     */
    private long yuanToFen(String yuanValue) {
        if (TextUtils.isEmpty(yuanValue)) {
            return 0L;
        }
        try {
            // Shifting the decimal point right by two multiplies by 100 exactly. For example,
            // "1,234.565" becomes 123456.5, which HALF_UP rounds to 123457.
            return new BigDecimal(yuanValue.replaceAll(",", "")).movePointRight(2)
                    .setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Before the list loads, the shipper and order source are sent as "?".
     */
    private void statistics(String elementId) {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId(elementId)
                .param("order_id", mOrderId)
                .param("shipper_id", mExpenseList == null ? "?" : mExpenseList.shipperUserId)
                .param("order_source", mExpenseList == null ? "?" : mExpenseList.clientTradeType)
                .param("lcl_feelist_source", mOpenSource)
                .tap()
                .enqueue();
    }

    /**
     * Only logs and shows a one-button reminder. Neither the title-bar back nor the system back
     * closes the page, which is left through the callbacks that call finish.
     */
    private void onPageBackClick() {
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("page_back")
                .tap()
                .enqueue();

        MBDialog dialog = MBCommonDialogHelper.info()
                .setContent("请确认承运商发来的费用清单")
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        return "好的";
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .setCancelableOnTouchOutside(true)
                .build(this);
        dialog.show();
    }

    /**
     * super is not called, so the system back never finishes the activity.
     */
    @Override
    public void onBackPressed() {
        onPageBackClick();
    }

    /**
     * Missing data closes the page. Unparseable JSON leaves resultObj null, which processPayResult
     * also treats as a reason to close.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            if (data == null || data.getExtras() == null) {
                finish();
                return;
            }
            String result = data.getExtras().getString("result", "");
            JSONObject resultObj = null;
            try {
                resultObj = new JSONObject(result);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            processPayResult(resultObj);
        }
    }

    /**
     * The cash check comes before the code, so a CASHPAY result goes to the presenter whatever its
     * code. A missing code reads as -1 and takes the failure branch, while {"code":0} shows the
     * success text and closes.
     */
    private void processPayResult(JSONObject resultObj) {
        if (resultObj == null) {
            finish();
            return;
        }

        String paymentType = resultObj.optString(KEY_PAYMENT, "");
        String msg = resultObj.optString(KEY_MSG, "");
        int code = resultObj.optInt("code", -1);

        if (PAYMENT_CASH.equals(paymentType)) {
            mPresenter.payCash(mOrderId);
        } else if (code == 0) {
            finish();
            ToastUtil.showToast(this, TextUtils.isEmpty(msg) ? "支付成功" : msg);
        } else {
            ToastUtil.showToast(this, TextUtils.isEmpty(msg) ? "支付失败" : msg);
            finish();
        }
    }
}
