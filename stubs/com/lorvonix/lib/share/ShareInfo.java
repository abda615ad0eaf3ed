package com.lorvonix.lib.share;

import android.graphics.Bitmap;

/** Stand-in for the share library's share of one channel: title, content, image, page and channel. */
public class ShareInfo {
    public String title;
    public String content;
    public String imageUrl;
    public String pageUrl;
    public int channel;
    public MiniProgramOption miniProgramOption;

    public ShareInfo(String title, String content, String imageUrl, String pageUrl, int channel) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.pageUrl = pageUrl;
        this.channel = channel;
    }

    public void setMiniProgramOption(MiniProgramOption option) {
        this.miniProgramOption = option;
    }

    /** The mini program that the share opens: the web page for old clients, its page and its id. */
    public static class MiniProgramOption {
        public final String webPageUrl;
        public final String path;
        public final String programId;
        public Bitmap thumbData;

        public MiniProgramOption(String webPageUrl, String path, String programId) {
            this.webPageUrl = webPageUrl;
            this.path = path;
            this.programId = programId;
        }

        public void setThumbData(Bitmap thumbData) {
            this.thumbData = thumbData;
        }
    }


    public int getChannelCode() {
        return channel;
    }

    public MiniProgramOption getMiniProgramOption() {
        return miniProgramOption;
    }
}
