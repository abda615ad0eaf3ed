/*
 * A response holding a page of SubscribeMessage items, a request id, an all flag and a gray item,
 * all parsed from the server keys. After parsing, a caller can stamp every non-null item with a
 * scene string.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.List;

public class CargoesResponse extends BaseResponse {

    public static final String SCENE_HOME_RECOMMEND = "indexRecomment";//首页推荐
    public static final String SCENE_DETAIL_RECOMMEND = "detailRecomment";//详情推荐

    @SerializedName("requestId")
    private String requestId;
    @SerializedName("all")
    private int all;
    @SerializedName("nearbyCount")
    private int nearbyCount;//附近货源的总数，-1表示没有附近货源
    @SerializedName("list")
    private List<SubscribeMessage> list;
    @SerializedName("grayItem")
    private CargosGrayItem grayItem;

    public String getRequestId() {
        return requestId;
    }

    /**
     * The server sends an int, and only 1 gives true. Both 0 and 2 give false.
     */
    public boolean isAll() {
        return all == 1;
    }


    public List<SubscribeMessage> getList() {
        return list;
    }

    public CargosGrayItem getGrayItem() {
        return grayItem;
    }


    /**
     * Applies the home recommend scene constant to every item.
     */
    public void updateHomeRecommendScene() {
       updateScene(SCENE_HOME_RECOMMEND);
    }

    /**
     * Does nothing on a null or empty list. Null entries are skipped, and each remaining item has
     * its scene overwritten, replacing any earlier value.
     */
    protected void updateScene(String scene) {
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        for (SubscribeMessage item : list) {
            if (item == null) {
                continue;
            }
            item.scene = scene;
        }
    }
}
