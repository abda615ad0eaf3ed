package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.lorvonix.biz.order.impl.comment.improve.CommentImproveActivity;
import com.lorvonix.biz.order.impl.common.comment.share.CommentShareServiceActivity;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.UserCommentsListActivity;
import com.lorvonix.biz.order.impl.common.complain.ComplainTradeActivity;
import com.lorvonix.biz.order.impl.common.deduct.CancelDeductBaseActivity;
import com.lorvonix.biz.order.impl.common.myb.MYBIntroDialogActivity;
import com.lorvonix.biz.order.impl.common.tab.OrderListActivity;
import com.lorvonix.biz.order.impl.common.tab.search.OrderListSearchActivity;
import com.lorvonix.biz.order.impl.common.tab.search.OrderSearchResultActivity;
import com.lorvonix.biz.order.impl.common.transferrouter.TradeTransferLoadingActivity;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.OrderPictureShowActivity;
import com.lorvonix.biz.order.impl.common.uploadpic.ui.OrderPictureUploadActivity;
import com.lorvonix.biz.order.impl.driver.carpooling.CarpoolingOrderListActivity;
import com.lorvonix.biz.order.impl.driver.carsticker.reviewSticker.CarStickerReviewActivity;
import com.lorvonix.biz.order.impl.driver.carsticker.uploadhistory.CarStickerUploadHistoryActivity;
import com.lorvonix.biz.order.impl.driver.comment.DriverCommentActivity;
import com.lorvonix.biz.order.impl.driver.freightcollect.ui.FreightCollectActivity;
import com.lorvonix.biz.order.impl.driver.orderdetail.ui.activity.DriverOrderDetailActivityDynamic;
import com.lorvonix.biz.order.impl.driver.orderlist.PendingCmtListActivity;
import com.lorvonix.biz.order.impl.driver.orderlist.TransitingOrderListActivity;
import com.lorvonix.biz.order.impl.driver.payEarnest.ui.PayEarnestLoadingActivity;
import com.lorvonix.biz.order.impl.driver.payEarnest.ui.PlaceOrderServiceActivity;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.ui.ChangeTakeOrderActivity;
import com.lorvonix.biz.order.impl.pay.payresult.PayResultActivity;
import com.lorvonix.biz.order.impl.pay.ui.PayTestActivity;
import com.lorvonix.biz.order.impl.pay.ui.QRCodeFreightCollectActivity;
import com.lorvonix.biz.order.impl.pay.ui.QRCodeToPayActivity;
import com.lorvonix.biz.share.bean.ShareBuilder;
import com.lorvonix.biz.share.service.impl.HostMbShareService;
import com.solnorix.phantom.communication.PhantomService;
import com.solnorix.phantom.communication.RemoteMethod;
import com.solnorix.phantom.host.StandInHost;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The order router's screens in the driver's app, as the order part of the plug-in's start registers them. */
public class OrderRoutesTest extends OrderTestBase {
    /**
     * Two orders, 77 and 78, the first in transit; the order-list test splices buttons in after
     * "orderId":77, so that text must stay as is, and the search and load-guide tests reuse the
     * string unchanged.
     */
    private static final String ORDERS = "{\"result\":1,\"all\":1,\"tips\":\"仅展示近一年的订单\",\"list\":["
            + "{\"orderId\":77,\"orderStatusText\":\"运输中\",\"shipperNameText\":\"张先生\",\"shipperInfo\":{\"userId\":2002,\"phone\":\"13800001111\"}},"
            + "{\"orderId\":78,\"orderStatusText\":\"待装货\",\"shipperNameText\":\"王女士\",\"shipperInfo\":{\"userId\":2003,\"phone\":\"13800002222\"}}]}";

    @Test
    public void C1_ordersOfStatusSevenShowTheCancelDeductList() throws Exception {
        // Order 5 carries an actionUrl and order 6 does not; the test taps order 5's goods and
        // expects its progress link.
        answers.put("/trade-reverse-app/requisition/cancelDeductOrderList", "{\"result\":1,\"list\":["
                + "{\"orderId\":5,\"goodsInfo\":\"钢材 10吨\",\"startCityName\":\"南京\",\"endCityName\":\"合肥\",\"actionUrl\":\"ymm://view/progress?id=5\"},"
                + "{\"orderId\":6,\"goodsInfo\":\"煤炭 20吨\",\"startCityName\":\"苏州\",\"endCityName\":\"杭州\"}]}");
        // status=7 routes to the cancel-deduct list screen rather than the plain order list.
        CancelDeductBaseActivity activity = assertOpens("ymm://trade/orders?status=7", CancelDeductBaseActivity.class);
        assertShows(activity, "南京 → 合肥", "钢材 10吨");
        // The order's card holds its texts, so a tap on the goods opens the order's progress.
        tap(shown(activity, "钢材 10吨"));
        assertEquals("ymm://view/progress?id=5", nextStarted(activity).getDataString());
    }

    @Test
    public void C2_orderWithoutFilterAsksTheBackEndWhichDetailToOpen() throws Exception {
        answers.put("/trade-om-app/route/orderDetailRoute", "{\"result\":1,\"routeSchema\":\"ymm://rn.trade/orderdetail?orderId=31\"}");
        TradeTransferLoadingActivity activity = assertOpens("ymm://trade/order?id=31&openSource=2", TradeTransferLoadingActivity.class);
        // The route request carries only the link's id, as the string orderId; openSource is not
        // sent.
        assertEquals("{\"orderId\":\"31\"}", requestTo("/trade-om-app/route/orderDetailRoute"));
        // The answered schema gets the link's own parameters appended after its orderId: here
        // id=31 and openSource=2.
        assertEquals("ymm://rn.trade/orderdetail?orderId=31&id=31&openSource=2", nextStarted(activity).getDataString());
    }

