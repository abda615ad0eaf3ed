/*
 * Event object carrying a single boolean flag, set by its constructor, as a BaseEvent subclass.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.event;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;

public class AccurateGuideEvent extends BaseEvent {


    public boolean isGoodCargoInfo = false;

    public AccurateGuideEvent(boolean isGoodCargoInfo) {
        this.isGoodCargoInfo = isGoodCargoInfo;
    }

}
