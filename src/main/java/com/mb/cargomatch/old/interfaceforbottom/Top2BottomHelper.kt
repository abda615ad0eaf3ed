package com.mb.cargomatch.old.interfaceforbottom

import android.content.Context
import android.content.Intent
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder

/** The cargo module's pages that the cargo-match pages open. */
object Top2BottomHelper {

    /** The detail page of a cargo, as the driver's cargo module builds it. */
    fun cargo(
        context: Context, cargoId: Long, source: String?, position: Int, from: String?,
        firstExtra: String?, secondExtra: String?
    ): Intent = DriverCargoIntentBuilder.get().cargo(context, cargoId, source, position, from, firstExtra, secondExtra)
}
