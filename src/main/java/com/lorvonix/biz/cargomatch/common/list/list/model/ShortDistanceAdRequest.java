/*
 * Request body of flags, driver status, city id and a close value for short-distance adverts.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ShortDistanceAdRequest implements IGsonBean {

    /**
     * 是否有货源类型
     * true 只有货，没有用户信息
     * false 有用户信息
     */
    public boolean nearbyShortDistanceEnable;

    /**
     * 司机服务状态
     */
    public int driverStatus;

    /**
     * 是否有认证
     */
    public boolean shortDistanceCertification;

    /**
     * 城市id
     */
    public int cityId;

    /**
     * 是否关闭
     */
    public int close;


    /**
     * The serialized name matches the field name, so the JSON key is the same as it would be
     * without the annotation.
     */
    @SerializedName("shortDistanceAdvertsRefreshFlag")
    public boolean shortDistanceAdvertsRefreshFlag;


}
