/*
 * Robolectric tests for the cargo push handlers: each test dispatches a JSON PushMessage with the
 * host context and checks what follows. Outcomes include the posted notification's title and
 * target URI, an in-app banner on a shown activity, a started activity, or an EventBus event.
 * assertNotifies builds a message from a business type and title plus the shared cargo fields, and
 * relies on lastNotification, which requires exactly one posted notification. onCargo collects
 * events only in the tests that register this instance, and they unregister it in finally.
 */
package com.lorvonix.biz.cargo.impl.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;

import androidx.fragment.app.FragmentActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.RuleStatusActivity;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.GoodsPublishNotifyEvent;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.ShortDistanceTimerView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.ShortFamiliarTimerView;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortCargoTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFamiliarTimer;
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceActivity;
import com.lorvonix.biz_cargomatch.biz.intelligence.TemplateCardJobsTest;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The cargo push handlers that the plug-in's start registers, reached as the host delivers a push: while
 * the app is in the background unless a test shows a screen.
 */
public class CargoPushTest extends CargoTestBase {
    /**
     * Shared tail of the cargo pushes: the target URI and a payload whose cargoId is a string.
     */
    private static final String CARGO = "\"viewUrl\":\"ymm://view/cargo?id=123\",\"payload\":{\"cargoId\":\"123\","
            + "\"messageId\":123,\"route\":\"南京-合肥\",\"briefInfo\":\"9.6米 高栏 钢材\"}";
    /**
     * Filled by onCargo while this test instance is registered on the default EventBus.
     */
    private final List<GoodsPublishNotifyEvent> events = new ArrayList<>();

    private void push(String json) {
        // dispatch must return true, meaning some registered handler took the message; idle then
        // runs what the handler posted.
        assertTrue(ApiManager.getImpl(PushModularCenter.class).dispatch(host, new PushMessage(json)));
        idle();
    }

    /** Pushes a cargo of this type and checks the one notification it posts: its title and the page it opens. */
    private Notification assertNotifies(String bizType, String title, String opens) {
        // pushId is built from the type, so type "30062" gets pushId "p30062".
        push("{\"bizType\":\"" + bizType + "\",\"pushId\":\"p" + bizType + "\",\"title\":\"" + title + "\",\"text\":\"南京到合肥的新货\"," + CARGO + "}");
        Notification notification = lastNotification();
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        // Reads the intent wrapped in the notification's PendingIntent; the URI is checked by
        // prefix, so extra query values added after it still pass.
        String page = shadowOf(notification.contentIntent).getSavedIntent().getDataString();
        assertTrue(page, page.startsWith(opens));
        return notification;
    }

