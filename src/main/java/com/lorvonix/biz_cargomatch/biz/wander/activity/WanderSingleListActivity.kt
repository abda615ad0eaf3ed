/*
 * Shows a cargo list for one fixed route and truck profile that the caller passes in as intent
 * extras. buildIntent writes the extras, initEvents reads them into fields and sets up the title
 * bar, and getSelectedData writes those single values into the filter's ListParam each time it is
 * called. initFragmentAndPresenter adds the list fragment and links it to a SearchCargoPresenter
 * under this activity's page name. onGetResult replaces the fragment's empty view with custom
 * content when an empty cargo list comes back.
 */
package com.lorvonix.biz_cargomatch.biz.wander.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.common.serverconfig.config.HistoryConfig
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.wander.fragment.WanderSingleFragment
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.tracker.service.pub.ReferUtil
import com.lorvonix.lib.xavier.XRouter

class WanderSingleListActivity : BaseListActivity() {
    private var mViewGoodsFragment: WanderSingleFragment? = null
    var mStartId = 0
    var mEndId = 0
    var mTruckType = 0
    var mTruckLength = 0.0
    var mKm = 0
    private var mTitle: String = ""
    /**
     * These lists are cleared and refilled on each getSelectedData call, and the same instances
     * are handed to ListParam by reference, not copied.
     */
    var startIds = ArrayList<String>()
    var endIds: ArrayList<String> = ArrayList()
    private var startPlaces: MutableList<Place> = ArrayList()
    private var endPlaces: MutableList<Place> = ArrayList()
    var mTruckLengthList: ArrayList<String> = ArrayList()
    var mTruckTypeList: ArrayList<String> = ArrayList()
    var mVehicleKm: ArrayList<String> = ArrayList()

    companion object {
        const val PAGE_NAME = "roam_caorgolist"
        @JvmStatic
        fun buildIntent(
            context: Context?,
            startCityId: Int,
            endCityId: Int,
            truckType: Int,
            truckLength: Double,
            vehicleKm: Int,
            title: String,
        ): Intent {
            // The extra keys here must match the ones read in initEvents. truckLength is a Double,
            // so it is read back with getDoubleExtra.
            val intent = Intent(context, WanderSingleListActivity::class.java)
            intent.run {
                putExtra("startcityid", startCityId)
                putExtra("endcityid", endCityId)
                putExtra("truckType", truckType)
                putExtra("truckLength", truckLength)
                putExtra("vehicleKm", vehicleKm)
                putExtra("title", title)
            }
            return intent
        }
    }

