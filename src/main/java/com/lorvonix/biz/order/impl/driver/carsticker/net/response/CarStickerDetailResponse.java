/*
 * Reply of the sticker detail request; Gson fills data from the JSON key of that name, and it
 * stays null when the reply has no such key.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.net.response;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.driver.carsticker.net.model.CarStickerWrapper;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class CarStickerDetailResponse implements IGsonBean {
    @SerializedName("data")
    private List<CarStickerWrapper> data;

    public List<CarStickerWrapper> getData() {
        return data;
    }

    public void setData(List<CarStickerWrapper> data) {
        this.data = data;
    }
}
