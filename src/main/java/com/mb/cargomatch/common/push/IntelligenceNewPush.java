/*
 * Binds biz type 30088 to a new IntelligencePushConsumer in the module's PushModularCenter and
 * unbinds it by the same biz type.
 */
package com.mb.cargomatch.common.push;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.framework.MBModule;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.biz.cargomatch.util.push.PushInit;

public class IntelligenceNewPush implements PushInit{
    /**
     * 注册biz type
     */
    public static final String BIZ_TYPE_INTELLIGENCE_NEW = "30088";

    /**
     * Registration runs on every client, while unRegister() returns early on non-driver clients,
     * so on those clients a registration made here stays in place.
     */
    @Override
    public void register() {
        registerIntelligenceNewPush();
    }

    @Override
    public void unRegister() {
        if (!ClientUtil.isDriverClient()) {
            return;
        }
        unRegisterIntelligenceNewPush();
    }

    @Override
    public void onLoginStatusChanged(boolean isLoggedIn) {

    }

    @Override
    public void onAppShownStatusChanged(boolean isShown) {

    }

    /**
     * Each call creates a new consumer instance for this biz type.
     */
    private void registerIntelligenceNewPush() {
        ((PushModularCenter) MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class)).register(BIZ_TYPE_INTELLIGENCE_NEW, new IntelligencePushConsumer());
    }

    private void unRegisterIntelligenceNewPush() {
        ((PushModularCenter) MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class)).unregister(BIZ_TYPE_INTELLIGENCE_NEW);
    }

}
