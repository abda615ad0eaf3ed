/*
 * Builds a city guide page for one city. The city and cargo ids come from the launch URI. A header
 * request fills the background image, title, news banner, cargo summary and intro strip. A search
 * presenter drives the hosted cargo list. After a refresh that returns cargo, a copy of the
 * hot-lines header data becomes the first row of the first group and the collapsing header can
 * scroll; otherwise the list is hidden. A bottom popup runs on timers: after refreshTime seconds
 * the bottom view is refreshed, showBottom slides the popup in, and showTime seconds after that
 * animation ends it slides out. Pausing cancels the timer and hides the popup, and resuming starts
 * the cycle again.
 */
package com.mb.cargomatch.biz.search.cityguide.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.material.appbar.AppBarLayout
import com.mb.cargomatch.R
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.search.cityguide.component.CityStrategyBottomView
import com.mb.cargomatch.biz.search.cityguide.component.HorizontalListView
import com.mb.cargomatch.biz.search.cityguide.helper.CityStrategyHeaderHelper
import com.mb.cargomatch.biz.search.cityguide.helper.CityStrategyInfoHelper
import com.mb.cargomatch.biz.search.cityguide.interfaces.ICityStrategyCallBack
import com.mb.cargomatch.biz.search.cityguide.model.CityIntroductionTexts
import com.mb.cargomatch.biz.search.cityguide.model.CityRaidersTopInfoRequest
import com.mb.cargomatch.biz.search.cityguide.model.CityRaidersTopInfoResponse
import com.lorvonix.biz.cargo.impl.mht.util.RxTimer
import com.mb.cargomatch.common.base.ui.BaseListActivity
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.mb.cargomatch.common.list.list.model.CityStrategyHotLinesBean
import com.lorvonix.biz.cargomatch.common.list.list.model.EmptyViewInfo
import com.lorvonix.biz.cargomatch.common.list.list.model.TextInfo
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter
import com.lorvonix.biz.cargo.impl.bean.BaseEvent
import com.mb.cargomatch.common.model.RefreshCityStrategyBottomEvent
import com.mb.cargomatch.common.network.CMApi
import com.mb.cargomatch.common.ui.CommonAdapter
import com.mb.cargomatch.common.ui.ViewHolder
import com.mb.cargomatch.common.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.mb.cargomatch.common.utils.NumberUtil
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse
import com.tencent.mmkv.MMKV
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.lib_oss_service.util.CollectionUtil
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.place.service.PlaceService

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered in initViews as the callback of CityStrategyBottomView, which can reach it through
 * showBottom, hideBottom and setBottomTitle.
 */
class CityStrategyActivity : BaseListActivity(), ICityStrategyCallBack {
    /**
     * Used as the prefix of the log tags below, for example "CityStrategyActivity-timer".
     */
    val TAG = "CityStrategyActivity"

    /**
     * Assigned in initFragmentAndPresenter and also handed to the fragment; refreshRecommendList
     * reads the base class's current presenter reference instead of this field.
     */
    private var mPresenter: BaseListContract.Presenter? = null
    var mViewGoodsFragment: ViewGoodsFragment? = null
    /**
     * Overwritten on every successful header callback, and set to null when the response carries
     * no data.
     */
    var mCityRaidersTopInfoResponse: CityRaidersTopInfoResponse? = null
    /**
     * Stays -1 when the URI has no cargoid. The timer methods run only for values >= 0. The header
     * request and presenter config include the id only when it is > 0, so 0 starts timers but is
     * never sent.
     */
    private var mDetailCargoId: Long = -1
    /**
     * Destination city id from the URI, 0 when absent; it feeds the header request, the
     * presenter's start city list and the hot-lines data.
     */
    private var mEndCityId: Int = 0
    /**
     * Seconds until the popup refresh, taken from the header response. It stays 0 until the first
     * response arrives, which keeps startShowTimer idle.
     */
    private var mRefreshTime: Int = 0
    /**
     * Seconds the popup stays on screen once its enter animation ends; 5 until the header response
     * overrides it.
     */
    private var mShowTime: Int = 5


    /**
     * Rebuilt for each header response that has intro texts; onGetResult reads its mData to build
     * the list's first row.
     */
    private var mHeadLineHelper: CityStrategyHeaderHelper? = null
    /**
     * Rebuilt for each header response that has at least one news item.
     */
    private var mInfoBannerHelper: CityStrategyInfoHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // The page view is logged before the ids are parsed or any view exists.
        YmmLogger.commonLog().page(PAGE_NAME).elementId("pageview")
            .view().enqueue()

