/*
 * Sets up the cargo plugin at startup: it registers shared services and module routers, requests
 * remote configuration, ties the delayed text publish to activity show events, prepares the
 * shipper cold-start invoice dialog and registers push handling split by driver or shipper client.
 * Some work is deferred: a main-looper handler fires after 1000 ms and registers a login receiver
 * that repeats the logged-in config fetches of initConfig, plus a payment receiver gated by an app
 * check. The cold-start dialog goes either through the RN plugin's union dialog registry or
 * through the main-tab dialog manager, chosen by an A/B flag.
 */
package com.solnorix.phantom.plugin.ymm.cargo.initializer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.api.CargoPluginService;
import com.lorvonix.biz.cargo.api.mht.IVirtualNumberService;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.HostCargoServiceImpl;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.intent.xavier.YmmPreTransactionRouter;
import com.lorvonix.biz.cargo.impl.common.push.CargoPushManager;
import com.lorvonix.biz.cargo.impl.consignor.callback.PaymentDoneReceiver;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.PublishInit;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberRNDialogCallHelper;
import com.lorvonix.biz.cargo.impl.mht.util.MhtPushManager;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DynamicTemplateUtil;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager;
import com.mb.cargomatch.common.utils.MainTabDialogHelper;
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager;
import com.lorvonix.biz.host.api.HostCargoService;
import com.lorvonix.biz_cargomatch.cargo.intent.NewCargoMatchRouter;
import com.lorvonix.biz_cargomatch.util.action.ActionCalls;
import com.lorvonix.biz_cargomatch.util.notification.ForegroundNotificationTask;
import com.lorvonix.biz_cargomatch.util.push.CaogoPushHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.commonbusiness.ymmbase.config.BuildConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogDataCallback;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.model.IDataValidator;
import com.lorvonix.lib.rnservice.model.IDialogRegistryInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CargoInitializer implements IInitializer {
    /**
     * Delay before the main-looper handler registers the login and payment receivers.
     */
    private static final long DELAY_DURATION_LOGIN = 1000;
    /**
     * Delay between a show-state callback reporting shown and running the text publish step.
     */
    private static final long DELAY_DURATION_PUBLISH = 500;
    private static final String TAG = CargoInitializer.class.getSimpleName();
    /**
     * Code of the single delayed message; handleMessage ignores any other code.
     */
    private static final int WHAT_MAIN_WORK_HANDLER = 0x63;

    /**
     * Context given by the delegate; the delayed handler holds it only weakly.
     */
    private Context context;

    public CargoInitializer(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        Ymmlog.d(TAG, " init start ");
        initService();
        initRouter();
        initConfig();
        initInterestedCity();
        initDelayRunnable();
        initTextPublish();
        initColdStartDialog();
        MainTabDialogHelper.INSTANCE.register();
        CaogoPushHelper.INSTANCE.register();

        if (ClientUtil.isDriverClient()) {
            MhtPushManager.register(1);
            CargoPushManager.register();
        } else {
            MhtPushManager.registerInShipper();
        }
        Ymmlog.d(TAG, " init finished ");
        // ActionCalls and the foreground notification task are set up after the finish log is
        // written.
        ActionCalls.init();
        ForegroundNotificationTask.INSTANCE.init();

    }


    private void initColdStartDialog() {
        // Only non-driver clients get the cold-start invoice reminder. The A/B value defaults to
        // 1, so the RN union-dialog route is taken unless the stored value differs; any other
        // value falls back to the main-tab dialog manager.
        if (!ClientUtil.isDriverClient()) {
            boolean isNewDialogOpen = NJABTestPrefManager.getValue("ShipperRemindInvoiceColdLaunchAlert_Android_open",1) == 1;
            Ymmlog.d(TAG," initColdStartDialog-isNewDialogOpen:" + isNewDialogOpen);
            if (isNewDialogOpen) {
                Ymmlog.d(TAG, " initColdStartDialog-1:");

                final IPluginController iPluginController = ApiManager.getImpl(IPluginController.class);
                // When the RN plugin isn't loaded yet, it is loaded asynchronously and
                // loadRNDialog runs from the load callback, so registration happens later than
                // when the plugin is already loaded.
                if (iPluginController.hasLoadedPlugin("com.solnorix.phantom.plugin.ymm.rn")) {
                    //rn插件已经加载，直接注册
                    Ymmlog.d(TAG, "loadRNPlugin" + "  don't need to load rn_plugin, because plugin has loaded");
                    loadRNDialog();
                } else {
                    iPluginController.loadPluginAsync("com.solnorix.phantom.plugin.ymm.rn", new IPluginController.OnPluginLoadListener() {
                        @Override
                        public void onLoadFinish(String s) {
                            loadRNDialog();
                        }

                        @Override
                        public void onLoadFail(String s, String s1) {
                            Ymmlog.d(TAG, "loadRNPlugin" + "  load failed s=" + s);
                            // A failure only logs, plus a toast in debug builds. No dialog is
                            // registered, so the reminder is skipped for this launch.
                            if ("com.solnorix.phantom.plugin.ymm.rn".equals(s)) {
                                if (BuildConfigUtil.isDebug()) {
                                    ToastUtil.showToast(ContextUtil.get(), s + " 插件加载失败");
                                }
                                Ymmlog.d("loadRNPlugin", "failed=" + s1);
                            }
                        }
                    });
                }

            } else {

                ApiManager.getImpl(MainTabDialogManagerService.class).register("/trade-invoice-app/app/etc/getShipperReachInfo", new MainTabDialogDataCallback() {
                    @Override
                    public void onSuccess(String url, String json) {
                        Ymmlog.d(TAG + "getShipperReachInfo onSuccess", url + "--json：" + json);
                        try {
                            String url1 = "ymm://rn.global-business/bizpop?clkey=" + URLEncoder.encode("/trade-invoice-app/app/etc/getShipperReachInfo", "UTF-8") + "&contenttype=" + "1" + "&theme=" + "2" + "&pagetype=" + "remindinvoiceprotocol" + "&response=";
                            String url2 = url1 + URLEncoder.encode(json, "UTF-8");
                            IntentUtil.start(url2);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            ApiManager.getImpl(MainTabDialogManagerService.class).finish("/trade-invoice-app/app/etc/getShipperReachInfo");
                        }

                    }

                    @Override
                    public void onFailed(int code) {
                        Ymmlog.d(TAG + "getShipperReachInfo onFailed", "onFailed");
                        ApiManager.getImpl(MainTabDialogManagerService.class).finish("/trade-invoice-app/app/etc/getShipperReachInfo");
                    }
                });
            }
        }
    }

    private void loadRNDialog() {
        // Registers a union dialog keyed by the same server path. The validator, log parameters
        // and request parameters are all null, and supportPages lists only shipperboot.
        final IRNService irnService = ApiManager.getImpl(IRNService.class);
        if (irnService != null) {
            Ymmlog.d(TAG, " initColdStartDialog-2");

            irnService.registerUnionDialog(new IDialogRegistryInfo() {
                @Override
                public IDataValidator needShow() {
                    return null;
                }

                @Override
                public Map<String, Object> logParams() {
                    return null;
                }

                @Override
                public String rnUrl() {
                    // Starts empty, so an encoding failure returns an empty string. Unlike the
                    // manager route, no response parameter is appended.
                    String url = "";
                    try {
                        url = "ymm://rn.global-business/bizpop?clkey=" + URLEncoder.encode("/trade-invoice-app/app/etc/getShipperReachInfo", "UTF-8") + "&contenttype=" + "1" + "&theme=" + "2" + "&pagetype=" + "remindinvoiceprotocol";
                        return url;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return url;
                }

                @Override
                public List<String> supportPages() {
                    List<String> urlList = new ArrayList<>();
                    urlList.add("shipperboot");
                    return urlList;
                }

                @Override
                public String url() {
                    return "/trade-invoice-app/app/etc/getShipperReachInfo";
                }

                @Override
                public Map<String, Object> requestParams() {
                    return null;
                }
            });
        }
    }

    private void initService() {
        // One instance backs both HostCargoService and CargoPluginService, so lookups through
        // either interface share its state.
        HostCargoServiceImpl hostCargoServiceImpl = new HostCargoServiceImpl();
        ApiManager.registerImpl(HostCargoService.class, hostCargoServiceImpl);
        ApiManager.registerImpl(CargoPluginService.class, hostCargoServiceImpl);
        ApiManager.registerImpl(IVirtualNumberService.class, new VirtualNumberRNDialogCallHelper());
    }

    private void initRouter() {
        // Each module name gets its own router instance; pretransaction and cargo each use a
        // separate YmmPreTransactionRouter object.
        MBModule.of("cargomatch").router()
                .delegateTo(new NewCargoMatchRouter());
        MBModule.of("pretransaction").router()
                .delegateTo(new YmmPreTransactionRouter());
        MBModule.of("cargo").router()
                .delegateTo(new YmmPreTransactionRouter());
    }

    private void initConfig() {
        // Dynamic config and templates are requested on every launch, but tab and CM config only
        // for a logged-in driver. The login receiver in MainWorkDelayHandler repeats these same
        // steps after a later login.
        CargoDynamicConfigDataSource.getInstance().doRequestDynamicConfig();
        DynamicTemplateUtil.fetchTemplateOptions(context);
        if (ApiManager.getImpl(AccountService.class).isLogin(context) && ClientUtil.isDriverClient()) {
            NewConfigUtil.getTabsConfig();
            CMConfigManager.getInstance().init();
        }
    }

    private void initInterestedCity() {
        // Interested cities are fetched only for a logged-in consignor client.
        if (ApiManager.getImpl(AccountService.class).isLogin(context) && ClientUtil.isConsignorClient()) {
            ApiManager.getImpl(CommonService.class).fetchInterestedCity(context, false);
        }
    }

    private void initDelayRunnable() {
        // Bound to the main looper, so handleMessage runs on the main thread. The message is
        // posted once, 1000 ms after init.
        MainWorkDelayHandler handler = new MainWorkDelayHandler(Looper.getMainLooper(), context);
        handler.sendEmptyMessageDelayed(WHAT_MAIN_WORK_HANDLER, DELAY_DURATION_LOGIN);
    }


    private void initTextPublish() {
        // Each time the callback reports shown, a fresh 500 ms RxJava timer fires on the main
        // thread. It runs textPublish with whatever activity is on top of the stack at that
        // moment, which may not be the one that was shown.
        ActivityStack.getInstance().addShowStateCallback(isShow -> {
            if (isShow) {
                Observable.timer(DELAY_DURATION_PUBLISH, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> PublishInit.textPublish(ActivityStack.getInstance().getCurrent()));
            }
        });
    }

    static class MainWorkDelayHandler extends Handler {
        /**
         * Held weakly so the pending message doesn't keep the context alive. If the context has
         * been collected, handleMessage does nothing.
         */
        private WeakReference<Context> mRef;

        MainWorkDelayHandler(Looper looper, Context context) {
            super(looper);
            mRef = new WeakReference<>(context);
            Ymmlog.d(TAG, "main handler " + this);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Ymmlog.d(TAG, "handleMessage 消息新" + this);
            final Context context = mRef.get();
            if (context == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_MAIN_WORK_HANDLER:
                    // The receiver is registered on the context from PluginCargoContextUtil; the
                    // weak context is used only for the template fetch after login.
                    new AccountStateReceiver() {
                        @Override
                        public void onLogin(AccountService service, int method) {
                            Ymmlog.d(TAG, "登录 login");
                            if (context != null) {
                                CargoDynamicConfigDataSource.getInstance().doRequestWhileLoginStateChange();
                                DynamicTemplateUtil.fetchTemplateOptions(context);
                                if (ClientUtil.isDriverClient()) {
                                    NewConfigUtil.getTabsConfig();
                                    CMConfigManager.getInstance().init();
                                }
                            }
                        }
                    }.register(PluginCargoContextUtil.get());
                    // The payment receiver is registered only when
                    // AppClientUtil.checkCurrentApp(1) returns true.
                    if (AppClientUtil.checkCurrentApp(1)) {
                        new PaymentDoneReceiver().register(PluginCargoContextUtil.get());
                    }
            }
        }
    }


}
