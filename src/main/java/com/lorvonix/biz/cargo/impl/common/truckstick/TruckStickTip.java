package com.lorvonix.biz.cargo.impl.common.truckstick;

import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * A truck-sticker (operation) tip: a banner or pop-up with its texts, picture, target and
 * buttons. advert and activity carry JSON of an advertisement or an activity ad; resourceId, when
 * not 0, names an operation web resource. pageKey is set by the client to the page that asked.
 */
public class TruckStickTip implements IGsonBean {
    private String pageKey;
    private String scene;
    private String title;
    private String text;
    private String image;
    private String url;
    private String bgColor;
    private long resourceId;
    private List<TruckStickButton> button;

    public String advert;
    public String activity;
    public String textImage;
    public boolean closeButtonEnable;
    /** Times a day it may show; -1 without limit. */
    public int popCount;

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getScene() {
        return scene;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getBgColor() {
        return bgColor;
    }

    public long getResourceId() {
        return resourceId;
    }

    public List<TruckStickButton> getButton() {
        return button;
    }
}
