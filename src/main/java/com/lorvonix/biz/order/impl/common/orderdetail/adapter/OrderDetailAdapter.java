/*
 * Feeds the order detail RecyclerView. getViewType maps each BaseOrderDetailItem subclass to a
 * number, the onCreate methods inflate one layout per type, and the onBind methods cast the holder
 * and pass it to a fill method. Each fill method reads the item's moduleData and sets visibility,
 * text and click listeners. The setters store ids, the trade type, the IM flag and user ids as
 * adapter-wide fields that bind code and later taps read, so set them before the list is bound.
 * Taps report through the presenter and then jump to a scheme, or open intents, dialogs and popups
 * directly; ContactsMorePopWindow2 is an inner popup that shares this state.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.phantom.communication.MethodNotFoundException;
import com.fentadex.logistics.common.uis.widgets.FlowLayout;
import com.fentadex.ymm.widget.dialog.BottomDialog;
import com.fentadex.ymm.widget.toolkit.DensityTools;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderCommonApi;
import com.lorvonix.biz.order.impl.common.bean.MapCorrelationInfoObj;
import com.lorvonix.biz.order.impl.common.calllog.CalllogDataModel;
import com.lorvonix.biz.order.impl.common.comment.CommentHelper;
import com.lorvonix.biz.order.impl.common.getlocation.NaviLineBean;
import com.lorvonix.biz.order.impl.common.mvpBase.MvpBaseActivity;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.BaseViewHolder;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.CommentInfoViewHolder;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.GoodsInfoViewHolder;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.MoneyInfoViewHolder;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.OrderStatusInfoViewHolder;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.OtherInfoViewHolder;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.PictureInfoViewHolder;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.ReceiptInfoViewHolder;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.TopSpeedCardViewHolder;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.TransportInfoViewHolder;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.UniversalPlainInfoViewHolder;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder.UserInfoViewHolder;
import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.biz.order.impl.common.orderdetail.customview.LookMorePopwindow;
import com.lorvonix.biz.order.impl.common.orderdetail.largeinsurance.LargeInsuranceDataModel;
import com.lorvonix.biz.order.impl.common.orderdetail.largeinsurance.LargeInsuranceDataResp;
import com.lorvonix.biz.order.impl.common.orderdetail.model.AmountItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.BaseOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.ButtonActionItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.CommentInfo;
import com.lorvonix.biz.order.impl.common.orderdetail.model.CommentInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.Commission;
import com.lorvonix.biz.order.impl.common.orderdetail.model.CommissionItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.CouponItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.Deposit;
import com.lorvonix.biz.order.impl.common.orderdetail.model.DepositItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.Freight;
import com.lorvonix.biz.order.impl.common.orderdetail.model.FreightItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.GoodsInfo;
import com.lorvonix.biz.order.impl.common.orderdetail.model.GoodsInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.HandlingItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.ImObj;
import com.lorvonix.biz.order.impl.common.orderdetail.model.Insure;
import com.lorvonix.biz.order.impl.common.orderdetail.model.InsureItemBean;
import com.lorvonix.biz.order.impl.common.orderdetail.model.MoneyInfo;
import com.lorvonix.biz.order.impl.common.orderdetail.model.MoneyInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.NewBuyoutPriceFreight;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OrderStatusInfo;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OrderStatusInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OtherInfo;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OtherInfoItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.OtherInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.PictureInfo;
import com.lorvonix.biz.order.impl.common.orderdetail.model.PictureInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.ReceiptInfo;
import com.lorvonix.biz.order.impl.common.orderdetail.model.ReceiptInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.Tags;
import com.lorvonix.biz.order.impl.common.orderdetail.model.TopSpeedInfo;
import com.lorvonix.biz.order.impl.common.orderdetail.model.TopSpeedOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.TransportInfo;
import com.lorvonix.biz.order.impl.common.orderdetail.model.TransportInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.UniversalPlainInfo;
import com.lorvonix.biz.order.impl.common.orderdetail.model.UniversalPlainInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.UserInfo;
import com.lorvonix.biz.order.impl.common.orderdetail.model.UserInfoItem;
import com.lorvonix.biz.order.impl.common.orderdetail.model.UserInfoOrderDetailItem;
import com.lorvonix.biz.order.impl.common.orderdetail.presenter.OrderDetailPresenterDynamic;
import com.lorvonix.biz.order.impl.common.orderdetail.speciallinetransportinfo.SpecialLineTransportInfoDataResp;
import com.lorvonix.biz.order.impl.common.orderdetail.view.GoodsDetailHandlingInfoView;
import com.lorvonix.biz.order.impl.common.orderdetail.view.RadiusBackgroundSpan;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.OrderPictureShowActivity;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.PluginServiceSource;
import com.lorvonix.biz.order.impl.common.utils.PopupWindowUtil;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.consignor.orderdetail.ui.activity.ConsignorOrderDetailActivityDynamic;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.ICallListener;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.IContactImListener;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.CallInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ImInfo;
import com.lorvonix.biz.order.impl.consignor.special.BrowseImageListActivity;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.lib_im_service.callback.IMUserMsgCountUpdateListener;
import com.lorvonix.lib.lib_im_service.data.OrderChatData;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.xavier.XRouter;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.DepositGuarantee;
import com.lorvonix.pulgin.cargo.common.biz.lib.view.YmmPopupWindow;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The row list itself is mOrderDetailDataList, which is not declared here and so comes from
 * BaseRecycleAdapter. Rows are cast in each fill method to the item subclass that getViewType
 * matched, so a row and its holder type must agree.
 */
public class OrderDetailAdapter extends BaseRecycleAdapter<BaseOrderDetailItem> {

    /**
     * A plugin package id used three ways: to ask whether the plugin is loaded, to start an async
     * load, and as the prefix of the navigation line service name that fillMapView calls.
     */
    public static final String HCB_AMAP_PLUGIN_PACKAGE = "com.solnorix.phantom.plugin.amap";
    /**
     * Used for inflation, images, routing and dialogs. Some paths cast it to MvpBaseActivity,
     * Activity or ConsignorOrderDetailActivityDynamic, so those paths need it to be such an
     * activity or they throw ClassCastException.
     */
    private final Context mContext;
    /**
     * Receives tap reports and carries out the jumps, the deposit refund, the comment changes, IM
     * contact and calls that rows ask for.
     */
    private OrderDetailPresenterDynamic mPresenter;
    /**
     * Built on the first tap of a goods detail entry and then reused for every later tap,
     * whichever of the two goods layouts was tapped.
     */
    private LookMorePopwindow mLookMorePopWindow;
    /**
     * Holds the freight action sheet built in the freight button listener. The buttons from
     * createBottomView dismiss through this field, which is assigned before show() is called.
     */
    private BottomDialog mBottomDialog;
    /**
     * Read only by the receipt upload intent in fillReceiptInfoData.
     */
    private long mWayBillId;
    /**
     * Sent with almost every tap report, log event, deep link and IM chat built here.
     */
    private long mOrderId;
    /**
     * Passed as a string to the call-log requests and the receipt upload intent.
     */
    private long mCargoId;
    /**
     * Controls whether the single-contact IM entry and the IM row of ContactsMorePopWindow2
     * appear.
     */
    private boolean mIsImShow;
    /**
     * When non-empty, both call paths open this scheme and skip the local call log and dialing.
     */
    private String mPrivacyPhoneScheme;
    /**
     * Sent only as the shipper_id parameter of the special-line log events.
     */
    private String mShipperUserId;
    private String mDriverUserId;
    /**
     * Set by the three face buttons of the new comment layout: 2, 1 or 0. showCommentDialog
     * receives it as the grade.
     */
    private int commentGrade;
    /**
     * Overwritten by every tip popup, so it refers only to the most recently shown one.
     */
    private PopupWindow mPopupWindow;
    /**
     * The deposit guarantee popup. showTips returns early while it is showing, so taps that repeat
     * never stack copies.
     */
    private YmmPopupWindow popupWindow;
    /**
     * Set by setCityOrderTag. The fill methods compare it with 1, 2, 3, 5 and 6 to switch colours,
     * rows and log events. It is read again inside listeners when they are tapped, not only at
     * bind time.
     */
    private int mClientTradeType;

    /**
     * Set just before each fillMapView call, which reads it. If it stays null, fillMapView shows
     * the map container but adds no view.
     */
    private IService loactionService;
    /**
     * Reassigned on every transport bind and then used to decide whether to register a plugin load
     * listener.
     */
    private IPluginController pluginController;

    /**
     * Only stores the context and presenter. Ids, flags and the trade type arrive through the
     * setters afterwards.
     */
    public OrderDetailAdapter(Context context, OrderDetailPresenterDynamic presenterDynamic) {
        mContext = context;
        mPresenter = presenterDynamic;
    }

    public void setWayBillId(long wayBillId) {
        mWayBillId = wayBillId;
    }

    public void setOrderId(long orderId) {
        mOrderId = orderId;
    }

    public void setCargoId(long cargoId) {
        mCargoId = cargoId;
    }

    public void setImShow(boolean isShow) {
        mIsImShow = isShow;
    }

    /**
     * Tests the item's class in a fixed order and returns its number. OtherInfo maps to 10 and
     * PictureInfo to 9, so the numbers do not follow the order of the checks. A null item or any
     * other class gives -1.
     */
    @Override
    public int getViewType(int position) {
        AppMethodBeat.i(201823);
        BaseOrderDetailItem item = getItem(position);
        int viewType = -1;
        if (item instanceof OrderStatusInfoOrderDetailItem) {
            viewType = 1;
        } else if (item instanceof GoodsInfoOrderDetailItem) {
            viewType = 2;
        } else if (item instanceof TransportInfoOrderDetailItem) {
            viewType = 3;
        } else if (item instanceof MoneyInfoOrderDetailItem) {
            viewType = 4;
        } else if (item instanceof UserInfoOrderDetailItem) {
            viewType = 5;
        } else if (item instanceof UniversalPlainInfoOrderDetailItem) {
            viewType = 6;
        } else if (item instanceof ReceiptInfoOrderDetailItem) {
            viewType = 7;
        } else if (item instanceof CommentInfoOrderDetailItem) {
            viewType = 8;
        } else if (item instanceof OtherInfoOrderDetailItem) {
            viewType = 10;
        } else if (item instanceof PictureInfoOrderDetailItem) {
            viewType = 9;
        } else if (item instanceof TopSpeedOrderDetailItem) {
            viewType = 11;
        }
        AppMethodBeat.o(201823);
        return viewType;
    }

