/*
 * Runs the carrier dialog that the plug-in's BlackboardService hands back for the shipper client
 * when given an activity and a callback. The test shows the dialog, fills it through its
 * ICarrierData side, checks the texts it draws, and taps the positive button to check that
 * onConfirm reaches the callback.
 */
package com.lorvonix.biz.cargo.impl;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.Gson;
import com.lorvonix.biz.cargo.api.bean.CarrierData;
import com.lorvonix.biz.cargo.api.ext.ICarrierExtension;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The carrier dialog that the shipper's host asks the plug-in for. */
public class ShipperCarrierDialogJobsTest extends CargoTestBase {
    /**
     * Set only by the callback's onConfirm, so it records whether the positive button reached the
     * host's callback.
     */
    private boolean confirmed;

    @Override
    protected String client() {
        return "shipper";
    }

    @Test
    public void D47_carrierDialogShowsTheCargoAndConfirmsToTheHost() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = (Dialog) CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/BlackboardService")
                .call("getCarrierDialog", host, new ICarrierExtension.ICarrierCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        confirmed = true;
                    }
                });
        dialog.show();
        ((ICarrierExtension.ICarrierData) dialog).setCarrierData(new Gson().fromJson(
                "{\"startCity\":\"南京\",\"endCity\":\"上海\",\"cargoInfo\":\"钢材 10吨\",\"freight\":120000}", CarrierData.class));
        // A freight of 120000 shows as 1200元, so the dialog divides it by 100, and the two cities
        // are joined by a spaced arrow.
        assertShows(dialog.getWindow().getDecorView(), "南京  →  上海", "钢材 10吨", "1200元", "取消订单", "确认");
        tap(dialog.findViewById(R.id.tv_positive));
        assertTrue(confirmed);
    }
}
