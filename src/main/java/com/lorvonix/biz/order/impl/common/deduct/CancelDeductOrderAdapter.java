/*
 * Renders each order in a cancellation and deduction list as a row and turns taps on that row into
 * navigation or an agree-to-cancel request. getView inflates or reuses a row and hands it to
 * parseItemView, which fills the status, route, up to two users, the deduction amount, a progress
 * link and up to three action buttons. Depending on the button type, a tap either routes a URL
 * through jumpSchemeUrl or opens a dialog from showDialog. That dialog's confirm button sends
 * AgreeCancelRequest through CargoCancelDeductService and, on success, notifies the listener
 * registered with setOnAgreeButtonClickListener. Amounts arrive in fen and are shown in yuan
 * through fen2yuan.
 */
package com.lorvonix.biz.order.impl.common.deduct;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.commonModel.DialogData;
import com.lorvonix.biz.order.impl.common.commonModel.SuperButton;
import com.lorvonix.biz.order.impl.common.deduct.model.AgreeCancelResponse;
import com.lorvonix.biz.order.impl.common.deduct.model.CommonOrderInfo;
import com.lorvonix.biz.order.impl.common.deduct.service.AgreeCancelRequest;
import com.lorvonix.biz.order.impl.common.deduct.service.CargoCancelDeductService;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TextColorSizeUtils;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 同意取消/协商处理列表
 */
public class CancelDeductOrderAdapter extends SimpleListAdapter<CommonOrderInfo> {

    /**
     * Used to inflate nothing but to read strings, style views, show toasts and dialogs, build
     * request callbacks and start activities, so it must stay valid for as long as rows can be
     * tapped.
     */
    private Context mContext;
    /**
     * Stays null until setOnAgreeButtonClickListener is called, and onBizSuccess calls it without
     * a check, so register it before any agree dialog can be confirmed.
     */
    private OnAgreeButtonClickListener onAgreeClickListener;

