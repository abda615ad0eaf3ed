/*
 * Runs the one-time registrations for the plugin's shared parts when init is called. Steps run in
 * a fixed order. First QuoteServiceImpl is registered in ApiManager. Then four notification
 * singletons are initialized with the stored context. Next, each of the two dialog registrars sets
 * up its long-connection and then its push handlers. Last, every cold-truck registry whose
 * support() returns true registers itself. The registries are not given the context; only the
 * notification services and dialog registrars use it.
 */
package com.solnorix.phantom.plugin.ymm.cargo.initializer;

import android.content.Context;

import com.lorvonix.biz.biz_coldtruck.push.ICCRegistry;
import com.lorvonix.biz.biz_coldtruck.push.registry.CCInactiveDriverDialogRegistry;
import com.lorvonix.biz.biz_coldtruck.push.registry.CCMemberLevelDialogRegistry;
import com.lorvonix.biz.biz_coldtruck.push.registry.CCOrganizationCapacityDialogRegistry;
import com.lorvonix.biz.biz_coldtruck.push.registry.CCOrganizationCapacityGuideDialogRegistry;
import com.lorvonix.biz.biz_coldtruck.push.registry.CCOrganizationCapacityLCRegistry;
import com.lorvonix.biz.biz_coldtruck.push.registry.CCOrganizationCapacityPushRegistry;
import com.lorvonix.biz.biz_coldtruck.push.registry.CCRecommendGuideDialogRegistry;
import com.lorvonix.biz.cargo.impl.common.enternotice.CargoPushDialogRegisterServiceImpl;
import com.lorvonix.biz.cargo.impl.common.enternotice.PopMhtCallServiceImpl;
import com.lorvonix.biz.cargo.impl.common.push.ETCAuthorizationNotificationServiceImpl;
import com.lorvonix.biz.cargo.impl.common.push.PriorCargoNotificationServiceImpl;
import com.lorvonix.biz.cargo.impl.mht.notification.call.NewCallNotificationServiceImpl;
import com.lorvonix.biz.cargo.impl.mht.notification.call.VirtualPhoneReplaceNotificationServiceImpl;
import com.lorvonix.lib.biz.popup.IMBPushDialogRegisterService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.QuoteOrderService;
import com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.QuoteServiceImpl;

import java.util.Arrays;
import java.util.List;

/**
 * Registers what the plugin's shared parts need at start: the quote service, the long-connection
 * notification services, the push dialog registrars and the cold-truck registries.
 */
public class CommonInitializer implements IInitializer {
    /**
     * Log tag taken from the class's simple name.
     */
    private static final String TAG = CommonInitializer.class.getSimpleName();

    /**
     * Context given at construction and passed to the notification services and dialog registrars.
     */
    private Context context;

    public CommonInitializer(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        Ymmlog.d(TAG, " init start ");
        // After this, ApiManager lookups of QuoteOrderService resolve to this instance.
        ApiManager.registerImpl(QuoteOrderService.class, new QuoteServiceImpl());

        // Each getInstance call returns a shared instance that receives the same context.
        NewCallNotificationServiceImpl.getInstance().init(context);
        ETCAuthorizationNotificationServiceImpl.getInstance().init(context);
        PriorCargoNotificationServiceImpl.getInstance().init(context);
        VirtualPhoneReplaceNotificationServiceImpl.getInstance().init(context);

        // The registrars run in list order: cargo push dialogs first, then the call pop-up.
        List<IMBPushDialogRegisterService> dialogRegisters = Arrays.asList(
                new CargoPushDialogRegisterServiceImpl(), new PopMhtCallServiceImpl());
        for (IMBPushDialogRegisterService register : dialogRegisters) {
            // Long-connection handlers are registered before push handlers for each registrar.
            register.registerLcService(context);
            register.registerPushService(context);
        }

        // Each cold-truck registry decides by itself whether this client takes it.
        List<ICCRegistry> registries = Arrays.asList(new CCOrganizationCapacityPushRegistry(),
                new CCOrganizationCapacityLCRegistry(), new CCOrganizationCapacityGuideDialogRegistry(),
                new CCRecommendGuideDialogRegistry(), new CCOrganizationCapacityDialogRegistry(),
                new CCMemberLevelDialogRegistry(), new CCInactiveDriverDialogRegistry());
        for (ICCRegistry registry : registries) {
            // A registry whose support() is false is skipped entirely, and its register is never
            // called.
            if (registry.support()) {
                registry.register();
            }
        }
        // This log appears only if every step above finished without throwing.
        Ymmlog.d(TAG, " init finished ");
    }
}
