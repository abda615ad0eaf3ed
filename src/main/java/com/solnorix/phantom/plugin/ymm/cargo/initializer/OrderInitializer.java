/*
 * Registers the order part when init runs, in a fixed order. First initService puts the order, pay
 * and cargo-order implementations into ApiManager. Then initRouter hands two module routers to
 * their delegates. After that come the order long-connection handler, the call-log push, the
 * general push setup and the trade dialog registrar. The context given at construction goes to the
 * long-connection, push and dialog steps.
 */
package com.solnorix.phantom.plugin.ymm.cargo.initializer;

import android.content.Context;

import com.mb.framework.MBModule;
import com.lorvonix.biz.host.api.HostOrderService;
import com.lorvonix.biz.host.api.HostPayService;
import com.lorvonix.biz.order.impl.HostOrderServiceImpl;
import com.lorvonix.biz.order.impl.OrderPayServiceImpl;
import com.lorvonix.biz.order.impl.OrderServiceImpl;
import com.lorvonix.biz.order.impl.calllog.push.CallLogPushRegister;
import com.lorvonix.biz.order.impl.common.intent.xavier.YmmComplaintRouter;
import com.lorvonix.biz.order.impl.common.intent.xavier.YmmOrderRouter;
import com.lorvonix.biz.order.impl.common.push.PushUtils;
import com.lorvonix.biz.order.impl.common.push.lc.OrderLCRegister;
import com.lorvonix.biz.order.impl.driver.enternotice.TradePushDialogRegisterServiceImpl;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderPayService;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderService;
import com.solnorix.phantom.plugin.ymm.cargo.RouterConstants;

/**
 * Registers the order part: its services for the host, the trade and order routers, and its
 * long-connection and push handlers.
 */
public class OrderInitializer implements IInitializer {
    private static final String TAG = OrderInitializer.class.getSimpleName();

    /**
     * Context used by the long-connection, push and trade dialog registrations in init.
     */
    private Context context;

    public OrderInitializer(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        Ymmlog.d(TAG, " init start ");
        // Services are registered before the routers and push handlers are set up.
        initService();
        initRouter();
        OrderLCRegister.register(context);
        CallLogPushRegister.getInstance().register();
        PushUtils.getInstance().registerPush(context);
        // A new registrar is made on each init; as in CommonInitializer, it registers
        // long-connection handlers before push handlers.
        TradePushDialogRegisterServiceImpl tradePushDialogRegister = new TradePushDialogRegisterServiceImpl();
        tradePushDialogRegister.registerLcService(context);
        tradePushDialogRegister.registerPushService(context);
        Ymmlog.d(TAG, " init finished ");
    }

    private void initService() {
        // One instance backs the host's order, pay and cargo-order services.
        HostOrderServiceImpl hostOrderService = new HostOrderServiceImpl();
        // The same object is registered under three keys, so the host order, host pay and
        // cargo-order services share one instance and its state.
        ApiManager.registerImpl(HostOrderService.class, hostOrderService);
        ApiManager.registerImpl(HostPayService.class, hostOrderService);
        ApiManager.registerImpl(CargoOrderService.class, hostOrderService);
        // The common order and pay services each get a separate instance of their own.
        ApiManager.registerImpl(CommonOrderService.class, new OrderServiceImpl());
        ApiManager.registerImpl(CommonOrderPayService.class, new OrderPayServiceImpl());
    }

    private void initRouter() {
        // Routes of the TRADE sub-router go to YmmOrderRouter.
        MBModule.of(RouterConstants.SubRouter.TRADE).router()
                .delegateTo(new YmmOrderRouter());
        // Routes of the ORDER sub-router go to YmmComplaintRouter.
        MBModule.of(RouterConstants.SubRouter.ORDER).router()
                .delegateTo(new YmmComplaintRouter());
    }
}
