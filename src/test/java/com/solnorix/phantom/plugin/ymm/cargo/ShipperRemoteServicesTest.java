package com.solnorix.phantom.plugin.ymm.cargo;

import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.cargo.impl.CargoTestBase;

import org.junit.Test;

/** The plug-in's services that the host finds and calls for a shipper, each showing on the host's main screen. */
public class ShipperRemoteServicesTest extends CargoTestBase {

    @Override
    protected String client() {
        return "shipper";
    }

    @Test
    public void shippersCargoesTabShowsTheUpstreamOrdersOfTheBackEnd() throws Exception {
        answers.put("/ymm-cargoorder-app/upstream/order/list", "{\"result\":1,\"list\":[{\"upstreamOrderId\":7,"
                + "\"upstreamStatus\":1,\"createTime\":1700000000000,\"startCityName\":\"南京\",\"endCityName\":\"合肥\","
                + "\"requiredTruckInfo\":\"9.6米 高栏\",\"cargoTypeInfo\":\"钢材\",\"enterpriseName\":\"江苏钢铁有限公司\"}]}");
        FragmentActivity main = hostMainScreen();
        show(main, "ShipperFindCargoService", "cargoesFragment");
        assertShows(main, "江苏钢铁有限公司", "南京 → 合肥", "9.6米 高栏 钢材");
    }
}
