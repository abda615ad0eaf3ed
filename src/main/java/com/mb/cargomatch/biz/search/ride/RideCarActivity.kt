/*
 * Hosts RideCarFragment in a page whose parameters arrive as a URI string extra. onCreate styles
 * the window and title bar, creates the fragment, reads start, end and ischange from that URI into
 * a RideCarData, hands it to the fragment, and only then adds the fragment to the container.
 * CargoRecommendUtil registration follows onStart and onStop.
 */
package com.mb.cargomatch.biz.search.ride

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.TabMainRouteBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.CargoRecommendUtil
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RideCarFilterConfig
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity

class RideCarActivity : YmmCompatActivity() {
    var mRideCarFragment: RideCarFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ride_car)
        OnlineMonitorHelper.monitorDropedBusiness("RideCarActivity")
        // Clearing the translucent flag and enabling system bar backgrounds is what lets
        // setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(resources.getColor(R.color.cargoColorPrimary))
        findViewById<CargoCommonTitleBar>(R.id.tv_title).setTitle(RideCarFilterConfig.getConfig().title)
        findViewById<CargoCommonTitleBar>(R.id.tv_title).setLeftBack(this)
        findViewById<CargoCommonTitleBar>(R.id.tv_title).hideBottomDividerLine()

        // The fragment must exist before getIntentData, which passes the parsed data through
        // mRideCarFragment; if it were null the data would be dropped.
        mRideCarFragment = RideCarFragment.newInstance()
        getIntentData()
        mRideCarFragment?.apply {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, this)
                .commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unRegister in onStop, so registration lasts only while the activity is
        // started.
        CargoRecommendUtil.getInstance().register(this)
    }

    override fun onStop() {
        super.onStop()
        CargoRecommendUtil.getInstance().unRegister(this)
    }

    private fun getIntentData() {
        var category = TabMainRouteBean.RideCarData()
        // values parsed before a failure are kept
        var startCityId = 0
        var destCityId = 0
        var ischange = 0
        try {
            // Example: start=12&end=abc gives startCityId 12, then end throws
            // NumberFormatException, leaving destCityId and ischange at 0; a missing parameter
            // also yields 0.
            startCityId = getInputParamUri().getQueryParameter("start")?.toInt() ?: 0
            destCityId = getInputParamUri().getQueryParameter("end")?.toInt() ?: 0
            ischange = getInputParamUri().getQueryParameter("ischange")?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }

        category?.startCityId = startCityId
        category?.endCityId = destCityId
        category?.ischange = ischange

        mRideCarFragment?.apply {
            setIntentData(category)
        }
    }

    private fun getInputParamUri(): Uri {
        var schemeUrl: String? = null
        if (intent != null && intent.extras != null) {
            schemeUrl = intent.extras!!.getString(PARAMS_URI)

        }
        // Without the extra, or with an empty one, an empty string is parsed; it has no query, so
        // every parameter read returns null.
        return Uri.parse(if (TextUtils.isEmpty(schemeUrl)) "" else schemeUrl)

    }

    companion object{

        /**
         * The URI is stored as a string under PARAMS_URI, the key getInputParamUri reads back.
         */
        @JvmStatic
        fun buildIntent(context: Context?,uri: Uri):Intent{
            val intent = Intent(context, RideCarActivity::class.java)
            intent.putExtra(PARAMS_URI,uri.toString())
            return intent
        }
        const val PAGE_NAME = "mbyp_revise"
        const val PARAMS_URI = "paramaters_uri"
    }
}
