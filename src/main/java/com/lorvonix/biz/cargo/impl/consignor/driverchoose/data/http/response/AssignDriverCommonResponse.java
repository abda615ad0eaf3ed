package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response;

import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.WechatAssignModule;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

/**
 * The common parts of the driver-choice page: the WeChat assign entry, the retention dialog and
 * bottom bar of the retention page, and the top tip. Texts may hold rich-text markup.
 */
public class AssignDriverCommonResponse extends BaseResponse {
    public int businessType;
    public String topTipContent;
    public String retentionToast;
    public WechatAssignModule wechatAssignModule;
    public RetentionModule retentionModule;
    public BottomBarModule bottomBarModule;

    public static class RetentionModule implements IGsonBean {
        public String retentionTitle;
        public String retentionActivityDesc;
        public String retentionConfirmTitle;
        public String retentionContinueTitle;
        public String retentionContinueSubTitle;
    }

    public static class BottomBarModule implements IGsonBean {
        /** A colour Color.parseColor accepts. */
        public String backgroundColor;
        public String iconUrl;
        public String title;
        public String confirmBtnTitle;
        public String cancelBtnTitle;
    }
}
