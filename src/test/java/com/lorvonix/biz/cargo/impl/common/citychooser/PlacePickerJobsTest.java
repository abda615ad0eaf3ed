package com.lorvonix.biz.cargo.impl.common.citychooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.SelectPlaceActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.SelectPlaceDialogV2Activity;

import org.junit.Test;

/** The place picker of the pre-transaction router: its rows are the places of the place table. */
public class PlacePickerJobsTest extends CargoTestBase {

    @Test
    public void B11_selectPlaceWithAThemeShowsTheProvincesBesideTheCitiesAndCountiesAndReturnsTheCityTapped() throws Exception {
        Activity picker = assertOpens("ymm://pretransaction/selectplace?theme=1&type=0", SelectPlaceDialogV2Activity.class);
        assertShows(picker, "选择装货地", "取消", "确定", "搜索城市", "北京", "上海");
        assertShows(picker.findViewById(R.id.city_picker), "北京");
        assertShows(picker.findViewById(R.id.county_picker), "东城", "西城");
        // The city search covers the picker: its results show alone, and back leaves it.
        tap(shown(picker, "搜索城市"));
        ((EditText) picker.findViewById(R.id.search_et)).setText("苏州");
        assertShows(picker, "苏州市", "苏州市 姑苏区");
        assertFalse(texts(picker).contains("广东"));
        picker.onBackPressed();
        // A city tapped and confirmed comes back whole, as its whole-city entry is selected.
        tap(shown(picker, "江苏"));
        tap(shown(picker, "无锡"));
        tap(shown(picker, "确定"));
        assertEquals(320200, shadowOf(picker).getResultIntent().getIntExtra("data_place", 0));
    }

    @Test
    public void selectPlaceWithoutAThemeOpensTheFullScreenPickerUnderItsTitleBar() throws Exception {
        Activity picker = assertOpens("ymm://pretransaction/selectplace?type=0", SelectPlaceActivity.class);
        assertShows(picker.findViewById(R.id.title), "始发地", "确定");
        assertShows(picker.findViewById(R.id.county_picker), "全市", "东城", "西城", "朝阳");
    }
}
