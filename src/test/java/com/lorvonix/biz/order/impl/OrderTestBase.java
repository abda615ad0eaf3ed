package com.lorvonix.biz.order.impl;

import com.solnorix.phantom.host.HostedPluginTest;

/** The order part's tests: what a screen sent to the back end and what it shows. */
public abstract class OrderTestBase extends HostedPluginTest {
}
