/*
 * Hosts the share-truck cargo list: it builds the list fragment and presenter, and fills the page
 * header from the first response. The first page's response is re-parsed, and if its first top
 * item holds a SubscribeMessage, renderPageUI loads a template view into topCargoView.
 * renderPageUI also sets the titles, pre-fills the filter selection and configures the empty view.
 * It stores the share-truck data in mPageTopData, which the app bar listener reads to rewrite the
 * second title on collapse. Colours and backgrounds switch between two styles through a remote
 * config flag.
 */
package com.mb.cargomatch.biz.search.sharetruck.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.google.android.material.appbar.AppBarLayout
import com.mb.cargomatch.R
import com.mb.cargomatch.base.config.CMConfigUtil
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.AppBarStateChangeListener as IntradayCargoAppBarStateChangeListener
import com.mb.cargomatch.biz.search.sharetruck.model.ShareTruckConfig
import com.mb.cargomatch.biz.search.sharetruck.network.ShareTruckListNet
import com.mb.cargomatch.common.base.ui.BaseListActivity
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.model.CustomJsonUtil
import com.lorvonix.biz.cargomatch.common.list.list.model.EmptyViewInfo
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.ShareTruckExtVO
import com.mb.cargomatch.common.list.list.model.StandardDataItem
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.common.list.list.model.TextInfo
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.ui.filter.container.ShareTruckFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult
import com.mb.cargomatch.common.ui.filter.data.result.ShareTruckTypeResult
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.xavier.XRouter
import io.manbang.davinci.service.DavinciService
import io.manbang.davinci.service.load.DavinciLoadCallback
import io.manbang.davinci.service.load.ILoadResult

class ShareTruckListActivity : BaseListActivity() {

    companion object {

        /**
         * Upper bound for the pre-filled remaining truck weight: a server value of "20" becomes
         * "15.0", while "12" is kept as the original string.
         */
        const val MAX_WEIGHT = 15f
        /**
         * Upper bound for the pre-filled remaining cargo volume: "60" becomes "55.0", while values
         * at or below 55 keep their original string.
         */
        const val MAX_VOLUME = 55f
        /**
         * Name of the URI query parameter read in initFragmentAndPresenter; its value goes through
         * toLongOrNull, so a missing or non-numeric value reaches ShareTruckListNet as null.
         */
        const val PARAM_TOP_CARGO_ID = "topCargoId"

        /**
         * 用于构造intent
         */
        @JvmStatic
        fun buildIntent(context: Context, uri: Uri): Intent {
            val intent = Intent(context, ShareTruckListActivity::class.java)
            // The URI is stored as a string under PARAMS_URI, not as a Uri object.
            intent.putExtra(PARAMS_URI, uri.toString())
            return intent
        }

        /**
         * The config is read again on every call; a present config returns its newStyleEnable flag
         * and an absent one falls back to the old style, so all style getters below agree with
         * each other.
         */
        fun isNewStyle(): Boolean {
            CMConfigUtil.getConfig("S_shareTruckV3List", ShareTruckConfig::class.java)?.apply {
                return newStyleEnable
            }
            return false
        }
    }

