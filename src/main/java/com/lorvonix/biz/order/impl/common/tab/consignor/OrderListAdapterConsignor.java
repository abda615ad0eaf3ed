/*
 * Binds each order row of a list adapter: getView inflates or reuses the row layout, then runs a
 * fixed sequence of binders for user and contact info, the status header, the time line, freight
 * and fee texts, the trace entrance, images, logos, bottom buttons and batch-cargo styling. The
 * bottom-button binder collects ButtonInfo entries in priority order, keeps only as many as fit,
 * and wires each one by its resource id to a handler. The arrive, receipt and loading handlers
 * route on the button data type: 0 or 1 with an action jumps to a scheme, 2 with dialog data shows
 * a dialog, 3 runs an action, and 5 is frozen and only toasts. Payment, bridge and request
 * callbacks post OrderListRefreshEventWithOrderId or OrderListRefreshEvents on EventBus so the
 * list reloads. State shared across rows includes the IM unread-listener map, the per-position
 * exposure array, one time-line drawable helper and the freight presenter that sends arrive and
 * receipt requests.
 */
package com.lorvonix.biz.order.impl.common.tab.consignor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.tab.common.OnContentViewClickListener;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListAdapter;
import com.lorvonix.biz.order.impl.common.tab.view.DrawableCreateHelper;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.biz.order.impl.consignor.orderlist.presenter.OrderFreightProxyPresenter;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import java.util.HashMap;
import java.util.Map;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEventWithOrderId;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.lorvonix.biz.order.impl.common.utils.BaseRouteUtil;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.bean.LtlCouponResponse;
import com.lorvonix.biz.order.impl.common.orderdetail.api.ExtraFreightApi;
import com.lorvonix.biz.order.impl.common.orderdetail.api.ExtraFreightRestrictiveConditionBean;
import com.lorvonix.biz.order.impl.common.orderdetail.api.TradeBizCallback;
import com.lorvonix.biz.order.impl.common.orderdetail.view.ExtraFreightActivity;
import com.lorvonix.biz.order.impl.common.tab.model.LtlCouponResp;
import com.lorvonix.biz.order.impl.common.tab.model.PayResultBean;
import com.lorvonix.biz.order.impl.common.tab.view.LtlTimeLineContainer;
import com.lorvonix.biz.order.impl.common.tab.view.TimeLineContainer;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.biz.order.impl.consignor.OrderApi;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.util.PayFreightCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import android.text.Html;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.lorvonix.biz.order.impl.common.tab.drawable.SDWrapper;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ContactInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.UserLabelLogos;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.OrderContactAvatarLayout;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.OrderImBadgeLayout;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.plugin.service.IPluginController;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.calllog.CalllogDataModel;
import com.lorvonix.biz.order.impl.common.tab.TabLeftFragment;
import com.lorvonix.biz.order.impl.common.tab.driver.adapter.OrderListTipsAdapter;
import com.lorvonix.biz.order.impl.common.utils.TimeUtils;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.CallInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.CallDialog;
import com.lorvonix.biz.order.impl.ltlworkbench.component.SpaceItemDecoration;
import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.order.impl.common.OrderListButtonData;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandButtonData;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandDlgData;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.biz.order.impl.common.OrderListRefreshEvents;
import com.lorvonix.biz.order.impl.common.bean.ConfirmLoadedDialogResponse;
import com.lorvonix.biz.order.impl.common.orderlist.DialogEventTrackUtils;
import com.lorvonix.biz.order.impl.common.orderlist.ResponseUtils;
import com.lorvonix.biz.order.impl.common.tab.view.ConfirmGetInfDialog;
import com.lorvonix.biz.order.impl.common.utils.TradeLocationService;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.CommandEnsureDialog;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExeActionListener;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteActionHelper;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.biz.order.impl.common.bean.HalfFrozenDialogData;
import com.lorvonix.biz.order.impl.common.comment.CommentApi;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.push.MYDAuthAgreeInfo;
import com.lorvonix.biz.order.impl.common.push.MYDAuthAgreementDialog;
import com.lorvonix.biz.order.impl.common.push.PushUtils;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.FreightOperator;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import androidx.core.content.ContextCompat;
import com.lorvonix.biz.order.impl.common.MergeProtocolBtnInfo;
import com.lorvonix.lib.common_service.IEnvironmentService;

/**
 * Extends OrderListAdapter and is itself the click listener for the view-receipt, merge-protocol
 * and pay-freight-info buttons. Those buttons carry their row position in the view tag, and
 * onClick reads it back to find the order.
 */
