/*
 * Event carrying its refresh source in type; the constructor always assigns it, so the initial 0
 * never survives construction.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.event;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;

public class EmptyRefreshEvent extends BaseEvent {

    public static final int EMPTY_UPLOAD_REFRESH = 0;

    public static final int PUSH_REFRESH = 1;

    /**
     * 刷新空车页面的来源，0-用户上传空车，1-推送拉起
     */
    public int type = 0;

    public EmptyRefreshEvent(int type){
        this.type = type;
    }
}
