/*
 * Tests the order tabs that a plug-in service builds for the host's main screen. Each test first
 * puts a canned JSON answer, keyed by request path, into `answers`. It then builds a host main
 * screen and asks the service for a named tab fragment through showOwnTab. Last, it checks both
 * the texts on screen and the request bodies the mock server received. showOwnTab holds a system
 * property set only for the span of that one call. The ORDERS constant and callLog build the
 * bodies that the tests rewrite or join into list answers.
 */
package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.biz.order.impl.common.tab.view.LtlTimeLineItemView;
import com.lorvonix.biz.order.impl.ltlworkbench.component.AdvertisementView;
import com.lorvonix.lib.advert.data.Advertisement;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The order tabs that the host shows for a driver through the plug-in's service, on the host's main screen. */
public class OrderTabsJobsTest extends CargoTestBase {
    /**
     * Answer for the order search entrance check, and only D9 uses it.
     */
    static final String ENTRANCE = "{\"result\":1,\"data\":{\"isShowPayment\":false}}";
    /**
     * Two orders with all set to 1. The D10 tests rewrite this with String.replace on the exact
     * prefix of order 77. If that prefix changed, the replace would match nothing and those tests
     * would get the plain orders.
     */
    static final String ORDERS = "{\"result\":1,\"all\":1,\"list\":["
            + "{\"orderId\":77,\"orderStatusText\":\"运输中\",\"shipperNameText\":\"张先生\"},"
            + "{\"orderId\":78,\"orderStatusText\":\"待装货\",\"shipperNameText\":\"王女士\"}]}";

    /** Shows the plug-in's own tab: the host's config switch says it has no order plug-in to ask. */
    static void showOwnTab(FragmentActivity main, String service, String method) throws Exception {
        // The switch is set before show so that the service reads it while it builds the tab.
        System.setProperty("host.config.nj.pluginOrderAB_isOrderPlugin", "1");
        try {
            show(main, service, method);
        } finally {
            // Clearing in finally runs even when show throws, so the switch never carries over
            // into later tests in the same JVM.
            System.clearProperty("host.config.nj.pluginOrderAB_isOrderPlugin");
        }
    }

    /**
     * Builds one call-log entry. The id is pasted into fromUid, lastMessageTime and dateInfo, so
     * it must be a single digit. For example, id 1 gives fromUid "2001" and dateInfo "今天 10:01".
     */
    private static String callLog(int id, String start, String end, String name) {
        return "{\"cargoId\":" + id + ",\"fromUid\":\"200" + id + "\",\"lastMessageTime\":170000000000" + id + ","
                + "\"loadingInfoComponent\":{\"transportLineModel\":{\"startLocation\":\"" + start + "\",\"endLocation\":\"" + end + "\"},"
                + "\"cargoInfo\":\"钢材 10吨\",\"floatCargoStatusModel\":{\"type\":\"text\",\"content\":\"已成交\"}},"
                + "\"contactShipperComponent\":{\"dateInfo\":\"今天 10:0" + id + "\",\"contactedUserInfo\":{\"userName\":\"" + name + "\"},"
                + "\"telephoneInfo\":{\"msgType\":\"call\",\"content\":\"通话1分钟\",\"connected\":true,\"callCounter\":1,"
                + "\"hangUp\":false,\"unPickPhoneNum\":0,\"unReadMessageNum\":0}}}";
    }

    @Test
    public void D8_roamCarWorkbenchIsTheOrderPluginsWhichThisHostLacks() throws Exception {
        // The service returns null for this tab name in this host, so no fragment is made.
        assertNull(CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService")
                .call("tabRoamCarWorkbenchFragment", hostMainScreen()));
    }

