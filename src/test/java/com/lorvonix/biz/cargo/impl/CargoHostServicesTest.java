package com.lorvonix.biz.cargo.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvonix.biz.cargo.api.CargoPluginService;
import com.lorvonix.biz.cargo.api.bean.ConfigOptionBean;
import com.lorvonix.biz.cargo.api.mht.IVirtualNumberService;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.lib.componentcore.ApiManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The cargo part's services for the host, as its start registers them. */
public class CargoHostServicesTest extends CargoTestBase {

    @Override
    protected void startPlugin() {
        // The start fetches the cargo config; its truck lengths are what the service hands the host.
        answers.put("/ymm-config-app/optionsConfig/listOptions", "{\"result\":1,\"list\":[{\"optionsServiceType\":2000,"
                + "\"optionServiceName\":\"车长\",\"updateTime\":1700000000000,\"options\":["
                + "{\"optionValue\":\"4.2\",\"optionName\":\"4.2米\"},{\"optionValue\":\"17.5\",\"optionName\":\"17.5米\"}]}]}");
        super.startPlugin();
    }

    @Test
    public void truckLengthsComeFromTheConfigThatTheStartFetched() throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 50 && !names.contains("17.5米"); i++) {
            Thread.sleep(100);
            idle();
            names.clear();
            for (ConfigOptionBean length : ApiManager.getImpl(CargoPluginService.class).getTruckLengths()) {
                names.add(length.getOptionName());
            }
        }
        assertEquals(List.of("4.2米", "17.5米"), names);
    }

    @Test
    public void cargoDetailForTheHostComesFromTheBackEndAndARefusalIsAnError() throws Exception {
        HostCargoService cargo = ApiManager.getImpl(HostCargoService.class);
        List<Object> got = new ArrayList<>();
        answers.put("/ymm-cargo-app/cargoes/detail", "{\"result\":1,\"cargoId\":61,\"name\":\"王先生\"}");
        cargo.getCargoDetail(61).subscribe(got::add, got::add);
        waitFor(got, 1);
        assertEquals("王先生", ((IBriefCargoInfo) got.get(0)).getShipperName());
        answers.put("/ymm-cargo-app/cargoes/detail", "{\"result\":0,\"errorMsg\":\"货源已下架\"}");
        cargo.getCargoDetail(61).subscribe(got::add, got::add);
        waitFor(got, 2);
        assertTrue(got.get(1) instanceof Throwable);
    }

    private void waitFor(List<Object> got, int count) throws InterruptedException {
        for (int i = 0; i < 50 && got.size() < count; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(count, got.size());
    }

    @Test
    public void virtualCallWithAPlainNumberOpensTheDialer() throws Exception {
        answers.put("/ymm-cargo-app/virtualCall/getVirtualCallSchema", "{\"result\":1,\"phoneNumber\":\"13800001111\"}");
        ApiManager.getImpl(IVirtualNumberService.class).onVirtualCallSchema(host, 88, "2002", "calllog");
        Intent dial = null;
        for (int i = 0; i < 50 && dial == null; i++) {
            Thread.sleep(100);
            idle();
            dial = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001111", dial.getDataString());
        assertTrue(requestTo("/ymm-cargo-app/virtualCall/getVirtualCallSchema").contains("\"calledUserId\":\"2002\""));
    }
}
