/*
 * Shows a recommendation list for one cargo through the shared search-list base class, with a
 * header hint and an empty-state view. The cargo id comes in as a deep-link query parameter.
 * buildIntent copies it into an intent extra, initViews reads it back, and getCargoIds hands it to
 * the base class. Both list callbacks refresh the hint texts from an optional JSON string, and a
 * failure also replaces the container's content with the prebuilt empty view.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.freecommision

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.lib.util.JsonUtils

class FreeCommissionRecommendListActivity : CommonSearchListActivity() {
    lateinit var cargoId: String
    lateinit var emptyListView: View
    lateinit var hintView: TextView
    lateinit var emptyHintView: TextView

    companion object {
        const val PAGE_NAME = "commission_free"
        const val EXTRA_PARAM_KEY_CARGO_ID = "cargoId"

        /**
         * A null uri, or a uri without the query parameter, yields an empty-string extra, so
         * initData then reads "" rather than its "0" fallback.
         */
        fun buildIntent(context: Context, uri: Uri?): Intent {
            return Intent(context, FreeCommissionRecommendListActivity::class.java).apply {
                putExtra(EXTRA_PARAM_KEY_CARGO_ID, uri?.getQueryParameter(EXTRA_PARAM_KEY_CARGO_ID)
                        ?: "")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_free_commission_recommend_list
    }

    override fun getCargoIds(): List<String> {
        return listOf(cargoId)
    }

    override fun getListContainer(): ViewGroup {
        return findViewById(R.id.content_container)
    }

    /**
     * Clearing the container first also detaches the empty view left by an earlier failure; adding
     * a view that still has a parent would throw.
     */
    override fun onGetListFail(entity: Any?) {
        updateHint(entity)
        getListContainer().removeAllViews()
        getListContainer().addView(emptyListView)
    }

    override fun onGetListSucceed(entity: Any?) {
        updateHint(entity)
    }

    /**
     * Each text keeps its built-in default unless the entity is a non-empty JSON string whose
     * title or tipContent is non-null. For example, a payload with only a title replaces the
     * header hint and keeps the default empty tip.
     */
    private fun updateHint(entity: Any?) {
        var sittingMatchDesc = "为您推荐免服务费的相似货源"
        var sittingMatchEmptyHint = "暂无免佣货源"
        if (entity is String && !TextUtils.isEmpty(entity)) {
            val emptyInfo = JsonUtils.fromJson(entity, CargoesWithRecommendsResponse.ListEmptyConfigInfo::class.java)
            emptyInfo?.title?.let { sittingMatchDesc = it }
            emptyInfo?.tipContent?.let { sittingMatchEmptyHint = it }
        }
        hintView.text = sittingMatchDesc
        emptyHintView.text = sittingMatchEmptyHint
    }

    override fun initEvents() {

    }

    /**
     * cargoId, hintView and emptyHintView are all assigned here, and the overridden list callbacks
     * read them, so those callbacks must not run before this method completes.
     */
    override fun initViews() {
        super.initViews()
        initData()
        fullScreen(this)
        findViewById<Button>(R.id.back_btn).setOnClickListener {
            finish()
        }
        hintView = findViewById(R.id.hint)
        initEmptyListView()
    }

    private fun initData() {
        cargoId = intent?.getStringExtra(EXTRA_PARAM_KEY_CARGO_ID) ?: "0"
    }

    // Draws the content behind a transparent status bar
    private fun fullScreen(activity: Activity) {
        // On KitKat only the translucent-status window flag is used; from Lollipop on, the layout
        // extends under the status bar, whose color is set to transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity.window.statusBarColor = Color.TRANSPARENT
            } else {
                val localLayoutParams = activity.window.attributes
                localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or localLayoutParams.flags
                activity.window.attributes = localLayoutParams
            }
        }
    }

    private fun initEmptyListView() {
        // It is inflated against the container to get its layout params, but it is not attached;
        // onGetListFail adds it only when loading fails.
        emptyListView = LayoutInflater.from(this)
                .inflate(
                        R.layout.layout_free_commission_empty_list,
                        getListContainer(),
                        false
                )
        emptyHintView = emptyListView.findViewById(R.id.empty_hint)
    }

    override fun getPageName(): String {
        return PAGE_NAME
    }

    override fun getSceneName(): String {
        return "commissionHighFeedbackList"
    }
}
