/*
 * List element holding a recommendation title and a list of RecommendCargo entries, plus a block
 * title and index that callers set through the ListElement methods. getType returns a fixed 26 for
 * every instance, and getComposed returns null.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

public class RecommendBlock implements ListElement, IGsonBean {


    private String title;
    /**
     * This class has no setter for it, and getRecommendCargoList hands back this same list, so a
     * caller's changes to that list show up in the block.
     */
    private List<RecommendCargo> cargoList;

    private String blockTitle;
    private int blockTitleIndex;

    @Override
    public String getBlockTitle() {
        return blockTitle;
    }

    @Override
    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }

    @Override
    public int getBlockTitleIndex() {
        return blockTitleIndex;
    }

    @Override
    public void setBlockTitleIndex(int blockTitleIndex) {
        this.blockTitleIndex = blockTitleIndex;
    }

    public String getRecommendTitle() {
        return title;
    }

    public List<RecommendCargo> getRecommendCargoList() {
        return cargoList;
    }

    public Object getComposed() {
        return null;
    }

    @Override
    public int getType() {
        return 26;
    }

    public static class RecommendCargo {

        public long updateTime;

        public String weightRange;

        public String truckTypeSet;

        public String startName;

        public long cargoId;

        public HitScenesEntity hitScenes;

        public String cargoUserId;

        public String updateTimeTag;

        public int lclCargo;

        public String endName;

        public String capacityRange;

        public String truckLengthSet;

        public String distance;

        /**
         * 是否可抢单，1 可抢单
         */
        public int interruptableCargoType;

        /**
         * Only the value 1 counts as grabbable; 0 or any other value returns false.
         */
        public boolean isInterruptableCargo() {
            return interruptableCargoType == 1;
        }

        public String getPRec() {
            // Falls back to an empty string both when hitScenes is null and when pRec is null or
            // empty, so this method never returns null.
            return hitScenes != null && !TextUtils.isEmpty(hitScenes.pRec) ? hitScenes.pRec : "";
        }
    }


}