    private var mPageTopData: ShareTruckExtVO? = null
    private var mFragment: ShareTruckFragment? = null
    private var mPresenter: MBCargoStandardPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Translucent status must be cleared and system bar backgrounds enabled, otherwise Android
        // ignores the statusBarColor set on the next line.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(getStatusColorByConfig())
        OnlineMonitorHelper.monitorDropedBusiness("ShareTruckListActivity")
    }

    @ColorRes
    private fun getStatusColorByConfig(): Int {
        // The new style gets its own status bar colour, and the old style shares one colour with
        // the title, top cargo and filter areas.
        return if (isNewStyle()) {
            R.color.color_30B540
        } else {
            R.color.color_00A59C
        }
    }

    @DrawableRes
    private fun getTitleResByConfig(): Int {
        return if (isNewStyle()) {
            R.drawable.bg_share_truck_title
        } else {
            R.color.color_00A59C
        }
    }

    @ColorRes
    private fun getTopCargoViewColorByConfig(): Int {
        return if (isNewStyle()) {
            R.color.color_43BD31
        } else {
            R.color.color_00A59C
        }
    }

    /**
     * With the new style, hasPreciseText selects the rounded-corner background used when the
     * no-precise hint is shown below the filter; the old style ignores the flag.
     */
    @DrawableRes
    private fun getFilterViewResByConfig(hasPreciseText: Boolean): Int {
        return if (isNewStyle()) {
            if (hasPreciseText) {
                R.drawable.bg_share_truck_head_with_corners
            } else {
                R.drawable.bg_share_truck_head
            }
        } else {
            R.color.color_00A59C
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.cargo_activity_share_truck
    }

    override fun getPageName(): String {
        return "ShareTruckList"
    }

    override fun initEvents() {
        // Each navigation tap is tracked before its action runs, so the event is sent even though
        // the page then finishes or routes away.
        findViewById<ImageView>(R.id.backBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CMModuleHelper.getTracker().tap("ShareTruckList", "click_return")
                    .region("Navigation")
                    .track()
                finish()
            }
        })
        findViewById<TextView>(R.id.browserHistoryBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CMModuleHelper.getTracker().tap("ShareTruckList", "click_history_list")
                    .region("Navigation")
                    .track()
                XRouter.resolve(this@ShareTruckListActivity, "ymm://view/offerrecord?index=0").start(
                    this@ShareTruckListActivity
                )
            }
        })
    }

    /**
     * Every track event from this page carries status "-1".
     */
    override fun getTrackValues(): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        params["status"] = "-1"
        return params
    }

    override fun initViews() {
        super.initViews()
        // When collapsed, the second title becomes secondTitle plus the route, e.g. "X", "A", "B"
        // gives "X：A-B"; it changes only when both city short names are non-empty. Any other state
        // restores plain secondTitle. Before the first response mPageTopData is null, so nothing
        // changes.
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(object : IntradayCargoAppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state == State.COLLAPSED) {
                    mPageTopData?.run {
                        if (!TextUtils.isEmpty(secondTitle)) {
                            val startCityName: String? = mFilterIfv.selectedData?.startCityResult?.firstPlace?.shortName
                            val endCityName: String? = mFilterIfv.selectedData?.endCityResult?.firstPlace?.shortName
                            if (!TextUtils.isEmpty(startCityName) && !TextUtils.isEmpty(endCityName)) {
                                findViewById<TextView>(R.id.secondTitleView).text =
                                    mPageTopData?.secondTitle + "：" + startCityName + "-" + endCityName
                            }
                        }
                    }
                } else {
                    mPageTopData?.run {
                        if (!TextUtils.isEmpty(secondTitle)) {
                            findViewById<TextView>(R.id.secondTitleView).text = mPageTopData?.secondTitle
                        }
                    }
                }
            }
        })
        // Initial backgrounds; the filter starts with the no-corner variant, and renderPageUI may
        // switch it once noPreciseText is known.
        findViewById<LinearLayout>(R.id.ll_title).setBackgroundResource(getTitleResByConfig())
        findViewById<FrameLayout>(R.id.topCargoView).setBackgroundResource(getTopCargoViewColorByConfig())
        findViewById<ShareTruckFilterView>(R.id.listFilterView).setBackgroundResource(getFilterViewResByConfig(false))
    }


    override fun initFragmentAndPresenter(): MBCargoStandardPresenter? {
        val fragment = ShareTruckFragment.newInstance(pageName, "")
        // The presenter and fragment reference each other: the presenter gets the fragment here
        // and the fragment gets the presenter further down, before it is added.
        mPresenter = MBCargoStandardPresenter(fragment, pageName, null)
        val topCargoId: String? = inputParamUri.getQueryParameter(PARAM_TOP_CARGO_ID)
        mPresenter?.setCall(ShareTruckListNet(topCargoId?.toLongOrNull(), pageName, this))
        mPresenter?.setOnResponseCallBack(object : MBCargoStandardPresenter.OnResponseCallBack {
            override fun onPreResponse(isFirst: Boolean, response: MBCargoStandardResponse?) {

            }

            override fun onGetResponse(isFirst: Boolean, response: MBCargoStandardResponse?) {
                // Only the first page's response drives the header; responses for later pages are
                // ignored here.
                if (isFirst) {
                    response?.data?.top?.run {
                        // The raw JSON of top[0] must be neither null nor JSON null before it is
                        // turned back into text and parsed as a StandardDataItem.
                        if (isNotEmpty() && get(0).data != null && !get(0).data.isJsonNull) {
                            val standardDataItem = CustomJsonUtil.gson.fromJson(
                                get(0).data.toString(),
                                StandardDataItem::class.java
                            )
                            standardDataItem?.body?.run {
                                // Only the first body element is checked; the header is rendered
                                // only when it is a SubscribeMessage.
                                if (isNotEmpty() && get(0) is SubscribeMessage) {
                                    renderPageUI(get(0) as SubscribeMessage)
                                }
                            }
                        }
                    }
                }
            }
        })
        fragment.presenter = mPresenter
        val emptyViewInfo = EmptyViewInfo()
        emptyViewInfo.imgRes = R.drawable.icon_city_strategy_errline
        emptyViewInfo.labelInfo = TextInfo("货源已被抢光啦！", 14f, "#666666", Typeface.DEFAULT_BOLD)
        fragment.initEmptyViewWithStyle(emptyViewInfo)
        // commitAllowingStateLoss lets the fragment be added even after state was saved, at the
        // risk of the transaction being lost on restore.
        supportFragmentManager
            .beginTransaction().add(R.id.fragmentContainer, fragment).commitAllowingStateLoss()
        mFragment = fragment
        return mPresenter
    }

    override fun getFilterView(): IFilterView? {
        val filterView: ShareTruckFilterView = findViewById(R.id.listFilterView)
        // The filter view is set up with the page name before the base class receives it.
        filterView.init(pageName)
        return filterView
    }

    /**
     * 根据业务数据，渲染页面UI
     * @param subscribeMessage
     */
    private fun renderPageUI(subscribeMessage: SubscribeMessage) {
        // The "template" value is split on "/", e.g. "a/b" loads group "a", name "b"; extra parts
        // are ignored, and fewer than two leave topCargoView untouched. A missing defaultStyle
        // hides the container.
        subscribeMessage.renderStyle?.defaultStyle?.apply {
            this.asJsonObject?.get("template")?.asString?.split("/")?.run {
                if (size >= 2) {
                    ApiManager.getImpl<DavinciService>(DavinciService::class.java)
                        ?.loadAsyncView(this@ShareTruckListActivity, this[0],
                            this[1], this@apply.toString(), object : DavinciLoadCallback {
                                override fun onLoadResult(result: ILoadResult?) {
                                    // A failed load returns early and keeps whatever topCargoView
                                    // already shows.
                                    if (!result!!.isSuccess) {
                                        return
                                    }
                                    // The view model receives the same style JSON, and the
                                    // container is cleared before adding the new view, so repeated
                                    // renders never stack views.
                                    result.getViewModel()?.update(asJsonObject)
                                    findViewById<FrameLayout>(R.id.topCargoView).visibility = View.VISIBLE
                                    findViewById<FrameLayout>(R.id.topCargoView).removeAllViews()
                                    findViewById<FrameLayout>(R.id.topCargoView).addView(result.getView())
                                }
                            })
                }
            }
        } ?: kotlin.run {
            findViewById<FrameLayout>(R.id.topCargoView).visibility = View.GONE
        }

        //渲染业务数据
        subscribeMessage.ext.shareTruckVO?.apply {
            // Saved for the app bar listener, which builds the collapsed second title from it.
            mPageTopData = this
            //更新标题
            if (!TextUtils.isEmpty(firstTitle)) {
                findViewById<TextView>(R.id.pageTitleView).text = firstTitle
            }
            // An empty secondTitle hides the view rather than showing blank text.
            if (TextUtils.isEmpty(secondTitle)) {
                findViewById<TextView>(R.id.secondTitleView).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.secondTitleView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.secondTitleView).text = secondTitle
            }
            //更新筛选项业务数据
            mFilterIfv.selectedData = FilterSelectedData().apply {
                if (!startList.isNullOrEmpty()){
                    startCityResult = PlacePickResult().apply {
                        // Integer place codes from the server become place objects that the filter
                        // can show.
                        places = ListConvertHelper.INSTANCE.convertIntCodes2Places(startList)
                    }
                }
                if (!endList.isNullOrEmpty()){
                    endCityResult = PlacePickResult().apply {
                        places = ListConvertHelper.INSTANCE.convertIntCodes2Places(endList)
                    }
                }
                if (!weights.isNullOrEmpty()){
                    cargoWeightResult = CargoWeightResult().apply {
                        remainTruckWeight = if (weights.toFloat() > MAX_WEIGHT) MAX_WEIGHT.toString() else weights
                    }
                }
                if (!capacity.isNullOrEmpty()){
                    cargoVolumeResult = CargoVolumeResult().apply {
                        remainCargoVolume = if (capacity.toFloat() > MAX_VOLUME) MAX_VOLUME.toString() else capacity
                    }
                }
                // The share-truck type is pre-selected only when isDeal is 0 and a cargoListType
                // is given; the type is passed as its string form together with the list names.
                if (isDeal() != null && isDeal()!!.toInt() == 0
                        && cargoListType != null) {
                    shareTruckTypeResult = ShareTruckTypeResult(cargoListType.toString(), cargoListNames)
                }
            }
            //更新列表空数据业务数据
            updateEmptyView(this)

            // The hint's visibility and the filter's corner background change together, so the
            // filter shape matches whether the hint sits below it.
            if (TextUtils.isEmpty(noPreciseText)) {
                findViewById<TextView>(R.id.noPreciseTextView).visibility = View.GONE
                findViewById<ShareTruckFilterView>(R.id.listFilterView).setBackgroundResource(getFilterViewResByConfig(false))
            } else {
                findViewById<TextView>(R.id.noPreciseTextView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.noPreciseTextView).text = noPreciseText
                findViewById<ShareTruckFilterView>(R.id.listFilterView).setBackgroundResource(getFilterViewResByConfig(true))
            }
        }

    }

    /**
     * 更新列表空数据业务数据：业务数据包括【空数据文字描述】【一键切换全部大厅按钮】
     * @param shareTruckExtVO
     */
    private fun updateEmptyView(shareTruckExtVO: ShareTruckExtVO) {
        // Does nothing when the fragment or its empty view is not yet available; the default empty
        // text set at creation stays otherwise.
        mFragment?.apply {
            emptyView?.run {
                if (!TextUtils.isEmpty(shareTruckExtVO.emptyText)) {
                    textView1.text = shareTruckExtVO.emptyText
                }
                //当前筛选的大厅类型为"0"时，展示切换到类型"1"的按钮
                if (!TextUtils.isEmpty(shareTruckExtVO.emptyListButtonText) && mFilterIfv.selectedData.shareTruckTypeResult?.cargoListType == "0") {
                    button.visibility = View.VISIBLE
                    button.text = shareTruckExtVO.emptyListButtonText
                    button.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The click keeps the current list names, switches the type to "1" in
                            // the filter selection, then tells the presenter to reload with the
                            // changed parameters.
                            mFilterIfv.selectedData = mFilterIfv.selectedData.apply {
                                shareTruckTypeResult = ShareTruckTypeResult("1", shareTruckTypeResult.cargoListNames)
                            }
                            this@ShareTruckListActivity.mPresenter?.onListParamChanged(1)
                        }
                    })
                } else {
                    button.visibility = View.GONE
                }
            }
        }
    }

}
