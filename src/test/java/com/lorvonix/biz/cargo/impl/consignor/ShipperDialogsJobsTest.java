/*
 * Opens shipper-side screens, with client() giving "shipper", and checks what they show. One test
 * checks the location-interest dialog's three texts and its banner. The other checks that a cargo
 * row's call button opens the call dialog with the phones that the contact request returns. The
 * call test grants a membership right through a JVM-wide system property, and clearRights removes
 * it after every test.
 */
package com.lorvonix.biz.cargo.impl.consignor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.ConsignorViewGoodsActivity;
import com.lorvonix.biz.cargo.impl.consignor.ui.LocationInterestDialogActivity;
import com.lorvonix.biz.cargomatch.common.list.CargoCallDialogActivity;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** A shipper's dialogs: the location interests, and the call dialog of a cargo row. */
public class ShipperDialogsJobsTest extends CargoTestBase {

    @Override
    protected String client() {
        return "shipper";
    }

    @After
    public void clearRights() {
        // System properties live for the whole JVM, so without this the right granted in one test
        // would still hold in later ones.
        System.clearProperty("host.membership.rights");
    }

    @Test
    public void B22_locationInterestsShowTheBannerAndTheirWords() throws Exception {
        // The query carries the banner image and the title, content and button texts that the
        // dialog must show.
        Activity dialog = assertOpens("ymm://pretransaction/locationinterests?image=banner.png&title=本地权益&content=附近司机多&button=去看看",
                LocationInterestDialogActivity.class);
        assertShows(dialog, "本地权益", "附近司机多", "去看看");
        // An exact list: the dialog shows these three texts in this order and no others.
        assertEquals(Arrays.asList("本地权益", "附近司机多", "去看看"), texts(dialog));
        // A nonzero height shows that the banner view was laid out with the image.
        assertTrue(dialog.findViewById(R.id.imgBanner).getHeight() > 0);
    }

    @Test
    public void callButtonOfACargoRowOpensTheCallDialogWithThePhones() throws Exception {
        System.setProperty("host.membership.rights", "ContactShipper");
        // Two rows are answered; findViewById returns the first btn_call in the tree, so the tap
        // hits row 301, as the last assertion checks.
        answers.put("/ymm-cargo-search-app/cargoes/multiSearch", "{\"result\":1,\"all\":1,\"list\":[{\"cargoList\":["
                + "{\"cargoId\":301,\"startName\":\"上海\",\"endName\":\"南京\"},{\"cargoId\":302,\"startName\":\"上海\",\"endName\":\"苏州\"}]}]}");
        answers.put("/ymm-cargo-app/cargoes/contact", "{\"result\":1,\"cargoStatus\":1,\"telephoneList\":[\"13800000001\",\"13900000002\"]}");
        Activity list = assertOpens("ymm://cargomatch/cargoes?starts=310100&ends=320100", ConsignorViewGoodsActivity.class);
        assertShows(list, "上海 → 南京", "上海 → 苏州");
        FastClickUtil.isFastDoubleClick(View.NO_ID); // a tap elsewhere first: an earlier test's tap is no double tap of this one
        tap(list.findViewById(R.id.btn_call));
        Intent call = nextStarted(list);
        assertEquals(CargoCallDialogActivity.class.getName(), call.getComponent().getClassName());
        // getIntExtra yields 0 when the extra is absent, so 204 proves the row set it.
        assertEquals(204, call.getIntExtra("adPositionCode", 0));
        Activity dialog = Robolectric.buildActivity(CargoCallDialogActivity.class, call).setup().get();
        assertShows(dialog, "13800000001", "13900000002");
        // The contact request must carry the tapped row's cargoId, 301 and not 302.
        assertTrue(requestTo("/ymm-cargo-app/cargoes/contact").contains("\"cargoId\":301"));
    }
}
