package com.lorvonix.biz.biz_coldtruck.push.registry

import android.net.Uri
import com.lorvonix.biz.biz_coldtruck.helper.MemberDialog
import com.lorvonix.lib.util.JsonUtils
import com.mb.lib.dialog.manager.service.IDialogInfo

/**
 * The member-level dialog of the cold main tab: it opens the page that the level's dialog links
 * to.
 */
class CCMemberLevelDialogRegistry : ICCDialogRegistry() {

    companion object {
        const val UNIQUE_KEY = "cc_member_level"

        /**
         * [data] is the URI-encoded JSON of the level's MemberDialog.
         */
        @JvmStatic
        fun enqueue(data: String) = enqueueCCDialog(UNIQUE_KEY, data)
    }

    override fun getDialogInfo(): IDialogInfo = ccDialogInfo(UNIQUE_KEY) { data ->
        JsonUtils.fromJson(Uri.decode(data.json), MemberDialog::class.java)?.href?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
    }
}
