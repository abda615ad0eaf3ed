package com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp;

import com.lorvonix.biz.cargomatch.common.list.list.model.BlockWindow;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargosGrayItem;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

/**
 * A page of cargoes recommended under a cargo's detail; baseTime, offset and totalCount are the
 * cursor of the next page.
 */
public class CargoRecommendResponse extends BaseResponse {
    public List<SubscribeMessage> list;
    public CargosGrayItem grayItem;
    public BlockWindow blockWindow;
    public long baseTime;
    public int offset;
    public int totalCount;

    /**
     * Marks every cargo as recommended from a detail page.
     */
    public void updateDetailRecommendScene() {
        if (list == null) {
            return;
        }
        for (SubscribeMessage item : list) {
            if (item != null) {
                item.scene = CargoesResponse.SCENE_DETAIL_RECOMMEND;
            }
        }
    }
}
