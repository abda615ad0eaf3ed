package com.lorvonix.biz.cargo.impl.common.detail.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvonix.biz.cargo.impl.CargoTestBase;

import org.junit.Test;

/** The cargo detail screen, as the plug-in's routers open it after the start. */
public class CargoDetailTest extends CargoTestBase {

    @Test
    public void B14_cargoComponentAsksForTheCargosDetail() throws Exception {
        CargoDetailActivity detail = assertOpens("ymm://pretransaction/cargo-component?cargoId=41", CargoDetailActivity.class);
        assertTrue(requestTo("/cargo-detail/detail/component").contains("\"cargoId\":41"));
        assertFalse(detail.isFinishing());
    }
}
