/*
 * Exercises, for the shipper client, the services the plug-in registers, reached by name through
 * CommunicationServiceManager and invoked with call(), plus one host cargo service. Each test
 * registers back-end answers by request path, opens the host main screen and calls one service
 * method. It then checks the started intent, the request body, or the screen and dialog that
 * appear. The shared CARD gives cargo 61, driver 2002 and a freight of 12345, so most checks trace
 * those numbers into extras, query parameters and shown prices such as 123.45. Dialogs and toasts
 * driven by answers that may come later are awaited by polling with idle().
 */
package com.solnorix.phantom.plugin.ymm.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.api.bean.GuessCardListModel;
import com.lorvonix.biz.cargo.api.ext.IQuincyExtension;
import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz_cargomatch.cargo.intent.CargoMatchRoutesTest;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.CloseRateRulesDlgAct;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.BuyoutPriceAdjustPriceDialogActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.DirectAddPriceDlg;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.RaisePriceDlg;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.CargoChatListActivity;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.DriverChooseActivity;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.virtual_cargo.VirtualCargoDriverChooseActivity;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualNumberPushDialogActivity;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.consignor.choosedriver.QuoteChooseDriverDialog;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/** The plug-in's services that the host finds and calls for a shipper: its tabs, its cargo cards and its blackboard. */
public class ShipperRemoteServicesTest extends CargoTestBase {
    /**
     * The freight 12345 shows as 123.45 and goes out as the whole number 123. contactDriverInfo is
     * a JSON string nested inside the JSON, hence the doubled escapes. The two stops carry the
     * place names that the position test looks for.
     */
    private static final String CARD = "{\"cargoId\":61,\"driverUserId\":\"2002\",\"securedTran\":1,\"expectFreight\":12345,"
            + "\"contactedDriverCount\":2,\"tagsJson\":\"\",\"truckWeight\":10,\"cargoCapacity\":20,\"cargoName\":\"钢材\","
            + "\"start\":320100,\"end\":340100,\"truckLengthSet\":\"9.6\",\"truckTypeSet\":\"高栏\",\"quoterId\":\"77\","
            + "\"contactDriverInfo\":\"{\\\"driverId\\\":2002,\\\"prec\\\":\\\"80%\\\"}\","
            + "\"stepCargoStevedoreInfoList\":[{\"poiName\":\"南京南站\",\"cityName\":\"南京\",\"order\":\"1\"},"
            + "{\"poiName\":\"合肥西站\",\"cityName\":\"合肥\",\"order\":\"2\"}]}";

    @Override
    protected String client() {
        return "shipper";
    }

    /**
     * Services are found by the plug-in's prefix plus the service name and called by method name
     * with loose arguments, so a wrong name or argument list fails only at run time.
     */
    private static Object call(String service, String method, Object... args) throws Exception {
        return CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/" + service).call(method, args);
    }

    /** Waits until the latest dialog shows each text. */
    private void assertDialogShows(String... expected) throws InterruptedException {
        // Starts empty so the loop runs at least once.
        List<String> shown = List.of();
        // Up to 50 rounds of 100 ms, about five seconds; a round ends the loop early once every
        // expected text shows.
        for (int i = 0; i < 50 && !shown.containsAll(List.of(expected)); i++) {
            Thread.sleep(100);
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A missing or dismissed dialog counts as showing nothing, so a dialog that closed
            // before the check fails it.
            shown = dialog == null || !dialog.isShowing() ? List.of() : texts(dialog.getWindow().getDecorView());
        }
        assertTrue("shown: " + shown, shown.containsAll(List.of(expected)));
    }

    private void assertHostRoute(Intent intent, String uriStart) {
        // Host routes arrive as VIEW intents; checking only the start of the data string leaves
        // the query parameters free.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().startsWith(uriStart));
    }

    /** The back end gives the shipper the upstream orders' tab. */
    private static final String UPSTREAM_TAB = "/ymm-cargoorder-app/upstream/order/tabExist";
    /**
     * Says the tab exists and names it 上游订单.
     */
    private static final String UPSTREAM_TAB_EXISTS = "{\"result\":1,\"exist\":true,\"documentText\":\"上游订单\",\"agentGuidePage\":1}";

