/*
 * Translates between list page names and main-tab page names in both directions using fixed string
 * tables. Which tab the subscription pages map to depends on AppClientUtil.isYMMApp().
 */
package com.lorvonix.biz.cargo.impl.common.cargo.list

import android.text.TextUtils
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil

object AdMainTabPageNameHelper {
    fun getMainTabPageNameByPageName(pageName: String?): String {
        AppMethodBeat.i(238703)
        // A null or empty name returns an empty string before the lookup, and this early exit
        // still closes the trace with AppMethodBeat.o.
        if (TextUtils.isEmpty(pageName)) {
            AppMethodBeat.o(238703)
            return ""
        }
        var result = ""
        // A name with no case leaves result empty. For example, "subscribe_hall" gives
        // "distributionhall" when isYMMApp() is true and "mainsubscript" otherwise, and
        // "mbyp_main" maps the same way.
        when (pageName) {
            "cargolist" -> result = "maincargo"
            "new_users_page" -> result = "maincargo"
            "trucora_listen_main_cargolist" -> result = "smartrecommend"
            "subscribe_hall" -> result = if (AppClientUtil.isYMMApp()) "distributionhall" else "mainsubscript"
            "mbyp_main" -> result = if (AppClientUtil.isYMMApp()) "distributionhall" else "mainsubscript"
        }
        AppMethodBeat.o(238703)
        return result
    }

    /**
     * The other way round: the list page name of a main-tab page name. Unlisted names give an
     * empty string.
     */
    fun getPageNameByMainTabPageName(mainTabPageName: String?): String {
        return when (mainTabPageName) {
            "maincargo" -> "cargolist"
            "smartrecommend" -> "trucora_listen_main_cargolist"
            "distributionhall", "mainsubscript" -> "subscribe_hall"
            else -> ""
        }
    }
}
