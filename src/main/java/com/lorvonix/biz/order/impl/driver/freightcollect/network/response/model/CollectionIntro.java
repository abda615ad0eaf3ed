/*
 * Gson model of the collection intro: a title and a list of text lines, each null when absent.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class CollectionIntro implements IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("lines")
    public List<String> lines;
}
