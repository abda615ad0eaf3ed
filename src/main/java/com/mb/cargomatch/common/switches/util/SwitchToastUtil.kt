package com.mb.cargomatch.common.switches.util

import android.content.Context
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil

object SwitchToastUtil {
    // Shows the text the server sent after a switch change.
    fun showToastAlert(context: Context?, text: String?) {
        if (context == null || text.isNullOrEmpty()) {
            return
        }
        ToastUtil.showToast(context, text)
    }
}
