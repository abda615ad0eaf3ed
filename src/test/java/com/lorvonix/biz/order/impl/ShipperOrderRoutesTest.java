package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.order.impl.common.tab.OrderListActivity;
import com.lorvonix.biz.order.impl.consignor.assigndriver.TradeAssignDriverServiceActivity;
import com.lorvonix.biz.order.impl.consignor.familiarcar.FamiliarCarDialogActivity;
import com.lorvonix.biz.order.impl.consignor.orderdetail.ui.activity.ConsignorOrderDetailActivityDynamic;
import com.lorvonix.biz.order.impl.consignor.orderlist.PendingPayListActivity;
import com.lorvonix.biz.order.impl.consignor.placeorder.SpecialLinePlaceOrderServiceActivity;
import com.lorvonix.biz.order.impl.consignor.refunddepsite.ConsignorRefundRouterActivity;
import com.lorvonix.biz.order.impl.consignor.special.ExpenseListActivity;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelDialogActivity;

import com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt.CompanyReceiptPushDialog;
import com.lorvonix.biz.order.impl.consignor.trace.DriverTraceActivity;
import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.mb.framework.MBModule;
import com.solnorix.phantom.host.StandInHost;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The order router's screens in the shipper's app, with the paths that only the shipper has. */
public class ShipperOrderRoutesTest extends OrderTestBase {

    @Override
    protected String client() {
        return "shipper";
    }

    @Test
    public void myOrdersShowTheShippersOrders() throws Exception {
        answers.put("/trade-om-app/order/list", "{\"result\":1,\"all\":1,\"list\":[{\"orderId\":78,"
                + "\"orderStatusText\":\"待装货\",\"driverName\":\"李师傅\"}]}");
        OrderListActivity activity = assertOpens("ymm://trade/myorders", OrderListActivity.class);
        assertShows(activity, "待装货");
    }

    @Test
    public void ordersOfStatusFourShowThePendingPayList() throws Exception {
        answers.put("/trade-om-app/order/pendingPayList", "{\"result\":1,\"list\":[{\"orderId\":5,"
                + "\"addressStart\":\"南京\",\"addressEnd\":\"合肥\",\"driverName\":\"王师傅\"}]}");
        PendingPayListActivity activity = assertOpens("ymm://trade/orders?status=4", PendingPayListActivity.class);
        assertShows(activity, "南京 → 合肥");
    }

    @Test
    public void cancelOrderShowsTheCancelNotice() throws Exception {
        answers.put("/trade-reverse-app/requisition/queryOrderOperationRequisition", "{\"result\":1,\"data\":"
                + "{\"orderId\":9,\"alertTitle\":\"司机申请取消订单\",\"alertContent\":\"请尽快处理\",\"operateText\":\"去处理\"}}");
        OrderCancelDialogActivity activity = assertOpens("ymm://trade/cancelorder?orderId=9", OrderCancelDialogActivity.class);
        assertTrue(requestTo("/trade-reverse-app/requisition/queryOrderOperationRequisition").contains("\"orderId\":9"));
        assertShows(activity, "司机申请取消订单", "去处理");
    }

    @Test
    public void payBackShowsTheRefundOfTheDeposit() throws Exception {
        answers.put("/trade-reverse-app/order/launchRefundDepositDetail", "{\"result\":1,\"data\":"
                + "{\"depositTip\":\"订金将原路退回\",\"list\":[]}}");
        ConsignorRefundRouterActivity activity = assertOpens("ymm://trade/payback?orderId=9&payBackType=1",
                ConsignorRefundRouterActivity.class);
        assertTrue(requestTo("/trade-reverse-app/order/launchRefundDepositDetail").contains("\"orderId\":9"));
        assertShows(activity, "订金将原路退回");
    }

    @Test
    public void specialLinePlaceOrderOpensThePageThatTheBackEndNames() throws Exception {
        answers.put("/ymm-cargoorder-app/specialLine/placeOrder",
                "{\"result\":1,\"jumpUrl\":\"ymm://trade/order?id=31&filter=1\"}");
        SpecialLinePlaceOrderServiceActivity activity = assertOpens("ymm://trade/speciallineplaceorder?cargo-id=9",
                SpecialLinePlaceOrderServiceActivity.class);
        assertTrue(requestTo("/ymm-cargoorder-app/specialLine/placeOrder").contains("\"cargoId\":9"));
        Intent next = nextStarted(activity);
        assertEquals(ConsignorOrderDetailActivityDynamic.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getLongExtra(ConsignorOrderDetailActivityDynamic.KEY_ORDER_ID, 0));
    }

