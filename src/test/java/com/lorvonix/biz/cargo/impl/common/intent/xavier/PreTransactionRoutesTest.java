/*
 * Robolectric tests that open driver-side pretransaction links and check what each one does: which
 * activity opens, what request body it sends, what it starts next, and what the next screen or
 * dialer intent shows. Each test first puts canned replies for back-end paths into answers,
 * because the opened activity makes its requests while it starts. The test then reads the body
 * that was sent with requestTo, follows the next started intent, and often builds that activity to
 * inspect its views. Replies land off the main thread, so dialogs and finishes are awaited with
 * waitUntil. Some tests replace a path's reply midway, so the next request to that path gets a new
 * state.
 */
package com.lorvonix.biz.cargo.impl.common.intent.xavier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailTest;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.VoiceInputActivity;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.DriverChooseActivity;
import com.lorvonix.biz.cargo.impl.mht.activity.NormalCallActivity;
import com.lorvonix.biz.cargo.impl.mht.activity.SchemaListActivity;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualCallActivity;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualRealCallActivity;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualRouteActivity;
import com.lorvonix.biz.cargo.impl.mht.common.cargo.DealSuccessActivityNew;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberCallDialog;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberFirstAuthDialog;
import com.lorvonix.biz.cargo.impl.mht.view.VirtualNumberSecondAuthDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.feedback.FeedbackCargoAct;
import com.lorvonix.biz.cargomatch.common.list.CargoDetailHelperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The pre-transaction router's jobs for a driver, as the cargo part of the plug-in's start registers them. */
public class PreTransactionRoutesTest extends CargoTestBase {


    /**
     * Path of the first request the virtual route sends; isRealPhoneNumber in its reply decides
     * between the privacy-number dialogs and a plain list of real numbers.
     */
    private static final String PRE_REQUEST = "/trade-manhattan-web/call/preRequest";
    /**
     * Authorization state of the driver; an authStatus of 0 leads to the first consent dialog, and
     * tests re-put this reply before a tap so the follow-up request sees the new status.
     */
    private static final String CONTACT_INFO = "/trade-manhattan-web/common/vp/contactInfo";
    /**
     * Path that turns a virtual-call link into the call schema to open next.
     */
    private static final String CALL_SCHEMA = "/trade-manhattan-web/common/vp/getBizCallManagerSchema";