    private var presenter: BaseListContract.Presenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opaque status bar tinted with the primary color
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.colorPrimary)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wander_single_car_list
    }

    override fun initEvents() {
        // A missing numeric extra falls back to 0, or to 0.0 for the truck length.
        mStartId = intent.getIntExtra("startcityid", 0)
        mEndId = intent.getIntExtra("endcityid", 0)
        mTruckType = intent.getIntExtra("truckType", 0)
        mTruckLength = intent.getDoubleExtra("truckLength", 0.0)
        mKm = intent.getIntExtra("vehicleKm", 0)
        // buildIntent always puts a non-null title, so this throws only for an intent built some
        // other way without "title".
        mTitle = intent.getStringExtra("title")!!
        initTitle()
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        mViewGoodsFragment = WanderSingleFragment.newInstance(
            mPageName,
            null
        )
        // The presenter is assigned only inside this block. If the fragment were null, the cast in
        // the return statement would throw.
        mViewGoodsFragment?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, it).commit()
            val searchCargPresenterConfig = SearchCargPresenterConfig()
            presenter = SearchCargoPresenter(it, getPageName(), searchCargPresenterConfig)
            // The fragment and the presenter hold references to each other: the presenter receives
            // the fragment, and the fragment is given the presenter.
            it.setPresenter(presenter!!)
        }
        return presenter as SearchCargoPresenter
    }

    override fun getFilterView(): IFilterView {
        // The filter view is initialised with the page name before it is returned to the base
        // class.
        findViewById<CommonFilterView>(R.id.cfv_filter).init(getPageName())
        return findViewById<CommonFilterView>(R.id.cfv_filter)
    }

    override fun getSelectedData(): ListParam {
        val listParam = super.getSelectedData()
        // Clearing first keeps exactly one element per list, so repeated calls do not pile up
        // values.
        startIds.clear()
        endIds.clear()
        mTruckLengthList.clear()
        mTruckTypeList.clear()
        mVehicleKm.clear()
        startIds.add(mStartId.toString())
        endIds.add(mEndId.toString())
        // For example, a length of 4.2 becomes "4.2", and the default 0.0 becomes "0.0".
        mTruckLengthList.add(mTruckLength.toString())
        mTruckTypeList.add(mTruckType.toString())
        // PlaceManager resolves the single city id string into Place objects for the start and end
        // filters.
        startPlaces = PlaceManager.getInstance(this).getPlaceList(startIds)
        endPlaces = PlaceManager.getInstance(this).getPlaceList(endIds)
        listParam.filterSelectedData.startCityResult.places = startPlaces
        listParam.filterSelectedData.endCityResult.places = endPlaces
        listParam.filterSelectedData.truckLengthResult.truckLengthList = mTruckLengthList
        listParam.filterSelectedData.truckTypeResult.truckTypeList = mTruckTypeList
        // The base ListParam may carry no ExtraDataResult, so one is created before vehicleKm is
        // set.
        if (listParam.filterSelectedData.extraDataResult == null) {
            listParam.filterSelectedData.extraDataResult = ExtraDataResult()
        }
        // For example, 150 km becomes the single entry "150".
        mVehicleKm.add(mKm.toString())
        listParam.filterSelectedData.extraDataResult.vehicleKm = mVehicleKm
        return listParam
    }

    private fun initTitle() {
        findViewById<TextView>(R.id.wander_single_title_tv_title).text = mTitle
        findViewById<ImageView>(R.id.wander_single_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.wander_single_history).setOnClickListener {
            // The history button reacts only when ConfigableFastClickUtil.isCanClick(1000) returns
            // true, which filters out rapid repeat taps.
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                val config = HistoryConfig.getConfig()
                // A non-null HistoryConfig with hitGray set sends the user to the mixed router
                // page. Otherwise the records intent is opened with this page's refer spm
                // attached.
                if (config != null && config.hitGray) {
                    XRouter.resolve(this, "ymm://im/cargoandcalllogmixPage?page=cargo").start(this)
                } else {
                    val intent = DriverCargoIntentBuilder.get().records(this)
                    ReferUtil.referPVSpm(intent, getPageName())
                    startActivity(intent)
                }
            }
        }
    }

    override fun onGetResult(isRefresh: Boolean, data: Any?) {
        super.onGetResult(isRefresh, data)
        // This cast throws if data is not a CargoesWithRecommendsResponse.
        val cargoList = data as CargoesWithRecommendsResponse
        val list = cargoList.list
        // Only a non-null list of size zero changes the empty view. A null list leaves the
        // fragment's default empty view as it is.
        if (list != null && list.size == 0) {
            val mEmptyView = mViewGoodsFragment?.emptyView
            if (mEmptyView != null) {
                mEmptyView.setImageResource(R.drawable.history_empty)
                mEmptyView.setLabel("暂无货源")
                mEmptyView.setDescription("休息...休息一下")
            }
        }
    }

    /**
     * This name is used for the presenter, the filter view and the refer spm. Tracking uses
     * getTrackPageName, which returns PAGE_NAME.
     */
    override fun getPageName(): String {
        return "roam_cargolist"
    }

    override fun getTrackPageName(): String {
        return PAGE_NAME
    }
}
