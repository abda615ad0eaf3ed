/*
 * Drives a recommendation page by fetching server-rendered components through RssModel and pushing
 * them to the view as navigation, list body, floating entrances, popups and extension settings.
 * fetchComponents is the entry point: it first replays any response cached while the tab was
 * hidden, then requests fresh data and either renders it or caches it for later. renderComponents
 * routes each part of a response to the matching view call, while computeList and bodyMap let
 * components flagged keepOrigin, or sent without data, reuse the last rendered component of the
 * same type. allListData keeps the last full body so partial refreshes can find where to insert.
 */
package com.mb.cargomatch.biz.recommend.rss.presenter

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.standard_list.utils.TrackUtils
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.scrollbar.ScrollBarComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.subscribe.RssSubscribeComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.twocargo.RssTwoCargoComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.header.RssNavigationComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.popup.RssReportIntentionComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.suspend.advert.RssRecommendAdvertComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.suspend.todo.RssTodoComponent
import com.mb.cargomatch.biz.recommend.rss.helper.RssHelper
import com.mb.cargomatch.biz.recommend.rss.interfaces.RssContract
import com.mb.cargomatch.biz.recommend.rss.model.RssComponentRenderResponse
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.cargo.list.widget.BottomAgreementGuideNativeView
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.utils.JsonUtils
import com.lorvonix.biz.cargo.impl.common.detail.base.BasePresenter
import com.lorvonix.lib.log.statistics.Ymmlog

