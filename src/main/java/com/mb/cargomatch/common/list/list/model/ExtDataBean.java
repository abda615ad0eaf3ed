package com.mb.cargomatch.common.list.list.model;

import com.mb.cargomatch.common.deviceml.biz.resort.model.DeviceMLClientResortFeatureVOData;

/**
 * Extra data of a cargo row: common flags, the recommendation it came from and the blocks that
 * some pages add (cold storage folding, zero position, shared truck page).
 */
public class ExtDataBean {

    private Common common;

    private RecommendBean recommend;

    private ColdStorage coldStorage;

    public ZeroPosition zeroPosition;

    public ShareTruckExtVO shareTruckVO;

    public Common getCommon() {
        return common;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public ColdStorage getColdStorage() {
        return coldStorage;
    }

    public static class Common {
        // "delete" asks the list to drop the row when it refreshes.
        public String action;
        public String refreshTag;
        public String updateTimeTag;
        public int directCall;
        public String packageCargoId;
        public DeviceMLClientResortFeatureVOData clientResortFeatureVO;

        public String getPackageCargoId() {
            return packageCargoId;
        }
    }

    // How many cargoes of a cold-storage block show before it folds.
    public static class ColdStorage {
        private int showCount;

        public int getShowCount() {
            return showCount;
        }
    }

    public static class ZeroPosition {
        public boolean showEntranceFlag;
    }
}
