/*
 * Gson-mapped holder for a cargo's name and its first-category, second-category and detail ids,
 * each bound to the JSON key of the same name.
 */
package com.lorvonix.biz.order.impl.common.tab.driver.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ColdGoodsInfo implements IGsonBean {
    @SerializedName("cargoName")
    public String cargoName;
    @SerializedName("firstCategoryId")
    public long firstCategoryId;
    @SerializedName("secondCategoryId")
    public long secondCategoryId;
    @SerializedName("detailId")
    public long detailId;
}
