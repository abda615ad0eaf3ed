/*
 * Checks the driver's pop-ups that the plug-in's start asks the back end for and hands to the
 * host. Because the start sends those requests at once, startPlugin picks each test's fake answers
 * by the test's method name before it runs the base start. Each test then polls the host for the
 * activity it started. It builds that activity from the captured intent and checks what it shows,
 * how pop-ups queue, or when a held pop-up is released.
 */
package com.lorvonix.biz.cargo.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.CallAbnormalRemindActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.RuleStatusActivity;
import com.lorvonix.lib.biz.popup.MBLcCenter;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogDataCallback;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService;
import com.mb.lib.dialog.manager.service.DialogInfoData;
import com.mb.lib.dialog.manager.service.DialogManagerService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** The driver's pop-ups that the plug-in's start hands to the host's dialog managers, and its pop-up messages. */
public class StartDialogsTest extends CargoTestBase {
    private static final String REMIND = "{\"result\":1,\"couldPop\":true,\"phones\":[\"13800000001\",\"13800000002\"],"
            + "\"title\":\"通话异常提醒\",\"preContent\":\"您近期拨打\",\"suffContent\":\"未接通\"}";
    private static final String RULE = "{\"result\":1,\"isShowPopUp\":true,\"title\":\"违规提醒\",\"popUpContext\":\"您有一条违规记录\"}";
    private static final String CHECK_WINDOW = "/trade-manhattan-web/privacyTel/abnormalCall/checkWindow";
    private static final String RULE_POPUP = "/trade-manhattan-web/violation/checkUserShowPopUp";

    /**
     * Holds the running test's method name, which startPlugin reads to choose the answers.
     */
    @Rule
    public final TestName test = new TestName();

    /** The start asks for the pop-ups at once: each test's answers are there before it. */
    @Override
    protected void startPlugin() {
        // The choice is by prefix: H3 and mainTab tests get the call remind, H4 and mainTab tests
        // get the rule pop-up, and H6 gets the members content. Any other test, such as H7, gets
        // none of these three answers here.
        String name = test.getMethodName();
        if (name.startsWith("H3") || name.startsWith("mainTab")) {
            answers.put(CHECK_WINDOW, REMIND);
        }
        if (name.startsWith("H4") || name.startsWith("mainTab")) {
            answers.put(RULE_POPUP, RULE);
        }
        if (name.startsWith("H6")) {
            answers.put("/user-right/members/getPopupContent", "{\"result\":1,\"data\":{\"title\":\"生日关怀\"}}");
        }
        super.startPlugin();
    }

