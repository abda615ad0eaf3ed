/*
 * Opens each cargo-match list whose rows arrive as template cards, answers its request path with
 * the two cards that twoCards builds, and checks both the request body and the cargo ids the list
 * binds to its rows. rows walks the view tree and reads each row's bound item, and assertRows
 * polls until those ids match or its tries run out. Other tests cover the tab pager, a refresh
 * that returns nothing, recreation, a card without its template, the quote tab, a failed record
 * and the pull header.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.matchplaform.freecommision.FreeCommissionPushListActivity;
import com.lorvonix.biz.cargomatch.common.driver.history.MyHistoryActivity;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.ui.recyclerview.adapter.BaseRecyclerAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The jobs whose rows the back end sends as DaVinci template cards. The host's engine draws them (the
 * stand-in loads no template, and these lists have no native row), so each test checks the request and
 * the cargoes that the list binds to its rows. The offer records' quotes are native rows, checked by their texts.
 */
public class TemplateCardJobsTest extends CargoTestBase {

    /**
     * Request paths that several tests both answer and read back. One screen's find-goods and
     * collection tabs both use COLLECTION, told apart only by searchScene.
     */
    private static final String RECOMMEND = "/smart-app/recommend/cargoes";
    private static final String COLLECTION = "/smart-app/favorite/cargoList";
    private static final String HISTORY = "/cargo-search-gateway/cargoes/queryCargoRecord";

    /** Two cargo rows, each with the template that draws it, as the back end sends them. */
    public static String twoCards(String template) {
        // %d takes the cargo id, and the template name sits last, in renderInfo. This is the part
        // that the call-log test cuts off to send a card without its template.
        String card = "{\"type\":1,\"data\":{\"cargoId\":%d,\"startName\":\"上海\",\"endName\":\"南京\",\"renderInfo\":{\"template\":\""
                + template + "\"}}}";
        // One floor that holds cargoes 101 and 102. There is no result field, so callers either
        // wrap the text with data or splice result in after dropping the leading brace.
        return "{\"all\":1,\"totalCount\":2,\"list\":[{\"cargoList\":[" + String.format(card, 101) + ","
                + String.format(card, 102) + "]}]}";
    }

    public static String data(String json) {
        // For example, data("{}") gives {"result":1,"data":{}}, the answer shape for paths that
        // nest their payload under data.
        return "{\"result\":1,\"data\":" + json + "}";
    }

    /** The recommend page's own loads: the broadcast status and the cargo cards. */
    private void recommendAnswers() {
        answers.put("/smart-app/driver/intent/voice/broadcast/status", data("{\"voiceStatus\":1}"));
        answers.put(RECOMMEND, data(twoCards("cargo_match/item_cargo_recommend")));
    }

