/*
 * Loads home V2 floor data, made of header, body and popup sections, and feeds it to an
 * IHomeV2MainPage. requestMainFloor replays a stored cold-start copy or a held-back response, or
 * calls the recommendListenMainFloor API. Results pass through onMainPageDataReceived, which
 * validates the header level card and body tab data, dispatches each element type to a page
 * callback through the analysis methods, and reports page status 1 or 2. When the cache experiment
 * is on, valid fresh data is merged into the stored cold-start copy. The helper also builds the
 * error placeholder, whose refresh button requests again with action 1.
 */
package com.mb.cargomatch.biz.recommend.homev2.helper

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.mb.cargomatch.R
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.mb.cargomatch.base.util.CMHomeInfoUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.homev2.component.guide.HomeV2GuideDialogInfo
import com.mb.cargomatch.biz.recommend.homev2.interfaces.HomeV2MainFloorCallBackData
import com.mb.cargomatch.biz.recommend.homev2.interfaces.IHomeV2MainPage
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2FloorReq
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2FloorResp
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2RouterData
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData
import com.mb.cargomatch.biz.recommend.homev2.model.model.HomeV2ExtraData
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil as CMStackHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.MBStandardDeserializer
import com.mb.cargomatch.common.list.list.model.PromptHeaderViewData
import com.mb.cargomatch.common.list.list.model.ReclaimHeaderViewData
import com.mb.cargomatch.common.model.ListElementSerializer
import com.mb.cargomatch.common.network.CMApi
import com.mb.cargomatch.common.switches.SwitchHelper
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.mb.cargomatch.common.utils.ConverterFactoryUtils
import com.mb.cargomatch.common.utils.PlaceHolderUtil
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.CommonConfig
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.maintab.MaintabService
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.xavier.XRouter
import retrofit2.Retrofit

//页面状态标识
const val PAGE_STATUS_OK = 1
//APP首次启动
const val APP_COLD_START_ACTION = 1

/**
 * Page callbacks go to iPage, and context is passed to the network callback; the state fields
 * below persist between requests.
 */
class HomeV2MainPageHelper(var context: Context, var iPage: IHomeV2MainPage) {

    /**
     * Recomputed by checkHead and checkBody only on refresh (action 1). For any other action, the
     * result of the last refresh decides whether the page shows an error.
     */
    private var shouldShowErrorPage = false
    /**
     * Holds a refresh response that arrived while the listen tab was not selected.
     * requestMainFloor renders it once and clears it instead of sending a new request.
     */
    private var cache: BizObjResponse<HomeV2FloorResp>? = null
    var hasVisibledToUser = false
    /**
     * Set by onDetailBack and true until its first call.
     */
    var shouldKeepCurrentOpenStatus = true

    var requestFloorByRNOpenListen = false

    // 冷启动渲染使用的缓存数据
    private var mCachedHomeFloorResp: HomeV2FloorResp? = null
    /**
     * Registers the ListElement adapters so header and body elements, declared as ListElement, can
     * be written to and read back from user storage. It is built lazily on the first cache read or
     * write.
     */
    private val mCacheDataGson by lazy {
        GsonBuilder()
            .registerTypeAdapter(ListElement::class.java, MBStandardDeserializer())
            .registerTypeAdapter(ListElement::class.java, ListElementSerializer())
            .create()
    }

