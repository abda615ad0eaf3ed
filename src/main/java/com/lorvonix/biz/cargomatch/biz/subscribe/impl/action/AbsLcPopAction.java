/*
 * Gives pop actions a shared gate: the queue-aware handleMessage either defers a message or passes
 * it to the subclass's two-argument handleMessage, which does the actual display.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.action;

import android.content.Context;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.CargoRecommendModel;

import java.util.Vector;

abstract class AbsLcPopAction implements LcPopAction {
    public abstract void handleMessage(Context context, CargoRecommendModel.PushedMessage message);

    @Override
    public void handleMessage(Context context, CargoRecommendModel.PushedMessage message, boolean isPopShowing, Vector<CargoRecommendModel.PushedMessage> pushedMessageQueue) {
        // A message with showAll 0 that arrives while no pop is showing goes to index 0, so it is
        // taken before older queued messages. Any other showAll value, or a showing pop, displays
        // the message at once.
        if (message.showAll == 0 && !isPopShowing) {
            pushedMessageQueue.add(0, message);
        } else {
            this.handleMessage(context, message);
        }
    }
}
