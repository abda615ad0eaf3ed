/*
 * Checks two things that the plug-in's start sets up in the host for the shipper client. The first
 * is the invoice reminder's union dialog, registered with the host's RN service. The second is the
 * handler of the reco-driver pop-up message, which opens a recommendation page. The host.plugins
 * property is set before each start and cleared after each test.
 */
package com.lorvonix.biz.cargo.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.lib.biz.popup.MBLcCenter;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.impl.HostRNService;

import org.junit.After;
import org.junit.Test;

/** The shipper's pop-ups that the plug-in's start hands to the host, and its pop-up messages. */
public class ShipperStartDialogsTest extends CargoTestBase {
    private static final String REACH_INFO = "/trade-invoice-app/app/etc/getShipperReachInfo";
    private static final String INVOICE_PAGE = "ymm://rn.global-business/bizpop?clkey=%2Ftrade-invoice-app%2Fapp%2Fetc%2FgetShipperReachInfo"
            + "&contenttype=1&theme=2&pagetype=remindinvoiceprotocol";

    @Override
    protected String client() {
        return "shipper";
    }

    /** The RN plug-in is loaded in the host when the plug-in starts. */
    @Override
    protected void startPlugin() {
        // Set before super.startPlugin so that the start finds the RN plug-in among the host's
        // plug-ins, and cleared in dropSettings so it doesn't carry into later tests.
        System.setProperty("host.plugins", "com.solnorix.phantom.plugin.ymm.rn");
        super.startPlugin();
    }

    @After
    public void dropSettings() {
        System.clearProperty("host.plugins");
    }

    @Test
    public void H1_invoiceReminderRegistersItsRnDialogWithTheHost() {
        HostRNService rn = (HostRNService) ApiManager.getImpl(IRNService.class);
        // The page's clkey is the reach-info path, URL-encoded with %2F for each slash.
        assertEquals(INVOICE_PAGE, rn.getUnionDialog(REACH_INFO).rnUrl());
        assertEquals("shipperboot", rn.getUnionDialog(REACH_INFO).supportPages().get(0));
    }

    @Test
    public void H10_roverCarMessageOpensTheRecommendationOfItsCargo() throws Exception {
        FragmentActivity main = hostMainScreen();
        // The message's cargoId of 9 comes out in the started page's URI as cargoid=9.
        MBLcCenter.INSTANCE.dispatch("reco-driver", "{\"cargoId\":9}");
        assertEquals("ymm://rn.blackboard/roverrecommend?theme=1&cargoid=9", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
