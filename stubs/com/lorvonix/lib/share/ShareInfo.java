package com.lorvonix.lib.share;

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

    public static class MiniProgramOption {
        public final String path;

        public MiniProgramOption(String path) {
            this.path = path;
        }
    }


    public int getChannelCode() {
        return channel;
    }

    public MiniProgramOption getMiniProgramOption() {
        return miniProgramOption;
    }
}