    @Test
    public void D23_shippersCargoesTabShowsTheCargoesOfTheStartThatTheShipperPicks() throws Exception {
        // The search answer gives the two cargoes that are shown once a start has been picked.
        answers.put(MULTI_SEARCH, SHIPPERS_TWO_CARGOES);
        answers.put("/ymm-cargoorder-app/upstream/order/list", "{\"result\":1,\"list\":[{\"upstreamOrderId\":7,"
                + "\"upstreamStatus\":1,\"startCityName\":\"南京\",\"endCityName\":\"合肥\",\"enterpriseName\":\"江苏钢铁有限公司\"}]}");
        FragmentActivity main = hostMainScreen();
        show(main, "ShipperFindCargoService", "cargoesFragment");
        // With no location the filter bar and the list ask for a start; the upstream orders wait for the back end's tab.
        assertShows(main, "全国", "智能排序", "车长车型", "请选择出发地");
        // Waits for this request before checking that the upstream orders stay hidden, so the
        // check does not come before any answer could arrive.
        requestTo("/ymm-charge-app/chargeComment/getMemberGuide");
        assertFalse(texts(main).contains("江苏钢铁有限公司"));
        // Picking a start in the popup that the start view opens: first the city, then the whole
        // city, then confirm.
        tap(main.findViewById(com.lorvonix.biz.cargo.impl.R.id.tv_start));
        View places = shadowOf(host).getLatestPopupWindow().getContentView();
        tap(shownIn(places, "上海"));
        tap(shownIn(places, "全市"));
        tap(shownIn(places, "确定"));
        // The picked city heads the filter bar, and both cargoes of the search answer show.
        assertShows(main, "上海", "上海 浦东 → 南京 江宁", "杭州 西湖 → 合肥 蜀山");
    }

    @Test
    public void D24_cargoesAndSubscribeTabShowsTheUpstreamOrdersOfTheBackEnd() throws Exception {
        answers.put("/ymm-cargoorder-app/upstream/order/list", "{\"result\":1,\"list\":["
                + "{\"upstreamOrderId\":7,\"upstreamStatus\":1,\"startCityName\":\"南京\",\"endCityName\":\"合肥\",\"enterpriseName\":\"江苏钢铁有限公司\"},"
                + "{\"upstreamOrderId\":8,\"upstreamStatus\":1,\"startCityName\":\"上海\",\"endCityName\":\"杭州\",\"enterpriseName\":\"上海家具厂\"}]}");
        // the subscribe tab beside it: no line subscribed yet
        answers.put("/cargo-notify-app/subscribeGroup/getSubscribe", "{\"result\":1,\"addOftenRouteReasons\":[],\"list\":[]}");
        answers.put(UPSTREAM_TAB, UPSTREAM_TAB_EXISTS);
        answers.put(MULTI_SEARCH, SHIPPERS_TWO_CARGOES);
        // Places the host at city code 310100, which is why 上海 shows as the start without any
        // picking, unlike the previous test.
        locateHost(310100);
        FragmentActivity main = hostMainScreen();
        show(main, "ShipperFindCargoService", "cargoesAndSubscribeFragment");
        assertShows(main, "当天货源", "配货大厅", "上海", "上海 浦东 → 南京 江宁", "杭州 西湖 → 合肥 蜀山");
        // The first answer's guide asks for the tabs again, and the second answer sets them anew: a tap before it is undone.
        requestTo(UPSTREAM_TAB);
        requestTo(UPSTREAM_TAB);
        requestTo("/ymm-cargoorder-app/upstream/order/count");
        // Up to 20 taps, 100 ms apart, about two seconds; the loop stops once 已结束 shows, the sign
        // that the upstream tab has opened.
        for (int i = 0; i < 20 && !texts(main).contains("已结束"); i++) {
            tap(shown(main, "上游订单"));
            Thread.sleep(100);
            idle();
        }
        assertShows(main, "运输中", "已结束", "江苏钢铁有限公司", "南京 → 合肥");
        // The second order lies below the first screenful of the list, so the view is scrolled
        // before it is checked.
        CargoMatchRoutesTest.scrollDown(main.getWindow().getDecorView());
        assertShows(main, "上海家具厂", "上海 → 杭州");
    }

    @Test
    public void D27_callRecordTabIsAnEmptyFragment() throws Exception {
        Fragment tab = (Fragment) call("ShipperPublishCargoService", "cargoCallRecordFragment", hostMainScreen());
        // The exact class is compared, not instanceof, so any subclass would fail: the tab must be
        // a plain Fragment.
        assertEquals(Fragment.class, tab.getClass());
    }

    @Test
    public void D28_voiceInputAnswersNotInitialisedUntilInitAndAfterClose() throws Exception {
        FragmentActivity main = hostMainScreen();
        List<Object> answered = new ArrayList<>();
        // Each answer from the voice service is a JSONObject, and only its message is kept.
        Observer observer = (o, result) -> answered.add(((JSONObject) result).optString("message"));
        // Called before initVoice, so this start answers 语音未初始化.
        call("ShipperPublishCargoService", "startVoice", main, "publish", observer);
        call("ShipperPublishCargoService", "initVoice", main);
        // After initVoice this start sends no message to the observer, which is why only two
        // messages are expected in all.
        call("ShipperPublishCargoService", "startVoice", main, "publish", observer);
        call("ShipperPublishCargoService", "closeVoice");
        // After closeVoice the service answers as uninitialised again.
        call("ShipperPublishCargoService", "startVoice", main, "publish", observer);
        assertEquals(List.of("语音未初始化", "语音未初始化"), answered);
    }

