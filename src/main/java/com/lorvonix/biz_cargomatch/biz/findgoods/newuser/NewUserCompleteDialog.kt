/*
 * Shows a centered, full-width popup once a new driver's setup is complete. It posts NewUserEvent
 * on EventBus either when the action button is tapped or when a timer fires five seconds after
 * creation. Both paths end in dismiss(), which cancels the timer. Only when a popCode was given
 * does dismiss() also report the popup finished to DialogManagerService and unregister its
 * endpoint for the maincargo page. Exposure and tap tracking go out alongside, and the manager's
 * pv and tap events are also gated on popCode. NewUserCompleteDialogInfo builds and shows this
 * dialog.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.fentadex.ymm.widget.dialog.BaseDialog
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.componentcore.ApiManager
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class NewUserCompleteDialog(context: Context, private val popCode: Int? = null) :
    BaseDialog(context) {

    private var mContext: Context? = context
    /**
     * Same path that NewUserCompleteDialogInfo.url() returns; dismiss() passes it to unregister
     * together with the maincargo page name that pages() lists there.
     */
    private val URL = "/ymm-cargo-search-app/newDriver/getRequiredData"

    private var actionNow: TextView? = null
    var timer = Timer()
    /**
     * Runs on the Timer's own background thread, not the UI thread; it posts the same event as the
     * button and then closes through dismiss().
     */
    var task: TimerTask = object : TimerTask() {
        override fun run() {
            try {
                EventBus.getDefault().post(NewUserEvent())
                dismiss()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_user_complete)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
        // 5秒后自动发送完成事件并关闭
        timer.schedule(task, (3 * 1000 + 2 * 1000).toLong())
        CMModuleHelper.getTracker().exposure("new_users_page", "first_order").track()

        // The manager's pv is reported only when it supplied a popCode; a dialog built without one
        // still shows and tracks through CMModuleHelper.
        popCode?.let {
            ApiManager.getImpl(DialogManagerService::class.java).tracker().pv(it)
        }
    }

    fun initView() {
        actionNow = findViewById(R.id.action_now)
        actionNow?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    EventBus.getDefault().post(NewUserEvent())
                    popCode?.let {
                        ApiManager.getImpl(DialogManagerService::class.java).tracker().tap(it)
                    }

                    CMModuleHelper.getTracker().tap("new_users_page", "go_cargolist").track()
                    dismiss()
                }
            })
        }
    }

    override fun dismiss() {
        // Cancelling before closing keeps a task that has not yet run from firing later and
        // posting NewUserEvent a second time after a manual close.
        timer.cancel()
        super.dismiss()
        // With no popCode, the manager is never told that the popup ended, and the endpoint stays
        // registered.
        popCode?.let {
            ApiManager.getImpl(DialogManagerService::class.java).finish(it)
            ApiManager.getImpl(DialogManagerService::class.java).unregister(URL, "maincargo")
        }
    }
}
