package com.solnorix.phantom.host;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

/** The shipper's jobs that end in the host's routes, services, push and dialog centres. */
public class HostServicesShipperJobsTest extends HostedPluginTest {

    @Override
    protected String client() {
        return "shipper";
    }

    @Test
    public void B8_cargoDetailOpensTheHostsCargoPageWithTheCargoId() {
        Intent intent = open("ymm://pretransaction/cargo?id=123");
        assertEquals("ymm://view/cargo", intent.getDataString());
        assertEquals(123L, intent.getLongExtra("cargoId", 0));
    }
}
