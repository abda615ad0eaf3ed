/*
 * Shows a centered modal that cannot be dismissed by back press or an outside touch. It shows a
 * header image and a message, and can carry a second message and relabelled buttons, all taken
 * from a block-window response. Construction inflates the layout, then sizes the window, binds the
 * views and fills them, in that order. Every button dismisses the dialog by default, and the two
 * setters can swap those handlers after construction.
 */
package com.mb.cargomatch.common.ui.widgets.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.model.list.GrabCargoBlockResponse
import com.fentadex.ymm.widget.dialog.BaseDialog
import com.lorvonix.lib.loader.ImageLoader

class PriorCargoBlockDialog(
    context: Context,
    var dialogInfo: GrabCargoBlockResponse.BlockWindowItem?
) : BaseDialog(
    context
) {

    /**
     * initView must run before initData, because initData writes to lateinit views and would throw
     * if they were unset.
     */
    init {
        setContentView(R.layout.dialog_prior_cargo_block)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initWindow()
        initView()
        initData()
    }

    private fun initWindow() {
        val window = window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        // With the window's own background made transparent, only the layout's drawn shape shows
        // around the content.
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
    }

    private lateinit var mainHint: TextView
    private lateinit var subHint: TextView
    private lateinit var openBtn: Button
    private lateinit var cancelBtn: Button
    private lateinit var exitBtn: Button
    private lateinit var top_bg: ImageView
    /**
     * Each button starts with a plain dismiss handler, so the dialog can always be closed even if
     * no setter is called.
     */
    private fun initView() {
        mainHint = findViewById(R.id.main_hint)
        subHint = findViewById(R.id.sub_hint)
        cancelBtn = findViewById(R.id.cancel)
        cancelBtn.setOnClickListener { dismiss() }
        openBtn = findViewById(R.id.ok)
        openBtn.setOnClickListener { dismiss() }
        exitBtn = findViewById(R.id.exit)
        exitBtn.setOnClickListener { dismiss() }
        top_bg = findViewById(R.id.top_bg)
    }

    /**
     * When dialogInfo is null, neither block runs and the layout's default image and texts stay.
     */
    private fun initData() {
        //背景图初始化
        if (null !== dialogInfo?.popLink) {
            ImageLoader.with(context).load(dialogInfo?.popLink?.titlePic)
                .into(top_bg)
        }
        //文案、按钮初始化
        if (null !== dialogInfo?.dialog) {
            mainHint.text = dialogInfo?.dialog?.message
            // subHint becomes visible only for a non-empty endMessage; otherwise its layout
            // visibility is left untouched.
            if (!TextUtils.isEmpty(dialogInfo?.dialog?.endMessage)) {
                subHint.visibility = View.VISIBLE
                subHint.text = dialogInfo?.dialog?.endMessage
            }
            // Entry 0 labels the ok button and entry 1 labels cancel, while exit is never
            // relabelled; with a one-entry list, only ok changes.
            if (!TextUtils.isEmpty(dialogInfo?.dialog!!.buttons.getOrNull(0)?.name)) {
                openBtn.text = dialogInfo?.dialog!!.buttons.getOrNull(0)?.name
            }
            if (!TextUtils.isEmpty(dialogInfo?.dialog!!.buttons.getOrNull(1)?.name)) {
                cancelBtn.text = dialogInfo?.dialog!!.buttons.getOrNull(1)?.name
            }
        }
    }

    /**
     * One listener replaces the dismiss handler on both cancel and exit, so it must dismiss the
     * dialog itself if that is wanted; a null argument keeps the defaults.
     */
    fun setOnCancelBtnClickListener(clickListener: View.OnClickListener?) {
        if (clickListener != null) {
            cancelBtn.setOnClickListener(clickListener)
            exitBtn.setOnClickListener(clickListener)
        }
    }

    fun setOnOkBtnClickListener(clickListener: View.OnClickListener?) {
        if (clickListener != null) {
            openBtn.setOnClickListener(clickListener)
        }
    }
}
