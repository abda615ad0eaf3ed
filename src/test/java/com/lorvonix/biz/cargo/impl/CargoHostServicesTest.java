/*
 * Calls the services that the cargo plug-in registers with ApiManager for the host, and checks
 * what reaches the host in return: callbacks, intents, broadcasts, events, requests and dialogs.
 * The got list collects every result that arrives through a callback, receiver or event
 * subscriber, and waitFor polls the main looper until the expected count of results is there.
 * Services that are given a screen hand back an intent aimed at the plug-in's package; the tests
 * retarget it to the test's host context so that Robolectric can build the screen. startPlugin
 * puts the config answer in place before the plug-in starts, since the truck lengths come from
 * that fetch.
 */
package com.lorvonix.biz.cargo.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvonix.biz.cargo.api.CargoPluginService;
import com.lorvonix.biz.cargo.api.bean.ConfigOptionBean;
import com.lorvonix.biz.cargo.api.mht.IVirtualNumberService;
import com.lorvonix.biz.cargo.impl.consignor.SelectTruckPropertyActivity;
import com.lorvonix.biz.cargo.impl.consignor.ui.RoutineLinePlacePickerActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.PublishCargoHelperActivity;
import com.lorvonix.biz.cargo.impl.common.intent.xavier.PreTransactionRoutesTest;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualRouteActivity;
import com.lorvonix.biz.cargo.impl.mht.dialog.CalledToPayDialogActivity;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberCallDialog;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.common.driver.db.dao.GoodsCallLogDao;
import com.lorvonix.biz.cargomatch.common.list.ContactCustomerAct;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.push.PushMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cargo part's services for the host, as its start registers them. */
public class CargoHostServicesTest extends CargoTestBase {
    /**
     * Each test gets a fresh instance of this class, so got starts empty; callbacks, the broadcast
     * receiver and onCargo all add to this one list.
     */
    private final List<Object> got = new ArrayList<>();

    @Override
    protected void startPlugin() {
        // The start fetches the cargo config; its truck lengths are what the service hands the host.
        answers.put("/ymm-config-app/optionsConfig/listOptions", "{\"result\":1,\"list\":[{\"optionsServiceType\":2000,"
                + "\"optionServiceName\":\"车长\",\"updateTime\":1700000000000,\"options\":["
                + "{\"optionValue\":\"4.2\",\"optionName\":\"4.2米\"},{\"optionValue\":\"17.5\",\"optionName\":\"17.5米\"}]}]}");
        // The config answer has to be set before the parent's start runs, since the start is what
        // fetches it.
        super.startPlugin();
    }

    /**
     * The implementation is looked up from ApiManager on each call.
     */
    private CargoPluginService cargo() {
        return ApiManager.getImpl(CargoPluginService.class);
    }

    private HostCargoService hostCargo() {
        return ApiManager.getImpl(HostCargoService.class);
    }

