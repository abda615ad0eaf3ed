/*
 * Shows a route search bar with start and end city labels, a swap icon and search or voice
 * buttons, and passes user actions to a host callback. All city state lives in one SearchViewData
 * instance. setData, called by the host or by msgFromRn when a matching EventBus message arrives,
 * merges new city lists into that state, refreshes the labels, saves the state through
 * IntelligenceStatusHelper and may start a search at once. Tapping a city label opens an address
 * selector through XRouter with both city lists encoded in the URI, while the swap icon exchanges
 * the lists and labels and then searches. setShowStatus switches between an expanded and a compact
 * look, and each action sends a tracking event tagged with mPageName.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.recommendpage.helper.ConfigHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceStatusHelper
import com.mb.cargomatch.biz.recommend.recommendpage.model.SearchViewInformationDataBean
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.xavier.XRouter

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Receives EventBus messages only while attached to a window, so a detached instance ignores
 * search events.
 */
class SearchView : LinearLayout {

    /**
     * When no callback is set, search and voice taps still send tracking events but nothing else
     * happens.
     */
    var mOnClickSearchAreaCallBack: OnClickSearchAreaCallBack? = null

    /**
     * The single holder of city and filter state; setData and transferCityData change it, and the
     * jump, search and report methods read it.
     */
    private var mSearchViewData = SearchViewData()
    /**
     * Starts as true although init never calls setShowStatus, so isCurrentExpanding reports
     * expanded until a host calls setShowStatus.
     */
    private var mIsExtend = true

    /**
     * Public so a host can change it; every tap and exposure event in this class is tagged with
     * this page name.
     */
    var mPageName = "trucora_listen_main_cargolist"

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    /**
     * Both constructors run this, so the layout and listeners exist however the view is created.
     */
    private fun init() {
        // Must run before initActionOnClick, because findViewById can only find the children once
        // they have been inflated into this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_intelligence_search, this, true)

        initActionOnClick()

        // Falls back to a fixed label when the search panel config or its buttonText is null.
        val buttonText = ConfigHelper.getSearchPanel(true)?.buttonText ?: "搜索"
        findViewById<TextView>(R.id.expand_text).text = buttonText
    }

    private fun initActionOnClick() {
        findViewById<TextView>(R.id.start_address)?.setOnClickListener {
            jumpToSelectAddress(true)
        }

        findViewById<RelativeLayout>(R.id.end_address_container)?.setOnClickListener {
            jumpToSelectAddress(false)
        }

        // The expand text and the shrink image both start a search; the expand image, visible only
        // in expanded mode, opens voice search.
        findViewById<TextView>(R.id.expand_text)?.setOnClickListener {
            jumpToSearchTable()
        }

        findViewById<ImageView>(R.id.shrink_image)?.setOnClickListener {
            jumpToSearchTable()
        }

        findViewById<ImageView>(R.id.expand_image)?.setOnClickListener {
            launchVoiceView()
        }

        findViewById<ImageView>(R.id.icon_transfer)?.setOnClickListener {
            transferCities()
        }
    }

    /**
     * A null argument is treated like false and opens the destination selector. Both city lists
     * are always sent, so the selector can show the whole current route.
     */
    private fun jumpToSelectAddress(isStartAddress: Boolean?) {
        if (isStartAddress == true) {
            CMModuleHelper.getTracker()
                .tap(mPageName, "click_starting_point")
                .region("navigation")
                .param("start_city_choice", mSearchViewData.mStartCityIdList.toString())
                .track()
        } else {
            CMModuleHelper.getTracker()
                .tap(mPageName, "click_destination")
                .region("navigation")
                .param("end_city_choice", mSearchViewData.mEndCityIdList.toString())
                .track()
        }

        val data = JumpToSelectAddressViewData()
        // Selector mode: 1 when editing the start cities, 2 when editing the destination.
        data.flag = if (isStartAddress == true) 1 else 2
        data.loadCodes = mSearchViewData.mStartCityIdList
        data.unloadCodes = mSearchViewData.mEndCityIdList

        // The data parameter carries the JSON form of JumpToSelectAddressViewData; showNearbyFlag
        // comes from the remote search panel config.
        val builder = Uri.parse(JumpToSelectAddressViewData.jumpUrl).buildUpon()
            .appendQueryParameter("data", JsonUtils.toJson(data))
            .appendQueryParameter(
                "showNearbyFlag",
                ConfigHelper.getConfigInfo()?.data?.searchPanel?.showNearbyFlag?.toString()
            )
        // nearRange is added only in nearby mode, when it is non-null.
        mSearchViewData.mNearRange?.let {
            builder.appendQueryParameter(
                "nearRange",
                it.toString()
            )
        }

        XRouter.resolve(context, builder.build()).start(context)
    }