    private Notification lastNotification() {
        List<Notification> shown = shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly one notification must be posted; a duplicate or a missing one fails here.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /**
     * Receives the event that some cargo pushes post on the default bus.
     */
    @Subscribe
    public void onCargo(GoodsPublishNotifyEvent event) {
        events.add(event);
    }

    /**
     * The push's protectedDays is forwarded to the violation pop-up request, and isShowPopUp true
     * makes the app start the rule status page.
     */
    @Test
    public void G2_ruleViolationPushNotifiesAndOpensTheRuleStatusThatTheBackEndAsksToShow() throws Exception {
        answers.put("/trade-manhattan-web/violation/popUp", "{\"result\":1,\"isShowPopUp\":true,"
                + "\"title\":\"违规提醒\",\"popUpContext\":\"您的账号因违规被限制接单3天\"}");
        push("{\"bizType\":\"53\",\"pushId\":\"p3\",\"title\":\"违规通知\",\"text\":\"您有一条违规记录\","
                + "\"viewUrl\":\"ymm://web/rule\",\"payload\":{\"sceneType\":\"call\",\"protectedDays\":3}}");
        assertEquals("违规通知", lastNotification().extras.getString(Notification.EXTRA_TITLE));
        assertTrue(requestTo("/trade-manhattan-web/violation/popUp").contains("\"protectedDays\":3"));
        // A bare, unshown activity is used only to read the next started intent.
        Intent started = nextStarted(Robolectric.buildActivity(Activity.class).get());
        assertEquals(RuleStatusActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * In the background the handler turns payload.data into lowercase query values on the
     * notification's URI.
     */
    @Test
    public void G3_auctionInvitePushInTheBackgroundNotifiesWithTheInviteDialog() {
        push("{\"bizType\":\"22933\",\"pushId\":\"p1\",\"title\":\"竞价邀请\",\"text\":\"货主邀请您参与竞价\","
                + "\"payload\":{\"data\":{\"cargoId\":\"123\",\"inviteId\":\"45\"}}}");
        Notification notification = lastNotification();
        assertEquals("竞价邀请", notification.extras.getString(Notification.EXTRA_TITLE));
        String viewUri = shadowOf(notification.contentIntent).getSavedIntent().getDataString();
        assertTrue(viewUri, viewUri.contains("pagetype=auctioninvitedialog&cargoid=123&inviteid=45"));
    }

    /**
     * With an activity on screen, the push adds its banner container to that activity instead of
     * posting a notification.
     */
    @Test
    public void G4_addMoneyPushOnAShownScreenShowsItsBanner() {
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        push("{\"bizType\":\"30606\",\"pushId\":\"p2\",\"title\":\"货主加价了\",\"text\":\"南京-合肥 运费加价200元\","
                + "\"viewUrl\":\"ymm://pretransaction/cargo?cargoId=9\"}");
        assertNotNull(shown.findViewById(R.id.fl_rn_container));
        // the banner leaves after its time, and the next push takes its turn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shown.findViewById(R.id.fl_rn_container));
    }

    @Test
    public void G6_bdCargoPushNotifiesWithTheCargosPage() {
        assertNotifies("30062", "为您推荐货源", "ymm://view/cargo?id=123");
    }

    @Test
    public void G7_excellentCarPushTellsTheListsAndNotifies() {
        // Registered for this test only, and removed in finally so later tests do not collect
        // events.
        EventBus.getDefault().register(this);
        try {
            assertNotifies("33033", "优车推荐", "ymm://view/cargo?id=123");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("33033", events.get(0).bizType);
        // The payload's cargoId string "123" arrives in the event as the number 123.
        assertEquals(123, events.get(0).cargoId);
    }

    @Test
    public void G8_goodCargoPushTellsTheListsAndNotifies() {
        EventBus.getDefault().register(this);
        try {
            assertNotifies("30058", "好货推荐", "ymm://view/cargo?id=123");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("30058", events.get(0).bizType);
    }

    @Test
    public void G9_mbypPushNotifies() {
        assertNotifies("30060", "运满满优选", "ymm://view/cargo?id=123");
    }

    @Test
    public void G11_shortAddressPushNotifiesInTheBackground() {
        assertNotifies("30059", "装货地址已扩大", "ymm://view/cargo?id=123");
    }

    @Test
    public void G13_yunLaLaPushNotifiesInTheBackground() {
        assertNotifies("30055", "同城货源", "ymm://view/cargo?id=123");
    }

    /**
     * Each timer ends 2.5 seconds ahead, so after five seconds of looper time each view shows its
     * end text; setData with true then restarts the countdown on a new end time.
     */
    @Test
    public void G13_theBannersTimersWithNoListenerShowTheirEndAndCountAgainOnANewTime() {
        ShortDistanceTimerView shortView = new ShortDistanceTimerView(host);
        ShortFamiliarTimerView familiarView = new ShortFamiliarTimerView(host);
        ShortCargoTimer shortTimer = new ShortCargoTimer();
        shortTimer.endDescribe = "已抢完";
        shortTimer.timeStamp = System.currentTimeMillis() + 2500;
        shortView.setData(shortTimer);
        ShortFamiliarTimer familiarTimer = new ShortFamiliarTimer();
        familiarTimer.timerOutDesc = "已过期";
        familiarTimer.timeStamp = System.currentTimeMillis() + 2500;
        familiarView.setData(familiarTimer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("已抢完", ((TextView) shortView.findViewById(R.id.tv_preinfo)).getText().toString());
        assertEquals("已过期", ((TextView) familiarView.findViewById(R.id.tv_preinfo)).getText().toString());
        // a new time counts down again: a second later each shows one less
        shortTimer.timeStamp = System.currentTimeMillis() + 9000;
        shortView.setData(shortTimer, true);
        // Both timers share one end time so their counts can be compared the same way.
        familiarTimer.timeStamp = shortTimer.timeStamp;
        familiarView.setData(familiarTimer, true);
        TextView shortTime = shortView.findViewById(R.id.tv_time);
        TextView familiarTime = familiarView.findViewById(R.id.tv_time);
        // The current counts are read before the clock moves, so the check does not depend on
        // rounding the nine seconds.
        int shortShown = Integer.parseInt(shortTime.getText().toString());
        int familiarShown = Integer.parseInt(familiarTime.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(String.valueOf(shortShown - 1), shortTime.getText().toString());
        assertEquals(String.valueOf(familiarShown - 1), familiarTime.getText().toString());
    }

    @Test
    public void G16_attentionRecommendPushNotifies() {
        assertNotifies("30050", "关注的货主发货了", "ymm://view/cargo?id=123");
    }

    @Test
    public void G17_consignorSchedulePushNotifies() {
        assertNotifies("30051", "货主排期提醒", "ymm://view/cargo?id=123");
    }

    @Test
    public void G18_intelligencePushNotifiesWithTheRecommendPage() {
        assertNotifies("30085", "智能推荐", "ymm://cargomatch/recommendprjmain");
    }

    /**
     * On the host's main screen, the intelligence banner lays out the start city above the end
     * city.
     */
    @Test
    public void G18_intelligencePushOverAScreenShowsTheBannerFromStartToEnd() {
        FragmentActivity main = hostMainScreen();
        push("{\"bizType\":\"30085\",\"pushId\":\"p1\",\"payload\":{\"cargoId\":\"123\",\"startCityName\":\"上海\","
                + "\"endCityName\":\"南京\"}}");
        assertTrue(topOf(main, "上海") < topOf(main, "南京"));
    }

    /**
     * On the recommend page two pushes for cargoes 201 and 202 fill the strip; the newest row is
     * what the strip opens, and the list below keeps its position.
     */
    @Test
    public void G18_intelligencePushesOnTheRecommendPageShowTheNewestInOneRowThatOpensIt() throws Exception {
        // Replies for the voice status and the two recommend cards that the page loads as it
        // opens.
        answers.put("/smart-app/driver/intent/voice/broadcast/status", TemplateCardJobsTest.data("{\"voiceStatus\":1}"));
        answers.put("/smart-app/recommend/cargoes", TemplateCardJobsTest.data(TemplateCardJobsTest.twoCards("cargo_match/item_cargo_recommend")));
        IntelligenceActivity page = assertOpens("ymm://cargomatch/recommendprjmain", IntelligenceActivity.class);
        int[] listBefore = new int[2];
        page.findViewById(R.id.cargo_fragment_container).getLocationInWindow(listBefore);
        for (String cargo : new String[] {"201", "202"}) {
            push("{\"bizType\":\"30085\",\"pushId\":\"p" + cargo + "\",\"payload\":{\"cargoId\":\"" + cargo
                    + "\",\"startCityName\":\"上海\",\"endCityName\":\"南京\"}}");
        }
        // The strip is one pushed row high (the rows slide up in it), and the list below it stays in place.
        View strip = page.findViewById(R.id.sv_scroll);
        // Child 1 of the message container is a pushed row, and the strip must be exactly one row
        // high.
        assertEquals(((ViewGroup) page.findViewById(R.id.push_message_container)).getChildAt(1).getHeight(), strip.getHeight());
        int[] listAfter = new int[2];
        page.findViewById(R.id.cargo_fragment_container).getLocationInWindow(listAfter);
        // Only the vertical position is compared: the pushes must not push the list down.
        assertEquals(listBefore[1], listAfter[1]);
        tap(strip);
        Intent opened = nextStarted(page);
        assertNotNull("a touch on the row opens nothing", opened);
        // The tap opens the newest cargo, 202, with referPageName=push placed before the id.
        assertEquals("ymm://view/cargo?referPageName=push&id=202", opened.getDataString());
    }

    @Test
    public void G30_coldTruckCapacityPushNotifies() {
        assertNotifies("35144", "冷链运力", "ymm://view/cargo?id=123");
    }
}
