/*
 * Shows a list of cargo for one loading point (AOI) inside a city, with an RN or Flutter card
 * above it. The launch URI supplies the city id, POI code and an optional cargo id, and
 * getSelectedData turns them into list request parameters. The top card is chosen by an A/B
 * experiment and talks back over EventBus with a JSON status event: showList true hides the error
 * overlay, takes a new POI code and loads or refreshes the list, while anything else shows the
 * overlay. A cargo id from the URI goes only into requests made before the first response arrives,
 * after which the callback clears it.
 */
package com.mb.cargomatch.biz.search.cityguidev2.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.search.cityguide.model.CityRaidersTopInfoResponse
import com.mb.cargomatch.biz.search.cityguidev2.network.CityAoiListNet
import com.mb.cargomatch.common.base.ui.BaseListActivity
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.EmptyViewInfo
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.TextInfo
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.mb.cargomatch.common.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.mb.cargomatch.common.utils.NumberUtil
import com.tencent.mmkv.MMKV
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.flutter.service.FlutterContainerService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.rnservice.IRNService
import com.lorvonix.lib.rnservice.model.IRNView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 装货点列表
 */
class CityStrategyAoiActivity : BaseListActivity() {
    val TAG = "CityStrategyAoiActivity"
    /**
     * POI code sent in list requests and passed to the top card; parsed from the URI and replaced
     * when the top card sends a status event with showList true.
     */
    private var mPoiCode = 0
    /**
     * Parsed from the cityid query parameter, defaulting to 0. It is used as the start city of the
     * list query and passed to the top card as the city id.
     */
    private var mEndCityId = 0
    /**
     * Cargo id from the launch URI, -1 when missing. Only a value above 0 is sent, and the
     * response callback resets it to 0.
     */
    private var mDetailCargoId: Long = 0
    var mViewGoodsFragment: ViewGoodsFragment? = null
    var mCityRaidersTopInfoResponse: CityRaidersTopInfoResponse? = null
    /**
     * Set to false until the first showList event, so the first one calls loadFragment and later
     * ones refresh the loaded list.
     */
    private var isLoaded = false
    var mListPresenter: MBCargoStandardPresenter? = null
    /**
     * Host for the RN or Flutter top card; looked up in initViews, so every use goes through a
     * safe call.
     */
    private var mFatViewContainer: FrameLayout? = null

    override fun getPageName(): String {
        return PAGE_NAME
    }

    /**
     * 页面名称
     */
    override fun getTrackPageName(): String {
        return PAGE_NAME
    }

    /**
     * Returning true means the list is not loaded straight away; in this class the first load
     * happens in refreshRecommendList.
     */
    override fun isLazyLoad(): Boolean {
        return true
    }

