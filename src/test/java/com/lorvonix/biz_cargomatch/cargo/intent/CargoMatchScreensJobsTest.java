package com.lorvonix.biz_cargomatch.cargo.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ScrollView;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargo.impl.common.view.CargoFontScaleConfigActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.RecommendGoodsActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.RecommendGoodsUtil;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment;
import com.lorvonix.biz_cargomatch.biz.matchplaform.myattention.AttentionActivity;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.CarCaptainPlanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** Cargo-match screens whose lists and option grids sit under a title bar: the rows show on the screen. */
public class CargoMatchScreensJobsTest extends CargoTestBase {

    @Test
    public void A13_attentionCargoTabShowsTheFollowedCargoes() throws Exception {
        // The second cargo comes with no contact, with its trade count and 已过期.
        answers.put("/ymm-cargo-search-app/cargoes/multiSearch", CargoMatchRoutesTest.TWO_CARGOES.replace("\"contact\":\"李女士\",",
                "\"tradeInfoTag\":\"交易8笔\",\"isExpire\":1,"));
        AttentionActivity activity = assertOpens("ymm://cargomatch/attention?tab=1", AttentionActivity.class);
        assertShows(activity, "关注货源", CargoMatchRoutesTest.FIRST_ROUTE);
        // The filter bar holds its start, end and sort selectors in one row, and the rows start below it.
        assertEquals(topOf(activity, "上海"), topOf(activity, "全国"));
        assertEquals(topOf(activity, "上海"), topOf(activity, "智能排序"));
        assertTrue(topOf(activity, CargoMatchRoutesTest.FIRST_ROUTE) > topOf(activity, "智能排序"));
        // The title bar's button is no wider than its word.
        assertTrue(shown(activity, "找货主").getWidth() < shown(activity, "关注货源").getWidth());
        // The cargo with no contact keeps its trade count and 已过期 below its shipper line, off the avatar and 货主.
        View row = (View) shownIn(activity.getWindow().getDecorView(), "已过期").getParent();
        assertTrue(row.findViewById(R.id.tv_comment_trade_info).getTop() >= Math.max(row.findViewById(R.id.img_avatar).getBottom(),
                row.findViewById(R.id.tv_shipper_info_1).getBottom()));
        // The end selector opens its picker on the nation that it shows, with the provinces to pick.
        tap(shown(activity, "全国"));
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        View picker = windows.get(windows.size() - 1);
        assertShows(picker, "选择目的地", "北京");
        // A tap on the selected 全国 keeps the nation picked, and 江苏 (swiped into view) picked after it takes its place.
        requestTo("/ymm-cargo-search-app/cargoes/multiSearch");
        tap(((ViewGroup) picker.findViewById(R.id.selected_place_container)).getChildAt(0));
        scrollTo(picker, "江苏");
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
        answers.put("/user-feedback-app/coldTruckReport/searchInfo", "{\"result\":1,\"data\":{\"searchPlanName\":\"华东冷链\"}}");
        CarCaptainPlanActivity activity = assertOpens("ymm://cargomatch/coldtruckeditplan?truckid=5", CarCaptainPlanActivity.class);
        // The option grids follow the route and the truck's load: once they are filled and the plan that follows
        // them has come, a swipe brings them up.
        assertShows(activity, "华东冷链");
        scrollTo(activity.findViewById(R.id.sv_cargo_type));
        assertShows(activity, "冷冻品", "冷藏品", "20公里内", "一装一卸");
        scrollTo(activity.findViewById(R.id.sv_use_car_type));
        assertShows(activity, "今天", "零担");
        // The loading city's line lies in its row, which opens the city picker.
        scrollTo(activity.findViewById(R.id.container_loading_area));
        tap(activity.findViewById(R.id.text_loading_city));
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        assertShows(windows.get(windows.size() - 1), "北京", "江苏");
    }

    @Test
    public void recommendedCargoesWithoutASavedSearchShowTheEmptyList() throws Exception {
        // A process that the system started again holds no search that an earlier list saved.
        RecommendGoodsUtil.saveReq(null);
        RecommendGoodsActivity activity = Robolectric.buildActivity(RecommendGoodsActivity.class,
                RecommendGoodsActivity.buildIntent(host, "推荐货源")).setup().get();
        idle();
        assertShows(activity, "推荐货源");
        assertTrue(seen(activity.findViewById(R.id.empty)));
        // A pull to refresh keeps the empty list.
        ((ViewGoodsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).refreshList();
        idle();
        assertTrue(seen(activity.findViewById(R.id.empty)));
    }

    /** Scrolls the page's scroll view as a swipe does, until the view is at its top. */
    private static void scrollTo(View view) {
        ((ScrollView) view.getParent().getParent()).scrollTo(0, view.getTop());
    }

    @Test
    public void A33_fontSizeSettingShowsItsThreeDemoCargoes() throws Exception {
        CargoFontScaleConfigActivity activity = assertOpens("ymm://cargomatch/changefontsize", CargoFontScaleConfigActivity.class);
        assertShows(activity, "字体大小");
        assertShows(activity, "标准字号", "大字号");
        // Each size's demo cargoes read their route, and none ends with 已过期.
        for (String size : new String[] {"标准字号", "大字号"}) {
            tap(shown(activity, size));
            for (int demo : new int[] {R.id.demo_container_0, R.id.demo_container_1, R.id.demo_container_2}) {
                View card = activity.findViewById(demo);
                TextView route = card.findViewById(R.id.tv_start_end);
                route.requestRectangleOnScreen(new Rect(0, 0, route.getWidth(), route.getHeight()), true);
                assertTrue(seen(route));
                assertEquals("南京 → 上海", route.getText().toString());
                card.requestRectangleOnScreen(new Rect(0, card.getHeight() - 1, card.getWidth(), card.getHeight()), true);
                assertFalse(texts(card).contains("已过期"));
            }
        }
        // The title bar's back arrow lies in its container, so a tap on it closes the page.
        tap(activity.findViewById(R.id.iv_left));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void A33_fontUnitsTurnedOffGoBackToTheChosenSize() {
        FontScaleConfig.configFontScale(FontScaleConfig.SCALE_BIG);
        FontScaleConfig.configUseUnit(true);
        assertEquals(FontScaleConfig.SCALE_UNIT, FontScaleConfig.getFontType());
        FontScaleConfig.configUseUnit(false);
        assertEquals(FontScaleConfig.SCALE_BIG, FontScaleConfig.getFontType());
    }
}
