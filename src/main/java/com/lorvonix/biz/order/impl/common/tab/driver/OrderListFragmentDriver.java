/*
 * Drives the driver's order list screen: it loads pages of orders from the order service, renders
 * them through OrderListAdapterDriver and turns row taps and row-button taps into tracking events
 * plus navigation, payment, dialogs or waybill updates. Each load also refetches an optional
 * banner header for lists opened from outside. When the driver is shown the roam-car workbench tab
 * and the order type is 6, a second header with a notice block and a message view is added. That
 * header is refreshed from EventBus events and after each load, through a debounced main-thread
 * runnable. Activity results are routed back by request code to refresh one row, the whole list,
 * or the adapter.
 */
package com.lorvonix.biz.order.impl.common.tab.driver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mb.lib.dialog.common.InfoDialogBuilder;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.fentadex.logistics.common.uis.widgets.ptr.view.XListView;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.OrderListResp;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;
import com.lorvonix.biz.order.impl.common.tab.TabOrderRepository;
import com.lorvonix.biz.order.impl.common.tab.base.ConfigableFastClickUtil;
import com.lorvonix.biz.order.impl.common.tab.common.OnContentViewClickListener;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListFragment;
import com.lorvonix.biz.order.impl.common.tab.model.ButtonInfo;
import com.lorvonix.biz.order.impl.common.tab.model.SearchOrderListRequest;
import com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.tab.view.MessageView;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.IContactImListener;
import com.lorvonix.biz.order.impl.consignor.orderlist.listeners.IGetCurrentPageName;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ContactInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ImInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.OrderListBannerData;
import com.lorvonix.biz.order.impl.driver.DriverOrderBiz;
import com.lorvonix.biz.order.impl.driver.OkOrderService;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.IWaybillNoteView;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNotePresenter;
import com.lorvonix.biz.order.impl.driver.orderlist.Constants;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.RoamService;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.DriverLockedStatusResp;
import com.lorvonix.biz.order.impl.driver.roamCar.workbench.WorkbenchHeaderRefreshEvent;
import com.lorvonix.biz.order.impl.driver.roamCar.workbench.WorkbenchRefreshEvent;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.share.bean.MiniProgramOption;
import com.lorvonix.biz.share.callback.ResultCallback;
import com.lorvonix.biz.share.service.ShareService;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import com.lorvonix.lib.lib_im_service.data.ChatEntrance;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.privacy.service.CommonCallBack;
import com.lorvonix.lib.privacy.service.PrivacyAuthService;
import com.lorvonix.lib.privacy.service.model.CallBackReason;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * List fragment for drivers that also acts as the adapter's row-button, IM-contact and page-name
 * listener and as the waybill-note view. Throughout the class, "isRoamCarDriver && mOrderType ==
 * 6" marks roam-car workbench mode, which adds the workbench header and takes over empty-state
 * handling.
 */