    /**
     * Parses the launch URI with defaults for missing or non-numeric values, e.g. cargoid=abc
     * gives -1 and a missing cityid gives 0. It also stores the cargo id under CARGO_ID in the
     * default MMKV store.
     */
    private fun getIntentData() {
        mDetailCargoId = NumberUtil.getLong(inputParamUri!!.getQueryParameter("cargoid"), -1)
        mEndCityId = NumberUtil.getInteger(inputParamUri!!.getQueryParameter("cityid"), 0)
        mPoiCode = NumberUtil.getInteger(inputParamUri!!.getQueryParameter("poicode"), 0)
        val kv = MMKV.defaultMMKV()
        kv.putLong("CARGO_ID", mDetailCargoId)
        Ymmlog.i(TAG + "-getIntentData", mDetailCargoId.toString() + "-" + mEndCityId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the parsed ids are already set for any override that the
        // base onCreate calls, and the pageview log can carry the POI code.
        getIntentData()
        YmmLogger.commonLog().page(getPageName()) //页面ID
            .elementId("pageview") //元素ID
            .param("address",mPoiCode.toString()) //关键参数
            .view().enqueue()
        super.onCreate(savedInstanceState)
        // 5.0以上系统状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.transparent)
        // Content now draws under the status bar, so the title bar below is pushed down by the
        // status bar height.
        fullScreen(this)
        val layout = findViewById<RelativeLayout>(R.id.rl_title)
        val layout1 = layout?.layoutParams as RelativeLayout.LayoutParams
        val statusbarHeight: Int = statusBarHeight
        // When the system height cannot be resolved, statusBarHeight is 0 and the title keeps its
        // layout margin. The log writes the real height next to 24dp in pixels for comparison.
        if (statusbarHeight > 0) {
            layout1?.topMargin = statusbarHeight
            val builder1 = StringBuilder()
            builder1.append(statusbarHeight)
            builder1.append("---")
            builder1.append(ScreenUtils.dp2px(this, 24f))
            Ymmlog.d(TAG + "-statusbar-height", builder1.toString())
            val layout = findViewById<RelativeLayout>(R.id.rl_title)
            layout.layoutParams = layout1
        }
        // Guarded so that a second registration does not throw; this subscription is what delivers
        // msgFromRn.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * On API 21 and above, lays content out behind a transparent status bar and asks for dark
     * status bar icons. On API 19 and 20 it only sets the translucent status flag, and below API
     * 19 it does nothing.
     */
    private fun fullScreen(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window

            val decorView = window.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            decorView.setSystemUiVisibility(option)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window = activity.window
            val attributes = window.attributes
            val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            attributes.flags = attributes.flags or flagTranslucentStatus
            window.attributes = attributes
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_city_strategy_aoi
    }

    /**
     * The title is set up before the top card, so back tracking and the page title exist even when
     * no card loads.
     */
    override fun initEvents() {
        initTitle()
        initFtaViews()
    }

    /**
     * The experiment value picks the container: "0", which is also the default, loads an RN view;
     * "1" loads a Flutter card. Any other value adds nothing. If the service or view is missing,
     * the container stays empty and no error is shown.
     */
    private fun initFtaViews() {
        val type = NJABTestPrefManager.getExperimentValue(
            "fleet_second_list_city_strategy_to_thresh_Android",
            "open",
            "0"
        )
        when (type) {
            "0" -> {
                val rnService = ApiManager.getImpl(
                    IRNService::class.java
                )
                if (rnService != null) {
                    val rnView = rnService.getRNView(this)
                    if (rnView != null) {
                        // The RN view is added to the container only when it is an Android View,
                        // but load is called either way.
                        if (rnView is View) {
                            mFatViewContainer?.addView(rnView as View, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                        }
                        // The RN page gets its parameters as a serializable HashMap under "data",
                        // with poicode and cityid as strings.
                        val bundle = Bundle()
                        val param: MutableMap<String, String> = HashMap(4)
                        param["poicode"] = "$mPoiCode"
                        param["cityid"] = "$mEndCityId"
                        bundle.putSerializable("data", param as HashMap<String, String>)
                        rnView.load("fta-cargomatch", "citystrategyaoilist", bundle)
                        Ymmlog.i(TAG, "RN容器")
                    }
                }
            }
            "1" -> {
                val flutterService = ApiManager.getImpl(
                    FlutterContainerService::class.java
                )
                if (flutterService != null) {
                    val builder = StringBuilder();
                    // The Flutter card gets the same city and POI code as query parameters, e.g.
                    // cityId=310100&poicode=12 for city 310100 and POI 12.
                    builder.append("ymm://flutter.dynamic/dynamic-page?biz=fta-cargomatch&page=pages-city-strategy-aoi-list-index&refreshWindow=false&cityId=")
                        .append(mEndCityId).append("&poicode=").append(mPoiCode)
                    val view: View? =  flutterService.getThreshCard(this@CityStrategyAoiActivity, builder.toString())
                    if (view != null) {
                        mFatViewContainer?.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                        Ymmlog.i(TAG, "加载thresh容器")
                    }
                }
            }

        }
    }


    override fun initFragmentAndPresenter(): BaseListContract.Presenter? {
        return initNewFragmentAndPresenter()
    }

    /**
     * Builds the list fragment with this page's empty state and no swipe delete or similar-cargo
     * rows, then adds it to fragment_container. It wires a presenter to that fragment using
     * CityAoiListNet as the request. Returns null only if fragment creation gives null.
     */
    private fun initNewFragmentAndPresenter(): MBCargoStandardPresenter? {
        mViewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null)
        val emptyViewInfo = EmptyViewInfo()
        emptyViewInfo.imgRes = R.drawable.icon_city_strategy_errline
        emptyViewInfo.labelInfo = TextInfo(
            "暂无货源",
            14f,
            "#666666",
            Typeface.DEFAULT_BOLD
        )
        emptyViewInfo.descInfo = TextInfo(
            "看看其他线路吧",
            12f,
            "#A0AEC4",
            null
        )
        mViewGoodsFragment?.initEmptyViewWithStyle(emptyViewInfo)
        mViewGoodsFragment?.setIsAlphaHeaderShow(true)
        mViewGoodsFragment?.setSwipeDelete(false)
        mViewGoodsFragment?.setSimilarCargo(false)
        mViewGoodsFragment?.setReciprocalCargoToRefresh(1)
        mViewGoodsFragment?.setNoMoreMsg("没有更多了")
        if (mViewGoodsFragment != null) {
            // commitAllowingStateLoss lets the add go ahead even if state has already been saved,
            // at the risk of losing it on restore.
            supportFragmentManager.beginTransaction().add(
                R.id.fragment_container,
                mViewGoodsFragment!!
            ).commitAllowingStateLoss()
            val presenterConfig =
                MBCargoStandardPresenterConfig()
            presenterConfig.needFloatHeader = false
            mListPresenter = MBCargoStandardPresenter(
                mViewGoodsFragment!!,
                pageName,
                presenterConfig
            )
            if (mListPresenter != null) {
                mListPresenter!!.setCall(
                    CityAoiListNet(
                        pageName,
                        this
                    )
                )
                mListPresenter!!.setOnResponseCallBack(object : MBCargoStandardPresenter.OnResponseCallBack {
                    override fun onPreResponse(
                        isRefresh: Boolean,
                        data: MBCargoStandardResponse?
                    ) {
                    }

                    override fun onGetResponse(
                        isRefresh: Boolean,
                        data: MBCargoStandardResponse?
                    ) {
                        // Example: cargoid=123 in the URI puts cargoIds=[123] in requests until
                        // the first response; after that mDetailCargoId is 0, so later requests
                        // send an empty list.
                        if (mDetailCargoId > 0) {
                            //详情缓存过来的id，只能用一次
                            mDetailCargoId = 0
                        }
                    }
                })
                mViewGoodsFragment?.setPresenter(mListPresenter as BaseListContract.Presenter)
            }
        }
        return mListPresenter
    }

    /**
     * Builds on the base parameters. It makes sure extraDataResult exists before writing to it,
     * then sets the start places from mEndCityId through PlaceManager and an empty end city list.
     * It also adds the cargo id filter and the current POI code, so changes to these fields show
     * up in the next request built here.
     */
    override fun getSelectedData(): ListParam {
        val listParam = super.getSelectedData()
        if (listParam.filterSelectedData.extraDataResult == null) {
            listParam.filterSelectedData.extraDataResult = ExtraDataResult()
        }
        val cityList = ArrayList<String>()
        cityList.add("$mEndCityId")
        val start = PlaceManager.getInstance(this).getPlaceList(cityList)
        listParam.filterSelectedData.startCityResult.places = start
        listParam.filterSelectedData.endCityResult.places = emptyList()
        if (mDetailCargoId > 0) {
            listParam.filterSelectedData.extraDataResult.cargoIds = mutableListOf(mDetailCargoId)
        } else {
            listParam.filterSelectedData.extraDataResult.cargoIds = ArrayList()
        }
        listParam.filterSelectedData.extraDataResult.poiCode = mPoiCode
        return listParam
    }

    override fun initViews() {
        super.initViews()
        // Tapping refresh at most once per 1000 ms clears the container and rebuilds the card.
        // This reads the experiment again, so the card type can change.
        mFatViewContainer =findViewById(R.id.topCargoView)
        findViewById<TextView>(R.id.tv_refresh).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ConfigableFastClickUtil.isCanClick(1000)) {
                    mFatViewContainer?.removeAllViews()
                    initFtaViews()
                }
            }
        })
    }

    /**
     * Runs on the main thread because it changes views; it receives every JSONObject posted on the
     * default bus and acts only on the AOI list status event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgFromRn(jsonObject: JSONObject?) {
        if (TextUtils.equals(jsonObject?.optString("eventName"), "FTA_Cargomatch_AoiList_Status_Change")) {
            // A missing data object leads to the let branch, and a missing showList reads as
            // false, so both show the error page.
            jsonObject?.optJSONObject("data")?.optBoolean("showList")?.apply {
                if (this) {
                    hideErrorPage()
                    // optInt returns 0 when poiCode is absent. The ?: mPoiCode fallback is used
                    // only when the data object itself is null.
                    mPoiCode = jsonObject?.optJSONObject("data")?.optInt("poiCode")?:mPoiCode
                    refreshRecommendList()
                }else{
                    showErrorPage("")
                }
            }?:let {
                showErrorPage("")
            }
        }
    }

    /**
     * The filter view is set up with the page name each time this is called, and the same view
     * instance is returned.
     */
    override fun getFilterView(): IFilterView {
        findViewById<CommonFilterView>(R.id.cfv_filter).init(pageName)
        return findViewById<CommonFilterView>(R.id.cfv_filter)
    }

    /**
     * Both back buttons, on the normal title and on the error overlay, send the same back tap
     * event and close the page, so the user can leave while the overlay is showing.
     */
    private fun initTitle() {
        CMModuleHelper.getTracker()
            .exposure(getPageName(), "back")
            .region("Contents")
            .track()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CMModuleHelper.getTracker()
                    .tap(getPageName(), "back")
                    .region("Contents")
                    .track()
                finish()
            }
        })
        findViewById<ImageView>(R.id.iv_back_err).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CMModuleHelper.getTracker()
                    .tap(getPageName(), "back")
                    .region("Contents")
                    .track()
                finish()
            }
        })
        findViewById<TextView>(R.id.tv_page_title).text = "装货点详情"
    }

    /**
     * The first call lets the base class load the fragment. Later calls show a loading state and,
     * if the current presenter is an ISearchListPresenter, report a parameter change so the list
     * reloads with the new POI code.
     */
    private fun refreshRecommendList() {
        if (!isLoaded) {
            loadFragment()
            isLoaded = true
        } else {
            mViewGoodsFragment?.showLoadingView()
            val presenter = mCurrentPresenterRef.get()
            if (presenter is ISearchListPresenter) {
                (presenter as ISearchListPresenter).onListParamChanged(1)
            }
        }
    }

    /**
     * An empty title falls back to the default page title. The overlay only becomes visible here;
     * hideErrorPage is the only code that hides it again.
     */
    private fun showErrorPage(title: String) {
        findViewById<TextView>(R.id.tv_page_title_err).text =
            if (TextUtils.isEmpty(title)) "装货点详情" else title
        findViewById<RelativeLayout>(R.id.rl_err).visibility = View.VISIBLE
    }

    private fun hideErrorPage() {
        findViewById<RelativeLayout>(R.id.rl_err).visibility = View.GONE
    }

    /**
     * Unregistering stops events reaching this finished activity; the guard avoids calling
     * unregister when registration never happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        YmmLogger.commonLog().page(getPageName()) //页面ID
            .elementId("pageview_stay_duration") //元素ID
            .view().enqueue()
    }

    /**
     * Reads the system status_bar_height dimension in pixels. It returns 0 when the resource id is
     * not found, which onCreate treats as no height.
     */
    val statusBarHeight: Int
        get() {
            var result = 0
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
            return result
        }

    companion object {
        const val PAGE_NAME = "Aoi_List"

        /**
         * Wraps the launch URI as a string extra under PARAMS_URI, the URI that getIntentData
         * parses through inputParamUri.
         */
        fun buildIntent(
            context: Context?,
            uri: Uri
        ): Intent {
            val intent = Intent(
                context,
                CityStrategyAoiActivity::class.java
            )
            intent.putExtra(PARAMS_URI, uri.toString())
            return intent
        }
    }
}
