package com.lorvonix.biz.order.impl.calllog.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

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

    public void setSpread(boolean spread) {
        this.spread = spread;
    }

    public static class ContactDriverComponentDTO implements IGsonBean {
        @SerializedName("contactDriverModelList")
        private List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> contactDriverModelList;

        public List<ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO> getContactDriverModelList() {
            return contactDriverModelList;
        }

        public static class ContactDriverModelListDTO implements IGsonBean {
        }
    }

    public static class LoadingInfoComponentDTO implements IGsonBean {
        @SerializedName("floatCargoStatusModel")
        private FloatCargoStatusModelDTO floatCargoStatusModel;

        public FloatCargoStatusModelDTO getFloatCargoStatusModel() {
            return floatCargoStatusModel;
        }

        public static class FloatCargoStatusModelDTO implements IGsonBean {
        }
    }
}
