/*
 * Shows the list for one commission-free pushed cargo through the service-built list of
 * CommonSearchListActivity. buildIntent copies the cargoId query into an extra, with "0" when it
 * is missing. initData reads it back, with "" when the extra is missing, and getCargoIds sends it
 * as a one-item list. The success and fail callbacks both set the title from a JSON payload. On
 * failure the content is also replaced by a prepared empty view.
 */
package com.mb.cargomatch.biz.search.freecommision

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout
import com.lorvonix.lib.util.JsonUtils

/**
 *免佣推送单列表
 *
 */

class FreeCommissionPushListActivity : CommonSearchListActivity() {

    lateinit var cargoId: String
    lateinit var emptyView: View
    lateinit var titleBar: CargoCommonTitleBar

    companion object {
        const val PAGE_NAME = "commissionFree_push_cargolist"
        const val EXTRA_PARAM_KEY_CARGO_ID = "cargoId"

        /**
         * Example: a URI with cargoId=123 gives the extra "123"; a null URI or one without cargoId
         * gives "0".
         */
        fun buildIntent(context: Context, uri: Uri?): Intent {
            val intent = Intent(context, FreeCommissionPushListActivity::class.java)
            val cargoId = uri?.getQueryParameter(EXTRA_PARAM_KEY_CARGO_ID) ?: "0"
            intent.putExtra(EXTRA_PARAM_KEY_CARGO_ID, cargoId)
            return intent
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_free_commission_push_list
    }

    override fun getListContainer(): ViewGroup {
        return findViewById(R.id.content_container)
    }

    override fun initViews() {
        // Runs before cargoId, the title bar and the empty view are set; the list load is posted,
        // so all three exist before results arrive.
        super.initViews()
        initData()
        initTitleBar()
        initEmptyView()
    }

    override fun getPageName(): String {
        return PAGE_NAME
    }

    override fun getSceneName(): String {
        return "freeCommissionPushList"
    }

    private fun updateHint(param: Any?) {
        // Only a non-empty String is parsed. Example: JSON whose title is "Deal" sets "Deal";
        // null, a non-string, "", a failed parse or a null title all give the default literal.
        val hint = if (param != null && param is String && !TextUtils.isEmpty(param)) {
            val responseInfo = JsonUtils.fromJson(
                param,
                CargoesWithRecommendsResponse.ListEmptyConfigInfo::class.java
            )

            if (responseInfo != null && responseInfo.title != null) {
                responseInfo.title
            } else {
                "免服务费"
            }

        } else {
            "免服务费"
        }
        titleBar.setTitle(hint)
    }

    private fun initData() {
        cargoId = intent?.getStringExtra(EXTRA_PARAM_KEY_CARGO_ID) ?: ""
    }

    private fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        titleBar.setLeftBackListener {
            finish()
        }
    }

    private fun initEmptyView() {
        // Inflated with contentContainer only for layout params and not attached (false), so it
        // can be added on failure.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_cargoes, contentContainer, false)
        val emptyLayout = emptyView.findViewById<XwEmptyLayout>(R.id.empty_layout)
        emptyLayout.setDescription("该货源已被抢")
        emptyLayout.setDescriptionExtra(null)
        // If inflation did not yield FrameLayout params, full-size ones replace them so gravity
        // can be set below.
        if (emptyView.layoutParams !is FrameLayout.LayoutParams) {
            emptyView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        (emptyView.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER_VERTICAL
        }

    }

    override fun getCargoIds(): List<String> {
        // Always exactly one id, which is "" when the launch intent carried no cargoId.
        return listOf(cargoId)
    }

    override fun onGetListSucceed(param: Any?) {
        updateHint(param)
    }

    override fun onGetListFail(param: Any?) {
        updateHint(param)
        // Clearing first removes the service list view and any earlier copy of emptyView, so a
        // second failure does not add a view that already has a parent.
        contentContainer.removeAllViews()
        contentContainer.addView(emptyView)
    }
}