    /**
     * Action 1 means a full refresh throughout this class. When the cache experiment is hit and
     * the listen tab is selected, the stored copy is rendered at once and the network request
     * still runs. Otherwise a held-back response is rendered and the request is skipped.
     */
    fun requestMainFloor(req: HomeV2FloorReq) {
        if (needRenderCachedFloorData(req.action)) {
            renderCachedFloorDataWhenAppColdStart()
        } else {
            cache?.let {
                onMainPageDataReceived(1, it)
                cache = null
                // 已有缓存数据时，不再执行接口请求
                return
            }
        }
        CMModuleHelper.getNetwork().getService(getCargoConfig(), CMApi::class.java)
            .recommendListenMainFloor(req).enqueue(object :
        BizSafeCallback<BizObjResponse<HomeV2FloorResp>>(context) {
                override fun onBizSuccess(data: BizObjResponse<HomeV2FloorResp>?) {
                    // Switch and gray data are saved on every success, whether the response is
                    // then rendered or held back.
                    analysisSwitchData(data?.data?.ext)
                    // A refresh that arrives while the listen tab is not selected is held in cache
                    // instead of rendered, and only the default tab's type is published to
                    // HomeV2Helper.tabType. For example, defaultIndex 1 with three tabs uses
                    // tabList[1], while defaultIndex 3 is skipped.
                    if (req.action == 1 && !CMHomeInfoUtil.isHomeTabSelected(
                            "recommendListenFragmentV2"
                        )
                    ) {
                        cache = data
                        cache?.data?.body?.items?.forEach {
                            if (it is HomeV2TabData) {
                                if (!it.tabList.isNullOrEmpty() && it.defaultIndex < it.tabList.size && it.defaultIndex >= 0) {
                                    HomeV2Helper.tabType = it.tabList[it.defaultIndex].tabType.toString()
                                }
                            }
                        }
                    } else {
                        onMainPageDataReceived(req.action, data)
                    }
                    // Runs in both branches, so the tab icon level updates even when rendering is
                    // deferred.
                    ignorePreload(data, req)
                }

                override fun onError(
                    call: Call<BizObjResponse<HomeV2FloorResp>>,
                    error: ErrorInfo
                ) {
                    // Only refresh failures show the default navigation and report status 2; other
                    // actions end after the base error handling.
                    super.onError(call, error)
                    if (req.action == 1) {
                        renderDefaultNavigation()
                        iPage.onPageStatusChanged(HomeV2MainFloorCallBackData(req.action, 2))
                    }
                }

            })
    }

    private fun needRenderCachedFloorData(action: Int): Boolean {
        return action == 1
                && AbTestHelper.isHitHomeFloorDataCacheUse()
                && CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2")
    }

    /**
     * Renders the stored data only when both header and body exist; popup items are never
     * replayed. The data is kept in mCachedHomeFloorResp so later saves merge into it. Any
     * exception deletes the stored entry, so a broken copy is not tried again.
     */
    private fun renderCachedFloorDataWhenAppColdStart() {
        runCatching {
            val cache = getCachedHomeFloorData()
            cache?.header ?: return
            cache.body ?: return
            mCachedHomeFloorResp = cache

            analysisHead(1, cache.header?.items)
            analysisBody(1, cache.body?.items)
            iPage.onPageStatusChanged(
                HomeV2MainFloorCallBackData(
                    1,
                    1
                )
            )
        }.onFailure {
            CMStorageUtil.userStorage().remove("cm_cache_home_floor_data")
        }
    }

    private fun getCachedHomeFloorData(): HomeV2FloorResp? {
        return runCatching {
            // Returns null for a missing or empty entry, and for any cast or parse failure.
            val jsonStr = CMStorageUtil.userStorage().get("cm_cache_home_floor_data", "") as String
            if (jsonStr.isEmpty()) return null
            mCacheDataGson.fromJson(jsonStr, HomeV2FloorResp::class.java)
        }.getOrNull()
    }

    /**
     * Merges section by section. The header is replaced only when non-empty and passing the same
     * level card check as a refresh; the body only when non-empty with a valid last tab. For
     * example, a response with a valid body and an empty header keeps the old header and saves the
     * new body. oldData may be mCachedHomeFloorResp itself, so that object is updated too.
     */
    private fun cacheFloorDataForAppColdStart(newData: HomeV2FloorResp) {
        runCatching {
            var oldData: HomeV2FloorResp = mCachedHomeFloorResp ?: getCachedHomeFloorData() ?: HomeV2FloorResp()
            // A base lacking either section is discarded, so a stored copy never pairs new data
            // with a missing half.
            if (oldData.header == null || oldData.body == null) {
                oldData = HomeV2FloorResp()
            }
            var needSave = false
            var headValid = newData.header?.items?.isNotEmpty() == true && checkHeadValid(isHitHomeRefactorV1Gray(newData), newData.header?.items)
            if (headValid) {
                oldData.header = newData.header
                needSave = true
            }
            val bodyValid = newData.body?.items?.isNotEmpty() == true && checkBodyValid(newData.body?.items)
            if (bodyValid) {
                oldData.body = newData.body
                needSave = true
            }
            // Nothing is written when neither section qualifies.
            if (needSave) {
                CMStorageUtil.userStorage().put("cm_cache_home_floor_data", mCacheDataGson.toJson(oldData))
            }
        }.onFailure {
            CMStorageUtil.userStorage().remove("cm_cache_home_floor_data")
        }
    }

