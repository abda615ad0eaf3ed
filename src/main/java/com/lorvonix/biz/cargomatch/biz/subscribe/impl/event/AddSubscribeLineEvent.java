/*
 * Event carrying one flag; the no-argument constructor leaves showGuide false.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.event;

public class AddSubscribeLineEvent {
    public boolean showGuide;

    public AddSubscribeLineEvent() {
    }

    public AddSubscribeLineEvent(boolean showGuide) {
        this.showGuide = showGuide;
    }
}
