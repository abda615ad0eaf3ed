/*
 * Holds string constants for event reporting on the cargo list page: a page name and, under the
 * nested ElementId, tags for the elements on that page, read as LogConstants.ElementId.X.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.list;

/**
 * 精准调度前端埋点参数
 */
public interface LogConstants {

    String PAGE_NAME = "exact_main_cargolist";

    interface ElementId {

        String CALL_OUT = "call_out";

        String CHANGER = "changer";

        String CONFIRM = "confirm";

        String FLOATING_GUIDE = "floating_guide";

        String MODIFY_PREFERENCE = "modify_preference";

        /**
         * 弹窗
         */
        String POPUP = "popup";

        String REGISTER = "Register";

        String REMOVE = "remove";

        /**
         * 提交偏好
         */
        String SUBMIT_PREFERENCE = "submit_preference";
    }

}
