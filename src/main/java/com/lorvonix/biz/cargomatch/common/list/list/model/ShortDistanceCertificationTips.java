/*
 * Tips model whose int fields needShow, type and reason and string fields title and content each
 * map to the JSON key of the same name. The left and right buttons are parsed as nested
 * ShortDistanceCertificationButton objects.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ShortDistanceCertificationTips implements IGsonBean {

    /**
     * 是否展示
     */
    @SerializedName("needShow")
    public int needShow;
    /**
     * 类型
     */
    @SerializedName("type")
    public int type;

    /**
     * 原因
     */
    @SerializedName("reason")
    public int reason;

    /**
     * 标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 内容
     */
    @SerializedName("content")
    public String content;

    /**
     * 左按钮
     */
    @SerializedName("leftButton")
    public ShortDistanceCertificationButton leftButton;

    /**
     * 右按钮
     */
    @SerializedName("rightButton")
    public ShortDistanceCertificationButton rightButton;


}