    /**
     * Order matters here. Navigation is pushed first; on refresh the validity flag is then
     * recomputed, and only after that are head, body and popup analysed and status 1 reported. For
     * example, with action 1, a valid level card but an invalid last HomeV2TabData sets
     * shouldShowErrorPage and reports status 2 without rendering anything.
     */
    private fun onMainPageDataReceived(action: Int, data: BizObjResponse<HomeV2FloorResp>?) {
        //刷新时header中没有数据，显示默认导航栏
        if (action == 1 && data?.data?.header?.items.isNullOrEmpty()) {
            renderDefaultNavigation()
        } else {
            //header中有数据，更新导航栏数据
            val headerData = data?.data?.header?.items
            headerData?.forEach {
                if (it is ReclaimHeaderViewData) {
                    iPage.onHeadNavigationDataUpdated(
                        HomeV2MainFloorCallBackData(
                            action,
                            it
                        )
                    )
                }
            }
        }

        //刷新时没有数据，页面状态为失败
        if (action == 1 && data?.data == null) {
            // A refresh without data is reported as status 2, after the navigation above was
            // already pushed.
            iPage.onPageStatusChanged(
                HomeV2MainFloorCallBackData(
                    action,
                    2
                )
            )
        }

        if (data?.data != null) {
            if (action == 1) {
                shouldShowErrorPage = false
                // checkHead overwrites the flag, and checkBody runs its check only if the header
                // passed.
                checkHead(data.data, data.data?.header?.items)
                checkBody(data.data?.body?.items)
            }
            if (shouldShowErrorPage) {
                iPage.onPageStatusChanged(
                    HomeV2MainFloorCallBackData(
                        action,
                        2
                    )
                )
            } else {
                analysisHead(action, data.data?.header?.items)
                analysisBody(action, data.data?.body?.items)
                analysisPopup(action, data.data?.popup?.items)
                iPage.onPageStatusChanged(
                    HomeV2MainFloorCallBackData(
                        action,
                        1
                    )
                )

                // Only data that was rendered successfully reaches the cold-start cache.
                if (AbTestHelper.isHitHomeFloorDataCacheUse()) {
                    cacheFloorDataForAppColdStart(data.data)
                }
            }
        }
    }

    /**
     * Reads homePageStyleV1Flag from the gray JSON. A missing key, a non-object value or a
     * non-number counts as not hit.
     */
    private fun isHitHomeRefactorV1Gray(floorResp: HomeV2FloorResp?): Boolean {
        try {
            return floorResp?.ext?.commonGray?.asJsonObject?.get("homePageStyleV1Flag")?.asInt == 1
        } catch (e: Exception) {
            return false
        }
    }

    private fun checkHead(floorResp: HomeV2FloorResp, data: List<ListElement>?) {
        val isHitHomeRefactorV1 = isHitHomeRefactorV1Gray(floorResp)
        shouldShowErrorPage = !checkHeadValid(isHitHomeRefactorV1, data)
    }

    // 以最后一个等级卡片数据的校验结果为准
    private fun checkHeadValid(isHitHomeRefactorV1: Boolean, data: List<ListElement>?): Boolean {
        // A null list, or one with no level card, gives false. Under the V1 style, only whether
        // packUpArea is present counts.
        var valid = false
        data?.forEach {
            if (it is HomeV2LevelCardData) {
                valid = if (isHitHomeRefactorV1) {
                    it.packUpArea != null
                } else {
                    it.isDataValid()
                }
            }
        }
        return valid
    }

    private fun checkBody(data: List<ListElement>?) {
        // Keeps an earlier header failure instead of letting a valid body hide it.
        if (shouldShowErrorPage) {
            return
        }
        shouldShowErrorPage = !checkBodyValid(data)
    }

