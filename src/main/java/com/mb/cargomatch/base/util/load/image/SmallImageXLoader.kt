package com.mb.cargomatch.base.util.load.image

import android.content.Context
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.loader.ImageRequest

// Loader of small images such as icons; the request is the image library's own.
object SmallImageXLoader {
    @JvmStatic
    fun with(context: Context?): ImageRequest {
        return ImageLoader.with(context)
    }
}