    /**
     * The helper asks the back end for a scheme, starts the detail activity for the cargo, and
     * finishes; the detail reply must already be set because the detail page requests it during
     * setup.
     */
    @Test
    public void B1_cargoDetailOpensTheSchemeThatTheBackEndGivesForTheCargo() throws Exception {
        // The reply's schema points at a component route, yet the started intent names
        // CargoDetailActivity, so the helper resolves the scheme into that class.
        answers.put("/ymm-cargo-app/cargoes/getSchemeFromDetail",
                "{\"result\":1,\"schemeStr\":\"ymm://pretransaction/cargo-component?cargoId=77\"}");
        // This reply is read only later, when the detail activity is built from the relayed
        // intent.
        answers.put("/cargo-detail/detail/component", CargoDetailTest.DETAIL);
        CargoDetailHelperActivity helper = assertOpens("ymm://pretransaction/cargodetail?cargoid=77", CargoDetailHelperActivity.class);
        // The link's lowercase query value "77" goes out as a JSON number under the camel-case key
        // cargoId.
        assertEquals("{\"cargoId\":77}", requestTo("/ymm-cargo-app/cargoes/getSchemeFromDetail"));
        // The started intent carries the id as a long extra, which is why getLongExtra with a
        // default of 0 reads 77.
        Intent detail = nextStarted(helper);
        assertEquals(CargoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(77L, detail.getLongExtra("cargoId", 0));
        // The helper only relays, so it must close after starting the detail page.
        assertTrue(helper.isFinishing());
        // setup() runs create, start and resume, so the detail request fires and its buttons are
        // inflated before the check.
        CargoDetailActivity cargo = Robolectric.buildActivity(CargoDetailActivity.class, detail).setup().get();
        assertShows(cargo.findViewById(R.id.btnContainer), "打电话", "付定金");
    }

    /**
     * The call activity posts the link's three query values as strings, then opens the route from
     * the schema and closes.
     */
    @Test
    public void B2_virtualCallOpensTheCallSchemaOfTheBackEnd() throws Exception {
        answers.put(CALL_SCHEMA, "{\"result\":1,\"schema\":\"ymm://pretransaction/manhattanvirtualcall?bizid=88&calledid=99\"}");
        VirtualCallActivity call = assertOpens("ymm://pretransaction/virtualcall?bizid=88&calledid=99&frompage=list", VirtualCallActivity.class);
        // Each lowercase query key maps to a camel-case field: bizid becomes bizId, calledid
        // becomes calledId and frompage becomes fromPage, all kept as strings.
        assertEquals("{\"bizId\":\"88\",\"calledId\":\"99\",\"fromPage\":\"list\"}", requestTo(CALL_SCHEMA));
        Intent route = nextStarted(call);
        assertEquals(VirtualRouteActivity.class.getName(), route.getComponent().getClassName());
        // calledId "99" comes from the schema in the reply, and the route activity receives it as
        // a string extra.
        assertEquals("99", route.getStringExtra("calledId"));
        assertTrue(call.isFinishing());
    }

    /**
     * A result of 0 is a business failure: its errorMsg is shown as a toast, the activity closes,
     * and nothing else opens.
     */
    @Test
    public void virtualCallShowsTheBusinessErrorAndCloses() throws Exception {
        answers.put(CALL_SCHEMA, "{\"result\":0,\"errorMsg\":\"通话服务繁忙\"}");
        VirtualCallActivity call = assertOpens("ymm://pretransaction/virtualcall?bizid=88&calledid=99", VirtualCallActivity.class);
        // The body is not checked here; only the failure handling that follows the reply is.
        requestTo(CALL_SCHEMA);
        // The toast and the finish happen only after the reply has been handled, so the test waits
        // for the finish before reading the toast.
        waitUntil(call::isFinishing);
        assertEquals("通话服务繁忙", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
        assertNull(shadowOf(call).getNextStartedActivity());
    }

    /**
     * Privacy-number flow: the pre-request reply has isRealPhoneNumber false, contact info asks
     * for consent, and once consent is given the chosen called number is bound to a virtual number
     * and that number is dialed.
     */
    @Test
    public void B3_virtualRouteOffersTheCalledNumbersAndDialsTheChosenOne() throws Exception {
        answers.put(PRE_REQUEST, "{\"result\":1,\"isRealPhoneNumber\":false,\"bizType\":\"cargo\",\"callerPhone\":\"13900000009\","
                + "\"calledPhones\":[\"13800000001\",\"13800000002\"],\"bindParams\":{}}");
        // authStatus 0 together with authPopWindow makes the first consent dialog show this title
        // and tip above its two buttons.
        answers.put(CONTACT_INFO, "{\"result\":1,\"authStatus\":0,\"authPopWindow\":{\"title\":\"隐私号授权\",\"textTip\":\"同意后使用隐私号\"}}");
        VirtualRouteActivity route = assertOpens("ymm://pretransaction/manhattanvirtualcall?bizid=88&calledid=99&frompage=list",
                VirtualRouteActivity.class);
        // The body is built from the link's three query values, with cargoId sent as a number and
        // bizId and fromPage as strings.
        assertEquals("{\"bizId\":\"99\",\"cargoId\":88,\"fromPage\":\"list\"}", requestTo(PRE_REQUEST));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VirtualNumberFirstAuthDialog);
        Dialog auth = ShadowDialog.getLatestDialog();
        assertShows(auth.getWindow().getDecorView(), "隐私号授权", "同意后使用隐私号", "不同意", "同意");
        // Once the driver agrees, the contact info allows privacy numbers and the call dialog offers each called number.
        answers.put(CONTACT_INFO, "{\"result\":1,\"authStatus\":1,\"popWindow\":true,\"callPopWindow\":"
                + "{\"calledPhones\":[\"13800000001\",\"13800000002\"],\"callerPhones\":[\"13900000009\"]}}");
        // The bind reply supplies the number that is dialed, not any of the called phones.
        answers.put("/trade-manhattan-web/common/vp/bind", "{\"result\":1,\"virtualTelNum\":\"17000000001\"}");
        // Agreeing sends contact info again, and this time it reads authStatus 1 with a
        // callPopWindow, which leads to the call dialog.
        tap(auth.findViewById(R.id.tv_agree));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VirtualNumberCallDialog);
        Dialog call = ShadowDialog.getLatestDialog();
        // The caller number is shown in 3-4-4 groups, so "13900000009" reads "139 0000 0009",
        // while the called phones appear as numbered labels instead of digits.
        assertShows(call.getWindow().getDecorView(), "139 0000 0009", "联系电话1", "联系电话2");
        // The first row of the list stands for the first called phone, so the bind request must
        // carry "13800000001".
        tap(((ViewGroup) call.findViewById(R.id.lv_phone_list)).getChildAt(0));
        assertTrue(requestTo("/trade-manhattan-web/common/vp/bind").contains("\"calledPhone\":\"13800000001\""));
        Intent dial = nextStarted(route);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer, and the number is the virtual one from the bind
        // reply.
        assertEquals("tel:17000000001", dial.getDataString());
    }

