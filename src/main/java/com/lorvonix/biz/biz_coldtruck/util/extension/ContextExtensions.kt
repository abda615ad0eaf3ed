package com.lorvonix.biz.biz_coldtruck.util.extension

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil
import com.lorvonix.lib.xavier.XRouter

/**
 * Opens a scheme or web url from this context; an empty url does nothing.
 */
fun Context.openSchema(url: String?) {
    if (!url.isNullOrEmpty()) {
        XRouter.resolve(this, url).start(this)
    }
}

@JvmName("openSchemaIn")
fun openSchema(context: Context, url: String?) = context.openSchema(url)

/**
 * The lifecycle of the activity or other owner behind this context, or null when there is none.
 */
fun Context.lifecycle(): Lifecycle? {
    var context: Context? = this
    while (context != null) {
        if (context is LifecycleOwner) return context.lifecycle
        context = (context as? ContextWrapper)?.baseContext
    }
    return null
}

/**
 * A file path of the file server as a whole url; whole urls stay as they are.
 */
fun String.wrapFileUrl(): String = ConfigUtil.wrapFileServerUrl(this)
