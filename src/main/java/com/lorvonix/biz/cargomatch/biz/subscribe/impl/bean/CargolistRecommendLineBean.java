/*
 * List element and Gson bean for a recommended-line row, holding a title, a subtitle, start-to-end
 * paths and the user's truck length. Both the row and each path expose a pRec value taken from
 * their scene entity, which becomes an empty string when absent.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.common.list.list.model.HitScenesEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CargolistRecommendLineBean implements ListElement, IGsonBean {

    public String title;
    public String subtitle;
    public ArrayList<PathEntity> pathList;
    public double userTruckLength;
    public int choosePath;
    private HitScenesEntity hitScenes;

    public CargolistRecommendLineBean() {
    }

    /**
     * Returns "" instead of null when hitScenes is null or its pRec is null or empty, so callers
     * can use the result without checks.
     */
    public String getPRec() {
        return hitScenes != null && !TextUtils.isEmpty(hitScenes.pRec) ? hitScenes.pRec : "";
    }

    @Override
    public int getType() {
        // A fixed type code, 34, that differs from the other list elements here.
        return 34;
    }

    @Override
    public void setBlockTitleIndex(int i) {

    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public void setBlockTitle(String s) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    public Object getComposed() {
        return null;
    }

    /**
     * Implements Serializable, so Java serialization of a path with a non-null clickScenes also
     * needs HitScenesEntity to be serializable.
     */
    public static class PathEntity implements Serializable {
        public String startCityName;
        public String endCityName;
        public int startCityId;
        public int endCityId;
        public int sourceStartCityId;
        public int sourceEndCityId;
        public int cargoCount;
        public int isShow;
        public HitScenesEntity clickScenes;

        /**
         * Sets only the two names. The ids, cargoCount and isShow stay 0 and clickScenes stays
         * null until they are assigned.
         */
        public PathEntity(String startCityName, String endCityName) {
            this.startCityName = startCityName;
            this.endCityName = endCityName;
        }

        /**
         * Uses the same empty-string fallback as the row's getPRec, but reads clickScenes.
         */
        public String getPRec() {
            return clickScenes != null && !TextUtils.isEmpty(clickScenes.pRec) ? clickScenes.pRec : "";
        }
    }

}
