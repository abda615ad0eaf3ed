/*
 * Mixed short-distance settings: listening and popup switches, wait times, location and network
 * tips, order-taking check texts and entry pages, plus a nested text and author pair.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import java.util.List;

public class ShortOtherConfig extends Config {

    /**
     * Boxed Boolean fields stay null when the server omits them, so they need a null check before
     * unboxing, unlike the primitive fields that default to false.
     */
    public Boolean automaticListenSwitch;
    public PepTalk pepTalk;
    public List<EntrancePage> entrancePages;

    public int switchAdvertWaitSec;
    public int advertsRefreshWaitSec;
    public int imgType;
    public int notReportTime;
    public int suspendingNavigationEnable;

    public Boolean revisionFlag;
    public int offlineTime;

    public boolean popAutoOpenSwitch;
    public String renewTime;

    public Boolean driverIncomeEnable;

    public String locationTip;
    public List<String> locationEducationTips;
    public String locationAuthText;

    public String weakNetworkTip;
    public String appBackgroundTip;
    public int shortDistanceGrayCity;
    public String shortDistanceOrderGuideImageUrl;
    public String shortDistanceOrderGuideImageRoutingUrl;
    public boolean isHitGrayOfOrderGuide;
    public int orderTakingCheckFlag;
    public String orderTakingCheckDesc;
    public String orderTakingCheckUrl;
    public String orderTakingCheckIcon;
    public String selectItemToast;

    /**
     * Both nested classes are package-private, so code outside this package can reach the fields
     * but cannot name their types.
     */
    static class PepTalk {
        public String text;
        public String author;
    }

    static class EntrancePage {
        public String pageUrl;
        public String title;
        public String iconUrl;
    }
}
