/*
 * Renders one list item through a DaVinci template that is loaded asynchronously from the JSON in
 * renderStyle.defaultStyle, and keeps the loaded view model so later binds with the same template
 * only update it. setData stores the bean and reports exposure tracking when the bean changes. On
 * the "trucora_listen_second_cargolist" page it also sends an advert status report, and then it
 * either loads or updates the template. After a load succeeds, registerAction attaches handlers to
 * the template components. Those handlers send handleRecommendAdvert requests and, after a
 * successful delete, call actionListener.onRemoved. pageName gates the tracking and the
 * page-specific behaviour, so it should be set before setData is called.
 */
package com.mb.cargomatch.common.list.list.tj.common

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.gson.JsonPrimitive
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.model.TJAdvertReportReq
import com.mb.cargomatch.common.list.list.model.TJAdvertReportResponse
import com.mb.cargomatch.common.list.list.tj.TJCommonDavinciHolderBean
import com.mb.cargomatch.common.network.CMApi
import com.mb.cargomatch.common.utils.ListItemTrackHelper
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil
import io.manbang.davinci.service.DavinciService
import io.manbang.davinci.service.action.ActionType
import io.manbang.davinci.service.action.IActionEventProxy
import io.manbang.davinci.service.engine.IViewModel
import io.manbang.davinci.service.load.DavinciLoadCallback
import io.manbang.davinci.service.load.ILoadResult

/**
 * The item layout is inflated through a scaled plugin context. The root must be a FrameLayout,
 * because onLoadResult casts itemView to one and swaps the template view in as its only child.
 */
