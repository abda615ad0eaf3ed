/*
 * Plain public fields with no logic: the numbers start at 0 and the string starts null.
 */
package com.mb.cargomatch.common.deviceml.biz.resort.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * 端上重排用的货源特征：服务端下发的特征串、模型分、排名与货源业务类型（1、2 参与重排）
 */
public class DeviceMLClientResortFeatureVOData implements IGsonBean {
    public String featureEmbedding;
    public double modelScore;
    public int rank;
    public int cargoTypeBizCode;
}
