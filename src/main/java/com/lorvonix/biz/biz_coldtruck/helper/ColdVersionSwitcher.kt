/*
 * Decides whether the cold-storage cargo list shows the old page or the new one. When the response
 * carries the A/B flag and coldExt, the server's newPage value is stored on every call. The user's
 * stored choice wins only while that server value has not changed since the last call. Without the
 * flag the result is OLD_VERSION.
 */
package com.lorvonix.biz.biz_coldtruck.helper

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.biz_coldtruck.model.resp.GetCargoListExtraInfoResp

object ColdVersionSwitcher {

    private const val KEY_SERVER_VERSION = "cold_storage_new_page_tag_key_v3"
    private const val KEY_USER_VERSION = "cold_storage_local_page_tag_key_v3"

    const val OLD_VERSION = 0
    const val NEW_VERSION = 1

    /**
     * -1 means no value has been stored yet.
     */
    private val serverVersion: Int?
        get() = CMStorageUtil.userStorage().get(KEY_SERVER_VERSION, -1)


    private fun setServerVersion(version: Int) = CMStorageUtil.userStorage()
        .put(KEY_SERVER_VERSION, version)


    private val userVersion: Int?
        get() = CMStorageUtil.userStorage().get(KEY_USER_VERSION, -1)


    @JvmStatic
    fun setUserVersion(version: Int) = CMStorageUtil.userStorage()
        .put(KEY_USER_VERSION, version)


    @JvmStatic
    fun getSwitcherVersion(resp: GetCargoListExtraInfoResp?): Int {
        // Read the stored server version before it gets overwritten below
        val lastServerVersion = serverVersion
        var tmpVersion = userVersion
        val finalVersion = if (resp?.isABShowNewList == true) {
            resp.coldExt?.let {
                setServerVersion(it.newPage)
                (if (lastServerVersion == it.newPage && tmpVersion!! >= 0) {
                    tmpVersion
                } else {
                    it.newPage
                }).also { userVersion ->
                    tmpVersion = userVersion
                }
            }
            // When coldExt is null, the stored user version is returned as read, which can be -1;
            // OLD_VERSION is used only if that read is null.
            tmpVersion ?: OLD_VERSION
        } else {
            OLD_VERSION
        }
        return finalVersion!!
    }
}
