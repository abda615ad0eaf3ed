/*
 * Turns a back-track scheme URI into an intent. The start and end city ids, the common-jump flag
 * and the from type are read from query parameters. These values and the URI go to
 * BackTrackListActivity.buildIntent, and the result is passed through
 * DriverCargoIntentBuilder.replacePackage.
 */
package com.lorvonix.biz_cargomatch.cargo.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder
import com.lorvonix.biz_cargomatch.biz.backtrack.BackTrackListActivity
import com.lorvonix.lib.scheme.SchemeParser

class BackTrackParser : SchemeParser {
    /**
     * Inside uri.run, `this` is the Uri and not the parser.
     */
    override fun parse(context: Context, uri: Uri): Intent = uri.run {
        // A missing or non-numeric id becomes 0, so "startcityid=abc" gives 0.
        val cityStartId = getQueryParameter(STARTCITYID)?.toLongOrNull() ?: 0
        val cityEndId = getQueryParameter(ENDCITYID)?.toLongOrNull() ?: 0
        // toBoolean is true only for "true" in any case, so "1" or an absent parameter gives
        // false.
        val isCommonJump = (getQueryParameter(TYPEJUMP) ?: "false").toBoolean()
        val fromType = getQueryParameter(FROM)?.toIntOrNull() ?: 0
        return DriverCargoIntentBuilder.replacePackage(
            BackTrackListActivity.buildIntent(
                context, this, cityStartId, cityEndId, isCommonJump, fromType
            )
        )
    }

    companion object {
        private const val STARTCITYID = "startcityid"
        private const val ENDCITYID = "endcityid"
        private const val TYPEJUMP = "commonjump"
        private const val FROM = "from"
    }
}
