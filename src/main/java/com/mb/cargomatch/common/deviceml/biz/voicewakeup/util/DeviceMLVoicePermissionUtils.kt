/*
 * A null context does nothing. With microphone permission, it opens url through the router.
 * Without it, only an Activity can ask, and the answer comes back to that activity's permission
 * result with request code 1001; any other context does nothing.
 */
package com.mb.cargomatch.common.deviceml.biz.voicewakeup.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil

/**
 * 语音助手入口：有录音权限时打开语音页，没有时向用户申请录音权限
 */
object DeviceMLVoicePermissionUtils {
    private const val REQUEST_CODE_RECORD_AUDIO = 1001

    fun check(context: Context?, scene: String?, pageName: String?, url: String?) {
        if (context == null) {
            return
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            CMUtil.startRouterJump(context, url)
        } else if (context is Activity) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE_RECORD_AUDIO)
        }
    }
}
