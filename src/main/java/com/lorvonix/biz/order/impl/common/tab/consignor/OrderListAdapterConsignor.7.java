package com.lorvonix.biz.order.impl.common.tab.consignor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListButtonData;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandButtonData;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandDlgData;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListAdapter;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import java.util.List;

/**
 * List adapter for consignor orders. It binds each row's action buttons and image strip. Button
 * type 5 always gets the grey frozen style and a toast-only click. Type 2 is routed to the
 * adapter's own handlers instead of jumping to the button's action.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    /**
     * Builds a 3dp rounded background whose stroke and fill are both the given color. An empty
     * color falls back to #fa871e. Color.parseColor throws IllegalArgumentException on a string it
     * cannot parse, so the server value must be a valid color. The stroke width is 1 raw pixel,
     * not dp.
     */
    private void setBtnColor(TextView tv, String color) {
        AppMethodBeat.i(202942);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DisplayUtils.dip2px(mContext, 3));
        gradientDrawable.setStroke(1, Color.parseColor(!TextUtils.isEmpty(color) ? color : "#fa871e"));
        gradientDrawable.setColor(Color.parseColor(TextUtils.isEmpty(color) ? "#fa871e" : color));
        tv.setBackground(gradientDrawable);
        AppMethodBeat.o(202942);
    }

    /**
     * Hidden when either the button or its buttonData is null. Otherwise type 5 shows a toast and
     * every other type logs a tap, after the fast-click guard.
     */
    private void bindPayBackBtn(final TextView tv_payback, final int position, final OrderListItem o) {
        AppMethodBeat.i(202943);
        if (o.payBackBtn == null || o.payBackBtn.buttonData == null) {
            tv_payback.setVisibility(View.GONE);
            // Every exit must call AppMethodBeat.o with the same id as the matching i call, so
            // each early return repeats it.
            AppMethodBeat.o(202943);
            return;
        }
        tv_payback.setVisibility(View.VISIBLE);
        final OrderListButtonData payBackBtnInfo = o.payBackBtn.buttonData;
        if (payBackBtnInfo != null) {

            if (!TextUtils.isEmpty(payBackBtnInfo.getText())) {
                tv_payback.setText(RichTextUtil.rich(payBackBtnInfo.getText()));
            } else {
                // With no server text, the default label depends on which client app is running.
                if (AppClientUtil.isYMMApp()) {
                    tv_payback.setText("退还订金");
                } else {
                    tv_payback.setText("退订金");
                }
            }
            if (payBackBtnInfo.getType() == 5) {
                tv_payback.setTextColor(getContext().getResources().getColor(R.color.text_999999));
                tv_payback.setBackgroundResource(R.drawable.orderlist_frozen);
                tv_payback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppMethodBeat.i(202862);
                        Toast.makeText(mContext, payBackBtnInfo.toastText, Toast.LENGTH_SHORT).show();
                        AppMethodBeat.o(202862);
                    }
                });

            } else {
                tv_payback.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
                tv_payback.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
                tv_payback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppMethodBeat.i(202863);
                        if (!CustomFastClickUtil.isCanClick()) {
                            AppMethodBeat.o(202863);
                            return;
                        }
                        // the spm param is only sent when the page has a known region
                        if (!"UnDefined".equals(ConfigUtil.getRegionByPageName(getCurrentPageName()))) {
                            ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) YmmLogger.commonLog()
                                    .page(getCurrentPageName()))
                                    .elementId(o.payBackBtn.buttonElementId))
                                    .tap())
                                    .param("order_id", o.orderId))
                                    .param("spm", SpmUtil.spm(
                                            getCurrentPageName(),
                                            ConfigUtil.getRegionByPageName(getCurrentPageName()),
                                            o.payBackBtn.buttonElementId
                                    )))
                                    .enqueue();
                        } else {
                            ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) YmmLogger.commonLog()
                                    .page(getCurrentPageName()))
                                    .elementId(o.payBackBtn.buttonElementId))
                                    .tap())
                                    .param("order_id", o.orderId))
                                    .enqueue();
                        }

                        // The type is read again from the item at click time rather than taken
                        // from payBackBtnInfo.
                        if (o.payBackBtn.buttonData.getType() == 2) {
                            OrderListAdapterConsignor.access$3100(OrderListAdapterConsignor.this, tv_payback, o.payBackBtn, o, position);
                        } else {
                            // The jump is skipped when the context is no longer active, so a click
                            // landing after the page closes does nothing.
                            if (LifecycleUtils.isActive(getContext())) {
                                // The jump URL gets click-refer SPM data appended; the freight
                                // buttons jump to their raw action.
                                String originUrl = ConfigUtil.addClickReferSPM(payBackBtnInfo.getAction()
                                        , getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()),
                                        o.payBackBtn.buttonElementId);
                                jumpSchemeUrl(originUrl, o);
                            }
                        }
                        AppMethodBeat.o(202863);
                    }
                });
            }

        }
        AppMethodBeat.o(202943);
    }

    /**
     * Hidden when modifyFreightButton is null. Type 5 is frozen, type 2 goes to the adapter
     * handler, and any other type logs and then jumps to the button's action.
     */
    private void bindChangeFreightBtn(final TextView tv_change_freight, final int position, final OrderListItem o) {
        AppMethodBeat.i(202944);
        if (o.modifyFreightButton == null) {
            tv_change_freight.setVisibility(View.GONE);
            AppMethodBeat.o(202944);
            return;
        }
        tv_change_freight.setVisibility(View.VISIBLE);
        if (o.modifyFreightButton.getType() == 5) {
            // Frozen state keeps whatever text the reused view already holds. Converting it to a
            // plain String drops any rich-text spans left from an earlier bind.
            tv_change_freight.setText(tv_change_freight.getText().toString());
            tv_change_freight.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            tv_change_freight.setBackgroundResource(R.drawable.orderlist_frozen);
            tv_change_freight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(202864);
                    Toast.makeText(mContext, o.modifyFreightButton.toastText, Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(202864);
                }
            });
        } else {
            tv_change_freight.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(o.modifyFreightButton.getText())) {
                tv_change_freight.setText(RichTextUtil.rich(o.modifyFreightButton.getText()));
            } else {
                if (tv_change_freight.getText() != null) {
                    tv_change_freight.setText(tv_change_freight.getText().toString());
                }
            }
            // A server color replaces the default stroke shape. The text color stays primary
            // either way.
            if (!StringUtil.isEmpty(o.modifyFreightButton.getBackgroundColor())) {
                setBtnColor(tv_change_freight, o.modifyFreightButton.getBackgroundColor());
            } else {
                tv_change_freight.setBackgroundResource(StyleUtil.getOrderShapeRectStrokeNew());
            }
            tv_change_freight.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
            tv_change_freight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(202865);
                    if (!CustomFastClickUtil.isCanClick()) {
                        AppMethodBeat.o(202865);
                        return;
                    }
                    // The type-2 handler takes a ButtonInfo, so the bare button data is wrapped in
                    // a fresh one.
                    if (o.modifyFreightButton.getType() == 2) {
                        ButtonInfo btn = new ButtonInfo();
                        btn.buttonData = o.modifyFreightButton;
                        OrderListAdapterConsignor.access$3300(OrderListAdapterConsignor.this, tv_change_freight, btn, o, position);

                    } else {
                        ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) YmmLogger.commonLog()
                                .page(getCurrentPageName()))
                                .elementId("modifyFreight"))
                                .tap())
                                .param("order_id", o.orderId)).enqueue();
                        if (LifecycleUtils.isActive(getContext())) {
                            jumpSchemeUrl(o.modifyFreightButton.getAction(), o);
                        }
                    }
                    AppMethodBeat.o(202865);
                }
            });
        }
        AppMethodBeat.o(202944);
    }

    /**
     * Three branches. Type 5 shows a long toast, type 2 opens the button's dialog data, and any
     * other type logs and jumps. The text and color setup in the last two branches is the same.
     */
    private void bindPayFreightBtn(final TextView tv_pay, final int position, final OrderListItem o) {
        AppMethodBeat.i(202945);
        if (o.newPayFreightButton == null) {
            tv_pay.setVisibility(View.GONE);
            AppMethodBeat.o(202945);
            return;
        }
        tv_pay.setVisibility(View.VISIBLE);
        if (o.newPayFreightButton.getType() == 5) {
            tv_pay.setText(tv_pay.getText().toString());
            tv_pay.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            tv_pay.setBackgroundResource(R.drawable.orderlist_frozen);
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(202866);
                    // This toast uses LENGTH_LONG; the other frozen buttons use LENGTH_SHORT.
                    Toast.makeText(mContext, o.newPayFreightButton.toastText, Toast.LENGTH_LONG).show();
                    AppMethodBeat.o(202866);
                }
            });
        } else if (o.newPayFreightButton.getType() == 2) {
            // 弹窗
            if (!TextUtils.isEmpty(o.newPayFreightButton.getText())) {
                tv_pay.setText(RichTextUtil.rich(o.newPayFreightButton.getText()));
            } else {
                if (tv_pay.getText() != null) {
                    tv_pay.setText(tv_pay.getText().toString());
                }
            }
            if (!StringUtil.isEmpty(o.newPayFreightButton.getBackgroundColor())) {
                setBtnColor(tv_pay, o.newPayFreightButton.getBackgroundColor());
            } else {
                tv_pay.setBackgroundResource(StyleUtil.getOrderShapeRectStrokeNew());
            }
            tv_pay.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(202867);
                    if (!CustomFastClickUtil.isCanClick()) {
                        AppMethodBeat.o(202867);
                        return;
                    }
                    OrderListAdapterConsignor.access$3500(OrderListAdapterConsignor.this, o.newPayFreightButton.getDialogData());
                    AppMethodBeat.o(202867);
                }
            });
        } else {
            if (!TextUtils.isEmpty(o.newPayFreightButton.getText())) {
                tv_pay.setText(RichTextUtil.rich(o.newPayFreightButton.getText()));
            } else {
                if (tv_pay.getText() != null) {
                    tv_pay.setText(tv_pay.getText().toString());
                }
            }
            if (!StringUtil.isEmpty(o.newPayFreightButton.getBackgroundColor())) {
                setBtnColor(tv_pay, o.newPayFreightButton.getBackgroundColor());
            } else {
                tv_pay.setBackgroundResource(StyleUtil.getOrderShapeRectStrokeNew());
            }
            tv_pay.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(202868);
                    // This branch throttles with FastClickUtil; the other buttons here use
                    // CustomFastClickUtil.
                    if (!FastClickUtil.isCanClick()) {
                        AppMethodBeat.o(202868);
                        return;
                    }
                    ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) YmmLogger.commonLog()
                            .page(getCurrentPageName()))
                            .elementId("pay_freight"))
                            .tap())
                            .param("order_id", o.orderId))
                            .param("spm", SpmUtil.spm(
                                    getCurrentPageName(),
                                    ConfigUtil.getRegionByPageName(getCurrentPageName()),
                                    "pay_freight")))
                            .enqueue();

                    if (LifecycleUtils.isActive(getContext())) {
                        jumpSchemeUrl(o.newPayFreightButton.getAction(), o);
                    }
                    AppMethodBeat.o(202868);
                }
            });
        }
        AppMethodBeat.o(202945);
    }

    /**
     * Shows an info dialog built from server data; null data shows nothing. Button 0 supplies the
     * negative text and button 1 the positive text. A short list or a null entry leaves that text
     * empty.
     */
    private void showDialog(ExpandDlgData expandDlgData) {
        AppMethodBeat.i(202946);
        if (expandDlgData == null) {
            AppMethodBeat.o(202946);
            return;
        }

        // Declared final because the anonymous button classes below capture them.
        final String negativeTxt, positiveTxt;
        // A cancelable value of 1 makes the dialog non-cancelable. That covers both the back key
        // and a touch outside, and any other value allows both.
        final boolean cancelable = expandDlgData.getCancelable() != 1;
        String negativeText = "";
        String positiveText = "";
        final List<ExpandButtonData> buttons = expandDlgData.getButtons();
        if (buttons != null) {
            if (buttons.size() > 0) {
                ExpandButtonData expandButtonData = buttons.get(0);
                if (expandButtonData != null) {
                    negativeText = expandButtonData.getText();
                }
            }

            if (buttons.size() > 1) {
                ExpandButtonData expandButtonData = buttons.get(1);
                if (expandButtonData != null) {
                    positiveText = expandButtonData.getText();
                }
            }
        }
        // Entry texts can still be null here, so they go through changeNullStringToEmpty before
        // the button classes capture them.
        negativeTxt = com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation.changeNullStringToEmpty(negativeText);
        positiveTxt = com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation.changeNullStringToEmpty(positiveText);
        ((InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) ((InfoDialogBuilder) MBCommonDialogHelper.info()
                .setTitle(com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation.changeNullStringToEmpty(expandDlgData.getTitle())))
                .setContent(com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation.changeNullStringToEmpty(expandDlgData.getMessage())))
                .setMaxLines(10))
                .setCancelable(cancelable))
                .setCancelableOnTouchOutside(cancelable))
                .addButton(new NegativeButton() {
                    @Override
                    public String buttonText() {
                        return negativeTxt;
                    }
                }))
                .addButton(new PositiveButton() {

                    @Override
                    public String buttonText() {
                        return positiveTxt;
                    }

                    @Override
                    public void onClick(MBDialog mbDialog) {
                        AppMethodBeat.i(202870);
                        mbDialog.dismiss();
                        AppMethodBeat.o(202870);
                    }
                }))
                .build(mContext)
                .show();
        AppMethodBeat.o(202946);
    }

    /**
     * Shows the image strip only when orderHandleImages is non-empty, and rebuilds it on every
     * bind.
     */
    private void bindImageList(View convertView, final OrderListItem o) {
        AppMethodBeat.i(202947);
        LinearLayout ll_image_group = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_image_group);
        LinearLayout ll_image_list = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_image_list);
        final boolean hasImage = (o.orderHandleImages != null && o.orderHandleImages.size() > 0);
        ll_image_group.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            // The row view is reused across positions, so old thumbnails must be removed first or
            // they would pile up.
            ll_image_list.removeAllViews();
            for (int i = 0; i < o.orderHandleImages.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                // Each thumbnail is a 25dp square with a 4dp left margin and a circular crop.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(mContext, 25), DisplayUtils.dip2px(mContext, 25));
                layoutParams.setMargins(DisplayUtils.dip2px(mContext, 4), 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
                // List entries are turned into full URLs through the file server before loading.
                String url = ConfigUtil.getFileServerUrl(o.orderHandleImages.get(i));
                ImageLoader.with(getContext()).load(url).circle().into(imageView);
                ll_image_list.addView(imageView);
            }
        }
        // The listener is attached even with no images. The hasImage check inside makes a click do
        // nothing in that case.
        ll_image_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(202871);
                if (hasImage) {
                    ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) YmmLogger.commonLog()
                            .page(getCurrentPageName()))
                            .elementId("vehicle_picture"))
                            .tap())
                            .enqueue();
                    //运单上传图片
                    String originUrl = "ymm://flutter.dynamic/dynamic-page?page=uploadPicPage&biz=trade" +
                            "&cargoId=" + o.getCargoId() + "&waybillId=" + o.waybillId + "&orderId=" + o.orderId;
                    jumpSchemeUrl(originUrl, o);
                }
                AppMethodBeat.o(202871);
            }
        });
        AppMethodBeat.o(202947);
    }
}
