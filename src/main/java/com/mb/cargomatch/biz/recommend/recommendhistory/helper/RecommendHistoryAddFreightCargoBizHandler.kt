package com.mb.cargomatch.biz.recommend.recommendhistory.helper

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import java.lang.ref.WeakReference

/*
 * The add-freight reminder of the history entrance: each push that a shipper raised the freight
 * of a cargo the driver called about adds one to the entrance's red dot, until the history page
 * is looked at. The count is kept per user.
 */

private const val KEY_RED_POINT_NUMBER = "add_freight_red_point_number"
private const val KEY_TIP_SHOW_TIMES = "add_freight_tip_show_times"

private val listeners = mutableListOf<WeakReference<AddFreightListener>>()

fun registerAddFreightListener(listener: AddFreightListener) {
    listeners.removeAll { it.get() == null || it.get() === listener }
    listeners.add(WeakReference(listener))
}

private fun forEachListener(action: (AddFreightListener) -> Unit) {
    listeners.removeAll { it.get() == null }
    listeners.toList().forEach { ref -> ref.get()?.let(action) }
}

fun getRedPointNumber(): Int = CMStorageUtil.userStorage().get(KEY_RED_POINT_NUMBER, 0)

fun addFreightRedDotShowing(): Boolean = getRedPointNumber() > 0

fun notifyHistoryRedDotShow() {
    CMStorageUtil.userStorage().put(KEY_RED_POINT_NUMBER, getRedPointNumber() + 1)
    forEachListener { it.updateRedDot(true) }
}

fun notifyHistoryRedDotDismiss() {
    CMStorageUtil.userStorage().put(KEY_RED_POINT_NUMBER, 0)
    forEachListener { it.updateRedDot(false) }
}

fun notifyHistoryEntranceDismiss() {
    forEachListener { it.dismissEntrance() }
}

/** How often the add-freight bubble was shown in the history page. */
fun recordAddFreightTipShowTimes() {
    CMStorageUtil.userStorage().put(KEY_TIP_SHOW_TIMES, CMStorageUtil.userStorage().get(KEY_TIP_SHOW_TIMES, 0) + 1)
}
