package com.mb.cargomatch.biz.search.calllog.utils

import android.content.Context
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog
import com.lorvonix.lib.xavier.XRouter
import com.mb.cargomatch.biz.search.calllog.response.CalllogBlockVerifyResp

/** Tells the driver why the call log action is blocked; its button may open a page. */
object CalllogInterruptDialogUtil {

    fun showInterruptDialog(context: Context, dialog: CalllogBlockVerifyResp.InterruptDialog?) {
        dialog ?: return
        XWAlertDialog.Builder(context)
            .setTitle(dialog.title)
            .setMessage(dialog.content)
            .setPositiveButton(dialog.buttonText ?: "知道了") { d, _ ->
                d.dismiss()
                if (!dialog.jumpUrl.isNullOrEmpty()) XRouter.resolve(context, dialog.jumpUrl).start(context)
            }
            .show()
    }
}
