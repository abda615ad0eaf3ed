/*
 * Robolectric tests for the shipper side of the pretransaction links: client() switches the base
 * to the shipper client. Some routes resolve straight into an intent for a host page, read with
 * open() and checked by URI and extras. Others open an activity that sends a request built from
 * the link and shows the reply. One test changes the user system properties to reach the verify
 * and sign-in gates, and restores the verified flag in a finally block so later tests see the
 * default.
 */
package com.lorvonix.biz.cargo.impl.common.intent.xavier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.check.CheckPushSettingsActivity;
import com.lorvonix.biz.cargo.impl.common.intent.filter.PreVerifyActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.PublishToastActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.UpstreamOrderDetailActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.PublishCheckHelperActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.CargoDetailQuestionListActivity;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualNumberPushDialogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The pre-transaction router's jobs for a shipper, as the cargo part of the plug-in's start registers them. */
public class ShipperPreTransactionRoutesTest extends CargoTestBase {

    /**
     * Path that tells whether to show a notice about an unusable phone number.
     */
    private static final String DEAD_NUMBER = "/trade-manhattan-web/numberStatus/deadNumberPopWindow";

    /**
     * Makes the base class run these routes as the shipper client instead of the default.
     */
    @Override
    protected String client() {
        return "shipper";
    }

    /**
     * The host's cargo page is opened by URI, and the query's id becomes the long extra cargoId.
     */
    @Test
    public void B8_cargoOpensTheHostsCargoPageWithTheCargo() {
        Intent cargo = open("ymm://pretransaction/cargo?id=123");
        assertEquals("ymm://view/cargo", cargo.getDataString());
        assertEquals(123L, cargo.getLongExtra("cargoId", 0));
    }

    /**
     * An unverified user is sent to PreVerifyActivity first; a user with no id is sent to the
     * host's login action, with the original link kept as the redirect.
     */
    @Test
    public void cargoPagesAskASignedOutUserToSignInAndAnUnverifiedOneToVerify() {
        System.setProperty("host.user.verified", "false");
        try {
            assertEquals(PreVerifyActivity.class.getName(), open("ymm://pretransaction/cargo?id=123").getComponent().getClassName());
        } finally {
            // Cleared in finally so a failed assert cannot leave later tests unverified.
            System.clearProperty("host.user.verified");
        }
        // Clearing the user id is what makes the user count as signed out here.
        System.clearProperty("host.user.id");
        Intent login = open("ymm://pretransaction/post");
        assertEquals("com.solnorix.phantom.host.action.LOGIN", login.getAction());
        assertEquals("ymm://pretransaction/post", login.getStringExtra("redirect"));
    }

    /**
     * cargo_id in the query is sent as the numeric cargoId, and each question is shown with its
     * answer.
     */
    @Test
    public void B12_cargoQuestionsShowTheCargosQuestionsAndAnswers() throws Exception {
        answers.put("/ymm-cargo-app/cargoes/questions", "{\"result\":1,\"rows\":[{\"type\":0,"
                + "\"question\":\"几点装货？\",\"answer\":\"明早八点\"},{\"type\":0,\"question\":\"能拼车吗？\",\"answer\":\"不能\"}]}");
        CargoDetailQuestionListActivity activity = assertOpens("ymm://pretransaction/cargoquestions?cargo_id=31",
                CargoDetailQuestionListActivity.class);
        assertTrue(requestTo("/ymm-cargo-app/cargoes/questions").contains("\"cargoId\":31"));
        assertShows(activity, "几点装货？", "明早八点", "能拼车吗？", "不能");
    }

    /**
     * The publish entrance defaults to the cargopublish origin with theme=2; cargoId and from are
     * copied into an "extras" bundle as a long and an int.
     */
    @Test
    public void B18_postOpensThePublishEntranceOfTheOriginWithTheCargo() {
        Intent post = open("ymm://pretransaction/post?cargoId=12&from=3");
        assertEquals("ymm://rn.cargopublish/publishentrance?theme=2", post.getDataString());
        assertEquals(12L, post.getBundleExtra("extras").getLong("cargoId"));
        assertEquals(3, post.getBundleExtra("extras").getInt("from"));
        assertEquals("ymm://rn.ltlsharetruck/publishentrance?theme=2", open("ymm://pretransaction/post?origin=ltlsharetruck").getDataString());
    }

    /**
     * The check helper passes the query on unchanged to the host's post page and then closes.
     */
    @Test
    public void B19_deliverGoodsOpensTheHostsPublishPageForTheCargo() throws Exception {
        PublishCheckHelperActivity check = assertOpens("ymm://pretransaction/deliverGoods?from=1&cargoId=9", PublishCheckHelperActivity.class);
        assertEquals("ymm://view/post?from=1&cargoId=9", nextStarted(check).getDataString());
        assertTrue(check.isFinishing());
    }

