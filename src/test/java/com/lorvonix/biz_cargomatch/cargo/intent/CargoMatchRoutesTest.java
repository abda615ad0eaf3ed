package com.lorvonix.biz_cargomatch.cargo.intent;

import static org.junit.Assert.assertTrue;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargomatch.common.driver.broadcast.BroadcastHistoryActivity;
import com.lorvonix.biz_cargomatch.biz.wander.activity.WanderCarListActivity;

import org.junit.Test;

/** The cargo-match router's screens, as the cargo part of the plug-in's start registers them. */
public class CargoMatchRoutesTest extends CargoTestBase {

    @Test
    public void roamSectionShowsTheRoamHeaderOfTheBackEnd() throws Exception {
        answers.put("/ymm-cargo-search-app/roam/topInformation", "{\"result\":1,\"data\":{\"primaryTitle\":\"顺路好货\","
                + "\"secondaryTitle\":\"回程不空跑\",\"startCity\":320100,\"startCityDisplay\":\"南京\",\"truckType\":1,"
                + "\"truckTypeDisplay\":\"高栏\",\"truckLength\":9.6,\"truckLengthDisplay\":\"9.6米\",\"roamDistance\":300,"
                + "\"roamDistanceDisplay\":\"300公里\"}}");
        answers.put("/ymm-cargo-search-app/roam/venueTab", "{\"result\":1,\"tabItems\":[{\"code\":1,\"name\":\"全部\",\"selected\":true}]}");
        WanderCarListActivity activity = assertOpens("ymm://cargomatch/roamsection", WanderCarListActivity.class);
        assertShows(activity, "顺路好货", "南京出发", "300公里 | 9.6米  高栏");
    }

    @Test
    public void pushedCargoesAskTheBroadcastHistoryAndShowItEmpty() throws Exception {
        answers.put("/cargo-search-gateway/cargoes/pushHistoryList", "{\"result\":1,\"all\":1,\"list\":[]}");
        BroadcastHistoryActivity activity = assertOpens("ymm://cargomatch/pushedcargoes?type=1", BroadcastHistoryActivity.class);
        assertTrue(requestTo("/cargo-search-gateway/cargoes/pushHistoryList").contains("\"scene\":\"newCargo\""));
        assertShows(activity, "播报记录", "暂无更多播报货源");
    }
}
