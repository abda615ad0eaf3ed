package com.lorvonix.biz.cargo.impl.common.citychooser;

import android.app.Activity;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.SelectPlaceActivity;

import org.junit.Test;

/** Place rows that are one line high, so the picker's short county column shows several places. */
public class ListHeightsJobsTest extends CargoTestBase {

    @Test
    public void B11_selectPlaceShowsFourCountiesOfTheFirstCity() throws Exception {
        Activity picker = assertOpens("ymm://pretransaction/selectplace?type=0", SelectPlaceActivity.class);
        assertShows(picker, "全市", "东城", "西城", "朝阳");
    }
}
