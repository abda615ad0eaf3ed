/*
 * Runs the shipper's jobs that end in the host's pieces. These are the dead-number dialog started
 * during the plug-in's start, the publish toast route, the assign-driver screen closing on two
 * action types and cargo sharing through the shipper card service. The dead-number switch is a
 * class-wide system property. Its back-end answer is put into answers before each plug-in start,
 * because the start itself sends that request. The share tests call shareWithResult with an
 * activity, a JSON argument and a callback that adds each result string to a list. Screens that
 * close on an answer, and callbacks, are polled with the main looper idled between waits.
 */
package com.solnorix.phantom.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.PublishToastActivity;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualNumberPushDialogActivity;
import com.lorvonix.biz.cargo.impl.mht.bean.DeadNumberPopWindowResp;
import com.lorvonix.biz.order.impl.consignor.assigndriver.TradeAssignDriverServiceActivity;
import com.lorvonix.lib.bridge_core.BridgeDataCallback;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shipper's jobs that end in the host's routes, services, push and dialog centres. */
public class HostServicesShipperJobsTest extends HostedPluginTest {

    @Override
    protected String client() {
        return "shipper";
    }

    /** The dead-number dialog registers with the dialog manager when this switch is on. */
    @BeforeClass
    public static void switchDeadNumberPopupOn() {
        // Set before any host starts, since the dialog's registration is decided during the
        // plug-in's start.
        System.setProperty("host.ab.deadNumberPopup_open", "1");
    }

    @AfterClass
    public static void clearSwitch() {
        System.clearProperty("host.ab.deadNumberPopup_open");
    }

    @Override
    protected void startPlugin() {
        // Must be in answers before super.startPlugin(): the start sends this request, so an
        // answer put inside a test would come too late.
        answers.put("/trade-manhattan-web/numberStatus/deadNumberPopWindow",
                "{\"result\":1,\"isShowPopUp\":true,\"title\":\"Number out of service\",\"content\":\"Change the number\"}");
        super.startPlugin();
    }

    @Test
    public void H2_deadNumberDialogShowsTheBackEndsAnswerForTheUser() throws InterruptedException {
        // 10001 is the user id that the base class sets as host.user.id, so the start's request
        // names the signed-in user.
        assertTrue(requestTo("/trade-manhattan-web/numberStatus/deadNumberPopWindow").contains("10001"));
        // The dialog screen is started through the host's context, so it is read from there.
        Intent intent = startedByHost();
        assertEquals(VirtualNumberPushDialogActivity.class.getName(), intent.getComponent().getClassName());
        // The back end's answer reaches the screen as a parcelable extra under the screen's own
        // key.
        DeadNumberPopWindowResp resp = intent.getParcelableExtra(VirtualNumberPushDialogActivity.DEAD_NUMBER_POP_WINDOW_DATA);
        assertEquals("Change the number", resp.content);
    }

