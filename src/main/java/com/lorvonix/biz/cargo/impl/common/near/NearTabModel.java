/*
 * Asks the backend whether the nearby tab should be shown for a set of start and end region codes.
 * Both checkTab overloads pick the logged-in or visitor endpoint from the current account state
 * and build a Request whose two fields are comma-joined codes. They get the Service through
 * ServiceManager and return the Call without running it, so the caller executes or enqueues it and
 * reads Result.needShowTab().
 */
package com.lorvonix.biz.cargo.impl.common.near;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.Collection;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class NearTabModel {

    /**
     * The login state is read when the Call is built, not when it runs, so a Call built while
     * logged out keeps targeting the visitor endpoint.
     */
    public static Call<JsonResult<Result>> checkTab(List<Integer> startList, List<Integer> endList) {
        if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            return ServiceManager.getService(Service.class)
                    .checkTab(new Request(serializeIntList(startList, "0"), serializeIntList(endList, "0")));
        } else {
            return ServiceManager.getService(Service.class)
                    .visitorCheckTab(new Request(serializeIntList(startList, "0"), serializeIntList(endList, "0")));
        }
    }

    /**
     * The start side is one Place whose code is sent as a bare string (code 310000 becomes
     * "310000"). start must be non-null because getCode() is called on it without a check.
     */
    public static Call<JsonResult<Result>> checkTab(Place start, List<Integer> endList) {
        if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            return ServiceManager.getService(Service.class)
                    .checkTab(new Request(String.valueOf(start.getCode()), serializeIntList(endList, "0")));
        } else {
            return ServiceManager.getService(Service.class)
                    .visitorCheckTab(new Request(String.valueOf(start.getCode()), serializeIntList(endList, "0")));
        }
    }

    /**
     * Joins the values with commas and no spaces, so [3, 17, 42] becomes "3,17,42". A null or
     * empty collection returns defaultValue, which both callers pass as "0".
     */
    private static String serializeIntList(Collection<Integer> collection, String defaultValue) {
        if (collection == null || collection.size() == 0) {
            return defaultValue;
        }

        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Integer value : collection) {
            if (first) {
                first = false;
            } else {
                builder.append(',');
            }
            // The cast unboxes the Integer, so a null element throws NullPointerException.
            builder.append((int) value);
        }

        return builder.toString();
    }


    /**
     * Both endpoints take the same Request body and return the same Result shape; only the path
     * differs.
     */
    public interface Service {

        @POST("/ymm-cargo-search-app/nearby/checkTab")
        Call<JsonResult<Result>> checkTab(@Body Request request);

        @POST("/ymm-cargo-search-app/nearby/visitorCheckTab")
        Call<JsonResult<Result>> visitorCheckTab(@Body Request request);

    }

    public final static class Request implements IGsonBean {

        public String startList;
        public String endList;

        public Request(String startList, String endList) {
            this.startList = startList;
            this.endList = endList;
        }
    }

    public final static class Result implements IGsonBean {

        /**
         * needShowTab() is true only when showTab equals this value. Any other value hides the
         * tab, including 0, which an int field keeps when it is never assigned.
         */
        static final int SHOW_TAB = 1;

        public int showTab;

        public boolean needShowTab() {
            return showTab == SHOW_TAB;
        }
    }
}
