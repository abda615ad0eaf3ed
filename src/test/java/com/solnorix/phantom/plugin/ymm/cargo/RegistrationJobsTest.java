/*
 * Drives the plug-in's driver-side registrations through the entry points the host uses: push
 * dispatch, route intents, host services and declared services. Each test registers back-end
 * answers under request paths and triggers one entry point. It then lets queued work run with
 * idle() and checks the notification, started intent, request body or laid-out screen that
 * results. The @After step clears a static intent builder so that the client the next test uses
 * takes effect. HandOn records when a step of the host's notice chain passes control on, and
 * TargetSdkGpsStatus applies the platform's target-SDK rule to a location shadow.
 */
package com.solnorix.phantom.plugin.ymm.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.lorvonix.biz.cargo.impl.consignor.truckyard.DriverAddIntentService;
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.OrderScanActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.DriverViewCarpoolGoodsActivity;
import com.lorvonix.biz.cargomatch.common.list.CargoDetailHelperActivity;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.order.impl.consignor.enternotice.payfreight.PayFreightDialogActivity;
import com.lorvonix.biz.order.impl.driver.enternotice.assignednotice.AssignedNoticeDialogActivity;
import com.lorvonix.lib.biz.popup.Checker;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.impl.HostRNService;
import com.mb.cargomatch.biz.search.ride.RideCarActivity;
import com.mb.cargomatch.common.deviceml.biz.voicewakeup.service.DeviceMLVoiceWakeupService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The driver's jobs that the plug-in's start registers, routes or declares, reached as the host reaches them. */
public class RegistrationJobsTest extends CargoTestBase {

    /** The plug-in keeps its client's cargo pages for the process; the next test's host may be a shipper's. */
    @After
    public void forgetTheDriversCargoPages() throws Exception {
        // The field is static, so set() is given a null receiver; setAccessible lets the write
        // through whatever the field's declared access, and a renamed field would throw
        // NoSuchFieldException and fail the teardown.
        Field builder = CargoIntentAdapter.class.getDeclaredField("sIntentBuilder");
        builder.setAccessible(true);
        builder.set(null, null);
    }

    @Test
    public void G10_subscribedLinePushesPostNotificationsThatOpenTheirOwnCargoes() {
        // Two pushes, for cargo 123 and cargo 124, so the checks below can tell whether each
        // notification opens its own cargo rather than the last one dispatched.
        for (int cargo = 123; cargo <= 124; cargo++) {
            // assertTrue requires the push center to report the message as handled; bizType 4 is
            // the kind this test sends, with messageId carrying the cargo number.
            assertTrue(ApiManager.getImpl(PushModularCenter.class).dispatch(host, new PushMessage(
                    "{\"bizType\":\"4\",\"pushId\":\"p" + cargo + "\",\"title\":\"订阅线路新货\",\"text\":\"货源" + cargo + "\","
                            + "\"payload\":{\"messageId\":" + cargo + ",\"start\":320100,\"end\":340100,\"ti\":\"{}\"}}")));
            // Lets the work queued by this dispatch run before the next push is sent, so both
            // notifications are posted in turn.
            idle();
        }
        List<Notification> shown = shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly two: one per push, so the second push, with its own pushId, must not replace the
        // first notification.
        assertEquals(2, shown.size());
        for (Notification notification : shown) {
            assertEquals("订阅线路新货", notification.extras.getString(Notification.EXTRA_TITLE));
            // The saved intent is the one the notification's PendingIntent would launch, read
            // through Robolectric's shadow without sending it.
            Intent detail = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(CargoDetailHelperActivity.class.getName(), detail.getComponent().getClassName());
            // Ties each notification's text to the cargo its intent opens: a cargoId extra of 123
            // must go with the text 货源123, which that push carried, so crossed intents fail here.
            assertEquals("货源" + detail.getLongExtra("cargoId", 0), notification.extras.getString(Notification.EXTRA_TEXT));
        }
    }

