/*
 * Tests order router URIs opened in a host running as the shipper client. Each test puts canned
 * answers by request path into `answers` and opens a URI through assertOpens, open or
 * StandInHost.open. It then checks the screen it lands on, the request bodies sent, and the intent
 * started next. Several tests tap through dialogs and popup windows, which they reach through
 * Robolectric's shadows. Tests that change system properties or the view router restore them in
 * finally blocks.
 */
package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.common.intent.xavier.PreTransactionRoutesTest;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.MyCommentManagerActivity;
import com.lorvonix.biz.order.impl.common.tab.OrderListActivity;
import com.lorvonix.biz.order.impl.consignor.assigndriver.TradeAssignDriverServiceActivity;
import com.lorvonix.biz.order.impl.consignor.orderdetail.ui.activity.ConsignorOrderDetailActivityDynamic;
import com.lorvonix.biz.order.impl.consignor.familiarcar.FamiliarCarDialogActivity;
import com.lorvonix.biz.order.impl.consignor.orderlist.PendingPayListActivity;
import com.lorvonix.biz.order.impl.consignor.placeorder.SpecialLinePlaceOrderServiceActivity;
import com.lorvonix.biz.order.impl.consignor.refunddepsite.ConsignorRefundRouterActivity;
import com.lorvonix.biz.order.impl.consignor.special.ExpenseListActivity;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelDialogActivity;

import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyReceiptPushDialog;
import com.lorvonix.biz.order.impl.consignor.trace.DriverTraceActivity;
import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.mb.chart.ColdTruckTemperatureLineChart;
import com.mb.framework.MBModule;
import com.solnorix.phantom.host.StandInHost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The order router's screens in the shipper's app, with the paths that only the shipper has. */
public class ShipperOrderRoutesTest extends OrderTestBase {

    @Override
    protected String client() {
        // The client name these tests run under, which the inherited setup reads.
        return "shipper";
    }

    @Test
    public void shippersOrdersComeFromTheShippersList() throws Exception {
        // A shipper's order list answer with two orders; only the first status is checked.
        answers.put("/trade-om-app/order/list", "{\"result\":1,\"all\":1,\"list\":[{\"orderId\":78,"
                + "\"orderStatusText\":\"待装货\",\"driverName\":\"李师傅\"},{\"orderId\":79,"
                + "\"orderStatusText\":\"运输中\",\"driverName\":\"赵师傅\"}]}");
        // assertOpens routes the URI and returns the resulting activity typed as the given class.
        OrderListActivity activity = assertOpens("ymm://trade/myorders", OrderListActivity.class);
        assertShows(activity, "待装货");
    }

    @Test
    public void ordersOfStatusFourShowThePendingPayList() throws Exception {
        answers.put("/trade-om-app/order/pendingPayList", "{\"result\":1,\"list\":[{\"orderId\":5,"
                + "\"addressStart\":\"南京\",\"addressEnd\":\"合肥\",\"driverName\":\"王师傅\"},{\"orderId\":6,"
                + "\"addressStart\":\"苏州\",\"addressEnd\":\"杭州\",\"driverName\":\"陈师傅\"}]}");
        // With status=4, the same order path lands on the pending-pay list rather than the general
        // order list.
        PendingPayListActivity activity = assertOpens("ymm://trade/orders?status=4", PendingPayListActivity.class);
        // Each route is shown as start and end address joined by " → ".
        assertShows(activity, "南京 → 合肥", "苏州 → 杭州");
    }

    @Test
    public void C7_myCommentsShowTheOrdersWaitingForACommentAndTheCancelledOrdersPopUp() throws Exception {
        answers.put("/comment-app/comment/consignorPendingList", "{\"result\":1,\"all\":1,\"list\":["
                + "{\"orderId\":1,\"driverName\":\"李师傅\",\"userName\":\"李师傅\",\"cargoName\":\"钢材\",\"createTime\":1700000000000},"
                + "{\"orderId\":2,\"driverName\":\"赵师傅\",\"userName\":\"赵师傅\",\"cargoName\":\"煤炭\",\"createTime\":1700000000000}]}");
        // The popup answer that the comments screen asks for alongside its list.
        answers.put("/comment-app/comment/cancelOrderPopup", "{\"result\":1,\"title\":\"取消订单也可评价\","
                + "\"contentList\":[\"司机取消的订单\",\"可在七天内评价\"],\"buttons\":[{\"buttondesc\":\"知道了\"}]}");
        MyCommentManagerActivity activity = assertOpens("ymm://trade/mycomments", MyCommentManagerActivity.class);
        // The popup comes up only after its answer has been handled, so the test waits for any
        // dialog before reading it.
        PreTransactionRoutesTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消订单也可评价", "司机取消的订单", "可在七天内评价");
        // The second row needs a scroll. Its text is cargoName, two spaces, then userName.
        scrollTo(activity.getWindow().getDecorView(), "煤炭  赵师傅");
        assertShows(activity, "钢材  李师傅", "煤炭  赵师傅");
    }

