package com.solnorix.phantom.host;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The driver's jobs that end in the host's routes, services, push and dialog centres. */
public class HostServicesJobsTest extends HostedPluginTest {

    @Test
    public void A53_marketListWithoutFiltersGoesToTheHostsPostingBoard() {
        assertEquals("ymm://main/postingboard", open("ymm://cargomatch/marketinglist").getDataString());
    }
}
