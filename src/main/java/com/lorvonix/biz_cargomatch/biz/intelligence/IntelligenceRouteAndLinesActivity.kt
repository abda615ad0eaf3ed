/*
 * Opens a route-lines cargo list screen. buildIntent copies the cargo_id, start_id, end_id and
 * title query parameters from a Uri into Intent extras. onCreate reads them back with fallbacks
 * and hands them to an IntelligenceCargoFragment placed in root_container. A fragment the manager
 * already restored after recreation is reused, so only a fresh start adds a new one. A page
 * exposure event is tracked with the start and end codes, and a companion flag records whether the
 * screen sits between onResume and onPause.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.mb.framework.MBModule
import com.lorvonix.biz.cargo.impl.common.detail.base.BaseActivity
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.intelligence.constants.PageConstants
import com.lorvonix.lib.tracker.service.pub.IPVTrack
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo

/**
 * 线路列表页
 * **/
class IntelligenceRouteAndLinesActivity : BaseActivity(), IPVTrack {
    companion object {
        val PAGE_NAME = "trucora_listen_subline_cargolist"

        /**
         * Shared by every instance and written only in onResume and onPause, so it reads true
         * while an instance of this screen is resumed.
         */
        var IntelligenceRouteAndLinesActivityShow = false

        /**
         * A null uri yields null extras, which initParams later replaces with its defaults.
         */
        fun buildIntent(mContext: Context, uri: Uri?): Intent {
            val intent = Intent(mContext, IntelligenceRouteAndLinesActivity::class.java)
            /**
             * 通过 Uri 这种方式传递参数
             * **/
            val cargoId: String? = uri?.getQueryParameter("cargo_id")
            val startId: String? = uri?.getQueryParameter("start_id")
            val endId: String? = uri?.getQueryParameter("end_id")
            val title: String? = uri?.getQueryParameter("title")

            intent.putExtra("cargo_id", cargoId)
            intent.putExtra("start_id", startId)
            intent.putExtra("end_id", endId)
            intent.putExtra("title", title)
            return intent
        }
    }

    /**
     * These are the fallbacks when an extra is absent: 0 for the cargo id and "0" for both city
     * codes.
     */
    var mCargoId: Long = 0
    var mStartCityCode: String = "0"
    var mEndCityCode: String = "0"
    private var mTitle: String = ""
    /**
     * The ordinal of ROUTE_LINES, later passed to the fragment as a string.
     */
    var mSource = PageConstants.SOURCE_VALUE.ROUTE_LINES.ordinal

    private var mRootContainer: FrameLayout? = null

    private lateinit var mFragment: IntelligenceCargoFragment

    override fun getLayoutId(): Int {
        return R.layout.layout_activity_route_line
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called ahead of super.onCreate so the window flags are already set when the base class's
        // creation runs.
        fullScreen(this)
        super.onCreate(savedInstanceState)
        mRootContainer = findViewById(R.id.root_container)

        // initParams must run before initFragment, which copies the parsed fields into the
        // fragment.
        initParams()
        initFragment()

        // The line parameter joins the start and end codes with an underscore, e.g. start 110000
        // and end 310000 give "110000_310000", and missing extras give "0_0".
        CMModuleHelper.getTracker().exposure(PAGE_NAME, "page_exposure")
            .param("line", "$mStartCityCode" + "_" + mEndCityCode)
            .region("navigation")
            .track()
    }


    override fun onResume() {
        super.onResume()
        IntelligenceRouteAndLinesActivityShow = true
    }


    override fun onPause() {
        super.onPause()
        IntelligenceRouteAndLinesActivityShow = false
    }


    private fun initParams() {
        // A missing or non-numeric cargo_id such as "abc" fails toLongOrNull and falls back to 0.
        mCargoId = intent.getStringExtra("cargo_id")?.toLongOrNull() ?: 0
        mStartCityCode = intent.getStringExtra("start_id") ?: "0"
        mEndCityCode = intent.getStringExtra("end_id") ?: "0"
        mTitle = intent.getStringExtra("title") ?: "全国 -> 全国"
    }

    private fun initFragment() {
        // After recreation the fragment manager has already restored the fragment into
        // root_container, so it is looked up first.
        val restored =
            supportFragmentManager.findFragmentById(R.id.root_container) as? IntelligenceCargoFragment
        mFragment = restored ?: IntelligenceCargoFragment()
        // Settings are applied on both paths because a restored fragment is a new instance created
        // by the framework, without these field values.
        mFragment.pageName = PAGE_NAME
        mFragment.titleString = mTitle
        mFragment.mStartId = mStartCityCode
        mFragment.mEndId = mEndCityCode
        mFragment.setRouteLinesData(mCargoId, "$mSource")

        // Adding only when nothing was restored keeps a second fragment from stacking in the same
        // container.
        if (restored == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.root_container, mFragment)
                .commit()
        }
    }

    override fun getModuleInfo(): TrackerModuleInfo {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo()
    }

    override fun getPageAlias(): String {
        return PAGE_NAME
    }

    /**
     * On API 21+ the layout flags let content draw behind a transparent status bar. API 19–20 use
     * the translucent status flag instead, and below 19 nothing changes.
     */
    private fun fullScreen(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                val decorView = activity.window.decorView
                val option =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity.window.statusBarColor = Color.TRANSPARENT
            } else {
                val window = activity.window
                val attributes: WindowManager.LayoutParams = window.attributes
                val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                // OR keeps the existing window flags while adding translucency.
                attributes.flags = attributes.flags or flagTranslucentStatus
                window.attributes = attributes
            }
        }
    }
}
