/*
 * One group in a cargo list reply: a title, a floor name and the ListElement items under it,
 * filled by Gson from the keys shown.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

public class CargosBlock implements IGsonBean {

    @SerializedName("append")
    private int append;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 货源列表
     */
    @SerializedName("cargoList")
    private List<ListElement> cargoList;

    /**
     * 楼层名称
     */
    @SerializedName("floorName")
    private String floorName;

    /**
     * Any positive append value counts: 1 or 2 give true, 0 and negatives false.
     */
    public boolean isAppend() {
        return append > 0;
    }

    public void setAppend(int append) {
        this.append = append;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null when the key is absent; CargoesWithAdResponse.isCargoListEmpty checks for that.
     */
    public List<ListElement> getCargoList() {
        return cargoList;
    }

    public void setCargoList(List<ListElement> cargoList) {
        this.cargoList = cargoList;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }
}
