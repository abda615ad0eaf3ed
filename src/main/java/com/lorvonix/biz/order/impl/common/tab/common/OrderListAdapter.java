/*
 * Binds shared parts of an order-list row: tag and logo images, a bottom button row with an
 * overflow popup, red-dot badges and bubble hints, all drawn from each OrderListItem. It also
 * routes button taps to schemes, dialogs, phone calls, toasts or subclass native actions.
 * Subclasses supply excuteNativeAction and processButtonAction, and showMoreButtonPop calls
 * processButtonAction back for every button it places in the popup. openSchemeForResult stores a
 * CallUserBack per request code, and the host must forward onActivityResult so the matching
 * callback runs, usually posting an OrderListRefreshEventWithOrderId. Badge and bubble dismissals
 * are kept per order in the "showActivity" and "showPop" preferences, so they survive rebinding
 * and restarts.
 */
package com.lorvonix.biz.order.impl.common.tab.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.mb.lib.dialog.common.core.OnShowListener;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.MergeProtocolBtnInfo;
import com.lorvonix.biz.order.impl.common.OrderListButtonData;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEventWithOrderId;
import com.lorvonix.biz.order.impl.common.UnbindPrivacyPhone;
import com.lorvonix.biz.order.impl.common.calllog.CalllogDataModel;
import com.lorvonix.biz.order.impl.common.orderlist.DialogEventTrackUtils;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandButtonData;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandDlgData;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.lorvonix.biz.order.impl.common.tab.tool.OrderPopStateManager;
import com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.biz.order.impl.consignor.OrderApi;
import com.lorvonix.biz.order.impl.consignor.OrderService;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.ICallListener;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.IContactImListener;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.IGetCurrentPageName;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.IViewProfileListener;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ContactInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.UserLabelLogos;
import com.lorvonix.biz.order.impl.consignor.request.insurance.InsuranceRequestBean;
import com.lorvonix.biz.order.impl.consignor.request.insurance.InsuranceResponseBean;
import com.lorvonix.biz.order.impl.consignor.request.insurance.InsuranceService;
import com.lorvonix.biz.order.impl.consignor.request.insurance.InsuranceUrl;
import com.lorvonix.biz.order.impl.driver.OrderPresenter;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.PageStore;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.NumberOperator;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.YmmPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public abstract class OrderListAdapter extends SimpleListAdapter<OrderListItem> {
    private static final String TAG = OrderListAdapter.class.getSimpleName();
    /**
     * Request codes also serve as keys of mCallbacks, which holds one pending callback per code,
     * so opening a second screen under the same code before the first returns replaces the first
     * callback.
     */
    protected static final int REQUEST_CODE_TIPS_URI_DIALOG = 11003;
    public static final int REQUEST_CODE_NO_ACTION = 11000; //无动作
    public static final int REQUEST_CODE_REFRESH_WITH_ID = 11001; //刷新当前订单的订单状态
    public static final int REQUEST_CODE_CALL_USER = 11002; // 呼叫司机或者货主
    public static final int REQUEST_CODE_NPS_DIALOG = 11003;
    public static final int REQUEST_CODE_CALL_DIALOG = 11004;
    public static final int REQUEST_CODE_CHECK_FREIGHT = 11005;
    public static final int REQUEST_CODE_DETERMINE = 11006; // 客户端有些依赖接口判断跳转方案
    /**
     * Static and overwritten by every constructor, so the page name of the most recently built
     * adapter is the one every instance uses for SPM tagging in openSchemeForResult,
     * UserProfileClickListener and bubble exposure logs.
     */
    protected static String PAGE_NAME;

    protected TradeOrderCallback mTradeOrderCallback;
    protected Context mContext;
    protected Fragment mFragment;
    protected IGetCurrentPageName mIGetCurrentPageName;
    protected int mOrderType;
    /**
     * Taken from the fragment once at construction; showButtonIcon checks it for null or destroyed
     * before loading through Glide.
     */
    protected Activity mActivity;
    protected IContactImListener mContactImListener;
    /**
     * One overflow popup shared by all rows: showMoreButtonPop opens no second one while it is
     * showing, and bindActivityEntrance or bindClupEntrance dismisses it whenever any row is
     * rebound.
     */
    protected YmmPopupWindow mPopupWindow;
    /**
     * Pending result callbacks keyed by request code; openSchemeForResult adds an entry only after
     * the activity start succeeds, and onActivityResult removes it on the first matching result.
     */
    private HashMap<Integer, CallUserBack> mCallbacks = new HashMap<>();
    protected ICallListener mCallListener;

    /**
     * Used only by callHim, which asks it to record the call request before choosing any call
     * path.
     */
    private OrderPresenter orderPresenter;

    public void setCallListener(ICallListener callListener) {
        this.mCallListener = callListener;
    }

    public void setContactImListener(IContactImListener listener) {
        this.mContactImListener = listener;
    }

    /**
     * fragment must be non-null because getActivity is read here; if the fragment is not yet
     * attached, mActivity stays null, which showButtonIcon tolerates by skipping the icon.
     */
    public OrderListAdapter(Context context, Fragment fragment, TradeOrderCallback tradeOrderCallback, String pageName, int orderType) {
        super(context);

        this.mContext = context;
        this.mFragment = fragment;
        mActivity = fragment.getActivity();
        PAGE_NAME = pageName;
        mOrderType = orderType;
        this.mTradeOrderCallback = tradeOrderCallback;
        orderPresenter = new OrderPresenter();

    }

    /**
     * Each logo field, when non-empty, makes its view visible and loads the URL; an empty field
     * hides the view, so recycled rows never keep an old image.
     */
    protected void bindShotDistance(View convertView, OrderListItem info, int position) {
        LinearLayout llShortDistanceTag = ViewHolder.getView(convertView, R.id.ll_shortDistance_tag);
        // 司机端：ltl 相关标签存在且有订单状态文案时展示
        boolean showShotDistanceTag = ClientUtil.isDriverClient() && ((!TextUtils.isEmpty(info.ltlBusLogo)
                || !TextUtils.isEmpty(info.ltlLineExceptionLogo)
                || !TextUtils.isEmpty(info.ltlBusInsuranceIcon)
                || !TextUtils.isEmpty(info.ltlLineSpecialShapeLogo)
                || !TextUtils.isEmpty(info.shipperNameText)
                || !TextUtils.isEmpty(info.orderModifiedLogo)
                || !TextUtils.isEmpty(info.escortCarLogo)
                || !TextUtils.isEmpty(info.ltlbusLoadunloadModeIcon))
                && !TextUtils.isEmpty(info.orderStatusText));
        // True when any of shortDistanceLogo, the rich logo text, currentHandleTimeDesc or
        // insuranceLogo is present, or when the driver-side tag case above holds; for example, a
        // consignor row with only insuranceLogo set gives true.
        boolean hasShortDistanceTag = !(TextUtils.isEmpty(info.shortDistanceLogo)
                && (info.shortDistanceRichLogo == null || TextUtils.isEmpty(info.shortDistanceRichLogo.text))
                && TextUtils.isEmpty(info.currentHandleTimeDesc) && TextUtils.isEmpty(info.insuranceLogo) && !showShotDistanceTag);
        // 短驳标签 针对货主的短驳单进行处理
        boolean shortDitanceTagVisible = info.clientTradeType == 11 && ClientUtil.isConsignorClient() ? false : hasShortDistanceTag;
        llShortDistanceTag.setVisibility(shortDitanceTagVisible ? View.VISIBLE : View.GONE);
        ImageView iv_shortDistanceLogo = ViewHolder.getView(convertView, R.id.iv_shortDistanceLogo);
        TextView tvShortDistanceLogo = ViewHolder.getView(convertView, R.id.tv_shortDistanceLogo);
        TextView tvCurrentStatus = ViewHolder.getView(convertView, R.id.tv_current_status);
        TextView tvLoadCargoTimes = ViewHolder.getView(convertView, R.id.tv_load_cargo_times);
        // currentHandleTimeDesc takes priority; orderStatusText is shown only in the driver-side
        // tag case and only when no handle-time text exists.
        if (!TextUtils.isEmpty(info.currentHandleTimeDesc)) {
            tvCurrentStatus.setVisibility(View.VISIBLE);
            tvCurrentStatus.setText(RichTextUtil.rich(info.currentHandleTimeDesc));
        } else if (showShotDistanceTag && !TextUtils.isEmpty(info.orderStatusText)) {
            tvCurrentStatus.setVisibility(View.VISIBLE);
            tvCurrentStatus.setText(RichTextUtil.rich(info.orderStatusText));
        } else {
            tvCurrentStatus.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.loadCargoTimes)) {
            tvLoadCargoTimes.setVisibility(View.VISIBLE);
            tvLoadCargoTimes.setText(RichTextUtil.rich(info.loadCargoTimes));
        } else {
            tvLoadCargoTimes.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.shortDistanceLogo)) {
            iv_shortDistanceLogo.setVisibility(View.VISIBLE);
            // TradeImageUtil.setImage receives a callback that loads the same URL with ImageLoader
            // into the same view; every logo below follows this pattern.
            TradeImageUtil.setImage(iv_shortDistanceLogo, info.shortDistanceLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(info.shortDistanceLogo).into(iv_shortDistanceLogo);
                }
            });
        } else {
            iv_shortDistanceLogo.setVisibility(View.GONE);
        }
        if (info.shortDistanceRichLogo != null && !TextUtils.isEmpty(info.shortDistanceRichLogo.text)) {
            tvShortDistanceLogo.setText(Html.fromHtml(info.shortDistanceRichLogo.text));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DisplayUtils.dip2px(mContext, 2f));
            // background must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB;
            // when it is empty the drawable gets no fill and only the 2dp corner radius applies.
            if (!TextUtils.isEmpty(info.shortDistanceRichLogo.background)) {
                gradientDrawable.setColor(Color.parseColor(info.shortDistanceRichLogo.background));
            }
            tvShortDistanceLogo.setBackground(gradientDrawable);
            tvShortDistanceLogo.setVisibility(View.VISIBLE);
        } else {
            tvShortDistanceLogo.setVisibility(View.GONE);
        }

        ImageView ivInsuranceLogo = ViewHolder.getView(convertView, R.id.iv_insurance_logo);
        if (!TextUtils.isEmpty(info.insuranceLogo)) {
            ivInsuranceLogo.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(ivInsuranceLogo, info.insuranceLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(info.insuranceLogo).into(ivInsuranceLogo);
                }
            });
        } else {
            ivInsuranceLogo.setVisibility(View.GONE);
        }
        /**
         * ltl 运输单 icon
         */
        ImageView ivLtlBusLogo = ViewHolder.getView(convertView, R.id.iv_ltl_bus);
        if (!TextUtils.isEmpty(info.ltlBusLogo)) {
            ivLtlBusLogo.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(ivLtlBusLogo, info.ltlBusLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(info.ltlBusLogo).into(ivLtlBusLogo);
                }
            });
        } else {
            ivLtlBusLogo.setVisibility(View.GONE);
        }
        /**
         * ltl 异形车
         */
        ImageView iv_ltl_exception_shape = ViewHolder.getView(convertView, R.id.iv_ltl_exception_shape);
        if (!TextUtils.isEmpty(info.ltlLineSpecialShapeLogo)) {
            iv_ltl_exception_shape.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv_ltl_exception_shape, info.ltlLineSpecialShapeLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(info.ltlLineSpecialShapeLogo).into(iv_ltl_exception_shape);
                }
            });
        } else {
            iv_ltl_exception_shape.setVisibility(View.GONE);
        }
        /**
         * ltl 异常线路
         */
        setImageViewWithScale(convertView, R.id.iv_line_exception, info.ltlLineExceptionLogo);

        /**
         * ltl 多卸
         */
        ImageView iv_line_multi_unload = ViewHolder.getView(convertView, R.id.iv_line_multi_unload);
        // Only this lookup is null-checked, so a row layout may omit iv_line_multi_unload and the
        // icon is then skipped.
        if (iv_line_multi_unload != null) {
            if (!TextUtils.isEmpty(info.ltlbusLoadunloadModeIcon)) {
                iv_line_multi_unload.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_line_multi_unload, info.ltlbusLoadunloadModeIcon, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(info.ltlbusLoadunloadModeIcon).into(iv_line_multi_unload);
                    }
                });
            } else {
                iv_line_multi_unload.setVisibility(View.GONE);
            }
        }

        /**
         * ltl 保险
         */
        ImageView iv_line_insurance = ViewHolder.getView(convertView, R.id.iv_line_insurance);
        if (!TextUtils.isEmpty(info.ltlBusInsuranceIcon)) {
            iv_line_insurance.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv_line_insurance, info.ltlBusInsuranceIcon, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(info.ltlBusInsuranceIcon).into(iv_line_insurance);
                }
            });
        } else {
            iv_line_insurance.setVisibility(View.GONE);
        }

        /**
         * ltl 货主名称文案
         */
        TextView tvLtlShipperName = ViewHolder.getView(convertView, R.id.tv_ltl_shipper_name);
        if (!TextUtils.isEmpty(info.shipperNameText)) {
            tvLtlShipperName.setVisibility(View.VISIBLE);
            tvLtlShipperName.setText(RichTextUtil.rich(info.shipperNameText));
        } else {
            tvLtlShipperName.setVisibility(View.GONE);
        }

        ImageView iv_order_modified = ViewHolder.getView(convertView, R.id.iv_order_modified);
        if (!TextUtils.isEmpty(info.orderModifiedLogo)) {
            iv_order_modified.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(iv_order_modified, info.orderModifiedLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(info.orderModifiedLogo).into(iv_order_modified);
                }
            });
        } else {
            iv_order_modified.setVisibility(View.GONE);
        }

        // Escort-car and promotion logos are bound only on the driver client; on the consignor
        // client these views are left as the layout defines them.
        if (ClientUtil.isDriverClient()) {
            ImageView iv_order_escort_car = ViewHolder.getView(convertView, R.id.iv_order_escort_car);
            if (!TextUtils.isEmpty(info.escortCarLogo)) {
                iv_order_escort_car.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_order_escort_car, info.escortCarLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(info.escortCarLogo).into(iv_order_escort_car);
                    }
                });
            } else {
                iv_order_escort_car.setVisibility(View.GONE);
            }
            setImageViewWithScale(convertView, R.id.iv_promotionLogo, info.promotionLogo);
        }

    }

    /**
     * Checks run in order: no button data, then the fast-click throttle, then the tap log, then
     * dispatch on getType(). Type 1 opens the action scheme for a result and refreshes this order
     * when it returns, type 2 shows a dialog, type 3 runs the subclass action and type 5 shows
     * toastText. Any other type does nothing after the log.
     */
    protected void bindShortDistanceButton(TextView btn, ButtonInfo info, OrderListItem item, int position) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.buttonData == null) {
                    return;
                }
                if (!CustomFastClickUtil.isCanClick()) {
                    return;
                }
                // The tap is logged only when the button has an element id and a page-name
                // provider is set. The spm parameter and cargo id are added only when the page
                // maps to a region other than "UnDefined".
                if (!TextUtils.isEmpty(info.buttonElementId) && mIGetCurrentPageName != null) {
                    String pageName = mIGetCurrentPageName.getCurrentPageName();
                    if (!TextUtils.isEmpty(pageName) && !"UnDefined".equals(ConfigUtil.getRegionByPageName(pageName))) {
                        YmmLogger.commonLog().page(mIGetCurrentPageName.getCurrentPageName()).elementId(info.buttonElementId).param("order_id", item.orderId).param("cargo_id", item.messageId).param("spm", SpmUtil.spm(mIGetCurrentPageName.getCurrentPageName(), ConfigUtil.getRegionByPageName(mIGetCurrentPageName.getCurrentPageName()), info.buttonElementId)).tap().enqueue();
                    } else {
                        YmmLogger.commonLog().page(mIGetCurrentPageName.getCurrentPageName()).elementId(info.buttonElementId).param("order_id", item.orderId).tap().enqueue();
                    }
                }
                if (info.buttonData.getType() == 1) {
                    openSchemeForResult(mFragment, info.buttonData.getAction(), new CallUserBack() {
                        @Override
                        public void onCallSuccess(Intent intent) {
                            EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                        }
                    }, REQUEST_CODE_REFRESH_WITH_ID);
                } else if (info.buttonData.getType() == 2) {
                    excuteDialogAction(btn, info, item, position);
                } else if (info.buttonData.getType() == 3) {
                    excuteNativeAction(btn, info, item, position);
                } else if (info.buttonData.getType() == 5) {
                    Toast.makeText(mContext, info.buttonData.toastText, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Builds a non-cancelable info dialog from the button's dialog data, with the message limited
     * to 10 lines. The first button is always added and a second only when the list has exactly
     * two, so a list of three or more shows just the first. A missing dialog or empty button list
     * shows nothing.
     */
    protected void excuteDialogAction(TextView view, ButtonInfo info, OrderListItem item, int position) {
        ExpandDlgData dialogData = info.buttonData.getDialogData();
        if (dialogData == null) {
            return;
        }

        final List<ExpandButtonData> buttons = dialogData.getButtons();
        if (buttons == null || buttons.isEmpty()) {
            return;
        }

        InfoDialogBuilder dialogBuilder = MBCommonDialogHelper
                .info()
                .setTitle("提示")
                .setMaxLines(10)
                .setContent(dialogData.getMessage())
                .setOnShowListener(new OnShowListener() {
                    @Override
                    public void onShow(MBDialog dialog) {
                        // Reports a page view with the popup code each time the dialog appears.
                        DialogEventTrackUtils.pv(dialogData.popupCode);
                    }
                })
                .addButton(new PositiveButton() {
                    @Override
                    public String buttonText() {
                        String text = CommonUiOperation.changeNullStringToEmpty(dialogData.getButtons().get(0).getText());
                        return text;
                    }

                    @Override
                    public int textColorRes() {
                        // With one button, the first keeps the builder's default positive color;
                        // with two, it uses dark grey so the second button stands out.
                        return buttons.size() == 1 ? super.textColorRes() : R.color.text_333333;
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        // Each button reports its own type and the popup code before its action
                        // runs.
                        DialogEventTrackUtils.dialogButtonClickEventUpload(dialogData.getButtons().get(0).type, dialogData.popupCode);
                        dealWithDialogButton(dialog, dialogData.getButtons().get(0), item, view, info, position);
                    }
                });

        if (buttons.size() == 2) {
            dialogBuilder.addButton(new PositiveButton() {
                @Override
                public String buttonText() {
                    String text = CommonUiOperation.changeNullStringToEmpty(dialogData.getButtons().get(1).getText());
                    return text;
                }

                @Override
                public void onClick(MBDialog dialog) {
                    DialogEventTrackUtils.dialogButtonClickEventUpload(dialogData.getButtons().get(1).type, dialogData.popupCode);
                    dealWithDialogButton(dialog, dialogData.getButtons().get(1), item, view, info, position);
                }
            });
        }
        dialogBuilder.setCancelable(false).build(mContext).show();
    }

    /**
     * 弹窗按钮处理
     *
     * @param data
     * @param item
     */
    protected void dealWithDialogButton(MBDialog dialog, ExpandButtonData data, OrderListItem item, TextView view, ButtonInfo info, int position) {
        // The dialog is dismissed first, so even a null button entry or an unknown type closes it.
        // Type 1 opens a scheme and refreshes the order on return. Type 3 sends the authorize
        // report for "callUserButton" buttons and otherwise runs the subclass native action.
        if (null != dialog) {
            dialog.dismiss();
        }
        if (data == null) {
            return;
        }
        if (data.getType() == 1) {
            openSchemeForResult(mFragment, data.getAction(), new CallUserBack() {
                @Override
                public void onCallSuccess(Intent intent) {
                    EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                }
            }, REQUEST_CODE_REFRESH_WITH_ID);
        } else if (data.getType() == 3) {
            if ("callUserButton".equals(info.buttonType)) {
                authorizeReport();
            } else {
                excuteNativeAction(view, info, item, position);
            }
        }

    }

    /**
     * Sends an authorize-report request with an empty body; both the response and any failure are
     * ignored.
     */
    private void authorizeReport() {
        OrderService orderService = ServiceManager.getService(OrderService.class);
        orderService.authorizeReport(new EmptyRequest()).enqueue(mContext, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * 拨打电话弹窗
     *
     * @param view
     * @param contactInfo
     * @param info
     * @param callListener
     * @param clickCallSchemeUrl
     */
    protected void CallTipsDialog(final View view, final ContactInfo contactInfo, final OrderListItem info, final ICallListener callListener, final String clickCallSchemeUrl, final long messageId) {

        // view must be non-null, since its id keys the double-click throttle. Without
        // contactDialogSchema the call starts at once. Otherwise the tips screen opens under
        // REQUEST_CODE_CALL_DIALOG and the call starts when any result comes back, because
        // onActivityResult does not check the result code.
        if (info == null || FastClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }

        if (contactInfo == null) {
            return;
        }
        String tipsUrl = info.contactDialogSchema;
        if (TextUtils.isEmpty(tipsUrl)) {
            // needCheck is false because the throttle on this view id has already been applied
            // above.
            callHim(view, contactInfo, info, callListener, clickCallSchemeUrl, messageId, false);
        } else {
            openSchemeForResult(mFragment, tipsUrl, new CallUserBack() {
                @Override
                public void onCallSuccess(Intent intent) {
                    callHim(view, contactInfo, info, callListener, clickCallSchemeUrl, messageId, false);
                }
            }, REQUEST_CODE_CALL_DIALOG);
        }


    }

    /**
     * The shipper's call from a row button to the row's contact: the driver, or the enterprise
     * when there is no driver, through the call tips as the contact's call icon does.
     */
    protected void doConsignorCallPhone(TextView view, ButtonInfo info, OrderListItem item, int position) {
        ContactInfo contact = item.driverInfo != null ? item.driverInfo : item.enterpriseInfo;
        // privacyPhoneScheme is passed as the click scheme, so when it is set the call goes
        // through that scheme; otherwise callHim falls back to mCallListener.
        CallTipsDialog(view, contact, item, mCallListener, item.privacyPhoneScheme, item.messageId);
    }

    /**
     * 拨打电话
     *
     * @param view
     * @param contactInfo
     * @param info
     * @param callListener
     * @param clickCallSchemeUrl
     */
    protected void callHim(final View view, final ContactInfo contactInfo, final OrderListItem info, final ICallListener callListener, final String clickCallSchemeUrl, final long messageId) {
        // Same call with the double-click throttle on, for callers that have not throttled
        // themselves.
        callHim(view, contactInfo, info, callListener, clickCallSchemeUrl, messageId, true);
    }

    /**
     * 拨打电话
     *
     * @param view
     * @param contactInfo
     * @param info
     * @param callListener
     * @param clickCallSchemeUrl
     */
    protected void callHim(final View view, final ContactInfo contactInfo, final OrderListItem info, final ICallListener callListener, final String clickCallSchemeUrl, final long messageId, boolean needCheck) {
        // The first matching branch wins: privacy-phone unbind notice, disabled-phone notice,
        // contact list from privacyPhoneListAction, phoneAllContactsUrl, the click scheme, and
        // finally the call-log request plus callListener.
        if (view == null || contactInfo == null) {
            return;
        }
        if (needCheck && FastClickUtil.isFastDoubleClick(view.getId())) {
            // 双击拦截
            Ymmlog.w(TAG, "can not double click");
            return;
        }
        // The record request goes out before any branch, so it is sent even when a later branch
        // only shows a notice.
        orderPresenter.requestRecordDiaLog(mContext, info);
        // 没有联系人列表链接且有隐私号解绑提示时，提示并解绑隐私号
        if (TextUtils.isEmpty(contactInfo.phoneAllContactsUrl) && !TextUtils.isEmpty(info.privacyPhoneUnboundTips)) {
            // The unbind notice dialog and the unbind request go out together, and the request
            // result is ignored. The request carries the message id, the current user's phone, the
            // cargo phone and the order id.
            CommonUiOperation.showDialog(null, info.privacyPhoneUnboundTips, true, false, "知道了", true, CommonUiOperation.getDialogPositiveTextColor(), mContext);
            OrderService orderService = ServiceManager.getService(OrderService.class);
            UnbindPrivacyPhone unbindPrivacyPhone = new UnbindPrivacyPhone(info.messageId, ApiManager.getImpl(AccountService.class).getUserTelephone(), info.cargoTelephone, info.orderId);
            Call<BaseResponse> call = orderService.unbindPrivacyPhone(unbindPrivacyPhone);
            call.enqueue(mContext,new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                }
            });
            return;
        }

        if (!TextUtils.isEmpty(contactInfo.phoneDisableNotice)) {
            ToastUtil.showToast(mContext, contactInfo.phoneDisableNotice);
            return;
        }
        // The action object is serialized with Gson into the privacyphonelistaction query
        // parameter of a contact-sheet route, which then opens through the host callback.
        if (null != info && null != info.privacyPhoneListAction) { //显示联系人列表
            Gson gson = new Gson();
            String privacyphonelistaction = gson.toJson(info.privacyPhoneListAction);
            String clupOrderStealUrl = Uri.parse("ymm://rn.ymm-transaction/carleadersheet?theme=2").buildUpon().appendQueryParameter("privacyphonelistaction", privacyphonelistaction).build().toString();
            jumpSchemeUrl(clupOrderStealUrl, info);
            return;
        }

        if (!TextUtils.isEmpty(contactInfo.phoneAllContactsUrl)) {
            jumpSchemeUrl(contactInfo.phoneAllContactsUrl, info);
            return;
        }

        // mIGetCurrentPageName must be set before this branch runs, because the tap log below
        // reads it without a null check.
        if (!TextUtils.isEmpty(clickCallSchemeUrl)) {
            if (ClientUtil.isDriverClient()) {
                // 司机端埋点
                callPhoneTraceFromStat(info.orderId);
                // 给跳转链接增加统计参数
                String callSchemeUrl = Uri.parse(clickCallSchemeUrl).buildUpon().appendQueryParameter("traceFrom", "orderlist").build().toString();
                jumpSchemeUrl(callSchemeUrl, info);
            } else {
                jumpSchemeUrl(clickCallSchemeUrl, info);
            }
            final String pageName = mIGetCurrentPageName.getCurrentPageName();
            YmmLogger.commonLog().page(pageName).elementId("call").param("spm", SpmUtil.spm(pageName, ConfigUtil.getRegionByPageName(pageName), "call")).tap().enqueue();
        } else {
            if (ClientUtil.isDriverClient()) {
                // Without a call scheme, call-log data is requested by message id (consignor calls
                // also pass the other side's uid from getCallInfo), and then the listener receives
                // the CallInfo to dial.
                CalllogDataModel.getDriverCalllogDataResp(mContext, String.valueOf(messageId));
            } else {
                CalllogDataModel.getConsignorCalllogDataResp(mContext, String.valueOf(messageId), String.valueOf(contactInfo.getCallInfo().otherSideUid));
            }

            if (callListener != null) {
                callListener.call(contactInfo.getCallInfo());
            }
        }
    }

    /**
     * 司机端埋点
     *
     * @param orderId
     */
    public void callPhoneTraceFromStat(long orderId) {
        // Logs only on the tab_total, tab_intransit and tab_confirm pages, so calls from other
        // pages leave no track_call event. Like callHim, it needs mIGetCurrentPageName to be set.
        Ymmlog.i(TAG, "callPhoneTraceFromStat " + orderId);
        final String pageName = mIGetCurrentPageName.getCurrentPageName();
        if ("tab_total".equals(pageName) || "tab_intransit".equals(pageName) || "tab_confirm".equals(pageName)) {
            YmmLogger.commonLog().page(pageName).elementId("track_call").param("order_id", orderId).param("traceFrom", "orderlist").param("spm", SpmUtil.spm(pageName, ConfigUtil.getRegionByPageName(pageName), "track_call")).tap().enqueue();
        }
    }

    /**
     * Shown when the logo URL is non-empty and either the driver client has clientTradeType 11 or
     * the type is 12 or 13 on either client. For example, a consignor row with type 11 hides the
     * logo even when a URL is present.
     */
    protected void bindHighQualityOrderLogo(View convertView, OrderListItem info) {
        ImageView iv_high_quality_logo = ViewHolder.getView(convertView, R.id.iv_high_quality_logo);
        boolean showLogo = ClientUtil.isDriverClient() && info.clientTradeType == 11;//司机端运输单
        showLogo = showLogo || info.clientTradeType == 12 || info.clientTradeType == 13;
        iv_high_quality_logo.setVisibility(TextUtils.isEmpty(info.highQualityOrderLogo) || !showLogo ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(info.highQualityOrderLogo) && showLogo) {
            TradeImageUtil.setImage(iv_high_quality_logo, info.highQualityOrderLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(info.highQualityOrderLogo).into(iv_high_quality_logo);
                }
            });
        }
    }

    /**
     * Handles type-3 buttons and type-3 dialog buttons that are not "callUserButton"; view is the
     * tapped button.
     */
    protected abstract void excuteNativeAction(TextView view, ButtonInfo info, OrderListItem item, int position);

    /**
     * Wires a button created for the overflow popup; bottomBtnList is the row's full button list.
     */
    protected abstract void processButtonAction(View convertView, OrderListItem info, int position, TextView btn, ButtonInfo buttonInfo, List<ButtonInfo> bottomBtnList);

    /**
     * Returns null when the button has no data, and callers skip it. marginLeft true, used in the
     * popup, gives 3dp left and right and 6dp top; false gives only 6dp on the left. Frozen
     * buttons are disabled. Empty border and background colors default to white, and the 1-pixel
     * stroke is in pixels, not dp.
     */
    protected TextView createBtn(ButtonInfo buttonInfo, boolean marginLeft) {
        OrderListButtonData buttonData = buttonInfo.buttonData;
        if (buttonData == null) {
            return null;
        }
        TextView btn = new TextView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DisplayUtils.dip2px(mContext, marginLeft ? 3 : 6);
        lp.topMargin = DisplayUtils.dip2px(mContext, marginLeft ? 6 : 0);
        lp.rightMargin = DisplayUtils.dip2px(mContext, marginLeft ? 3 : 0);
        btn.setLayoutParams(lp);
        btn.setMinWidth(DisplayUtils.dip2px(mContext, 48));
        btn.setMinHeight(DisplayUtils.dip2px(mContext, 30));
        boolean disable = buttonData.isFrozen;
        btn.setEnabled(!disable);
        btn.setTextSize(14);
        btn.setGravity(Gravity.CENTER);
        btn.setPadding(DisplayUtils.dip2px(mContext, 3), 0, DisplayUtils.dip2px(mContext, 3), 0);

        if (!TextUtils.isEmpty(buttonData.getText())) {
            btn.setText(RichTextUtil.rich(buttonData.getText()));
        }

        //编辑样式
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayUtils.dip2px(mContext, 3));
        drawable.setStroke(1, Color.parseColor(!TextUtils.isEmpty(buttonData.borderColor) ? buttonData.borderColor : "#FFFFFF"));
        drawable.setColor(Color.parseColor(TextUtils.isEmpty(buttonData.getBackgroundColor()) ? "#FFFFFF" : buttonData.getBackgroundColor()));
        btn.setBackground(drawable);
        return btn;
    }

    /**
     * The popup receives the first size minus maxShowBtnNum buttons, the ones not shown inline.
     * For example, with five buttons and maxShowBtnNum 3, indices 0 and 1 go into the popup; if
     * maxShowBtnNum is at least the list size, the popup is empty.
     */
    protected void showMoreButtonPop(ImageView ivMoreBtn, final View convertView, final OrderListItem info, final int position, List<ButtonInfo> bottomBtnList, int maxShowBtnNum) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_clupbtn_popu, null);
        LinearLayout ll_button_list = contentView.findViewById(R.id.ll_button_list);

        for (int i = 0; i < bottomBtnList.size() - maxShowBtnNum; i++) {
            ButtonInfo btnInfo = bottomBtnList.get(i);
            TextView btn = createBtn(btnInfo, true);
            if (btn != null) {
                // A positive resId becomes the view id, so processButtonAction and showBottomPop
                // can match the button by id.
                if (btnInfo.resId > 0) {
                    btn.setId(btnInfo.resId);
                }
                processButtonAction(convertView, info, position, btn, btnInfo, bottomBtnList);
                ll_button_list.addView(btn);
            }
        }
        ll_button_list.setPadding(0, 0, 0, DisplayUtils.dip2px(mContext, 3));
        ll_button_list.requestLayout();
        mPopupWindow = new YmmPopupWindow.Builder(mContext)
                .setView(contentView)
                .setOutsideTouchable(true)
                .setWidthAndHeight(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();

        // The popup drops 2dp below the more icon.
        mPopupWindow.showAsDropDown(ivMoreBtn, 0, DisplayUtils.dip2px(mContext, 2));
    }

    /**
     * The more icon appears only when the list has more than limitNum buttons. The activity badge
     * also needs a tv_activity button among the overflow entries and a "showActivity_<orderId>"
     * preference that is still true. Tapping the more icon or the badge sets that preference to
     * false for good. Example: limitNum 3, maxShowBtnNum 3, four buttons with tv_activity at index
     * 0 shows both the icon and the badge until the first tap.
     */
    protected void bindActivityEntrance(List<ButtonInfo> bottomBtnList, int limitNum, int maxShowBtnNum, View convertView, OrderListItem info, int position) {
        boolean showActivityImg = false;
        //按钮数量超过 limitNum 时展示“更多”按钮
        ImageView ivMoreBtn = ViewHolder.getView(convertView, R.id.iv_more_btn);
        ImageView iv_activity = ViewHolder.getView(convertView, R.id.iv_activity);

        // Rows rebind on scroll, so an open overflow popup is closed before its anchor can be
        // reused for another order.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

        if (bottomBtnList.size() > limitNum) {
            for (int i = 0; i < bottomBtnList.size() - maxShowBtnNum; i++) {
                if (bottomBtnList.get(i).resId == R.id.tv_activity) {
                    showActivityImg = true;
                    break;
                }
            }
            ivMoreBtn.setVisibility(View.VISIBLE);
            ivMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    SharedPreferenceUtil.put(mContext, "showActivity", "showActivity_" + info.orderId, false);
                    iv_activity.setVisibility(View.GONE);

                    showMoreButtonPop(ivMoreBtn, convertView, info, position, bottomBtnList, maxShowBtnNum);

                }
            });
        } else {
            iv_activity.setVisibility(View.GONE);
            ivMoreBtn.setVisibility(View.GONE);
            return;
        }
        if (!showActivityImg) {
            iv_activity.setVisibility(View.GONE);
            return;
        }

        if (SharedPreferenceUtil.get(mContext, "showActivity", "showActivity_" + info.orderId, true)) {
            iv_activity.setVisibility(showActivityImg ? View.VISIBLE : View.GONE);
        } else {
            iv_activity.setVisibility(View.GONE);
        }

        iv_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                SharedPreferenceUtil.put(mContext, "showActivity", "showActivity_" + info.orderId, false);
                iv_activity.setVisibility(View.GONE);

            }
        });

    }

    /**
     * An empty icon clears the compound drawables. The work is posted so the view's measured
     * height is known when the image arrives. A bitmap shorter than the view keeps its own pixel
     * size; otherwise the icon is given iconWidth by iconHeight dp. For example, a 60x40 bitmap on
     * a 90px-tall button is drawn at 60x40.
     */
    public void showButtonIcon(final String buttonIcon, final TextView tvButton, final float iconWidth, final float iconHeight) {
        if (TextUtils.isEmpty(buttonIcon)) {
            tvButton.setCompoundDrawables(null, null, null, null);
            return;
        }
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        tvButton.post(new Runnable() {
            @Override
            public void run() {
                int height = tvButton.getHeight();
                Glide.with(mActivity).load(buttonIcon).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        if (drawable == null) return;
                        int width = ScreenUtils.dp2px(mContext, iconWidth);
                        int dHeight = ScreenUtils.dp2px(mContext, iconHeight);
                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                            if (null != bitmapDrawable.getBitmap()) {
                                //图片高度小于文本高度时直接使用原图尺寸
                                int hBounds = bitmapDrawable.getBitmap().getHeight();
                                int wBounds = bitmapDrawable.getBitmap().getWidth();
                                if (hBounds < height) {
                                    width = wBounds;
                                    dHeight = hBounds;
                                }
                            }

                        }
                        drawable.setBounds(0, 0, width, dHeight);
                        tvButton.setCompoundDrawables(drawable, null, null, null);
                        tvButton.setCompoundDrawablePadding(DisplayUtils.dip2px(mContext, 4));
                    }
                });
            }
        });
    }

    /**
     * Same flow as bindActivityEntrance, but it looks for tv_find_worker_opt, uses the
     * "showPop_<orderId>" key, and also needs clupOrdersSchema and clupOrderNotice to be non-empty
     * before the badge shows.
     */
    protected void bindClupEntrance(List<ButtonInfo> bottomBtnList, int limitNum, int maxShowBtnNum, final View convertView, final OrderListItem info, final int position) {
        boolean showFindWorkImg = false;
        //按钮数量超过 limitNum 时展示“更多”按钮
        ImageView ivMoreBtn = ViewHolder.getView(convertView, R.id.iv_more_btn);
        final ImageView iv_find_work = ViewHolder.getView(convertView, R.id.iv_find_work);

        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

        if (bottomBtnList.size() > limitNum) {
            for (int i = 0; i < bottomBtnList.size() - maxShowBtnNum; i++) {
                boolean hasSeeClup = bottomBtnList.get(i).resId == R.id.tv_find_worker_opt;
                if (hasSeeClup) {
                    showFindWorkImg = true;
                    break;
                }
            }
            ivMoreBtn.setVisibility(View.VISIBLE);
            ivMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    SharedPreferenceUtil.put(mContext, "showPop", "showPop_" + info.orderId, false);
                    iv_find_work.setVisibility(View.GONE);
                    showMoreButtonPop(ivMoreBtn, convertView, info, position, bottomBtnList, maxShowBtnNum);

                }
            });
        } else {
            ivMoreBtn.setVisibility(View.GONE);
            iv_find_work.setVisibility(View.GONE);
            return;
        }
        showFindWorkImg = showFindWorkImg && !TextUtils.isEmpty(info.clupOrdersSchema) && !TextUtils.isEmpty(info.clupOrderNotice);
        if (!showFindWorkImg) {
            iv_find_work.setVisibility(View.GONE);
            return;
        }

        if (SharedPreferenceUtil.get(mContext, "showPop", "showPop_" + info.orderId, true)) {
            iv_find_work.setVisibility(showFindWorkImg ? View.VISIBLE : View.GONE);
        } else {
            iv_find_work.setVisibility(View.GONE);
        }

        iv_find_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!FastClickUtil.isCanClick()) {
                    return;
                }

                SharedPreferenceUtil.put(mContext, "showPop", "showPop_" + info.orderId, false);
                iv_find_work.setVisibility(View.GONE);

            }
        });
    }

    protected void bindButtonBottomPopForMergeProtocol(View convertView, TextView tvButton, OrderListItem info, MergeProtocolBtnInfo extInfo, List<ButtonInfo> bottomBtnList, String popupScene) {
        // A null extra object means no notice text, so showBottomPop shows no bubble.
        showBottomPop(convertView, tvButton, info, bottomBtnList, popupScene, extInfo == null ? null : extInfo.getPopNoticeDesc(), extInfo != null ? extInfo.getBubbleElementId() : null);
    }

    protected void bindButtonBottomPop(View convertView, TextView tvButton, OrderListItem info, OrderListButtonData extInfo, List<ButtonInfo> bottomBtnList, String popupScene) {
        showBottomPop(convertView, tvButton, info, bottomBtnList, popupScene, extInfo == null ? null : extInfo.popNoticeDesc, extInfo != null ? extInfo.bubbleElementId : null);
    }


    /**
     * The bubble is hidden first so a recycled row never keeps a previous order's bubble. It
     * returns early with no buttons, no button view, an id of -1, or empty notice text.
     */
    private void showBottomPop(View convertView, TextView tvButton, OrderListItem info, List<ButtonInfo> bottomBtnList, final String popupScene, final String popNoticeDesc, String bubbleElementId) {
        final LinearLayout llButtonBottomPop = ViewHolder.getView(convertView, R.id.ll_button_bottom_pop);
        llButtonBottomPop.setVisibility(View.GONE);

        if (CollectionUtil.isEmpty(bottomBtnList) || tvButton == null || tvButton.getId() == -1) {
            Ymmlog.i(TAG, "bindButtonBottomPop() >>> Don't support the scene");
            return;
        }
        final int buttonId = tvButton.getId();

        if (TextUtils.isEmpty(popNoticeDesc)) {
            return;
        }

        // Only buttons among the last size entries qualify: 2 for clientTradeType 11, otherwise 4.
        // For example, with six buttons and another type, indices 2 to 5 are checked; shorter
        // lists are searched in full.
        int size = info.clientTradeType == 11 ? 2 : 4;
        boolean isBuScene = false;
        if (bottomBtnList.size() >= size) {
            for (int i = bottomBtnList.size() - size; i < bottomBtnList.size(); i++) {
                isBuScene = bottomBtnList.get(i).resId == buttonId;
                if (isBuScene) {
                    break;
                }
            }
        } else {
            for (ButtonInfo buttonInfo : bottomBtnList) {
                isBuScene = buttonInfo.resId == buttonId;
                if (isBuScene) {
                    break;
                }
            }
        }
        if (!isBuScene) {
            return;
        }

        // The 200 ms delay lets the button finish layout, so getLocationOnScreen and getWidth
        // return real positions. A recycled row can run this after rebinding, which removes its
        // buttons, so a task whose button left the row does nothing.
        tvButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvButton.getParent() == null) {
                    return;
                }
                // One dismissal key per order and scene, "<orderId>_list_<popupScene>", stored in
                // the "showPop" preferences and in OrderPopStateManager when the bubble is tapped.
                final String cacheKey = info.orderId + "_list_" + popupScene;
                boolean show = !TextUtils.isEmpty(popNoticeDesc) ? SharedPreferenceUtil.get(mContext, "showPop", cacheKey, true) : false;
                llButtonBottomPop.setVisibility(View.GONE);
                if (!show) {
                    return;
                }
                ImageView ivArrow = ViewHolder.getView(convertView, R.id.iv_arrow);
                TextView tvPop = ViewHolder.getView(convertView, R.id.tv_pop);
                tvPop.setText(popNoticeDesc);
                tvPop.setBackground(mContext.getDrawable(R.drawable.bg_order_pop));
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                int[] location = new int[2];
                tvButton.getLocationOnScreen(location);
                int buttonX = location[0];
                int buttonWidth = tvButton.getWidth();
                // Right margin for the arrow, measured from the button's center to the screen's
                // right edge minus 16px. For example, screen 1080, button at x 800 and 200 wide
                // gives 1080 - 800 - 100 - 16 = 164.
                int spaceLeftWidth = screenWidth - buttonX - buttonWidth / 2 - 16;
                // Space from the button's left edge to the screen's right edge; 280 in the example
                // above.
                int spaceRightWidth = screenWidth - buttonX;

                // Rendered text width plus the bubble's horizontal padding, used to decide whether
                // the text fits.
                int textWidth = (int) (tvPop.getPaint().measureText(tvPop.getText().toString()) + tvPop.getPaddingLeft() + tvPop.getPaddingRight());
                LinearLayout.LayoutParams arrowLayoutParams = (LinearLayout.LayoutParams) ivArrow.getLayoutParams();
                arrowLayoutParams.rightMargin = spaceLeftWidth;

                //处理文案内容过长无法展示
                int rightSpace;
                int measureWidth;
                // When the text is wider than spaceRightWidth and the button starts in the right
                // half of the screen, the bubble wraps its content and its right margin equals the
                // gap after the button's right edge. In the example, text 400 gives 280 - 200 =
                // 80. Otherwise the margin leaves room for the text and the width is capped at
                // spaceRightWidth; text 150 gives margin 130 and width 150.
                if (spaceRightWidth < textWidth && spaceRightWidth <= screenWidth - spaceRightWidth) {
                    rightSpace = spaceRightWidth - buttonWidth;
                    measureWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else {
                    rightSpace = spaceRightWidth - textWidth;
                    measureWidth = Math.min(spaceRightWidth, textWidth);
                }

                // Negative margins are clamped to zero so the bubble never extends past the right
                // edge through its margin.
                rightSpace = Math.max(rightSpace, 0);
                LinearLayout.LayoutParams tvPopLayoutParams = (LinearLayout.LayoutParams) tvPop.getLayoutParams();
                tvPopLayoutParams.rightMargin = rightSpace;
                tvPopLayoutParams.width = measureWidth;

                llButtonBottomPop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!FastClickUtil.isCanClick()) {
                            return;
                        }
                        OrderPopStateManager.getInstance().put(cacheKey);
                        SharedPreferenceUtil.put(mContext, "showPop", cacheKey, false);
                        llButtonBottomPop.setVisibility(View.GONE);
                        // Rebinding all rows makes every row that shows this bubble pick up the
                        // stored dismissal.
                        notifyDataSetChanged();
                    }
                });

                llButtonBottomPop.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bubbleElementId)) {
                    // Exposure is logged under PAGE_NAME only when an element id is supplied.
                    YmmLogger.commonLog().page(PAGE_NAME).elementId(bubbleElementId).view().enqueue();
                }
            }
        }, 200);
    }

    /**
     * Call this after the children's visibility is set. The freight group hides when it has no
     * visible leaf view, and the divider hides only when neither the freight group nor the bottom
     * button group has one.
     */
    protected void refreshFreightAndOperateView(View convertView) {
        ViewGroup llFreightTextGroup = ViewHolder.getView(convertView, R.id.freight_text_group);
        boolean leftHasV = hasVisibleChild(llFreightTextGroup);
        llFreightTextGroup.setVisibility(leftHasV ? View.VISIBLE : View.GONE);
        ViewGroup llBtnGroup = ViewHolder.getView(convertView, R.id.rl_bottom_view);
        boolean rightHasV = hasVisibleChild(llBtnGroup);
        ViewHolder.getView(convertView, R.id.bottom_divider).setVisibility(!leftHasV && !rightHasV ? View.GONE : View.VISIBLE);
    }

    /**
     * Recursive. A visible nested group counts only if it contains a visible leaf, so an empty
     * visible group counts as nothing. Gone or invisible groups are skipped, the first visible
     * leaf returns true at once, and a null group gives false.
     */
    protected boolean hasVisibleChild(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return false;
        }
        int count = viewGroup.getChildCount();
        boolean hasVisibleView = false;
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                if (view.getVisibility() == View.VISIBLE) {
                    hasVisibleView = hasVisibleChild((ViewGroup) view) || hasVisibleView;
                }
            } else {
                if (view.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        }
        return hasVisibleView;
    }

    // 将首个金额文案标为橙色
    protected CharSequence findMoneyAndSetColor(String original) {
        // Only the first match is colored. The pattern needs a dot after the digits, so "¥120.5"
        // and "¥120." match but "¥120" does not.
        if (TextUtils.isEmpty(original)) {
            return "";
        }
        Pattern p = Pattern.compile("¥[0-9]+\\.[0-9]*");
        Matcher matcher = p.matcher(original);
        if (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            SpannableString spannableString = new SpannableString(original);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5B00"));
            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return original;
    }

    // 将首个金额文案用 html 标为橙色
    protected String findMoneyAndSetHtmlColor(String original) {
        // Same pattern as findMoneyAndSetColor, for text that is later rendered as HTML.
        if (TextUtils.isEmpty(original)) {
            return "";
        }
        Pattern p = Pattern.compile("¥[0-9]+\\.[0-9]*");
        Matcher matcher = p.matcher(original);
        if (matcher.find()) {
            String needReplaceStr = original.substring(matcher.start(), matcher.end());
            // String.replace wraps every occurrence of the matched text, not only the first; for
            // example, "¥1.5 to ¥1.5" gets both amounts wrapped.
            original = original.replace(needReplaceStr, "<font color='#FF5B00'>" + needReplaceStr + "</font>");
        }
        return original;
    }

    /**
     * Rounds to the nearest pixel; 10dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
     */
    protected int dp2px(float dip) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * True only when every permission listed is granted; an empty argument list gives true.
     */
    protected boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Navigation is delegated to the host; without a callback the jump is logged and dropped.
     */
    public void jumpSchemeUrl(String schemeUrl, OrderListItem info) {
        if (mTradeOrderCallback == null) {
            Ymmlog.i(TAG, "jumpSchemeUrl() >>> mTradeOrderCallback == null.");
            return;
        }
        mTradeOrderCallback.jumpSchemeUrl(schemeUrl, info);
    }

    /**
     * An empty URL, a null fragment or a route that resolves to no intent starts nothing and
     * registers no callback. Plugin-wrapped intents are unwrapped before starting. The callback is
     * stored after the start, so if the start throws, the exception is only printed and no
     * callback waits.
     */
    protected void openSchemeForResult(final Fragment fragment, final String url, final CallUserBack callback, final int requestCode) {
        if (TextUtils.isEmpty(url) || fragment == null) {
            return;
        }

        String realUrl = ConfigUtil.addPvSPM(url, PAGE_NAME);

        Intent intent = Router.route(mContext, Uri.parse(realUrl));
        if (intent != null) {
            try {
                ReferUtil.referPVSpm(intent, PAGE_NAME);
                boolean isPluginIntent = PluginIntentHelper.isWrapped(intent);
                Intent target = isPluginIntent ? PluginIntentHelper.unwrapIntent(intent) : intent;
                ApiManager.getImpl(IPluginController.class).startActivityForResult(fragment, target, requestCode);
                mCallbacks.put(requestCode, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Neither resultCode nor data is checked, so a cancelled screen also runs the callback. remove
     * makes each registration fire at most once.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Ymmlog.i(TAG, "onActivityResult() >>> requestCode = " + requestCode + "; resultCode = " + resultCode + "; intent = " + data);
        if (mCallbacks == null || mCallbacks.isEmpty() || !mCallbacks.containsKey(requestCode)) {
            Ymmlog.i(TAG, "onActivityResult() >>> return");
            return;
        }

        CallUserBack back = mCallbacks.remove(requestCode);
        if (back != null) {
            back.onCallSuccess(data);
        }
    }

    public IGetCurrentPageName getmIGetCurrentPageName() {
        return mIGetCurrentPageName;
    }

    public void setIGetCurrentPageName(IGetCurrentPageName iGetCurrentPageName) {
        mIGetCurrentPageName = iGetCurrentPageName;
    }

    /**
     * Falls back to the static PAGE_NAME when no page-name provider is set.
     */
    public String getCurrentPageName() {
        if (mIGetCurrentPageName != null) {
            return mIGetCurrentPageName.getCurrentPageName();
        } else {
            return PAGE_NAME;
        }
    }

    /**
     * A result of 1 counts as success and shows nothing. Any other result shows the server's error
     * message if there is one, and network failures are ignored.
     */
    protected void requestCloseTrade(long orderId) {
        OrderApi.closeTrade(orderId).enqueue(mContext, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response == null) { return; }
                BaseResponse result = response.body();
                if (result == null) {    return; }

                if (result.getResult() == 1) { return; }
                if (!TextUtils.isEmpty(result.getErrorMsg())) {
                    ToastUtil.showToast(mContext, result.getErrorMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });

    }

    public interface TradeOrderCallback {
        /**
         * Implemented by the host to open a scheme for a row; the second parameter is the row's
         * item, not an index.
         */
        void jumpSchemeUrl(String schemeUrl, OrderListItem position);
    }

    public interface CallUserBack {
        /**
         * Called with the result intent, which may be null, for any result code returned under the
         * registered request code.
         */
        void onCallSuccess(Intent intent);
    }

    /**
     * Same show-or-hide and load pattern used for the logos in bindShotDistance.
     */
    protected void setImageView(final ImageView view, final String url) {
        if (!TextUtils.isEmpty(url)) {
            view.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(view, url, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(getContext()).load(url).into(view);
                }
            });

        } else {
            view.setVisibility(View.GONE);
        }
    }
    /**
     * A null view returns, and an empty URL or a scaleHeight of 0 hides the view. The bitmap is
     * scaled uniformly so its height equals scaleHeight, and the view's layout size is set to the
     * result.
     */
    protected void setImageViewWithScale(final ImageView view, final String url, final int scaleHeight) {
        if (view == null) {  return; }

        if (!TextUtils.isEmpty(url) && scaleHeight != 0) {

            view.setVisibility(View.VISIBLE);
            Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // For example, a 90x30 bitmap with scaleHeight 45 gives a scale of 1.5 and a
                    // 135x45 bitmap.
                    float scale = scaleHeight * 1f / resource.getHeight();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    Bitmap destBitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = destBitmap.getWidth();
                    layoutParams.height = destBitmap.getHeight();
                    view.setImageBitmap(destBitmap);
                }
            });

        } else {
            view.setVisibility(View.GONE);
        }
    }

    protected void setImageViewWithScale(View view, int resId, final String url) {
        if (view == null) {
            return;
        }
        final ImageView iv = ViewHolder.getViewById(view, resId);
        if (iv == null) {
            return;
        }

        // The target height is the view's layout height in pixels; a layout height of 0 hides the
        // image.
        int scaleHeight = iv.getLayoutParams().height;
        setImageViewWithScale(iv, url, scaleHeight);

    }


    /**
     * Up to three logos fill the three slots by list index, after all slots are hidden and their
     * listeners cleared for recycled rows. A null entry is skipped but still uses its index, so
     * its slot stays hidden. Entries from index 3 on are ignored, and only logos with a schema get
     * a click listener.
     */
    protected void showUserLabelLogos(View view, ContactInfo contact, OrderListItem item) {
        boolean showLogos = contact != null && contact.userLabelLogos != null && contact.userLabelLogos.size() > 0;
        LinearLayout llLogosList = ViewHolder.getView(view, R.id.ll_logos_list);
        final ImageView iv_logo1 = ViewHolder.getView(view, R.id.iv_logo1);
        final ImageView iv_logo2 = ViewHolder.getView(view, R.id.iv_logo2);
        final ImageView iv_logo3 = ViewHolder.getView(view, R.id.iv_logo3);
        if (showLogos) {
            iv_logo1.setVisibility(View.GONE);
            iv_logo2.setVisibility(View.GONE);
            iv_logo3.setVisibility(View.GONE);
            iv_logo1.setOnClickListener(null);
            iv_logo2.setOnClickListener(null);
            iv_logo3.setOnClickListener(null);
            for (int i = 0; i < contact.userLabelLogos.size(); i++) {
                final UserLabelLogos logos = contact.userLabelLogos.get(i);
                if (logos == null) {
                    continue;
                }
                final ImageView logoView = i == 0 ? iv_logo1 : (i == 1 ? iv_logo2 : (i == 2 ? iv_logo3 : null));
                if (logoView == null) {
                    break;
                }

                logoView.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(logoView, logos.url, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(logos.url).into(logoView);
                    }
                });

                if (!StringUtil.isEmpty(logos.schema)) {
                    logoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jumpSchemeUrl(logos.schema, item);
                        }
                    });
                }
            }
            llLogosList.setVisibility(View.VISIBLE);
        } else {
            llLogosList.setVisibility(View.GONE);
        }
    }

    /**
     * The request goes to the driver or consignor insurance endpoint depending on the client.
     * Success with a jumpLink opens it under REQUEST_CODE_CHECK_FREIGHT and refreshes the order
     * when it returns. Success without a link shows a service-error toast, a failed result shows
     * the server message, and network failure is silent.
     */
    protected void executeBuyOrderTransactionInsure(final OrderListItem info) {
        if (null == mContext) {
            Ymmlog.e(TAG, "executeBuyOrderTransactionInsure : mContext is null !!");
            return;
        }
        InsuranceRequestBean request = new InsuranceRequestBean();
        request.orderId = String.valueOf(info.orderId);
        request.cargoId = String.valueOf(info.getCargoId());
        Call<InsuranceResponseBean> call = ClientUtil.isDriverClient() ? ServiceManager.getService(InsuranceUrl.getInsuranceUrl(), InsuranceService.class).checkDriverInsuranceEntrance(request)
                : ServiceManager.getService(InsuranceUrl.getInsuranceUrl(), InsuranceService.class).checkFreightInsuranceEntrance(request);
        call.enqueue(mContext, new Callback<InsuranceResponseBean>() {
            @Override
            public void onResponse(Call<InsuranceResponseBean> call, Response<InsuranceResponseBean> response) {
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(mContext, "请求异常，请检查网络");
                    return;
                }
                InsuranceResponseBean body = response.body();
                if (body.isSuccess() && body.data != null) {
                    String jumpLink = body.data.jumpLink;
                    if (!TextUtils.isEmpty(jumpLink)) {
                        openSchemeForResult(mFragment, jumpLink, new CallUserBack() {
                            @Override
                            public void onCallSuccess(Intent intent) {
                                EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(info.orderId));
                            }
                        }, REQUEST_CODE_CHECK_FREIGHT);
                    } else {
                        Ymmlog.e(TAG, "executeBuyOrderTransactionInsure jumpLink is null");
                        ToastUtil.showToast(mContext, "服务异常，请稍后重试");
                    }
                } else {
                    String errMsg = body.getErrorMsg();
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtil.showToast(mContext, errMsg);
                    }
                    Ymmlog.w(TAG, "request return err : " );
                }
            }

            @Override
            public void onFailure(Call<InsuranceResponseBean> call, Throwable t) {
            }
        });
    }

    /**
     * Opens a contact's profile scheme, adding referrer and bidding extras depending on where the
     * tap came from.
     */
    public class UserProfileClickListener implements IViewProfileListener {
        private ContactInfo contactInfo;

        public UserProfileClickListener(ContactInfo contactInfo) {
            this.contactInfo = contactInfo;
        }

        @Override
        public void viewUserDetail(String schemaUrl, int source) {

            // A null contact or an empty schema opens nothing; the URL gets PV SPM tagging before
            // routing.
            if (contactInfo == null || TextUtils.isEmpty(schemaUrl)) {
                return;
            }
            String realUrl = ConfigUtil.addPvSPM(schemaUrl, PAGE_NAME);
            Uri uri = Uri.parse(realUrl);
            Intent intent = Router.route(mContext, uri);
            if (intent == null) {
                return;
            }
            // Source 2 adds the driver referrer and marks the page as a bid-cargo view.
            if (source == 2) {
                if (contactInfo != null) {
                    intent.putExtra("extra_refer", PageStore.referDriver(contactInfo.getUserId()));
                }
                intent.putExtra("isBidCargo", true);
            } else {
                boolean isBiddingCargo;
                try {
                    String isBidding = uri.getQueryParameter("isBiddingCargo");
                    // Only an isBiddingCargo query value that parses to 1 hides the contact
                    // button; an absent or other value leaves it shown.
                    isBiddingCargo = NumberOperator.parseInt(isBidding) == 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse exception falls back to treating the cargo as bidding, which hides
                    // the contact button.
                    isBiddingCargo = true;
                }
                if (isBiddingCargo) {
                    intent.putExtra("showContactBtn", false);
                }
            }
            ReferUtil.referPVSpm(intent, PAGE_NAME);
            mContext.startActivity(intent);
        }
    }

}
