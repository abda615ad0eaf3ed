/*
 * Gson-mapped result of the priority-grab timer: whether grabbing is allowed, when the countdown
 * ends, a grab link and display text.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * 货源优先抢单 定时返回值
 */
public class AccuratePriorityGrabTimer implements IGsonBean {
    // 是否可以抢单
    public boolean allowGrab;
    // 优先抢单倒计时结束时间
    public long endTime;
    public String grabUrl;
    public String content;

    @Override
    public String toString() {
        // Renders all four fields in a brace-delimited form, with the strings wrapped in single
        // quotes.
        return "{" +
                "allowGrab=" + allowGrab +
                ", endTime=" + endTime +
                ", grabUrl='" + grabUrl + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
