/*
 * Stand-in for the host app's share module bean: the content of one share channel.
 */
package com.lorvonix.biz.share.bean;

import android.graphics.Bitmap;
import java.util.Map;

public class ShareInfoBean {
    private String title;
    private String content;
    private String imageUrl;
    private String link;
    private int channelCode;
    private String routeScheme;
    private Map<String, Object> trackParams;
    private MiniProgramOption miniProgramOption;

    public ShareInfoBean(String title, String content, String imageUrl, String link) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public ShareInfoBean(int channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public void setRouteScheme(String routeScheme) {
        this.routeScheme = routeScheme;
    }

    public void setTrackParams(Map<String, Object> trackParams) {
        this.trackParams = trackParams;
    }

    public void setMiniProgramOption(MiniProgramOption miniProgramOption) {
        this.miniProgramOption = miniProgramOption;
    }

    /** The mini program that a share to the mini program channel opens. */
    public static class MiniProgramOption {
        private final String defaultPage;
        private final String page;
        private final String appId;
        private final Bitmap image;

        public MiniProgramOption(String defaultPage, String page, String appId, Bitmap image) {
            this.defaultPage = defaultPage;
            this.page = page;
            this.appId = appId;
            this.image = image;
        }
    }
}
