// Stand-in for the maker's base UI class com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.RefreshTextConfig:
// the texts, colour and animation of the pull-to-refresh header, built with its Builder.
package com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr;

public class RefreshTextConfig {
    private final String pageName;
    private final String animationUrl;
    private final String textColor;
    private final String refreshPrepareText;
    private final String releaseToRefreshText;
    private final String refreshBeginText;
    private final String refreshCompleteText;

    private RefreshTextConfig(Builder builder) {
        pageName = builder.pageName;
        animationUrl = builder.animationUrl;
        textColor = builder.textColor;
        refreshPrepareText = builder.refreshPrepareText;
        releaseToRefreshText = builder.releaseToRefreshText;
        refreshBeginText = builder.refreshBeginText;
        refreshCompleteText = builder.refreshCompleteText;
    }

    public String getPageName() {
        return pageName;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getRefreshPrepareText() {
        return refreshPrepareText;
    }

    public String getReleaseToRefreshText() {
        return releaseToRefreshText;
    }

    public String getRefreshBeginText() {
        return refreshBeginText;
    }

    public String getRefreshCompleteText() {
        return refreshCompleteText;
    }

    public static class Builder {
        private String pageName;
        private String animationUrl;
        private String textColor;
        private String refreshPrepareText = "下拉刷新";
        private String releaseToRefreshText = "松开刷新";
        private String refreshBeginText = "正在刷新";
        private String refreshCompleteText = "刷新完成";

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setAnimationUrl(String animationUrl) {
            this.animationUrl = animationUrl;
            return this;
        }

        public Builder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setRefreshPrepareText(String text) {
            refreshPrepareText = text;
            return this;
        }

        public Builder setReleaseToRefreshText(String text) {
            releaseToRefreshText = text;
            return this;
        }

        public Builder setRefreshBeginText(String text) {
            refreshBeginText = text;
            return this;
        }

        public Builder setRefreshCompleteText(String text) {
            refreshCompleteText = text;
            return this;
        }

        public RefreshTextConfig build() {
            return new RefreshTextConfig(this);
        }
    }
}
