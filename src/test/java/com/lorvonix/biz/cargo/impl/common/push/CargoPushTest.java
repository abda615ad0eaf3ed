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

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.RuleStatusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/** The cargo push handlers that the plug-in's start registers, reached as the host delivers a push. */
public class CargoPushTest extends CargoTestBase {

    @Test
    public void auctionInvitePushInTheBackgroundNotifiesWithTheInviteDialog() {
        push("{\"bizType\":\"22933\",\"pushId\":\"p1\",\"title\":\"竞价邀请\",\"text\":\"货主邀请您参与竞价\","
                + "\"payload\":{\"data\":{\"cargoId\":\"123\",\"inviteId\":\"45\"}}}");
        Notification notification = lastNotification();
        assertEquals("竞价邀请", notification.extras.getString(Notification.EXTRA_TITLE));
        String viewUri = shadowOf(notification.contentIntent).getSavedIntent().getDataString();
        assertTrue(viewUri, viewUri.contains("pagetype=auctioninvitedialog&cargoid=123&inviteid=45"));
    }

    @Test
    public void addMoneyPushOnAShownScreenShowsItsBanner() {
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        push("{\"bizType\":\"30606\",\"pushId\":\"p2\",\"title\":\"货主加价了\",\"text\":\"南京-合肥 运费加价200元\","
                + "\"viewUrl\":\"ymm://pretransaction/cargo?cargoId=9\"}");
        assertNotNull(shown.findViewById(R.id.fl_rn_container));
        // the banner leaves after its time, and the next push takes its turn
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shown.findViewById(R.id.fl_rn_container));
    }

    @Test
    public void ruleViolationPushNotifiesAndOpensTheRuleStatusThatTheBackEndAsksToShow() throws Exception {
        answers.put("/trade-manhattan-web/violation/popUp", "{\"result\":1,\"isShowPopUp\":true,"
                + "\"title\":\"违规提醒\",\"popUpContext\":\"您的账号因违规被限制接单3天\"}");
        push("{\"bizType\":\"53\",\"pushId\":\"p3\",\"title\":\"违规通知\",\"text\":\"您有一条违规记录\","
                + "\"viewUrl\":\"ymm://web/rule\",\"payload\":{\"sceneType\":\"call\",\"protectedDays\":3}}");
        assertEquals("违规通知", lastNotification().extras.getString(Notification.EXTRA_TITLE));
        assertTrue(requestTo("/trade-manhattan-web/violation/popUp").contains("\"protectedDays\":3"));
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            idle();
            started = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(RuleStatusActivity.class.getName(), started.getComponent().getClassName());
    }

    private void push(String json) {
        assertTrue(ApiManager.getImpl(PushModularCenter.class).dispatch(host, new PushMessage(json)));
        idle();
    }

    private Notification lastNotification() {
        List<Notification> shown = shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }
}
