/*
 * Screen that shows the plugin-backed list for a single cargo id, built on the shared search list
 * base. The cargo id arrives as an intent extra, usually set by buildIntent from a URI query
 * parameter. It is read in initViews before the deferred list load calls getCargoIds. Each load
 * result updates the title from a JSON config, and a failure replaces the list with a prepared
 * empty view.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.freecommision

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout
import com.lorvonix.lib.util.JsonUtils

class FreeCommissionPushListActivity : CommonSearchListActivity() {

    override fun getLayoutId(): Int = R.layout.activity_free_commission_push_list

    lateinit var titleBar: CommonTitleBar

    lateinit var emptyView: View

    lateinit var cargoId: String

    override fun getListContainer(): ViewGroup {
        return findViewById(R.id.content_container)
    }

    /**
     * Removing all views drops the plugin's list view, so only the empty state remains; the title
     * is still updated from the fail data.
     */
    override fun onGetListFail(param: Any?) {
        updateHint(param)
        contentContainer.removeAllViews()
        contentContainer.addView(emptyView)
    }

    override fun onGetListSucceed(param: Any?) {
        updateHint(param)
    }

    /**
     * Always exactly one id, which is empty when the activity was started without the extra.
     */
    override fun getCargoIds(): List<String> = listOf(cargoId)

    override fun getPageName(): String = PAGE_NAME
    override fun getSceneName(): String = "freeCommissionPushList"

    override fun initViews() {
        // super.initViews only posts the load, so initData below still assigns cargoId before
        // getCargoIds runs. The empty view also relies on contentContainer being set by the super
        // call.
        super.initViews()
        initData()
        initTitleBar()
        initEmptyView()
    }

    override fun initEvents() { /* no-op */
    }

    /**
     * A non-empty JSON string with a title field yields that title. Null, an empty string, a
     * non-string value, a null parse result or a missing title all fall back to the default text.
     */
    private fun updateHint(param: Any?) {
        titleBar.setTitle(if (param is String && !TextUtils.isEmpty(param)) {
            val info = JsonUtils.fromJson(param, CargoesWithRecommendsResponse.ListEmptyConfigInfo::class.java)
            info?.title ?: "免服务费"
        } else "免服务费")
    }

    private fun initData() {
        // A null intent or a missing extra yields an empty id, unlike the "0" default used by
        // buildIntent.
        cargoId = intent?.getStringExtra(EXTRA_PARAM_KEY_CARGO_ID) ?: ""
    }

    private fun initTitleBar() {
        titleBar = findViewById<CommonTitleBar>(R.id.title_bar)
        titleBar.setLeftImage(R.drawable.icon_back_arrow_black) { finish() }

    }

    private fun initEmptyView() {
        // The view is inflated against contentContainer without attaching it, so its layout params
        // come from that parent's type, and it is added only on failure.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_cargoes, contentContainer, false) as View
        val emptyLayout = emptyView.findViewById<XwEmptyLayout>(R.id.empty_layout)
        emptyLayout.setDescription("该货源已被抢")
        emptyLayout.setDescriptionExtra(null)
        // FrameLayout params are required for the gravity cast below, and replacement params fill
        // the parent.
        if (emptyView.layoutParams !is FrameLayout.LayoutParams) {
            emptyView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        (emptyView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL
    }

    companion object {
        const val PAGE_NAME = "commissionFree_push_cargolist"

        const val EXTRA_PARAM_KEY_CARGO_ID = "cargoId"

        fun buildIntent(context: Context, uri: Uri?): Intent {
            return Intent(context, FreeCommissionPushListActivity::class.java).apply {
                (uri?.getQueryParameter(EXTRA_PARAM_KEY_CARGO_ID) ?: "0").let {
                    putExtra(EXTRA_PARAM_KEY_CARGO_ID, it)
                }
            }
        }
    }
}