    @Test
    public void C28_cancelOrderShowsTheCancelNotice() throws Exception {
        // No uiStyle is given, so the single-card style is used.
        answers.put("/trade-reverse-app/requisition/queryOrderOperationRequisition", "{\"result\":1,\"data\":"
                + "{\"orderId\":9,\"alertTitle\":\"司机申请取消订单\",\"alertContent\":\"请尽快处理\",\"operateText\":\"去处理\",\"showCloseBtn\":1}}");
        OrderCancelDialogActivity activity = assertOpens("ymm://trade/cancelorder?orderId=9", OrderCancelDialogActivity.class);
        // The orderId from the URI's query is sent as the number 9.
        assertTrue(requestTo("/trade-reverse-app/requisition/queryOrderOperationRequisition").contains("\"orderId\":9"));
        assertShows(activity, "司机申请取消订单", "去处理");
        // The single card holds its own close, and none of the list style's buttons.
        assertFalse(texts(activity).contains("我知道了"));
        // Tapping the card's own close finishes the screen.
        tap(activity.findViewById(R.id.ll_style_0_close));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelOrderOfTheListStyleShowsTheFirstRequestOfTheList() throws Exception {
        // uiStyle 1 with two requests. Only the first request has a bottomButtonText.
        answers.put("/trade-reverse-app/requisition/queryOrderOperationRequisition", "{\"result\":1,\"data\":{\"orderId\":9,"
                + "\"uiStyle\":1,\"alertList\":[{\"title\":\"取消申请一\",\"newContent\":\"司机无法装货\",\"leftButtonText\":\"拒绝\","
                + "\"bottomButtonText\":\"知道了\"},{\"title\":\"取消申请二\",\"newContent\":\"货主改期\",\"leftButtonText\":\"拒绝\"}]}}");
        OrderCancelDialogActivity activity = assertOpens("ymm://trade/cancelorder?orderId=9", OrderCancelDialogActivity.class);
        // The shown button reads "我知道了", not the answer's "知道了"; only the first request is shown.
        assertShows(activity, "取消申请一", "司机无法装货", "我知道了");
        assertFalse(texts(activity).contains("取消申请二"));
        // A request with a bottom button offers only that button; acknowledging it shows the next request.
        assertFalse(texts(activity).contains("拒绝"));
        // Acknowledging finishes this screen and starts another for the next request.
        tap(activity.findViewById(R.id.tv_i_know));
        assertTrue(activity.isFinishing());
        // The started intent is pointed at OrderCancelDialogActivity by class, so that Robolectric
        // can build the next screen from it directly.
        Intent next = nextStarted(activity).setComponent(null).setClass(host, OrderCancelDialogActivity.class);
        // The second request has no bottom button, so it offers its left button "拒绝".
        assertShows(Robolectric.buildActivity(OrderCancelDialogActivity.class, next).setup().get(), "取消申请二", "货主改期", "拒绝");
    }

    @Test
    public void C16_payBackShowsTheRefundOfTheDeposit() throws Exception {
        answers.put("/trade-reverse-app/order/launchRefundDepositDetail", "{\"result\":1,\"data\":{\"depositTip\":"
                + "\"订金将原路退回\",\"enableMaxAmount\":5000,\"list\":[{\"dictKey\":1,\"dictValue\":\"司机未到\"},"
                + "{\"dictKey\":0,\"dictValue\":\"其他\"}]}}");
        ConsignorRefundRouterActivity activity = assertOpens("ymm://trade/payback?orderId=9&payBackType=1",
                ConsignorRefundRouterActivity.class);
        // The payBack request carries the orderId from the URI.
        assertTrue(requestTo("/trade-reverse-app/order/launchRefundDepositDetail").contains("\"orderId\":9"));
        assertShows(activity, "订金将原路退回", "50", "司机未到");
        // The reason row holds the chosen reason and opens the reasons to pick from; picking one closes them.
        tap(activity.findViewById(R.id.tv_reason_choose));
        // The reasons open in a separate window, so they are looked up among the window manager's
        // views, where the last one is the newest.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        assertShows(windows.get(windows.size() - 1), "司机未到", "其他");
        ArrayList<View> reason = new ArrayList<>();
        // Collects the views whose text matches "司机未到" in that window, and the first one found is
        // tapped.
        windows.get(windows.size() - 1).findViewsWithText(reason, "司机未到", View.FIND_VIEWS_WITH_TEXT);
        tap(reason.get(0));
        // The confirm at the page's bottom sends the refund with that reason.
        tap(activity.findViewById(R.id.tv_confirm_refund));
        // The picked reason "司机未到" has dictKey 1, so the refund is sent with refundReasonType 1.
        assertTrue(requestTo("/ymm-cargoorder-app/deposit/orderDownPaymentRefund").contains("\"refundReasonType\":1"));
    }

    @Test
    public void C35_specialLinePlaceOrderOpensThePageThatTheBackEndNames() throws Exception {
        // The back end names the page to open in jumpUrl.
        answers.put("/ymm-cargoorder-app/specialLine/placeOrder",
                "{\"result\":1,\"jumpUrl\":\"ymm://rn.trade/orderdetail?id=31\"}");
        SpecialLinePlaceOrderServiceActivity activity = assertOpens("ymm://trade/speciallineplaceorder?cargo-id=9",
                SpecialLinePlaceOrderServiceActivity.class);
        // The URI's cargo-id query value is sent as the number cargoId 9.
        assertTrue(requestTo("/ymm-cargoorder-app/specialLine/placeOrder").contains("\"cargoId\":9"));
        // The page started next is exactly the jumpUrl from the answer.
        assertEquals("ymm://rn.trade/orderdetail?id=31", nextStarted(activity).getDataString());
    }

    @Test
    public void C36_specialLineFeeListShowsTheFees() throws Exception {
        answers.put("/trade-specialline-app/expense/list", "{\"result\":1,\"data\":{\"cargoDetail\":{\"cargoName\":\"家具\","
                + "\"totalAmount\":\"¥320\",\"amountList\":[{\"feeName\":\"运费\",\"amountDesc\":\"¥300\"},"
                + "{\"feeName\":\"保险费\",\"amountDesc\":\"¥20\"}]}}}");
        ExpenseListActivity activity = assertOpens("ymm://trade/speciallinefeelist?orderId=9", ExpenseListActivity.class);
        // The cargo name and each fee line with its amount are shown.
        assertShows(activity, "家具", "运费", "¥300", "保险费", "¥20");
    }

    @Test
    public void assignDriverOfTypeOneOpensTheContractThatTheBackEndNames() throws Exception {
        // actionType 1 makes the screen open contractSchema.
        answers.put("/trade-checkout-app/assign/info",
                "{\"result\":1,\"actionType\":1,\"contractSchema\":\"ymm://rn.trade/contract?id=32\"}");
        TradeAssignDriverServiceActivity activity = assertOpens("ymm://trade/assigndriverservice?cargoid=9&driverid=3",
                TradeAssignDriverServiceActivity.class);
        // The driverid query value is sent as the number driverId 3.
        assertTrue(requestTo("/trade-checkout-app/assign/info").contains("\"driverId\":3"));
        assertEquals("ymm://rn.trade/contract?id=32", nextStarted(activity).getDataString());
    }

    @Test
    public void C39_familiarCarShowsTheDialog() throws Exception {
        answers.put("/trade-familiar-app/familiar/carDialog", "{\"result\":1,\"data\":{\"title\":\"设为熟车\","
                + "\"detail\":\"下次优先找他\",\"leftBtn\":\"暂不\",\"rightBtn\":\"设为熟车\"}}");
        FamiliarCarDialogActivity activity = assertOpens("ymm://trade/familiarcar", FamiliarCarDialogActivity.class);
        // The detail text and the left button's label are shown.
        assertShows(activity, "下次优先找他", "暂不");
    }

    @Test
    public void C38_orderTrajectoryShowsTheTruckAndItsTrace() throws Exception {
        answers.put("/trade-om-app/position/queryByH5", "{\"result\":1,\"success\":true,\"truckNumber\":\"沪B54321\",\"mobile\":13800001111,"
                + "\"waybillLogDTOs\":[{\"address\":\"南京市江宁区\",\"orderStatusDesc\":\"已装货\"},"
                + "{\"address\":\"合肥市蜀山区\",\"orderStatusDesc\":\"运输中\"}]}");
        DriverTraceActivity activity = assertOpens("ymm://trade/ordertrajectory?orderid=9", DriverTraceActivity.class);
        // The orderid from the URI is sent as the string traceId "9".
        assertTrue(requestTo("/trade-om-app/position/queryByH5").contains("\"traceId\":\"9\""));
        // "联系司机" is not in the answer, so it comes from the page's own layout.
        assertShows(activity, "沪B54321", "已装货", "联系司机");
        // 联系司机 lies in its button at the page's bottom, which tells the back end of the call.
        tap(activity.findViewById(R.id.tv_call_driver));
        // The body must be exactly this JSON, with orderId as the string "9".
        assertEquals("{\"orderId\":\"9\"}", requestTo("/trade-trace-app/traceDetail/contractDriver"));
        // The part below the map scrolls up to the next point of the trace.
        View below = (View) activity.findViewById(R.id.ll_path_list).getParent().getParent();
        below.scrollBy(0, below.getHeight());
        assertShows(activity, "运输中");
        // 分享 asks for the trace's share links and hands them to the host's share panel, which fails them.
        answers.put("/trade-om-app/position/chain", "{\"result\":1,\"success\":true,\"shareType\":1,\"chains\":["
                + "{\"type\":1,\"url_short\":\"http://t.cn/a\"},{\"type\":2,\"url_short\":\"http://t.cn/b\"}]}");
        // Tapping 分享 starts the share requests.
        tap(activity.findViewById(R.id.ll_share));
        // The familiar-trace check is asked for before the share links.
        requestTo("/trade-trace-app/share/existFamiliarTraceV2");
        // The chain request carries the orderId as the string "9".
        assertTrue(requestTo("/trade-om-app/position/chain").contains("\"orderId\":\"9\""));
        idle();
        // The share panel failing leaves the trace screen open and unchanged.
        assertFalse(activity.isFinishing());
        assertShows(activity, "运输中", "分享");
    }

    @Test
    public void warnTemperatureDialogClosesWhenTheScreenIsRecreated() throws Exception {
        // temperatureBtnEnable is true, so the temperature part is shown.
        answers.put("/trade-om-app/position/queryByH5", "{\"result\":1,\"success\":true,\"truckNumber\":\"沪B54321\",\"temperatureBtnEnable\":true,"
                + "\"waybillLogDTOs\":[{\"address\":\"南京市江宁区\",\"orderStatusDesc\":\"已装货\"},{\"address\":\"合肥市蜀山区\",\"orderStatusDesc\":\"运输中\"}]}");
        answers.put("/trade-om-app/temperature/renderTemperatureChart", "{\"result\":1,\"currentTemperature\":\"-5\",\"warnTemperature\":-2.0,"
                + "\"warnTemperatureTitle\":\"修改告警温度\",\"maxWarnTemperature\":10.0,\"minWarnTemperature\":-20.0,\"chartData\":{\"chartDrawArray\":["
                + "{\"drawXTime\":\"1700000000000\",\"drawYTemperature\":\"-5\"},{\"drawXTime\":\"1700000600000\",\"drawYTemperature\":\"-4\"}],"
                + "\"chartXKeyArray\":[\"1700000000000\",\"1700000600000\"]}}");
        // The controller is kept so that the screen can be recreated below.
        ActivityController<DriverTraceActivity> screen = Robolectric.buildActivity(DriverTraceActivity.class,
                open("ymm://trade/ordertrajectory?orderid=9")).setup();
        // The day's first visit opens the temperature panel by itself.
        assertShows(screen.get(), "-5");
        // Opens the warn-temperature dialog.
        tap(screen.get().findViewById(R.id.ll_fix_warm_temp));
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改告警温度");
        // Recreating destroys and rebuilds the activity with its saved state.
        screen.recreate();
        idle();
        // The dialog fragment is not restored under its tag after the rebuild.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("DriverFixWarnTempDialog"));
    }

    @Test
    public void temperatureChartLabelsEachPointWithItsOwnMinute() throws Exception {
        // A trace without waybill logs, so only the chart matters.
        answers.put("/trade-om-app/position/queryByH5", "{\"result\":1,\"success\":true,\"truckNumber\":\"沪B54321\",\"temperatureBtnEnable\":true}");
        // The two point times are 60000 ms apart, exactly one minute, so their minute labels
        // differ by one.
        answers.put("/trade-om-app/temperature/renderTemperatureChart", "{\"result\":1,\"currentTemperature\":\"-5\",\"chartData\":{\"chartDrawArray\":["
                + "{\"drawXTime\":\"1700000040000\",\"drawYTemperature\":\"-5\"},{\"drawXTime\":\"1700000100000\",\"drawYTemperature\":\"-4\"}],"
                + "\"chartXKeyArray\":[\"1700000040000\",\"1700000100000\"]}}");
        DriverTraceActivity activity = assertOpens("ymm://trade/ordertrajectory?orderid=9", DriverTraceActivity.class);
        assertShows(activity, "-5");
        ColdTruckTemperatureLineChart chart = (ColdTruckTemperatureLineChart) ((ViewGroup) activity.findViewById(R.id.temperature_chart_container)).getChildAt(0);
        // Formats in the default time zone, which is the same zone the chart's labels are compared
        // against.
        SimpleDateFormat minute = new SimpleDateFormat("MM-dd HH:mm");
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Puts each entry's x value through the x axis's own formatter, exactly as the chart
            // would label it.
            labels.add(chart.getXAxis().getValueFormatter().getFormattedValue(chart.getLineData().getDataSets().get(0).getEntryForIndex(i).getX()));
        }
        // Each point gets the label of its own minute, not a shared or shifted one.
        assertEquals(Arrays.asList(minute.format(new Date(1700000040000L)), minute.format(new Date(1700000100000L))), labels);
    }