    /**
     * Reads the size straight from the base adapter's list, so the list must not be null when the
     * RecyclerView asks for a count.
     */
    @Override
    public int getItemCount() {
        AppMethodBeat.i(201824);
        int size = mOrderDetailDataList.size();
        AppMethodBeat.o(201824);
        return size;
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the view itself.
     * StyleUtil then picks one of two drawables for the pay-price tag background once, at
     * creation, so binding never has to set it.
     */
    @Override
    public BaseViewHolder onCreateOrderStatusInfoViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(201825);
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_order_status_info, parent, false
        );
        StyleUtil.setViewBackgroundResource(inflate.findViewById(R.id.tv_pay_price_now)
            , R.drawable.comment_type_tab_selected_shape, R.drawable.comment_type_tab_selected_shape_hcb
        );
        OrderStatusInfoViewHolder holder = new OrderStatusInfoViewHolder(viewType, inflate);
        AppMethodBeat.o(201825);
        return holder;
    }

    /**
     * Like the other creators, it passes viewType on to the holder and leaves every data-dependent
     * view state to the matching fill method.
     */
    @Override
    public BaseViewHolder onCreateGoodsInfoViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(201826);
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_goods_info, parent, false
        );
        GoodsInfoViewHolder holder = new GoodsInfoViewHolder(viewType, inflate);
        AppMethodBeat.o(201826);
        return holder;
    }

    @Override
    public BaseViewHolder onCreateTransportInfoViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(201827);
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_transport_info, parent, false
        );
        TransportInfoViewHolder holder = new TransportInfoViewHolder(viewType, inflate);
        AppMethodBeat.o(201827);
        return holder;
    }

    @Override
    public BaseViewHolder onCreateMoneyInfoViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(201828);
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_money_info, parent, false
        );
        MoneyInfoViewHolder holder = new MoneyInfoViewHolder(viewType, inflate);
        AppMethodBeat.o(201828);
        return holder;
    }

    @Override
    public BaseViewHolder onCreateUserInfoViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(201829);
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_user_info, parent, false
        );
        UserInfoViewHolder holder = new UserInfoViewHolder(viewType, inflate);
        AppMethodBeat.o(201829);
        return holder;
    }

    @Override
    public BaseViewHolder onCreateUniversalPlainInfoViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(201830);
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.viewholder_universalplain_info, parent, false);
        UniversalPlainInfoViewHolder holder = new UniversalPlainInfoViewHolder(viewType, inflate);
        AppMethodBeat.o(201830);
        return holder;
    }

    @Override
    public BaseViewHolder onCreateReceiptInfoViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(201831);
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_receipt_info, parent, false
        );
        ReceiptInfoViewHolder holder = new ReceiptInfoViewHolder(viewType, inflate);
        AppMethodBeat.o(201831);
        return holder;
    }

    @Override
    public BaseViewHolder onCreateCommentInfoViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(201832);
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_comment_info, parent, false
        );
        CommentInfoViewHolder holder = new CommentInfoViewHolder(viewType, inflate);
        AppMethodBeat.o(201832);
        return holder;
    }

    @Override
    public BaseViewHolder onCreatePictureInfoViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(201833);
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_picture_info, parent, false
        );
        PictureInfoViewHolder holder = new PictureInfoViewHolder(viewType, inflate);
        AppMethodBeat.o(201833);
        return holder;
    }

    @Override
    public BaseViewHolder onCreateOtherInfoViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(201834);
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_other_info, parent, false
        );
        OtherInfoViewHolder holder = new OtherInfoViewHolder(viewType, inflate);
        AppMethodBeat.o(201834);
        return holder;
    }

    /**
     * Inflates through the adapter's mContext instead of the parent's context, unlike the other
     * creators.
     */
    @Override
    public BaseViewHolder onCreateSpeedCardInfoViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(201835);
        TopSpeedCardViewHolder holder = new TopSpeedCardViewHolder(viewType
                , LayoutInflater.from(mContext).inflate(R.layout.viewholder_top_speed, parent, false)
        );
        AppMethodBeat.o(201835);
        return holder;
    }

    /**
     * Each bind method casts the holder to the class its creator made. A holder of another class
     * would throw ClassCastException, so the creator and binder for a view type must stay paired.
     */
    @Override
    public void onBindSpeedCardInfoViewHolder(BaseViewHolder holder, int position) {
        AppMethodBeat.i(201836);
        fillTopSpeedCardInfo((TopSpeedCardViewHolder) holder, position);
        AppMethodBeat.o(201836);
    }

    @Override
    public void onBindOrderStatusInfoViewHolder(BaseViewHolder holder, int position) {
        AppMethodBeat.i(201837);
        fillOrderStatusInfoData((OrderStatusInfoViewHolder) holder, position);
        AppMethodBeat.o(201837);
    }

    @Override
    public void onBindGoodsInfoViewHolder(BaseViewHolder holder, int position) {
        AppMethodBeat.i(201838);
        fillGoodsInfoData((GoodsInfoViewHolder) holder, position);
        AppMethodBeat.o(201838);
    }

    @Override
    public void onBindTransportInfoViewHolder(BaseViewHolder holder, int position) {
        AppMethodBeat.i(201839);
        fillTransportInfoData((TransportInfoViewHolder) holder, position);
        AppMethodBeat.o(201839);
    }

    @Override
    public void onBindMoneyInfoViewHolder(BaseViewHolder holder, int position) {
        AppMethodBeat.i(201840);
        fillMoneyInfoData((MoneyInfoViewHolder) holder, position);
        AppMethodBeat.o(201840);
    }

    @Override
    public void onBindUserInfoViewHolder(BaseViewHolder holder, int position) {
        AppMethodBeat.i(201841);
        fillUserInfoData((UserInfoViewHolder) holder, position);
        AppMethodBeat.o(201841);
    }

    @Override
    public void onBindUniversalPlainInfoViewHolder(BaseViewHolder holder, int position) {
        AppMethodBeat.i(201842);
        fillUniversalPlainInfoData((UniversalPlainInfoViewHolder) holder, position);
        AppMethodBeat.o(201842);
    }

    @Override
    public void onBindReceiptInfoViewHolder(BaseViewHolder holder, int position) {
        AppMethodBeat.i(201843);
        fillReceiptInfoData((ReceiptInfoViewHolder) holder, position);
        AppMethodBeat.o(201843);
    }

    @Override
    public void onBindCommentInfoViewHolder(BaseViewHolder holder, int position) {
        AppMethodBeat.i(201844);
        fillCommentInfoData((CommentInfoViewHolder) holder, position);
        AppMethodBeat.o(201844);
    }

    @Override
    public void onBindPictureInfoViewHolder(BaseViewHolder holder, int position) {
        AppMethodBeat.i(201845);
        fillPictureInfoData((PictureInfoViewHolder) holder, position);
        AppMethodBeat.o(201845);
    }

    @Override
    public void onBindOtherInfoViewHolder(BaseViewHolder holder, int position) {
        AppMethodBeat.i(201846);
        fillOtherInfoData((OtherInfoViewHolder) holder, position);
        AppMethodBeat.o(201846);
    }

    /**
     * Binds the top status card. It returns early on a null item or null moduleData; each early
     * exit calls AppMethodBeat.o first so that the i/o pair stays balanced. Otherwise it styles
     * the card by trade type, then fills the status message, the ensure section and the tag text.
     */
    private void fillOrderStatusInfoData(OrderStatusInfoViewHolder holder, int position) {
        AppMethodBeat.i(201847);
        OrderStatusInfoOrderDetailItem item = (OrderStatusInfoOrderDetailItem) getItem(position);
        if (item == null) {
            AppMethodBeat.o(201847);
            return;
        }
        final OrderStatusInfo orderStatusInfo = item.moduleData;
        if (orderStatusInfo == null) {
            AppMethodBeat.o(201847);
            return;
        }
        // Trade type 5 gets a white card with dark text, no divider line and an extra 8dp bottom
        // margin. Every other type keeps the dark card background.
        if (mClientTradeType == 5) {
            holder.ll_status_bg.setBackgroundColor(Color.WHITE);
            holder.mTvSecurityStatus.setTextColor(0xff333333);
            holder.mTvSecurityMessage.setTextColor(0xff999999);
            holder.mLine.setVisibility(View.GONE);
            // The cast to RecyclerView.LayoutParams holds only while ll_status_bg is the item's
            // root view, because only the item root gets RecyclerView params.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.ll_status_bg.getLayoutParams();
            params.bottomMargin = DisplayUtils.dip2px(mContext, 8f);
            holder.ll_status_bg.setLayoutParams(params);
        } else {
            holder.ll_status_bg.setBackgroundColor(0xff363b4d);
        }

        // statusMessage wins when present. addStatusMessage is a fallback only for trade type 3.
        // If neither applies, both the layout and the text are hidden. Both go through
        // Html.fromHtml, so markup in them is rendered.
        if (!TextUtils.isEmpty(orderStatusInfo.statusMessage)) {
            holder.mLayoutOrderStatusMessage.setVisibility(View.VISIBLE);
            holder.mTvOrderStatusMessage.setVisibility(View.VISIBLE);
            holder.mTvOrderStatusMessage.setText(Html.fromHtml(orderStatusInfo.statusMessage));
        } else if (mClientTradeType == 3 && !TextUtils.isEmpty(orderStatusInfo.addStatusMessage)) {
            holder.mLayoutOrderStatusMessage.setVisibility(View.VISIBLE);
            holder.mTvOrderStatusMessage.setVisibility(View.VISIBLE);
            holder.mTvOrderStatusMessage.setText(Html.fromHtml(orderStatusInfo.addStatusMessage));
        } else {
            holder.mLayoutOrderStatusMessage.setVisibility(View.GONE);
            holder.mTvOrderStatusMessage.setVisibility(View.GONE);
        }

        // The arrow and the click both depend on statusUrl. A tap first reports orderDealElementId
        // and then hands the url to the presenter.
        if (!TextUtils.isEmpty(orderStatusInfo.statusUrl)) {
            holder.mIvOrderStatusMessage.setVisibility(View.VISIBLE);

            holder.mTvOrderStatusMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201750);
                    mPresenter.reportTapClickData(orderStatusInfo.orderDealElementId, mOrderId);
                    mPresenter.jumpSchemeUrl(orderStatusInfo.statusUrl);
                    AppMethodBeat.o(201750);
                }
            });
        } else {
            holder.mIvOrderStatusMessage.setVisibility(View.GONE);
        }

        // With ensureInfo present the insurance strip is shown. The divider shows unless the trade
        // type is 5, matching the type-5 styling above. Logo, status and message are each hidden
        // on their own when empty.
        if (orderStatusInfo.ensureInfo != null) {
            holder.mLayoutInsurance.setVisibility(View.VISIBLE);
            if (mClientTradeType == 5) {
                holder.mLine.setVisibility(View.GONE);
            } else {
                holder.mLine.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(orderStatusInfo.ensureInfo.logoImageUrl)) {
                holder.mIvManyunbaoLeft.setVisibility(View.VISIBLE);

                // The logo path goes through ConfigUtil.getFileServerUrl before loading, so
                // ensureInfo carries a file server path, not a full url.
                ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(orderStatusInfo.ensureInfo.logoImageUrl))
                        .centerCrop().into(holder.mIvManyunbaoLeft);
            } else {
                holder.mIvManyunbaoLeft.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderStatusInfo.ensureInfo.securityStatus)) {
                holder.mTvSecurityStatus.setVisibility(View.VISIBLE);

                holder.mTvSecurityStatus.setText(orderStatusInfo.ensureInfo.securityStatus);
            } else {
                holder.mTvSecurityStatus.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(orderStatusInfo.ensureInfo.securityMessage)) {
                holder.mTvSecurityMessage.setVisibility(View.VISIBLE);
                holder.mTvSecurityMessage.setText(orderStatusInfo.ensureInfo.securityMessage);
            } else {
                holder.mTvSecurityMessage.setVisibility(View.GONE);
            }

            // A non-empty securityUrl makes the whole insurance strip tappable, not just the
            // arrow. Type 5 swaps the arrow drawable first.
            if (!TextUtils.isEmpty(orderStatusInfo.ensureInfo.securityUrl)) {
                if (mClientTradeType == 5) {
                    holder.mIvGuaranteeDescJump.setBackgroundResource(R.drawable.btn_arrow_right);
                }
                holder.mIvGuaranteeDescJump.setVisibility(View.VISIBLE);
                holder.mLayoutInsurance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(201764);
                        mPresenter.reportTapClickData(orderStatusInfo.ensureInfo.elementId, mOrderId);
                        mPresenter.jumpSchemeUrl(orderStatusInfo.ensureInfo.securityUrl);
                        AppMethodBeat.o(201764);
                    }
                });
            } else {
                holder.mIvGuaranteeDescJump.setVisibility(View.GONE);
            }
        } else {
            holder.mLayoutInsurance.setVisibility(View.GONE);
            holder.mLine.setVisibility(View.GONE);
        }

        // tv_pay_price_now is the view whose background was set when the holder was created.
        if (!TextUtils.isEmpty(orderStatusInfo.tagText)) {
            holder.tv_pay_price_now.setVisibility(View.VISIBLE);
            holder.tv_pay_price_now.setText(orderStatusInfo.tagText);
        } else {
            holder.tv_pay_price_now.setVisibility(View.GONE);
        }
        AppMethodBeat.o(201847);
    }

    /**
     * Binds the goods card: loading and unloading stops, the map entrance, navigation, goods
     * messages (two layouts chosen by trade type), operator and receiver call rows, and finally
     * the large insurance strip, which is requested on every bind.
     */
    private void fillGoodsInfoData(final GoodsInfoViewHolder viewHolder, int position) {
        AppMethodBeat.i(201848);
        GoodsInfoOrderDetailItem item = (GoodsInfoOrderDetailItem) getItem(position);
        if (item == null) {
            AppMethodBeat.o(201848);
            return;
        }
        final GoodsInfo goodsInfo = item.moduleData;
        // Even with no goods data, the large insurance request still runs, so that strip can
        // appear on its own.
        if (goodsInfo == null) {
            getLargeinsuranceInfo(viewHolder);
            AppMethodBeat.o(201848);
            return;
        }
        viewHolder.mTvGoodsInfoTitle.setText(goodsInfo.moduleTitle);

        //货物装卸
        List<HandlingItem> loadingInfoList = new ArrayList<>();
        // loadingInfos is copied into a new list only when present, so an absent list gives zero
        // loading rows.
        if (goodsInfo.loadingInfos != null) {
            loadingInfoList.addAll(goodsInfo.loadingInfos);
        }

        // The container is cleared before any rows are added. Unloading rows below are appended
        // after the loading rows, so the final order is all loading stops and then all unloading stops.
        viewHolder.mTvGoodsFromTo.removeAllViews();
        if (loadingInfoList.size() > 0) {

            // Each row is told the size of its own list and its index in it. With 2 loading and 1
            // unloading stops the calls are (2,0), (2,1) and then (1,0), so the indexes start
            // again at 0 for the unloading list.
            for (int i = 0; i < loadingInfoList.size(); i++) {
                GoodsDetailHandlingInfoView detailHandlingInfoView = new GoodsDetailHandlingInfoView(mContext, mClientTradeType);
                detailHandlingInfoView.fillHandingInfos(loadingInfoList.size(), i, loadingInfoList.get(i));
                viewHolder.mTvGoodsFromTo.addView(detailHandlingInfoView);
            }
        }

        List<HandlingItem> unloadingInfoList = new ArrayList<>();
        unloadingInfoList.addAll(goodsInfo.unLoadingInfos);

        if (unloadingInfoList.size() > 0) {
            for (int i = 0; i < unloadingInfoList.size(); i++) {
                GoodsDetailHandlingInfoView detailHandlingInfoView = new GoodsDetailHandlingInfoView(mContext, mClientTradeType);
                detailHandlingInfoView.fillHandingInfos(unloadingInfoList.size(), i, unloadingInfoList.get(i));
                viewHolder.mTvGoodsFromTo.addView(detailHandlingInfoView);
            }
        }

        //高德地图
        final MapCorrelationInfoObj gaoDeNavigator = goodsInfo.mapCorrelationInfos;
        // The map entrance needs both a non-null mapCorrelationInfos and a non-empty urlSchema.
        // The divider and the image are shown or hidden together.
        boolean showMap = gaoDeNavigator != null && !TextUtils.isEmpty(gaoDeNavigator.urlSchema);
        viewHolder.mNavigatorDivider.setVisibility(showMap ? View.VISIBLE : View.GONE);
        viewHolder.mGaoDeEntrance.setVisibility(showMap ? View.VISIBLE : View.GONE);
        if (showMap) {
            ImageLoader.with(mContext).load(gaoDeNavigator.imgUrl).into(viewHolder.mGaoDeEntrance);
            viewHolder.mGaoDeEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201777);
                    // Logs the tap under the order detail page name before routing, so the event
                    // is queued even if routing fails.
                    YmmLogger.commonLog()
                            .page(OrderDetailPresenterDynamic.PAGE_NAME)
                            .elementId("gaode_map")
                            .tap()
                            .enqueue();
                    // Routes through XRouter rather than the presenter or Router used elsewhere in
                    // this class.
                    XRouter.resolve(mContext, gaoDeNavigator.urlSchema).start(mContext);
                    AppMethodBeat.o(201777);
                }
            });
        }

        // The open-navigation button appears only with a navigatorScheme. A tap reports
        // openNavigationElementId, then jumps.
        if (!TextUtils.isEmpty(goodsInfo.navigatorScheme)) {
            viewHolder.mTvOpenGps.setVisibility(View.VISIBLE);
            viewHolder.mTvOpenGps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201793);
                    mPresenter.reportTapClickData(goodsInfo.openNavigationElementId, mOrderId);
                    mPresenter.jumpSchemeUrl(goodsInfo.navigatorScheme);
                    AppMethodBeat.o(201793);
                }
            });
        } else {
            viewHolder.mTvOpenGps.setVisibility(View.GONE);
        }

        // Trade type 3 uses the special-line message container and hides the normal goods row. All
        // other types use the normal container and the mTvLookGoodsDetail link.
        if (mClientTradeType == 3) {
            List<String> goodsMessageListSpecialLine = goodsInfo.getGoodsMessages();
            // The literal appended here becomes the last chip. createGoodsMessageSpecialLine
            // compares each string with the same literal and draws that chip as an arrow link
            // instead of an outlined tag.
            goodsMessageListSpecialLine.add("货物详情");
            if (goodsMessageListSpecialLine != null && goodsMessageListSpecialLine.size() > 0) {
                viewHolder.rl_goods_detail.setVisibility(View.GONE);
                viewHolder.rl_goods_detail_special_line.setVisibility(View.VISIBLE);
                // Cleared before the loop so that a recycled holder does not keep chips from an
                // earlier bind.
                viewHolder.mLayoutGoodsMessageContainerSpecialLine.removeAllViews();
                for (String goodsMessages : goodsMessageListSpecialLine) {
                    View goodsMessageViewSpecialLine = createGoodsMessageSpecialLine(goodsMessages);
                    viewHolder.mLayoutGoodsMessageContainerSpecialLine.addView(goodsMessageViewSpecialLine);
                }
            } else {
                viewHolder.rl_goods_detail.setVisibility(View.GONE);
                viewHolder.rl_goods_detail_special_line.setVisibility(View.GONE);
            }

            // getChildAt(size - 1) is the chip made from the appended literal, so only that chip
            // opens the goods details popup.
            viewHolder.mLayoutGoodsMessageContainerSpecialLine
                    .getChildAt(goodsMessageListSpecialLine.size() - 1)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppMethodBeat.i(201803);
                            // The trade type is read again when tapped. Type 3 logs a special-line
                            // event with order, shipper and trade type. Other types report
                            // cargoDetailElementId through the presenter.
                            if (mClientTradeType == 3) {
                                YmmLogger.commonLog()
                                        .page(OrderDetailPresenterDynamic.SPECIAL_LINE_PAGE_NAME)
                                        .elementId("lcl_cargo_detail_btn")
                                        .tap()
                                        .param("order_id", "" + mOrderId)
                                        .param("shipper_id", mShipperUserId)
                                        .param("order_source", mClientTradeType)
                                        .enqueue();
                            } else {
                                mPresenter.reportTapClickData(goodsInfo.cargoDetailElementId, mOrderId);
                            }
                            if (mLookMorePopWindow == null) {
                                mLookMorePopWindow = new LookMorePopwindow(mContext, goodsInfo.goodsDetails);
                            }

                            // The popup is anchored to mTvLookGoodsDetail even when the
                            // special-line chip was tapped.
                            mLookMorePopWindow.show(viewHolder.mTvLookGoodsDetail);
                            AppMethodBeat.o(201803);
                        }
                    });

        } else {
            // Non-special-line path. The container is hidden when there are no messages. Otherwise
            // it is cleared and refilled with one outlined chip per message.
            List<String> goodsMessageList = goodsInfo.getGoodsMessages();
            if (goodsMessageList != null && goodsMessageList.size() > 0) {
                viewHolder.mLayoutGoodsMessageContainer.setVisibility(View.VISIBLE);
                viewHolder.mLayoutGoodsMessageContainer.removeAllViews();
                for (String goodsMessages : goodsMessageList) {
                    View goodsMessageView = createGoodsMessage(goodsMessages);
                    viewHolder.mLayoutGoodsMessageContainer.addView(goodsMessageView);
                }
            } else {
                viewHolder.mLayoutGoodsMessageContainer.setVisibility(View.GONE);
            }

            // Uses the same logging split and the shared lazy popup as the special-line chip.
            viewHolder.mTvLookGoodsDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201804);
                    if (mClientTradeType == 3) {
                        YmmLogger.commonLog()
                                .page(OrderDetailPresenterDynamic.SPECIAL_LINE_PAGE_NAME)
                                .elementId("lcl_cargo_detail_btn")
                                .tap()
                                .param("order_id", "" + mOrderId)
                                .param("shipper_id", mShipperUserId)
                                .param("order_source", mClientTradeType)
                                .enqueue();
                    } else {
                        mPresenter.reportTapClickData(goodsInfo.cargoDetailElementId, mOrderId);
                    }
                    if (mLookMorePopWindow == null) {
                        mLookMorePopWindow = new LookMorePopwindow(mContext, goodsInfo.goodsDetails);
                    }

                    mLookMorePopWindow.show(viewHolder.mTvLookGoodsDetail);
                    AppMethodBeat.o(201804);
                }
            });
        }
        // The operator row shows a fixed label and "company（owner）" with full-width parentheses.
        // If operatorCompany is "A" and operatorOwner is "B", the text is "A（B）".
        if (goodsInfo != null && goodsInfo.operatorsInfo != null) {
            viewHolder.rl_operatorsInfo.setVisibility(View.VISIBLE);
            viewHolder.tv_operatorCompany.setText("承运方");
            viewHolder.tv_operatorOwner.setText(
                    (goodsInfo.operatorsInfo.operatorCompany) + "（" + goodsInfo.operatorsInfo.operatorOwner + "）");
            viewHolder.iv_operatorPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201805);
                    YmmLogger.commonLog()
                            .page(OrderDetailPresenterDynamic.SPECIAL_LINE_PAGE_NAME)
                            .elementId("lcl_orderDetail_call_btn")
                            .tap()
                            .param("order_id", "" + mOrderId)
                            .param("shipper_id", mShipperUserId)
                            .param("order_source", mClientTradeType)
                            .enqueue();
                    // A special-line call-log request with cargo id and driver id is sent before
                    // the dialer opens. The method's return value is not used.
                    CalllogDataModel.getSpecialLineCalllogDataResp(mContext, String.valueOf(mCargoId), mDriverUserId);
                    // ACTION_DIAL only opens the dialer with the number filled in. The user still
                    // places the call, so no call permission is involved.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + goodsInfo.operatorsInfo.operatorPhone);
                    intent.setData(data);
                    mContext.startActivity(intent);
                    AppMethodBeat.o(201805);
                }
            });
        } else {
            viewHolder.rl_operatorsInfo.setVisibility(View.GONE);
        }

        // The receiver row mirrors the operator row but dials receiverPhone and sends no call-log
        // request first.
        if (goodsInfo != null && goodsInfo.cargoReceiver != null) {
            viewHolder.rl_cargo_receiver.setVisibility(View.VISIBLE);
            viewHolder.tv_operatorCompany_receiver.setText(goodsInfo.cargoReceiver.receiverDesc);
            viewHolder.tv_operatorOwner_receiver.setText(goodsInfo.cargoReceiver.receiverName);
            viewHolder.iv_operatorPhone_receiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201806);
                    YmmLogger.commonLog()
                            .page(OrderDetailPresenterDynamic.SPECIAL_LINE_PAGE_NAME)
                            .elementId("lcl_order_detail_consignee_call")
                            .tap()
                            .param("order_id", "" + mOrderId)
                            .param("shipper_id", mShipperUserId)
                            .param("order_source", mClientTradeType)
                            .enqueue();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + goodsInfo.cargoReceiver.receiverPhone);
                    intent.setData(data);
                    mContext.startActivity(intent);
                    AppMethodBeat.o(201806);
                }
            });
        } else {
            viewHolder.rl_cargo_receiver.setVisibility(View.GONE);
        }
        // Runs after the card is filled, so the async reply can only toggle the insurance views
        // and leaves the rest alone.
        getLargeinsuranceInfo(viewHolder);
        AppMethodBeat.o(201848);
    }

    /**
     * Requests large insurance data for mOrderId and writes the reply into the holder captured
     * here. Only onBizSuccess is handled. A null response or null largeInsuranceInfo hides the
     * strip.
     */
    private void getLargeinsuranceInfo(final GoodsInfoViewHolder viewHolder) {
        AppMethodBeat.i(201849);
        LargeInsuranceDataModel.getLargeInsuranceDataResp(mContext
                , String.valueOf(mOrderId), new TradeBizCallback<LargeInsuranceDataResp>() {
                    @Override
                    public void onBizSuccess(final LargeInsuranceDataResp response) {
                        AppMethodBeat.i(201808);
                        if (response != null && response.largeInsuranceInfo != null) {
                            viewHolder.mLargeInsurance.setVisibility(View.VISIBLE);
                            viewHolder.mGoodsPriceTag.setText(response.largeInsuranceInfo.goodsValue);
                            viewHolder.mGoodsPrice.setText(response.largeInsuranceInfo.goodsValueDesc);
                            // mGoToInsurance first gets goodsValueDesc. Both branches below then
                            // show insuranceStatus, either on the tappable view or on the one with
                            // no arrow.
                            viewHolder.mGoToInsurance.setText(response.largeInsuranceInfo.goodsValueDesc);
                            // A detail scheme selects the arrowed, tappable view. A tap reports
                            // insuranceElementId and opens the scheme through this adapter's own
                            // jumpSchemeUrl, not the presenter's.
                            if (!TextUtils.isEmpty(response.largeInsuranceInfo.insuranceDetailScheme)) {
                                viewHolder.mGoToInsurance.setVisibility(View.VISIBLE);
                                viewHolder.mGoToInsuranceNoArrow.setVisibility(View.GONE);
                                viewHolder.mGoToInsurance.setText(response.largeInsuranceInfo.insuranceStatus);
                                viewHolder.mGoToInsurance.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AppMethodBeat.i(201807);
                                        mPresenter.reportTapClickData(
                                                response.largeInsuranceInfo.insuranceElementId, mOrderId);
                                        jumpSchemeUrl(response.largeInsuranceInfo.insuranceDetailScheme);
                                        AppMethodBeat.o(201807);
                                    }
                                });
                            } else {
                                viewHolder.mGoToInsurance.setVisibility(View.GONE);
                                viewHolder.mGoToInsuranceNoArrow.setVisibility(View.VISIBLE);
                                viewHolder.mGoToInsuranceNoArrow.setText(response.largeInsuranceInfo.insuranceStatus);
                            }
                        } else {
                            viewHolder.mLargeInsurance.setVisibility(View.GONE);
                        }
                        AppMethodBeat.o(201808);
                    }
                }
        );
        AppMethodBeat.o(201849);
    }

    /**
     * Binds the transport card. It forces style 2, fills the title, mileage and a current-state
     * line from specialLineTransportInfoDataResp, and either builds the plugin map now or waits
     * for the map plugin to load. The trajectory link is wired last.
     */
    private void fillTransportInfoData(TransportInfoViewHolder viewHolder, int position) {
        AppMethodBeat.i(201850);
        TransportInfoOrderDetailItem item = (TransportInfoOrderDetailItem) getItem(position);
        if (item == null) {
            AppMethodBeat.o(201850);
            return;
        }
        final TransportInfo transportInfo = item.moduleData;
        if (transportInfo == null) {
            AppMethodBeat.o(201850);
            return;
        }

        // Style 1 and the map are hidden first. Only a successful fillMapView makes the map
        // visible again.
        viewHolder.ll_transport_style_1.setVisibility(View.GONE);
        viewHolder.ll_transport_style_2.setVisibility(View.VISIBLE);
        viewHolder.rl_map_view.setVisibility(View.GONE);
        if (transportInfo.specialLineTransportInfoDataResp != null) {
            viewHolder.mTvTransportInfoTitle.setText(transportInfo.specialLineTransportInfoDataResp.moduleTitle);

            // totalMileage is rendered as HTML into the status line, and only when non-empty.
            if (!TextUtils.isEmpty(transportInfo.specialLineTransportInfoDataResp.totalMileage)) {
                viewHolder.mTvTransportStatus.setText(Html.fromHtml(
                        transportInfo.specialLineTransportInfoDataResp.totalMileage));
            }
            // 当时地地址信息呈现
            String truckNumber = "";
            String drivername = "";
            String driverphone = "";
            String statusDesc = "";
            String timeStr = "";
            if (transportInfo.specialLineTransportInfoDataResp.currentTransportState != null) {
                viewHolder.rl_location_desc.setVisibility(View.VISIBLE);
                truckNumber = transportInfo.specialLineTransportInfoDataResp.currentTransportState.truckNumber;
                drivername = transportInfo.specialLineTransportInfoDataResp.currentTransportState.driverName;
                driverphone = transportInfo.specialLineTransportInfoDataResp.currentTransportState.driverPhone;
                statusDesc = transportInfo.specialLineTransportInfoDataResp.currentTransportState.statusDesc;
                timeStr = transportInfo.specialLineTransportInfoDataResp.currentTransportState.timeStr;
            } else {
                viewHolder.rl_location_desc.setVisibility(View.GONE);
            }
            // Picks the richest line that the data allows: name, phone and plate; then name and
            // phone; then name only; else statusDesc alone. timeStr goes into tv_date in every
            // branch.
            if (!TextUtils.isEmpty(drivername) && !TextUtils.isEmpty(driverphone) && !TextUtils.isEmpty(
                    truckNumber)) {
                String text = statusDesc + "，司机：" + drivername + " " + driverphone + " " + truckNumber;
                SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
                // The span offsets count back from the end of the text and assume an 11-character
                // phone and a 7-character plate. In a 40-character text the rounded span covers
                // 33–40 (the plate), and the clickable blue span covers 21–32 (the phone, ending
                // just before the space).
                spannableString.setSpan(new RadiusBackgroundSpan(0xff999999, 0xff666666, 4, mContext), text.length() - 7,
                        text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        );
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AppMethodBeat.i(201751);
                        // The state is checked again at tap time, and the phone is read from the
                        // model, not from the displayed text.
                        if (transportInfo.specialLineTransportInfoDataResp.currentTransportState != null) {
                            UiTools.sendToCall(mContext
                                    , transportInfo.specialLineTransportInfoDataResp.currentTransportState.driverPhone);
                        }
                        AppMethodBeat.o(201751);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        AppMethodBeat.i(201752);
                        // Keeps the link colour and drops the underline, so the blue
                        // ForegroundColorSpan on the same range decides the final look.
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                        AppMethodBeat.o(201752);
                    }
                }, text.length() - 19, text.length() - 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xff3070d2),
                        text.length() - 19, text.length() - 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                       );
                viewHolder.tv_location_desc.setText(spannableString);
                // LinkMovementMethod is what sends taps to the ClickableSpan. Without it the phone
                // range would not be clickable.
                viewHolder.tv_location_desc.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.tv_date.setText(timeStr);
            } else if (!TextUtils.isEmpty(drivername) && !TextUtils.isEmpty(driverphone)) {
                String text = statusDesc + "，司机：" + drivername + " " + driverphone;
                SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
                // With no plate, the phone is the last 11 characters. If driverphone is
                // "12345678901", the span covers exactly those digits at the end of the text.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AppMethodBeat.i(201753);
                        if (transportInfo.specialLineTransportInfoDataResp.currentTransportState != null) {
                            UiTools.sendToCall(mContext
                                    , transportInfo.specialLineTransportInfoDataResp.currentTransportState.driverPhone);
                        }
                        AppMethodBeat.o(201753);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        AppMethodBeat.i(201754);
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                        AppMethodBeat.o(201754);
                    }
                }, text.length() - 11, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ;
                spannableString.setSpan(new ForegroundColorSpan(0xff3070d2),
                        text.length() - 11, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                       );
                viewHolder.tv_location_desc.setText(spannableString);
                viewHolder.tv_location_desc.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.tv_date.setText(timeStr);
            } else if (!TextUtils.isEmpty(drivername)) {
                String text = statusDesc + "，司机：" + drivername;

                viewHolder.tv_location_desc.setText(text);
                viewHolder.tv_date.setText(timeStr);
            } else {
                viewHolder.tv_location_desc.setText(statusDesc);
                viewHolder.tv_date.setText(timeStr);
            }
        }
        // If the map plugin is not loaded, an async load starts and nothing is drawn yet. If it is
        // loaded, the service is looked up and the map is built now. Exceptions from fillMapView,
        // including a null transport response, are caught and printed.
        if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin(HCB_AMAP_PLUGIN_PACKAGE)) {
            ApiManager.getImpl(IPluginController.class)
                    .loadPluginAsync(HCB_AMAP_PLUGIN_PACKAGE, null);
        } else { //添加地图
            IPluginController pluginController = ApiManager.getImpl(IPluginController.class);
            // The service name is the plugin package plus "/NavigationLineService". The listener
            // below builds the same name from a literal.
            loactionService = CommunicationServiceManager
                    .getService(HCB_AMAP_PLUGIN_PACKAGE + "/NavigationLineService");
            try {
                fillMapView(viewHolder, pluginController, transportInfo.specialLineTransportInfoDataResp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listener is registered only while the plugin is not loaded yet, and it removes itself
        // once a load answers. onLoadFinish checks hasLoadedPlugin again before it builds the map.
        pluginController = ApiManager.getImpl(IPluginController.class);
        // A load listener is added only while the plugin is still unloaded, so a bind after
        // loading registers none.
        if (!pluginController.hasLoadedPlugin(HCB_AMAP_PLUGIN_PACKAGE)) {
            pluginController.addOnPluginLoadListener(
                new IPluginController.OnPluginLoadListener() {//添加插件加载的观察者，插件加载完成后添加地图
                    @Override
                    public void onLoadFinish(String s) {
                        AppMethodBeat.i(201755);
                        if (ApiManager.getImpl(IPluginController.class)
                                .hasLoadedPlugin(HCB_AMAP_PLUGIN_PACKAGE)) {
                            IPluginController pluginController = ((IPluginController) ApiManager
                                    .getImpl(IPluginController.class));
                            // The listener removes itself before building the map, so one success
                            // does not keep drawing maps on later plugin events.
                            pluginController.removeOnPluginLoadListener(this);
                            loactionService = CommunicationServiceManager
                                    .getService("com.solnorix.phantom.plugin.amap/NavigationLineService");
                            try {
                                fillMapView(viewHolder, pluginController
                                        , transportInfo.specialLineTransportInfoDataResp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        AppMethodBeat.o(201755);
                    }

                    @Override
                    public void onLoadFail(String s, String s1) {
                        AppMethodBeat.i(201756);
                        ApiManager.getImpl(IPluginController.class).removeOnPluginLoadListener(this);
                        Toast.makeText(mContext, "地图插件加载失败，请退出页面重试", Toast.LENGTH_SHORT).show();
                        viewHolder.rl_map_view.setVisibility(View.GONE);
                        AppMethodBeat.o(201756);
                    }
                }
                                              );
        }

        // Reports "transportTrail" on every tap, but jumps only when the transport response is
        // present.
        viewHolder.mTvLookAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(201757);
                mPresenter.reportTapClickData("transportTrail", mOrderId);
                if (transportInfo.specialLineTransportInfoDataResp != null) {
                    mPresenter.jumpSchemeUrl(transportInfo.specialLineTransportInfoDataResp.trajectoryUrl);
                }
                AppMethodBeat.o(201757);
            }
        });
        AppMethodBeat.o(201850);
    }

    /**
     * Turns the special-line position data into a plugin-drawn map. It builds a NaviLineBean,
     * serialises it with Gson and asks loactionService for a View. MethodNotFoundException from
     * the service call goes up to the caller.
     */
    private void fillMapView(TransportInfoViewHolder viewHolder, IPluginController pluginController
            , SpecialLineTransportInfoDataResp transportInfo) throws MethodNotFoundException {
        AppMethodBeat.i(201851);
        // Without position data the map container is hidden and no service call is made.
        if (transportInfo.speciaLineOrderPositionVO != null) {
            viewHolder.rl_map_view.setVisibility(View.VISIBLE);
            NaviLineBean bean = new NaviLineBean();
            bean.currentPoiLat = transportInfo.speciaLineOrderPositionVO.currentLat;
            bean.currentPoiLng = transportInfo.speciaLineOrderPositionVO.currentLon;
            bean.endLat = transportInfo.speciaLineOrderPositionVO.endLat;
            bean.endLng = transportInfo.speciaLineOrderPositionVO.endLon;
            bean.currentPoiTime = transportInfo.speciaLineOrderPositionVO.currentLocationTime;
            bean.arriveTime = transportInfo.speciaLineOrderPositionVO.promiseArriveTime;

            // The plugin receives the six fields as one JSON string, so their names in
            // NaviLineBean are what the plugin parses.
            String jsonStr = new Gson().toJson(bean);
            if (loactionService != null) {
                // The host context is converted to a plugin context for the package first. The
                // cast means mContext has to be a ConsignorOrderDetailActivityDynamic. The
                // returned object is used as a View.
                View view = (View) loactionService
                        .call("getNavigationLineView"
                                , new Object[]{pluginController.host2PluginContext((ConsignorOrderDetailActivityDynamic) mContext
                                        , HCB_AMAP_PLUGIN_PACKAGE)
                                        , jsonStr}
                             );
                // The container is cleared first, so every successful call leaves a single map view.
                viewHolder.rl_map_view.removeAllViews();
                viewHolder.rl_map_view.addView(view);
            }
        } else {
            viewHolder.rl_map_view.setVisibility(View.GONE);
        }
        AppMethodBeat.o(201851);
    }

    private void startCarAnimation(final TransportInfoViewHolder viewHolder, final long maxTime, long currentTime) {
        AppMethodBeat.i(201852);
        int progress = (int) ((maxTime - currentTime) * 100f / maxTime);
        viewHolder.mTransportProgressBar.setProgress(progress);
        AppMethodBeat.o(201852);
    }

    /**
     * Binds the money card in four stacked sections: deposit, freight, commission and insurance.
     * Each shows only when its object is non-null, and the divider lines between them follow which
     * sections exist further down.
     */
    private void fillMoneyInfoData(MoneyInfoViewHolder viewHolder, int position) {
        AppMethodBeat.i(201853);
        MoneyInfoOrderDetailItem item = (MoneyInfoOrderDetailItem) getItem(position);
        if (item == null) {
            AppMethodBeat.o(201853);
            return;
        }
        MoneyInfo moneyInfo = item.moduleData;
        if (moneyInfo == null) {
            AppMethodBeat.o(201853);
            return;
        }

        final Deposit deposit = moneyInfo.deposit;
        final Freight freight = moneyInfo.freight;
        final Commission commissionInfo = moneyInfo.commission;
        final Insure insure = moneyInfo.insure;

        // In the deposit section, each list container is cleared before refilling. Null list
        // entries are skipped, and the refund button is visible only with buttonTxt.
        if (deposit != null) {
            final DepositGuarantee depositGuarantee = deposit.depositGuarantee;
            viewHolder.mLayoutDepositAll.setVisibility(View.VISIBLE);
            viewHolder.mTvDepositTitle.setText(deposit.title);

            if (!TextUtils.isEmpty(deposit.buttonTxt)) {
                viewHolder.mTvDepositRightBtn.setVisibility(View.VISIBLE);
                viewHolder.mTvDepositRightBtn.setText(deposit.buttonTxt);
            } else {
                viewHolder.mTvDepositRightBtn.setVisibility(View.GONE);
            }

            viewHolder.mTvDepositRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201758);
                    // A tap reports elementId, then asks the presenter to refund using the first
                    // deposit item's amountItem.amount and isShowCancelOrder, so it relies on
                    // itemBeans having a first entry with an amountItem.
                    mPresenter.reportTapClickData(deposit.elementId, mOrderId);
                    // 退定金
                    mPresenter.refundDeposit(mOrderId, deposit.itemBeans.get(0).amountItem.amount
                            , deposit.isShowCancelOrder
                                            );
                    AppMethodBeat.o(201758);
                }
            });

            if (deposit.itemBeans != null && deposit.itemBeans.size() > 0) {
                viewHolder.mLayoutDeposit.setVisibility(View.VISIBLE);
                viewHolder.mLayoutDeposit.removeAllViews();
                for (DepositItem depositItem : deposit.itemBeans) {
                    if (depositItem == null) {
                        continue;
                    }
                    // Inflated with a null parent, so layout_* attributes on the item layout's
                    // root are dropped and the container's default params apply.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.viewholder_money_info_item, null);
                    TextView mTvTitle = view.findViewById(R.id.tv_amount_title);
                    TextView mTvStatus = view.findViewById(R.id.tv_amount_status);
                    TextView mTvSign = view.findViewById(R.id.tv_amount_sign);
                    TextView mTvAmount = view.findViewById(R.id.tv_amount);

                    mTvTitle.setText(depositItem.title);
                    mTvStatus.setText(depositItem.payStatus);
                    AmountItem amountItem = depositItem.amountItem;
                    if (amountItem != null) {
                        mTvSign.setText(amountItem.sign);
                        // Color.parseColor throws IllegalArgumentException on a string it cannot
                        // parse, so amountItem.color must be a colour such as "#333333". Sign and
                        // amount share that colour.
                        mTvSign.setTextColor(Color.parseColor(amountItem.color));
                        mTvAmount.setText(amountItem.amount);
                        mTvAmount.setTextColor(Color.parseColor(amountItem.color));
                    }

                    viewHolder.mLayoutDeposit.addView(view);
                }

                // The line under the deposit rows shows only when deposit coupons follow them.
                if (deposit.couponItemBeans != null && deposit.couponItemBeans.size() > 0) {
                    viewHolder.mViewDepositLine.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mViewDepositLine.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mLayoutDeposit.setVisibility(View.GONE);
            }

            if (deposit.couponItemBeans != null && deposit.couponItemBeans.size() > 0) {
                viewHolder.mLayoutDepositCoupon.setVisibility(View.VISIBLE);
                viewHolder.mLayoutDepositCoupon.removeAllViews();
                for (CouponItem couponItem : deposit.couponItemBeans) {
                    if (couponItem == null) {
                        continue;
                    }
                    View view = LayoutInflater.from(mContext).inflate(R.layout.viewholder_money_info_item, null);
                    TextView mTvTitle = view.findViewById(R.id.tv_amount_title);
                    TextView mTvSign = view.findViewById(R.id.tv_amount_sign);
                    TextView mTvAmount = view.findViewById(R.id.tv_amount);

                    mTvTitle.setText(couponItem.title);
                    AmountItem amountItem = couponItem.amountItem;
                    if (amountItem != null) {
                        mTvSign.setText(amountItem.sign);
                        mTvSign.setTextColor(Color.parseColor(amountItem.color));
                        mTvAmount.setText(amountItem.amount);
                        mTvAmount.setTextColor(Color.parseColor(amountItem.color));
                    }

                    viewHolder.mLayoutDepositCoupon.addView(view);
                }
            } else {
                viewHolder.mLayoutDepositCoupon.setVisibility(View.GONE);
            }

            // The guarantee strip loads its logo through setImageView, which hides it on an empty
            // url. The tips are rendered as HTML. A tap opens the tips popup, then reports
            // clickElementId.
            if (depositGuarantee != null) {
                viewHolder.rl_deposit.setVisibility(View.VISIBLE);
                setImageView(viewHolder.iv_deposit_logo, depositGuarantee.logoUrl);
                viewHolder.tv_deposit_txt.setText(Html.fromHtml(depositGuarantee.guaranteeTips));
                viewHolder.rl_deposit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(201759);
                        showTips(depositGuarantee);
                        mPresenter.reportTapClickData(depositGuarantee.clickElementId, mOrderId);
                        AppMethodBeat.o(201759);
                    }
                });
            } else {
                viewHolder.rl_deposit.setVisibility(View.GONE);
            }

            // The provision text is HTML. A tap opens provisionSchema through this adapter's
            // jumpSchemeUrl, which needs a non-null scheme.
            if (!TextUtils.isEmpty(deposit.provisionText)) {
                viewHolder.tv_pay_price_now_protocol.setVisibility(View.VISIBLE);
                viewHolder.tv_pay_price_now_protocol.setText(Html.fromHtml(deposit.provisionText));
                viewHolder.tv_pay_price_now_protocol.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(201760);
                        jumpSchemeUrl(deposit.provisionSchema);
                        AppMethodBeat.o(201760);
                    }
                });
            } else {
                viewHolder.tv_pay_price_now_protocol.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mLayoutDepositAll.setVisibility(View.GONE);
        }

        // This divider sits under the deposit section and shows whenever any later section exists.
        // The freight and commission dividers below follow the same rule for the sections after
        // them.
        if (freight != null || commissionInfo != null || insure != null) {
            viewHolder.mViewDepositCouponLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mViewDepositCouponLine.setVisibility(View.GONE);
        }

        if (freight != null) {
            NewBuyoutPriceFreight arriveFreight = freight.arriveFreight;
            NewBuyoutPriceFreight netFreight = freight.netFreight;

            // Only trade type 6 uses the arrive and net freight block. Each half shows on its own,
            // and the block hides when both are null.
            if (mClientTradeType == 6 && (arriveFreight != null || netFreight != null)) {
                viewHolder.rl_new_freight.setVisibility(View.VISIBLE);
                if (arriveFreight != null) {
                    viewHolder.tv_arrive_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_arrive_freight.setVisibility(View.VISIBLE);
                    viewHolder.tv_arrive_freight_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_arrive_title.setText(arriveFreight.title);
                    viewHolder.tv_arrive_freight.setText(arriveFreight.price);
                    viewHolder.tv_arrive_freight_status.setText(arriveFreight.desc);
                } else {
                    viewHolder.tv_arrive_title.setVisibility(View.GONE);
                    viewHolder.tv_arrive_freight.setVisibility(View.GONE);
                    viewHolder.tv_arrive_freight_status.setVisibility(View.GONE);
                }

                if (netFreight != null) {
                    viewHolder.tv_net_title.setVisibility(View.VISIBLE);
                    viewHolder.tv_net_freight.setVisibility(View.VISIBLE);
                    viewHolder.tv_net_freight_status.setVisibility(View.VISIBLE);
                    viewHolder.tv_net_title.setText(netFreight.title);
                    viewHolder.tv_net_freight.setText(netFreight.price);
                    viewHolder.tv_net_freight_status.setText(netFreight.desc);
                } else {
                    viewHolder.tv_net_title.setVisibility(View.GONE);
                    viewHolder.tv_net_freight.setVisibility(View.GONE);
                    viewHolder.tv_net_freight_status.setVisibility(View.GONE);
                }

            } else if (mClientTradeType == 6 && arriveFreight == null && netFreight == null) {
                viewHolder.rl_new_freight.setVisibility(View.GONE);
            }

            // The abnormal cargo notice row shows whenever the text is non-empty, for every trade
            // type.
            String abnormalCargoNotice = freight.abnormalCargoNotice;
            if (!TextUtils.isEmpty(abnormalCargoNotice)) {
                viewHolder.rl_freight_tips.setVisibility(View.VISIBLE);
                viewHolder.tv_freight_tips_text.setText(abnormalCargoNotice);
            } else {
                viewHolder.rl_freight_tips.setVisibility(View.GONE);
            }

            viewHolder.mLayoutFreightAll.setVisibility(View.VISIBLE);
            viewHolder.mTvFreightTitle.setText(freight.title);

            if (!TextUtils.isEmpty(freight.buttonTxt)) {
                viewHolder.mTvFreightRightBtn.setVisibility(View.VISIBLE);
                viewHolder.mTvFreightRightBtn.setText(freight.buttonTxt);
            } else {
                viewHolder.mTvFreightRightBtn.setVisibility(View.GONE);
            }

            // The listener is set even when the button is hidden. A tap reports
            // freightRefundElementId, then builds a bottom sheet from buttonActions and keeps it
            // in mBottomDialog so that its buttons can dismiss it.
            viewHolder.mTvFreightRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201761);
                    mPresenter.reportTapClickData(freight.freightRefundElementId, mOrderId);
                    // The cast on the builder is needed because setView_2 returns a type without
                    // create_3.
                    mBottomDialog = ((BottomDialog.Builder) new BottomDialog.Builder(mContext)
                            .setView_2(createBottomView(freight.buttonActions))).create_3();
                    mBottomDialog.show();
                    AppMethodBeat.o(201761);
                }
            });

            if (freight.totalAmount != null) {
                viewHolder.mLayoutFreightTotalAmount.setVisibility(View.VISIBLE);
                viewHolder.mTvFreightTotalAmountTitle.setText(freight.totalAmountTitle);
                viewHolder.mTvFreightTotalSign.setText(freight.totalAmount.sign);
                viewHolder.mTvFreightTotalAmount.setText(freight.totalAmount.amount);
            } else {
                viewHolder.mLayoutFreightTotalAmount.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(freight.predictedValueDesc)) {
                viewHolder.tv_estimated_price.setVisibility(View.VISIBLE);
                viewHolder.tv_estimated_price.setText(freight.predictedValueDesc);
            } else {
                viewHolder.tv_estimated_price.setVisibility(View.GONE);
            }

            // Trade type 1 always shows the paid row, even with no paidAmount; then only the title
            // is set and sign and amount keep their old text.
            if (mClientTradeType == 1 || freight.paidAmount != null) {
                viewHolder.mLayoutFreightPaidAmount.setVisibility(View.VISIBLE);
                viewHolder.mTvFreightPaidAmountTitle.setText(freight.paidAmountTitle);

                if (freight.paidAmount != null) {
                    viewHolder.mTvFreightPaidSign.setText(freight.paidAmount.sign);
                    viewHolder.mTvFreightPaidAmount.setText(freight.paidAmount.amount);
                }
            } else {
                viewHolder.mLayoutFreightPaidAmount.setVisibility(View.GONE);
            }

            // The total-freight block and its line appear if either the total or the paid amount
            // exists.
            if (freight.totalAmount != null || freight.paidAmount != null) {
                viewHolder.rl_total_freight.setVisibility(View.VISIBLE);
                viewHolder.line_with_total_freight.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rl_total_freight.setVisibility(View.GONE);
                viewHolder.line_with_total_freight.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(freight.detailButtonTxt)) {
                viewHolder.mTvFreightDetailRightBtn.setVisibility(View.VISIBLE);
                viewHolder.mTvFreightDetailRightBtn.setText(freight.detailButtonTxt);
            } else {
                viewHolder.mTvFreightDetailRightBtn.setVisibility(View.GONE);
            }
            // This runs after the paid-row and detail-button steps on purpose: for trade type 3 it
            // hides both again and shows specialFreightStatus instead.
            if (mClientTradeType == 3) {
                viewHolder.mLayoutFreightPaidAmount.setVisibility(View.GONE);
                viewHolder.mTvFreightDetailRightBtn.setVisibility(View.GONE);
                viewHolder.tv_pay_status.setVisibility(View.VISIBLE);
                viewHolder.tv_pay_status.setText(freight.specialFreightStatus);
            }

            // Reports freightDetailElementId, then jumps to detailButtonUrl through the presenter.
            viewHolder.mTvFreightDetailRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201762);
                    mPresenter.reportTapClickData(freight.freightDetailElementId, mOrderId);
                    mPresenter.jumpSchemeUrl(freight.detailButtonUrl);
                    AppMethodBeat.o(201762);
                }
            });

            // The collect suggestion is HTML and hides when empty.
            if (!TextUtils.isEmpty(freight.freightCollectSuggest)) {
                viewHolder.mTvFreightCollectSuggest.setVisibility(View.VISIBLE);
                viewHolder.mTvFreightCollectSuggest.setText(Html.fromHtml(freight.freightCollectSuggest));
            } else {
                viewHolder.mTvFreightCollectSuggest.setVisibility(View.GONE);
            }

            // Each freight row can carry a cost tag, a tip popup, a pay-status popup and an
            // expandable extra-cost reason. Rows are rebuilt from scratch on every bind.
            if (freight.itemBeans != null && freight.itemBeans.size() > 0) {
                viewHolder.mLayoutFreight.setVisibility(View.VISIBLE);
                viewHolder.mLayoutFreight.removeAllViews();

                for (final FreightItem itemBean : freight.itemBeans) {
                    if (itemBean == null) {
                        continue;
                    }
                    View view = LayoutInflater.from(mContext).inflate(R.layout.viewholder_money_info_item, null);
                    TextView mTvTitle = view.findViewById(R.id.tv_amount_title);
                    final ImageView ivTip = view.findViewById(R.id.iv_tip);
                    TextView mTvStatus = view.findViewById(R.id.tv_amount_status);
                    TextView mTvSign = view.findViewById(R.id.tv_amount_sign);
                    TextView mTvAmount = view.findViewById(R.id.tv_amount);
                    final TextView reason = view.findViewById(R.id.tv_reason);
                    final TextView tv_tag = view.findViewById(R.id.tv_price_tag);
                    final ImageView ivpayStatusTip = view.findViewById(R.id.iv_pay_tag);
                    final TextView tv_reason = view.findViewById(R.id.tv_reason_detail);
                    final ImageView iv_reason = view.findViewById(R.id.iv_reason);

                    if (!TextUtils.isEmpty(itemBean.additionalCostsDesc)) {
                        tv_tag.setVisibility(View.VISIBLE);
                        tv_tag.setText(itemBean.additionalCostsDesc);
                    } else {
                        tv_tag.setVisibility(View.GONE);
                    }

                    mTvTitle.setText(itemBean.title);
                    // With popContent the tip icon opens a popup. Trade type 3 removes the icon
                    // (GONE). Other types keep its space (INVISIBLE), so titles stay aligned
                    // across rows.
                    if (!TextUtils.isEmpty(itemBean.popContent)) {
                        ivTip.setVisibility(View.VISIBLE);
                        ivTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppMethodBeat.i(201763);
                                showPopupWindow(ivTip, itemBean.popContent);
                                AppMethodBeat.o(201763);
                            }
                        });
                    } else if (mClientTradeType == 3) {
                        ivTip.setVisibility(View.GONE);
                    } else {
                        ivTip.setVisibility(View.INVISIBLE);
                    }
                    mTvStatus.setText(itemBean.payStatus);
                    // The pay-status popup also logs payStatusPopElementId under the order detail
                    // page name.
                    if (!TextUtils.isEmpty(itemBean.payStatusPop)) {
                        ivpayStatusTip.setVisibility(View.VISIBLE);
                        ivpayStatusTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppMethodBeat.i(201765);
                                showPayStatusPopupWindow(ivpayStatusTip, itemBean.payStatusPop);
                                YmmLogger.commonLog()
                                        .page(OrderDetailPresenterDynamic.PAGE_NAME)
                                        .elementId(itemBean.payStatusPopElementId)
                                        .tap()
                                        .enqueue();
                                AppMethodBeat.o(201765);
                            }
                        });
                    } else {
                        ivpayStatusTip.setVisibility(View.GONE);
                    }

                    AmountItem amountItem = itemBean.amountItem;
                    if (amountItem != null) {
                        mTvSign.setText(amountItem.sign);
                        mTvSign.setTextColor(Color.parseColor(amountItem.color));
                        mTvAmount.setText(amountItem.amount);
                        mTvAmount.setTextColor(Color.parseColor(amountItem.color));

                        // The expanded or collapsed state comes from the model flag
                        // isUnShowReason, so it survives the rebind that notifyDataSetChanged
                        // triggers.
                        if (itemBean.isUnShowReason) {
                            iv_reason.setBackgroundResource(R.mipmap.arrow_down);
                            tv_reason.setVisibility(View.GONE);
                        } else {
                            iv_reason.setBackgroundResource(R.mipmap.arrow_up);
                            tv_reason.setVisibility(View.VISIBLE);
                            tv_reason.setText(itemBean.extraCostReason);
                        }

                        // The reason toggle and arrow show only when extraCostReason is non-empty.
                        if (itemBean.extraCostReason != null && !TextUtils.isEmpty(itemBean.extraCostReason)) {
                            reason.setVisibility(View.VISIBLE);
                            iv_reason.setVisibility(View.VISIBLE);
                            reason.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppMethodBeat.i(201766);
                                    // Expanding one row sets the flag on every other freight item
                                    // of this card, then rebinds the whole list. After the rebind
                                    // only the tapped row's reason is open.
                                    if (itemBean.isUnShowReason) {
                                        itemBean.isUnShowReason = false;
                                        iv_reason.setBackgroundResource(R.mipmap.arrow_up);
                                        tv_reason.setVisibility(View.VISIBLE);
                                        tv_reason.setText(itemBean.extraCostReason);
                                        for (FreightItem freightItem : freight.itemBeans) {
                                            if (!itemBean.equals(freightItem)) {
                                                freightItem.isUnShowReason = true;
                                            }
                                        }
                                        notifyDataSetChanged();
                                    } else {
                                        // Collapsing only changes this row's views in place and
                                        // the model flag. Other rows are left as they are.
                                        itemBean.isUnShowReason = true;
                                        iv_reason.setBackgroundResource(R.mipmap.arrow_down);
                                        tv_reason.setVisibility(View.GONE);
                                    }
                                    AppMethodBeat.o(201766);
                                }
                            });
                        } else {
                            reason.setVisibility(View.GONE);
                            iv_reason.setVisibility(View.GONE);
                        }
                    }

                    viewHolder.mLayoutFreight.addView(view);
                }

                // The line under the freight rows appears only when freight coupons follow.
                if (freight.couponItemBeans != null && freight.couponItemBeans.size() > 0) {
                    viewHolder.mViewFreightLine.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mViewFreightLine.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mLayoutFreight.setVisibility(View.GONE);
            }

            if (freight.couponItemBeans != null && freight.couponItemBeans.size() > 0) {
                viewHolder.mLayoutFreightCoupon.setVisibility(View.VISIBLE);
                viewHolder.mLayoutFreightCoupon.removeAllViews();
                for (CouponItem couponItem : freight.couponItemBeans) {
                    if (couponItem == null) {
                        continue;
                    }
                    View view = LayoutInflater.from(mContext).inflate(R.layout.viewholder_money_info_item, null);
                    TextView mTvTitle = view.findViewById(R.id.tv_amount_title);
                    TextView mTvSign = view.findViewById(R.id.tv_amount_sign);
                    TextView mTvAmount = view.findViewById(R.id.tv_amount);

                    mTvTitle.setText(couponItem.title);
                    AmountItem amountItem = couponItem.amountItem;
                    if (amountItem != null) {
                        mTvSign.setText(amountItem.sign);
                        mTvSign.setTextColor(Color.parseColor(amountItem.color));
                        mTvAmount.setText(amountItem.amount);
                        mTvAmount.setTextColor(Color.parseColor(amountItem.color));
                    }

                    viewHolder.mLayoutFreightCoupon.addView(view);
                }
            } else {
                viewHolder.mLayoutFreightCoupon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mLayoutFreightAll.setVisibility(View.GONE);
        }

        // Divider under freight: shown when commission or insurance follows.
        if (commissionInfo != null || insure != null) {
            viewHolder.mViewFreightCouponLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mViewFreightCouponLine.setVisibility(View.GONE);
        }

        if (commissionInfo != null) {
            viewHolder.mLayoutCommissionAll.setVisibility(View.VISIBLE);
            viewHolder.mTvCommissionTitle.setText(commissionInfo.title);
            // The commission tip listener is set unconditionally and shows popContent whatever its
            // value.
            viewHolder.mIvCommissionTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201767);
                    showPopupWindow(viewHolder.mIvCommissionTip, commissionInfo.popContent);
                    AppMethodBeat.o(201767);
                }
            });
            viewHolder.mTvCommissionStatus.setText(commissionInfo.commissionStatus);

            if (commissionInfo.itemBeans != null && commissionInfo.itemBeans.size() > 0) {
                viewHolder.mLayoutCommission.setVisibility(View.VISIBLE);
                viewHolder.mLayoutCommission.removeAllViews();
                // A commission row is attached to the container only when it has an amountItem.
                // Rows without one are inflated but not added.
                for (CommissionItem commissionItem : commissionInfo.itemBeans) {
                    if (commissionItem == null) {
                        continue;
                    }
                    View view = LayoutInflater.from(mContext).inflate(R.layout.viewholder_money_info_item, null);
                    TextView mTvTitle = view.findViewById(R.id.tv_amount_title);
                    TextView mTvSign = view.findViewById(R.id.tv_amount_sign);
                    TextView mTvAmount = view.findViewById(R.id.tv_amount);

                    mTvTitle.setText(commissionItem.title);
                    AmountItem amountItem = commissionItem.amountItem;
                    if (amountItem != null) {
                        mTvSign.setText(amountItem.sign);
                        mTvSign.setTextColor(Color.parseColor(amountItem.color));
                        mTvAmount.setText(amountItem.amount);
                        mTvAmount.setTextColor(Color.parseColor(amountItem.color));

                        viewHolder.mLayoutCommission.addView(view);
                    }
                }
            } else {
                viewHolder.mLayoutCommission.setVisibility(View.GONE);
            }

            // The real income row is always filled, so commissionInfo.realIncomeAmount must be
            // non-null whenever commission is present.
            viewHolder.mTvCommissionIncomeTitle.setText(commissionInfo.realIncomeTitle);
            viewHolder.mTvCommissionIncomeSign.setText(commissionInfo.realIncomeAmount.sign);
            viewHolder.mTvCommissionIncomeAmount.setText(commissionInfo.realIncomeAmount.amount);
        } else {
            viewHolder.mLayoutCommissionAll.setVisibility(View.GONE);
        }

        // Divider under commission: shown only when insurance follows.
        if (insure != null) {
            viewHolder.mViewCommissionLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mViewCommissionLine.setVisibility(View.GONE);
        }

        if (insure != null) {
            viewHolder.mLayoutInsureAll.setVisibility(View.VISIBLE);
            viewHolder.mTvInsureTitle.setText(insure.title);

            if (insure.itemBeans != null && insure.itemBeans.size() > 0) {
                viewHolder.mLayoutInsure.setVisibility(View.VISIBLE);
                viewHolder.mLayoutInsure.removeAllViews();

                for (final InsureItemBean bean : insure.itemBeans) {
                    if (bean == null) {
                        continue;
                    }
                    View view = LayoutInflater.from(mContext).inflate(R.layout.viewholder_money_info_item, null);
                    TextView mTvTitle = view.findViewById(R.id.tv_amount_title);
                    TextView mTvStatus = view.findViewById(R.id.tv_amount_status);
                    TextView mTvSign = view.findViewById(R.id.tv_amount_sign);
                    TextView mTvAmount = view.findViewById(R.id.tv_amount);

                    mTvTitle.setText(bean.title);
                    mTvStatus.setText(bean.payStatus);
                    AmountItem amountItem = bean.amountItem;
                    if (amountItem != null) {
                        mTvSign.setText(amountItem.sign);
                        mTvSign.setTextColor(Color.parseColor(amountItem.color));
                        mTvAmount.setText(amountItem.amount);
                        mTvAmount.setTextColor(Color.parseColor(amountItem.color));
                    }

                    // An insurance row with a url gets a right arrow on its amount, and a tap
                    // jumps first and reports second, the reverse of most taps here.
                    if (!TextUtils.isEmpty(bean.url)) {
                        // setCompoundDrawables uses the drawable's bounds as set, so the bounds
                        // are filled in from the intrinsic minimum size before it is attached.
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_right_arrow);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                                drawable.getMinimumHeight()
                                          );
                        mTvAmount.setCompoundDrawables(null, null, drawable, null);
                        // The padding is 24 raw pixels, not dp, so it looks smaller on denser
                        // screens.
                        mTvAmount.setCompoundDrawablePadding(24);

                        mTvAmount.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppMethodBeat.i(201768);
                                mPresenter.jumpSchemeUrl(bean.url);
                                mPresenter.reportTapClickData(bean.elementId, mOrderId);
                                AppMethodBeat.o(201768);
                            }
                        });
                    }
                    viewHolder.mLayoutInsure.addView(view);
                }
            } else {
                viewHolder.mLayoutInsure.setVisibility(View.GONE);
            }

        } else {
            viewHolder.mLayoutInsureAll.setVisibility(View.GONE);
        }
        AppMethodBeat.o(201853);
    }

    /**
     * Shows the deposit guarantee popup centred on the activity window. It is built with
     * YmmPopupWindow, whose child callback fills the picture, rule text and buttons when the view
     * is created.
     */
    private void showTips(DepositGuarantee depositGuarantee) {
        AppMethodBeat.i(201854);
        final long startTime = System.currentTimeMillis();
        if (popupWindow != null && popupWindow.isShowing()) {
            AppMethodBeat.o(201854);
            return;
        }
        // This inflated copy only supplies a height to the builder. The popup creates its own view
        // from the same layout id.
        View anchorPopView = LayoutInflater.from(mContext).inflate(R.layout.layout_orderdetial_tips, null);
        popupWindow = new YmmPopupWindow.Builder(mContext)
                .setView(R.layout.layout_orderdetial_tips)
                .setOutsideTouchable(false)//是否外部可点击，点击外部后关闭弹窗
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, anchorPopView.getMeasuredHeight())
                .setBackGroundLevel(0.3f)//窗口背景透明度
                .setChildViewOnclickListener(new YmmPopupWindow.ChildViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        AppMethodBeat.i(201771);
                        ImageView iv_guarantee_pic = (ImageView) view.findViewById(R.id.iv_guarantee_pic);
                        TextView tv_guarantee_rule = (TextView) view.findViewById(R.id.tv_guarantee_rule);
                        // The picture hides itself through setImageView when guranteeNoticeUrl is
                        // empty. The rule text is HTML and opens ruleDetail when tapped.
                        setImageView(iv_guarantee_pic, depositGuarantee.guranteeNoticeUrl);
                        tv_guarantee_rule.setText(Html.fromHtml(depositGuarantee.ruleTips));
                        tv_guarantee_rule.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppMethodBeat.i(201769);
                                jumpSchemeUrl(depositGuarantee.ruleDetail);
                                AppMethodBeat.o(201769);
                            }
                        });
                        view.findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppMethodBeat.i(201770);
                                long endTime = System.currentTimeMillis();
                                // Stay time is in whole seconds by integer division: 2500 ms gives
                                // 2 and 999 ms gives 0.
                                long stayTime = (endTime - startTime) / 1000;
                                YmmLogger.commonLog()
                                        .page(OrderDetailPresenterDynamic.PAGE_NAME)
                                        .elementId(depositGuarantee.stayElementId)
                                        .param("stayTime", String.valueOf(stayTime))
                                        .tap()
                                        .enqueue();
                                popupWindow.dismiss();
                                AppMethodBeat.o(201770);
                            }
                        });
                        AppMethodBeat.o(201771);
                    }
                })
                .create();
        // Requires mContext to be an MvpBaseActivity, since the decor view of its window is the
        // anchor.
        popupWindow.showAtLocation(((MvpBaseActivity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        AppMethodBeat.o(201854);
    }

    /**
     * http and https addresses are wrapped by UriFactory.web into a web page route. Anything else
     * is parsed as an app scheme. Router decides the intent, and a null intent is ignored. A null
     * scheme throws NullPointerException at startsWith.
     */
    public void jumpSchemeUrl(String scheme) {
        AppMethodBeat.i(201855);
        if (scheme.startsWith("http:") || scheme.startsWith("https:")) {
            Uri uri = UriFactory.web(scheme, "");
            Intent intent = Router.route(mContext, uri);
            if (intent != null) {
                mContext.startActivity(intent);
            }
        } else {
            Uri result = Uri.parse(scheme);
            Intent intent = Router.route(mContext, result);
            if (intent != null) {
                mContext.startActivity(intent);
            }
        }
        AppMethodBeat.o(201855);
    }

    /**
     * Hides the image when the url is empty and loads it otherwise, using the image view's own
     * context.
     */
    private void setImageView(ImageView imageView, String imgUrl) {
        AppMethodBeat.i(201856);
        if (!StringUtil.isEmpty(imgUrl)) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.with(imageView.getContext())
                    .load(imgUrl)
                    .into(imageView);

        } else {
            imageView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(201856);
    }

    /**
     * Binds the contact card. Exactly two users use the double layout; any other count uses the
     * single layout from the first user. There is no null check on the item, moduleData or users,
     * and the single layout needs at least one user.
     */
    private void fillUserInfoData(final UserInfoViewHolder viewHolder, int position) {
        AppMethodBeat.i(201857);
        UserInfoOrderDetailItem item = (UserInfoOrderDetailItem) getItem(position);
        final UserInfo userInfo = item.moduleData;
        if (userInfo.users.size() == 2) {
            viewHolder.mLayoutSingleContact.setVisibility(View.GONE);
            viewHolder.mLayoutDoubleContact.setVisibility(View.VISIBLE);
            viewHolder.mIvDoubleContactAvatar1
                    .bindAvatar(ConfigUtil.getFileServerUrl(userInfo.users.get(0).pictureStr));
            // Unread counts are read once at bind time from IChatDataSourceService using
            // imObj.userId. The double layout registers no live updates.
            if (userInfo.users.get(0).imObj != null) {
                IChatDataSourceService chatDataSourceService = ApiManager.getImpl(IChatDataSourceService.class);
                int unReadCount = chatDataSourceService.getUserUnreadMsgCount(userInfo.users.get(0).imObj.userId);
                viewHolder.mIvDoubleContactAvatar1.setUnReadImMessage(unReadCount);
            }
            viewHolder.mIvDoubleContactAvatar1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201772);
                    mPresenter.jumpToUserProfile(userInfo.users.get(0));
                    AppMethodBeat.o(201772);
                }
            });
            viewHolder.mTvDoubleContactName1.setText(userInfo.users.get(0).name);
            // roleType 1 shows the truck number under the name; other roles show roleName.
            if (userInfo.users.get(0).roleType == 1) {
                viewHolder.mTvDoubleContactDesc1.setText(userInfo.users.get(0).truckNumber);
            } else {
                viewHolder.mTvDoubleContactDesc1.setText(userInfo.users.get(0).roleName);
            }
            viewHolder.mLayoutDoubleContactMore1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201773);
                    // FastClickUtil drops a tap that follows too fast on the same view id, so a
                    // double tap does not open two popups.
                    if (!FastClickUtil.isFastDoubleClick(v.getId()) && userInfo.users.get(0) != null) {
                        new ContactsMorePopWindow2(mContext, userInfo.users.get(0)).show(viewHolder.mLayoutDoubleContactMore1);
                    }
                    AppMethodBeat.o(201773);
                }
            });

            viewHolder.mIvDoubleContactAvatar2
                    .bindAvatar(ConfigUtil.getFileServerUrl(userInfo.users.get(1).pictureStr));
            if (userInfo.users.get(1).imObj != null) {
                IChatDataSourceService chatDataSourceService = ApiManager.getImpl(IChatDataSourceService.class);
                int unReadCount = chatDataSourceService.getUserUnreadMsgCount(userInfo.users.get(1).imObj.userId);
                viewHolder.mIvDoubleContactAvatar2.setUnReadImMessage(unReadCount);
            }
            viewHolder.mIvDoubleContactAvatar2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201774);
                    mPresenter.jumpToUserProfile(userInfo.users.get(1));
                    AppMethodBeat.o(201774);
                }
            });
            viewHolder.mTvDoubleContactName2.setText(userInfo.users.get(1).name);
            if (userInfo.users.get(1).roleType == 1) {
                viewHolder.mTvDoubleContactDesc2.setText(userInfo.users.get(1).truckNumber);
            } else {
                viewHolder.mTvDoubleContactDesc2.setText(userInfo.users.get(1).roleName);
            }
            viewHolder.mLayoutDoubleContactMore2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201775);
                    if (!FastClickUtil.isFastDoubleClick(v.getId()) && userInfo.users.get(1) != null) {
                        new ContactsMorePopWindow2(mContext, userInfo.users.get(1)).show(v);
                    }
                    AppMethodBeat.o(201775);
                }
            });
        } else {
            viewHolder.mLayoutSingleContact.setVisibility(View.VISIBLE);
            viewHolder.mLayoutDoubleContact.setVisibility(View.GONE);

            // Trade type 6 hides the avatar when the picture is empty. bindAvatar still runs after
            // this.
            if (mClientTradeType == 6 && TextUtils.isEmpty(userInfo.users.get(0).pictureStr)) {
                viewHolder.mIvSingleContactAvatar.setVisibility(View.GONE);
            }

            viewHolder.mIvSingleContactAvatar.bindAvatar(ConfigUtil.getFileServerUrl(userInfo.users.get(0).pictureStr));
            viewHolder.mIvSingleContactAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201776);
                    mPresenter.jumpToUserProfile(userInfo.users.get(0));
                    if (ClientUtil.isConsignorClient()) {
                        mPresenter.reportTapClickData("shipper_orderdetail_check_driver", mOrderId);
                    } else {
                        mPresenter.reportTapClickData("driver_orderdetail_check_driver", mOrderId);
                    }
                    AppMethodBeat.o(201776);
                }
            });

            viewHolder.mTvSingleContactName.setText(userInfo.users.get(0).name);

            // The logo shows only with a truckVanguardLogo url.
            if (!TextUtils.isEmpty(userInfo.users.get(0).truckVanguardLogo)) {
                viewHolder.iv_truckVanguardLogo.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(userInfo.users.get(0).truckVanguardLogo).into(viewHolder.iv_truckVanguardLogo);
            } else {
                viewHolder.iv_truckVanguardLogo.setVisibility(View.GONE);
            }

            if (userInfo.users.get(0).roleType == 1) {
                viewHolder.mTvSingleContactDesc.setText(userInfo.users.get(0).truckNumber);// 车牌号
            } else {
                viewHolder.mTvSingleContactDesc.setText(userInfo.users.get(0).roleName);// 角色名称
            }

            if (!TextUtils.isEmpty(userInfo.users.get(0).phone)) {
                viewHolder.mTvSinglePhoneNum.setVisibility(View.VISIBLE);
                viewHolder.mTvSinglePhoneNum.setText(userInfo.users.get(0).phone);
            } else {
                viewHolder.mTvSinglePhoneNum.setVisibility(View.GONE);
            }

            // Trade type 2 moves the truck number or role name into mTvSingleCarNum and hides both
            // the phone and the description line, overriding the choices made just above.
            if (mClientTradeType == 2) {
                viewHolder.mTvSinglePhoneNum.setVisibility(View.GONE);
                viewHolder.mTvSingleCarNum.setVisibility(View.VISIBLE);

                if (userInfo.users.get(0).roleType == 1) {
                    viewHolder.mTvSingleCarNum.setText(userInfo.users.get(0).truckNumber);// 车牌号
                } else {
                    viewHolder.mTvSingleCarNum.setText(userInfo.users.get(0).roleName);// 角色名称
                }
                viewHolder.mTvSingleContactDesc.setVisibility(View.GONE);
            }

            final ImObj imObj = userInfo.users.get(0).imObj;
            // The IM entry needs both the IM flag from setImShow and an imObj. Its unread badge
            // starts from a one-time count and then follows live updates.
            if (mIsImShow && imObj != null) {
                viewHolder.mLayoutSingleContactIm.setVisibility(View.VISIBLE);
                IChatDataSourceService chatDataSourceService = ApiManager.getImpl(IChatDataSourceService.class);
                int unReadCount = chatDataSourceService.getUserUnreadMsgCount(imObj.userId);
                viewHolder.mLayoutSingleContactIm.setUnReadImMessage(unReadCount);
                // The IM service is obtained as an Rx stream. The listener is registered only once
                // the service arrives and only when imUsername is non-empty.
                PluginServiceSource.service(ContextUtil.get(), IChatDataSourceService.class, false).subscribe(new Consumer<IChatDataSourceService>() {
                    @Override
                    public void accept(final IChatDataSourceService chatDataSourceService) throws Exception {
                        AppMethodBeat.i(201779);
                        if (StringUtil.isEmpty(imObj.imUsername)) {
                            AppMethodBeat.o(201779);
                            return;
                        }
                        // imUsername is parsed as a long for registration and again for each
                        // update, so it must be numeric or Long.parseLong throws
                        // NumberFormatException.
                        chatDataSourceService.registerUserMsgCountUpdateListener(Long.parseLong(imObj.imUsername)
                                , new IMUserMsgCountUpdateListener() {
                                    @Override
                                    public void onUserMsgCountStatus(long userId, int unReadMsgCount) {
                                        AppMethodBeat.i(201778);
                                        // Updates for other users are ignored; only a userId equal
                                        // to this contact's parsed imUsername changes the badge.
                                        if (userId == Long.parseLong(imObj.imUsername)) {
                                            viewHolder.mLayoutSingleContactIm.setUnReadImMessage(unReadMsgCount);
                                        }
                                        AppMethodBeat.o(201778);
                                    }
                                }
                                                                             );
                        AppMethodBeat.o(201779);
                    }
                });
                viewHolder.mLayoutSingleContactIm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(201782);
                        mPresenter.reportTapClickData(userInfo.users.get(0).imElementId, mOrderId);
                        // Builds an ImInfo for the order and attaches chat data keyed by the
                        // contact's user id and the order id. The presenter starts IM only if
                        // ImInfo reports it enabled.
                        ImInfo imInfo = ImInfo.getInstance(imObj, mOrderId, 1, "");
                        UserId userId = new UserId(userInfo.users.get(0).userId, "" + userInfo.users.get(0).userId);
                        OrderChatData chatData = new OrderChatData.Builder()
                                .setUserId(userId).setOrderId(mOrderId)
                                .build();
                        imInfo.setChatData(chatData);
                        if (imInfo.isImEnabled()) {
                            mPresenter.imContact(imInfo);
                        } else {
                            // When IM is disabled, a dialog shows the reason and offers to call.
                            // Its call path follows the same rule as the phone icon below.
                            new XWAlertDialog.Builder(mContext)
                                    .setTitle("提示")
                                    .setMessage(imInfo.getImDisableReason())
                                    .setCancelable(false)
                                    .setMessageGravity(Gravity.CENTER)
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppMethodBeat.i(201781);
                                            // A privacy phone scheme replaces the direct call.
                                            // Without one, the call-log request depends on whether
                                            // this is the consignor client, and then the call
                                            // starts.
                                            if (!TextUtils.isEmpty(mPrivacyPhoneScheme)) {
                                                jumpSchemeUrl(mPrivacyPhoneScheme);
                                            } else {
                                                if (ClientUtil.isConsignorClient()) {
                                                    CalllogDataModel.getConsignorCalllogDataResp(mContext, String.valueOf(mCargoId), String.valueOf(userInfo.users.get(0).userId));
                                                } else {
                                                    CalllogDataModel.getDriverCalllogDataResp(mContext, String.valueOf(mCargoId));
                                                }
                                                OrderCommonApi.callInOrder(mContext, userInfo.users.get(0).phone, userInfo.users.get(0).userId);
                                            }
                                            AppMethodBeat.o(201781);
                                        }
                                    })
                                    .setNegativeTextColor(mContext.getResources().getColor(R.color.c666666))
                                    .setPositiveTextColor(StyleUtil.getDlgOkBtnTextColor())
                                    .show();
                        }
                        AppMethodBeat.o(201782);
                    }
                });
            } else {
                viewHolder.mLayoutSingleContactIm.setVisibility(View.GONE);
            }

            UserInfoItem userInfoItem = userInfo.users.get(0);
            // phoneIconControl 0 means the call icon shows. Any other value hides it.
            if (userInfoItem != null && userInfoItem.phoneIconControl == 0) {
                viewHolder.mIvSingleContactCall.setVisibility(View.VISIBLE);
                viewHolder.mIvSingleContactCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(201783);
                        // The privacy scheme path skips the tap report. The direct path logs the
                        // call, reports callElementId and hands a CallInfo with the same phone
                        // twice to the presenter.
                        if (!TextUtils.isEmpty(mPrivacyPhoneScheme)) {
                            jumpSchemeUrl(mPrivacyPhoneScheme);
                        } else {
                            if (ClientUtil.isConsignorClient()) {
                                CalllogDataModel.getConsignorCalllogDataResp(mContext, String.valueOf(mCargoId), String.valueOf(userInfo.users.get(0).userId));
                            } else {
                                CalllogDataModel.getDriverCalllogDataResp(mContext, String.valueOf(mCargoId));
                            }
                            UserInfoItem userInfoitem = userInfo.users.get(0);
                            mPresenter.reportTapClickData(userInfoitem.callElementId, mOrderId);

                            CallInfo callInfo = new CallInfo(mOrderId, userInfoitem.userId
                                    , userInfoitem.roleType, false, userInfoitem.phone, userInfoitem.phone
                                    , userInfoitem.phoneIconControl
                            );
                            //调用打电话的接口
                            mPresenter.callContact(callInfo);
                        }
                        AppMethodBeat.o(201783);
                    }
                });
            } else {
                viewHolder.mIvSingleContactCall.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(201857);
    }

    /**
     * Stores the trade type that the fill methods and listeners compare against. Changing it takes
     * effect at the next bind and at the next tap.
     */
    public void setCityOrderTag(int clientTradeType) {
        mClientTradeType = clientTradeType;
    }

    public void setPrivacyPhoneScheme(String privacyPhoneScheme) {
        this.mPrivacyPhoneScheme = privacyPhoneScheme;
    }

    public void setShipperId(String shipperUserId) {
        this.mShipperUserId = shipperUserId;
    }

    public void setDriverId(String driverUserId) {
        this.mDriverUserId = driverUserId;
    }

    /**
     * 通用信息填充
     */

    private void fillUniversalPlainInfoData(UniversalPlainInfoViewHolder viewHolder, int position) {
        // Fills a title, an optional HTML description and an optional right button. It returns
        // early, keeping AppMethodBeat balanced, when the item or its data is null.
        AppMethodBeat.i(201858);
        UniversalPlainInfoOrderDetailItem item = (UniversalPlainInfoOrderDetailItem) getItem(position);
        if (item == null) {
            AppMethodBeat.o(201858);
            return;
        }
        final UniversalPlainInfo universalPlainInfo = item.moduleData;
        if (universalPlainInfo == null) {
            AppMethodBeat.o(201858);
            return;
        }

        viewHolder.mTvLeftTitle.setText(universalPlainInfo.moduleTitle);

        // The description is set only when non-empty, so a recycled holder with empty data keeps
        // its earlier text.
        if (!TextUtils.isEmpty(universalPlainInfo.moduleDetailText)) {
            viewHolder.mTvDes.setText(Html.fromHtml(universalPlainInfo.moduleDetailText));
        }
        // The button shows when it has text, or when there is only a scheme; in that case it keeps
        // whatever text the layout gives it.
        if (!TextUtils.isEmpty(universalPlainInfo.buttonText)) {
            viewHolder.mTvRightBtn.setVisibility(View.VISIBLE);
            viewHolder.mTvRightBtn.setText(Html.fromHtml(universalPlainInfo.buttonText));
        } else if (!TextUtils.isEmpty(universalPlainInfo.buttonURLScheme)) {
            viewHolder.mTvRightBtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvRightBtn.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden. A tap reports elementId and
        // passes buttonURLScheme to the presenter.
        viewHolder.mTvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(201784);
                mPresenter.reportTapClickData(universalPlainInfo.elementId, mOrderId);
                String scheme = universalPlainInfo.buttonURLScheme;
                mPresenter.jumpSchemeUrl(scheme);
                AppMethodBeat.o(201784);
            }
        });
        AppMethodBeat.o(201858);
    }

    /**
     * 回单图片相关
     */

    private void fillReceiptInfoData(final ReceiptInfoViewHolder viewHolder, int position) {
        // Fills the receipt card. The upload button is shared by all trade types. Trade type 3
        // switches to a second layout with separate weight-image and receipt-image rows that open
        // an image browser.
        AppMethodBeat.i(201859);
        ReceiptInfoOrderDetailItem item = (ReceiptInfoOrderDetailItem) getItem(position);
        if (item == null) {
            AppMethodBeat.o(201859);
            return;
        }
        final ReceiptInfo receiptInfo = item.moduleData;
        if (receiptInfo == null) {
            AppMethodBeat.o(201859);
            return;
        }
        viewHolder.mTvReceiptTitle.setText(receiptInfo.moduleTitle);

        if (receiptInfo != null && !TextUtils.isEmpty(receiptInfo.receiptDetailText)) {
            viewHolder.mTvReceiptStatus.setText(Html.fromHtml(receiptInfo.receiptDetailText));
        }
        // The upload button shows only with buttonText. Its listener is attached whatever the
        // visibility.
        if (!TextUtils.isEmpty(receiptInfo.buttonText)) {

            viewHolder.mTvUploadReceipt.setVisibility(View.VISIBLE);
            viewHolder.mTvUploadReceipt.setText(receiptInfo.buttonText);
        } else {
            viewHolder.mTvUploadReceipt.setVisibility(View.GONE);
        }

        viewHolder.mTvUploadReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(201785);
                // The report id depends on whether this is the consignor client. The upload screen
                // then gets cargo, waybill and order ids plus -1.
                if (ClientUtil.isConsignorClient()) {
                    mPresenter.reportTapClickData("shipper_orderdetail_upload_receipt", mOrderId);
                } else {
                    mPresenter.reportTapClickData("driver_orderdetail_upload_receipt", mOrderId);
                }
                mContext.startActivity(OrderPictureShowActivity.createIntent(mContext, mCargoId, mWayBillId, mOrderId
                        , -1
                                                                            ));
                AppMethodBeat.o(201785);
            }
        });

        if (mClientTradeType == 3) {
            // The weight row needs weighImages. It also switches to style 2, so with weighImages
            // null style 2 is turned on only by an earlier bind of this holder.
            if (receiptInfo.weighImages != null) { //重量
                viewHolder.rl_recept_stytle_1.setVisibility(View.GONE);
                viewHolder.rl_recept_stytle_2.setVisibility(View.VISIBLE);
                viewHolder.rl_weight_img.setVisibility(View.VISIBLE);
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.tv_weight_tag.setText(receiptInfo.weighImages.title);
                viewHolder.tv_weight_status.setText(receiptInfo.weighImages.status);
                viewHolder.tv_weight_look.setText(receiptInfo.weighImages.buttonText);
                viewHolder.tv_weight_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(201786);
                        YmmLogger.commonLog()
                                .page(OrderDetailPresenterDynamic.SPECIAL_LINE_PAGE_NAME)
                                .elementId("lcl_weight_pic_btn")
                                .tap()
                                .param("order_id", "" + mOrderId)
                                .param("shipper_id", mShipperUserId)
                                .param("order_source", mClientTradeType)
                                .enqueue();
                        // Opens the weight images starting at index 0. The cast needs mContext to
                        // be ConsignorOrderDetailActivityDynamic.
                        BrowseImageListActivity.lunch((ConsignorOrderDetailActivityDynamic) mContext
                                , receiptInfo.weighImages.imageList, 0);
                        AppMethodBeat.o(201786);
                    }
                });
            } else {
                viewHolder.rl_weight_img.setVisibility(View.GONE);
                viewHolder.line.setVisibility(View.GONE);
            }

            // The receipt row is keyed on buttonText, the same field that shows the upload button.
            // Its status line is HTML and set only when non-empty.
            if (receiptInfo != null && !TextUtils.isEmpty(receiptInfo.buttonText)) { //回单
                viewHolder.rl_recept_img.setVisibility(View.VISIBLE);
                viewHolder.tv_recept_tag.setText("回单图片");
                if (receiptInfo != null && !TextUtils.isEmpty(receiptInfo.receiptDetailText)) {
                    viewHolder.tv_recept_status.setText(Html.fromHtml(receiptInfo.receiptDetailText));
                }
                viewHolder.tv_recept_look.setText(receiptInfo.buttonText);
                viewHolder.tv_recept_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(201787);
                        // The trade type is checked again at tap time. Type 3 logs a special-line
                        // event; otherwise the consignor or driver report is sent. The receipt
                        // images then open at index 0.
                        if (mClientTradeType == 3) {
                            YmmLogger.commonLog()
                                    .page(OrderDetailPresenterDynamic.SPECIAL_LINE_PAGE_NAME)
                                    .elementId("lcl_receipt_pic_btn")
                                    .tap()
                                    .param("order_id", "" + mOrderId)
                                    .param("shipper_id", mShipperUserId)
                                    .param("order_source", mClientTradeType)
                                    .enqueue();
                        } else {
                            if (ClientUtil.isConsignorClient()) {
                                mPresenter.reportTapClickData("shipper_orderdetail_upload_receipt", mOrderId);
                            } else {
                                mPresenter.reportTapClickData("driver_orderdetail_upload_receipt", mOrderId);
                            }
                        }
                        BrowseImageListActivity.lunch((ConsignorOrderDetailActivityDynamic) mContext
                                , receiptInfo.receiptImages, 0);
                        AppMethodBeat.o(201787);
                    }
                });

            } else {
                viewHolder.rl_recept_img.setVisibility(View.GONE);
            }
        } else {
            // Non-special-line trade types show only style 1.
            viewHolder.rl_recept_stytle_1.setVisibility(View.VISIBLE);
            viewHolder.rl_recept_stytle_2.setVisibility(View.GONE);
        }
        AppMethodBeat.o(201859);
    }

    /**
     * 极速卡片信息
     */

    private void fillTopSpeedCardInfo(final TopSpeedCardViewHolder viewHolder, int position) {
        // Fills the speed card background and icon, HTML text and an optional detail button that
        // opens checkUrl as a web page. It returns early on a null item or null data.
        AppMethodBeat.i(201860);
        TopSpeedOrderDetailItem item = (TopSpeedOrderDetailItem) getItem(position);
        if (item == null) {
            AppMethodBeat.o(201860);
            return;
        }
        final TopSpeedInfo info = item.moduleData;
        if (info == null) {
            AppMethodBeat.o(201860);
            return;
        }

        // Both images load whatever their url is; no empty check is made here.
        ImageLoader.with(mContext)
                .load(info.backgroundImageUrl)
                .centerCrop()
                .into(viewHolder.mBackground);

        ImageLoader.with(mContext)
                .load(info.textIconUrl)
                .centerCrop()
                .into(viewHolder.mTextIcon);

        if (!TextUtils.isEmpty(info.text)) {
            viewHolder.mText.setText(Html.fromHtml(info.text));
        }

        // The button text is HTML. Visibility depends on buttonTitle, while the listener depends
        // on checkUrl, so a visible button without checkUrl does nothing when tapped.
        if (!TextUtils.isEmpty(info.buttonTitle)) {
            viewHolder.mViewDetail.setVisibility(View.VISIBLE);
            viewHolder.mViewDetail.setText(Html.fromHtml(info.buttonTitle));
        } else {
            viewHolder.mViewDetail.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.checkUrl)) {
            viewHolder.mViewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201788);
                    // checkUrl is always wrapped as a web route, unlike jumpSchemeUrl, which wraps
                    // only http and https.
                    Uri uri = UriFactory.web(info.checkUrl, "");
                    if (uri != null) {
                        Intent intent = Router.route(mContext, uri);
                        if (intent != null) {
                            mContext.startActivity(intent);
                        }
                    }
                    AppMethodBeat.o(201788);
                }
            });
        }
        AppMethodBeat.o(201860);
    }

    /**
     * 评论信息
     */

    private void fillCommentInfoData(final CommentInfoViewHolder viewHolder, int position) {
        // Fills the comment card: title, level emoji and text, tags, content, optional change and
        // delete actions, and either the old layout or the new three-face grading layout when
        // pageCommentData is present.
        AppMethodBeat.i(201861);
        CommentInfoOrderDetailItem item = (CommentInfoOrderDetailItem) getItem(position);
        if (item == null) {
            AppMethodBeat.o(201861);
            return;
        }
        final CommentInfo commentInfo = item.moduleData;
        if (commentInfo == null) {
            AppMethodBeat.o(201861);
            return;
        }

        viewHolder.mTvCommentTitle.setText(commentInfo.moduleTitle);

        // CommentHelper turns commentInfo.level into both the emoji resource and the label, so the
        // two always agree.
        viewHolder.mIvCommentImoji.setImageResource(CommentHelper.getCommentImoji(commentInfo.level));
        viewHolder.mTvCommentText.setText(CommentHelper.getCommentStr(commentInfo.level));

        // Tags are rebuilt from scratch: the container is cleared and refilled with one outlined
        // chip per tag, or hidden when there are none.
        List<String> tagList = commentInfo.getTags();
        if (tagList != null && tagList.size() > 0) {
            viewHolder.mLayoutTagContainer.setVisibility(View.VISIBLE);
            viewHolder.mLayoutTagContainer.removeAllViews();
            for (String tag : tagList) {
                View tagView = createTag(tag);
                viewHolder.mLayoutTagContainer.addView(tagView);
            }
        } else {
            viewHolder.mLayoutTagContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(commentInfo.content)) {
            viewHolder.mTvCommentDesc.setVisibility(View.VISIBLE);
            viewHolder.mTvCommentDesc.setText(commentInfo.content);
        } else {
            viewHolder.mTvCommentDesc.setVisibility(View.GONE);
        }

        // Both actions need isCanChangeComment. Each reports its element id and then asks for
        // confirmation in a dialog; only the positive button calls the presenter with the order id
        // and comment id.
        if (commentInfo.isCanChangeComment) {
            viewHolder.mLayoutCmmentContainer.setVisibility(View.VISIBLE);
            viewHolder.mTvChangeCommentBtn.setVisibility(View.VISIBLE);
            viewHolder.mTvChangeCommentBtn.setEnabled(true);
            viewHolder.mTvChangeCommentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201790);
                    mPresenter.reportTapClickData(commentInfo.commentChangeElementId, mOrderId);
                    new XWAlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("确认改为好评？你只有一次修改评价的机会！")
                            .setMessageGravity(Gravity.CENTER)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppMethodBeat.i(201789);
                                    mPresenter.changeToGoodComment(mOrderId, commentInfo.commentId);
                                    AppMethodBeat.o(201789);
                                }
                            })
                            .setPositiveTextColor(StyleUtil.getDlgOkBtnTextColor())
                            .show();
                    AppMethodBeat.o(201790);
                }
            });

            viewHolder.mTvDeleteCommentBtn.setVisibility(View.VISIBLE);
            viewHolder.mTvDeleteCommentBtn.setEnabled(true);
            viewHolder.mTvDeleteCommentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201792);
                    mPresenter.reportTapClickData(commentInfo.commentDeleteElementId, mOrderId);
                    new XWAlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("确认删除评价？删除后不可撤销！")
                            .setMessageGravity(Gravity.CENTER)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppMethodBeat.i(201791);
                                    mPresenter.deleteComment(mOrderId, commentInfo.commentId);
                                    AppMethodBeat.o(201791);
                                }
                            })
                            .setPositiveTextColor(StyleUtil.getDlgOkBtnTextColor())
                            .show();
                    AppMethodBeat.o(201792);
                }
            });
        } else {
            viewHolder.mLayoutCmmentContainer.setVisibility(View.GONE);
        }
        // The new layout starts with the favourable tags loaded. Each face sets its own highlight
        // and greys the other two, sets commentGrade, reloads tags for that grade, logs the tap
        // and opens the comment sheet with no tag.
        if (commentInfo.pageCommentData != null) {
            viewHolder.ll_old_comment.setVisibility(View.GONE);
            viewHolder.rl_new_comment.setVisibility(View.VISIBLE);
            viewHolder.tv_new_comment_title.setText(commentInfo.pageCommentData.commentTitle);
            firstLoadCommentTags(commentInfo.pageCommentData.favourableCommentTagList, viewHolder);
            viewHolder.iv_bad_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201794);
                    viewHolder.iv_bad_comment.setBackgroundResource(R.drawable.bad_comment_select);
                    viewHolder.tv_bad_comment.setTextColor(0xffff5b00);
                    viewHolder.iv_mid_comment.setBackgroundResource(R.drawable.mid_comment_unselect);
                    viewHolder.tv_mid_comment.setTextColor(0xff999999);
                    viewHolder.iv_good_comment.setBackgroundResource(R.drawable.good_comment_unselect);
                    viewHolder.tv_good_comment.setTextColor(0xff999999);
                    // The grade codes are 2 for the bad face, 1 for the middle face and 0 for the
                    // good face. They are passed through unchanged as the grade query value.
                    commentGrade = 2;
                    loadCommentTags(commentInfo.pageCommentData.negativeCommentTagList, viewHolder);
                    YmmLogger.commonLog()
                            .page("transport_new_order_detail")
                            .elementId("grade_evaluation")
                            .tap()
                            .enqueue();
                    showCommentDialog("", commentGrade);
                    AppMethodBeat.o(201794);
                }
            });
            viewHolder.iv_mid_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201795);
                    viewHolder.iv_mid_comment.setBackgroundResource(R.drawable.mid_comment_select);
                    viewHolder.tv_mid_comment.setTextColor(0xffff5b00);
                    viewHolder.iv_bad_comment.setBackgroundResource(R.drawable.bad_comment_unselect);
                    viewHolder.tv_bad_comment.setTextColor(0xff999999);
                    viewHolder.iv_good_comment.setBackgroundResource(R.drawable.good_comment_unselect);
                    viewHolder.tv_good_comment.setTextColor(0xff999999);
                    commentGrade = 1;
                    loadCommentTags(commentInfo.pageCommentData.middleCommentTagList, viewHolder);
                    YmmLogger.commonLog()
                            .page("transport_new_order_detail")
                            .elementId("grade_evaluation")
                            .tap()
                            .enqueue();
                    showCommentDialog("", commentGrade);
                    AppMethodBeat.o(201795);
                }
            });
            viewHolder.iv_good_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201796);
                    viewHolder.iv_good_comment.setBackgroundResource(R.drawable.good_comment_select);
                    viewHolder.tv_good_comment.setTextColor(0xffff5b00);
                    viewHolder.iv_mid_comment.setBackgroundResource(R.drawable.mid_comment_unselect);
                    viewHolder.tv_mid_comment.setTextColor(0xff999999);
                    viewHolder.iv_bad_comment.setBackgroundResource(R.drawable.bad_comment_unselect);
                    viewHolder.tv_bad_comment.setTextColor(0xff999999);
                    commentGrade = 0;
                    loadCommentTags(commentInfo.pageCommentData.favourableCommentTagList, viewHolder);
                    YmmLogger.commonLog()
                            .page("transport_new_order_detail")
                            .elementId("grade_evaluation")
                            .tap()
                            .enqueue();
                    showCommentDialog("", commentGrade);
                    AppMethodBeat.o(201796);
                }
            });

        } else {
            viewHolder.ll_old_comment.setVisibility(View.VISIBLE);
            viewHolder.rl_new_comment.setVisibility(View.GONE);
        }
        AppMethodBeat.o(201861);
    }

    /**
     * Fills up to three tag slots for the initial state. Unlike loadCommentTags it leaves unused
     * slots as the layout or an earlier bind left them.
     */
    private void firstLoadCommentTags(final List<Tags> list, final CommentInfoViewHolder viewHolder) {
        AppMethodBeat.i(201862);
        int size = list.size();
        // Only the first three tags are used. A list of 5 fills slots 0–2, and an empty list fills
        // none.
        if (size > 3) {
            size = 3;
        }
        final List<TextView> commentTags = new ArrayList<>();
        commentTags.add(viewHolder.tv_comment_1);
        commentTags.add(viewHolder.tv_comment_2);
        commentTags.add(viewHolder.tv_comment_3);
        for (int i = 0; i < size; i++) {
            // A null tag or empty tagName is skipped, so its slot keeps its old text and listener.
            if (list.get(i) == null || TextUtils.isEmpty(list.get(i).tagName)) {
                continue;
            }
            commentTags.get(i).setText(list.get(i).tagName);
            // tagId and grade are copied into finals so each slot's listener sends its own tag and
            // that tag's grade, not the face's commentGrade.
            final String tagId = list.get(i).tagId;
            final int grade = list.get(i).grade;
            commentTags.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201797);
                    YmmLogger.commonLog()
                            .page("transport_new_order_detail")
                            .elementId("label_evaluation")
                            .tap()
                            .enqueue();
                    showCommentDialog(tagId, grade);
                    AppMethodBeat.o(201797);
                }
            });
        }
        AppMethodBeat.o(201862);
    }

    /**
     * Same filling as firstLoadCommentTags, plus clearing of the slots after the last used one.
     */
    private void loadCommentTags(final List<Tags> list, final CommentInfoViewHolder viewHolder) {
        AppMethodBeat.i(201863);
        int size = list.size();
        if (size > 3) {
            size = 3;
        }
        final List<TextView> commentTags = new ArrayList<>();
        commentTags.add(viewHolder.tv_comment_1);
        commentTags.add(viewHolder.tv_comment_2);
        commentTags.add(viewHolder.tv_comment_3);
        for (int i = 0; i < size; i++) {
            if (list.get(i) == null || TextUtils.isEmpty(list.get(i).tagName)) {
                continue;
            }
            commentTags.get(i).setText(list.get(i).tagName);
            final String tagId = list.get(i).tagId;
            final int grade = list.get(i).grade;
            commentTags.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(201798);
                    YmmLogger.commonLog()
                            .page("transport_new_order_detail")
                            .elementId("label_evaluation")
                            .tap()
                            .enqueue();
                    showCommentDialog(tagId, grade);
                    AppMethodBeat.o(201798);
                }
            });
        }
        // Clears text and listeners from index size up to 2. With one tag, slots 1 and 2 are
        // emptied, so tags from a previous face do not stay tappable.
        for (int i = size; i < commentTags.size(); i++) {
            commentTags.get(i).setText("");
            commentTags.get(i).setOnClickListener(null);
        }
        AppMethodBeat.o(201863);
    }

    /**
     * Opens the comment sheet as a route built from grade, order id and tag id, and waits for a
     * result with request code 136. mContext must be an Activity.
     */
    private void showCommentDialog(String tagIdParam, int gradeParam) {
        AppMethodBeat.i(201864);
        String gradeStr = String.valueOf(gradeParam);
        String orderId = mOrderId + "";
        // An empty or null tag id becomes "", so the url ends with "tagids=".
        String tagId = TextUtils.isEmpty(tagIdParam) ? "" : tagIdParam + "";
        // For grade 1, order 12345 and tag "7" the url ends "grade=1&orderid=12345&tagids=7".
        // Values are not url-encoded.
        String url = "ymm://trade/commentactionsheet?grade=" + gradeStr + "&orderid=" + orderId + "&tagids=" + tagId;
        Intent intent = Router.route(mContext, Uri.parse(url));
        if (intent != null) {
            ((Activity) mContext).startActivityForResult(intent, 136);
        }
        AppMethodBeat.o(201864);
    }

    /**
     * 图片相关
     */

    private void fillPictureInfoData(final PictureInfoViewHolder viewHolder, int position) {
        // Loads the picture through the file server url and, when tapped, reports elementId and
        // passes jumpUrl to the presenter.
        AppMethodBeat.i(201865);
        PictureInfoOrderDetailItem item = (PictureInfoOrderDetailItem) getItem(position);
        if (item == null) {
            AppMethodBeat.o(201865);
            return;
        }
        final PictureInfo pictureInfo = item.moduleData;
        if (pictureInfo == null) {
            AppMethodBeat.o(201865);
            return;
        }

        ImageLoader.with(mContext)
                .load(ConfigUtil.getFileServerUrl(pictureInfo.imageUrl))
                .centerCrop()
                .into(viewHolder.mIvPicture);

        viewHolder.mIvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(201799);
                mPresenter.reportTapClickData(pictureInfo.elementId, mOrderId);
                String scheme = pictureInfo.jumpUrl;
                mPresenter.jumpSchemeUrl(scheme);
                AppMethodBeat.o(201799);
            }
        });
        AppMethodBeat.o(201865);
    }

    /**
     * 其他信息
     */

    private void fillOtherInfoData(final OtherInfoViewHolder viewHolder, int position) {
        // Rebuilds the key-value list of the other-info card. A null infos list leaves the
        // container's old rows in place.
        AppMethodBeat.i(201866);
        OtherInfoOrderDetailItem item = (OtherInfoOrderDetailItem) getItem(position);
        if (item == null) {
            AppMethodBeat.o(201866);
            return;
        }
        OtherInfo other = item.moduleData;
        if (other == null) {
            AppMethodBeat.o(201866);
            return;
        }
        viewHolder.mTvOtherTitle.setText(other.moduleTitle);
        if (other.infos != null) {
            viewHolder.mLayoutOtherInfo.removeAllViews();
            for (final OtherInfoItem itemBean : other.infos) {
                // Each row is inflated with a null parent, so the container's default params apply
                // to it.
                View view = LayoutInflater.from(mContext).inflate(R.layout.viewholder_other_info_item, null);
                TextView mTvLeftStr = view.findViewById(R.id.tv_left);
                TextView mTvCopy = view.findViewById(R.id.tv_copy);
                View viewLine = view.findViewById(R.id.view_line);
                TextView mTvRightStr = view.findViewById(R.id.tv_right);
                mTvLeftStr.setText(itemBean.title);
                // showCopy 1 shows the copy button and its divider; any other value hides both.
                if (itemBean.showCopy == 1) {
                    mTvCopy.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    mTvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppMethodBeat.i(201800);
                            ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context
                                            .CLIPBOARD_SERVICE
                                                                                                       );
                            // Copies the row's value, not its title, to the clipboard under a
                            // fixed label, reports the tap and shows a long toast.
                            ClipData mClipData = ClipData.newPlainText("orderId text", itemBean.value);
                            // 将ClipData内容放到系统剪贴板里。
                            manager.setPrimaryClip(mClipData);
                            mPresenter.reportTapClickData(itemBean.elementId, mOrderId);
                            ToastUtil.showToast(mContext, "复制成功", Toast.LENGTH_LONG);
                            AppMethodBeat.o(201800);
                        }
                    });
                } else {
                    mTvCopy.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
                mTvRightStr.setText(itemBean.value);
                viewHolder.mLayoutOtherInfo.addView(view);
            }
        }
        AppMethodBeat.o(201866);
    }

    /**
     * Makes a single-line, ellipsised chip for the special-line goods container. The literal
     * appended in fillGoodsInfoData gets a grey link style with a right arrow and no outline.
     * Every other string gets a blue outline with 9dp side padding.
     */
    private View createGoodsMessageSpecialLine(String string) {
        AppMethodBeat.i(201867);
        if (string.equals("货物详情")) {
            TextView textView = new TextView(mContext);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(string);
            // The arrow needs explicit bounds because setCompoundDrawables draws the drawable at
            // its current bounds.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_right_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()
                              );
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setCompoundDrawablePadding(DisplayUtils.dip2px(mContext, 6f));
            textView.setTextSize(14f);
            textView.setTextColor(0xffb3b3b3);
            textView.setGravity(Gravity.CENTER);
            final FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT
                    , FlowLayout.LayoutParams.WRAP_CONTENT
                                                                                    );
            layoutParams.height = dp(20);
            // Both styles are 20dp tall with 8dp top and right margins, so the wrapped rows of the
            // flow container get gaps both across and down.
            layoutParams.setMargins(0, dp(8), dp(8), 0);
            textView.setLayoutParams(layoutParams);
            AppMethodBeat.o(201867);
            return textView;
        } else {
            TextView textView = new TextView(mContext);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(string);
            textView.setBackgroundResource(R.drawable.order_round_rect_stroke_color_blue);
            textView.setTextSize(14f);
            textView.setTextColor(mContext.getResources().getColor(R.color.ymmTextColorSecondary));
            textView.setPadding(dp(9), 0, dp(9), 0);
            textView.setGravity(Gravity.CENTER);
            final FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT
                    , FlowLayout.LayoutParams.WRAP_CONTENT
                                                                                    );
            layoutParams.height = dp(20);
            layoutParams.setMargins(0, dp(8), dp(8), 0);
            textView.setLayoutParams(layoutParams);
            AppMethodBeat.o(201867);
            return textView;
        }
    }

    /**
     * Same chip as the outlined special-line style, but with no top margin, for the normal goods
     * message container.
     */
    private View createGoodsMessage(String string) {
        AppMethodBeat.i(201868);
        TextView textView = new TextView(mContext);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(string);
        textView.setBackgroundResource(R.drawable.order_round_rect_stroke_color_blue);
        textView.setTextSize(14f);
        textView.setTextColor(mContext.getResources().getColor(R.color.ymmTextColorSecondary));
        textView.setPadding(dp(9), 0, dp(9), 0);
        textView.setGravity(Gravity.CENTER);
        final FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT
                , FlowLayout.LayoutParams.WRAP_CONTENT
                                                                                );
        layoutParams.height = dp(20);
        layoutParams.setMargins(0, 0, dp(8), 0);
        textView.setLayoutParams(layoutParams);
        AppMethodBeat.o(201868);
        return textView;
    }

    /**
     * Grey outlined comment tag, 30dp tall, with 10dp padding each side and 10dp right and bottom
     * margins; no line limit or ellipsis is set.
     */
    private View createTag(String string) {
        AppMethodBeat.i(201869);
        TextView textView = new TextView(mContext);
        textView.setText(string);
        textView.setBackgroundResource(R.drawable.order_round_rect_stroke_color_grey);
        textView.setTextSize(14f);
        textView.setTextColor(mContext.getResources().getColor(R.color.ymmTextColorThirdary));
        textView.setPadding(dp(10), 0, dp(10), 0);
        textView.setGravity(Gravity.CENTER);
        final FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT
                , FlowLayout.LayoutParams.WRAP_CONTENT
                                                                                );
        layoutParams.height = dp(30);
        layoutParams.setMargins(0, 0, dp(10), dp(10));
        textView.setLayoutParams(layoutParams);
        AppMethodBeat.o(201869);
        return textView;
    }

    /**
     * Converts dp to pixels through DensityUtil with the adapter context. All margins, paddings
     * and heights built in code here go through it.
     */
    private int dp(int value) {
        AppMethodBeat.i(201873);
        int dp = DensityUtil.dip2px(mContext, value);
        AppMethodBeat.o(201873);
        return dp;
    }

    /**
     * Shows a wrap-content tip beside the anchor. The position from PopupWindowUtil is an [x, y]
     * pair in window coordinates, and x is moved a fixed 85 pixels to the left.
     */
    private void showPopupWindow(View anchorView, String tipContent) {
        AppMethodBeat.i(201870);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_tip_bg, null);
        TextView tip = contentView.findViewById(R.id.tv_tip_item);
        tip.setText(tipContent);
        mPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true
        );
        // A background drawable is set so that the focusable popup can be closed by an outside
        // touch or the back key.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] location = PopupWindowUtil.calculatePopWindowPos(anchorView, contentView);
        int xoff = 85;
        location[0] = location[0] - xoff;
        mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, location[0], location[1]);
        AppMethodBeat.o(201870);
    }

    /**
     * Same as showPopupWindow, except the left shift is nine twentieths of the content's measured
     * width, with integer division first: 300 px gives 300/20*9 = 135, and 310 px also gives 15*9
     * = 135.
     */
    private void showPayStatusPopupWindow(View anchorView, String tipContent) {
        AppMethodBeat.i(201871);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_tip_bg, null);
        TextView tip = contentView.findViewById(R.id.tv_tip_item);
        tip.setText(tipContent);
        mPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true
        );
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        int[] location = PopupWindowUtil.calculatePopWindowPos(anchorView, contentView);
        int xoff = contentView.getMeasuredWidth() / 20 * 9;
        location[0] = location[0] - xoff;
        mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, location[0], location[1]);
        AppMethodBeat.o(201871);
    }

    /**
     * Non-static inner class, so it reads the adapter's mIsImShow, mOrderId and mPresenter
     * directly. It is a full-screen popup with IM and call actions for one contact and animated
     * enter and exit.
     */
    public class ContactsMorePopWindow2 extends PopupWindow implements View.OnClickListener {
        private View mContentView;
        private UserInfoItem mContact;
        /**
         * Shadows the adapter's mContext; inside this class all context use goes through the
         * constructor's context.
         */
        private Context mContext;
        private TextView mImTv;
        private TextView mCallTv;
        private View mImLayout;
        private TextView mUnReadImTv;
        private ICallListener mCallListener;
        private IContactImListener mContactImListener;

        public ContactsMorePopWindow2(Context context, UserInfoItem contact) {
            AppMethodBeat.i(201812);
            this.mContact = contact;
            mContext = context;
            initView(contact);
            AppMethodBeat.o(201812);
        }

        /**
         * Builds the content, makes the popup fill the screen, focusable and dismissible from
         * outside, then sets the title, drawables, IM row and call row, and last lets the popup
         * cover the status bar.
         */
        private void initView(UserInfoItem contact) {
            AppMethodBeat.i(201813);
            mContentView = LayoutInflater.from(mContext).inflate(R.layout.order_contacts_more_pop_window, null);
            mContentView.findViewById(R.id.close).setOnClickListener(this);
            setContentView(mContentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable());

            mContentView.findViewById(R.id.close).setOnClickListener(this);
            TextView title = (TextView) mContentView.findViewById(R.id.title);
            // The title is "roleName: name" without any null check.
            title.setText(contact.roleName + ": " + contact.name);

            mImLayout = mContentView.findViewById(R.id.im_layout);
            mImTv = (TextView) mContentView.findViewById(R.id.im);
            mUnReadImTv = (TextView) mContentView.findViewById(R.id.unread_im_tv);
            mCallTv = (TextView) mContentView.findViewById(R.id.call);

            setDrawableSize();

            // The IM row follows the adapter flag. Its unread count is read once here, and only
            // when the contact has an imObj.
            if (mIsImShow) {
                mImLayout.setVisibility(View.VISIBLE);
                mImTv.setOnClickListener(this);
                if (contact.imObj != null) {
                    getUnReadImMessages(contact.imObj.userId);
                }

            } else {
                mImLayout.setVisibility(View.GONE);
            }

            // The call action needs both an imObj and phoneIconControl 0, which is stricter than
            // the card's phone icon, which checks only phoneIconControl.
            if (mContact.imObj != null && mContact.phoneIconControl == 0) {
                mCallTv.setVisibility(View.VISIBLE);
                mCallTv.setOnClickListener(this);
            } else {
                mCallTv.setVisibility(View.GONE);
            }

            fitPopupWindowOverStatusBar(true);
            AppMethodBeat.o(201813);
        }

        /**
         * 通过反射设置PopupWindow的mLayoutInScreen，使其可覆盖StatusBar
         *
         * @param needFullScreen 是否覆盖StatusBar
         */

        public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
            // Sets PopupWindow's private mLayoutInScreen by reflection on API 21 and above, so the
            // popup can also cover the status bar. If the field is missing or access is refused,
            // the exception is printed and the popup keeps its default layout.
            AppMethodBeat.i(201814);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Field mLayoutInScreen = null;
                try {
                    mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                    mLayoutInScreen.setAccessible(true);
                    mLayoutInScreen.set(this, needFullScreen);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(201814);
        }

        /**
         * Gives both action icons a fixed 40dp square above their text. setCompoundDrawables needs
         * the bounds set first.
         */
        private void setDrawableSize() {
            AppMethodBeat.i(201815);
            int imSize = DensityUtil.dip2px(mContext, 40);
            Drawable imDrawable = mContext.getResources().getDrawable(R.mipmap.im_all);
            imDrawable.setBounds(0, 0, imSize, imSize);
            mImTv.setCompoundDrawables(null, imDrawable, null, null);

            int phoneSize = DensityUtil.dip2px(mContext, 40);
            Drawable phoneDrawable = mContext.getResources().getDrawable(R.mipmap.phone_all);
            phoneDrawable.setBounds(0, 0, phoneSize, phoneSize);
            mCallTv.setCompoundDrawables(null, phoneDrawable, null, null);
            AppMethodBeat.o(201815);
        }

        /**
         * Reads the unread count for the given IM user id once. The popup registers no listener
         * for later updates.
         */
        private void getUnReadImMessages(long imUserId) {
            AppMethodBeat.i(201816);
            IChatDataSourceService chatDataSourceService = ApiManager.getImpl(IChatDataSourceService.class);
            int unReadCount = chatDataSourceService.getUserUnreadMsgCount(imUserId);
            setUnReadImMessage(unReadCount);
            AppMethodBeat.o(201816);
        }

        /**
         * The badge hides at zero or below. Examples: 5 shows "5" at 18dp wide, 42 shows "42" at
         * 28dp, and 150 shows "99+" at 28dp.
         */
        private void setUnReadImMessage(int count) {
            AppMethodBeat.i(201817);
            if (count <= 0) {
                mUnReadImTv.setVisibility(View.GONE);
            } else {
                mUnReadImTv.setVisibility(View.VISIBLE);
                int size;
                if (count < 10) {
                    mUnReadImTv.setText(String.valueOf(count));
                    size = DensityUtil.dip2px(mContext, 18);
                } else if (count < 100) {
                    mUnReadImTv.setText(String.valueOf(count));
                    size = DensityUtil.dip2px(mContext, 28);
                } else {
                    mUnReadImTv.setText("99+");
                    size = DensityUtil.dip2px(mContext, 28);
                }
                configImLayout(size);
            }
            AppMethodBeat.o(201817);
        }

        /**
         * The badge is always 18dp tall and shifted left by half its width. The IM text moves down
         * by half the badge height and the whole IM row moves up by the same amount, so the badge
         * overlaps the icon's corner without shifting the row's text.
         */
        private void configImLayout(int size) {
            AppMethodBeat.i(201818);
            FrameLayout.LayoutParams imLayout = (FrameLayout.LayoutParams) mUnReadImTv.getLayoutParams();
            imLayout.width = size;
            imLayout.height = DensityUtil.dip2px(mContext, 18);
            imLayout.leftMargin = -(size / 2);
            mUnReadImTv.setLayoutParams(imLayout);

            FrameLayout.LayoutParams textLayout = (FrameLayout.LayoutParams) mImTv.getLayoutParams();
            textLayout.topMargin = DensityUtil.dip2px(mContext, 18) / 2;
            mImTv.setLayoutParams(textLayout);

            LinearLayout.LayoutParams allImLayout = (LinearLayout.LayoutParams) mImLayout.getLayoutParams();
            // Uses -= on the current margin, so each call moves the row up by another half badge
            // height. initView makes at most one call per popup.
            allImLayout.topMargin -= DensityUtil.dip2px(mContext, 18) / 2;
            mImLayout.setLayoutParams(allImLayout);
            AppMethodBeat.o(201818);
        }

        /**
         * Works as a toggle: it opens at the top-left of the parent's window with the enter
         * animations, or dismisses straight away if already showing.
         */
        public void show(View parent) {
            AppMethodBeat.i(201819);
            if (!this.isShowing()) {
                this.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, 0, 0);
                enter();
            } else {
                this.dismiss();
            }
            AppMethodBeat.o(201819);
        }

        /**
         * Slides the content in with the enter animation and fades a black overlay from 0 to 0.5
         * alpha over 300 ms. fillAfter keeps both end states.
         */
        private void enter() {
            AppMethodBeat.i(201820);
            View mAnimateView = mContentView.findViewById(R.id.content);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.contact_more_enter_animation);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setFillAfter(true);
            mAnimateView.startAnimation(animation);
            AlphaAnimation anim = new AlphaAnimation(0f, 0.5f);
            anim.setDuration(300);
            anim.setFillAfter(true);
            View mAlphaView = mContentView.findViewById(R.id.alpha);
            mAlphaView.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
            mAlphaView.startAnimation(anim);
            AppMethodBeat.o(201820);
        }

        /**
         * Plays the exit slide and fades the overlay from 0.5 to 0. The popup is dismissed only
         * when that fade ends, so it stays on screen for about 300 ms after a close tap.
         */
        private void exit() {
            AppMethodBeat.i(201821);
            View mAnimateView = mContentView.findViewById(R.id.content);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.contact_more_exit_animation);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setFillAfter(true);
            mAnimateView.startAnimation(animation);
            AlphaAnimation anim = new AlphaAnimation(0.5f, 0f);
            anim.setDuration(300);
            anim.setFillAfter(true);
            anim.setInterpolator(new AccelerateInterpolator());
            View mAlphaView = mContentView.findViewById(R.id.alpha);
            mAlphaView.setBackgroundColor(mContext.getResources().getColor(android.R.color.black));
            mAlphaView.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AppMethodBeat.i(201810);
                    ContactsMorePopWindow2.this.dismiss();
                    AppMethodBeat.o(201810);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            AppMethodBeat.o(201821);
        }

        /**
         * The ids are compared one after another without else; each view has a single id, so at
         * most one branch runs per tap.
         */
        @Override
        public void onClick(View v) {
            AppMethodBeat.i(201822);
            int id = v.getId();

            if (id == R.id.close) {
                exit();
            }

            // Builds ImInfo for this contact and order. If IM is enabled the presenter starts chat
            // with attached chat data; otherwise a dialog shows the reason and offers a direct
            // call. The popup starts its exit animation either way.
            if (id == R.id.im) {
                ImInfo imInfo = ImInfo.getInstance(mContact.imObj, mOrderId, 1, "");
                if (imInfo.isImEnabled()) {
                    UserId userId = new UserId(mContact.userId, "" + mContact.userId);
                    OrderChatData chatData = new OrderChatData.Builder()
                            .setUserId(userId).setOrderId(mOrderId)
                            .build();
                    imInfo.setChatData(chatData);
                    mPresenter.imContact(imInfo);
                } else {
                    new XWAlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage(imInfo.getImDisableReason())
                            .setCancelable(false)
                            .setMessageGravity(Gravity.CENTER)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    AppMethodBeat.i(201811);
                                    OrderCommonApi.callInOrder(mContext, mContact.phone, mContact.userId);
                                    AppMethodBeat.o(201811);
                                }
                            })
                            .setNegativeTextColor(mContext.getResources().getColor(R.color.c666666))
                            .setPositiveTextColor(StyleUtil.getDlgOkBtnTextColor())
                            .show();
                }
                exit();
            }

            // Hands the presenter a CallInfo with the same phone in both phone fields and the
            // contact's phoneIconControl, then closes with the exit animation.
            if (id == R.id.call) {
                CallInfo callInfo = new CallInfo(mOrderId, mContact.userId, mContact.roleType
                        , false, mContact.phone, mContact.phone, mContact.phoneIconControl
                );
                mPresenter.callContact(callInfo);
                exit();
            }
            AppMethodBeat.o(201822);
        }
    }

    /**
     * Builds the freight action sheet: one 46dp full-width button per ButtonActionItem with an 8dp
     * gap below, followed by a cancel button with no gap. All buttons dismiss through
     * mBottomDialog.
     */
    private View createBottomView(List<ButtonActionItem> itemBeans) {
        AppMethodBeat.i(201872);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorBg));

        // itemBeans is iterated directly, so a null list throws NullPointerException, while an
        // empty list gives only the cancel button.
        for (final ButtonActionItem item : itemBeans) {
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , DensityTools.dip2px(mContext, 46f)
                                                                                  );
            layoutParams.setMargins(0, 0, 0, dp(8));
            textView.setLayoutParams(layoutParams);
            textView.setText(item.buttonTxt);
            textView.setBackgroundResource(R.drawable.sel_item_press);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(201801);
                    // Reports elementId, jumps to buttonUrl through the presenter, then dismisses
                    // the sheet. The null check covers taps before mBottomDialog is set.
                    mPresenter.reportTapClickData(item.elementId, mOrderId);
                    mPresenter.jumpSchemeUrl(item.buttonUrl);
                    if (mBottomDialog != null) {
                        mBottomDialog.dismiss();
                    }
                    AppMethodBeat.o(201801);
                }
            });
            layout.addView(textView);
        }

        // The cancel button uses the primary order colour and only dismisses the sheet; it reports
        // nothing.
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , DensityTools.dip2px(mContext, 46f)
                                                                              );
        textView.setLayoutParams(layoutParams);
        textView.setText("取消");
        textView.setTextColor(StyleUtil.getOrderColorPrimary());
        textView.setBackgroundResource(R.drawable.sel_item_press);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(201802);
                if (mBottomDialog != null) {
                    mBottomDialog.dismiss();
                }
                AppMethodBeat.o(201802);
            }
        });
        layout.addView(textView);
        AppMethodBeat.o(201872);
        return layout;
    }

}
