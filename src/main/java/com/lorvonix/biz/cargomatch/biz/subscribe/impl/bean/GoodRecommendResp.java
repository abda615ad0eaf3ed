/*
 * A response holding a resultFlag and one EmptyTruckData record describing the truck's route,
 * cargo, vehicle and position.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.io.Serializable;

public class GoodRecommendResp extends BaseResponse implements Serializable {

    /**
     * resultFlag and the boxed fields in EmptyTruckData stay null unless the parser assigns them,
     * while the primitive startCityId defaults to 0.
     */
    public Integer resultFlag; //0: 默认  1：特殊车源提示套餐车位置相同  2：经纪人黑名单提示框
    public EmptyTruckData data;


    public static class EmptyTruckData implements IGsonBean, Serializable{
        public  String startCity;
        public  String endCity;
        public  int startCityId;
        /**
         * endCityId is a String even though startCityId is an int.
         */
        public  String endCityId;
        public  String cargoType; //货物类型编码
        public  String cargoTypeDesc;
        public  Double capacity; //载量（吨）
        public  Integer lcl;//是否电议
        public  Integer truckType;//车型
        public  String truckTypeDesc;
        public  Double truckLength;//车长
        public  Double lat;//纬度
        public  Double lon;//经度
        public  String lclDesc;//当前位置距离描述
        public  String cargoPackingType;// 包装类型
        public  String cargoPackingTypeDesc;
        public  Double weight;//货物重量
        public  String topPromptTip;//头车提示用户文案
    }
}
