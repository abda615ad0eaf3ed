/*
 * Builds and shows a right-side sliding dialog whose body is the content view supplied by an
 * AllNewExtraFilterPickerHelper. initRightDialog saves the context and helper, inflates the
 * layout, picks a theme and sizes the window. show rebuilds the dialog from those saved values
 * when the dialog was cleared, and close dismisses and clears it. A confirm action in the dialog
 * is passed on to the helper's onConfirm.
 */
package com.lorvonix.biz.cargomatch.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.solnorix.phantom.communication.PhantomUtils
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.ui.filter.picker.AllNewExtraFilterPickerHelper

class SideSlipDialogHelper {
    private var mContext: Context? = null

    //右边侧滑dialog
    private var dialog: SideSlipRightDialog? = null

    private var mHelper: AllNewExtraFilterPickerHelper? = null
    /**
     * Returns without saving anything when either argument is null, so a later show with nothing
     * saved builds no dialog and shows nothing.
     */
    fun initRightDialog(mContext: Context?, helper: AllNewExtraFilterPickerHelper?) {
        if (mContext == null || helper == null) {
            return
        }
        this.mContext = mContext
        mHelper = helper
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_right, null) ?: return
        val flContent = view?.findViewById<View>(R.id.content) as FrameLayout?
        flContent?.addView(mHelper?.createContentView())
        //使用phantom需要使用宿主context，否则无法使用到宿主资源
        val hostContext = PhantomUtils.getHostContext(mContext)
        val resources = hostContext.resources
        val packageName = PhantomUtils.getHostContext(mContext).packageName
        // Prefers the host app's DialogRight style, looked up by name; getIdentifier returns 0
        // when the style is missing, and that falls back to the plugin's own R.style.DialogRight
        // below.
        @SuppressLint("DiscouragedApi") val dialogThemeId = if (resources != null && !TextUtils.isEmpty(packageName)) {
            resources.getIdentifier("DialogRight", "style", packageName)
        } else {
            0
        }
        dialog = if (dialogThemeId > 0) {
            SideSlipRightDialog(mContext, dialogThemeId)
        } else {
            SideSlipRightDialog(mContext, R.style.DialogRight)
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setContentView(view)
        val window = dialog?.window
        //去除系统对dialog默认边距的设置
        val decorView = window?.decorView
        // Keeps the panel content 20dp clear of the left edge of the full-screen window.
        decorView?.setPadding(ConvertUtil.dp2px(20f), 0, 0, 0)
        val lp = window?.attributes
        lp?.gravity = Gravity.RIGHT
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog?.setDialogSpecialActionListener(object : SideSlipRightDialog.DialogSpecialActionListener {
            override fun dismissAndNull() {
                // Clearing the field makes the next show() build a fresh dialog.
                dialog = null
            }

            override fun dismissAndConfirm() {
                mHelper?.onConfirm()
            }
        })
    }

    fun show() {
        if (dialog == null) {
            initRightDialog(mContext, mHelper)
        }
        dialog?.show()
    }

    fun close() {
        dialog?.dismiss()
        dialog = null
    }
}
