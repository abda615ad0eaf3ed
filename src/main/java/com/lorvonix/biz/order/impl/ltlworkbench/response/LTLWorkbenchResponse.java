package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class LTLWorkbenchResponse implements IGsonBean {
    @SerializedName("searchInfo")
    public SearchInfo searchInfo;
    @SerializedName("topButton")
    public List<ContentDataResponse> topButton;
    @SerializedName("contentMid")
    public ContentMid contentMid;
    @SerializedName("contentBottom")
    public ContentBottom contentBottom;
    @SerializedName("contentMidInfo")
    public List<ContentDataResponse> contentMidInfo;
    @SerializedName("contentBottomInfo")
    public List<ContentDataResponse> contentBottomInfo;
    @SerializedName("pageTitleInfoResponse")
    public PageTitleInfoResponse pageTitleInfoResponse;
    @SerializedName("popInfoResponse")
    public List<PopInfoResponse> popInfoResponse;
    @SerializedName("userTurnOnVoiceNotice")
    public String userTurnOnVoiceNotice;

    public static class ContentBottom implements IGsonBean {
    }

    public static class ContentMid implements IGsonBean {
    }

    public static class SearchInfo implements IGsonBean {
    }
}
