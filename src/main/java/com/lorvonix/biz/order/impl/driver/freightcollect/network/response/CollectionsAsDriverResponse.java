/*
 * Reply of the asDriver query; its data extends CollectionsAsDriverInfo, so the ad url, collector,
 * proxy letter and set button arrive with the collection intro in one object.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectionIntro;
import com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model.CollectionsAsDriverInfo;
import com.mb.lib.network.response.IGsonBean;

public class CollectionsAsDriverResponse implements IGsonBean {
    @SerializedName("data")
    public Data data;

    public static class Data extends CollectionsAsDriverInfo {
        @SerializedName("collectionIntro")
        public CollectionIntro collectionIntro;
    }
}