public class OrderListFragmentDriver extends OrderListFragment<OrderListResp, OrderListAdapterDriver>
        implements SimpleListAdapter.ItemBtnClickListener<OrderListItem>, IContactImListener, IGetCurrentPageName, IWaybillNoteView {
    //    ----------------------------roamcar--------------------------
    private WorkbenchHeaderRefreshEvent mHeadViewInfo;
    private LinearLayout llTakingOrder;
    private ImageView ivNoticePic;
    private TextView tvNoticeText;
    private TextView tvNoticeEdit;

    private TextView tvPendingDealOrderTitle;
    private MessageView messageView;

    /**
     * Set in onCreateView from the main-tab service; it stays fixed for the fragment's life.
     */
    private boolean isRoamCarDriver;
    //    ---------------------------------------------
    private WaybillNotePresenter waybillNotePresenter;
    /**
     * Paging cursor for the in-transit list, taken from the last response and used as
     * request.after when loading more, in place of the bottom row's createTime.
     */
    private long lastItemCreateTime;
    /**
     * Banner header currently attached to the list, kept so the next banner response can remove it
     * before inflating a new one; this keeps at most one banner header attached.
     */
    private View mBannerHeadView;

    @Override
    public void noticeBtnTextChange() {
        updateSingleRow();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Drops taps the throttle rejects, so a double tap cannot open two detail screens.
        if (!ConfigableFastClickUtil.isCanClick(1000)) {
            return;
        }

        // The list position includes header rows (banner, workbench header), so the header count
        // is subtracted; with two headers, tapped position 3 maps to adapter item 1.
        int pos = position - getXListView().getHeaderViewsCount();
        OrderListItem item = ((OrderListAdapterDriver) getDataAdapter()).getItem(pos);
        if (item == null) {
            return;
        }
        Ymmlog.i("OrderListFragment", "onItemClick:" + item.orderId);
        //HCB 域名
        if (item.orderDetailUrl != null && (item.orderDetailUrl.startsWith("http") || item.orderDetailUrl.startsWith("https") || item.orderDetailUrl.startsWith("wlqq"))) {
            reportHCBClickItem(item.orderId, pos);
        } else {
            reportClickItem(item.orderId, pos);
        }
        // Remembers the tapped order so a later updateSingleRow can find and refresh it.
        mLastItemPosition = item.orderId;
        // Jump type 0 means the row is report-only: the click is tracked but nothing opens.
        if (item.orderDetailJumpType != null && item.orderDetailJumpType == 0) {
            return;
        }

        // Rows that carry mini-program data open it through the share service and skip the detail
        // screen; type 2 is sent in the Dev and QA environments and 0 elsewhere, and the result
        // callback ignores the outcome.
        if (item.miniProgram != null) {
            MiniProgramOption option = new MiniProgramOption();
            option.setPath(item.miniProgram.getWechatPath());
            option.setUserName(item.miniProgram.getWechatUserName());
            option.setType("Dev".equals(ConfigUtil.getCurEnvName()) || "QA".equals(ConfigUtil.getCurEnvName())
                    ? 2 : 0);
            ShareService service = ApiManager.getImpl(ShareService.class);
            service.openMiniProgram(option, new ResultCallback() {
                @Override
                public void onResult(int code, String message) {

                }
            });
            return;
        }
        Intent intent;
        // Without a detail URL the native order screen is built from the order id; otherwise the
        // URL gets click SPM parameters plus traceFrom=orderlist and is resolved by the router.
        if (StringUtil.isEmpty(item.orderDetailUrl)) {
            intent = OrderIntentAdapter.get().order(getActivity(), item.orderId, "orderlist");
        } else {
            String orderDetailUrl = ConfigUtil.addClickReferSPM(item.getOrderDetailUrl(), PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "driver_check_orderdetail");
            Uri uri = Uri.parse(orderDetailUrl).buildUpon().appendQueryParameter("traceFrom", "orderlist").build();
            intent = Router.route(getActivity(), uri);
        }

        if (intent != null) {
            ReferUtil.referPVSpm(intent, PAGE_NAME);
            // A plugin-wrapped intent is unwrapped before launch; it is started with request code
            // 274, whose result onActivityResult answers by refreshing just this row.
            if (PluginIntentHelper.isWrapped(intent)) {
                intent = PluginIntentHelper.unwrapIntent(intent);
            }
            ApiManager.getImpl(IPluginController.class).startActivityForResult(this, intent, 274);
        }
    }

    @Override
    public void onItemBtnClick(long id, int pos, final OrderListItem item) {
        // A shared throttle guards every row button, so rapid taps on different buttons are also
        // dropped.
        if (!CustomFastClickUtil.isCanClick()) {
            return;
        }

        // Stores the order before dispatching on the button id, so any screen or presenter call
        // below can refresh this row afterwards.
        mLastItemPosition = item.orderId;
        Ymmlog.i("OrderListFragment", "onItemBtnClick:" + item.orderId);
        if (id == R.id.tv_cmt) {
            reportComment(item.orderId, pos);
        } else if (id == R.id.tv_pay) {
            reportBargain(item.orderId, pos, item);
            // A deposit scheme takes precedence over the host payment flow; the host service is
            // used only when the scheme is empty.
            if (!TextUtils.isEmpty(item.payDepositScheme)) {
                payTraceFromStat(item.orderId);
                String schemeUrl = Uri.parse(item.payDepositScheme).buildUpon().appendQueryParameter("traceFrom", "orderlist").build().toString();
                // With filter 21 the scheme is routed here directly and launched with request code
                // 275, whose result reloads the whole list; every other filter hands the scheme to
                // jumpSchemeUrl.
                if (mOrderTypeFilter != 21) {
                    jumpSchemeUrl(schemeUrl, item);
                } else {
                    if (item != null) {
                        mLastItemPosition = item.orderId;
                    }
                    Uri uri;
                    // Network URLs are wrapped as a web-page URI, while app schemes are parsed as
                    // they are.
                    if (URLUtil.isNetworkUrl(schemeUrl)) {
                        uri = UriFactory.web(schemeUrl, "");
                    } else {
                        uri = Uri.parse(schemeUrl);
                    }
                    Intent intent = Router.route(getOutterContext(), uri);
                    if (intent != null) {
                        if (PluginIntentHelper.isWrapped(intent)) {
                            intent = PluginIntentHelper.unwrapIntent(intent);
                        }
                        ApiManager.getImpl(IPluginController.class).startActivityForResult(this, intent, 275);
                    }
                }
            } else {
                HostOrderService orderService = ApiManager.getImpl(HostOrderService.class);
                orderService.startPayOrder(this, item, item.orderId, "order_list");
            }
        } else if (id == R.id.tv_nextStatus) {
            reportClickInOrderList("view_keypoint", item.orderId, pos);
            // Posts the waybill note for the row's next status; the presenter reports back through
            // noticeBtnTextChange, which refreshes the row.
            waybillNotePresenter.postWaybillNote(item.waybillId, item.nextStatusCode);
        } else if (id == R.id.tv_protocol_merge) {
            if (item.mergeProtocolBtnInfo == null) return;
            // Tracking picks an element id in this order: the server-supplied element id (with SPM
            // when the page has a known region), then "comfirm_modify_protocol" for button type 4,
            // then "mix_protocol".
            if (!TextUtils.isEmpty(item.mergeProtocolBtnInfo.getElementId())) {
                if (!"UnDefined".equals(ConfigUtil.getRegionByPageName(PAGE_NAME))) {
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId(item.mergeProtocolBtnInfo.getElementId())
                            .tap().param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
                            .param("order_id", item.orderId)
                            .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), item.mergeProtocolBtnInfo.getElementId()))
                            .enqueue();
                } else {
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId(item.mergeProtocolBtnInfo.getElementId())
                            .tap().param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
                            .param("order_id", item.orderId)
                            .enqueue();
                }
            } else {
                if (item.mergeProtocolBtnInfo.getType() == 4) {
                    YmmLogger.commonLog().page(PAGE_NAME).elementId("comfirm_modify_protocol").tap()
                            .param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
                            .param("order_id", item.orderId)
                            .enqueue();
                } else {
                    // 上报需要添加 buttonDesc
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("mix_protocol")
                            .tap().param("buttonDesc", item.mergeProtocolBtnInfo.getButtonDesc())
                            .param("order_id", item.orderId)
                            .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "mix_protocol"))
                            .enqueue();
                }
            }
            // A non-empty toast text replaces the action: the text is shown and the button does
            // nothing else; otherwise action type 2 opens the server dialog and any other type
            // follows the link URL.
            String bubbleString = item.mergeProtocolBtnInfo.getToastText();
            if (!TextUtils.isEmpty(bubbleString)) {
                ToastUtil.showToast(mActivity, bubbleString, Toast.LENGTH_LONG);
            } else {
                if (item.mergeProtocolBtnInfo.getActionType() == 2) {
                    showDialog(item.mergeProtocolBtnInfo.getDialogData(), item);
                } else {
                    jumpSchemeUrl(item.mergeProtocolBtnInfo.getLinkUrl(), item);
                }
            }
        } else if (id == R.id.tv_codeReceiptButton) {
            // The buttons from here down only report the tap with their own element id; the
            // screens they open are handled elsewhere.
            reportClickInOrderList("code_receipt", item.orderId, pos);
        } else if (id == R.id.tv_navigation) {
            reportClickInOrderList("open_navigation", item.orderId, pos);
        } else if (id == R.id.tv_reach_loaded_place) {
            reportClickInOrderList("arrived_loadingplace", item.orderId, pos);
        } else if (id == R.id.tv_reach_unloaded_place) {
            reportClickInOrderList("arrived_unloadingplace", item.orderId, pos);
        } else if (id == R.id.tv_refuse) {
            reportClickInOrderList("refuseButton", item.orderId, pos);
        } else if (id == R.id.tv_distribution_order) {
            reportClickInOrderList("distribution_bill", item.orderId, pos);
        } else if (id == R.id.tv_waybill) {
            ButtonInfo buttonInfo = item.waybillLoanOrderBtn;
            // Waybill loan taps are reported only when the button carries an element id, and that
            // id becomes the SPM's last segment.
            if (buttonInfo != null && !TextUtils.isEmpty(buttonInfo.buttonElementId)) {
                YmmLogger.commonLog().page(PAGE_NAME)
                        .elementId(buttonInfo.buttonElementId)
                        .param("spm", SpmUtil.spm(PAGE_NAME,
                                ConfigUtil.getRegionByPageName(PAGE_NAME), buttonInfo.buttonElementId))
                        .tap()
                        .enqueue();
            }
        } else if (id == R.id.tv_receipt) {
            reportClickInOrderList("receipt_mailing", item.orderId, pos);
        } else if (id == R.id.tv_activity) {
            reportClickInOrderList("receive_the_prize", item.orderId, pos);
        }
    }

    /**
     * Builds a two-button info dialog from server data: button 0 becomes the negative button and
     * button 1 the positive one, each missing button leaves empty text, and a button jumps only
     * when isScheme accepts it.
     */
    private void showDialog(DlgData dialogData, final OrderListItem item) {
        if (dialogData == null) {
            return;
        }
        if (dialogData == null) {
            return;
        }
        // Any cancelable value other than 1 lets the dialog be dismissed by Back or by touching
        // outside; 1 forces a button choice.
        final boolean cancelable = dialogData.getCancelable() != 1;
        final String negativeTxt;
        final String positiveTxt;
        List<ButtonData> btnDatas = dialogData.getButtons();
        String positiveBtnTxt = "";
        String negativeBtnTxt = "";
        if (btnDatas != null) {
            if (btnDatas.size() > 0) {//品拼企业通知弹窗中，确定取消为什么取得第一个按钮0，第二个按钮1
                ButtonData cancelBtnData = btnDatas.get(0);
                if (cancelBtnData != null) {
                    negativeBtnTxt = cancelBtnData.getText();
                }
            }
            if (btnDatas.size() > 1) {
                ButtonData sureBtnData = btnDatas.get(1);
                if (sureBtnData != null) {
                    positiveBtnTxt = sureBtnData.getText();
                }
            }
        }

        negativeTxt = negativeBtnTxt;
        positiveTxt = positiveBtnTxt;

        InfoDialogBuilder builder = MBCommonDialogHelper.info()
                .setTitle(dialogData.getTitle())
                .setContent(dialogData.getMessage())
                .setCancelable(cancelable)
                .setMaxLines(10)
                .setCancelableOnTouchOutside(cancelable);

        builder.addButton(new NegativeButton() {
                    //        cancel
                    @Override
                    public String buttonText() {
                        return negativeTxt;
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        // Reads the button list again at click time and jumps to the first
                        // button's action only when that button is a scheme button with a
                        // non-empty action.
                        super.onClick(dialog);
                        if (dialogData.getButtons() != null && dialogData.getButtons().size() > 0 &&
                                isScheme(dialogData.getButtons().get(0)) &&
                                !TextUtils.isEmpty(dialogData.getButtons().get(0).getAction())) {
                            jumpSchemeUrl(dialogData.getButtons().get(0).getAction(), item);
                        }
                    }
                })
                .addButton(new PositiveButton() {
                    //                    ok
                    @Override
                    public String buttonText() {
                        return positiveTxt;
                    }

                    @Override
                    public void onClick(MBDialog dialog) {
                        // The positive button dismisses the dialog itself before jumping, so the
                        // dialog closes even when there is no action to follow.
                        dialog.dismiss();
                        if (dialogData.getButtons() != null && dialogData.getButtons().size() > 1 &&
                                isScheme(dialogData.getButtons().get(1)) &&
                                !TextUtils.isEmpty(dialogData.getButtons().get(1).getAction())) {
                            jumpSchemeUrl(dialogData.getButtons().get(1).getAction(), item);
                        }
                    }
                })
                .build(getOutterContext())
                .show();
    }

    /**
     * A button counts as a scheme link only with type 0 or 1 and a non-empty action; a null button
     * or any other type returns false.
     */
    private static boolean isScheme(ButtonData btn) {
        if (btn == null) {
            return false;
        }
        int type = btn.getType();
        if ((type != 0 && type != 1) || StringUtil.isEmpty(btn.getAction())) {
            return false;
        }
        return true;
    }

    private void reportBargain(long orderId, int index, OrderListItem orderListItem) {
        // Reports 0 for the unassigned-deposit flag when the item has no deposit tracking params.
        int isUnAsignWaitPayDeposit = orderListItem.depositExtraTrackParams != null ? orderListItem.depositExtraTrackParams.isUnAsignWaitPayDeposit : 0;
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("pay_deposit")
                .tap()
                .param("order_id", "" + orderId)
                .param("index", "" + index)
                .param("isUnAsignWaitPayDeposit", isUnAsignWaitPayDeposit)
                .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "pay_deposit"))
                .enqueue();
    }

    private void reportComment(long orderId, int index) {
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("evaluate")
                .tap()
                .param("order_id", "" + orderId)
                .param("index", "" + index)
                .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "evaluate"))
                .enqueue();
    }

    private void reportClickItem(long orderId, int index) {
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("driver_check_orderdetail")
                .tap()
                .param("order_id", "" + orderId)
                .param("index", "" + index)
                .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "driver_check_orderdetail"))
                .enqueue();
    }

    /**
     * Same payload as reportClickItem under its own element id, but without an SPM parameter.
     */
    private void reportHCBClickItem(long orderId, int index) {
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementId("hcb_driver_orderdetail_check")
                .tap()
                .param("order_id", "" + orderId)
                .param("index", "" + index)
                .enqueue();
    }


    /**
     * Only the code-receipt and distribution-bill buttons carry an SPM parameter; other element
     * ids are reported with order id and index alone.
     */
    private void reportClickInOrderList(String elementId, long orderId, int pos) {
        if (!TextUtils.isEmpty(elementId) && (elementId.equals("code_receipt") || elementId.equals("distribution_bill"))) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .tap().elementId(elementId)
                    .param("order_id", "" + orderId)
                    .param("index", "" + pos)
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), elementId))
                    .enqueue();
        } else {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .tap().elementId(elementId)
                    .param("order_id", "" + orderId)
                    .param("index", "" + pos)
                    .enqueue();
        }
    }

    @Override
    public void onRefresh(View view) {
        super.onRefresh(view);
        // In roam-car mode a pull-to-refresh also posts WorkbenchRefreshEvent, so the workbench
        // header data is reloaded along with the list.
        if (isRoamCarDriver && mOrderType == 6) {
            EventBus.getDefault().post(new WorkbenchRefreshEvent());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Ymmlog.i("OrderListFragment", "onActivityResult() >>> requestCode = " + requestCode + "; resultCode = " + resultCode + "; intent = " + intent);

        // 10000 and 2184 go to the host order service to re-query order status, 274 and 136 redraw
        // the remembered row, 275 reloads the list, and any other code goes to the adapter.
        switch (requestCode) {
            case 10000:
            case 2184:
                //需要调用服务在订单更新后刷新页面
                HostOrderService orderService = ApiManager.getImpl(HostOrderService.class);
                orderService.processOrderStatusQuery(this.getActivity(), requestCode, resultCode, intent, false);
                break;
            case 274:
            case 136:
                updateSingleRow();
                break;
            case 275:
                refreshData();
                break;
            default:
                OrderListAdapterDriver adapter = (OrderListAdapterDriver) getDataAdapter();
                if (adapter != null) {
                    adapter.onActivityResult(requestCode, resultCode, intent);
                }
                break;
        }
    }

    /**
     * Runs on the main thread for any String posted on the bus, and reacts only to
     * "AfterPayDeposite" while this is the first showing and the page is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealWithAfterPayDeposite(String s) {
        if (s.equals("AfterPayDeposite") && isFirstShow && isVisibleToUser) {
            PrivacyAuthService authService =
                    ApiManager.getImpl(PrivacyAuthService.class);
            // Asks for the privacy item with a popup; a false return, or a callback whose reason
            // is "dialog_unshown", leads on to the background keep-alive permission check.
            if (!authService.checkAuthItemWithPop(getActivity(), PAGE_NAME,
                    1048576L, true, null, new CommonCallBack() {
                        @Override
                        public void onCallBack(CallBackReason reason) {
                            if (reason.reason == "dialog_unshown") {
                                PrivacyAuthService authService = ApiManager.getImpl(PrivacyAuthService.class);
                                authService.checkBackgroundAlivePermission(getActivity(), 1001L, null);
                            }
                        }
                    })) {
                authService.checkBackgroundAlivePermission(getActivity(), 1001L, null);
            }
            // Cleared after the first handled event, so the permission flow runs at most once per
            // fragment instance.
            isFirstShow = false;
        }
    }

    /**
     * Builds a tab-list instance; the arguments are stored in the bundle under the keys shown.
     */
    public static OrderListFragmentDriver getInstance(int orderTypeFilter, String pageName,
                                                      String spm, boolean fromOut, boolean isNotLoaded) {
        Bundle args = new Bundle();
        args.putInt("OrderTypeFilter", orderTypeFilter);
        args.putString("pageName", pageName);
        args.putBoolean("fromOut", fromOut);
        args.putString("spm", spm);
        OrderListFragmentDriver fragment = new OrderListFragmentDriver();
        fragment.setArguments(args);
        // hasLoaded is static, so this write affects every instance of the fragment, not only the
        // one returned.
        OrderListFragmentDriver.hasLoaded = !isNotLoaded;
        return fragment;
    }

    /**
     * Builds an instance for a fixed order type and filter, tagged with a request source that
     * onRequest sends as reqSource.
     */
    public static OrderListFragmentDriver getInstance(int orderType, int orderTypeFilter, int reqSource, String pageName) {
        Bundle args = new Bundle();
        args.putInt("OrderType", orderType);
        args.putInt("OrderTypeFilter", orderTypeFilter);
        args.putInt("OrderReqSource", reqSource);
        args.putString("pageName", pageName);
        OrderListFragmentDriver fragment = new OrderListFragmentDriver();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a search-result instance: use_search_service makes onRequest call the search endpoint
     * with the keyword and tags, and the time range bounds the request.
     */
    public static OrderListFragmentDriver getInstance(int orderType, int orderTypeFilter, boolean useSearchService, String pageName, boolean isTransitOrder,
                                                      String userInputText, long startTime, long endTime, int openSearchSource,
                                                      ArrayList<Integer> searchTagsType) {
        Bundle args = new Bundle();
        args.putInt("OrderType", orderType);
        args.putInt("OrderTypeFilter", orderTypeFilter);
        args.putString("pageName", pageName);
        args.putBoolean("only_search_in_transit", isTransitOrder);
        args.putString("search_keyword", userInputText);
        args.putBoolean("use_search_service", useSearchService);
        args.putLong("start_time", startTime);
        args.putLong("end_time", endTime);
        args.putInt("open_source", openSearchSource);
        args.putIntegerArrayList("search_tags_list", searchTagsType);

        OrderListFragmentDriver fragment = new OrderListFragmentDriver();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void afterViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.afterViewCreated(view, inflater, container, savedInstanceState);
        // The presenter is created only here, so onStop and the next-status button depend on the
        // view having been created first.
        waybillNotePresenter = new WaybillNotePresenter(getContext(), this);
        waybillNotePresenter.setFragment(this);
    }

    /**
     * Loads one page of orders: it builds the request from the fragment's filters, runs it through
     * execute and waits for the response, then updates IM and tip state from it; null means
     * failure.
     */
    @Override
    protected OrderListResp onRequest(int actionType, OrderListItem top, OrderListItem bottom) {

        // Starts the banner fetch on every load, including load-more; it only does anything for
        // lists opened from outside.
        getNewBanner();
        OkOrderService service = DriverOrderBiz.getHttpService();
        SearchOrderListRequest request = new SearchOrderListRequest();
        request.before = mStart;
        // When the end bound is below the start bound, a fixed far upper limit is sent in place of
        // mEnd.
        request.after = mEnd < mStart ? 4746158035000L : mEnd;
        // Load-more (action type 2 with a bottom row) pages from a cursor: in-transit lists use
        // the server's lastItemCreateTime when it is positive, and other lists use the bottom
        // row's createTime.
        if (mOrderType == Constants.TRANSITINGORDERTYPE) {
            request.onlySearchInTransit = true;
            if (lastItemCreateTime > 0 && actionType == 2 && bottom != null) {
                request.after = lastItemCreateTime;
            }
        } else {
            if (actionType == 2 && bottom != null) {
                request.after = bottom.createTime;
            }
        }

        request.count = 10;
        request.orderType = mOrderType;
        request.type = mOrderTypeFilter;

        request.reqSource = mReqSource;

        Ymmlog.i("OrderListFragment", "onRequest:" + request);

        Call<OrderListResp> call;
        // Search mode adds the keyword and, only when non-empty, the tag list, then switches to
        // the search endpoint; the filters above still apply.
        if (mUseSearchService) {
            request.key = mSearchKeyword;
            request.orderType = mOrderType;

            if (mSearchTagsList != null && !mSearchTagsList.isEmpty()) {
                request.searchTagsType = mSearchTagsList;
            }
            call = service.getSearchOrderList(request);
        } else {
            call = service.getOrderList(request);
        }

        try {
            Response<OrderListResp> res = call.execute();
            // An unsuccessful response is reported but not returned early; its body is still read
            // below.
            if (!res.isSuccessful()) {
                reportPageLoadException(res.message(), "order_list_driver");
            }
            OrderListResp response = res.body();
            // The empty layout gets its no-data look before the result is checked, so an empty
            // successful page shows "no data" rather than a network error.
            CommonUiOperation.setNoDataError(getActivity(), getEmptyLayout());

            if (res != null && response != null) {
                lastItemCreateTime = response.lastItemCreateTime;

                // Saves the response's IM flag and passes it to the adapter, which decides whether
                // rows show the chat entry.
                instantMsgFlag = response.instantMsgFlag;
                if (getDataAdapter() != null) {
                    getDataAdapter().setShowIm(instantMsgFlag);
                }
                // The server tip becomes the list's end-of-data message; an empty tip clears any
                // earlier one.
                if (!TextUtils.isEmpty(response.tips)) {
                    setBottomFinishTip(response.tips);
                } else {
                    setBottomFinishTip("");
                }
                return response;
            }

        } catch (IOException e) {
            e.printStackTrace();
            reportPageLoadException(Log.getStackTraceString(e), "order_list_driver");
        }

        // The network-error state is shown only when the list has no rows yet, so a failed
        // load-more keeps the rows already on screen.
        if ((getDataAdapter().getDatas() == null) || (getDataAdapter().getDatas().isEmpty())) {
            CommonUiOperation.setNetWorkError(this, getEmptyLayout());
        }
        return null;
    }

    private void getNewBanner() {
        if (!fromOut) {
            return;
        }

        // Fetches the banner asynchronously; the callback rebuilds the header view each time, and
        // any failure in doing so is only logged.
        new TabOrderRepository().getOrderListBanner(outterContext, 0, new ResultCallBack<OrderListBannerData>() {

            @Override
            public void onBizSuccess(OrderListBannerData data) {
                super.onBizSuccess(data);
                try {
                    if (null != mBannerHeadView) {
                        // Removes the previous banner before inflating a new one; on the early
                        // returns below the new header is never attached, so the list is left with
                        // no banner.
                        getXListView().removeHeaderView(mBannerHeadView);
                    }
                    mBannerHeadView = View.inflate(getOutterContext(), R.layout.layout_order_list_banner, null);
                    RelativeLayout rlBanner = mBannerHeadView.findViewById(R.id.rl_new_banner);
                    if (null == data) {
                        rlBanner.setVisibility(GONE);
                        return;
                    }
                    List<OrderListBannerData.Info> returnInfo = data.infoList;
                    if (null == returnInfo || returnInfo.isEmpty()) {
                        rlBanner.setVisibility(GONE);
                        return;
                    }
                    final OrderListBannerData.Info info = switchInfoBanner(returnInfo);
                    if (null == info) {
                        rlBanner.setVisibility(GONE);
                        return;
                    }

                    showBanner(rlBanner, info);
                } catch (Exception e) {
                    Ymmlog.w("OrderListFragment", "error : " + e.toString());
                }
            }

            @Override
            public void onComplete(Call call) {
                super.onComplete(call);
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                super.onError(call, errorInfo);
            }
        });
    }

    /**
     * Picks the first non-null banner that passes its rule: a type-1 banner is returned only while
     * its display count allows it and is skipped otherwise, and a banner of any other type is
     * returned at once.
     */
    private OrderListBannerData.Info switchInfoBanner(List<OrderListBannerData.Info> returnInfo) {

        Context context = getContext();

        if (returnInfo == null || returnInfo.isEmpty() || context == null) {
            return null;
        }

        for (OrderListBannerData.Info tempInfo : returnInfo) {
            if (null == tempInfo) {
                continue;
            }
            if (tempInfo.bannerType == 1) {
                String bannerVersion = tempInfo.bannerVersion;
                // The counter for a banner version goes up once per distinct day: the first call
                // ever stores count 1 with today's key, more calls that day change nothing, and
                // each new day adds one.
                int day = SharedPreferenceUtil.get(context, "traceBoard", "displayTime" + bannerVersion, 0);
                if (getCurrentTime() != day) {
                    int temp = SharedPreferenceUtil.get(context, "traceBoard",
                            "displayNumber" + bannerVersion, 0);
                    SharedPreferenceUtil.put(context, "traceBoard",
                            "displayNumber" + bannerVersion, temp + 1);
                    SharedPreferenceUtil.put(context, "traceBoard",
                            "displayTime" + bannerVersion, getCurrentTime());
                }
                if (!traceBoardCanShow(bannerVersion)) {
                    continue;
                }
                return tempInfo;
            }
            return tempInfo;
        }

        return null;
    }

    /**
     * Allows a version while its day count is at most 3, so a type-1 banner appears on three
     * distinct days and is skipped from the fourth day on.
     */
    private boolean traceBoardCanShow(String bannerVersion) {
        return SharedPreferenceUtil
                .get(getContext(), "traceBoard",
                        "displayNumber" + bannerVersion, 0) <= 3;
    }

    // Day key in the form yyyyMMdd (month zero-based)
    private int getCurrentTime() {
        // Month index 0 with day 5 gives the four low digits 0005; the key is only compared for
        // equality with the stored day.
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DATE);
    }

    /**
     * Fills the banner header and attaches it to the list as its final step; the header is
     * attached only when every step before it succeeds.
     */
    private void showBanner(RelativeLayout rlBanner, final OrderListBannerData.Info info) {
        rlBanner.setVisibility(VISIBLE);
        rlBanner.setBackgroundColor(Color.parseColor("#FFF3E8"));
        TextView tvBannerContent = mBannerHeadView.findViewById(R.id.tv_new_banner_title);
        tvBannerContent.setTextColor(Color.parseColor("#FF5B00"));
        tvBannerContent.setSelected(true);

        TextView tvBannerLeftBtn = mBannerHeadView.findViewById(R.id.tv_entrance);
        tvBannerLeftBtn.setTextColor(Color.parseColor("#FF5B00"));
        tvBannerLeftBtn.setBackgroundResource(R.drawable.bg_list_banner_btn);

        ImageView ivBanner = mBannerHeadView.findViewById(R.id.iv_new_banner);
        ImageView ivBannerIcon = mBannerHeadView.findViewById(R.id.iv_left_icon);

        // The banner's view event is sent only when the server supplied a view id, with "resource"
        // as the SPM region.
        if (!TextUtils.isEmpty(info.viewId)) {
            String pageName = getPageName();
            YmmLogger.commonLog().page(pageName)
                    .elementId(info.viewId)
                    .param("spm", SpmUtil.spm(pageName, "resource", info.viewId))
                    .view()
                    .enqueue();
        }

        // A tap anywhere on the banner opens the banner URL; jumpSchemeUrl gets a null item
        // because the banner belongs to no order.
        rlBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                YmmLogger.commonLog().page("my_bill")
                        .elementId("receipt_marquee")
                        .tap().enqueue();
                jumpSchemeUrl(info.url, null);
            }
        });

        tvBannerContent.setText(RichTextUtil.rich(info.content));
        if (!TextUtils.isEmpty(info.backgroundUrl)) {
            ivBanner.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(info.backgroundUrl).into(ivBanner);
        } else {
            ivBanner.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.icon)) {
            ivBannerIcon.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(info.icon).into(ivBannerIcon);
        } else {
            ivBannerIcon.setVisibility(GONE);
        }

        // Text margins are 9 dp on each side when a background image is shown and 0 otherwise; a
        // button with text widens the right margin to 60 dp to leave room for the button.
        int defaultMargin = 0;
        if (!TextUtils.isEmpty(info.backgroundUrl) && getContext() != null) {
            defaultMargin = ScreenUtils.dp2px(getContext(), 9.0F);
        }
        final OrderListBannerData.BannerBtn bannerBtn = info.bannerBtn;
        // Without button data the text keeps equal margins, the button is hidden and the method
        // returns before attaching the header.
        if (bannerBtn == null) {
            LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) tvBannerContent.getLayoutParams();
            bannerParams.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
            tvBannerContent.setLayoutParams(bannerParams);
            tvBannerLeftBtn.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(bannerBtn.text) && getContext() != null) {
            LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) tvBannerContent.getLayoutParams();
            bannerParams.setMargins(defaultMargin, defaultMargin, ScreenUtils.dp2px(getContext(), 60.0F), defaultMargin);
            tvBannerContent.setLayoutParams(bannerParams);
            tvBannerLeftBtn.setText(bannerBtn.text);
            tvBannerLeftBtn.setVisibility(VISIBLE);
        } else {
            LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) tvBannerContent.getLayoutParams();
            bannerParams.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
            tvBannerContent.setLayoutParams(bannerParams);
            tvBannerLeftBtn.setVisibility(GONE);
        }
        // The button gets its click listener even when hidden because its text was empty; a tap
        // opens the button's own URL.
        tvBannerLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isCanClick()) {
                    return;
                }
                YmmLogger.commonLog().page("my_bill")
                        .elementId("receipt_marquee")
                        .tap().enqueue();
                jumpSchemeUrl(bannerBtn.url, null);
            }
        });

        if (getXListView() != null) {
            try {
                // Header-adding failures are swallowed, so a banner that cannot be attached is
                // simply not shown.
                getXListView().addHeaderView(mBannerHeadView);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected OrderListAdapterDriver onCreateDataAdapter() {
        // Row dividers are removed before the adapter is built.
        getXListView().setDividerHeight(0);
        OrderListAdapterDriver adapterDriver = new OrderListAdapterDriver(getOutterContext(), this, this, PAGE_NAME, mOrderType, new OnContentViewClickListener() {
            @Override
            public void onClick(View view, int position, long id) {
                // Taps on a row's content view are forwarded as list item clicks, so they go
                // through onItemClick with the same throttle and reporting.
                getXListView().performItemClick(view, position, id);
            }
        });
        // The fragment registers itself as the call, IM-contact, button-click and page-name
        // listener, which routes those adapter events into the methods of this class.
        adapterDriver.setCallListener(this);
        adapterDriver.setContactImListener(this);
        adapterDriver.setItemBtnClickListener(this);
        adapterDriver.setIGetCurrentPageName(this);
        return adapterDriver;
    }

    @Override
    public void contactIm(ContactInfo conInfo, ImInfo imInfo, long orderId, String title, OrderListItem orderListItem) {
        YmmLogger.commonLog().page(PAGE_NAME)
                .tap()
                .elementId("im_chat")
                .param("order_id", imInfo.getOrderId())
                .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "im_chat"))
                .enqueue();

        // Chat defaults to allowed and is blocked only when the shipper's server IM data says so;
        // the negated flag fills both restriction parameters of the chat URI.
        boolean canChat = true;
        if (orderListItem.shipperInfo != null && orderListItem.shipperInfo.getServerImData() != null) {
            canChat = orderListItem.shipperInfo.getServerImData().canChat;
        }
        if (imInfo.isImEnabled()) {
            Uri uri = UriFactory.cargoChat(imInfo.getUserId(), orderListItem.messageId,
                    ChatEntrance.ENTRANCE_ORDER_LIST.getKey(), !canChat, !canChat);

            // Trade type 14 rows with an original driver id pass that id to the chat page as
            // driverUserId.
            if (orderListItem.clientTradeType == 14 && !TextUtils.isEmpty(orderListItem.oriDriverUserId)) {
                uri = uri.buildUpon().appendQueryParameter("driverUserId", orderListItem.oriDriverUserId).build();

            }

            Intent chatIntent = Router.route(getActivity(), uri);

            if (chatIntent != null) {
                ReferUtil.referPVSpm(chatIntent, PAGE_NAME);
                startActivity(chatIntent);
            }
        } else {
            // When IM is disabled for the order, the contact falls back to contactHim with the
            // same data.
            contactHim(conInfo, imInfo, orderId, title, orderListItem);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Calls the presenter without a null check, relying on afterViewCreated having run.
        waybillNotePresenter.onStop();
    }

    @Override
    public String getCurrentPageName() {
        return PAGE_NAME;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (waybillNotePresenter != null) {
            waybillNotePresenter.destroy();
        }
        // Unread-count listeners registered by the adapter are released here, after the presenter
        // is destroyed.
        unregisterMsgListener();
    }

    private void unregisterMsgListener(){
        try {
            Map<String, ?> imMap = getDataAdapter().getImMap();
            if (imMap != null) {
                IChatHelpService cargoHelpService =
                        ApiManager.getImpl(IChatHelpService.class);

                // Keys have the form "<id>&<id>"
                for (Map.Entry<String, ?> imInfo : imMap.entrySet()) {
                    // Each key is split on "&" into the two ids the IM service registered the
                    // listener under; a key that fails to split or parse throws, and the catch
                    // below ends the loop silently.
                    String[] ids = imInfo.getKey().split("&");
                    cargoHelpService.unregisterCargoMsgUnreadCountListener(
                            Long.valueOf(ids[0]), Long.valueOf(ids[1]),
                            (OnCargoMsgUnreadCountChangeListener) imInfo.getValue());
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Saved for dealWithAfterPayDeposite and copied to the tracker before any branching, so
        // both reflect the latest hint.
        this.isVisibleToUser = isVisibleToUser;
        if (trackerPageView != null) {
            trackerPageView.isVisibleToUser = isVisibleToUser;
        }
        // A page view with the open source is recorded only when this tab and its parent are both
        // visible; otherwise the tracker closes the running view duration.
        if (isVisibleToUser && getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
            Ymmlog.i("OrderListFragment", "referSPM = " + referSPM);

            if (trackerPageView != null) {
                HashMap<String, Object> trackerPVMap = new HashMap<>();
                trackerPVMap.put("open_source", mOpenSource);
                trackerPageView.pvWithParam(trackerPVMap);
            }
        } else {
            if (trackerPageView != null) {
                trackerPageView.pvDuration();
            }
        }

        // Outside the in-transit activity page, becoming visible inside a parent asks the parent
        // to refresh, and the base class sees the hint only if the parent is visible too; every
        // other case passes the hint straight through.
        if (isVisibleToUser && getParentFragment() != null && !"activity_intransit".equals(PAGE_NAME)) {
            notifyParentRefresh();
            if (getParentFragment().getUserVisibleHint()) {
                super.setUserVisibleHint(isVisibleToUser);
            }
        } else {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    protected void onFindEmptyLayout(XwEmptyLayout emptyLayout) {
        super.onFindEmptyLayout(emptyLayout);
        // Tapping the empty view reloads the list.
        CommonUiOperation.setEmptyView(emptyLayout, getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });

        if (emptyLayout != null) {
            // Roam-car mode and the in-transit type each get their own empty label; other lists
            // keep the label set by setEmptyView.
            if (isRoamCarDriver && mOrderType == 6) {
                emptyLayout.setLabel("\u6682\u65e0\u9700\u8981\u5904\u7406\u7684\u8ba2\u5355\uff5e");
            } else if (mOrderType == Constants.TRANSITINGORDERTYPE) {
                emptyLayout.setLabel("\u6682\u65e0\u88c5\u8d27\u9001\u4f18\u60e0\u7684\u8ba2\u5355");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Decided before super.onCreateView so the flag is ready when onViewCreated and later
        // callbacks check it.
        isRoamCarDriver = ApiManager.getImpl(MaintabService.class)
                .isShowInMainTab("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "tabRoamCarWorkbenchFragment");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private boolean isFirstShow = true;
    private boolean isVisibleToUser;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the message header view in roam-car mode.
        if (isRoamCarDriver && mOrderType == 6) {
            updateMessageHeaderView();
        }
    }

    private boolean canReceiptMask;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The workbench header is added only in roam-car mode, once per view creation.
        if(isRoamCarDriver && mOrderType == 6){
            addHeaderView();
        }

    }

    /**
     * Inflates the workbench header, wires the notice edit link and adds the header to the list as
     * non-selectable; if a header event has already arrived, its tips and icon are shown at once.
     */
    private void addHeaderView(){
        View header = View.inflate(getOutterContext(), R.layout.roam_car_taking_order, null);
        llTakingOrder = header.findViewById(R.id.roam_car_taking_order);

        ivNoticePic = header.findViewById(R.id.iv_notice_picture);
        tvNoticeText = header.findViewById(R.id.tv_notice_text);
        tvNoticeEdit = header.findViewById(R.id.tv_notice_edit);
        tvNoticeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page("roamCarTab").elementId("correct_time")
                        .tap().enqueue();
                toEditTakeOrderInfo();
            }
        });


        tvPendingDealOrderTitle = header.findViewById(R.id.pending_deal_order_title);
        if (mHeadViewInfo != null && !TextUtils.isEmpty(mHeadViewInfo.roamFriendlyTips)) {
            llTakingOrder.setVisibility(VISIBLE);
            // The fallback callback loads the icon with the image loader when TradeImageUtil runs
            // it.
            TradeImageUtil.setImage(ivNoticePic, mHeadViewInfo.roamIconUrl, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(OrderListFragmentDriver.this.getOutterContext())
                            .load(mHeadViewInfo.roamIconUrl)
                            .into(ivNoticePic);
                }
            });
            tvNoticeText.setText(RichTextUtil.rich(mHeadViewInfo.roamFriendlyTips));
        } else {
            llTakingOrder.setVisibility(GONE);
        }

        messageView = header.findViewById(R.id.view_message);
        if (getXListView() != null) {
            getXListView().addHeaderView(header, "header", false);//false 限制无法点击
        } else {
            Ymmlog.i("OrderListFragment", "addHeaderView() xlistview = null");
        }
    }

    /**
     * Checks with the server whether the driver is locked before opening the take-order editor,
     * showing a progress dialog until the call completes.
     */
    private void toEditTakeOrderInfo() {
        Context context = getOutterContext();
        if (!LifecycleUtils.isActive(context)) {
            return;
        }
        YmmProgressDialog loading = new YmmProgressDialog(context);
        loading.show();

        EmptyRequest req = new EmptyRequest();
        RoamService service = ServiceManager.getService(RoamService.class);
        service.queryDriverLockedStatus(req).enqueue(context,
                new YmmBizCallback<DataBaseResponse<DriverLockedStatusResp>>(context) {
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        // Dismissed in onComplete, which the network callback runs for both
                        // success and error.
                        loading.dismiss();
                    }

                    @Override
                    public void onBizSuccess(DataBaseResponse<DriverLockedStatusResp> resp) {
                        if (null != resp && resp.isSuccess() && LifecycleUtils.isActive((Context) context)) {
                            DriverLockedStatusResp response = resp.data;

                            if (null != response) {
                                // A locked driver gets the server's message and stays here;
                                // otherwise the header's edit schema is opened, or a default route
                                // when the header has none.
                                if (response.driverLocked) {
                                    ToastUtil.showToast(context, response.friendlyMsg);
                                } else {
                                    if (mHeadViewInfo != null && !TextUtils.isEmpty(mHeadViewInfo.roamEditTakeOrderSchema)) {
                                        startActivityBySchema(mHeadViewInfo.roamEditTakeOrderSchema);
                                    } else {
                                        startActivityBySchema("ymm://trade/roamchangetakeorder");
                                    }
                                }
                            } else {
                                Ymmlog.i("OrderListFragment", "driverLockedStatus is null");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        // Error toasts prefer the business error message and fall back to the
                        // generic error text, and only while the context is still active.
                        if (null != errorInfo && LifecycleUtils.isActive((Context) context)) {

                            IResponse base = errorInfo.bizResponse();
                            if (null != base && !TextUtils.isEmpty(base.getErrorMsg())) {
                                ToastUtil.showToast(context, base.getErrorMsg());
                            } else {
                                ToastUtil.showToast(context, errorInfo.getMessage());
                            }

                        }
                    }
                });
    }

    /**
     * Default thread mode delivers the event on the poster's thread; the UI work is moved to the
     * main thread by updateHeaderView's handler.
     */
    @Subscribe
    public void refreshHeaderView(WorkbenchHeaderRefreshEvent event) {
        // Stored in every mode, so a later addHeaderView can use it even though the header is only
        // redrawn in roam-car mode.
        mHeadViewInfo = event;
        if (isRoamCarDriver && mOrderType == 6) {
            updateHeaderView();
        }
    }

    /**
     * Bound to the main looper, so header updates run on the UI thread whichever thread requested
     * them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Redraws the workbench header from the adapter's row count and the last header event; it
     * stops when the context is no longer active.
     */
    private Runnable updateHeaderViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (!LifecycleUtils.isActive(getOutterContext())) {
                return;
            }
            Ymmlog.i("OrderListFragment", "updateHeaderView() start");

            boolean hasData = false;

            if (getDataAdapter() != null) {
                Ymmlog.i("OrderListFragment", "updateHeaderView() getDataAdapter().getCount() = " + getDataAdapter().getCount());
                if (getDataAdapter().getCount() > 0) {
                    hasData = true;
                }
            }

            if (llTakingOrder != null) {
                if (mHeadViewInfo != null && !TextUtils.isEmpty(mHeadViewInfo.roamFriendlyTips)) {
                    llTakingOrder.setVisibility(VISIBLE);
                    TradeImageUtil.setImage(ivNoticePic, mHeadViewInfo.roamIconUrl, new TradeImageUtil.Callback() {
                        @Override
                        public void action() {
                            ImageLoader.with(OrderListFragmentDriver.this.getOutterContext())
                                    .load(mHeadViewInfo.roamIconUrl)
                                    .into(ivNoticePic);
                        }
                    });
                    tvNoticeText.setText(RichTextUtil.rich(mHeadViewInfo.roamFriendlyTips));
                } else {
                    llTakingOrder.setVisibility(View.GONE);
                }
            }

            // With no rows the pending-orders title is hidden and pull-to-load-more is turned off.
            if (tvPendingDealOrderTitle != null) {
                if (hasData) {
                    tvPendingDealOrderTitle.setVisibility(VISIBLE);
                } else {
                    tvPendingDealOrderTitle.setVisibility(GONE);
                    XListView listView = getXListView();
                    if (listView != null) {
                        listView.setPullLoadEnable(false);
                    }
                }
            }
            XwEmptyLayout xwEmptyLayout = getEmptyLayout();
            if (xwEmptyLayout != null) {
                // The empty layout is shown only when there are no rows and no notice tips; either
                // one hides it, because the header already fills the page.
                if (!hasData && (mHeadViewInfo == null || TextUtils.isEmpty(mHeadViewInfo.roamFriendlyTips))) {
                    xwEmptyLayout.setVisibility(VISIBLE);
                } else {
                    xwEmptyLayout.setVisibility(GONE);
                }
            }
            updateMessageHeaderView();
        }
    };

    @Override
    public void stopLoadMore() {
        // After every finished load, roam-car mode schedules a header redraw so the title and
        // empty state match the new row count.
        super.stopLoadMore();

        Ymmlog.i("OrderListFragment", "stopLoadMore()");
        if (isRoamCarDriver && mOrderType == 6) {
            updateHeaderView();
        }
    }

    @Override
    public void showEmpty() {
        Ymmlog.i("OrderListFragment", "showEmpty()");
        // Roam-car mode skips the base empty view because the header runnable controls the empty
        // layout's visibility.
        if (!isRoamCarDriver || mOrderType != 6) {
            super.showEmpty();
        }

    }

    /**
     * Debounces header redraws: each call cancels the pending run and schedules a new one 200 ms
     * later, so a burst of calls ends in one redraw.
     */
    public void updateHeaderView() {
        if (mHandler != null) {
            mHandler.removeCallbacks(updateHeaderViewRunnable);
            mHandler.postDelayed(updateHeaderViewRunnable, 200);
        }

    }

    public void updateMessageHeaderView() {
        if (messageView != null) {
            messageView.refresh();
            // The divider is shown only when the notice block above the message view is visible.
            messageView.showDivider(llTakingOrder != null && llTakingOrder.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Opens a schema with PV SPM added through the plugin controller; empty schemas and schemas
     * the router cannot resolve are ignored, and a missing activity is only printed.
     */
    private void startActivityBySchema(String schema) {
        try {
            if (!TextUtils.isEmpty(schema)) {
                String tmpSchema = ConfigUtil.addPvSPM(schema, PAGE_NAME);

                Intent intent = Router.route(getOutterContext(), Uri.parse(tmpSchema));

                if (intent != null) {
                    ReferUtil.referPVSpm(intent, PAGE_NAME);
                    if (ApiManager.getImpl(IPluginController.class) != null) {
                        ApiManager.getImpl(IPluginController.class).
                                startActivity(getOutterContext(), intent);
                    }

                }
            }

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The deposit trace event is sent only for the total, in-transit and confirm tab pages.
     */
    public void payTraceFromStat(long orderId) {
        if ("tab_total".equals(PAGE_NAME) || "tab_intransit".equals(PAGE_NAME) || "tab_confirm".equals(PAGE_NAME)) {
            YmmLogger.commonLog().page(PAGE_NAME)
                    .elementId("track_payDeposit")
                    .param("order_id", orderId)
                    .param("traceFrom", "orderlist")
                    .param("spm", SpmUtil.spm(PAGE_NAME, ConfigUtil.getRegionByPageName(PAGE_NAME), "track_payDeposit"))
                    .tap()
                    .enqueue();
        }
    }

    /**
     * Sets the end-of-list message by calling setPullLoadDisableMsg through reflection on the
     * list's runtime class; any lookup or invocation failure is printed and the message is left as
     * it was.
     */
    public void setBottomFinishTip(String text) {
        XListView xListView = getXListView();
        if (xListView == null) {
            return;
        }
        try {
            Class<?> cls = xListView.getClass();
            Method method = cls.getDeclaredMethod("setPullLoadDisableMsg", String.class);
            method.invoke(xListView, text);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so loading requests from the waybill presenter show no indicator in this list.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading(boolean manual) {
    }

}
