/*
 * Shows the cargo list for one subscribed route and lets the user toggle push broadcasts for it,
 * pick an order method and filter by truck length, type and cargo attributes. onCreate runs
 * initData, initView, initOrderMethodMenu, initTruckLengthAndTypeMenu and then checkTab, in that
 * order, because each step reads lateinit views, lists or helpers set by the steps before it.
 * checkTab asks the server whether to show a city/nearby tab pair. With tabs, initNearTab wires
 * tab switches to two tagged ViewGoodsFragments. Without tabs, or when the request fails, a single
 * fragment is placed in fragment_container. Each fragment gets a presenter from createPresenter,
 * and the visible presenter's filter observer is bound to this activity. The activity implements
 * CargoFilterForViewGoods: its getters expose the picker state, and picks are pushed out through
 * mFilterObserver. Filter choices are written to the saved state and read back by initTruckData
 * after recreation.
 */
package com.lorvonix.biz_cargomatch.biz.subscribe

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.lorvonix.biz.cargo.impl.NearTabPop
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargo.impl.bean.BaseEvent
import com.mb.cargomatch.old.CommonCargoActivity
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter
import com.lorvonix.biz.cargo.impl.common.near.NearTabModel
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration
import com.lorvonix.biz.cargo.impl.util.TrackUtil
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.RateAdHolder
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils
import com.lorvonix.biz.cargomatch.common.driver.broadcast.MainSearchAndAroundEvent
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilter
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForViewGoods
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsNearByActivity
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsPresenter
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePickerHelper
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptInterval
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.GuideBlock
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodBean
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodPickerHelper
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ThreeOpenSubscribeConfig
import com.lorvonix.biz.cargomatch.ui.widgets.advert.EmptyAdBanner
import com.lorvonix.biz.cargomatch.ui.widgets.advert.NearByAdBanner
import com.lorvonix.biz.cargomatch.ui.widgets.list.HintBubbleView
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper
import com.lorvonix.biz.host.api.cargo.SubscribeId
import com.lorvonix.biz.host.api.cargo.SubscribeLine
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.util.AdjustTime
import com.lorvonix.lib.util.client.AppClientUtil

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

private const val TAG = "CargoesActivity"

private const val DEBUG = true
/**
 * Keys for the saved-instance-state Bundle. onSaveInstanceState writes them and initTruckData
 * reads them back. KEY_TRUCK_TYPES has the same text as ARG_TRUCK_TYPES, but they never collide
 * because one is used in the Intent extras and the other in the saved Bundle.
 */
private const val KEY_TRUCK_TYPES = "tTypes"
private const val KEY_TRUCK_LENGTHS = "tLengths"
private const val KEY_CARGO_TAGS = "cargo_tags"
private const val KEY_LOADING_TIME = "loading_time"
private const val KEY_CARGO_TYPES = "cargo_types"
private const val KEY_CARGO_WEIGHT = "cargo_weight"
private const val KEY_CARGO_PROPERTY = "cargo_property"
private const val KEY_TAB = "tab"

/**
 * Declared open so subclasses can swap the fragment and presenter (createFragment,
 * createPresenter), the title text (buildTitleName) and the tab behaviour (initNearTab,
 * onClickNearTab, onClickCityTab).
 */
open class CargoesActivity : CommonCargoActivity(), CargoFilterForViewGoods {

    /**
     * Request code used to open the subscription setting screen. onActivityResult only reacts to
     * results that carry this code.
     */
    private var REQUEST_CODE_CONTROL_SUBSCRIBE = 0
    lateinit var subscribeModel: SubscribeModel
    lateinit var mAppBarLayout: AppBarLayout
    /**
     * Set by the enableLinePush callbacks: true after a failed request and false after a
     * successful one. The broadcast icon click reads it before sending the next request.
     */
    var isFail: Boolean = false
    /**
     * Receives order-method and filter-condition changes from the two pickers. It stays null until
     * setFilterObserver is called, so picks made before then are not delivered anywhere.
     */
    var mFilterObserver: CargoFilterForViewGoods.Observer? = null

    /**
     * Tracking page name for the city list. NEARBY_PAGE_NAME replaces it in the pickers while the
     * nearby tab is active (see shiftPageName and getPageAlias).
     */
    internal var PAGE_NAME = "subscribe_cargolist"
    protected var NEARBY_PAGE_NAME = "surround_subscribe"
    /**
     * Fragment tags that let the two tab fragments be found again in the FragmentManager,
     * including after the activity is recreated.
     */
    private val TAG_EXCLUDE_NEARBY = "exclude"
    private val TAG_INCLUDE_NEARBY = "include"

    lateinit var titleBar: CargoCommonTitleBar
    lateinit var vLayout: FrameLayout
    lateinit var vNearLayout: FrameLayout
    lateinit var mSubscribeLayout: RelativeLayout
    lateinit var mSubscribeTxt: TextView
    lateinit var mSubscribeImg: ImageView
    lateinit var mShortcutPicker: CargoShortcutPicker
    lateinit var mTruckPickerHelper: TruckLengthAndTypePickerHelper
    lateinit var mOrderFilterHelper: OrderMethodPickerHelper
    /**
     * Latest tips from a list response. When present, they fill the rate ad banner.
     */
    private var tip: TruckStickTip? = null
    var mPopWindow: PopupWindow? = null
    var mIsPushOpen = false
    var isClick = false
    /**
     * Chooses which tab is selected first: 1 is the nearby tab, 0 is the city tab. It is read from
     * the intent only when there is no saved state.
     */
    var aroundStart = false

    lateinit var mNearPop: NearTabPop
    lateinit var mSubscribeLine: SubscribeLine
    lateinit var mOrderFilterPicker: TextView
    lateinit var mTruckPicker: TextView
    /**
     * Start and end place ids taken from the intent extras. mStarts[0] also becomes mStartCityId,
     * which initNearTab uses for the first tab's label.
     */
    protected var mStarts: MutableList<Int> = ArrayList()
    protected val mEnds: MutableList<Int> = ArrayList()
    /**
     * Copy of the initial truck types from the intent or the saved state. It is filled only when
     * that source list is not null.
     */
    private var mTruckTypes: MutableList<Int> = ArrayList()
    private var mStartCityId: Int = 0
    private var mEndCityId: Int = 0