    // 以最后一个Tab数据的校验结果为准
    private fun checkBodyValid(data: List<ListElement>?): Boolean {
        // A null list, or one with no HomeV2TabData, gives false.
        var valid = false
        data?.forEach {
            if (it is HomeV2TabData) {
                valid = it.isDataValid()
            }
        }
        return valid
    }

    private fun analysisHead(action: Int, body: List<ListElement>?) {
        // Records whether any prompt element arrived, so that the page is always told about the
        // prompt area and gets null when it is absent.
        var hasDouData = false
        body?.forEach {
            when (it) {
                is ReclaimHeaderViewData -> iPage.onHeadNavigationDataUpdated(
                    HomeV2MainFloorCallBackData(action, it)
                )
                is HomeV2LevelCardData -> iPage.onHeadLevelCardUpdated(
                    HomeV2MainFloorCallBackData(action, it)
                )
                is PromptHeaderViewData -> {
                    hasDouData = true
                    iPage.onHeadDouUpdated(
                        HomeV2MainFloorCallBackData(action, it)
                    )
                }
            }
        }

        if (!hasDouData) {
            iPage.onHeadDouUpdated(HomeV2MainFloorCallBackData(action, null))
        }
    }

    private fun analysisBody(action: Int, body: List<ListElement>?) {
        // Only HomeV2TabData elements are forwarded; other body element types are ignored.
        body?.forEach {
            when (it) {
                is HomeV2TabData -> iPage.onBodyTabUpdated(
                    HomeV2MainFloorCallBackData(
                        action, it
                    )
                )
            }

        }
    }

    private fun analysisPopup(action: Int, body: List<ListElement>?) {
        body?.forEach {
            when (it) {
                is HomeV2RouterData -> {
                    //引导弹窗没有显示的情况下才执行路由
                    if (CMStackHelper.isRecommendListenV2Shown() && !HomeV2GuideDialogInfo.isShowing && !it.jumpUrl.isNullOrEmpty()) {
                        // Adds the amh-refer-spm query parameter with value new_homepage, then
                        // starts the route with the plugin context. This runs only while the
                        // listen V2 page is on top and the URL is non-empty.
                        Uri.parse(it.jumpUrl).buildUpon()
                            .appendQueryParameter(
                                "amh-refer-spm",
                                "new_homepage"
                            )
                            .build().let { uri ->
                                XRouter.resolve(
                                    PluginCargoContextUtil.get(),
                                    uri
                                ).start(PluginCargoContextUtil.get())
                            }
                    }
                }
            }


        }
    }

    private fun analysisSwitchData(data: HomeV2ExtraData?) {
        // Null gray JSON values are not saved, so the previously stored value stays.
        data?.broadcastSwitch?.let {
            SwitchHelper.saveAllSwitchStatus(it)
        }
        data?.commonGray?.let {
            if (!it.isJsonNull)
                HomeV2Helper.saveHomeGray(it)
        }
    }

    /**
     * Fallback header with two fixed entries, used when a refresh has no header data or fails. It
     * goes through analysisHead as action 1, so the page also receives a null prompt update.
     */
    private fun renderDefaultNavigation() {
        var data = ReclaimHeaderViewData().apply {
            leftArea = ArrayList<ReclaimHeaderViewData.AreaItem>().apply {
                add(ReclaimHeaderViewData.AreaItem().apply {
                    type = 1
                    this.data = JsonObject().apply {
                        addProperty(
                            "jumpUrl",
                            "ymm://cargomatch/pushmessagepage?source=6"
                        )
                        addProperty("title", "消息")
                        addProperty(
                            "type",
                            11
                        )
                        addProperty("icon", "https://cdn.example/static/match/homePageMessageIcon@3x.png")
                        addProperty("elementId", "inbox")
                    }
                })
                add(ReclaimHeaderViewData.AreaItem().apply {
                    type = 1
                    this.data = JsonObject().apply {
                        addProperty(
                            "jumpUrl",
                            "ymm://cargomatch/tjrss-history?title=找货记录"
                        )
                        addProperty("title", "找货记录")
                        addProperty(
                            "type",
                            12
                        )
                        addProperty(
                            "icon",
                            "https://cdn.example/static/match/homePageRecordIcon@3x.png"
                        )
                        addProperty("elementId", "history_logs")
                    }
                })
            }
        }
        analysisHead(
            1,
            listOf(data)
        )
    }