    @Test
    public void driversCargoDetailFallsBackToTheNativeScreenWhenTheHostDowngradesItsRnPage() throws Exception {
        // The back end turns the cargo into a scheme for an RN detail page of cargo 5.
        answers.put("/ymm-cargo-app/cargoes/getSchemeFromDetail",
                "{\"result\":1,\"schemeStr\":\"ymm://rn.cargodetail/detail?cargoId=5\"}");
        ((HostRNService) ApiManager.getImpl(IRNService.class)).downGrade("ymmcargo#cargo_detail");
        // With the host's RN cargo detail downgraded, the cargo route must still land on the
        // helper, which then starts the native detail screen instead of the RN page.
        Activity helper = assertOpens("ymm://cargo/cargo?id=5", CargoDetailHelperActivity.class);
        Intent detail = nextStarted(helper);
        assertEquals(CargoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5L, detail.getLongExtra("cargoId", 0));
        // The helper finishes once it has handed off, so it does not stay on the back stack.
        assertTrue(helper.isFinishing());
    }

    @Test
    @Config(shadows = TargetSdkGpsStatus.class)
    public void A52_orderTestingOpensAndCloses() throws Exception {
        // Two checks, each with a name, a hint and a type, which the scan page lists as rows.
        answers.put("/sd-rd-app/receiveOrderCheck/queryStaticTip4Client", "{\"result\":1,\"data\":["
                + "{\"name\":\"定位信号\",\"hint\":\"检测GPS\",\"type\":1},{\"name\":\"网络信号\",\"hint\":\"检测网络\",\"type\":2}]}");
        // setup() runs create, start and resume, so the page asks for its tips as soon as it is
        // built.
        ActivityController<OrderScanActivity> scan = Robolectric.buildActivity(OrderScanActivity.class,
                open("ymm://cargomatch/ordertesting")).setup();
        // Waits for the tips request before checking, since the rows are filled from its answer.
        requestTo("/sd-rd-app/receiveOrderCheck/queryStaticTip4Client");
        // Each check's name stands over its tip, beside its status.
        assertShows(scan.get(), "定位信号", "检测GPS", "网络信号", "检测网络", "待检查");
        // Stopping and destroying the page removes its GPS status listener; the shadow named in
        // @Config lets that removal pass for an app whose target is 30 or below.
        scan.pause().stop().destroy();
        assertTrue(scan.get().isDestroyed());
    }

    @Test
    public void A21_carpoolWithoutServerFilterGroupsOpensOnTheDefaultGroups() throws Exception {
        // One page of results (all is 1) holding two carpool cargoes with different start and end
        // districts.
        answers.put("/ymm-cargo-search-app/special/cargo/lcl", "{\"result\":1,\"all\":1,\"list\":[{\"cargoList\":["
                + "{\"cargoId\":101,\"startName\":\"南京 江宁\",\"endName\":\"合肥 蜀山\",\"cargoName\":\"钢材\"},"
                + "{\"cargoId\":102,\"startName\":\"南京 浦口\",\"endName\":\"合肥 包河\",\"cargoName\":\"家具\"}]}]}");
        DriverViewCarpoolGoodsActivity carpool = assertOpens("ymm://cargomatch/carpool?starts=320100&ends=340100",
                DriverViewCarpoolGoodsActivity.class);
        // The city codes in the route's starts and ends must both reach the request body.
        String request = requestTo("/ymm-cargo-search-app/special/cargo/lcl");
        assertTrue(request, request.contains("320100") && request.contains("340100"));
        // The bar under the title holds the sort label and 筛选 (the route stands in the title), and each opens its own picker.
        View bar = (View) shown(carpool, "筛选").getParent();
        assertEquals(Arrays.asList("时间排序", "筛选"), texts(bar));
        // No shortcut strip (no picker fills it here) stands between the bar and the rows.
        assertShows(carpool, "南京 江宁 → 合肥 蜀山");
        // Checked over the whole decor view, so a 重置 anywhere on the screen fails, not only one in
        // the list.
        assertFalse("a 重置 shows under the bar", laidOut(carpool.getWindow().getDecorView(), "重置"));
        // The first tap on the sort label opens its picker in a new window, and the second tap
        // closes it, so the filter tap that follows starts from a clear screen.
        tap(shown(carpool, "时间排序"));
        assertShows(topWindow(carpool), "智能排序", "时间排序", "距离排序");
        tap(shown(carpool, "时间排序"));
        tap(shown(carpool, "筛选"));
        // The newest window is the filter picker that the tap just opened.
        View filters = topWindow(carpool);
        assertShows(filters, "货源类型", "满运宝", "装货时间", "今天", "重置", "确定");
        // Each group's heading stands above its options.
        assertTrue(topIn(filters, "货源类型") < topIn(filters, "满运宝"));
        assertShows(carpool, "南京 江宁 → 合肥 蜀山", "南京 浦口 → 合肥 包河");
        // The first row starts at or below the bar's bottom edge, so the bar never overlaps the
        // list.
        assertTrue(topOf(carpool, "南京 江宁 → 合肥 蜀山") >= topOf(carpool, "筛选") + bar.getHeight());
    }

