/*
 * Response whose data groups six Template slots, one for each record or template kind. Any slot
 * absent from the payload stays null.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class TemplateOptionsResponse extends BaseResponse {

    public TemplateData data;

    /**
     * Because this class is non-static, building one directly needs an enclosing response.
     */
    public class TemplateData implements IGsonBean {
        public Template searchRecord;
        public Template broadcastRecord;
        public Template nearbyShortDistance;
        public Template broadcastRecordShortDistance;
        public Template carpoolBroadcastTemplate;
        public Template carpoolMultiSearchTemplate;

    }
}