    @Test
    public void D29_dealSuccessDialogAsksTheHostForTheAssignDriverPopup() throws Exception {
        FragmentActivity main = hostMainScreen();
        // The cargo id, the driver id and the refer page reach the host's popup route as query
        // parameters with lower-case keys.
        call("ShipperPublishCargoService", "showConsignorDealSuccessDialog", main, 61L, 2002L, "publishing");
        Intent popup = nextStarted(main);
        assertHostRoute(popup, "ymm://rn.global-business/bizpop?");
        Uri uri = popup.getData();
        assertEquals("assigndriver", uri.getQueryParameter("pagetype"));
        assertEquals("61", uri.getQueryParameter("cargoid"));
        assertEquals("2002", uri.getQueryParameter("driveruserid"));
        assertEquals("publishing", uri.getQueryParameter("referpage"));
    }

    @Test
    public void D30_enteringThePublishPageShowsTheCarriageNoticeOfTheBackEnd() throws Exception {
        answers.put("/ymm-cargoorder-app/order/neworderhint", "{\"result\":1,\"orderId\":501,\"consignorName\":\"李先生\","
                + "\"startPlace\":320100,\"endPlace\":340100,\"cargoName\":\"钢材\",\"showWindow\":1,\"hint\":\"司机已确认装货\"}");
        // The hint comes with showWindow 1 and the dialog can appear only after the answer
        // arrives, hence the polling check.
        call("ShipperPublishCargoService", "showNoticeWhenEnter", hostMainScreen());
        assertDialogShows("司机已确认装货");
    }

    @Test
    public void D30_surveysInputTagOpensItsBoxOnARowOfItsOwnAndTheNextTagStaysInView() throws Exception {
        answers.put("/trade-checkout-app/survey/consignorSurvey", "{\"result\":1,\"data\":{\"title\":\"运价调查\",\"orderId\":\"501\","
                + "\"surveyContent\":{\"sn\":\"s1\",\"question\":\"您还需要哪些服务\",\"answers\":[{\"type\":0,\"title\":\"装卸\"},"
                + "{\"type\":1,\"title\":\"其他\",\"inputs\":[{\"key\":\"other\",\"name\":\"请填写\"}]},{\"type\":0,\"title\":\"回单\"}]}}}");
        // Same entry as the carriage notice, but here only the survey path has an answer, so the
        // survey dialog is the one that shows.
        call("ShipperPublishCargoService", "showNoticeWhenEnter", hostMainScreen());
        assertDialogShows("运价调查", "装卸", "其他", "回单");
        View survey = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The tag tapped is the type 1 answer, the one that carries inputs.
        tap(shownIn(survey, "其他"));
        // The box takes the row under its tag, and the tag after it goes to the row below.
        assertTrue(topIn(survey, "回单") > topIn(survey, "其他"));
    }

    @Test
    public void D31_editCargoOpensThePublishPageOfTheCargo() throws Exception {
        FragmentActivity main = hostMainScreen();
        call("ShipperCardService", "startEditCargo", main, 61L);
        Intent publish = nextStarted(main);
        assertHostRoute(publish, "ymm://view/");
        // The cargo id 61 must appear somewhere in the host's publish route.
        assertTrue(publish.getDataString(), publish.getDataString().contains("61"));
    }

