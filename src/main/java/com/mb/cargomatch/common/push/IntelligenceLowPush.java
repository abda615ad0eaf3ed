/*
 * Binds biz type 30087 to an IntelligencePushConsumer in the PushModularCenter found through
 * CMModuleHelper's module name, and unbinds it again by the same biz type.
 */
package com.mb.cargomatch.common.push;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.framework.MBModule;
import com.lorvonix.lib.push.PushModularCenter;
import com.lorvonix.biz.cargomatch.util.push.PushInit;

/**
 * Registers a new IntelligencePushConsumer for BIZ_TYPE_INTELLIGENCE. register() has no
 * driver-client check, and unRegister() removes the consumer on every client.
 */
public class IntelligenceLowPush implements PushInit {

    /**
     * 注册biz type
     */
    public static final String BIZ_TYPE_INTELLIGENCE = "30087";

    @Override
    public void register() {
        registerIntelligenceJumpPush();
    }

    @Override
    public void unRegister() {
        unRegisterIntelligenceJumpPush();
    }

    @Override
    public void onLoginStatusChanged(boolean isLoggedIn) {

    }

    @Override
    public void onAppShownStatusChanged(boolean isShown) {

    }

    private void registerIntelligenceJumpPush() {
        ((PushModularCenter) MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class)).register(BIZ_TYPE_INTELLIGENCE, new IntelligencePushConsumer());
    }

    /**
     * PushModularCenter is looked up through MBModule on every call instead of being kept in a
     * field, so register and unregister each resolve it afresh.
     */
    private void unRegisterIntelligenceJumpPush() {
        ((PushModularCenter) MBModule.of(CMModuleHelper.getModuleName())
                .getCoreBiz(PushModularCenter.class)).unregister(BIZ_TYPE_INTELLIGENCE);
    }
}
