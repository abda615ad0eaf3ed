/*
 * Registers the new-user completion popup with DialogManagerService, bound to one endpoint and the
 * maincargo page, with no extra request parameters. When the manager calls show() with the
 * response, the dialog appears only if several conditions hold. The fragment must still be alive
 * and be a PluginTabFragment with a non-null outterContext. The parsed JSON must have isSuccess
 * true and showFirstOrderFloatingLayer equal to 1. Every other path, including a thrown exception,
 * reports notShow and calls finish with the popup code; a dead fragment only finishes. So each
 * show() call ends in either a shown dialog or a finish.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser

import androidx.fragment.app.Fragment
import com.mb.lib.dialog.manager.service.Data
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.mb.lib.dialog.manager.service.IDialogInfo
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model.NewUserRequireRsp
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.util.JsonUtils
import java.lang.ref.WeakReference
import java.util.ArrayList

class NewUserCompleteDialogInfo(fragment: Fragment) : IDialogInfo {
    private val URL = "/ymm-cargo-search-app/newDriver/getRequiredData"

    /**
     * Held weakly so a pending registration does not keep a destroyed fragment in memory; show()
     * checks it before anything else.
     */
    private var mFragmentWR : WeakReference<Fragment>? = null

    init {
        mFragmentWR = WeakReference(fragment)
    }

    override fun url(): String {
        return URL
    }

    override fun pages(): MutableList<String> {
        val list = ArrayList<String>()
        list.add("maincargo")
        return list
    }

    /**
     * Null here, unlike NewUserFirstActionDialogInfo, which sends newDriverFlag.
     */
    override fun requestParams(pageName: String?): MutableMap<String, Any>? {
        return null
    }

    override fun show(data: Data) {
        //持有的fragment 引用已经消亡
        if (mFragmentWR?.get() == null) {
            ApiManager.getImpl(DialogManagerService::class.java).finish(data.popupCode)
            return
        }
        //持有 mFragmentWR 引用才弹出
        var activeDialog : NewUserCompleteDialog? = null
        // Read again into a local so the non-null smart cast holds for the rest of the method,
        // since the reference can be cleared between the two get() calls.
        val fragment : Fragment? = mFragmentWR?.get()
        if (fragment ==null) {
            ApiManager.getImpl(DialogManagerService::class.java).finish(data.popupCode)
            return
        }

        // A null parse result, a null or non-1 showFirstOrderFloatingLayer, or isSuccess false all
        // fall into the else branch.
        var newUserRequireRsp = JsonUtils.fromJson(data.json, NewUserRequireRsp::class.java)
        if (newUserRequireRsp != null && newUserRequireRsp.showFirstOrderFloatingLayer!=null && newUserRequireRsp.showFirstOrderFloatingLayer==1 &&newUserRequireRsp.isSuccess){
            try{
                // Only a PluginTabFragment supplies the context; for any other fragment type
                // activeDialog stays null and the popup is reported as not shown.
                if (fragment is PluginTabFragment) {
                    fragment.outterContext?.let {
                        activeDialog = NewUserCompleteDialog(it,data.popupCode)
                    }

                }
                activeDialog?.let {
                    // No finish here: the dialog receives the popup code and calls finish from its
                    // own dismiss().
                    activeDialog?.show()
                }?:run {
                    ApiManager.getImpl(DialogManagerService::class.java).tracker().notShow(data.popupCode)
                    ApiManager.getImpl(DialogManagerService::class.java).finish(data.popupCode)
                }

            }catch (e:Exception){
                // Any failure while building or showing the dialog is handled the same way as a
                // refused popup.
                e.printStackTrace()
                ApiManager.getImpl(DialogManagerService::class.java).tracker().notShow(data.popupCode)
                ApiManager.getImpl(DialogManagerService::class.java).finish(data.popupCode)
            }
        }else{
            ApiManager.getImpl(DialogManagerService::class.java).tracker().notShow(data.popupCode)
            ApiManager.getImpl(DialogManagerService::class.java).finish(data.popupCode)
        }

    }

}
