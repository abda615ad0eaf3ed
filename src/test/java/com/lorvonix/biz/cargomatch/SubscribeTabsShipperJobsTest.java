package com.lorvonix.biz.cargomatch;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz_cargomatch.cargo.intent.CargoMatchRoutesTest;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.junit.Before;
import org.junit.Test;

/**
 * The shipper's subscribe tabs that the host shows through the plug-in's service: the lines that the
 * back end answers, and beside them the upstream orders of the cargo hall.
 */
public class SubscribeTabsShipperJobsTest extends CargoTestBase {

    @Override
    protected String client() {
        return "shipper";
    }

    @Before
    public void answerTheLinesAndOrders() {
        answers.put("/cargo-notify-app/subscribeGroup/getSubscribe", "{\"result\":1,\"shipperMemberFlag\":1,\"list\":["
                + "{\"starts\":\"310100\",\"ends\":\"320100\",\"groupId\":\"1\"},{\"starts\":\"330100\",\"ends\":\"310100\",\"groupId\":\"2\"}]}");
        // the lines show in the subscribe block of the back end's new-cargo broadcast channel
        answers.put("/ymm-cargo-search-app/optionsConfig/getCargoChannelEnteranceConfig",
                "{\"result\":1,\"list\":[{\"channelName\":\"newCargoBroadcast\",\"supportFeature\":1,\"extraTips\":{}}]}");
        answers.put("/ymm-cargoorder-app/upstream/order/list", "{\"result\":1,\"list\":["
                + "{\"upstreamOrderId\":7,\"upstreamStatus\":1,\"startCityName\":\"上海\",\"endCityName\":\"南京\",\"enterpriseName\":\"甲物流\"},"
                + "{\"upstreamOrderId\":8,\"upstreamStatus\":2,\"startCityName\":\"杭州\",\"endCityName\":\"合肥\",\"enterpriseName\":\"乙物流\"}]}");
    }

    @Test
    public void D20_shippersMainTabViewShowsTheSubscribedLines() throws Exception {
        FragmentActivity main = hostMainScreen();
        main.setContentView((View) CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/ShipperFindCargoService")
                .call("mainViewOpt", main, "main", 0, new Object[0]));
        assertShows(main, "订阅路线", "当天货源", "订阅线路 2/20", "上海  →  南京");
    }

    @Test
    public void D21_shippersCargoHallShowsTheUpstreamOrdersOfTheBackEnd() throws Exception {
        FragmentActivity main = hostMainScreen();
        show(main, "ShipperFindCargoService", "mainViewOptV2");
        assertShows(main, "上海  →  南京");
        SubscribeTabsJobsTest.tap(main.getWindow().getDecorView(), "当天货源");
        assertShows(main, "甲物流", "上海 → 南京", "调车中", "运输中", "已结束");
        CargoMatchRoutesTest.scrollDown(main.getWindow().getDecorView());
        assertShows(main, "乙物流", "杭州 → 合肥");
    }

    @Test
    public void D22_shippersSubscribeTabShowsItsTitleAndTheLines() throws Exception {
        FragmentActivity main = hostMainScreen();
        show(main, "ShipperFindCargoService", "subscribeFragment");
        assertShows(main, "订阅", "订阅线路 2/20", "上海  →  南京", "杭州  →  上海");
    }
}
