package com.solnorix.phantom.host;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import com.fentadex.logistics.carrier.ui.CarrierMainActivity;
import com.fentadex.logistics.consignor.uis.ConsignorMainTabsActivity;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.host.api.ITradeBargainService;
import com.lorvonix.biz.host.api.impl.HostTradeBargainService;
import com.lorvonix.biz.host.api.order.assigndriver.ITradeAssignDriverService;
import com.lorvonix.biz.host.api.order.assigndriver.impl.HostTradeAssignDriverService;
import com.lorvonix.biz.share.service.ShareService;
import com.lorvonix.biz.share.service.impl.HostMbShareService;
import com.lorvonix.biz.share.service.impl.HostShareService;
import com.lorvonix.biz.statusbar.StatusbarService;
import com.lorvonix.biz.statusbar.impl.HostStatusbarService;
import com.lorvonix.biz.verify.IUserProfileService;
import com.lorvonix.biz.verify.UcConfigService;
import com.lorvonix.biz.verify.impl.HostUserCenterService;
import com.lorvonix.component.marketing_service.IMarketingService;
import com.lorvonix.component.marketing_service.impl.HostMarketingService;
import com.lorvonix.lib.call.log.CallLogService;
import com.lorvonix.lib.call.log.impl.HostCallLogService;
import com.lorvonix.lib.common_service.IUserService;
import com.lorvonix.lib.common_service.impl.HostUserService;
import com.lorvonix.lib.lib_im_service.IChatConversationService;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;
import com.lorvonix.lib.lib_im_service.IChatHelpService;
import com.lorvonix.lib.lib_im_service.impl.HostImService;
import com.lorvonix.lib.plugin.service.IYmmPluginServiceManager;
import com.lorvonix.lib.plugin.service.impl.HostPluginServiceManager;
import com.lorvonix.lib.privacy.service.PrivacyAuthService;
import com.lorvonix.lib.privacy.service.impl.HostPrivacyAuthService;
import com.lorvonix.lib.upgrade.service.UpgradeService;
import com.lorvonix.lib.upgrade.service.impl.HostUpgradeService;
import com.lorvonix.lib.voice.api.IVoiceConvertService;
import com.lorvonix.lib.voice.api.impl.HostVoiceConvertService;
import com.solnorix.phantom.plugin.amap.service.interfaces.IMapService;
import com.solnorix.phantom.plugin.amap.service.impl.HostMapService;
import com.lorvonix.biz.configcenter.service.MBConfigService;
import com.lorvonix.biz.configcenter.service.impl.HostConfigCenterService;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.biz.maintab.impl.HostMaintabService;
import com.lorvonix.biz.membership.MembershipStoreService;
import com.lorvonix.biz.membership.impl.HostMembershipStoreService;
import com.lorvonix.biz.operation.OperationDataApi;
import com.lorvonix.biz.operation.impl.HostOperationDataApi;
import com.lorvonix.biz.permission.PermissionCheck;
import com.lorvonix.biz.permission.impl.HostPermissionCheck;
import com.lorvonix.biz.prenet.PreNetService;
import com.lorvonix.biz.prenet.impl.HostPreNetService;
import com.lorvonix.biz.verify.AuthCheckerService;
import com.lorvonix.biz.verify.AuthVerifyService;
import com.lorvonix.biz.verify.UcService;
import com.lorvonix.biz.verify.impl.HostAuthCheckerService;
import com.lorvonix.lib.account.AccountPageService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.impl.HostAccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.common_service.IAuthenticateService;
import com.lorvonix.lib.common_service.ICargoListAdParameterService;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.common_service.impl.HostAppInfoService;
import com.lorvonix.lib.common_service.impl.HostCargoListAdParameterService;
import com.lorvonix.lib.common_service.impl.HostCommonService;
import com.lorvonix.lib.common_service.impl.HostEnvironmentService;
import com.lorvonix.lib.common_service.impl.HostLCPushService;
import com.lorvonix.lib.common_service.impl.HostSharePanelService;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.plugin.service.impl.HostPluginController;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.PhantomService;
import com.solnorix.phantom.library.proxy.PluginInterceptApplication;
import com.lorvonix.lib.comp_config_api.IConfigApi;
import com.lorvonix.lib.comp_config_api.impl.HostConfigApi;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerServiceImpl;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.impl.HostLocationRemoteService;
import com.lorvonix.lib.location.service.impl.HostLocationService;
import com.lorvonix.lib.location.upload.service.LocationUploadService;
import com.lorvonix.lib.location.upload.service.impl.HostLocationUploadService;
import com.lorvonix.lib.mbpay_service.IMBPayServive;
import com.lorvonix.lib.mbpay_service.impl.HostPayService;
import com.lorvonix.lib.notification.NotificationModularCenter;
import com.lorvonix.lib.place.service.PlaceService;
import com.lorvonix.lib.place.service.PlaceServiceImpl;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.impl.HostRNService;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.impl.HostNativeInvokeBridgeService;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.mb.lib.dialog.manager.service.DialogManagerServiceImpl;
import com.mb.lib.geo.fencing.service.GeoFencingService;
import com.mb.lib.network.service.MBNetwork;
import com.mb.lib.network.service.NetworkModuleService;
import com.mb.lib.geo.fencing.service.impl.HostGeoFencingService;
import com.mb.lib.recording.upload.service.RecordingUploadService;
import com.mb.lib.recording.upload.service.impl.HostRecordingUploadService;
import io.manbang.davinci.service.DaVinciProviderService;
import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.view.IRichText;
import io.manbang.davinci.service.impl.HostDavinciService;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Stand-in for the host app's start, as far as the host and plug-in framework go: it registers the
 * host's services in ApiManager, and the host's and the plug-in's PhantomService classes in the
 * communication registry. Settings are Java system properties (host.client, host.user.*, host.config.*, ...;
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
        ApiManager.registerImpl(AuthVerifyService.class, auth);
        ApiManager.registerImpl(UcService.class, auth);
        ApiManager.registerImpl(PermissionCheck.class, new HostPermissionCheck(context));
        ApiManager.registerImpl(MembershipStoreService.class, new HostMembershipStoreService());
        ApiManager.registerImpl(PreNetService.class, new HostPreNetService());
        ApiManager.registerImpl(ICargoListAdParameterService.class, new HostCargoListAdParameterService());
        ApiManager.registerImpl(OperationDataApi.class, new HostOperationDataApi());
        ApiManager.registerImpl(PushModularCenter.class, new PushModularCenter());
        ApiManager.registerImpl(NotificationModularCenter.class, new NotificationModularCenter());
        HostLocationService location = new HostLocationService();
        String place = System.getProperty("host.location");
        if (place != null) {
            location.setLocation(HostLocationService.at(context, Integer.parseInt(place)));
        }
        ApiManager.registerImpl(LocationService.class, location);
        ApiManager.registerImpl(LocationUploadService.class, new HostLocationUploadService());
        ApiManager.registerImpl(GeoFencingService.class, new HostGeoFencingService());
        ApiManager.registerImpl(IRNService.class, new HostRNService());
        HostDavinciService davinci = new HostDavinciService();
        ApiManager.registerImpl(DavinciService.class, davinci);
        ApiManager.registerImpl(DaVinciProviderService.class, davinci);
        ApiManager.registerImpl(IRichText.class, davinci);
        ApiManager.registerImpl(INativeInvokeBridgeService.class, new HostNativeInvokeBridgeService());
        ApiManager.registerImpl(IMBPayServive.class, new HostPayService());
        ApiManager.registerImpl(IConfigApi.class, new HostConfigApi());
        ApiManager.registerImpl(DialogManagerService.class, new DialogManagerServiceImpl());
        ApiManager.registerImpl(MainTabDialogManagerService.class, new MainTabDialogManagerServiceImpl());
        ApiManager.registerImpl(PlaceService.class, new PlaceServiceImpl());
        ApiManager.registerImpl(NetworkModuleService.class, new MBNetwork());
        HostImService im = new HostImService();
        ApiManager.registerImpl(IChatDataSourceService.class, im);
        ApiManager.registerImpl(IChatHelpService.class, im);
        ApiManager.registerImpl(IChatConversationService.class, im);
        ApiManager.registerImpl(IMarketingService.class, new HostMarketingService());
        ApiManager.registerImpl(PrivacyAuthService.class, new HostPrivacyAuthService());
        ApiManager.registerImpl(ITradeBargainService.class, new HostTradeBargainService());
        ApiManager.registerImpl(CallLogService.class, new HostCallLogService());
        HostUserCenterService userCenter = new HostUserCenterService();
        ApiManager.registerImpl(UcConfigService.class, userCenter);
        ApiManager.registerImpl(IUserProfileService.class, userCenter);
        ApiManager.registerImpl(IYmmPluginServiceManager.class, new HostPluginServiceManager());
        ApiManager.registerImpl(IMapService.class, new HostMapService());
        ApiManager.registerImpl(UpgradeService.class, new HostUpgradeService());
        ApiManager.registerImpl(StatusbarService.class, new HostStatusbarService());
        ApiManager.registerImpl(IVoiceConvertService.class, new HostVoiceConvertService());
        ApiManager.registerImpl(IUserService.class, new HostUserService());
        ApiManager.registerImpl(ShareService.class, new HostShareService());
        ApiManager.registerImpl(com.lorvonix.lib.common_service.ShareService.class, new HostSharePanelService());
        ApiManager.registerImpl(RecordingUploadService.class, new HostRecordingUploadService());
        ApiManager.registerImpl(ITradeAssignDriverService.class, new HostTradeAssignDriverService());
        registerPhantomServices(HostLocationRemoteService.class, HostMbShareService.class);
        // The host follows its screens from its start.
        ActivityStack.getInstance();
    }

    /**
     * Loads the plug-in as the host does: creates its application (the class its manifest names),
     * hands it the host's context, makes its PhantomService classes callable, then runs onCreate.
     */
    public static Application loadPlugin(Context host, String applicationClassName) {
        PluginInterceptApplication plugin;
        try {
            plugin = (PluginInterceptApplication) Class.forName(applicationClassName, true, host.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the plug-in's application " + applicationClassName, e);
        }
        // The plug-in runs in the host's process: its context tells the host app's package, where one is set.
        String hostPackage = System.getProperty("host.package");
        plugin.attachHost(hostPackage == null ? host : new ContextWrapper(host) {
            @Override
            public String getPackageName() {
                return hostPackage;
            }
        });
        for (Class<?> serviceClass : findPhantomServices(plugin.getClass())) {
            registerPhantomServices(serviceClass);
        }
        plugin.onCreate();
        return plugin;
    }

    /** The host app's home screen (its main tabs), for the app and client of the settings host.app and host.client. */
    public static Class<? extends Activity> home() {
        if (AppClientUtil.isHCBApp()) {
            return shipper() ? com.wlqq4consignor.activity.HomeActivity.class : com.solnorix.activity.HomeActivity.class;
        }
        return shipper() ? ConsignorMainTabsActivity.class : CarrierMainActivity.class;
    }

    private static boolean shipper() {
        return "shipper".equalsIgnoreCase(System.getProperty("host.client", "driver"));
    }

    /** The Intent of a scheme URI, as the routers that the plug-in registered answer it. */
    public static Intent open(Context context, String uri) {
        return Router.route(context, Uri.parse(uri));
    }

    /** Makes the plug-in's classes marked with PhantomService callable by their names. */
    public static void registerPhantomServices(Class<?>... serviceClasses) {
        for (Class<?> serviceClass : serviceClasses) {
            CommunicationServiceManager.register(serviceClass);
        }
    }

    /**
     * The classes marked with PhantomService beside the plug-in's application class: the host reads
     * each class file of the plug-in and loads those that carry the annotation.
     */
    static List<Class<?>> findPhantomServices(Class<?> pluginClass) {
        String self = pluginClass.getName().replace('.', '/') + ".class";
        URL url = pluginClass.getClassLoader().getResource(self);
        List<Class<?>> found = new ArrayList<>();
        if (url == null || !"file".equals(url.getProtocol())) {
            return found;
        }
        byte[] marker = ("L" + PhantomService.class.getName().replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8);
        try {
            String file = Paths.get(url.toURI()).toString();
            Path root = Paths.get(file.substring(0, file.length() - self.length()));
            List<Path> classFiles;
            try (Stream<Path> walk = Files.walk(root)) {
                classFiles = walk.filter(path -> path.toString().endsWith(".class")).collect(java.util.stream.Collectors.toList());
            }
            for (Path path : classFiles) {
                if (contains(Files.readAllBytes(path), marker)) {
                    String name = root.relativize(path).toString().replace(File.separatorChar, '.');
                    Class<?> candidate = Class.forName(name.substring(0, name.length() - ".class".length()), false, pluginClass.getClassLoader());
                    if (candidate.isAnnotationPresent(PhantomService.class)) {
                        found.add(candidate);
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("cannot read the plug-in's classes", e);
        }
        return found;
    }

    private static boolean contains(byte[] data, byte[] marker) {
        outer:
        for (int i = 0; i + marker.length <= data.length; i++) {
            for (int j = 0; j < marker.length; j++) {
                if (data[i + j] != marker[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
