/*
 * Serializable list element of type 85 carrying a title and a list of SubscribeRouteInfo, bound to
 * the JSON names title and data through SerializedName. Unlike the other list elements here, its
 * fields are private behind getters and setters; its block title methods still keep no state.
 */
package com.lorvonix.biz.cargomatch.model.list;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.model.subscribe.SubscribeRouteInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 周边推荐线路
 */

public class RecommendAround implements ListElement, IGsonBean, Serializable {

    //标题
    @SerializedName("title")
    private String title;
    //推荐线路
    @SerializedName("data")
    private List<SubscribeRouteInfo> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's data.
     */
    public List<SubscribeRouteInfo> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here.
     */
    public void setData(List<SubscribeRouteInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Quotes the title and prints data through the list's own toString; for example, title
        // Nearby with an empty list gives RecommendAround{title='Nearby', data=[]}, and a null
        // title prints as 'null'.
        return "RecommendAround{" +
                "title='" + title + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public int getType() {
        return 85;
    }

    public Object getComposed() {
        return null;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    @Override
    public void setBlockTitle(String title) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int index) {

    }
}
