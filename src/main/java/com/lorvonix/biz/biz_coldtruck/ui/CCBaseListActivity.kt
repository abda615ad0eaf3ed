/*
 * Base list activity that owns one lazily created loading dialog, and shows or hides it only while
 * LifecycleUtils reports the activity as active.
 */
package com.lorvonix.biz.biz_coldtruck.ui

import com.mb.cargomatch.common.base.ui.BaseListActivity
import com.fentadex.ymm.widget.loading.YmmLoadingDialog
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils

abstract class CCBaseListActivity: BaseListActivity() {

    var mLoading: YmmLoadingDialog? = null

    open fun showLoading() {
        takeIf { isActive() }?.run {
            // The dialog is created on the first call and reused afterwards, and show is skipped
            // when it is already showing.
            mLoading ?: YmmLoadingDialog(this).also { mLoading = it }
        }?.takeIf {
            !it.isShowing
        }?.show()
    }

    open fun hideLoading() {
        takeIf { isActive() }?.run {
            runCatching {
                mLoading?.takeIf { it.isShowing }?.dismiss()
            }
        }
    }

    fun isActive() = LifecycleUtils.isActive(this)

    companion object {
        const val TAG = "CCBaseListActivity"
    }

}
