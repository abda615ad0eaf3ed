/*
 * Opens a driver's nearby-cargo list from a cargo route link, with the back end's answers stubbed
 * per path, and checks two things about its rows. The call button of a cargo tagged 6 starts the
 * call dialog screen, which shows the phones that the contact answer holds. A cargo that names a
 * row template from the start config shows the template's filled label. startPlugin stubs that
 * config before the plug-in starts, and the membership right that one test sets is cleared after
 * each test.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz_cargomatch.biz.subscribe.DriverViewGoodsNearbyActivity;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The call dialog that a price cargo's row of a driver's cargo list opens. */
public class CargoRowsJobsTest extends CargoTestBase {
    /**
     * Two cargoes, 201 and 202, in a single group; tests splice extra fields in right after
     * "cargoId":201, so that exact text must stay in this string.
     */
    static final String TWO_CARGOES = "{\"result\":1,\"all\":1,\"list\":[{\"cargoList\":["
            + "{\"cargoId\":201,\"startName\":\"上海\",\"endName\":\"南京\",\"distance\":\"3公里\",\"numOfCalledDriversStr\":\"2人联系\"},"
            + "{\"cargoId\":202,\"startName\":\"上海\",\"endName\":\"苏州\",\"distance\":\"5公里\",\"numOfCalledDriversStr\":\"4人联系\"}]}]}";
    /** The driver's subscribed lines, as the back end answers them. */
    static final String SUBSCRIBE = "/cargo-notify-app/subscribeGroup/getSubscribe";
    /**
     * Two lines that both start at 310100, with group ids 1 and 2; the hcb test uses them as the
     * subscribe answer.
     */
    static final String TWO_LINES = "{\"result\":1,\"addOftenRouteReasons\":[],\"list\":["
            + "{\"starts\":\"310100\",\"ends\":\"320100\",\"groupId\":\"1\"},{\"starts\":\"310100\",\"ends\":\"320500\",\"groupId\":\"2\"}]}";
    static final String MULTI_SEARCH = "/ymm-cargo-search-app/cargoes/multiSearch";

    /**
     * The options answer is put before super.startPlugin(), so it is already in place when the
     * plug-in starts and reads its start config.
     */
    @Override
    protected void startPlugin() {
        // The start's cargo config holds a dynamic row template: a row without style, whose label's gradient runs at 30 degrees.
        answers.put("/ymm-cargo-search-app/optionsConfig/listOptionsCanConfig", "{\"result\":1,\"list\":[{\"optionsServiceType\":13000,\"options\":[{\"optionName\":\"labelRow\","
                + "\"optionValue\":\"[{\\\"rowType\\\":10,\\\"key\\\":\\\"row\\\",\\\"data\\\":[{\\\"widgetType\\\":2,\\\"key\\\":\\\"label\\\",\\\"isGradient\\\":1,\\\"gradientAngle\\\":30}]}]\"}]}]}");
        super.startPlugin();
    }

    /**
     * Runs after every test, so the right that the call test sets does not reach later tests
     * through the JVM-wide system properties.
     */
    @After
    public void clearRights() {
        System.clearProperty("host.membership.rights");
    }

    @Test
    public void callButtonOfAPriceCargoOpensTheDriversCallDialogWithThePhones() throws Exception {
        // Grants the host the ContactShipper right through a system property for this test only;
        // clearRights removes it afterwards.
        System.setProperty("host.membership.rights", "ContactShipper");
        // Only cargo 201 gets tags [6]; this makes it the price cargo whose row carries the call
        // button.
        answers.put(MULTI_SEARCH, TWO_CARGOES.replace("\"cargoId\":201,", "\"cargoId\":201,\"tags\":[6],"));
        answers.put("/ymm-cargo-app/cargoes/contact", "{\"result\":1,\"cargoStatus\":1,\"telephoneList\":[\"13800000001\",\"13900000002\"]}");
        Activity list = assertOpens("ymm://cargomatch/cargoes?start=310100&end=320100", DriverViewGoodsNearbyActivity.class);
        assertShows(list, "3公里");
        FastClickUtil.isFastDoubleClick(View.NO_ID); // a tap elsewhere first: an earlier test's tap is no double tap of this one
        tap(list.findViewById(R.id.btn_call));
        Intent call = nextStarted(list);
        assertEquals(DriverCargoCallDialogActivity.class.getName(), call.getComponent().getClassName());
        // 112 is the ad position code that the call intent must carry; 0 is only the fallback for
        // a missing extra, so a missing extra fails the check.
        assertEquals(112, call.getIntExtra("adPositionCode", 0));
        // Robolectric records a started intent without launching it, so the dialog activity is
        // built from that intent by hand.
        Activity dialog = Robolectric.buildActivity(DriverCargoCallDialogActivity.class, call).setup().get();
        assertShows(dialog, "13800000001", "13900000002");
        assertTrue(requestTo("/ymm-cargo-app/cargoes/contact").contains("\"cargoId\":"));
    }

    @Test
    public void A31_aCargoOfARowTemplateShowsItsLabel() throws Exception {
        // Cargo 201's templateFillInfo names labelRow and fills the template's row key with 1 and
        // its label key with the text, matching the keys of the template stubbed in startPlugin.
        answers.put(MULTI_SEARCH, TWO_CARGOES.replace("\"cargoId\":201,", "\"cargoId\":201,"
                + "\"templateFillInfo\":{\"useTemplateName\":\"labelRow\",\"fillInfo\":{\"row\":\"1\",\"label\":\"冷链专车\"}},"));
        Activity list = assertOpens("ymm://cargomatch/cargoes?start=310100&end=320100", DriverViewGoodsNearbyActivity.class);
        // 5公里 belongs to cargo 202, so the plain row renders next to the templated one.
        assertShows(list, "冷链专车", "5公里");
    }
}