    /**
     * Polls at most 50 times, 100 ms apart (about 5 s), running the main looper each round so that
     * posted callbacks can land. It then asserts the exact count, so an extra result fails as well
     * as a missing one: waitFor(2) with one result waits for the second.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 50 && got.size() < count; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(count, got.size());
    }

    @Test
    public void E1_readRecordsStayUntilTheHostClearsTheTables() throws Exception {
        hostCargo().insertReadRecord(host, 61);
        hostCargo().insertReadRecord(host, 62);
        // Ids come back as strings in the order they were inserted, so 61 and 62 give ["61",
        // "62"].
        cargo().getHistroyCargoIds(got::add);
        waitFor(1);
        assertEquals(List.of("61", "62"), got.get(0));
        hostCargo().clearAllTables(host);
        // The second lookup's result is got.get(1); after clearAllTables it must be an empty list.
        cargo().getHistroyCargoIds(got::add);
        waitFor(2);
        assertEquals(List.of(), got.get(1));
    }

    @Test
    public void E2_routeLinePickerOpensThePluginsPlacePicker() throws Exception {
        // Two recent places are passed as the picker's history.
        ArrayList<Place> history = new ArrayList<>(List.of(new Place(320100, 320000, "南京市", "南京", 2, 118.8, 32.0),
                new Place(340100, 340000, "合肥市", "合肥", 2, 117.2, 31.8)));
        Intent intent = hostCargo().routeLinePlacePicker(hostMainScreen(), history);
        // The host gets an intent aimed at the plug-in's package; it is then retargeted to the
        // test's host context with the same activity class, so that Robolectric can build it.
        assertEquals(PluginUtil.getPackageName(), intent.getComponent().getPackageName());
        intent.setComponent(null).setClass(host, RoutineLinePlacePickerActivity.class);
        Activity picker = Robolectric.buildActivity(RoutineLinePlacePickerActivity.class, intent).setup().get();
        assertShows(picker, "添加常跑地点", "北京", "江苏");
        // Tapping a province and then a city goes down to the district level; Back then returns to
        // the city level of the same province.
        tap(shown(picker, "江苏"));
        tap(shown(picker, "南京"));
        assertShows(picker, "返回", "江苏", "南京", "请选择区", "玄武");
        tap(shown(picker, "返回"));
        assertShows(picker, "江苏", "请选择市", "无锡");
    }

    @Test
    public void E3_truckPropertyPickerOpensWithTheHostsLimitsAndTheTruckTypes() throws Exception {
        FragmentActivity main = hostMainScreen();
        Intent intent = hostCargo().selectTruckProperty(main, 30, 17, 1, 2, true);
        assertEquals(PluginUtil.getPackageName(), intent.getComponent().getPackageName());
        intent.setComponent(null).setClass(host, SelectTruckPropertyActivity.class);
        Activity picker = Robolectric.buildActivity(SelectTruckPropertyActivity.class, intent).setup().get();
        // The truck types and the length limit from the host's arguments are shown as text on the
        // picker.
        assertShows(picker, "高栏", "冷藏", "车长不超过1.7米");
        // 确定 lies below the grids and checks the pick: no length is offered under the host's limit.
        tap(shown(picker, "确定"));
        assertEquals("请选择车长", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void E4_refreshBlackboardTellsTheBlackboardInThisProcess() {
        BroadcastReceiver blackboard = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        };
        // The receiver is registered on the local broadcast manager before the call, so it cannot
        // miss the broadcast.
        LocalBroadcastManager.getInstance(host).registerReceiver(blackboard, new IntentFilter(ActionUtil.ACTION_REFRESH_BLACKBOARD));
        hostCargo().refreshBlackBoard();
        // LocalBroadcastManager delivers through the main looper, so idle is needed before the
        // action is checked.
        idle();
        assertEquals(List.of("com.lorvonix.action.refresh_blackboard"), got);
    }

    @Test
    public void E5_newCargoArrivedPostsTheCargoAndItsPushScene() {
        // Registering this test as a subscriber inside try/finally means it never stays registered
        // if the call throws. got is read only after unregistering, so the event must have been
        // posted during the call itself, since @Subscribe's default mode delivers on the posting
        // thread.
        EventBus.getDefault().register(this);
        try {
            // The payload's "ti" field is a JSON string inside the JSON; its "sense" value,
            // "subscribe", must come out as the event's pushScene.
            hostCargo().onNewCargoArrived(61, new PushMessage("{\"bizType\":\"4\","
                    + "\"payload\":{\"cargoType\":\"1\",\"ti\":\"{\\\"sense\\\":\\\"subscribe\\\"}\"}}"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        GoodsPublishNotifyEvent event = (GoodsPublishNotifyEvent) got.get(0);
        assertEquals(61, event.cargoId);
        assertEquals("subscribe", event.pushScene);
    }

    @Subscribe
    public void onCargo(GoodsPublishNotifyEvent event) {
        got.add(event);
    }

    @Test
    public void E6_payingForAnExpiredCargoShowsTheBackEndsNotice() throws Exception {
        // isExpire set to 1 makes launchPay show the back end's notice instead of going on to pay.
        answers.put("/ymm-cargo-app/cargoes/detail", "{\"result\":1,\"cargoId\":61,\"isExpire\":1,\"isExpireMessage\":\"货源已过期，无法支付\"}");
        hostCargo().launchPay(hostMainScreen(), 61);
        assertTrue(requestTo("/ymm-cargo-app/cargoes/detail").contains("\"cargoId\":61"));
        // The dialog appears only after the detail answer comes back, so the main looper is run
        // for up to about 5 s until a dialog exists.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "货源已过期，无法支付");
    }

    @Test
    public void E7_cargoDetailForTheHostComesFromTheBackEndAndARefusalIsAnError() throws Exception {
        answers.put("/ymm-cargo-app/cargoes/detail", "{\"result\":1,\"cargoId\":61,\"name\":\"王先生\"}");
        // The same list takes both the success and the error callback, so a refusal shows up as a
        // Throwable in got.
        hostCargo().getCargoDetail(61).subscribe(got::add, got::add);
        waitFor(1);
        assertEquals("王先生", ((IBriefCargoInfo) got.get(0)).getShipperName());
        // With result 0 the same request must end in the error callback.
        answers.put("/ymm-cargo-app/cargoes/detail", "{\"result\":0,\"errorMsg\":\"货源已下架\"}");
        hostCargo().getCargoDetail(61).subscribe(got::add, got::add);
        waitFor(2);
        assertTrue(got.get(1) instanceof Throwable);
    }

    @Test
    public void E8_browsedCargoesComeBackAsTheHostsHistoryPage() throws Exception {
        // Two browsed cargoes are saved; the page that comes back must list both of them with a
        // total of 2.
        cargo().saveBrowseHistroy(host, "{\"cargoId\":61,\"startCityName\":\"南京\"}");
        cargo().saveBrowseHistroy(host, "{\"cargoId\":63,\"startCityName\":\"上海\"}");
        String page = "";
        // Saving may finish after the first read, so the page is read again up to 20 times until
        // its total is 2. got is cleared each round because waitFor(1) demands exactly one entry;
        // each entry is the total, a space, then the details.
        for (int i = 0; i < 20 && !page.startsWith("2 "); i++) {
            got.clear();
            cargo().getHistroyCargoDetails(0, 10, (details, total) -> got.add(total + " " + details));
            waitFor(1);
            page = (String) got.get(0);
        }
        // The page itself is the failure message, so a failing run shows what came back.
        assertTrue(page, page.startsWith("2 ") && page.contains("\"cargoId\":61") && page.contains("\"cargoId\":63"));
    }

    @Test
    public void E8_contactHistoryKeepsTheCargosOccupiedTruckLength() throws Exception {
        cargo().saveContactHistroy("{\"type\":1,\"tel\":\"13800000001\",\"cargo\":{\"cargoId\":71,\"occupyTruckLength\":\"2.5\"}}");
        // The call log is written in the background, so the test waits until cargo 71 has a row
        // before reading its length.
        PreTransactionRoutesTest.waitUntil(() -> !GoodsCallLogDao.getInstance().queryCallLogById(71).isEmpty());
        assertEquals("2.5", GoodsCallLogDao.getInstance().queryCallLogById(71).get(0).getOccupyTruckLength());
    }

    @Test
    public void E9_truckLengthsComeFromTheConfigThatTheStartFetched() throws Exception {
        List<String> names = new ArrayList<>();
        // The config fetched at start may not have arrived yet, so the names are read again each
        // round until the last length appears, for up to about 5 s.
        for (int i = 0; i < 50 && !names.contains("17.5米"); i++) {
            Thread.sleep(100);
            idle();
            names.clear();
            for (ConfigOptionBean length : cargo().getTruckLengths()) {
                names.add(length.getOptionName());
            }
        }
        // Both names come back in the order of the config's options list.
        assertEquals(List.of("4.2米", "17.5米"), names);
    }

    @Test
    public void E11_coldTruckCheckShowsTheBackEndsCountDownThatTheUserCanClose() throws Exception {
        // The answer's dialog carries a 60-second countdown, a close button and a button text that
        // the countdown dialog must all show.
        answers.put("/cargo-detail/action/preOrder", "{\"result\":1,\"data\":{\"dialog\":{\"type\":70,\"content\":\"接单太频繁\","
                + "\"extras\":{\"time\":60,\"showClose\":true,\"subTilePre\":\"请等待\",\"subTileSuf\":\"秒\",\"buttonText\":\"查看规则\"}}}}");
        // The callback adds "ordered" only if the order goes on; the empty got at the end shows
        // that closing the countdown does not go on.
        cargo().checkColdTruckPreOrder(hostMainScreen(), 61L, 1, "detail", "cargoList", () -> got.add("ordered"));
        assertTrue(requestTo("/cargo-detail/action/preOrder").contains("\"cargoId\":61"));
        // The countdown dialog appears only after the preOrder answer, so the main looper is run
        // until a dialog exists.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        Dialog countDown = ShadowDialog.getLatestDialog();
        assertShows(countDown.getWindow().getDecorView(), "请等待", "接单太频繁", "查看规则");
        tap(countDown.findViewById(R.id.img_close));
        assertFalse(countDown.isShowing());
        assertTrue(got.isEmpty());
    }

    @Test
    public void E12_sendingCargoOpensThePublishScreenFromTheHostsEntry() throws Exception {
        FragmentActivity main = hostMainScreen();
        // The first int, 1, comes through as the publish screen's deliverySourcePage; the second
        // is 0.
        cargo().virtualNumberAuthSendCargo(main, 1, 0);
        Intent publish = nextStarted(main);
        assertEquals(PublishCargoHelperActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(1, publish.getBundleExtra("paramBundle").getInt("deliverySourcePage"));
    }

    @Test
    public void E13_buyoutCallRoutesTheCallSchemaThatTheBackEndGives() throws Exception {
        // The back end answers with a contact-dialog schema, and the buyout call must route that
        // schema.
        answers.put("/ymm-cargo-app/virtualCall/getVirtualCallSchema",
                "{\"result\":1,\"virtualCallSchema\":\"ymm://pretransaction/contactdialog?cargoid=61\"}");
        FragmentActivity main = hostMainScreen();
        hostCargo().buyoutCallVirtualNumber(main, 61);
        Intent call = nextStarted(main);
        assertEquals(ContactCustomerAct.class.getName(), call.getComponent().getClassName());
        // The schema's cargoid query value arrives as the string extra "61".
        assertEquals("61", call.getStringExtra("cargoid"));
    }

    @Test
    public void E14_rnCargoDetailShowsTheRnContentAndAsksForRecommendedCargoes() throws Exception {
        FragmentActivity main = hostMainScreen();
        // Given the host context the service returns no manager; given a FragmentActivity it
        // returns one.
        assertNull(cargo().getRNCargoDetailManager(host));
        var manager = cargo().getRNCargoDetailManager(main);
        manager.initRecommendCargo("61");
        TextView rnContent = new TextView(main);
        rnContent.setText("货源详情");
        // The manager wraps the given content view in its own layout, and that wrapped layout
        // becomes the screen's content.
        main.setContentView(manager.addDetailContent(rnContent));
        manager.setHeight(100);
        assertShows(main, "货源详情");
        // initRecommendCargo leads to a recommendation request that carries cargo id 61.
        assertTrue(requestTo("/cargo-recommendation-app/cargoDetail/recommend").contains("\"cargoId\":61"));
    }

    @Test
    public void E15_callOverAlertOpensThePayTipsOfTheHostsModel() throws Exception {
        FragmentActivity main = hostMainScreen();
        // The model is a JSON string nested inside the JSON, hence the doubled escaping; its
        // dialog part feeds the pay tips and the cargo line.
        cargo().showCommonCallOverAlertView(main, "{\"cargoId\":\"61\",\"fromPage\":\"detail\",\"model\":"
                + "\"{\\\"type\\\":1,\\\"dialog\\\":{\\\"payTips\\\":\\\"支付订金更放心\\\",\\\"cargoInfo\\\":"
                + "{\\\"startCityName\\\":\\\"南京\\\",\\\"endCityName\\\":\\\"合肥\\\",\\\"cargoDetail\\\":\\\"9.6米 高栏\\\"}}}\"}");
        Intent alert = nextStarted(main);
        // The string cargoId "61" arrives as a long extra.
        assertEquals(61, alert.getLongExtra("cargoId", 0));
        // Retargeted to the test's host context so that Robolectric can build the pay dialog from
        // the alert's intent.
        alert.setComponent(null).setClass(host, CalledToPayDialogActivity.class);
        CalledToPayDialogActivity dialog = Robolectric.buildActivity(CalledToPayDialogActivity.class, alert).setup().get();
        assertShows(dialog, "支付订金更放心", "9.6米 高栏", "去支付");
        // 取消 lies beside 去支付: it keeps the page and hides the card while the reasons are asked.
        tap(shown(dialog, "取消"));
        assertFalse(dialog.isFinishing());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_called_to_pay_layout).getVisibility());
    }

    @Test
    public void E16_driverTrackIsLeftToTheHost() {
        // The cargo plug-in returns null here, so building the driver track stays with the host.
        assertNull(hostCargo().driverTrack(host, "detail", 61, "1"));
    }

    @Test
    public void E17_virtualCallOffersTheCallersNumbersWhoseEditorClosesByItsIcon() throws Exception {
        answers.put("/ymm-cargo-app/virtualCall/getVirtualCallSchema",
                "{\"result\":1,\"virtualCallSchema\":\"ymm://pretransaction/manhattanvirtualcall?bizid=88&calledid=2002\"}");
        answers.put("/trade-manhattan-web/call/preRequest", "{\"result\":1,\"calledPhones\":[\"13800000001\",\"13800000002\"],\"bindParams\":{}}");
        answers.put("/trade-manhattan-web/common/vp/contactInfo", "{\"result\":1,\"authStatus\":1,\"popWindow\":true,\"callPopWindow\":"
                + "{\"calledPhones\":[\"13800000001\",\"13800000002\"],\"callerPhones\":[\"13900000009\",\"13900000008\"]}}");
        ApiManager.getImpl(IVirtualNumberService.class).onVirtualCallSchema(host, 88, "2002", "calllog");
        // A bare activity is built only to read the next intent that the service started from the
        // host context.
        Intent route = nextStarted(Robolectric.buildActivity(Activity.class).get());
        Robolectric.buildActivity(VirtualRouteActivity.class, route).setup();
        // The call dialog appears only after both virtual-call answers arrive, so the test waits
        // until the latest dialog is the call dialog.
        PreTransactionRoutesTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VirtualNumberCallDialog);
        Dialog call = ShadowDialog.getLatestDialog();
        // Caller numbers are shown in groups of 3, 4 and 4 digits.
        assertShows(call.getWindow().getDecorView(), "139 0000 0009", "139 0000 0008", "修改拨出号码");
        // The editor lists both numbers, with no room left to add one, and its icon brings the call dialog back.
        tap(call.findViewById(R.id.ll_add_phone_num));
        Dialog editor = ShadowDialog.getLatestDialog();
        // The editor's texts, in order, are each number followed by its edit and delete actions,
        // and nothing more.
        assertEquals(Arrays.asList("139 0000 0009", "编辑", "删除", "139 0000 0008", "编辑", "删除"), texts(editor.getWindow().getDecorView()));
        tap(editor.findViewById(R.id.img_close_edit_number_dialog));
        assertFalse(editor.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof VirtualNumberCallDialog);
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "139 0000 0009", "修改拨出号码");
    }

    @Test
    public void virtualCallWithAPlainNumberOpensTheDialer() throws Exception {
        // Here the answer gives a plain phone number and no schema, so the call goes straight to
        // the dialer.
        answers.put("/ymm-cargo-app/virtualCall/getVirtualCallSchema", "{\"result\":1,\"phoneNumber\":\"13800001111\"}");
        ApiManager.getImpl(IVirtualNumberService.class).onVirtualCallSchema(host, 88, "2002", "calllog");
        Intent dial = nextStarted(Robolectric.buildActivity(Activity.class).get());
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001111", dial.getDataString());
        // The called id is sent as the string "2002".
        assertTrue(requestTo("/ymm-cargo-app/virtualCall/getVirtualCallSchema").contains("\"calledUserId\":\"2002\""));
    }

    // Rules that the services rest on

    @Test
    public void buyoutCallToAPlainNumberOpensTheDialerAndReportsTheDriversCall() throws Exception {
        answers.put("/ymm-cargo-app/virtualCall/getVirtualCallSchema", "{\"result\":1,\"phoneNumber\":\"13800001111\"}");
        FragmentActivity main = hostMainScreen();
        hostCargo().buyoutCallVirtualNumber(main, 61, "2002");
        assertEquals("tel:13800001111", nextStarted(main).getDataString());
        // Besides dialling, the call is reported to the call-log back end with the cargo id.
        assertTrue(requestTo("/calllog-app/cargo/gettelsbymessageid").contains("61"));
    }
}
