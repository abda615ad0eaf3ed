package com.solnorix.phantom.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvonix.biz.cargo.impl.record.RecordAlertActivity;
import com.lorvonix.biz.cargomatch.common.list.CargoDialogActivity;
import com.lorvonix.biz.order.impl.driver.quote.MyQuoteActivity;
import com.lorvonix.lib.common_service.impl.HostLCPushService;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.mb.lib.recording.upload.service.RecordingUploadService;
import com.mb.lib.recording.upload.service.impl.HostRecordingUploadService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The driver's jobs that end in the host's routes, services, push and dialog centres. */
public class HostServicesJobsTest extends HostedPluginTest {

    /** The host's location, set before its start: 鼓楼区 of 南京 in the place table. */
    @BeforeClass
    public static void locateHost() {
        System.setProperty("host.location", "320106");
    }

    @AfterClass
    public static void clearLocation() {
        System.clearProperty("host.location");
    }

    @Test
    public void A53_marketListWithoutFiltersGoesToTheHostsPostingBoard() {
        assertEquals("ymm://main/postingboard", open("ymm://cargomatch/marketinglist").getDataString());
    }

    @Test
    public void A24_shipperProfileOpensTheHostsRnPageOfTheUser() {
        assertEquals("ymm://rn.user//shippersimpleprofile?userid=7&id=7&referpagename=router",
                open("ymm://cargomatch/consignor?id=7").getDataString());
    }

    @Test
    public void I7_startAsksTheTabsConfigForTheCityOfTheHostsLocation() throws InterruptedException {
        assertTrue(requestTo("/rosemary/configDelivery/listConfigDeliveryOptionsV2").contains("320100"));
    }

    @Test
    public void I4_recordingStartShowsTheHostsHint() throws InterruptedException {
        ((HostRecordingUploadService) ApiManager.getImpl(RecordingUploadService.class))
                .changeStatus(2, "{\"startHint\":\"Recording for the escort\",\"endHint\":\"Recording ended\"}", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(RecordAlertActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(RecordAlertActivity.class, intent).setup();
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Recording for the escort");
    }

    @Test
    public void G21_etcAuthorizationPushShowsOneDialogAfterTheAppReturnsToTheForeground() {
        Robolectric.buildActivity(Activity.class).setup().pause().stop().restart().start().resume();
        idle();
        ((HostLCPushService) ApiManager.getImpl(LCPushService.class)).push("etc_driver_authorize", "{\"content\":\"Authorize ETC\",\"url\":\"ymm://view/etc\"}");
        Intent dialog = shadowOf(host).getNextStartedActivity();
        assertEquals(CargoDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void C34_myQuotesListTheQuotingCargoes() throws InterruptedException {
        answers.put("/ymm-bargain-app/quote/quotingList", "{\"result\":1,\"list\":["
                + "{\"cargoId\":1,\"route\":\"南京 - 上海\",\"quoteAmountDesc\":\"800元\",\"quoteStatus\":10},"
                + "{\"cargoId\":2,\"route\":\"北京 - 无锡\",\"quoteAmountDesc\":\"1200元\",\"quoteStatus\":10}]}");
        assertShows(assertOpens("ymm://trade/myquote", MyQuoteActivity.class), "南京 - 上海", "北京 - 无锡");
    }
}
