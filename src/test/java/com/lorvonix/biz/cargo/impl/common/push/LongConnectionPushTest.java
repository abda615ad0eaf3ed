/*
 * Runs the long-connection handlers that the plug-in registers at start and checks each one's
 * effect: an event on the default EventBus, a call to a host listener, or an activity started from
 * the host's screen. startPlugin builds a plain screen before the plug-in starts, and started
 * intents are read back from that screen. Around each test the instance is registered on the bus,
 * and on() records every event into got. lc() hands one message to the host's push service, fails
 * when no handler takes it, and then idles. events() then filters what was recorded by type.
 */
package com.lorvonix.biz.cargo.impl.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargomatch.biz.specialist.cold.ColdRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.PriorityPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.common.list.ContactCustomerAct;
import com.lorvonix.biz.host.api.cargo.call.INewCallNotificationService;
import com.lorvonix.biz.host.api.cargo.call.NewCallNotification;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelDialogActivity;
import com.lorvonix.biz_cargomatch.util.push.NewIntelligencePush;
import com.lorvonix.lib.common_service.impl.HostLCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.componentcore.ApiManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-connection handlers that the plug-in's start registers, reached as the host hands on a
 * message of the long connection, while the host shows its main screen.
 */
public class LongConnectionPushTest extends CargoTestBase {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time and keeps
     * events in the order they were posted.
     */
    private final List<Object> got = new ArrayList<>();
    /**
     * The screen the host shows; nextStarted(main) yields the intents that handlers asked it to
     * start.
     */
    private Activity main;

    @Override
    protected void startPlugin() {
        // the host loads the plug-in while its own screen shows; its base library follows the screens from its start
        ActivityStack.getInstance();
        // setup() drives the activity through create, start and resume, so it is the resumed
        // screen when super.startPlugin() runs.
        main = Robolectric.buildActivity(Activity.class).setup().get();
        super.startPlugin();
    }

    @Before
    public void listen() {
        // The default bus is shared for the whole run, so unregistering in stopListening keeps a
        // finished test's instance from receiving a later test's events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(Object event) {
        got.add(event);
    }

    private void lc(String opType, String content) {
        // push returns false when no handler takes the op type, and the assertion message then
        // names that op type.
        assertTrue("no consumer of " + opType, ((HostLCPushService) ApiManager.getImpl(LCPushService.class)).push(opType, content));
        // Idling lets work that the handler posted run before the test looks at events or started
        // intents.
        idle();
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> events(Class<T> type) {
        // Keeps bus order among matches; for example, got [A1, B, A2] with type A gives [A1, A2].
        // The cast matches because isInstance has just passed.
        List<T> found = new ArrayList<>();
        for (Object event : got) {
            if (type.isInstance(event)) {
                found.add((T) event);
            }
        }
        return found;
    }

    @Test
    public void G14_priorCargoRemindTellsTheLists() {
        lc("cargonotify-priorCargoRemind", "{\"cargoId\":123}");
        assertFalse(events(PriorityPublishNotifyEvent.class).isEmpty());
    }

    @Test
    public void G15_silentGoodCargoTellsTheListsItsCargo() {
        lc("cargonotify-silent-push", "{\"cargoId\":123}");
        // get(0) throws when no such event arrived, which fails the test.
        GoodsPublishNotifyEvent event = events(GoodsPublishNotifyEvent.class).get(0);
        assertEquals(123, event.cargoId);
        assertEquals("30058", event.bizType);
    }

    @Test
    public void G19_intelligenceBannerSwitchTellsTheBannerItsCargoAndPage() {
        // report is a JSON string nested inside extrasMap; the handler must parse it to give price
        // 3000, and location "down" must set isDown.
        lc("smartPushSwitchBannerCargoShow", "{\"extrasMap\":{\"cargoId\":\"123\",\"location\":\"down\","
                + "\"report\":\"{\\\"price\\\":\\\"3000\\\"}\"},\"paramsMap\":{\"url\":\"ymm://view/cargo?id=123\"}}");
        NewIntelligencePush.IntelligencePushReceiveEvent event = events(NewIntelligencePush.IntelligencePushReceiveEvent.class).get(0);
        assertEquals("ymm://view/cargo?id=123", event.jumpUrl);
        assertTrue(event.isDown);
        assertEquals("3000", event.pushContent.price);
    }

    @Test
    public void G20_coldTruckTeamRefreshTellsTheTeamList() {
        lc("refreshColdTruckTeamList", "{}");
        assertFalse(events(ColdRefreshEvent.class).isEmpty());
    }

    @Test
    public void G22_priorGrabCargoAsksTheHostForItsPopupWithTheMessage() throws Exception {
        lc("prior-grab-cargo-push-popup", "{\"cargoId\":123}");
        Uri popup = nextStarted(main).getData();
        // Clearing the query compares only scheme, host and path; the test checks the two query
        // parameters separately, and response must carry the message content unchanged.
        assertEquals("ymm://rn.global-business/bizpop", popup.buildUpon().clearQuery().build().toString());
        assertEquals("prioritycargodialog", popup.getQueryParameter("pagetype"));
        assertEquals("{\"cargoId\":123}", popup.getQueryParameter("response"));
    }

    @Test
    public void G23_newCallNotificationReachesTheHostsListener() {
        List<NewCallNotification> heard = new ArrayList<>();
        // The listener is registered before the push, so a size of 1 shows exactly one delivery
        // for one message.
        ApiManager.getImpl(INewCallNotificationService.class).registerListener(heard::add);
        lc("trade_new_call_notification", "{\"newCallCount\":2}");
        assertEquals(1, heard.size());
        assertEquals(2, heard.get(0).newCallCount);
    }

    @Test
    public void G24_virtualPhoneReplaceOpensTheSchemaOfTheMessage() throws Exception {
        lc("virtual_phone_local_phone_replace", "{\"schemaUrl\":\"ymm://pretransaction/contactdialog?cargoid=123\"}");
        Intent contact = nextStarted(main);
        assertEquals(ContactCustomerAct.class.getName(), contact.getComponent().getClassName());
        assertEquals("123", contact.getStringExtra("cargoid"));
    }

    @Test
    public void G26_directOrderCancelShowsTheBackEndsNotice() throws Exception {
        // The handler fetches its notice from this path; the answer's orderId 7 matches the pushed
        // message.
        answers.put("/trade-reverse-app/requisition/queryOrderOperationRequisition", "{\"result\":1,\"data\":"
                + "{\"alertTitle\":\"订单已取消\",\"alertContent\":\"货主已取消订单7\",\"orderId\":7,\"operateText\":\"知道了\"}}");
        lc("orderDirectCancel", "{\"orderId\":7}");
        Intent notice = nextStarted(main);
        assertEquals(OrderCancelDialogActivity.class.getName(), notice.getComponent().getClassName());
        // The intent is re-pointed at the host context so that Robolectric can build the dialog
        // from it with the same extras.
        notice.setComponent(null).setClass(host, OrderCancelDialogActivity.class);
        Activity dialog = Robolectric.buildActivity(OrderCancelDialogActivity.class, notice).setup().get();
        assertShows(dialog, "订单已取消", "货主已取消订单7", "知道了");
        // Only the three given texts act on the notice; 查看订单 must not appear.
        assertFalse(texts(dialog).contains("查看订单"));
    }
}
