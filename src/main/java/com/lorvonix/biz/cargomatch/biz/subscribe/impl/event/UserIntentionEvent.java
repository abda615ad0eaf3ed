/*
 * Event bundling a UserIntentionInfoReq with start and end strings; the constructor calls the
 * BaseEvent no-argument constructor, then assigns all three public fields.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.event;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req.UserIntentionInfoReq;

public class UserIntentionEvent extends BaseEvent {

    public UserIntentionEvent(UserIntentionInfoReq data, String start, String end){
        super();
        this.data = data;
        this.start = start;
        this.end = end;
    }

    public UserIntentionInfoReq data;
    public String start;
    public String end;
}
