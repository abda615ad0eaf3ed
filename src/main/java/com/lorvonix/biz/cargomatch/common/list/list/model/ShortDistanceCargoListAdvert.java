package com.lorvonix.biz.cargomatch.common.list.list.model;

public class ShortDistanceCargoListAdvert {

    /**
     * imageUrl : 图片地址
     * jumpUrl : 跳转地址
     * advertId : 广告 ID
     * order: 展示优先级：值越大优先级越高
     */

    public String imageUrl;
    public String jumpUrl;
    public String advertId;
    /**
     * Per the note above, a descending sort on order puts the top advert first.
     */
    public int order;

}
