/*
 * Gson request body built through chained constructors. Each longer constructor first calls a
 * shorter one, so every path sets the order id and both coordinates before it adds the picture
 * list, the time or the in-position flag. No constructor takes the cargo name, the category ids or
 * the detail id, so they must be assigned on the instance afterwards.
 */
package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * A waybill step of an order (loaded, unloaded, receipt sent): where the driver was, the pictures
 * taken, when it happened, and for cold-chain orders the cargo category.
 */
public class OrderStatusRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("locationLon")
    public String locationLon;
    @SerializedName("locationLat")
    public String locationLat;
    @SerializedName("fileList")
    public List<UplodImageObj> fileList;
    @SerializedName("realTime")
    public String realTime;
    /**
     * Boxed Integer so it can stay null, and Gson leaves null fields out of the JSON by default.
     * The primitive long fields are always written, as 0 when unset.
     */
    @SerializedName("isInPosition")
    public Integer isInPosition;
    @SerializedName("cargoName")
    public String cargoName;
    @SerializedName("firstCategoryId")
    public long firstCategoryId;
    @SerializedName("secondCategoryId")
    public long secondCategoryId;
    @SerializedName("detailId")
    public long detailId;

    /**
     * Coordinates are strings here, unlike the double coordinates of the other waybill requests.
     */
    public OrderStatusRequest(long orderId, String locationLon, String locationLat) {
        this.orderId = orderId;
        this.locationLon = locationLon;
        this.locationLat = locationLat;
    }

    public OrderStatusRequest(long orderId, String locationLon, String locationLat, String realTime) {
        this(orderId, locationLon, locationLat);
        this.realTime = realTime;
    }

    public OrderStatusRequest(long orderId, String locationLon, String locationLat, List<UplodImageObj> fileList) {
        this(orderId, locationLon, locationLat);
        this.fileList = fileList;
    }

    public OrderStatusRequest(long orderId, String locationLon, String locationLat, List<UplodImageObj> fileList, String realTime) {
        this(orderId, locationLon, locationLat, fileList);
        this.realTime = realTime;
    }

    /**
     * Example chain: this calls the five-argument constructor, which calls the four-argument one
     * with the list, which calls the three-argument one.
     */
    public OrderStatusRequest(long orderId, String locationLon, String locationLat, List<UplodImageObj> fileList, String realTime, Integer isInPosition) {
        this(orderId, locationLon, locationLat, fileList, realTime);
        this.isInPosition = isInPosition;
    }
}