    @Test
    public void C2_shipperOrderDetailShowsADetailWithoutPageExtraInfo() throws Exception {
        // A component list with one order-status component; no page extra info is given.
        answers.put("/trade-om-app/orderDetail/consignor", "{\"result\":1,\"componentList\":["
                + "{\"styleInfoData\":{\"componentType\":\"orderStatusInfo\"},\"moduleData\":{\"statusMessage\":\"司机已装货\",\"tagText\":\"待支付\"}}]}");
        // Built from the activity's own buildIntent with order 31, not through the router.
        Activity activity = Robolectric.buildActivity(ConsignorOrderDetailActivityDynamic.class,
                ConsignorOrderDetailActivityDynamic.buildIntent(host, 31)).setup().get();
        // The status component's tag and message are shown.
        assertShows(activity, "待支付", "司机已装货");
    }

    @Test
    public void C40_shipperOrderListGoesToTheOrderTabOfTheMainPage() {
        // The order tab is the second entry in this list, so its index counting from 0 is 1.
        System.setProperty("host.main.tabs", "cargo/Home#home,com.solnorix.phantom.plugin.ymm.cargo/ShipperFindCargoService#tabOrderFragment");
        List<Uri> mainPage = new ArrayList<>();
        // The delegate records each URI routed to the view module instead of opening it.
        MBModule.of("view").router().delegateTo((request, response) -> mainPage.add(request.uri));
        try {
            // Opened inside try, so that both the property and the delegate are restored even if
            // the call throws.
            StandInHost.open(host, "ymm://trade/shipperorderlist?ext=abc");
        } finally {
            System.clearProperty("host.main.tabs");
            MBModule.of("view").router().delegateTo(null);
        }
        // The route becomes the main page at index 1, and the ext query value is passed on
        // unchanged.
        assertEquals("ymm://view/main?index=1&ext=abc", mainPage.get(0).toString());
    }

