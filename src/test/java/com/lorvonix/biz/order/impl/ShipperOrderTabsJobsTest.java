package com.lorvonix.biz.order.impl;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.impl.CargoTestBase;

import org.junit.Test;

/** The order tabs that the host shows for a shipper through the plug-in's service, on the host's main screen. */
public class ShipperOrderTabsJobsTest extends CargoTestBase {

    @Override
    protected String client() {
        return "shipper";
    }

    @Test
    public void D25_shippersOrderTabShowsBothOrders() throws Exception {
        answers.put("/trade-om-app/order/search/checkEntrance", OrderTabsJobsTest.ENTRANCE);
        answers.put("/trade-om-app/order/list", OrderTabsJobsTest.ORDERS);
        FragmentActivity main = hostMainScreen();
        OrderTabsJobsTest.showOwnTab(main, "ShipperFindCargoService", "tabOrderFragment");
        assertShows(main, "运输中", "张先生", "待装货", "王女士");
    }

    @Test
    public void D26_shippersCallOrderTabShowsBothOrders() throws Exception {
        answers.put("/trade-om-app/order/list", OrderTabsJobsTest.ORDERS);
        FragmentActivity main = hostMainScreen();
        OrderTabsJobsTest.showOwnTab(main, "ShipperFindCargoService", "tabOrderCallFragment");
        assertShows(main, "运输中", "张先生", "待装货", "王女士");
    }
}
