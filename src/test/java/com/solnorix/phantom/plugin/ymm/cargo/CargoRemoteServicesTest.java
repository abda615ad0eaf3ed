/*
 * Drives the cargo plug-in's services the way the host does. Each test looks a service up by name
 * through CommunicationServiceManager, puts the back end's answers by path in answers, and shows
 * the returned tab or view on the host's main screen. It then taps through it and checks the texts
 * shown, the requests sent, the Intents started, the dialogs and the values handed to bridge
 * callbacks. Work that ends on other threads is awaited by loops that sleep 100 ms and idle, up to
 * 50 rounds, so a test fails after about 5 s rather than hanging.
 */
package com.solnorix.phantom.plugin.ymm.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.common.intent.xavier.PreTransactionRoutesTest;
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.ShareTruckEntranceEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceListenHistoryActivity;
import com.lorvonix.biz_cargomatch.biz.intelligence.TemplateCardJobsTest;
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.NetworkHelper;
import com.lorvonix.lib.bridge_core.BridgeData;
import com.lorvonix.lib.bridge_core.BridgeDataCallback;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The plug-in's services that the host finds and calls for a driver; its tabs show on the host's main screen. */
public class CargoRemoteServicesTest extends CargoTestBase {
    /**
     * Holds one list entry with two cargoes, 101 and 102. The tests look for each cargo's start →
     * end line and contact, and the carpool test reuses the string by dropping its closing brace.
     */
    private static final String CARGOES = "{\"result\":1,\"all\":1,\"list\":[{\"cargoList\":["
            + "{\"cargoId\":101,\"startName\":\"上海 浦东\",\"endName\":\"南京 江宁\",\"cargoName\":\"钢材\",\"contact\":\"王先生\"},"
            + "{\"cargoId\":102,\"startName\":\"杭州 西湖\",\"endName\":\"合肥 蜀山\",\"cargoName\":\"家具\",\"contact\":\"李女士\"}]}]}";
    /**
     * Collects what bridge callbacks receive, in order; JUnit builds a new instance per test, so
     * each test starts with it empty.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * Services are named by the plug-in's package, a slash and the service name:
     * call("DriverFindCargoService", "cargoCache") looks up
     * com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService and calls cargoCache with no
     * arguments.
     */
    private static Object call(String service, String method, Object... args) throws Exception {
        return CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/" + service).call(method, args);
    }

    private Dialog shownDialog() throws InterruptedException {
        // Waits at most 50 rounds of 100 ms until the latest dialog exists and is showing. After
        // that it still returns the latest dialog, so a missing or hidden one shows up in the
        // caller's next step.
        for (int i = 0; i < 50 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(100);
            idle();
        }
        return ShadowDialog.getLatestDialog();
    }

    private void assertShowsCargoes(FragmentActivity main) throws InterruptedException {
        assertShows(main, "上海 浦东 → 南京 江宁", "王先生", "杭州 西湖 → 合肥 蜀山", "李女士");
    }

    @Test
    public void D4_driversFindCargoTabSearchesFromTheDriversCity() throws Exception {
        answers.put("/ymm-cargo-search-app/cargoes/multiSearch", CARGOES);
        FragmentActivity main = hostMainScreen();
        show(main, "DriverFindCargoService", "findCargoFragment");
        assertShowsCargoes(main);
        assertShows(main, "上海", "全国");
        // The search must start from code 310100, the same start code the carpool test puts in its
        // search parameter.
        assertTrue(requestTo("/ymm-cargo-search-app/cargoes/multiSearch").contains("\"startList\":\"310100\""));
        // The filter bar lies below the title bar and takes its touch: the sort opens its choices.
        tap(shown(main, "智能"));
        // The sort choices open in a popup window, which is read back from the host application's
        // latest popup rather than from the activity.
        assertTrue(texts(shadowOf(host).getLatestPopupWindow().getContentView()).contains("时间排序"));
    }

    @Test
    public void D4_driversStartPickerOffersTheSurroundingCargoesToggle() throws Exception {
        answers.put("/ymm-cargo-search-app/cargoes/multiSearch", CARGOES);
        FragmentActivity main = hostMainScreen();
        show(main, "DriverFindCargoService", "findCargoFragment");
        assertShowsCargoes(main);
        tap(shown(main, "上海"));
        assertTrue(texts(shadowOf(host).getLatestPopupWindow().getContentView()).contains("查看已选出发地周边货源"));
    }