    @Test
    public void shipperOrderListAsksASignedOutUserToSignIn() {
        // With no user id set, the user counts as signed out.
        System.clearProperty("host.user.id");
        Intent intent = open("ymm://trade/shipperorderlist");
        // Only the actions are compared, so the route must yield the login intent's action.
        assertEquals(ApiManager.getImpl(AccountPageService.class).loginIntent(host).getAction(), intent.getAction());
    }

    @Test
    public void C41_companyReceiptDialogShowsTheReceiptNotice() throws Exception {
        // The dialog's data travels as URI-encoded JSON in the data query value.
        String data = "{\"result\":1,\"data\":{\"title\":\"开通企业回单\",\"desc\":\"回单可用于报销\",\"buttonDesc\":\"去开通\"}}";
        CompanyReceiptPushDialog activity = assertOpens("ymm://trade/companyreceiptdialog?popupcode=7&data="
                + Uri.encode(data), CompanyReceiptPushDialog.class);
        // The title and the button text come from that data.
        assertShows(activity, "开通企业回单", "去开通");
    }

    @Test
    public void companyReceiptDialogNeedsItsPopupCodeAndData() {
        String data = Uri.encode("{\"result\":1,\"data\":{\"title\":\"开通企业回单\"}}");
        // Without popupcode, the route opens nothing.
        assertNull(StandInHost.open(host, "ymm://trade/companyreceiptdialog?data=" + data));
        // Data whose answer lacks a data object also opens nothing.
        assertNull(StandInHost.open(host, "ymm://trade/companyreceiptdialog?popupcode=7&data=" + Uri.encode("{\"result\":1}")));
    }
}
