/*
 * Hands out KVStorage pools from this module's MBModule. These are one global pool under the
 * namespace "storage", one pool per user, and the shared timestamped special storage instance.
 */
package com.lorvonix.biz.cargomatch.util.modulehelper.storage

import com.mb.framework.MBModule
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.modulehelper.usually.CMAccountHelper
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper
import com.lorvonix.lib.storage.service.KVStorage

object CMStorageHelper {
    private const val NAMESPACE = "storage"

    //不带用户信息的存储池
    fun globalStorage(): KVStorage {
        return getStorage(NAMESPACE)
    }

    //带用户信息的存储池
    fun userStorage(): KVStorage {
        val uid = CMAccountHelper.getUserId()
        // A user id of 42 gives the namespace "storage_42", so each signed-in user reads and
        // writes a separate pool.
        return getStorage("${NAMESPACE}_$uid")
    }

    fun sepcailStorageWithTimeStamp() = SpecialDataStorageHelper.INSTANCE

    private fun getStorage(nameSpace: String): KVStorage {
        return MBModule.of(CMModuleHelper.getModuleName()).kvStorage(nameSpace)
    }

}