public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    /**
     * Log tag used by every Ymmlog call in this adapter.
     */
    private static final String TAG = OrderListAdapterConsignor.class.getSimpleName();
    /**
     * A single helper instance is handed to every row's time-line container in setUpTimeLine, so
     * all rows share it rather than each row building its own.
     */
    private DrawableCreateHelper mTimeLineDrawableHelper = new DrawableCreateHelper();
    /**
     * Passed to item.buildContactsInfo on every bind. A change made through setShowIm reaches a
     * row only when that row is bound again.
     */
    private boolean isShowIm;
    /**
     * Unread-count listeners keyed by "userId&messageId", the key built in listenerImMessage.
     * Putting a listener under an existing key replaces the map entry. The map is exposed through
     * getImMap and setImMap.
     */
    private Map<String, OnCargoMsgUnreadCountChangeListener> imMap = new HashMap<>();
    /**
     * Raw SparseArray from row position to the arrive button's icon string. An entry means the
     * h_arrived_view exposure for that position has already been logged. This class only ever adds
     * entries.
     */
    private SparseArray mStatSparseArray;

    /**
     * Sends the arrive and receipt requests. When it is null, makeArriveActionOnlyRequest and
     * receiveReceipt do nothing, so those buttons have no effect.
     */
    private OrderFreightProxyPresenter mFreightOperator;
    /**
     * When set, getView attaches a new click listener to the whole row. The listener forwards the
     * clicked view, the row position and the view's id.
     */
    private OnContentViewClickListener onItemClickBack;// 列表点击回调


    /**
     * These are the values of receiveReceipt's confirmWhitePay argument. The default path passes
     * 0, and the agreement dialog passes 1 for agree or 2 otherwise. Those are the numbers of
     * these three constants, although the calls pass literals.
     */
    public static final int WHITE_PAY_DEFAULT = 0;
    public static final int WHITE_PAY_YES = 1;
    public static final int WHITE_PAY_NO = 2;


    /**
     * Keeps the IM flag, the row click callback and the freight presenter, and creates an empty
     * exposure array. The base constructor receives the context, fragment, callback, page id and
     * tab index.
     */
    public OrderListAdapterConsignor(Context context, Fragment fragment, TradeOrderCallback callback, String pageId, int tabIndex, boolean isShowIm, OrderFreightProxyPresenter freightOperator, OnContentViewClickListener onItemClickBack) {
        super(context, fragment, callback, pageId, tabIndex);
        this.isShowIm = isShowIm;
        this.onItemClickBack = onItemClickBack;
        mFreightOperator = freightOperator;
        mStatSparseArray = new SparseArray();
    }

    /**
     * convertView is reused when the list passes one in. Every binder below must therefore set
     * visibility, text and listeners in both branches of its condition, or values from another
     * order stay on screen. The call order matters: dealWithLTLBatchCargo runs last, and its
     * shipper-name typeface overrides anything the contact binders left.
     */
    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        // Inflating with the parent and attachToRoot false gives the row its layout params from
        // parent without adding it; the list attaches the returned view itself.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.carriage_order_item_tab, parent, false);
        }
        //监听item点击
        if (onItemClickBack != null) {
            // A new listener is set on every bind because the captured position changes each time
            // the view is recycled for another row.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickBack.onClick(v, postion, v.getId());
                }
            });
        }
        // The item is stored under the ll_order_item tag key, so code that holds only the row view
        // can get back to its order.
        OrderListItem item = getItem(postion);
        convertView.setTag(R.id.ll_order_item, item);
        // Chooses between the fl_userInfo block (clientTradeType 12) and the common block. This
        // runs before the other binders touch row content.
        setUserInf(convertView, item, postion);
        bindStatusHeader(convertView, postion, item);
        setUpTimeLine(convertView, item);
        bindFreightView(convertView, item);
        showDriverTraceEntrance(convertView, item);
        bindImageList(convertView, item);

        bindHighQualityOrderLogo(convertView, item);
        bindShotDistance(convertView, item, postion);
        //下方按钮
        bindBottomButtons(convertView, item, postion);

        //刷新运费和操作视图
        refreshFreightAndOperateView(convertView);
        //多货源处理
        dealWithLTLBatchCargo(item, convertView);
        return convertView;
    }

    /**
     * clientTradeType 14 with batchCargo shows the batch head, 6 dp side margins, an optional foot
     * and a sequence label. Type 14 without batchCargo, and every other type, reset these parts.
     * The two reset cases differ only in the shipper-name weight: bold for 14, normal for the
     * rest.
     */
    private void dealWithLTLBatchCargo(OrderListItem item, View convertView) {
        // 交易类型 14：多货源
        if (item != null
                && item.clientTradeType == 14) {
            //多货源
            if (item.batchCargo == null) {
                // A type 14 row without batch data still keeps a bold shipper name, through the
                // true argument.
                notLTLBatchCargoReset(convertView, true);
                return;
            }
            // From here on batchCargo is non-null. Every field read below may still be empty, and
            // each helper hides its view in that case.
            OrderListItem.BatchCargo batchCargo = item.batchCargo;
            //设置头
            ViewHolder.getView(convertView, R.id.ll_ltl_batch_head).
                    setVisibility(TextUtils.isEmpty(batchCargo.batchLogo) ? View.GONE : View.VISIBLE);
            // setImage and setText hide their view when the string is empty, so missing batch
            // fields collapse instead of showing stale content from a recycled row.
            setImage(batchCargo.batchLogo, ViewHolder.getView(convertView, R.id.img_batch_cargo));
            setText(batchCargo.batchTime, ViewHolder.getView(convertView, R.id.tv_batch_time));
            //内容，设置padding
            setLineLayoutPadding(ViewHolder.getView(convertView, R.id.rl_root_total), 6, 6);
            //尾，默认gone
            ViewHolder.getView(convertView, R.id.v_ltl_batch_foot).setVisibility(batchCargo.isBatchEnd ?
                    View.VISIBLE : View.GONE);
            //名字加粗
            TextView tvShipper = ViewHolder.getView(convertView, R.id.tv_shipper_name_common_order);
            // Batch rows always use a bold shipper name, whatever weight notLTLBatchCargoReset
            // gave this view on an earlier bind.
            tvShipper.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            //货源标识设置
            TextView sequence = ViewHolder.getView(convertView, R.id.tv_batch_sequence);
            // Empty sequence text hides the label. The text color and background below are applied
            // only when their own strings are present.
            setText(batchCargo.batchSequenceText, sequence);
            // Color.parseColor throws IllegalArgumentException for text it cannot read, so the
            // server value must be in a form such as "#RRGGBB".
            if (!TextUtils.isEmpty(batchCargo.batchSequenceTextColor)) {
                sequence.setTextColor(Color.parseColor(batchCargo.batchSequenceTextColor));
            }
            // The background is a rounded rectangle with 3 dp corners filled with
            // batchSequenceTextBackground. Without that string the label keeps its current
            // background.
            if (!TextUtils.isEmpty(batchCargo.batchSequenceTextBackground)) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DisplayUtils.dip2px(mContext, 3.0F));
                gradientDrawable.setColor(
                        Color.parseColor(batchCargo.batchSequenceTextBackground));
                sequence.setBackground(gradientDrawable);
            }
        } else {
            // Every type other than 14 hides the batch views and restores the normal shipper-name
            // weight, undoing what a recycled batch row set.
            notLTLBatchCargoReset(convertView, false);
        }
    }

    /**
     * Null or empty text hides the view. Otherwise the text is set and the view shown, so callers
     * need no separate visibility step.
     */
    private void setText(String textStr, TextView textView) {
        if (TextUtils.isEmpty(textStr)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(textStr);
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The destination flag only chooses the shipper-name weight. The header, foot and sequence
     * label are always hidden, and the side margins go back to 0.
     */
    private void notLTLBatchCargoReset(View convertView, boolean destination) {
        //头，尾设置为gone
        ViewHolder.getView(convertView, R.id.ll_ltl_batch_head).setVisibility(View.GONE);
        ViewHolder.getView(convertView, R.id.v_ltl_batch_foot).setVisibility(View.GONE);
        //货源进度的tv也要设置为gone
        ViewHolder.getView(convertView, R.id.tv_batch_sequence).setVisibility(View.GONE);
        //内容padding设置为0
        setLineLayoutPadding(ViewHolder.getView(convertView, R.id.rl_root_total), 0, 0);
        //名字按参数决定是否加粗
        TextView tvShipper = ViewHolder.getView(convertView, R.id.tv_shipper_name_common_order);
        tvShipper.setTypeface(Typeface.defaultFromStyle(destination ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Writes left and right margins, not padding, converted from dp with DisplayUtils.dip2px. The
     * view's layout params must be LinearLayout.LayoutParams, or the cast throws
     * ClassCastException.
     */
    private void setLineLayoutPadding(View viewId, int leftDp, int rightDp) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewId.getLayoutParams();
        params.leftMargin = DisplayUtils.dip2px(mContext, leftDp);
        params.rightMargin = DisplayUtils.dip2px(mContext, rightDp);
    }

    private void setUserInf(View convertView, OrderListItem item, int position) {
        // Type 12 uses the fl_userInfo block with bindCargoView, bindContactsView and
        // bindOperatorInfo. It hides both status areas and shows the bottom divider.
        if (item.clientTradeType == 12) {
            ViewHolder.getView(convertView, R.id.fl_userInfo).setVisibility(View.VISIBLE);
            ViewHolder.getView(convertView, R.id.include_common_order).setVisibility(View.GONE);
            ViewHolder.getView(convertView, R.id.include_user_logos).setVisibility(View.GONE);
            ViewHolder.getView(convertView, R.id.bottom_divider).setVisibility(View.VISIBLE);
            ViewHolder.getView(convertView, R.id.ll_order_status_desc).setVisibility(View.GONE);
            ViewHolder.getView(convertView, R.id.short_distance_status).setVisibility(View.GONE);
            bindCargoView(convertView, item);
            bindContactsView(convertView, position, item);
            bindOperatorInfo(convertView, position, item);
        } else {
            // Every type other than 12 uses include_common_order with the ForCommon binders.
            // Exactly one of short_distance_status and ll_order_status_desc stays visible,
            // depending on whether the type is 11.
            ViewHolder.getView(convertView, R.id.fl_userInfo).setVisibility(View.GONE);
            ViewHolder.getView(convertView, R.id.include_common_order).setVisibility(View.VISIBLE);
            ViewHolder.getView(convertView, R.id.bottom_divider).setVisibility(View.GONE);


            // The logo row is made visible here first. bindCargoViewForCommon hides it again when
            // a single logo replaces the whole row.
            ViewHolder.getView(convertView, R.id.include_user_logos).setVisibility(View.VISIBLE);

            TextView txtShortStatus = ViewHolder.getView(convertView, R.id.tv_short_status);
            // Type 11 shows orderStatusText as rich text in tv_short_status plus the handle-time
            // line. bindCargoViewForCommon then hides tv_order_status_desc for this type.
            if (item.clientTradeType == 11) {
                ViewHolder.getView(convertView, R.id.short_distance_status).setVisibility(View.VISIBLE);
                ViewHolder.getView(convertView, R.id.ll_order_status_desc).setVisibility(View.GONE);
                txtShortStatus.setVisibility(View.VISIBLE);
                txtShortStatus.setText(RichTextUtil.rich(item.orderStatusText));
                //短途处理时间展示
                bindShortStatusUi(convertView, item);
            } else {
                txtShortStatus.setVisibility(View.GONE);
                ViewHolder.getView(convertView, R.id.short_distance_status).setVisibility(View.GONE);
                ViewHolder.getView(convertView, R.id.ll_order_status_desc).setVisibility(View.VISIBLE);
            }
            bindCargoViewForCommon(convertView, item);
            bindContactsViewForCommon(convertView, position, item);
            bindOperatorInfoForCommon(convertView, position, item);
        }
    }

    /**
     * Shows the handle-time row only when currentHandleTimeDesc has text, rendered through
     * RichTextUtil.rich. Otherwise the whole row is hidden.
     */
    protected void bindShortStatusUi(View convertView, OrderListItem item) {
        RelativeLayout rlShortTime = ViewHolder.getView(convertView, R.id.rl_short_handler_time);
        TextView tvTime = ViewHolder.getView(convertView, R.id.tv_handle_time);
        if (!TextUtils.isEmpty(item.currentHandleTimeDesc)) {
            rlShortTime.setVisibility(View.VISIBLE);
            tvTime.setText(RichTextUtil.rich(item.currentHandleTimeDesc));
        } else {
            rlShortTime.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds the bottom buttons on every bind. The holder is emptied, a list is built in a fixed
     * order, the list is cut to what fits, and each kept button is created, given its resource id
     * and wired by processButtonAction. When the list overflows only its tail is kept, so entries
     * added later have higher priority.
     */
    protected void bindBottomButtons(View view, OrderListItem item, final int position) {
        LinearLayout ll_holder = ViewHolder.getView(view, R.id.operate_btn_holder);
        // Recycled rows still hold the previous order's buttons, so they are removed before adding
        // new ones.
        ll_holder.removeAllViews();
        // The bottom pop is hidden here only when there is no arrive button. With an arrive
        // button, this method leaves its visibility unchanged.
        if (item.arriveButton == null) {
            LinearLayout ll_button_bottom_pop = ViewHolder.getView(view, R.id.ll_button_bottom_pop);
            ll_button_bottom_pop.setVisibility(View.GONE);
        }

        // Passed as the first constructor argument of every locally built ButtonInfo.
        boolean isFreightOrder = AppClientUtil.isYMMApp();
        // The order of the add calls below decides which buttons survive a cut, because only the
        // last entries are rendered when the list is too long.
        final List<ButtonInfo> bottomList = new ArrayList<>();
        if(item.etcInvoiceButton!=null){
            bottomList.add(item.etcInvoiceButton);
        }
        if(item.orderTransactionButtonButton!=null){
            bottomList.add(item.orderTransactionButtonButton);
        }

        if(item.checkIDButton!=null){
            bottomList.add(item.checkIDButton);
        }

        if(item.applyInvoiceButton!=null){
            bottomList.add(item.applyInvoiceButton);
        }


        // The find-worker button needs both clupOrdersSchema and clupOrderNotice. If either is
        // empty, the button is left out.
        boolean showFindCluP = !TextUtils.isEmpty(item.clupOrdersSchema) && !TextUtils.isEmpty(item.clupOrderNotice);
        if (showFindCluP){
            // Locally built buttons use the eleven-argument constructor with fixed text. Only the
            // resId ties them to a handler in processButtonAction.
            ButtonInfo buttonInfo = new ButtonInfo(isFreightOrder, true, "找装卸工", "","", 3, "", "", false, "", null);
            buttonInfo.resId = R.id.tv_find_worker_opt;
            bottomList.add(buttonInfo);
        }


        // The server button data is copied into a new ButtonInfo, so resId can be set without
        // touching waybillLoanOrderBtn itself.
        if (item.waybillLoanOrderBtn != null) {
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = R.id.tv_waybill;
            buttonInfo.buttonType = item.waybillLoanOrderBtn.buttonType;
            buttonInfo.buttonData = item.waybillLoanOrderBtn.buttonData;
            buttonInfo.buttonElementId = item.waybillLoanOrderBtn.buttonElementId;
            bottomList.add(buttonInfo);
        }
        // Unlike the copy above, resId is written onto the item's own button object, so it
        // persists on the item across binds.
        if (item.commentBtn != null && item.commentBtn.buttonData != null) {
            item.commentBtn.resId = R.id.tv_comment_order;
            bottomList.add(item.commentBtn);
        }
        // The list holds the same reference, so setting resId after adding still reaches the entry
        // that gets rendered.
        if(item.waybillSupplementButton != null && item.waybillSupplementButton.buttonData != null){
            bottomList.add(item.waybillSupplementButton);
            item.waybillSupplementButton.resId = R.id.tv_queryWaybillSupplement;
        }

        //逾期处理
        if (item.overdueHandleButton != null && item.overdueHandleButton.buttonData != null){
            bottomList.add(item.overdueHandleButton);
        }

        // modifyFreightButton is bare button data, so it is wrapped with empty buttonType and
        // elementId. The tv_change_freight id then routes it to bindChangeFreightBtn.
        if (item.modifyFreightButton != null) {
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = R.id.tv_change_freight;
            buttonInfo.buttonType = "";
            buttonInfo.buttonElementId = "";
            buttonInfo.buttonData = item.modifyFreightButton;
            bottomList.add(buttonInfo);

        }
        // The receipt-view button is built locally whenever isShowFinishBtn is set. Its click goes
        // through this class's onClick.
        if (item.isShowFinishBtn) {
            ButtonInfo buttonInfo = new ButtonInfo(isFreightOrder, false, "查看回单", "","", 3, "", "", false, "", null);
            buttonInfo.resId = R.id.tv_view_receipt;
            bottomList.add(buttonInfo);

        }
        // The refund button is added only when it has button data, so bindPayBackBtn's null check
        // inside the list never hides an entry that was added.
        if (item.payBackBtn != null && item.payBackBtn.buttonData != null) {
            item.payBackBtn.resId = R.id.tv_payback;
            bottomList.add(item.payBackBtn);
        }
        if(item.payTechServiceFeeButton!=null){
            bottomList.add(item.payTechServiceFeeButton);
        }
        // The loading button's data is wrapped like modifyFreightButton. bindLoadingBtn reads the
        // data back from item.loadingButton, not from this wrapper.
        if (item.loadingButton != null) {
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = R.id.tv_loading;
            buttonInfo.buttonType = "";
            buttonInfo.buttonElementId = "";
            buttonInfo.buttonData = item.loadingButton;
            bottomList.add(buttonInfo);

        }

        //elementId 为 mix_protocol 的《合并协议》按钮
        if (item.mergeProtocolBtnInfo != null &&
                "mix_protocol".equals(item.mergeProtocolBtnInfo.getElementId()) &&
                item.mergeProtocolBtnInfo.isShow() && !isNormalOrderAndPendingConfirm(item)) {
            // The merge-protocol button with elementId mix_protocol goes before the receipt,
            // arrive and pay buttons. Any other elementId is added after pay-freight further down.
            // Both positions are skipped when isNormalOrderAndPendingConfirm holds.
            ButtonInfo buttonInfo = new ButtonInfo(isFreightOrder, true, item.mergeProtocolBtnInfo.getButtonDesc(), "",
                    "", 3, "", "", false, "", null);
            buttonInfo.resId = R.id.tv_protocol_merge;
            bottomList.add(buttonInfo);
        }

        // 确认收货
        if (item.receiptButton != null) {
            // The receipt button comes after the merge-protocol entry and before arrive and pay,
            // so it outranks only entries added earlier.
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = R.id.tv_confirm_receipt;
            buttonInfo.buttonType = "";
            buttonInfo.buttonElementId = "";
            buttonInfo.buttonData = item.receiptButton;
            bottomList.add(buttonInfo);
        }

        // 到达
        if (item.arriveButton != null) {
            // The arrive button is wrapped the same way, and it also drives the exposure log just
            // below.
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = R.id.tv_delivered;
            buttonInfo.buttonType = "";
            buttonInfo.buttonElementId = "";
            buttonInfo.buttonData = item.arriveButton;
            bottomList.add(buttonInfo);
            // Logs the h_arrived_view exposure when the arrive button has an icon, at most once
            // per row position.
            confirmRedPackageFromStat(item.arriveButton.getButtonIcon(), position);
        }

        // 支付运费
        if (item.newPayFreightButton != null) {
            // The pay-freight button sits after arrive, so on a cut it outranks receipt and
            // arrive.
            ButtonInfo buttonInfo = new ButtonInfo();
            buttonInfo.resId = R.id.tv_pay_freight;
            buttonInfo.buttonType = "";
            buttonInfo.buttonElementId = "";
            buttonInfo.buttonData = item.newPayFreightButton;
            bottomList.add(buttonInfo);
        }

        //其余的《合并协议》按钮
        if (item.mergeProtocolBtnInfo != null && !"mix_protocol".equals(item.mergeProtocolBtnInfo.getElementId()) &&
                item.mergeProtocolBtnInfo.isShow() && !isNormalOrderAndPendingConfirm(item)) {
            // The merge-protocol button for any elementId other than mix_protocol is placed after
            // pay-freight, which gives it higher priority than the receipt, arrive and pay
            // buttons.
            ButtonInfo buttonInfo = new ButtonInfo(isFreightOrder, true, item.mergeProtocolBtnInfo.getButtonDesc(), "",
                    "", 3, "", "", false, "", null);
            buttonInfo.resId = R.id.tv_protocol_merge;
            bottomList.add(buttonInfo);
        }

        //运费支付信息
        if (item.listPayFreightInfo != null && item.listPayFreightInfo.isShow() && !isNormalOrderAndPendingConfirmForPayFreight(item)) {
            // The pay-freight-info button takes its text from getButtonDesc. It is skipped when
            // isNormalOrderAndPendingConfirmForPayFreight holds.
            ButtonInfo buttonInfo = new ButtonInfo(isFreightOrder, true, item.listPayFreightInfo.getButtonDesc(), "",
                    "", 3, "", "", false, "", null);
            buttonInfo.resId = R.id.tv_pay_freight_info;
            bottomList.add(buttonInfo);
        }

        // The extra-costs button is built locally with fixed text and routed by tv_extra_freight
        // to bindExtraFreightBtn.
        if (item.showExtraCosts) {
            ButtonInfo buttonInfo = new ButtonInfo(isFreightOrder, true, "支付费用", "","", 3, "", "", false, "", null);
            buttonInfo.resId = R.id.tv_extra_freight;
            bottomList.add(buttonInfo);

        }
        // Server-provided buttons are appended as they come. They keep whatever resId they carry,
        // and without a positive one processButtonAction wires them through buttonType.
        if (CollectionUtil.isNotEmpty(item.orderButtonList)) {
            bottomList.addAll(item.orderButtonList);
        }
        // The cancel-requisition and compensation buttons come last, so they are the most likely
        // to survive a cut.
        if (item.cancelRequisition != null) {
            bottomList.add(item.cancelRequisition);
        }

        if(item.payCompensationButton!=null){
            bottomList.add(item.payCompensationButton);
        }

        // Type 11 allows 3 visible buttons and keeps 2 when overflowing. Other types allow 4 and
        // keep 4. Example: a type 11 row with 5 buttons has 5 > 3, so only indices 3 and 4 are
        // added. A type 12 row with 6 buttons keeps indices 2 to 5.
        int visibleCount = item.clientTradeType==11?3 : 4;
        int dropCount = item.clientTradeType==11?2:4;
        //宽度超限时减少可显示的按钮数
        if (ScaleDisplayUtils.isScaled() && !bottomList.isEmpty()) {
            // Only on scaled displays the limits are reduced to what fits. Buttons are measured
            // from the end of the list because the last entries are the ones kept.
            int traceTotalWidth = 0;
            // The available width is the screen width minus a scaled 51 units.
            int containerTotalWidth = ScreenUtils.getScreenWidth(mContext) - ScaleDisplayUtils.scaleSize(mContext, 51.0F);
            //从后往前计算可显示的按钮数
            for (int index = bottomList.size() - 1; index >= 0; index--) {
                ButtonInfo buttonInfo = bottomList.get(index);
                // The buttons created here are throwaway views used only for measuring. They are
                // never added to the holder.
                TextView button = createBtn(buttonInfo, false);
                // An UNSPECIFIED spec of size 0 lets the button report its natural width.
                int shirk = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                button.measure(shirk, shirk);
                Ymmlog.i(TAG, "create btn = " + button.getText().toString() + "/" + button.getMeasuredWidth() + "/" + traceTotalWidth);
                // The running total covers the buttons from this index to the end of the list.
                traceTotalWidth += button.getMeasuredWidth();
                // Example: five 100 px buttons and a 250 px width. Index 4 gives 100 and index 3
                // gives 200; index 2 reaches 300 ≥ 250. visibleCount becomes min(5 − 2 − 1, 4) = 2
                // and dropCount becomes min(4, 2) = 2, so the last two are shown. If the last
                // button alone reaches the width, both counts become 0 and no button is added
                // below.
                if (traceTotalWidth >= containerTotalWidth) {
                    visibleCount = Math.min((bottomList.size() - index - 1), visibleCount);
                    dropCount = Math.min(dropCount, visibleCount);
                    break;
                }
                //最多显示
                if ((bottomList.size() - index) >= visibleCount) {
                    // Once the tail already holds visibleCount buttons, nothing earlier could be
                    // shown, so measuring stops.
                    break;
                }
            }
        }

        if (CollectionUtil.isNotEmpty(bottomList)) {
            // With more buttons than visibleCount, only the last dropCount are rendered. Otherwise
            // all of them are.
            if (bottomList.size() > visibleCount) {
                // Starting at size − dropCount, for example 6 − 4 = 2, keeps the tail of the
                // priority list.
                for (int i = bottomList.size()-dropCount; i < bottomList.size(); i++) {
                    ButtonInfo buttonInfo = bottomList.get(i);
                    TextView button = createBtn(buttonInfo, false);
                    if (null == button) {
                        continue;
                    }
                    // The resource id becomes the view id. processButtonAction and onClick both
                    // identify buttons by this id.
                    if (buttonInfo.resId > 0) {
                        button.setId(buttonInfo.resId);
                    }
                    // Wiring happens before addView, so each button has its listener by the time
                    // it is attached.
                    processButtonAction(view, item, position, button, buttonInfo, bottomList);
                    ll_holder.addView(button);
                }
            } else {
                // All buttons fit, so they are rendered in list order.
                for (ButtonInfo buttonInfo : bottomList) {
                    TextView button = createBtn(buttonInfo, false);
                    if (null == button) {
                        continue;
                    }
                    if (buttonInfo.resId > 0) {
                        button.setId(buttonInfo.resId);
                    }
                    processButtonAction(view, item, position, button, buttonInfo, bottomList);
                    ll_holder.addView(button);
                }
            }
            // The holder is asked to lay out again after its children changed.
            ll_holder.requestLayout();
        }

        // Receives the full list and the computed counts, so the entrance can relate to the
        // buttons that were left out.
        bindClupEntrance(bottomList, visibleCount, dropCount,  view, item, position);

    }






    /**
     * Dispatches on resId to the matching binder. A positive resId that matches no branch gets no
     * listener here. Buttons without a positive resId go through buttonType: payCompensationButton
     * gets its own bridge payment, and every other type goes to bindShortDistanceButton.
     */
    @Override
    protected void processButtonAction(View rootView, OrderListItem item, final int position, TextView button, final ButtonInfo buttonInfo, List<ButtonInfo> bottomList) {
        // A null ButtonInfo leaves the created button with no listener at all.
        if (null == buttonInfo) {
            return;
        }

        if (buttonInfo.resId > 0) {
            // Find-worker taps are throttled by CustomFastClickUtil, jump to clupOrdersSchema and
            // log handling_order_publish.
            if(buttonInfo.resId == R.id.tv_find_worker_opt){
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CustomFastClickUtil.isCanClick()) {
                            return;
                        }
                        jumpSchemeUrl(item.clupOrdersSchema, item);
                        YmmLogger.commonLog()
                                .page(getCurrentPageName())
                                .elementId("handling_order_publish")
                                .tap().enqueue();

                    }
                });
            }else if (buttonInfo.resId == R.id.tv_comment_order) {
                // The comment button gets its text, frozen look and listener from
                // processButtonState.
                processButtonState(buttonInfo, button, position,item);
            }


            else if (buttonInfo.resId == R.id.tv_change_freight) {
                bindChangeFreightBtn(button, position, item);


            } else if (buttonInfo.resId == R.id.tv_view_receipt) {
                // The receipt-view button carries its position as the tag and uses this class's
                // onClick, which reads the tag back.
                button.setTag(position);
                button.setOnClickListener(this);


            } else if (buttonInfo.resId == R.id.tv_confirm_receipt) {
                bindConfirmReceiptBtn(button, position, item);

            } else if (buttonInfo.resId == R.id.tv_loading) {
                bindLoadingBtn(button, position, item);

            } else if (buttonInfo.resId == R.id.tv_payback) {
                bindPayBackBtn(button, position, item);

            } else if (buttonInfo.resId == R.id.tv_delivered) {
                bindDeliveredBtn(button, position, item);
                // The arrive button gets its own listener plus the bottom pop keyed
                // "confirm_arrived".
                bindButtonBottomPop(rootView, button, item, item.arriveButton, bottomList, "confirm_arrived");

            } else if (buttonInfo.resId == R.id.tv_pay_freight) {
                bindPayFreightBtn(button, position, item);

            } else if (buttonInfo.resId == R.id.tv_protocol_merge) {
                bindProtocolMergeBtn(button, position, item);
                // The merge-protocol and pay-freight-info buttons share the pop binder, each with
                // its own info object and key.
                bindButtonBottomPopForMergeProtocol(rootView, button, item,
                        item.mergeProtocolBtnInfo, bottomList, "protocol_merge");
            } else if (buttonInfo.resId == R.id.tv_pay_freight_info) {
                bindPayFreightInfo(button, position, item);
                bindButtonBottomPopForMergeProtocol(rootView, button, item,
                        item.listPayFreightInfo, bottomList, "pay_freight_info");
            } else if (buttonInfo.resId == R.id.tv_extra_freight) {
                bindExtraFreightBtn(button, position, item);
            } else if(buttonInfo.resId == R.id.tv_waybill){
                // For the waybill button the pop is keyed by the button's own buttonType.
                bindButtonBottomPop(rootView, button, item, buttonInfo.buttonData, bottomList, buttonInfo.buttonType);
                bindShortDistanceButton(button, buttonInfo, item, position);

            } else if(buttonInfo.resId == R.id.tv_queryWaybillSupplement){
                bindShortDistanceButton(button, buttonInfo, item, position);
                bindButtonBottomPop(rootView, button, item, buttonInfo.buttonData, bottomList, "queryWaybillSupplement" );


            }

        } else {
            // Buttons without a positive resId are routed only by buttonType.
            if("payCompensationButton".equals(buttonInfo.buttonType)){
                dealCompensationButton(button,buttonInfo, item);
            } else {
                bindShortDistanceButton(button, buttonInfo, item, position);
            }

        }
    }

    /**
     * Pays the compensation through the native bridge. It logs the tap with cargo id and spm, then
     * asks the transaction module's payFreight for this order with freightType 14, and refreshes
     * the row whatever the outcome.
     */
    private void dealCompensationButton(TextView btn,ButtonInfo buttonInfo,OrderListItem item){
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throttles repeated taps, so a double tap does not start two payments.
                if (!CustomFastClickUtil.isCanClick()) {
                    return;
                }
                YmmLogger.commonLog()
                    .page(getCurrentPageName())
                    .elementId(buttonInfo.buttonElementId)
                    .tap()
                    .param("cargo_id",item.getCargoId())
                    .param("spm",SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), buttonInfo.buttonElementId))
                    .enqueue();
                // The bridge request is a map with module, method and a nested params map. The
                // receiving side reads these keys by name.
                Map<String, Object> bridgeInfo = new HashMap<>();
                bridgeInfo.put("module","transaction");
                bridgeInfo.put("method","payFreight");
                Map<String, Object> params = new HashMap<>();
                params.put("orderId",item.orderId);
                params.put("freightType", 14);
                params.put("isDispatchResult", true);
                bridgeInfo.put("params",params);

                // The bridge call is made with mActivity, so the payment flow starts from the
                // hosting activity.
                ApiManager.getImpl(INativeInvokeBridgeService.class).invoke(mActivity, bridgeInfo, new OnInvokeListener() {
                    @Override
                    public void onResult(boolean stopCallback, Map<String, String> result) {
                        // Parsing runs only when result is non-null and stopCallback is true. The
                        // refresh event below is posted in every case.
                        if(result!=null && stopCallback){
                            String data = result.get("data");
                            JSONObject jsonObjectPay;
                            try {
                                // The reply's "data" string is parsed as JSON, and its inner
                                // "data" object carries code. Code 0 routes to payResultScheme
                                // from a further nested "data". Code 1 reports a cancel and
                                // requests closing the trade. Any other code shows "reason" when
                                // present.
                                jsonObjectPay = new JSONObject(data).getJSONObject("data");
                                int code = jsonObjectPay.getInt("code");
                                if(code == 0){
                                    String payScheme = jsonObjectPay.getJSONObject("data").getString("payResultScheme");
                                    ToastUtil.showToast(mContext,"支付成功");
                                    BaseRouteUtil.jumpWithXRoute(mContext,payScheme,null);
                                } else if(code == 1){
                                    ToastUtil.showToast(mContext,"取消支付");
                                    // After a cancelled payment the trade is asked to close for
                                    // this order id.
                                    requestCloseTrade(item.orderId);
                                } else {
                                    // getString throws when "reason" is absent, and that exception
                                    // is caught and logged below.
                                    String reason = jsonObjectPay.getString("reason");
                                    if(!TextUtils.isEmpty(reason)){
                                        ToastUtil.showToast(mContext,reason);
                                    }
                                }
                            } catch (Exception e) {
                                // Any JSON error, such as a missing key, bad text or null data, is
                                // logged and swallowed. The refresh still follows.
                                Ymmlog.e(TAG, "payFreight bridge error（catch exception） :" + e.toString());
                            }

                        }
                        //刷新订单
                        OrderListRefreshEventWithOrderId refreshEvent = new OrderListRefreshEventWithOrderId(item.orderId);
                        // Posting by orderId lets the list reload just this order after any
                        // payment result.
                        EventBus.getDefault().post(refreshEvent);
                    }
                });

            }
        });
    }

    /**
     * Override of the base adapter's hook for native buttons, chosen by buttonType. Unknown types
     * do nothing.
     */
    @Override
    protected void excuteNativeAction(final TextView btn, ButtonInfo buttonInfo, OrderListItem item, int position) {
        switch (buttonInfo.buttonType){
            //额外费用
            case "extraCostsButton":
                excuteExtraFeeButton(item, buttonInfo);
                break;
            //线上支付
            case "onlinePayEntranceButton":
                // A cId of 0 means no coupon is attached to the payment.
                excuteOnlinePayEntranceButton(item, 0L);
                break;
            //购买订单交易保险
            case "buyOrderTransactionInsure":
                executeBuyOrderTransactionInsure(item);
                break;
            case "couponOnlinePayEntranceButton":
                // This path first checks for coupons, then pays with or without one.
                executeOnlinePayWithCoupon(item);
                break;
            default:
                break;
        }

    }

    private void bindCargoView(View convertView, final OrderListItem item) {
        // Binds the logo row of the fl_userInfo block. Each logo is shown only when its URL is
        // non-empty, and its image is loaded in TradeImageUtil's callback. The AppMethodBeat.i/o
        // calls use the same id at entry and exit, and each callback has its own id.
        AppMethodBeat.i(202926);
        ImageView ivLogoManYun = ViewHolder.getView(convertView, R.id.iv_logo_manyunbao);
        ImageView ivLogoAnxin = ViewHolder.getView(convertView, R.id.iv_logo_anxin);
        ImageView ivLogoRisk = ViewHolder.getView(convertView, R.id.iv_logo_risk);
        ImageView ivLogoOverdue = ViewHolder.getView(convertView, R.id.iv_logo_overdue);
        ImageView iv_logo_special_car = ViewHolder.getView(convertView, R.id.iv_logo_special_car);
        ImageView ivLogoSmartPrice = ViewHolder.getView(convertView, R.id.iv_logo_smart_price);
        ImageView iv_logo_ltl_bus = ViewHolder.getView(convertView, R.id.iv_logo_ltl_bus);
        ImageView ivLinelogo = ViewHolder.getView(convertView, R.id.iv_logo_line_exception);
        // The visibility flag is computed once and reused for both the load request and the final
        // visibility.
        boolean defaultLogoVisibility = !StringUtil.isEmpty(item.iconLogoUrl);
        // The view is hidden first, then shown again after the load request when the URL exists.
        ivLogoManYun.setVisibility(View.GONE);
        if (defaultLogoVisibility) {
            TradeImageUtil.setImage(ivLogoManYun, item.iconLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202906);

                    ImageLoader.with(getContext()).load(item.iconLogoUrl).into(ivLogoManYun);
                    AppMethodBeat.o(202906);
                }
            });
        }

        // Visibility is set after the load call, so an empty URL leaves the view hidden on
        // recycled rows too.
        ivLogoManYun.setVisibility(defaultLogoVisibility ? View.VISIBLE : View.GONE);
        // The blue-bridge logo goes through setImageViewWithScale with the view id.
        setImageViewWithScale(convertView, R.id.iv_logo_blue_bridge, item.blueBridgeLogo);

        // Same pattern for the second icon logo: load only when present, then set visibility from
        // the flag.
        boolean anotherLogoVisibility = !StringUtil.isEmpty(item.anotherIconLogoUrl);
        if (anotherLogoVisibility) {
            TradeImageUtil.setImage(ivLogoAnxin, item.anotherIconLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202811);

                    ImageLoader.with(getContext()).load(item.anotherIconLogoUrl).into(ivLogoAnxin);
                    AppMethodBeat.o(202811);
                }
            });
        }

        ivLogoAnxin.setVisibility(anotherLogoVisibility ? View.VISIBLE : View.GONE);

        // 是否是风险货源
        ivLogoRisk.setVisibility(item.ifVentured() ? View.VISIBLE : View.GONE);
        // The risk image is requested only while the view has no drawable yet. A view that already
        // holds one keeps it.
        if (item.ifVentured() && ivLogoRisk.getDrawable() == null) {
            TradeImageUtil.setImage(ivLogoRisk, item.getRiskLogoUrl(), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202812);

                    ImageLoader.with(getContext()).load(item.getRiskLogoUrl()).into(ivLogoRisk);
                    AppMethodBeat.o(202812);
                }
            });
        }

        // The overdue logo follows the same rule: visible with a URL, loaded only into an empty
        // view.
        ivLogoOverdue.setVisibility(!TextUtils.isEmpty(item.overdueLogoUrl) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.overdueLogoUrl) && ivLogoOverdue.getDrawable() == null) {
            TradeImageUtil.setImage(ivLogoOverdue, item.overdueLogoUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202813);

                    ImageLoader.with(getContext()).load(item.overdueLogoUrl).into(ivLogoOverdue);
                    AppMethodBeat.o(202813);
                }
            });
        }

        // The special-car logo is shown and reloaded whenever its URL is present, with no drawable
        // check.
        iv_logo_special_car.setVisibility(!TextUtils.isEmpty(item.mbSpecialCarLogo) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.mbSpecialCarLogo)) {
            TradeImageUtil.setImage(iv_logo_special_car, item.mbSpecialCarLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202814);

                    ImageLoader.with(getContext()).load(item.mbSpecialCarLogo).into(iv_logo_special_car);
                    AppMethodBeat.o(202814);
                }
            });
        }

        // The smart-price logo follows the flag pattern: load only when present, then set
        // visibility.
        boolean isSmartPriceCargo = !StringUtil.isEmpty(item.auctionBargainLogo);
        if (isSmartPriceCargo) {
            TradeImageUtil.setImage(ivLogoSmartPrice, item.auctionBargainLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202815);
                    ImageLoader.with(getContext()).load(item.auctionBargainLogo).into(ivLogoSmartPrice);
                    AppMethodBeat.o(202815);
                }
            });
        }

        ivLogoSmartPrice.setVisibility(isSmartPriceCargo ? View.VISIBLE : View.GONE);

        // The ltl bus logo follows the same flag pattern.
        boolean defaultLtlLogoVisibility = !StringUtil.isEmpty(item.ltlBusLogo);
        if (defaultLtlLogoVisibility) {
            TradeImageUtil.setImage(iv_logo_ltl_bus, item.ltlBusLogo, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202816);
                    ImageLoader.with(getContext()).load(item.ltlBusLogo).into(iv_logo_ltl_bus);
                    AppMethodBeat.o(202816);
                }
            });
        }
        iv_logo_ltl_bus.setVisibility(defaultLtlLogoVisibility ? View.VISIBLE : View.GONE);
        setImageViewWithScale(convertView, R.id.iv_logo_line_exception, item.ltlLineExceptionLogo);

        // The status text comes from getStatus, and the view is touched only if the layout
        // contains it.
        TextView tvStatus = ViewHolder.getView(convertView, R.id.tv_order_status);
        if (tvStatus != null) {
            tvStatus.setText(getStatus(item));
        }
        AppMethodBeat.o(202926);
    }

    /**
     * Type 13 uses LtlTimeLineContainer with loading, unloading and via-count data. Every other
     * type uses TimeLineContainer with the combined load list. Both get a 75 dp placeholder and
     * the shared drawable helper, and the unused container is always hidden.
     */
    private void setUpTimeLine(View convertView, final OrderListItem item) {
        AppMethodBeat.i(202925);
        LtlTimeLineContainer ltlTimeLineContainer = ViewHolder.getView(convertView, R.id.ltl_time_line_container);
        TimeLineContainer timeLineContainer = ViewHolder.getView(convertView, R.id.time_line_container);
        if (item.clientTradeType == 13) {
            ltlTimeLineContainer.setVisibility(View.VISIBLE);
            timeLineContainer.setVisibility(View.GONE);
            ltlTimeLineContainer.setPlaceHolderWidth(ScreenUtils.dp2px(ltlTimeLineContainer.getContext(), 75));
            ltlTimeLineContainer.setHelper(mTimeLineDrawableHelper);
            // start() runs after the data is set, so the container draws the new lists.
            ltlTimeLineContainer.setLoadInfoList(item.loadingInfos, item.unLoadingInfos, item.viaCountInfo).start();
        } else {
            ltlTimeLineContainer.setVisibility(View.GONE);
            timeLineContainer.setVisibility(View.VISIBLE);
            timeLineContainer.setPlaceHolderWidth(ScreenUtils.dp2px(timeLineContainer.getContext(), 75));
            // Type 11 hides the load tag. Every other type shows it, so a recycled row never keeps
            // the wrong setting.
            if (item.clientTradeType == 11) {
                timeLineContainer.setHideLoadTag(true);
            } else {
                timeLineContainer.setHideLoadTag(false);
            }
            // The trade type is passed to the container before start().
            timeLineContainer.setClientTradeType(item.clientTradeType);
            timeLineContainer.setHelper(mTimeLineDrawableHelper);
            timeLineContainer.setLoadInfoList(item.getTotalLoadInfoList()).start();
        }

        // Hidden promise text is cleared to "" as well, so a recycled row never keeps old text.
        boolean visibility = !TextUtils.isEmpty(item.promiseArriveTime);
        TextView tvPromiseArriveTime = ViewHolder.getView(convertView, R.id.tv_promise_arrive_time);
        tvPromiseArriveTime.setVisibility(visibility ? View.VISIBLE : View.GONE);
        tvPromiseArriveTime.setText(visibility ? RichTextUtil.rich(item.promiseArriveTime) : "");

        TextView tvShipperName = ViewHolder.getView(convertView, R.id.tv_shipper_inf);
        // Shipper text is rich text when present and hidden otherwise.
        if (!TextUtils.isEmpty(item.shipperNameText)) {
            tvShipperName.setVisibility(View.VISIBLE);
            tvShipperName.setText(RichTextUtil.rich(item.shipperNameText));
        } else {
            tvShipperName.setVisibility(View.GONE);
        }
        AppMethodBeat.o(202925);
    }

    /**
     * Fetches the extra-freight restrictions using orderId and messageId as strings. On a non-null
     * success it opens ExtraFreightActivity with the response serialized plus trade type, order id
     * and page name. A null response or a failed request opens nothing from here.
     */
    private void excuteExtraFeeButton(OrderListItem item, ButtonInfo buttonInfo) {
        AppMethodBeat.i(202922);
        // TradeBizCallback only overrides onBizSuccess here, so errors follow the callback's
        // default handling.
        ExtraFreightApi.getExtraFreightRestrictiveConditionResp(mContext, String.valueOf(item.orderId), String.valueOf(item.messageId), new TradeBizCallback<ExtraFreightRestrictiveConditionBean>() {
            @Override
            public void onBizSuccess(ExtraFreightRestrictiveConditionBean response) {
                AppMethodBeat.i(202887);
                if (response != null) {
                    Intent intent = new Intent(mContext, ExtraFreightActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("response", response);
                    intent.putExtras(bundle);
                    intent.putExtra("clientTradeType", item.clientTradeType);
                    intent.putExtra("orderId", item.orderId);
                    intent.putExtra("pageName", getCurrentPageName());
                    mContext.startActivity(intent);
                }
                AppMethodBeat.o(202887);
            }
        });
        AppMethodBeat.o(202922);
    }

    /**
     * Failure paths fall back to paying without a coupon (cId 0): a null bean, availableCouponSize
     * of 0, a request error, or an exception while reading the selector's reply. A reply that
     * parses to null, or one with a non-zero code, ends without starting a payment.
     */
    private void executeOnlinePayWithCoupon(final OrderListItem item) {
        AppMethodBeat.i(202919);
        // The coupon lookup is queued with this order's id, and its result decides whether the
        // coupon selector is shown.
        OrderApi.getLltCoupon(item.orderId).enqueue(new YmmBizCallback<LtlCouponResponse>(mContext) {

            @Override
            public void onBizSuccess(LtlCouponResponse bean) {
                AppMethodBeat.i(202845);
                // Only a positive coupon count opens the selector. Zero or a null bean pays
                // directly.
                if (bean != null && bean.availableCouponSize > 0) {
                    // The coupon selector is requested through the bridge with module cargo,
                    // business market and method selectCoupon.
                    Map<String, Object> map = new HashMap<>();
                    map.put("module", "cargo");
                    map.put("business", "market");
                    map.put("method", "selectCoupon");

                    Map<String, Object> params = new HashMap<>();
                    // Params carry sourceType 2 and the order id.
                    params.put("sourceType", 2);
                    params.put("orderId", item.orderId);

                    map.put("params", params);

                    INativeInvokeBridgeService service = ApiManager.getImpl(INativeInvokeBridgeService.class);
                    service.invoke(mActivity, map, new OnInvokeListener() {
                        @Override
                        public void onResult(boolean success, Map<String, String> response) {
                            AppMethodBeat.i(202844);
                            // A null response map throws inside the try and reaches the fallback
                            // payment in the catch.
                            try {
                                String data = response.get("data");
                                // The reply's "data" string is parsed into LtlCouponResp. A null
                                // string yields a null result and an early return.
                                LtlCouponResp result = new Gson().fromJson(data, LtlCouponResp.class);
                                if (result == null) {
                                    AppMethodBeat.o(202844);
                                    return;
                                }

                                if (result.code == 0) {
                                    // Example: cId 37 pays with coupon 37, while a null data
                                    // object or cId 0 pays with none.
                                    if (result != null && result.data != null && result.data.cId > 0) {
                                        excuteOnlinePayEntranceButton(item, result.data.cId);
                                    } else {
                                        excuteOnlinePayEntranceButton(item, 0);
                                    }
                                }
                            } catch (Exception e) {
                                // Parse errors are logged, then the payment proceeds without a
                                // coupon.
                                Ymmlog.i(TAG, "exception:" + e.getMessage());
                                excuteOnlinePayEntranceButton(item, 0);
                            }
                            AppMethodBeat.o(202844);
                        }
                    });
                } else {
                    // No available coupons, so the payment starts at once.
                    excuteOnlinePayEntranceButton(item, 0);
                }
                AppMethodBeat.o(202845);
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                AppMethodBeat.i(202846);
                // A failed coupon request still lets the user pay, without a coupon.
                excuteOnlinePayEntranceButton(item, 0);
                AppMethodBeat.o(202846);
            }

            @Override
            public void onComplete(Call call) {
            }
        });
        AppMethodBeat.o(202919);
    }

    /**
     * Starts the freight payment through IMBPayServive.payBizFreight. ext always carries
     * cancelTradeAfterPayCancel=true and adds couponId only for a positive cId, so 0 means no
     * coupon.
     */
    private void excuteOnlinePayEntranceButton(final OrderListItem item, long cId) {
        AppMethodBeat.i(202920);
        Map<String, Object> ext = new HashMap<>();
        ext.put("cancelTradeAfterPayCancel", true);
        if (cId > 0) {
            ext.put("couponId", cId);
        }
        String orderId = String.valueOf(item.orderId);
        IMBPayServive service = ApiManager.getImpl(IMBPayServive.class);
        service.payBizFreight(mActivity, orderId, 5, 0, ext, new PayFreightCallback() {
            @Override
            public boolean dispatchResult() {
                return true;
            }

            @Override
            public void onResult(int code, String msg, Object data) {
                AppMethodBeat.i(202858);
                Ymmlog.i(TAG, "excuteOnlinePayEntranceButton() >>> code = " + code + "; msg = " + msg);
                // Code 0 opens the pay-result page, then posts the refresh. Code −1 toasts the
                // service message or a default failure text. Other codes do nothing.
                if (code == 0) {
                    // 发起页面跳转
                    payCallBackJump(data, item);
                    EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(item.orderId));
                } else if (code == -1) {
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                AppMethodBeat.o(202858);
            }
        });
        AppMethodBeat.o(202920);
    }

    /**
     * Reads payResultScheme out of the untyped pay result and opens it for a result. Any failure
     * is logged and ends the method.
     */
    private void payCallBackJump(Object data, final OrderListItem pItem) {
        AppMethodBeat.i(202921);
        Ymmlog.i(TAG, "payCallBackJump--");
        try {
            final Gson gson = new Gson();
            Ymmlog.i(TAG, "data" + gson.toJson(data));
            // Serializing to JSON and parsing back turns whatever object the pay callback supplied
            // into a PayResultBean without knowing its type.
            final PayResultBean payResultBean = gson.fromJson(gson.toJson(data), PayResultBean.class);
            Ymmlog.i(TAG, "payResultBean" + payResultBean);
            // Nothing is opened unless the bean, its data and a non-empty payResultScheme are all
            // present.
            if (payResultBean != null && payResultBean.data != null && !TextUtils.isEmpty(payResultBean.data.payResultScheme)) {
                Ymmlog.i(TAG, "payResultScheme" + payResultBean.data.payResultScheme);

                // Request code 11001. When the opened page reports success, the order row is
                // refreshed.
                openSchemeForResult(mFragment, payResultBean.data.payResultScheme, new CallUserBack() {
                    @Override
                    public void onCallSuccess(final Intent data) {
                        AppMethodBeat.i(202869);
                        EventBus.getDefault().post(new OrderListRefreshEventWithOrderId(pItem.orderId));
                        AppMethodBeat.o(202869);
                    }
                }, 11001);
            }
        } catch (Exception e) {
            Ymmlog.i(TAG, "payCallBackJump" + e.getMessage());
        }
        AppMethodBeat.o(202921);
    }

    /**
     * Binds the trajectory entrance. Its icon and label depend on temperatureEnable, it is visible
     * only with a trajectoryUrl, and a tap logs click_trajectory and opens that URL.
     */
    private void showDriverTraceEntrance(View convertView, final OrderListItem item) {
        AppMethodBeat.i(202923);
        ImageView mIvDriverTraceShape = ViewHolder.getView(convertView, R.id.iv_driver_trace_shape);
        LinearLayout ll_driver_trace_seek = ViewHolder.getView(convertView, R.id.ll_driver_trace_seek);
        ImageView iv_trace_stytle = ViewHolder.getView(convertView, R.id.iv_trace_stytle);
        TextView tv_trace_entrance = ViewHolder.getView(convertView, R.id.tv_trace_entrance);

        // On scaled displays the entrance width is held at keepSize(72), so it is not scaled with
        // the rest.
        if (ScaleDisplayUtils.isScaled()) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_driver_trace_seek.getLayoutParams();
            lp.width = ScaleDisplayUtils.keepSize(72);
            ll_driver_trace_seek.setLayoutParams(lp);
        }

        // Temperature-enabled orders use the cold-chain icon and the combined label. All others
        // use the plain trace icon and label.
        if (item.temperatureEnable) {
            iv_trace_stytle.setBackgroundResource(R.drawable.cold_trace_temp);
            tv_trace_entrance.setText("轨迹和温度");
        } else {
            iv_trace_stytle.setBackgroundResource(R.drawable.driver_trace_seek);
            tv_trace_entrance.setText("查看轨迹");
        }

        // The listener below is set even when hidden, but a hidden view cannot be tapped.
        if (!TextUtils.isEmpty(item.trajectoryUrl)) {
            mIvDriverTraceShape.setVisibility(View.VISIBLE);
            ll_driver_trace_seek.setVisibility(View.VISIBLE);
        } else {
            mIvDriverTraceShape.setVisibility(View.GONE);
            ll_driver_trace_seek.setVisibility(View.GONE);
        }
        // Taps are throttled with FastClickUtil before logging and opening the trace URL.
        ll_driver_trace_seek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(202904);
                if (!FastClickUtil.isCanClick()) {
                    AppMethodBeat.o(202904);
                    return;
                }
                YmmLogger.commonLog().page(getCurrentPageName()).elementId("click_trajectory").param("order_id", item.orderId).param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "click_trajectory")).tap().enqueue();
                jumpDriverTraceEntrance(item.trajectoryUrl);
                AppMethodBeat.o(202904);
            }
        });
        AppMethodBeat.o(202923);
    }

    /**
     * Adds the pv spm to the URL and routes it. http and https URLs are wrapped with
     * UriFactory.web, and any other string is parsed as given. When Router.route returns null,
     * nothing starts.
     */
    public void jumpDriverTraceEntrance(String url) {
        AppMethodBeat.i(202924);
        // The spm is added before the network check, so both branches carry it.
        url = ConfigUtil.addPvSPM(url, PAGE_NAME);
        Uri uri;
        // URLUtil.isNetworkUrl accepts http and https URLs, so those open in the web page and
        // other schemes go to the router as they are.
        if (URLUtil.isNetworkUrl(url)) {
            uri = UriFactory.web(url, "");
        } else {
            uri = Uri.parse(url);
        }

        Intent it = Router.route(mContext, uri);

        ReferUtil.referPVSpm(it, getCurrentPageName());

        if (it != null) {
            mContext.startActivity(it);
        }
        AppMethodBeat.o(202924);
    }

    /**
     * For the common block: when exactly one logo exists and the type is not 11, that logo is
     * drawn alone in iv_single_logo and the logo row is hidden. Otherwise the row is shown and
     * each logo view toggled. The status text, create time, credit grade and truck book logos are
     * bound in both cases.
     */
    private void bindCargoViewForCommon(View view, OrderListItem item) {
        AppMethodBeat.i(202927);
        // Example: an item whose only non-empty logo is overdueLogoUrl takes this branch with that
        // URL. Adding iconLogoUrl makes getSingleLogo return "" and the else branch runs.
        if (!TextUtils.isEmpty(getSingleLogo(item)) && item.clientTradeType != 11) {
            ViewHolder.getView(view, R.id.include_user_logos).setVisibility(View.GONE);
            ViewHolder.getView(view, R.id.iv_single_logo).setVisibility(View.VISIBLE);
            ImageView singleImageView = ViewHolder.getView(view, R.id.iv_single_logo);
            TradeImageUtil.setImage(singleImageView, getSingleLogo(item), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202817);
                    // On scaled displays the single logo is center-cropped before loading.
                    if (ScaleDisplayUtils.isScaled()) {
                        singleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    ImageLoader.with(getContext())
                            .load(getSingleLogo(item))
                            .into(singleImageView);
                    AppMethodBeat.o(202817);
                }
            });
        } else {
            // The single-logo view is hidden first, so a recycled row that showed one does not
            // keep it.
            ViewHolder.getView(view, R.id.iv_single_logo).setVisibility(View.GONE);
            ImageView ivCommonShortDistanceLogo = ViewHolder.getView(view, R.id.iv_common_short_distance_logo);
            TextView tvShortDistanceLogo = ViewHolder.getView(view, R.id.tv_short_distance_logo);
            ImageView ivCommonInsuranceLogo = ViewHolder.getView(view, R.id.iv_common_insurance_logo);
            ImageView logoManYunBao = ViewHolder.getView(view, R.id.iv_logo_manyunbao_common_order);
            ImageView ivPenalSumLogo = ViewHolder.getView(view, R.id.iv_logo_penal_sum_order);
            ImageView ivlogoAnxin = ViewHolder.getView(view, R.id.iv_logo_anxin_common_order);
            ImageView logoRisk = ViewHolder.getView(view, R.id.iv_logo_risk_common_order);
            ImageView logoOverDue = ViewHolder.getView(view, R.id.iv_logo_overdue_common_order);
            ImageView iv_logo_special_car = ViewHolder.getView(view, R.id.iv_logo_special_car_common_order);
            ImageView ivSmartPriceCommon = ViewHolder.getView(view, R.id.iv_logo_smart_price_common_order);
            ImageView ivLtlBusCommon = ViewHolder.getView(view, R.id.iv_logo_ltl_bus_common_order);
            ImageView ivLineInsuranceCommon = ViewHolder.getView(view, R.id.iv_logo_line_common_insurance);
            ImageView iv_freeze_order = ViewHolder.getView(view, R.id.iv_freeze_order);
            ImageView iv_cargo_damage_insurance_Logo = ViewHolder.getViewById(view, R.id.iv_cargo_damage_insurance_Logo);
            // The row is shown again in case a previous bind of this view took the single-logo
            // branch.
            ViewHolder.getView(view, R.id.include_user_logos).setVisibility(View.VISIBLE);
            // The short-distance logo is shown and loaded only with a URL.
            if (!TextUtils.isEmpty(item.shortDistanceLogo)) {
                ivCommonShortDistanceLogo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(ivCommonShortDistanceLogo, item.shortDistanceLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202818);
                        ImageLoader.with(getContext()).load(item.shortDistanceLogo).into(ivCommonShortDistanceLogo);
                        AppMethodBeat.o(202818);
                    }
                });
            } else {
                ivCommonShortDistanceLogo.setVisibility(View.GONE);
            }

            // The rich short-distance label renders its text as HTML on a rounded background. The
            // fill color is applied only when background is present.
            if (item.shortDistanceRichLogo != null && !TextUtils.isEmpty(item.shortDistanceRichLogo.text)) {
                tvShortDistanceLogo.setText(Html.fromHtml(item.shortDistanceRichLogo.text));
                GradientDrawable drawable = new GradientDrawable();
                // setCornerRadius takes pixels, so this is 8 px, not 8 dp.
                drawable.setCornerRadius(8);
                if (!TextUtils.isEmpty(item.shortDistanceRichLogo.background)) {
                    drawable.setColor(Color.parseColor(item.shortDistanceRichLogo.background));
                }
                tvShortDistanceLogo.setBackground(drawable);
                tvShortDistanceLogo.setVisibility(View.VISIBLE);
            } else {
                tvShortDistanceLogo.setVisibility(View.GONE);
            }

            // Each insurance and badge logo below shows with a URL and hides without one, keeping
            // recycled rows consistent.
            if (!TextUtils.isEmpty(item.cargoDamageInsuranceLogo)) {
                iv_cargo_damage_insurance_Logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_cargo_damage_insurance_Logo, item.cargoDamageInsuranceLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202819);
                        ImageLoader.with(getContext()).load(item.cargoDamageInsuranceLogo).into(iv_cargo_damage_insurance_Logo);
                        AppMethodBeat.o(202819);
                    }
                });
            } else {
                iv_cargo_damage_insurance_Logo.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.insuranceLogo)) {
                ivCommonInsuranceLogo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(ivCommonInsuranceLogo, item.insuranceLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202820);
                        ImageLoader.with(getContext()).load(item.insuranceLogo).into(ivCommonInsuranceLogo);
                        AppMethodBeat.o(202820);
                    }
                });
            } else {
                ivCommonInsuranceLogo.setVisibility(View.GONE);
            }
            // The icon logo is hidden first, then set from the flag after the load request.
            boolean hasIconLogo = !StringUtil.isEmpty(item.iconLogoUrl);
            logoManYunBao.setVisibility(View.GONE);
            if (hasIconLogo) {
                TradeImageUtil.setImage(logoManYunBao, item.iconLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202822);
                        ImageLoader.with(getContext()).load(item.iconLogoUrl).into(logoManYunBao);
                        AppMethodBeat.o(202822);
                    }
                });
            }
            logoManYunBao.setVisibility(hasIconLogo ? View.VISIBLE : View.GONE);
            // The blue-bridge logo for the common block goes through the scale helper with its own
            // view id.
            setImageViewWithScale(view, R.id.iv_logo_blue_bridge_common_order, item.blueBridgeLogo);

            boolean hasAnotherIconLogo = !StringUtil.isEmpty(item.anotherIconLogoUrl);
            if (hasAnotherIconLogo) {
                TradeImageUtil.setImage(ivlogoAnxin, item.anotherIconLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202823);
                        ImageLoader.with(getContext()).load(item.anotherIconLogoUrl).into(ivlogoAnxin);
                        AppMethodBeat.o(202823);
                    }
                });
            }
            ivlogoAnxin.setVisibility(hasAnotherIconLogo ? View.VISIBLE : View.GONE);

            // setImage handles both visibility and loading for the penal-sum logo.
            setImage(item.penalSumOrderLogo, ivPenalSumLogo);
            logoRisk.setVisibility(item.ifVentured() ? View.VISIBLE : View.GONE);
            // As in bindCargoView, the risk image loads only into a view without a drawable.
            if (item.ifVentured() && logoRisk.getDrawable() == null) {
                TradeImageUtil.setImage(logoRisk, item.getRiskLogoUrl(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202824);
                        ImageLoader.with(getContext()).load(item.getRiskLogoUrl()).into(logoRisk);
                        AppMethodBeat.o(202824);
                    }
                });
            }
            logoOverDue.setVisibility(!TextUtils.isEmpty(item.overdueLogoUrl) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.overdueLogoUrl) && logoOverDue.getDrawable() == null) {
                TradeImageUtil.setImage(logoOverDue, item.overdueLogoUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202825);
                        ImageLoader.with(getContext()).load(item.overdueLogoUrl).into(logoOverDue);
                        AppMethodBeat.o(202825);
                    }
                });
            }
            // The freeze logo reloads whenever its URL is present.
            iv_freeze_order.setVisibility(!TextUtils.isEmpty(item.freezeOrderLogo) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.freezeOrderLogo)) {
                TradeImageUtil.setImage(iv_freeze_order, item.freezeOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202826);
                        ImageLoader.with(getContext()).load(item.freezeOrderLogo).into(iv_freeze_order);
                        AppMethodBeat.o(202826);
                    }
                });
            }
            iv_logo_special_car.setVisibility(!TextUtils.isEmpty(item.mbSpecialCarLogo) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.mbSpecialCarLogo)) {
                TradeImageUtil.setImage(iv_logo_special_car, item.mbSpecialCarLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202827);
                        ImageLoader.with(getContext()).load(item.mbSpecialCarLogo).into(iv_logo_special_car);
                        AppMethodBeat.o(202827);
                    }
                });
            }
            boolean hasAuctionBargainLogo = !StringUtil.isEmpty(item.auctionBargainLogo);
            if (hasAuctionBargainLogo) {
                TradeImageUtil.setImage(ivSmartPriceCommon, item.auctionBargainLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202828);
                        ImageLoader.with(getContext()).load(item.auctionBargainLogo).into(ivSmartPriceCommon);
                        AppMethodBeat.o(202828);
                    }
                });
            }
            ivSmartPriceCommon.setVisibility(hasAuctionBargainLogo ? View.VISIBLE : View.GONE);
            boolean hasLtlBusLogo = !StringUtil.isEmpty(item.ltlBusLogo);
            if (hasLtlBusLogo) {
                TradeImageUtil.setImage(ivLtlBusCommon, item.ltlBusLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202829);
                        ImageLoader.with(getContext()).load(item.ltlBusLogo).into(ivLtlBusCommon);
                        AppMethodBeat.o(202829);
                    }
                });
            }
            ivLtlBusCommon.setVisibility(hasLtlBusLogo ? View.VISIBLE : View.GONE);
            // The line-exception logo uses the scale helper rather than TradeImageUtil.
            setImageViewWithScale(view, R.id.iv_logo_line_exception_common_order, item.ltlLineExceptionLogo);
            boolean hasLtlBusInsuranceIcon = !StringUtil.isEmpty(item.ltlBusInsuranceIcon);
            if (hasLtlBusInsuranceIcon) {
                TradeImageUtil.setImage(ivLineInsuranceCommon, item.ltlBusInsuranceIcon, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202830);
                        ImageLoader.with(getContext()).load(item.ltlBusInsuranceIcon).into(ivLineInsuranceCommon);
                        AppMethodBeat.o(202830);
                    }
                });
            }
            ivLineInsuranceCommon.setVisibility(hasLtlBusInsuranceIcon ? View.VISIBLE : View.GONE);

            // The distribution, high-quality and modified-order logos each follow the
            // show-with-URL, hide-without pattern.
            ImageView iv_distribution_Logo = ViewHolder.getView(view, R.id.iv_distribution_Logo);
            if (!TextUtils.isEmpty(item.distributionOrderLogo)) {
                iv_distribution_Logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_distribution_Logo, item.distributionOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202831);
                        ImageLoader.with(getContext()).load(item.distributionOrderLogo).into(iv_distribution_Logo);
                        AppMethodBeat.o(202831);
                    }
                });
            } else {
                iv_distribution_Logo.setVisibility(View.GONE);
            }

            ImageView iv_high_quality = ViewHolder.getView(view, R.id.iv_high_quality_new);
            if (!TextUtils.isEmpty(item.newHighQualityOrderLogo)) {
                iv_high_quality.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_high_quality, item.newHighQualityOrderLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202834);
                        ImageLoader.with(getContext()).load(item.newHighQualityOrderLogo).into(iv_high_quality);
                        AppMethodBeat.o(202834);
                    }
                });
            } else {
                iv_high_quality.setVisibility(View.GONE);
            }

            ImageView iv_order_modified = ViewHolder.getView(view, R.id.iv_order_modified);
            if (!TextUtils.isEmpty(item.orderModifiedLogo)) {
                iv_order_modified.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_order_modified, item.orderModifiedLogo, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(202835);
                        ImageLoader.with(getContext()).load(item.orderModifiedLogo).into(iv_order_modified);
                        AppMethodBeat.o(202835);
                    }
                });
            } else {
                iv_order_modified.setVisibility(View.GONE);
            }

        }

        // Type 11 hides this line, since setUserInf already shows orderStatusText in the
        // short-status text for that type.
        TextView tvOrderStatusDesc = ViewHolder.getView(view, R.id.tv_order_status_desc);
        if (!TextUtils.isEmpty(getStatus(item)) && item.clientTradeType != 11) {
            tvOrderStatusDesc.setVisibility(View.VISIBLE);
            tvOrderStatusDesc.setText(getStatus(item));
        } else {
            tvOrderStatusDesc.setVisibility(View.GONE);
        }

        TextView tvShipperCreateTime = ViewHolder.getView(view, R.id.tv_shipper_create_time);
        // Only type 14 rows without batch data show the create time. createTime is read as epoch
        // milliseconds by new Date(long), and 0 or less hides the line.
        if (item.clientTradeType == 14 && item.createTime > 0 && item.batchCargo == null) {
            tvShipperCreateTime.setVisibility(View.VISIBLE);
            // Example format: 2024-01-05 09:30:00 style text, built with a fresh SimpleDateFormat
            // on each bind.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(item.createTime));
            tvShipperCreateTime.setText(date);
        } else {
            tvShipperCreateTime.setVisibility(View.GONE);
        }

        ImageView imgCreditGradeLogo = ViewHolder.getView(view, R.id.img_credit_grade_logo);
        // The credit-grade logo is scaled against the view's own layout height.
        setImageViewWithScale(imgCreditGradeLogo, item.userCreditGradeLogo, imgCreditGradeLogo.getLayoutParams().height);

        setImageViewWithScale(view, R.id.iv_operator_truck_book_logo, item.operatorTruckBookLogo);
        AppMethodBeat.o(202927);
    }

    /**
     * Shows the view and loads the URL when the string is non-empty. Otherwise hides it. Callers
     * need no separate visibility step.
     */
    private void setImage(final String url, final ImageView imageView) {
        AppMethodBeat.i(202928);
        if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            TradeImageUtil.setImage(imageView, url, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(202836);
                    ImageLoader.with(getContext()).load(url).into(imageView);
                    AppMethodBeat.o(202836);
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
        AppMethodBeat.o(202928);
    }

    /**
     * Returns the only logo of the item, or "" when it has none or more than one.
     */
    private String getSingleLogo(OrderListItem item) {
        // Collects the non-empty logo URLs in a fixed order, plus the risk logo when ifVentured.
        // Only the count decides the result.
        AppMethodBeat.i(202929);
        List<String> list = new ArrayList<>();
        addDataToList(list,
                item.cargoDamageInsuranceLogo,
                item.iconLogoUrl,
                item.anotherIconLogoUrl,
                item.overdueLogoUrl,
                item.mbSpecialCarLogo,
                item.auctionBargainLogo,
                item.ltlBusLogo,
                item.distributionOrderLogo,
                item.newHighQualityOrderLogo,
                item.freezeOrderLogo,
                item.ltlLineExceptionLogo,
                item.ltlBusInsuranceIcon,
                item.orderModifiedLogo,
                item.penalSumOrderLogo,
                item.operatorTruckBookLogo,
                item.blueBridgeLogo);
        // The risk logo counts only for ventured items. It is added without the empty check used
        // for the other logos.
        if (item.ifVentured()) {
            list.add(item.getRiskLogoUrl());
        }
        // Example: a list of exactly one URL returns that URL, while a list of zero or two or more
        // returns "".
        if (list.size() == 1) {
            String singleLogo = list.get(0);
            AppMethodBeat.o(202929);
            return singleLogo;
        }
        AppMethodBeat.o(202929);
        return "";
    }

    /**
     * Adds only non-null, non-empty strings. A null varargs array adds nothing.
     */
    private void addDataToList(List<String> list, String... data) {
        AppMethodBeat.i(202930);
        if (data == null) {
            AppMethodBeat.o(202930);
            return;
        }
        for (String datum : data) {
            if (!TextUtils.isEmpty(datum)) {
                list.add(datum);
            }
        }
        AppMethodBeat.o(202930);
    }

    /**
     * Priority: a non-empty orderStatusText first. Next, for node orders, curStatusDes as it is,
     * even empty. Last, a fixed label by the adapter's mOrderType, where 1 and 4 share one label
     * and 2, 3 and 8 each have their own. Any other mOrderType, or a null item, gives "".
     */
    private String getStatus(OrderListItem item) {
        AppMethodBeat.i(202931);
        if (item != null) {
            if (!TextUtils.isEmpty(item.orderStatusText)) {
                String orderStatusText = item.orderStatusText;
                AppMethodBeat.o(202931);
                return orderStatusText;
            }

            if (item.nodeOrder) {
                String curStatusDes = item.curStatusDes;
                AppMethodBeat.o(202931);
                return curStatusDes;
            }

            // The switch reads the adapter-wide mOrderType, not a field of the item, so all rows
            // in a tab get the same fallback label.
            switch (mOrderType) {
                case 1: {
                    AppMethodBeat.o(202931);
                    return "运输中";
                }
                case 2: {
                    AppMethodBeat.o(202931);
                    return "已完成";
                }
                case 3: {
                    AppMethodBeat.o(202931);
                    return "已取消";
                }
                case 8: {
                    AppMethodBeat.o(202931);
                    return "待签协议";
                }
                case 4: {
                    AppMethodBeat.o(202931);
                    return "运输中";
                }
            }

        }
        AppMethodBeat.o(202931);
        return "";
    }

    /**
     * 绑定联系人模块
     */
    private void bindContactsView(View view, int position, OrderListItem item){

        // Type 3 hides the whole user block and skips the rest of the contact binding.
        if (item.clientTradeType == 3){
            ViewHolder.getView(view, R.id.userinfo).setVisibility(View.GONE);
            return;
        }else {
            ViewHolder.getView(view, R.id.userinfo).setVisibility(View.VISIBLE);
        }

        OrderContactAvatarLayout avatarLayout = ViewHolder.getView(view, R.id.order_list_iv_avatar);
        ImageView iv_avatar_logo = ViewHolder.getView(view,R.id.iv_avatar_logo);
        TextView tv_shipper_name = ViewHolder.getView(view, R.id.tv_shipper_name);
        ContactInfo contactInfo;
        // Contacts are built with the current isShowIm before driverInfo or enterpriseInfo is
        // read. The driver contact is preferred over the enterprise one.
        item.buildContactsInfo(isShowIm);
        if (item.driverInfo != null) {
            contactInfo = item.driverInfo;
        } else {
            contactInfo = item.enterpriseInfo;
        }
        // The avatar and avatar badge are bound only with a contact. With no contact,
        // setContactImPhoneRelated later hides the whole userinfo block.
        if (contactInfo != null) {
            if (!TextUtils.isEmpty(contactInfo.getPictureStr())) {
                TradeImageUtil.setImage(avatarLayout, ConfigUtil.getFileServerUrl(contactInfo.getPictureStr()), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        avatarLayout.bindAvatar(ConfigUtil.getFileServerUrl(contactInfo.getPictureStr()));
                    }
                });
                avatarLayout.setVisibility(View.VISIBLE);
            } else {
                avatarLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(contactInfo.getUserAvatarLogo())) {
                iv_avatar_logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_logo, contactInfo.getUserAvatarLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(contactInfo.getUserAvatarLogo()).into(iv_avatar_logo);
                    }
                });
            } else {
                iv_avatar_logo.setVisibility(View.GONE);
            }
        }
        // Without a contact, the name falls back to driverName, the profile type to 2 and the
        // detail URL to "".
        String shipperName = contactInfo != null ? contactInfo.getName() : item.driverName;
        tv_shipper_name.setText(shipperName);
        // These values are captured by the avatar click listener below.
        int type = contactInfo != null ? contactInfo.getType() : 2;
        String contactDetailUrl = contactInfo != null ? contactInfo.getContactDetailUrl() : "";

        // Tapping the avatar opens the contact's profile and logs the tap.
        avatarLayout.setOnClickListener(v -> {
            if (!FastClickUtil.isCanClick()) {
                return;
            }
            new UserProfileClickListener(contactInfo).viewUserDetail(contactDetailUrl, type);
            YmmLogger.commonLog().page(getCurrentPageName()).elementId("shipper_check_driver").param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "shipper_check_driver")).tap().enqueue();
        });

        // IM badge and call icon depend on the chosen contact and this order's messageId.
        setContactImPhoneRelated(view, contactInfo, item.messageId, item.privacyPhoneScheme, item);

        // Labels and the car-number chip always use the driver contact, even when the enterprise
        // contact was shown above.
        ContactInfo driverInfo = item.driverInfo;

        showUserLabelLogos(view, driverInfo, item);

        TextView tv_carinfo_logo = ViewHolder.getView(view, R.id.tv_carinfo_logo);
        TextView tv_cargoinfo_logo = ViewHolder.getView(view, R.id.tv_cargoinfo_logo);
        // The car-number chip needs a driver with a non-empty driverCarNumber. The cargo chip
        // needs requiredTruckInfo.
        boolean isShowCarInfo = driverInfo != null && !TextUtils.isEmpty(driverInfo.driverCarNumber);
        boolean isShowCargoInfo = !TextUtils.isEmpty(item.requiredTruckInfo);
        tv_carinfo_logo.setVisibility(isShowCarInfo ? View.VISIBLE : View.GONE);
        tv_cargoinfo_logo.setVisibility(isShowCargoInfo ? View.VISIBLE : View.GONE);
        if (isShowCarInfo) {
            tv_carinfo_logo.setText(driverInfo.driverCarNumber);
            // Chips use a light-gray rounded background with radius 5.
            tv_carinfo_logo.setBackground(SDWrapper.getCorner(Color.parseColor("#f2f2f2"), 5));
        }
        if (isShowCargoInfo) {
            tv_cargoinfo_logo.setText(item.requiredTruckInfo);
            // After 300 ms the cargo chip is checked again and hidden if its measured width is
            // below 25 dp, so a squeezed chip is dropped instead of shown
            // unreadably narrow.
            tv_cargoinfo_logo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tv_cargoinfo_logo.getMeasuredWidth() < dp2px(25.0F)) {
                        tv_cargoinfo_logo.setVisibility(View.GONE);
                    }
                }
            }, 300L);
            tv_cargoinfo_logo.setBackground(SDWrapper.getCorner(Color.parseColor("#f2f2f2"), 5));
        }

        // On scaled displays, once laid out, a chip is hidden when its text width is at least the
        // view width. A chip whose text would not fit is dropped rather than clipped.
        if (ScaleDisplayUtils.isScaled()) {
            // Posting waits for the view to be laid out, so getWidth returns the real width.
            tv_cargoinfo_logo.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_carinfo_logo.getVisibility() == View.VISIBLE) {
                        float measureText = tv_carinfo_logo.getPaint().measureText(tv_carinfo_logo.getText().toString());
                        if(measureText >= tv_carinfo_logo.getWidth()){
                            tv_carinfo_logo.setVisibility(View.GONE);
                        } else {
                            tv_carinfo_logo.setVisibility(View.VISIBLE);
                        }
                    }

                    if (tv_cargoinfo_logo.getVisibility() == View.VISIBLE) {
                        float measureText = tv_cargoinfo_logo.getPaint().measureText(tv_cargoinfo_logo.getText().toString());
                        if(measureText >= tv_cargoinfo_logo.getWidth()){
                            tv_cargoinfo_logo.setVisibility(View.GONE);
                        } else {
                            tv_cargoinfo_logo.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }


    /**
     * 绑定联系人模块
     */
    private void bindContactsViewForCommon(View view, int position, OrderListItem item){

        // Same contact binding as bindContactsView, but for the common block's view ids, with
        // three label slots and a vehicle-count row.
        if (item.clientTradeType == 3){
            ViewHolder.getView(view, R.id.userinfo_common_order).setVisibility(View.GONE);
            return;
        }else {
            ViewHolder.getView(view, R.id.userinfo_common_order).setVisibility(View.VISIBLE);
        }

        OrderContactAvatarLayout avatarLayout = ViewHolder.getView(view, R.id.order_list_avatar_common_order);
        ImageView iv_avatar_logo = ViewHolder.getView(view,R.id.iv_avatar_logo_common_order);
        TextView tv_shipper_name = ViewHolder.getView(view, R.id.tv_shipper_name_common_order);
        ContactInfo contactInfo;
        // Contacts are rebuilt with the current isShowIm before the driver or enterprise contact
        // is chosen.
        item.buildContactsInfo(isShowIm);
        if (item.driverInfo != null) {
            contactInfo = item.driverInfo;
        } else {
            contactInfo = item.enterpriseInfo;
        }
        if (contactInfo != null) {
            if (!TextUtils.isEmpty(contactInfo.getPictureStr())) {
                TradeImageUtil.setImage(avatarLayout, ConfigUtil.getFileServerUrl(contactInfo.getPictureStr()), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        avatarLayout.bindAvatar(ConfigUtil.getFileServerUrl(contactInfo.getPictureStr()));
                    }
                });
                avatarLayout.setVisibility(View.VISIBLE);
            } else {
                avatarLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(contactInfo.getUserAvatarLogo())) {
                iv_avatar_logo.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(iv_avatar_logo, contactInfo.getUserAvatarLogo(), new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(contactInfo.getUserAvatarLogo()).into(iv_avatar_logo);
                    }
                });
            } else {
                iv_avatar_logo.setVisibility(View.GONE);
            }
        }
        // Without a contact the name falls back to driverName.
        String shipperName = contactInfo != null ? contactInfo.getName() : item.driverName;
        // A null name becomes "", so the length check and substring below cannot throw.
        if(shipperName == null){
            shipperName = "";
        }
        tv_shipper_name.setText(shipperName);
        int type = contactInfo != null ? contactInfo.getType() : 2;
        String contactDetailUrl = contactInfo != null ? contactInfo.getContactDetailUrl() : "";

        // Tapping the avatar opens the contact's profile and logs the tap.
        avatarLayout.setOnClickListener(v -> {
            if (!FastClickUtil.isCanClick()) {
                return;
            }
            new UserProfileClickListener(contactInfo).viewUserDetail(contactDetailUrl, type);
            YmmLogger.commonLog().page(getCurrentPageName()).elementId("shipper_check_driver").param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "shipper_check_driver")).tap().enqueue();
        });

        // IM badge and call button for the common block, using its own view ids.
        setContactImPhoneRelatedForCommon(view, contactInfo, item.messageId, item.privacyPhoneScheme, item);

        ContactInfo driverInfo = item.driverInfo;

        // Labels show only when the driver contact has at least one label entry.
        boolean isShowLabel = driverInfo != null  && driverInfo.userLabelLogos != null && driverInfo.userLabelLogos.size() > 0;
        LinearLayout ll_logos_list = ViewHolder.getView(view, R.id.ll_logos_list_common_order);
        ImageView iv_logo1 = ViewHolder.getView(view, R.id.iv_logo1_common_order);
        ImageView iv_logo2 = ViewHolder.getView(view, R.id.iv_logo2_common_order);
        ImageView iv_logo3 = ViewHolder.getView(view, R.id.iv_logo3_common_order);
        if(isShowLabel){
            // On scaled displays with labels, names longer than 3 characters are cut: "ABCDE"
            // becomes "ABC...".
            if(ScaleDisplayUtils.isScaled() && shipperName.length() > 3){
                tv_shipper_name.setText(shipperName.substring(0, 3) + "...");
            }
            // All three slots and their listeners are reset first, because a recycled row may hold
            // labels from another order.
            iv_logo1.setVisibility(View.GONE);
            iv_logo2.setVisibility(View.GONE);
            iv_logo3.setVisibility(View.GONE);
            iv_logo1.setOnClickListener(null);
            iv_logo2.setOnClickListener(null);
            iv_logo3.setOnClickListener(null);
            // Index i chooses the slot, so a null entry still uses up its slot. Labels [null, a,
            // b] fill slots 2 and 3 and leave slot 1 hidden, and a fourth label stops the loop.
            for(int i = 0; i < driverInfo.userLabelLogos.size(); i++){
                UserLabelLogos userLabelLogos = driverInfo.userLabelLogos.get(i);
                if (userLabelLogos == null) {
                    continue;
                }
                ImageView imageView;
                if(i == 0){
                    imageView = iv_logo1;
                }else if(i == 1){
                    imageView = iv_logo2;
                }else if(i == 2){
                    imageView = iv_logo3;
                }else {
                    break;
                }

                imageView.setVisibility(View.VISIBLE);
                final ImageView logoImage = imageView;
                TradeImageUtil.setImage(imageView, userLabelLogos.url, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(getContext()).load(userLabelLogos.url).into(logoImage);
                    }
                });
                // A label becomes clickable only with a schema. Otherwise its listener stays null
                // from the reset.
                if(!StringUtil.isEmpty(userLabelLogos.schema)){
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jumpSchemeUrl(userLabelLogos.schema, item);
                        }
                    });
                }
            }
            ll_logos_list.setVisibility(View.VISIBLE);
        }else {
            ll_logos_list.setVisibility(View.GONE);
        }

        TextView carInfo = ViewHolder.getView(view, R.id.tv_carinfo_logo_common_order);
        TextView cargoInfo = ViewHolder.getView(view, R.id.tv_cargoinfo_logo_common_order);
        // The car-number and cargo chips are bound as in bindContactsView, but without the delayed
        // width check.
        boolean isShowCarInfo = driverInfo != null && !TextUtils.isEmpty(driverInfo.driverCarNumber);
        boolean isShowCargoInfo = !TextUtils.isEmpty(item.requiredTruckInfo);
        carInfo.setVisibility(isShowCarInfo ? View.VISIBLE : View.GONE);
        cargoInfo.setVisibility(isShowCargoInfo ? View.VISIBLE : View.GONE);
        if (isShowCarInfo) {
            carInfo.setText(driverInfo.driverCarNumber);
        }
        if (isShowCargoInfo) {
            cargoInfo.setText(item.requiredTruckInfo);
        }

        // The divider appears only when both chips are shown.
        if(isShowCarInfo && isShowCargoInfo){
            ViewHolder.getView(view, R.id.view_car_inf_divide).setVisibility(View.VISIBLE);
        }else {
            ViewHolder.getView(view, R.id.view_car_inf_divide).setVisibility(View.GONE);
        }

        // The vehicle-count row shows only when vehicleNum has text.
        if (!TextUtils.isEmpty(item.vehicleNum)) {
            ViewHolder.getView(view, R.id.ll_vehicle_num).setVisibility(View.VISIBLE);
            TextView tv_vehicle_num = ViewHolder.getView(view, R.id.tv_vehicle_num);
            tv_vehicle_num.setText(item.vehicleNum);
        } else {
            ViewHolder.getView(view, R.id.ll_vehicle_num).setVisibility(View.GONE);
        }
    }

    /**
     * Binds the IM badge and call icon for the fl_userInfo block. A null contact hides the whole
     * userinfo block and stops here.
     */
    private void setContactImPhoneRelated(View view, ContactInfo info, long messageId, String privacyPhoneScheme, OrderListItem item) {
        final OrderImBadgeLayout mSingleImIv = ViewHolder.getView(view, R.id.order_single_contact_im);
        ImageView mCallIv = ViewHolder.getView(view, R.id.order_single_contact_call);
        if (info == null) {
            ViewHolder.getView(view, R.id.userinfo).setVisibility(View.GONE);
            return;
        } else {
            ViewHolder.getView(view, R.id.userinfo).setVisibility(View.VISIBLE);
        }
        // The IM badge needs isCanShowIm and non-null IM info.
        if (info.isCanShowIm() && info.getImInfo() != null) {
            mSingleImIv.setVisibility(View.VISIBLE);
            IChatHelpService chatHelpService = ApiManager.getImpl(IChatHelpService.class);
            // The initial unread count comes from the chat service and is 0 when the service is
            // unavailable.
            int unreadMsgCount = chatHelpService != null ? chatHelpService.getCargoUnreadCount(info.getImInfo().getUserId(), item.messageId) : 0;
            mSingleImIv.setUnReadImMessage(unreadMsgCount);

            // If the plugin with this id is already loaded, the unread listener registers now.
            // Otherwise a load listener registers it after loading, and then the asynchronous load
            // starts. The listener is added before loadPluginAsync, so a fast completion still
            // reaches it.
            if (ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.ymm.im")) {
                listenerImMessage(info, mSingleImIv, item);
            } else {
                ApiManager.getImpl(IPluginController.class).addOnPluginLoadListener(new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String name) {
                        if ("com.solnorix.phantom.plugin.ymm.im".equals(name)) {
                            // The load listener removes itself before registering, so it handles
                            // only one completion.
                            ApiManager.getImpl(IPluginController.class).removeOnPluginLoadListener(this);
                            listenerImMessage(info, mSingleImIv, item);
                        }
                    }

                    @Override
                    public void onLoadFail(String name, String reason) {
                        if ("com.solnorix.phantom.plugin.ymm.im".equals(name)) {
                            // A failed load also removes the listener. The badge keeps its initial
                            // count.
                            ApiManager.getImpl(IPluginController.class).removeOnPluginLoadListener(this);
                        }
                    }
                });
                ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.ymm.im", null);
            }

            mSingleImIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps do nothing when mContactImListener is null or the tap is a fast double
                    // click on this view id.
                    if (null != mContactImListener && !FastClickUtil.isFastDoubleClick(view.getId())) {
                        mContactImListener.contactIm(info, info.getImInfo(), messageId, privacyPhoneScheme, item);
                    }
                }
            });
        } else {
            mSingleImIv.setVisibility(View.GONE);
        }

        // The call icon shows only with call info whose phoneIconControl is 0.
        if (info.getCallInfo() != null && info.getCallInfo().phoneIconControl == 0) {
            mCallIv.setVisibility(View.VISIBLE);
            mCallIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallTipsDialog(view, info, item, mCallListener, privacyPhoneScheme, messageId);
                }
            });
        } else {
            mCallIv.setVisibility(View.GONE);
        }
    }

    /**
     * Common-block variant of the IM and call binding. A null contact hides userinfo_common_order
     * and stops. On scaled displays the call container is held at keepSize(22) and the icon at
     * keepSize(18).
     */
    private void setContactImPhoneRelatedForCommon(final View view, final ContactInfo contact, final long messageId, final String privacyPhoneScheme, final OrderListItem item) {
        final OrderImBadgeLayout mSingleImIv = ViewHolder.getView(view, R.id.order_single_contact_im_common_order);
        final ImageView callIconIv = ViewHolder.getView(view, R.id.order_single_contact_call_common_order);
        final RelativeLayout callContainerRl = ViewHolder.getView(view, R.id.rl_order_single_contact_call_common_order);

        if (contact == null) {
            ViewHolder.getView(view, R.id.userinfo_common_order).setVisibility(View.GONE);
            return;
        }
        // 缩放模式下保持拨号图标尺寸
        if (ScaleDisplayUtils.isScaled()) {
            ViewGroup.LayoutParams callContainerRlLayoutParams = callContainerRl.getLayoutParams();
            callContainerRlLayoutParams.width = ScaleDisplayUtils.keepSize(22);
            callContainerRlLayoutParams.height = ScaleDisplayUtils.keepSize(22);

            ViewGroup.LayoutParams callIconIvLayoutParams = callIconIv.getLayoutParams();
            callIconIvLayoutParams.width = ScaleDisplayUtils.keepSize(18);
            callIconIvLayoutParams.height = ScaleDisplayUtils.keepSize(18);
        }
        // The block is shown only after the null check, so a recycled row hidden for a null
        // contact becomes visible again.
        ViewHolder.getView(view, R.id.userinfo_common_order).setVisibility(View.VISIBLE);
        if (contact.isCanShowIm() && contact.getImInfo() != null) {
            mSingleImIv.setVisibility(View.VISIBLE);
            IChatHelpService iChatHelpService = ApiManager.getImpl(IChatHelpService.class);
            mSingleImIv.setUnReadImMessage(iChatHelpService != null ? iChatHelpService.getCargoUnreadCount(contact.getImInfo().getUserId(), item.messageId) : 0);
            // Same plugin check as the fl_userInfo variant. Here a failed load keeps its listener
            // registered.
            if (ApiManager.getImpl(IPluginController.class).hasLoadedPlugin("com.solnorix.phantom.plugin.ymm.im")) {
                listenerImMessage(contact, mSingleImIv, item);
            } else {
                ApiManager.getImpl(IPluginController.class).addOnPluginLoadListener(new IPluginController.OnPluginLoadListener() {
                    @Override
                    public void onLoadFinish(String id) {
                        if ("com.solnorix.phantom.plugin.ymm.im".equals(id)) {
                            ApiManager.getImpl(IPluginController.class).removeOnPluginLoadListener(this);
                            listenerImMessage(contact, mSingleImIv, item);
                        }
                    }

                    @Override
                    public void onLoadFail(String id, String message) {

                    }
                });
                ApiManager.getImpl(IPluginController.class).loadPluginAsync("com.solnorix.phantom.plugin.ymm.im", null);
            }

            mSingleImIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContactImListener != null && !FastClickUtil.isFastDoubleClick(view.getId())) {
                        mContactImListener.contactIm(contact, contact.getImInfo(), messageId, privacyPhoneScheme, item);
                    }
                }
            });
        } else {
            mSingleImIv.setVisibility(View.GONE);
        }
        // When the call button is hidden its listener is cleared too, so a recycled row cannot
        // dial the previous order's contact.
        if (contact.getCallInfo() != null && contact.getCallInfo().phoneIconControl == 0) {
            callIconIv.setVisibility(View.VISIBLE);
            callContainerRl.setVisibility(View.VISIBLE);
            callContainerRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallTipsDialog(v, contact, item, mCallListener, privacyPhoneScheme, messageId);
                }
            });
        } else {
            callIconIv.setVisibility(View.GONE);
            callContainerRl.setVisibility(View.GONE);
            callContainerRl.setOnClickListener(null);
        }
    }

    /**
     * Registers an unread-count listener with the chat service for this contact and message, keeps
     * it in imMap, and updates the badge when counts change.
     */
    public void listenerImMessage(ContactInfo contact, OrderImBadgeLayout mSingleImIv, OrderListItem item) {
        // Returns without registering when the contact, its IM info or the item is null, or when
        // the chat service is unavailable.
        if (contact == null || contact.getImInfo() == null || item == null) return;
        IChatHelpService iChatHelpService = ApiManager.getImpl(IChatHelpService.class);
        if (iChatHelpService == null) return;
        // Example key: userId 1001 and messageId 55 give "1001&55".
        final String uniKey = contact.getImInfo().getUserId() + "&" + item.messageId;
        OnCargoMsgUnreadCountChangeListener listener = new OnCargoMsgUnreadCountChangeListener() {
            @Override
            public void onMsgUnreadCountChange(long userId, long cargoId, int unRead) {
                if (contact != null && contact.getImInfo() != null) {
                    // Callbacks for other user and cargo pairs are ignored, so one listener only
                    // updates its own badge.
                    if (userId == contact.getImInfo().getUserId() && item.messageId == cargoId) {
                        mSingleImIv.setUnReadImMessage(unRead);
                    }
                }
            }
        };

        // The map holds one listener per key. A listener already stored under the same key is
        // replaced in the map.
        imMap.put(uniKey, listener);
        iChatHelpService.registerCargoMsgUnreadCountListener(contact.getImInfo().getUserId(), item.messageId, listener);
    }

    /**
     * Only type 3 shows the status header. Other types hide it and give the time line a 12 dp top
     * margin, while type 3 sets that margin to 0 and fills the status and time.
     */
    private void bindStatusHeader(View holder, int position, OrderListItem item) {
        try {
            if (item.clientTradeType != 3) {
                ViewHolder.getView(holder, R.id.rl_statusHeader).setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ViewHolder.getView(holder, R.id.ll_timeLine).getLayoutParams();
                // Non-header rows return here, so the status and time below are bound only for
                // type 3.
                layoutParams.topMargin = dp2px(12);
                return;
            } else {
                ViewHolder.getView(holder, R.id.rl_statusHeader).setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ViewHolder.getView(holder, R.id.ll_timeLine).getLayoutParams();
                layoutParams.topMargin = 0;
            }
        } catch (Exception e) {
            // Any exception, for example a ClassCastException if the time line's params are not
            // LinearLayout params, stops the header binding.
            e.printStackTrace();
            return;
        }
        final TextView statusTv = ViewHolder.getView(holder, R.id.tv_status);
        TextView headerTimeTv = ViewHolder.getView(holder, R.id.tv_header_time);

        // The status color comes from one of two color resources, chosen by
        // AppClientUtil.isYMMApp.
        statusTv.setTextColor(mContext.getResources().getColor(AppClientUtil.isYMMApp() ? R.color.order_list_item_button_text_primary_ymm : R.color.order_list_item_button_text_primary_hcb));

        statusTv.setText(getStatus(item));
        // The header time is createTime formatted by TimeUtils.getTimeDisTincYear.
        headerTimeTv.setText(TimeUtils.getTimeDisTincYear(item.createTime));
    }

    /**
     * Shows the operator block only for type 3 with operatorsInfo. Tapping call sends a call-log
     * request, opens CallDialog with the operator phone and logs lcl_orderlist_call_btn. mContext
     * must be an Activity for the cast.
     */
    private void bindOperatorInfo(View holder, int position, final OrderListItem item) {
        if (item.clientTradeType == 3 && item.operatorsInfo != null) {
            ViewHolder.getView(holder, R.id.rl_operator).setVisibility(View.VISIBLE);
            final OrderListItem.OrderOperator orderOperatorInfo = item.operatorsInfo;
            TextView companyTv = ViewHolder.getView(holder, R.id.tv_operator_company);
            TextView operatorTv = ViewHolder.getView(holder, R.id.tv_operator_owner);
            final ImageView iconCall = ViewHolder.getView(holder, R.id.order_operator_call);

            companyTv.setText(orderOperatorInfo.operatorCompany);
            operatorTv.setText(orderOperatorInfo.operatorOwner);
            iconCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    // The call log is requested before the dialog opens, keyed by messageId and
                    // driverUserId.
                    CalllogDataModel.getSpecialLineCalllogDataResp(mContext, String.valueOf(item.messageId), item.driverUserId);

                    CallInfo callInfo = new CallInfo(item.orderId, item.userId, -1, false,
                            orderOperatorInfo.operatorPhone, orderOperatorInfo.operatorPhone, 0);

                    // The cast throws ClassCastException if the adapter was built with a
                    // non-Activity context.
                    CallDialog.show((Activity) mContext, callInfo);
                    YmmLogger.commonLog()
                            .page(getCurrentPageName())
                            .elementId("lcl_orderlist_call_btn")
                            .param("order_id", item.orderId)
                            .param("shipper_id", item.shipperUserId)
                            .param("order_source", item.clientTradeType)
                            .param("order_list", "1")
                            .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                            .tap()
                            .enqueue();
                }
            });
        } else {
            ViewHolder.getView(holder, R.id.rl_operator).setVisibility(View.GONE);
        }
    }

    /**
     * Same operator binding for the common block's view ids.
     */
    private void bindOperatorInfoForCommon(View holder, int position, final OrderListItem item) {
        if (item.clientTradeType == 3 && item.operatorsInfo != null) {
            ViewHolder.getView(holder, R.id.rl_operator_common_order).setVisibility(View.VISIBLE);
            final OrderListItem.OrderOperator orderOperatorInfo = item.operatorsInfo;
            TextView companyTv = ViewHolder.getView(holder, R.id.tv_operator_company_common_order);
            TextView operatorTv = ViewHolder.getView(holder, R.id.tv_operator_owner_common_order);
            final ImageView iconCall = ViewHolder.getView(holder, R.id.order_operator_call_common_order);

            companyTv.setText(orderOperatorInfo.operatorCompany);
            operatorTv.setText(orderOperatorInfo.operatorOwner);
            iconCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!FastClickUtil.isCanClick()) {
                        return;
                    }
                    CalllogDataModel.getSpecialLineCalllogDataResp(mContext, String.valueOf(item.messageId), item.driverUserId);

                    CallInfo callInfo = new CallInfo(item.orderId, item.userId, -1, false,
                            orderOperatorInfo.operatorPhone, orderOperatorInfo.operatorPhone, 0);

                    CallDialog.show((Activity) mContext, callInfo);
                    YmmLogger.commonLog()
                            .page(getCurrentPageName())
                            .elementId("lcl_orderlist_call_btn")
                            .param("order_id", item.orderId)
                            .param("shipper_id", item.shipperUserId)
                            .param("order_source", item.clientTradeType)
                            .param("order_list", "1")
                            .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                            .tap()
                            .enqueue();
                }
            });
        } else {
            ViewHolder.getView(holder, R.id.rl_operator_common_order).setVisibility(View.GONE);
        }
    }

    /**
     * Binds the freight tag, payment countdown, tips list and row background, then the fee line
     * through showFee.
     */
    private void bindFreightView(View holder, OrderListItem item) {
        TextView freightTv = ViewHolder.getView(holder, R.id.tv_actual_freight_amount_tag);
        TextView freightCountDown = ViewHolder.getView(holder, R.id.tv_count_down_tips);
        LinearLayout itemRoot = ViewHolder.getView(holder, R.id.ll_root);
        // The freight tag uses the first non-empty of assignOrderUnpaidFreightTip,
        // freightStatusColorMsg and freightStatusMsg.
        if (!TextUtils.isEmpty(item.assignOrderUnpaidFreightTip)) {
            freightTv.setVisibility(View.VISIBLE);
            freightTv.setText(RichTextUtil.rich(item.assignOrderUnpaidFreightTip));
        } else if (!TextUtils.isEmpty(item.freightStatusColorMsg)) {
            freightTv.setVisibility(View.VISIBLE);
            freightTv.setText(RichTextUtil.rich(item.freightStatusColorMsg));
        } else if (!TextUtils.isEmpty(item.freightStatusMsg)) {
            freightTv.setVisibility(View.VISIBLE);
            freightTv.setText(RichTextUtil.rich(item.freightStatusMsg));
        } else {
            freightTv.setVisibility(View.GONE);
        }
        //支付倒计时
        if (!TextUtils.isEmpty(item.freightCountDownColorMsg)) {
            // The countdown shows only when freightCountDownColorMsg has text.
            freightCountDown.setVisibility(View.VISIBLE);
            freightCountDown.setText(RichTextUtil.rich(item.freightCountDownColorMsg));
        } else {
            freightCountDown.setVisibility(View.GONE);
        }

        // The tips list shows only with a non-empty orderListExtraTips.
        RecyclerView rvTips = ViewHolder.getView(holder, R.id.driver_item_rl_tips);
        if (item.orderListExtraTips != null && !item.orderListExtraTips.isEmpty()) {
            rvTips.setVisibility(View.VISIBLE);
            OrderListTipsAdapter orderListTipsAdapter = (OrderListTipsAdapter) rvTips.getAdapter();
            // The first bind of this RecyclerView sets the layout manager, disables nested
            // scrolling and adds the 10 dp spacing decoration. Later binds reuse the adapter, so a
            // recycled row never stacks a second decoration.
            if (orderListTipsAdapter == null) {
                rvTips.setLayoutManager(new LinearLayoutManager(mContext));
                orderListTipsAdapter = new OrderListTipsAdapter(mContext, item.orderListExtraTips);
                rvTips.setNestedScrollingEnabled(false);
                rvTips.setHasFixedSize(true);
                rvTips.addItemDecoration(new SpaceItemDecoration(CommonUiOperation.dip2px(mContext, 10)));

            }
            // Each bind hands the current order's tips to the reused adapter.
            orderListTipsAdapter.setDataList(item.orderListExtraTips);
            rvTips.setAdapter(orderListTipsAdapter);
        } else {
            rvTips.setVisibility(View.GONE);
        }
        // Type 14 rows with agency-fee text get a tinted background. All others are reset to
        // white.
        if (item.clientTradeType == 14 && !TextUtils.isEmpty(item.agencyFeeText)) {
            itemRoot.setBackgroundColor(Color.parseColor("#FFF7EF"));
        } else {
            itemRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        showFee(holder, item);
    }


    /**
     * Joins the deposit, agency fee, freight, commission, cashback and tech fee texts. Each
     * non-empty part gets a trailing separator of four &nbsp; entities, and the result is rendered
     * as HTML.
     */
    private void showFee(View view, OrderListItem item) {
        TextView feeTv = ViewHolder.getView(view, R.id.tv_fee_total);
        // Deposit text gets its amounts colored through findMoneyAndSetHtmlColor, followed by the
        // separator.
        String dePosit = TextUtils.isEmpty(item.depositText) ? "" : findMoneyAndSetHtmlColor(item.depositText) + "&nbsp;&nbsp;&nbsp;&nbsp;";
        // Agency fee text counts only for type 14.
        String agencyFeeText = item.clientTradeType == 14 ? (TextUtils.isEmpty(item.agencyFeeText) ? "" : item.agencyFeeText + "&nbsp;&nbsp;&nbsp;&nbsp;") : "";
        String freight = "";
        if (!StringUtil.isEmpty(item.freightText)) {
            // The colored freight HTML is cached on the item. Once set, later binds reuse it and
            // do not recompute from freightText.
            item.freightTextSpannal = TextUtils.isEmpty(item.freightTextSpannal) ? findMoneyAndSetHtmlColor(item.freightText) : item.freightTextSpannal;
            freight = item.freightTextSpannal + "&nbsp;&nbsp;&nbsp;&nbsp;";
        }

        String brokerCommission = TextUtils.isEmpty(item.shipperCommissionText) ? "" : item.shipperCommissionText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        String cashBack = TextUtils.isEmpty(item.cashbackText) ? "" : item.cashbackText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        String techFee = TextUtils.isEmpty(item.techServiceFeeText) ? "" : item.techServiceFeeText + "&nbsp;&nbsp;&nbsp;&nbsp;";
        // Parts are joined in a fixed order: deposit, agency fee, freight, commission, cashback,
        // tech fee. Example: deposit "A" and freight "B" give "A", separator, "B", separator.
        String totalFee = dePosit + agencyFeeText + freight + brokerCommission + cashBack + techFee;
        TextView cancelFeeTv = ViewHolder.getView(view, R.id.tv_cancel_fee);
        // An empty total hides both the fee line and the cancel-fee line.
        if (TextUtils.isEmpty(totalFee)) {
            cancelFeeTv.setVisibility(View.GONE);
            feeTv.setVisibility(View.GONE);
        } else {
            feeTv.setVisibility(View.VISIBLE);
            String res = totalFee;
            // 去掉末尾的四个 &nbsp; 分隔符
            int listLength = totalFee.length() - 24;
            // Each part ends with four "&nbsp;" entities, 24 characters, so cutting 24 drops only
            // the final separator. "A" plus its separator, 25 characters, becomes "A".
            if (listLength > 0) {
                res = totalFee.substring(0, listLength);
            }
            // The trimmed string is rendered as HTML, so the colored amounts and spaces display.
            feeTv.setText(Html.fromHtml(res));

            // Cancel-fee text appears only when the fee line is shown and shipperCompensationText
            // is present.
            if (!TextUtils.isEmpty(item.shipperCompensationText)) {
                cancelFeeTv.setVisibility(View.VISIBLE);
                cancelFeeTv.setText(Html.fromHtml(item.shipperCompensationText));
            } else {
                cancelFeeTv.setVisibility(View.GONE);
            }

            if (item.shipperCompensationDialog != null) {
                Drawable drawableRight = mContext.getResources().getDrawable(R.drawable.icon_question_mark_pending);
                // setCompoundDrawables needs explicit bounds, here 10 dp square.
                drawableRight.setBounds(0, 0, DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 10));
                cancelFeeTv.setCompoundDrawables(null, null, drawableRight, null);
                // With a compensation dialog, the cancel-fee line gets a question-mark icon, and a
                // throttled tap opens the notice dialog.
                cancelFeeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!CustomFastClickUtil.isCanClick()) {
                            return;
                        }
                        com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation.showNoticeDialog(item.shipperCompensationDialog, mContext);
                    }
                });
            } else {

                // Without a dialog, the icon and listener are cleared for recycled rows.
                cancelFeeTv.setCompoundDrawables(null, null, null, null);
                cancelFeeTv.setOnClickListener(null);
            }
        }
    }

    /**
     * Gives the button a 3 dp rounded background with a 1 px stroke and a fill in the same color.
     * An empty color uses "#fa871e" for both.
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
     * Binds the deposit refund button. Type 5 is gray and only toasts. Other types log the tap and
     * either run the button's dialog (type 2) or jump to its action with click refer spm.
     */
    private void bindPayBackBtn(final TextView tv_payback, final int position, final OrderListItem item) {
        AppMethodBeat.i(202943);
        // With no button or no button data, the view is hidden and left without a listener.
        if (item.payBackBtn == null || item.payBackBtn.buttonData == null) {
            tv_payback.setVisibility(View.GONE);
            AppMethodBeat.o(202943);
            return;
        }
        tv_payback.setVisibility(View.VISIBLE);
        final OrderListButtonData payBackBtnInfo = item.payBackBtn.buttonData;
        if (payBackBtnInfo != null) {

            if (!TextUtils.isEmpty(payBackBtnInfo.getText())) {
                tv_payback.setText(RichTextUtil.rich(payBackBtnInfo.getText()));
            } else {
                // Without server text, the default label depends on AppClientUtil.isYMMApp.
                if (AppClientUtil.isYMMApp()) {
                    tv_payback.setText("退还订金");
                } else {
                    tv_payback.setText("退订金");
                }
            }
            // Type 5 is the frozen style: gray text and frozen background, with a toast carrying
            // toastText.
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
                // Active refund buttons use the primary text color and stroke background from
                // StyleUtil.
                tv_payback.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
                tv_payback.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
                tv_payback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppMethodBeat.i(202863);
                        // Throttling keeps one tap from logging and jumping twice.
                        if (!CustomFastClickUtil.isCanClick()) {
                            AppMethodBeat.o(202863);
                            return;
                        }
                        // the spm param is only sent when the page has a known region
                        if (!"UnDefined".equals(ConfigUtil.getRegionByPageName(getCurrentPageName()))) {
                            ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) YmmLogger.commonLog()
                                    .page(getCurrentPageName()))
                                    .elementId(item.payBackBtn.buttonElementId))
                                    .tap())
                                    .param("order_id", item.orderId))
                                    .param("spm", SpmUtil.spm(
                                            getCurrentPageName(),
                                            ConfigUtil.getRegionByPageName(getCurrentPageName()),
                                            item.payBackBtn.buttonElementId
                                    )))
                                    .enqueue();
                        } else {
                            ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) YmmLogger.commonLog()
                                    .page(getCurrentPageName()))
                                    .elementId(item.payBackBtn.buttonElementId))
                                    .tap())
                                    .param("order_id", item.orderId))
                                    .enqueue();
                        }

                        // Type 2 goes to excuteDialogAction with the refund ButtonInfo. Anything
                        // else jumps to its action.
                        if (item.payBackBtn.buttonData.getType() == 2) {
                            excuteDialogAction(tv_payback, item.payBackBtn, item, position);
                        } else {
                            // The jump happens only while the context is active, so a tap during
                            // teardown does nothing.
                            if (LifecycleUtils.isActive(getContext())) {
                                // The click refer spm is added to the action URL before jumping.
                                String originUrl = ConfigUtil.addClickReferSPM(payBackBtnInfo.getAction()
                                        , getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()),
                                        item.payBackBtn.buttonElementId);
                                jumpSchemeUrl(originUrl, item);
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
     * Binds the change-freight button. Type 5 is frozen and toasts. Other types take server text
     * and color, and then on tap either run the dialog (type 2) or log modifyFreight and jump to
     * the action.
     */
    private void bindChangeFreightBtn(final TextView tv_change_freight, final int position, final OrderListItem item) {
        AppMethodBeat.i(202944);
        if (item.modifyFreightButton == null) {
            tv_change_freight.setVisibility(View.GONE);
            AppMethodBeat.o(202944);
            return;
        }
        tv_change_freight.setVisibility(View.VISIBLE);
        // The frozen branch keeps whatever label the view already has.
        if (item.modifyFreightButton.getType() == 5) {
            tv_change_freight.setText(tv_change_freight.getText().toString());
            tv_change_freight.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            tv_change_freight.setBackgroundResource(R.drawable.orderlist_frozen);
            tv_change_freight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(202864);
                    Toast.makeText(mContext, item.modifyFreightButton.toastText, Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(202864);
                }
            });
        } else {
            tv_change_freight.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.modifyFreightButton.getText())) {
                tv_change_freight.setText(RichTextUtil.rich(item.modifyFreightButton.getText()));
            } else {
                // Empty server text keeps the view's current label.
                if (tv_change_freight.getText() != null) {
                    tv_change_freight.setText(tv_change_freight.getText().toString());
                }
            }
            // A background color from the server is applied through setBtnColor. Otherwise the
            // style's stroke shape is used.
            if (!StringUtil.isEmpty(item.modifyFreightButton.getBackgroundColor())) {
                setBtnColor(tv_change_freight, item.modifyFreightButton.getBackgroundColor());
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
                    // Type 2 wraps the data in a temporary ButtonInfo, because excuteDialogAction
                    // takes a ButtonInfo.
                    if (item.modifyFreightButton.getType() == 2) {
                        ButtonInfo btn = new ButtonInfo();
                        btn.buttonData = item.modifyFreightButton;
                        excuteDialogAction(tv_change_freight, btn, item, position);

                    } else {
                        ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) YmmLogger.commonLog()
                                .page(getCurrentPageName()))
                                .elementId("modifyFreight"))
                                .tap())
                                .param("order_id", item.orderId)).enqueue();
                        // The action URL is opened only while the context is active.
                        if (LifecycleUtils.isActive(getContext())) {
                            jumpSchemeUrl(item.modifyFreightButton.getAction(), item);
                        }
                    }
                    AppMethodBeat.o(202865);
                }
            });
        }
        AppMethodBeat.o(202944);
    }

    /**
     * Binds the pay-freight button in three ways. Type 5 is frozen with a long toast. Type 2 shows
     * showDialog with the button's dialog data. Any other type logs pay_freight with spm and jumps
     * to the action.
     */
    private void bindPayFreightBtn(final TextView tv_pay, final int position, final OrderListItem item) {
        AppMethodBeat.i(202945);
        if (item.newPayFreightButton == null) {
            tv_pay.setVisibility(View.GONE);
            AppMethodBeat.o(202945);
            return;
        }
        tv_pay.setVisibility(View.VISIBLE);
        if (item.newPayFreightButton.getType() == 5) {
            tv_pay.setText(tv_pay.getText().toString());
            tv_pay.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            tv_pay.setBackgroundResource(R.drawable.orderlist_frozen);
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(202866);
                    // The frozen toast here uses LENGTH_LONG, unlike the other frozen buttons.
                    Toast.makeText(mContext, item.newPayFreightButton.toastText, Toast.LENGTH_LONG).show();
                    AppMethodBeat.o(202866);
                }
            });
        } else if (item.newPayFreightButton.getType() == 2) {
            // 弹窗
            if (!TextUtils.isEmpty(item.newPayFreightButton.getText())) {
                // The dialog-type button takes server text and color the same way as the jump
                // type.
                tv_pay.setText(RichTextUtil.rich(item.newPayFreightButton.getText()));
            } else {
                if (tv_pay.getText() != null) {
                    tv_pay.setText(tv_pay.getText().toString());
                }
            }
            if (!StringUtil.isEmpty(item.newPayFreightButton.getBackgroundColor())) {
                setBtnColor(tv_pay, item.newPayFreightButton.getBackgroundColor());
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
                    // A null dialog data makes showDialog return without showing anything.
                    showDialog(item.newPayFreightButton.getDialogData());
                    AppMethodBeat.o(202867);
                }
            });
        } else {
            // Jump-type button styling matches the dialog type. Only the click differs.
            if (!TextUtils.isEmpty(item.newPayFreightButton.getText())) {
                tv_pay.setText(RichTextUtil.rich(item.newPayFreightButton.getText()));
            } else {
                if (tv_pay.getText() != null) {
                    tv_pay.setText(tv_pay.getText().toString());
                }
            }
            if (!StringUtil.isEmpty(item.newPayFreightButton.getBackgroundColor())) {
                setBtnColor(tv_pay, item.newPayFreightButton.getBackgroundColor());
            } else {
                tv_pay.setBackgroundResource(StyleUtil.getOrderShapeRectStrokeNew());
            }
            tv_pay.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
            tv_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(202868);
                    if (!FastClickUtil.isCanClick()) {
                        AppMethodBeat.o(202868);
                        return;
                    }
                    ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) ((CommonLogBuilder) YmmLogger.commonLog()
                            .page(getCurrentPageName()))
                            .elementId("pay_freight"))
                            .tap())
                            .param("order_id", item.orderId))
                            .param("spm", SpmUtil.spm(
                                    getCurrentPageName(),
                                    ConfigUtil.getRegionByPageName(getCurrentPageName()),
                                    "pay_freight")))
                            .enqueue();

                    // The action URL is opened only while the context is active.
                    if (LifecycleUtils.isActive(getContext())) {
                        jumpSchemeUrl(item.newPayFreightButton.getAction(), item);
                    }
                    AppMethodBeat.o(202868);
                }
            });
        }
        AppMethodBeat.o(202945);
    }

    /**
     * Shows an info dialog from ExpandDlgData. The first button's text becomes the negative button
     * and the second's the positive one, and the positive button only dismisses. A null data
     * argument shows nothing.
     */
    private void showDialog(ExpandDlgData expandDlgData) {
        AppMethodBeat.i(202946);
        if (expandDlgData == null) {
            AppMethodBeat.o(202946);
            return;
        }

        final String negativeTxt, positiveTxt;
        // The dialog is cancelable unless getCancelable() returns 1. The same flag controls
        // touching outside.
        final boolean cancelable = expandDlgData.getCancelable() != 1;
        String negativeText = "";
        String positiveText = "";
        final List<ExpandButtonData> buttons = expandDlgData.getButtons();
        if (buttons != null) {
            if (buttons.size() > 0) {
                // Missing buttons, or null entries, leave their text as "".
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
        // Null texts are turned into "", so the builder never receives null.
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
                        // The positive button only dismisses the dialog and runs no action.
                        mbDialog.dismiss();
                        AppMethodBeat.o(202870);
                    }
                }))
                .build(mContext)
                .show();
        AppMethodBeat.o(202946);
    }

    /**
     * Shows the handling images as small circles and opens the picture-upload page when the group
     * is tapped and images exist.
     */
    private void bindImageList(View convertView, final OrderListItem item) {
        AppMethodBeat.i(202947);
        LinearLayout ll_image_group = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_image_group);
        LinearLayout ll_image_list = (LinearLayout) ViewHolder.getView(convertView, R.id.ll_image_list);
        // The group is visible only with at least one image.
        final boolean hasImage = (item.orderHandleImages != null && item.orderHandleImages.size() > 0);
        ll_image_group.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            // Old image views are removed before adding new ones, since the row may be recycled.
            ll_image_list.removeAllViews();
            for (int i = 0; i < item.orderHandleImages.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                // Each image is 25 dp square with a 4 dp left margin, and loaded circle-cropped
                // from the file-server URL.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(mContext, 25), DisplayUtils.dip2px(mContext, 25));
                layoutParams.setMargins(DisplayUtils.dip2px(mContext, 4), 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
                String url = ConfigUtil.getFileServerUrl(item.orderHandleImages.get(i));
                ImageLoader.with(getContext()).load(url).circle().into(imageView);
                ll_image_list.addView(imageView);
            }
        }
        // The listener is always set, but it acts only when this order had images at bind time.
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
                            "&cargoId=" + item.getCargoId() + "&waybillId=" + item.waybillId + "&orderId=" + item.orderId;
                    // The route carries cargoId, waybillId and orderId. For example, order 9 with
                    // waybill 8 ends in "&waybillId=8&orderId=9".
                    jumpSchemeUrl(originUrl, item);
                }
                AppMethodBeat.o(202871);
            }
        });
        AppMethodBeat.o(202947);
    }

    /**
     * Binds the loading button. Type 5 is frozen and toasts. Other types log the tap with its
     * position, then show the info confirm dialog first when firstJumpRoute is set, or go straight
     * to executeLoadingBtn.
     */
    private void bindLoadingBtn(final TextView tv_loading, final int position, final OrderListItem item) {
        AppMethodBeat.i(202948);
        // With no loading button the view is hidden without a listener.
        if (item.loadingButton == null) {
            tv_loading.setVisibility(View.GONE);
            AppMethodBeat.o(202948);
            return;
        }
        tv_loading.setVisibility(View.VISIBLE);

        // type 5: frozen button, only shows a toast
        if (item.loadingButton.getType() == 5) {
            tv_loading.setText(tv_loading.getText().toString());
            tv_loading.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            tv_loading.setBackgroundResource(R.drawable.orderlist_frozen);
            tv_loading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(202872);
                    Toast.makeText(mContext, item.loadingButton.toastText, Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(202872);
                }
            });
        } else {
            // Active loading buttons take server text, and a server color or the primary stroke
            // background, with white text.
            tv_loading.setText(RichTextUtil.rich(item.loadingButton.getText()));
            if (!StringUtil.isEmpty(item.loadingButton.getBackgroundColor())) {
                setBtnColor(tv_loading, item.loadingButton.getBackgroundColor());
            } else {
                tv_loading.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
            }

            tv_loading.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_loading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(202874);
                    // Throttling keeps one tap from logging and acting twice.
                    if (!CustomFastClickUtil.isCanClick()) {
                        AppMethodBeat.o(202874);
                        return;
                    }

                    // The row position is sent as a string index param.
                    YmmLogger.commonLog().page(getCurrentPageName())
                            .elementId("loaded")
                            .tap()
                            .param("order_id", item.orderId)
                            .param("index", "" + position)
                            .enqueue();

                    // The action runs only while the context is active.
                    if (LifecycleUtils.isActive(getContext())) {
                        if (item.loadingButton != null) {
                            // a first jump route means the info confirm dialog is shown before loading
                            if (!TextUtils.isEmpty(item.loadingButton.firstJumpRoute)) {
                                confirmGetDialog(item, position);
                            } else {
                                executeLoadingBtn(item, position);
                            }
                        } else {
                            RemoteActionHelper.exeBtnAction((Activity) getContext(), ResponseUtils.changeExpandButtonDataToButtonData(item.loadingButton), new ExeActionListener() {
                                @Override
                                public void exeAction(ButtonData buttonData) {
                                    AppMethodBeat.i(202873);
                                    notifyBtnClick(R.id.tv_loading, position, item);
                                    AppMethodBeat.o(202873);
                                }
                            }, 274);
                        }
                    }
                    AppMethodBeat.o(202874);
                }
            });
        }
        AppMethodBeat.o(202948);
    }

    /**
     * Loading is never blocked by a failure here. Missing dialog data, an exception while building
     * or showing the dialog, or a request error all go straight to executeLoadingBtn. Only a
     * dialog that is shown defers loading until its success callback.
     */
    private void confirmGetDialog(final OrderListItem item, final int position) {
        AppMethodBeat.i(202949);
        OrderApi.getConfirmLoadedDialog(item.orderId).enqueue(new YmmBizCallback<ConfirmLoadedDialogResponse>(mContext) {
            @Override
            public void onBizSuccess(ConfirmLoadedDialogResponse response) {
                AppMethodBeat.i(202876);
                if (response != null && response.dialogData != null) {
                    try {
                        // The dialog receives the response data, order id, context, cargo id and
                        // page name before it is shown.
                        ConfirmGetInfDialog dialog = new ConfirmGetInfDialog();
                        dialog.setData(response.dialogData, item.orderId, mContext, item.getCargoId(), getCurrentPageName());
                        dialog.setConfirmInfSuccessListener(new ConfirmGetInfDialog.ConfirmInfSuccess() {
                            @Override
                            public void onSuccess() {
                                AppMethodBeat.i(202875);
                                // The loading action runs only after the dialog reports a
                                // successful confirmation.
                                executeLoadingBtn(item, position);
                                AppMethodBeat.o(202875);
                            }
                        });
                        dialog.show(mActivity);

                        // Exposure is logged with the cargo id, and the popup code is reported as
                        // a page view.
                        YmmLogger.commonLog().page(getCurrentPageName()).elementId("exposure_info")
                                .param("cargo_id", item.getCargoId()).view().enqueue();
                        DialogEventTrackUtils.pv(response.dialogData.popupCode);
                    } catch (Exception e) {
                        Ymmlog.i(TAG, "confirmGetInfDialog:" + e.getMessage());
                        executeLoadingBtn(item, position);
                    }
                } else {
                    executeLoadingBtn(item, position);
                }
                AppMethodBeat.o(202876);
            }

            @Override
            public void onComplete(Call call) {

            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                AppMethodBeat.i(202877);
                executeLoadingBtn(item, position);
                AppMethodBeat.o(202877);
            }
        });
        AppMethodBeat.o(202949);
    }

    /**
     * Acts on the loading button by type, in this order: a scheme jump, then a dialog, then an
     * action that marks the order loaded. Any other type does nothing.
     */
    private void executeLoadingBtn(final OrderListItem item, final int position) {
        AppMethodBeat.i(202950);
        if (isScheme(item.loadingButton)) {
            jumpSchemeUrl(item.loadingButton.getAction(), item);
        } else if (isShowDialog(item.loadingButton)) {
            CommandEnsureDialog dialog;
            // With one button only the cancel text is set. With two, index 0 is the cancel text
            // and index 1 the confirm text.
            if (item.loadingButton.getDialogData().getButtons().size() == 1) {
                dialog = new CommandEnsureDialog(getContext(), item.loadingButton.getDialogData().getTitle(), item.loadingButton.getDialogData().getMessage(),
                        item.loadingButton.getDialogData().getButtons().get(0).getText(), "", item.loadingButton.getDialogData().getCheckBoxMessage(), item.loadingButton.getDialogData().getCheckBoxChecked());
            } else {
                dialog = new CommandEnsureDialog(getContext(), item.loadingButton.getDialogData().getTitle(), item.loadingButton.getDialogData().getMessage(),
                        item.loadingButton.getDialogData().getButtons().get(0).getText(), item.loadingButton.getDialogData().getButtons().get(1).getText(),
                        item.loadingButton.getDialogData().getCheckBoxMessage(), item.loadingButton.getDialogData().getCheckBoxChecked());
            }
            dialog.setOnCommandEnsureDialogClickListener(new CommandEnsureDialog.OnCommandEnsureDialogClickListener() {
                @Override
                public void onEnsureClick() {
                    AppMethodBeat.i(202879);
                    // Confirm uses button 1. An action type notifies the click, and a scheme with
                    // an action jumps.
                    if (isExeAction(item.loadingButton.getDialogData().getButtons().get(1))) {
                        notifyBtnClick(R.id.tv_loading, position, item);
                    } else if (isScheme(item.loadingButton.getDialogData().getButtons().get(1)) && !TextUtils.isEmpty(item.loadingButton.getDialogData().getButtons().get(1).getAction())) {
                        jumpSchemeUrl(item.loadingButton.getDialogData().getButtons().get(1).getAction(), item);
                    }
                    AppMethodBeat.o(202879);
                }

                @Override
                public void onCancleClick() {
                    AppMethodBeat.i(202880);
                    // Cancel uses button 0 in the same way.
                    if (isExeAction(item.loadingButton.getDialogData().getButtons().get(0))) {
                        notifyBtnClick(R.id.tv_loading, position, item);
                    } else if (isScheme(item.loadingButton.getDialogData().getButtons().get(0)) && !TextUtils.isEmpty(item.loadingButton.getDialogData().getButtons().get(0).getAction())) {
                        jumpSchemeUrl(item.loadingButton.getDialogData().getButtons().get(0).getAction(), item);
                    }
                    AppMethodBeat.o(202880);
                }
            });
            dialog.show();
        } else if (isExeAction(item.loadingButton)) {
            // An action-type button marks the order loaded with the item's prePayAmount.
            markLoadAction(item.orderId, item.prePayAmount);
        }
        AppMethodBeat.o(202950);
    }

    /**
     * Shows a progress dialog, asks for one location fix, then sends markLoaded with longitude and
     * latitude as strings, both "" when there is no location. Success posts OrderListRefreshEvents
     * for the current mOrderType, and onComplete dismisses the progress dialog.
     */
    public void markLoadAction(final long orderId, final int amount) {
        AppMethodBeat.i(202951);
        final YmmProgressDialog loading = new YmmProgressDialog(mContext);
        loading.show();
        WaybillNoteBiz.OnGetLocationInfo locationCallback = new WaybillNoteBiz.OnGetLocationInfo() {
            @Override
            public void onGetLocation(LocationInfo locationInfo) {
                AppMethodBeat.i(202884);
                String lng = "", lat = "";
                if (locationInfo != null) {
                    lng = String.valueOf(locationInfo.getLongitude());
                    lat = String.valueOf(locationInfo.getLatitude());
                }

                // The request is made only inside the location callback, so it waits for the fix
                // or a null result.
                OrderApi.markLoaded(orderId, amount, lng, lat).enqueue(new YmmBizCallback<BaseResponse>(mContext) {
                    @Override
                    public void onBizSuccess(BaseResponse response) {
                        AppMethodBeat.i(202882);
                        loading.dismiss();
                        // Success refreshes the whole tab by mOrderType rather than a single
                        // order.
                        EventBus.getDefault().post(new OrderListRefreshEvents(mOrderType));
                        AppMethodBeat.o(202882);
                    }

                    @Override
                    public void onComplete(Call call) {
                        AppMethodBeat.i(202881);
                        // onComplete dismisses the progress dialog too, so it closes after a
                        // failed request as well.
                        loading.dismiss();
                        AppMethodBeat.o(202881);
                    }
                });
                AppMethodBeat.o(202884);
            }
        };
        // This call starts the whole chain. Without a location callback, the request is never
        // sent.
        TradeLocationService.locateOnce(mContext, locationCallback);
        AppMethodBeat.o(202951);
    }

    /**
     * Binds the arrive button. Type 5 is frozen and toasts. Other types show the button icon and
     * server text and color, log arrived with spm and the h_arrived_click stat on tap, add a
     * second log for type 3, and call confirmArrive.
     */
    private void bindDeliveredBtn(final TextView tv_arrive, final int position, final OrderListItem item) {
        AppMethodBeat.i(202952);
        if (item.arriveButton == null) {
            tv_arrive.setVisibility(View.GONE);
            AppMethodBeat.o(202952);
            return;
        }
        tv_arrive.setVisibility(View.VISIBLE);
        // type 5: frozen button, only shows a toast
        if (item.arriveButton.getType() == 5) {
            tv_arrive.setText(tv_arrive.getText().toString());
            tv_arrive.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            tv_arrive.setBackgroundResource(R.drawable.orderlist_frozen);
            tv_arrive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(202885);
                    Toast.makeText(mContext, item.arriveButton.toastText, Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(202885);
                }
            });
        } else {
            // The icon is applied with sizes 12 and 16 before the text.
            showButtonIcon(item.arriveButton.getButtonIcon(), tv_arrive, 12f, 16f);
            tv_arrive.setText(RichTextUtil.rich(item.arriveButton.getText()));
            if (!StringUtil.isEmpty(item.arriveButton.getBackgroundColor())) {
                setBtnColor(tv_arrive, item.arriveButton.getBackgroundColor());
            } else {
                tv_arrive.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
            }

            // Empty server text keeps the view's own label.
            if (TextUtils.isEmpty(item.arriveButton.getText()) && tv_arrive.getText() != null) {
                tv_arrive.setText(tv_arrive.getText().toString());
            }
            tv_arrive.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_arrive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(202886);
                    if (!CustomFastClickUtil.isCanClick()) {
                        AppMethodBeat.o(202886);
                        return;
                    }

                    YmmLogger.commonLog().page(getCurrentPageName())
                            .elementId("arrived")
                            .tap()
                            .param("order_id", item.orderId)
                            .param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "arrived"))
                            .enqueue();

                    // The click stat is sent only when the button has an icon, and only for the
                    // three tab pages it checks.
                    confirmRedPackageFromStat(item.arriveButton.getButtonIcon());

                    // Type 3 orders also log lcl_orderlist_arrive_btn with shipper id, trade type
                    // and tab index.
                    if (item.clientTradeType == 3) {
                        YmmLogger.commonLog().page(getCurrentPageName())
                                .elementId("lcl_orderlist_arrive_btn").param("order_id", item.orderId)
                                .param("shipper_id", item.shipperUserId)
                                .param("order_source", item.clientTradeType)
                                .param("order_list", "1")
                                .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                                .tap()
                                .enqueue();
                    }
                    // The arrive flow starts only while the context is active.
                    if (LifecycleUtils.isActive(getContext())) {
                        confirmArrive(item, position);
                    }
                    AppMethodBeat.o(202886);
                }
            });
        }
        AppMethodBeat.o(202952);
    }

    /**
     * Shows the extra-cost button only when showExtraCosts is set. A throttled tap goes to
     * processExtraFreightPay.
     */
    private void bindExtraFreightBtn(final TextView tv_extra_freight, final int position, final OrderListItem item) {
        AppMethodBeat.i(202953);
        if (item.showExtraCosts) {
            tv_extra_freight.setVisibility(View.VISIBLE);
            tv_extra_freight.setText("支付费用");
            tv_extra_freight.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
            tv_extra_freight.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_extra_freight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(202889);
                    if (!CustomFastClickUtil.isCanClick()) {
                        AppMethodBeat.o(202889);
                        return;
                    }
                    processExtraFreightPay(item, tv_extra_freight);
                    AppMethodBeat.o(202889);
                }
            });
        } else {
            tv_extra_freight.setVisibility(View.GONE);
        }
        AppMethodBeat.o(202953);
    }

    /**
     * Logs extra_costs, plus lcl_orderlist_pay_btn for type 3. It then fetches the extra-freight
     * restrictions and opens ExtraFreightActivity with them, as excuteExtraFeeButton does.
     */
    private void processExtraFreightPay(final OrderListItem item, TextView btn) {
        AppMethodBeat.i(202954);
        YmmLogger.commonLog().page(getCurrentPageName())
                .elementId("extra_costs")
                .tap().param("clientTradeType", item.clientTradeType)
                .enqueue();
        if (item.clientTradeType == 3) {
            YmmLogger.commonLog().page(getCurrentPageName())
                    .elementId("lcl_orderlist_pay_btn")
                    .param("order_id", item.orderId)
                    .param("shipper_id", item.shipperUserId)
                    .param("order_source", item.clientTradeType)
                    .param("order_list", "1")
                    .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                    .tap()
                    .enqueue();
        }
        ExtraFreightApi.getExtraFreightRestrictiveConditionResp(mContext, String.valueOf(item.orderId), String.valueOf(item.messageId), new TradeBizCallback<ExtraFreightRestrictiveConditionBean>() {
            @Override
            public void onBizSuccess(ExtraFreightRestrictiveConditionBean response) {
                AppMethodBeat.i(202890);
                if (response != null) {
                    Intent intent = new Intent(mContext, ExtraFreightActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("response", response);
                    intent.putExtras(bundle);
                    intent.putExtra("clientTradeType", item.clientTradeType);
                    intent.putExtra("orderId", item.orderId);
                    intent.putExtra("pageName", getCurrentPageName());
                    mContext.startActivity(intent);
                }
                AppMethodBeat.o(202890);
            }
        });
        AppMethodBeat.o(202954);
    }

    /**
     * 确认送达
     */
    private void confirmArrive(OrderListItem item, final int position) {
        // The checks run in this order: a scheme jump, then a dialog, then the agreement dialog
        // from btDialogData, then the direct arrive action. A button matching none of them does
        // nothing.
        if (item.arriveButton != null) {
            if (isScheme(item.arriveButton)) {
                //执行前端跳转
                jumpSchemeUrl(item.arriveButton.getAction(), item);
            } else if (isShowDialog(item.arriveButton)) {//有弹窗
                CommandEnsureDialog dialog;
                // With one button only the cancel text is set. With two, index 0 is cancel and
                // index 1 is confirm.
                if (item.arriveButton.getDialogData().getButtons().size() == 1) {
                    dialog = new CommandEnsureDialog(getContext(), item.arriveButton.getDialogData().getTitle(),
                            item.arriveButton.getDialogData().getMessage(), item.arriveButton.getDialogData().getButtons().get(0).getText(),
                            "", item.arriveButton.getDialogData().getCheckBoxMessage(), item.arriveButton.getDialogData().getCheckBoxChecked());
                } else {
                    dialog = new CommandEnsureDialog(getContext(), item.arriveButton.getDialogData().getTitle(),
                            item.arriveButton.getDialogData().getMessage(), item.arriveButton.getDialogData().getButtons().get(0).getText(),
                            item.arriveButton.getDialogData().getButtons().get(1).getText(),
                            item.arriveButton.getDialogData().getCheckBoxMessage(), item.arriveButton.getDialogData().getCheckBoxChecked());
                }
                dialog.setOnCommandEnsureDialogClickListener(new CommandEnsureDialog.OnCommandEnsureDialogClickListener() {
                    @Override
                    public void onEnsureClick() {
                        // Each dialog click reports that button's type with the popup code.
                        if (item.arriveButton.getDialogData() != null) {
                            if (item.arriveButton.getDialogData().getButtons().get(1) != null) {
                                DialogEventTrackUtils.dialogButtonClickEventUpload(item.arriveButton.getDialogData().getButtons().get(1).type, item.arriveButton.getDialogData().popupCode);
                            }
                        }
                        // 跨境单追加日志
                        if (item.clientTradeType == 3) {
                            YmmLogger.commonLog().page(getCurrentPageName())
                                    .elementId("lcl_order_list_arirve_confirm_btn")
                                    .param("order_id", item.orderId)
                                    .param("shipper_id", item.shipperUserId)
                                    .param("order_source", item.clientTradeType)
                                    .param("order_list", "1")
                                    .param("order_list_tab", TabLeftFragment.sCurrentIndex)
                                    .tap().enqueue();
                        }
                        // Confirm runs button 1 with the track code "arriveButton".
                        operateDialogButton(item, item.arriveButton.getDialogData().getButtons().get(1), position, "arriveButton");
                    }

                    @Override
                    public void onCancleClick() {
                        if (item.arriveButton.getDialogData() != null) {
                            if (item.arriveButton.getDialogData().getButtons().get(0) != null) {
                                DialogEventTrackUtils.dialogButtonClickEventUpload(item.arriveButton.getDialogData().getButtons().get(0).type, item.arriveButton.getDialogData().popupCode);
                            }
                        }
                        // Cancel runs button 0 the same way, so either button may carry the
                        // action.
                        operateDialogButton(item, item.arriveButton.getDialogData().getButtons().get(0), position, "arriveButton");
                    }
                });
                dialog.show();
                // The page view is reported after the dialog is shown.
                if (item.arriveButton.getDialogData() != null) {
                    DialogEventTrackUtils.pv(item.arriveButton.getDialogData().popupCode);
                }
            } else if (item.arriveButton.btDialogData != null) {
                // With agreement dialog data, the arrive action waits for the agreement result.
                checkArriveBtDialogThenAction(item, position);
            } else if (isExeAction(item.arriveButton)) {
                // A direct action marks arrival with putOnDuty 0 and the button's back operation.
                makeArriveAction(position, item, 0, item.arriveButton.getBackOperation());
            }
        }
    }

    /**
     * Runs one dialog button: an action type starts the arrive flow with the track code, and a
     * scheme type jumps and reports success to the monitor.
     */
    private void operateDialogButton(OrderListItem item, ExpandButtonData button, int position, String lclTrackCode) {
        if (isExeAction(button)) {
            Ymmlog.i(TAG, "makeArriveAction");
            makeArriveAction(position, item, 0, item.arriveButton.getBackOperation(), lclTrackCode);
        } else if (isScheme(button)) {
            if (TextUtils.isEmpty(button.getAction())) {
                TrackMonitorUtil.orderFailMonitor(mContext, lclTrackCode, 201, "路由跳转失败，前置条件不符", "button 携带的Url为空");
            } else {
                Ymmlog.i(TAG, "jumpSchemeUrl");
                jumpSchemeUrl(button.getAction(), item);
                TrackMonitorUtil.orderSuccessMonitor(mContext, lclTrackCode);
            }
        }
        Ymmlog.i(TAG, "end operateDialogButton");
    }

    /**
     * 检查到店情况下，是否需要出弹窗
     */
    private void checkArriveBtDialogThenAction(OrderListItem item, int position) {
        // Opens the agreement dialog built from btDialogData. The arrive action then runs with
        // putOnDuty 1 when the user agreed and 2 otherwise.
        if (item.arriveButton.btDialogData != null) {
            Ymmlog.i("zpy", "checkArriveBtDialogThenAction");
            // Arrive passes 2 and 2 here, and the receipt flow passes 2 and 3.
            PushUtils.getInstance().launchMydPushDialog(getContext(), new MYDAuthAgreeInfo(item.arriveButton.btDialogData), 2, 2,
                    new MYDAuthAgreementDialog.Builder.MYDConfirmProtocolCallback() {
                        @Override
                        public void onResult(boolean authStatus) {
                            Ymmlog.i("zpy", "onResult:" + authStatus);
                            makeArriveAction(position, item, authStatus ? 1 : 2, item.arriveButton.getBackOperation());
                        }
                    });
        }
    }

    /**
     * Builds a confirm dialog from halfFrozenDialog. Button 0 gives the cancel text, and button 1,
     * if present, the confirm text. Cancel does nothing. Confirm with an action button sends the
     * arrive request directly, and a scheme button routes.
     */
    private void showSecondConfirmDialog(int position, OrderListItem item, int putOnDuty, Integer backOperation, String lclTrackCode) {
        HalfFrozenDialogData data = item.halfFrozenDialog;
        if (data == null || data.getButtons() == null || data.getButtons().isEmpty()) {
            Ymmlog.w(TAG, "wring second confirm dialog data");
            makeArriveAction(position, item, putOnDuty, backOperation);
            return;
        }
        // Buttons were checked non-empty above, so index 0 exists.
        List<ExpandButtonData> buttons = data.getButtons();
        String cancelBtnText = "";
        String confirmBtnText = "";
        if (buttons != null && !buttons.isEmpty()) {
            cancelBtnText = buttons.get(0).getText();
            if (buttons.size() >= 2) {
                confirmBtnText = buttons.get(1).getText();
            }
        }
        final CommandEnsureDialog dialog = new CommandEnsureDialog(getContext(), data.getTitle(),
                data.getMessage(), cancelBtnText, confirmBtnText,
                data.getCheckBoxMessage(), data.getCheckBoxChecked());
        dialog.setOnCommandEnsureDialogClickListener(new CommandEnsureDialog.OnCommandEnsureDialogClickListener() {
            @Override
            public void onEnsureClick() {
                // Confirm reads button 1, so the dialog data needs at least two buttons for
                // confirm to work.
                ExpandButtonData secBtData = data.getButtons().get(1);
                if (isExeAction(secBtData)) {
                    Ymmlog.i(TAG, "makeArriveAction");
                    // The request is sent directly, so this confirm dialog is not opened a second
                    // time.
                    makeArriveActionOnlyRequest(item, 0, item.arriveButton.getBackOperation(), lclTrackCode);
                } else if (isScheme(secBtData)) {
                    if (TextUtils.isEmpty(secBtData.getAction())) {
                        TrackMonitorUtil.orderFailMonitor(mContext, lclTrackCode, 201, "路由跳转失败，前置条件不符", "halfFrozenDialog 携带的Url为空");
                    } else {
                        Ymmlog.i(TAG, "jumpSchemeUrl");
                        jumpSchemeUrl(secBtData.getAction(), item);
                        TrackMonitorUtil.orderSuccessMonitor(mContext, lclTrackCode);
                    }
                }
            }

            @Override
            public void onCancleClick() {
            }
        });
        dialog.show();
    }

    /**
     * Convenience form with no track code.
     */
    private void makeArriveAction(int position, OrderListItem item, int putOnDuty, Integer backOperation) {
        makeArriveAction(position, item, putOnDuty, backOperation, null);
    }

    private void makeArriveAction(int position, OrderListItem item, int putOnDuty, Integer backOperation, String lclTrackCode) {
        // The click is notified before any confirmation, so the base class sees it even if the
        // user later cancels the second dialog.
        notifyBtnClick(R.id.tv_delivered, position, item);
        // A present halfFrozenDialog puts the confirm dialog in front of the request.
        HalfFrozenDialogData dialogData = item.halfFrozenDialog;
        // 需要拦截二次确认
        if (dialogData != null) {
            Ymmlog.i(TAG, "show Second confirm dialog");
            showSecondConfirmDialog(position, item, putOnDuty, backOperation, lclTrackCode);
            return;
        }
        // Without that dialog, the request goes out right away.
        makeArriveActionOnlyRequest(item, putOnDuty, backOperation, lclTrackCode);
    }

    /**
     * Sends the arrive request through mFreightOperator. The callback either opens the order
     * detail for result 274, or opens a scheme for result 11003 and then the comment page.
     */
    private void makeArriveActionOnlyRequest(OrderListItem item, int putOnDuty, Integer backOperation, String lclTrackCode) {
        Ymmlog.i(TAG, "request markDelivered");
        FreightOperator.MarkDeliveredCallback callback = new FreightOperator.MarkDeliveredCallback() {
            @Override
            public void call(final long id) {
                Intent intent;
                // With no orderDetailUrl, the detail intent comes from OrderIntentAdapter with
                // source "orderlist". Otherwise the URL is routed with the pv spm added.
                if (StringUtil.isEmpty(item.orderDetailUrl)) {
                    // 无前置路由时直接进入订单详情
                    intent = OrderIntentAdapter.get().order(mContext, id, "orderlist");
                } else {
                    // 存在前置路由时按路由跳转
                    String url = ConfigUtil.addPvSPM(item.getOrderDetailUrl(), PAGE_NAME);
                    intent = Router.route(mContext, Uri.parse(url));
                }
                if (intent != null) {
                    ReferUtil.referPVSpm(intent, getCurrentPageName());
                    // A wrapped plugin intent is unwrapped before the plugin controller starts it
                    // for result 274.
                    if (PluginIntentHelper.isWrapped(intent)) {
                        intent = PluginIntentHelper.unwrapIntent(intent);
                    }
                    ApiManager.getImpl(IPluginController.class)
                            .startActivityForResult(mFragment, intent, 274);
                } else {
                    // A null intent is reported to the monitor with code 203 and the URL.
                    TrackMonitorUtil.orderFailMonitor(mContext, lclTrackCode, 203, "跳转路由失败-intent为空", item.orderDetailUrl + "/");
                }
            }

            // The comment page opens only after openSchemeForResult reports success for request
            // 11003.
            @Override
            public void OpenScheme(String scheme, String url) {
                // The comment page opens only after openSchemeForResult reports back for request 11003.
                openSchemeForResult(mFragment, scheme, new CallUserBack() {
                    @Override
                    public void onCallSuccess(Intent intent) {
                        CommentApi.enterComment(mActivity, url, item.orderId, 274, getCurrentPageName());
                    }
                }, 11003);
            }
        };

        // Without a freight operator, the request is not sent. The third argument is true only for
        // type 3.
        if (mFreightOperator != null) {
            Ymmlog.i("zpy", " mFreightOperator.markArriveAction");
            // 针对跨境单进行判断处理
            mFreightOperator.markArriveAction(item.clientTradeType, item.orderId, (item.clientTradeType == 3), item.arriveAmount,
                    274, callback, item.commentDriverScheme, putOnDuty, getCurrentPageName(), 0, backOperation, lclTrackCode, mContext);
        }
    }


    /**
     * 确认收货按钮
     */
    private void bindConfirmReceiptBtn(TextView view, final int position, final OrderListItem item) {

        // Binds the confirm-receipt button. Type 5 is frozen and toasts. Other types get white
        // text, a server color or the primary stroke, and server text. A tap logs
        // confirmed_receipt and receipt_pay, then calls confirmReceipt.
        if (item.receiptButton == null) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // 类型为5代表按钮置灰，规则为：点击时，不可用
        if (item.receiptButton.getType() == 5) {
            view.setText(view.getText().toString());
            view.setTextColor(getContext().getResources().getColor(R.color.text_999999));
            view.setBackgroundResource(R.drawable.orderlist_frozen);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, item.receiptButton.toastText, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Active receipt buttons always use white text.
            view.setTextColor(Color.parseColor("#FFFFFF"));
            if (!StringUtil.isEmpty(item.receiptButton.getBackgroundColor())){
                setBtnColor(view, item.receiptButton.getBackgroundColor());
            }else {
                view.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
            }
            // Empty server text keeps the view's own label.
            if(TextUtils.isEmpty(item.receiptButton.getText())){
                if (null != view.getText()) {
                    view.setText(view.getText().toString());
                }
            }else {
                view.setText(RichTextUtil.rich(item.receiptButton.getText()));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CustomFastClickUtil.isCanClick()) {
                        return;
                    }
                    // Each tap sends two log events with the same order id and spm pattern.
                    YmmLogger.commonLog().page(getCurrentPageName())
                            .elementId("confirmed_receipt")
                            .tap()
                            .param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "confirmed_receipt"))
                            .param("order_id", item.orderId)
                            .enqueue();
                    YmmLogger.commonLog().page(getCurrentPageName())
                            .elementId("receipt_pay")
                            .tap()
                            .param("spm", SpmUtil.spm(getCurrentPageName(), ConfigUtil.getRegionByPageName(getCurrentPageName()), "receipt_pay"))
                            .param("order_id", item.orderId)
                            .enqueue();
                    // The receipt flow starts only while the context is active.
                    if (LifecycleUtils.isActive(getContext())) {
                        confirmReceipt(position, item);
                    }
                }
            });
        }
    }


	/**
	 * Checks run in this order: a scheme jump, then a dialog, then the agreement dialog from
	 * btDialogData, then the direct receipt action. A null receiptButton goes straight to
	 * receiveReceipt with 0.
	 */
	private void confirmReceipt(final int position, final OrderListItem item) {
		if (item.receiptButton != null) {
			if (isScheme(item.receiptButton)) {
				jumpSchemeUrl(item.receiptButton.getAction(), item);
			} else if (isShowDialog(item.receiptButton)) {
				CommandEnsureDialog dialog;
				// With one button only the cancel text is set. With two, index 0 is cancel and
				// index 1 is confirm.
				if (item.receiptButton.getDialogData().getButtons().size() == 1) {
					dialog = new CommandEnsureDialog(getContext(),
							item.receiptButton.getDialogData().getTitle(),
							item.receiptButton.getDialogData().getMessage(),
							item.receiptButton.getDialogData().getButtons().get(0).getText(),
							"",
							item.receiptButton.getDialogData().getCheckBoxMessage(),
							item.receiptButton.getDialogData().getCheckBoxChecked());

				} else {
					dialog = new CommandEnsureDialog(getContext(),
							item.receiptButton.getDialogData().getTitle(),
							item.receiptButton.getDialogData().getMessage(),
							item.receiptButton.getDialogData().getButtons().get(0).getText(),
							item.receiptButton.getDialogData().getButtons().get(1).getText(),
							item.receiptButton.getDialogData().getCheckBoxMessage(),
							item.receiptButton.getDialogData().getCheckBoxChecked());
				}

				dialog.setOnCommandEnsureDialogClickListener(new CommandEnsureDialog.OnCommandEnsureDialogClickListener() {
					@Override
					public void onEnsureClick() {
						// Confirm uses button 1, and cancel below uses button 0. Either may carry
						// the action or a scheme.
						if (isExeAction(item.receiptButton.getDialogData().getButtons().get(1))) {
							receiveReceipt(position, item, 0);
						} else if (isScheme(item.receiptButton.getDialogData().getButtons().get(1)) && !TextUtils.isEmpty(item.receiptButton.getDialogData().getButtons().get(1).getAction())) {
							jumpSchemeUrl(item.receiptButton.getDialogData().getButtons().get(1).getAction(), item);
						}
					}

					@Override
					public void onCancleClick() {
						if (isExeAction(item.receiptButton.getDialogData().getButtons().get(0))) {
							receiveReceipt(position, item, 0);
						} else if (isScheme(item.receiptButton.getDialogData().getButtons().get(0)) && !TextUtils.isEmpty(item.receiptButton.getDialogData().getButtons().get(0).getAction())) {
							jumpSchemeUrl(item.receiptButton.getDialogData().getButtons().get(0).getAction(), item);
						}
					}
				});
				// The dialog is shown after its listener is attached.
				dialog.show();
			} else if (item.receiptButton.btDialogData != null) {
                // The receipt waits for the agreement result.
                checkReceiveBtDialogThenAction(position, item);
            } else if (isExeAction(item.receiptButton)) {
				// A direct action confirms receipt with confirmWhitePay 0.
				receiveReceipt(position, item, 0);
			}
		} else {
			receiveReceipt(position, item, 0);
		}
	}

	/**
	 * Opens the agreement dialog from the receipt button's btDialogData with arguments 2 and 3.
	 * Receipt then runs with 1 when the user agreed and 2 otherwise.
	 */
	public void checkReceiveBtDialogThenAction(final int position, final OrderListItem item) {
		if (item.receiptButton.btDialogData != null) {
			Ymmlog.i("zpy", "checkReceiveBtDialogThenAction");
			PushUtils.getInstance().launchMydPushDialog(getContext(), new MYDAuthAgreeInfo(item.receiptButton.btDialogData), 2, 3, new MYDAuthAgreementDialog.Builder.MYDConfirmProtocolCallback() {
				@Override
				public void onResult(boolean isAgreeProtocol) {
					Ymmlog.i("zpy", "onResult:" + isAgreeProtocol);
					receiveReceipt(position, item, isAgreeProtocol ? 1 : 2);
				}
			});
		}
	}

	/**
	 * Notifies the click for tv_confirm_receipt, then sends the receipt request. With no freight
	 * operator, neither happens.
	 */
	private void receiveReceipt(int position, OrderListItem correspondOrderItem, int confirmWhitePay) {
		if (mFreightOperator != null) {
			Ymmlog.i("zpy", "receiveReceipt");
			notifyBtnClick(R.id.tv_confirm_receipt, position, correspondOrderItem);
			// Passes the comment scheme, order id, receipt amount, true, the confirmWhitePay value
			// and the page name.
			mFreightOperator.receiveReceipt(correspondOrderItem.commentDriverScheme, correspondOrderItem.orderId, correspondOrderItem.receiptAmount, true, confirmWhitePay, getCurrentPageName());
		}
	}

	/**
	 * && binds tighter than ||, so the test reads (type is neither 0 nor 1) or action is empty.
	 * Type 1 with a non-empty action gives true. Type 1 with "" gives false, and so does type 2.
	 */
	private static boolean isScheme(ExpandButtonData combinationOrderButData) {
		if (combinationOrderButData == null) {
			return false;
		}
		int type = combinationOrderButData.getType();
		if (type != 0 && type != 1 || StringUtil.isEmpty(combinationOrderButData.getAction())) {
			return false;
		}
		return true;
	}

	/**
	 * Dialog buttons need type 2 and non-null dialog data. Type 2 without data gives false.
	 */
	private static boolean isShowDialog(ExpandButtonData combinationOrderButData) {
		if (combinationOrderButData == null) return false;
		return (combinationOrderButData.getType() == 2 && combinationOrderButData.getDialogData() != null);
	}

	/**
	 * Action buttons are type 3. A null button gives false.
	 */
	private static boolean isExeAction(ExpandButtonData combinationOrderButData) {
		if (combinationOrderButData == null) return false;
		return (combinationOrderButData.getType() == 3);
	}

	/**
	 * 是否是正常运力单，并且待确认态
	 * @param orderItem item
	 * @return boolean
	 */
	private boolean isNormalOrderAndPendingConfirm(OrderListItem orderItem) {
		// All three must hold: non-null item, getOrderTypeMYB() of 0, and merge info with type 1.
		// When true, the merge-protocol button is left out of the list and hidden.
		return orderItem != null && orderItem.getOrderTypeMYB() == 0
				&& orderItem.mergeProtocolBtnInfo != null
				&& orderItem.mergeProtocolBtnInfo.getType() == 1;
	}

	/**
	 * 是否是正常运力单，并且待确认态
	 * @param orderItem item
	 * @return boolean
	 */
	private boolean isNormalOrderAndPendingConfirmForPayFreight(OrderListItem orderItem) {
		// Same test applied to listPayFreightInfo. When true, the pay-freight-info button is left
		// out.
		return orderItem != null && orderItem.getOrderTypeMYB() == 0
				&& orderItem.listPayFreightInfo != null
				&& orderItem.listPayFreightInfo.getType() == 1;
	}

	/**
	 * Hides the merge-protocol button when the info is absent, not shown, or the order matches
	 * isNormalOrderAndPendingConfirm. Otherwise sets its text and style and routes taps to this
	 * class's onClick.
	 */
	private void bindProtocolMergeBtn(TextView view, int position, OrderListItem correspondOrderItem) {
		MergeProtocolBtnInfo mergeProtocolBtnInfo = correspondOrderItem.mergeProtocolBtnInfo;
		if (mergeProtocolBtnInfo == null || !mergeProtocolBtnInfo.isShow() || isNormalOrderAndPendingConfirm(correspondOrderItem)) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			view.setText(mergeProtocolBtnInfo.getButtonDesc());
			// Type 1 is drawn as plain text in the primary color. Every other type is a filled
			// primary button with white text.
			if (mergeProtocolBtnInfo.getType() != 1) {
				view.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
				view.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
			} else {
				view.setBackground(null);
				view.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
			}
			// The position tag is what onClick reads to find the order.
			view.setTag(position);
			view.setOnClickListener(this);
		}
	}

	/**
	 * Same binding and styling rules as bindProtocolMergeBtn, applied to listPayFreightInfo.
	 */
	private void bindPayFreightInfo(TextView view, int position, OrderListItem correspondOrderItem) {
		MergeProtocolBtnInfo listPayFreightInfo = correspondOrderItem.listPayFreightInfo;
		if (listPayFreightInfo == null || !listPayFreightInfo.isShow()
				|| isNormalOrderAndPendingConfirmForPayFreight(correspondOrderItem)) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
			view.setText(listPayFreightInfo.getButtonDesc());
			if (listPayFreightInfo.getType() != 1) {
				view.setBackgroundResource(StyleUtil.getOrderShapeRectStrokePrimary());
				view.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
			} else {
				view.setBackground(null);
				view.setTextColor(StyleUtil.getOrderListItemButtonTextPrimary());
			}
			view.setTag(position);
			view.setOnClickListener(this);
		}
	}

	/**
	 * Handles the buttons wired with setOnClickListener(this): merge protocol, pay-freight info
	 * and view receipt. Each is identified by its view id.
	 */
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		// The tag must be the Integer position set during binding. A null tag fails this unboxing.
		int position = (int) view.getTag();
		// A position with no item ends the click.
		if (getItem(position) == null) {
			return;
		}
		// Merge-protocol and pay-freight-info taps are only passed to notifyBtnClick.
		if (viewId == R.id.tv_protocol_merge) {
			notifyBtnClick(R.id.tv_protocol_merge, position, getItem(position));
		} else if (viewId == R.id.tv_pay_freight_info) {
			notifyBtnClick(R.id.tv_pay_freight_info, position, getItem(position));
		} else if (viewId == R.id.tv_view_receipt) {
			// Only the receipt-view tap is throttled here.
			if (!FastClickUtil.isCanClick()) {
				return;
			}
			viewReceipt(position);
		}
	}

	/**
	 * Binds the comment button. Type 5 gets the frozen background and toasts on tap. Type 2 goes
	 * to doConsignorCallPhone. Every other type notifies the click and then runs
	 * operatorButtonAction.
	 */
	private void processButtonState(ButtonInfo buttonInfo, TextView btn, int position, OrderListItem item) {
		final OrderListButtonData buttonData = buttonInfo.buttonData;
		if (buttonData == null) {
			btn.setVisibility(View.GONE);
			return;
		}
		btn.setVisibility(View.VISIBLE);
		btn.setText(RichTextUtil.rich(buttonData.getText()));
		// Only type 5 changes the background. Other types keep the view's current one.
		if (buttonData.getType() == 5) {
			btn.setBackgroundResource(R.drawable.orderlist_frozen);
		}

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!CustomFastClickUtil.isCanClick()) {
					return;
				}
				// The type is checked again at tap time from the same data object.
				if (buttonData.getType() == 5) {
					Toast.makeText(OrderListAdapterConsignor.this.getContext(), buttonData.toastText, Toast.LENGTH_SHORT).show();
					return;
				}
				// Type 2 here calls the phone handler instead of showing a dialog.
				if (buttonData.getType() == 2) {
					doConsignorCallPhone(btn, buttonInfo, item, position);
					return;
				}
				// The click is notified before the action runs.
				notifyBtnClick(btn.getId(), position, item);
				operatorButtonAction(buttonData, btn, item);
			}
		});
	}

	/**
	 * Runs a button action. A scheme-type button jumps to its action. Anything else goes to
	 * RemoteActionHelper with a listener that does nothing and request code 274. The context must
	 * be an Activity for that cast.
	 */
	private void operatorButtonAction(OrderListButtonData buttonData, View btn, OrderListItem item) {
		if (isScheme(buttonData)) {
			jumpSchemeUrl(buttonData.action, item);
		} else {
			RemoteActionHelper.exeBtnAction((Activity) getContext(),
					ResponseUtils.changeExpandButtonDataToButtonData(buttonData),
					new ExeActionListener() {
						@Override
						public void exeAction(ButtonData buttonData) {

						}
					}
					, 274);

		}
	}

	/**
	 * Logs view_receipt, builds the static receipt page URL for the order, adds the pv spm and
	 * opens it as a web page.
	 */
	private void viewReceipt(int position) {
		reportClickReceipt(((OrderListItem) getItem(position)).orderId);
        // For order 123 the path is "/dealWaybill/index.html?orderId=123#!/receipt", made absolute
        // by getFullStaticUrl.
        String url =  ApiManager.getImpl(IEnvironmentService.class)
                .getFullStaticUrl(String.format("/dealWaybill/index.html?orderId=%s#!/receipt", ((OrderListItem) getItem(position)).orderId));
		String spmUrl = ConfigUtil.addPvSPM(url, PAGE_NAME);

		final Intent intent = Router.route(getContext(), UriFactory.web(spmUrl,""));
		// A null route result ends the method without starting anything.
		if (null == intent) return;
		ReferUtil.referPVSpm(intent, getCurrentPageName());
		// NEW_TASK lets mContext start the activity even when it is not an Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * Takes effect the next time rows are bound, since the flag is read only in the contact
	 * binders.
	 */
	public void setShowIm(boolean showIm) {
		isShowIm = showIm;
	}

	/**
	 * Logs a tap on view_receipt with the order id for the current page.
	 */
	private void reportClickReceipt(long orderId) {
		CommonLogBuilder clickReceipt = YmmLogger.commonLog()
				.page(getCurrentPageName())
				.tap()
				.elementId("view_receipt")
				.param("order_id", orderId);
		clickReceipt.enqueue();
	}

	/**
	 * 按当前页面上报 h_arrived_click 点击埋点
	 */
	public void confirmRedPackageFromStat(String mCurrentActivityName) {
		// An empty icon string sends nothing.
		if (TextUtils.isEmpty(mCurrentActivityName)) {
			return;
		}
		// Only the tab_total, tab_intransit and tab_confirm pages log h_arrived_click. Any other
		// page logs nothing.
		if ("tab_total".equals(getCurrentPageName())) {
            YmmLogger.commonLog().page("tab_total").elementId("h_arrived_click").tap().enqueue();
		} else if ("tab_intransit".equals(getCurrentPageName())) {
            YmmLogger.commonLog().page("tab_intransit").elementId("h_arrived_click").tap().enqueue();
        } else if ("tab_confirm".equals(getCurrentPageName())) {
            YmmLogger.commonLog().page("tab_confirm").elementId("h_arrived_click").tap().enqueue();
		}

	}

	/**
	 * 按当前页面上报 h_arrived_view 曝光埋点，每个位置只上报一次
	 */
	public void confirmRedPackageFromStat(String mCurrentActivityName, int position) {
		// An empty icon string sends nothing and records nothing.
		if (TextUtils.isEmpty(mCurrentActivityName)) {
			return;
		}
		// The key is the row position, not the order id. Once a position has logged, it stays
		// silent for this adapter's lifetime, even after the list content changes.
		if (mStatSparseArray.get(position) != null) {
			return;
		}
		// The position is recorded before the page check, so a page outside the three names also
		// marks it as done.
		mStatSparseArray.put(position, mCurrentActivityName);
		// Only the same three page names log h_arrived_view.
		if ("tab_total".equals(getCurrentPageName())) {
            YmmLogger.commonLog().page("tab_total").elementId("h_arrived_view").view().enqueue();
		} else if ("tab_intransit".equals(getCurrentPageName())) {
            YmmLogger.commonLog().page("tab_intransit").elementId("h_arrived_view").view().enqueue();

        } else if ("tab_confirm".equals(getCurrentPageName())) {
            YmmLogger.commonLog().page("tab_confirm").elementId("h_arrived_view").view().enqueue();
		}

	}

	/**
	 * Returns the live map, so callers see and change the adapter's own entries.
	 */
	public Map<String, OnCargoMsgUnreadCountChangeListener> getImMap() {
		return imMap;
	}

	/**
	 * Replaces the whole map. listenerImMessage stores later listeners in the new one.
	 */
	public void setImMap(Map<String, OnCargoMsgUnreadCountChangeListener> imMap) {
		this.imMap = imMap;
	}
}
