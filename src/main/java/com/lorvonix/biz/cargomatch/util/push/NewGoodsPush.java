/*
 * Connects the subscribed-lines push type to a CargoPushNewConsumer on the driver client,
 * registering and unregistering it by BIZ_TYPE_SUBSCRIBE_LINES through the module's
 * PushModularCenter. All message handling happens inside that consumer.
 */
package com.lorvonix.biz.cargomatch.util.push;

import com.mb.framework.MBModule;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.push.widget.CargoPushNewConsumer;
import com.lorvonix.lib.push.PushModularCenter;

/**
 * 订阅线路信息推送
 */
public class NewGoodsPush implements PushInit {

    /**
     * 订阅线路信息推送
     */
    public static final String BIZ_TYPE_SUBSCRIBE_LINES = "4";


    @Override
    public void register() {
        if (ClientUtil.isDriverClient()) {
            registerSubscribeLinesPush();
        }
    }

    @Override
    public void unRegister() {
        if (ClientUtil.isDriverClient()) {
            unRegisterSubscribeLinesPush();
        }
    }


    private void registerSubscribeLinesPush() {
        // A new consumer instance is created on every register call.
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).register(BIZ_TYPE_SUBSCRIBE_LINES, new CargoPushNewConsumer());
    }

    private void unRegisterSubscribeLinesPush() {
        MBModule.of(CMModuleHelper.getModuleName()).getCoreBiz(PushModularCenter.class).unregister(BIZ_TYPE_SUBSCRIBE_LINES);
    }
}