    /**
     * id goes out as the numeric upstreamOrderId; status text, cities joined by an arrow, truck,
     * enterprise and both buttons are shown from the reply.
     */
    @Test
    public void B20_upstreamOrderShowsTheOrderOfTheBackEnd() throws Exception {
        answers.put("/ymm-cargoorder-app/upstream/order/detail", "{\"result\":1,\"upstreamOrderStatus\":1,"
                + "\"upstreamOrderStatusDes\":\"待指派\",\"startCityName\":\"上海\",\"endCityName\":\"南京\",\"startCityCode\":310100,"
                + "\"endCityCode\":320100,\"truckInfo\":\"9.6米 高栏\",\"cargoInfo\":\"钢材 30吨\",\"enterpriseName\":\"远航物流\","
                + "\"upstreamOrderButtons\":[{\"id\":\"1\",\"text\":\"发货\",\"enable\":true},{\"id\":\"2\",\"text\":\"指派\",\"enable\":true}]}");
        UpstreamOrderDetailActivity order = assertOpens("ymm://pretransaction/upstreamorder?id=9", UpstreamOrderDetailActivity.class);
        assertEquals("{\"upstreamOrderId\":9}", requestTo("/ymm-cargoorder-app/upstream/order/detail"));
        assertShows(order, "待指派", "上海 → 南京", "9.6米 高栏", "远航物流", "发货", "指派");
        // The cargo's lines below scroll into view above the buttons.
        View cargo = order.findViewById(R.id.tv_cargo_info);
        // Passing immediate=true scrolls without animation, so the cargo line is in view when the
        // next check runs.
        cargo.requestRectangleOnScreen(new Rect(0, 0, cargo.getWidth(), cargo.getHeight()), true);
        assertShows(order, "钢材 30吨", "发货", "指派");
        // The first child of the title's left group acts as the back control and closes the page.
        tap(((ViewGroup) order.findViewById(R.id.common_title_left_btns_ll)).getChildAt(0));
        assertTrue(order.isFinishing());
    }

    /**
     * A title with a subtitle gives a toast with a custom view, and the activity closes right
     * after showing it.
     */
    @Test
    public void B21_publishToastShowsTheTitleAboveTheSubtitle() throws Exception {
        PublishToastActivity toast = assertOpens("ymm://pretransaction/publishtoast?title=发布成功&subtitle=司机正在查看", PublishToastActivity.class);
        assertTrue(toast.isFinishing());
        View shown = ShadowToast.getLatestToast().getView();
        // The toast view is never attached to a window, so it is measured at a fixed 320-pixel
        // width with free height, and then laid out, before its texts are read.
        shown.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        shown.layout(0, 0, shown.getMeasuredWidth(), shown.getMeasuredHeight());
        assertEquals(Arrays.asList("发布成功", "司机正在查看"), texts(shown));
    }

    /**
     * Without a subtitle, a plain text toast shows only the title.
     */
    @Test
    public void publishToastWithATitleAloneShowsAPlainToast() {
        assertOpens("ymm://pretransaction/publishtoast?title=发布成功", PublishToastActivity.class);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The check activity asks whether to show the notice, then starts a second instance of itself
     * with the notice, whose confirm button opens the link from the reply.
     */
    @Test
    public void B23_virtualNumberCheckShowsTheDeadNumberNoticeAndItsLink() throws Exception {
        answers.put(DEAD_NUMBER, "{\"result\":1,\"isShowPopUp\":true,\"title\":\"号码已停用\",\"content\":\"请修改联系电话\","
                + "\"schema\":\"ymm://pretransaction/checkpush\"}");
        VirtualNumberPushDialogActivity check = assertOpens("ymm://pretransaction/virtualnumbercheck", VirtualNumberPushDialogActivity.class);
        // The body carries only the signed-in user's id, as a string.
        assertEquals("{\"userId\":\"10001\"}", requestTo(DEAD_NUMBER));
        Intent notice = nextStarted(check);
        VirtualNumberPushDialogActivity dialog = Robolectric.buildActivity(VirtualNumberPushDialogActivity.class, notice).setup().get();
        assertShows(dialog, "号码已停用", "请修改联系电话");
        // The list pins the order of the texts: title, content, then both buttons.
        assertEquals(Arrays.asList("号码已停用", "请修改联系电话", "取消", "确定"), texts(dialog));
        assertEquals(topOf(dialog, "取消"), topOf(dialog, "确定"));
        // The right button follows the reply's schema link to the push settings check and closes
        // the notice.
        tap(dialog.findViewById(R.id.tv_dialog_right_btn));
        assertEquals(CheckPushSettingsActivity.class.getName(), nextStarted(dialog).getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }

    /**
     * isShowPopUp false wins over the title that is present: nothing is started.
     */
    @Test
    public void virtualNumberCheckShowsNothingWhenTheBackEndSaysNo() throws Exception {
        answers.put(DEAD_NUMBER, "{\"result\":1,\"isShowPopUp\":false,\"title\":\"号码已停用\"}");
        VirtualNumberPushDialogActivity check = assertOpens("ymm://pretransaction/virtualnumbercheck", VirtualNumberPushDialogActivity.class);
        requestTo(DEAD_NUMBER);
        assertNull(nextStarted(check));
    }
}