    @Test
    public void specialLineFeeListShowsTheFees() throws Exception {
        answers.put("/trade-specialline-app/expense/list", "{\"result\":1,\"data\":{\"cargoDetail\":"
                + "{\"cargoName\":\"家具\",\"totalAmount\":\"¥320\",\"amountList\":[{\"feeName\":\"运费\",\"amountDesc\":\"¥300\"}]}}}");
        ExpenseListActivity activity = assertOpens("ymm://trade/speciallinefeelist?orderId=9", ExpenseListActivity.class);
        assertShows(activity, "运费", "¥300");
    }

    @Test
    public void assignDriverServiceOpensTheContractThatTheBackEndNames() throws Exception {
        answers.put("/trade-checkout-app/assign/info",
                "{\"result\":1,\"actionType\":1,\"contractSchema\":\"ymm://trade/order?id=32&filter=1\"}");
        TradeAssignDriverServiceActivity activity = assertOpens("ymm://trade/assigndriverservice?cargoid=9&driverid=3",
                TradeAssignDriverServiceActivity.class);
        assertTrue(requestTo("/trade-checkout-app/assign/info").contains("\"driverId\":3"));
        assertEquals(32, nextStarted(activity).getLongExtra(ConsignorOrderDetailActivityDynamic.KEY_ORDER_ID, 0));
    }

    @Test
    public void familiarCarShowsTheDialog() throws Exception {
        answers.put("/trade-familiar-app/familiar/carDialog", "{\"result\":1,\"data\":{\"title\":\"设为熟车\","
                + "\"detail\":\"下次优先找他\",\"leftBtn\":\"暂不\",\"rightBtn\":\"设为熟车\"}}");
        FamiliarCarDialogActivity activity = assertOpens("ymm://trade/familiarcar", FamiliarCarDialogActivity.class);
        assertShows(activity, "下次优先找他", "暂不");
    }

    @Test
    public void orderTrajectoryShowsTheTruckAndItsTrace() throws Exception {
        answers.put("/trade-om-app/position/queryByH5", "{\"result\":1,\"success\":true,\"truckNumber\":\"沪B54321\","
                + "\"waybillLogDTOs\":[{\"address\":\"南京市江宁区\",\"orderStatusDesc\":\"已装货\"}]}");
        DriverTraceActivity activity = assertOpens("ymm://trade/ordertrajectory?orderid=9", DriverTraceActivity.class);
        assertTrue(requestTo("/trade-om-app/position/queryByH5").contains("\"traceId\":\"9\""));
        assertShows(activity, "沪B54321", "已装货");
    }

    @Test
    public void shipperOrderListGoesToTheOrderTabOfTheMainPage() {
        System.setProperty("host.main.tabs", "cargo/Home#home,com.solnorix.phantom.plugin.ymm.cargo/ShipperFindCargoService#tabOrderFragment");
        List<Uri> mainPage = new ArrayList<>();
        MBModule.of("view").router().delegateTo((request, response) -> mainPage.add(request.uri));
        try {
            StandInHost.open(host, "ymm://trade/shipperorderlist?ext=abc");
        } finally {
            System.clearProperty("host.main.tabs");
            MBModule.of("view").router().delegateTo(null);
        }
        assertEquals("ymm://view/main?index=1&ext=abc", mainPage.get(0).toString());
    }

    @Test
    public void shipperOrderListAsksASignedOutUserToSignIn() {
        System.clearProperty("host.user.id");
        Intent intent = open("ymm://trade/shipperorderlist");
        assertEquals(ApiManager.getImpl(AccountPageService.class).loginIntent(host).getAction(), intent.getAction());
    }

    @Test
    public void companyReceiptDialogShowsTheReceiptNotice() throws Exception {
        String data = "{\"result\":1,\"data\":{\"title\":\"开通企业回单\",\"desc\":\"回单可用于报销\",\"buttonDesc\":\"去开通\"}}";
        CompanyReceiptPushDialog activity = assertOpens("ymm://trade/companyreceiptdialog?popupcode=7&data="
                + Uri.encode(data), CompanyReceiptPushDialog.class);
        assertShows(activity, "开通企业回单", "去开通");
    }
}
