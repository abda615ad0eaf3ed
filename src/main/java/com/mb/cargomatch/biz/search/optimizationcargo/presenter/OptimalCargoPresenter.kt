/*
 * Decides whether to show the optimal cargo dialog by comparing today's date with the date stored
 * at the last pop. A mismatch stores today first and then asks the view to show the dialog, so
 * later checks on the same day return early.
 */
package com.mb.cargomatch.biz.search.optimizationcargo.presenter

import android.content.Context
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper
import com.mb.cargomatch.biz.search.optimizationcargo.component.OptimalCargoView
import com.mb.cargomatch.common.utils.TimeUtil
import java.text.SimpleDateFormat
import java.util.Date

/** The optimal cargo page's advert dialog pops up at most once a day for each user. */
class OptimalCargoPresenter(private val view: OptimalCargoView) {

    fun checkPopUpWindow(context: Context) {
        // Formatted as yyyy-MM-dd in the device's default time zone, so a new day begins at local
        // midnight.
        val today = TimeUtil.date2String(Date(), SimpleDateFormat("yyyy-MM-dd"))
        // The empty default never equals a formatted date, so a user with nothing stored sees the
        // dialog.
        if (CMStorageHelper.userStorage().get(KEY_LAST_POP_DAY, "") == today) return
        // Saved before the dialog is shown, so the day counts as used once the view is asked to
        // show it.
        CMStorageHelper.userStorage().put(KEY_LAST_POP_DAY, today)
        view.showOptimalCargoDialog()
    }

    companion object {
        private const val KEY_LAST_POP_DAY = "optimal_cargo_dialog_pop_day"
    }
}