    /**
     * With isRealPhoneNumber true, no consent is asked; an alert lists the masked numbers, and a
     * tap dials the real number at the same index.
     */
    @Test
    public void virtualRouteOfRealNumbersDialsTheChosenOne() throws Exception {
        answers.put(PRE_REQUEST, "{\"result\":1,\"isRealPhoneNumber\":true,\"calledPhones\":[\"13800000001\",\"13800000002\"],"
                + "\"anonymousPhoneList\":[\"170****0001\",\"170****0002\"]}");
        VirtualRouteActivity route = assertOpens("ymm://pretransaction/manhattanvirtualcall?bizid=88&calledid=99&frompage=list",
                VirtualRouteActivity.class);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 shows the masked "170****0002", and tapping it dials calledPhones[1],
        // "13800000002": the two lists are paired by position.
        assertEquals("170****0002", numbers.getListView().getAdapter().getItem(1));
        shadowOf(numbers).clickOnItem(1);
        Intent dial = nextStarted(route);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }

    /**
     * No reply is set because this route makes no request: it dials the telephone query value
     * directly and closes.
     */
    @Test
    public void B4_dealDoneDialsTheNumberFromTheDetailPage() throws Exception {
        NormalCallActivity call = assertOpens("ymm://pretransaction/dealdone?cargoid=1&frompage=DriverCargoDetail&telephone=13800000005",
                NormalCallActivity.class);
        Intent dial = nextStarted(call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000005", dial.getDataString());
        assertTrue(call.isFinishing());
    }

    /**
     * Only the detail page's frompage value is accepted; "orderList" gets the error toast and no
     * dialer intent.
     */
    @Test
    public void dealDoneFromAnotherPageDialsNothing() throws Exception {
        NormalCallActivity call = assertOpens("ymm://pretransaction/dealdone?cargoid=1&frompage=orderList&telephone=13800000005",
                NormalCallActivity.class);
        assertEquals("frompage参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(call));
    }

    /**
     * The relay activity fetches the deal by phone, opens the success page with it and closes; the
     * page then shows only the freight part.
     */
    @Test
    public void B5_dealSuccessOpensTheDealOfTheCall() throws Exception {
        answers.put("/trade-manhattan-web/cargo/phoneDeal", "{\"result\":1,\"cargoOrderDTO\":{\"cargoLineStart\":\"上海\","
                + "\"cargoLineEnd\":\"南京\",\"freightTitle\":\"运费\"}}");
        SchemaListActivity relay = assertOpens("ymm://pretransaction/dealsuccess?cargoid=5&driveruserid=6", SchemaListActivity.class);
        // The body mixes types: cargoId is a number, driverUserId stays a string, and showBJTime
        // false is added even though the link has no such value.
        assertEquals("{\"cargoId\":5,\"driverUserId\":\"6\",\"showBJTime\":false}", requestTo("/trade-manhattan-web/cargo/phoneDeal"));
        Intent deal = nextStarted(relay);
        assertEquals(DealSuccessActivityNew.class.getName(), deal.getComponent().getClassName());
        DealSuccessActivityNew success = Robolectric.buildActivity(DealSuccessActivityNew.class, deal).setup().get();
        // The route joins start and end with an arrow, and the freight title gets a full-width
        // colon added: "运费" is shown as "运费：".
        assertShows(success, "上海 → 南京", "运费：");
        // Freight only: the deposit row is hidden with its title, and the two buttons stand side by side.
        assertFalse(texts(success).contains("定金"));
        // Equal tops mean the two buttons sit in one row.
        assertEquals(topOf(success, "继续联系"), topOf(success, "支付定金"));
        assertTrue(relay.isFinishing());
    }

    /**
     * With a feedbackSchemeSrc under keepLookGoodsButton, "继续联系" first opens feedback for a result
     * instead of leaving at once.
     */
    @Test
    public void dealSuccessContinuesToThePostingBoardOnceTheFeedbackIsGiven() throws Exception {
        answers.put("/trade-manhattan-web/cargo/phoneDeal", "{\"result\":1,\"cargoOrderDTO\":{\"cargoLineStart\":\"上海\","
                + "\"cargoLineEnd\":\"南京\",\"freightTitle\":\"运费\",\"showFreightOptimize\":true},"
                + "\"keepLookGoodsButton\":{\"feedbackSchemeSrc\":\"ymm://pretransaction/feedback?cargoid=5\"}}");
        Intent deal = nextStarted(assertOpens("ymm://pretransaction/dealsuccess?cargoid=5&driveruserid=6", SchemaListActivity.class));
        DealSuccessActivityNew success = Robolectric.buildActivity(DealSuccessActivityNew.class, deal).setup().get();
        tap(shown(success, "继续联系"));
        // The feedback page is started for a result, so it is read from the for-result record and
        // not from getNextStartedActivity.
        Intent feedback = shadowOf(success).getNextStartedActivityForResult().intent;
        assertEquals(FeedbackCargoAct.class.getName(), feedback.getComponent().getClassName());
        // The window waits for the feedback's answer, then opens the posting board and closes.
        assertFalse(success.isFinishing());
        // An OK result with no data is enough for the page to go on to the posting board.
        shadowOf(success).receiveResult(feedback, Activity.RESULT_OK, null);
        assertEquals("ymm://view/postingboard", nextStarted(success).getDataString());
        assertTrue(success.isFinishing());
    }

    /**
     * showFreightOptimize with limits exposes editable deposit and freight fields, and a deposit
     * above the freight blocks the payment.
     */
    @Test
    public void dealSuccessPlacesNoOrderWithADepositAboveTheFreight() throws Exception {
        answers.put("/trade-manhattan-web/cargo/phoneDeal", "{\"result\":1,\"cargoOrderDTO\":{\"cargoLineStart\":\"上海\",\"cargoLineEnd\":\"南京\","
                + "\"freightTitle\":\"运费\",\"showFreightOptimize\":true,\"freightMinLimit\":100,\"freightMaxLimit\":10000}}");
        Intent deal = nextStarted(assertOpens("ymm://pretransaction/dealsuccess?cargoid=5&driveruserid=6", SchemaListActivity.class));
        DealSuccessActivityNew success = Robolectric.buildActivity(DealSuccessActivityNew.class, deal).setup().get();
        ((EditText) success.findViewById(R.id.et_dj_range_tip)).setText("800");
        ((EditText) success.findViewById(R.id.et_freight_range_tip)).setText("500");
        // The freight of 500 is inside the 100 to 10000 limits, so only the deposit of 800 being
        // larger than it can stop the tap; a toast appears and nothing starts.
        tap(shown(success, "支付定金"));
        assertNull(shadowOf(success).getNextStartedActivity());
        assertEquals("定金不能大于运费", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The link's param is URL-encoded JSON that holds the cargo, the called user and the called
     * phones; refusing once brings a second dialog, and agreeing to that one dials.
     */
    @Test
    public void B7_fireVirtualCallDialsTheCalledUserWhoRefusesPrivacyNumbers() throws Exception {
        // firstRefuseAuthPopWindow gives the title of the second dialog, which appears after the
        // first refusal.
        answers.put(CONTACT_INFO, "{\"result\":1,\"authStatus\":0,\"firstRefuseAuthPopWindow\":{\"title\":\"再考虑一下\"}}");
        VirtualRealCallActivity call = assertOpens("ymm://pretransaction/firevirtualcall?param="
                        + "%7B%22cargoId%22%3A%225%22%2C%22bizId%22%3A%225%22%2C%22calledUserId%22%3A%2299%22%2C"
                        + "%22calledPhones%22%3A%5B%2213800000003%22%5D%2C%22bindParams%22%3A%7B%7D%7D",
                VirtualRealCallActivity.class);
        // calledUserId from the encoded param is sent to contact info.
        assertTrue(requestTo(CONTACT_INFO).contains("\"calledUserId\":\"99\""));
        // The driver refuses once; the second dialog asks again with both words, and he agrees.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VirtualNumberFirstAuthDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VirtualNumberSecondAuthDialog);
        Dialog second = ShadowDialog.getLatestDialog();
        assertShows(second.getWindow().getDecorView(), "再考虑一下", "不同意", "同意");
        // After the second consent, contact info reads authStatus 2; no bind reply is set, and the
        // dialer gets the called phone from the link itself.
        answers.put(CONTACT_INFO, "{\"result\":1,\"authStatus\":2}");
        tap(second.findViewById(R.id.tv_agree));
        Intent dial = nextStarted(call);
        assertEquals("tel:13800000003", dial.getDataString());
    }

    /**
     * With userCargoType and shipperType in the link, the list comes from the traded-drivers path
     * under the page's top tip; quickSearch supplies the drivers for the search panel.
     */
    @Test
    public void B9_assignDriverListsTheTradedDriversUnderTheBackEndsTip() throws Exception {
        answers.put("/trade-checkout-app/assign/tradedDrivers", "{\"result\":1,\"list\":["
                + "{\"cargoId\":1,\"driverUserId\":21,\"driverName\":\"张师傅\",\"carNo\":\"沪A12345\",\"carInfo\":\"9.6米 高栏\","
                + "\"actionButtons\":[{\"index\":1,\"text\":\"指派\"}]},"
                + "{\"cargoId\":1,\"driverUserId\":22,\"driverName\":\"刘师傅\",\"carNo\":\"苏A54321\",\"carInfo\":\"6.8米 平板\"}]}");
        // The tip text from this reply is shown above the list.
        answers.put("/trade-checkout-app/assign/pageCommonInfo", "{\"result\":1,\"topTipContent\":\"只能指派给已交易的司机\"}");
        answers.put("/trade-checkout-app/assign/quickSearch", "{\"result\":1,\"list\":["
                + "{\"driverId\":\"31\",\"driverName\":\"王师傅\",\"telephone\":13800000031,\"carNumber\":\"沪B11111\"},"
                + "{\"driverId\":\"32\",\"driverName\":\"赵师傅\",\"telephone\":13900000032,\"carNumber\":\"苏B22222\"}]}");
        DriverChooseActivity choose = assertOpens("ymm://pretransaction/assigndriver?cargoId=1&userCargoType=1&shipperType=2",
                DriverChooseActivity.class);
        // Only the first driver has actionButtons, so a single "指派" button appears.
        assertShows(choose, "只能指派给已交易的司机", "张师傅", "沪A12345", "9.6米 高栏", "指派", "刘师傅", "苏A54321", "6.8米 平板");
        assertTrue(requestTo("/trade-checkout-app/assign/tradedDrivers").contains("\"cargoId\":1"));
        // The search covers the list: the drivers whose number holds the digits typed show alone, all once cleared.
        tap(choose.findViewById(R.id.tv_search_driver));
        assertShows(choose, "王师傅", "赵师傅"); // the drivers to search came: typing filters them
        ((EditText) choose.findViewById(R.id.et_driver)).setText("139");
        // Lets the filter run on the main looper before the check.
        idle();
        assertShows(choose, "赵师傅", "苏B22222");
        // The non-matching search driver and the traded list behind the panel must both be hidden.
        assertFalse(texts(choose).contains("王师傅") || texts(choose).contains("张师傅"));
        // Clearing the text brings back every search driver.
        tap(choose.findViewById(R.id.iv_clear_content));
        assertShows(choose, "王师傅", "赵师傅");
    }

    /**
     * Without the cargo-type values, the list comes from the called-drivers path, and truck
     * details are built from numeric fields.
     */
    @Test
    public void assignDriverWithoutTheCargoTypesListsTheDriversWhoCalledAboutTheCargo() throws Exception {
        answers.put("/trade-checkout-app/assign/calledDrivers", "{\"result\":1,\"isAll\":1,\"offset\":2,\"list\":["
                + "{\"cargoId\":1,\"driverUserId\":21,\"driverName\":\"张师傅\",\"carNumber\":\"沪A12345\",\"truckLength\":9.6,\"truckType\":2},"
                + "{\"cargoId\":1,\"driverUserId\":22,\"driverName\":\"刘师傅\",\"carNumber\":\"苏A54321\",\"truckLength\":6.8,\"truckType\":1}]}");
        DriverChooseActivity choose = assertOpens("ymm://pretransaction/assigndriver?cargoId=1", DriverChooseActivity.class);
        // truckLength 9.6 with truckType 2 shows as "9.6米 高栏", and 6.8 with type 1 as "6.8米 平板".
        assertShows(choose, "张师傅", "沪A12345", "9.6米 高栏", "刘师傅", "苏A54321", "6.8米 平板");
        assertTrue(requestTo("/trade-checkout-app/assign/calledDrivers").contains("\"cargoId\":1"));
    }

    /**
     * Under test the voice engine has not been started, so the activity closes at once with an
     * error result and a message extra for the caller.
     */
    @Test
    public void B10_voiceInputAnswersThatTheVoiceEngineDidNotStart() throws Exception {
        VoiceInputActivity voice = assertOpens("ymm://pretransaction/voice", VoiceInputActivity.class);
        assertTrue(voice.isFinishing());
        assertEquals("error", shadowOf(voice).getResultIntent().getStringExtra("result"));
        assertEquals("语音未初始化", shadowOf(voice).getResultIntent().getStringExtra("message"));
    }

    /**
     * The frequency check comes first; shouldDisplay 1 lets the page load and show the tag list.
     */
    @Test
    public void B17_feedbackShowsTheBackEndsTags() throws Exception {
        answers.put("/cargo-command-app/driverFeedBack/calcuFrequency", "{\"result\":1,\"info\":{\"shouldDisplay\":1}}");
        answers.put("/ymm-cargo-app/driverFeedBack/tagList", "{\"result\":1,\"info\":{\"title\":\"货源反馈\",\"subTitle\":\"选择问题\","
                + "\"list\":[{\"id\":1,\"name\":\"价格不实\"},{\"id\":2,\"name\":\"货已拉走\"}]}}");
        FeedbackCargoAct feedback = assertOpens("ymm://pretransaction/feedback?cargoid=5", FeedbackCargoAct.class);
        // cargoid goes out as the numeric cargoId.
        assertEquals("{\"cargoId\":5}", requestTo("/cargo-command-app/driverFeedBack/calcuFrequency"));
        assertShows(feedback, "货源反馈", "选择问题", "价格不实", "货已拉走");
    }

    @Test
    public void feedbackClosesWithoutACargoOrWhenTheCargoIsNotToBeAsked() throws Exception {
        // Without a cargoid, the page is already closing when assertOpens returns, before any
        // reply is set.
        assertTrue(assertOpens("ymm://pretransaction/feedback", FeedbackCargoAct.class).isFinishing());
        answers.put("/cargo-command-app/driverFeedBack/calcuFrequency", "{\"result\":1,\"info\":{\"shouldDisplay\":0}}");
        FeedbackCargoAct feedback = assertOpens("ymm://pretransaction/feedback?cargoid=5", FeedbackCargoAct.class);
        assertEquals("{\"cargoId\":5}", requestTo("/cargo-command-app/driverFeedBack/calcuFrequency"));
        // shouldDisplay 0 closes the page, but only after the reply, so the test waits for it.
        waitUntil(feedback::isFinishing);
        assertTrue(feedback.isFinishing());
    }

    /** Waits for the back end's answer to reach the screen (answers come off the main thread). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Checks up to 50 times with 100 ms sleeps, about five seconds in all; it returns quietly
        // when time runs out, so the caller's next assert reports the failure.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            // Runs the tasks that reply handling posted to the main thread, which is where
            // dialogs, toasts and finishes take effect.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
