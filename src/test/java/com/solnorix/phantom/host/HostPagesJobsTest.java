/*
 * Tests driver features that end on the host's own pages: pushes sent through the push center or
 * the long-connection service, a back-end action run by the action library, and the services
 * behind the ongoing notification and the busy-line float ball. startPlugin builds the host's home
 * activity after the plugin starts, and most tests read the intent that a push or tap started from
 * it. Settings read from system properties are set inside try blocks and cleared in finally, so
 * they do not reach later tests. Work that completes later is awaited by polling with sleep and
 * idle up to 50 times.
 */
package com.solnorix.phantom.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.GsonBuilder;
import com.lorvonix.biz_cargomatch.util.notification.ForegroundService;
import com.lorvonix.lib.common_service.impl.HostLCPushService;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.muppet.Muppet;
import com.lorvonix.lib.muppet.contract.DialogContract;
import com.lorvonix.lib.muppet.rest.Action;
import com.lorvonix.lib.muppet.rest.TypeAdapters;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.mb.cargomatch.common.floatview.inside.busyline.BusyLineFloatBallService;
import com.mb.cargomatch.common.floatview.inside.busyline.BusyLineFloatView;
import com.mb.cargomatch.common.push.notification.NotificationData;
import com.mb.cargomatch.common.push.notification.NotificationViewHelper;
import com.mb.cargomatch.common.ui.anim.BusyLineLcData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;

/** The driver's jobs that act on the host's own pages: its home screen, its long connection, its ongoing notification. */
public class HostPagesJobsTest extends HostedPluginTest {
    /**
     * Home activity of the host, rebuilt for each test; intents started by pushes and taps are
     * read from it.
     */
    private Activity home;

    @Override
    protected void startPlugin() {
        super.startPlugin();
        // Built after super.startPlugin, so the plugin has started before the home activity is
        // created.
        home = Robolectric.buildActivity(StandInHost.home()).setup().get();
    }

    /**
     * Hands a long-connection message straight to the host's push service, fails the test if the
     * service does not accept it, then runs the looper so the started work is done before results
     * are read.
     */
    private void lc(String opType, String content) {
        assertTrue(((HostLCPushService) ApiManager.getImpl(LCPushService.class)).push(opType, content));
        idle();
    }

    @Test
    public void G12_shortDistancePushOnTheHomeScreenAsksTheHostToRebuildItsTabs() throws Exception {
        ApiManager.getImpl(PushModularCenter.class).dispatch(host, new PushMessage(
                "{\"bizType\":\"189377\",\"pushId\":\"p1\",\"payload\":{\"whiteFlag\":\"true\"}}"));
        // A payload with whiteFlag true under bizType 189377 must end in the main view link with
        // force-refresh-tab=1.
        assertEquals("ymm://view/main?force-refresh-tab=1", nextStarted(home).getDataString());
    }

    @Test
    public void G28_loudSpeakerMessageOnTheNearbyTabOpensTheHornPopupWithIt() throws Exception {
        // Declares the nearby cargo fragment as a main tab, the condition this test gives the
        // message to open the popup under.
        System.setProperty("host.main.tabs", "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService#nearbyCargoFragment");
        try {
            lc("cargo-notify-sd-lpk-pop", "{\"popContent\":\"{\\\"type\\\":1,\\\"title\\\":\\\"南京南站附近有3单新货\\\"}\"}");
            Uri popup = nextStarted(home).getData();
            // The link is compared without its query, and its data parameter must hold the
            // popContent string as decoded from the escaped JSON of the message.
            assertEquals("ymm://rn.cargomatch/hornpopupdialog", popup.buildUpon().clearQuery().build().toString());
            assertEquals("{\"type\":1,\"title\":\"南京南站附近有3单新货\"}", popup.getQueryParameter("data"));
        } finally {
            System.clearProperty("host.main.tabs");
        }
    }

    @Test
    public void G31_coldTruckTargetedCargoOpensTheStrongTouchDialogWithTheMessage() throws Exception {
        lc("cc_cargo_targeted_push", "{\"cargoId\":123,\"title\":\"冷链专线货源\"}");
        Uri dialog = nextStarted(home).getData();
        // The dialog name and the whole message JSON travel as query parameters of the started
        // link.
        assertEquals("strongTouchDelivery", dialog.getQueryParameter("dialogname"));
        assertEquals("{\"cargoId\":123,\"title\":\"冷链专线货源\"}", dialog.getQueryParameter("data"));
    }

