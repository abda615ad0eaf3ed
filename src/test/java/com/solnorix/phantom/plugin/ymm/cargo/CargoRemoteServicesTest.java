package com.solnorix.phantom.plugin.ymm.cargo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;

import org.junit.Test;

/** The plug-in's services that the host finds and calls for a driver; its tabs show on the host's main screen. */
public class CargoRemoteServicesTest extends CargoTestBase {

    @Test
    public void driversCargoHistoryTabShowsAndAsksTheBackEndForTheHistory() throws Exception {
        FragmentActivity main = hostMainScreen();
        show(main, "DriverFindCargoService", "tabCargoHistoryFragment");
        assertTrue(requestTo("/cargo-search-gateway/history/cargoView").contains("\"scene\":\"history\""));
        assertShows(main, "筛选");
    }

    @Test
    public void driversFindCargoTabSearchesFromTheDriversCity() throws Exception {
        answers.put("/ymm-cargo-search-app/cargoes/multiSearch", "{\"result\":1,\"all\":1,\"list\":[]}");
        FragmentActivity main = hostMainScreen();
        show(main, "DriverFindCargoService", "findCargoFragment");
        assertTrue(requestTo("/ymm-cargo-search-app/cargoes/multiSearch").contains("\"startList\":\"310100\""));
        assertShows(main, "上海 → 全国", "暂无货源");
    }

    @Test
    public void driversRecommendTabShowsAndAsksTheBackEndForItsConfiguration() throws Exception {
        answers.put("/smart-app/driver/intent/voice/broadcast/status", "{\"result\":1,\"data\":{\"voiceStatus\":0}}");
        FragmentActivity main = hostMainScreen();
        show(main, "DriverFindCargoService", "intelligenceCargoFragment");
        requestTo("/smart-app/dispatcher/configuration");
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isResumed());
    }

    @Test
    public void shortDistanceServiceKeepsTheHostsSwitchOfItsNotices() throws Exception {
        IService service = CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/ShortDistanceRemoteService");
        service.call("updateNotifyState", false);
        assertFalse(SubscribeCookies.getGoodsNotifyShortFlag());
        assertTrue(SubscribeCookies.getLastSwichOff() > 0);
    }
}
