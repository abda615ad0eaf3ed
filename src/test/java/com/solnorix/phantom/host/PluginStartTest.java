/*
 * Runs tests against a host that has already started the plug-in, each checking one thing the
 * start leaves behind: the cargo config is fetched again after a sign-in, a payment broadcast
 * triggers a blackboard refresh, a load time is stamped, and a service shows the back end's
 * pending-protocol prompt. startPlugin is overridden to note the clock before the base class
 * starts the plug-in, so the stamped load time can be bounded.
 */
package com.solnorix.phantom.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvonix.biz.cargomatch.biz.subscribe.util.PluginLaunchTimeUtil;
import com.lorvonix.biz.order.impl.common.TransparentActivity;
import com.lorvonix.biz.order.impl.driver.freight.protocol.CheckPendingService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.impl.HostAccountService;
import com.lorvonix.lib.componentcore.ApiManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** What the plug-in's start sets going as its host runs it: receivers, start-up work and services. */
public class PluginStartTest extends HostedPluginTest {

    @Test
    public void I1_signingInAsksTheBackEndForTheCargoConfigAgain() throws Exception {
        // The start's own request for the options config is taken first, so the next one can only
        // come from signing in.
        requestTo("/ymm-config-app/optionsConfig/listOptions");
        ((HostAccountService) ApiManager.getImpl(AccountService.class)).signIn(10002, "13900000000");
        idle();
        requestTo("/ymm-config-app/optionsConfig/listOptions");
        requestTo("/rosemary/renderDataFetch/templateOptions");
    }

    @Test
    public void I2_paymentDoneRefreshesTheBlackboard() {
        List<String> got = new ArrayList<>();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(host);
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        }, new IntentFilter("com.lorvonix.action.refresh_blackboard"));
        // LocalBroadcastManager.sendBroadcast delivers through the main looper, so idle() must run
        // before got is read.
        broadcasts.sendBroadcast(new Intent("com.lorvonix.action.payment_done"));
        idle();
        assertTrue(got.contains("com.lorvonix.action.refresh_blackboard"));
    }

    @Override
    protected void startPlugin() {
        startedAt = System.currentTimeMillis();
        super.startPlugin();
    }

    /**
     * Has no initializer, so field initialization cannot reset the value that startPlugin writes,
     * whenever that call runs.
     */
    private long startedAt;

    @Test
    public void I8_startStampsThePluginsLoadTime() {
        long loaded = PluginLaunchTimeUtil.INSTANCE.getPluginLoadTimeMillis();
        // The stamp must fall between the clock read before the start and now: for example,
        // started at 1000 ms, stamped at 1004 and checked at 1300.
        assertTrue(loaded >= startedAt && loaded <= System.currentTimeMillis());
    }

    @Test
    public void I12_pendingProtocolServiceShowsTheBackEndsPrompt() throws Exception {
        answers.put("/tms-notary-app/app/freight/getNotConfirmedProtocol", "{\"result\":1,\"type\":1,"
                + "\"popTips\":\"您有待确认的运输协议\",\"popTitle\":\"协议确认\",\"popButton\":\"去确认\",\"url\":\"ymm://web/protocol\"}");
        // the manifest declares the service; nothing in the plug-in starts it, so the host does
        Robolectric.buildService(CheckPendingService.class, new Intent()).create().startCommand(0, 1);
        // A bare Activity serves only to read the next started Intent, and the prompt's text
        // arrives as that Intent's message extra.
        Intent prompt = nextStarted(Robolectric.buildActivity(Activity.class).get());
        assertEquals(TransparentActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("您有待确认的运输协议", prompt.getStringExtra("message"));
    }
}
