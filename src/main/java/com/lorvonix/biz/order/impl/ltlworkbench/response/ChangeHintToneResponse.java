package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class ChangeHintToneResponse implements IGsonBean {
    @SerializedName("data")
    public Data data;

    public static class Data implements IGsonBean {
        @SerializedName("requestType")
        public int requestType;
        @SerializedName("notaryId")
        public String notaryId;
        @SerializedName("collectionIntro")
        public String collectionIntro;
        @SerializedName("message")
        public String message;
        @SerializedName("authDialog")
        private boolean authDialog;
        @SerializedName("authCode")
        public String authCode;
        @SerializedName("list")
        public List<String> list;
        @SerializedName("images")
        public List<String> images;
        @SerializedName("hintToneStatus")
        public int hintToneStatus;
        @SerializedName("image")
        public String image;
        @SerializedName("toastWord")
        public String toastWord;
        @SerializedName("surveyContents")
        private SurveyContents surveyContents;
        @SerializedName("cId")
        public long cId;
        @SerializedName("payResultScheme")
        public String payResultScheme;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("existFamiliarTrace")
        public boolean existFamiliarTrace;
        @SerializedName("priorityDisplayStart")
        public boolean priorityDisplayStart;

        public boolean isAuthDialog() {
            return authDialog;
        }

        public SurveyContents getSurveyContents() {
            return surveyContents;
        }
        // TODO method hasMore()

        public static class SurveyContents implements IGsonBean {
        }
    }
}