    @Test
    public void publishToastWithoutTextsShowsAnEmptyToastAndCloses() {
        // No texts are given in the URI; assertOpens has already idled, so the screen has shown
        // its toast and is finishing.
        PublishToastActivity activity = assertOpens("ymm://pretransaction/publishtoast", PublishToastActivity.class);
        assertTrue(activity.isFinishing());
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void C37_assignDriverOfTypeThreeClosesItsScreenOnTheHostsAnswer() throws InterruptedException {
        // The query's cargoid=7 is expected as the number cargoId 7 in the request body.
        answers.put("/trade-checkout-app/assign/info", "{\"result\":1,\"actionType\":3}");
        TradeAssignDriverServiceActivity activity = assertOpens("ymm://trade/assigndriverservice?cargoid=7&driverid=8",
                TradeAssignDriverServiceActivity.class);
        assertTrue(requestTo("/trade-checkout-app/assign/info").contains("\"cargoId\":7"));
        // Gives the screen up to 50 tries about 100 ms apart to finish on the answer.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void C37_assignDriverByTelephoneWithoutATelephoneClosesItsScreen() throws InterruptedException {
        answers.put("/trade-checkout-app/assign/info", "{\"result\":1,\"actionType\":4}");
        TradeAssignDriverServiceActivity activity = assertOpens("ymm://trade/assigndriverservice?cargoid=7&driverid=8",
                TradeAssignDriverServiceActivity.class);
        // Waits only until the request is sent; its body is checked in the test above.
        requestTo("/trade-checkout-app/assign/info");
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void D35_cargoShareGoesToTheHostsSharePanelAndReportsItsFailure() throws Exception {
        // The answer has two share channels and a top advert; the test expects exactly one report,
        // with isSuccess false.
        answers.put("/cargo-detail/wechatShare/shareDetail", "{\"result\":1,\"detail\":{\"cargoInfo\":{},"
                + "\"sharePlatformInfo\":{\"shareTitle\":\"南京到上海\",\"shareChannels\":{\"qq\":{\"shareLink\":\"https://share/9\"},"
                + "\"wechatMoment\":{\"shareLink\":\"https://share/9m\"}}},\"shareCargoDetailTopAdvert\":{\"picUrl\":\"/top.png\"}}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback adds each result's data to this list, and the polling loop ends once it
        // holds one entry.
        List<String> results = new ArrayList<>();
        CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/ShipperCardService")
                .call("shareWithResult", activity, "{\"cargoId\":9}", (BridgeDataCallback<String>) data -> results.add(data.getData()));
        // Lets the service's main-thread work run so the share-detail request is sent.
        idle();
        assertTrue(requestTo("/cargo-detail/wechatShare/shareDetail").contains("\"cargoId\":9"));
        for (int i = 0; i < 50 && results.isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        // Comparing with a one-element list also fails if the result was reported twice.
        assertEquals(Arrays.asList("{\"isSuccess\":false}"), results);
    }

    @Test
    public void cargoShareWithoutATopAdvertStillGoesToTheSharePanel() throws Exception {
        // The same answer without shareCargoDetailTopAdvert, with a single channel.
        answers.put("/cargo-detail/wechatShare/shareDetail", "{\"result\":1,\"detail\":{\"cargoInfo\":{},"
                + "\"sharePlatformInfo\":{\"shareTitle\":\"南京到上海\",\"shareChannels\":{\"qq\":{\"shareLink\":\"https://share/9\"}}}}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/ShipperCardService")
                .call("shareWithResult", activity, "{\"cargoId\":9}", (BridgeDataCallback<String>) data -> results.add(data.getData()));
        idle();
        requestTo("/cargo-detail/wechatShare/shareDetail");
        for (int i = 0; i < 50 && results.isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(Arrays.asList("{\"isSuccess\":false}"), results);
    }

    @Test
    public void cardShareAlsoReportsItsResult() throws Exception {
        // shareMode 1 is set in both the answer and the argument, and the QR code path has its own
        // answer.
        answers.put("/cargo-detail/wechatShare/shareDetail", "{\"result\":1,\"detail\":{\"shareMode\":1,\"cargoInfo\":{},"
                + "\"sharePlatformInfo\":{\"shareTitle\":\"南京到上海\",\"shareChannels\":{\"qq\":{\"shareLink\":\"https://share/9\"}}}}}");
        answers.put("/cargo-cm/weChatQRCode/getDriverAppletQRCodeUrl", "{\"result\":1,\"url\":\"/qr.png\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/ShipperCardService")
                .call("shareWithResult", activity, "{\"cargoId\":9,\"shareMode\":1,\"url\":\"/shot.png\"}",
                        (BridgeDataCallback<String>) data -> results.add(data.getData()));
        idle();
        // Only the QR code request is awaited; requestTo drops any other path it takes first, such
        // as the share-detail request.
        requestTo("/cargo-cm/weChatQRCode/getDriverAppletQRCodeUrl");
        for (int i = 0; i < 50 && results.isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(Arrays.asList("{\"isSuccess\":false}"), results);
    }

    /** The next screen that the plug-in started through the host's context, once it came. */
    private Intent startedByHost() throws InterruptedException {
        // Unlike nextStarted, this looks only at the host's context and sleeps before each look:
        // at most 50 tries about 100 ms apart. It returns null when nothing was started.
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            Thread.sleep(100);
            idle();
            intent = shadowOf(host).getNextStartedActivity();
        }
        return intent;
    }
}
