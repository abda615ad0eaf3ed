/*
 * Shows a searchable cargo list with a custom filter and controls how the page closes. The filter
 * view reports a chosen start and end city, two loading-time levels and two acceptance flags.
 * These are stored in fields, and getSelectedData copies them into the ListParam handed to the
 * list. A ViewGoodsFragment and a SearchCargoPresenter are created and linked to each other. When
 * from is 1 or 2, finishing opens a router popup instead, and the page only closes once an
 * EventBus JSONObject named BackTrackingPopupEvent arrives; the activity is registered on EventBus
 * from onCreate until onDestroy.
 */
package com.lorvonix.biz_cargomatch.biz.backtrack

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.tencent.matrix.trace.core.AppMethodBeat
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.backtrack.widget.BackTrackFillterView
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.xavier.XRouter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class BackTrackListActivity : BaseListActivity() {
    /**
     * Places resolved by PlaceManager from startIds; it stays empty until the filter reports a
     * non-null start city, and getSelectedData sends it as the start city result.
     */
    private var startPlaces: MutableList<Place> = ArrayList()
    var startIds: ArrayList<String> = ArrayList()
    private var endPlaces: MutableList<Place> = ArrayList()
    var endIds: ArrayList<String> = ArrayList()
    /**
     * Raw id strings from the last filter callback, or empty when it gave null; they are used only
     * in the refresh log.
     */
    private var startId: String = ""
    private var endId: String = ""
    /**
     * Filter values default to 0; a null in the callback keeps the previous value rather than
     * resetting it.
     */
    private var mLoadingTimeFirstLevel = 0
    private var mLoadingTimeSecondLevel = 0
    private var mSearchCargoAcceptNearby = 0
    private var mSearchCargoAcceptOneTheWay = 0
    private var commonType = false
    /**
     * Read from the from extra; the values 1 and 2 send every close through the popup, and the
     * value is also logged as scene.
     */
    private var mFrom = 0
    private var startCityId: Long = 0
    private var endCityId: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered guard avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun getLayoutId(): Int {
        return R.layout.activity_back_track_list
    }

    public override fun initEvents() {
        initTitle()
    }

    public override fun initViews() {
        super.initViews()
        // Missing extras fall back to 0 or false.
        endCityId = intent.getLongExtra("endcityid", 0)
        startCityId = intent.getLongExtra("startcityid", 0)
        commonType = intent.getBooleanExtra("commonjump", false)
        mFrom = intent.getIntExtra("from", 0)
        // The end city is preset only for a common jump that carries a non-zero end city id.
        if (commonType && endCityId != 0L) {
            (findViewById<View>(R.id.backtrack_fillter) as BackTrackFillterView)
                .setEndCityIds(endCityId.toInt())
        }
        (findViewById<View>(R.id.cover_lay) as View).setOnClickListener(
            object : View.OnClickListener {
                // Tapping the cover layer closes the filter's shadow.
                override fun onClick(view: View) {
                    (findViewById<View>(R.id.backtrack_fillter) as BackTrackFillterView).disMissShadow()
                }
            })
        (findViewById<View>(R.id.backtrack_fillter) as BackTrackFillterView).setSelectListener(object :
            BackTrackFillterView.IShadow {
            // The filter reports open or closed through flag, and the cover layer is shown or
            // hidden to match.
            override fun selectCallBack(flag: Boolean) {
                if (flag) {
                    findViewById<View>(R.id.cover_lay).setVisibility(View.VISIBLE)
                } else {
                    findViewById<View>(R.id.cover_lay).setVisibility(View.GONE)
                }
            }

            override fun setTitle(title: String) {
                val cargoCommonTitleBar = findViewById<CargoCommonTitleBar>(
                    R.id.cct_titlebar
                )
                cargoCommonTitleBar?.setTitle(title)
            }

            // Each call replaces the whole selection. For example, startCity "12" with endCity
            // null gives startIds ["12"], a resolved startPlaces, an empty endPlaces and endId "".
            // The presenter is then told that the list params changed.
            override fun refreshListCallBack(
                startCity: String?,
                endCity: String?,
                fristLevel: Int?,
                secondLevel: Int?,
                searchNearby: Int?,
                searchAccept: Int?
            ) {
                startId = startCity ?: ""
                endId = endCity ?: ""
                // The clear runs before the add, so each list holds at most the single latest
                // city. startPlaces is then replaced by PlaceManager's list instead of being
                // filled.
                startPlaces.clear()
                startIds.clear()
                if (startCity != null) {
                    startIds.add(startCity)
                    startPlaces = PlaceManager.getInstance(this@BackTrackListActivity)
                        .getPlaceList(startIds)
                }
                endPlaces.clear()
                endIds.clear()
                if (endCity != null) {
                    endIds.add(endCity)
                    endPlaces = PlaceManager.getInstance(this@BackTrackListActivity)
                        .getPlaceList(endIds)
                }
                if (fristLevel != null) {
                    mLoadingTimeFirstLevel = fristLevel
                }
                if (secondLevel != null) {
                    mLoadingTimeSecondLevel = secondLevel
                }
                if (searchNearby != null) {
                    mSearchCargoAcceptNearby = searchNearby
                }
                if (searchAccept != null) {
                    mSearchCargoAcceptOneTheWay = searchAccept
                }
                // If the presenter reference yields null, no refresh is requested.
                val searchListPresenter =
                    mCurrentPresenterRef.get() as ISearchListPresenter?
                searchListPresenter?.onListParamChanged(1)
            }
        })
        // Logs one page view, tagged with the entry source.
        YmmLogger.commonLog(
        )
            .page(PAGE_NAME)
            .elementId("pageview")
            .param("scene", mFrom)
            .view()
            .enqueue()
    }

    /**
     * The fragment is added to fragment_container, and the presenter and fragment are given to
     * each other. The config turns on closeAutoRefreshWhenPageCreated.
     */
    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        val fragment = ViewGoodsFragment.newInstance(mPageName, null)
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment)
            .commit()
        val config = SearchCargPresenterConfig()
        config.closeAutoRefreshWhenPageCreated = true
        val presenter = SearchCargoPresenter(fragment, pageName, config)
        fragment.setPresenter(presenter)
        return presenter
    }

    /**
     * Both lookups return the same CommonFilterView, which is initialised with the page name
     * before it is returned.
     */
    override fun getFilterView(): IFilterView {
        (findViewById<View>(R.id.cfv_filter) as CommonFilterView).init(pageName)
        return findViewById<View>(R.id.cfv_filter) as CommonFilterView
    }

    /**
     * Starts from the base selection, then overwrites the cities and the extra values with this
     * activity's fields. extraDataResult is created when missing so that the assignments below
     * have an object to write to.
     */
    override fun getSelectedData(): ListParam {
        val listParam: ListParam = super.getSelectedData()
        listParam.filterSelectedData.startCityResult.places = startPlaces
        listParam.filterSelectedData.endCityResult.places = endPlaces
        if (listParam.filterSelectedData.extraDataResult == null) {
            listParam.filterSelectedData.extraDataResult = ExtraDataResult()
        }
        listParam.filterSelectedData.extraDataResult
            .loadingTimeFirstLevel = mLoadingTimeFirstLevel
        listParam.filterSelectedData.extraDataResult
            .loadingTimeSecondLevel = mLoadingTimeSecondLevel
        listParam.filterSelectedData.extraDataResult
            .searchCargoAcceptNearby = mSearchCargoAcceptNearby
        listParam.filterSelectedData.extraDataResult
            .searchCargoAcceptOneTheWay = mSearchCargoAcceptOneTheWay
        return listParam
    }

    /**
     * Logs only on reset results. For example, levels 1 and 2 give time_selection
     * {"loadingTimeFirstLevel":1,"loadingTimeSecondLevel":2}.
     */
    public override fun onGetResult(reset: Boolean, data: Any?) {
        super.onGetResult(reset, data)
        if (reset) {
            val searchDetailLabelMap = mutableMapOf<String, Int>(
                "loadingTimeFirstLevel" to mLoadingTimeFirstLevel,
                "loadingTimeSecondLevel" to mLoadingTimeSecondLevel
            )
            val preSearchRangeMap = mutableMapOf<String, Int>(
                "searchCargoAcceptNearby" to mSearchCargoAcceptNearby,
                "searchCargoAcceptOneTheWay" to mSearchCargoAcceptOneTheWay
            )
            YmmLogger.commonLog(
            )
                .page(PAGE_NAME)
                .elementId("refresh")
                .tap()
                .param("time_selection", JsonUtil.toJson(searchDetailLabelMap))
                .param("preference_label", JsonUtil.toJson(preSearchRangeMap))
                .param("start_city", startId)
                .param("end_city", endId)
                .enqueue()
        }
    }

    private fun initTitle() {
        val cargoCommonTitleBar = findViewById<CargoCommonTitleBar>(R.id.cct_titlebar)
        if (cargoCommonTitleBar != null) {
            cargoCommonTitleBar.setLeftBackListener(object : View.OnClickListener {
                // This goes through the overridden finish, so the title back button also reaches
                // backPopWindow.
                override fun onClick(v: View) {
                    this@BackTrackListActivity.finish()
                }
            })
        }
    }

    /**
     * Both finish and the back key are routed through backPopWindow.
     */
    override fun finish() {
        backPopWindow()
    }

    override fun onBackPressed() {
        backPopWindow()
    }

    // Entries from sources 1 and 2 show the back-tracking popup instead of closing right away
    private fun backPopWindow() {
        // Any other from value closes at once. super.finish is used because calling finish here
        // would re-enter backPopWindow.
        if (mFrom == 1 || mFrom == 2) {
            XRouter.resolve(
                this, "ymm://rn.cargomatch/" +
                        "backtrackpopupdialog?theme=2"
            ).start(this)
        } else {
            super.finish()
        }
    }

    // The popup reports back through this event, after which the page really closes
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: JSONObject?) {
        // A null event, or one without eventName, is ignored; a JSONException is printed and does
        // not close the page.
        try {
            if (data == null) {
                return
            }
            if (data.has("eventName")) {
                val type = data.getString("eventName")
                if (TextUtils.equals(type, "BackTrackingPopupEvent")) {
                    // super.finish bypasses the override, so the popup is not opened a second
                    // time.
                    super.finish()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering here stops events from reaching the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The same constant serves as both the page name and the tracking name.
     */
    override fun getPageName(): String {
        return PAGE_NAME
    }

    public override fun getTrackPageName(): String {
        return PAGE_NAME
    }

    companion object {
        const val PAGE_NAME = "back_Tracking"
        /**
         * The extra keys must match those read in initViews. The uri is stored as a string under
         * PARAMS_URI.
         */
        fun buildIntent(
            context: Context?,
            uri: Uri,
            startCityId: Long,
            endCityId: Long,
            common: Boolean,
            from: Int
        ): Intent {
            val intent = Intent(context, BackTrackListActivity::class.java)
            intent.putExtra(PARAMS_URI, uri.toString())
            intent.putExtra("startcityid", startCityId)
            intent.putExtra("endcityid", endCityId)
            intent.putExtra("commonjump", common)
            intent.putExtra("from", from)
            return intent
        }
    }
}
