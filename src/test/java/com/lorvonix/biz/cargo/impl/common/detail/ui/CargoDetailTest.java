package com.lorvonix.biz.cargo.impl.common.detail.ui;

import static com.lorvonix.biz.cargo.impl.common.intent.xavier.PreTransactionRoutesTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cargo detail screen, as the plug-in's routers open it after the start. */
public class CargoDetailTest extends CargoTestBase {

    /**
     * The back end's detail of a cargo from 上海 to 南京 whose bottom bar offers a call, a deposit and a grab that asks to
     * confirm its fees, shows the deal rate and, above the buttons, the shared-truck freight with its fees.
     */
    public static final String DETAIL = "{\"result\":1,\"data\":{\"componentList\":[{\"componentType\":\"MBLoadingInfoBizComponent\","
            + "\"moduleData\":{\"loadDateTimeStr\":\"今天 08:00\",\"cargoStevedoreExtList\":[{\"type\":0,\"title\":\"上海 浦东\","
            + "\"detail\":\"张江路1号\"},{\"type\":1,\"title\":\"南京 江宁\",\"detail\":\"将军大道2号\"}]}}],\"pageExtraInfo\":{\"extraFields\":{\"cargoId\":41,"
            + "\"cargoUserId\":5},\"bottomBar\":{\"extension\":{\"componentType\":\"MBShareTruckFreightComponent\","
            + "\"moduleData\":{\"title\":\"拼车运费\",\"amount\":\"500元\",\"feeItems\":{\"title\":\"合计\",\"amount\":\"500元\",\"extras\":["
            + "{\"title\":\"油费\",\"amount\":\"300元\"},{\"title\":\"过路费\",\"amount\":\"200元\"}]}}},\"buttons\":[{\"type\":1,\"text\":\"打电话\"},"
            + "{\"type\":2,\"text\":\"付定金\"},{\"type\":9,\"extension\":{\"topPrefix\":\"成交率\",\"topContent\":\"80%\",\"bottomPrefix\":\"已联系\"}},"
            + "{\"type\":13,\"text\":\"抢单\",\"extension\":{\"dialog\":{\"title\":\"确认抢单\",\"details\":[{\"key\":\"运费\",\"value\":\"100元\"},"
            + "{\"key\":\"装货时间\",\"value\":\"今天 08:00\"}]}}}]}}}}";

