/*
 * Binds each cancellation or deduction order row in a RecyclerView list and runs the actions a
 * user can take from that row. parseItemView fills a row from a CommonOrderInfo: status, parties,
 * deduction amount, tip and up to three action buttons. A type 2 action button opens a two-button
 * dialog through showDialog, and dealDialogAction either routes to a URL or sends an agree-cancel
 * request through CargoCancelDeductService. After that request succeeds or fails, the registered
 * OnAgreeButtonClickListener is notified so the owning screen can react. Navigation goes through
 * jumpSchemeUrl, toShowProgress or itemOnclick, and each one sends http/https links through
 * UriFactory.web and parses every other string as a plain Uri.
 */
package com.lorvonix.biz.order.impl.common.tab.driver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.commonModel.DialogData;
import com.lorvonix.biz.order.impl.common.commonModel.SuperButton;
import com.lorvonix.biz.order.impl.common.deduct.model.AgreeCancelResponse;
import com.lorvonix.biz.order.impl.common.deduct.model.CommonOrderInfo;
import com.lorvonix.biz.order.impl.common.deduct.service.AgreeCancelRequest;
import com.lorvonix.biz.order.impl.common.deduct.service.CargoCancelDeductService;
import com.lorvonix.biz.order.impl.common.tab.driver.bean.Location;
import com.lorvonix.biz.order.impl.common.tab.driver.bean.RequestEntity;
import com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TextColorSizeUtils;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.biz.order.impl.common.utils.TradeLocationService;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Each row's views and listeners are rebuilt from scratch on every bind, so a recycled row never
 * keeps state from the item it showed before.
 */
public class CancelDeductNewAdapter extends RecyclerViewAdapter<CommonOrderInfo> {

    /**
     * Used for inflation-free work such as Glide, toasts, dialogs, string lookup and starting
     * activities, so it must stay valid for as long as rows can be clicked.
     */
    private Context mContext;
    /**
     * Reassigned on every bind, so after binding it refers only to the button container of the row
     * that was bound last.
     */
    private LinearLayout ll_actionButtons;
    /**
     * Rebuilt on every bind with exactly the three button views tv_btn1..tv_btn3 of the row being
     * bound; index i here pairs with index i of item.actionButtons.
     */
    private List<TextView> actionButtonViews;
    /**
     * Set through setOnAgreeButtonClickListener and called after every agree-cancel request
     * finishes, whether it succeeded or failed; it must be set before such a request can complete.
     */
    private OnAgreeButtonClickListener onAgreeClickListener;


