/*
 * A request body whose public fields callers fill before sending; Gson writes each one under its
 * annotated key.
 */
package com.lorvonix.biz.order.impl.common.shotdistance;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class ShotDistanceWaybillOperationRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("confirmTypeStr")
    public String confirmTypeStr;
    /**
     * Sent as a JSON array of FileBean objects.
     */
    @SerializedName("fileList")
    public List<FileBean> fileList;
    @SerializedName("notAtPlaceReason")
    public String notAtPlaceReason;
    /**
     * An int, so Gson writes 0 for it when it is never set.
     */
    @SerializedName("currentUnloadNum")
    public int currentUnloadNum;
    /**
     * Coordinates go as strings here, as in the check-location request.
     */
    @SerializedName("locationLat")
    public String locationLat;
    @SerializedName("locationLon")
    public String locationLon;
    @SerializedName("bizToken")
    public String bizToken;
    @SerializedName("deltaUrl")
    public String deltaUrl;
}
