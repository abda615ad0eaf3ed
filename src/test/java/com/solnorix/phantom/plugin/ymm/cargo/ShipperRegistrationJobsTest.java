/*
 * Checks the push kinds that the shipper client's blackboard and order code handle, dispatched
 * through the push center as the host would dispatch them. With the host screen sent to the
 * background, a push becomes a notification whose intent carries a route to a dialog. With a
 * screen in front, a comment push starts its dialog activity directly from that screen.
 */
package com.solnorix.phantom.plugin.ymm.cargo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lorvonix.biz.cargo.impl.CargoTestBase;
import com.lorvonix.biz.cargo.impl.mht.activity.VirtualNumberPushDialogActivity;
import com.lorvonix.biz.order.impl.common.comment.ui.activity.CommentPushDialogActivity;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.solnorix.phantom.communication.CommunicationServiceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The shipper's pushes that the blackboard and the order part register, reached as the host delivers them. */
public class ShipperRegistrationJobsTest extends CargoTestBase {

    @Override
    protected String client() {
        // Runs every test here with the host set up for the shipper client.
        return "shipper";
    }

    @Test
    public void G1_virtualNumberPushAfterTheBlackboardShowsNotifiesWithTheNumberCheck() throws Exception {
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        // Initialising the blackboard service on the home screen registers the push handling this
        // test depends on.
        CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/BlackboardService")
                .call("init", home.get());
        // Pausing and stopping the home screen leaves nothing in front, so the push must arrive as
        // a notification rather than a dialog.
        home.pause().stop();
        push("{\"bizType\":\"54\",\"pushId\":\"p54\",\"title\":\"虚拟号外呼提醒\",\"text\":\"司机正在联系您\"}");
        List<Notification> shown = shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("虚拟号外呼提醒", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The notification carries only a route; resolving it with open() checks that the route
        // leads to the dialog activity.
        String check = shadowOf(shown.get(0).contentIntent).getSavedIntent().getDataString();
        assertEquals("ymm://cargo/virtualnumbercheck", check);
        assertEquals(VirtualNumberPushDialogActivity.class.getName(), open(check).getComponent().getClassName());
    }

    @Test
    public void commentPushOnAShownScreenOpensTheCommentDialog() throws Exception {
        // A resumed activity stands in for the screen the host is showing when the push arrives.
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        push("{\"bizType\":\"34\",\"pushId\":\"p34\",\"title\":\"评价一下这次运输\",\"text\":\"司机张师傅已送达合肥\","
                + "\"viewUrl\":\"ymm://trade/comment?orderId=9\"}");
        // The comment dialog is started from the shown screen, and building it checks that it
        // shows the push's title and text plus its 去评价 button.
        Intent dialog = nextStarted(shown);
        assertEquals(CommentPushDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertShows(Robolectric.buildActivity(CommentPushDialogActivity.class, dialog).setup().get(),
                "评价一下这次运输", "司机张师傅已送达合肥", "去评价");
    }

    /**
     * Fails the test unless the push center reports the message as handled, then lets queued work
     * run so notifications and started activities can be checked.
     */
    private void push(String json) {
        assertTrue(ApiManager.getImpl(PushModularCenter.class).dispatch(host, new PushMessage(json)));
        idle();
    }
}
