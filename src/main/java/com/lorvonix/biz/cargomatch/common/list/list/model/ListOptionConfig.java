/*
 * Gson bean for the cargo list layout settings: only the "cargoTags" JSON array is read, and the
 * getter returns that list itself, which is null when the key was absent.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

/**
 * 货源列表布局配置
 */

public class ListOptionConfig implements IGsonBean {
    @SerializedName("cargoTags")
    List<ListOptConfigCargoTag> cargoTags;

    public List<ListOptConfigCargoTag> getCargoTags() {
        return cargoTags;
    }

    public void setCargoTags(List<ListOptConfigCargoTag> cargoTags) {
        this.cargoTags = cargoTags;
    }
}
