/*
 * Opens each driver-facing cargo-match router link against canned back-end answers. It checks the
 * screen that opens, the request that screen sends and what it lays out; for routes the host takes
 * over, it checks the link handed back to the host. assertListShows is the common path: it answers
 * a search path with TWO_CARGOES, opens the link, checks the sent fields, and scrolls when needed
 * to see both rows. Some routes depend on the main-tab property that hostMainTabs sets, or on
 * config switches loaded through a push, and dropMainTabs clears both after each test.
 */
package com.lorvonix.biz_cargomatch.cargo.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.address.SelectAddressActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.intent.xavier.PreTransactionRoutesTest;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.market.MarketListActivity;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.container.AccurateContainerActivity;
import com.lorvonix.biz.cargomatch.biz.matchplaform.freecommision.FreeCommissionRecommendListActivity;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastHistoryActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.GoodCargoRecommendActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.PushRecommendActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.DynamicTestItemActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.HCBDriverSubscribeAndCargoesActivity;
import com.lorvonix.biz.cargomatch.common.driver.ui.PriorityfindActivity;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePickerActivity;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions;
import com.lorvonix.biz.cargomatch.ui.list.TempActivity;
import com.lorvonix.biz_cargomatch.biz.backtrack.BackTrackListActivity;
import com.lorvonix.biz_cargomatch.biz.matchplaform.detailrecommend.DetailRecommendActivity;
import com.lorvonix.biz_cargomatch.biz.matchplaform.guideline.MultiLineListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.cashback.CashbackCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.ColdCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.newcargorecommend.NewCargoRecommendListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.ltlgoods.LtlShareGoodsActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.olddriver.OldDriverCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.ordercargo.OrderCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.share.ShareCargoListActivity;
import com.lorvonix.biz_cargomatch.biz.subscribe.DriverViewGoodsActivity;
import com.lorvonix.biz_cargomatch.biz.subscribe.DriverViewGoodsNearbyActivity;
import com.lorvonix.biz_cargomatch.biz.subscribe.SubscribeLineCargoesActivity;
import com.lorvonix.biz_cargomatch.biz.wander.activity.WanderCarListActivity;
import com.lorvonix.biz_cargomatch.util.notification.NtfDispatchActivity;
import com.lorvonix.lib.common_service.impl.HostLCPushService;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.solnorix.phantom.host.StandInHost;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The cargo-match router's jobs for a driver, as the cargo part of the plug-in's start registers them. */
public class CargoMatchRoutesTest extends CargoTestBase {

    /** A list answer of the back end: one floor holding two cargoes. */
    static final String TWO_CARGOES = "{\"result\":1,\"all\":1,\"list\":[{\"cargoList\":["
            + "{\"cargoId\":101,\"startName\":\"上海 浦东\",\"endName\":\"南京 江宁\",\"cargoName\":\"钢材\",\"contact\":\"王先生\",\"updateTimeTag\":\"刚刚\"},"
            + "{\"cargoId\":102,\"startName\":\"杭州 西湖\",\"endName\":\"合肥 蜀山\",\"cargoName\":\"家具\",\"contact\":\"李女士\",\"updateTimeTag\":\"5分钟前\"}]}]}";
    /**
     * Each row is expected to join a cargo's startName and endName with " → ", so cargo 101 reads
     * as FIRST_ROUTE and 102 as SECOND_ROUTE.
     */
    static final String FIRST_ROUTE = "上海 浦东 → 南京 江宁";
    static final String SECOND_ROUTE = "杭州 西湖 → 合肥 蜀山";
    /**
     * Most list routes search on one of these two paths. Which path a screen uses is part of what
     * each test pins down.
     */
    private static final String COMMON_SEARCH = "/ymm-cargo-search-app/cargoes/commonSearchList";
    private static final String MULTI_SEARCH = "/ymm-cargo-search-app/cargoes/multiSearch";

    /**
     * A main-tab entry is this service name followed by a fragment name; hostMainTabs builds its
     * three entries from it.
     */
    private static final String FIND_CARGO = "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService#";

    @After
    public void dropMainTabs() throws Exception {
        // The property is set JVM-wide, so it would otherwise carry into later tests.
        System.clearProperty("host.main.tabs");
        // The next test's host is a new client: the back end's switches that this one's config held go with it.
        Field configs = CMConfigManager.class.getDeclaredField("configs");
        // configs is private and reached by reflection. ACCURATE_PRIORITY and
        // THREE_OPEN_SUBSCRIBE_RECOMMEND are removed from it, the switches that tests here load
        // through a config-change push.
        configs.setAccessible(true);
        ((Map<?, ?>) configs.get(CMModuleHelper.getConfigHelper())).remove(CMConfigConstants.ACCURATE_PRIORITY);
        ((Map<?, ?>) configs.get(CMModuleHelper.getConfigHelper())).remove(CMConfigConstants.THREE_OPEN_SUBSCRIBE_RECOMMEND);
    }

    /** The host's main page holds the driver's subscribe, intelligence and nearby tabs, in this order. */
    private static void hostMainTabs() {
        // In this order the subscribe tab is index 0, intelligence 1 and nearby 2, the indexes
        // that the main/main links in the A2, A37 and A39 tests expect.
        System.setProperty("host.main.tabs", FIND_CARGO + "subscribeFragment," + FIND_CARGO + "intelligenceCargoFragment,"
                + FIND_CARGO + "nearbyCargoFragment");
    }

    /** Opens the URI, and checks that it asks the host for the URI given. */
    private void assertAsksHostFor(String hostUri, String uri) {
        // Uri.decode turns the percent-escaped JSON of an ext parameter back into text, so the
        // host link can be compared literally.
        assertEquals(hostUri, Uri.decode(open(uri).getDataString()));
    }

    /** Opens the URI with the list answer at the path, checks the request sent there, and that both rows show. */
    private <T extends Activity> T assertListShows(String uri, Class<T> screen, String path, String... sent) throws Exception {
        answers.put(path, TWO_CARGOES);
        T activity = assertOpens(uri, screen);
        assertShows(activity, FIRST_ROUTE);
        // Each fragment is raw JSON, quotes included, and must be a substring of the one request
        // read from the path.
        String request = requestTo(path);
        for (String part : sent) {
            assertTrue(request, request.contains(part));
        }
        // The second row can lie below the first screen. Only then is every list on the screen
        // scrolled down by one height.
        if (!texts(activity).contains(SECOND_ROUTE)) {
            scrollDown(activity.getWindow().getDecorView());
        }
        assertShows(activity, SECOND_ROUTE);
        return activity;
    }

    /** The title bar's back button of the screen. */
    static View backOf(Activity activity) {
        // The first child of the title bar's row of left buttons.
        return ((ViewGroup) activity.findViewById(R.id.common_title_left_btns_ll)).getChildAt(0);
    }

