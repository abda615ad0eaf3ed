/*
 * Reads the current user id from the AccountService implementation that ApiManager provides, and
 * registers login-state receivers against the plugin cargo context.
 */
package com.lorvonix.biz.cargomatch.modulehelper.usually

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.account.AccountStateReceiver
import com.lorvonix.lib.componentcore.ApiManager

/**
 * 账号相关操作。
 * 1. 获取账号信息
 * 2. 监听登录行为
 */
object CMAccountHelper {

    //获取用户的userId
    fun getUserId(): String? {
        val accountService = ApiManager.getImpl(AccountService::class.java)
        // Null when ApiManager returns no AccountService implementation.
        return accountService?.userId
    }

    //注册登录监听事件
    fun registerOnloginListener(receiver: AccountStateReceiver) {
        receiver.register(PluginCargoContextUtil.get())
    }

}