class CommonDaVinciHolder(parent: ViewGroup) : RecyclerViewHolder<TJCommonDavinciHolderBean>(
    LayoutInflater.from(
        ScaleDisplayUtils.createScaledPluginContextProxy(
            parent.context, PluginUtil.getPackageName()
        )
    ).inflate(R.layout.item_common_davinci, parent, false)
) {


    /**
     * Called only after a delete request (handleType 2) succeeds; the holder never removes itself
     * from the list.
     */
    var actionListener: ActionListener? = null
    /**
     * Null until the first successful load, so the update and registration calls before then do
     * nothing.
     */
    var mViewModel: IViewModel? = null
    private var mItemData: TJCommonDavinciHolderBean? = null
    /**
     * Template string of the view currently shown. It is set only on a successful load, so after a
     * failed load the next setData with the same template tries again.
     */
    private var mTemplate: String? = null

    /**
     * When null or empty, track returns at once. Only the "trucora_listen_second_cargolist" value
     * turns on the status report and the advertPic handler.
     */
    var pageName: String? = null

    override fun getData(): TJCommonDavinciHolderBean? {
        return mItemData
    }

    override fun setData(data: TJCommonDavinciHolderBean) {
        super.setData(data)
        // 数据变化时上报cardTrackData曝光
        if (data != mItemData) {
            // The comparison uses equals, so rebinding an equal bean does not report exposure
            // again. The same-page status report below still fires on every call.
            mItemData = data
            track("cardTrackData", false)
        }

        // Sends a report with handle type 1 whenever defaultStyle is an object that holds a string
        // advertType.
        if (TextUtils.equals("trucora_listen_second_cargolist", pageName)) {
            mItemData?.run {
                renderStyle?.run {
                    defaultStyle?.run {
                        if (this.isJsonObject && this.asJsonObject != null) {
                            val advertType = this.asJsonObject["advertType"]
                            if (advertType != null && !advertType.isJsonNull && (advertType as JsonPrimitive).isString) {
                                handReportStatus(TJAdvertReportReq(advertType.asString, 1))
                            }
                        }
                    }
                }
            }
        }
        mItemData?.renderStyle?.defaultStyle?.let { data ->
            val template = data.asJsonObject?.get("template")?.asString
            if (template != null && template != mTemplate) {
                val split = template.split("/")
                val name = if (split.size >= 2) split else null
                if (name != null) {
                    ApiManager.getImpl(DavinciService::class.java)
                        ?.loadAsyncView(
                            itemView.context,
                            name[0],
                            name[1],
                            data.toString(),
                            object : DavinciLoadCallback {
                                override fun onLoadResult(loadResult: ILoadResult) {
                                    // A recycled holder may have been rebound while the load was
                                    // running. The identity check drops a result whose
                                    // defaultStyle is no longer the current one, so a stale view
                                    // is never attached.
                                    if (!loadResult.isSuccess || mItemData?.renderStyle?.defaultStyle !== data) {
                                        return
                                    }
                                    mTemplate = template
                                    mViewModel = loadResult.viewModel
                                    mViewModel?.update(data.asJsonObject)
                                    val parent = itemView as FrameLayout
                                    parent.removeAllViews()
                                    parent.addView(loadResult.view)
                                    // Handlers are attached only after mViewModel is assigned,
                                    // because registerAction looks up components through it. Each
                                    // successful load registers them again on the new view model.
                                    registerAction()
                                }
                            })
                }
            } else {
                // Reached when the template is unchanged or missing. The current view model is
                // refreshed with the new JSON instead of being reloaded.
                mViewModel?.update(data.asJsonObject)
            }
        }
    }

    /**
     * Each handler reads mItemData when it runs, not when it is registered, so it always acts on
     * the latest bound bean. A component that the template lacks is simply skipped.
     */
    fun registerAction() {
        if (TextUtils.equals("trucora_listen_second_cargolist", pageName)) {
            mViewModel?.findViewByComponentId("advertPic")?.let {
                it.setOnClickListener { _ ->
                    mItemData?.run {
                        renderStyle?.run {
                            defaultStyle?.run {
                                if (this.isJsonObject) {
                                    // A jumpUrl that is missing, JSON null or not a primitive is
                                    // passed as null.
                                    CMUtil.startRouterJump(
                                        itemView.context,
                                        this.asJsonObject?.get("jumpUrl")
                                            .takeIf { obj -> obj?.isJsonNull != true && obj is JsonPrimitive }?.asString
                                    )
                                    track("cardTrackData", true)
                                    this.asJsonObject?.run {
                                        get("advertType")?.run {
                                            if ((takeIf { it.isJsonNull != true && this is JsonPrimitive } as? JsonPrimitive)?.asString.orEmpty()
                                                    .isNotEmpty()
                                            ) {
                                                // Handle type 3 marks a click on the advert. It is
                                                // sent only when advertType is a non-empty string.
                                                handleRecommendAdvert(this.asString, 3)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Unlike the other handlers, this one reads advertType from ext rather than from
        // renderStyle.defaultStyle. It also reports a tap under deleteIconTrackData before sending
        // the delete.
        mViewModel?.findViewByComponentId("delete")?.let {
            it.setOnClickListener { _ ->
                mItemData?.run {
                    ext?.run {
                        if (this.isJsonObject) {
                            this.asJsonObject?.run {
                                get("advertType")?.run {
                                    if (this.isJsonNull != true && (this as JsonPrimitive).isString) {
                                        track("deleteIconTrackData", true)
                                        handleRecommendAdvertDelete(this.asString)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // 注册关闭点击事件
        mViewModel?.registerNativeActionEvent(
            "item_long_term_cargo_close",
            ActionType.TYPE_CLICK,
            object : IActionEventProxy {
                // Same delete path as the secDelete handler, but driven by the template's native
                // action event, with no tap tracking.
                override fun execute(view: View?, map: MutableMap<String, Any>?): Boolean {
                    mItemData?.run {
                        renderStyle?.run {
                            defaultStyle?.run {
                                if (this.isJsonObject) {
                                    this.asJsonObject?.run {
                                        get("advertType")?.run {
                                            if (this.isJsonNull != true && (this as JsonPrimitive).isString) {
                                                handleRecommendAdvertDelete(this.asString)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The method always returns false, whether or not a delete was sent.
                    return false
                }
            })
        // Unlike the other handlers, this one has no isJsonObject check before asJsonObject. It
        // sends the delete without tracking.
        mViewModel?.findViewByComponentId("secDelete")?.let {
            it.setOnClickListener { _ ->
                mItemData?.run {
                    renderStyle?.run {
                        defaultStyle?.run {
                            this.asJsonObject?.run {
                                get("advertType")?.run {
                                    if (this.isJsonNull != true && (this as JsonPrimitive).isString) {
                                        handleRecommendAdvertDelete(this.asString)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleRecommendAdvertDelete(advertType: String) {
        handleRecommendAdvert(advertType, 2)
    }

    /**
     * Every report goes through the same endpoint with a handle type. In this class the types are
     * 1 (status on bind, sent via handReportStatus), 2 (delete) and 3 (advert click). Only a
     * successful type 2 request notifies the listener.
     */
    private fun handleRecommendAdvert(advertType: String, handleType: Int) {
        CMModuleHelper.getNetwork()
            .getService(CMApi::class.java)
            .handleRecommendAdvert(TJAdvertReportReq(advertType, handleType))
            .enqueue(object : BizSafeCallback<BizObjResponse<TJAdvertReportResponse>>(itemView.context) {
                override fun onBizSuccess(result: BizObjResponse<TJAdvertReportResponse>) {
                    if (handleType == 2) {
                        actionListener?.onRemoved()
                    }
                }
            })
    }

    /**
     * Looks up monitorInfo[key] as an object and reads elementId, region and trackInfo from it.
     * isTap chooses between a tap event and an exposure event.
     */
    private fun track(key: String, isTap: Boolean) {
        if (pageName.isNullOrEmpty()) {
            return
        }
        // Any exception is swallowed, so malformed monitorInfo (for example, a value that is not
        // an object) ends tracking silently.
        try {
            mItemData?.monitorInfo?.asJsonObject?.get(key)?.asJsonObject?.run {
                // A field that is missing or JSON null becomes "".
                val elementId = get("elementId")?.run { if (isJsonNull) "" else this.asString } ?: ""
                val region = get("region")?.run { if (isJsonNull) "" else this.asString } ?: ""
                val paramsJson = get("trackInfo")?.run { if (isJsonNull) "" else this.asString } ?: ""
                // For example, an entry with an elementId but no region sends nothing. trackInfo
                // may be empty.
                if (elementId.isNullOrEmpty() || region.isNullOrEmpty()) {
                    return
                }
                if (isTap) {
                    CMModuleHelper.getTracker().tap(pageName.orEmpty(), elementId)
                        .region(region)
                        .param(ListItemTrackHelper.INSTANCE.buildMapFromString(paramsJson))
                        .track()
                } else {
                    CMModuleHelper.getTracker().exposure(pageName.orEmpty(), elementId)
                        .region(region)
                        .param(ListItemTrackHelper.INSTANCE.buildMapFromString(paramsJson))
                        .track()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fire-and-forget: the response is ignored and no listener is called.
     */
    private fun handReportStatus(req: TJAdvertReportReq) {
        CMModuleHelper.getNetwork().getService(CMApi::class.java)
            .handleRecommendAdvert(req)
            .enqueue(object : BizSafeCallback<BizObjResponse<TJAdvertReportResponse>>(itemView.context) {
                override fun onBizSuccess(response: BizObjResponse<TJAdvertReportResponse>) {
                }
            })
    }

    /**
     * Implemented by the owner of the list to drop this item after a confirmed delete.
     */
    interface ActionListener {
        fun onRemoved()
    }
}
