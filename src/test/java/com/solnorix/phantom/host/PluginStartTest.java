package com.solnorix.phantom.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.lorvonix.biz.cargo.impl.common.check.CheckPushSettingsActivity;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.biz.order.impl.common.tab.OrderListActivity;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.QuoteOrderService;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.junit.Test;

/** The plug-in's start as its host runs it: each initializer's routers and services answer. */
public class PluginStartTest extends HostedPluginTest {

    @Test
    public void eachInitializersRoutersAndServicesAnswer() throws Exception {
        // common
        assertNotNull(ApiManager.getImpl(QuoteOrderService.class));
        // cargo: its routers, its services for the host, and the plug-in's services that the host finds
        assertEquals(CheckPushSettingsActivity.class.getName(), open("ymm://pretransaction/checkpush").getComponent().getClassName());
        assertNotNull(open("ymm://cargomatch/attention?source=test").getComponent());
        assertNotNull(ApiManager.getImpl(HostCargoService.class));
        Object fragment = CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService")
                .call("demoTitle", host);
        assertTrue(fragment instanceof Fragment);
        // order
        assertEquals(OrderListActivity.class.getName(), open("ymm://trade/myorders").getComponent().getClassName());
    }
}
