package com.lorvonix.standard_list.clickStrategy.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * The clicked cargo card, as the click check sends it.
 */
public class ClickStrategyBean implements IGsonBean {
    private String pageName;
    private long cargoId;
    private List<Integer> tags;
    private String cargoFieldVersion;
    private String prec;
    private transient String routerUrl;
    private String cargoUserId;

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public void setCargoFieldVersion(String cargoFieldVersion) {
        this.cargoFieldVersion = cargoFieldVersion;
    }

    public void setPrec(String prec) {
        this.prec = prec;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public void setCargoUserId(String cargoUserId) {
        this.cargoUserId = cargoUserId;
    }

    /**
     * The check's answer: status 0 lets the click go on; any other status stops it with the
     * message.
     */
    public static class CheckResult implements IGsonBean {
        public int status;
        public String message;
    }
}