    @Test
    public void I9_closingTheOngoingNotificationStopsItsService() throws Exception {
        // each test's host is a new process, where the notification's service does not run yet
        Field running = ForegroundService.class.getDeclaredField("isRunning");
        running.setAccessible(true);
        // Reached with setAccessible, as the field is not public, and set before the push so the
        // flag starts out false.
        running.set(null, false);
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class);
        // Registers the built service's binder, so a bindService call for ForegroundService in the
        // host connects to this instance.
        shadowOf(host).setComponentNameAndServiceForBindService(new ComponentName(host, ForegroundService.class), service.get().onBind(null));
        System.setProperty("host.config.cargo.newNotificationAndroid", "1");
        // Turns on the new notification path and answers the ongoing-notification status bridge
        // call with isOpen 1.
        System.setProperty("host.bridge.app.commonBiz.getOngoingNotificationStatus", "{\"data\":{\"isOpen\":1}}");
        try {
            ApiManager.getImpl(PushModularCenter.class).dispatch(host, new PushMessage("{\"pushId\":\"p1\",\"bizType\":\"30062\","
                    + "\"payload\":{\"messageId\":5,\"route\":\"南京 - 上海\",\"briefInfo\":\"9.6米 厢式\",\"duration\":1000}}"));
            NotificationManager manager = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
            // Waits up to about five seconds for the foreground notification, which may be posted
            // after the dispatch returns.
            for (int i = 0; i < 50 && shadowOf(manager).getNotification(ForegroundService.FOREGROUND_ID) == null; i++) {
                Thread.sleep(100);
                idle();
            }
            // the system creates the service that the notification started in the foreground
            service.create();
            // The remove broadcast names cargo 5, the push's messageId, and must both cancel the
            // notification and stop the service.
            host.sendBroadcast(new Intent("COM_YMM_DRIVER_NOTIFY_ACTION_REMOVE_YMM").putExtra("cargoId", "5"));
            idle();
            assertNull(shadowOf(manager).getNotification(ForegroundService.FOREGROUND_ID));
            assertEquals(ForegroundService.class.getName(), shadowOf(host).getNextStoppedService().getComponent().getClassName());
        } finally {
            System.clearProperty("host.config.cargo.newNotificationAndroid");
            System.clearProperty("host.bridge.app.commonBiz.getOngoingNotificationStatus");
        }
    }

    @Test
    public void I5_securityDialogActionShowsTheBlockMessageAndItsButtons() throws Exception {
        // the host reads the back end's action with the action library's adapters, then runs it
        Action action = new GsonBuilder().registerTypeAdapter(Action.class, TypeAdapters.actionDeserializer())
                .registerTypeAdapter(DialogContract.ButtonData.class, TypeAdapters.buttonDeserializer()).create()
                .fromJson("{\"name\":\"showSecurityDialog\",\"params\":{\"omnipotentGuaranteeMiddleRiskVerifyFlag\":true,"
                        + "\"driverMiddleRiskCancelButtonCountDownTimes\":3,\"dialogData\":{\"message\":\"账号存在风险，请先验证\","
                        + "\"buttons\":[{\"text\":\"取消\"},{\"text\":\"去验证\",\"action\":\"ymm://view/verify\"}]}}}", Action.class);
        // Running the action must report true and leave a dialog with the block message and the
        // verify button.
        assertTrue(Muppet.call(home, action));
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "账号存在风险，请先验证", "去验证");
    }

    @Test
    public void I13_boundForegroundServiceShowsTheCargoOfTheOngoingNotification() throws Exception {
        // The fully qualified name picks the ForegroundService from the common push package, not
        // the one imported above.
        ServiceController<com.mb.cargomatch.common.push.notification.ForegroundService> service =
                Robolectric.buildService(com.mb.cargomatch.common.push.notification.ForegroundService.class);
        shadowOf(host).setComponentNameAndServiceForBindService(new ComponentName(host,
                com.mb.cargomatch.common.push.notification.ForegroundService.class), service.get().onBind(null));
        NotificationData data = new NotificationData();
        data.setCargoId("5");
        data.setContent("南京 - 上海");
        data.setAttribute("9.6米 厢式");
        NotificationViewHelper.get().newsIncoming(data);
        // Polls up to about five seconds until the service records a foreground notification.
        for (int i = 0; i < 50 && shadowOf(service.get()).getLastForegroundNotification() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        // The RemoteViews are inflated, measured at 320 pixels wide with no height limit and laid
        // out, so the texts have a size when assertShows checks them.
        View content = shown.contentView.apply(host, null);
        content.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0);
        content.layout(0, 0, 320, content.getMeasuredHeight());
        assertShows(content, "南京 - 上海", "9.6米 厢式");
    }

    @Test
    public void I15_busyLineFloatBallShowsOverThePageAndOpensTheQueueOfItsMessage() throws Exception {
        // the host binds the declared service and hands it the queue state of its long connection
        Intent intent = new Intent(host, BusyLineFloatBallService.class);
        // The service must be declared in the manifest, so that an explicit intent resolves to it.
        assertEquals(BusyLineFloatBallService.class.getName(), host.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        BusyLineFloatBallService service = ((BusyLineFloatBallService.FloatBallBinder) Robolectric
                .buildService(BusyLineFloatBallService.class, intent).create().get().onBind(intent)).getService();
        // The pending state's queue link is what the tap on the ball is expected to open.
        service.updateByLcPush(new GsonBuilder().create().fromJson("{\"showStatus\":\"pending\",\"uuid\":\"q1\","
                + "\"url\":\"ymm://rn.fta-cargomatch/phonequeuemodal?theme=2&cargoId=9\"}", BusyLineLcData.class));
        service.show("home");
        idle();
        View ball = null;
        // Keeps the last BusyLineFloatView among the window manager's views, the one that show
        // added.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(host.getSystemService(WindowManager.class))).getViews()) {
            ball = view instanceof BusyLineFloatView ? view : ball;
        }
        assertTrue(ball.isShown() && ball.getWidth() > 0);
        // A tap on the gif icon must start the pushed queue link unchanged, from the home
        // activity.
        tap(ball.findViewById(com.mb.cargomatch.R.id.iv_gif_icon));
        assertEquals("ymm://rn.fta-cargomatch/phonequeuemodal?theme=2&cargoId=9", nextStarted(home).getDataString());
    }
}
