package com.lorvonix.biz.cargomatch.common.driver.cargo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.HCBHelpPovertyGoodsActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.HCBDriverSubscribeAndCargoesActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The cargo lists that the driver router offers in the hcb app only: its routes are registered at the plug-in's start. */
public class HcbCargoRowsJobsTest extends CargoTestBase {

    @Override
    protected void startPlugin() {
        System.setProperty("host.app", "hcb");
        super.startPlugin();
    }

    @After
    public void clearApp() {
        System.clearProperty("host.app");
    }

    @Test
    public void A43_postingBoardOfTheHcbAppShowsTheCargoes() throws Exception {
        answers.put(CargoRowsJobsTest.SUBSCRIBE, CargoRowsJobsTest.TWO_LINES);
        answers.put(CargoRowsJobsTest.MULTI_SEARCH, CargoRowsJobsTest.TWO_CARGOES);
        // the lines show in the subscribe block of the back end's new-cargo broadcast channel
        answers.put("/ymm-cargo-search-app/optionsConfig/getCargoChannelEnteranceConfig",
                "{\"result\":1,\"list\":[{\"channelName\":\"newCargoBroadcast\",\"supportFeature\":1,\"extraTips\":{}}]}");
        ActivityController<HCBDriverSubscribeAndCargoesActivity> page = Robolectric.buildActivity(
                HCBDriverSubscribeAndCargoesActivity.class, open("ymm://cargomatch/postingboard")).setup();
        assertShows(page.get(), "上海 → 南京", "3公里", "上海 → 苏州", "5公里");
        // With no located host the start is 上海, and the list's frame holds no page that asks for a start.
        assertFalse(laidOut(page.get().getWindow().getDecorView(), "请选择出发地"));
        // The filter bar's start takes its touch: the start picker opens on its city's districts.
        tap(shown(page.get(), "上海"));
        assertTrue(texts(shadowOf(host).getLatestPopupWindow().getContentView()).contains("浦东"));
        // The truck picker heads its sections.
        tap(shown(page.get(), "车长车型"));
        for (String heading : new String[] {"车长", "车型", "用车类型", "货源标签"}) {
            shownIn(shadowOf(host).getLatestPopupWindow().getContentView(), heading);
        }
        pressBack(); // the picker takes every touch while it shows
        // The lines show 删除 only in the delete mode that 编辑订阅 turns on.
        tap(shown(page.get(), "订阅路线"));
        assertShows(page.get(), "上海  →  南京");
        assertFalse(texts(page.get()).contains("删除"));
        tap(shown(page.get(), "编辑订阅"));
        assertShows(page.get(), "删除");
        page.pause().stop().destroy();
    }

    @Test
    public void A44_helpPovertyGoodsShowTheBackEndsCargoes() throws Exception {
        answers.put("/ymm-cargo-search-app/cargoes/povertyAlleviationCargoList", CargoRowsJobsTest.TWO_CARGOES);
        Activity page = assertOpens("ymm://cargomatch/firstaidcargoes", HCBHelpPovertyGoodsActivity.class);
        assertShows(page, "扶贫货源", "上海 → 南京", "上海 → 苏州");
    }
}
