/*
 * Forwards server config changes to one callback. register stores the callback and listens on
 * CMConfigManager under keys 17000 and 48000, unRegister removes both listeners, and onChange
 * passes each non-null Config on.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.manager

import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager
import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config
import com.lorvonix.biz.cargomatch.common.serverconfig.update.ConfigChangeListener

/**
 * 货源配置监听管理类
 */
class SubscribeConfigManager : ConfigChangeListener<Config> {
    private var callback: ConfigChangedCallback? = null

    fun register(_callback: ConfigChangedCallback?) {
        callback = _callback
        CMConfigManager.getInstance().registerConfigChangeListener(17000, this)
        CMConfigManager.getInstance().registerConfigChangeListener(48000, this)
    }


    fun unRegister() {
        callback = null
        CMConfigManager.getInstance().unregisterConfigChangeListener(17000, this)
        CMConfigManager.getInstance().unregisterConfigChangeListener(48000, this)
    }

    /**
     * Null configs are dropped, and changes that arrive after unRegister reach nothing because
     * callback is null.
     */
    override fun onChange(t: Config?) {
        if (t == null) {
            return
        }
        callback?.onUpdateConfig(t)
    }


    interface ConfigChangedCallback {
        fun onUpdateConfig(t: Config)
    }

}
