/*
 * A list element parsed by Gson, carrying display texts, a search parameter, a list of routes, a
 * toast and a pop type. Its block title getters return null and 0, and their setters ignore their
 * arguments. That leaves the type as the only value this element reports through the list
 * interface.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.List;

public class CargoShareTruckEntrance implements IGsonBean, ListElement, Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("subText")
    public String subText;
    @SerializedName("text")
    public String text;
    @SerializedName("searchParam")
    public CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam searchParam;
    @SerializedName("routeInfoList")
    public List<CargoShareTruckEntranceRouteItem> routeInfoList;
    @SerializedName("toast")
    public String toast;
    @SerializedName("popType")
    public int popType;
    // 97, or the list type the deserializer read it under
    private transient int type = 97;

    /**
     * Always returns null. setBlockTitle discards its argument, so no title is kept.
     */
    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public void setBlockTitle(String s) {

    }

    /**
     * Always returns 0, whatever setBlockTitleIndex was given.
     */
    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int i) {

    }

    /**
     * The type field is transient, so Gson neither reads nor writes it. A parsed instance
     * therefore reports 97 until setType changes it.
     */
    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Always returns null.
     */
    public Object getComposed() {
        return null;
    }

}
