/*
 * Registers a consumer for BIZ_TYPE_GOODCARGO on the driver client only, and turns each push into
 * a vocal system notification. A message without a payload is reported as an error and its turn is
 * ended. Otherwise the payload's messageId is used to build a notification tag for each message.
 */
package com.lorvonix.biz.cargomatch.util.push;

import android.content.Context;

import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.PushUtils;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.notification.VocalPushNotifiable;
import com.lorvonix.lib.push.PlayTimer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.lib.push.PushReports;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MBYPNotifyPush implements PushInit {

    public static final String BIZ_TYPE_GOODCARGO = "30060";
    /**
     * For messageId 42 the tag is BIZ_TYPE_GOODCARGO followed by ".42", so each message gets its
     * own tag rather than a shared one.
     */
    private static final String NTF_TAG_PREFIX = BIZ_TYPE_GOODCARGO + ".";

    @Override
    public void register() {
        if (ClientUtil.isDriverClient()) {
            registerGoodCargoRecommendJumpPush();
        }
    }

    @Override
    public void unRegister() {
        if (ClientUtil.isDriverClient()) {
            unRegisterGoodCargo();
        }
    }


    private void registerGoodCargoRecommendJumpPush() {
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).register(BIZ_TYPE_GOODCARGO, new BasePushConsumer() {
            @Override
            public void consumeOnNotificationReady(Context context, PushMessage msg, PlayTimer timeouter) {
                JSONObject payload = msg.getPayload();
                // A missing payload is reported with code 2 and error_msg empty_payload, and the
                // turn ends here because no notification will be posted.
                if (payload == null) {
                    Map<String, Object> extraParams = new HashMap<>();
                    extraParams.put("error_msg", "empty_payload");
                    PushReports.reportError(2, msg, extraParams);
                    timeouter.endThisTurn();
                    return;
                }
                // optLong yields 0 when messageId is missing, so such messages share the tag that
                // ends in ".0".
                long messageId = payload.optLong("messageId");
                VocalPushNotifiable notifiable = new VocalPushNotifiable.Builder(msg).viewUri(PushUtils.addTiToViewUri(msg)).build();
                // Notifies through the "app" module's NotificationModularCenter, not through the
                // CMModuleHelper module used for registration.
                MBModule.of("app").getCoreBiz(NotificationModularCenter.class)
                        .notify(NTF_TAG_PREFIX + messageId, timeouter.getCurrentQueueNumber(), notifiable);
            }
        });
    }

    private void unRegisterGoodCargo() {
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).unregister(BIZ_TYPE_GOODCARGO);
    }


}
