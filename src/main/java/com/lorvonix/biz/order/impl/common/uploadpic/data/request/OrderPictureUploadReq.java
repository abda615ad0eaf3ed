/*
 * JSON request body for uploadPicture in OrderPictureService: one order's id with its load and
 * unload ids, a position as longitude and latitude, a remark, ids of load pictures to delete, and
 * three lists of file beans for load, unload and receipt pictures. Gson writes each field under
 * the key named in its SerializedName.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.data.request;

import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderPictureUploadReq implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("loadId")
    public long loadId;
    @SerializedName("unloadId")
    public long unloadId;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("remark")
    public String remark;
    /**
     * Ids, not file beans, so a removal needs only the picture's id.
     */
    @SerializedName("loadPicDeleteIds")
    public List<Long> loadPicDeleteIds;
    @SerializedName("loadFiles")
    public List<FileBean> loadFiles;
    @SerializedName("unloadFiles")
    public List<FileBean> unloadFiles;
    @SerializedName("receiptFiles")
    public List<FileBean> receiptFiles;


    /**
     * Stores every argument as given; the lists are held by reference, so later changes the caller
     * makes to them show up in this request.
     */
    public OrderPictureUploadReq(long orderId, long loadId, long unloadId, double longitude, double latitude, String remark, List<Long> loadPicDeleteIds, List<FileBean> loadFiles, List<FileBean> unloadFiles, List<FileBean> receiptFiles) {
        this.orderId = orderId;
        this.loadId = loadId;
        this.unloadId = unloadId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.remark = remark;
        this.loadPicDeleteIds = loadPicDeleteIds;
        this.loadFiles = loadFiles;
        this.unloadFiles = unloadFiles;
        this.receiptFiles = receiptFiles;
    }
}
