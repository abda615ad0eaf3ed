/*
 * Loads a dynamic view into a container in the background, keeps its view model, and fills it with
 * a title and a list of formatted route lines built from the recommended routes. Once the view has
 * loaded, it registers click handlers: one subscribes all routes in a batch, and three subscribe a
 * single route each. A successful subscribe removes routes from the shared item data, then either
 * refreshes the view or collapses it to one pixel tall when no routes are left. Both setData and
 * the load callback call setViewData, so the data and the view can arrive in either order.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.response.BaseResponse
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils
import com.lorvonix.biz.cargomatch.biz.subscribe.util.SubscribeNetHelper
import com.lorvonix.biz.cargomatch.model.list.RecommendAround
import com.lorvonix.biz.cargomatch.model.subscribe.SubscribeAddBatchRequest
import com.lorvonix.biz.cargomatch.model.subscribe.SubscribeRouteInfo
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.log.statistics.Ymmlog
import io.manbang.davinci.service.DavinciService
import io.manbang.davinci.service.action.ActionType
import io.manbang.davinci.service.action.IActionEventChainProxy
import io.manbang.davinci.service.engine.IViewModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * 周边推荐订阅组件Helper类
 */
class CargoRecommendAroundHelper(val mContext: Context) {

    companion object {
        private const val TAG = "CargoRecommendAroundHelper"

        private const val MODULE_NAME = "cargo_match"
        // 组件名
        private const val VIEW_NAME = "cargomatch_nearby_recommendsubscription"

        // 全部订阅id
        private const val ID_ALL_SUBSCRIBE = "id_allSubscribe"
        // 订阅1
        private const val ID_SUBSCRIPTION_1 = "id_subscription1"
        // 订阅2
        private const val ID_SUBSCRIPTION_2 = "id_subscription2"
        // 订阅3
        private const val ID_SUBSCRIPTION_3 = "id_subscription3"
        // 订阅成功文案
        private const val MSG_SUBSCRIBE_SUCCESSFUL = "订阅成功"
        private const val PAGE_NAME = "surround_subscribe"

        /**
         * Builds a placeholder RelativeLayout as wide as the screen, with wrap-content height,
         * that can be handed to initViewDataAsync.
         */
        fun createEmptyContainer(context: Context): View {
            return RelativeLayout(context).apply {
                layoutParams = RelativeLayout.LayoutParams(context.resources.displayMetrics.widthPixels, RelativeLayout.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    // 组件viewmodel
    var mViewModel: IViewModel? = null
    /**
     * The subscribe callbacks change this list in place, so route indexes shift after each single
     * subscribe succeeds.
     */
    var mItemData: RecommendAround? = null
    /**
     * Set only by initViewDataAsync; until then, a successful subscribe updates the data but
     * collapses nothing.
     */
    var mRootView: View? = null

    // 曝光数据只埋点一次
    private var hasExposured = false

    fun setData(itemData: RecommendAround?, itemView: View) {
        this.mItemData = itemData
        setViewData()
        setItemViewVisibility(true, itemView)
        // Exposure is tracked once per helper instance, however often setData is called.
        if (!hasExposured) {
            CMModuleHelper.getTracker().exposure(PAGE_NAME, "prompt_subscribe").track()
            hasExposured = true
        }
    }

    internal fun setViewData() {
        // Returns silently while either side is missing; the other entry point calls this again
        // once its part arrives.
        if (mViewModel == null || mItemData == null) {
            return
        }
        // Any exception while building or pushing the JSON is only logged, and the view keeps
        // whatever it showed before.
        try {
            val purentJson = JsonObject()
            purentJson.addProperty("title", mItemData?.title)
            // When the route list is null, the routeInfo key is left out rather than sent as an
            // empty array.
            val jsonArray = (mItemData?.data?.let { transformData(it) })
            if (jsonArray != null) {
                purentJson.add("routeInfo", jsonArray)
            }
            mViewModel?.update(purentJson)

        } catch (e: Exception) {
            Ymmlog.i(TAG, "LineRecommendJsonObject json is invalid")
        }
    }

    /**
     * Each route becomes the string form of SubscribeUtils.formatLine(starts, ends), in list
     * order, so array index 0 matches the first subscription button.
     */
    private fun transformData(list: MutableList<SubscribeRouteInfo>): JsonArray {
        val array = JsonArray()
        list.forEach {
            array.add(SubscribeUtils.formatLine(mContext, it.starts, it.ends).toString())
        }
        return array
    }

    /**
     * Showing restores screen width, wrap-content height and VISIBLE; hiding only sets the height
     * to 1 and leaves the width and visibility unchanged.
     */
    internal fun setItemViewVisibility(visible: Boolean, itemView: View) {
        val lp = itemView.layoutParams
        if (visible) {
            lp.width = mContext.resources.displayMetrics.widthPixels
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.visibility = View.VISIBLE
        } else {
            lp.height = 1
        }
        // The params are assigned back so the view lays itself out again with the new size.
        itemView.layoutParams = lp
    }

    fun initViewDataAsync(container: ViewGroup) {
        if (container.context == null) {
            return
        }
        mRootView = container
        ApiManager.getImpl(DavinciService::class.java)
            .loadAsyncView(container.context, MODULE_NAME, VIEW_NAME) { result ->
                mViewModel = result.viewModel
                // Old views are cleared before the success check, so a failed load leaves the
                // container empty while mViewModel still takes the result's view model.
                container.removeAllViews()
                if (!result.isSuccess) {
                    return@loadAsyncView
                }
                container.addView(
                    result.view,
                    ViewGroup.LayoutParams(container.context.resources.displayMetrics.widthPixels,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                )
                // Button ids 1, 2 and 3 map to list positions 0, 1 and 2; the all-subscribe button
                // sends the whole list.
                mViewModel?.registerNativeActionEvent(ID_ALL_SUBSCRIBE, ActionType.TYPE_CLICK, IActionEventChainProxy { _, _, _ ->
                    addRouteBatch()
                })

                mViewModel?.registerNativeActionEvent(ID_SUBSCRIPTION_1, ActionType.TYPE_CLICK, IActionEventChainProxy { _, _, _ ->
                    addRoute(0)
                })

                mViewModel?.registerNativeActionEvent(ID_SUBSCRIPTION_2, ActionType.TYPE_CLICK, IActionEventChainProxy { _, _, _ ->
                    addRoute(1)
                })

                mViewModel?.registerNativeActionEvent(ID_SUBSCRIPTION_3, ActionType.TYPE_CLICK, IActionEventChainProxy { _, _, _ ->
                    addRoute(2)
                })
                // Pushes the data now in case setData ran before the view finished loading.
                setViewData()
            }
    }

    /**
     * 推荐路线-根据路线 添加订阅
     * @param position 0 or 1 or 2
     */
    internal fun addRoute(position: Int) {
        val data =
            mItemData?.data ?: return
        // Ignores buttons past the end of the list; with two routes, position 2 gives 2 < 3 and
        // returns.
        if (data.size < position + 1) {
            return
        }
        // A null element still sends a tap event, with an empty add_lines map, but sends no
        // request.
        val model: SubscribeRouteInfo? = mItemData?.data?.get(position)
        val addLines = mutableMapOf<String, String>()
        if (model != null) {
            addLines["starts"] = model.starts
            addLines["ends"] = model.ends
        }
        CMModuleHelper.getTracker()
            .tap(PAGE_NAME, "recommend_subscribe")
            .param("add_lines", addLines)
            .track()

        if (model != null) {
            SubscribeNetHelper.subscribeAdd(
                model.starts, model.ends,
                "ROUTE_RECOMMEND_AROUND_V2",
                model.truckLengths,
                model.truckTypes,
                model.lclType,
                object : BizSafeCallback<BizObjResponse<SubscribeData>>(mContext) {
                    override fun onBizSuccess(data: BizObjResponse<SubscribeData>) {
                        ToastUtil.showToast(mContext, MSG_SUBSCRIBE_SUCCESSFUL)
                        // Removes the subscribed route by equality; with one route left the size
                        // drops to 0 and the root collapses, otherwise the view is rebuilt and the
                        // later routes each move down one index.
                        mItemData?.data?.remove(model)
                        val dataSize = mItemData?.data?.size
                        // A null size, from a null list, takes the else branch and just refreshes.
                        if (dataSize == 0) {
                            mRootView?.let { setItemViewVisibility(false, it) }
                        } else {
                            setViewData()
                        }

                    }
                }
            )
        }
    }


    /**
     * 推荐路线-全部添加订阅
     */
    @Suppress("SameParameterValue")
    internal fun addRouteBatch() {

        // The tap payload lists starts and ends for every route; a null or empty list sends an
        // empty array.
        val addLinesArray = JSONArray()
        mItemData?.data?.forEach {
            val addLines = JSONObject()
            addLines.put("starts", it.starts)
            addLines.put("ends", it.ends)
            addLinesArray.put(addLines)
        }
        CMModuleHelper.getTracker()
            .tap(PAGE_NAME, "all_subscribe")
            .param("add_lines", addLinesArray)
            .track()
        // The whole current list goes into a single batch request; nothing is sent when the list
        // is null.
        mItemData?.data?.let {
            val request = SubscribeAddBatchRequest(it)
            SubscribeNetHelper.subscribeAddBatch(request,
                object : BizSafeCallback<BaseResponse>(
                    mContext
                ) {
                    override fun onBizSuccess(data: BaseResponse) {
                        ToastUtil.showToast(mContext, MSG_SUBSCRIBE_SUCCESSFUL)
                        // Clearing the list makes later single-route clicks return early at the
                        // size check.
                        mItemData?.data?.clear()
                        mRootView?.let { setItemViewVisibility(false, it) }
                    }
                })
        }
    }
}
