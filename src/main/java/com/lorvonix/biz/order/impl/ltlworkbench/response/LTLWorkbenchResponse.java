/*
 * The workbench main page as queryMainPage returns it: a search bar, top buttons, middle and
 * bottom blocks with their entry lists, the page title, pop-ups and a voice notice text. Each
 * nested part is its own Gson bean, and any part the server leaves out is null.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import java.util.List;

public class LTLWorkbenchResponse implements IGsonBean {
    @SerializedName("searchInfo")
    public SearchInfo searchInfo;
    /**
     * The top buttons and both entry lists use the same ContentDataResponse shape.
     */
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

    /**
     * Has the same three keys as ContentMid: a text, a route and an optional switch object.
     */
    public static class ContentBottom implements IGsonBean {
        @SerializedName("desc")
        public String desc;
        @SerializedName("route")
        public String route;
        @SerializedName("switchObject")
        public SwitchObject switchObject;
    }

    public static class ContentMid implements IGsonBean {
        @SerializedName("desc")
        public String desc;
        @SerializedName("route")
        public String route;
        @SerializedName("switchObject")
        public SwitchObject switchObject;
    }

    /** The "show me" switch under a content block. */
    public static class SwitchObject implements IGsonBean {
        /**
         * Primitive, so a missing show key reads as false.
         */
        @SerializedName("show")
        public boolean show;
        @SerializedName("content")
        public String content;
    }

    public static class SearchInfo implements IGsonBean {
        @SerializedName("tips")
        public String tips;
        @SerializedName("url")
        public String url;
    }
}
