/*
 * Lets a user pick a load city, an unload city and a male or female broadcast voice, then commits
 * the choices through the view model and closes after a short countdown. onCreate reads isClient,
 * triggerType and a JSON query response from string extras. init then either feeds that response
 * straight into the view model or asks the view model to load it. The view model's LiveData drives
 * setData, shouldFinish, hideLoading and changeVoiceType. City picks update startCityId and
 * endCityId and the selected-item lists that commit sends, and the commit starts a Handler
 * countdown whose last tick sets isFinishData and posts a RefreshEvent. While registered on
 * EventBus, push events can open a floating view on top of the page.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.mb.framework.MBModule
import com.mb.lib.ui.citypicker.AbsPlacePickerEventListener
import com.mb.lib.ui.citypicker.CityPickerDialogBuilder
import com.mb.lib.ui.citypicker.PlaceBean
import com.mb.lib.ui.citypicker.data.CityPickerDataHelper
import com.fentadex.ymm.widget.loading.YmmLoadingDialog
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.PlaceHolderUtil
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.intelligence.event.RefreshEvent
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendIntentQueryResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendIntentReportRequest.CityItem
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ConfigHelper
import com.lorvonix.biz_cargomatch.biz.mvvm.MVVMBaseActivity
import com.lorvonix.biz_cargomatch.biz.mvvm.observe
import com.lorvonix.biz_cargomatch.util.push.NewIntelligencePush
import com.lorvonix.biz_cargomatch.util.push.NewIntelligencePush.IntelligencePushReceiveEvent
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.place.service.Place
import com.lorvonix.lib.place.service.PlaceService
import com.lorvonix.lib.tracker.service.MBPageTracker
import com.lorvonix.lib.tracker.service.pub.IPVTrack
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo
import com.lorvonix.lib.util.UiTools
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tracked as a page under PAGE_NAME. Every clickable view reports to this class's onClick, which
 * dispatches on the view id.
 */
