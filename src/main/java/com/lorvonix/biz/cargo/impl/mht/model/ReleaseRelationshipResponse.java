package com.lorvonix.biz.cargo.impl.mht.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

/**
 * Answer of releaseRelationship: the window that tells a shipper a deposit releases the number
 * binding. Texts may hold HTML.
 */
public class ReleaseRelationshipResponse extends BaseResponse {
    public boolean show;
    public String title;
    public String line;
    public String shipperName;
    /** Deposit in cents; null when there is none. */
    public Long deposit;
    public String telephone;
    public String bottomTip;
    public String schema;
    public Button button;

    public static class Button implements IGsonBean {
        public String text;
        public String url;
    }
}
