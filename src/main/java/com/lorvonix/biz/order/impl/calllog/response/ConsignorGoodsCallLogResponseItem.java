package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ConsignorGoodsCallLogResponseItem implements IGsonBean {
    @SerializedName("lastMessageTime")
    private long lastMessageTime;
    @SerializedName("contactDriverComponent")
    private ContactDriverComponentDTO contactDriverComponent;
    @SerializedName("loadingInfoComponent")
    private LoadingInfoComponentDTO loadingInfoComponent;
    @SerializedName("cargoId")
    private long cargoId;
    @SerializedName("spread")
    private boolean spread;

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public ContactDriverComponentDTO getContactDriverComponent() {
        return contactDriverComponent;
    }

    public LoadingInfoComponentDTO getLoadingInfoComponent() {
        return loadingInfoComponent;
    }

    public long getCargoId() {
        return cargoId;
    }

    public boolean isSpread() {
        return spread;
    }

    public static class ContactDriverComponentDTO implements IGsonBean {
    }

    public static class LoadingInfoComponentDTO implements IGsonBean {
    }
}