    @Test
    public void D9_driversOrderTabShowsBothOrders() throws Exception {
        // All three answers are registered before the screen is built, so the tab's first requests
        // find them.
        answers.put("/trade-om-app/order/search/checkEntrance", ENTRANCE);
        answers.put("/trade-om-app/order/count", "{\"result\":1,\"info\":{\"totalOrderCount\":2,\"transportCount\":1}}");
        answers.put("/trade-om-app/order/driver/list", ORDERS);
        // The host adds its tabs as its main screen is made, an unselected one hidden, and the
        // count answer comes before the screen is laid out.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class);
        // The theme must be set before create(), because the activity's views are inflated with
        // the theme during creation.
        screen.get().setTheme(R.style.CargoCommonThemeYMM_Light);
        // Created and started but not resumed, so the tab is added while the screen is still being
        // made.
        FragmentActivity main = screen.create().start().get();
        showOwnTab(main, "DriverFindCargoService", "tabOrderFragment");
        // Index 0 relies on the order tab being the first fragment the screen holds.
        Fragment tab = main.getSupportFragmentManager().getFragments().get(0);
        // commitNow applies the hide at once, so the tab is already hidden when the count answer
        // arrives.
        main.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
        // Waiting for the banner request puts the resume below after the count answer has been
        // handled.
        requestTo("/trade-om-app/order/bannerData"); // asked once the count answer is in
        // The screen is laid out only here, after the answers are in.
        screen.resume().visible();
        // Showing the hidden tab plays the host selecting it.
        main.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
        // "全部(2)" comes from totalOrderCount 2 and "运输中(1)" from transportCount 1, followed by the
        // two order rows.
        assertShows(main, "全部(2)", "运输中(1)", "运输中", "张先生", "待装货", "王女士");
    }

    @Test
    public void D10_driversCallOrderTabShowsBothOrdersInTransit() throws Exception {
        // Turns order 77 into trade type 13, with one load stop, three unload stops and a
        // folded-stops text.
        answers.put("/trade-om-app/order/driver/list", ORDERS.replace("{\"orderId\":77,", "{\"orderId\":77,\"clientTradeType\":13,"
                + "\"viaCountInfo\":\"途经2个卸货地\",\"loadingInfos\":[{\"handleType\":0,\"address\":\"南京\"}],\"unLoadingInfos\":["
                + "{\"handleType\":1,\"address\":\"合肥\"},{\"handleType\":1,\"address\":\"六安\"},{\"handleType\":1,\"address\":\"武汉\"}],"));
        FragmentActivity main = hostMainScreen();
        showOwnTab(main, "DriverFindCargoService", "tabOrderCallFragment");
        // Folded, the row shows only the first load stop and the last unload stop, so 合肥 and 六安
        // are not checked yet.
        assertShows(main, "运输中", "张先生", "南京", "武汉", "待装货", "王女士");
        // The LTL order's folded unload stops unfold in place.
        tap(shown(main, "途经2个卸货地"));
        // After the tap, all four stops show in order.
        assertShows(main, "南京", "合肥", "六安", "武汉", "张先生");
    }

    @Test
    public void D10_ltlOrdersLaterLoadStopKeepsItsLineToTheStopAbove() throws Exception {
        // Two load stops and one unload stop, so 镇江 is a later load stop with a stop above it.
        answers.put("/trade-om-app/order/driver/list", ORDERS.replace("{\"orderId\":77,", "{\"orderId\":77,\"clientTradeType\":13,"
                + "\"loadingInfos\":[{\"handleType\":0,\"address\":\"南京\"},{\"handleType\":0,\"address\":\"镇江\"}],"
                + "\"unLoadingInfos\":[{\"handleType\":1,\"address\":\"合肥\"}],"));
        FragmentActivity main = hostMainScreen();
        showOwnTab(main, "DriverFindCargoService", "tabOrderCallFragment");
        assertShows(main, "南京", "镇江", "合肥", "王女士");
        // Starts from the text view of 镇江 and climbs parents until it reaches its timeline row.
        // This relies on the text sitting inside such a row.
        View row = shown(main, "镇江");
        while (!(row instanceof LtlTimeLineItemView)) {
            row = (View) row.getParent();
        }
        // The top dash line joins 镇江 to 南京 above it, so it must be visible.
        assertEquals(View.VISIBLE, ((LtlTimeLineItemView) row).mTopDashLine.getVisibility());
    }

    @Test
    public void D11_driversCallLogTabShowsBothCalls() throws Exception {
        // Two entries with ids 1 and 2, giving times "今天 10:01" and "今天 10:02".
        answers.put("/calllog-app/calllog/driver/list", "{\"result\":1,\"all\":1,\"data\":["
                + callLog(1, "南京", "合肥", "王先生") + "," + callLog(2, "苏州", "杭州", "李女士") + "]}");
        FragmentActivity main = hostMainScreen();
        showOwnTab(main, "DriverFindCargoService", "tabCallLogFragment");
        // Each route shows as start and end location joined by " → ".
        assertShows(main, "王先生", "南京 → 合肥", "今天 10:01", "李女士", "苏州 → 杭州", "今天 10:02");
        // The request body must carry this toUid.
        assertTrue(requestTo("/calllog-app/calllog/driver/list").contains("\"toUid\":\"10001\""));
        // all==1: the list is at its end and asks for no further page.
        for (int i = 0; i < 10; i++) {
            // takeRequest returns null when nothing arrives within the timeout, and the assertion
            // below accepts that.
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            idle();
            // Any request taken here may go to other paths, but never to the call-log list again.
            assertTrue(request == null || !"/calllog-app/calllog/driver/list".equals(request.getRequestUrl().encodedPath()));
        }
    }