class IntelligenceRecommendUploadActivity : MVVMBaseActivity<IntelligenceRecommendIntentUploadModel>(), View.OnClickListener,
    IPVTrack {

    companion object {
        /**
         * Adds no extras, so a page opened this way falls back to isClient 0 and triggerType -1 in
         * onCreate and has no passed-in response.
         */
        fun buildIntent(
            mContext: Context,
            uri: Uri
        ): Intent {
            return Intent(mContext, IntelligenceRecommendUploadActivity::class.java)
        }
    }

    private val PAGE_NAME = "trucora_listen_assistant_page"
    private val PAGE_NAME_REGION = "cargolist"

    private var loadAddress: TextView? = null
    private var unloadAddress: TextView? = null
    private var currentVoiceType: TextView? = null
    private var currentVoiceTypeIcon: ImageView? = null
    private var startTime: Long = 0
    /**
     * Start of the current countdown page view. The runnable sets it when the countdown shows 3
     * and subtracts it at zero to report the duration.
     */
    private var startTime2: Long = 0

    private var mTracker: MBPageTracker? = null

    private var voiceTypeSelectionContainer: RelativeLayout? = null
    private var womanCheckBox: CheckBox? = null
    private var manCheckBox: CheckBox? = null
    private var womanVoiceCheckTitle: TextView? = null
    private var manVoiceCheckTitle: TextView? = null
    private var commitButton: TextView? = null
    private var backButton: FrameLayout? = null
    private var handler: Handler? = null
    private var broadcastLog: ImageView? = null
    private var mLoading: YmmLoadingDialog? = null
    private var mEmptyView: MBPlaceholderView? = null
    private var mInformationContainer: RelativeLayout? = null
    private var mEmptyViewContainer: RelativeLayout? = null
    private var mIconLoad: ImageView? = null
    private var mIconUnload: ImageView? = null
    private var mCheckManContainer: RelativeLayout? = null
    private var mCheckWomanContainer: RelativeLayout? = null
    private var mVoiceContainer: RelativeLayout? = null
    private var mStartArrow: ImageView? = null
    private var mEndArrow: ImageView? = null
    private var mUploadTips: TextView? = null

    private var floatContainer: RelativeLayout? = null
    private var floatText: TextView? = null
    private var mainContainer: RelativeLayout? = null
    private var animToBiger: Animation? = null

    /**
     * Passed to requestData whenever the page loads its data itself.
     */
    private var isClient = 0
    /**
     * Comes from the intent first; setData replaces it with showType when the response carries
     * one. It is sent as a tracking parameter.
     */
    private var triggerType = -1
    /**
     * Holds the first end city of the response or the latest picker choice. It is the picker's
     * default place and the id checked before committing.
     */
    private var endCityId = 0
    private var startCityId = 0
    /**
     * Makes setData send its exposure events only on the first call, even if a placeholder refresh
     * delivers data again.
     */
    var isFirstIn = true

    /**
     * Each list holds at most one CityItem, replaced on every picker confirmation. If the user
     * commits without picking, they are still empty, while startCityId and endCityId hold the
     * response values.
     */
    private var selectedStartCityItems: MutableList<CityItem> = mutableListOf()
    private var selectedEndCityItems: MutableList<CityItem> = mutableListOf()

    /**
     * Keys of the string extras read in onCreate.
     */
    val ISCLIENT = "isClient"
    val DATA = "data"
    val TRIGGERTYPE = "triggerType"

    /**
     * With RETRY_TIME 1, shouldFinish swallows one finish request after a network failure. The
     * counter is never reset, so this happens only once per page instance.
     */
    private var currentRetryTime: Int = 0
    private val RETRY_TIME = 1

    // Countdown shown after committing; when it reaches zero the page finishes and the list refreshes.
    private val runnable = object : Runnable {
        // Posted once by startFloatHandler, so the first run shows 3 at once. Later runs show 2
        // and 1 a second apart, and the fourth run, about three seconds after the commit, finds 0
        // and ends the countdown.
        override fun run() {
            if (remainSecond != 0) {
                // The countdown page view is logged only on the tick that shows 3.
                if (remainSecond == 3) {
                    CMModuleHelper.getTracker().pv("trucora_assistant_countdown_page").track()
                    startTime2 = System.currentTimeMillis()
                }
                val text: TextView? = floatText
                text?.text = remainSecond.toString()
                // Replays the same animation on each tick. fillAfter, set in initView, keeps its
                // final frame between ticks.
                text?.startAnimation(animToBiger)
                remainSecond--
                val handler: Handler? = handler
                // Re-posts itself every 1000 ms until remainSecond reaches 0.
                handler?.postDelayed(this, 1000)
            } else {
                CMModuleHelper.getTracker().pvDuration(
                    "trucora_assistant_countdown_page",
                    System.currentTimeMillis() - startTime2
                ).track()
                startTime2 = System.currentTimeMillis()
                floatContainer?.visibility = View.GONE
                // Resets to 3 so that a later countdown on the same page starts from 3 again.
                remainSecond = 3
                // The observer passes this to shouldFinish, which may show a failure toast instead
                // of closing.
                mViewModel.isFinishData.value = true
                EventBus.getDefault().post(RefreshEvent())
            }
        }
    }

    private var remainSecond = 3
    /**
     * Holds defaults until init replaces it with ConfigHelper's voice config. Its type values
     * decide which checkbox a voice type maps to.
     */
    private var voiceTypeInfo: ConfigHelper.VoiceConfigInfo =
        ConfigHelper.VoiceConfigInfo()
    /**
     * Response parsed from the DATA extra. When it has data_2, init uses it in place of a network
     * request.
     */
    private var targetData: IntelligenceRecommendIntentQueryResponse? = null

    override fun getPageAlias(): String {
        return PAGE_NAME
    }

    override fun getModuleInfo(): TrackerModuleInfo {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applies the window flags before the base onCreate runs.
        fullScreen(this)
        // Extras arrive as strings. A missing or non-numeric value falls back to 0 for isClient
        // and -1 for triggerType.
        isClient = intent.getStringExtra(ISCLIENT)?.toIntOrNull() ?: 0
        triggerType = intent.getStringExtra(TRIGGERTYPE)?.toIntOrNull() ?: -1
        targetData = JsonUtil.fromJson(intent.getStringExtra(DATA), IntelligenceRecommendIntentQueryResponse::class.java)
        super.onCreate(savedInstanceState)
        // Needed for msgFromDownPush to receive push events. It is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Tells NewIntelligencePush whether this page is in the foreground. onPause clears it.
        NewIntelligencePush.IntelligenceRecommendUploadActivityShow = true
    }

    override fun onPause() {
        super.onPause()
        NewIntelligencePush.IntelligenceRecommendUploadActivityShow = false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_intelligence_recommend_intent_upload
    }

    /**
     * Connects each LiveData of the view model to its UI handler.
     */
    override fun liveDataObserver() {
        observe(mViewModel.itemLiveData, ::setData)
        observe(mViewModel.isFinishData, ::shouldFinish)
        observe(mViewModel.isHideLoadingView, ::hideLoading)
        observe(mViewModel.currentVoiceType, ::changeVoiceType)
    }

    /**
     * Any type other than womenType, including manType and unknown values, shows the male
     * description. It also closes the voice selection dropdown.
     */
    private fun changeVoiceType(type: Int) {
        voiceTypeSelectionContainer?.visibility = View.GONE
        if (type == voiceTypeInfo.womenType) {
            currentVoiceType?.text = voiceTypeInfo.womanDesc
            womanCheckBox?.isChecked = true
            manCheckBox?.isChecked = false
        } else {
            currentVoiceType?.text = voiceTypeInfo.manDesc
            manCheckBox?.isChecked = true
            womanCheckBox?.isChecked = false
        }
    }

    /**
     * Creates the dialog once and reuses it. It shows the dialog only while the activity is active
     * and the dialog is not already showing.
     */
    fun showLoading() {
        if (YmmLoadingDialog.LifecycleUtil.isActive(this@IntelligenceRecommendUploadActivity)) {
            if (mLoading == null) {
                mLoading = YmmLoadingDialog(this@IntelligenceRecommendUploadActivity)
            }
            if (mLoading == null || !mLoading!!.isShowing) {
                mLoading?.show()
            }
        }
    }

    /**
     * Only a true value has an effect. It sets the flag back to false before dismissing a dialog
     * that is showing.
     */
    fun hideLoading(misHiddenView: Boolean) {
        if (misHiddenView && YmmLoadingDialog.LifecycleUtil.isActive(
                this@IntelligenceRecommendUploadActivity
            )
        ) {
            if (mLoading != null && (mLoading == null || mLoading!!.isShowing)) {
                mViewModel.isHideLoadingView.value = false
                mLoading?.dismiss()
            }
        }
    }

    override fun init() {
        // Must run before initView, which copies the male and female descriptions from
        // voiceTypeInfo into the checkbox titles.
        voiceTypeInfo =
            ConfigHelper.getVoiceType()
        initView()
        // When the intent carried data, the view model is filled directly. An empty city list
        // gives code 0, and a missing voiceType falls back to 3. Otherwise the loading dialog
        // shows and data is requested.
        if (targetData?.data_2 != null) {
            mViewModel.itemLiveData.value = targetData
            mViewModel.startCityCode = targetData?.data_2?.startCityList?.getOrNull(0)?.cityId ?: 0
            mViewModel.endCityCode = targetData?.data_2?.endCityList?.getOrNull(0)?.cityId ?: 0
            mViewModel.currentVoiceType.value = targetData?.data_2?.voiceType ?: 3
        } else {
            showLoading()
            mViewModel.requestData(isClient)
        }
    }

    fun initView() {
        loadAddress = findViewById(R.id.start_address)
        unloadAddress = findViewById(R.id.end_address)
        currentVoiceType = findViewById(R.id.type_broadcast_info)
        currentVoiceTypeIcon = findViewById(R.id.icon_voice_type)
        voiceTypeSelectionContainer = findViewById(R.id.container_selection_broadcast_type)
        womanCheckBox = findViewById(R.id.check_woman)
        womanVoiceCheckTitle = findViewById(R.id.title_check_woman)
        manCheckBox = findViewById(R.id.check_man)
        manVoiceCheckTitle = findViewById(R.id.title_check_man)
        commitButton = findViewById(R.id.commit_button)
        backButton = findViewById(R.id.back_container)
        broadcastLog = findViewById(R.id.icon_broadcast_info)
        floatContainer = findViewById(R.id.container_float)
        floatText = findViewById(R.id.float_timer)
        mainContainer = findViewById(R.id.main_container)
        mVoiceContainer = findViewById(R.id.voice_container)
        mInformationContainer = findViewById(R.id.information_container)
        mEmptyViewContainer = findViewById(R.id.empty_container)
        mIconLoad = findViewById(R.id.icon_load)
        mIconUnload = findViewById(R.id.icon_unload)
        mCheckManContainer = findViewById(R.id.check_man_container)
        mCheckWomanContainer = findViewById(R.id.check_woman_container)
        mUploadTips = findViewById(R.id.upload_tips)
        mStartArrow = findViewById(R.id.start_arrow)
        mEndArrow = findViewById(R.id.end_arrow)
        mFloatView = findViewById(R.id.float_view)

        val config = ConfigHelper.getConfigInfo()
        // Shows the configured route tip only when config provides one. Otherwise the layout's
        // text stays.
        config?.data_2?.voiceInfo?.recommendRouteTips?.let { mUploadTips?.text = it }
        ImageLoader.with(this).load("https://imagecdn.example/static/resource/35a356a9-56e5-4bb7-b93b-b3a89b6a690a.gif").into(broadcastLog)
        manVoiceCheckTitle?.text = voiceTypeInfo.manDesc
        womanVoiceCheckTitle?.text = voiceTypeInfo.womanDesc

        // These views go through UiTools wrappers with interval(1000), while mVoiceContainer and
        // backButton below get plain listeners. All of them end in onClick.
        UiTools.wrap(loadAddress).interval(1000).clicks(this)
        UiTools.wrap(unloadAddress).interval(1000).clicks(this)
        UiTools.wrap(commitButton).interval(1000).clicks(this)
        UiTools.wrap(mCheckManContainer).interval(1000).clicks(this)
        UiTools.wrap(mCheckWomanContainer).interval(1000).clicks(this)
        UiTools.wrap(manCheckBox).interval(1000).clicks(this)
        UiTools.wrap(womanCheckBox).interval(1000).clicks(this)
        UiTools.wrap(mIconLoad).interval(1000).clicks(this)
        UiTools.wrap(mIconUnload).interval(1000).clicks(this)
        UiTools.wrap(mStartArrow).interval(1000).clicks(this)
        UiTools.wrap(mEndArrow).interval(1000).clicks(this)
        mVoiceContainer?.setOnClickListener(this)

        backButton?.setOnClickListener(this)

        // Animation replayed on each countdown tick. fillAfter keeps its end state, and the
        // duration is 600 ms of each 1000 ms tick.
        animToBiger = AnimationUtils.loadAnimation(this, R.anim.anim_text_in_and_out)
        animToBiger?.fillAfter = true
        animToBiger?.duration = 600
        // Placeholder shown by setData when no data arrives. Its refresh button repeats the load
        // with the loading dialog.
        mEmptyView = PlaceHolderUtil.addHolderViewToParent(mEmptyViewContainer, this)
        mEmptyView?.visibility = View.GONE
        mEmptyView?.setOnRefreshClickListener(object : MBPlaceholderView.OnRefreshClickListener {
            override fun onRefresh(view: View?) {
                showLoading()
                mViewModel.requestData(isClient)
            }
        })
    }

    /**
     * Example: after a network failure, the first true raises currentRetryTime from 0 to 1, shows
     * a toast and keeps the page open. The next true finishes the page. Without a network failure,
     * the page finishes at once.
     */
    fun shouldFinish(mShowFinish: Boolean) {
        if (!mShowFinish) {
            return
        }
        if (mViewModel.isNetworkFalse) {
            if (currentRetryTime < RETRY_TIME) {
                currentRetryTime++
                Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show()
                return
            }
        }
        finish()
    }

    override fun finish() {
        // Drops any pending countdown ticks so the runnable cannot post isFinishData or
        // RefreshEvent again after the page closes.
        handler?.let { it?.removeCallbacks(runnable) }
        super.finish()
    }

    fun setData(response: IntelligenceRecommendIntentQueryResponse?) {
        // A response without data_2 hides the form and shows the placeholder, leaving all fields
        // unchanged.
        if (response?.data_2 == null) {
            mInformationContainer?.visibility = View.GONE
            mEmptyView?.visibility = View.VISIBLE
            return
        } else {
            mInformationContainer?.visibility = View.VISIBLE
            mEmptyView?.visibility = View.GONE
        }
        response?.data_2?.showType?.let { triggerType = it }
        // City ids are read from the view model's current item. An empty list keeps the previous
        // id, and a null cityId becomes 0.
        mViewModel.itemLiveData.value?.data_2?.startCityList?.let {
            if (it.size != 0) startCityId = it[0].cityId ?: 0
        }
        mViewModel.itemLiveData.value?.data_2?.endCityList?.let {
            if (it.size != 0) endCityId = it[0].cityId ?: 0
        }
        voiceTypeSelectionContainer?.visibility = View.GONE

        // Follows the same rule as changeVoiceType: a null or non-female type selects the male
        // voice.
        val type = response?.data_2?.voiceType
        if (type != null && type == voiceTypeInfo.womenType) {
            currentVoiceType?.text = voiceTypeInfo.womanDesc
            womanCheckBox?.isChecked = true
            manCheckBox?.isChecked = false
        } else {
            currentVoiceType?.text = voiceTypeInfo.manDesc
            manCheckBox?.isChecked = true
            womanCheckBox?.isChecked = false
        }
        // An empty city list leaves the label null. checkSelectStartCityAndEndCityIsVaild treats
        // that as empty, which blocks the commit until a city is picked.
        loadAddress?.text = response?.data_2?.startCityList?.getOrNull(0)?.cityName
        unloadAddress?.text = response?.data_2?.endCityList?.getOrNull(0)?.cityName

        // Exposure events are sent once per page instance, using the city ids resolved above.
        if (isFirstIn) {
            isFirstIn = false
            CMModuleHelper.getTracker().exposure(PAGE_NAME, "page_view_new")
                .param("trigger_type", triggerType)
                .param("intentid", mViewModel.itemLiveData.value?.data_2?.intentId ?: 0L)
                .track()
            CMModuleHelper.getTracker().exposure(PAGE_NAME, "timbre_view")
                .region(PAGE_NAME_REGION)
                .param("timbre_default", response?.data_2?.voiceType ?: 0)
                .track()
            CMModuleHelper.getTracker().exposure(PAGE_NAME, "end_city_view")
                .region(PAGE_NAME_REGION)
                .param("intentid", mViewModel.itemLiveData.value?.data_2?.intentId ?: 0L)
                .param("initial_end_city", endCityId)
                .track()
            CMModuleHelper.getTracker().exposure(PAGE_NAME, "start_city_view")
                .region(PAGE_NAME_REGION)
                .param("intentid", mViewModel.itemLiveData.value?.data_2?.intentId ?: 0L)
                .param("initial_start_city", startCityId)
                .track()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The tap is tracked before validation, so it is also logged for invalid input. After
            // validation, the countdown starts and the commit is sent without waiting for its
            // result.
            R.id.commit_button -> {
                CMModuleHelper.getTracker().tap(PAGE_NAME, "start_search_cargo")
                    .region(PAGE_NAME_REGION)
                    .param("trigger_type", triggerType)
                    .param("start_city_choice", startCityId)
                    .param("end_city_choice", endCityId)
                    .track()
                if (!checkSelectStartCityAndEndCityIsVaild()) return
                floatContainer?.visibility = View.VISIBLE
                startFloatHandler()
                mViewModel.commit(selectedStartCityItems, selectedEndCityItems)
            }
            R.id.voice_container -> {
                // Toggles the voice dropdown and flips the arrow icon to match.
                if (voiceTypeSelectionContainer?.visibility == View.GONE) {
                    voiceTypeSelectionContainer?.visibility = View.VISIBLE
                    currentVoiceTypeIcon?.setImageResource(R.drawable.icon_share_truck_arrow_up)
                } else {
                    voiceTypeSelectionContainer?.visibility = View.GONE
                    currentVoiceTypeIcon?.setImageResource(R.drawable.icon_share_truck_arrow_down)
                }
            }
            R.id.start_address, R.id.start_arrow, R.id.icon_load -> {
                CMModuleHelper.getTracker().tap(PAGE_NAME, "start_city_select")
                    .region(PAGE_NAME_REGION)
                    .param("intentid", mViewModel.itemLiveData.value?.data_2?.intentId ?: 0L)
                    .param("trigger_type", triggerType)
                    .track()
                showCitySelectView(1)
            }
            R.id.check_man, R.id.check_man_container -> {
                // Tapping a CheckBox toggles it, so tapping the current voice's box just re-checks
                // it. A different voice swaps the checks, tracks the choice and asks the view
                // model to change it, with loading shown until hideLoading.
                if (mViewModel.currentVoiceType.value == voiceTypeInfo.manType) {
                    manCheckBox?.isChecked = true
                } else {
                    womanCheckBox?.isChecked = false
                    manCheckBox?.isChecked = true
                    CMModuleHelper.getTracker().tap(PAGE_NAME, "timbre_select")
                        .region(PAGE_NAME_REGION)
                        .param("timbre_choice", voiceTypeInfo.manType)
                        .track()
                    showLoading()
                    mViewModel.changeBroadCastType(-1, voiceTypeInfo.manType)
                }
            }
            R.id.check_woman, R.id.check_woman_container -> {
                // Mirror of the male branch for the female voice.
                if (mViewModel.currentVoiceType.value == voiceTypeInfo.womenType) {
                    womanCheckBox?.isChecked = true
                } else {
                    manCheckBox?.isChecked = false
                    womanCheckBox?.isChecked = true
                    CMModuleHelper.getTracker().tap(PAGE_NAME, "timbre_select")
                        .region(PAGE_NAME_REGION)
                        .param("timbre_choice", voiceTypeInfo.womenType)
                        .track()
                    showLoading()
                    mViewModel.changeBroadCastType(-1, voiceTypeInfo.womenType)
                }
            }
            R.id.end_address, R.id.end_arrow, R.id.icon_unload -> {
                CMModuleHelper.getTracker().tap(PAGE_NAME, "end_city_select")
                    .region(PAGE_NAME_REGION)
                    .param("intentid", mViewModel.itemLiveData.value?.data_2?.intentId ?: 0L)
                    .param("trigger_type", triggerType)
                    .track()
                showCitySelectView(2)
            }
            R.id.back_container -> {
                finish()
            }
        }
    }

    /**
     * Type 1 edits the start city and type 2 the end city. The picker opens on the current id, and
     * only the end picker also offers whole-province and nationwide choices.
     */
    private fun showCitySelectView(type: Int) {
        val districtId =
            if (type == 1) startCityId else endCityId
        val builder = CityPickerDialogBuilder(this)
        builder.setTitle("选择装卸货地址")
        builder.setSelectLevel(3)
        builder.setSelectType(1)
        builder.setCanceledOnTouchOutside(false)
        builder.setDefaultPlaceId(districtId)
        builder.setEventListener(object : AbsPlacePickerEventListener() {
            override fun onCompleted(data: List<PlaceBean?>?) {
                // Only the first picked place is used.
                data?.get(0)?.let {
                    // Writes the readable label before the ids change, so the label and the id
                    // stay in step.
                    formatAddressFromCityCode(type == 1, it.id)
                    if (type == 1) {
                        CMModuleHelper.getTracker().tap(PAGE_NAME, "start_city_confirm")
                            .region(PAGE_NAME_REGION)
                            .param("intentid", mViewModel.itemLiveData.value?.data_2?.intentId ?: 0L)
                            .param("start_city_choice", it.id)
                            .track()
                        startCityId = it.id
                        selectedStartCityItems.clear()
                        // Replaces any earlier pick with a single item for the chosen id.
                        selectedStartCityItems.add(CityItem(it.id, 2))
                    } else {
                        CMModuleHelper.getTracker().tap(PAGE_NAME, "end_city_confirm")
                            .region(PAGE_NAME_REGION)
                            .param("intentid", mViewModel.itemLiveData.value?.data_2?.intentId ?: 0L)
                            .param("end_city_choice", it.id)
                            .track()
                        endCityId = it.id
                        selectedEndCityItems.clear()
                        selectedEndCityItems.add(CityItem(it.id, 2))
                    }
                }
            }

            // Cancelling only tracks the event. The ids, lists and labels keep their previous
            // values.
            override fun onCancel() {
                if (type == 1) {
                    CMModuleHelper.getTracker().tap(PAGE_NAME, "start_city_cancel")
                        .region(PAGE_NAME_REGION)
                        .track()
                } else {
                    CMModuleHelper.getTracker().tap(PAGE_NAME, "end_city_cancel")
                        .region(PAGE_NAME_REGION)
                        .track()
                }
                super.onCancel()
            }

            // Tracks which picker was shown before the default handling runs.
            override fun onShow() {
                if (type == 1) {
                    CMModuleHelper.getTracker().exposure(PAGE_NAME, "start_city_control_view")
                        .region(PAGE_NAME_REGION)
                        .track()
                } else {
                    CMModuleHelper.getTracker().exposure(PAGE_NAME, "end_city_control_view")
                        .region(PAGE_NAME_REGION)
                        .track()
                }
                super.onShow()
            }
        })
        builder.setSearchEnable(true)
        builder.setAllCityEnable(true)
        if (type == 2) {
            builder.setAllProvinceEnable(true)
            builder.setAllNationEnable(true)
        }
        builder.setPlaceData(CityPickerDataHelper.getAllPlaceBeanList())
        builder.build().show()
    }

    /**
     * On API 21 and above, content is laid out under a transparent status bar. On API 19 and 20,
     * the status bar is made translucent instead. Older versions are left unchanged.
     */
    private fun fullScreen(activity: Activity?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0 全透明实现
                val window = activity!!.window
                val decorView = window.decorView
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                val option =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = option
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            } else {
                //4.4 全透明状态栏
                val window = activity!!.window
                val attributes = window.attributes
                val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                attributes.flags = attributes.flags or flagTranslucentStatus
                window.attributes = attributes
            }
        }
    }

    /**
     * Builds the label from the place's depth. Depths 0 and 1 give the name alone. Depth 2 gives
     * "parent name", or just the name for a direct city. Depth 3 gives "grandparent parent name",
     * or "parent name" for a direct city. Any other depth gives an empty label, and the colour is
     * set to #333333 in every case.
     */
    private fun formatAddressFromCityCode(isStartAddress: Boolean, cityCode: Int) {
        val placeBean =
            ApiManager.getImpl(PlaceService::class.java)
                .getPlace(cityCode)

        //直辖市，纯省市，区要去掉市
        val isDirectCity: Boolean = isDirectCity(placeBean)
        val address: String? = when (placeBean.deep) {
            0 -> placeBean.name
            1 -> placeBean.name
            2 -> {
                if (isDirectCity) {
                    placeBean.name
                } else {
                    placeBean.parent.name + " " + placeBean.name
                }
            }
            3 -> {
                if (isDirectCity) {
                    placeBean.parent.name + " " + placeBean.name
                } else {
                    placeBean.parent.parent.name + " " + placeBean.parent.name + " " + placeBean.name
                }
            }
            else -> {
                ""
            }
        }
        if (isStartAddress) {
            loadAddress?.setTextColor(Color.parseColor("#333333"))
            loadAddress?.text = address
        } else {
            unloadAddress?.setTextColor(Color.parseColor("#333333"))
            unloadAddress?.text = address
        }
    }

    private fun startFloatHandler() {
        // Handler() binds to the looper of the calling thread, which is the main thread here
        // because this runs from onClick. Each commit replaces the field with a new handler.
        handler = Handler()
        handler?.post(runnable)
    }

    private fun isDirectCity(placeBean: Place): Boolean {
        //北京市、上海市、天津市、重庆市、香港特别行政区和澳门特别行政区
        placeBean.run {
            // Matches when the parent's name followed by the place's own name contains any of the
            // six listed names. A district therefore also counts when only its parent city's name
            // matches.
            val name = "${parent.name}$name"
            return name.contains("北京")
                    || name.contains("上海")
                    || name.contains("天津")
                    || name.contains("重庆")
                    || name.contains("香港")
                    || name.contains("澳门")
        }
    }

    private fun checkSelectStartCityAndEndCityIsVaild(): Boolean {
        // Blocks the commit with a toast when an id is negative or its label is empty. Because ids
        // default to 0, an empty label is what normally stops a commit.
        if (startCityId < 0 || TextUtils.isEmpty(loadAddress?.text)) {
            Toast.makeText(this@IntelligenceRecommendUploadActivity, "请选择出发地", Toast.LENGTH_SHORT).show()
            return false
        }
        if (endCityId < 0 || TextUtils.isEmpty(unloadAddress?.text)) {
            Toast.makeText(this@IntelligenceRecommendUploadActivity, "请选择目的地", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Bound in initView and filled by push events in msgFromDownPush.
     */
    private var mFloatView: IntelligenceFloatView? = null

    /**
     * Runs on the main thread. Events whose isDown is false are ignored, and a null event does
     * nothing because run is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgFromDownPush(event: IntelligencePushReceiveEvent?) {
        if (event != null && !event.isDown) {
            return
        }
        event?.run {
            // Fills the floating view with the push's cities, jump target and ids, tagged with
            // this page's name, then shows it.
            mFloatView?.initData(startCityText, endCityText, jumpUrl, pushId, intentId, cargoId, type, PAGE_NAME)
            mFloatView?.show()
        }
    }
}
