package com.lorvonix.biz.cargomatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.api.CargoPluginService;
import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.ride.RideCarModifyActivity;
import com.lorvonix.biz.cargomatch.biz.ride.widget.RideCarDialogFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeFragment;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.ShortAddressExpandHelper;
import com.lorvonix.biz.cargomatch.common.driver.ui.DriverSubscribeUtil;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.biz.maintab.IMainTabFragment;
import com.lorvonix.lib.common_service.impl.HostLCPushService;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * The driver's subscribe tabs that the host shows through the plug-in's services: the lines that the
 * back end answers, the cargo hall beside them, the second tab of the back end's 17000 config, and
 * the pushes that the page turns on.
 */
public class SubscribeTabsJobsTest extends CargoTestBase {
    private static final String CONFIG = "/rosemary/configDelivery/listConfigDeliveryOptionsV2";
    private static final String ACCURATE_TAB = "{\"result\":1,\"list\":[{\"businessType\":17000,\"tabName\":\"精准货源\","
            + "\"tabs\":[{\"tabType\":8,\"tabName\":\"精准货源\"}]}]}";
    private static final String PLAN = "/cargo-notify-app/cargosearch/plan/intentionQuery";
    private static final String LINES = "/cargo-notify-app/subscribeGroup/getSubscribe";
    private static final String TWO_LINES = "{\"result\":1,\"pushTrigger\":1,\"list\":[{\"starts\":\"310100\",\"ends\":\"320100\",\"groupId\":\"1\"},"
            + "{\"starts\":\"330100\",\"ends\":\"310100\",\"groupId\":\"2\"}]}";
    private static final String BACK_HAUL = "{\"bizType\":\"30061\",\"pushId\":\"p1\",\"title\":\"回程货源\",\"text\":\"南京到上海的回程货\","
            + "\"viewUrl\":\"ymm://view/cargo?id=123\",\"payload\":{\"messageId\":123,\"route\":\"南京-上海\"}}";

    @Rule
    public final TestName test = new TestName();

    @Override
    protected void startPlugin() {
        if (test.getMethodName().startsWith("E10")) {
            answers.put(CONFIG, ACCURATE_TAB); // the driver's config, as the start fetches it, lists a second tab
        } else if (test.getMethodName().startsWith("D3")) {
            answers.put(CONFIG, "{\"result\":1,\"list\":[{\"businessType\":26000,\"distributionHallRouteRecommendScene\":\"ROUTE_RECOMMEND_V1\"}]}");
        }
        super.startPlugin();
    }

    @Before
    public void answerTheLinesAndCargoes() {
        answers.put(LINES, TWO_LINES);
        // the subscribe block shows with the new-cargo broadcast channel of the back end
        answers.put("/ymm-cargo-search-app/optionsConfig/getCargoChannelEnteranceConfig", "{\"result\":1,\"list\":["
                + "{\"channelName\":\"newCargoBroadcast\",\"supportFeature\":1,\"extraTips\":{\"cargoSwitch\":\"1\",\"broadcastText\":\"播报中\"}}]}");
        answers.put("/ymm-cargo-search-app/cargoes/multiSearch", "{\"result\":1,\"all\":1,\"list\":[{\"cargoList\":["
                + "{\"cargoId\":101,\"startName\":\"上海 浦东\",\"endName\":\"南京 江宁\",\"contact\":\"王先生\"},"
                + "{\"cargoId\":102,\"startName\":\"杭州 西湖\",\"endName\":\"合肥 蜀山\",\"contact\":\"李女士\"}]}]}");
    }

    /** The next test's host is a new client: the second tab that this one's config held goes with it. */
    @After
    public void forgetTheSecondTab() throws Exception {
        Field configs = CMConfigManager.class.getDeclaredField("configs");
        configs.setAccessible(true);
        ((Map<?, ?>) configs.get(CMModuleHelper.getConfigHelper())).remove(CMConfigConstants.EXPRESS_SECRET);
        DriverSubscribeUtil.setSecondTabExist(false);
    }

    private static Object call(String method, Object... args) throws Exception {
        return CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService").call(method, args);
    }

    private static HostLCPushService longConnection() {
        return (HostLCPushService) ApiManager.getImpl(LCPushService.class);
    }

    private FragmentActivity subscribeTab() throws Exception {
        FragmentActivity main = hostMainScreen();
        show(main, "DriverFindCargoService", "subscribeFragment");
        assertShows(main, "上海  →  南京");
        return main;
    }

