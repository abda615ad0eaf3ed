/*
 * Opens the cargoes deep link as the shipper client against a canned two-cargo search answer. It
 * checks that the link's start and end codes reach the search request and that both routes are
 * listed.
 */
package com.lorvonix.biz_cargomatch.cargo.intent;

import static org.junit.Assert.assertTrue;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.ConsignorViewGoodsActivity;

import org.junit.Test;

/** The cargo-match router's jobs for a shipper, as the cargo part of the plug-in's start registers them. */
public class ShipperCargoMatchRoutesTest extends CargoTestBase {

    /**
     * Switches the base test setup to the shipper client for the test here.
     */
    @Override
    protected String client() {
        return "shipper";
    }

    @Test
    public void A55_consignorCargoesShowTheRoutesCargoes() throws Exception {
        answers.put("/ymm-cargo-search-app/cargoes/multiSearch", CargoMatchRoutesTest.TWO_CARGOES);
        ConsignorViewGoodsActivity activity = assertOpens("ymm://cargomatch/cargoes?starts=310100&ends=320100", ConsignorViewGoodsActivity.class);
        assertTrue(requestTo("/ymm-cargo-search-app/cargoes/multiSearch").contains("\"startList\":\"310100\",\"endList\":\"320100\""));
        assertShows(activity, CargoMatchRoutesTest.FIRST_ROUTE, CargoMatchRoutesTest.SECOND_ROUTE);
    }
}