    /** The pop-up that the plug-in started through the host, once the back end's answers came. */
    private Intent startedByHost() throws InterruptedException {
        Intent intent = null;
        // Polls up to 50 times at 100 ms, about five seconds in all, calling idle each round so
        // the back end's answer can be handled. It returns null if nothing started, and
        // mainTabPopUpsShowOneAtATime relies on that null.
        for (int i = 0; i < 50 && intent == null; i++) {
            Thread.sleep(100);
            idle();
            intent = shadowOf(host).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void H3_abnormalCallRemindShowsTheNumbersThatFailed() throws Exception {
        ActivityController<CallAbnormalRemindActivity> remind = Robolectric.buildActivity(CallAbnormalRemindActivity.class, startedByHost()).setup();
        assertShows(remind.get(), "通话异常提醒", "138 0000 0001", "138 0000 0002");
        tap(remind.get().findViewById(R.id.text_negative));
        assertTrue(remind.get().isFinishing());
        remind.destroy();
    }

    @Test
    public void H4_ruleStatusShowsTheViolationOfTheBackEnd() throws Exception {
        RuleStatusActivity rule = Robolectric.buildActivity(RuleStatusActivity.class, startedByHost()).setup().get();
        assertShows(rule, "违规提醒", "您有一条违规记录");
    }

    @Test
    public void H4_ruleStatusTurnedStillHoldsTheMainTabPopUpsUntilClosed() throws Exception {
        ActivityController<RuleStatusActivity> rule = Robolectric.buildActivity(RuleStatusActivity.class, startedByHost()).setup();
        // Recreating the rule screen must not release the hold it keeps on the main-tab pop-ups.
        rule.recreate();
        ApiManager.getImpl(MainTabDialogManagerService.class).register("/next", new MainTabDialogDataCallback() {
            public void onSuccess(String popupCode, String json) {
            }

            public void onFailed(int code) {
            }
        });
        // Takes each request until none arrives for 500 ms, idling between takes; none of them may
        // be for /next while the rule screen is up.
        for (RecordedRequest asked; (asked = server.takeRequest(500, TimeUnit.MILLISECONDS)) != null; idle()) {
            assertNotEquals("/next", asked.getPath());
        }
        // /next is expected only after the sure tap and the screen's destruction.
        tap(rule.get().findViewById(R.id.tv_sure));
        rule.pause().stop().destroy();
        requestTo("/next");
    }

    @Test
    public void mainTabPopUpsShowOneAtATime() throws Exception {
        assertEquals(CallAbnormalRemindActivity.class.getName(), startedByHost().getComponent().getClassName());
        // With both the remind and the rule answers present, only the call remind starts, and a
        // second poll finds nothing.
        assertNull(startedByHost());
    }

    @Test
    public void H6_membersPopUpOpensTheHostsCarePageWithTheAnswer() throws Exception {
        Uri page = startedByHost().getData();
        // Clearing the query leaves the bare page, while the members answer travels whole in the
        // response parameter.
        assertEquals("ymm://rn.user/usercarevoice", page.buildUpon().clearQuery().build().toString());
        assertEquals("{\"result\":1,\"data\":{\"title\":\"生日关怀\"}}", page.getQueryParameter("response"));
    }

    private Uri showColdTruckGuide(String interfaceName, String data) throws InterruptedException {
        // Inserts a cold-truck guide as popup 300542 for the maincold page; the started page's
        // query carries its data.
        ApiManager.getImpl(DialogManagerService.class).insertDialogInfoData(new DialogInfoData.Builder()
                .setPopupCode(300542).setInterfaceName(interfaceName).addPage("maincold").setData(data).build());
        return startedByHost().getData();
    }

    @Test
    public void H7_capacityGuideOpensTheColdTrucksGuideAtItsOffset() throws Exception {
        Uri page = showColdTruckGuide("cc_organization_capacity_guide", "{\"offset\":48}");
        assertEquals("pushOrderGuideModal", page.getQueryParameter("dialogname"));
        assertEquals("48", page.getQueryParameter("offset"));
        assertEquals("300542", page.getQueryParameter("popupcode"));
    }

    @Test
    public void H8_recommendGuideOpensTheColdTrucksGuideWithTheCargo() throws Exception {
        // renderStyle is a JSON string inside the data and comes back unescaped as cargoInfo.
        Uri page = showColdTruckGuide("cc_push_order_common_guide", "{\"offset\":48,\"renderStyle\":\"{\\\"title\\\":\\\"冷链整车\\\"}\"}");
        assertEquals("pushOrderCommonGuide", page.getQueryParameter("dialogname"));
        assertEquals("{\"title\":\"冷链整车\"}", page.getQueryParameter("cargoInfo"));
    }

    @Test
    public void H11_abnormalCallMessageAsksForTheRemindAgain() throws Exception {
        // H11 has no remind answer at start, so the start's own check-window request is taken
        // first; the remind put afterward can only answer the request that the message triggers.
        requestTo(CHECK_WINDOW);
        answers.put(CHECK_WINDOW, REMIND);
        MBLcCenter.INSTANCE.dispatch("trade_manhattan_abnormal_call", "{}");
        assertEquals(CallAbnormalRemindActivity.class.getName(), startedByHost().getComponent().getClassName());
    }
}
