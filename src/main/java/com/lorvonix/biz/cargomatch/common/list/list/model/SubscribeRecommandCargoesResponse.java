/*
 * Extends CargoesResponse with a page number, a list of SubscribeMessage entries and three
 * insurance-related fields. Setting a scene on the response also stamps that scene onto every
 * non-null entry in selectedList, so the inherited data and the selected entries carry the same
 * tag.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.List;

public class SubscribeRecommandCargoesResponse extends CargoesResponse {
    @SerializedName("pageNumber")
    private int pageNumber;
    @SerializedName("selectedList")
    private List<SubscribeMessage> selectedList;
    //保险相关的接口数据
    public boolean omnipotentGuaranteeMiddleRiskVerifyFlag;
    public boolean omnipotentGuaranteeVerifyFlag;
    public int driverMiddleRiskCancelButtonCountDownTimes;

    public List<SubscribeMessage> getSelectedList() {
        return selectedList;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public void updateHomeRecommendScene() {
        updateScene("indexRecomment");
    }

    public void updateDetailRecommendScene() {
        updateScene("detailRecomment");
    }

    @Override
    public void updateScene(String scene) {
        // The parent updates its own data first. A null or empty selectedList then leaves nothing
        // more to tag.
        super.updateScene(scene);

        if (CollectionUtil.isEmpty(selectedList)) return;
        for (SubscribeMessage subscribeMessage : selectedList) {
            if (subscribeMessage == null) continue;

            subscribeMessage.scene = scene;
        }
    }
}
