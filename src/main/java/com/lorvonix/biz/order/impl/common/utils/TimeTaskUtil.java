/*
 * Runs a TimerTask repeatedly on its own Timer thread, first after period milliseconds and then
 * every period. stop cancels both the timer and the task. Timer rejects a cancelled timer or a
 * task scheduled twice, so start works once per instance.
 */
package com.lorvonix.biz.order.impl.common.utils;

import com.mb.lib.network.response.IGsonBean;

import java.util.Timer;
import java.util.TimerTask;

public class TimeTaskUtil implements IGsonBean {
    private Timer timer;
    private TimerTask task;
    private long time;

    public TimeTaskUtil(long period, TimerTask timerTask) {
        task = timerTask;
        time = period;
        if (timer == null) {
            timer = new Timer();
        }
    }

    public void start() {
        timer.schedule(task, time, time);
    }

    public void stop() {
        if (null != timer) {
            timer.cancel();
            if (task != null) {
                task.cancel();
            }
        }
    }
}
