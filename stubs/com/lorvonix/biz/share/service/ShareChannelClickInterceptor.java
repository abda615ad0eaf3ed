/*
 * Stand-in for the host app's share module: sees a click on a share channel first.
 */
package com.lorvonix.biz.share.service;

import com.lorvonix.biz.share.bean.ShareInfoBean;

public interface ShareChannelClickInterceptor {
    boolean isNeedIntercept(ShareInfoBean shareInfoBean);
}