    @Test
    public void C2_orderDetailHidesTheDepositThatTheOrderNoLongerHas() throws Exception {
        // freight is shared by both answers: the first puts the deposit in front of it, and the
        // reload answer is freight alone.
        String freight = "\"freight\":{\"title\":\"运费\",\"paidAmountTitle\":\"已付运费\",\"paidAmount\":{\"sign\":\"¥\",\"amount\":\"300\"}}";
        // String.format puts the moduleData fields in place of %s.
        String detail = "{\"result\":1,\"componentList\":[{\"styleInfoData\":{\"componentType\":\"moneyInfo\"},\"moduleData\":{%s}}]}";
        answers.put("/trade-om-app/orderDetail/driver", String.format(detail, "\"deposit\":{\"title\":\"订金\",\"buttonTxt\":\"退订金\",\"itemBeans\":[{\"title\":\"订金金额\","
                + "\"amountItem\":{\"sign\":\"¥\",\"color\":\"#333333\",\"amount\":\"100\"}}],"
                + "\"depositGuarantee\":{\"guaranteeTips\":\"订金由平台担保\",\"ruleTips\":\"违约时订金赔付对方\"}}," + freight));
        // The page that the driver's order intent names once the host has no order-detail page of its own.
        Activity activity = Robolectric.buildActivity(DriverOrderDetailActivityDynamic.class,
                DriverOrderDetailActivityDynamic.buildIntent(host, 31)).setup().get();
        assertShows(activity, "订金", "退订金", "订金金额", "100");
        // The guarantee's rule shows in a pop-up over the dimmed page, until 我知道了 closes it.
        tap(shown(activity, "订金由平台担保"));
        // Pop-up windows are looked up through the host activity's shadow.
        View tips = shadowOf(host).getLatestPopupWindow().getContentView();
        assertShows(tips, "违约时订金赔付对方", "我知道了");
        // The page dims to alpha 0.3 while the rule pop-up shows, checked within 0.01.
        assertEquals(0.3f, activity.getWindow().getAttributes().alpha, 0.01f);
        ArrayList<View> iKnow = new ArrayList<>();
        tips.findViewsWithText(iKnow, "我知道了", View.FIND_VIEWS_WITH_TEXT);
        tap(iKnow.get(0));
        assertFalse(shadowOf(host).getLatestPopupWindow().isShowing());
        // Closing the pop-up restores an alpha of exactly 1.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
        // This answer has no reason link, so none shows.
        assertFalse(texts(activity).contains("查看原因"));
        // Takes the first detail request, so the later requestTo refers to the reload.
        requestTo("/trade-om-app/orderDetail/driver");
        // Back from the refund page the order reloads: its deposit has been refunded.
        answers.put("/trade-om-app/orderDetail/driver", String.format(detail, freight));
        tap(shown(activity, "退订金"));
        // Hands RESULT_OK back for the refund page's start, which makes the order reload.
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, null);
        requestTo("/trade-om-app/orderDetail/driver");
        // The whole card fits on the screen before the reload too: wait until the reload's answer shows.
        for (int i = 0; i < 50 && texts(activity).contains("订金"); i++) {
            Thread.sleep(100);
            idle();
        }
        assertShows(activity, "运费", "已付运费", "300");
        assertFalse(texts(activity).contains("订金"));
        assertFalse(texts(activity).contains("退订金"));
        // 100 was the deposit amount, so its absence shows that the money card was replaced as a
        // whole.
        assertFalse(texts(activity).contains("100"));
    }

    @Test
    public void C2_orderDetailOfTheLightStyleShowsItsStatus() throws Exception {
        // clientTradeType 5 is the light-style order; its status component holds the message and
        // the tag.
        answers.put("/trade-om-app/orderDetail/driver", "{\"result\":1,\"pageExtraInfoData\":{\"clientTradeType\":5},\"componentList\":["
                + "{\"styleInfoData\":{\"componentType\":\"orderStatusInfo\"},\"moduleData\":{\"statusMessage\":\"司机已装货\",\"tagText\":\"待支付\"}}]}");
        Activity activity = Robolectric.buildActivity(DriverOrderDetailActivityDynamic.class,
                DriverOrderDetailActivityDynamic.buildIntent(host, 31)).setup().get();
        assertShows(activity, "待支付", "司机已装货");
    }

    @Test
    public void orderWithFilterAsksTheHostsOrderDetailPage() {
        // With filter set, the route rewrites to the dynamic page's link instead of opening a
        // screen, and id becomes orderId.
        Intent intent = open("ymm://trade/order?id=31&filter=1");
        assertEquals("ymm://flutter.dynamic/dynamic-page?page=orderDetail&biz=trade&orderId=31&filter=1", intent.getDataString());
    }

    @Test
    public void C2_orderDetailOfABizTypeKeepsTheOtherParametersOfTheLink() {
        // biztype and cargoid are carried over in their original order after filter.
        Intent intent = open("ymm://trade/order?id=31&filter=1&biztype=0&cargoid=7");
        assertEquals("ymm://flutter.dynamic/dynamic-page?page=orderDetail&biz=trade&orderId=31&filter=1&biztype=0&cargoid=7",
                intent.getDataString());
    }

    @Test
    public void orderRouteWithoutAnAnswerTellsTheUser() throws Exception {
        // No answer is stubbed for the route path, so the screen gets no schema to open.
        TradeTransferLoadingActivity activity = assertOpens("ymm://trade/common-service?type=3&orderId=31", TradeTransferLoadingActivity.class);
        requestTo("/trade-om-app/route/orderDetailRoute");
        // Waits up to about five seconds for the screen to finish before reading the toast.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("订单详情跳转为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void C3_commentShowsTheTagsOfTheOrder() throws Exception {
        answers.put("/comment-app/comment/init", "{\"result\":1,\"pointTips\":\"评价可得10积分\"}");
        answers.put("/comment-app/comment/tags", "{\"result\":1,\"list\":[{\"score\":5,\"tagList\":[{\"id\":1,\"content\":\"装货快\"},"
                + "{\"id\":2,\"content\":\"态度好\"}]},{\"score\":1,\"tagList\":[{\"id\":3,\"content\":\"压车\"}]}]}");
        DriverCommentActivity activity = assertOpens("ymm://trade/comment?order_id=31", DriverCommentActivity.class);
        assertShows(activity, "评价货主", "评价可得10积分", "装货快", "态度好");
        // The init offers no follow, so the follow row stays hidden with its label.
        assertFalse(activity.findViewById(R.id.tv_follow).isShown());
        // order_id from the link is sent as the number orderId.
        assertTrue(requestTo("/comment-app/comment/init").contains("\"orderId\":31"));
    }

    @Test
    public void commentWithoutAnOrderIsRefused() {
        DriverCommentActivity activity = assertOpens("ymm://trade/comment", DriverCommentActivity.class);
        // Without order_id the screen finishes at once and shows an error toast.
        assertTrue(activity.isFinishing());
        assertEquals("错误的订单信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentOnACancelledOrderWithoutRetainPopupClosesOnBack() throws Exception {
        // A cancelled order whose answer offers no retain pop-up.
        answers.put("/comment-app/comment/init", "{\"result\":1,\"canceledOrder\":true}");
        DriverCommentActivity activity = assertOpens("ymm://trade/comment?order_id=31", DriverCommentActivity.class);
        // With no pop-up to show, back closes the screen directly.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The host's share panel, as far as these tests need it: it keeps what it was asked to share. */
    @PhantomService(name = "MbShareService", version = 1)
    public static class SharePanel {
        /**
         * Static, so the test can read what the registered service received; the test clears it
         * before each use.
         */
        static final List<ShareBuilder> shared = new ArrayList<>();

        @RemoteMethod(name = "share")
        public void share(ShareBuilder builder) {
            shared.add(builder);
            // Reports failure right after recording, so the share flow gets its result without any
            // real sharing.
            builder.getShareResultCallback().onShareFail();
        }
    }

    @Test
    public void C4_commentShareHandsTheCommentToTheHostsSharePanel() throws Exception {
        answers.put("/comment-app/comment/share", "{\"result\":1,\"title\":\"好评分享\",\"commentContent\":\"装货快，态度好\","
                + "\"commentTags\":[\"装货快\",\"态度好\"],\"shareTip\":\"分享好评\"}");
        shadowOf(host).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharePanel.shared.clear();
        // Registers the recording panel in place of the host's share service for this test.
        StandInHost.registerPhantomServices(SharePanel.class);
        try {
            CommentShareServiceActivity activity = assertOpens("ymm://trade/commentshare?scene=2&comment-id=5",
                    CommentShareServiceActivity.class);
            // comment-id from the link is sent as the string commentId.
            assertEquals("{\"commentId\":\"5\"}", requestTo("/comment-app/comment/share"));
            for (int i = 0; i < 50 && SharePanel.shared.isEmpty(); i++) {
                Thread.sleep(100);
                idle();
            }
            assertEquals(1, SharePanel.shared.size());
            assertTrue(activity.isFinishing());
        } finally {
            // Puts the host's own share service back even when an assertion fails, so later tests
            // see the usual service.
            StandInHost.registerPhantomServices(HostMbShareService.class);
        }
    }

    @Test
    public void C5_complainAboutTradeNamesTheComplaintFormAndNoScreenForAUser() {
        Intent complain = open("ymm://trade/complain?about=trade");
        assertEquals(ComplainTradeActivity.class.getName(), complain.getComponent().getClassName());
        assertTrue(complain.hasExtra("extra_refer"));
        // about=user names no screen, so open returns null.
        assertNull(StandInHost.open(host, "ymm://trade/complain?about=user"));
    }

    @Test
    public void complainWithoutAboutNamesNoScreen() {
        assertNull(StandInHost.open(host, "ymm://trade/complain"));
    }

    @Test
    public void C6_userCommentsListTheUsersComments() throws Exception {
        answers.put("/comment-app/comment/userList", "{\"result\":1,\"all\":1,\"list\":["
                + "{\"orderId\":1,\"commentId\":11,\"username\":\"张先生\",\"showMsg\":\"装货快\",\"score\":5},"
                + "{\"orderId\":2,\"commentId\":12,\"username\":\"王女士\",\"showMsg\":\"态度好\",\"score\":4}]}");
        UserCommentsListActivity activity = assertOpens("ymm://trade/usercomments?user_id=7", UserCommentsListActivity.class);
        // user_id from the link is sent as the string userId.
        assertTrue(requestTo("/comment-app/comment/userList").contains("\"userId\":\"7\""));
        assertShows(activity, "张先生", "装货快", "王女士", "态度好");
    }

    @Test
    public void myCommentsOfTypeOneOpenOnlyThePendingList() {
        assertOpens("ymm://trade/mycomments?type=1", PendingCmtListActivity.class);
    }

    @Test
    public void C8_payResultShowsTheBackEndsResult() throws Exception {
        // payType 1 with payStatus 3 gives the success text; the line beneath joins productName
        // and payAmount with two spaces and 元.
        answers.put("/ymm-cashier-app/pay/queryPayStatus", "{\"result\":1,\"payType\":\"1\",\"payStatus\":\"3\","
                + "\"productName\":\"会员卡\",\"payAmount\":\"120.00\"}");
        PayResultActivity activity = assertOpens("ymm://trade/order_payResult?orderId=31", PayResultActivity.class);
        // orderId from the link is sent as orderNo.
        assertEquals("{\"orderNo\":\"31\"}", requestTo("/ymm-cashier-app/pay/queryPayStatus"));
        assertShows(activity, "支付成功", "会员卡  120.00元");
    }

    @Test
    public void payResultWithoutAPayTypeIsNoResultYet() throws Exception {
        // The same answer without payType, which the screen treats as no result yet.
        answers.put("/ymm-cashier-app/pay/queryPayStatus", "{\"result\":1,\"payStatus\":\"3\",\"productName\":\"会员卡\"}");
        PayResultActivity activity = assertOpens("ymm://trade/order_payResult?orderId=31", PayResultActivity.class);
        assertShows(activity, "暂未查到支付结果");
        // Without orderId the route opens nothing.
        assertNull("a pay result needs its order", StandInHost.open(host, "ymm://trade/order_payResult"));
    }

    @Test
    public void C9_payTestOpensThePayResultOfTheTypedOrder() {
        PayTestActivity activity = assertOpens("ymm://trade/payTest", PayTestActivity.class);
        // The test screen's root holds an edit text at index 0 and the button at index 1.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) page.getChildAt(0)).setText("88");
        tap(page.getChildAt(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        // The typed order travels as a string extra, not a number.
        assertEquals("88", next.getStringExtra("orderId"));
    }

    @Test
    public void C10_payDepositResultOpensTheHostsPayResultPage() {
        // payingDeposit becomes orderAmount, and the route adds contenttype=1 and pageSource=0.
        assertEquals("ymm://rn.transaction-pay/payresult?contenttype=1&orderId=31&orderAmount=5000&pageSource=0",
                open("ymm://trade/payDepositResult?orderId=31&payingDeposit=5000").getDataString());
    }

    @Test
    public void C11_uploadCarStickerOpensTheHostsUploadPage() {
        assertEquals("ymm://rn.carsticker/uploadsticker?recordid=8", open("ymm://trade/uploadcarsticker?recordid=8").getDataString());
    }

    @Test
    public void C12_carStickerHistoryListsTheUploads() throws Exception {
        answers.put("/trade-tcc-app/carSticker/history", "{\"result\":1,\"data\":{\"all\":\"1\",\"list\":["
                + "{\"status\":\"3\",\"statusDesc\":\"审核通过\",\"uploadTime\":\"2024-05-01\"},"
                + "{\"status\":\"2\",\"statusDesc\":\"审核未通过\",\"uploadTime\":\"2024-05-02\"}]}}");
        CarStickerUploadHistoryActivity activity = assertOpens("ymm://trade/carstickerhistory", CarStickerUploadHistoryActivity.class);
        assertShows(activity, "2024-05-01", "审核通过", "2024-05-02", "审核未通过");
    }

    @Test
    public void C13_lookCarStickersShowsTheRecordsStickers() throws Exception {
        answers.put("/trade-tcc-app/carSticker/detail", "{\"result\":1,\"data\":["
                + "{\"sticker\":{\"stickerTagStr\":\"车头\"},\"stickerDesc\":\"车头车贴\",\"stickerTip\":\"请拍清车头\"},"
                + "{\"sticker\":{\"stickerTagStr\":\"车尾\"},\"stickerDesc\":\"车尾车贴\",\"stickerTip\":\"请拍清车尾\"}]}");
        CarStickerReviewActivity activity = assertOpens("ymm://trade/lookcarstickers?recordid=8", CarStickerReviewActivity.class);
        // recordid from the link is sent as the string stickerId.
        assertEquals("{\"stickerId\":\"8\"}", requestTo("/trade-tcc-app/carSticker/detail"));
        assertShows(activity, "车头车贴", "车尾车贴");
    }

    @Test
    public void C14_mybIntroShowsTheBrandsPromises() throws Exception {
        answers.put("/ymm-cargoorder-app/myb/introInfo", "{\"result\":1,\"brandTitle\":\"满意保\",\"infos\":["
                + "{\"title\":\"运费有保障\",\"content\":\"货损先赔\"},{\"title\":\"准时到达\",\"content\":\"超时赔付\"}]}");
        MYBIntroDialogActivity activity = assertOpens("ymm://trade/mybintro?cargoid=9&orderid=31", MYBIntroDialogActivity.class);
        // cargoid and orderid are sent as numbers under the keys cargoId and orderId.
        assertEquals("{\"cargoId\":9,\"orderId\":31}", requestTo("/ymm-cargoorder-app/myb/introInfo"));
        assertShows(activity, "满意保", "运费有保障", "超时赔付");
    }

    @Test
    public void C15_freightQrCodeShowsThePayeeAndAmount() throws Exception {
        answers.put("/ymm-cargoorder-app/freight/qrcode", "{\"result\":1,\"payeeName\":\"李师傅\",\"amount\":10000,"
                + "\"tips\":\"请货主扫码支付\",\"qrCodeStr\":\"pay://31\",\"canUpdFreightAmount\":1}");
        QRCodeToPayActivity activity = assertOpens("ymm://trade/freight-qrcode?orderid=31&payAmount=10000", QRCodeToPayActivity.class);
        assertTrue(requestTo("/ymm-cargoorder-app/freight/qrcode").contains("\"orderId\":\"31\""));
        // amount 10000 shows as ¥100.00: divided by 100 and given two decimals.
        assertShows(activity, "李师傅", "¥100.00", "请货主扫码支付");
        // The amount's edit button holds its word and opens the amount dialog.
        tap(((ViewGroup) activity.findViewById(R.id.ll_fix_price)).getChildAt(0));
        // The amount dialog is checked through the latest dialog's window for its confirm word.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认"));
    }

    @Test
    public void freightQrCodeWithoutAnOrderIsRefused() {
        QRCodeToPayActivity activity = assertOpens("ymm://trade/freight-qrcode?payAmount=10000", QRCodeToPayActivity.class);
        // Without orderid the screen refuses and finishes with a toast.
        assertTrue(activity.isFinishing());
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void C17_placeOrderWithoutThePagesOrderClosesAtOnce() {
        // Opened without the order it needs, the screen finishes during setup.
        assertTrue(assertOpens("ymm://trade/placeorder", PlaceOrderServiceActivity.class).isFinishing());
    }

    @Test
    public void C18_myOrdersShowTheDriversOrders() throws Exception {
        // %s fills the text and %1$s reuses it, so each toast is the button's text plus 中; for
        // example 查看回单 gives 查看回单中.
        String button = "{\"buttonData\":{\"type\":5,\"text\":\"%s\",\"toastText\":\"%1$s中\"}}";
        // Four buttons in order; the row shows the last three, and the first, 查看回单, goes into the
        // more pop-up.
        answers.put("/trade-om-app/order/driver/list", ORDERS.replace("\"orderId\":77,", "\"orderId\":77,\"orderButtonList\":["
                + String.format(button, "查看回单") + "," + String.format(button, "导航") + "," + String.format(button, "联系客服") + ","
                + String.format(button, "确认卸货") + "],"));
        OrderListActivity activity = assertOpens("ymm://trade/myorders", OrderListActivity.class);
        assertShows(activity, "运输中", "张先生", "确认卸货");
        // The row shows its last three buttons; its more icon opens the pop-up with the first, which acts.
        View more = activity.findViewById(R.id.iv_more_btn);
        assertTrue("the more icon shows", seen(more));
        tap(more);
        View popUp = shadowOf(host).getLatestPopupWindow().getContentView();
        // The first button is not among the row's own texts.
        assertFalse(texts(activity).contains("查看回单"));
        ArrayList<View> receipt = new ArrayList<>();
        popUp.findViewsWithText(receipt, "查看回单", View.FIND_VIEWS_WITH_TEXT);
        tap(receipt.get(0));
        assertEquals("查看回单中", ShadowToast.getTextOfLatestToast());
        pressBack(); // the pop-up stays after its action, taking every touch
        // The row's call button holds its icon: a tap asks before dialing the row's shipper.
        tap(activity.findViewById(R.id.order_single_contact_call_common_order));
        // The confirm dialog shows the row shipper's phone split into groups of three, four and
        // four digits.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("138 0000 1111"));
    }

    @Test
    public void C19_searchResultSearchesTheKeyword() throws Exception {
        answers.put("/trade-om-app/order/driver/search", ORDERS);
        OrderSearchResultActivity activity = assertOpens("ymm://trade/searchresult?key_word=13800001111",
                OrderSearchResultActivity.class);
        // key_word from the link is sent under key.
        assertTrue(requestTo("/trade-om-app/order/driver/search").contains("\"key\":\"13800001111\""));
        assertShows(activity, "运输中", "张先生");
    }

    @Test
    public void C19_searchResultShowsOneListAfterTheScreenIsRecreated() throws Exception {
        answers.put("/trade-om-app/order/driver/search", ORDERS);
        ActivityController<OrderSearchResultActivity> screen = Robolectric.buildActivity(OrderSearchResultActivity.class,
                open("ymm://trade/searchresult?key_word=13800001111")).setup();
        // After recreation, exactly one result fragment must be present, not the old one plus a
        // new one.
        screen.recreate();
        assertShows(screen.get(), "运输中", "张先生");
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void C20_orderSearchShowsTheSearchTags() throws Exception {
        answers.put("/trade-om-app/order/search/tagInfo", "{\"result\":1,\"data\":{\"searchHint\":\"输入手机号搜索\","
                + "\"searchTagList\":[{\"title\":\"近一个月\",\"offset\":1},{\"title\":\"近三个月\",\"offset\":3}],"
                + "\"orderTypeSearchTagsList\":[{\"key\":1,\"title\":\"订单状态\",\"orderTypeSearchTagList\":["
                + "{\"key\":11,\"tagName\":\"运输中\"},{\"key\":12,\"tagName\":\"已完成\"}]}]}}");
        OrderListSearchActivity activity = assertOpens("ymm://trade/ordersearch", OrderListSearchActivity.class);
        assertShows(activity, "近一个月", "近三个月", "订单状态", "运输中", "已完成");
        // The back arrow lies in its container, so a tap on it closes the page.
        tap(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void C21_commonServiceOfTypeOneOpensTheCompanysRealNamePage() throws Exception {
        answers.put("/trade-company-app/m/tail/authentication/getAuthRealName",
                "{\"result\":1,\"data\":{\"status\":1,\"linkUrl\":\"ymm://rn.company/realname\"}}");
        TradeTransferLoadingActivity activity = assertOpens("ymm://trade/common-service?type=1&opensource=mine",
                TradeTransferLoadingActivity.class);
        // The link's opensource is appended to the answered linkUrl.
        assertEquals("ymm://rn.company/realname?opensource=mine", nextStarted(activity).getDataString());
    }

    @Test
    public void C21_commonServiceOfTypeThreeOpensTheDetailForARedirectLinkWithAPercentSign() throws Exception {
        answers.put("/trade-om-app/route/orderDetailRoute", "{\"result\":1,\"routeSchema\":\"ymm://rn.trade/orderdetail?orderId=31\"}");
        // Uri.encode wraps the redirect link so that its own query, including the percent sign,
        // survives inside the outer link.
        TradeTransferLoadingActivity activity = assertOpens("ymm://trade/common-service?type=3&orderId=31&redirectUrl="
                + Uri.encode("ymm://trade/order?id=31&tip=100%"), TradeTransferLoadingActivity.class);
        // Only the prefix up to tip=100 is checked, so how the percent sign is carried after it is
        // left open.
        assertTrue(nextStarted(activity).getDataString().startsWith("ymm://rn.trade/orderdetail?orderId=31&id=31&tip=100"));
    }

    @Test
    public void C23_uploadPicShowsTheLoadPicturesOfTheOrder() throws Exception {
        answers.put("/trade-tm-app/waybill/picture/load", "{\"result\":1,\"loadTime\":\"装货时间 01-02 08:00\","
                + "\"loadPics\":[{\"id\":1,\"fileUrl\":\"http://localhost/1.jpg\"},{\"id\":2,\"fileUrl\":\"http://localhost/2.jpg\"}]}");
        OrderPictureShowActivity activity = assertOpens("ymm://trade/uploadpic?orderid=31&waybillid=5&cargoid=9",
                OrderPictureShowActivity.class);
        // orderid from the link is sent as the number orderId.
        assertTrue(requestTo("/trade-tm-app/waybill/picture/load").contains("\"orderId\":31"));
        assertShows(activity, "图片", "编辑");
        assertShows(activity.findViewById(R.id.pcd_load_pictures), "装车图片", "装货时间 01-02 08:00");
        // findFirst locates the pictures list inside the load-picture block.
        RecyclerView pictures = findFirst(activity.findViewById(R.id.pcd_load_pictures), RecyclerView.class);
        // Two pictures answered give two child rows.
        assertEquals(2, pictures.getChildCount());
        // The second picture's view has a height, so it was actually laid out.
        assertTrue(pictures.getChildAt(1).findViewById(R.id.iv_pic).getHeight() > 0);
        tap(shown(activity, "编辑"));
        assertEquals(OrderPictureUploadActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /**
     * Depth-first, parent before children: returns the view itself if it is of the type, otherwise
     * the first match among its children from left to right, or null when there is none.
     */
    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check sits in the loop's condition, so a view that is not a group ends
        // the loop at once and only checks itself.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = findFirst(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void C24_freightCollectQrCodeShowsTheAmountToCollect() throws Exception {
        // amount 12000 shows as 120.00, divided by 100; min and max bound the amount that can be
        // typed.
        answers.put("/ymm-cargoorder-app/freight/collect/initShouldPayInfo", "{\"result\":1,\"amount\":12000,"
                + "\"minAmount\":100,\"maxAmount\":100000,\"desc\":\"运费由货主支付\"}");
        QRCodeFreightCollectActivity activity = assertOpens("ymm://trade/freightcollect-qrcode?orderid=31",
                QRCodeFreightCollectActivity.class);
        assertEquals("{\"orderId\":31}", requestTo("/ymm-cargoorder-app/freight/collect/initShouldPayInfo"));
        assertShows(activity, "120.00");
    }

    @Test
    public void C24_freightCollectQrCodeChecksTheTypedAmountInFen() throws Exception {
        answers.put("/ymm-cargoorder-app/freight/collect/initShouldPayInfo", "{\"result\":1,\"amount\":12000,\"minAmount\":100,\"maxAmount\":100000}");
        QRCodeFreightCollectActivity activity = assertOpens("ymm://trade/freightcollect-qrcode?orderid=31",
                QRCodeFreightCollectActivity.class);
        assertShows(activity, "120.00");
        ((EditText) activity.findViewById(R.id.et_freight)).setText("4.35");
        // The typed 4.35 is submitted as 435, that is 4.35 × 100, beside the number orderId.
        tap(activity.findViewById(R.id.tv_submit_btn));
        assertEquals("{\"orderId\":31,\"amount\":435}", requestTo("/ymm-cargoorder-app/freight/collect/qrCodeCheck"));
    }

    @Test
    public void C26_improveCommentListsTheOrdersToImprove() throws Exception {
        answers.put("/comment-app/comment/improveList", "{\"result\":1,\"all\":1,\"improveCommentTitle\":\"完善评价\",\"list\":["
                + "{\"orderId\":1,\"userName\":\"张先生\",\"cargoName\":\"钢材\"},{\"orderId\":2,\"userName\":\"王女士\",\"cargoName\":\"煤炭\"}]}");
        CommentImproveActivity activity = assertOpens("ymm://order/improvecomment", CommentImproveActivity.class);
        // The improve list is asked for with commentScene 1.
        assertTrue(requestTo("/comment-app/comment/improveList").contains("\"commentScene\":1"));
        // Each row joins userName and cargoName with two spaces, a bar and two spaces.
        assertShows(activity, "完善评价", "张先生  |  钢材", "王女士  |  煤炭");
    }

    @Test
    public void C27_loadGuideShowsTheOrdersInTransit() throws Exception {
        answers.put("/trade-om-app/order/driver/search", ORDERS);
        TransitingOrderListActivity activity = assertOpens("ymm://trade/loadguide", TransitingOrderListActivity.class);
        // The load guide reuses the driver search path with onlySearchInTransit set to true.
        assertTrue(requestTo("/trade-om-app/order/driver/search").contains("\"onlySearchInTransit\":true"));
        assertShows(activity, "运输中", "张先生");
    }

    @Test
    public void C29_payOrderTellsTheDriverThePaymentIsNotDone() {
        PayEarnestLoadingActivity activity = assertOpens("ymm://trade/payorder?order_id=31&cargo_id=9", PayEarnestLoadingActivity.class);
        // order_id from the link arrives as the long extra OrderId.
        assertEquals(31, activity.getIntent().getLongExtra("OrderId", 0));
        assertTrue(activity.isFinishing());
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void C30_freightCollectShowsTheCollectorsOfTheDriver() throws Exception {
        // The as-driver answer holds one collector and the intro; the as-collector answer holds
        // two collections with different status codes.
        answers.put("/ymm-cargoorder-app/freightCollect/asDriver", "{\"data\":{\"collector\":{\"collectionId\":3,"
                + "\"userName\":\"周代收\",\"phone\":\"13800000003\",\"status\":{\"code\":0}},"
                + "\"collectionIntro\":{\"title\":\"代收说明\",\"lines\":[\"运费由代收人收取\",\"可随时解除\"]}}}");
        answers.put("/ymm-cargoorder-app/freightCollect/asCollector", "{\"data\":{\"list\":["
                + "{\"collectionId\":1,\"userName\":\"刘代收\",\"phone\":\"13800000001\",\"status\":{\"code\":0}},"
                + "{\"collectionId\":2,\"userName\":\"陈代收\",\"phone\":\"13800000002\",\"status\":{\"code\":1}}]}}");
        FreightCollectActivity activity = assertOpens("ymm://trade/freightcollect", FreightCollectActivity.class);
        assertShows(activity, "周代收", "代收说明");
        // The second tab shows the collections in which the driver is the collector.
        tap(((TabLayout) activity.findViewById(R.id.tab_order_list)).getTabAt(1).view);
        scrollTo(activity.getWindow().getDecorView(), "陈代收");
        assertShows(activity, "刘代收", "陈代收");
    }

    @Test
    public void C31_carpoolOrderListShowsTheOrdersOnTheWay() throws Exception {
        String path = "/trade-om-app/order/getOnwayCarpoolOrderList";
        answers.put(path, "{\"all\":1,\"list\":[" + carpool("41", "南京", "孙先生") + ","
                + carpool("42", "苏州", "吴女士") + "],\"listTab\":{\"orderInTransitTabTitle\":\"在途订单2单\",\"seekMoreOrders\":\"查看更多\"}}");
        CarpoolingOrderListActivity activity = assertOpens("ymm://trade/carpoolorderlist", CarpoolingOrderListActivity.class);
        assertTrue(requestTo(path).contains("\"userId\":\"10001\""));
        assertShows(activity, "在途订单2单");
        scrollTo(activity.getWindow().getDecorView(), "确认装货");
        assertShows(activity, "南京装货", "孙先生", "上海");
        tap(shown(activity, "确认装货"));
        // The load button only toasts its toastText here and starts nothing.
        assertEquals("请先到达装货地", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(shown(activity, "孙先生"));
        // A tap on a row opens that order's jumpToOrderDetailUrl.
        assertEquals("ymm://rn.trade/orderdetail?orderId=41", nextStarted(activity).getDataString());
        // A swipe to the list's end brings an empty next page (its reminder shows it came): the rows stay.
        answers.put(path, "{\"all\":1,\"list\":[],\"listRemind\":{\"remindBackgroundColor\":\"#FFF3E0\",\"remindText\":\"暂无更多订单\"}}");
        RecyclerView list = activity.findViewById(R.id.list_carpooiling);
        // At most 20 upward drags, each followed by a 100 ms sleep and an idle, until the reminder
        // text shows.
        for (int i = 0; i < 20 && !texts(activity).contains("暂无更多订单"); i++) {
            // A negative dy moves the finger up, scrolling toward the list's end.
            drag(list, -1000);
            Thread.sleep(100);
            idle();
        }
        assertShows(activity, "暂无更多订单", "吴女士");
        requestTo(path); // the swipe's
        // A pull answered with no rows, then one answered with an error, each reload from the first page: the rows stay.
        answers.put(path, "{\"all\":1,\"list\":[],\"listRemind\":{\"remindBackgroundColor\":\"#FFF3E0\",\"remindText\":\"暂无新订单\"}}");
        // Back to the top, so that the next downward drag is a pull to refresh.
        list.scrollToPosition(0);
        idle();
        drag(list, 1000);
        // A reload from the first page sends after as 9223372036854775797, ten below
        // Long.MAX_VALUE (9223372036854775807).
        assertTrue(requestTo(path).contains("\"after\":9223372036854775797"));
        assertShows(activity, "暂无新订单", "孙先生");
        // result 0 is a failed answer; the rows must still stay.
        answers.put(path, "{\"result\":0}");
        drag(list, 1000);
        assertTrue(requestTo(path).contains("\"after\":9223372036854775797"));
        assertShows(activity, "孙先生");
        // A pull from the list's top shows the reloaded orders in place of the old, each row opening its own.
        answers.put(path, "{\"all\":0,\"list\":[" + carpool("43", "合肥", "郑先生") + "," + carpool("44", "无锡", "钱女士") + "]}");
        // This pull gets two new orders, 43 and 44.
        drag(list, 1000);
        assertTrue(requestTo(path).contains("\"after\":9223372036854775797"));
        assertShows(activity, "郑先生");
        // The old rows are replaced, not kept beside the new ones.
        assertFalse(texts(activity).contains("孙先生"));
        tap(shown(activity, "郑先生"));
        assertEquals("ymm://rn.trade/orderdetail?orderId=43", nextStarted(activity).getDataString());
        // A swipe to the list's end loads the next page again, whose orders the next swipes bring into view to be tapped.
        answers.put(path, "{\"all\":1,\"list\":[" + carpool("45", "常州", "周先生") + "]}");
        // Checks the list's own texts, waiting until the new page's row has come into the list.
        for (int i = 0; i < 20 && !texts(list).contains("周先生"); i++) {
            drag(list, -1000);
            Thread.sleep(100);
            idle();
        }
        tap(shown(activity, "周先生"));
        assertEquals("ymm://rn.trade/orderdetail?orderId=45", nextStarted(activity).getDataString());
    }

    /** A finger that drags the list by dy (down when positive), starting near its top or bottom, and lets go. */
    private static void drag(View list, int dy) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // x is the list's horizontal centre; a downward drag starts 10 px below the list's top and
        // an upward drag 10 px above its bottom, so the finger has room to travel.
        float x = at[0] + list.getWidth() / 2f, y = at[1] + (dy > 0 ? 10 : list.getHeight() - 10);
        long now = SystemClock.uptimeMillis();
        // 21 events: DOWN at step 0, MOVE at steps 1 to 19 and UP at step 20, 16 ms apart, each
        // moving dy/20; dy 1000 moves 50 px per step.
        for (int i = 0; i <= 20; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 20 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent touch = MotionEvent.obtain(now, now + i * 16, action, x, y + i * dy / 20f, 0);
            // Sent through the root view, so the list's parents receive it as they would a real
            // touch.
            list.getRootView().dispatchTouchEvent(touch);
            // Recycled after dispatch, since obtain takes the event from a shared pool.
            touch.recycle();
        }
        // Runs what the gesture posted on the main looper, such as the scroll or a page load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String carpool(String orderId, String city, String customer) {
        // Builds one order that runs from the city to 上海, loads at the city plus 装货, has a single
        // load button that toasts 请先到达装货地, and has a detail link carrying its id.
        return "{\"orderId\":\"" + orderId + "\",\"startCityName\":\"" + city + "\",\"endCityName\":\"上海\",\"orderInTransitStatus\":\"运输中\","
                + "\"loadingInfos\":[\"整车\"],\"handlingInfos\":[{\"handleType\":1,\"time\":\"05-01\",\"address\":\"" + city + "装货\"}],"
                + "\"customerInfo\":{\"userName\":\"" + customer + "\",\"customerEstimate\":[\"好评\"]},"
                + "\"jumpToOrderDetailUrl\":\"ymm://rn.trade/orderdetail?orderId=" + orderId + "\",\"listButtons\":[{\"buttonType\":\"hasLoadedButton\","
                + "\"buttonData\":{\"type\":5,\"text\":\"确认装货\",\"toastText\":\"请先到达装货地\"}}]}";
    }

    @Test
    public void C33_roamChangeTakeOrderShowsTheReservedTrip() throws Exception {
        // Start and end times are millisecond timestamps; only the two addresses are checked.
        answers.put("/trade-roam-app/driver/queryReservedOrder", "{\"result\":1,\"data\":{\"startAddress\":\"南京南站\","
                + "\"endAddress\":\"合肥南站\",\"startTime\":1700000000000,\"endTime\":1700100000000}}");
        ChangeTakeOrderActivity activity = assertOpens("ymm://trade/roamchangetakeorder", ChangeTakeOrderActivity.class);
        assertShows(activity, "南京南站", "合肥南站");
    }
}
