package com.mb.cargomatch.common.base.router

import android.content.Context
import android.content.Intent
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder

// The cargo-match pages' way to the driver intent builder.
object CMRouterHelper {

    // Points an explicit intent at the plug-in's package, so the host starts the plug-in's page.
    fun replacePackage(intent: Intent): Intent {
        return DriverCargoIntentBuilder.replacePackage(intent)
    }

    fun subscribe(context: Context): Intent {
        return DriverCargoIntentBuilder.get().subscribe(context)
    }
}
