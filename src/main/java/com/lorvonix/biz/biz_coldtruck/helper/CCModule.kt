/*
 * Gives the cold-truck helpers one entry point to the module context named "cargomatch". The
 * network, key/value storage, tracker and core-biz accessors all go through module().
 */
package com.lorvonix.biz.biz_coldtruck.helper

import com.mb.framework.CoreContext
import com.mb.framework.MBModule
import com.mb.framework.biz.CoreBiz
import com.mb.lib.network.service.MBNetwork
import com.lorvonix.lib.storage.service.KVStorage
import com.lorvonix.lib.tracker.service.MBTracker

object CCModule {

fun module(): CoreContext = MBModule.of(name())

fun network(): MBNetwork = module().network()

/**
 * The default name "cc_storage" is the store that CCMemberLevelHelper uses.
 */
fun storage(name: String = "cc_storage"): KVStorage = module().kvStorage(name)

@JvmStatic fun tracker(): MBTracker = module().tracker()

fun <T : CoreBiz> coreBiz(apiClass: Class<T>): T = module().getCoreBiz(apiClass)

fun name(): String = "cargomatch"
}