    /**
     * Kept so that initTruckData, which runs later in init, can tell first creation from
     * recreation.
     */
    private var savedInstanceState: Bundle? = null

    /**
     * True while the nearby (include) tab is selected. It affects page names only for presenters
     * created after it changes.
     */
    internal var currentTabIsNearby: Boolean = false

    lateinit var mTvNear: TextView
    lateinit var rateAdHolder: NearByAdBanner
    lateinit var mBanner: EmptyAdBanner
    /**
     * Set once the user dismisses the rate ad. After that, later list responses hide the banner
     * instead of refilling it.
     */
    private var isDismissRateAd = false

    /**
     * The fragment currently shown. It is replaced on every tab switch and by checkTab.
     */
    @JvmField
    protected var fragment: ViewGoodsFragment? = null

    lateinit var mSubscribeId: SubscribeId

    /**
     * Intent extra keys that callers use to start this activity. initData and initTruckData read
     * them.
     */
    companion object {
        @JvmStatic
        protected var ARG_STARTS = "starts"
        @JvmStatic
        protected var ARG_ENDS = "ends"
        @JvmStatic
        protected var ARG_TRUCK_TYPES = "tTypes"
        @JvmStatic
        protected var ARG_TRUCK_LENGTHS = "tLengths"
        @JvmStatic
        protected var ARG_SUBSCRIBE_ID = "subId"
        @JvmStatic
        protected var KEY_TRUCK_LOAD_STYLE = "tLoadStyle"
        @JvmStatic
        protected var ARG_AROUND_START = "aroundStart"

        /**
         * Tab indices as passed to onTabChose. TAB_INCLUDE (1) is the nearby tab.
         */
        const val TAB_EXCLUDE = 0
        const val TAB_INCLUDE = 1
    }

    override fun getFilterObserver(): CargoFilterForViewGoods.Observer? {
        return getFilterObserverValue()
    }

    /**
     * setContentView must come before init, because initData and initView look up views in this
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cargo_activity_find_goods_nearby)
        subscribeModel = SubscribeModel()
        TrackUtil.subscribeListTrackStart()
        init(savedInstanceState)
    }

    /**
     * Read only when createPresenter runs, so a presenter keeps the page name that was current
     * when it was created.
     */
    private fun getPageAlias(): String {
        return if (currentTabIsNearby) NEARBY_PAGE_NAME else PAGE_NAME
    }

    /**
     * The order matters. initView reads mStarts and mSubscribeId from initData. initTruckData
     * needs mTruckPickerHelper. checkTab's callbacks need titleBar and the pickers to exist.
     */
    private fun init(savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState
        initData()
        initView()
        initOrderMethodMenu()
        initTruckLengthAndTypeMenu()
        checkTab()
    }

    /**
     * ARG_SUBSCRIBE_ID, ARG_STARTS and ARG_ENDS are required: the non-null cast and the !!
     * operators throw if any of them is missing.
     */
    private fun initData() {
        val intent = intent
        if (intent != null) {

            mSubscribeId = getIntent().getParcelableExtra(ARG_SUBSCRIBE_ID) as SubscribeId

            // A missing "extra_subscribe" extra gives an empty SubscribeLine, so the push toggle
            // still has a line object to update.
            mSubscribeLine =
                (getIntent().getParcelableExtra<Parcelable>("extra_subscribe") as SubscribeLine?)
                    ?: SubscribeLine()
            mIsPushOpen = mSubscribeLine.isPushOpened()
            mSubscribeLayout = findViewById(R.id.subscribe_layout)
            mSubscribeLayout!!.visibility = View.VISIBLE
            mSubscribeTxt = findViewById(R.id.subscribe_txt)
            mSubscribeImg =
                findViewById(R.id.subscribe_broadcast)
            mSubscribeImg.setSelected(mIsPushOpen);
            // When the goods-notify flag is off, the icon is forced to gray and deselected
            // regardless of the line's push state. That in turn makes the hint bubble below
            // eligible to show.
            if (SubscribeCookies.getGoodsNotifyFlag()) {
                if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                    mSubscribeImg.setImageResource(R.drawable.selector_broadcast_icon)
                } else {
                    mSubscribeImg.setImageResource(R.drawable.selector_broadcast_icon_hcb)
                }
            } else {
                mSubscribeImg.setSelected(false)
                mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast)
            }

            //广播未开启且当天未展示过弹窗时，弹出开启广播的提示
            if (!mSubscribeImg.isSelected!!&&(SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(
                    (javaClass.toString() + "SUBSCRIBE_LAST_SHOWN_TIME")
                ) == null)) {
                // initView saves the timestamp under this same key later in init, so this check
                // always sees the value from before this screen was opened.
                showPopWindow()
            }

