/*
 * Checks the nearby cargo container when the back end's new-filter switch is on. startPlugin
 * answers the config fetch with that business type hit. The test waits until the config reports
 * the hit and resets AbTestHelper's cached flag. It then adds the fragment to the host's main
 * screen and expects the new filter's texts. After each test, forgetTheSwitch empties the stored
 * config, drops the manager's cached entry and resets the flag again.
 */
package com.lorvonix.biz.cargomatch;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargomatch.biz.findgoods.CargoListNearbyContainerFragment;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.AllNewSearchFilterGrayConfig;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

/** The nearby cargo list's container with the back end's new-filter switch on. */
public class NearbyCargoListTest extends CargoTestBase {

    @Override
    protected void startPlugin() {
        // the driver's config, as the start fetches it, turns the new filter on
        answers.put("/rosemary/configDelivery/listConfigDeliveryOptionsV2", "{\"result\":1,\"list\":[{\"businessType\":"
                + CMConfigConstants.ALL_NEW_MAIN_SEARCH_FILTER_GRAY_CONFIG + ",\"hitGray\":true}]}");
        super.startPlugin();
    }

    /** The switch is read once a process, from the config that the client keeps: the next test's host has none. */
    @After
    public void forgetTheSwitch() throws Exception {
        // Overwrites the client's stored config with an empty JSON array.
        MMKV.defaultMMKV().encode("server_config_storage_key", "[]");
        // configs is private, so reflection reaches the manager's map and removes this one entry.
        Field configs = CMConfigManager.class.getDeclaredField("configs");
        configs.setAccessible(true);
        ((Map<?, ?>) configs.get(CMConfigManager.getInstance())).remove(CMConfigConstants.ALL_NEW_MAIN_SEARCH_FILTER_GRAY_CONFIG);
        readTheSwitchAnew();
    }

    private static void readTheSwitchAnew() throws Exception {
        // Puts the helper's private isNewFilter back to null. The test does this after the config
        // arrives so the fragment does not reuse a value cached earlier in the process.
        Field read = AbTestHelper.class.getDeclaredField("isNewFilter");
        read.setAccessible(true);
        read.set(AbTestHelper.INSTANCE, null);
    }

    @Test
    public void nearbyListWithTheNewFilterSwitchOnShowsTheNewFilterFromTheDriversCity() throws Exception {
        // Polls at most 50 times, 100 ms apart (about 5 s), idling each time so that the start's
        // config fetch can finish; the loop stops as soon as isHitGray is true.
        for (int i = 0; i < 50 && !AllNewSearchFilterGrayConfig.getConfig().isHitGray(); i++) {
            Thread.sleep(100);
            idle();
        }
        readTheSwitchAnew();
        FragmentActivity main = hostMainScreen();
        CargoListNearbyContainerFragment nearby = new CargoListNearbyContainerFragment();
        // The outer context is set before the fragment is added, since the fragment gets no other
        // handle on the host screen.
        nearby.setOutterContext(main);
        // commitNow adds the fragment at once, so its views exist before assertShows runs.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nearby).commitNow();
        assertShows(main, "上海", "全国", "智能排序", "上海 → 全国");
    }
}