    static void tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            tap(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The topmost window when it lies over the page (a dialog's), or null while the page is on top. */
    private View windowOver(Activity page) {
        idle();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View top = windows.get(windows.size() - 1);
        return top == page.getWindow().getDecorView() ? null : top;
    }

    /** The picture that the window over the page shows, as a user sees it, or null when none does. */
    private ImageView guidePicture(Activity page) {
        View over = windowOver(page);
        return over == null ? null : picture(over);
    }

    private static ImageView picture(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && seen(view)) {
            return (ImageView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = picture(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void D1_driversMainTabViewShowsTheSubscribedLinesAndTheCargoes() throws Exception {
        FragmentActivity main = hostMainScreen();
        main.setContentView((View) call("mainViewOpt", main, "main", 0, new Object[0]));
        assertShows(main, "订阅路线", "订阅线路 2/20", "上海  →  南京");
        // The cargoes are the title bar's second tab.
        tap(shown(main, "当天货源"));
        assertShows(main, "上海 浦东 → 南京 江宁", "李女士");
        // the start is 上海: no page asking for one lies under the cargoes
        assertFalse(laidOut(main.getWindow().getDecorView(), "请选择出发地"));
    }

    @Test
    public void D2_driversMainTabFragmentShowsTheSubscribedLinesAndTheCargoes() throws Exception {
        FragmentActivity main = hostMainScreen();
        show(main, "DriverFindCargoService", "mainViewOptV2");
        assertShows(main, "订阅线路 2/20", "上海  →  南京");
        tap(shown(main, "当天货源"));
        assertShows(main, "上海 浦东 → 南京 江宁", "李女士");
    }

    @Test
    public void D3_driversSubscribeTabShowsTheLinesOfTheBackEnd() throws Exception {
        answers.put("/ymm-cargo-search-app/suggest/routeLines", "{\"result\":1,\"data\":[{\"starts\":\"320100\",\"ends\":\"310100\"},"
                + "{\"starts\":\"310100\",\"ends\":\"330100\"}]}");
        // the tab asks for them once the start's config has named their scene
        for (int i = 0; i < 50 && SubscribeGuideV3Config.getConfig().getSubscribeRecommendScene().isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        FragmentActivity main = subscribeTab();
        assertShows(main, "订阅", "订阅线路 2/20", "播报中");
        // each recommended line offers its 订阅
        shownIn((View) shownIn(main.getWindow().getDecorView(), "上海  →  杭州").getParent(), "订阅");
        // Editing the lines offers each line's delete.
        tap(shown(main, "编辑订阅"));
        assertShows(main, "取消编辑", "删除");
    }

    @Test
    public void D3_aPendingAddressNoticeShowsWhenTheSubscribeTabOpensAsTheMainTab() throws Exception {
        ShortAddressExpandHelper.showAddressExpandNotify(new JSONObject("{\"richcontent\":\"已扩展至周边\"}"), host); // kept while the start's pop-ups run
        SubscribeFragment.isColdPopFinish = true;
        System.setProperty("host.main.tabs", "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService#subscribeFragment");
        try {
            subscribeTab();
            assertFalse(ShortAddressExpandHelper.isNeedShowColdAddressNotification()); // the banner has taken it
        } finally {
            System.clearProperty("host.main.tabs");
            SubscribeFragment.isColdPopFinish = false;
            ShortAddressExpandHelper.clearCacheData();
        }
    }

    @Test
    public void G29_theRideGuideKeepsItsFirstPictureWhenTheScreenTurns() {
        ActivityController<FragmentActivity> main = Robolectric.buildActivity(FragmentActivity.class);
        main.get().setTheme(R.style.CargoCommonThemeYMM_Light);
        main.setup();
        new RideCarDialogFragment(true, new RideCarDialogFragment.OnFinishAction() {
            public void onFinish() {
            }

            public void onShowBegin() {
            }
        }).show(main.get().getSupportFragmentManager(), RideCarDialogFragment.TAG);
        assertEquals(R.id.image_1, guidePicture(main.get()).getId());
        main.recreate();
        idle();
        DialogFragment guide = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag(RideCarDialogFragment.TAG);
        assertTrue(guide.getDialog().isShowing());
        assertEquals(View.VISIBLE, guide.requireView().findViewById(R.id.image_1).getVisibility());
    }

    @Test
    public void E10_longRangeChannelIsTheSecondTabThatTheSubscribeTabShows() throws Exception {
        CargoPluginService cargo = ApiManager.getImpl(CargoPluginService.class);
        assertFalse(cargo.isExistLongRangeChannel());
        FragmentActivity main = subscribeTab();
        assertShows(main, "配货大厅", "精准货源");
        assertTrue(cargo.isExistLongRangeChannel());
        ((IMainTabFragment) main.getSupportFragmentManager().getFragments().get(0)).onTabVisible(true);
        tap(main.getWindow().getDecorView(), "配货大厅");
        assertFalse(cargo.isCurrentInLongRangeChannel());
        tap(main.getWindow().getDecorView(), "精准货源");
        assertTrue(cargo.isCurrentInLongRangeChannel());
    }

    @Test
    public void G5_backHaulPushShowsItsBannerOnceTheSubscribeTabHasTheReturnRouteOn() throws Exception {
        PushModularCenter pushes = ApiManager.getImpl(PushModularCenter.class);
        assertTrue(pushes.dispatch(host, new PushMessage(BACK_HAUL)));
        idle();
        assertTrue(shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        answers.put(LINES, TWO_LINES.replace("{\"result\":1,", "{\"result\":1,\"returnRoute\":{\"showBackTrackingRoute\":true,"
                + "\"pushSubscribe\":1,\"descriptiveText\":\"回程线路\"},"));
        FragmentActivity main = subscribeTab();
        assertShows(main, "回程线路");
        pushes.dispatch(host, new PushMessage(BACK_HAUL));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(main).containsAll(List.of("回程货源", "南京到上海的回程货")));
    }

    @Test
    public void G29_consignWhiteListPushReloadsTheSubscribeTabsWithTheSecondTab() throws Exception {
        assertFalse(longConnection().push("addConsignWhiteList", "{}"));
        FragmentActivity main = subscribeTab();
        answers.put(CONFIG, ACCURATE_TAB.replace("\"tabType\":8", "\"tabType\":10").replace("精准货源", "顺路车源"));
        String plan = "{\"result\":1,\"data\":{\"status\":0,\"startCityIds\":[320100],"
                + "\"endCityIds\":[310100],\"startCityName\":\"南京\",\"endCityName\":\"上海\",\"truckWeight\":12.5,\"truckCapacity\":30}}";
        answers.put(PLAN, plan);
        assertTrue(longConnection().push("addConsignWhiteList", "{}"));
        assertShows(main, "配货大厅", "顺路车源", "上海  →  南京");
        ((IMainTabFragment) main.getSupportFragmentManager().getFragments().get(0)).onTabVisible(true); // the host shows the tab
        // The second tab shows the driver's ride-sharing plan right under the tabs, with no dead row above it.
        tap(shown(main, "顺路车源"));
        assertShows(main, "南京", "上海", "可载12.5吨 | 30.0方");
        // On the first visit the guide shows its picture over the plan, once the tab's own ask for it is answered,
        // and each touch moves it on until it closes.
        ImageView picture = guidePicture(main);
        for (int i = 0; i < 30 && picture == null; i++, picture = guidePicture(main)) {
            Thread.sleep(100);
        }
        assertNotNull("the guide shows no picture", picture);
        for (int i = 0; i < 9 && picture != null; i++, picture = guidePicture(main)) {
            tap(picture);
        }
        List<String> shown = texts(main);
        assertEquals("修改", shown.get(shown.indexOf("顺路车源") + 1));
        // Back on the tab, the page asks for the plan again and shows the new one.
        answers.put(PLAN, plan.replace("12.5", "10").replace(":30}", ":50}"));
        for (int i = 0; i < 20 && !texts(main).contains("可载10.0吨 | 50.0方"); i++) { // until the earlier ask is answered
            tap(shown(main, "配货大厅"));
            tap(shown(main, "顺路车源"));
            Thread.sleep(100);
            idle();
        }
        assertShows(main, "可载10.0吨 | 50.0方");
        // 修改计划 names its boxes; the weight box takes a touch and 12.5, and 保存 sends it.
        tap(shown(main, "修改"));
        Activity modify = Robolectric.buildActivity(RideCarModifyActivity.class, nextStarted(main)).setup().get();
        shown = texts(modify);
        assertEquals(List.of("重量", "10.0", "体积", "50.0"), shown.subList(shown.indexOf("10.0") - 1, shown.indexOf("10.0") + 3));
        TextView weight = (TextView) shown(modify, "10.0");
        tap(weight);
        weight.setText("12.5");
        tap(shown(modify, "保存"));
        assertTrue(requestTo("/cargo-notify-app/cargosearch/plan/intentionReport").contains("\"truckWeight\":12.5"));
        weight.setText("25.5"); // above the 20 that the box takes, a decimal too is cut back
        assertEquals("2", weight.getText().toString());
        weight.setText("");
        tap(shown(modify, "保存"));
        assertEquals("请输入重量", ShadowToast.getTextOfLatestToast());
    }
}