    /**
     * Robolectric's window manager shadow lists the views added to the activity's window manager;
     * the last one is taken as the newest window, and an empty list makes get(-1) throw.
     */
    private static View topWindow(Activity activity) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    @Test
    public void I11_driverAddServiceIsDeclaredAndAsksTheBackEndForTheDriver() throws Exception {
        // add() does not run the work here: the intent it produces is read back from the host's
        // queue of started services.
        DriverAddIntentService.add(7L);
        Intent started = shadowOf(host).getNextStartedService();
        // resolveService gives null unless the manifest declares a service that matches the
        // intent, so this checks the declaration itself.
        assertNotNull(host.getPackageManager().resolveService(started, 0));
        // handleIntent runs the service's onHandleIntent on the test thread with the captured
        // intent, so the request has been sent before the next line reads it.
        Robolectric.buildIntentService(DriverAddIntentService.class, started).create().handleIntent();
        // The driver id 7 given to add() must reach the request body as userId.
        assertTrue(requestTo("/searchtruck-app/familiarCar/ask").contains("\"userId\":7"));
    }

    @Test
    public void I14_voiceWakeupServiceIsDeclaredAndBinds() {
        Intent intent = new Intent(host, DeviceMLVoiceWakeupService.class);
        assertNotNull(host.getPackageManager().resolveService(intent, 0));
        DeviceMLVoiceWakeupService service = Robolectric.buildService(DeviceMLVoiceWakeupService.class, intent).create().get();
        // The binder returned for the intent must hand back the very service instance that created
        // it.
        assertEquals(service, ((DeviceMLVoiceWakeupService.VoiceWakeupBinder) service.onBind(intent)).getService());
    }

    @Test
    public void rideSharingPageShowsTheDriversPlanAndSearchesItsCargo() throws Exception {
        // The plan's weight, capacity, start address and end city names feed both the search
        // request and the page header.
        answers.put("/user-feedback-app/feedback/querySearchPlanInfo", "{\"result\":1,\"data\":{\"status\":0,"
                + "\"startCityIds\":[320100],\"endCityIds\":[340100,310100],\"startDetailAddr\":\"南京市玄武区\","
                + "\"endCityNames\":\"合肥 上海\",\"truckWeight\":12.5,\"truckCapacity\":30}}");
        Activity ride = Robolectric.buildActivity(RideCarActivity.class,
                RideCarActivity.buildIntent(host, Uri.parse("ymm://cargomatch/ride?start=320100&end=340100"))).setup().get();
        String search = requestTo("/ymm-cargo-search-app/cargoes/commonSearchList");
        // truckWeight 12.5 is sent as the string "12.5", and the start list carries the city codes
        // as strings.
        assertTrue(search, search.contains("\"remainTruckWeight\":\"12.5\"") && search.contains("\"startList\":[\"320100\"]"));
        // Capacity 30 reads as 30.0, a decimal, beside the weight of 12.5 tonnes.
        assertShows(ride, "南京市玄武区", "合肥 上海", "可载12.5吨 | 30.0方");
    }

