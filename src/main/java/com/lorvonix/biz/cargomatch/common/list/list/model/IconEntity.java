package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

/**
 * Gson-filled icon of a cargo: an image of the given size in dp, with its business tag in key.
 */
public class IconEntity implements IGsonBean, Serializable {

    private int type;

    private int width;

    private int height;

    private String imgUrl;

    private String title;

    public String key;

    public IconEntity(int type, int width, int height, String imgUrl) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The key that the loaded bitmap of this icon is kept under: url, then width*height.
     */
    public String getKey() {
        return imgUrl + "_" + width + "*" + height;
    }
}
