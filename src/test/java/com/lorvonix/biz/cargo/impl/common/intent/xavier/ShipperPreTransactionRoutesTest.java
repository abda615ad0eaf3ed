package com.lorvonix.biz.cargo.impl.common.intent.xavier;

import static org.junit.Assert.assertTrue;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.CargoDetailQuestionListActivity;

import org.junit.Test;

/** The pre-transaction router's screens for a shipper, as the cargo part of the plug-in's start registers them. */
public class ShipperPreTransactionRoutesTest extends CargoTestBase {

    @Override
    protected String client() {
        return "shipper";
    }

    @Test
    public void cargoQuestionsShowTheCargosQuestionsAndAnswers() throws Exception {
        answers.put("/ymm-cargo-app/cargoes/questions", "{\"result\":1,\"rows\":[{\"type\":0,"
                + "\"question\":\"几点装货？\",\"answer\":\"明早八点\"}]}");
        CargoDetailQuestionListActivity activity = assertOpens("ymm://pretransaction/cargoquestions?cargo_id=31",
                CargoDetailQuestionListActivity.class);
        assertTrue(requestTo("/ymm-cargo-app/cargoes/questions").contains("\"cargoId\":31"));
        assertShows(activity, "几点装货？", "明早八点");
    }
}