    private fun jumpToSearchTable() {
        CMModuleHelper.getTracker()
            .tap(mPageName, "click_search")
            .region("navigation")
            .track()

        // Passes the lists currently held in mSearchViewData, so callers that change state first
        // (setData, transferCities) report the updated route.
        mOnClickSearchAreaCallBack?.onClickSearchButton(
            mSearchViewData.mStartCityIdList,
            mSearchViewData.mEndCityIdList
        )
    }

    private fun launchVoiceView() {
        CMModuleHelper.getTracker()
            .tap(mPageName, "click_voicesearch")
            .region("navigation")
            .track()

        mOnClickSearchAreaCallBack?.onClickVoiceButton()
    }

    /**
     * Expanded gives 34dp height, 14sp labels, 14dp swap-icon padding and 15dp side margins;
     * compact gives 28dp, 12sp, 6dp and 12dp.
     */
    fun setShowStatus(isExpand: Boolean) {
        mIsExtend = isExpand

        findViewById<RelativeLayout>(R.id.container)?.setBackgroundResource(
            if (isExpand) R.drawable.shape_ffffff_radius_16_border_fa871e else R.drawable.shape_ffffff_radius_16
        )

        findViewById<ImageView>(R.id.expand_image)?.visibility =
            if (mIsExtend) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.expand_text)?.visibility =
            if (mIsExtend) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.shrink_image)?.visibility =
            if (mIsExtend) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.shrink_text)?.visibility =
            if (mIsExtend) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.start_address)?.textSize = if (mIsExtend) 14f else 12f
        findViewById<TextView>(R.id.end_address)?.textSize = if (mIsExtend) 14f else 12f

        // The changed params object is assigned back so the view picks up the new height.
        findViewById<RelativeLayout>(R.id.container).layoutParams.let {
            it.height = CMUtil.dip2px((if (isExpand) 34 else 28).toFloat())
            findViewById<RelativeLayout>(R.id.container).layoutParams = it
        }

        val padding = (if (isExpand) 14 else 6).toFloat()
        findViewById<ImageView>(R.id.icon_transfer)?.setPadding(
            CMUtil.dip2px(padding),
            0,
            CMUtil.dip2px(padding),
            0
        )

        (findViewById<LinearLayout>(R.id.address_container)?.layoutParams as RelativeLayout.LayoutParams).also {
            val margin = (if (isExpand) 15 else 12).toFloat()
            it.setMargins(CMUtil.dip2px(margin), 0, CMUtil.dip2px(margin), 0)

            findViewById<LinearLayout>(R.id.address_container)?.layoutParams = it
        }
    }

    /**
     * Merges a new route into the current state: a null or empty list keeps the current cities,
     * and a non-empty list replaces them.
     */
    fun setData(data: SetDataItem) {
        data.startCityIdList?.let {
            // A start list containing 0 is rejected with a configured toast, and the method
            // returns before any state, label or tracking changes.
            if (it.contains(0)) {
                val voiceToastContent = ConfigHelper.getConfigInfo()?.data?.searchPanel?.voiceSearch?.voiceToastContent
                ToastUtil.showToast(context, voiceToastContent)
                return
            }
        }

        // The filters are overwritten even when null, unlike the city lists, which keep their old
        // value.
        mSearchViewData.mNearRange = data.nearRange
        mSearchViewData.mTruckLength = data.truckLength
        mSearchViewData.mTruckType = data.truckType

        // In auto-jump mode a label turns dark only when a non-empty new list differs from the
        // stored one.
        if (data.isAutoJump
            && data.startCityIdList?.isNullOrEmpty() == false
            && data.startCityIdList != mSearchViewData.mStartCityIdList
        ) {
            findViewById<TextView>(R.id.start_address)?.setTextColor(Color.parseColor("#333333"))
        }
        if (data.isAutoJump
            && data.endCityIdList?.isNullOrEmpty() == false
            && data.endCityIdList != mSearchViewData.mEndCityIdList
        ) {
            findViewById<TextView>(R.id.end_address)?.setTextColor(Color.parseColor("#333333"))
        }
        // Example: stored start [110] and incoming [] gives [110]; incoming [120, 130] gives [120,
        // 130].
        mSearchViewData.mStartCityIdList = if (data.startCityIdList.isNullOrEmpty()) mSearchViewData.mStartCityIdList else data.startCityIdList ?: emptyList()
        mSearchViewData.mEndCityIdList = if (data.endCityIdList.isNullOrEmpty()) mSearchViewData.mEndCityIdList else data.endCityIdList ?: emptyList()

        // An empty or null name falls back to the merged city codes joined with "/".
        findViewById<TextView>(R.id.start_address)?.text =
            if (TextUtils.isEmpty(data.startCityName))
                ListConvertHelper.INSTANCE.convertCityCodesToString(
                    mSearchViewData.mStartCityIdList,
                    "/"
                )
            else
                data.startCityName
        findViewById<TextView>(R.id.end_address)?.text =
            if (TextUtils.isEmpty(data.endCityName))
                ListConvertHelper.INSTANCE.convertCityCodesToString(
                    mSearchViewData.mEndCityIdList,
                    "/"
                )
            else
                data.endCityName

        // In nearby mode the start label is replaced with a fixed text, whatever name or codes
        // were given.
        if (mSearchViewData.mNearRange != null) {
            findViewById<TextView>(R.id.start_address)?.text = "附近"
        }

        // The address row is hidden only when both lists are empty.
        if (mSearchViewData.mStartCityIdList.isEmpty()
            && mSearchViewData.mEndCityIdList.isEmpty()
        ) {
            findViewById<LinearLayout>(R.id.address_container)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.address_container)?.visibility = View.VISIBLE
        }

        // Saved before the auto-jump, so anything reading the stored cities during the search sees
        // this route.
        IntelligenceStatusHelper.saveSearchPanelCities(mSearchViewData)

        // Runs after the merge and the label update, so the callback receives the merged lists.
        if (data.isAutoJump) {
            jumpToSearchTable()
        }

        // The swap icon is shown only when canTransferCities allows a swap; otherwise an arrow is
        // shown.
        if (canTransferCities()) {
            findViewById<ImageView>(R.id.icon_transfer)?.setImageResource(R.drawable.transfer_icon)
        } else {
            findViewById<ImageView>(R.id.icon_transfer)?.setImageResource(R.drawable.icon_arrow_right)
        }

        reportChangeEvent()
    }

    // Compares the current cities with the configured search panel cities:
    // 4 both unchanged, 2 only end changed, 1 only start changed, 3 both changed
    private fun reportChangeEvent() {
        // List equality depends on order, so [1, 2] against a configured [2, 1] counts as changed.
        val changeCode = if (ConfigHelper.getSearchPanelCityIds(true) == mSearchViewData.mStartCityIdList)
                             if (ConfigHelper.getSearchPanelCityIds(false) == mSearchViewData.mEndCityIdList)
                                 4
                             else
                                 2
                        else
                            if (ConfigHelper.getSearchPanelCityIds(false) == mSearchViewData.mEndCityIdList)
                                1
                            else
                                3

        CMModuleHelper.getTracker()
            .tap(mPageName, "click_line_change")
            .param("line_change", changeCode)
            .track()
    }

    /**
     * Leaves the current text unchanged when the config has no buttonText.
     */
    fun setButtonText() {
        val buttonText = ConfigHelper.getConfigInfo()?.data?.searchPanel?.buttonText
        if (buttonText != null) {
            findViewById<TextView>(R.id.expand_text)?.text = buttonText
        }
    }

    /**
     * Runs on the main thread because it updates views. It acts only on messages with the search
     * event name and a data object that parses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgFromRn(jsonObject: JSONObject?) {
        jsonObject?.let {
            if (it.optString("eventName") == "RN_Cargomatch_HomePage_Search") {
                it.optJSONObject("data")?.let { dataObject ->
                    val data = JsonUtil.fromJson(dataObject.toString(), JumpToSelectAddressViewData::class.java)

                    data?.let {
                        val setDataItem = SetDataItem()
                        // Load codes become start cities and unload codes become end cities; the
                        // names stay empty, so the labels are built from the codes.
                        setDataItem.startCityIdList = it.loadCodes
                        setDataItem.endCityIdList = it.unloadCodes
                        // Always set, so every accepted message starts a search after setData
                        // runs.
                        setDataItem.isAutoJump = true
                        setDataItem.nearRange = it.nearRange
                        setData(setDataItem)
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration lasts until onDetachedFromWindow, so msgFromRn fires only while the view is
        // attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the registration in onAttachedToWindow.
        EventBus.getDefault().unregister(this)
    }

    fun isCurrentExpanding() = mIsExtend

    /**
     * Sends both the codes and the resolved city names as one JSON string under the line
     * parameter.
     */
    fun reportExposure() {
        val data = SearchViewInformationDataBean()
        data.startCityCode = mSearchViewData.mStartCityIdList
        data.endCityCode = mSearchViewData.mEndCityIdList
        data.startCityName = ListConvertHelper.INSTANCE.convertCityCodesToCityNames(mSearchViewData.mStartCityIdList)
        data.endCityName = ListConvertHelper.INSTANCE.convertCityCodesToCityNames(mSearchViewData.mEndCityIdList)

        CMModuleHelper.getTracker()
            .exposure(mPageName, "exposure_searchview")
            .region("navigation")
            .param("line", JsonUtils.toJson(data).toString())
            .track()

    }

    /**
     * A swap that is not allowed only shows a toast and records no tap event.
     */
    private fun transferCities() {
        if (!canTransferCities()) {
            CMUtil.showToast("当前选项不支持调换")
            return
        }

        CMModuleHelper.getTracker()
            .tap(mPageName, "city_shift_enabled")
            .track()

        // Both labels turn dark, because after the swap both show values chosen by the user.
        findViewById<TextView>(R.id.start_address)?.setTextColor(Color.parseColor("#333333"))
        findViewById<TextView>(R.id.end_address)?.setTextColor(Color.parseColor("#333333"))

        // The swap must finish first, so the search callback receives the exchanged lists.
        transferCityData()
        jumpToSearchTable()
    }

    /**
     * Requires two non-empty lists, no 0 code in the end list and no nearby mode. A start list
     * with 0 never reaches this state, because setData rejects it.
     */
    private fun canTransferCities(): Boolean {
        return !mSearchViewData.mStartCityIdList.isNullOrEmpty() &&
                !mSearchViewData.mEndCityIdList.isNullOrEmpty() &&
                !mSearchViewData.mEndCityIdList.contains(0) &&
                mSearchViewData.mNearRange == null
    }

    private fun transferCityData() {
        // Swaps the list references, so no copy is made.
        val startCityList = mSearchViewData.mStartCityIdList
        mSearchViewData.mStartCityIdList = mSearchViewData.mEndCityIdList
        mSearchViewData.mEndCityIdList = startCityList

        // Saves the route in its swapped form.
        IntelligenceStatusHelper.saveSearchPanelCities(mSearchViewData)

        // The labels are swapped as they are rather than rebuilt from codes, so custom names and
        // the nearby text move with them.
        val startCityName = findViewById<TextView>(R.id.start_address)?.text
        findViewById<TextView>(R.id.start_address)?.text = findViewById<TextView>(R.id.end_address)?.text
        findViewById<TextView>(R.id.end_address)?.text = startCityName
    }

    /**
     * city lists are never null; an empty list means no city has been chosen. A null mNearRange
     * means nearby mode is off.
     */
    class SearchViewData {
        var mStartCityIdList: List<Int> = ArrayList()
        var mEndCityIdList: List<Int> = ArrayList()

        var mNearRange: Int? = null
        var mTruckLength: List<String>? = null
        var mTruckType: List<String>? = null
    }

    /**
     * Carries the current start and end lists in the same order the view holds them.
     */
    interface OnClickSearchAreaCallBack {
        fun onClickSearchButton(mStartCityIdList: List<Int>, mEndCityIdList: List<Int>)

        fun onClickVoiceButton()
    }

    /**
     * Input to setData. Null or empty lists keep the current cities, and empty names make the
     * labels show the joined codes instead.
     */
    class SetDataItem {
        var startCityIdList: List<Int>? = null
        var endCityIdList: List<Int>? = null

        var startCityName: String? = ""
        var endCityName: String? = ""

        var isAutoJump: Boolean = false

        var nearRange: Int? = null
        var truckLength: List<String>? = null
        var truckType: List<String>? = null
    }

    /**
     * Used in both directions: serialized into the selector URI and parsed back from EventBus
     * messages in msgFromRn.
     */
    class JumpToSelectAddressViewData {
        companion object {
            const val jumpUrl = "ymm://rn.cargomatch/areaselectorforsearch?theme=2"
        }

        /**
         * 1 selects start cities and 2 selects destination cities, matching the flag set in
         * jumpToSelectAddress.
         */
        var flag = 1
        var loadCodes: List<Int> = ArrayList()
        var unloadCodes: List<Int> = ArrayList()

        var nearRange: Int? = null
    }
}
