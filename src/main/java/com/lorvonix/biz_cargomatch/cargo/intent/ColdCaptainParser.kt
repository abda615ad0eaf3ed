/*
 * Maps a scheme URI to the cold-cargo captain list intent. The URI and its truckid value go to
 * ColdCargoCaptainListActivity.buildIntent, and the package is then replaced through
 * DriverCargoIntentBuilder.
 */
package com.lorvonix.biz_cargomatch.cargo.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder
import com.lorvonix.biz_cargomatch.biz.specialist.cold.ColdCargoCaptainListActivity
import com.lorvonix.lib.scheme.SchemeParser

class ColdCaptainParser : SchemeParser {
    override fun parse(context: Context, uri: Uri): Intent = uri.run {
        // A missing or non-Long "truckid" gives 0. Here the value is held as cargoId.
        val cargoId = getQueryParameter(ID)?.toLongOrNull() ?: 0
        return DriverCargoIntentBuilder.replacePackage(
                ColdCargoCaptainListActivity.buildIntent(context,this,cargoId)
        )
    }

    companion object {
       private const val ID = "truckid"
    }
}
