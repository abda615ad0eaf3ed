/*
 * Opens the plug-in's cargo-match and pre-transaction screens from their scheme URIs, with canned
 * back-end answers, and checks what each screen shows and what its taps request or start. Several
 * tests also rebuild a screen, as a rotation would, and check that it comes back in the same
 * state. The picture viewer's page dots are measured directly to check that their size follows the
 * number of pages.
 */
package com.lorvonix.biz.cargo.impl;

import static com.lorvonix.biz.cargo.impl.common.intent.xavier.PreTransactionRoutesTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.lorvonix.biz.cargo.impl.common.check.CheckPushSettingsActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.ViewBigPicActivity;
import com.lorvonix.biz.cargo.impl.widget.GuideIndicator;
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.GrabCardCargoListActivity;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.AddSubscribeCardStyleActivity;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.HeatMapActivity;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.ShortDistanceBroadcastHistoryActivity;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceRecommendUploadActivity;
import com.lorvonix.biz_cargomatch.biz.mock.MonitorWarningMocker;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.ColdCargoCaptainListActivity;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.impl.HostLocationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Cargo-match and pre-transaction screens opened from the plug-in's routes, with the back end's lists. */
public class CargoScreensJobsTest extends CargoTestBase {

    /**
     * Two cargoes wrapped in an outer list under cargoList; list screens show each one as its
     * start and end names joined by an arrow, so cargo 101 becomes "上海 浦东 → 南京 江宁".
     */
    private static final String CARGOES = "[{\"cargoList\":[{\"cargoId\":101,\"startName\":\"上海 浦东\",\"endName\":\"南京 江宁\",\"cargoName\":\"冻肉\",\"contact\":\"王先生\"},"
            + "{\"cargoId\":102,\"startName\":\"杭州 西湖\",\"endName\":\"合肥 蜀山\",\"cargoName\":\"水果\",\"contact\":\"李女士\"}]}]";

    @Test
    public void A6_intentUploadShowsTheBackEndsFirstCities() throws Exception {
        // Each city list has two entries, but the upload screen must show only the first of each,
        // so Hangzhou must not appear.
        answers.put("/smart-app/driver/intent/query", "{\"result\":1,\"data\":{\"intentId\":5,"
                + "\"startCityList\":[{\"cityId\":310100,\"cityName\":\"上海\"},{\"cityId\":330100,\"cityName\":\"杭州\"}],"
                + "\"endCityList\":[{\"cityId\":320100,\"cityName\":\"南京\"},{\"cityId\":340100,\"cityName\":\"合肥\"}],\"voiceType\":1}}");
        Activity screen = assertOpens("ymm://cargomatch/intelligence-recommend-intent-upload", IntelligenceRecommendUploadActivity.class);
        assertShows(screen, "上海", "南京", "提交");
        assertFalse(texts(screen).contains("杭州"));
    }

    @Test
    public void A10_monitorMockerJumpsToTheWhiteScreenPageWithThePassword() throws Exception {
        Activity screen = assertOpens("ymm://cargomatch/monitortestutil", MonitorWarningMocker.class);
        ((EditText) screen.findViewById(R.id.et_password)).setText("123321");
        tap(screen.findViewById(R.id.tv_rn_white_screen_jump));
        assertEquals("ymm://rn.cargomatch/xxxx", nextStarted(screen).getDataString());
    }

    @Test
    public void A15_coldCaptainListShowsTheBackEndsCargoes() throws Exception {
        // The plan-status answer is needed along with the list answer before the captain list can
        // open.
        answers.put("/user-feedback-app/coldTruckSearch/getColdTruckSearchPlanStatus", "{\"result\":1,\"data\":{\"allowEdit\":1}}");
        answers.put("/user-feedback-app/coldTruckSearch/coldTruckList", "{\"result\":1,\"data\":{\"all\":1,"
                + "\"presentationInformationText\":\"冷链车优先找货\",\"list\":" + CARGOES + "}}");
        Activity screen = assertOpens("ymm://cargomatch/coldcargocaptainlist", ColdCargoCaptainListActivity.class);
        assertShows(screen, "冷链车优先找货", "上海 浦东 → 南京 江宁", "杭州 西湖 → 合肥 蜀山");
        // The screen's error text must not appear alongside the cargoes.
        assertFalse(texts(screen).contains("出错了"));
    }

