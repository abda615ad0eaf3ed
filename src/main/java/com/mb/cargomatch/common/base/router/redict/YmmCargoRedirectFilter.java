/*
 * Redirects router requests whose first path segment is "postingboard" to the same URI with its
 * host replaced by "main". The redirect applies in the YMM client, and in the HCB client only when
 * the app user type is 2 or 3. Every other request is passed down the filter chain unchanged.
 */
package com.mb.cargomatch.common.base.router.redict;

import android.net.Uri;

import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.xavier.Filter;
import com.lorvonix.lib.xavier.FilterChain;
import com.lorvonix.lib.xavier.RouterRequest;
import com.lorvonix.lib.xavier.RouterResponse;

/**
 * 货源页面重定向
 */
public class YmmCargoRedirectFilter implements Filter {

    @Override
    public void doFilter(RouterRequest request, RouterResponse response, FilterChain chain) {

        // Stays null unless a redirect rule matches, and the final branch relies on that null to
        // decide whether to continue the chain.
        Uri redirectUri = null;
        if ("postingboard".equals(request.getPathSegment(0))) { // 找货大厅
            if (AppClientUtil.isYMMApp()) {
                redirectUri = replaceHost(request.uri, request.getHost(), "main");
            } else if (AppClientUtil.isHCBApp()) {
                if (isConsignorApp()) {
                    redirectUri = replaceHost(request.uri, request.getHost(), "main");
                }
            }
        }

        // Once a redirect is set, chain.doFilter is not called, so later filters never see this
        // request.
        if (redirectUri != null) {
            response.setRedirect(redirectUri);
        } else {
            chain.doFilter(request, response);
        }
    }

    private boolean isConsignorApp() {
        int userType = ApiManager.getImpl(AppInfoService.class).getAppUserType();
        return userType == 2 || userType == 3;
    }

    private Uri replaceHost(Uri uri, String host, String replaceHost) {
        return Uri.parse(uri.toString().replaceFirst(host, replaceHost));
    }

}
