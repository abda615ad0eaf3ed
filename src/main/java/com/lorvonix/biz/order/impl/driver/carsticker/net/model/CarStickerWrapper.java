/*
 * Gson model of one item of the sticker detail list: the sticker itself plus a description string
 * and a tip string sent alongside it.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.net.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CarStickerWrapper implements IGsonBean {
    @SerializedName("sticker")
    public CarSticker sticker;
    @SerializedName("stickerDesc")
    public String stickerDesc;
    @SerializedName("stickerTip")
    public String stickerTip;
}
