/*
 * Carries one direct-order popup response in the public field resp, stored as the constructor
 * received it.
 */
package com.lorvonix.biz.cargo.impl.bean;

import com.lorvonix.biz.cargomatch.common.list.list.model.DirectOrderPopResp;

public class DirectOrderPopRespEvent extends BaseEvent {
    public DirectOrderPopResp resp;

    public DirectOrderPopRespEvent(DirectOrderPopResp resp) {
        this.resp = resp;
    }
}
