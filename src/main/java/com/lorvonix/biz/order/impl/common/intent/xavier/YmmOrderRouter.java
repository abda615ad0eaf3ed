/*
 * Builds the order module's routing table when constructed. Path names are mapped to SchemeParser
 * objects that each turn a link Uri into an Intent. A common set is always registered, then either
 * the driver set or the consignor set, chosen by the app user type. The consignor set also adds
 * two sub-routers that fill in the RouterResponse themselves instead of returning an Intent. One
 * gates the shipper order list behind login and can redirect it to a main-page tab. The other
 * decodes a JSON data parameter into a company receipt dialog Intent.
 */
package com.lorvonix.biz.order.impl.common.intent.xavier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.manbang.biz.router.habit.MBModularRouter;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.order.impl.common.intent.CancelOrderParser;
import com.lorvonix.biz.order.impl.common.intent.CommentBottomDialogParser;
import com.lorvonix.biz.order.impl.common.intent.CommentParser;
import com.lorvonix.biz.order.impl.common.intent.CommentShareParser;
import com.lorvonix.biz.order.impl.common.intent.CommentsManagerParser;
import com.lorvonix.biz.order.impl.common.intent.CommentsParser;
import com.lorvonix.biz.order.impl.common.intent.CompanyCashierParser;
import com.lorvonix.biz.order.impl.common.intent.ComplainParser;
import com.lorvonix.biz.order.impl.common.intent.FamiliarCarDialogParser;
import com.lorvonix.biz.order.impl.common.intent.ImproveCommentParser;
import com.lorvonix.biz.order.impl.common.intent.LoadGuideParser;
import com.lorvonix.biz.order.impl.common.intent.MYBIntroParser;
import com.lorvonix.biz.order.impl.common.intent.MyQuoteListListParser;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.intent.OrderListParser;
import com.lorvonix.biz.order.impl.common.intent.OrderParser;
import com.lorvonix.biz.order.impl.common.intent.OrdersParser;
import com.lorvonix.biz.order.impl.common.intent.PayBackParser;
import com.lorvonix.biz.order.impl.common.intent.PayDepositResultParse;
import com.lorvonix.biz.order.impl.common.intent.PayResultParser;
import com.lorvonix.biz.order.impl.common.intent.PayTestRouterParse;
import com.lorvonix.biz.order.impl.common.intent.PlaceOrderParser;
import com.lorvonix.biz.order.impl.common.intent.QRCodeFreightCollectParser;
import com.lorvonix.biz.order.impl.common.intent.QRCodeParser;
import com.lorvonix.biz.order.impl.common.intent.SearchOrderListParser;
import com.lorvonix.biz.order.impl.common.intent.SearchOrderPageParser;
import com.lorvonix.biz.order.impl.common.intent.SpecialExpenseListParser;
import com.lorvonix.biz.order.impl.common.intent.SpecialLinePlaceOrderParser;
import com.lorvonix.biz.order.impl.common.intent.StickerHistoryParser;
import com.lorvonix.biz.order.impl.common.intent.StickerPreviewParser;
import com.lorvonix.biz.order.impl.common.intent.StickerUploadParser;
import com.lorvonix.biz.order.impl.common.intent.TradeAssignDriverParser;
import com.lorvonix.biz.order.impl.common.intent.TradeCommonParser;
import com.lorvonix.biz.order.impl.common.intent.UploadPicParser;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyReceiptInfo;
import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyReceiptPushDialog;
import com.lorvonix.biz.order.impl.consignor.trace.router.DriverTraceParser;
import com.lorvonix.biz.order.impl.driver.carpooling.router.CarpoolingListParser;
import com.lorvonix.biz.order.impl.driver.intent.DriverOrderIntentBuilder;
import com.lorvonix.biz.order.impl.driver.intent.PayOrderParser;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ChangeTakeOrderParser;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.TakeOrderParser;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.lib.xavier.Router;
import com.lorvonix.lib.xavier.RouterRequest;
import com.lorvonix.lib.xavier.RouterResponse;

public class YmmOrderRouter extends MBModularRouter {

    /**
     * Log tag used by both consignor sub-routers.
     */
    private static final String TAG = "YmmOrderRouter";

    /**
     * initCommon runs first on every construction, so the common paths exist in both driver and
     * consignor apps; exactly one of the role-specific methods runs afterwards.
     */
    public YmmOrderRouter() {
        initCommon();
        // user type 1 is the driver app
        if (ApiManager.getImpl(AppInfoService.class).getAppUserType() == 1) {
            initDriver();
        } else {
            initConsignor();
        }
    }

    /**
     * Paths registered here are reachable regardless of user type. Each key is matched against the
     * link's path and maps to one parser instance created here.
     */
    private void initCommon() {
        register("orders", new OrdersParser());
        register("order", new OrderParser());
        register("comment", new CommentParser());
        register("commentshare", new CommentShareParser());
        register("complain", new ComplainParser());
        register("usercomments", new CommentsParser());
        register("mycomments", new CommentsManagerParser());
        register("order_payResult", new PayResultParser());
        register("payTest", new PayTestRouterParse());
        register("payDepositResult", new PayDepositResultParse());

        register("uploadcarsticker", new StickerUploadParser());
        register("carstickerhistory", new StickerHistoryParser());
        register("lookcarstickers", new StickerPreviewParser());
        register("mybintro", new MYBIntroParser());
        register("freight-qrcode", new QRCodeParser());
        register("payback", new PayBackParser());
        //  下单聚合页
        register("placeorder", new PlaceOrderParser());
        //  订单列表
        register("myorders", new OrderListParser());
        register("searchresult", new SearchOrderListParser());
        register("ordersearch", new SearchOrderPageParser());
        // common-service hands the link to TradeCommonParser, which builds its Intent for
        // TradeTransferLoadingActivity.
        register("common-service", new TradeCommonParser());
        register("companypaycasher", new CompanyCashierParser());
        register("uploadpic", new UploadPicParser());
        register("freightcollect-qrcode", new QRCodeFreightCollectParser());
        register("commentactionsheet", new CommentBottomDialogParser());
        register("improvecomment", new ImproveCommentParser());
        register("loadguide", new LoadGuideParser());
        register("cancelorder", new CancelOrderParser());
    }

