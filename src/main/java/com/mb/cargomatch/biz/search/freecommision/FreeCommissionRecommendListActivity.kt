/*
 * Shows a list of recommendations for one cargo id, and leaves loading and rendering the list to
 * the CommonSearchListActivity base, which draws into the container returned by getListContainer.
 * buildIntent copies the cargoId query parameter into an extra. initData reads it back during
 * initViews, and getCargoIds passes it to the base. When the list loads and when it fails, the
 * callback parameter goes to updateHint, which turns a JSON string into the header and empty-state
 * texts. On failure the container is also cleared and given the inflated empty view. initViews
 * sets up every lateinit field, so the list callbacks depend on it having run first.
 */
package com.mb.cargomatch.biz.search.freecommision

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

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.lib.util.JsonUtils

class FreeCommissionRecommendListActivity : CommonSearchListActivity() {
    companion object {
        const val PAGE_NAME = "commission_free"
        const val EXTRA_PARAM_KEY_CARGO_ID = "cargoId"
        fun buildIntent(context: Context, uri: Uri?): Intent {
            val intent = Intent(context, FreeCommissionRecommendListActivity::class.java)
            // A null uri and a missing parameter both give an empty string, so the extra is always
            // written. The "0" fallback in initData applies only to intents built some other way.
            val queryString = uri?.getQueryParameter(EXTRA_PARAM_KEY_CARGO_ID) ?: ""
            intent.putExtra(EXTRA_PARAM_KEY_CARGO_ID, queryString)
            return intent
        }
    }

    /**
     * Assigned in initData. getCargoIds reads it, so calling that before initViews throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cargoId: String
    lateinit var hintView: TextView
    lateinit var emptyListView: View
    lateinit var emptyHintView: TextView

    override fun getSceneName() = "commissionHighFeedbackList"

    override fun getPageName() = PAGE_NAME

    override fun getLayoutId() = R.layout.activity_free_commission_recommend_list

    override fun getCargoIds() = listOf(cargoId)

    override fun getListContainer() = findViewById<View>(R.id.content_container) as ViewGroup

    override fun onGetListSucceed(param: Any?) {
        updateHint(param)
    }

    override fun onGetListFail(param: Any?) {
        updateHint(param)
        // Removes whatever the base put in the container, then shows only the empty view, whose
        // tip text updateHint has just set.
        contentContainer.removeAllViews()
        contentContainer.addView(emptyListView)
    }

    private fun updateHint(param: Any?) {
        var emptyInfo: CargoesWithRecommendsResponse.ListEmptyConfigInfo? = null
        // Only a non-empty String is parsed. Null or any other type leaves emptyInfo null, so both
        // built-in texts are used. For example, JSON that sets only title gives that title plus
        // the default empty tip.
        if (param is String && !TextUtils.isEmpty(param)) {
            emptyInfo = JsonUtils.fromJson(param, CargoesWithRecommendsResponse.ListEmptyConfigInfo::class.java)
        }
        // Each text falls back to its built-in default on its own, when the config or that one
        // field is null.
        val listHint = emptyInfo?.title ?: "为您推荐免服务费的相似货源"
        val emptyHint = emptyInfo?.tipContent ?: "暂无免佣货源"
        hintView.text = listHint
        emptyHintView.text = emptyHint
    }

    override fun initEvents() {
    }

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

    private fun fullScreen(activity: Activity) {
        // From KitKat up to Lollipop the status bar is made translucent. From Lollipop on, the
        // layout extends under the status bar, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // the transparent statusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val window = activity.window
                val decorView = window.decorView
                val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                decorView.systemUiVisibility = option
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            } else {
                val window = activity.window
                val layoutParams = window.attributes
                // OR-ing adds translucency while keeping the window's existing flags.
                layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) or layoutParams.flags
                window.attributes = layoutParams
            }
        }
    }

    private fun initEmptyListView() {
        // Inflated with the container as parent so it gets the right layout params, but not
        // attached. onGetListFail attaches it only when loading fails.
        emptyListView = LayoutInflater.from(this).inflate(R.layout.layout_free_commission_empty_list, contentContainer, false)
        emptyHintView = emptyListView.findViewById(R.id.empty_hint)
    }
}
