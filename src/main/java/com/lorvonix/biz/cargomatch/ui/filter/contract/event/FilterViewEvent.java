/*
 * Command object sent into the filter view and tagged with a Type constant; pickerPosition is an
 * extra value for picker-helper events.
 */
package com.lorvonix.biz.cargomatch.ui.filter.contract.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FilterViewEvent {
    /**
     * 事件类型
     */
    public int eventType;

    /**
     * 隐藏Picker Helper View 的特定条件
     */
    public int pickerPosition;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /**
         * 刷新列表
         */
        int REFRESH_LIST = 0x0001;

        /**
         * 显示Picker Helper
         */
        int SHOW_PICK_HELPER = 0x0002;
    }

    /**
     * Only eventType is set here; pickerPosition stays 0 until the sender assigns it.
     */
    public FilterViewEvent(@Type int eventType) {
        this.eventType = eventType;
    }
}