class RssPresenter(pageName: String) :
    BasePresenter<RssContract.IView>(), RssContract.IPresenter {

    /**
     * The numeric value, not the name, is what is sent to RssModel as the request's action.
     */
    enum class Action(val value: Int) {
        COLD_START(1),
        PULL_REFRESH(2),
        TAB_VISIBLE(3),
        PAGE_BACK(4),
        PARTIAL_REFRESH(5)
    }

    var pageName: String = pageName
    /**
     * Holds a response that arrived while the tab was not selected; it is rendered and cleared on
     * the next fetch.
     */
    private var cacheData: RssComponentRenderResponse.Data? = null
    /**
     * Last full response, replaced only by non-partial renders, so partial refreshes locate
     * positions against it.
     */
    private var allListData:RssComponentRenderResponse.Data? = null
    /**
     * Last rendered component per type, used to fill in components that ask to keep their previous
     * content.
     */
    private var bodyMap: Map<String, RssComponent<*>> = emptyMap()

    override fun fetchComponents(partialRefreshComponents: List<String>?, action: Action, block: (() -> Unit)?) {
        // Rendering the cached response before the new request gives the page content immediately;
        // clearing it prevents the same data from being rendered twice.
        cacheData?.let {
            renderComponents(action, it)
            cacheData = null
        }
        RssModel.fetchComponents(
            partialRefreshComponents,
            pageName,
            action.value
        ) { data ->
            if (isActive()) {
                block?.invoke()
                if (RssHelper.isTJRssTabSelected()) {
                    renderComponents(action, data)
                    // 设置广播开关
                    if (data?.ext?.broadcastSwitch != null) {
                        SwitchHelper.saveAllSwitchStatus(data.ext?.broadcastSwitch, true)
                    } else {
                        // 读取本地的开关状态，保存。
                        SwitchHelper.saveAllSwitchStatus(SwitchHelper.getAllSwitchStatus(), true)
                    }
                } else {
                    // With the tab hidden only the placeholder list is shown, and the real data
                    // waits in cacheData; the switch status is saved with false instead of true.
                    view.renderList(backupList())
                    cacheData = data
                    // 设置广播开关
                    if (data?.ext?.broadcastSwitch != null) {
                        SwitchHelper.saveAllSwitchStatus(data.ext?.broadcastSwitch, false)
                    } else {
                        // 读取本地的开关状态，保存。
                        SwitchHelper.saveAllSwitchStatus(SwitchHelper.getAllSwitchStatus(), false)
                    }
                }
            }
        }
    }

    //开始渲染
    private fun renderComponents(action: Action, data: RssComponentRenderResponse.Data?) {
        if (data == null) {
            // Placeholder list only when nothing was rendered before, so a failed fetch keeps
            // earlier content on screen.
            if (bodyMap.isEmpty()) view.renderList(backupList())
            try {
                // Fixed navigation shown when there is no response; any parsing failure is ignored
                // and leaves the navigation unchanged.
                val json =
                    "{\"leftArea\":[{\"type\":2,\"data\":{\"jumpUrl\":\"ymm://cargomatch/pushmessagepage?source=6\", \"title\":\"消息\",\"type\":11}}],\"rightArea\":[{\"type\":2, \"data\":{\"jumpUrl\":\"ymm://view/offerrecord?index=0\", \"title\":\"找货记录\", \"type\":12}}],\"title\":\"推荐/配货\"}\n"

                view.renderNavigation(
                    JsonUtils.fromRequest(json, RssNavigationComponent.NavigationComponentData::class.java)
                )
            } catch (ignore: Exception) {
            }

        } else {
            CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_5).build()
            val header = data.header
            var headerData = header?.navigation?.data as? RssNavigationComponent.NavigationComponentData
            headerData?.let {
                // keepOrigin means the current navigation bar stays, so headerData is nulled and
                // the render below is skipped.
                if (it.keepOrigin) {
                    headerData = null
                }
                headerData?.let { headerData ->
                    CMModuleHelper.getTrackHelper()
                        .cMlog(pageName, TrackUtils.CMTrackType.TYPE_5_3).setData("header").build()
                    //导航条
                    view.renderNavigation(headerData)
                }
            }
            //body
            if (TextUtils.equals(action.name,"PARTIAL_REFRESH")){
                // Defaults to 0 when the first new component is another type, or when no match is
                // found.
                var findIndex=0
                if (TextUtils.equals(data.body?.firstOrNull()?.type,"twoCargoRecommendComponent")){
                    //对于双推，取原列表中最后一个同类型组件的index
                    allListData?.body?.forEachIndexed { index, rssComponent ->
                        val twoComponent=allListData?.body?.get(index) as? RssTwoCargoComponent
                            if (TextUtils.equals(data.body?.get(0)?.type,twoComponent?.type)){
                                findIndex=index
                            }

                    }
                }else{
                    if (TextUtils.equals(data.body?.firstOrNull()?.type,"scrollBarComponent")){
                        allListData?.body?.forEachIndexed { index, rssComponent ->
                            val scrollComponent=allListData?.body?.get(index) as? ScrollBarComponent
                                if (TextUtils.equals(data.body?.get(0)?.type,scrollComponent?.type)){
                                    findIndex=index
                                }

                        }
                    }

                }
                view.renderPartiaList(findIndex,computeList(data.body))
            }else{
                // Saved before rendering so later partial refreshes index into this body; an empty
                // computed list falls back to the placeholder.
                allListData=data
                view.renderList(computeList(data.body).let {
                    if (it.isEmpty()) backupList() else it
                })
            }

            //悬浮组件 - suspend 一般是类似于广告以及经典版待跟进
            data.suspend?.let { suspend ->
                //是否有经典版待跟进
                if (suspend.any { it is RssTodoComponent }) {
                    view.renderTodoEntrance()
                } else {
                    view.hideTodoEntrance()
                }
                //广告露出
                if (suspend.any { it is RssRecommendAdvertComponent }) {
                    view.showFloatAdvert()
                } else {
                    view.hideFloatAdvert()
                }
            }
            //上报意向弹窗
            data.popup?.filterNotNull()?.forEach { rssComponent ->
                (rssComponent.data as? RssReportIntentionComponent.ReportIntentionComponentData)?.let {
                    view.jumpReportIntention(it)
                }
            }
            Ymmlog.i("TJRSSPresenter","data= ${JsonUtils.toJson(data)} status=${JsonUtils.toJson(SwitchHelper.getAllSwitchStatus())}")
            // Extension content is rendered only once a switch status has been stored.
            if (SwitchHelper.getAllSwitchStatus()!=null){
                view.renderExt()
            }
            //ext 扩展数据灰度配置
            data.ext?.apply {
                commonGray?.run {
                    // A JSON null leaves the stored home gray configuration untouched.
                    if (!isJsonNull) {
                        HomeV2Helper.saveHomeGray(this)
                    }
                }
            }
        }
    }

    /**
     * Empty or null input yields the placeholder, which is not stored in bodyMap. Otherwise a
     * component with null data or keepOrigin is swapped for the stored one of its type, and
     * dropped if none exists. For example, with bodyMap holding scroll→A, the input
     * scroll(keepOrigin), twoCargo B gives A, B and adds twoCargo→B.
     */
    private fun computeList(originList: List<RssComponent<*>?>?): List<RssComponent<*>> {
        return if (originList.isNullOrEmpty()) backupList() else originList.filterNotNull()
            .mapNotNull {
                if (it.data == null || it.data.keepOrigin) {
                    bodyMap[it.type]
                } else it
            }.also {
                if (it.isNotEmpty()) {
                    // Entries are merged by type, so a later item of a repeated type overwrites an
                    // earlier one.
                    bodyMap = bodyMap + it.associateBy { item -> item.type }
                }
            }
    }

    /**
     * A single subscription component built with a false flag serves as the placeholder list.
     */
    private fun backupList(): List<RssSubscribeComponent> {
        return listOf(
            RssSubscribeComponent(
                "subscriptionComponent", RssComponent.TJRSSComponentData(false)
            )
        )
    }

    /**
     * Any scroll state change folds the agreement guide bar while that configuration is open;
     * newState is not checked.
     */
    override fun onListScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (ConfigConditions.isAgreementGuideOpen())
            BottomAgreementGuideNativeView.foldBar("subscribe_hall")
    }
}
