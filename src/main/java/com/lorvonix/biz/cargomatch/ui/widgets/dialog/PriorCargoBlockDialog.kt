/*
 * Shows a non-cancellable, centred dialog built from a block-window response item: a header image,
 * a main message, an optional secondary message and up to two button labels. The init block sets
 * the content view first, then sizes the window, binds views and fills them, in that order because
 * initData writes into views that initView assigns. Every button dismisses the dialog by default.
 * Callers can replace these handlers afterwards through the two setter methods, which must run
 * after construction because they use the bound buttons.
 */
package com.lorvonix.biz.cargomatch.ui.widgets.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.fentadex.ymm.widget.dialog.BaseDialog
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.model.list.GrabCargoBlockResponse
import com.lorvonix.lib.loader.ImageLoader

class PriorCargoBlockDialog(context: Context, var dialogInfo: GrabCargoBlockResponse.BlockWindowItem?) : BaseDialog(context) {

    private lateinit var top_bg: ImageView // 顶部图片
    private lateinit var mainHint: TextView
    private lateinit var subHint: TextView
    private lateinit var cancelBtn: Button
    private lateinit var openBtn: Button
    private lateinit var exitBtn: Button

    init {
        AppMethodBeat.i(240633)
        // 初始化界面
        setContentView(R.layout.dialog_prior_cargo_block)
        //设置弹窗不可取消
        setCancelable(false)
        //设置点击外部时，dialog是否消失。
        setCanceledOnTouchOutside(false)
        initWindow()
        initView()
        initData()
        AppMethodBeat.o(240633)
    }

    private fun initWindow() {
        AppMethodBeat.i(240628)
        val window = this.window
        // The attributes object is edited and then written back through window.attributes so the
        // window applies it; if the window is null, nothing changes.
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        // Width and height wrap the content, so the dialog takes the size of its layout instead of
        // filling the screen.
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp

        //设置背景透明
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        AppMethodBeat.o(240628)
    }

    private fun initView() {
        AppMethodBeat.i(240629)
        mainHint = findViewById(R.id.main_hint)
        subHint = findViewById(R.id.sub_hint)
        cancelBtn = findViewById(R.id.cancel)
        // The default handler only dismisses; setOnCancelBtnClickListener replaces it, so a
        // replacement listener must dismiss the dialog itself if it should close.
        cancelBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AppMethodBeat.i(240625)
                dismiss()
                AppMethodBeat.o(240625)
            }
        })
        openBtn = findViewById(R.id.ok)
        openBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AppMethodBeat.i(240626)
                dismiss()
                AppMethodBeat.o(240626)
            }
        })
        exitBtn = findViewById(R.id.exit)
        // The exit button behaves like cancel: it dismisses by default and receives the same
        // listener in setOnCancelBtnClickListener.
        exitBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                AppMethodBeat.i(240627)
                dismiss()
                AppMethodBeat.o(240627)
            }
        })
        top_bg = findViewById(R.id.top_bg)
        AppMethodBeat.o(240629)
    }

    private fun initData() {
        AppMethodBeat.i(240630)
        // When dialogInfo is null, nothing is filled and the layout's default texts and image stay
        // as they are.
        dialogInfo?.apply {
            // 弹窗的首图展示

            popLink?.apply {
                // The image loads only when popLink is non-null; otherwise the header keeps
                // whatever the layout provides.
                ImageLoader
                    .with(context)
                    .load(titlePic)
                    .into(top_bg)
            }

            // 主文案 副文案的展示
            if (dialog != null) {
                mainHint.text = dialog!!.message
                // 存在副弹窗文案 进行展示
                if(!TextUtils.isEmpty(dialog!!.endMessage)) {
                    // subHint is made visible only here, so a null or empty endMessage leaves its
                    // layout visibility unchanged.
                    subHint.visibility = View.VISIBLE
                    subHint.text = dialog!!.endMessage
                }

                // 第一个按钮的文案用于确认按钮
                dialog!!.buttons.getOrNull(0)?.let {
                    if (!TextUtils.isEmpty(it.name)) {
                        openBtn.text = it.name
                    }
                }

                // 第二个按钮的文案用于取消按钮
                dialog!!.buttons.getOrNull(1)?.let {
                    if (!TextUtils.isEmpty(it.name)) {
                        cancelBtn.text = it.name
                    }
                }
            }
        }

        AppMethodBeat.o(240630)

    }

    // 取消按钮的监听
    fun setOnCancelBtnClickListener(listener: View.OnClickListener?) {
        AppMethodBeat.i(240631)
        if (listener != null) {
            // The same listener replaces the default dismiss handlers on both cancel and exit; a
            // null listener is ignored and the defaults stay.
            cancelBtn.setOnClickListener(listener)
            exitBtn.setOnClickListener(listener)
        }
        AppMethodBeat.o(240631)
    }

    // 主按钮的监听
    fun setOnOkBtnClickListener(listener: View.OnClickListener?) {
        AppMethodBeat.i(240632)
        if (listener != null) {
            // Replaces the ok button's default dismiss handler; a null listener is ignored.
            openBtn.setOnClickListener(listener)
        }
        AppMethodBeat.o(240632)
    }

}
