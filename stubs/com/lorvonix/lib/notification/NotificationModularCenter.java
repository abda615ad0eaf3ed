package com.lorvonix.lib.notification;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.notification.impl.NotificationQueue;
import com.mb.framework.biz.CoreBiz;

/** Stand-in for the host's notification centre: it shows a queued push's notification and ends that push's turn. */
public class NotificationModularCenter implements CoreBiz {
    /** Shows a notification outside the play queue. */
    public void notify(String tag, Notifiable notifiable) {
        YmmNotificationTools.show(ContextUtil.get(), tag, notifiable);
    }

    public void notify(String tag, int queueNumber, Notifiable notifiable) {
        YmmNotificationTools.show(ContextUtil.get(), tag, notifiable);
        NotificationQueue.INSTANCE.onTurnEnded(queueNumber);
    }
}