    @Test
    public void A22_subscribeOpensTheFormAndAsksForTheStart() throws Exception {
        Activity screen = assertOpens("ymm://cargomatch/subscribe", AddSubscribeCardStyleActivity.class);
        assertShows(screen, "选择出发地", "选择目的地", "整车", "零担", "确认添加");
        // the title bar heads the form, and the vehicle types their heading
        assertTrue(topOf(screen, "添加常跑路线") < topOf(screen, "选择出发地"));
        assertTrue(topOf(screen, "用车类型") < topOf(screen, "整车"));
        // On opening, the form starts the address picker by itself to ask for the start.
        assertEquals("com.lorvonix.biz.cargo.impl.common.address.SelectAddressDialog", nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void A23_editingASubscriptionShowsItsCitiesAndTheNearbyOnes() throws Exception {
        // The nearby city ids add two more cities to the cities already given in the URI.
        answers.put("/cargo-notify-app/subscribeGroup/getNearbyCityList", "{\"result\":1,\"citys\":[\"320500\",\"330200\"]}");
        // isEdit=1 with one start and two ends opens the form in edit mode with those cities
        // already chosen.
        Activity screen = assertOpens("ymm://cargomatch/newaddsubscribe?scene=0&isEdit=1&starts=310100&ends=320100,330100"
                + "&lclType=0&nearCount=0&subCount=0&pushSubscribe=0&truckLengthUpper=0", AddSubscribeCardStyleActivity.class);
        assertShows(screen, "上海", "南京", "杭州", "苏州", "宁波", "确认修改");
    }

    @Test
    public void A28_grabCardListShowsTheCardAndTheBackEndsCargoes() throws Exception {
        answers.put("/user-feedback-app/grabCard/feedback/skipPage", "{\"result\":1,\"data\":{\"pageType\":1}}");
        answers.put("/user-feedback-app/grabCard/landingPage", "{\"result\":1,\"data\":{\"allowUseNewGrabCard\":true,"
                + "\"grabCardInfo\":{\"cardId\":7,\"garbCardStatus\":1,\"mainDescription\":\"优先抢单中\",\"startCityName\":\"上海\",\"endCityName\":\"南京\"},"
                + "\"list\":[{\"cargoId\":101,\"renderInfo\":{\"template\":\"cargo_match/item_cargo_common_new\",\"cargoInfo\":\"钢材 20吨\"}},"
                + "{\"cargoId\":102,\"renderInfo\":{\"template\":\"cargo_match/item_cargo_common_new\",\"cargoInfo\":\"家具 5方\"}}]}}");
        Activity screen = assertOpens("ymm://cargomatch/grabcardcargolist", GrabCardCargoListActivity.class);
        // Before folding, the card takes room and the list shows the first cargo.
        assertShows(screen, "抢货卡正在抢货…", "上海", "南京", "优先抢单中", "钢材 20吨", "领取抢单卡");
        // folded, the card leaves the list room for both cargoes
        tap(screen.findViewById(R.id.unfold_btn));
        assertShows(screen, "展开", "钢材 20吨", "家具 5方");
    }

    @Test
    public void A28_theGrabCardListComesBackAfterTheScreenTurns() throws Exception {
        answers.put("/user-feedback-app/grabCard/feedback/skipPage", "{\"result\":1,\"data\":{\"pageType\":1}}");
        answers.put("/user-feedback-app/grabCard/landingPage", "{\"result\":1,\"data\":{\"grabCardInfo\":{\"cardId\":7,\"garbCardStatus\":1,"
                + "\"mainDescription\":\"优先抢单中\"},\"list\":[]}}");
        // The screen is built through a controller so that it can be recreated; open builds the
        // intent from the URI.
        ActivityController<GrabCardCargoListActivity> screen = Robolectric.buildActivity(GrabCardCargoListActivity.class,
                open("ymm://cargomatch/grabcardcargolist")).setup();
        assertShows(screen.get(), "优先抢单中");
        // recreate rebuilds the activity as a configuration change would; the card's text must
        // still be there.
        screen.recreate();
        assertShows(screen.get(), "优先抢单中");
    }

    @Test
    public void A28_theEmptyGrabCardPageComesBackAfterTheScreenTurns() throws Exception {
        answers.put("/user-feedback-app/grabCard/feedback/skipPage", "{\"result\":1,\"data\":{\"pageType\":1}}");
        answers.put("/user-feedback-app/grabCard/landingPage", "{\"result\":1,\"data\":{}}");
        ActivityController<GrabCardCargoListActivity> screen = Robolectric.buildActivity(GrabCardCargoListActivity.class,
                open("ymm://cargomatch/grabcardcargolist")).setup();
        // An empty data object gives the empty-card page, which must survive recreation too.
        assertShows(screen.get(), "暂无抢单卡");
        screen.recreate();
        assertShows(screen.get(), "暂无抢单卡");
    }

    @Test
    public void A28_theGrabCardUploadPageComesBackAfterTheScreenTurns() throws Exception {
        // The upload extra opens the upload page directly, with no back-end answers set.
        ActivityController<GrabCardCargoListActivity> screen = Robolectric.buildActivity(GrabCardCargoListActivity.class,
                new Intent(host, GrabCardCargoListActivity.class).putExtra(GrabCardCargoListActivity.INTENT_EXTRA_UPLOAD, true)).setup();
        screen.recreate();
        assertShows(screen.get(), "抢货卡", "权益详情");
    }

    @Test
    public void A28_anEmptyAnswerToPausingTheCardKeepsTheList() throws Exception {
        answers.put("/user-feedback-app/grabCard/feedback/skipPage", "{\"result\":1,\"data\":{\"pageType\":1}}");
        answers.put("/user-feedback-app/grabCard/landingPage", "{\"result\":1,\"data\":{\"grabCardInfo\":{\"cardId\":7,\"garbCardStatus\":1,"
                + "\"mainDescription\":\"优先抢单中\"},\"list\":[]}}");
        // The status-change request gets a body of "null".
        answers.put("/user-feedback-app/grabCard/feedback/changeGrabCardStatus", "null");
        Activity screen = assertOpens("ymm://cargomatch/grabcardcargolist", GrabCardCargoListActivity.class);
        assertShows(screen, "暂停找货");
        tap(screen.findViewById(R.id.grab_state_change_btn));
        // Tapping pause on a card of status 1 asks for status 2.
        assertTrue(requestTo("/user-feedback-app/grabCard/feedback/changeGrabCardStatus").contains("\"grabCardStatus\":2"));
        // the answer's callback runs on the main thread
        Thread.sleep(500);
        idle();
        // After the empty answer the card keeps its earlier text and the list stays on screen.
        assertShows(screen, "优先抢单中");
    }

    @Test
    public void A36_turningListeningOnShowsTheShortDistanceCargoes() throws Exception {
        answers.put("/cargo-recommendation-app/shortDistanceV1/cargoSearch", "{\"result\":1,\"all\":1,\"list\":" + CARGOES + "}");
        ((HostLocationService) ApiManager.getImpl(LocationService.class)).setLocation(HostLocationService.at(host, 310100));
        shadowOf(host).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The membership property is set for this test only and cleared in the finally block, so
        // it cannot leak into other tests.
        System.setProperty("host.membership.rights", "CargoMsgPush");
        try {
            Activity screen = assertOpens("ymm://cargomatch/shortpushedcargoes", ShortDistanceBroadcastHistoryActivity.class);
            assertShows(screen, "开启听单");
            tap(screen.findViewById(R.id.layout_check));
            // The search request carries the city id of the location that was set.
            assertTrue(requestTo("/cargo-recommendation-app/shortDistanceV1/cargoSearch").contains("\"cityId\":310100"));
            assertShows(screen, "关闭听单", "地图");
            assertShows(screen, "上海 浦东 → 南京 江宁", "杭州 西湖 → 合肥 蜀山");
            // The heat map opens, and closes once the host answers that it has no map plug-in.
            tap(screen.findViewById(R.id.ll_heatmap));
            Activity map = Robolectric.buildActivity(HeatMapActivity.class, nextStarted(screen)).setup().get();
            // The map screen closes itself only after the host's answer, so the test waits until
            // it is finishing.
            waitUntil(map::isFinishing);
            assertTrue(map.isFinishing());
        } finally {
            System.clearProperty("host.membership.rights");
        }
    }

    @Test
    public void B13_checkPushShowsTheNotificationCheck() throws Exception {
        Activity screen = assertOpens("ymm://pretransaction/checkpush", CheckPushSettingsActivity.class);
        assertShows(screen, "检测完成", "通知权限", "已开启", "测试推送声音", "检测推送设置");
    }

    @Test
    public void B16_viewPictureShowsEachPictureFromTheGivenOne() throws Exception {
        // Images are separated by ";", and position=1 selects the second of the two.
        Activity screen = assertOpens("ymm://pretransaction/viewpicture?images=http://localhost/a.png;http://localhost/b.png&position=1", ViewBigPicActivity.class);
        ViewPager pager = screen.findViewById(R.id.vp_photos);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A nonzero height shows that the first page has been laid out.
        assertTrue(pager.getChildAt(0).findViewById(R.id.iv_pager).getHeight() > 0);
    }

    @Test
    public void B16_thePictureDotsKeepTheirSizeInAParentThatSetsNoLimit() throws Exception {
        Activity screen = assertOpens("ymm://pretransaction/viewpicture?images=http://localhost/a.png;http://localhost/b.png", ViewBigPicActivity.class);
        View dots = screen.findViewById(R.id.indicator);
        // An UNSPECIFIED spec with size 0 sets no limit in either direction.
        int unlimited = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        dots.measure(unlimited, unlimited);
        // two dots and the gap between them, each a dot wide
        assertEquals(3 * dots.getMeasuredHeight(), dots.getMeasuredWidth());
        // A nonzero height keeps the width check from passing with both at zero.
        assertTrue(dots.getMeasuredHeight() > 0);
    }

    @Test
    public void B16_thePictureDotsGrowWithAPagerGivenAfterTheFirstLayout() throws Exception {
        // Two viewers are opened so that the dots of the two-picture screen can be given the
        // three-picture pager after their first layout.
        Activity two = assertOpens("ymm://pretransaction/viewpicture?images=http://localhost/a.png;http://localhost/b.png", ViewBigPicActivity.class);
        Activity three = assertOpens("ymm://pretransaction/viewpicture?images=http://localhost/a.png;http://localhost/b.png;http://localhost/c.png", ViewBigPicActivity.class);
        GuideIndicator dots = two.findViewById(R.id.indicator);
        dots.setViewPager(three.findViewById(R.id.vp_photos));
        // Running the main looper lets the dots lay out again for the new pager.
        idle();
        // three dots and the two gaps between them, each a dot wide
        assertEquals(5 * dots.getHeight(), dots.getWidth());
    }
}