    @Test
    public void B14_cargoComponentShowsTheBottomButtonsAndTheCallOffersTheShippersNumbers() throws Exception {
        // A complaint float lies over the detail's rows, which stay shown with the bottom bar.
        answers.put("/cargo-detail/detail/component", DETAIL.replace("\"componentList\"", "\"floatComponents\":[{\"componentType\":"
                + "\"MBFloatComponent\",\"moduleData\":{\"text\":\"货源 | 投诉\",\"code\":\"complaint\"}},{\"componentType\":"
                + "\"MBTextTransparentComponent\",\"moduleData\":{\"tips\":\"已有3位司机抢单\",\"extraComponent\":{}}}],\"componentList\""));
        answers.put("/ymm-cargo-app/cargoes/contact", "{\"result\":1,\"cargoStatus\":1,\"telephoneList\":[\"13800000011\",\"13800000012\"]}");
        CargoDetailActivity detail = assertOpens("ymm://pretransaction/cargo-component?cargoId=41", CargoDetailActivity.class);
        assertTrue(requestTo("/cargo-detail/detail/component").contains("\"cargoId\":41"));
        assertShows(detail, "货源 | 投诉", "上海 浦东", "张江路1号", "今天 08:00", "南京 江宁", "将军大道2号");
        assertShows(detail.findViewById(R.id.btnContainer), "打电话", "付定金", "成交率", "80%");
        // The buyout tip over the rows paints an opaque ground, so the row under it doesn't show through its words.
        Drawable ground = ((View) shown(detail, "已有3位司机抢单").getParent()).getBackground();
        assertNotNull("the buyout tip has no ground", ground);
        Bitmap drawn = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        ground.draw(new Canvas(drawn));
        assertEquals(0xff, Color.alpha(drawn.getPixel(8, 8)));
        // The deal rate's second row, with no content, is hidden whole; the fees show only while the freight is open.
        assertFalse(texts(detail).contains("已联系") || texts(detail).contains("油费"));
        assertTrue(topOf(detail, "500元") < topOf(detail, "打电话"));
        tap(shown(detail, "500元"));
        assertShows(detail, "合计", "油费", "300元", "过路费", "200元");
        tap(detail.findViewById(R.id.img_close_price_detail));
        // The grab asks first: each fee's name stands left of its value.
        tap(shown(detail, "抢单"));
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认抢单"));
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertShows(confirm, "运费", "100元", "装货时间", "今天 08:00");
        View fee = ((ViewGroup) confirm.findViewById(R.id.detailContainer)).getChildAt(0);
        assertTrue(fee.findViewById(R.id.title).getRight() <= fee.findViewById(R.id.text).getLeft());
        ShadowDialog.getLatestDialog().dismiss();
        tap(((ViewGroup) detail.findViewById(R.id.btnContainer)).getChildAt(0));
        // The detail's own loading dialog, when its answer came late, is shown before the contact dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("13800000011"));
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "13800000011", "13800000012");
    }

    /** Parts that come without their optional data, a peccancy tip's button or the epidemic notice's text, leave the page whole. */
    @Test
    public void B14_partsWithoutTheirOptionalDataStillShowTheDetail() throws Exception {
        for (String loading : new String[] {"MBLoadingInfoBizComponent", "MBLoadingInfoPrivacyBizComponent"}) {
            answers.put("/cargo-detail/detail/component", DETAIL.replace("MBLoadingInfoBizComponent", loading)
                    .replace("\"loadDateTimeStr\"", "\"showNavigationPeccancyTips\":true,\"loadDateTimeStr\"")
                    .replace("\"componentList\"", "\"floatComponents\":[{\"componentType\":\"MBTextTransparentComponent\","
                            + "\"bizModuleName\":\"detail_bottom_text_epidemic_notice\"}],\"componentList\""));
            CargoDetailActivity detail = assertOpens("ymm://pretransaction/cargo-component?cargoId=41", CargoDetailActivity.class);
            assertShows(detail, "上海 浦东", "南京 江宁", "打电话");
        }
    }

    /**
     * The grab that the deal rate holds back: after 再看看 the page takes the next 抢单 again, and after 继续抢单
     * the order is placed.
     */
    @Test
    public void B14_aGrabThatTheDealRateHoldsBackCanBeAskedAgainAndPlaced() throws Exception {
        answers.put("/cargo-detail/detail/component", DETAIL.replace("\"cargoUserId\":5", "\"cargoUserId\":5,\"grabImmediately\":true")
                .replace("\"title\":\"确认抢单\"", "\"title\":\"确认抢单\",\"negative\":\"取消\",\"positive\":\"确认\""));
        answers.put("/cargo-detail/action/preOrder", "{\"result\":1,\"data\":{\"feature\":{\"behavedTruckReward\":{\"type\":5,"
                + "\"title\":\"货主成交率低\",\"buttons\":[{\"type\":0,\"text\":\"再看看\"},{\"type\":2,\"text\":\"继续抢单\"}]}}}}");
        answers.put("/ymm-cargoorder-app/order/placeOrderNoPay", "{\"result\":1,\"orderId\":61,"
                + "\"successJumpUrl\":\"ymm://rn.trade/ordersuccess?orderId=61\"}");
        shadowOf(host).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The host has the order plug-in loaded, which places the order.
        System.setProperty("host.plugins", "com.solnorix.phantom.plugin.order");
        try {
            CargoDetailActivity detail = assertOpens("ymm://pretransaction/cargo-component?cargoId=41", CargoDetailActivity.class);
            for (String choice : new String[] {"再看看", "继续抢单"}) {
                // A user reads a second before each 抢单, which fails while the grab's spinner, left after 再看看, covers the page.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                tap(shown(detail, "抢单"));
                waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认"));
                tap(shownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
                waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("货主成交率低"));
                tap(shownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice));
            }
            assertTrue(requestTo("/ymm-cargoorder-app/order/placeOrderNoPay").contains("\"cargoId\":41"));
            waitUntil(() -> "恭喜您，抢单成功！".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("恭喜您，抢单成功！", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("host.plugins");
        }
    }

    /** The grab whose order plug-in the host can't load takes its spinner down, so the page takes taps again. */
    @Test
    public void B14_aGrabWhoseOrderPluginFailsToLoadTakesItsSpinnerDown() throws Exception {
        answers.put("/cargo-detail/detail/component", DETAIL.replace("\"cargoUserId\":5", "\"cargoUserId\":5,\"grabImmediately\":true")
                .replace("\"title\":\"确认抢单\"", "\"title\":\"确认抢单\",\"negative\":\"取消\",\"positive\":\"确认\""));
        answers.put("/cargo-detail/action/preOrder", "{\"result\":1,\"data\":{}}");
        shadowOf(host).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CargoDetailActivity detail = assertOpens("ymm://pretransaction/cargo-component?cargoId=41", CargoDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(shown(detail, "抢单"));
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认"));
        tap(shownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(texts(spinner.getWindow().getDecorView()).contains("正在抢单中..."));
        waitUntil(() -> !spinner.isShowing());
        assertFalse("the grab's spinner stays over the page", spinner.isShowing());
    }

    /** A grab whose unchecked protocol line names no protocol is refused with the plain prompt, and its dialog stays. */
    @Test
    public void B14_aGrabWithAnUncheckedProtocolLineOfNoProtocolIsRefused() throws Exception {
        answers.put("/cargo-detail/detail/component", DETAIL.replace("\"title\":\"确认抢单\"", "\"title\":\"确认抢单\",\"positive\":\"确认\","
                + "\"protocolList\":[{\"prefix\":\"我已知晓装货要求\"}]"));
        CargoDetailActivity detail = assertOpens("ymm://pretransaction/cargo-component?cargoId=41", CargoDetailActivity.class);
        tap(shown(detail, "抢单"));
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("我已知晓装货要求"));
        tap(shownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        assertEquals("请同意相关协议", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A direct shipper's grab that the deal rate holds back asks first, also when the reminder has no content. */
    @Test
    public void B14_aDirectShippersGrabThatTheDealRateHoldsBackAsksFirst() throws Exception {
        answers.put("/cargo-detail/detail/component", DETAIL.replace("\"cargoUserId\":5", "\"cargoUserId\":5,\"cargoTags\":[\"directConsignorCargo\"]")
                .replace("\"title\":\"确认抢单\"", "\"title\":\"确认抢单\",\"positive\":\"确认\""));
        answers.put("/cargo-detail/action/preOrder", "{\"result\":1,\"data\":{\"feature\":{\"behavedTruckReward\":{\"type\":5,"
                + "\"title\":\"货主成交率低\",\"buttons\":[{\"type\":0,\"text\":\"再看看\"},{\"type\":2,\"text\":\"继续抢单\"}]}}}}");
        CargoDetailActivity detail = assertOpens("ymm://pretransaction/cargo-component?cargoId=41", CargoDetailActivity.class);
        tap(shown(detail, "抢单"));
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认"));
        tap(shownIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("货主成交率低"));
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "再看看", "继续抢单");
    }

    @Test
    public void theBusyLineNoticeShowsItsStepsAndNoCheckboxWhenItHasNoCheckboxText() throws Exception {
        answers.put("/cargo-detail/detail/component", DETAIL.replace("\"cargoUserId\":5", "\"cargoUserId\":5,\"driverHitBusyLineGray\":true"));
        answers.put("/cargo-detail/busyline/busyNotice", "{\"result\":1,\"data\":{\"dialog\":{\"title\":\"货主正忙\",\"buttonText\":\"开启提醒\","
                + "\"imgList\":[{\"text\":\"货主空闲\"},{\"text\":\"提醒你回拨\"}]}}}");
        assertOpens("ymm://pretransaction/cargo-component?cargoId=41", CargoDetailActivity.class);
        // The detail's loading dialog may come first, when its answer came late.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("货主正忙"));
        View notice = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertShows(notice, "货主正忙", "货主空闲", "提醒你回拨", "开启提醒");
        assertFalse(seen(notice.findViewById(R.id.image_select)));
    }
}
