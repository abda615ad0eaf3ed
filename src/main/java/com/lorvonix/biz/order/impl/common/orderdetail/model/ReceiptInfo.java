/*
 * Describes a receipt module: a title, detail text, button text, the receipt image urls and a
 * WeighImages block. Both image lists are declared as ArrayList, so Gson builds ArrayList
 * instances, and a null list stands for a missing key.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import java.util.List;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ReceiptInfo implements IGsonBean {
    @SerializedName("moduleTitle")
    public String moduleTitle;
    @SerializedName("receiptDetailText")
    public String receiptDetailText;
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("weighImages")
    public WeighImages weighImages;
    @SerializedName("receiptImages")
    public ArrayList<String> receiptImages;

    /**
     * A nested block of weighing images with its own title, status and button text.
     */
    public static class WeighImages implements IGsonBean {
        @SerializedName("title")
        public String title;
        @SerializedName("status")
        public String status;
        @SerializedName("buttonText")
        public String buttonText;
        @SerializedName("imageList")
        public ArrayList<String> imageList;
    }
}