    @Test
    public void D4_carpoolEnteredFromTheListOpensTheBannerWithoutTheEntranceGuide() throws Exception {
        // Drops CARGOES' last brace so that topBannerVO joins the answer's top level, then closes
        // the brace again.
        answers.put("/ymm-cargo-search-app/cargoes/multiSearch", CARGOES.substring(0, CARGOES.length() - 1)
                + ",\"topBannerVO\":{\"type\":1,\"bannerInfo\":{\"text\":\"顺路拼车\",\"quitText\":\"拼车找货中\"}}}");
        FragmentActivity main = hostMainScreen();
        show(main, "DriverFindCargoService", "findCargoFragment");
        assertShows(main, "顺路拼车", "去使用");
        // The list's share-truck entrance enters carpool; the list searches again and the banner opens.
        CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam param = new CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam();
        param.startCodes = "310100";
        // Posted on the default EventBus, as the list's share-truck entrance would post it.
        EventBus.getDefault().post(new ShareTruckEntranceEvent(2, param));
        assertShows(main, "拼车找货中", "退出");
        // Entering from the list must leave the entrance guide flag off.
        assertFalse(NewUserGuideUtil.isShowShareTruckEntranceGuide("share_truck_top_entrance"));
    }

    @Test
    public void D5_driversRecommendTabShowsTheBackEndsCargoesAfterItsConfiguration() throws Exception {
        // The recommend tab needs four answers: the voice status, two template cards, the
        // dispatcher configuration whose first option is 暂停播报, and pause durations in the old
        // format (isNewConfig false).
        answers.put("/smart-app/driver/intent/voice/broadcast/status", "{\"result\":1,\"data\":{\"voiceStatus\":1}}");
        answers.put("/smart-app/recommend/cargoes", TemplateCardJobsTest.data(TemplateCardJobsTest.twoCards("cargo_match/item_cargo_recommend")));
        answers.put("/smart-app/dispatcher/configuration", "{\"result\":1,\"data\":{\"popupContent\":{\"broadcastRatioNewList\":["
                + "{\"code\":4,\"desc\":\"暂停播报\",\"popupFlag\":1},{\"code\":2,\"desc\":\"保留少量推荐\",\"popupFlag\":0}]}}}");
        answers.put("/smart-app/driver/intent/broadcast/pauseTime", "{\"result\":1,\"data\":{\"isNewConfig\":false,\"oldPauseDurationList\":["
                + "{\"code\":30,\"desc\":\"30分钟\"},{\"code\":60,\"desc\":\"1小时\"},{\"code\":120,\"desc\":\"2小时\"}]}}");
        FragmentActivity main = hostMainScreen();
        show(main, "DriverFindCargoService", "intelligenceCargoFragment");
        requestTo("/smart-app/dispatcher/configuration");
        // The host's template engine draws the cards: the rows that the tab lays out hold the back end's cargoes.
        PreTransactionRoutesTest.waitUntil(() -> TemplateCardJobsTest.rows(main.getWindow().getDecorView()).size() == 2);
        assertEquals(List.of(101L, 102L), TemplateCardJobsTest.rows(main.getWindow().getDecorView()));
        // The first-visit guide comes 1.1 s after the list when the list answers before the broadcast status.
        idle();
        // The guide shows only for some orders of the two answers, so it is tapped away only when
        // its 跳过 is shown.
        if (texts(main).contains("跳过")) {
            tap(shown(main, "跳过"));
        }
        // The voice bar, then the tab's route row and list: the other page's header and search bar show nowhere.
        assertShows(main, "播报记录", "关闭播报");
        List<String> shown = texts(main);
        assertFalse("shown: " + shown, shown.contains("搜索") || shown.contains("收起"));
        assertFalse(seen(((ViewGroup) main.findViewById(com.lorvonix.biz_cargomatch.R.id.header_view)).getChildAt(0)));
        View bar = main.findViewById(com.lorvonix.biz_cargomatch.R.id.voice_layout);
        View route = main.findViewById(com.lorvonix.biz_cargomatch.R.id.route_select_container);
        int[] barAt = new int[2];
        int[] routeAt = new int[2];
        bar.getLocationInWindow(barAt);
        route.getLocationInWindow(routeAt);
        // The route row must sit right under the voice bar: with the bar at y 200 and 48 px high,
        // the row's top must be at 248.
        assertTrue(route.isShown() && routeAt[1] == barAt[1] + bar.getHeight());
        tap(shown(main, "播报记录"));
        assertEquals(IntelligenceListenHistoryActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The floating 找货 and 喜欢 each open their own tab of the find-goods and collection page.
        tap(shown(main, "找货"));
        assertEquals("FIND_GOODS", nextStarted(main).getStringExtra("sceneName"));
        tap(shown(main, "喜欢"));
        assertEquals("COLLECTION", nextStarted(main).getStringExtra("sceneName"));
        // 关闭播报, then 暂停播报 (the wheel's first row) and 确定, opens the durations of the old-format answer side by side.
        tap(shown(main, "关闭播报"));
        // The pause durations load from the back end, so the test waits for them before opening
        // the dialogs that show them.
        PreTransactionRoutesTest.waitUntil(() -> NetworkHelper.Companion.getPauseTimeConfig() != null);
        // Confirming the first dialog keeps its wheel on the first row, 暂停播报, which leads to the
        // durations dialog.
        tap(shownDialog().findViewById(com.lorvonix.biz_cargomatch.R.id.tv_confirm));
        View durations = shownDialog().getWindow().getDecorView();
        tap(shownIn(durations, "1小时"));
        tap(shownIn(durations, "确定"));
        // 1小时 has code 60 in the pause-time answer, and that code goes out as offTime.
        assertTrue(requestTo("/smart-app/driver/intent/voice/broadcast/switch").contains("\"offTime\":60"));
        assertShows(main, "开启播报", "听单播报暂停中");
    }

    @Test
    public void D6_nearbyTabIsLeftToTheShortDistancePlugin() throws Exception {
        // The service answers null for this tab.
        assertNull(call("DriverFindCargoService", "nearbyCargoFragment", hostMainScreen()));
    }

    @Test
    public void D7_demoTitleTabShowsItsTitleBars() throws Exception {
        FragmentActivity main = hostMainScreen();
        show(main, "DriverFindCargoService", "demoTitle");
        assertShows(main, "标题", "副标题", "按钮");
    }

    @Test
    public void D12_driversCargoHistoryTabShowsTheCargoesViewed() throws Exception {
        answers.put("/cargo-search-gateway/history/cargoView", CARGOES);
        FragmentActivity main = hostMainScreen();
        show(main, "DriverFindCargoService", "tabCargoHistoryFragment");
        // The filter bar stands above the list, not under it.
        assertShows(main, "上海", "全国", "筛选");
        assertShowsCargoes(main);
        assertTrue(requestTo("/cargo-search-gateway/history/cargoView").contains("\"scene\":\"history\""));
    }

    @Test
    public void D14_callingTheShipperOffersTheNumbersOfTheBackEnd() throws Exception {
        answers.put("/trade-manhattan-web/blockCheck", "{\"result\":1,\"needBlock\":false}");
        answers.put("/trade-manhattan-web/call/preRequest", "{\"result\":1,\"isRealPhoneNumber\":true,"
                + "\"calledPhones\":[\"13800000001\",\"13800000002\"],\"anonymousPhoneList\":[\"170****0001\",\"170****0002\"]}");
        // Of these arguments only the id 2002 is checked, as the bizId sent to preRequest; the
        // dialog must list both anonymous numbers.
        call("DriverFindCargoService", "callVirtualNumber", "detail", hostMainScreen(), "2002", 61L);
        List<String> shown = List.of();
        // The dialog's texts are read again each round until the second anonymous number shows,
        // for at most 50 rounds of 100 ms.
        for (int i = 0; i < 50 && !shown.contains("170****0002"); i++) {
            Thread.sleep(100);
            idle();
            shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        assertTrue("shown: " + shown, shown.containsAll(List.of("170****0001", "170****0002")));
        assertTrue(requestTo("/trade-manhattan-web/call/preRequest").contains("\"bizId\":\"2002\""));
    }

    @Test
    public void D15_cargoCacheIsTheConfigThatTheStartFetched() throws Exception {
        String cache = "";
        // cache starts empty and is fetched again each round. String.valueOf turns a null answer
        // into "null", so the loop goes on until the config fetched at start holds 普货.
        for (int i = 0; i < 50 && !cache.contains("普货"); i++) {
            Thread.sleep(100);
            idle();
            cache = String.valueOf(call("DriverFindCargoService", "cargoCache"));
        }
        assertTrue(cache, cache.contains("\"optionName\":\"普货\""));
    }

    @Test
    public void D16_cargoListComponentShowsTheCargoesOfTheBackEnd() throws Exception {
        answers.put("/ymm-cargo-search-app/cargoes/multiSearch", CARGOES);
        FragmentActivity main = hostMainScreen();
        // This service answers with a View, which is set as the whole content of the screen; the
        // JSON names its page and scene.
        main.setContentView((View) call("DriverFindCargoService", "getCargoListComponent", main, "BaseCargoListComponent",
                "{\"pageName\":\"attention\",\"scene\":\"attention\"}"));
        assertShowsCargoes(main);
    }

    @Test
    public void D17_gpsOffAnswersFalseAndOffersTheSettings() throws Exception {
        FragmentActivity main = hostMainScreen();
        // With location at its default the check answers true. Once the GPS provider is off it
        // answers false and shows a dialog offering the settings.
        assertTrue((Boolean) call("DriverFindCargoService", "checkGPSStatus", main, true));
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFalse((Boolean) call("DriverFindCargoService", "checkGPSStatus", main, true));
        assertShows(shownDialog().getWindow().getDecorView(), "无法获得当前位置，请打开手机定位功能", "去打开");
    }

    @Test
    public void D18_plateNumberInputAnswersTheBridgeWithTheEnteredPlate() throws Exception {
        call("DriverFindCargoService", "openPlateNumberInputView", hostMainScreen(), (BridgeDataCallback<String>) got::add);
        AlertDialog input = (AlertDialog) shownDialog();
        // Entered in lower case with a space, the plate comes back upper-cased and without the
        // space: "苏a 12345" becomes "苏A12345".
        findEditText(input.getWindow().getDecorView()).setText("苏a 12345");
        tap(input.getButton(AlertDialog.BUTTON_POSITIVE));
        idle();
        assertEquals(1, got.size());
        assertEquals("{\"data\":{\"data\":\"苏A12345\"}}", ((BridgeData<?>) got.get(0)).getData());
    }

    /**
     * Searches depth-first for the first EditText under view, and returns null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void D19_screenCaptureIsUploadedAndItsAddressKeptForTheBridge() throws Exception {
        // Called with the application and empty options, the service answers code 1 at once. The
        // second call, from the screen with needWait, answers later with code 0.
        call("DriverFindCargoService", "uploadScreenCapture", host, "", (BridgeDataCallback<String>) got::add);
        assertEquals(1, ((BridgeData<?>) got.get(0)).getCode());
        call("DriverFindCargoService", "uploadScreenCapture", hostMainScreen(), "{\"needWait\":true}", (BridgeDataCallback<String>) got::add);
        // Polls until the second callback arrives, for at most 50 rounds of 100 ms.
        for (int i = 0; i < 50 && got.size() < 2; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(0, ((BridgeData<?>) got.get(1)).getCode());
        String address = KVStoreHelper.getString("bridge_storage", "cargo_detail_screenshot");
        // The kept address must point at the test server, so the capture was uploaded there.
        assertTrue(address, address.startsWith(server.url("/").toString()));
    }

    @Test
    public void D51_shortDistanceServiceKeepsTheHostsSwitchOfItsNotices() throws Exception {
        // Switching the notices off clears the short-distance flag and stamps a switch-off time
        // above zero.
        call("ShortDistanceRemoteService", "updateNotifyState", false);
        assertFalse(SubscribeCookies.getGoodsNotifyShortFlag());
        assertTrue(SubscribeCookies.getLastSwichOff() > 0);
    }
}