    /**
     * Copies the default network config and rebuilds its Retrofit builder with the same base URL.
     * YmmCallAdapterFactory is added ahead of the existing call adapters, which Retrofit tries in
     * order, and the cargo converter factory is used for parsing.
     */
    private fun getCargoConfig(): CommonConfig {
        val configCargo = CommonConfig.getDefault().newConfig()
        val retrofitBuilder = configCargo.retrofitBuilder().build()
        val builder = Retrofit.Builder().baseUrl(retrofitBuilder.baseUrl())
            .addCallAdapterFactory(YmmCallAdapterFactory())
        retrofitBuilder.callAdapterFactories().forEach {
            builder.addCallAdapterFactory(it)
        }
        builder.addConverterFactory(ConverterFactoryUtils.getMBStandardCargoFactory())
        configCargo.setRetrofitBuilder(builder)
        return configCargo
    }

    fun initErrorView(errorContainer: ViewGroup, context: Context) {
        // Makes the first child transparent and fills the texts and image only when all four views
        // exist. The refresh button then sends a full action-1 request.
        val errorView = PlaceHolderUtil.addHolderViewToParent(errorContainer, context)
        if (errorView.childCount > 0) {
            val errorEmpty = errorView.getChildAt(0)
            errorEmpty?.setBackgroundColor(Color.parseColor("#00ffffff"))
        }
        if (errorView.tvTitle != null && errorView.tvContent != null && errorView.tvAction != null && errorView.imageView != null
        ) {
            errorView.tvTitle.text = "网络异常"
            errorView.tvContent.text = "网络开小差呢，稍后再试吧"
            errorView.tvContent.maxLines = 1
            errorView.tvContent.ellipsize = TextUtils.TruncateAt.END
            errorView.tvAction.text = "刷新试试"
            errorView.imageView.setImageResource(R.drawable.error_view_back)
        }
        errorView.visibility = View.VISIBLE
        errorView.setOnRefreshClickListener(object : MBPlaceholderView.OnRefreshClickListener {
            override fun onRefresh(view: View?) {
                requestMainFloor(HomeV2FloorReq(1))
            }
        })
    }

    /**
     * 判断是否返回到听的列表
     */
    fun onDetailBack() {
        // True only when exactly two activities are alive and the listen tab is selected.
        shouldKeepCurrentOpenStatus =
            ActivityStack.getInstance().aliveCount == 2 && CMHomeInfoUtil.isHomeTabSelected(
                "recommendListenFragmentV2"
            )
    }

    private fun setTabTopLevel(data: HomeV2LevelCardData?) {
        // All three values must be non-empty; otherwise the bottom tab icon stays unchanged. The
        // driver grade is passed as JSON extra params.
        if (data == null || data.driverGrade.isNullOrEmpty() || data.tabGrayIcon.isNullOrEmpty() || data.tabIcon.isNullOrEmpty()) {
            return
        }
        val extParams = HashMap<String, Any?>()
        extParams["driver_level"] = data.driverGrade
        ApiManager.getImpl(MaintabService::class.java).setTabIcon(
            "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService",
            "recommendListenFragmentV2",
            data.tabIcon,
            data.tabGrayIcon,
            true,
            JsonUtil.toJson(extParams)
        )
    }

    private fun ignorePreload(
        data: BizObjResponse<HomeV2FloorResp>?,
        req: HomeV2FloorReq
    ) {
        // Applies every header level card to the bottom tab icon. The wrapper only carries the
        // element, so the cast gives back the same card.
        data?.data?.header?.items?.forEach {
            when (it) {
                is HomeV2LevelCardData -> setTabTopLevel(
                    HomeV2MainFloorCallBackData<ListElement>(
                        req.action,
                        it
                    ).data as HomeV2LevelCardData?
                )
            }
        }
    }
}