    @Test
    public void D11_driversCallLogTabWithoutCallsShowsItsEmptyState() throws Exception {
        // The answer has no data list at all, so the tab falls back to its empty state.
        answers.put("/calllog-app/calllog/driver/list", "{\"result\":1,\"all\":1}");
        FragmentActivity main = hostMainScreen();
        showOwnTab(main, "DriverFindCargoService", "tabCallLogFragment");
        // The empty state's text.
        assertShows(main, "暂无订单");
    }

    @Test
    public void D13_ltlWorkbenchTabShowsTheBackEndsCountsOnceVisible() throws Exception {
        // The counts come as strings. The two bottom entries are "超时未装" with 1 and "超时未卸" with 6.
        answers.put("/trade-ltl-app/workbench/mainPage", "{\"result\":1,\"data\":{"
                + "\"topButton\":[{\"desc\":\"待接单\"},{\"desc\":\"运输中\"}],\"contentMid\":{\"desc\":\"订单管理\"},"
                + "\"contentMidInfo\":[{\"desc\":\"待装货\",\"count\":\"2\"},{\"desc\":\"待卸货\",\"count\":\"4\"}],"
                + "\"contentBottomInfo\":[{\"desc\":\"超时未装\",\"count\":\"1\"},{\"desc\":\"超时未卸\",\"count\":\"6\"}]}}");
        FragmentActivity main = hostMainScreen();
        showOwnTab(main, "DriverFindCargoService", "ltlTabWorkbenchFragment");
        ((IMainTabFragment) main.getSupportFragmentManager().getFragments().get(0)).onTabVisible(true);
        // "4" is checked here, but "6" lies below the visible part and needs the scroll.
        assertShows(main, "待接单", "运输中", "订单管理", "待装货", "4", "待卸货", "超时未卸");
        // Scrolls the whole window until the view reading "6" is in view.
        scrollTo(main.getWindow().getDecorView(), "6");
        assertShows(main, "超时未卸", "6");
        // The workbench request's body carries orderManageSwitch as false.
        assertTrue(requestTo("/trade-ltl-app/workbench/mainPage").contains("\"orderManageSwitch\":false"));
    }

    @Test
    public void D13_ltlWorkbenchAdTapOpensTheAdShownAfterOneWithoutPicture() throws Exception {
        FragmentActivity main = hostMainScreen();
        showOwnTab(main, "DriverFindCargoService", "ltlTabWorkbenchFragment");
        // This ad has a URL but no picture URL.
        Advertisement noPicture = new Advertisement();
        noPicture.setUrl("ymm://view/first");
        Advertisement shown = new Advertisement();
        shown.setUrl("ymm://view/second");
        shown.setPictureUrl("ad.png");
        AdvertisementView ads = main.findViewById(R.id.av_ad);
        // Hands both ads to the view directly, bypassing any request, with the first argument 0.
        ads.onAdDataReady(0, Arrays.asList(noPicture, shown));
        // A null event is enough to trigger the tap handler here.
        ads.onSingleTapUp(null);
        // The second ad, the first one with a picture, is the one opened. startsWith allows
        // parameters appended to the URL.
        assertTrue(nextStarted(main).getDataString().startsWith("ymm://view/second"));
    }

    @Test
    public void D13_ltlWorkbenchAdTapOpensTheFirstAdFirstShown() throws Exception {
        FragmentActivity main = hostMainScreen();
        showOwnTab(main, "DriverFindCargoService", "ltlTabWorkbenchFragment");
        Advertisement first = new Advertisement();
        first.setUrl("ymm://view/first");
        first.setPictureUrl("first.png");
        Advertisement second = new Advertisement();
        second.setUrl("ymm://view/second");
        second.setPictureUrl("second.png");
        AdvertisementView ads = main.findViewById(R.id.av_ad);
        // Both ads have pictures this time.
        ads.onAdDataReady(0, Arrays.asList(first, second));
        ads.onSingleTapUp(null);
        // With no picture-less ad to skip, the tap opens the first ad.
        assertTrue(nextStarted(main).getDataString().startsWith("ymm://view/first"));
    }
}
