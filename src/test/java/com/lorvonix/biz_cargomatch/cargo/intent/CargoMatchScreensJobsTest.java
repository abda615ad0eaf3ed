package com.lorvonix.biz_cargomatch.cargo.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.view.CargoFontScaleConfigActivity;
import com.lorvonix.biz_cargomatch.biz.matchplaform.myattention.AttentionActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.CarCaptainPlanActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

/** Cargo-match screens whose lists and option grids sit under a title bar: the rows show on the screen. */
public class CargoMatchScreensJobsTest extends CargoTestBase {

    @Test
    public void A13_attentionCargoTabShowsTheFollowedCargoes() throws Exception {
        answers.put("/ymm-cargo-search-app/cargoes/multiSearch", CargoMatchRoutesTest.TWO_CARGOES);
        AttentionActivity activity = assertOpens("ymm://cargomatch/attention?tab=1", AttentionActivity.class);
        assertShows(activity, "关注货源", CargoMatchRoutesTest.FIRST_ROUTE);
        // The filter bar holds its start, end and sort selectors in one row, and the rows start below it.
        assertEquals(topOf(activity, "上海"), topOf(activity, "全国"));
        assertEquals(topOf(activity, "上海"), topOf(activity, "智能排序"));
        assertTrue(topOf(activity, CargoMatchRoutesTest.FIRST_ROUTE) > topOf(activity, "智能排序"));
        // The title bar's button is no wider than its word.
        assertTrue(shown(activity, "找货主").getWidth() < shown(activity, "关注货源").getWidth());
        // The end selector opens its picker on the nation that it shows, with the provinces to pick.
        tap(shown(activity, "全国"));
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        View picker = windows.get(windows.size() - 1);
        assertShows(picker, "选择目的地", "北京", "江苏");
        // A tap on the selected 全国 keeps the nation picked, and 江苏 picked after it takes its place.
        requestTo("/ymm-cargo-search-app/cargoes/multiSearch");
        tap(((ViewGroup) picker.findViewById(R.id.selected_place_container)).getChildAt(0));
        tap(((ViewGroup) picker.findViewById(R.id.place_grid_view)).getChildAt(3));
        tap(picker.findViewById(R.id.confirm_btn));
        assertTrue(requestTo("/ymm-cargo-search-app/cargoes/multiSearch").contains("\"endList\":\"320000\""));
    }

    @Test
    public void A14_coldTruckPlanShowsEachOptionGridOfTheBackEnd() throws Exception {
        answers.put("/user-feedback-app/coldTruckReport/filterItem", "{\"result\":1,\"data\":{"
                + "\"categoryItem\":[{\"name\":\"冷冻品\",\"code\":1},{\"name\":\"冷藏品\",\"code\":2}],"
                + "\"loadingDistanceItem\":[{\"name\":\"10公里内\",\"code\":1},{\"name\":\"20公里内\",\"code\":2}],"
                + "\"handlingTypeItem\":[{\"name\":\"一装一卸\",\"code\":1}],\"loadDateTimeItem\":[{\"name\":\"今天\",\"code\":1}],"
                + "\"lclItem\":[{\"name\":\"整车\",\"code\":1},{\"name\":\"零担\",\"code\":2}]}}");
        assertShows(assertOpens("ymm://cargomatch/coldtruckeditplan?truckid=5", CarCaptainPlanActivity.class),
                "冷冻品", "冷藏品", "20公里内", "一装一卸", "今天", "零担");
    }

    @Test
    public void A33_fontSizeSettingShowsItsThreeDemoCargoes() throws Exception {
        CargoFontScaleConfigActivity activity = assertOpens("ymm://cargomatch/changefontsize", CargoFontScaleConfigActivity.class);
        assertShows(activity, "字体大小");
        assertEquals(3, Collections.frequency(texts(activity), "南京 → 上海"));
    }
}
