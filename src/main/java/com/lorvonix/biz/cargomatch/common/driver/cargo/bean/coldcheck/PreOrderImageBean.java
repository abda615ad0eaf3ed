/*
 * Image for a dialog: a URL plus width and height, which stay 0 when not set.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.bean.coldcheck;

import com.mb.lib.network.response.IGsonBean;

public class PreOrderImageBean implements IGsonBean {
    /**
     * 图片
     */
    public String imageUrl;
    /**
     * 图片宽度,根据header适配宽度
     */
    public int width;
    public int height;
}
