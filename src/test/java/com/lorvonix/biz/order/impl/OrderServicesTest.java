package com.lorvonix.biz.order.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.host.api.order.remind.INewOrderNotificationService;
import com.lorvonix.biz.host.api.order.remind.NewOrderNotification;
import com.lorvonix.biz.order.impl.calllog.push.CallLogPushRegister;
import com.lorvonix.lib.common_service.impl.HostLCPushService;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.componentcore.ApiManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The order part's services for the host and its long-connection handlers, as its start registers them. */
public class OrderServicesTest extends OrderTestBase {

    @Test
    public void runningOrderCountComesFromTheBackEnd() throws Exception {
        answers.put("/trade-om-app/order/driver/count", "{\"result\":1,\"info\":{\"transportCount\":3}}");
        int[] count = {-1};
        ApiManager.getImpl(HostOrderService.class).getRuningOrderCount(host, c -> count[0] = c);
        for (int i = 0; i < 50 && count[0] == -1; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(3, count[0]);
    }

    @Test
    public void newOrderPushReachesTheRegisteredListener() {
        List<NewOrderNotification> received = new ArrayList<>();
        ApiManager.getImpl(INewOrderNotificationService.class).registerListener(received::add);
        push("trade_new_order_notification", "{\"newOrderCount\":2}");
        idle();
        assertEquals(1, received.size());
        assertEquals(2, received.get(0).newOrderCount);
    }

    @Test
    public void callConnectStatusReachesTheCallLogCallbacks() {
        List<Map> received = new ArrayList<>();
        CallLogPushRegister.getInstance().registerConsumer((code, data) -> received.add(data));
        push("callrecord-connect-status", "{\"eventType\":2,\"cargoId\":9}");
        // a status without its event type is dropped
        push("callrecord-connect-status", "{\"cargoId\":10}");
        assertEquals(1, received.size());
        assertEquals(9L, received.get(0).get("cargoId"));
    }

    private void push(String type, String json) {
        assertTrue("no handler for " + type, ((HostLCPushService) ApiManager.getImpl(LCPushService.class)).push(type, json));
    }
}