    public CancelDeductNewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerViewHolder<CommonOrderInfo> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout params from the XML are honoured.
        return new CancelDecutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deduct_order_list, parent, false));
    }


    /**
     * Holds no view references of its own; every lookup goes through ViewHolder.getView on
     * itemView inside parseItemView.
     */
    class CancelDecutViewHolder extends RecyclerViewHolder<CommonOrderInfo> {


        public CancelDecutViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(CommonOrderInfo item) {
            super.setData(item);
            // Binding is handed to the adapter so that all rows share one rendering path.
            parseItemView(itemView, item);
        }

        @Override
        public CommonOrderInfo getData() {
            return null;
        }
    }

    /**
     * Every visible element is set explicitly in both its shown and hidden branches, so a recycled
     * row never shows values from its previous item. The user section shows at most the first two
     * entries of item.users. The button section shows either up to three action buttons or a
     * single progress button, or neither.
     */
    private void parseItemView(View convertView, final CommonOrderInfo item) {


        ImageView iv_status = (ImageView) ViewHolder.getView(convertView, R.id.iv_status);
        // setImageView hides the icon when the URL is empty and tags the view with the URL so that
        // a late image load cannot land on a recycled row.
        setImageView(iv_status, item.statusIconUrl);

        TextView tv_status_comment = (TextView) ViewHolder.getView(convertView, R.id.tv_status_comment);
        tv_status_comment.setText(RichTextUtil.rich(item.statusComments));

        TextView tv_order_date = (TextView) ViewHolder.getView(convertView, R.id.tv_order_date);
        tv_order_date.setText(item.createTime);

        ImageView iv_myb_logo = (ImageView) ViewHolder.getView(convertView, R.id.iv_myb_logo);

        setImageView(iv_myb_logo, item.iconLogoUrl);

        TextView tv_path = (TextView) ViewHolder.getView(convertView, R.id.tv_path);
        tv_path.setText(item.getPath());

        TextView tv_goodsInfo = (TextView) ViewHolder.getView(convertView, R.id.tv_goodsInfo);
        tv_goodsInfo.setText(item.goodsInfo);

        View ll_user1 = ViewHolder.getView(convertView, R.id.ll_user1);
        ImageView iv_user1 = (ImageView) ViewHolder.getView(convertView, R.id.iv_user1);
        TextView tv_userName1 = (TextView) ViewHolder.getView(convertView, R.id.tv_userName1);
        TextView tv_userDesc1 = (TextView) ViewHolder.getView(convertView, R.id.tv_userDesc1);

        View ll_user2 = ViewHolder.getView(convertView, R.id.ll_user2);
        ImageView iv_user2 = (ImageView) ViewHolder.getView(convertView, R.id.iv_user2);
        TextView tv_userName2 = (TextView) ViewHolder.getView(convertView, R.id.tv_userName2);
        TextView tv_userDesc2 = (TextView) ViewHolder.getView(convertView, R.id.tv_userDesc2);

        // Both user rows are hidden first and then turned on only for non-null entries at index 0
        // and 1. A list like [null, userB] therefore shows only the second row.
        if (item.users != null && !item.users.isEmpty()) {
            ll_user1.setVisibility(View.GONE);
            ll_user2.setVisibility(View.GONE);
            for (int i = 0; i < item.users.size(); i++) {
                if (item.users.get(i) != null) {
                    String userImageUrl = item.users.get(i).userImageUrl;
                    if (i == 0) {
                        // On the driver client the second line shows only enterpriseName. The
                        // other client falls back to userDesc when enterpriseName is empty, and
                        // hides the line when both are empty.
                        if (ClientUtil.isDriverClient()) {
                            setUserImageView(iv_user1, ConfigUtil.getFileServerUrl(userImageUrl));
                            tv_userName1.setText(item.users.get(i).userName);

                            if (!TextUtils.isEmpty(item.users.get(i).enterpriseName)) {
                                tv_userDesc1.setVisibility(View.VISIBLE);
                                tv_userDesc1.setText(item.users.get(i).enterpriseName);
                            } else {
                                tv_userDesc1.setVisibility(View.GONE);
                            }

                            ll_user1.setVisibility(View.VISIBLE);
                        } else {
                            setUserImageView(iv_user1, ConfigUtil.getFileServerUrl(userImageUrl));
                            tv_userName1.setText(item.users.get(i).userName);
                            if (!TextUtils.isEmpty(item.users.get(i).enterpriseName)) {
                                tv_userDesc1.setVisibility(View.VISIBLE);
                                tv_userDesc1.setText(item.users.get(i).enterpriseName);
                            } else if (!TextUtils.isEmpty(item.users.get(i).userDesc)) {
                                tv_userDesc1.setVisibility(View.VISIBLE);
                                tv_userDesc1.setText(item.users.get(i).userDesc);
                            } else {
                                tv_userDesc1.setVisibility(View.GONE);
                            }

                            ll_user1.setVisibility(View.VISIBLE);
                        }

                        ImageView imgCreditGradeLogo = (ImageView) ViewHolder.getView(convertView, R.id.img_credit_grade_logo1);
                        // The credit icon is scaled to the height already set in the layout
                        // params. If that height is 0 or the icon URL is empty,
                        // setImageViewWithScale hides the icon.
                        setImageViewWithScale(imgCreditGradeLogo, null == item.users.get(i) ? null : item.users.get(i).gradeStarIcon, imgCreditGradeLogo.getLayoutParams().height);
                    } else if (i == 1) {
                        if (ClientUtil.isDriverClient()) {
                            setUserImageView(iv_user2, ConfigUtil.getFileServerUrl(userImageUrl));
                            tv_userName2.setText(item.users.get(i).userName);

                            if (!TextUtils.isEmpty(item.users.get(i).enterpriseName)) {
                                tv_userDesc2.setVisibility(View.VISIBLE);
                                tv_userDesc2.setText(item.users.get(i).enterpriseName);
                            } else {
                                tv_userDesc2.setVisibility(View.GONE);
                            }

                            ll_user2.setVisibility(View.VISIBLE);
                        } else {
                            setUserImageView(iv_user2, ConfigUtil.getFileServerUrl(userImageUrl));
                            tv_userName2.setText(item.users.get(i).userName);
                            if (!TextUtils.isEmpty(item.users.get(i).enterpriseName)) {
                                tv_userDesc2.setVisibility(View.VISIBLE);
                                tv_userDesc2.setText(item.users.get(i).enterpriseName);
                            } else if (!TextUtils.isEmpty(item.users.get(i).userDesc)) {
                                tv_userDesc2.setVisibility(View.VISIBLE);
                                tv_userDesc2.setText(item.users.get(i).userDesc);
                            }else {
                                tv_userDesc2.setVisibility(View.GONE);
                            }

                            ll_user2.setVisibility(View.VISIBLE);
                        }

                        ImageView imgCreditGradeLogo = (ImageView) ViewHolder.getView(convertView, R.id.img_credit_grade_logo2);
                        setImageViewWithScale(imgCreditGradeLogo, null == item.users.get(i) ? null : item.users.get(i).gradeStarIcon, imgCreditGradeLogo.getLayoutParams().height);
                        // Only two user slots exist in the layout, so the loop stops after index 1
                        // and ignores any further users.
                        break;
                    }
                }
            }
        } else {
            ll_user1.setVisibility(View.GONE);
            ll_user2.setVisibility(View.GONE);
        }

        // In scaled display mode each user row sits inside its own wrapper, and the wrapper copies
        // the row's visibility so that a hidden user leaves no empty space.
        if (ScaleDisplayUtils.isScaled()) {
            View currentLayout = (View) ll_user1.getParent();
            View currentLayout1 = (View) ll_user2.getParent();
            currentLayout.setVisibility(ll_user1.getVisibility());
            currentLayout1.setVisibility(ll_user2.getVisibility());
        }
        TextView tv_deductMoney = (TextView) ViewHolder.getView(convertView, R.id.tv_deductMoney);
        TextView tv_showprogress = (TextView) ViewHolder.getView(convertView, R.id.tv_showprogress);
        StyleUtil.setViewBackgroundResource(tv_showprogress, R.drawable.order_shape_rect_stroke_new_ymm, R.drawable.order_shape_rect_stroke_new_ymm);
        StyleUtil.setTextColor(mContext, tv_showprogress, R.color.order_list_item_button_text_primary_ymm, R.color.order_list_item_button_text_primary_hcb);

        // Zero or negative deductionValue hides the amount line. Values are in fen, so 1250 is
        // shown as ¥12.50.
        if (item.deductionValue > 0) {
            String deductMoney = "¥" + fen2yuan(item.deductionValue);
            // Only the ¥ amount part of the label gets the orange colour and the larger size,
            // which is 40 px normally or that size converted and rescaled when the display is
            // scaled.
            tv_deductMoney.setText(TextColorSizeUtils.getTextSpan(mContext, true, Color.parseColor("#FA871E"), ScaleDisplayUtils.isScaled() ? ScaleDisplayUtils.scaleSize(mContext, DisplayUtils.px2dip(mContext, 40f)) : 40, mContext.getString(R.string.order_cancel_ded_item_dedmoney_new) + deductMoney, deductMoney));
            tv_deductMoney.setVisibility(View.VISIBLE);
        } else {
            tv_deductMoney.setVisibility(View.GONE);
        }

        // Tapping anywhere on the order body opens the refund detail or the action URL through
        // itemOnclick. CustomFastClickUtil drops taps that come too close together.
        ViewHolder.getView(convertView, R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CustomFastClickUtil.isCanClick()) {
                    return;
                }
                itemOnclick(item);
                YmmLogger.commonLog()
                        .page("transport_cancelRefund_list")
                        .elementId("show_progress")
                        .tap()
                        .param("order_id", item.orderId)
                        .enqueue();
            }
        });

        // These shared fields are overwritten here, which is why the list is built anew for each
        // bind instead of being cached.
        ll_actionButtons = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_actionButtons);
        actionButtonViews = new ArrayList<TextView>();
        TextView tv_btn1 = (TextView) ViewHolder.getView(convertView, R.id.tv_btn1);
        TextView tv_btn2 = (TextView) ViewHolder.getView(convertView, R.id.tv_btn2);
        TextView tv_btn3 = (TextView) ViewHolder.getView(convertView, R.id.tv_btn3);
        StyleUtil.setViewBackgroundResource(tv_btn1, R.drawable.order_shape_rect_stroke_new_ymm, R.drawable.order_shape_rect_stroke_new_ymm);
        StyleUtil.setTextColor(mContext, tv_btn1, R.color.order_list_item_button_text_primary_ymm, R.color.order_list_item_button_text_primary_hcb);
        StyleUtil.setViewBackgroundResource(tv_btn2, R.drawable.order_shape_rect_stroke_new_ymm, R.drawable.order_shape_rect_stroke_new_ymm);
        StyleUtil.setTextColor(mContext, tv_btn2, R.color.order_list_item_button_text_primary_ymm, R.color.order_list_item_button_text_primary_hcb);
        StyleUtil.setViewBackgroundResource(tv_btn3, R.drawable.order_shape_rect_stroke_new_ymm, R.drawable.order_shape_rect_stroke_new_ymm);
        StyleUtil.setTextColor(mContext, tv_btn3, R.color.order_list_item_button_text_primary_ymm, R.color.order_list_item_button_text_primary_hcb);
        actionButtonViews.add(tv_btn1);
        actionButtonViews.add(tv_btn2);
        actionButtonViews.add(tv_btn3);

        LinearLayout ll_refund_tip = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_refund_tip);
        TextView tv_refund_tip = (TextView) ViewHolder.getView(convertView, R.id.tv_refund_tip);

        if (!TextUtils.isEmpty(item.tipText)) {
            ll_refund_tip.setVisibility(View.VISIBLE);
            tv_refund_tip.setText(item.tipText);
        } else {
            ll_refund_tip.setVisibility(View.GONE);
        }

        // All three buttons are hidden first, so an item with fewer buttons than the previous item
        // in this row leaves no stale buttons showing.
        for (int i = 0; i < actionButtonViews.size(); i++) {
            actionButtonViews.get(i).setVisibility(View.GONE);
        }
        if (item != null && item.actionButtons != null && !item.actionButtons.isEmpty()) {
            final List<SuperButton> actionButtons = item.actionButtons;

            // Index i of actionButtons drives button view i, so more than three server buttons
            // would need more views in the layout; null entries leave their slot hidden.
            for (int i = 0; i < actionButtons.size(); i++) {
                final SuperButton actionButton = item.actionButtons.get(i);
                if (actionButton != null) {
                    actionButtonViews.get(i).setVisibility(View.VISIBLE);
                    // Button text is treated as HTML, so the server can send markup such as
                    // coloured spans.
                    actionButtonViews.get(i).setText(Html.fromHtml(actionButton.text));
                    // Color.parseColor throws IllegalArgumentException on a malformed colour
                    // string; the catch leaves the button with the background it already had.
                    try {
                        if (!TextUtils.isEmpty(actionButton.backgroundColor)) {
                            actionButtonViews.get(i).setBackgroundColor(Color.parseColor(actionButton.backgroundColor));
                        } else {
                            actionButtonViews.get(i).setBackgroundResource(StyleUtil.getOrderShapeRectStrokeNew());
                        }
                    } catch (Exception e) {
                    }
                    actionButtonViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!CustomFastClickUtil.isCanClick()) {
                                return;
                            }
                            // The two elementId checks only send tracking events; the real
                            // behaviour is chosen by actionButton.type below.
                            if ("requisition_list_resend_cargo".equals(actionButton.elementId)) {
                                YmmLogger.commonLog()
                                        .page("tab_cancelrefund")
                                        .elementId("order_list_send_another_order_button")
                                        .tap()
                                        .enqueue();
                            }
                            if ("checkOrder".equals(actionButton.elementId)) {
                                YmmLogger.commonLog()
                                        .page("tab_cancelrefund")
                                        .elementId("checkOrder")
                                        .param("spm", SpmUtil.spm("tab_cancelrefund", "cancelOrderList", "checkOrder"))
                                        .tap()
                                        .enqueue();
                            }
                            // Type 1 shows an optional long toast and then navigates to
                            // actionButton.url. Type 2 asks for confirmation in a dialog. Any
                            // other type only does the tracking above.
                            if (actionButton.type == 1) {
                                if (!TextUtils.isEmpty(actionButton.toastText)) {
                                    ToastUtil.showToast(mContext, actionButton.toastText, Toast.LENGTH_LONG);
                                }
                                jumpSchemeUrl(actionButton.url);
                            } else if (actionButton.type == 2) {
                                YmmLogger.commonLog()
                                        .page("tab_cancelrefund")
                                        .elementId("agree_to_refund")
                                        .param("spm", SpmUtil.spm("tab_cancelrefund", "cancelOrderList", "agree_to_refund"))
                                        .tap()
                                        .enqueue();
                                // The final copies of item fields are captured here, so the dialog
                                // acts on this row's requisition and order even if the row is
                                // later rebound.
                                showDialog(actionButton.dialogData, item.actionButtons, item.requisitionId, item.orderId, actionButton);
                            }
                        }
                    });
                } else {
                    actionButtonViews.get(i).setVisibility(View.GONE);
                }
            }
            // When server buttons exist the single progress button is always hidden, even if
            // actionName is also set.
            ll_actionButtons.setVisibility(View.VISIBLE);
            tv_showprogress.setVisibility(View.GONE);
        } else {
            // With no action buttons, a non-empty actionName becomes a single button that opens
            // item.actionUrl through toShowProgress. If actionName is empty, the row has no
            // buttons at all.
            if (!TextUtils.isEmpty(item.actionName)) {
                tv_showprogress.setText(item.actionName);
                tv_showprogress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CustomFastClickUtil.isCanClick()) {
                            return;
                        }
                        toShowProgress(item);
                        YmmLogger.commonLog()
                                .page("transport_cancelRefund_list")
                                .elementId("show_progress")
                                .tap()
                                .param("order_id", item.orderId)
                                .enqueue();
                    }
                });
                tv_showprogress.setVisibility(View.VISIBLE);
                ll_actionButtons.setVisibility(View.GONE);
            } else {
                ll_actionButtons.setVisibility(View.GONE);
                tv_showprogress.setVisibility(View.GONE);
            }
        }


        // In scaled mode visible buttons switch to wrap_content with 3 dp horizontal and 5 dp
        // vertical padding, so enlarged text is not clipped by fixed sizes.
        if (ScaleDisplayUtils.isScaled()) {
            List<TextView> actionButtons = new ArrayList<TextView>();
            for (int i = 0; i < actionButtonViews.size(); i++) {
                TextView currentTabItem = actionButtonViews.get(i);
                if (currentTabItem.getVisibility() == View.VISIBLE) {
                    actionButtons.add(currentTabItem);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currentTabItem.getLayoutParams();
                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    currentTabItem.setPadding(DisplayUtils.dip2px(mContext, 3), DisplayUtils.dip2px(mContext, 5), DisplayUtils.dip2px(mContext, 3), DisplayUtils.dip2px(mContext, 5));
                    currentTabItem.setLayoutParams(params);
                }
            }
            // Only the right-most visible button loses its right margin, so the row lines up with
            // the card edge whether one, two or three buttons are shown.
            if (!actionButtons.isEmpty()) {
                TextView latest = actionButtons.get(actionButtons.size() - 1);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) latest.getLayoutParams();
                params.rightMargin = ScaleDisplayUtils.keepSize(0);
                latest.setLayoutParams(params);
            }
        }
    }

    /**
     * dialogData.buttons must hold at least two entries: index 0 becomes the negative button and
     * index 1 the positive button. Their texts are read when the dialog asks for them.
     */
    private void showDialog(final DialogData dialogData, final List<SuperButton> actionButtons, final int requisitionId, final long orderId, final SuperButton actionButton) {
        boolean mCancelable = false;
        boolean mCancelableOnTouchOutside = false;
        // Any cancelable value other than 1, including the default 0, makes the dialog dismissable
        // by back press and by touching outside; only 1 locks it.
        if (dialogData.cancelable != 1) {
            mCancelable = true;
        }
        if (dialogData.cancelable != 1) {
            mCancelableOnTouchOutside = true;
        }
        if ("requisition_list_resend_cargo".equals(actionButton.elementId)) {
            YmmLogger.commonLog()
                    .page("tab_cancelrefund")
                    .elementId("order_list_popup")
                    .view()
                    .enqueue();
        }
        // The negative button runs dealDialogAction only when its type is 3; otherwise it just
        // closes through the parent behaviour.
        NegativeButton unWantButton = new NegativeButton() {

            @Override
            public String buttonText() {
                return CommonUiOperation.changeNullStringToEmpty(dialogData.buttons.get(0).text);
            }

            @Override
            public void onClick(MBDialog dialog) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                super.onClick(dialog);
                if (dialogData.buttons.get(0).type == 3) {
                    dealDialogAction(actionButton, dialogData.buttons.get(0), requisitionId, orderId);
                }
                if ("requisition_list_resend_cargo".equals(actionButton.elementId)) {
                    YmmLogger.commonLog()
                            .page("tab_cancelrefund")
                            .elementId("order_list_unwanted")
                            .tap()
                            .enqueue();
                }
            }
        };

        // The positive button always hands its SuperButton to dealDialogAction, so its type
        // decides whether it navigates or sends the agree request.
        PositiveButton sureButton = new PositiveButton() {

            @Override
            public String buttonText() {
                return CommonUiOperation.changeNullStringToEmpty(dialogData.buttons.get(1).text);
            }

            @Override
            public void onClick(MBDialog dialog) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                // The dialog is dismissed before the action starts, so the progress dialog or the
                // next screen is not shown underneath it.
                dialog.dismiss();
                dealDialogAction(actionButton, dialogData.buttons.get(1), requisitionId, orderId);
            }

        };
        // The content allows up to 10 lines, and the close X is shown only when showCloseButton
        // equals 1.
        MBCommonDialogHelper.info().setTitle(CommonUiOperation.changeNullStringToEmpty(dialogData.title))
                .setContent(CommonUiOperation.changeNullStringToEmpty(dialogData.notifyMessage))
                .setCancelable(mCancelable).setMaxLines(10)
                .setCancelableOnTouchOutside(mCancelableOnTouchOutside).isNeedShowX(dialogData.showCloseButton == 1)
                .addButton(unWantButton)
                .addButton(sureButton)
                .build(mContext)
                .show();
    }


    /**
     * actionButton is the list button that opened the dialog and is used only for tracking; button
     * is the dialog button whose type and handleType decide what happens.
     */
    private void dealDialogAction(SuperButton actionButton, SuperButton button, final int requisitionId,
                                  final long orderId) {
        if ("requisition_list_resend_cargo".equals(actionButton.elementId)) {
            YmmLogger.commonLog()
                    .page("tab_cancelrefund")
                    .elementId("order_list_send_another_order")
                    .tap()
                    .enqueue();
        }
        // Type 1 navigates to button.url. Every other type, including 3 from the negative button,
        // sends the agree-cancel request.
        if (button.type == 1) {
            jumpSchemeUrl(button.url);
        } else {
            final YmmProgressDialog progressDialog = new YmmProgressDialog(mContext);
            progressDialog.show();
            // A handleType of 0, the int default when the server omits it, is sent as 1.
            int handleType = button.handleType != 0 ? button.handleType : 1;
            final AgreeCancelRequest agreeCancelRequest = new AgreeCancelRequest(orderId, requisitionId, handleType);
            ServiceManager.getService(CargoCancelDeductService.class)
                    .

                            getAgreeCancelResp(agreeCancelRequest)
                    .

                            enqueue(mContext, new YmmBizCallback<AgreeCancelResponse>(mContext) {

                                // onComplete dismisses the progress dialog as a catch-all. The
                                // success and error paths also dismiss it, so repeated dismiss
                                // calls are expected here.
                                @Override
                                public void onComplete(Call call) {
                                    super.onComplete(call);
                                    progressDialog.dismiss();
                                }

                                @Override
                                public void onBizSuccess(final AgreeCancelResponse agreeCancelResponse) {

                                    progressDialog.dismiss();

                                    // When the server sends a success message, it is shown in a
                                    // blocking dialog; otherwise a short toast confirms the
                                    // result.
                                    if (!TextUtils.isEmpty(agreeCancelResponse.revokeCancelSuccessMsg)) {
                                        CommonUiOperation.showDialog(null, agreeCancelResponse.revokeCancelSuccessMsg,
                                                true, false,
                                                "我知道了", true,
                                                0, mContext);
                                    } else {
                                        Toast.makeText(mContext, "处理成功", Toast.LENGTH_SHORT).

                                                show();
                                    }

                                    // When cargoRecommend asks for a popup, one location fix is
                                    // taken and a recommendation dialog page is opened; this runs
                                    // alongside the listener call below, which does not wait for
                                    // the location.
                                    if (agreeCancelResponse != null && agreeCancelResponse.cargoRecommend != null &&
                                            agreeCancelResponse.cargoRecommend.isOpenPopupTag()) {
                                        TradeLocationService.locateOnce(mContext, new WaybillNoteBiz.
                                                OnGetLocationInfo() {
                                            @Override
                                            public void onGetLocation(LocationInfo locationInfo) {
                                                // Without a location the recommendation page is
                                                // skipped and nothing else is done.
                                                if (locationInfo != null) {
                                                    Location currentLocation = new Location(locationInfo.getLatitude()
                                                            , locationInfo.getLongitude());
                                                    RequestEntity requestEntity = new RequestEntity(agreeCancelResponse
                                                            .cargoRecommend.getCargoId(), String.valueOf(orderId), currentLocation);
                                                    Uri uri = Uri.parse("ymm://davinci/page?module=cargo_match&template" +
                                                            "=dialog_cargo_recommend&style=1&gravity=1");
                                                    // The RequestEntity holding cargo id, order id and
                                                    // coordinates is serialised to JSON and added as the
                                                    // params query value, and appendQueryParameter
                                                    // URL-encodes it.
                                                    String schemeUrl = uri.buildUpon().appendQueryParameter("params", JsonUtil.toJson(requestEntity)).build().toString();
                                                    jumpSchemeUrl(schemeUrl);
                                                }
                                            }

                                        });
                                    }

                                    // The listener is notified on success so the owning screen can
                                    // refresh the list.
                                    onAgreeClickListener.onAgreeClick();
                                }

                                @Override
                                public void onError(Call call, ErrorInfo error) {
                                    // A business error message from the server takes priority; the
                                    // generic error message is used only when the business
                                    // response is missing or its message is empty.
                                    IResponse response = error.bizResponse();
                                    String errorMsg = null;
                                    if (null != response && !TextUtils.isEmpty(response.getErrorMsg())) {
                                        errorMsg = response.getErrorMsg();
                                    } else {
                                        errorMsg = error.getMessage();
                                    }
                                    CommonUiOperation.showDialog(null, errorMsg, true, false,
                                            "我知道了", true,
                                            CommonUiOperation.getDialogPositiveTextColor(), mContext);
                                    // The listener is notified on failure as well, so the list
                                    // refreshes after every agree attempt.
                                    onAgreeClickListener.onAgreeClick();
                                    progressDialog.dismiss();
                                }
                            });
        }
    }

    /**
     * The tag under key R.id.iv_status records which URL the view should show now; the scaled path
     * checks it when the bitmap arrives, because a recycled view may have been given another URL
     * in the meantime.
     */
    private void setImageView(final ImageView imageView, final String url) {
        imageView.setTag(R.id.iv_status, url);
        if (!StringUtil.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            // Scaled mode loads the bitmap itself so the view can be sized from the image: its
            // pixel size is converted to sp, multiplied by 1.3 and rescaled. If px2sp gives 20,
            // then 26 is passed to scaleSize.
            if (ScaleDisplayUtils.isScaled()) {
                Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (!url.equals(imageView.getTag(R.id.iv_status))) {
                            return;
                        }
                        // The cast requires both images that use this method to sit inside a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams(); //取控件当前的布局参数
                        int height = DisplayUtils.px2sp(mContext, resource.getHeight());
                        double max = 1.3;
                        int keepSize = ScaleDisplayUtils.scaleSize(mContext, (float) (height * max));
                        linearParams.height = keepSize;
                        linearParams.width = ScaleDisplayUtils.scaleSize(mContext, (float) (DisplayUtils.px2sp(mContext, resource.getWidth()) * max));
                        imageView.setLayoutParams(linearParams);
                        imageView.setImageBitmap(resource);
                    }
                });
            } else {
                // In normal mode TradeImageUtil gets the URL together with a callback that falls
                // back to a plain ImageLoader load into the view.
                TradeImageUtil.setImage(imageView, url, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(imageView.getContext()).load(url).into(imageView);
                    }
                });
            }

        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * http and https links are wrapped through UriFactory.web so they open in a web page; any
     * other string is parsed as an app scheme. When Router finds no target the call does nothing.
     * url must not be null because startsWith is called on it.
     */
    public void jumpSchemeUrl(String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            Intent webIntent = Router.route(mContext, UriFactory.web(url, ""));
            if (webIntent != null) {
                mContext.startActivity(webIntent);
            }
        } else {
            Uri targetUri = Uri.parse(url);
            Intent intent = Router.route(mContext, targetUri);
            if (intent != null) {
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Avatars are centre-cropped with a round-corner transform of 2 and show a default avatar
     * drawable while loading; an empty URL hides the view.
     */
    private void setUserImageView(ImageView imageView, String userImageUrl) {
        if (!StringUtil.isEmpty(userImageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.with(imageView.getContext()).load(userImageUrl).centerCrop().transform(BmpTransformCompat.RoundCorner(imageView.getContext(), 2)).placeHolder(ContextCompat.getDrawable(imageView.getContext(), R.drawable.icon_avatar_default)).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }


    /**
     * 打开订单的进度页面
     */
    private void toShowProgress(CommonOrderInfo item) {
        // Nothing happens when actionUrl is empty or Router resolves no target; http/https is
        // wrapped as a web page the same way jumpSchemeUrl does it.
        if (!TextUtils.isEmpty(item.actionUrl)) {
            Uri targetUri = item.actionUrl.startsWith("http:") || item.actionUrl.startsWith("https:") ? UriFactory.web(item.actionUrl, "") : Uri.parse(item.actionUrl);
            Intent intent = Router.route(mContext, targetUri);
            if (intent == null) {
                return;
            }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Logs two tap events and then opens the refund detail URL. If that URL is empty it falls back
     * to actionUrl, treated the same way as in toShowProgress.
     */
    private void itemOnclick(CommonOrderInfo item) {

        YmmLogger.commonLog()
                .page("tab_cancelrefund")
                .
                        elementId("click_order")
                .
                        param("spm", SpmUtil.spm("tab_cancelrefund", "cancelOrderList", "click_order"))
                .
                        tap()
                .
                        enqueue();
        YmmLogger.commonLog()
                .page("tab_cancelrefund")
                .
                        elementId("application_check")
                .
                        param("spm", SpmUtil.spm("tab_cancelrefund", "cancelOrderList",
                                "application_check"))
                .
                        tap()
                .
                        enqueue();
        // applyRefundOrderDetailUrl takes precedence and is always parsed as a scheme, with no web
        // wrapping, unlike actionUrl.
        if (!TextUtils.isEmpty(item.applyRefundOrderDetailUrl)) {
            Intent intent = Router.route(mContext, Uri.parse(item.applyRefundOrderDetailUrl));
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } else if (!TextUtils.isEmpty(item.actionUrl)) {
            Uri targetUri = item.actionUrl.startsWith("http:") || item.actionUrl.startsWith("https:") ? UriFactory.web(item.actionUrl, "") : Uri.parse(item.actionUrl);
            Intent intent = Router.route(mContext, targetUri);
            if (intent == null) {
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * 分转化为元并且保留两位小数
     */
    public static String fen2yuan(long fen) {
        // The amount goes through a String so no floating point is involved. Dividing by 100 is
        // always exact, so setScale(2) needs no rounding: 12345 gives "123.45", 500 gives "5.00"
        // and 7 gives "0.07".
        return String.valueOf(new BigDecimal(String.valueOf(fen)).divide(new BigDecimal(String.valueOf(100))).setScale(2));
    }

    /**
     * Registers the single receiver of agree-cancel results; a later call replaces the previous
     * listener.
     */
    public void setOnAgreeButtonClickListener(
            OnAgreeButtonClickListener onAgreeButtonClickListener) {
        this.onAgreeClickListener = onAgreeButtonClickListener;
    }

    /**
     * 同意撤单界面回调
     */
    public interface OnAgreeButtonClickListener {
        /**
         * Called after an agree-cancel request ends, on both success and error, with no arguments.
         */
        void onAgreeClick();
    }

    /**
     * Scales a loaded bitmap so its height equals the given height in pixels and keeps the aspect
     * ratio. A null view returns early, and an empty URL or zero height hides the view.
     */
    private void setImageViewWithScale(final ImageView userLevelImageView, final String gradeStarIconUrl, final int height) {
        if (null == userLevelImageView) {
            return;
        }
        if (TextUtils.isEmpty(gradeStarIconUrl) || height == 0) {
            userLevelImageView.setVisibility(View.GONE);
        } else {
            userLevelImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).asBitmap().load(gradeStarIconUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Target height 36 with a bitmap 72 high gives scale 0.5, so a 100×72 icon
                    // becomes 50×36 and keeps its aspect ratio.
                    float scale = height * 1.0f / resource.getHeight();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                    // The view's layout params take the scaled bitmap's exact size, so the view
                    // wraps the icon tightly.
                    ViewGroup.LayoutParams lp = userLevelImageView.getLayoutParams();
                    lp.width = bitmap.getWidth();
                    lp.height = bitmap.getHeight();

                    userLevelImageView.setImageBitmap(bitmap);
                }
            });
        }
    }
}
