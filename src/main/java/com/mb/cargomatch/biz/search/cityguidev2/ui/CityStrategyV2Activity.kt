/*
 * Hosts a city-guide screen that pairs a collapsible header card with a cargo list fragment driven
 * by a SearchCargoPresenter. An experiment value decides whether the header is a React Native view
 * or a Flutter card. onCreate reads the cargo and city ids from the input URI, fits the title bar
 * under a transparent status bar, registers on EventBus and fades the title bar as the app bar
 * scrolls. When a JSONObject show-status event arrives, the activity hides or shows the error
 * layer, fetches the tab components once and lets the header scroll. A tab tap updates mTabCode,
 * which getSelectedData merges into the list parameters before the list is reloaded, and each
 * resume after a pause sends a page-back event to the loaded header container.
 */
package com.mb.cargomatch.biz.search.cityguidev2.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.material.appbar.AppBarLayout
import com.mb.cargomatch.R
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.search.cityguide.model.CityRaidersTopInfoResponse
import com.mb.cargomatch.biz.search.cityguide.ui.CityStrategyFragment
import com.mb.cargomatch.biz.search.cityguidev2.adapter.CityTabAdapter
import com.mb.cargomatch.biz.search.cityguidev2.component.CityTabFilterView
import com.mb.cargomatch.biz.search.cityguidev2.model.CityStrategyComponentReq
import com.mb.cargomatch.biz.search.cityguidev2.model.CityStrategyComponentResp
import com.mb.cargomatch.common.base.ui.BaseListActivity
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.EmptyViewInfo
import com.lorvonix.biz.cargomatch.common.list.list.model.TextInfo
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter
import com.lorvonix.biz.cargo.impl.bean.BaseEvent
import com.mb.cargomatch.common.network.CMApi
import com.mb.cargomatch.common.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.mb.cargomatch.common.utils.NumberUtil
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse
import com.tencent.mmkv.MMKV
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.flutter.service.FlutterContainerService
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.place.service.PlaceService
import com.lorvonix.lib.rnservice.IRNService
import com.lorvonix.lib.rnservice.event.ReactNativeEvent

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CityStrategyV2Activity : BaseListActivity() {
    private var mFatViewContainer: FrameLayout? = null
    /**
     * Cargo id from the URI's cargoid parameter, with 0 passed as the fallback. The list presenter
     * receives it only when it is positive, and the Flutter header URI always receives it.
     */
    private var mDetailCargoId: Long = 0
    /**
     * City id from the URI's cityid parameter, with 0 as the fallback. It serves as the start city
     * of the list and as cityId for both header containers.
     */
    private var mEndCityId = 0
    private var mPresenter: BaseListContract.Presenter? = null
    var mViewGoodsFragment: ViewGoodsFragment? = null
    var mCityRaidersTopInfoResponse: CityRaidersTopInfoResponse? = null
    /**
     * Code of the selected recommend tab. It stays 0 until tabs load, then takes the first tab
     * item's code and later each tapped tab's code; getSelectedData copies it into screenItemCode.
     */
    var mTabCode: Int = 0
    /**
     * Non-null once the tab bar has been built. msgFromRn checks it so that a repeated success
     * event does not fetch the tab components or add the tab bar a second time.
     */
    var mTabFiliterView: CityTabFilterView? = null
    val TAG="CityStrategyV2Activity"
    //获取页面传参
    private fun getIntentData() {
        mDetailCargoId =
            NumberUtil.getLong(inputParamUri.getQueryParameter("cargoid"), 0)
        mEndCityId =
            NumberUtil.getInteger(inputParamUri.getQueryParameter("cityid"), 0)
        // The cargo id is also written under CARGO_ID in the default MMKV store, replacing any
        // earlier value; 0 is written when the URI has none.
        MMKV.defaultMMKV().putLong("CARGO_ID", mDetailCargoId)
        Ymmlog.i( "$TAG-getIntentData",mDetailCargoId.toString()+"-"+mEndCityId.toString())
    }
    var mTitleName: String = ""
    /**
     * Starts at -1, becomes 1 in onPause and 0 in onResume. Only the value 1 triggers
     * notifyFtaRefresh, so the first resume after creation sends nothing.
     */
    var mIsPageLeave: Int = -1 // 是否从该页离开
    override fun onCreate(savedInstanceState: Bundle?) {
        // Ids are read before anything else in onCreate, so the pageview log just below already
        // carries the city id.
        getIntentData()
        YmmLogger.commonLog().page(PAGE_NAME).elementId("pageview").param("Logincity",mEndCityId.toString()).view().enqueue()
        super.onCreate(savedInstanceState)

        // The status bar is made transparent and the window draws its background. fullScreen then
        // lets layout extend under the status bar, which is why the title bar is pushed down by
        // the status bar height below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.transparent)
        fullScreen(this)

        // When a status bar height is found, the title bar gets that height as its top margin. The
        // header container gets a minimum height of that height plus 2dp, so the collapsed header
        // still covers the status bar area. With a height of 0 both views keep their layout
        // values.
        val paramRL = findViewById<RelativeLayout>(R.id.rl_title)?.layoutParams as RelativeLayout.LayoutParams
        val statusHeight = getStatusBarHeight()
        if (statusHeight > 0) {
            paramRL.topMargin=statusHeight
            Ymmlog.d(TAG+"statusbar-height", statusHeight.toString()+"---"+ScreenUtils.dp2px(this,24f))
            findViewById<RelativeLayout>(R.id.rl_title).layoutParams=paramRL
            findViewById<FrameLayout>(R.id.topCargoView).minimumHeight=statusHeight+ScreenUtils.dp2px(PluginCargoContextUtil.get(), 2f)
        }

        // Guarded with isRegistered because EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener { //滑动进行动画效果
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

                // Progress is measured against totalScrollRange minus 50 px, so the bar reaches
                // its final state 50 px before the header fully collapses. With a range of 250 and
                // an offset of -100, 100/200 = 0.5. Values above 1 are clamped to 1.
                var percentage = (-verticalOffset * 1.0f) / (appBarLayout.totalScrollRange - 50) //计算滑动百分比
                if (percentage > 1) {                                     //滑动超过1
                    percentage = 1f
                }
                val white = resources.getColor(R.color.white)
                val black = resources.getColor(R.color.black)
                val backIcon= ContextCompat.getDrawable(PluginCargoContextUtil.get(), R.drawable.icon_city_back)!!

                // Above 0.2 the bar turns opaque white with a black title and back icon and shows
                // mTitleName. The text comparison skips this work once the title already matches,
                // and while mTitleName is still empty nothing is changed. Below 0.2 the bar and
                // status bar become transparent and the back icon white.
                if (percentage > 0.2f) {
                    //文字的显示和隐藏
                    if ( mTitleName!=findViewById<TextView>(R.id.tv_page_title).text) {
                        findViewById<TextView>(R.id.tv_page_title).text=mTitleName
                        findViewById<TextView>(R.id.tv_page_title).setTextColor(changeAlpha(black, 1f))
                        findViewById<ImageView>(R.id.iv_back).setImageDrawable(tintDrawable(backIcon,changeAlpha(black, 1f)))
                        findViewById<RelativeLayout>(R.id.rl_title).setBackgroundColor(changeAlpha(white, 1f))
                        window.statusBarColor=(changeAlpha(white, 1f))
                    }
                } else {
                    if ("" != findViewById<TextView>(R.id.tv_page_title).text) {
                        //防止累加 不断重绘
                        findViewById<TextView>(R.id.tv_page_title).text=""
                    }
                    findViewById<TextView>(R.id.tv_page_title).setTextColor(white)
                    findViewById<ImageView>(R.id.iv_back).setImageDrawable(tintDrawable(backIcon,white))
                    findViewById<RelativeLayout>(R.id.rl_title).setBackgroundColor(changeAlpha(white, 0f))
                    window.statusBarColor=(changeAlpha(white, 0f))
                }
            }
        })
    }


    /**
     * The drawable is wrapped with DrawableCompat so tinting also works on older API levels, and
     * the whole drawable takes the one color. The back icon is fetched fresh on every offset
     * change before being tinted.
     */
    fun tintDrawable(drawable: Drawable, @ColorInt color: Int): Drawable {
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }

    /**
     * 给颜色值设置透明度
     *
     * @param alpha
     * 透明度
     */
    private fun changeAlpha(baseColor: Int, alpha: Float): Int {
        // Scales the base color's own alpha instead of replacing it. Opaque white (255) with 0.5
        // gives 127.5, which rounds to 128; with 0f it gives a fully transparent color with the
        // same RGB.
        val red = Color.red(baseColor)
        val green = Color.green(baseColor)
        val blue = Color.blue(baseColor)
        val alphaInt = (Color.alpha(baseColor) * alpha).roundToInt()
        return Color.argb(alphaInt, red, green, blue)
    }

    private fun fullScreen(activity: Activity) {
        // On Lollipop and later, layout extends under the status bar and the light-status-bar flag
        // asks for dark icons, which takes effect only from API 23. On KitKat the
        // translucent-status flag is added instead, and below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView: View = activity.window.decorView
            val option: Int =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window: Window = activity.window
            val attributes: WindowManager.LayoutParams = window.attributes
            val flagTranslucentStatus: Int =
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            attributes.flags = attributes.flags or flagTranslucentStatus
            window.attributes = attributes
        }
    }

    /*
  初始化控件
   */
    override fun getLayoutId(): Int {
        return R.layout.activity_city_strategy_v2
    }

    public override fun getTrackPageName(): String {
        return PAGE_NAME
    }

    override fun getPageName(): String {
        return PAGE_NAME
    }

    override fun initEvents() {
        // initFtaViews adds its header into mFatViewContainer, which initViews assigns. If the
        // container is still null, the ?. calls skip adding the view.
        initTitle()
        initFtaViews()
        //扩大AppBarLayout滑动响应区域
        findViewById<AppBarLayout>(R.id.appBarLayout).post {
            //AppBarLayout布局完成后才能拿到behavior
            //最后吧dragCallback赋值给behavior
            (findViewById<AppBarLayout>(R.id.appBarLayout).layoutParams as? CoordinatorLayout.LayoutParams)?.behavior.let {
                // Posted so the behavior exists after layout. A DragCallback that always returns
                // true lets the user drag the app bar by touching it directly; if the params hold
                // another kind of behavior, no callback is set.
                if (it is AppBarLayout.Behavior) it.setDragCallback(object :
                    AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return true
                    }
                })
            }
        }
    }

    var openStyle: String = "0"

    private fun initFtaViews() {
        // The experiment value picks the header. "0", which is also the fallback, loads a React
        // Native view, and "1" loads a Flutter card. Any other value leaves the container as it
        // is. The value is read again on every refresh tap, and notifyFtaRefresh uses the last
        // value read.
        openStyle = NJABTestPrefManager.getExperimentValue("fleet_second_list_city_strategy_to_thresh_Android", "open", "0")
        when(openStyle) {
            "0" -> {
                val irnService = ApiManager.getImpl(IRNService::class.java) as IRNService?
                if (irnService != null) {
                    val rnView = irnService.getRNView(this)
                    if(rnView != null) {
                        val rnContainer = rnView as? View
                        if (rnContainer != null) {
                            // Existing children are removed first, so repeated refresh taps
                            // replace the header view instead of stacking copies.
                            mFatViewContainer?.removeAllViews()
                            mFatViewContainer?.addView(rnContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        val loadParams = Bundle()
                        val loadData = HashMap<String, String>(4)
                        // Only positive ids go into the map, which is put under "data" as a
                        // Serializable in the load bundle.
                        if (mDetailCargoId > 0) {
                            loadData["cargoId"] = mDetailCargoId.toString()
                        }
                        if (mEndCityId > 0) {
                            loadData["cityId"] = mEndCityId.toString()
                        }
                        loadParams.putSerializable("data", loadData)
                        rnView.load("fta-cargomatch", "citystrategyintroduction", loadParams)
                        Ymmlog.i("CityStrategyV2Activity", "RN容器")
                    }
                }
            }
            "1" -> {
                val flutterContainerService =
                    ApiManager.getImpl(FlutterContainerService::class.java) as FlutterContainerService?
                if (flutterContainerService != null) {
                    // Cargo and city ids go into the URI even when they are 0, unlike the React
                    // Native branch, which leaves out ids that are not positive.
                    val ftaFlutterParamString = "ymm://flutter.dynamic/dynamic-page?biz=fta-cargomatch&page=pages-city-strategy-index&refreshWindow=false&cargoId=$mDetailCargoId&cityId=$mEndCityId"
                    val flutterContainer = flutterContainerService.getThreshCard(this, ftaFlutterParamString)
                    if (flutterContainer != null) {
                        mFatViewContainer?.removeAllViews()
                        mFatViewContainer?.addView(flutterContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        Ymmlog.i("CityStrategyV2Activity", "城市攻略加载thresh 容器")
                    }
                }
            }
        }
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        // Builds the list fragment, sets its empty-state image and texts, its paging text and
        // other flags, and adds it to fragment_container. It then creates a SearchCargoPresenter
        // bound to the fragment and returns it.
        mViewGoodsFragment = CityStrategyFragment.newInstance(mPageName, null) as ViewGoodsFragment
        //先添加子Fragment
        val emptyViewInfo = EmptyViewInfo()
        emptyViewInfo.imgRes = R.drawable.icon_city_strategy_errline
        val lableInfo = TextInfo("暂无货源", 14f, "#666666", Typeface.DEFAULT_BOLD)
        val descInfo = TextInfo("看看其他线路吧", 12f, "#A0AEC4", null)
        emptyViewInfo.labelInfo = lableInfo
        emptyViewInfo.descInfo = descInfo
        mViewGoodsFragment?.initEmptyViewWithStyle(emptyViewInfo)
        mViewGoodsFragment?.setIsAlphaHeaderShow(true)
        mViewGoodsFragment?.setSwipeDelete(false)
        mViewGoodsFragment?.setSimilarCargo(false)
        mViewGoodsFragment?.setReciprocalCargoToRefresh(1)
        mViewGoodsFragment?.setNoMoreMsg("没有更多了")
        if (mViewGoodsFragment != null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, mViewGoodsFragment!!)
                .commit()
            val config = SearchCargPresenterConfig()
            // Auto refresh on creation is off. In this class the list is loaded by
            // refreshRecommendList, once the tab components arrive and after each tab tap.
            config.closeAutoRefreshWhenPageCreated = true
            //外部入参带 cargoid 时 打开详情需要跳转指定id
            if (mDetailCargoId > 0) {
                config.cargoId = mDetailCargoId
            }
            Ymmlog.e(getPageName()+"-initFragmentAndPresenter-mDetailCargoId","mDetailCargoId"+mDetailCargoId)
            // Comes from getLocationCityId and is 0 when no successful location is known.
            config.locationCityId = getLocationCityId()
            //详情进来的 传的道城市任务页需要
            config.startCityList = listOf<String>(mEndCityId.toString())
            mPresenter = SearchCargoPresenter(
                mViewGoodsFragment as BaseListContract.View,
                getPageName(),
                config
            )

            mViewGoodsFragment!!.setPresenter(mPresenter)
        }
        return mPresenter as SearchCargoPresenter
    }

    //初始化顶部容器和刷新按钮
    override fun initViews() {
        super.initViews()
        mFatViewContainer= findViewById<FrameLayout>(R.id.topCargoView)
        findViewById<TextView>(R.id.tv_refresh).setOnClickListener {
            // Taps inside the 1000 ms throttle window are ignored. Each accepted tap reads the
            // experiment again and rebuilds the header view.
            if (ConfigableFastClickUtil.isCanClick(1000)){
                initFtaViews()
            }
        }
    }

    override fun getFilterView(): IFilterView {
        // The filter view is initialised with the page name on every call before it is returned.
        findViewById<CommonFilterView>(R.id.cfv_filter).init(getPageName())
        return findViewById<CommonFilterView>(R.id.cfv_filter)
    }

    private fun initTitle() {
        CMModuleHelper.getTracker().exposure(PAGE_NAME, "back").region("Navigation").track()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            CMModuleHelper.getTracker().tap(PAGE_NAME, "back").region("Navigation").track()
            finish()
        }
        findViewById<ImageView>(R.id.iv_back_err).setOnClickListener {
            CMModuleHelper.getTracker().tap(PAGE_NAME, "back").region("Navigation").track()
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent) {
    }

    internal fun refreshRecommendList(){
        // The loading view is shown first. Then the presenter held by mCurrentPresenterRef is told
        // the list parameters changed; it must implement ISearchListPresenter. When the reference
        // is empty, only the loading view appears.
        mViewGoodsFragment?.showLoadingView()
        val presenter = mCurrentPresenterRef.get()
        if (presenter != null) {
            (presenter as ISearchListPresenter).onListParamChanged(1)
        }
    }


    override fun onGetResult(isRefresh: Boolean, baseResult: Any?) {
        super.onGetResult(isRefresh, baseResult)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgFromRn(jsonObject: JSONObject?) {
        // Receives every JSONObject posted on EventBus, on the main thread, and acts only on the
        // show-status event name. With success true it hides the error layer, builds the tabs once
        // and makes the header scrollable. A missing data object or success false shows the error
        // layer.
        if (TextUtils.equals(
                jsonObject?.optString("eventName"),
                "FTA_Cargomatch_cityStrategy_introduction_show_status_changed"
            )
        ) {
            val dataObject = jsonObject?.optJSONObject("data")
            if (dataObject != null && dataObject.optBoolean("success")) {       // RN返回交互是否成功
                hideErrorPage()
                if (mTabFiliterView == null) {
                    initTabViews()
                }
                dynamicSetScroll(true)
            } else {
                showErrorPage()
            }
            // optString returns an empty string when cityName is missing, so in that case both
            // titles are cleared rather than kept.
            dataObject?.optString("cityName")?.let { cityName->
                mTitleName= cityName
                findViewById<TextView>(R.id.tv_page_title_err).text=cityName
            }
        }
    }

    /**
     * 页面返回时通知FTA 后台刷新
     */
    private fun notifyFtaRefresh() {
        // Sends the back event to the container type the last initFtaViews chose. React Native
        // receives it through sendEventToContainer and Flutter through an EventBus JSONObject
        // tagged thresh. That JSONObject also reaches msgFromRn, which ignores it because its
        // event name differs.
        when(openStyle) {
            "0" -> {
                val irnService = ApiManager.getImpl(IRNService::class.java) as IRNService?
                if (irnService != null) {
                    irnService.sendEventToContainer(
                        ReactNativeEvent(
                            ReactNativeEvent.Container.ACTIVITY,
                            "fta-cargomatch",
                            "FTA_Cargomatch_cityStrategy_page_back",
                            null))
                }
            }
            "1" -> {
                EventBus.getDefault().post(JSONObject().apply {
                    put("containerType", "thresh")
                    put("eventName", "FTA_Cargomatch_cityStrategy_page_back")
                })
            }
        }
    }

    companion object {
        const val PAGE_NAME: String = "City_strategy2"
        /**
         * Puts the URI string under PARAMS_URI. getIntentData looks for the cargoid and cityid
         * query parameters.
         */
        fun buildIntent(context: Context?, uri: Uri): Intent {
            val intent = Intent(context, CityStrategyV2Activity::class.java)
            intent.putExtra(PARAMS_URI, uri.toString())
            return intent
        }
    }

    private fun initTabViews() {
        // Requests only the cargoTabList component. Success needs a first component that is a tab
        // with at least one item. The first item's code then becomes the default mTabCode, the tab
        // bar is added to city_tab, the recommend label is shown and the list is refreshed. Any
        // other response, error or failure goes to tabError.
        val param = CityStrategyComponentReq()
        var compontNames = mutableListOf<String>("cargoTabList")
        param.componentNames = compontNames
        CMModuleHelper.getNetwork().getService(CMApi::class.java).cityGuideComponent(param).enqueue(
            object : BizSafeCallback<BizObjResponse<CityStrategyComponentResp>>(PluginCargoContextUtil.get()) {
                override fun onBizSuccess(response: BizObjResponse<CityStrategyComponentResp>?) {
                    var item = response?.data?.components
                    if (item != null && item.size > 0 && item[0]?.isTab() == true && (item[0]?.componentData?.size ?: 0) > 0) {
                        mTabCode = item[0]?.componentData?.get(0)?.code!!
                        mTabFiliterView = item[0].componentData?.let {
                            CityTabFilterView(
                                this@CityStrategyV2Activity,
                                it,
                                object : CityTabAdapter.OnActionListenser {
                                    override fun onAction(type: Int?) {
                                        // fragments[0] is taken as the list fragment, which relies
                                        // on that fragment being the first one added to this
                                        // activity's manager.
                                        val guideFragment = supportFragmentManager.fragments[0] as ViewGoodsFragment
                                        guideFragment.scrollToTopWithoutAnim()
                                        // A null type keeps the previous tab code, but the list is
                                        // still refreshed.
                                        type?.let {
                                            mTabCode = it
                                            //标签点击---Track
                                            CMModuleHelper.getTracker().tap(PAGE_NAME, "list_recommend_tab").region("List").param("text_content",
                                                type
                                            ).track()
                                        }
                                        refreshRecommendList()
                                    }
                                }
                            )
                        }
                        findViewById<TextView>(R.id.tv_recommend_label).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.city_tab).addView(mTabFiliterView)
                        refreshRecommendList()
                    } else {
                        tabError()
                    }
                }

                override fun onError(call: Call<BizObjResponse<CityStrategyComponentResp>>?, error: ErrorInfo?) {
                    super.onError(call, error)
                    tabError()
                }

                override fun onFailure(
                    call: Call<BizObjResponse<CityStrategyComponentResp>>?,
                    throwable: Throwable?
                ) {
                    super.onFailure(call, throwable)
                    tabError()
                }
            })
    }

    internal fun tabError(){
        // The header's minimum height is set to the full screen height, so the header fills the
        // page when no tab list is shown.
        findViewById<FrameLayout>(R.id.topCargoView).minimumHeight= ScreenUtils.getScreenHeight(PluginCargoContextUtil.get())
    }

    override fun getSelectedData(): ListParam {
        // Starts from the base selection and creates extraDataResult when it is missing. It then
        // sets the start city to the guide city and screenItemCode to the chosen tab, overwriting
        // whatever the filter held.
        val listParam = super.getSelectedData()

        if (listParam.filterSelectedData.extraDataResult==null){
            listParam.filterSelectedData.extraDataResult= ExtraDataResult()
        }
        //出发城市为当前攻略城市
        val startCityIds = arrayListOf(mEndCityId.toString())
        // PlaceManager turns the id strings into place objects; with mEndCityId 0 the list holds
        // "0".
        listParam.filterSelectedData.startCityResult.places = PlaceManager.getInstance(this).getPlaceList(startCityIds)
        //标签code项
        listParam.filterSelectedData.extraDataResult.screenItemCode = mTabCode
        return listParam
    }

    private fun showErrorPage() {
        findViewById<RelativeLayout>(R.id.rl_err).visibility=View.VISIBLE

    }

    private fun hideErrorPage() {
        findViewById<RelativeLayout>(R.id.rl_err).visibility=View.GONE

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        // Marks the page as left, so the next onResume notifies the header container.
        mIsPageLeave = 1
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return after a pause, such as coming back from a detail page, then resets
        // the flag to 0.
        if (mIsPageLeave == 1) { // 调用 fta onpageback刷新
            Ymmlog.i(TAG+" - pageback","notifyFtaRefresh")
            notifyFtaRefresh()
        }
        mIsPageLeave = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registered, matching the guarded register in onCreate. The
        // stay-duration log is queued after that.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        YmmLogger.commonLog().page(PAGE_NAME).elementId("pageview_stay_duration").view().enqueue()
    }

    private fun getLocationCityId(): Int {
        val locationService = ApiManager.getImpl(
            LocationService::class.java
        )
        // Returns 0 when there is no last successful location. Otherwise the province, city and
        // district names are resolved to a place, and its parentCode is returned.
        val info = locationService.getLastSuccessLocation(PluginCargoContextUtil.get())
        var cityCode = 0
        if (info != null) {
            val placeService = ApiManager.getImpl(
                PlaceService::class.java
            )
            val place = placeService.getPlaceByStr(
                info.province, info.city,
                info.district
            )
            cityCode = place.parentCode
        }
        return cityCode
    }

    fun getStatusBarHeight(): Int {
        // Looks up the platform's status_bar_height dimension by name. It returns 0 when the
        // resource is not found, and onCreate then skips its top-margin adjustment.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    private fun dynamicSetScroll(dragEnable: Boolean) {
        // true sets SCROLL plus EXIT_UNTIL_COLLAPSED on the header, so it scrolls away until only
        // its minimum height remains. false keeps only EXIT_UNTIL_COLLAPSED, and without SCROLL
        // the header stays fixed. The params are set again so the change takes effect.
        if (dragEnable) {
            val params =
                mFatViewContainer?.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            mFatViewContainer?.layoutParams = params
            return
        }
        val params = mFatViewContainer?.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        mFatViewContainer?.layoutParams = params
    }



}
