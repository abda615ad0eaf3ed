/*
 * Shows a list screen whose start city and truck filters come from its launch intent. buildIntent
 * writes four extras, and initFragmentAndPresenter reads them back under the same keys. It then
 * creates the list fragment and a RoamListPresenter with the same values, links the two, and
 * returns the presenter to BaseListActivity. Each non-null response the presenter reports puts its
 * title into the header text view. The header also holds a back button and a history button whose
 * target depends on server config.
 */
package com.lorvonix.biz_cargomatch.biz.wander.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder
import com.lorvonix.biz.cargomatch.common.serverconfig.config.HistoryConfig
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.wander.fragment.WanderGeneralFragment
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamListResponse
import com.lorvonix.biz_cargomatch.biz.wander.present.RoamListPresenter
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.tracker.service.pub.ReferUtil
import com.lorvonix.lib.xavier.XRouter

class WanderGeneralListActivity : BaseListActivity() {
    private val startPlaces: List<Place> = ArrayList()
    var startIds: ArrayList<String> = ArrayList()
    /**
     * Set from the "startcityid" extra in initFragmentAndPresenter; 0 when the extra is missing.
     */
    var mStartId = 0
    var mEndId = 0
    private val endPlaces: List<Place> = ArrayList()
    var endIds: ArrayList<String> = ArrayList()
    /**
     * These three are filled from the intent the same way, defaulting to 0 or 0.0 when an extra is
     * absent.
     */
    var mKm = 0
    var mTruckLength = 0.0
    var mTruckType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing translucent status and enabling system bar background drawing lets the
        // statusBarColor set below show, using the primary color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.colorPrimary)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wander_general_car_list
    }

    override fun initEvents() {
        initTitle()
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        // Keys must match those written by buildIntent; any missing value falls back to 0 or 0.0
        // and is passed on unchanged to both fragment and presenter.
        mStartId = intent.getIntExtra("startcityid", 0)
        mTruckType = intent.getIntExtra("truckType", 0)
        mTruckLength = intent.getDoubleExtra("truckLength", 0.0)
        mKm = intent.getIntExtra("vehicleKm", 0)
        val fragment: WanderGeneralFragment = WanderGeneralFragment.newInstance(mPageName, null, mStartId,
                mTruckType,
                mTruckLength,
                mKm)
        // commit() only schedules the add, so the fragment is attached later; the presenter below
        // is wired to it before that happens.
        supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        val config = SearchCargPresenterConfig()
        val presenter = RoamListPresenter(fragment,
                pageName,
                config,
                mStartId,
                mTruckType,
                mTruckLength,
                mKm)
        // Fragment and presenter reference each other: the presenter received the fragment in its
        // constructor, and the fragment now gets the presenter.
        fragment.setPresenter(presenter)
        // A null response leaves the header title as it was; only a non-null one overwrites it.
        presenter.setOnResponseCallBack(object : RoamListPresenter.OnResponseCallBack {
            override fun onGetResponse(response: RoamListResponse?) {
                if (response != null) {
                    val textView = findViewById<TextView>(R.id.wander_general_title_tv_title)
                    textView.text = response.title
                }
            }
        })
        return presenter
    }

    override fun getFilterView(): IFilterView {
        // The filter view is initialised with pageName before it is returned; both lookups resolve
        // the same id.
        findViewById<CommonFilterView>(R.id.cfv_filter).init(pageName)
        return findViewById<CommonFilterView>(R.id.cfv_filter)
    }

    private fun initTitle() {
        //返回键
        findViewById<ImageView>(R.id.wander_single_back).setOnClickListener {
            finish()
        }

        // 历史记录
        findViewById<TextView>(R.id.wander_general_history).setOnClickListener {
            // The tap does nothing when isCanClick(1000) returns false, which filters repeated
            // taps.
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                val config = HistoryConfig.getConfig()
                // A config with hitGray true opens the combined cargo and call log page through
                // XRouter; a null config or hitGray false starts the driver cargo records intent,
                // tagged with this page name first.
                if (null != config && config.hitGray) {
                    XRouter.resolve(this@WanderGeneralListActivity, "ymm://im/cargoandcalllogmixPage?page=cargo").start(this@WanderGeneralListActivity)
                } else {
                    val intent = DriverCargoIntentBuilder.get().records(this@WanderGeneralListActivity)
                    ReferUtil.referPVSpm(intent, pageName)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Page name and track page name both return PAGE_NAME.
     */
    override fun getPageName(): String {
        return PAGE_NAME
    }

    override fun getTrackPageName(): String {
        return PAGE_NAME
    }

    companion object {
        const val PAGE_NAME = "roam_line_list"

        @JvmStatic
        fun buildIntent(context: Context,
                        startCityId: Int,
                        truckType: Int,
                        truckLength: Double,
                        vehicleKm: Int): Intent {
            val intent = Intent(context, WanderGeneralListActivity::class.java)
            intent.putExtra("startcityid", startCityId)
            intent.putExtra("truckType", truckType)
            intent.putExtra("truckLength", truckLength)
            intent.putExtra("vehicleKm", vehicleKm)
            return intent
        }
    }
}
