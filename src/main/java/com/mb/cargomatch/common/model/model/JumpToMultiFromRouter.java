/*
 * A filter that Gson fills from a router jump into the search page. The class has only getters, so
 * its values come solely from parsing; either part, and any of their lists, is null when the JSON
 * leaves it out, so callers check before use.
 */
package com.mb.cargomatch.common.model.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * 路由跳转到大搜页时带的筛选条件：语音进入时为 intelligenceVoice，普通进入时为 common
 */
public class JumpToMultiFromRouter implements IGsonBean {
    private IntelligenceVoice intelligenceVoice;
    private Common common;

    public IntelligenceVoice getIntelligenceVoice() {
        return intelligenceVoice;
    }

    public Common getCommon() {
        return common;
    }

    /**
     * The voice-entry filters are truck lengths, truck types, and start and end place codes, each
     * a list of strings exactly as parsed.
     */
    public static class IntelligenceVoice implements IGsonBean {
        private List<String> truckLength;
        private List<String> truckType;
        private List<String> startCodes;
        private List<String> endCodes;

        public List<String> getTruckLength() {
            return truckLength;
        }

        public List<String> getTruckType() {
            return truckType;
        }

        public List<String> getStartCodes() {
            return startCodes;
        }

        public List<String> getEndCodes() {
            return endCodes;
        }
    }

    /**
     * type "0" takes the start places from startCodes, "1" starts from the last located city;
     * endCodes sets the destinations.
     */
    public static class Common implements IGsonBean {
        /**
         * The type is kept as a string, so callers compare it with "0" or "1" as text; any other
         * value passes through as parsed.
         */
        private String type;
        private List<String> startCodes;
        private List<String> endCodes;

        public String getType() {
            return type;
        }

        public List<String> getStartCodes() {
            return startCodes;
        }

        public List<String> getEndCodes() {
            return endCodes;
        }
    }
}
