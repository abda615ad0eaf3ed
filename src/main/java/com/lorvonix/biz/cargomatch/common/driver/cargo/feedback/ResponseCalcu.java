/*
 * Response of the frequency check; its info decides whether the feedback prompt may appear.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.feedback;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

public class ResponseCalcu extends JsonResult {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements IGsonBean {
        private int shouldDisplay;

        /**
         * Only shouldDisplay equal to 1 gives true; 0, 2 or an absent field all give false.
         */
        public boolean isCanAlert() {
            return shouldDisplay == 1;
        }
    }

}