        // Fills mDetailCargoId and mEndCityId before super.onCreate, so they are set before the
        // base class setup and everything after it runs.
        getIntentData()

        super.onCreate(savedInstanceState)

        // The translucent flag is cleared and system bar backgrounds are drawn by the window, so
        // the status bar colour set here and in the scroll listener takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.transparent)
        fullScreen(this)

        val rlTitleLayoutParams = findViewById<RelativeLayout>(R.id.rl_title).layoutParams as RelativeLayout.LayoutParams
        val rlTitleErrLayoutParams = findViewById<RelativeLayout>(R.id.rl_city_info).layoutParams as RelativeLayout.LayoutParams
        // Stays 0 when the system dimension cannot be found, and the layout margins are then left
        // as the XML defines them.
        var statusBarH = getStatusBarHeight()
        if (statusBarH > 0) {
            //将标题栏和城市信息下移到状态栏下方
            rlTitleLayoutParams.topMargin = statusBarH
            Ymmlog.d(
                TAG + "statusbar-height",
                "" + statusBarH + "---" + ScreenUtils.dp2px(this, 24f)
            )
            findViewById<RelativeLayout>(R.id.rl_title).layoutParams = rlTitleLayoutParams

            // The city info block sits 48dp below the title bar, and the title bar sits directly
            // under the status bar.
            rlTitleErrLayoutParams.topMargin = statusBarH + ScreenUtils.dp2px(this, 48f)
            findViewById<RelativeLayout>(R.id.rl_city_info).layoutParams = rlTitleErrLayoutParams
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Fades the title bar from transparent to opaque as the header collapses. AppBarLayout
        // reports an offset of 0 when fully expanded and a negative one while collapsing.
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The fade completes 150px before the header is fully collapsed. Example: a scroll
                // range of 450 and an offset of -150 give 150 / 300 = 0.5; an offset of -300 gives
                // 1.0, and larger offsets are clamped to 1 below.
                var alpha = -verticalOffset * 1.0f / (appBarLayout.getTotalScrollRange() - 150)
                if (alpha > 1) {
                    alpha = 1f
                }

                // Both the title bar and the status bar get white with alpha scaled by the
                // fraction, so they fade in together.
                val mColor = resources.getColor(R.color.white)
                findViewById<RelativeLayout>(R.id.rl_title).setBackgroundColor(changeAlpha(mColor, alpha))
                window.statusBarColor = changeAlpha(mColor, alpha)

                val mBackColor = resources.getColor(R.color.black)
                // The back icon is loaded again from the plugin context on every offset change,
                // and tintDrawable then tints that drawable.
                val mDrawableBack = ContextCompat.getDrawable(
                    PluginCargoContextUtil.get(),
                    R.drawable.icon_city_back
                )!!
                // Above 10% the title and back arrow turn black at the same scaled alpha. At or
                // below it they are drawn plain white over the background image.
                if (alpha > 0.1f) {
                    findViewById<TextView>(R.id.tv_page_title).setTextColor(changeAlpha(mBackColor, alpha))
                    findViewById<ImageView>(R.id.iv_back).setImageDrawable(tintDrawable(
                                                                                               mDrawableBack,
                                                                                               changeAlpha(mBackColor, alpha)
                                                                                           ))
                } else {
                    val white = resources.getColor(R.color.white)
                    findViewById<TextView>(R.id.tv_page_title).setTextColor(white)
                    findViewById<ImageView>(R.id.iv_back).setImageDrawable(tintDrawable(
                                                                                               mDrawableBack,
                                                                                               white
                                                                                           ))
                }


            }


        })
    }

    /**
     * DrawableCompat.wrap makes the drawable tintable on every API level. The tint is applied to
     * the wrapped drawable, and the caller must display the returned object.
     */
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }

    /**
     * Only the alpha channel changes; it is scaled by fraction and rounded. Example: opaque white
     * (alpha 255) with 0.5 gives round(127.5) = 128, with RGB unchanged.
     */
    private fun changeAlpha(color: Int, fraction: Float): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = (Color.alpha(color) * fraction).roundToInt()
        return Color.argb(
            alpha,
            red,
            green,
            blue
        )
    }

    /**
     * Lets content draw behind the status bar. Android 5.0 and later use system UI flags, stable
     * layout, dark status icons and a transparent bar. Android 4.4 sets only the translucent
     * status flag.
     */
    private fun fullScreen(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0 以上，开启全屏，显示导航，去除半透明状态栏
            val window = activity.window
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4 到 5.0 全屏，显示导航，增加半透明状态栏
            val window = activity.window
            val attributes = window.attributes
            val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            attributes.flags = attributes.flags or flagTranslucentStatus
            window.attributes = attributes
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_city_strategy
    }

    /**
     * Only wires the title buttons; initTitle also fires the first header request.
     */
    override fun initEvents() {
        initTitle()
    }

    /**
     * Creates the list fragment, styles its empty view, adds it to fragment_container, then builds
     * the search presenter and links it to the fragment. The returned presenter is required to be
     * non-null.
     */
    override fun initFragmentAndPresenter(): BaseListContract.Presenter? {

        // The fragment is created with the base class's mPageName and no extra arguments, then
        // cast to the shared list fragment type.
        mViewGoodsFragment = CityStrategyFragment.newInstance(mPageName, null) as ViewGoodsFragment

        val emptyViewInfo = EmptyViewInfo()
        emptyViewInfo.imgRes = R.drawable.icon_empty_intro
        emptyViewInfo.labelInfo = TextInfo(
            "暂无货源", 14f,
            "#666666", Typeface.DEFAULT_BOLD
        )
        emptyViewInfo.descInfo = TextInfo(
            "休息...休息一下", 12f,
            "#A0AEC4", null
        )
        if (mViewGoodsFragment != null) {
            mViewGoodsFragment!!.initEmptyViewWithStyle(emptyViewInfo)
        }

        if (mViewGoodsFragment != null) {
            // The fragment's alpha header is turned off on this page.
            mViewGoodsFragment!!.setIsAlphaHeaderShow(false)
        }

        if (mViewGoodsFragment != null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, mViewGoodsFragment!!)
                .commit()

            // The config has closeAutoRefreshWhenPageCreated set to true.
            var config = SearchCargPresenterConfig().apply { closeAutoRefreshWhenPageCreated = true }

            // A missing cargoid (-1) leaves the config's cargoId at its default.
            if (mDetailCargoId > 0) {
                config.cargoId = mDetailCargoId
            }
            Ymmlog.e(
                pageName + "-" + "initFragmentAndPresenter" + "-mDetailCargoId",
                "mDetailCargoId$mDetailCargoId"
            )
            // Location city comes from the last successful location fix, or 0 when there is none.
            config.locationCityId = getLocationCityId()
            // The start city list holds only the city id from the URI, for example "0" when cityid
            // was missing.
            config.startCityList =
                arrayListOf(
                    mEndCityId.toString()
                )
            mPresenter = SearchCargoPresenter(
                mViewGoodsFragment!!,
                pageName, config
            )
            mViewGoodsFragment!!.setPresenter(mPresenter)
        }
        return mPresenter!!
    }

    override fun initViews() {
        super.initViews()

        // Throttled to one accepted tap per 1000 ms; it slides the popup out, and the activity
        // stays open.
        findViewById<ImageView>(R.id.iv_pop_close).setOnClickListener {

            if (!ConfigableFastClickUtil.isCanClick(1000)) {
                return@setOnClickListener
            }
            finishWithAnim()
        }
        findViewById<CityStrategyBottomView>(R.id.view_bottom).setCityStrategyCallBack(this)

        // Tapping the overlay closes the whole page and records a tap on similar_cargo_detail.
        findViewById<View>(R.id.view_alpha).setOnClickListener {
            finish()
            CMModuleHelper.getTracker()
                .tap(
                    PAGE_NAME,
                    "similar_cargo_detail"
                )
                .region("Resource")
                .track()
        }
        //消费点击，避免传到下层视图
        findViewById<View>(R.id.view_info).setOnClickListener { }

        // The retry button on the error page repeats the header request, throttled like the close
        // button.
        findViewById<TextView>(R.id.tv_refresh).setOnClickListener {
            if (!ConfigableFastClickUtil.isCanClick(1000)) {
                return@setOnClickListener
            }
            getHeaderInfo()
        }
    }

    /**
     * The filter view is initialised with the page name each time this is called, and the same
     * view instance is returned.
     */
    override fun getFilterView(): IFilterView? {
        findViewById<CommonFilterView>(R.id.cfv_filter).init(pageName)
        return findViewById<CommonFilterView>(R.id.cfv_filter)
    }

    /**
     * Both the normal and the error-page back buttons finish the activity; the header request then
     * starts.
     */
    private fun initTitle() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.iv_back_err).setOnClickListener {
            finish()
        }

        getHeaderInfo()

    }

    /**
     * Asks the presenter currently held by the base class to reload, passing 1. It is called when
     * the hot-lines helper reports a response, and nothing happens when the reference has been
     * cleared.
     */
    public fun refreshRecommendList() {
        val mPresenterNow = mCurrentPresenterRef.get()
        if (mPresenterNow != null) {
            (mPresenterNow as ISearchListPresenter).onListParamChanged(1)
        }
    }

    /**
     * Passes the cargo id to the bottom view. The bottom view can answer through showBottom,
     * hideBottom and setBottomTitle.
     */
    private fun refreshPopList(){
        findViewById<CityStrategyBottomView>(R.id.view_bottom).refresh(mDetailCargoId)
    }

    /**
     * Fetches the top-of-page city data. Every success, error or gap in the payload ends in filled
     * views or the error page.
     */
    private fun getHeaderInfo() {
        val req = CityRaidersTopInfoRequest()
        // The cargo id is sent only when the URI supplied a positive one.
        if (mDetailCargoId > 0) {
            req.cargoId = mDetailCargoId.toString()
        }
        req.locationCityId = getLocationCityId()
        req.endCityId = mEndCityId
        CMModuleHelper.getNetwork().getService(CMApi::class.java)
            .cityRaidersTopInfo(req)
            .enqueue(object : BizSafeCallback<BizObjResponse<CityRaidersTopInfoResponse>>(this) {
                // A network or business error shows the error page under its default title.
                override fun onError(
                    call: Call<BizObjResponse<CityRaidersTopInfoResponse>>,
                    error: ErrorInfo
                ) {
                    super.onError(call, error)
                    showErrorPage("")
                }

                // The error page is hidden first. Each null, unsuccessful or incomplete branch
                // below then shows it again, so it is visible only when the payload is unusable.
                override fun onBizSuccess(response: BizObjResponse<CityRaidersTopInfoResponse>?) {
                    hideErrorPage()

                    mCityRaidersTopInfoResponse = response?.data
                    if (response != null) {
                        if (response.isSuccess()) {
                            if (response.data != null) {

                                //服务端下发的弹窗刷新与展示时长
                                mRefreshTime = response.data.refreshTime
                                // These server values feed the two popup timers. startShowTimer
                                // cancels any pending timer, so each successful response restarts
                                // the cycle.
                                mShowTime = response.data.showTime
                                //初始化开启timer
                                startShowTimer()

                                if (!TextUtils.isEmpty(response.data.backgroundImg)) {
                                    ImageLoader.with(PluginCargoContextUtil.get())
                                        .load(response.data.backgroundImg)
                                        .centerCrop()
                                        .into(findViewById<ImageView>(R.id.iv_city_strategy))
                                }

                                // The image keeps a 360:276 ratio to the screen width. Example: a
                                // width of 1080 gives 1080 / 360 * 276 = 828px of height.
                                val mScreenWidth =
                                    DeviceUtils.getScreenWidth(
                                        PluginCargoContextUtil.get()
                                    )
                                val mImageParam = RelativeLayout.LayoutParams(
                                    mScreenWidth,
                                    (mScreenWidth / 360f * 276).toInt()
                                )

                                findViewById<ImageView>(R.id.iv_city_strategy).layoutParams =
                                    mImageParam

                                findViewById<TextView>(R.id.tv_page_title).text =
                                    response.data.topCityName

                                if (response.data.cityNews != null) {
                                    var mCityNews = response.data.cityNews

                                    // The news block appears only when the news list has at least
                                    // one entry. A null cityNews or an empty list hides
                                    // rl_city_info.
                                    if (CollectionUtil.isNotEmpty(mCityNews?.news)) {
                                        //城市信息加载
                                        mInfoBannerHelper = CityStrategyInfoHelper()
                                        mInfoBannerHelper?.initHeadMenu(
                                            this@CityStrategyActivity,
                                            findViewById<LinearLayout>(
                                                R.id.city_strategy_banner
                                            ),
                                            response.data
                                        )

                                        CMModuleHelper.getTracker()
                                            .exposure(
                                                PAGE_NAME,
                                                "exposure_city_news"
                                            )
                                            .region("Resource")
                                            .track()

                                        findViewById<RelativeLayout>(
                                            R.id.rl_city_info
                                        ).visibility = View.VISIBLE

                                    } else {
                                        findViewById<RelativeLayout>(R.id.rl_city_info).visibility =
                                            View.GONE
                                    }

                                } else {
                                    findViewById<RelativeLayout>(R.id.rl_city_info).visibility =
                                        View.GONE
                                }

                                // Price, count and module name come from cargoInfo; without it the
                                // summary block is hidden.
                                if (response.data.cargoInfo != null) {
                                    findViewById<TextView>(R.id.tv_price).text =
                                        response.data.cargoInfo?.cargoPriceText
                                    findViewById<TextView>(R.id.tv_cargo_num).text =
                                        response.data.cargoInfo?.cargoNumText
                                    findViewById<TextView>(R.id.tv_cargo_tag).text =
                                        response.data.cargoInfo?.moduleName

                                    findViewById<RelativeLayout>(R.id.rl_cargo_info).visibility =
                                        View.VISIBLE

                                    CMModuleHelper.getTracker()
                                        .exposure(
                                            PAGE_NAME,
                                            "exposure_cargo_express"
                                        )
                                        .region("Resource")
                                        .track()

                                } else {
                                    findViewById<RelativeLayout>(R.id.rl_cargo_info).visibility =
                                        View.GONE
                                }

                                // A non-empty intro text list is the gate for the rest of the
                                // page. Without it the intro strip is hidden, the error page is
                                // shown with the city name, and the hot-lines helper is not
                                // created.
                                var mCityInfo = response.data.cityIntroduction
                                if (CollectionUtil.isNotEmpty(mCityInfo?.cityIntroductionTexts)) {

                                    findViewById<TextView>(R.id.tv_city_intro).text =
                                        response.data.cityIntroduction?.moduleName

                                    findViewById<HorizontalListView>(R.id.hlv).adapter =
                                        object : CommonAdapter<CityIntroductionTexts>(
                                            this@CityStrategyActivity,
                                            R.layout.item_city_intro,
                                            response.data!!.cityIntroduction?.cityIntroductionTexts
                                        ) {
                                            // Binds one intro card. Titles are parsed as HTML.
                                            // Items whose position field is 1 use the numeric
                                            // content view, and all others use the plain content
                                            // view.
                                            override fun convert(
                                                viewHolder: ViewHolder?,
                                                item: CityIntroductionTexts?,
                                                position: Int
                                            ) {
                                                viewHolder!!.setText(
                                                    R.id.tv_title,
                                                    Html.fromHtml(item!!.title)
                                                )

                                                if (item.position == 1) {
                                                    viewHolder.setText(
                                                        R.id.tv_content_num,
                                                        item.content
                                                    )
                                                        .setVisible(R.id.tv_content_num, true)
                                                        .setVisible(R.id.tv_content, false)
                                                } else {
                                                    viewHolder.setText(R.id.tv_content, item.content)
                                                        .setVisible(R.id.tv_content, true)
                                                        .setVisible(R.id.tv_content_num, false)
                                                }

                                                // The first card gets the left spacer and the last
                                                // card the right one. A single card is both first
                                                // and last, but the position 0 branch is checked
                                                // first, so it gets only the left spacer.
                                                if (position == 0) {
                                                    viewHolder.setVisible(R.id.view_left, true)
                                                        .setVisible(R.id.view_right, false)
                                                } else if (position == response.data!!.cityIntroduction?.cityIntroductionTexts!!.size - 1) {
                                                    viewHolder.setVisible(R.id.view_left, false)
                                                        .setVisible(R.id.view_right, true)
                                                } else {
                                                    viewHolder.setVisible(R.id.view_left, false)
                                                        .setVisible(R.id.view_right, false)
                                                }
                                            }
                                        }

                                    findViewById<TextView>(R.id.tv_city_intro).visibility =
                                        View.VISIBLE
                                    findViewById<HorizontalListView>(R.id.hlv).visibility =
                                        View.VISIBLE

                                    CMModuleHelper.getTracker()
                                        .exposure(
                                            PAGE_NAME,
                                            "exposure_city_content"
                                        )
                                        .region("Resource")
                                        .track()

                                    // The response object is updated before it is passed to the
                                    // helper. cargoId becomes the string form of mDetailCargoId,
                                    // so "-1" when no cargoid was given.
                                    mHeadLineHelper = CityStrategyHeaderHelper()
                                    response.data.cargoId = mDetailCargoId.toString()
                                    response.data.locationCityId = getLocationCityId()
                                    response.data.cityId = mEndCityId

                                    mHeadLineHelper?.initHeadMenu(
                                        this@CityStrategyActivity,
                                        findViewById<LinearLayout>(
                                            R.id.city_strategy_line
                                        ),
                                        response.data
                                    )

                                    // Any response reported by the helper reloads the list,
                                    // whatever the Boolean value is.
                                    mHeadLineHelper?.setOnResponseCallBack(object:CityStrategyHeaderHelper.OnHeadResponseCallBack{
                                        override fun onGetResponse(b: Boolean) {
                                            refreshRecommendList()
                                        }
                                    })

                                } else {

                                    findViewById<TextView>(R.id.tv_city_intro).visibility = View.GONE
                                    findViewById<HorizontalListView>(R.id.hlv).visibility = View.GONE

                                    // The payload arrived, but the page still switches to the
                                    // error state, titled with the returned city name.
                                    showErrorPage(response.data.topCityName)

                                    return
                                }

                            } else {
                                showErrorPage("")
                            }
                        } else {
                            showErrorPage("")
                        }
                    } else {
                        showErrorPage("")
                    }
                }

            })


    }

    /**
     * A null or empty city name falls back to the default label.
     */
    fun showErrorPage(city: String?) {
        findViewById<TextView>(R.id.tv_page_title_err).setText(if(TextUtils.isEmpty(city)) "热门城市" else city)
        findViewById<RelativeLayout>(R.id.rl_err).visibility = View.VISIBLE
    }

    fun hideErrorPage() {
        findViewById<RelativeLayout>(R.id.rl_err).visibility = View.GONE
    }

    /**
     * Changes the header layout only for refresh results; load-more results leave it as it is. The
     * result data is required to be non-null here.
     */
    override fun onGetResult(isRefresh: Boolean, data: Any?) {
        super.onGetResult(isRefresh, data)

        val recommendsResponse: CargoesWithRecommendsResponse =
            (data as CargoesWithRecommendsResponse?)!!

        val layoutParams = findViewById<RelativeLayout>(R.id.rl_city_header).layoutParams as AppBarLayout.LayoutParams

        if (isRefresh) {
            // The cargo branch runs only when the first group exists and its cargo list is not
            // empty.
            if ((recommendsResponse.list != null && recommendsResponse.list.size != 0) && recommendsResponse.list[0] != null && CollectionUtil.isNotEmpty(
                    recommendsResponse.list[0].cargoList
                )) {

                // A JSON round trip copies the helper's data into a new CityStrategyHotLinesBean,
                // or an empty bean is used when the helper has none. The copy is titled with the
                // response title and inserted at index 0 of the first group, so it becomes the
                // list's first row.
                val mHeadLine = if (mHeadLineHelper?.mData != null) {
                    JsonUtil.fromJson(
                        JsonUtil.toJson(mHeadLineHelper?.mData),
                        CityStrategyHotLinesBean::class.java
                    )
                } else {
                    CityStrategyHotLinesBean()
                }

                mHeadLine.cityTitle = recommendsResponse.title

                var mList = recommendsResponse.list
                mList[0].cargoList.add(0, mHeadLine)

                // The standalone hot-lines layout is hidden because its content now appears inside
                // the list.
                findViewById<LinearLayout>(R.id.city_strategy_line).visibility = View.GONE
                findViewById<FrameLayout>(R.id.fragment_container).visibility = View.VISIBLE

                // With SCROLL plus EXIT_UNTIL_COLLAPSED the header scrolls away down to its
                // collapsed height as the list scrolls.
                layoutParams.scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                findViewById<RelativeLayout>(R.id.rl_city_header).layoutParams = layoutParams


            } else {
                // With no cargo, the standalone hot-lines layout shows if the helper holds data.
                // Otherwise it stays hidden and a blank-page exposure is tracked.
                if (mHeadLineHelper?.mData != null) {
                    findViewById<LinearLayout>(R.id.city_strategy_line).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.city_strategy_line).visibility = View.GONE
                    CMModuleHelper.getTracker()
                        .exposure(PAGE_NAME, "exposure_blanket")
                        .region("Contents")
                        .track()
                }

                findViewById<FrameLayout>(R.id.fragment_container).visibility = View.GONE

                // Without SCROLL, AppBarLayout ignores the other flag, so the header stays fixed
                // while the list is hidden.
                layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                findViewById<RelativeLayout>(R.id.rl_city_header).layoutParams = layoutParams
            }

        }
    }

    public fun startShowTimer() {
        // The popup cycle runs only when the server sent a non-zero refreshTime and the URI
        // carried a cargoid. A missing cargoid leaves mDetailCargoId at -1, so no timer ever
        // starts. Before the first header response mRefreshTime is 0, so the call from onResume
        // does nothing.
        if (mRefreshTime != 0 && mDetailCargoId >= 0) {
            cancelTimer()
            Ymmlog.i(TAG + "-timer", "startShowTimer-RefreshTime:" + mRefreshTime)
            // Int times Long gives a Long, so a refreshTime of 30 becomes 30000 ms. Negative
            // values are clamped to 0 and fire at once.
            var mTime : Long = mRefreshTime*1000.toLong()
            if (mTime <= 0) {
                mTime = 0
            }
            // When the single timer fires, it is cancelled and the bottom view is refreshed, which
            // can lead to showBottom.
            RxTimer.timer(mTime, object : RxTimer.IRxNext {
                override fun doNext(number: Long) {
                    cancelTimer()
                    Ymmlog.i(TAG + "-timer", "show bottom dialog")
                    refreshPopList()
                }
            })

        } else {
            Ymmlog.i(
                TAG + "-timer",
                "startShowTimer-return-mRefreshTime-" + mRefreshTime + "-mDetailCargoId-" + mDetailCargoId
            )
        }

    }

    /**
     * Started when the enter animation ends. After showTime seconds (5000 ms with the default of
     * 5) the popup slides out. The cycle is not restarted here, so it resumes only on onResume or
     * a new header response.
     */
    private fun startDismissTimer() {
        if (mShowTime != 0 && mDetailCargoId >= 0) {
            cancelTimer()
            Ymmlog.i(TAG + "-timer", "startDismissTimer-ShowTime:" + mShowTime)
            var mTime : Long = mShowTime*1000.toLong()
            if (mTime <= 0) {
                mTime = 0
            }
            RxTimer.timer(mTime, object : RxTimer.IRxNext {
                override fun doNext(number: Long) {
                    cancelTimer()
                    Ymmlog.i(TAG + "-timer", "close bottom dialog")
                    finishWithAnim()
                }
            })

        } else {
            Ymmlog.i(
                TAG + "-timer",
                "startDismissTimer-return-mShowTime-" + mShowTime + "-mDetailCargoId-" + mDetailCargoId
            )
        }
    }

    /**
     * Both timers go through the same RxTimer.cancel call, so starting either timer stops the
     * other.
     */
    private fun cancelTimer() {
        Ymmlog.i(TAG + "-timer", "cancelTimer")
        RxTimer.cancel()
    }


    /**
     * The popup is hidden first and made visible only when the 250 ms slide-in starts. The dismiss
     * timer is started only when the slide-in finishes.
     */
    private fun startEnterAnim() {

        findViewById<RelativeLayout>(R.id.rl_bottom_pop).visibility = View.GONE

        val animIn = AnimationUtils.loadAnimation(this, R.anim.anim_dialog_popup_in)
        animIn.setDuration(250)
        animIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                findViewById<RelativeLayout>(R.id.rl_bottom_pop).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startDismissTimer()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<RelativeLayout>(R.id.rl_bottom_pop).clearAnimation()
        findViewById<RelativeLayout>(R.id.rl_bottom_pop).startAnimation(animIn)
    }

    /**
     * Cancels any pending timer and slides the popup out over 200 ms. fillAfter keeps it at the
     * end position until the listener clears the animation and hides it. The activity itself is
     * not finished.
     */
    private fun finishWithAnim() {
        cancelTimer()
        val mOutAnim = AnimationUtils.loadAnimation(this, R.anim.anim_dialog_popup_out)
        mOutAnim.setFillAfter(true)
        mOutAnim.setDuration(200)
        mOutAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                findViewById<RelativeLayout>(R.id.rl_bottom_pop).clearAnimation()
                findViewById<RelativeLayout>(R.id.rl_bottom_pop).visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })
        findViewById<RelativeLayout>(R.id.rl_bottom_pop).clearAnimation()
        findViewById<RelativeLayout>(R.id.rl_bottom_pop).startAnimation(mOutAnim)
    }

    override fun onResume() {
        super.onResume()
        // Restarts the popup cycle from the show timer; it does nothing until a header response
        // has set mRefreshTime.
        startShowTimer()
    }

    override fun onPause() {
        super.onPause()
        // The timer is stopped and the popup is hidden so nothing fires while the page is not
        // visible. onResume starts the cycle again from the show timer.
        cancelTimer()

        // Clearing the animation stops a slide-in or slide-out that is still running, so the popup
        // is hidden at once.
        findViewById<RelativeLayout>(R.id.rl_bottom_pop).clearAnimation()
        findViewById<RelativeLayout>(R.id.rl_bottom_pop).visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the guarded registration in onCreate, so the subscriber is never unregistered
        // twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        YmmLogger.commonLog().page(PAGE_NAME).elementId("pageview_stay_duration")
            .view().enqueue()
    }

    private fun getIntentData() {

        // cargoid and cityid are parsed from the launch URI with -1 and 0 passed as fallbacks. The
        // URI itself is expected to be present.
        mDetailCargoId =
            NumberUtil.getLong(inputParamUri!!.getQueryParameter("cargoid"), -1.toLong())
        mEndCityId = NumberUtil.getInteger(inputParamUri!!.getQueryParameter("cityid"), 0)

        // The parsed cargo id is stored under CARGO_ID in the default MMKV store, -1 included.
        MMKV.defaultMMKV().putLong("CARGO_ID", mDetailCargoId);

        Ymmlog.i(
            "CityStrategyActivity" + "-" + "getIntentData",
            "" + mDetailCargoId + "-" + mEndCityId
        )
    }

    /**
     * Maps the last successful location to a place and returns its parentCode; with no stored
     * location it returns 0.
     */
    fun getLocationCityId(): Int {
        var place = ApiManager.getImpl(LocationService::class.java)
            .getLastSuccessLocation(PluginCargoContextUtil.get())
        var code = 0
        if (place != null) {
            val bean = ApiManager.getImpl(PlaceService::class.java)
                .getPlaceByStr(place.province, place.city, place.district)
            code = bean.parentCode
        }
        return code
    }

    /**
     * Hides the popup immediately without animation and leaves any running timer alone.
     */
    override fun hideBottom() {
        findViewById<RelativeLayout>(R.id.rl_bottom_pop).visibility = View.GONE
        Ymmlog.i(
            pageName,
            "hideBottom"
        )
    }

    /**
     * Starts the slide-in, whose end starts the dismiss timer, and records a popup exposure.
     */
    override fun showBottom() {
        startEnterAnim()
        Ymmlog.i(
            pageName,
            "showBottom"
        )
        CMModuleHelper.getTracker()
            .exposure(PAGE_NAME, "similar_cargo_view")
            .region("Resource")
            .track()
    }

    override fun setBottomTitle(title: String?) {
        findViewById<TextView>(R.id.tv_pop_title).setText(title)
    }

    /**
     * Delivered on the main thread. Only RefreshCityStrategyBottomEvent is handled, and it resizes
     * the popup to a height stored in MMKV.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvent?) {
        if (event is RefreshCityStrategyBottomEvent) {
            val bottomHeight =
                MMKV.defaultMMKV().getInt("SINGLE_CARGO_HEIGHT", -1)
            Ymmlog.e(TAG + "-" + "bottomHeight: ", "" + bottomHeight)
            // The default of -1, or any value up to 0, leaves the popup size unchanged. Otherwise
            // the popup spans the screen width, is 50dp taller than the stored value and is pinned
            // to the parent bottom.
            if (bottomHeight > 0) {
                val height = bottomHeight + ScreenUtils.dp2px(this, 50f)

                val mScreenWidth = DeviceUtils.getScreenWidth(
                    this
                )
                val mImageParam =
                    RelativeLayout.LayoutParams(mScreenWidth, height)
                mImageParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                findViewById<RelativeLayout>(R.id.rl_bottom_pop).layoutParams = mImageParam
            }
        }

    }

    /**
     * Reads the platform's status_bar_height dimension; 0 means it was not found, and onCreate
     * then skips the margin changes.
     */
    fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    companion object {
        const val PAGE_NAME: String = "City_strategy_list"

        /**
         * The URI is stored as a string under PARAMS_URI. getIntentData reads its cargoid and
         * cityid query parameters.
         */
        fun buildIntent(
            context: Context?,
            inputUri: Uri
        ): Intent {
            val intent = Intent(context, CityStrategyActivity::class.java)
            intent.putExtra(PARAMS_URI, inputUri.toString())
            return intent
        }
    }

    override fun getPageName(): String {
        return PAGE_NAME
    }

    override fun getTrackPageName(): String {
        return PAGE_NAME
    }


}
