/*
 * Response model whose data bean holds a next action, a message, a guide flag and a list of
 * routes. Each NewTriggerRoute carries group and search ids, start and end text, subscription
 * values and a route display text.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class NewTriggerResponse extends BaseResponse {

    public NewTriggerResponseBean data;

    public static class NewTriggerResponseBean {
        public String nextAction;
        public String message;
        public boolean needGuide;
        public List<NewTriggerRoute> routes;
    }

    public static class NewTriggerRoute {
        public String groupId;
        public String searchIds;
        public String starts;
        public String ends;
        public boolean isSubscribed;
        public int pushSubscribe;
        public String routeText;
    }
}
