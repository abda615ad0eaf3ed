/*
 * Shows the cargo list for one recommended route between a start city and an end city, with a
 * subscribe button in the title bar. onCreate reads the route from the query parameters of
 * inputParamUri into fields, and those fields then feed the presenter config, the title text and
 * the subscription state. mIsSubscribed is the shared state: "1", "0" or anything else decides
 * both the title style and the button. A tap on the button calls the subscribe API, and success
 * (or a matching EventBus event) marks the route subscribed and tells the React Native container.
 * The activity stays registered on EventBus from onCreate until onDestroy.
 */
package com.mb.cargomatch.biz.search.cityguide.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.mb.cargomatch.R
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData
import com.mb.cargomatch.biz.search.subscribe.util.SubscribeNetHelper
import com.mb.cargomatch.common.base.ui.BaseListActivity
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.EmptyViewInfo
import com.lorvonix.biz.cargomatch.common.list.list.model.TextInfo
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter
import com.mb.cargomatch.common.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.mb.cargomatch.common.utils.NumberUtil
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.place.service.Place
import com.lorvonix.lib.place.service.PlaceService
import com.lorvonix.lib.rnservice.IRNService
import com.lorvonix.lib.rnservice.event.ReactNativeEvent
import com.lorvonix.lib.xavier.XRouter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class CityStrategyRecommendLineActivity : BaseListActivity() {
    private val TAG = "CityStrategyRecommendLineActivity"
    /**
     * Title text, shown as is in tv_title.
     */
    private var mRecommendLine = ""

    private var mViewGoodsFragment: ViewGoodsFragment? = null
    /**
     * Passed to the presenter as cargoId. It is 0 when the parameter is absent, since 0 is given
     * as the default.
     */
    private var mDetailCargoId: Long = 0
    private var mLocationCityId: Long = 0

    /**
     * Kept as raw strings because they go straight into lists, request arguments and JSON text.
     */
    internal var mStartCityId = ""
    internal var mEndCityId = ""
    private var mTruckLength = ""
    /**
     * "1" means subscribed and "0" means not subscribed. Any other value, including the "-1" used
     * when the parameter is missing, hides the subscribe button.
     */
    internal var mIsSubscribed = ""

    private fun getIntentData() {
        // Missing parameters become "" rather than null. A link without trucklength therefore
        // gives the presenter truckLengthList = [""], not an empty list.
        mRecommendLine = inputParamUri.getQueryParameter(RECOMMEND_LINE) ?: ""
        mStartCityId = inputParamUri.getQueryParameter(START_CITY_ID) ?: ""
        mEndCityId = inputParamUri.getQueryParameter(END_CITY_ID) ?: ""
        mTruckLength = inputParamUri.getQueryParameter(TRUCK_LENGTH) ?: ""
        mDetailCargoId = NumberUtil.getLong(inputParamUri.getQueryParameter(CARGO_ID), 0)
        mIsSubscribed = inputParamUri.getQueryParameter(IS_SUBSCRIBED) ?: "-1"
        Ymmlog.i("$TAG-getIntentData", "$mRecommendLine-$mDetailCargoId")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        YmmLogger.commonLog().page(pageName).elementId("pageview").view().enqueue()
        getIntentData()
        // The parameters are read before super.onCreate, so the fields are already filled for any
        // setup that runs inside it.
        super.onCreate(savedInstanceState)

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    public override fun getLayoutId(): Int {
        return R.layout.activity_city_strategy_recommend_line
    }

    /**
     * Adds the list fragment, builds a SearchCargoPresenter for this one route and links the two
     * both ways. The fragment gets the presenter, and the base class gets it as the return value.
     */
    public override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        val fragment: Fragment =
            CityStrategyRecommendLineFragment.newInstance(pageName!!, null)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .commit()

        val searchCargPresenterConfig = SearchCargPresenterConfig()
        searchCargPresenterConfig.cargoId = mDetailCargoId
        // Calls the getter at the end of the class, which asks the location and place services at
        // this moment.
        searchCargPresenterConfig.locationCityId = locationCityId
        // Each filter is a single-element list built from this page's one start city, end city and
        // truck length.
        searchCargPresenterConfig.startCityList = listOf(mStartCityId)
        searchCargPresenterConfig.endCityList = listOf(mEndCityId)
        searchCargPresenterConfig.truckLengthList = listOf(mTruckLength)
        val presenter = SearchCargoPresenter(
            (fragment as BaseListContract.View?)!!, pageName, searchCargPresenterConfig
        )
        mViewGoodsFragment = fragment as ViewGoodsFragment?

        val emptyViewInfo = EmptyViewInfo()
        emptyViewInfo.imgRes = R.drawable.icon_city_strategy_errline
        emptyViewInfo.labelInfo =
            TextInfo("暂无货源", 14f, "#666666", Typeface.DEFAULT_BOLD)
        emptyViewInfo.descInfo =
            TextInfo("看看其他线路吧", 12f, "#A0AEC4", null)
        mViewGoodsFragment?.initEmptyViewWithStyle(emptyViewInfo)

        // Similar-cargo suggestions and swipe-to-delete are turned off on this page.
        mViewGoodsFragment?.setSimilarCargo(false)
        mViewGoodsFragment?.setSwipeDelete(false)

        mViewGoodsFragment?.setPresenter(presenter)

        return presenter
    }

    override fun getPageName(): String {
        return PAGE_NAME
    }

    override fun getTrackPageName(): String {
            return PAGE_NAME
        }

    override fun getFilterView(): IFilterView? {
        // The filter view is initialised with the page name first, then looked up again and
        // returned.
        findViewById<CommonFilterView>(R.id.cfv_filter).init(pageName)
        return findViewById<CommonFilterView>(R.id.cfv_filter)
    }

    override fun initEvents() {
        initTitle()
    }

    private fun initTitle() {
        val tvBack = findViewById<ImageView>(R.id.tv_back)
        tvBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }

        })
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = mRecommendLine

        // Title and button start from the same status. Only the button changes later, because "0"
        // and "1" share one title style.
        updateTitleStyle(mIsSubscribed)
        updateSubscribeBtn(mIsSubscribed)

        val tvSubscribeStatus = findViewById<TextView>(R.id.tv_subscribe_status)
        tvSubscribeStatus.setOnClickListener {

            // Taps are throttled to one per 1000 ms and only act while not subscribed. With "1" or
            // a hidden button nothing is sent.
            if (ConfigableFastClickUtil.isCanClick(1000) && "0" == mIsSubscribed) {
                // Subscribes the start/end route with "-1" for the other options. These are the
                // same values the fallback dialog route below receives.
                SubscribeNetHelper.subscribeAdd(
                    mStartCityId,
                    mEndCityId,
                    "SUBSCRIBE_ROUTE",
                    "-1",
                    "-1", -1,
                    object :
                        BizSafeCallback<BizObjResponse<SubscribeData>>(PluginCargoContextUtil.get()) {
                        public override fun onBizSuccess(result: BizObjResponse<SubscribeData>) {

                            setSubscribeSuccess()
                        }

                        public override fun onError(
                            call: Call<BizObjResponse<SubscribeData>>?,
                            errorInfo: ErrorInfo?
                        ) {
                            // When the business result code is 10, a React Native dialog route is
                            // opened instead, with the same cities. The return skips the default
                            // error handling in super.onError.
                            if (errorInfo != null && null != errorInfo.bizResponse()) {

                                val bizResponse = errorInfo.bizResponse()!!
                                if (bizResponse.result == 10) {

                                    val startCity = mStartCityId
                                    val endCity = mEndCityId
                                    val params = "theme=2"
                                    XRouter.resolve(
                                        PluginCargoContextUtil.get(),
                                        Uri.parse(
                                            "ymm://rn.cargomatch/subscriberoutedialog?$params"
                                        ).buildUpon()
                                            .appendQueryParameter("starts", startCity)
                                            .appendQueryParameter("ends", endCity)
                                            .appendQueryParameter("truckLengths", "-1")
                                            .appendQueryParameter("truckTypes", "-1")
                                            .appendQueryParameter("lclType", "-1")
                                            .build()
                                    ).start(PluginCargoContextUtil.get())
                                    return
                                }
                            }
                            // Any other failure, including a missing bizResponse, falls through to
                            // the default handling.
                            super.onError(call, errorInfo)
                        }
                    })

            }
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly. Only the
     * ReplaceSubscribeRouteSuccessNotification event name is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(json: JSONObject?) {
        if (json == null) {
            return
        }
        try {
            if (json.has("eventName")) {
                if (TextUtils.equals(
                        json.getString("eventName"),
                        "ReplaceSubscribeRouteSuccessNotification"
                    )
                ) {
                    val tvSubscribeStatus = findViewById<TextView>(R.id.tv_subscribe_status)
                    // The button is visible only when the status was "0" or "1". A page opened
                    // without a subscription status therefore ignores the event.
                    if (tvSubscribeStatus.visibility == View.VISIBLE) {
                        setSubscribeSuccess()
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Single place that moves the page to subscribed. It is reached from the API success path and
     * from the EventBus event. It redraws the button and notifies the container.
     */
    internal fun setSubscribeSuccess() {
        mIsSubscribed = "1"
        updateSubscribeBtn(mIsSubscribed)
        notifyFta()
    }

    /**
     * Sends the route as a small JSON string to the React Native container. Nothing is sent when
     * no IRNService implementation is registered.
     */
    private fun notifyFta() {
        val service = ApiManager.getImpl(IRNService::class.java)
        if (service != null) {
            // With start "110100" and end "310100" the payload is
            // {"starts":"110100","ends":"310100"}. The ids are inserted without escaping.
            val params = String.format(
                "{\"starts\":\"%s\",\"ends\":\"%s\"}",
                mStartCityId,
                mEndCityId
            )
            service.sendEventToContainer(
                ReactNativeEvent(
                    ReactNativeEvent.Container.ACTIVITY,
                    "fta-cargomatch",
                    "FTA_Cargomatch_cityStrategy_notice_changed",
                    params
                )
            )
        }
    }


    private fun updateSubscribeBtn(status: String) {
        when (status) {
            "1" -> {
                val tvSubscribeStatus = findViewById<TextView>(R.id.tv_subscribe_status)
                tvSubscribeStatus.text = "已订阅"
                // Same orange as the "0" state but with alpha 0x66, so the subscribed label looks
                // faded.
                tvSubscribeStatus.setTextColor(Color.parseColor("#66FF7000"))
                tvSubscribeStatus.visibility = View.VISIBLE
            }
            "0" -> {
                val tvSubscribeStatus_2 = findViewById<TextView>(R.id.tv_subscribe_status)
                tvSubscribeStatus_2.text = "订阅"
                tvSubscribeStatus_2.setTextColor(Color.parseColor("#FF7000"))
                tvSubscribeStatus_2.visibility = View.VISIBLE
            }
            else -> {
                val tvSubscribeStatus_2 = findViewById<TextView>(R.id.tv_subscribe_status)
                tvSubscribeStatus_2.visibility = View.GONE
            }
        }
    }

    /**
     * "0" and "1" get a white bar with dark text and a black back icon. Every other status gets
     * the primary color with white text and a white back icon.
     */
    private fun updateTitleStyle(status: String) {

        if (status == "0" || status == "1") {
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            tvTitle.setTextColor(Color.parseColor("#1A1A1A"))

            val rlTitle = findViewById<RelativeLayout>(R.id.rl_title)
            rlTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))

            val tvback = findViewById<ImageView>(R.id.tv_back)
            tvback.setImageResource(R.drawable.icon_city_back_black)

            //沉浸式需要修改状态栏白底样式
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The translucent flag is cleared and system-bar backgrounds are enabled. Android
            // applies setStatusBarColor only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"))
        } else {

            val tvTitle = findViewById<TextView>(R.id.tv_title)
            tvTitle.setTextColor(Color.parseColor("#FFFFFF"))

            val rlTitle = findViewById<RelativeLayout>(R.id.rl_title)
            rlTitle.setBackgroundColor(
                ContextCompat.getColor(
                    PluginCargoContextUtil.get(),
                    R.color.colorPrimary
                )
            )

            val tvback = findViewById<ImageView>(R.id.tv_back)
            tvback.setImageResource(R.drawable.icon_city_back)

            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(
                ContextCompat.getColor(
                    PluginCargoContextUtil.get(),
                    R.color.colorPrimary
                )
            );
        }

    }

    /**
     * Returns a tinted wrapper of the drawable. Callers must use the returned object, since the
     * tint is set on the wrapper.
     */
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        val wrappedDrawable: Drawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrappedDrawable, color)
        return wrappedDrawable
    }

    /**
     * Resolves the last successful location into a Place and returns its parentCode. It returns 0
     * when no location has been recorded. A district-level place gives its parent code here.
     */
    private val locationCityId: Int
        private get() {
            val locationInfo = ApiManager.getImpl(LocationService::class.java)
                .getLastSuccessLocation(PluginCargoContextUtil.get())
            if (locationInfo != null) {
                val city: Place = ApiManager.getImpl(PlaceService::class.java)
                    .getPlaceByStr(locationInfo.province, locationInfo.city, locationInfo.district)
                return city.parentCode
            }
            return 0
        }

    override fun onDestroy() {
        // Unregisters so that events stop reaching the destroyed activity. The stay-duration log
        // pairs with the pageview log sent in onCreate.
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        YmmLogger.commonLog().page(pageName).elementId("pageview_stay_duration").view().enqueue()
    }

    companion object {
        /**
         * Query keys read in getIntentData. PAGE_NAME serves as both the page name and the
         * tracking name.
         */
        const val PAGE_NAME = "City_express_cargolist"
        const val RECOMMEND_LINE = "recommendline"
        const val START_CITY_ID = "startcityid"
        const val END_CITY_ID = "endcityid"
        const val TRUCK_LENGTH = "trucklength"
        const val CARGO_ID = "cargoid"
        /**
         * 0 means not subscribed and 1 means subscribed.
         */
        const val IS_SUBSCRIBED = "issubscribed" //  0,未订阅，1 已订阅

        /* 路由地址 */
        @JvmStatic
        fun buildIntent(context: Context?, uri: Uri): Intent {
            // The whole route uri, including the query keys above, is put into the intent as one
            // string extra under PARAMS_URI.
            val intent =
                Intent(context, CityStrategyRecommendLineActivity::class.java)
            intent.putExtra(PARAMS_URI, uri.toString())
            return intent
        }
    }
}
