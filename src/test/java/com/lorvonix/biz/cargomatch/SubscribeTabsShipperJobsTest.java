package com.lorvonix.biz.cargomatch;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.junit.Before;
import org.junit.Test;

/**
 * The shipper's subscribe tabs that the host shows through the plug-in's service: the lines that the
 * back end answers, and beside them the cargoes of the cargo hall from the city where the host is.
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
        answers.put(MULTI_SEARCH, SHIPPERS_TWO_CARGOES);
        locateHost(310100);
    }

    @Test
    public void D20_shippersMainTabViewShowsTheSubscribedLines() throws Exception {
        FragmentActivity main = hostMainScreen();
        main.setContentView((View) CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/ShipperFindCargoService")
                .call("mainViewOpt", main, "main", 0, new Object[0]));
        assertShows(main, "订阅路线", "当天货源", "订阅线路 2/20", "上海  →  南京");
        tap(shown(main, "当天货源"));
        assertShows(main, "上海", "上海 浦东 → 南京 江宁", "杭州 西湖 → 合肥 蜀山");
    }

    @Test
    public void D21_shippersCargoHallShowsTheCargoesOfTheBackEnd() throws Exception {
        FragmentActivity main = hostMainScreen();
        show(main, "ShipperFindCargoService", "mainViewOptV2");
        assertShows(main, "上海  →  南京");
        SubscribeTabsJobsTest.tap(main.getWindow().getDecorView(), "当天货源");
        // The cargo list fills the page under the filter bar, which starts from the host's city.
        assertShows(main, "上海", "全国", "上海 浦东 → 南京 江宁", "杭州 西湖 → 合肥 蜀山");
    }

    @Test
    public void D22_shippersSubscribeTabShowsItsTitleAndTheLines() throws Exception {
        FragmentActivity main = hostMainScreen();
        show(main, "ShipperFindCargoService", "subscribeFragment");
        assertShows(main, "订阅", "订阅线路 2/20", "上海  →  南京", "杭州  →  上海");
    }
}