    @Test
    public void D32_chatListOpensWithTheCardsLineAndCargo() throws Exception {
        FragmentActivity main = hostMainScreen();
        call("ShipperCardService", "startIM", main, new JSONObject(CARD));
        Intent chat = nextStarted(main);
        assertEquals(CargoChatListActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(61, chat.getLongExtra("extra_cargo_id", 0));
        // The cargo info joins truck length, truck type, cargo name, weight and capacity with
        // spaces: 9.6米, 高栏, 钢材, 10吨 and 20方.
        assertEquals("9.6米 高栏 钢材 10吨 20方", chat.getStringExtra("extra_cargo_info"));
        // A shipper who has seen the leave-message guide finds the cargo under the title bar.
        PreferenceManager.getDefaultSharedPreferences(host).edit().putBoolean("isShowLMessageGuide", false).apply();
        assertShows(Robolectric.buildActivity(CargoChatListActivity.class, chat).setup().get(), "聊天列表",
                "9.6米 高栏 钢材 10吨 20方", "设置留言");
    }

    @Test
    public void D33_assignDriverOpensTheDriverChoiceWithTheFreightInYuan() throws Exception {
        FragmentActivity main = hostMainScreen();
        // The false argument is the case not reached from the delete dialog; the delete test
        // passes true.
        call("ShipperCardService", "startLocate", main, new JSONObject(CARD), false);
        Intent choose = nextStarted(main);
        assertEquals(DriverChooseActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(61, choose.getLongExtra("messageId", 0));
        // fee is the freight in whole yuan: 12345 gives 123, and the 45 is dropped.
        assertEquals(123, choose.getIntExtra("fee", 0));
        assertEquals(3, choose.getIntExtra("assign_scene", 0));
        // A privacy cargo's picker shows its first called driver: with no call time, the call length still reads below the distance.
        answers.put("/trade-manhattan-web/cargo/getContactsWhenDelete", "{\"result\":1,\"title\":\"猜你成交\",\"drivers\":["
                + "{\"driverUserId\":2002,\"driverName\":\"王师傅\",\"newTelephone\":\"138****0000\",\"toStartDistance\":\"距装货地5公里\",\"callDuration\":\"通话2分钟\"},"
                + "{\"driverUserId\":2003,\"driverName\":\"李师傅\",\"newTelephone\":\"139****0000\",\"callTime\":\"10:20\",\"callDuration\":\"通话1分钟\"}]}");
        // Marking the card's tagsJson as virtualContactCargo sends the same call to the
        // virtual-cargo driver picker instead.
        call("ShipperCardService", "startLocate", main, new JSONObject(CARD).put("tagsJson", "virtualContactCargo"), false);
        Activity picker = Robolectric.buildActivity(VirtualCargoDriverChooseActivity.class, nextStarted(main)).setup().get();
        Rect length = placeOf(picker, "通话2分钟");
        // The call length starts at or below the distance's bottom edge and does not overlap the
        // line with the name and number.
        assertTrue(length.top >= placeOf(picker, "距装货地5公里").bottom);
        assertFalse(Rect.intersects(length, placeOf(picker, "王师傅 138****0000")));
    }

    /** Where the view that shows the text lies on its window. */
    private static Rect placeOf(Activity activity, String text) {
        View view = shown(activity, text);
        // getLocationInWindow fills x and then y.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Right and bottom add the laid-out width and height to the top-left corner; a 200 by 40
        // view at (16, 300) gives Rect(16, 300, 216, 340), so the Rect is only meaningful after
        // layout.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void D34_deleteCargoAsksTheShipperForAReason() throws Exception {
        call("ShipperCardService", "startDelete", hostMainScreen(), new JSONObject(CARD));
        // The reasons come from the dialog once it shows, so they are awaited like the other
        // dialogs.
        assertDialogShows("已找到司机", "货不走了", "没找到车");
        // The question stands above the reasons, 取消 below them.
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("确定删除该货源？", shown.get(0));
        assertEquals("取消", shown.get(shown.size() - 1));
    }

    @Test
    public void D36_modifyFreightShowsTheCargosPriceWithTheBackEndsUnitsAndPayments() throws Exception {
        // freightUnit, payMethod and returnDeposit are lists of name and value pairs, and
        // netFreightDesc holds a $netFreight placeholder.
        answers.put("/ymm-cargo-app/cargo/getRecommendPriceByCargoId", "{\"result\":1,\"freightUnit\":[{\"name\":\"趟\",\"value\":\"1\"},"
                + "{\"name\":\"吨\",\"value\":\"2\"}],\"payMethod\":[{\"name\":\"到付\",\"value\":\"1\"},{\"name\":\"回单付\",\"value\":\"2\"}],"
                + "\"returnDeposit\":[{\"name\":\"退还\",\"value\":\"1\"},{\"name\":\"不退还\",\"value\":\"0\"}],\"netFreightDesc\":\"司机到手$netFreight元\"}");
        FragmentActivity main = hostMainScreen();
        // The card's freightUnit of 1 selects 趟 from the back end's units, and the placeholder is
        // filled with the freight, 12345 as 123.45.
        call("ShipperCardService", "startModifyFreight", main, new JSONObject(CARD).put("freightUnit", 1));
        Intent dialog = nextStarted(main);
        assertEquals(BuyoutPriceAdjustPriceDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // The recommended-price request names the card's cargo.
        assertTrue(requestTo("/ymm-cargo-app/cargo/getRecommendPriceByCargoId").contains("\"cargoId\":61"));
        assertShows(Robolectric.buildActivity(BuyoutPriceAdjustPriceDialogActivity.class, dialog).setup().get(),
                "123.45", "趟", "司机到手123.45元", "到付", "回单付", "退还", "不退还");
    }

    @Test
    public void D36_modifyFreightOpensWithoutTheBackEndsUnits() throws Exception {
        answers.put("/ymm-cargo-app/cargo/getRecommendPriceByCargoId", "{\"result\":1,\"payMethod\":[{\"name\":\"到付\",\"value\":\"1\"},"
                + "{\"name\":\"回单付\",\"value\":\"2\"}],\"returnDeposit\":[{\"name\":\"退还\",\"value\":\"1\"},{\"name\":\"不退还\",\"value\":\"0\"}]}");
        FragmentActivity main = hostMainScreen();
        call("ShipperCardService", "startModifyFreight", main, new JSONObject(CARD));
        assertShows(Robolectric.buildActivity(BuyoutPriceAdjustPriceDialogActivity.class, nextStarted(main)).setup().get(),
                "123.45", "到付", "回单付");
    }

    @Test
    public void D36_directAddPriceWithNoSuggestionShowsThePriceAndClosesByItsIcon() throws Exception {
        // The answer carries an actualPrice of 12300 and a suggestPrice of 0.
        answers.put("/ymm-cargo-app/directConsignor/getAddPriceDialog", "{\"result\":1,\"data\":{\"title\":\"直接加价\","
                + "\"articles\":\"加价协议\",\"truckLengthList\":\"9.6米\",\"actualPrice\":12300,\"actualPriceText\":\"当前运费\","
                + "\"suggestPrice\":0,\"suggestPriceText\":\"建议\",\"suggestPriceTextDesc\":\"成交更快\",\"confirmAddPriceText\":\"确认\"}}");
        FragmentActivity main = hostMainScreen();
        call("ShipperCardService", "startDirectAddPrice", main, new JSONObject(CARD));
        DirectAddPriceDlg dialog = Robolectric.buildActivity(DirectAddPriceDlg.class, nextStarted(main)).setup().get();
        // actualPrice 12300 is shown as 123.
        assertShows(dialog, "直接加价", "9.6米", "当前运费", "123");
        // A suggestion of 0 hides the suggestion row with its words.
        assertFalse(texts(dialog).contains("建议"));
        // The close icon finishes the dialog activity; idle() lets the click's work run before the
        // check.
        tap(dialog.findViewById(R.id.iv_close));
        idle();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void D36_raisePriceShowsTheCargosPriceAndPaymentsAndCancels() throws Exception {
        answers.put("/cargo-publish/price/canModifyPrice", SUCCESS);
        answers.put("/cargo-publish/turnOverRate/getPaymentRegionInfo", "{\"result\":1,\"data\":{\"depositConfigInfo\":"
                + "{\"minDeposit\":100,\"maxDeposit\":500},\"retainedFreightTemplateInfo\":{\"retainedFreightTipsTemplate\":\"到手$netFreight元\","
                + "\"retainedFreightReturnDepositTipsTemplate\":\"退订金\",\"retainedFreightNotReturnDepositTipsTemplate\":\"不退订金\","
                + "\"gasCargoTipsTemplate\":\"油卡$oilCard元\"},\"payMethods\":[{\"optionName\":\"到付\",\"optionValue\":\"1\"},"
                + "{\"optionName\":\"回单付\",\"optionValue\":\"2\"}]}}");
        FragmentActivity main = hostMainScreen();
        call("ShipperCardService", "startRaisePrice", main, new JSONObject(CARD));
        RaisePriceDlg dialog = Robolectric.buildActivity(RaisePriceDlg.class, nextStarted(main)).setup().get();
        assertShows(dialog, "123.45", "退还", "不退还", "到付", "回单付");
        // Tapping 取消 finishes the dialog activity.
        tap(shown(dialog, "取消"));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void D36_raisePriceSendsThePriceWithItsCents() throws Exception {
        answers.put("/cargo-publish/price/canModifyPrice", SUCCESS);
        answers.put("/cargo-publish/turnOverRate/getPaymentRegionInfo", "{\"result\":1,\"data\":{\"depositConfigInfo\":"
                + "{\"minDeposit\":100,\"maxDeposit\":500},\"retainedFreightTemplateInfo\":{\"retainedFreightTipsTemplate\":\"到手$netFreight元\","
                + "\"retainedFreightReturnDepositTipsTemplate\":\"退订金\",\"retainedFreightNotReturnDepositTipsTemplate\":\"不退订金\","
                + "\"gasCargoTipsTemplate\":\"油卡$oilCard元\"},\"payMethods\":[{\"optionName\":\"到付\",\"optionValue\":\"1\"},{\"optionName\":\"回单付\",\"optionValue\":\"2\"}]}}");
        FragmentActivity main = hostMainScreen();
        call("ShipperCardService", "startRaisePrice", main, new JSONObject(CARD));
        RaisePriceDlg dialog = Robolectric.buildActivity(RaisePriceDlg.class, nextStarted(main)).setup().get();
        assertShows(dialog, "123.45", "到付");
        ((TextView) dialog.findViewById(R.id.et_font_money)).setText("100");
        // A payment method is chosen before confirming.
        tap(shown(dialog, "到付"));
        tap(dialog.findViewById(R.id.tvConfirm));
        String sent = requestTo("/cargo-publish/price/updateTurnoverRateCargoPrice");
        assertTrue(sent, sent.contains("\"charges\":12345"));
    }

    @Test
    public void D37_sendPositionOpensTheDriversChatWithTheCargosStops() throws Exception {
        // Grants both location permissions the position flow may ask for before it is started.
        shadowOf(host).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity main = hostMainScreen();
        call("ShipperCardService", "startSendPosition", main, new JSONObject(CARD));
        Intent chat = nextStarted(main);
        // The chat route goes to the card's driver and carries the cargo's stops in its locations
        // parameter.
        assertHostRoute(chat, "ymm://im/chat?user_id=2002&extAction=1");
        String stops = chat.getData().getQueryParameter("locations");
        assertTrue(chat.getDataString(), stops.contains("南京南站") && stops.contains("合肥西站"));
        // The call-driver log request marks this contact as type 2.
        assertTrue(requestTo("/cargo-ucas/call/callDriver").contains("\"type\":2"));
    }

    @Test
    public void D38_giftDialogShowsTheHostsGift() throws Exception {
        call("ShipperCardService", "startGiftDialog", hostMainScreen(), new JSONObject("{\"title\":\"发货礼包\","
                + "\"notifyMessage\":\"本单可领油卡\",\"buttons\":[{\"text\":\"去领取\"}]}"));
        assertDialogShows("发货礼包", "本单可领油卡", "去领取");
    }

    @Test
    public void giftDialogShowsOnceOnAScreenAndAgainOnTheNextScreen() throws Exception {
        JSONObject gift = new JSONObject("{\"title\":\"发货礼包\",\"notifyMessage\":\"本单可领油卡\"}");
        FragmentActivity first = hostMainScreen();
        call("ShipperCardService", "startGiftDialog", first, gift);
        // A second call on the same screen must not stack a second dialog; only one is counted as
        // shown below.
        call("ShipperCardService", "startGiftDialog", first, gift);
        assertDialogShows("发货礼包");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The dialog is closed and its screen finished, so the next screen starts without it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.imgClose));
        first.finish();
        FragmentActivity next = hostMainScreen();
        call("ShipperCardService", "startGiftDialog", next, gift);
        assertDialogShows("发货礼包");
        // The dialog's context wraps the new screen, so it was built for next rather than carried
        // over from first.
        assertSame(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void D39_closeRateRulesShowsTheBackEndsRules() throws Exception {
        answers.put("/ymm-cargo-app/history/getTurnoverRateRulePage", "{\"result\":1,\"webPageTitle\":\"成交率规则\","
                + "\"webPageInfo\":\"<p>30分钟内成交</p><p>取消订单计入</p>\"}");
        FragmentActivity main = hostMainScreen();
        call("ShipperCardService", "startCloseRateRules", main);
        Intent dialog = nextStarted(main);
        assertEquals(CloseRateRulesDlgAct.class.getName(), dialog.getComponent().getClassName());
        // Each <p> paragraph comes out as its text followed by a blank line, so the expected
        // string ends with two newlines.
        assertShows(Robolectric.buildActivity(CloseRateRulesDlgAct.class, dialog).setup().get(), "成交率规则",
                "30分钟内成交\n\n取消订单计入\n\n", "取消");
    }

    @Test
    public void D40_chooseDriverAsksTheHostForTheDealSuccessPopup() throws Exception {
        FragmentActivity main = hostMainScreen();
        // Choosing the card's driver goes through the same host popup route as the deal-success
        // dialog, with the card's ids.
        call("ShipperCardService", "startChooseDriver", main, new JSONObject(CARD));
        Uri uri = nextStarted(main).getData();
        assertEquals("assigndriver", uri.getQueryParameter("pagetype"));
        assertEquals("61", uri.getQueryParameter("cargoid"));
        assertEquals("2002", uri.getQueryParameter("driveruserid"));
    }

    @Test
    public void D42_contactDriverOffersTheNumbersOfTheBackEnd() throws Exception {
        answers.put("/trade-manhattan-web/blockCheck", "{\"result\":1,\"needBlock\":false}");
        // Both numbers of the anonymous list are expected in the dialog that the call shows.
        answers.put("/trade-manhattan-web/call/preRequest", "{\"result\":1,\"isRealPhoneNumber\":true,"
                + "\"calledPhones\":[\"13800000001\",\"13800000002\"],\"anonymousPhoneList\":[\"170****0001\",\"170****0002\"]}");
        call("ShipperCardService", "startManhattanCall", hostMainScreen(), new JSONObject(CARD));
        assertDialogShows("170****0001", "170****0002");
        // The driver id 2002 goes as the string bizId.
        assertTrue(requestTo("/trade-manhattan-web/call/preRequest").contains("\"bizId\":\"2002\""));
    }

    @Test
    public void D43_roverNoticeOpensTheRecommendationOfTheCargo() throws Exception {
        FragmentActivity main = hostMainScreen();
        call("ShipperCardService", "startOrderRover", main, new JSONObject(CARD));
        // The cargo id goes into the rover route as cargoid, after theme=1.
        assertEquals("ymm://rn.blackboard/roverrecommend?theme=1&cargoid=61", nextStarted(main).getDataString());
    }

    @Test
    public void D44_selectQuotedDriverOpensTheChoiceOfThatQuote() throws Exception {
        FragmentActivity main = hostMainScreen();
        call("ShipperCardService", "selectQuotedDriver", main, new JSONObject(CARD));
        Intent choose = nextStarted(main);
        assertEquals(QuoteChooseDriverDialog.class.getName(), choose.getComponent().getClassName());
        // The extra's string form shows that the request carries cargo 61 and the card's quoterId
        // 77 as quoteUserId.
        assertEquals("ChooseDriverRequest{cargoId=61, quoteUserId=77}", String.valueOf(choose.getExtras().get("extra_model_data")));
    }

    @Test
    public void D45_blackboardInHcbShowsTheMembersNoticeOfTheBackEndAndTheDeadNumberDialogOnce() throws Exception {
        // The property is set for this test only, and the finally clears it even when an assertion
        // fails, so later tests do not inherit it.
        System.setProperty("host.app", "hcb");
        try {
            answers.put("/ymm-cargo-app/cargoes/newCargoMemberLimit", "{\"result\":1,\"memberNotifyItem\":"
                    + "{\"title\":\"会员提醒\",\"message\":\"本月还可发货2次\"}}");
            answers.put("/trade-manhattan-web/numberStatus/deadNumberPopWindow",
                    "{\"result\":1,\"isShowPopUp\":true,\"title\":\"号码已停用\",\"content\":\"请更换号码\"}");
            call("BlackboardService", "init", hostMainScreen());
            assertDialogShows("本月还可发货2次");
            // The rule pop-up is the host's last main-tab dialog: the dead-number dialogs have come by then.
            requestTo("/trade-manhattan-web/violation/checkUserShowPopUp");
            int deadNumberDialogs = 0;
            // Drains every activity the host has started, counting only the number dialogs.
            for (Intent started; (started = shadowOf(host).getNextStartedActivity()) != null; ) {
                if (VirtualNumberPushDialogActivity.class.getName().equals(started.getComponent().getClassName())) {
                    deadNumberDialogs++;
                }
            }
            // One dead-number dialog, even though the screen went through its whole run of
            // main-tab dialogs.
            assertEquals(1, deadNumberDialogs);
        } finally {
            System.clearProperty("host.app");
        }
    }

    @Test
    public void D48_quincyHelperIsANewOneEachCall() throws Exception {
        Object helper = call("BlackboardService", "fetchQuincyHelper");
        assertTrue(helper instanceof IQuincyExtension);
        // Two calls must give two distinct objects, so the helper is not cached between calls.
        assertNotSame(helper, call("BlackboardService", "fetchQuincyHelper"));
    }

    @Test
    public void D49_tclAssignAsksTheHostForTheDealSuccessPopupOfTheCard() throws Exception {
        GuessCardListModel.CardInfo card = new GuessCardListModel.CardInfo();
        card.cargoId = 61;
        card.driverInfo = new GuessCardListModel.DriverInfo();
        card.driverInfo.driverUserId = 2002;
        // The telephone is a long on the card and must arrive in the route as its decimal string.
        card.driverInfo.telephone = 13800001111L;
        FragmentActivity main = hostMainScreen();
        call("BlackboardService", "startTCLAssign", main, card);
        Uri uri = nextStarted(main).getData();
        assertEquals("13800001111", uri.getQueryParameter("telephone"));
        // The refer page names the card type, IntentionCard, rather than a caller-given page.
        assertEquals("IntentionCard", uri.getQueryParameter("referpage"));
    }

    @Test
    public void D50_commonListViewShowsTheCargoesOfTheBackEnd() throws Exception {
        answers.put("/ymm-cargo-search-app/cargoes/commonSearchList", "{\"result\":1,\"all\":1,\"list\":[{\"cargoList\":["
                + "{\"cargoId\":101,\"startName\":\"上海 浦东\",\"endName\":\"南京 江宁\",\"cargoName\":\"钢材\",\"contact\":\"王先生\"},"
                + "{\"cargoId\":102,\"startName\":\"杭州 西湖\",\"endName\":\"合肥 蜀山\",\"cargoName\":\"家具\",\"contact\":\"李女士\"}]}]}");
        FragmentActivity main = hostMainScreen();
        // The list view is made for cargo ids 61 and 62 with an empty parameter map and a trailing
        // null.
        main.setContentView((View) call("CommonListViewService", "createListViewWithPageName", main, "page", "refer", "scene",
                List.of("61", "62"), new HashMap<String, String>(), null));
        assertShows(main, "上海 浦东 → 南京 江宁", "王先生", "杭州 西湖 → 合肥 蜀山", "李女士");
        // The given ids go into the search body.
        assertTrue(requestTo("/ymm-cargo-search-app/cargoes/commonSearchList").contains("\"cargoId\":61"));
    }

    @Test
    public void D50_commonListViewMadeWithItsDataTakesAFractionalHeightLimit() throws Exception {
        answers.put("/ymm-cargo-search-app/cargoes/commonSearchList", "{\"result\":1,\"all\":1,\"list\":[{\"cargoList\":["
                + "{\"cargoId\":101,\"startName\":\"上海 浦东\",\"endName\":\"南京 江宁\",\"cargoName\":\"钢材\",\"contact\":\"王先生\"},"
                + "{\"cargoId\":102,\"startName\":\"杭州 西湖\",\"endName\":\"合肥 蜀山\",\"cargoName\":\"家具\",\"contact\":\"李女士\"}]}]}");
        FragmentActivity main = hostMainScreen();
        View list = (View) call("CommonListViewService", "createListViewWithPageName", main, "page", "refer", "scene",
                List.of("61"), new HashMap<>(Map.of("limitHeight", "120.5")), null);
        main.setContentView(list);
        assertShows(main, "上海 浦东 → 南京 江宁");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        // Measured under a 2000-pixel AT_MOST bound, the height must come to at most 120, so the
        // fraction is not rounded up past the limit.
        assertTrue(list.getMeasuredHeight() <= 120);
    }

    // Rules and error paths that the card jobs rest on

    @Test
    public void assignFromTheDeleteDialogOpensTheDriverChoiceMarkedAsDeleting() throws Exception {
        FragmentActivity main = hostMainScreen();
        // true marks the call as coming from the delete dialog.
        call("ShipperCardService", "startLocate", main, new JSONObject(CARD), true);
        Intent choose = nextStarted(main);
        assertEquals(DriverChooseActivity.class.getName(), choose.getComponent().getClassName());
        assertTrue(choose.getBooleanExtra("extra_from_delete", false));
        // fee is 0 on this path, not the 123 of the assign test, so the freight is not passed on
        // when coming from delete.
        assertEquals(0, choose.getIntExtra("fee", 0));
    }

    @Test
    public void directAddPriceRefusedByTheBackEndShowsItsReason() throws Exception {
        // The back end refuses with result 0 and an error message.
        answers.put("/ymm-cargo-app/directConsignor/getAddPriceDialog", "{\"result\":0,\"errorMsg\":\"货源已下架，不能加价\"}");
        call("ShipperCardService", "startDirectAddPrice", hostMainScreen(), new JSONObject(CARD));
        // Polls up to about five seconds for a toast; getTextOfLatestToast stays null until one
        // has been shown.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        // The back end's message is shown unchanged.
        assertEquals("货源已下架，不能加价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shippersBuyoutCallToAPlainNumberUploadsTheDialLogOfTheDriver() throws Exception {
        // The schema answer gives a plain phone number rather than a route.
        answers.put("/ymm-cargo-app/virtualCall/getVirtualCallSchema", "{\"result\":1,\"phoneNumber\":\"13800001111\"}");
        FragmentActivity main = hostMainScreen();
        // Cargo 61, with the driver id passed as the string 2002.
        ApiManager.getImpl(HostCargoService.class).buyoutCallVirtualNumber(main, 61, "2002");
        // The main screen starts a tel: intent for that number directly.
        assertEquals("tel:13800001111", nextStarted(main).getDataString());
        // The driver id passed as a string is sent as a number in the call log upload.
        assertTrue(requestTo("/ymm-info-app/cargo/uploadCallDriverLog").contains("\"driverId\":2002"));
    }
}