    @Test
    public void F5_assignedNoticeShowsTheNoticeOfTheBackEnd() throws Exception {
        // The popup data carries the title, route, cargo summary and two buttons that the dialog
        // is expected to show.
        answers.put("/trade-checkout-app/order/getVirtualConsignorDealPopWin", "{\"result\":1,\"dlgData\":{"
                + "\"title\":\"货主已指派您承运\",\"routeInfo\":\"南京 → 合肥\",\"cargoInfo\":\"9.6米 12吨 设备\",\"orderId\":88,"
                + "\"bottomButtons\":[{\"text\":\"拒绝\"},{\"text\":\"确认承运\"}]}}");
        // A bare Activity stands in for the host's home screen that the notice chain runs on.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ApiManager.getImpl(HostOrderService.class).assignedNoticeDialog(home, new HandOn(home));
        // The notice is not shown in place: the service starts a dialog activity from the home
        // screen.
        Intent notice = nextStarted(home);
        assertEquals(AssignedNoticeDialogActivity.class.getName(), notice.getComponent().getClassName());
        // Building the started intent into the dialog activity checks that the back end's texts
        // reach its layout.
        assertShows(Robolectric.buildActivity(AssignedNoticeDialogActivity.class, notice).setup().get(),
                "货主已指派您承运", "南京 → 合肥", "9.6米 12吨 设备");
    }

    @Test
    public void assignedNoticeHandsOnToTheNextCheckWhenTheBackEndHasNoneOrFails() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HandOn nothing = new HandOn(home);
        // No answer is registered for the assigned-notice path, so this call has no notice to
        // show.
        ApiManager.getImpl(HostOrderService.class).assignedNoticeDialog(home, nothing);
        // The unpaid reminder answers with result 0 and an error message, a back-end failure.
        answers.put("/ymm-cargoorder-app/order/getOrderUnpaidRemind", "{\"result\":0,\"errorMsg\":\"系统繁忙\"}");
        HandOn failed = new HandOn(home);
        ApiManager.getImpl(HostOrderService.class).payFreightDialog(home, failed);
        // Polls up to 50 times at 100 ms, about five seconds, because the answers may come off the
        // main thread; it stops early once both steps have handed on.
        for (int i = 0; i < 50 && !(nothing.handedOn && failed.handedOn); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(nothing.handedOn && failed.handedOn);
        // Neither the empty case nor the failed one may open a screen on the home activity.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void F5_payFreightNoticeShowsTheFreightToPay() throws Exception {
        answers.put("/ymm-cargoorder-app/order/getOrderUnpaidRemind", "{\"result\":1,\"pendingPayNum\":1,\"title\":\"运费待支付\","
                + "\"startCity\":\"南京\",\"endCity\":\"合肥\",\"freight\":50,\"payButton\":{\"text\":\"去支付\"}}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // With one pending payment and a title, the service starts the pay-freight dialog from the
        // home screen.
        ApiManager.getImpl(HostOrderService.class).payFreightDialog(home, new HandOn(home));
        Intent notice = nextStarted(home);
        assertEquals(PayFreightDialogActivity.class.getName(), notice.getComponent().getClassName());
        // The freight comes in cents, and a pay button that the back end gives no colour keeps the layout's.
        assertShows(Robolectric.buildActivity(PayFreightDialogActivity.class, notice).setup().get(),
                "运费待支付", "南京 → 合肥", "0.50", "去支付");
    }

    /** A step of the host's home-page notice chain that records when it hands on. */
    private static class HandOn extends Checker {
        /**
         * Set only by nextCheck; tests read it to learn that this step passed control on.
         */
        boolean handedOn;

        HandOn(Activity activity) {
            super(activity, "trade", 1);
        }

        @Override
        public void nextCheck() {
            // Nothing follows this step: instead of handing on to a further check it only records
            // that it was reached.
            handedOn = true;
        }
    }

    /**
     * The platform refuses the GpsStatus listener only to an app that targets above 30 (a
     * compatibility change); Robolectric's shadow refuses it on every SDK above 30, so this one asks
     * the app's target as the platform does.
     */
    @Implements(LocationManager.class)
    public static class TargetSdkGpsStatus extends ShadowLocationManager {
        @Implementation
        @Override
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
            // Build.VERSION_CODES.R is 30, so the removal reaches the shadow, which refuses it
            // above SDK 30, only when the app targets above 30; otherwise the call does nothing.
            if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R) {
                super.removeGpsStatusListener(listener);
            }
        }
    }
}
