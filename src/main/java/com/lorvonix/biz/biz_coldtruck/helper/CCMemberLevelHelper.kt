/*
 * Keeps the latest member level and a count of member-level dialogs in per-user key/value storage,
 * and queues each dialog payload for display. performShow writes both keys, and getMemberCount and
 * getMemberLevel read them back with 0 and "" as defaults. The keys are rebuilt from the current
 * account's userId on every access.
 */
package com.lorvonix.biz.biz_coldtruck.helper

import android.net.Uri
import com.lorvonix.biz.biz_coldtruck.push.registry.CCMemberLevelDialogRegistry
import com.lorvonix.biz.biz_coldtruck.helper.CCModule.storage
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager

object CCMemberLevelHelper {

    private const val STORAGE_KEY_LEVEL = "cc_member_level"
    private const val STORAGE_KEY_COUNT = "cc_member_count"

    @JvmStatic
    fun performShow(memberLevel: MemberLevel?) {
        // A null input writes nothing, so the stored level and count stay as they were.
        if (memberLevel == null) return
        storage().apply {
            // A null level is stored as "", which readers cannot tell apart from a level that was
            // never stored.
            put(storageKeyLevel, memberLevel.level ?: "")
            // The count only goes up when a dialog comes with the level, so it counts queued
            // dialogs and not calls.
            val count = get(storageKeyCount, 0)
            val dialog = memberLevel.dialog
            if (dialog != null) {
                put(storageKeyCount, count + 1)
                // The dialog is turned into JSON and then URI-encoded before it is queued.
                CCMemberLevelDialogRegistry.enqueue(
                    Uri.encode(JsonUtil.toJson(dialog), "UTF-8")
                )
            }
        }
    }

    @JvmStatic
    fun getMemberCount(): Int = storage().get(storageKeyCount, 0)

    @JvmStatic
    fun getMemberLevel(): String = storage().get(storageKeyLevel, "")

    // Keys are scoped per user; a missing account yields the "null" prefix
    private val storageKeyCount get() = ApiManager.getImpl(AccountService::class.java)?.userId + STORAGE_KEY_COUNT
    private val storageKeyLevel get() = ApiManager.getImpl(AccountService::class.java)?.userId + STORAGE_KEY_LEVEL

}
