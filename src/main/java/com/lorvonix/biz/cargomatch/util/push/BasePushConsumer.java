/*
 * Base for this module's push consumers. On top of the parent's arrival handling, it counts each
 * arrival with a push_arrive_cargomatch_dispatcher counter tagged with push id, biz type and
 * expiry.
 */
package com.lorvonix.biz.cargomatch.util.push;

import android.content.Context;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.lib.push.PushConsumer;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.tracker.service.tracker.model.Metric;

public abstract class BasePushConsumer extends PushConsumer {

    @Override
    public void consumeOnPushArrive(Context context, PushMessage pushMessage) {
        super.consumeOnPushArrive(context, pushMessage);
        Metric metric = Metric.create("push_arrive_cargomatch_dispatcher", "Counter", 1);
        metric.appendTag("pushId", pushMessage == null ? "pushMessage is null" : pushMessage.getPushId());
        metric.appendTag("notificationType", pushMessage != null ? pushMessage.getPushBizType() : "pushMessage is null");
        metric.appendTag("expired", pushMessage == null || pushMessage.isExpired());
        CMModuleHelper.getTracker().monitor(metric).track();
    }

}
