/*
 * Runs the driver's jobs, the default client type, that end in the host's pieces: the start's tab
 * config request, the recording hint screen, an ETC push dialog, the ongoing cargo notification
 * and the quoting list route. Host services are fetched with ApiManager.getImpl and cast to their
 * host implementations, so the test can drive them as the host would. Host behaviour comes from
 * system properties: the location for the whole class, and in I6 a config switch and a bridge
 * answer set only around that test. Results are read from the next started intent, the latest
 * dialog, the notification manager or the shown texts.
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
import android.view.View;
import android.widget.FrameLayout;

import com.lorvonix.biz.cargo.impl.record.RecordAlertActivity;
import com.lorvonix.biz.cargomatch.common.list.CargoDialogActivity;
import com.lorvonix.biz.order.impl.driver.quote.MyQuoteActivity;
import com.lorvonix.biz_cargomatch.util.notification.ForegroundService;
import com.lorvonix.lib.common_service.impl.HostLCPushService;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.mb.lib.recording.upload.service.RecordingUploadService;
import com.mb.lib.recording.upload.service.impl.HostRecordingUploadService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The driver's jobs that end in the host's routes, services, push and dialog centres. */
public class HostServicesJobsTest extends HostedPluginTest {

    /** The host's location, set before its start: 鼓楼区 of 南京 in the place table. */
    @BeforeClass
    public static void locateHost() {
        // Set in @BeforeClass because the host reads it when each test's @Before starts it.
        System.setProperty("host.location", "320106");
    }

    @AfterClass
    public static void clearLocation() {
        System.clearProperty("host.location");
    }

    @Test
    public void I7_startAsksTheTabsConfigForTheCityOfTheHostsLocation() throws InterruptedException {
        // No step of the test makes this request: the plug-in's start in the base class's setup
        // sends it. The test expects 320100 in the body while the host was given 320106.
        assertTrue(requestTo("/rosemary/configDelivery/listConfigDeliveryOptionsV2").contains("320100"));
    }

    @Test
    public void I4_recordingStartShowsTheHostsHint() throws InterruptedException {
        ((HostRecordingUploadService) ApiManager.getImpl(RecordingUploadService.class))
                .changeStatus(2, "{\"startHint\":\"Recording for the escort\",\"endHint\":\"Recording ended\"}", null);
        // The hint screen is started through the host's application context, so it is read from
        // the host's shadow rather than an activity's.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(RecordAlertActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the intent; the screen must be built from it here for its
        // dialog to exist.
        Robolectric.buildActivity(RecordAlertActivity.class, intent).setup();
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Recording for the escort");
    }

    @Test
    public void I4_backOnTheRecordingHintClosesItsScreen() {
        ((HostRecordingUploadService) ApiManager.getImpl(RecordingUploadService.class))
                .changeStatus(3, "{\"startHint\":\"Recording for the escort\",\"endHint\":\"Recording ended\"}", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity alert = Robolectric.buildActivity(RecordAlertActivity.class, intent).setup().get();
        // Back goes to the dialog itself, and idle() lets its dismissal reach the screen before
        // finishing is checked.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertTrue(alert.isFinishing());
    }

    @Test
    public void G21_etcAuthorizationPushShowsOneDialogAfterTheAppReturnsToTheForeground() {
        // A screen goes through pause, stop, restart, start and resume, so the host sees the app
        // leave and come back to the foreground before the push.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().restart().start().resume();
        idle();
        ((HostLCPushService) ApiManager.getImpl(LCPushService.class)).push("etc_driver_authorize", "{\"content\":\"Authorize ETC\",\"url\":\"ymm://view/etc\"}");
        Intent dialog = shadowOf(host).getNextStartedActivity();
        assertEquals(CargoDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // A second started screen would be a duplicate dialog; the test allows exactly one.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void I6_cargoPushStartsTheOngoingNotificationWhenTheHostSaysItIsOpen() throws InterruptedException {
        ForegroundService service = Robolectric.setupService(ForegroundService.class);
        // Registers the real service's binder, so a bindService to this component connects to this
        // instance.
        shadowOf(host).setComponentNameAndServiceForBindService(new ComponentName(host, ForegroundService.class), service.onBind(null));
        // Both properties are cleared in the finally block, so later tests never see the switch or
        // the open status, even when an assertion fails.
        System.setProperty("host.config.cargo.newNotificationAndroid", "1");
        System.setProperty("host.bridge.app.commonBiz.getOngoingNotificationStatus", "{\"data\":{\"isOpen\":1}}");
        try {
            ApiManager.getImpl(PushModularCenter.class).dispatch(host, new PushMessage("{\"pushId\":\"p1\",\"bizType\":\"30062\","
                    + "\"payload\":{\"messageId\":5,\"route\":\"南京 - 上海\",\"briefInfo\":\"9.6米 厢式\"}}"));
            NotificationManager manager = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
            // Polls for the notification under the service's id about every 100 ms, up to 50
            // times.
            for (int i = 0; i < 50 && shadowOf(manager).getNotification(ForegroundService.FOREGROUND_ID) == null; i++) {
                Thread.sleep(100);
                idle();
            }
            Notification notification = shadowOf(manager).getNotification(ForegroundService.FOREGROUND_ID);
            // Robolectric lays out no RemoteViews. The content is applied into a throwaway parent,
            // measured at exactly 320 px wide with free height and laid out, because texts() skips
            // views with no size.
            View shown = notification.contentView.apply(host, new FrameLayout(host));
            shown.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            shown.layout(0, 0, shown.getMeasuredWidth(), shown.getMeasuredHeight());
            assertTrue(texts(shown).containsAll(Arrays.asList("南京 - 上海", "9.6米 厢式")));
        } finally {
            System.clearProperty("host.config.cargo.newNotificationAndroid");
            System.clearProperty("host.bridge.app.commonBiz.getOngoingNotificationStatus");
        }
    }

    @Test
    public void C34_myQuotesListTheQuotingCargoes() throws InterruptedException {
        // Cargo 1 was created 1000 ms after cargo 2; only that both routes show is checked, not
        // their order.
        answers.put("/ymm-bargain-app/quote/quotingList", "{\"result\":1,\"list\":["
                + "{\"cargoId\":1,\"createTime\":1700000001000,\"route\":\"南京 - 上海\",\"quoteAmountDesc\":\"800元\",\"quoteStatus\":10},"
                + "{\"cargoId\":2,\"createTime\":1700000000000,\"route\":\"北京 - 无锡\",\"quoteAmountDesc\":\"1200元\",\"quoteStatus\":10}]}");
        assertShows(assertOpens("ymm://trade/myquote", MyQuoteActivity.class), "南京 - 上海", "北京 - 无锡");
    }
}