    /**
     * Only reached when getAppUserType() returns 1.
     */
    private void initDriver() {
        register("payorder", new PayOrderParser());
        // This parser ignores the Uri entirely and always returns whatever
        // DriverOrderIntentBuilder produces for freight collection.
        register("freightcollect", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                return DriverOrderIntentBuilder.get().freightCollect(context);
            }
        });
        register("carpoolorderlist", new CarpoolingListParser());
        register("roamtakeorder", new TakeOrderParser());
        register("roamchangetakeorder", new ChangeTakeOrderParser());
        register("myquote", new MyQuoteListListParser());
    }

    /**
     * Reached for any user type other than 1.
     */
    private void initConsignor() {
        register("speciallineplaceorder", new SpecialLinePlaceOrderParser());
        register("speciallinefeelist", new SpecialExpenseListParser());
        register("assigndriverservice", new TradeAssignDriverParser());
        register("ordertrajectory", new DriverTraceParser());
        register("familiarcar", new FamiliarCarDialogParser());

        // Unlike register, a sub-router receives the raw request and writes the response directly,
        // which allows a login intent or a redirect instead of a fixed page.
        addSubRouter("shipperorderlist", new com.lorvonix.lib.xavier.Router() {
            @Override
            public void route(RouterRequest routerRequest, RouterResponse routerResponse) {
                // Logging and the business monitor run before the login check, so every request is
                // counted, even ones that end at the login page.
                Ymmlog.i(TAG, "page to shipperorderlist");
                TrackMonitorUtil.monitorBusiness("shipperorderlist");
                // When the user is not logged in, the response becomes the login page built with
                // the full original link string. The early return skips the tab redirect.
                if (!ApiManager.getImpl(AccountService.class).isLogin(routerRequest.context)) {
                    routerResponse.intent = ApiManager.getImpl(AccountPageService.class).loginIntent(routerRequest.context, routerRequest.uri.toString());
                    return;
                }
                // redirect to the order tab of the main page when it is shown there
                if (ApiManager.getImpl(MaintabService.class).isShowInMainTab("com.solnorix.phantom.plugin.ymm.cargo/ShipperFindCargoService", "tabOrderFragment")) {
                    // The tab position is looked up with the same service and fragment identifiers
                    // used in the visibility check just above.
                    int mainTabPos = ApiManager.getImpl(MaintabService.class).getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/ShipperFindCargoService", "tabOrderFragment");
                    // The ext parameter is optional; the null check on the Uri keeps this line
                    // from throwing when the request has no Uri.
                    String ext = routerRequest.uri != null ? routerRequest.uri.getQueryParameter("ext") : null;
                    // For example, a tab position of 2 with ext "a b" redirects to
                    // index=2&ext=a%20b. An empty or missing ext adds nothing after the index.
                    // When the tab is not shown, this code sets neither an intent nor a redirect.
                    routerResponse.setRedirect(Uri.parse("ymm://view/main?index=" + mainTabPos + (TextUtils.isEmpty(ext) ? "" : ("&ext=" + Uri.encode(ext)))));
                }
            }
        });

        // Builds the company receipt dialog only when both popupcode and data are present and the
        // data JSON decodes to a non-null payload; every other case sets a null intent.
        addSubRouter("companyreceiptdialog", new Router() {
            @Override
            public void route(RouterRequest routerRequest, RouterResponse routerResponse) {
                TrackMonitorUtil.monitorBusiness("companyreceiptdialog");
                Ymmlog.i(TAG, "page to companyreceiptdialog");
                Uri uri = routerRequest.uri;
                // A request without a Uri ends here with no intent.
                if (uri == null) {
                    routerResponse.intent = null;
                    return;
                }
                String popupCode = uri.getQueryParameter("popupcode");
                String jsonResult = uri.getQueryParameter("data");
                if (!TextUtils.isEmpty(jsonResult) && !TextUtils.isEmpty(popupCode)) {
                    // The anonymous TypeToken subclass carries the full generic type, so JsonUtil
                    // can decode the nested CompanyReceiptInfo instead of an untyped map.
                    DataBaseResponse<CompanyReceiptInfo> result = JsonUtil.fromJson(jsonResult,
                            new TypeToken<DataBaseResponse<CompanyReceiptInfo>>() {
                            }.getType());
                    // A null result or a missing data field falls through to the null intent at
                    // the end of this method.
                    if (result != null && result.data != null) {
                        Intent intent = OrderIntentAdapter.replacePackage(CompanyReceiptPushDialog.buildIntent(routerRequest.context, result.data));
                        // FLAG_ACTIVITY_NEW_TASK lets the dialog activity be started from a
                        // non-Activity context such as the one on the request.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The popup code travels with the Intent under this extra key, separate
                        // from the receipt info passed to buildIntent.
                        intent.putExtra("intent_key_popup_code", popupCode);
                        routerResponse.intent = intent;
                        return;
                    } else {
                        Ymmlog.e(TAG, "result.data is null");
                    }
                } else {
                    Ymmlog.e(TAG, "json or popupCode is null");
                }
                // Both error branches end here, so a failed parse always leaves the response with
                // no intent.
                routerResponse.intent = null;
            }
        });
    }

}
