/*
 * Tests call the order module's services through ApiManager.getImpl, the way a host screen would,
 * and check both the request bodies sent to back-end paths and what the resulting screens,
 * dialogs, toasts and callbacks show. Most tests first store a canned reply for a path in answers,
 * make the call, and then read the body sent to that path with requestTo. For asynchronous results
 * they poll with idle until a result list fills or a view appears. Screens that come back as
 * intents, or are started from the host screen, are built with Robolectric so their content can be
 * checked. Long-connection messages are fed through the dispatcher or the host push service to
 * reach the registered listeners.
 */
package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.host.api.ComplainRequests;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.host.api.HostPayService;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.host.api.order.UplodImageObjResult;
import com.lorvonix.biz.host.api.order.remind.INewOrderNotificationService;
import com.lorvonix.biz.host.api.order.remind.NewOrderNotification;
import com.lorvonix.biz.order.impl.calllog.push.CallLogPushRegister;
import com.lorvonix.biz.order.impl.common.complain.ComplainTradeActivity;
import com.lorvonix.biz.order.impl.consignor.TradeWithMeOrderListActivity;
import com.lorvonix.biz.order.impl.driver.enternotice.assignednotice.AssignedNoticeDialogActivity;
import com.lorvonix.biz.order.impl.pay.cashier.InputPassWordDialog;
import com.lorvonix.biz.order.impl.pay.ui.TransferPayActivity;
import com.lorvonix.lib.biz.popup.Checker;
import com.lorvonix.lib.biz.popup.MBLcCenter;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.common_service.impl.HostLCPushService;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.IBizCallback;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.PlaceOrderInfo;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderPayService;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The order part's services for the host and its long-connection handlers, as its start registers them. */
public class OrderServicesTest extends OrderTestBase {

