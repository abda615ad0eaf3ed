package com.lorvonix.biz.cargo.impl.common.detail.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.HostCargoServiceImpl;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.lib.componentcore.ApiManager;

import org.junit.Test;

/** The cargo detail screen, as the plug-in's routers open it after the start. */
public class CargoDetailTest extends CargoTestBase {

    @Test
    public void cargoComponentRouteOpensTheDetailScreen() {
        assertTrue(ApiManager.getImpl(HostCargoService.class) instanceof HostCargoServiceImpl);
        CargoDetailActivity detail = assertOpens("ymm://pretransaction/cargo-component?cargoId=1", CargoDetailActivity.class);
        assertFalse(detail.isFinishing());
    }
}
