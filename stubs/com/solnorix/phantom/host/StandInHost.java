package com.solnorix.phantom.host;

import android.content.Context;

import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.configcenter.service.MBConfigService;
import com.lorvonix.biz.configcenter.service.impl.HostConfigCenterService;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.maintab.impl.HostMaintabService;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.biz.membership.impl.HostMembershipStoreService;
import com.lorvonix.biz.permission.PermissionCheck;
import com.lorvonix.biz.permission.impl.HostPermissionCheck;
import com.lorvonix.biz.prenet.PreNetService;
import com.lorvonix.biz.prenet.impl.HostPreNetService;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.biz.verify.impl.HostAuthCheckerService;
import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.impl.HostAccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.common_service.impl.HostAppInfoService;
import com.lorvonix.lib.common_service.impl.HostCommonService;
import com.lorvonix.lib.common_service.impl.HostEnvironmentService;
import com.lorvonix.lib.common_service.impl.HostLCPushService;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.plugin.service.impl.HostPluginController;
import com.solnorix.phantom.communication.CommunicationServiceManager;

/**
 * Stand-in for the host app's start, as far as the host and plug-in framework go: it registers the
 * host's services in ApiManager and the plug-in's PhantomService classes in the communication
 * registry. Settings are Java system properties (host.client, host.user.*, host.config.*, ...;
 * each service says which it reads).
 */
public final class StandInHost {
    private StandInHost() {
    }

    /** Registers the host's services; call before the host creates the plug-in's application. */
    public static void start(Context context) {
        HostAccountService account = new HostAccountService();
        ApiManager.registerImpl(AccountService.class, account);
        ApiManager.registerImpl(AccountPageService.class, account);
        ApiManager.registerImpl(AppInfoService.class, new HostAppInfoService());
        ApiManager.registerImpl(IPluginController.class, new HostPluginController());
        HostConfigCenterService config = new HostConfigCenterService();
        ApiManager.registerImpl(ConfigCenterService.class, config);
        ApiManager.registerImpl(MBConfigService.class, config);
        ApiManager.registerImpl(MaintabService.class, new HostMaintabService());
        ApiManager.registerImpl(LCPushService.class, new HostLCPushService());
        ApiManager.registerImpl(IEnvironmentService.class, new HostEnvironmentService());
        ApiManager.registerImpl(CommonService.class, new HostCommonService());
        HostAuthCheckerService auth = new HostAuthCheckerService();
        ApiManager.registerImpl(AuthCheckerService.class, auth);
        ApiManager.registerImpl(IAuthenticateService.class, auth);
        ApiManager.registerImpl(PermissionCheck.class, new HostPermissionCheck(context));
        ApiManager.registerImpl(MembershipStoreService.class, new HostMembershipStoreService());
        ApiManager.registerImpl(PreNetService.class, new HostPreNetService());
    }

    /** Makes the plug-in's classes marked with PhantomService callable by their names. */
    public static void registerPhantomServices(Class<?>... serviceClasses) {
        for (Class<?> serviceClass : serviceClasses) {
            CommunicationServiceManager.register(serviceClass);
        }
    }
}
