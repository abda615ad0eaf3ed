/*
 * Gson model of one sticker picture, read from the keys imageUrl, stickerTag and stickerTagStr;
 * fields missing from the JSON stay null.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.net.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CarSticker implements IGsonBean {
    @SerializedName("stickerTagStr")
    public String stickerTagStr;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("stickerTag")
    public String stickerTag;
}
