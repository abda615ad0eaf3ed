/*
 * Maps a scheme URI to the wander car list intent. The whole URI goes to
 * WanderCarListActivity.buildIntent, and the result is passed through
 * DriverCargoIntentBuilder.replacePackage.
 */
package com.lorvonix.biz_cargomatch.cargo.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder
import com.lorvonix.biz_cargomatch.biz.wander.activity.WanderCarListActivity
import com.lorvonix.lib.scheme.SchemeParser

class WanderCarParser : SchemeParser {
    /**
     * Inside uri.run, `this` is the Uri. This method reads no query parameters itself.
     */
    override fun parse(context: Context, uri: Uri): Intent = uri.run {
        return DriverCargoIntentBuilder.replacePackage(
            WanderCarListActivity.buildIntent(context,this)
        )
    }

    companion object {
        private const val STARTCITYID = "startcityid"
        private const val ENDCITYID = "endcityid"
        private const val TYPEJUMP = "commonjump"
        private const val FROM = "from"
    }
}
