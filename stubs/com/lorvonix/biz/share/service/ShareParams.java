/*
 * Stand-in for the host app's share module bean: the parameters of a share.
 */
package com.lorvonix.biz.share.service;

import android.content.Context;
import android.view.View;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import java.util.List;

public class ShareParams {
    private final Context context;
    private final String businessid;
    private final int shareScene;
    private final List<ShareInfoBean> shareInfoBeanList;
    private final View headerView;
    private final View bottomView;
    private final ShareResultCallback callback;
    private final ShareChannelClickInterceptor interceptor;

    private ShareParams(Builder builder) {
        context = builder.context;
        businessid = builder.businessid;
        shareScene = builder.shareScene;
        shareInfoBeanList = builder.shareInfoBeanList;
        headerView = builder.headerView;
        bottomView = builder.bottomView;
        callback = builder.callback;
        interceptor = builder.interceptor;
    }

    public ShareResultCallback getCallback() {
        return callback;
    }

    public static class Builder {
        private final Context context;
        private String businessid;
        private int shareScene;
        private List<ShareInfoBean> shareInfoBeanList;
        private View headerView;
        private View bottomView;
        private ShareResultCallback callback;
        private ShareChannelClickInterceptor interceptor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBusinessid(String businessid) {
            this.businessid = businessid;
            return this;
        }

        public Builder setShareScene(int shareScene) {
            this.shareScene = shareScene;
            return this;
        }

        public Builder setShareInfoBeanList(List<ShareInfoBean> shareInfoBeanList) {
            this.shareInfoBeanList = shareInfoBeanList;
            return this;
        }

        public Builder setHeaderView(View headerView) {
            this.headerView = headerView;
            return this;
        }

        public Builder setBottomView(View bottomView) {
            this.bottomView = bottomView;
            return this;
        }

        public Builder setCallback(ShareResultCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setShareChannelClickInterceptor(ShareChannelClickInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public ShareParams build() {
            return new ShareParams(this);
        }
    }
}
