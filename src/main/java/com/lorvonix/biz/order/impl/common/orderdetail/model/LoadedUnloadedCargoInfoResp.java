package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LoadedUnloadedCargoInfoResp implements IGsonBean {
    @SerializedName("data")
    private Data data;
    @SerializedName("data_2")
    private Data_2 data_2;

    public Data getData() {
        return data;
    }

    public Data_2 getData_2() {
        return data_2;
    }

    public static class Data implements IGsonBean {
    }

    public static class DataBean implements IGsonBean {

        public static class SurveyContentsBean implements IGsonBean {
        }
    }

    public static class Data_2 implements IGsonBean {
    }
}
