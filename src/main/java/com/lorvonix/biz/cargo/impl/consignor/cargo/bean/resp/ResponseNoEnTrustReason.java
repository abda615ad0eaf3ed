/*
 * A Gson-parsed list of reasons: info holds a topic line and tags. Each tag's optionName and
 * optionValue match the fields that ReqNoEntrustReason sends back for the chosen reason.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * The reasons a shipper may give for not entrusting a cargo.
 */
public class ResponseNoEnTrustReason extends BaseResponse {
    /**
     * Null when the JSON lacks info, and optionTags may likewise be null, so callers need both
     * checks.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements IGsonBean {
        private String optionTopic;
        private List<OptionTagsBean> optionTags;

        public String getOptionTopic() {
            return optionTopic;
        }

        public List<OptionTagsBean> getOptionTags() {
            return optionTags;
        }

        public static class OptionTagsBean implements IGsonBean {
            private String optionName;
            private String optionValue;

            public String getOptionName() {
                return optionName;
            }

            public String getOptionValue() {
                return optionValue;
            }
        }
    }
}
