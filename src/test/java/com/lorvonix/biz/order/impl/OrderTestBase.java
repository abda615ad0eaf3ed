package com.lorvonix.biz.order.impl;

import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.solnorix.phantom.host.HostedPluginTest;

import org.junit.Before;

import java.lang.reflect.Field;

/** The order part's tests: what a screen sent to the back end and what it shows. */
public abstract class OrderTestBase extends HostedPluginTest {

    /**
     * Each test's host is a new process of its own client type, where the order routes pick their
     * driver's or shipper's screens again on first use.
     */
    @Before
    public void forgetTheClientsOrderScreens() throws ReflectiveOperationException {
        Field builder = OrderIntentAdapter.class.getDeclaredField("sIntentBuilder");
        builder.setAccessible(true);
        builder.set(null, null);
    }
}