            val integerArrayListExtra = getIntent().getIntegerArrayListExtra(ARG_STARTS)!!
            mStarts.addAll(integerArrayListExtra)
            // Throws IndexOutOfBoundsException when the starts list is empty.
            mStartCityId = mStarts[0]
            val integerArrayListExtra2 = getIntent().getIntegerArrayListExtra(ARG_ENDS)!!
            mEnds.addAll(integerArrayListExtra2)
        }
    }

    private fun initView() {
        val startString = SubscribeUtils.formatPlace(this, mStarts)
        val endString = SubscribeUtils.formatPlace(this, mEnds)
        // Joins the formatted place texts with formatStartAndEndPlaces, for example "A" and "B"
        // give "A  →  B".
        mSubscribeTxt.text = formatStartAndEndPlaces(startString, endString)
        vLayout = findViewById(R.id.ad_layout)
        mAppBarLayout = findViewById(R.id.appBarLayout)
        mBanner = findViewById(R.id.empty_banner)
        // The near-tab pop is bound to both the app bar and the title bar. initNearTab shows it,
        // and onDestroy dismisses it.
        mNearPop = NearTabPop(this, "near_tab_view_goods")
        mNearPop!!.setNeedShow(true)
        mNearPop!!.bindAppBarLayout(mAppBarLayout!!)
        mTvNear = findViewById(R.id.tv_near)
        vNearLayout = findViewById(R.id.cargo_near_layout)
        titleBar = CargoCommonTitleBar(this)
        rateAdHolder = NearByAdBanner(this)
        val data = titleBar
        // The title bar is created in code and placed into cargo_near_layout, full width and
        // wrap-content height.
        vNearLayout.addView(data, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        titleBar.setTitle(getString(R.string.title_activity_view_goods))
        titleBar.setSubTitle(buildTitleName(mStarts, mEnds))
        titleBar.setLeftBack(this)
        mNearPop!!.bindTitleBar(titleBar)
        vLayout.addView(rateAdHolder, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Dismissing the rate ad sets isDismissRateAd. The response callback in createPresenter
        // then hides the banner from that point on.
        rateAdHolder.setOnHolderDismissListner(object : RateAdHolder.OnHolderDismissListner {
            override fun onShow() {
            }

            override fun onDismiss() {
                isDismissRateAd = true
            }
        })
        // The setting button is added only for a valid subscription id. The screen it opens
        // returns its answer to onActivityResult under REQUEST_CODE_CONTROL_SUBSCRIBE.
        if (mSubscribeId.isValid) {
            titleBar.removeRightButtons(16)
            titleBar.addTextBtn(
                16,
                getString(R.string.setting),
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = CargoIntentAdapter.get().subscriptionSetting(
                            this@CargoesActivity, mSubscribeLine
                        )
                        ApiManager.getImpl(IPluginController::class.java)
                            .startActivityForResult(
                                this@CargoesActivity, intent, REQUEST_CODE_CONTROL_SUBSCRIBE,
                                null
                            )
                        YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("setting")
                            .tap()
                            .enqueue()
                    }
                }
            )
        }
        mSubscribeImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val vb: Vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
                // Vibration pattern: no initial delay, then 50 ms of vibration. A repeat index of
                // -1 means it plays once.
                vb.vibrate(longArrayOf(0, 50), -1)
                // The branches write the line's pre-tap state, using the same mapping as
                // updatePushState (1 when on, 0 when off). Example: the icon is selected, so the
                // line gets 1, the icon turns gray and becomes deselected, and enableLinePush
                // sends enabled = false.
                if (mSubscribeImg.isSelected()) {
                    mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast)
                    mSubscribeLine.setPushSubscribe(1)
                } else {
                    // Turning push on also dismisses the hint bubble that suggested turning it on.
                    if ((mPopWindow != null) && mPopWindow!!.isShowing()) {
                        mPopWindow!!.dismiss()
                    }
                    if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                        mSubscribeImg.setImageResource(R.drawable.cargo_icon_orange_broadcast)
                    } else {
                        mSubscribeImg.setImageResource(R.drawable.cargo_icon_blue_broadcast)
                    }
                    mSubscribeLine.setPushSubscribe(0)
                }
                // After a failed request, the line is re-synced to the icon's current selection
                // before the next attempt.
                if (isFail) mSubscribeLine.setPushSubscribe(if (mSubscribeImg.isSelected()) 1 else 0)
                // The icon flips before the server answers. On failure enableLinePush puts it
                // back to the state from before the tap.
                mSubscribeImg.setSelected(!mSubscribeImg.isSelected())
                enableLinePush(
                    this@CargoesActivity,
                    mSubscribeLine,
                    ""
                )
            }
        })
        //保存订阅列表广播弹窗最后一次展示的时间，作为判断依据
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(
            (javaClass.toString() + "SUBSCRIBE_LAST_SHOWN_TIME"), AdjustTime.get().toString()
        )
    }

    /**
     * When the menu is hidden, this returns before mOrderFilterHelper is assigned. getOrderMethod
     * checks the same flag so it never reads the uninitialised helper.
     */
    private fun initOrderMethodMenu() {
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) {
            return
        }
        mOrderFilterPicker = findViewById(R.id.tv_order_filter)
        mOrderFilterPicker.setVisibility(View.VISIBLE)
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mOrderFilterPicker.setTextColor(
                ContextCompat.getColorStateList(
                    this,
                    R.color.selector_place_text_color
                )
            )
            val drawable = PluginCargoContextUtil.get()!!.resources.getDrawable(
                R.drawable.btn_top_tab_arrow
            )
            // setCompoundDrawables draws using exactly these bounds. The rect runs from (5,5) to
            // the minimum size, so a 20×20 arrow is drawn as 15×15 at an offset of 5.
            drawable.setBounds(
                5, 5, drawable.minimumWidth, drawable.minimumHeight
            )
            mOrderFilterPicker.setCompoundDrawables(null, null, drawable, null)
        } else {
            mOrderFilterPicker.setTextColor(
                ContextCompat.getColorStateList(this, R.color.selector_place_text_color_hcb)
            )
            val drawable: Drawable = PluginCargoContextUtil.get()!!.resources
                .getDrawable(R.drawable.btn_top_tab_arrow_hcb)
            drawable.setBounds(
                5, 5, drawable.minimumWidth, drawable.minimumHeight
            )
            mOrderFilterPicker.setCompoundDrawables(null, null, drawable, null)
        }
        // The helper is assigned further down in this method, before any click can reach this
        // listener.
        mOrderFilterPicker.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mOrderFilterHelper != null) {
                    mOrderFilterHelper.toggle(v)
                }
            }
        })
        // onPick saves the chosen method under ORDER_BY_PAGE_VIEW_GOODS, the same page key that
        // getDefaultMethodBean receives here.
        val orderMethods: List<OrderMethodBean> = OrderByMethodUtil.getOrderMethodBeanList()
        val currentOrderMethod: OrderMethodBean = OrderByMethodUtil.getDefaultMethodBean(
            OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS,
            orderMethods
        )
        mOrderFilterHelper = OrderMethodPickerHelper(
            this, currentOrderMethod, orderMethods, this, PAGE_NAME
        )
        mOrderFilterHelper.setFocusable(false)
        mOrderFilterHelper.setOnPickListener(object : OrderMethodPickerHelper.OnPickListener {
            // The label is selected while the menu is open and deselected on dismiss, which
            // switches its colour-state selector.
            override fun onShow() {
                mOrderFilterPicker.setSelected(true)
            }

            // A pick updates the label, notifies the observer with the order type value and
            // persists that value for this page.
            override fun onPick(orderMethodBean: OrderMethodBean) {
                mOrderFilterPicker.setText(orderMethodBean.sortOrderTitle)
                mFilterObserver?.onOrderMethodChange(orderMethodBean.orderTypeValue)
                OrderByMethodUtil.saveLastOrderMethod(
                    OrderByMethodUtil.ORDER_BY_PAGE_VIEW_GOODS,
                    orderMethodBean.orderTypeValue
                )
            }

            override fun onDismiss() {
                mOrderFilterPicker!!.setSelected(false)
            }
        })
        mOrderFilterPicker!!.text = currentOrderMethod.sortOrderTitle
    }

    private fun initTruckLengthAndTypeMenu() {
        mTruckPicker = findViewById(R.id.tv_truck_length_and_type)
        mShortcutPicker = findViewById(R.id.shortcut_picker)
        mShortcutPicker.setPageName(PAGE_NAME)
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mTruckPicker.setTextColor(
                ContextCompat.getColorStateList(
                    getActivity(),
                    R.color.selector_place_text_color
                )
            )
            val drawable: Drawable = PluginCargoContextUtil.get()!!.resources
                .getDrawable(R.drawable.btn_top_tab_arrow)
            drawable.setBounds(
                5, 5, drawable.minimumWidth, drawable.minimumHeight
            )
            mTruckPicker.setCompoundDrawables(null, null, drawable, null)
        } else {
            mTruckPicker.setTextColor(
                ContextCompat.getColorStateList(
                    getActivity(),
                    R.color.selector_place_text_color_hcb
                )
            )
            val drawable: Drawable = PluginCargoContextUtil.get()!!.resources
                .getDrawable(R.drawable.btn_top_tab_arrow_hcb)
            drawable.setBounds(
                5, 5, drawable.minimumWidth, drawable.minimumHeight
            )
            mTruckPicker.setCompoundDrawables(null, null, drawable, null)
        }
        mTruckPicker.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mTruckPickerHelper != null) mTruckPickerHelper.toggle(v)
            }
        })
        // During onCreate currentTabIsNearby is still false, because only onTabChose sets it. So
        // the helper is built with "subscribe".
        mTruckPickerHelper = TruckLengthAndTypePickerHelper(
            this, PAGE_NAME,
            if (currentTabIsNearby) "subscribe_arround" else "subscribe"
        )
        mTruckPickerHelper.setShortcutPicker(mShortcutPicker)
        mTruckPickerHelper.setTruckLengthChoiceMode(2)
        mTruckPickerHelper.setTruckTypeChoiceMode(2)
        // The range filter for truck length is switched off only in the HCB app.
        if (com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil.isHCBApp()) {
            mTruckPickerHelper.setTruckLengthSupportRangeFilter(false)
        } else {
            mTruckPickerHelper.setTruckLengthSupportRangeFilter(true)
        }

        mTruckPickerHelper.setFilterCargoTag(true)
        mTruckPickerHelper.setFilterLcl(true)
        mTruckPickerHelper.setFilterLoadingTime(true)
        mTruckPickerHelper.setFilterCargoType(true)
        mTruckPickerHelper.setFilterCargoWeight(true)
        mTruckPickerHelper.setOnPickListener(object : TruckLengthAndTypePickerHelper.OnPickListener {
            override fun onShow() {
            }

            override fun onFinish() {
            }

            // The pick result holds pairs; only each pair's first element is passed on. Lengths go
            // into a TruckLength builder, and types go into an Int array that is spread into the
            // vararg parameter.
            override fun onPick(pickResult: PickResult) {
                val lengthBuilder = TruckLength.Builder()
                for (l in pickResult.truckLengths) {
                    lengthBuilder.add(l.first)
                }
                val truckLength = lengthBuilder.build()
                val truckTypes = arrayOfNulls<Int>(pickResult.truckTypes.size)
                for (index in pickResult.truckTypes.indices) {
                    truckTypes[index] = pickResult.truckTypes[index].first
                }
                mFilterObserver?.onConditionSetChange(
                    truckLength,
                    pickResult.lcl,
                    pickResult.cargoTags,
                    pickResult.loadingTime,
                    pickResult.cargoTypes,
                    pickResult.cargoWeight, null,
                    *truckTypes
                )
                // The label's selected state shows whether any filter is active.
                if (pickResult.isHaveFitler) {
                    mTruckPicker.isSelected = true
                } else {
                    mTruckPicker.isSelected = false
                }
            }
        })
        // Needs mTruckPickerHelper, so it must stay after the helper is built and configured.
        initTruckData()
    }

    /**
     * Seeds the truck picker from the intent on first creation, or from the saved Bundle on
     * recreation. It then drops a "0 to 4.2" length interval if one is present and marks the label
     * when any filter is active.
     */
    private fun initTruckData() {
        var truckTypes = intent
            .getIntegerArrayListExtra(ARG_TRUCK_TYPES)

        var truckLengths = getIntent()
            .getParcelableArrayListExtra<TruckLengthOpt>(
                ARG_TRUCK_LENGTHS
            )

        val unspecifiedLoadStyle = getIntent().getIntExtra(
            KEY_TRUCK_LOAD_STYLE,
            PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key
        )
        // Each filter starts at its NO_LIMIT key. The early return below compares against these
        // defaults.
        var tLoadStyle = unspecifiedLoadStyle
        var tagsString = PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key.toString()
        mTruckPickerHelper.setLcl(unspecifiedLoadStyle)
        val unspecifiedLoadingTime = PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key.toString()
        var loadingTime = unspecifiedLoadingTime
        val unspecifiedCargoType = PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key.toString()
        var cargoTypes = unspecifiedCargoType
        var cargoProperty = PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key.toString()
        val unspecifiedCargoWeight = PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key.toString()
        var cargoWeight = unspecifiedCargoWeight
        // aroundStart is read only on first creation. After recreation it keeps its default of
        // false.
        if (savedInstanceState == null) {
            aroundStart = getIntent().getBooleanExtra(ARG_AROUND_START, false)
        } else {
            // Saved values replace the intent values. Each string read falls back to the current
            // default when its key is absent. Tags, loading time, cargo types and weight are
            // pushed to the helper only on this path.
            truckTypes = savedInstanceState!!.getIntegerArrayList(KEY_TRUCK_TYPES)
            truckLengths = savedInstanceState!!.getParcelableArrayList(KEY_TRUCK_LENGTHS)
            tLoadStyle =
                savedInstanceState!!.getInt(KEY_TRUCK_LOAD_STYLE, unspecifiedLoadStyle)
            mTruckPickerHelper.setLcl(tLoadStyle)
            tagsString = savedInstanceState!!.getString(KEY_CARGO_TAGS, tagsString)!!
            loadingTime = savedInstanceState!!.getString(KEY_LOADING_TIME, loadingTime)!!
            cargoTypes = savedInstanceState!!.getString(KEY_CARGO_TYPES, cargoTypes)!!
            cargoWeight = savedInstanceState!!.getString(KEY_CARGO_WEIGHT, cargoWeight)!!
            cargoProperty = savedInstanceState!!.getString(KEY_CARGO_PROPERTY, cargoProperty)!!
            mTruckPickerHelper.setCargoTags(tagsString)
            mTruckPickerHelper.setLoadingTime(loadingTime)
            mTruckPickerHelper.setCargoTypes(cargoTypes)
            mTruckPickerHelper.setCargoWeight(cargoWeight)
            LogUtil.d(TAG, "restoring saved-instance-state: type: $truckTypes length: $truckLengths")
        }
        if (truckTypes != null) {
            mTruckPickerHelper.setTruckType(truckTypes)
            mTruckTypes.clear()
            mTruckTypes.addAll(truckTypes)
        }
        if (truckLengths != null) {
            mTruckPickerHelper.setTruckLength(truckLengths)
        }
        if (cargoProperty != null) {
            mTruckPickerHelper.setCargoProperty(cargoProperty)
        }
        // When nothing differs from the defaults, the method returns without touching the label's
        // selected state. Tags and cargo property are not part of this test: changed tags alone
        // still return here.
        if (truckLengths.isNullOrEmpty() && truckTypes.isNullOrEmpty() && tLoadStyle == unspecifiedLoadStyle
            && unspecifiedLoadingTime == loadingTime && unspecifiedCargoType == cargoTypes
            && unspecifiedCargoWeight == cargoWeight
        ) {
            return
        }
        // Holds the index of the last interval whose lower bound is 0f and upper bound is 4.2f, or
        // -1 when there is none. Only that one entry is removed, and a toast is shown.
        var lengthIndexFloat1042 = -1
        if (truckLengths == null) truckLengths = ArrayList()
        for (i in truckLengths!!.indices) {
            if (truckLengths.get(i) is TruckLengthOptInterval) {
                var optInterval = truckLengths.get(i) as TruckLengthOptInterval
                if (optInterval.lower == 0f && ((truckLengths.get(i) as TruckLengthOptInterval).upper == 4.2f)
                ) {
                    lengthIndexFloat1042 = i
                }
            }
        }
        if (lengthIndexFloat1042 >= 0) {
            Toast.makeText(this, "<4.2米的设置已取消", Toast.LENGTH_SHORT).show()
            truckLengths?.removeAt(lengthIndexFloat1042)
        }

        // Recomputes the label's selected state from the remaining options. Cargo tags are passed
        // as null here.
        mTruckPicker!!.isSelected = TruckLengthAndTypeUtils.isHaveFilter(
            truckLengths, truckTypes,
            tLoadStyle,
            null,
            loadingTime,
            cargoTypes,
            cargoWeight,
            cargoProperty
        )
    }

    /**
     * Either branch leaves exactly one presenter bound to this activity. With tabs this happens
     * through initNearTab and a tab switch; otherwise it happens through the fragment in
     * fragment_container.
     */
    private fun checkTab() {
        NearTabModel.checkTab(mStarts, mEnds)
            .enqueue((object : YmmBizCallback<JsonResult<NearTabModel.Result>>() {
                override fun onBizSuccess(data: JsonResult<NearTabModel.Result>?) {
                    if (((data != null) && (data.data != null)) && data.data!!.needShowTab()) {
                        titleBar.hideBottomDividerLine()
                        initNearTab()
                    } else {
                        // Reuses a fragment that the FragmentManager restored after recreation,
                        // instead of adding a second one. The callback can arrive after state has
                        // been saved, hence commitAllowingStateLoss.
                        var fragment = (supportFragmentManager.findFragmentById(
                            R.id.fragment_container
                        )) as ViewGoodsFragment?
                        if (fragment == null) {
                            fragment = createFragment(PAGE_NAME, "")
                            supportFragmentManager.beginTransaction().add(
                                R.id.fragment_container, (fragment as Fragment)
                            ).commitAllowingStateLoss()
                        }
                        val presenter = createPresenter(
                            fragment, mStarts, mEnds, false, mSubscribeId
                        )
                        // Binding the filter lets this presenter read the activity's picker state
                        // and receive its changes.
                        presenter.getFilterObserver().bindFilter(this@CargoesActivity)
                        fragment.setPresenter(presenter)
                        this@CargoesActivity.fragment = fragment
                    }
                }

                // A failed request falls back to the same single-list setup as a "no tab" answer,
                // so the page still shows cargoes.
                override fun onError(call: Call<JsonResult<NearTabModel.Result>>?, error: ErrorInfo?) {
                    var fragment = (supportFragmentManager.findFragmentById(
                        R.id.fragment_container
                    )) as ViewGoodsFragment?
                    if (fragment == null) {
                        fragment = createFragment(PAGE_NAME, "")
                        supportFragmentManager.beginTransaction().add(
                            R.id.fragment_container, (fragment as Fragment)
                        ).commitAllowingStateLoss()
                    }
                    val presenter = createPresenter(fragment, mStarts, mEnds, false, mSubscribeId)
                    presenter.getFilterObserver().bindFilter(this@CargoesActivity)
                    fragment.setPresenter(presenter)
                    this@CargoesActivity.fragment = fragment
                }
            }))
    }

    /**
     * The first tab is named after the start city, and a negative city id leaves it blank. The
     * second tab takes its name from the dynamic config. A tab choice updates page names,
     * visibility and the shown fragment, in that order.
     */
    protected open fun initNearTab() {
        val startName = if (mStartCityId >= 0) {
            var place = PlaceManager.getInstance(this@CargoesActivity).getPlace(
                mStartCityId
            )
            place.shortName
        } else ""
        titleBar.setTabs(
            arrayOf(startName, CargoDynamicConfigDataSource.getInstance().tabName),
            if (aroundStart) 1 else 0,
            object : CargoCommonTitleBar.OnTabChoseListener {
                override fun onTabChose(index: Int, name: String?) {
                    currentTabIsNearby = index == TAB_INCLUDE
                    shiftPageName()
                    if (currentTabIsNearby) {
                        onClickNearTab()
                        switchToFragmentIncludeNearby()
                    } else {
                        onClickCityTab()
                        switchToFragmentExcludeNearby()
                    }
                }
            }
        )
        mNearPop!!.show()
        YmmLogger.commonLog().page(ViewGoodsNearByActivity.PAGE_NAME)
            .elementId("nearby").view().enqueue()
        mBanner.emptyUpdateBanner(if (com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil.isYMMApp()) 28375 else 28376)
    }

    /**
     * Only MainSearchAndAroundEvent is handled. Other BaseEvent types are ignored.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEventBus(baseEvent: BaseEvent) {
        if (baseEvent is MainSearchAndAroundEvent) {
            mBanner!!.changeEvent(baseEvent, mBanner!!)
        }
    }

    /**
     * Sends enabled as the inverse of subscribeLine's current push state. On success the local
     * flag flips and is mirrored into mIsPushOpen. On failure the line and icon keep the state
     * from before the tap.
     */
    private fun enableLinePush(
        activity: Context,
        subscribeLine: SubscribeLine,
        sceneType: String
    ) {
        var pushOpened = subscribeLine.isPushOpened
        val enabled = !pushOpened
        // The request targets the line's search ids and group id. The click handler passes an
        // empty scene type.
        subscribeModel!!.enableLinePush(
            activity, subscribeLine!!.searchIds, subscribeLine!!.groupId,
            sceneType, enabled, object : YmmBizCallback<JsonResult<*>>(activity) {
                override fun onBizSuccess(result: JsonResult<*>?) {
                    pushOpened = !pushOpened
                    mIsPushOpen = pushOpened
                    isFail = false
                }

                override fun onError(call: Call<JsonResult<*>>?, errorInfo: ErrorInfo?) {
                    super.onError(call, errorInfo)
                    // pushOpened is flipped only in onBizSuccess, so here it still holds the state
                    // from before the tap.
                    updatePushState(pushOpened)
                    isFail = true
                }
            }
        )
    }

    /**
     * Hook for subclasses to supply their own list fragment.
     */
    protected open fun createFragment(pageName: String, tabString: String): ViewGoodsFragment {
        return ViewGoodsFragment.newInstance(pageName, tabString)
    }

    /**
     * Builds the presenter for one list. Its page name is fixed from getPageAlias at this moment.
     * Each response's tips refill or hide the rate banner, and each guide block shows or hides the
     * shortcut picker hint.
     */
    protected open fun createPresenter(
        view: ViewGoodsContract.View, start: List<Int>, end: List<Int>,
        aroundStart: Boolean, subscribeId: SubscribeId
    ): ViewGoodsContract.Presenter {
        val presenter = ViewGoodsPresenter(view, start, end, aroundStart, subscribeId)
        presenter.setPageName(getPageAlias())
        presenter.setmOnResponseCallBack(object : ViewGoodsPresenter.OnResponseCallBack {
            override fun onGetResponse(valid: Boolean, response: CargoesWithRecommendsResponse) {
                tip = response.tips
                if ((null != tip) && !isDismissRateAd) {
                    rateAdHolder.setData(this@CargoesActivity, tip, PAGE_NAME)
                } else {
                    rateAdHolder.visibility = View.GONE
                }
            }
        })
        presenter.setGuideBlockCallback(object : ViewGoodsPresenter.GuideBlockCallback {
            override fun onGetGuideBlock(guideBlock: GuideBlock?) {
                if (guideBlock != null) {
                    mShortcutPicker.setHint(guideBlock)
                } else {
                    mShortcutPicker.hideHint()
                }
            }
        })
        return presenter
    }

    /**
     * Both popups are dismissed before super.onDestroy, so their windows do not outlive the
     * activity.
     */
    override fun onDestroy() {
        mNearPop!!.dismiss(false)
        mPopWindow?.dismiss()
        mPopWindow = null
        super.onDestroy()
    }

    /**
     * Stores the picker state read through the filter getters. Bundle needs ArrayList, so other
     * list types are copied. initTruckData reads these keys back on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val types = truckTypes
        outState.putIntegerArrayList(
            KEY_TRUCK_TYPES,
            if (types is ArrayList<Int>) types else ArrayList(types)
        )
        val lengths = truckLengths
        val list = lengths.asList()
        outState.putParcelableArrayList(
            KEY_TRUCK_LENGTHS,
            if (list is ArrayList<TruckLengthOpt>) list else ArrayList(list)
        )
        outState.putInt(KEY_TRUCK_LOAD_STYLE, truckLoadStyle)
        outState.putString(KEY_CARGO_TAGS, cargoTags)
        outState.putString(KEY_LOADING_TIME, loadingTime)
        outState.putString(KEY_CARGO_TYPES, cargoTypes)
        outState.putString(KEY_CARGO_WEIGHT, cargoWeight)
        LogUtil.d(
            TAG, "saving instance-state: type: " + truckTypes
            + " length: " + truckLengths
            + " tLoadStyle: " + truckLoadStyle
            + " cargoTags: " + cargoTags
            + " loadingTime: " + loadingTime
            + " cargoTypes: " + cargoTypes
            + " cargoWeight: " + cargoWeight
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * The filter getters delegate to the picker helper, so they always report what the picker
     * currently holds.
     */
    override fun getLoadingTime(): String {
        return mTruckPickerHelper.loadingTime
    }

    override fun getCargoTypes(): String {
        return mTruckPickerHelper.cargoTypes
    }

    override fun getCargoWeight(): String {
        return mTruckPickerHelper.cargoWeight
    }

    /**
     * Volume is not filtered on this page.
     */
    override fun getCargoVolume(): String? {
        return null
    }

    override fun getStarts(): List<Int> {
        return mStarts
    }

    override fun getEnds(): List<Int> {
        return mEnds
    }

    override fun getTruckTypes(): List<Int> {
        return mTruckPickerHelper.truckType
    }

    /**
     * Builds a new TruckLength on each call from the helper's current options.
     */
    override fun getTruckLengths(): TruckLength {
        val mTruckLengthBuilder = TruckLength.Builder()
        for (optInterval in mTruckPickerHelper.truckLength) {
            mTruckLengthBuilder.add(optInterval)
        }
        return mTruckLengthBuilder.build()
    }

    /**
     * Returns "" when the order menu is hidden, because mOrderFilterHelper was never assigned in
     * that case.
     */
    override fun getOrderMethod(): String {
        if (!OrderByMethodUtil.willShowCargoFilterMenu()) {
            return ""
        }
        return mOrderFilterHelper.orderMethod
    }

    override fun getTruckLoadStyle(): Int {
        return mTruckPickerHelper.lcl;
    }

    override fun getCargoTags(): String {
        return mTruckPickerHelper.cargoTags;
    }

    /**
     * Plain accessor; getFilterObserver returns the same value.
     */
    fun getFilterObserverValue(): CargoFilterForViewGoods.Observer? {
        return mFilterObserver
    }

    override fun setFilterObserver(observer: CargoFilterForViewGoods.Observer) {
        mFilterObserver = observer
    }

    /**
     * When the tag source changes, the label's selected state is recomputed. Unlike initTruckData,
     * this check includes the current cargo tags.
     */
    override fun updateFilterCargoTags(cargoTags: List<AttributeBean<Int, String>>?) {
        mTruckPickerHelper.setCargoTagSourceData(cargoTags)
        mTruckPicker.isSelected = TruckLengthAndTypeUtils.isHaveFilter(
            mTruckPickerHelper.truckLength, mTruckPickerHelper.truckType,
            mTruckPickerHelper.lcl, mTruckPickerHelper.cargoTags,
            mTruckPickerHelper.loadingTime,
            mTruckPickerHelper.cargoTypes,
            mTruckPickerHelper.cargoWeight
        )
    }

    /**
     * Writes one push state to the line, the icon selection and the icon image together. Failed
     * requests and the setting screen's result both call it.
     */
    private fun updatePushState(state: Boolean) {
        mSubscribeLine.setPushSubscribe(if (state) 1 else 0)
        mSubscribeImg.setSelected(state)
        if (state) {
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                mSubscribeImg.setImageResource(R.drawable.selector_broadcast_icon)
            } else {
                mSubscribeImg.setImageResource(R.drawable.selector_broadcast_icon_hcb)
            }
        } else {
            mSubscribeImg.setImageResource(R.drawable.cargo_icon_gray_broadcast)
        }
    }

    /**
     * A deleted subscription closes this screen. Otherwise the push flag from the result is
     * applied, and a missing intent or extra counts as false, which turns push off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == REQUEST_CODE_CONTROL_SUBSCRIBE) && (resultCode == Activity.RESULT_OK)) {
            val deleted = data?.getBooleanExtra("extra_is_deleted", false) ?: false
            if (deleted) {
                finish()
            } else {
                val push = data?.getBooleanExtra("extra_push_subscribe", false) ?: false
                updatePushState(push)
            }
        }
    }

    private fun formatStartAndEndPlaces(
        startPlaces: String,
        endPlaces: String
    ): SpannableStringBuilder {
        return SpannableStringBuilder()
            .append(startPlaces).append("  \u2192  ").append(endPlaces);
    }

    /**
     * The popup is always created and stored, but it is shown only when the config lookup returns
     * a value. It ignores touches and appears 500 ms later below mSubscribeLayout, shifted 10 px
     * up.
     */
    internal fun showPopWindow() {
        var view: View = LayoutInflater.from(this)
            .inflate(R.layout.layout_subscribe_bubble_view, null)
        mPopWindow = PopupWindow(view)
        mPopWindow?.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopWindow?.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopWindow?.setTouchable(false)
        mHintHbv = view.findViewById(R.id.hbv_hint)
        val subscribeConfig: ThreeOpenSubscribeConfig? =
            CMModuleHelper.getConfigHelper().getConfig(46020) as ThreeOpenSubscribeConfig?
        if (subscribeConfig != null) {
            mHintHbv.setVisibility(View.VISIBLE)
            mHintHbv.setHintTxt(subscribeConfig.bubbleTextForLine)
            mHintHbv.setTriangleMargin(
                3,
                20f, 0f
            )
            // Handler() binds to the calling thread's looper, which here is the main thread
            // running onCreate.
            Handler().postDelayed({
                mPopWindow?.showAsDropDown(mSubscribeLayout, 0, -10)
            }, 500)
            CMModuleHelper.getTracker()
                .exposure("subscribe_cargolist", "vioce_toast")
                .track()
        }
    }

    /**
     * Assigned in showPopWindow. Reading it before that call throws.
     */
    lateinit var mHintHbv: HintBubbleView

    /**
     * Joins the short names of non-negative ids with '/' on each side. Example: starts [1, -1, 2]
     * and ends [3] with short names P1, P2 and P3 give "P1/P2 → P3".
     */
    protected open fun buildTitleName(starts: List<Int>, ends: List<Int>): String {
        val sb = StringBuilder()
        val mgr = PlaceManager.getInstance(this)
        var isFirst = true
        for (id in starts) {
            if (id < 0) {
                continue
            }
            if (!isFirst) {
                sb.append('/')
            } else {
                isFirst = false
            }
            val place = mgr.getPlace(id)
            sb.append(place.shortName)
        }
        sb.append(" → ")
        isFirst = true
        for (id in ends) {
            if (id < 0) {
                continue
            }
            if (!isFirst) {
                sb.append('/')
            } else {
                isFirst = false
            }
            val place = mgr.getPlace(id)
            sb.append(place.shortName)
        }
        return sb.toString()
    }

    /**
     * Keeps the shortcut picker's and truck helper's tracking page names in step with the selected
     * tab.
     */
    internal fun shiftPageName() {
        mShortcutPicker.setPageName(if (currentTabIsNearby) NEARBY_PAGE_NAME else PAGE_NAME)
        mTruckPickerHelper.setPageName(if (currentTabIsNearby) NEARBY_PAGE_NAME else PAGE_NAME)
    }

    /**
     * The nearby tab shows the near label and hides the subscribe row with its broadcast toggle.
     * onClickCityTab reverses this.
     */
    open fun onClickNearTab() {
        mTvNear.visibility = View.VISIBLE
        mSubscribeLayout!!.visibility = View.GONE
        mBanner.onClickNearTab()
    }

    open fun onClickCityTab() {
        mSubscribeLayout!!.visibility = View.VISIBLE
        mTvNear.visibility = View.GONE
        mBanner.onClickCityTab()
    }

    /**
     * Shows the city fragment (creating and tagging it on first use) and hides the nearby one in a
     * single transaction. Both fragments get presenters if they lack one; the hidden fragment's
     * presenter uses aroundStart = true. Only the shown fragment's presenter is bound as the
     * filter target.
     */
    internal fun switchToFragmentExcludeNearby() {
        LogUtil.d(TAG, "switchToFragmentExcludeNearby()")
        val fm = getSupportFragmentManager()
        val ft = fm.beginTransaction()
        //Find fragment by TAG
        var fragment = fm.findFragmentByTag(TAG_EXCLUDE_NEARBY) as ViewGoodsFragment?
        if (fragment != null) {
            //If find, show it and hide others
            ft.show(fragment)
        } else {
            //If not find, create a new fragment and add to layout
            fragment = createFragment(ViewGoodsNearByActivity.PAGE_NAME, "start_city")
            ft.add(R.id.fragment_container, fragment, TAG_EXCLUDE_NEARBY)
        }
        val bktFragmentNear = fm.findFragmentByTag(TAG_INCLUDE_NEARBY) as ViewGoodsFragment?
        if (bktFragmentNear != null) {
            ft.hide(bktFragmentNear)
        }
        ft.commitAllowingStateLoss()
        // commitAllowingStateLoss runs asynchronously, so the presenter may be set before the
        // fragment is attached.
        if (fragment.getPresenter() == null) {
            fragment.setPresenter(
                createPresenter(
                    fragment, mStarts, mEnds, false, mSubscribeId
                )
            )
        }
        if (bktFragmentNear != null
            && bktFragmentNear.getPresenter() == null
        ) {
            bktFragmentNear.setPresenter(
                createPresenter(
                    bktFragmentNear, mStarts, mEnds, true, mSubscribeId
                )
            )
        }
        (fragment.getPresenter() as ViewGoodsContract.Presenter).getFilterObserver().bindFilter(this)
        this.fragment = fragment
    }

    /**
     * Mirror of switchToFragmentExcludeNearby. The nearby fragment is shown with aroundStart =
     * true, and the hidden city fragment's presenter uses false.
     */
    internal fun switchToFragmentIncludeNearby() {
        LogUtil.d(TAG, "switchToFragmentIncludeNearby()")
        val fm = getSupportFragmentManager()
        val ft = fm.beginTransaction()
        //Find fragment by TAG
        var fragment = fm.findFragmentByTag(TAG_INCLUDE_NEARBY) as ViewGoodsFragment?
        if (fragment != null) {
            //If find, show it and hide others
            ft.show(fragment)
        } else {
            //If not find, create a new fragment and add to layout
            fragment = createFragment(ViewGoodsNearByActivity.NEARBY_PAGE_NAME, "surroundings")
            ft.add(R.id.fragment_container, fragment, TAG_INCLUDE_NEARBY)
        }
        val startFragment = fm.findFragmentByTag(TAG_EXCLUDE_NEARBY) as ViewGoodsFragment?
        if (startFragment != null) {
            ft.hide(startFragment)
        }
        ft.commitAllowingStateLoss()
        if (fragment.getPresenter() == null) {
            fragment.setPresenter(
                createPresenter(
                    fragment, mStarts, mEnds, true, mSubscribeId
                )
            )
        }
        if (startFragment != null
            && startFragment.getPresenter() == null
        ) {
            startFragment.setPresenter(
                createPresenter(
                    startFragment, mStarts, mEnds, false, mSubscribeId
                )
            )
        }
        (fragment.getPresenter() as ViewGoodsContract.Presenter).getFilterObserver().bindFilter(this)
        this.fragment = fragment


    }

    /**
     * Lets subclasses read and replace the current fragment reference. Replacing it does not
     * change what the FragmentManager shows.
     */
    protected fun getFragment(): ViewGoodsFragment? {
        return fragment
    }

    protected fun setFragment(fragment: ViewGoodsFragment?) {
        this.fragment = fragment
    }
}
