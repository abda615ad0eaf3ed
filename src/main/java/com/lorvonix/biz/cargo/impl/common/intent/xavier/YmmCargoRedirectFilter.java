/*
 * Answers router requests whose first path segment is "postingboard" with a redirect to the same
 * URI, its host text replaced by "main", in the YMM app or in the HCB app for user type 2 or 3.
 * Every other request goes on down the filter chain unchanged.
 */
package com.lorvonix.biz.cargo.impl.common.intent.xavier;

import android.net.Uri;

import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.xavier.Filter;
import com.lorvonix.lib.xavier.FilterChain;
import com.lorvonix.lib.xavier.RouterRequest;
import com.lorvonix.lib.xavier.RouterResponse;

/**
 * postingboard 路由在满帮App或货车帮货主端中，将 host 替换为 main 后重定向。
 */
public class YmmCargoRedirectFilter implements Filter {

    @Override
    public void doFilter(RouterRequest request, RouterResponse response, FilterChain chain) {
        Uri redirectUri = null;
        // && binds tighter than ||, so the test reads YMM app, or HCB app together with a
        // consignor user type.
        if ("postingboard".equals(request.getPathSegment(0))
                && (AppClientUtil.isYMMApp() || AppClientUtil.isHCBApp() && isConsignorApp())) {
            redirectUri = replaceHost(request.uri, request.getHost(), "main");
        }
        if (redirectUri != null) {
            response.setRedirect(redirectUri);
        } else {
            chain.doFilter(request, response);
        }
    }

    private boolean isConsignorApp() {
        AppInfoService service = ApiManager.getImpl(AppInfoService.class);
        int userType = service.getAppUserType();
        return userType == 2 || userType == 3;
    }

    private Uri replaceHost(Uri uri, String oldHost, String replaceHost) {
        return Uri.parse(uri.toString().replaceFirst(oldHost, replaceHost));
    }
}