    public CancelDeductOrderAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setOnAgreeButtonClickListener(OnAgreeButtonClickListener agreeClickListener) {
        this.onAgreeClickListener = agreeClickListener;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The list passes a recycled row here when it has one, so a view is inflated only the
        // first time and every later bind must reset every field it changes.
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.item_deduct_order_list, viewGroup, false);
        }
        CommonOrderInfo item = getItem(i);
        parseItemView(view, item);
        return view;
    }

    /**
     * Reassigned on every parseItemView call, so these two fields always refer to the views of the
     * row bound most recently, not to any particular row.
     */
    private LinearLayout ll_actionButtons;
    private List<TextView> actionButtonViews;

    private void parseItemView(View view, final CommonOrderInfo item) {
        // A status icon with an empty URL is hidden rather than left showing the image of a
        // recycled row.
        setImageView(ViewHolder.getView(view, R.id.iv_status), item.statusIconUrl);
        ((TextView) ViewHolder.getView(view, R.id.tv_status_comment)).setText(item.statusComments);
        ((TextView) ViewHolder.getView(view, R.id.tv_order_date)).setText(item.createTime);

        setImageView(ViewHolder.getView(view, R.id.iv_myb_logo), item.iconLogoUrl);
        ((TextView) ViewHolder.getView(view, R.id.tv_path)).setText(item.getPath());
        ((TextView) ViewHolder.getView(view, R.id.tv_goodsInfo)).setText(item.goodsInfo);

        View rlUser1 = ViewHolder.getView(view, R.id.rl_user1);
        ImageView ivUser1 = ViewHolder.getView(view, R.id.iv_user1);
        TextView tvUserName1 = ViewHolder.getView(view, R.id.tv_userName1);
        TextView tvUserDesc1 = ViewHolder.getView(view, R.id.tv_userDesc1);

        View rlUser2 = ViewHolder.getView(view, R.id.rl_user2);
        ImageView ivUser2 = ViewHolder.getView(view, R.id.iv_user2);
        TextView tvUserName2 = ViewHolder.getView(view, R.id.tv_userName2);
        TextView tvUserDesc2 = ViewHolder.getView(view, R.id.tv_userDesc2);


        // Both user slots are hidden first, and only slots with a matching list entry are shown
        // again, so a recycled row that had two users cannot keep a stale second user when the new
        // order has one.
        if (item.users != null && !item.users.isEmpty()) {
            rlUser1.setVisibility(View.GONE);
            rlUser2.setVisibility(View.GONE);
            // Index 0 fills the first slot and index 1 the second, and the loop stops at index 2,
            // so any user after the second is never shown.
            for (int i = 0; i < item.users.size(); i++) {
                String imageUrl = item.users.get(i).userImageUrl;
                if (i == 0) {
                    // On the driver client the description line shows only the enterprise name and
                    // is hidden without one; otherwise it falls back to userDesc, and only when
                    // both are empty is it hidden.
                    if (ClientUtil.isDriverClient()) {
                        // The stored image value goes through ConfigUtil.getFileServerUrl before
                        // loading, and setUserImageView hides the avatar when the result is empty.
                        setUserImageView(ivUser1, ConfigUtil.getFileServerUrl(imageUrl));
                        tvUserName1.setText(item.users.get(i).userName);
                        if (!TextUtils.isEmpty(item.users.get(i).enterpriseName)) {
                            tvUserDesc1.setVisibility(View.VISIBLE);
                            tvUserDesc1.setText(item.users.get(i).enterpriseName);
                        } else {
                            tvUserDesc1.setVisibility(View.GONE);
                        }
                        rlUser1.setVisibility(View.VISIBLE);
                    } else {
                        setUserImageView(ivUser1, ConfigUtil.getFileServerUrl(imageUrl));
                        tvUserName1.setText(item.users.get(i).userName);
                        if (!TextUtils.isEmpty(item.users.get(i).enterpriseName)) {
                            tvUserDesc1.setVisibility(View.VISIBLE);
                            tvUserDesc1.setText(item.users.get(i).enterpriseName);
                        } else {
                            if (!TextUtils.isEmpty(item.users.get(i).userDesc)) {
                                tvUserDesc1.setVisibility(View.VISIBLE);
                                tvUserDesc1.setText(item.users.get(i).userDesc);

                            } else {
                                tvUserDesc1.setVisibility(View.GONE);
                            }
                        }
                        rlUser1.setVisibility(View.VISIBLE);
                    }
                } else if (i == 1) {
                    if (ClientUtil.isDriverClient()) {
                        setUserImageView(ivUser2, ConfigUtil.getFileServerUrl(imageUrl));
                        tvUserName2.setText(item.users.get(i).userName);
                        if (!TextUtils.isEmpty(item.users.get(i).enterpriseName)) {
                            tvUserDesc2.setVisibility(View.VISIBLE);
                            tvUserDesc2.setText(item.users.get(i).enterpriseName);
                        } else {
                            tvUserDesc2.setVisibility(View.GONE);
                        }
                        rlUser2.setVisibility(View.VISIBLE);
                    } else {
                        setUserImageView(ivUser2, ConfigUtil.getFileServerUrl(imageUrl));
                        tvUserName2.setText(item.users.get(i).userName);
                        if (!TextUtils.isEmpty(item.users.get(i).enterpriseName)) {
                            tvUserDesc2.setVisibility(View.VISIBLE);
                            tvUserDesc2.setText(item.users.get(i).enterpriseName);

                        } else {
                            if (!TextUtils.isEmpty(item.users.get(i).userDesc)) {
                                tvUserDesc2.setVisibility(View.VISIBLE);
                                tvUserDesc2.setText(item.users.get(i).userDesc);

                            } else {
                                tvUserDesc2.setVisibility(View.GONE);
                            }
                        }
                        rlUser2.setVisibility(View.VISIBLE);

                    }

                } else {
                    break;
                }
            }
        } else {
            rlUser1.setVisibility(View.GONE);
            rlUser2.setVisibility(View.GONE);
        }

        TextView tvDeductMoney = ViewHolder.getView(view, R.id.tv_deductMoney);
        TextView tvShowProgress = ViewHolder.getView(view, R.id.tv_showprogress);
        // Both style arguments are the same drawable, so the background is identical whichever
        // variant StyleUtil chooses, while the text color still has two separate resources.
        StyleUtil.setViewBackgroundResource(tvShowProgress,
                R.drawable.order_shape_rect_stroke_new_ymm,
                R.drawable.order_shape_rect_stroke_new_ymm);
        StyleUtil.setTextColor(mContext, tvShowProgress,
                R.color.order_list_item_button_text_primary_ymm,
                R.color.order_list_item_button_text_primary_hcb);

        // deductionValue is in fen; a zero or negative value hides the line. For 12345, fen2yuan
        // gives "123.45", deductValue is "¥123.45" and postfix is the localized label followed by
        // "¥123.45".
        if (item.deductionValue > 0) {
            String deductValue = "¥" + fen2yuan(item.deductionValue);
            String postfix = mContext.getString(R.string.order_cancel_ded_item_dedmoney) +
                    deductValue;
            // The whole line and the amount string are both handed to getTextSpan together with
            // the fixed color and size 54, so the amount must appear exactly as written inside
            // postfix.
            tvDeductMoney.setText(TextColorSizeUtils.getTextSpan(mContext, true,
                    Color.parseColor("#FA871E"), 54,
                    postfix, deductValue));
            tvDeductMoney.setVisibility(View.VISIBLE);
        } else {
            tvDeductMoney.setVisibility(View.GONE);
        }

        // The click listener and the visibility set here are final only when the order has no
        // action buttons; otherwise the block further down hides this link again.
        if (!TextUtils.isEmpty(item.actionName)) {
            tvShowProgress.setText(item.actionName);
            tvShowProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This tap and the tap on the whole row go to the same screen and log the same
                    // page, element and order_id, so analytics cannot tell the two apart.
                    toShowProgress(item);
                    YmmLogger.commonLog()
                            .page("transport_cancelRefund_list")
                            .elementId("show_progress")
                            .tap()
                            .param("order_id", item.orderId)
                            .enqueue();

                }
            });
            tvShowProgress.setVisibility(View.VISIBLE);
        } else {
            tvShowProgress.setVisibility(View.GONE);
        }

        // The whole order area opens the progress screen even when the progress link itself is
        // hidden.
        View ll_order = ViewHolder.getView(view, R.id.ll_order);
        ll_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShowProgress(item);
                YmmLogger.commonLog()
                        .page("transport_cancelRefund_list")
                        .elementId("show_progress")
                        .tap()
                        .param("order_id", item.orderId)
                        .enqueue();
            }
        });

        ll_actionButtons = ViewHolder.getView(view, R.id.ll_actionButtons);
        // A fresh list is built on each bind, and its position in the list links each button slot
        // to the action button with the same index.
        actionButtonViews = new ArrayList<>();

        TextView tvBtn1 = ViewHolder.getView(view, R.id.tv_btn1);
        TextView tvBtn2 = ViewHolder.getView(view, R.id.tv_btn2);
        TextView tvBtn3 = ViewHolder.getView(view, R.id.tv_btn3);
        // Each of the three button slots gets the same background and text color styling as the
        // progress link.
        StyleUtil.setViewBackgroundResource(tvBtn1,
                R.drawable.order_shape_rect_stroke_new_ymm,
                R.drawable.order_shape_rect_stroke_new_ymm);
        StyleUtil.setTextColor(mContext, tvBtn1,
                R.color.order_list_item_button_text_primary_ymm,
                R.color.order_list_item_button_text_primary_hcb);
        StyleUtil.setViewBackgroundResource(tvBtn2,
                R.drawable.order_shape_rect_stroke_new_ymm,
                R.drawable.order_shape_rect_stroke_new_ymm);
        StyleUtil.setTextColor(mContext, tvBtn2,
                R.color.order_list_item_button_text_primary_ymm,
                R.color.order_list_item_button_text_primary_hcb);
        StyleUtil.setViewBackgroundResource(tvBtn3,
                R.drawable.order_shape_rect_stroke_new_ymm,
                R.drawable.order_shape_rect_stroke_new_ymm);
        StyleUtil.setTextColor(mContext, tvBtn3,
                R.color.order_list_item_button_text_primary_ymm,
                R.color.order_list_item_button_text_primary_hcb);

        actionButtonViews.add(tvBtn1);
        actionButtonViews.add(tvBtn2);
        actionButtonViews.add(tvBtn3);

        // This runs after the actionName check, so when there are no action buttons the progress
        // link is shown only if actionName is set.
        if (item == null || item.actionButtons == null || item.actionButtons.isEmpty()) {
            //处理按钮
            ll_actionButtons.setVisibility(View.GONE);
            tvShowProgress.setVisibility(TextUtils.isEmpty(item.actionName) ? View.GONE : View.VISIBLE);
        } else {
            // With action buttons present, the progress link is always hidden and the row is
            // reachable only through ll_order.
            ll_actionButtons.setVisibility(View.VISIBLE);
            tvShowProgress.setVisibility(View.GONE);
            final List<SuperButton> actionButtons = item.actionButtons;
            // All three slots are hidden first so that slots without a matching action button do
            // not keep text or listeners from a recycled row.
            for (TextView buttonView : actionButtonViews) {
                buttonView.setVisibility(View.GONE);
            }
            // The i-th action button goes into the i-th slot, and a null entry leaves its slot
            // hidden while later buttons keep their own positions.
            for (int i = 0; i < actionButtons.size(); i++) {
                final SuperButton actionButton = item.actionButtons.get(i);
                if (actionButton != null) {
                    actionButtonViews.get(i).setVisibility(View.VISIBLE);
                    // Button text is parsed as HTML, so markup in SuperButton.text is rendered
                    // instead of shown literally.
                    actionButtonViews.get(i).setText(Html.fromHtml(actionButton.text));
                    actionButtonViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击针对不同类型做不同处理
                            if (actionButton.type == 1) {
                                // 1.跳转
                                jumpSchemeUrl(actionButton.url);
                            } else if (actionButton.type == 2) {
                                // 2.弹框
                                DialogData dialogData = actionButton.dialogData;
                                // Type 1 routes its url and type 2 opens the dialog carried by the
                                // button; a button of any other type does nothing when tapped.
                                showDialog(dialogData, item.actionButtons, item.requisitionId, item.orderId);
                            }
                        }
                    });

                } else {
                    actionButtonViews.get(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The dialog shows title and notifyMessage with up to 10 lines, dialogData.buttons index 0 as
     * the negative label and index 1 as the positive label, so that list needs at least two
     * entries.
     */
    private void showDialog(final DialogData dialogData, final List<SuperButton> buttons, final int requisitionId,
                            final long orderId) {
        // The flag is inverted: a cancelable value of 1 makes the dialog non-cancelable, and any
        // other value, including 0, lets it be dismissed.
        boolean cancelable = dialogData.cancelable != 1;
        MBCommonDialogHelper.info()
                .setTitle(dialogData.title)
                .setContent(dialogData.notifyMessage)
                .setCancelable(cancelable)
                .setMaxLines(10)
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return dialogData.buttons.get(0).text;
                    }
                })
                .addButton(new PositiveButton() {

                    @Override
                    public String buttonText() {
                        return dialogData.buttons.get(1).text;
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        // The dialog is closed before the request starts, and the progress dialog
                        // covers the wait until the call ends.
                        dialog.dismiss();
                        final YmmProgressDialog loading = new YmmProgressDialog(mContext);
                        loading.show();
                        CargoCancelDeductService agreeCancelService = ServiceManager.getService(CargoCancelDeductService.class);
                        Call<AgreeCancelResponse> call = agreeCancelService.getAgreeCancelResp(
                                new AgreeCancelRequest(orderId, requisitionId, 1));
                        call.enqueue(mContext, new YmmBizCallback<AgreeCancelResponse>(mContext) {

                            @Override
                            public void onComplete(Call<AgreeCancelResponse> call) {
                                // onComplete dismisses the progress dialog for every outcome, so
                                // the dismiss calls in onBizSuccess and onError run alongside it.
                                super.onComplete(call);
                                loading.dismiss();
                            }

                            @Override
                            public void onBizSuccess(AgreeCancelResponse data) {
                                loading.dismiss();
                                Toast.makeText(mContext, "已取消", Toast.LENGTH_SHORT).show();
                                // After the "已取消" toast the registered listener is notified; this
                                // is the only place onAgreeClick is called.
                                onAgreeClickListener.onAgreeClick();
                            }

                            @Override
                            public void onError(Call<AgreeCancelResponse> call, ErrorInfo error) {
                                super.onError(call, error);
                                loading.dismiss();
                            }
                        });

                    }
                })
                .build(mContext)
                .show();
    }

    /**
     * 同意取消成功回调
     */
    public interface OnAgreeButtonClickListener {
        /**
         * Called with no arguments once the agree request succeeds, so the receiver must get any
         * order details it needs from its own data.
         */
        void onAgreeClick();
    }

    /**
     * Shows the view only for a non-empty URL and passes TradeImageUtil.setImage a callback that
     * loads the URL into the view through ImageLoader with that view's own context.
     */
    private void setImageView(final ImageView view, final String url) {
        if (!StringUtil.isEmpty(url)) {
            view.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(view, url, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(view.getContext())
                            .load(url)
                            .into(view);
                }
            });
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * URLs starting with "http:" or "https:" are wrapped by UriFactory.web and routed as web
     * pages, and anything else is parsed as an app scheme; if the router returns no intent,
     * nothing happens.
     */
    public void jumpSchemeUrl(String actionUrl) {
        if (actionUrl.startsWith("http:") || actionUrl.startsWith("https:")) {
            Intent intent = Router.route(mContext, UriFactory.web(actionUrl, ""));
            if (intent != null) {
                mContext.startActivity(intent);
            }
        } else {
            Intent intent = Router.route(mContext, Uri.parse(actionUrl));
            if (intent != null) {
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Unlike setImageView, the avatar is center-cropped, given rounded corners with radius 2 and
     * shows the default avatar drawable while it loads, using the adapter's context.
     */
    private void setUserImageView(final ImageView view, final String url) {
        if (!StringUtil.isEmpty(url)) {
            view.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(view, url, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext())
                            .load(url)
                            .centerCrop()
                            .transform(BmpTransformCompat.RoundCorner(getContext(), 2))
                            .placeHolder(ContextCompat.getDrawable(getContext(), R.drawable.icon_avatar_default))
                            .into(view);
                }
            });
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * An empty actionUrl makes the tap do nothing. Unlike jumpSchemeUrl, the intent gets
     * FLAG_ACTIVITY_NEW_TASK, which allows starting it from a context that is not an Activity.
     */
    private void toShowProgress(CommonOrderInfo order) {
        if (!TextUtils.isEmpty(order.actionUrl)) {
            Intent intent;
            if (order.actionUrl.startsWith("http:") || order.actionUrl.startsWith("https:")) {
                intent = Router.route(mContext, UriFactory.web(order.actionUrl, ""));
            } else {
                intent = Router.route(mContext, Uri.parse(order.actionUrl));
            }
            if (intent == null) {
                return;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * 分转元
     */
    public static String fen2yuan(long fen) {
        // Dividing by exactly 100 cannot need rounding, so setScale(2) only pads: 500 becomes 5
        // and then "5.00", and 12345 becomes "123.45".
        return String.valueOf(new BigDecimal(String.valueOf(fen))
                .divide(new BigDecimal("100"))
                .setScale(2));
    }

}
