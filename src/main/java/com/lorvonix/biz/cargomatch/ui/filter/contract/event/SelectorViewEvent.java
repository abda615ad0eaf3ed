/*
 * Command object sent into a selector view; its single Type constant asks it to show the picker
 * helper.
 */
package com.lorvonix.biz.cargomatch.ui.filter.contract.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SelectorViewEvent {
    public int eventType;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int SHOW_PICKER_HELPER = 0x0001;
    }

    public SelectorViewEvent(@Type int eventType) {
        this.eventType = eventType;
    }
}
