package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard;

import android.app.Activity;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;

import org.junit.Test;

/** Template lists whose rows are as high as their content, so the back end's cargoes show together. */
public class ListHeightsJobsTest extends CargoTestBase {

    @Test
    public void A28_grabCardListShowsBothCargoesUnderTheFoldedCard() throws Exception {
        answers.put("/user-feedback-app/grabCard/feedback/skipPage", "{\"result\":1,\"data\":{\"pageType\":1}}");
        answers.put("/user-feedback-app/grabCard/landingPage", "{\"result\":1,\"data\":{\"allowUseNewGrabCard\":true,"
                + "\"grabCardInfo\":{\"cardId\":7,\"garbCardStatus\":1,\"mainDescription\":\"优先抢单中\"},"
                + "\"list\":[{\"cargoId\":101,\"renderInfo\":{\"template\":\"cargo_match/item_cargo_common_new\",\"cargoInfo\":\"钢材 20吨\"}},"
                + "{\"cargoId\":102,\"renderInfo\":{\"template\":\"cargo_match/item_cargo_common_new\",\"cargoInfo\":\"家具 5方\"}}]}}");
        Activity screen = assertOpens("ymm://cargomatch/grabcardcargolist", GrabCardCargoListActivity.class);
        assertShows(screen, "收起", "钢材 20吨");
        screen.findViewById(R.id.unfold_btn).performClick();
        assertShows(screen, "展开", "钢材 20吨", "家具 5方");
    }
}
