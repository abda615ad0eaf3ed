/*
 * Intercepts router requests for cargo list paths and decides whether each one goes on, goes to
 * login, or detours through PreVerifyActivity. A request is checked only when its first path
 * segment is "cargo", "cargomht" or "post" and it is not flagged as short distance; every other
 * request passes straight to the chain. For a checked request, a logged-out user gets a login
 * intent built with the original URI. A logged-in user whose status check fails gets a
 * PreVerifyActivity intent carrying the URI, unless referPageName is new_users_page. Setting
 * response.intent and returning without chain.doFilter ends the chain for that request.
 */
package com.lorvonix.biz.cargo.impl.common.intent.filter;

import android.content.ComponentName;
import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.xavier.Filter;
import com.lorvonix.lib.xavier.FilterChain;
import com.lorvonix.lib.xavier.RouterRequest;
import com.lorvonix.lib.xavier.RouterResponse;

/**
 * 货源列表页路由拦截：校验登录与认证状态
 */
public class PreVerifyFilter implements Filter {
    @Override
    public void doFilter(RouterRequest request, RouterResponse response, FilterChain chain) {
        AppMethodBeat.i(224025);
        request.getHost();
        String type = request.getPathSegment(0);
        int shortDistance = NumberUtil.getInteger(request.uri.getQueryParameter("shortDistance"), 0);
        String origin = request.uri.getQueryParameter("origin");
        boolean stateShortDistance = false;
        // Either flag on its own marks short distance. For example, a cargo path with
        // shortDistance=1, or one with origin=shortdistance, bypasses every check below.
        if (shortDistance == 1 || "shortdistance".equals(origin)) {
            // 新旧短途
            stateShortDistance = true;
        }
        boolean stateLong = "cargo".equals(type) || "cargomht".equals(type);
        boolean statePost = "post".equals(type);
        boolean stateCargo = stateLong || statePost;
        // For example, a first segment of "detail" passes through, and so does "post" with
        // shortDistance=1. "cargo" with neither flag goes on to the login check.
        if (!stateCargo || stateShortDistance) {
            chain.doFilter(request, response);
            AppMethodBeat.o(224025);
            return;
        }
        AccountService accountService = ApiManager.getImpl(AccountService.class);
        // 业务判定 未登录需要跳转登录
        if (accountService == null || !accountService.isLogin(request.context)) {
            AccountPageService accountPageService = ApiManager.getImpl(AccountPageService.class);
            response.intent = accountPageService.loginIntent(request.context, request.uri.toString());
            AppMethodBeat.o(224025);
            return;
        }


        // 认证状态校验不通过时跳转校验页
        String referPageName = request.uri.getQueryParameter("referPageName");
        // Requests from new_users_page skip only the status check; they still had to pass the
        // login check above.
        if (!"new_users_page".equals(referPageName)) {
            AuthCheckerService checker = ApiManager.getImpl(AuthCheckerService.class);
            // This overload takes no listener, so only the boolean result decides the outcome.
            // PreVerifyActivity runs the check again with a dialog listener.
            if (!checker.checkAllStatus(request.context, 2, false, "")) {
                Intent intent = PreVerifyActivity.buildIntent(request.context, request.uri);
                response.intent = replacePackage(intent);
                AppMethodBeat.o(224025);
                return;
            }
        }
        chain.doFilter(request, response);
        AppMethodBeat.o(224025);
    }

    /**
     * Keeps the class name and moves the component into the plugin package, so the
     * PreVerifyActivity intent resolves there. A null component returns the intent as it is.
     */
    private static Intent replacePackage(Intent intent) {
        AppMethodBeat.i(224026);
        ComponentName component = intent.getComponent();
        if (component == null) {
            AppMethodBeat.o(224026);
            return intent;
        }
        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), component.getClassName()));
        AppMethodBeat.o(224026);
        return intent;
    }
}