    /** A screen of the host that calls the services, opened with an extra as the host's pages are. */
    private FragmentActivity hostScreen() {
        // Each call builds and sets up a separate activity, so a test that later reads started
        // intents with nextStarted must keep the instance it passed to the service, as the tests
        // holding it in main do.
        return Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("from", "wallet")).setup().get();
    }

    /**
     * Polls at most 50 times with 100 ms sleeps, about five seconds, running idle each round so
     * posted work can deliver. On timeout it returns quietly and leaves the failure to the
     * caller's get(0) or equality check.
     */
    private void waitFor(List<?> results) throws InterruptedException {
        for (int i = 0; i < 50 && results.isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    /**
     * setup drives the activity through create, start and resume, so its views exist before the
     * test looks them up.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void F1_complainTradeOpensTheComplaintWithTheBackEndsReasons() throws Exception {
        // The reply offers two reasons, and the screen must list both.
        answers.put("/ymm-complain-app/complain/choices", "{\"result\":1,\"selectionList\":["
                + "{\"selectionKey\":1,\"selectionValue\":\"司机爽约\"},{\"selectionKey\":2,\"selectionValue\":\"运费纠纷\"}]}");
        ComplainRequests.SubmitComplRequest request = new ComplainRequests.SubmitComplRequest();
        request.cargoId = 9;
        request.complType = 1;
        request.complSource = 1;
        // complainTrade only returns the intent, so the test starts the complaint screen itself.
        Intent intent = ApiManager.getImpl(HostOrderService.class).complainTrade(hostScreen(), request);
        ComplainTradeActivity activity = start(ComplainTradeActivity.class, intent);
        // The body is compared as an exact string, so reordering its fields or adding one breaks
        // this check.
        assertEquals("{\"clientType\":1,\"sceneCode\":1}", requestTo("/ymm-complain-app/complain/choices"));
        assertShows(activity, "司机爽约", "运费纠纷");
    }

    @Test
    public void F2_protocolsDialogShowsTheProtocolsToConfirm() throws Exception {
        answers.put("/tms-notary-app/app/freight/getNotConfirmedProtocol", "{\"result\":1,\"type\":1,"
                + "\"popTitle\":\"运费协议待确认\",\"popTips\":\"您有2份协议待确认\",\"popButton\":\"去确认\",\"url\":\"ymm://rn.notary/protocols\"}");
        FragmentActivity main = hostScreen();
        ApiManager.getImpl(HostOrderService.class).checkProtocolsDialog(main, new Checker(main, "protocols", 1) {
        });
        // The call only checks that the request was sent; the dialog is shown later, once the
        // reply is handled.
        requestTo("/tms-notary-app/app/freight/getNotConfirmedProtocol");
        // Same polling as waitFor, but it waits for the first dialog to be shown.
        for (int i = 0; i < 50 && ShadowDialog.getShownDialogs().isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertShows(ShadowDialog.getShownDialogs().get(0).getWindow().getDecorView(), "运费协议待确认", "您有2份协议待确认", "去确认");
    }

    @Test
    public void F4_launchOrderPayFetchesTheOrderToPay() throws Exception {
        // No reply is stored for the detail path, so this test checks only the id sent in the
        // body.
        ApiManager.getImpl(HostOrderService.class).launchOrderPay(hostScreen(), 31);
        assertEquals("{\"id\":31}", requestTo("/trade-om-app/order/driver/detail"));
    }

    @Test
    public void F6_tradeWithMeOrderListShowsTheOrdersWithTheUser() throws Exception {
        answers.put("/trade-om-app/order/familiarOrderList", "{\"result\":1,\"info\":{\"all\":1,\"tradeList\":["
                + "{\"orderId\":51,\"orderLineStart\":\"南京\",\"orderLineEnd\":\"合肥\",\"orderStatus\":\"已完成\"},"
                + "{\"orderId\":52,\"orderLineStart\":\"苏州\",\"orderLineEnd\":\"杭州\",\"orderStatus\":\"运输中\"}]}}");
        Intent intent = ApiManager.getImpl(HostOrderService.class).tradeWithMeOrderList(hostScreen(), 31);
        TradeWithMeOrderListActivity activity = start(TradeWithMeOrderListActivity.class, intent);
        // contains is used so that other fields sent alongside userId do not matter.
        assertTrue(requestTo("/trade-om-app/order/familiarOrderList").contains("\"userId\":31"));
        // Each row joins its start and end with " → ", and its status is shown next to it.
        assertShows(activity, "南京 → 合肥", "已完成", "苏州 → 杭州", "运输中");
    }

    /**
     * Builds a grab-type order with fixed string amounts of 500 and 100 and a null avatar and
     * consignor id. The cargo id is passed through, and 0 is the value that gets the refusal
     * checked in grabbingWithoutACargoIsRefusedAndCompletes.
     */
    private static PlaceOrderInfo grabOrder(long cargoId) {
        PlaceOrderInfo info = new PlaceOrderInfo();
        info.isGrabOrder = true;
        info.totalFreight = "500";
        info.deposit = "100";
        info.info = new IBriefCargoInfo() {
            public long getCargoId() {
                return cargoId;
            }

            public String getShipperName() {
                return "张先生";
            }

            public String getShipperTel() {
                return "13800000000";
            }

            public String getShipperAvatar() {
                return null;
            }

            public UserId getConsignorUserId() {
                return null;
            }
        };
        return info;
    }

    /**
     * Records each callback by name, in the order it arrives, so tests can check which ones ran.
     */
    private static IBizCallback completes(List<String> calls) {
        return new IBizCallback() {
            public void onError(ErrorInfo errorInfo) {
                calls.add("error");
            }

            public void onComplete() {
                calls.add("complete");
            }
        };
    }

    @Test
    public void F7_grabbingAnOrderPlacesItAndOpensThePageOfTheBackEnd() throws Exception {
        answers.put("/ymm-cargoorder-app/order/placeOrderNoPay", "{\"result\":1,\"orderId\":61,"
                + "\"successJumpUrl\":\"ymm://rn.trade/ordersuccess?orderId=61\"}");
        FragmentActivity main = hostScreen();
        List<String> calls = new ArrayList<>();
        ApiManager.getImpl(CargoOrderService.class).startToPlaceOrder(main, grabOrder(9), completes(calls));
        // The body must carry the cargo id and both amounts, in that order, as one contiguous run.
        assertTrue(requestTo("/ymm-cargoorder-app/order/placeOrderNoPay").contains("\"cargoId\":9,\"totalFreight\":\"500\",\"deposit\":\"100\""));
        // The page opened is the successJumpUrl of the reply, sent as the data of the next intent
        // started from main.
        assertEquals("ymm://rn.trade/ordersuccess?orderId=61", nextStarted(main).getDataString());
        assertEquals("恭喜您，抢单成功！", ShadowToast.getTextOfLatestToast());
        // On success only onComplete runs, with no onError before it.
        assertEquals(Arrays.asList("complete"), calls);
    }

    @Test
    public void grabbingThatTheBackEndRefusesShowsItsReason() throws Exception {
        answers.put("/ymm-cargoorder-app/order/placeOrderNoPay", "{\"result\":-3,\"errorMsg\":\"货源已被抢\"}");
        List<String> calls = new ArrayList<>();
        ApiManager.getImpl(CargoOrderService.class).startToPlaceOrder(hostScreen(), grabOrder(9), completes(calls));
        // Waits for two callbacks, because a refused grab reports both error and complete.
        for (int i = 0; i < 50 && calls.size() < 2; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("货源已被抢", ShadowToast.getTextOfLatestToast());
        // contains is used, so the order of error and complete is not fixed by this test.
        assertTrue(calls.toString(), calls.contains("error") && calls.contains("complete"));
    }

    @Test
    public void grabbingWithoutACargoIsRefusedAndCompletes() {
        List<String> calls = new ArrayList<>();
        // A cargo id of 0 is refused before any request, so the toast and callback are checked at
        // once without waiting.
        ApiManager.getImpl(CargoOrderService.class).startToPlaceOrder(hostScreen(), grabOrder(0), completes(calls));
        assertEquals("货源ID异常", ShadowToast.getTextOfLatestToast());
        // Refusal calls only onComplete; onError is not called.
        assertEquals(Arrays.asList("complete"), calls);
    }

    @Test
    public void F8_transferPageShowsWhomTheMoneyGoesTo() throws Exception {
        FragmentActivity main = hostScreen();
        // With no reply stored for the transfer list, the page shows its empty text, and the name
        // is followed by the nickname in full-width parentheses.
        ApiManager.getImpl(HostOrderService.class).launchTransferPage(main, "10001", "3", "", "李师傅", "老李");
        TransferPayActivity transfer = start(TransferPayActivity.class, nextStarted(main));
        assertTrue(requestTo("/ymm-cargoorder-app/transfer/queryTransferOrders").contains("\"transferUserId\":3"));
        assertShows(transfer, "李师傅（老李）", "暂无订单");
    }

    @Test
    public void transferPageNeedsBothUsers() {
        // An empty second argument is enough to get the empty-user-id toast.
        ApiManager.getImpl(HostOrderService.class).launchTransferPage(hostScreen(), "10001", "", "", "李师傅", "老李");
        assertEquals("用户id不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void F9_runningOrderCountComesFromTheBackEnd() throws Exception {
        answers.put("/trade-om-app/order/driver/count", "{\"result\":1,\"info\":{\"transportCount\":3}}");
        List<Integer> count = new ArrayList<>();
        // The count is delivered to count::add once the reply arrives, so the test waits on that
        // list.
        ApiManager.getImpl(HostOrderService.class).getRuningOrderCount(host, count::add);
        waitFor(count);
        assertEquals(Arrays.asList(3), count);
    }

    @Test
    public void F10_enterprisePasswordWithdrawsTheAmountWithTheTypedPassword() throws Exception {
        answers.put("/ymm-cashier-app/withdraw/submit", "{\"result\":1,\"orderNo\":\"W1\"}");
        FragmentActivity main = hostScreen();
        List<String> results = new ArrayList<>();
        // Each callback is stored as "status msg result" so a single string comparison checks all
        // three.
        ApiManager.getImpl(HostPayService.class).enterprisePasswordInput(main, 10000, 5, "招商银行",
                (status, msg, result) -> results.add(status + " " + msg + " " + result));
        InputPassWordDialog dialog = start(InputPassWordDialog.class, nextStarted(main));
        ((EditText) dialog.findViewById(R.id.passwordlayout)).setText("135790");
        // Only setText is called before the request is read, so entering the six digits on their
        // own triggers the submission.
        String body = requestTo("/ymm-cashier-app/withdraw/submit");
        assertTrue(body, body.contains("\"operationPassword\":\"135790\"") && body.contains("\"tradeAmount\":10000")
                && body.contains("\"bankName\":\"招商银行\""));
        waitFor(results);
        // Success answers status 0, the success message and the orderNo W1 from the reply.
        assertEquals("0 支付成功 W1", results.get(0));
    }

    @Test
    public void F10_enterprisePasswordLockedOutAnswersOnceWhenTheTipCloses() throws Exception {
        // The reply carries errorCode -1029, which leads to a tip with a retry view rather than an
        // immediate callback.
        answers.put("/ymm-cashier-app/withdraw/submit", "{\"result\":0,\"errorCode\":-1029,\"errorMsg\":\"密码错误次数过多\"}");
        FragmentActivity main = hostScreen();
        List<String> results = new ArrayList<>();
        ApiManager.getImpl(HostPayService.class).enterprisePasswordInput(main, 10000, 5, "招商银行",
                (status, msg, result) -> results.add(status + " " + msg));
        InputPassWordDialog dialog = start(InputPassWordDialog.class, nextStarted(main));
        ((EditText) dialog.findViewById(R.id.passwordlayout)).setText("135790");
        requestTo("/ymm-cashier-app/withdraw/submit");
        // Waits until the tip's retry view exists before tapping back.
        for (int i = 0; i < 50 && dialog.findViewById(R.id.retry) == null; i++) {
            Thread.sleep(100);
            idle();
        }
        tap(dialog.findViewById(R.id.back));
        // Closing the tip must answer exactly once, with -1 and the cancel message.
        assertEquals(Arrays.asList("-1 支付取消"), results);
    }

    @Test
    public void F10_enterprisePasswordFromAScreenOpenedWithoutExtrasOpensThePasswordDialog() throws Exception {
        // The screen is started with an empty intent; the dialog must still open and carry the
        // amount as a long in the "bundle" extra.
        FragmentActivity main = start(FragmentActivity.class, new Intent());
        ApiManager.getImpl(HostPayService.class).enterprisePasswordInput(main, 10000, 5, "招商银行", (status, msg, result) -> { });
        assertEquals(10000, nextStarted(main).getBundleExtra("bundle").getLong("tradeAmount"));
    }

    @Test
    public void cashierDeskWithoutParametersAnswersMinusTwo() {
        List<String> results = new ArrayList<>();
        // A null parameter object answers -2 at once, with the code repeated in parentheses in the
        // message.
        ApiManager.getImpl(HostPayService.class).enterpriseCashierDesk(hostScreen(), null,
                (status, msg, result) -> results.add(status + " " + msg));
        assertEquals(Arrays.asList("-2 参数异常(-2)"), results);
    }

    @Test
    public void F11_ossUploadStoresEachFileUnderItsBusiness() throws Exception {
        File first = new File(host.getCacheDir(), "a.jpg");
        File second = new File(host.getCacheDir(), "b.jpg");
        // The files are written with one and two bytes of content and placed in the cache
        // directory.
        Files.write(first.toPath(), new byte[]{1, 2});
        Files.write(second.toPath(), new byte[]{3});
        List<List<FileBean>> results = new ArrayList<>();
        ApiManager.getImpl(CargoOrderService.class).ossUpload(Arrays.asList(first, second),
                (success, list) -> results.add(success ? list : null), "order-receipt-img");
        waitFor(results);
        // Each name is the business prefix, a slash and the file name, and the list keeps the
        // order of the files given.
        assertEquals("order-receipt-img/a.jpg", results.get(0).get(0).name);
        assertEquals("order-receipt-img/b.jpg", results.get(0).get(1).name);
    }

    @Test
    public void F12_uploadImageUploadsThePicturesThatTheUserPicks() throws Exception {
        FragmentActivity main = hostScreen();
        List<UplodImageObjResult> results = new ArrayList<>();
        ApiManager.getImpl(CommonOrderService.class).upLoadImage(main, 1, 1, "", 2, results::add, 0, "", "", 1, "");
        // The picker is started as an ACTION_GET_CONTENT intent, and its result is delivered back
        // to main below.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // Two pictures are returned through ClipData, the way a multi-select picker returns them.
        ClipData picked = ClipData.newRawUri("picked", picture("p1.png"));
        picked.addItem(new ClipData.Item(picture("p2.png")));
        Intent data = new Intent();
        data.setClipData(picked);
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, data);
        waitFor(results);
        // Result 0 comes with both picked files.
        assertEquals(0, results.get(0).result);
        assertEquals(2, results.get(0).fileList.size());
    }

    /**
     * Writes a 40 by 30 PNG into the cache so the picked URIs point at images that can be decoded.
     */
    private Uri picture(String name) throws Exception {
        File file = new File(host.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void uploadImageCancelledAnswersAnEmptyResultOnlyWhenAsked() {
        FragmentActivity main = hostScreen();
        List<UplodImageObjResult> results = new ArrayList<>();
        CommonOrderService service = ApiManager.getImpl(CommonOrderService.class);
        service.upLoadImage(main, 1, 1, "", 2, results::add, 0, "", "", 0, "");
        // Both calls are cancelled. They differ only in the tenth argument, 0 and then 1, and just
        // one result comes back, with a null file list.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        service.upLoadImage(main, 1, 1, "", 2, results::add, 0, "", "", 1, "");
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // idle lets any posted callback run before the results are counted.
        idle();
        assertEquals(1, results.size());
        assertEquals(null, results.get(0).fileList);
    }

    @Test
    public void F13_walletPasswordOpensTheWithdrawPasswordOfTheWallet() throws Exception {
        FragmentActivity main = hostScreen();
        // The extra "2" argument must appear in the submitted body as a string walletAccountType.
        ApiManager.getImpl(CommonOrderPayService.class).enterprisePasswordInput(main, 10000, 5, "招商银行", "2", (s, m, r) -> {
        });
        Intent intent = nextStarted(main);
        assertEquals(InputPassWordDialog.class.getName(), intent.getComponent().getClassName());
        InputPassWordDialog dialog = start(InputPassWordDialog.class, intent);
        ((EditText) dialog.findViewById(R.id.passwordlayout)).setText("135790");
        assertTrue(requestTo("/ymm-cashier-app/withdraw/submit").contains("\"walletAccountType\":\"2\""));
    }

    @Test
    public void F13_walletPasswordOpensFromAScreenStartedWithoutExtras() throws Exception {
        // buildActivity is called without an intent, so the screen has no extras at all.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ApiManager.getImpl(CommonOrderPayService.class).enterprisePasswordInput(main, 10000, 5, "招商银行", "2", (s, m, r) -> {
        });
        assertEquals(10000, nextStarted(main).getBundleExtra("bundle").getLong("tradeAmount"));
    }

    @Test
    public void H9_assignedNoticeMessageShowsTheOrderThatTheShipperAssigned() throws Exception {
        FragmentActivity main = hostScreen();
        // The message goes through MBLcCenter under its type, and the notice it starts is read
        // from main, which is built before the dispatch.
        MBLcCenter.INSTANCE.dispatch("trade_virtual_contact_consignor_deal", "{\"orderId\":31,\"title\":\"货主已指派订单\","
                + "\"consignorInfo\":\"张先生\",\"routeInfo\":\"南京-合肥\",\"cargoInfo\":\"钢材 10吨\","
                + "\"bottomButtons\":[{\"cid\":1,\"text\":\"拒绝\"},{\"cid\":2,\"text\":\"接单\"}]}");
        AssignedNoticeDialogActivity notice = start(AssignedNoticeDialogActivity.class, nextStarted(main));
        assertShows(notice, "货主已指派订单", "南京-合肥", "钢材 10吨");
    }

    @Test
    public void G25_newOrderPushReachesTheRegisteredListener() {
        List<NewOrderNotification> received = new ArrayList<>();
        // The listener is the method reference received::add, so every delivered notification
        // lands in the list.
        ApiManager.getImpl(INewOrderNotificationService.class).registerListener(received::add);
        push("trade_new_order_notification", "{\"newOrderCount\":2}");
        // idle lets the delivery run before the list is checked.
        idle();
        assertEquals(1, received.size());
        assertEquals(2, received.get(0).newOrderCount);
    }

    @Test
    public void G27_callConnectStatusReachesTheCallLogCallbacks() {
        List<Map> received = new ArrayList<>();
        CallLogPushRegister.getInstance().registerConsumer((code, data) -> received.add(data));
        push("callrecord-connect-status", "{\"eventType\":2,\"cargoId\":9}");
        // a status without its event type is dropped
        push("callrecord-connect-status", "{\"cargoId\":10}");
        assertEquals(1, received.size());
        // The value is compared with 9L, so the parsed map must hold a Long; an Integer 9 would
        // not be equal.
        assertEquals(9L, received.get(0).get("cargoId"));
    }

    private void push(String type, String json) {
        // push returns false when no handler accepts the type, and the assertion message names
        // that type.
        assertTrue("no handler for " + type, ((HostLCPushService) ApiManager.getImpl(LCPushService.class)).push(type, json));
    }
}
