/*
 * Builds a right-side sliding dialog and fills it with the content view from the filter picker
 * helper. The dialog style is first looked up by the name "DialogRight" in the host context's
 * resources, with the local style as the fallback. The context and helper are stored so that
 * show() can rebuild the dialog lazily. When the dialog reports its own dismissal, the stored
 * dialog is cleared so the next show() builds a fresh one. Confirm is forwarded to the helper.
 */
package com.mb.cargomatch.common.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mb.cargomatch.R
import com.mb.cargomatch.common.ui.filter.picker.AllNewExtraFilterPickerHelper
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.solnorix.phantom.communication.PhantomUtils

class SideSlipDialogHelper {

    private var mContext: Context? = null
    private var mHelper: AllNewExtraFilterPickerHelper? = null
    private var dialog: SideSlipRightDialog? = null


    /**
     * If either argument is null, nothing is stored. A later show() then has nothing to build from
     * and does nothing.
     */
    fun initRightDialog(context: Context?, helper: AllNewExtraFilterPickerHelper?) {
        if (context == null || helper == null) return
        mContext = context
        mHelper = helper

        val view: View? = LayoutInflater.from(context).inflate(R.layout.dialog_right, null)
        if (view != null) {

            val frmContainer: FrameLayout? = if (view != null) {
                view.findViewById(R.id.content)
            } else {
                null
            }

            if (frmContainer !=null) {
                frmContainer.addView(mHelper?.createContentView())
            }


            val resource = PhantomUtils.getHostContext(context).resources
            val packageName = PhantomUtils.getHostContext(context).packageName
            // getIdentifier returns 0 when the host has no such style, and that result selects the
            // local R.style.DialogRight below.
            @SuppressLint("DiscouragedApi") val style =
                if (resource != null && !TextUtils.isEmpty(packageName)) resource.getIdentifier(
                    "DialogRight",
                    "style",
                    packageName
                ) else 0
            dialog = if (style > 0) SideSlipRightDialog(context, style) else SideSlipRightDialog(
                context,
                R.style.DialogRight
            )
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setContentView(view)

            val window = dialog?.window
            // The window fills the screen and is anchored to the right. The 20dp left padding on a
            // transparent decor leaves a see-through strip on the left edge.
            window?.decorView?.setPadding(ConvertUtil.dp2px(20.0f), 0, 0, 0)
            val layoutParams = window?.attributes
            layoutParams?.gravity = Gravity.RIGHT
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes = layoutParams
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)

            dialog?.setDialogSpecialActionListener(object :
                SideSlipRightDialog.DialogSpecialActionListener {
                override fun dismissAndConfirm() {
                    mHelper?.onConfirm()
                }

                override fun dismissAndNull() {
                    // This drops the reference so that show() runs initRightDialog again, which
                    // inflates the layout and calls createContentView anew.
                    dialog = null
                }
            })
        }
    }

    /**
     * The dialog is rebuilt only when none is held, using the context and helper from the last
     * successful init.
     */
    fun show() {
        if (dialog == null) {
            this.initRightDialog(mContext, mHelper)
        }
        dialog?.show()
    }

    /**
     * Clearing the field here makes the next show() build a new dialog.
     */
    fun close() {
        dialog?.dismiss()
        dialog = null
    }
}
