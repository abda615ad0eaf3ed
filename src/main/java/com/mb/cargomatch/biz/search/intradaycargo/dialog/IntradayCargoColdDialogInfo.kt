/*
 * Describes a popup for the dialog manager service. It registers itself by popup code, URL and
 * page list, and when the manager shows it, it only notifies the listener. insertDialogInfoData
 * must run before the manager can show it, and finish releases it by the same code.
 */
package com.mb.cargomatch.biz.search.intradaycargo.dialog

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.lib.dialog.manager.service.Data
import com.mb.lib.dialog.manager.service.DialogInfoData
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.mb.lib.dialog.manager.service.IDialogInfo
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.util.client.AppClientUtil

class IntradayCargoColdDialogInfo(listener: OnColdDialogListener?) : IDialogInfo {
    private val URL = "pop-native-tadaycargo-cold"
    private var mListener: OnColdDialogListener? = listener

    override fun url(): String = URL

    /**
     * Only the maincargo page may show this popup; a fresh list is built on each call.
     */
    override fun pages(): MutableList<String> {
        var list = ArrayList<String>()
        list.add("maincargo")
        return list
    }

    override fun requestParams(page: String): MutableMap<String, Any>? {
        return null
    }

    override fun show(data: Data) {
        mListener?.onShow()
    }

    /**
     * Registration failures are printed and swallowed, so the caller gets no signal that the popup
     * was not registered.
     */
    fun insertDialogInfoData() {
        try {
            val infoData = DialogInfoData.Builder()
                //客户端产品的id
                .setPopupCode(getPopId())
                //需要展示该弹窗的页面列表
                .setPageList(pages())
                //支持该弹窗的客户端接口名称
                .setInterfaceName(URL)
                //拼接到url后面的数据
                .setData("noData")
                .build()
            (ApiManager.getImpl(
                DialogManagerService::class.java
            ) as DialogManagerService).insertDialogInfoData(infoData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun finish() {
        (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService)
            .finish(getPopId())
    }

    interface OnColdDialogListener {
        fun onShow()
    }

    companion object {
        /**
         * Returns one of two fixed popup codes depending on AppClientUtil's app check on the
         * plugin context; registration and finish both call it, so they use the same code.
         */
        fun getPopId(): Int {
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                return 300632
            } else {
                return 300633
            }
        }
    }


}