    /** The cargo ids that the screen's lists bind to their rows, in order. */
    public static List<Long> rows(View view) {
        List<Long> ids = new ArrayList<>();
        // A RecyclerView is read row by row and not searched further, so a list nested inside a
        // row adds no ids.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
                // The item comes from the holder's own data when the holder is the common-business
                // RecyclerViewHolder. Otherwise it comes from a BaseRecyclerAdapter at the row's
                // adapter position, and any other holder gives null, which is skipped.
                Object item = row instanceof com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
                        ? ((com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder<?>) row).getData()
                        : list.getAdapter() instanceof BaseRecyclerAdapter
                        ? ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getItem(row.getAdapterPosition()) : null;
                // Only SubscribeMessage items count, so header or footer rows add nothing.
                if (item instanceof SubscribeMessage) {
                    ids.add(((SubscribeMessage) item).cargoId);
                }
            }
        } else if (view instanceof ViewGroup) {
            // Other groups are walked depth first, so ids from several lists come out in view-tree
            // order. Two tabs that each bind 101 and 102 give 101, 102, 101, 102.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ids.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return ids;
    }

    private void assertRows(Activity activity, Long... ids) throws InterruptedException {
        List<Long> shown = rows(activity.getWindow().getDecorView());
        // Polls up to 50 times, with 100 ms sleeps and a main-looper idle each time, which is
        // about five seconds. Background loads can then land before the final comparison reports
        // the last ids seen.
        for (int i = 0; i < 50 && !shown.equals(Arrays.asList(ids)); i++) {
            Thread.sleep(100);
            idle();
            shown = rows(activity.getWindow().getDecorView());
        }
        assertEquals(Arrays.asList(ids), shown);
    }

    @Test
    public void A1_recommendMainListsTheBackEndsCardsWithThePushedCargoOnTop() throws Exception {
        recommendAnswers();
        IntelligenceActivity activity = assertOpens("ymm://cargomatch/recommendprjmain?id=101&pushId=p9&source=push",
                IntelligenceActivity.class);
        // The request must carry the recommend scene, the link's id as the only top cargo, and its
        // pushId.
        String request = requestTo(RECOMMEND);
        assertTrue(request, request.contains("\"searchScene\":\"recommendCargoList\",") && request.contains("\"topCargoList\":[101]")
                && request.contains("\"pushId\":\"p9\""));
        assertRows(activity, 101L, 102L);
        // The voice bar stands clear of the floating buttons.
        assertShows(activity, "播报记录", "关闭播报");
    }

    @Test
    public void A3_listenHistoryListsThePushedCargoes() throws Exception {
        answers.put(COLLECTION, data(twoCards("cargo_match/item_cargo_collect")));
        IntelligenceListenHistoryActivity activity = assertOpens("ymm://cargomatch/intelligence-listen-push",
                IntelligenceListenHistoryActivity.class);
        // The listen history uses the collection path and sets itself apart only through the
        // PUSH_HISTORY scene.
        assertTrue(requestTo(COLLECTION).contains("\"searchScene\":\"PUSH_HISTORY\""));
        assertShows(activity, "听单历史");
        assertRows(activity, 101L, 102L);
    }

    @Test
    public void A4_findGoodsAndCollectionListsEachTabsCargoes() throws Exception {
        answers.put(COLLECTION, data(twoCards("cargo_match/item_cargo_collect")));
        IntelligenceFindGoodsAndCollectionActivity activity = assertOpens("ymm://cargomatch/intelligence-findgoods-and-collection",
                IntelligenceFindGoodsAndCollectionActivity.class);
        // Each tab sends its own request to the same path. Both bodies are joined, so the check
        // does not depend on which tab asks first.
        String requests = requestTo(COLLECTION) + requestTo(COLLECTION);
        assertTrue(requests.contains("\"searchScene\":\"FIND_GOODS\"") && requests.contains("\"searchScene\":\"COLLECTION\""));
        // Both tabs bind the same two cards, so the tree walk finds each id twice.
        assertRows(activity, 101L, 102L, 101L, 102L);
        assertShows(activity, "找货", "喜欢");
        // The history radio button moves the pager to its second page, index 1.
        tap(activity.findViewById(R.id.radio_history));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.fragment_container)).getCurrentItem());
    }

    @Test
    public void findGoodsRefreshClearsTheRowsWhenTheBackEndHasNoneLeft() throws Exception {
        answers.put(COLLECTION, data(twoCards("cargo_match/item_cargo_collect")));
        IntelligenceFindGoodsAndCollectionActivity activity = assertOpens("ymm://cargomatch/intelligence-findgoods-and-collection",
                IntelligenceFindGoodsAndCollectionActivity.class);
        // Takes both tabs' first requests, so the read after the refresh belongs to the refresh.
        requestTo(COLLECTION);
        requestTo(COLLECTION);
        assertRows(activity, 101L, 102L, 101L, 102L);
        // From here on the path answers an empty list with totalCount 0.
        answers.put(COLLECTION, data("{\"all\":1,\"totalCount\":0,\"list\":[]}"));
        // What the find-goods tab's pull-to-refresh runs.
        ((IntelligenceFindGoodsAndCollectionFragment) activity.getSupportFragmentManager().getFragments().get(0)).requestData(true);
        requestTo(COLLECTION);
        // Only one tab's 101 and 102 remain, which shows that the refreshed tab dropped its rows
        // for the empty answer instead of keeping the old ones.
        assertRows(activity, 101L, 102L);
    }

    @Test
    public void findGoodsAndCollectionListsEachTabsCargoesAgainWhenTheScreenIsRecreated() throws Exception {
        answers.put(COLLECTION, data(twoCards("cargo_match/item_cargo_collect")));
        ActivityController<IntelligenceFindGoodsAndCollectionActivity> screen = Robolectric.buildActivity(
                IntelligenceFindGoodsAndCollectionActivity.class, open("ymm://cargomatch/intelligence-findgoods-and-collection")).setup();
        requestTo(COLLECTION);
        requestTo(COLLECTION);
        // The two requests before recreation have been read. The recreated screen must send two
        // more, one for each scene, and bind both tabs' rows again.
        screen.recreate();
        String requests = requestTo(COLLECTION) + requestTo(COLLECTION);
        assertTrue(requests.contains("\"searchScene\":\"FIND_GOODS\"") && requests.contains("\"searchScene\":\"COLLECTION\""));
        assertRows(screen.get(), 101L, 102L, 101L, 102L);
    }

    @Test
    public void A5_routeAndLinesListsTheCargoesOfTheGivenLine() throws Exception {
        recommendAnswers();
        IntelligenceRouteAndLinesActivity activity = assertOpens(
                "ymm://cargomatch/intelligence-route\u2014lines?cargo_id=101&start_id=310100&end_id=320100&title=上海 -> 南京",
                IntelligenceRouteAndLinesActivity.class);
        // The link's start_id and end_id reach the request as the cityId of startCity and endCity,
        // and the scene is the route one.
        String request = requestTo(RECOMMEND);
        assertTrue(request, request.contains("\"searchScene\":\"routeRecommendCargoList\"")
                && request.contains("\"startCity\":{\"cityId\":\"310100\"},\"endCity\":{\"cityId\":\"320100\"}"));
        // The title parameter of the link becomes the page's title text.
        assertShows(activity, "上海 -> 南京");
        assertRows(activity, 101L, 102L);
    }

    @Test
    public void A30_commissionFreePushListsTheCargoesOfThePush() throws Exception {
        // This path wants result at the top level. The leading brace of twoCards is dropped and
        // result is put in front, giving {"result":1,"all":1,...}.
        answers.put("/ymm-cargo-search-app/cargoes/commonSearchList", "{\"result\":1," + twoCards("cargo_match/item_free_commission").substring(1));
        FreeCommissionPushListActivity activity = assertOpens("ymm://cargomatch/commissionfreepush?cargoId=7",
                FreeCommissionPushListActivity.class);
        String request = requestTo("/ymm-cargo-search-app/cargoes/commonSearchList");
        // The comma after 7 keeps the check from passing on a longer id such as 70.
        assertTrue(request, request.contains("\"accessBusinessParty\":\"freeCommissionPushList\"") && request.contains("\"cargoId\":7,"));
        assertShows(activity, "免服务费");
        assertRows(activity, 101L, 102L);
        // The title bar's back arrow and title share one row above the rows.
        View back = activity.findViewById(R.id.iv_left);
        int[] backAt = new int[2];
        int[] listAt = new int[2];
        back.getLocationInWindow(backAt);
        activity.findViewById(R.id.content_container).getLocationInWindow(listAt);
        // In window coordinates the title's top lies above the arrow's bottom, so the two share a
        // row, and the arrow ends at or above the content container's top.
        assertTrue(topOf(activity, "免服务费") < backAt[1] + back.getHeight() && backAt[1] + back.getHeight() <= listAt[1]);
    }

    @Test
    public void A32_callLogsListTheCargoesTheDriverSawFromTheFirstPage() throws Exception {
        // The same splice as for the commission-free list: result joins the card list at the top
        // level.
        answers.put(HISTORY, "{\"result\":1," + twoCards("cargo_match/item_cargo_history").substring(1));
        MyHistoryActivity activity = assertOpens("ymm://cargomatch/calllogs", MyHistoryActivity.class);
        // The whole body is compared, key order included. The first page asks with lastCargoId -1
        // and 20 per page, with zero coordinates.
        assertEquals("{\"lastCargoId\":-1,\"pageCount\":20,\"isPutOn\":0,\"lon\":0.0,\"scene\":\"history\",\"lat\":0.0}",
                requestTo(HISTORY));
        assertShows(activity, "浏览记录", "我们会为您保留24小时内的货源浏览记录");
        assertRows(activity, 101L, 102L);
        // A pull shows the header's one style, its title alone.
        pull(activity.findViewById(R.id.lv_cargohistory));
        // After the pull only the 松开刷新 title is in the header, with no second line of text.
        assertEquals(Arrays.asList("松开刷新"), texts(((PtrFrameLayout) activity.findViewById(R.id.loadmoreview)).getHeaderView()));
    }

    @Test
    public void callLogsKeepTheListWhenACargoComesWithoutItsTemplate() throws Exception {
        String cards = twoCards("cargo_match/item_cargo_history");
        // Only the last renderInfo is cut, so cargo 101 keeps its template and 102 arrives without
        // one. The appended braces close 102's data, its card, the cargo list, the floor, the list
        // and the answer.
        answers.put(HISTORY, "{\"result\":1," + cards.substring(1, cards.lastIndexOf(",\"renderInfo\"")) + "}}]}]}");
        MyHistoryActivity activity = assertOpens("ymm://cargomatch/calllogs", MyHistoryActivity.class);
        requestTo(HISTORY);
        // The card without its template still binds, and the list keeps both rows.
        assertRows(activity, 101L, 102L);
    }

    /** A finger that pulls the list down past the refresh point and holds it there. */
    private static void pull(View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // 21 events: a down, then 20 moves 16 ms apart, each 30 px lower, starting 50 px below the
        // list's top at its horizontal centre. The finger ends 600 px below where it went down.
        for (int i = 0; i <= 20; i++) {
            MotionEvent touch = MotionEvent.obtain(now, now + i * 16, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    at[0] + list.getWidth() / 2f, at[1] + 50 + i * 30, 0);
            // Sent from the root view, so every parent on the way, the refresh frame included,
            // sees the touch as it would on a device.
            list.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
        // The frame after the moves lays the header's new title out, as a device's would; only what is
        // due runs, so no time passes (the first load's refreshComplete may still wait, by the clock).
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void A34_offerRecordShowsTheBackEndsQuotesInItsTab() throws Exception {
        // A quote row: %d is createTime, then the route and the amount text. Every quote has the
        // same status text.
        String quote = "{\"createTime\":%d,\"route\":\"%s\",\"quoteAmountDesc\":\"%s\",\"quoteStatusDesc\":\"待确认\"}";
        // showQuoteTab true is what gives the page its second tab, 报价记录.
        answers.put("/ymm-cargo-search-app/cargoes/checkTab", "{\"result\":1,\"showQuoteTab\":true}");
        answers.put("/ymm-bargain-app/quote/history", "{\"result\":1,\"list\":[" + String.format(quote, 2, "上海-南京", "1200元")
                + "," + String.format(quote, 1, "杭州-合肥", "800元") + "]}");
        MyHistoryActivity activity = assertOpens("ymm://cargomatch/offerrecord", MyHistoryActivity.class);
        assertShows(activity, "浏览记录", "报价记录");
        // The radio group's second child is the quote tab. Tapping it moves the pager to page 1,
        // and the quote request follows with a page size of 10.
        tap(((ViewGroup) activity.findViewById(R.id.common_title_radio_group)).getChildAt(1));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.content_viewpager)).getCurrentItem());
        assertTrue(requestTo("/ymm-bargain-app/quote/history").contains("\"count\":10"));
        assertShows(activity, "上海-南京", "1200元", "待确认", "杭州-合肥", "800元");
    }

    @Test
    public void historyShowsTheEmptyViewAndTheBackEndsReasonWhenTheRecordFails() throws Exception {
        // A failure answer: result 0, with the reason that the page must show as a toast.
        answers.put(HISTORY, "{\"result\":0,\"errorMsg\":\"记录暂不可查\"}");
        // The offer-record link opens on the browsing-record tab, so the history request is still
        // sent and meets the failure.
        MyHistoryActivity activity = assertOpens("ymm://cargomatch/offerrecord", MyHistoryActivity.class);
        requestTo(HISTORY);
        // Waits up to about five seconds for a toast to appear before checking its text.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("记录暂不可查", ShadowToast.getTextOfLatestToast());
        // The failed load leaves the empty view showing and the list gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_cargohistory).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_cargohistory).getVisibility());
    }
}
