package com.mb.cargomatch.biz.recommend.common.util

import android.content.Context
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil as YmmToastUtil

/** Toasts of the recommend pages. */
object ToastUtil {
    /** An empty text shows nothing. */
    fun showToastAlert(context: Context?, text: String?) {
        if (context == null || text.isNullOrEmpty()) return
        YmmToastUtil.showToast(context, text)
    }
}