    /** Scrolls each list of the screen down by its height, as a user's swipe does. */
    public static void scrollDown(View view) {
        // A RecyclerView scrolls by pixels and an AbsListView through scrollListBy. Other groups
        // pass the call to each child, so every list on screen moves, but a list's own children
        // are not searched.
        if (view instanceof RecyclerView) {
            view.scrollBy(0, view.getHeight());
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).scrollListBy(view.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollDown(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void A7_specialListShowsTheBackEndsRowsOfItsType() throws Exception {
        // Type 1 opens the LTL share list, which searches commonSearchList under its own business
        // party.
        assertListShows("ymm://cargomatch/speciallist?type=1", LtlShareGoodsActivity.class, COMMON_SEARCH,
                "\"accessBusinessParty\":\"ltlShareGoodsList\"");
        // The booked-cargo list's header holds an empty advert marquee, and the rows keep their room.
        OrderCargoListActivity activity = assertListShows("ymm://cargomatch/speciallist?type=2", OrderCargoListActivity.class,
                MULTI_SEARCH, "\"searchType\":\"reservationCargo\"");
        // The history button keeps to the bar's end, right of the title.
        View title = shown(activity, "预约货源专区");
        int[] titleAt = new int[2];
        int[] historyAt = new int[2];
        title.getLocationInWindow(titleAt);
        shown(activity, "历史记录").getLocationInWindow(historyAt);
        // The history button's left edge must be at or right of the title's right edge, in window
        // coordinates.
        assertTrue(historyAt[0] >= titleAt[0] + title.getWidth());
        // The shared-cargo list keeps its rows under its title bar.
        assertShows(assertListShows("ymm://cargomatch/speciallist?type=10", ShareCargoListActivity.class, COMMON_SEARCH), "分享货源");
        // The cold list's bottom bar holds its word and opens the cold-chain home.
        ColdCargoListActivity cold = assertOpens("ymm://cargomatch/speciallist?type=5", ColdCargoListActivity.class);
        tap(shown(cold, "去冷链首页"));
        assertTrue(nextStarted(cold).getDataString().startsWith("ymm://rn.transaction/coldtruck"));
        // Its 筛选 sheet scrolls to the last sections above 确定.
        tap(shown(cold, "筛选"));
        // The 筛选 sheet opens as a window of its own; the last view the window manager holds is
        // taken as that sheet.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(cold.getWindowManager())).getViews();
        scrollTo(windows.get(windows.size() - 1), "用车类型");
        assertShows(windows.get(windows.size() - 1), "用车类型", "确定");
        // The old-driver list: the subscribe tip between its title bar and the rows, and no 开启 while its row is hidden.
        answers.put("/cargo-notify-app/suggest/route/popCheck", "{\"result\":1,\"shouldShow\":true}");
        // popCheck answers shouldShow true, so the subscribe tip has something to show between the
        // title bar and the rows.
        OldDriverCargoListActivity old = assertListShows("ymm://cargomatch/speciallist?type=6&source=1", OldDriverCargoListActivity.class, COMMON_SEARCH);
        // Top edges in order: the 老司机线路 title, then the 订阅路线 tip, then the first row.
        assertTrue(topOf(old, "老司机线路") < topOf(old, "订阅路线") && topOf(old, "订阅路线") < topOf(old, FIRST_ROUTE));
        assertFalse(texts(old).contains("开启"));
        // The cashback list offers 分享 only for more than one cargo.
        answers.put(COMMON_SEARCH, TWO_CARGOES.substring(0, TWO_CARGOES.indexOf(",{\"cargoId\":102")) + "]}]}");
        // The answer set just before this cuts TWO_CARGOES right before cargo 102's object and
        // closes the list, floor and answer again, leaving cargo 101 alone. With one cargo the
        // cashback page must not offer 分享.
        CashbackCargoListActivity cashback = assertOpens("ymm://cargomatch/speciallist?type=4", CashbackCargoListActivity.class);
        assertShows(cashback, FIRST_ROUTE);
        assertFalse(texts(cashback).contains("分享"));
    }

    @Test
    public void A7_cashbackShareTopsItsMomentPictureWithTheShareLogo() throws Exception {
        answers.put(COMMON_SEARCH, TWO_CARGOES);
        // The share link's answer lists two cargoes and points shareLogoImage at the test server,
        // so drawing the picture leads to a request that the test can read.
        answers.put("/cargo-search-gateway/cashBack/cashBackShareLink", "{\"result\":1,\"data\":{\"shareCargoList\":["
                + "{\"fromArea\":\"上海 浦东\",\"toArea\":\"南京 江宁\",\"transportFee\":\"3000元\"},"
                + "{\"fromArea\":\"杭州 西湖\",\"toArea\":\"合肥 蜀山\",\"transportFee\":\"2000元\"}],"
                + "\"sharePlatformInfo\":{\"shareTitleWx\":\"返现好货\",\"shareLogoImage\":\"" + server.url("/share/logo.png") + "\"}}}");
        CashbackCargoListActivity cashback = assertOpens("ymm://cargomatch/speciallist?type=4", CashbackCargoListActivity.class);
        assertShows(cashback, FIRST_ROUTE);
        // Tapping 分享 draws the picture for the moments. The test only passes if a request for the
        // logo path reaches the server, which is read right after.
        tap(shown(cashback, "分享"));
        // The picture for the moments is drawn with the share logo as its header image.
        requestTo("/share/logo.png");
    }

    @Test
    public void specialListWithoutOrWithAnUnknownTypeIsRefused() {
        // A missing type and the unhandled type 12 both throw from open, unlike the line-list
        // routes below, which return null.
        assertThrows(IllegalArgumentException.class, () -> open("ymm://cargomatch/speciallist"));
        assertThrows(IllegalArgumentException.class, () -> open("ymm://cargomatch/speciallist?type=12"));
    }

    @Test
    public void A7_specialListTitleKeepsAnAmpersand() throws Exception {
        // Uri.encode turns the ampersand into %26, so the whole title reaches the page instead of
        // ending at the ampersand.
        ShareCargoListActivity activity = assertOpens("ymm://cargomatch/speciallist?type=10&title=" + Uri.encode("冷链&零担"),
                ShareCargoListActivity.class);
        assertShows(activity, "冷链&零担");
    }

    @Test
    public void A8_backHomeShowsTheCargoesBetweenTheDriversSavedCities() throws Exception {
        // The driver's saved cities come from this answer: start 310100 and end 320100, with the
        // title and loading-time texts.
        answers.put("/user-feedback-app/backTracking/queryBackTrackingFeedbackInfo", "{\"result\":1,\"data\":{\"startCityId\":\"310100\","
                + "\"endCityId\":\"320100\",\"backTrackingTitleText\":\"回程找货\",\"loadingTimeText\":\"今天都可以\"}}");
        // The saved ids go into the search as one-item start and end lists, under the
        // back-tracking business party.
        BackTrackListActivity activity = assertListShows("ymm://cargomatch/backhome", BackTrackListActivity.class, COMMON_SEARCH,
                "\"accessBusinessParty\":\"backTracking\"", "\"startList\":[\"310100\"],\"endList\":[\"320100\"]");
        // The back-haul filter lies under the title bar, the cover starts hidden, and the list comes below.
        assertShows(activity, "回程找货", "上海", "江苏 南京", "今天都可以");
    }

    @Test
    public void A8_backHomeTimeLabelNamesTheDayThatTheServerSelected() throws Exception {
        answers.put("/user-feedback-app/backTracking/queryBackTrackingFeedbackInfo", "{\"result\":1,\"data\":{\"startCityId\":\"310100\","
                + "\"endCityId\":\"320100\",\"loadingTimeText\":\"今天都可以\"}}");
        // Day 101 carries firstLevelSelectedFlag, so it is the day the server selected. Its only
        // second-level slot is 12:00-18:00.
        answers.put("/user-feedback-app/backTracking/queryBackTrackingSearchConditions", "{\"result\":1,\"data\":{\"loadingTimeFirstLevel\":["
                + "{\"firstLevelKey\":100,\"firstLevelName\":\"今天\",\"backTrackingLoadingTimeSecondLevel\":[{\"secondLevelKey\":1,\"secondLevelName\":\"都可以\"}]},"
                + "{\"firstLevelKey\":101,\"firstLevelName\":\"明天\",\"firstLevelSelectedFlag\":true,"
                + "\"backTrackingLoadingTimeSecondLevel\":[{\"secondLevelKey\":2,\"secondLevelName\":\"12:00-18:00\"}]}]}}");
        BackTrackListActivity activity = assertOpens("ymm://cargomatch/backhome", BackTrackListActivity.class);
        assertShows(activity, "今天都可以");
        tap(activity.findViewById(R.id.time_level));
        // The popup's right-hand list holds the selected day's slots, not those of the first day
        // listed.
        RecyclerView times = shadowOf(host).getLatestPopupWindow().getContentView().findViewById(R.id.backtrack_time_right);
        assertShows(times, "12:00-18:00");
        tap(times.getChildAt(0));
        // Picking the first slot sets the label to the day's name followed by the slot,
        // 明天12:00-18:00, although the first day listed was 今天.
        assertEquals("明天12:00-18:00", ((TextView) activity.findViewById(R.id.time_level)).getText().toString());
    }

    @Test
    public void backHomeWithoutSavedCitiesAsksForTheStart() throws Exception {
        // No feedback info is registered here, so the page has no saved cities to search with.
        BackTrackListActivity activity = assertOpens("ymm://cargomatch/backhome", BackTrackListActivity.class);
        requestTo("/user-feedback-app/backTracking/queryBackTrackingFeedbackInfo");
        // The dialog asking for the start can come after the feedback request is read, so the test
        // waits for it.
        PreTransactionRoutesTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置您的出发地", "上海市", "江苏省");
    }

    @Test
    public void A7_ltlEmptyLoadWeightKeepsOneDecimalWhenDigitsArePastedAfterThePoint() throws Exception {
        LtlShareGoodsActivity list = assertListShows("ymm://cargomatch/speciallist?type=1", LtlShareGoodsActivity.class, COMMON_SEARCH);
        // The filter bar's fourth child opens the popup that holds the empty-load weight field.
        tap(((ViewGroup) list.findViewById(R.id.lfv_filter)).getChildAt(3));
        EditText weight = shadowOf(host).getLatestPopupWindow().getContentView().findViewById(R.id.et_weight);
        weight.setText("2.");
        // Two digits appended at once after the point are not kept. The text stays 2., neither
        // 2.55 nor a trimmed 2.5.
        weight.getText().append("55");
        assertEquals("2.", weight.getText().toString());
    }

    @Test
    public void A9_lineReportShowsTheCargoesOfTheReportedLine() throws Exception {
        // The link's start and end city ids go into the search as one-item lists. The names come
        // back together as the title 上海 → 南京.
        MultiLineListActivity activity = assertListShows("ymm://cargomatch/linereport?startcityid=310100&endcityid=320100"
                + "&startcityname=上海&endcityname=南京", MultiLineListActivity.class, COMMON_SEARCH,
                "\"startList\":[\"310100\"],\"endList\":[\"320100\"]");
        assertShows(activity, "上海 → 南京", "开启通知");
        // 开启通知 at the bottom reports the line, not the first cargo.
        tap(activity.findViewById(R.id.btn_open));
        // btn_open is the bottom 开启通知 button. Its upload carries the line's start city as a
        // number, taken from the link and not from the first cargo.
        assertTrue(requestTo("/cargo-notify-app/subscribe/goodCargoRecommend/uploadCityRoute").contains("\"startCity\":310100"));
    }

    @Test
    public void A11_pushDispatchOpensThePageOfTheTappedNotificationPart() throws Exception {
        // open gives the intent for the link without starting it, so the notification's extras can
        // be added before the activity is built from it.
        Intent dispatch = open("ymm://cargomatch/pushdispatch");
        // The host's relay screen hands on the notification's extras.
        dispatch.putExtra("extra_ntf_action", "COM_YMM_DRIVER_NOTIFY_ACTION_DETAIL")
                .putExtra("jumpUrl", "ymm://pretransaction/cargo-component?cargoId=5");
        NtfDispatchActivity activity = Robolectric.buildActivity(NtfDispatchActivity.class, dispatch).setup().get();
        // The detail action, with a cargo-component link, starts the cargo detail screen with
        // cargo 5 as a long extra.
        Intent detail = nextStarted(activity);
        assertEquals(CargoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5L, detail.getLongExtra("cargoId", 0));
        // The dispatch screen finishes itself once it has handed on the notification.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void A12_similarRecommendShowsCargoesLikeTheGivenOne() throws Exception {
        DetailRecommendActivity activity = assertListShows("ymm://cargomatch/similarrecommend?cargoId=7", DetailRecommendActivity.class,
                COMMON_SEARCH, "\"accessBusinessParty\":\"CargoDetails\"", "\"cargoId\":7");
        // 筛选 opens the sheet's filter and leaves the page open; 返回 beside the title closes it.
        View filter = shown(activity, "筛选");
        tap(filter);
        // The filter shows as selected, and the page stays open behind the sheet.
        assertTrue(filter.isSelected() && !activity.isFinishing());
        pressBack(); // the sheet takes every touch while it shows
        // Once the sheet is closed, 返回 beside the title closes the page.
        tap(shown(activity, "返回"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void A16_roamSectionShowsTheRoamHeaderOfTheBackEnd() throws Exception {
        answers.put("/ymm-cargo-search-app/roam/topInformation", "{\"result\":1,\"data\":{\"primaryTitle\":\"顺路好货\","
                + "\"secondaryTitle\":\"回程不空跑\",\"startCity\":320100,\"startCityDisplay\":\"南京\",\"truckType\":1,"
                + "\"truckTypeDisplay\":\"高栏\",\"truckLength\":9.6,\"truckLengthDisplay\":\"9.6米\",\"roamDistance\":300,"
                + "\"roamDistanceDisplay\":\"300公里\"}}");
        answers.put("/ymm-cargo-search-app/roam/venueTab", "{\"result\":1,\"tabItems\":[{\"code\":1,\"name\":\"全部\",\"selected\":true}]}");
        WanderCarListActivity activity = assertOpens("ymm://cargomatch/roamsection", WanderCarListActivity.class);
        // The header appends 出发 to startCityDisplay and joins the distance, length and type
        // displays as 300公里 | 9.6米  高栏, with two spaces before the type.
        assertShows(activity, "顺路好货", "南京出发", "300公里 | 9.6米  高栏");
    }

    @Test
    public void A17_newCargoRecommendShowsTheNewCargoes() throws Exception {
        assertListShows("ymm://cargomatch/newcargorecommend", NewCargoRecommendListActivity.class, COMMON_SEARCH,
                "\"accessBusinessParty\":\"beidouPushCargoList\"");
    }

    @Test
    public void A18_newLineListShowsTheSubscribedLinesCargoes() throws Exception {
        // data=%7B%7D is an empty JSON object. On multiSearch the start and end ids go out as
        // plain strings, not as the lists that commonSearchList gets.
        SubscribeLineCargoesActivity activity = assertListShows("ymm://cargomatch/newlinelist?starts=310100&ends=320100&data=%7B%7D",
                SubscribeLineCargoesActivity.class, MULTI_SEARCH, "\"startList\":\"310100\",\"endList\":\"320100\"");
        // The title, the line's route bar and the filter each keep their own place above the rows.
        assertShows(activity, "找货", "上海  →  南京", "车长车型");
        // The truck picker's choices stand as chips in a row above the rows; a chip's close icon removes it alone.
        tap(shown(activity, "车长车型"));
        View picker = shadowOf(host).getLatestPopupWindow().getContentView();
        // Each pick in the grid is followed by an idle, so the press finishes before the next tap.
        tap(shownIn(picker, "1.8米"));
        idle();
        tap(shownIn(picker, "高栏"));
        idle();
        tap(shownIn(picker, "确定"));
        // The ✕ in the 高栏 chip's row removes that chip only; the 1.8米 chip stays.
        tap(((View) shown(activity, "高栏").getParent()).findViewById(R.id.btn_delete));
        assertShows(activity, "1.8米");
        assertFalse(texts(activity).contains("高栏"));
        tap(backOf(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void A18_newLineListAsksForThePickedCargoTypeAndWeightAgainWhenTheScreenIsRecreated() throws Exception {
        answers.put(MULTI_SEARCH, TWO_CARGOES);
        // Restore state as the screen would save it: cargo types 4 and weight 3. setup passes the
        // bundle in as the saved instance state.
        Bundle saved = new Bundle();
        saved.putString("cargo_types", "4");
        saved.putString("cargo_weight", "3");
        Robolectric.buildActivity(SubscribeLineCargoesActivity.class, open("ymm://cargomatch/newlinelist?starts=310100&ends=320100&data=%7B%7D"))
                .setup(saved);
        String request = requestTo(MULTI_SEARCH);
        // The first search after the restore must carry both restored picks.
        assertTrue(request, request.contains("\"cargoTypeList\":\"4\"") && request.contains("\"rangeTruckWeight\":\"3\""));
    }

    @Test
    public void A19_lineListShowsTheLinesCargoes() throws Exception {
        DriverViewGoodsActivity activity = assertListShows("ymm://cargomatch/linelist?starts=310100&ends=320100&data=%7B%7D",
                DriverViewGoodsActivity.class, MULTI_SEARCH, "\"startList\":\"310100\",\"endList\":\"320100\"");
        // The line list shares its title, route bar and filter layout with the new-line list.
        assertShows(activity, "找货", "上海  →  南京", "车长车型");
        tap(backOf(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void A19_lineListAsksForThePickedCargoTypeAndWeightAgainWhenTheScreenIsRecreated() throws Exception {
        answers.put(MULTI_SEARCH, TWO_CARGOES);
        Bundle saved = new Bundle();
        saved.putString("cargo_types", "4");
        saved.putString("cargo_weight", "3");
        Robolectric.buildActivity(DriverViewGoodsActivity.class, open("ymm://cargomatch/linelist?starts=310100&ends=320100&data=%7B%7D"))
                .setup(saved);
        // The same restore check as for the new-line list, against the plain line-list screen.
        String request = requestTo(MULTI_SEARCH);
        assertTrue(request, request.contains("\"cargoTypeList\":\"4\"") && request.contains("\"rangeTruckWeight\":\"3\""));
    }

    @Test
    public void A19_lineListShowsPushOffAgainAndAsksToTurnItOnOnceMoreWhenTurningItOnFails() throws Exception {
        // Turning push on fails here: result 0, with a reason.
        answers.put("/cargo-notify-app/subscribeGroup/pushTrigger", "{\"result\":0,\"errorMsg\":\"开启失败\"}");
        DriverViewGoodsActivity activity = assertListShows("ymm://cargomatch/linelist?starts=310100&ends=320100&data=%7B%7D",
                DriverViewGoodsActivity.class, MULTI_SEARCH);
        View broadcast = activity.findViewById(R.id.subscribe_broadcast);
        tap(broadcast);
        // The tap asks to turn push on, with pushTrigger 1.
        assertTrue(requestTo("/cargo-notify-app/subscribeGroup/pushTrigger").contains("\"pushTrigger\":1"));
        // The icon shows push on from the tap until the back end's answer comes.
        PreTransactionRoutesTest.waitUntil(() -> !broadcast.isSelected());
        assertFalse(broadcast.isSelected());
        // The failure set the icon back to off, so a second tap asks to turn push on again rather
        // than off.
        tap(broadcast);
        assertTrue(requestTo("/cargo-notify-app/subscribeGroup/pushTrigger").contains("\"pushTrigger\":1"));
    }

    @Test
    public void A20_lineNearbyListAsksForNearbyCargoesWhenTheLineHasANearbyHint() throws Exception {
        // The line data carries a nearby hint, which makes the search add nearbyFlag 1 next to the
        // route ids.
        DriverViewGoodsNearbyActivity activity = assertListShows(
                "ymm://cargomatch/linenearbylist?starts=310100&ends=320100&data=%7B%22nearbyHint%22%3A%22%E5%90%AB%E5%91%A8%E8%BE%B9%22%7D",
                DriverViewGoodsNearbyActivity.class, MULTI_SEARCH, "\"startList\":\"310100\",\"endList\":\"320100\"", "\"nearbyFlag\":1");
        // The city tab of the title bar takes its touch: the line's route bar shows in place of the nearby one.
        tap(shown(activity, "上海"));
        // Tapping the city tab swaps the nearby route bar for the line's own bar.
        assertShows(activity, "上海  →  南京");
    }

    @Test
    public void A20_lineNearbyListAsksForThePickedCargoTypeAndWeightAgainWhenTheScreenIsRecreated() throws Exception {
        answers.put(MULTI_SEARCH, TWO_CARGOES);
        Bundle saved = new Bundle();
        saved.putString("cargo_types", "4");
        saved.putString("cargo_weight", "3");
        Robolectric.buildActivity(DriverViewGoodsNearbyActivity.class, open(
                "ymm://cargomatch/linenearbylist?starts=310100&ends=320100&data=%7B%22nearbyHint%22%3A%22%E5%90%AB%E5%91%A8%E8%BE%B9%22%7D"))
                .setup(saved);
        String request = requestTo(MULTI_SEARCH);
        assertTrue(request, request.contains("\"cargoTypeList\":\"4\"") && request.contains("\"rangeTruckWeight\":\"3\""));
    }

    @Test
    public void A20_lineNearbyListOffersTheBroadcastBubbleOnlyOnceADay() throws Exception {
        // The config answer gives the bubble text for the THREE_OPEN_SUBSCRIBE_RECOMMEND business
        // type. The push below names that type so that the config helper loads it.
        answers.put("/rosemary/configDelivery/listConfigDeliveryOptionsV2", "{\"result\":1,\"list\":[{\"businessType\":"
                + CMConfigConstants.THREE_OPEN_SUBSCRIBE_RECOMMEND + ",\"bubbleTextForLine\":\"开启播报\"}]}");
        ((HostLCPushService) ApiManager.getImpl(LCPushService.class)).push("business-config-change",
                "{\"businessTypes\":[" + CMConfigConstants.THREE_OPEN_SUBSCRIBE_RECOMMEND + "]}");
        // The screen opens only once the config is held, so that the bubble is offered at the
        // screen's first open.
        PreTransactionRoutesTest.waitUntil(() -> CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.THREE_OPEN_SUBSCRIBE_RECOMMEND) != null);
        DriverViewGoodsNearbyActivity activity = assertOpens("ymm://cargomatch/linenearbylist?starts=310100&ends=320100&data=%7B%22nearbyHint%22%3A%22%E5%90%AB%E5%91%A8%E8%BE%B9%22%7D",
                DriverViewGoodsNearbyActivity.class);
        // The screen's first open today offered the bubble, so the city tab's tap offers no second one.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        // Counts the window manager's views before and after the city tab's tap. An equal count
        // means that no second bubble window was added.
        int windowCount = windows.getViews().size();
        tap(shown(activity, "上海"));
        idle();
        assertEquals(windowCount, windows.getViews().size());
    }

    @Test
    public void lineNearbyListWithoutItsLineOpensNothing() {
        // Without its line data the nearby list does not open, and StandInHost.open returns null.
        assertNull(StandInHost.open(host, "ymm://cargomatch/linenearbylist?starts=310100&ends=320100"));
    }

    @Test
    public void lineListsNeedTheirStartsAndEnds() {
        // A line list missing either its starts or its ends opens nothing.
        assertNull(StandInHost.open(host, "ymm://cargomatch/linelist?starts=310100&data=%7B%7D"));
        assertNull(StandInHost.open(host, "ymm://cargomatch/newlinelist?ends=320100&data=%7B%7D"));
    }

    @Test
    public void lineListsNeedTheirLineData() {
        assertNull(StandInHost.open(host, "ymm://cargomatch/linelist?starts=310100&ends=320100"));
        // Line data that is absent, or x as in the second link, also leaves the list unopened.
        assertNull(StandInHost.open(host, "ymm://cargomatch/newlinelist?starts=310100&ends=320100&data=x"));
    }

    @Test
    public void A25_cargoTestShowsTheFixedCargoesAndPagesThroughTheTemplates() throws Exception {
        // Two template options under service type 13001, which make the pager read 1/2 and 2/2.
        answers.put("/ymm-cargo-search-app/dynamicItem/templateListOptions", "{\"result\":1,\"list\":[{\"optionsServiceType\":13001,"
                + "\"options\":[{\"optionName\":\"tplA\",\"optionValue\":\"[]\"},{\"optionName\":\"tplB\",\"optionValue\":\"[]\"}]}]}");
        DynamicTestItemActivity activity = assertListShows("ymm://cargomatch/cargotest", DynamicTestItemActivity.class,
                "/ymm-cargo-search-app/dynamicItem/templateFixedCargoSearch");
        // The template pager belongs to the templates and hides with them.
        assertFalse(texts(activity).contains("下一个"));
        // rl_right switches to the templates, which brings in 展示列表 and the pager at the first
        // template.
        tap(activity.findViewById(R.id.rl_right));
        assertShows(activity, "展示列表", "第1/2个模板");
        tap(activity.findViewById(R.id.tv_next));
        assertShows(activity, "第2/2个模板");
    }

    @Test
    public void A27_tempShowsTheCargoFilter() throws Exception {
        // The temp page opens on its filter bar, with a default start, a nationwide end, a smart
        // sort and 筛选.
        assertShows(assertOpens("ymm://cargomatch/temp", TempActivity.class), "上海", "全国", "智能", "筛选");
    }

    @Test
    public void A29_commissionFreeRecommendShowsCargoesLikeTheGivenOne() throws Exception {
        // The commission-free recommendation searches on the given cargo under its own business
        // party.
        assertListShows("ymm://cargomatch/commissionfreerec?cargoId=7", FreeCommissionRecommendListActivity.class, COMMON_SEARCH,
                "\"accessBusinessParty\":\"commissionHighFeedbackList\"", "\"cargoId\":7");
    }

    @Test
    public void A31_cargoesOfARouteShowTheRoutesCargoesWithNearbyOnes() throws Exception {
        // The link names start and end, not starts and ends, and opens the nearby screen with
        // nearbyFlag 1.
        DriverViewGoodsNearbyActivity activity = assertListShows("ymm://cargomatch/cargoes?start=310100&end=320100",
                DriverViewGoodsNearbyActivity.class, MULTI_SEARCH, "\"startList\":\"310100\",\"endList\":\"320100\"", "\"nearbyFlag\":1");
        assertShows(activity, "智能排序", "车长车型");
    }

    @Test
    public void A50_priorityFindShowsThePriorityCargoes() throws Exception {
        // The priority-find answer also needs baseTime, which is spliced in right after result.
        answers.put("/cargo-recommendation-app/priorityFind/recommendCargoList", TWO_CARGOES.replace("{\"result\":1,", "{\"result\":1,\"baseTime\":0,"));
        PriorityfindActivity activity = assertOpens("ymm://cargomatch/priorityfind", PriorityfindActivity.class);
        // The page first asks for the priority list, and the 全部 tab then asks again with FIND_ALL.
        assertTrue(requestTo("/cargo-recommendation-app/priorityFind/recommendCargoList").contains("\"priorityFindCargoListType\":\"PRIORITY_FIND\""));
        assertShows(activity, "全部", "优先", FIRST_ROUTE, SECOND_ROUTE);
        // The 全部 tab beside 优先 asks for all the cargoes.
        tap(activity.findViewById(R.id.tv_all_cargo));
        assertTrue(requestTo("/cargo-recommendation-app/priorityFind/recommendCargoList").contains("\"priorityFindCargoListType\":\"FIND_ALL\""));
    }

    @Test
    public void A35_pushedCargoesShowTheBroadcastHistory() throws Exception {
        // Type 1 asks for the push history with the newCargo scene.
        BroadcastHistoryActivity activity = assertListShows("ymm://cargomatch/pushedcargoes?type=1", BroadcastHistoryActivity.class,
                "/cargo-search-gateway/cargoes/pushHistoryList", "\"scene\":\"newCargo\"");
        // The top bar holds the switch's state and a back button that closes the page.
        assertShows(activity, "播报已关闭");
        // btn_back in the top bar closes the page.
        tap(activity.findViewById(R.id.btn_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void A35_pushedCargoesKeepTheHostsNotifiedCargoesOnTheNextVisit() throws Exception {
        // Puts cargo 201 in the host's notification history, stamped with the current time.
        host.getSharedPreferences("notification_history_cargo", Context.MODE_PRIVATE).edit().putLong("201", System.currentTimeMillis()).commit();
        // Two visits: the second one must send cargo 201 again, so the first visit must not use up
        // the stored entry.
        for (int visit = 0; visit < 2; visit++) {
            assertOpens("ymm://cargomatch/pushedcargoes?type=1", BroadcastHistoryActivity.class);
            String request;
            do {
                request = requestTo("/cargo-search-gateway/cargoes/pushHistoryList");
            } while (!request.contains("\"pageNo\":0"));
            assertTrue(request, request.contains("\"cargoId\":201"));
        }
    }

    @Test
    public void A40_pushRecommendShowsTheRecommendedCargoesOfTheRoutes() throws Exception {
        PushRecommendActivity activity = assertListShows("ymm://cargomatch/pushrecommend?querytype=1&routes=310100-320100", PushRecommendActivity.class,
                "/ymm-cargo-search-app/cargoes/pushRecommendSearch", "\"queryType\":\"1\",\"routes\":[\"310100-320100\"]");
        // The title bar, then its hint, above the rows.
        assertTrue(topOf(activity, "推荐货源") < topOf(activity, "智能推荐货源") && topOf(activity, "智能推荐货源") < topOf(activity, FIRST_ROUTE));
    }

    @Test
    public void A40_pushRecommendDrawsADividerUnderEachRow() throws Exception {
        PushRecommendActivity activity = assertListShows("ymm://cargomatch/pushrecommend?querytype=1&routes=310100-320100", PushRecommendActivity.class,
                "/ymm-cargo-search-app/cargoes/pushRecommendSearch");
        // Climbs from the row's text to the direct child of the RecyclerView, which leads to the
        // list itself.
        View row = shown(activity, FIRST_ROUTE);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        List<Rect> dividers = new ArrayList<>();
        // The first item decoration draws onto a Canvas that records each rectangle instead of
        // painting it, so every divider's size can be checked.
        list.getItemDecorationAt(0).onDrawOver(new Canvas() {
            @Override
            public void drawRect(Rect rect, Paint paint) {
                dividers.add(new Rect(rect));
            }
        }, list, new RecyclerView.State());
        // At least one divider must have been drawn, and each one must be exactly 1 px high.
        assertFalse(dividers.isEmpty());
        for (Rect divider : dividers) {
            assertEquals(1, divider.height());
        }
    }

    @Test
    public void A45_truckTypeAndLengthAnswersThePickedLengthAndType() throws Exception {
        TruckLengthAndTypePickerActivity picker = assertOpens("ymm://cargomatch/trucktypeandlength", TruckLengthAndTypePickerActivity.class);
        assertShows(picker, "车长", "车型", "9.6米");
        // click taps the first visible view showing the text, as found by find.
        click(picker, "9.6米");
        // The types lie below the lengths: the user scrolls down to them.
        scrollTo(picker.getWindow().getDecorView(), "高栏");
        click(picker, "高栏");
        // The cargo options below the types stand under one heading.
        scrollTo(picker.getWindow().getDecorView(), "大件");
        // After the scroll, 货物属性 must appear exactly once among the screen's texts.
        assertEquals(1, Collections.frequency(texts(picker), "货物属性"));
        // A grid takes its tap once the press has shown, as on a device.
        idle();
        // Confirming finishes the picker with RESULT_OK and the picks in the result intent.
        tap(picker.findViewById(R.id.confirm_btn));
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The length comes back as a parcelable list whose first value prints as 9.6. The tapped
        // 高栏 comes back as type id 2.
        assertEquals("9.6", String.valueOf(((TruckLengthOptValue) picked.getParcelableArrayListExtra("extra_truck_length").get(0)).getValue()));
        assertEquals(Arrays.asList(2), picked.getIntegerArrayListExtra("extra_truck_type"));
    }

    @Test
    public void A46_selectEndAddressOffersTheProvincesAsDestinations() throws Exception {
        SelectAddressActivity select = assertOpens("ymm://cargomatch/selectendaddress", SelectAddressActivity.class);
        assertShows(select, "选择目的地", "北京", "上海", "江苏", "浙江");
        // Picking a province lists its cities in place.
        click(select, "江苏");
        assertShows(select, "南京", "苏州");
    }

    /** Taps the laid-out view that shows the text, or its item when it stands in a list or grid. */
    private static void click(Activity activity, String text) {
        // Only a view that is laid out and seen can be tapped; otherwise the test fails with the
        // text it looked for.
        TextView shown = find(activity.getWindow().getDecorView(), text);
        if (shown == null) {
            throw new AssertionError("no " + text + " to tap");
        }
        tap(shown);
    }

    private static TextView find(View view, String text) {
        // An invisible or unmeasured view is skipped together with its whole subtree, so views
        // hidden inside a visible parent are never returned.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // contentEquals compares the wanted text with the view's CharSequence. The first match in
        // depth-first order that also passes seen is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && seen(view)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void A47_niceCommodityShowsTheGoodCargoes() throws Exception {
        // The good-cargo list asks with the recommendGoodCargo scene.
        assertListShows("ymm://cargomatch/nicecommodity", GoodCargoRecommendActivity.class,
                "/cargo-search-gateway/goodCargo/recommendCargoList", "\"scene\":\"recommendGoodCargo\"");
    }

    @Test
    public void A49_accuratePriorityMainShowsTheMembersCargoes() throws Exception {
        // The accurate-priority page asks the V3 path as a member source. A51 expects the same
        // page once its switch is on.
        assertListShows("ymm://cargomatch/accurate-priority-main", AccurateContainerActivity.class,
                "/cargo-search-gateway/goodCargo/recommendCargoListV3", "\"source\":\"driverMember\"");
    }

    @Test
    public void A53_marketListShowsTheCargoesOfItsFiltersAndWithoutThemGoesToThePostingBoard() throws Exception {
        // The params JSON carries start and end region codes, cargo types and truck types, and
        // each reaches the search under its own key.
        MarketListActivity market = assertListShows("ymm://cargomatch/marketinglist?params=" + Uri.encode("{\"startRegionCodesStr\":[\"310100\"],"
                + "\"endRegionCodesStr\":[\"320100\"],\"selectedCargoTypeArr\":[\"钢材\"],\"selectedTruckTypeArr\":[\"2\"]}"),
                MarketListActivity.class, COMMON_SEARCH, "\"accessBusinessParty\":\"marketingList\"", "\"truckTypeList\":[\"2\"]",
                "\"startList\":[\"310100\"],\"endList\":[\"320100\"]", "\"cargoCategoryList\":[\"钢材\"]");
        // The 推荐货源 heading lies above the first row.
        assertTrue(topOf(market, "推荐货源") < topOf(market, FIRST_ROUTE));
        // Without params the link goes to the host's posting board instead of opening the list.
        assertEquals("ymm://main/postingboard", open("ymm://cargomatch/marketinglist").getDataString());
    }

    @Test
    public void A2_intelligenceOpensTheHostsIntelligenceTabWithTheQuery() {
        hostMainTabs();
        // Index 1 is the intelligence tab that hostMainTabs sets. The link's parameters pass into
        // ext, and tabChangedCausePage repeats pagename.
        assertAsksHostFor("ymm://main/main?index=1&ext={\"pagename\":\"push\",\"a\":\"1\",\"tabChangedCausePage\":\"push\"}",
                "ymm://cargomatch/intelligence?pagename=push&a=1");
    }

    @Test
    public void A24_consignorOpensTheShippersProfileOnlyForAShipperId() {
        // The id appears twice in the host link, as userid and as id. Without an id nothing opens.
        assertAsksHostFor("ymm://rn.user//shippersimpleprofile?userid=5&id=5&referpagename=router", "ymm://cargomatch/consignor?id=5");
        assertNull(StandInHost.open(host, "ymm://cargomatch/consignor"));
    }

    @Test
    public void A26_driverOpensTheDriversIntroduction() {
        // The driver id passes through unchanged to the host's introduction page.
        assertAsksHostFor("ymm://rn.user/driverintro?id=5", "ymm://cargomatch/driver?id=5");
    }

    @Test
    public void A37_secretCargoOpensTheHostsSubscribeTab() {
        hostMainTabs();
        // subcurrent 1 selects the subscribe tab's inner page.
        assertAsksHostFor("ymm://main/main?index=0&ext={\"subcurrent\":\"1\"}", "ymm://cargomatch/secretcargo");
    }

    @Test
    public void A38_entrustOpensTheHostsSubscribeTab() {
        hostMainTabs();
        assertAsksHostFor("ymm://main/main?index=0&ext={\"subcurrent\":\"1\"}", "ymm://cargomatch/entrust");
    }

    @Test
    public void subscribeTabRoutesAnswerNothingWhenTheHostHasNoSubscribeTab() {
        // Without hostMainTabs the property is unset, so the host has no subscribe tab and both
        // links give null.
        assertNull(StandInHost.open(host, "ymm://cargomatch/secretcargo"));
        assertNull(StandInHost.open(host, "ymm://cargomatch/accurate-priority"));
    }

    @Test
    public void A39_nearbyCargoOpensTheHostsNearbyTab() {
        hostMainTabs();
        assertAsksHostFor("ymm://main/main?index=2", "ymm://cargomatch/nearbycargo");
        // ext=1 adds fromPage ordertesting; without ext the host link carries no ext part.
        assertAsksHostFor("ymm://main/main?index=2&ext={\"fromPage\":\"ordertesting\"}", "ymm://cargomatch/nearbycargo?ext=1");
    }

    /** Texts are measured as a device measures them: the filter bar's chips take their real widths. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void A41_shortSubscribeShowsTheSubscribedLinesAndSubscribedOpensTheHostsSubscribeTabWithTheRoute() throws Exception {
        // Two subscribed lines, so the counter reads 2/20.
        answers.put("/cargo-notify-app/subscribeGroup/getSubscribe", "{\"result\":1,\"list\":[{\"starts\":\"310100\",\"ends\":\"320100\",\"groupId\":\"1\"},"
                + "{\"starts\":\"330100\",\"ends\":\"310100\",\"groupId\":\"2\"}]}");
        // the subscribe block shows with the new-cargo broadcast channel of the back end
        answers.put("/ymm-cargo-search-app/optionsConfig/getCargoChannelEnteranceConfig", "{\"result\":1,\"list\":["
                + "{\"channelName\":\"newCargoBroadcast\",\"supportFeature\":1,\"extraTips\":{\"cargoSwitch\":\"1\"}}]}");
        answers.put(MULTI_SEARCH, TWO_CARGOES);
        HCBDriverSubscribeAndCargoesActivity page = assertOpens("ymm://cargomatch/subscribed?pagekey=short_subscribe",
                HCBDriverSubscribeAndCargoesActivity.class);
        // The first line shows in the subscribe block before any edit.
        assertShows(page, "订阅路线", "订阅线路 2/20", "上海  →  南京");
        // Each line shows 删除 in the delete mode that 编辑订阅 turns on, and only there.
        assertFalse(texts(page).contains("删除"));
        // 编辑订阅 turns on the delete mode that brings in 删除.
        tap(shown(page, "编辑订阅"));
        assertShows(page, "删除", "上海  →  南京");
        // The title bar's tabs lie above the pages and take their touch.
        tap(shown(page, "当天货源"));
        assertShows(page, FIRST_ROUTE);
        // With no located host the start is 上海, and the list's frame holds no page that asks for a start.
        assertFalse(laidOut(page.getWindow().getDecorView(), "请选择出发地"));
        // The filter bar's start takes its touch: the start picker opens on its city's districts.
        tap(shown(page, "上海"));
        // The start picker opens on the districts of the start's city.
        assertTrue(texts(shadowOf(host).getLatestPopupWindow().getContentView()).contains("浦东"));
        // The truck picker heads its sections, and a section with a pick reads 已选.
        tap(shown(page, "车长车型"));
        View picker = shadowOf(host).getLatestPopupWindow().getContentView();
        for (String heading : new String[] {"车长", "车型", "用车类型", "货源标签"}) {
            // shownIn fails when a heading is absent, so each of the four sections must show its
            // heading.
            shownIn(picker, heading);
        }
        tap(shownIn(picker, "0-5"));
        idle(); // a grid takes its tap once the press has lasted
        // A section with a pick shows 已选.
        shownIn(picker, "已选");
        // 货源标签's box 满运宝 goes with 确定 into the search and shows as the bar's chip, beside the picks of the
        // sections that their arrows open.
        tap(shownIn(picker, "满运宝"));
        // Each arrow is first scrolled into view with requestRectangleOnScreen and then tapped to
        // open its section.
        for (int arrow : new int[] {R.id.ll_truck_length_arrow, R.id.ll_truck_type_arrow, R.id.ll_lcl_use_arrow, R.id.ll_cargo_type_arrow}) {
            View open = picker.findViewById(arrow);
            open.requestRectangleOnScreen(new Rect(0, 0, open.getWidth(), open.getHeight()), true);
            tap(open);
        }
        for (String pick : new String[] {"9.6米", "高栏", "整车", "普货", "今天"}) {
            tap(shownIn(picker, pick));
            idle();
        }
        tap(shownIn(picker, "确定"));
        String search = requestTo(MULTI_SEARCH);
        // Searches can come before the one that 确定 sends, so requests are read until one carries
        // cargo tag 1, the 满运宝 box.
        while (!search.contains("\"cargoTagList\":\"1\"")) {
            search = requestTo(MULTI_SEARCH);
        }
        // 0-5 goes out as the weight range [0-5], next to the 9.6 length.
        assertTrue(search, search.contains("\"truckLengthList\":\"9.6\"") && search.contains("\"rangeTruckWeight\":\"[0-5]\""));
        assertShows(page, "满运宝");
        // The seven chips stand whole, each text on one line beside its full ✕, in one row that scrolls sideways beside
        // 重置: the bar stays one chip high, and the list's first cargo below it stays in view.
        View bar = page.findViewById(R.id.shortcut_picker);
        ViewGroup chips = bar.findViewById(R.id.container);
        // Seven chips: 0-5, 满运宝 and the five picks 9.6米, 高栏, 整车, 普货 and 今天.
        assertEquals(7, chips.getChildCount());
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView text = chips.getChildAt(i).findViewById(R.id.tv_selected_options);
            ImageView delete = chips.getChildAt(i).findViewById(R.id.btn_delete);
            // Each chip must keep its text on one line, a ✕ exactly as wide as its drawable, and
            // the bar's own height.
            assertEquals(text.getText().toString(), 1, text.getLineCount());
            assertEquals(text.getText().toString(), delete.getDrawable().getIntrinsicWidth(), delete.getWidth());
            assertEquals("the bar's height", bar.getHeight(), chips.getChildAt(i).getHeight());
        }
        assertShows(page, FIRST_ROUTE);
        // The last chip's ✕, once a swipe brings it into view, takes the weight out of the next search.
        View delete = chips.getChildAt(6).findViewById(R.id.btn_delete);
        // The last chip starts out of view until it is scrolled into place.
        assertFalse(seen(delete));
        delete.requestRectangleOnScreen(new Rect(0, 0, delete.getWidth(), delete.getHeight()), true);
        tap(delete);
        // Requests are read until the weight goes out as -1, meaning no weight pick, while the 满运宝
        // tag stays.
        while (!search.contains("\"rangeTruckWeight\":\"-1\"")) {
            search = requestTo(MULTI_SEARCH);
        }
        assertTrue(search, search.contains("\"cargoTagList\":\"1\""));
        // Only the weight chip is gone, leaving six.
        assertEquals(6, chips.getChildCount());
        // The main tabs are set only now, for the subscribed link with start and end, which the
        // host receives as rideCarData in the subscribe tab's ext.
        hostMainTabs();
        assertAsksHostFor("ymm://main/main?index=0&ext={\"subcurrent\":\"1\",\"rideCarData\":{\"ischange\":0,\"startCityId\":310100,"
                + "\"endCityId\":320100}}", "ymm://cargomatch/subscribed?start=310100&end=320100");
    }

    @Test
    public void A42_newDispatchTabOpensTheHostsSubscribeTab() {
        hostMainTabs();
        // With no start or end in the link, rideCarData carries 0 for both cities.
        assertAsksHostFor("ymm://main/main?index=0&ext={\"subcurrent\":\"1\",\"rideCarData\":{\"ischange\":0,\"startCityId\":0,"
                + "\"endCityId\":0}}", "ymm://cargomatch/tabnewdispatch");
    }

    /** The user centre's user type is JSON text: only its rove-car flag sends the driver to the app's main page. */
    @Test
    public void A42_newDispatchGoesToTheAppsMainPageOnlyForARoveCarDriver() {
        hostMainTabs();
        // The user-type property is cleared in finally, so later tests see no user type even when
        // an assertion fails.
        try {
            // isRoveCarDriver false keeps the subscribe-tab link, whatever the other flags say.
            System.setProperty("host.uc.userType", "{\"isRoveCarDriver\":false,\"isVerified\":true}");
            assertAsksHostFor("ymm://main/main?index=0&ext={\"subcurrent\":\"1\",\"rideCarData\":{\"ischange\":0,\"startCityId\":0,"
                    + "\"endCityId\":0}}", "ymm://cargomatch/tabnewdispatch");
            System.setProperty("host.uc.userType", "{\"isRoveCarDriver\":true}");
            assertAsksHostFor("ymm://app/main", "ymm://cargomatch/tabnewdispatch");
        } finally {
            System.clearProperty("host.uc.userType");
        }
    }

    @Test
    public void A48_accuratePriorityOpensTheHostsSubscribeTab() {
        hostMainTabs();
        assertAsksHostFor("ymm://main/main?index=0&ext={\"subcurrent\":\"1\"}", "ymm://cargomatch/accurate-priority");
    }

    @Test
    public void A51_goodRecommendOpensTheCargoRecommendPageOrWithTheBackEndsSwitchTheAccuratePriorityCargoes() throws Exception {
        // Without the switch the link goes to the host's cargo recommend page.
        assertAsksHostFor("ymm://rn.cargomatch/cargorecommendpage", "ymm://cargomatch/goodrecommend");
        // The back end turns the accurate-priority switch on, and its push names the config that changed.
        answers.put("/rosemary/configDelivery/listConfigDeliveryOptionsV2", "{\"result\":1,\"list\":[{\"businessType\":50000,\"hitGray\":true}]}");
        ((HostLCPushService) ApiManager.getImpl(LCPushService.class)).push("business-config-change", "{\"businessTypes\":[50000]}");
        // Waits until the pushed config counts as a hit for accurate priority, so the same link
        // then opens the member list.
        PreTransactionRoutesTest.waitUntil(ConfigConditions::hitAccuratePriority);
        assertListShows("ymm://cargomatch/goodrecommend", AccurateContainerActivity.class,
                "/cargo-search-gateway/goodCargo/recommendCargoListV3", "\"source\":\"driverMember\"");
    }

    @Test
    public void A54_shortExpandOpensTheTabOfTheTruckWithTheExpandNotice() {
        hostMainTabs();
        // shortbigcar=1 chooses tab 0 and passes the link's duration 5 into ext.
        assertAsksHostFor("ymm://view/main?index=0&ext={\"richcontent\":null,\"nolimittoast\":null,\"bizType\":\"showAddressExpandNotify\","
                + "\"duration\":5}", "ymm://cargomatch/shortexpand/x?shortbigcar=1&duration=5");
        // Without shortbigcar the tab is 2, and with no duration parameter ext carries 100000.
        assertAsksHostFor("ymm://view/main?index=2&ext={\"richcontent\":null,\"nolimittoast\":null,\"bizType\":\"showAddressExpandNotify\","
                + "\"duration\":100000}", "ymm://cargomatch/shortexpand/x");
    }
}
