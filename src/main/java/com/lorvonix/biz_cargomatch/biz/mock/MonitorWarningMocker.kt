/*
 * A password-guarded debug screen that sends mock white-screen monitoring events or opens a route.
 * Clicks on three text views go through onClick to one action each, and every action first calls
 * canMock, which rereads the password field. The two upload actions build a Counter metric of 1.0
 * with tags and send it through a module's tracker along with type, bundle and message params. The
 * third action only resolves and starts a route. No state is kept between clicks.
 */
package com.lorvonix.biz_cargomatch.biz.mock

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.mb.framework.MBModule
import com.lorvonix.biz.cargomatch.common.base.BaseCargoMatchActivity
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.tracker.service.tracker.model.Metric
import com.lorvonix.lib.util.UiTools
import com.lorvonix.lib.xavier.XRouter

class MonitorWarningMocker : BaseCargoMatchActivity(), View.OnClickListener {
    override fun initViews() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_monitor_warning
    }

    override fun initEvents() {
        // Registering this activity as the listener is what lets onClick dispatch by view id; a
        // view left out here never reaches its action.
        this.findViewById<TextView>(R.id.tv_rn_white_screen_upload).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tv_rn_white_screen_jump).setOnClickListener(this)
        this.findViewById<TextView>(R.id.tv_thresh_white_screen_upload).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or an unmatched id falls through the when and does nothing.
        when (v?.id) {
            R.id.tv_rn_white_screen_upload -> uploadRnException()
            R.id.tv_rn_white_screen_jump -> jumpRnExceptionPage()
            R.id.tv_thresh_white_screen_upload -> uploadThreshException()
        }
    }

    // Mock actions are only allowed after entering the fixed password
    private fun canMock(): Boolean {
        // The text is compared fresh on each call, so a wrong entry shows a toast and blocks only
        // that one click's action.
        if (!TextUtils.equals("123321", findViewById<EditText>(R.id.et_password).text.toString())) {
            UiTools.showToast(this, "密码不对，请重输后重试")
            return false
        }
        return true
    }

    private fun uploadRnException() {
        if (!canMock()) return
        // The toast is shown before the event is built and tracked, so it appears no matter what
        // tracking does afterwards.
        UiTools.showToast(this, "rn 模拟白屏数据上报成功")

        val metric = Metric.create("white-screen", "Counter", 1.0)
            .appendTag("containerType", "rn")
            .appendTag("bundle", "test_bundle")
            .appendTag("page", "test_white_screen")

        // The metric and the params travel in the same tracker call, and nothing is sent until
        // track() runs at the end of the chain.
        MBModule.of("rn-app")
            .tracker()
            .monitor(metric)
            .param("type", "native-exception")
            .param("bundle", "test_bundle")
            .param("message", "这个是测试白屏")
            .track()
    }

    private fun jumpRnExceptionPage() {
        if (!canMock()) return
        XRouter.resolve(this, "ymm://rn.cargomatch/xxxx").start(this)
    }

    private fun uploadThreshException() {
        if (!canMock()) return
        UiTools.showToast(this, "thresh 模拟白屏数据上报成功")
        // The flow matches uploadRnException but uses a different metric name, tags and module
        // key, so the two mocks are reported apart.
        val metric = Metric.create("flutter.apm.whiteScreen", "Counter", 1.0)
            .appendTag("bundle", "testbundle")
            .appendTag("page", "testpage")
            .appendTag("reportType", "jsException")
            .appendTag("flutterPlatform", "thresh")
        MBModule.of("thresh")
            .tracker()
            .monitor(metric)
            .param("type", "native-exception")
            .param("bundle", "test_bundle")
            .param("message", "这个是测试白屏")
            .track()
    }

    companion object {
        /**
         * The intent carries no extras; it only targets this activity.
         */
        fun buildIntent(context: Context) = Intent(context, MonitorWarningMocker::class.java)
    }

    /**
     * Returning null leaves this screen without a tracking page name.
     */
    override fun getTrackPageName(): String? {
        return null
    }
}
