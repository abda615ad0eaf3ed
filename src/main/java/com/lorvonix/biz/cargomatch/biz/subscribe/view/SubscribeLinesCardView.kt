/*
 * Builds the subscribed-route section of the subscribe hall list from four kinds of server
 * responses. updateData stores each response type in its own field. getListElements turns that
 * stored state into list elements: the user's lines with an optional return route, a broadcast
 * rule entry, an add button, suggested new lines and recommended lines. EventBus handlers switch
 * edit mode, open the add-line screen or drop suggestions, then call
 * SubscribeViewModel.refreshList so the list is rebuilt. init reads the line limit from config and
 * registers with EventBus, so it must be paired with deInit.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.view

import android.content.DialogInterface
import android.view.Gravity

import com.mb.lib.dialog.manager.service.DialogManagerService
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter
import com.mb.cargomatch.common.push.CargoPushConsumerUtil
import com.lorvonix.biz.cargo.impl.common.util.ColorUtils
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.subscribe.holder.SubscribeLineAddNewLineBean
import com.lorvonix.biz.cargomatch.biz.subscribe.holdermodel.SubscribeCommonItemBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendAccurateCargoBroadcastBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscrbeLineItemBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscribeLineHeader
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineAddNewLineRecommendBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineBottomAddBtnBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineItemBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeNewCargoItemBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.event.AddSubscribeLineEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeNewCargoHolder
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.RecommendLineResponse
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAdd
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAddRefreshEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAddResp
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel.SubscribeViewModel
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.host.api.cargo.SubscribeLine
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.comp_config_api.IConfigApi
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.tracker.service.pub.ReferUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubscribeLinesCardView : ICardView {
    private val subscribeLines = mutableListOf<SubscribeLine>()
    private val subscribeLinesAdd = mutableListOf<SubscribeLineAdd>()
    private val mRecommondLines = mutableListOf<RecommendSubscrbeLineItemBean>()
    /**
     * Edit-mode flag set by ChangeModelEvent and passed into every SubscribeLineItemBean.
     */
    private var isModify = false
    private var returnRoute: SubscribeModel.ReturnRoute? = null
    /**
     * Reused across refreshes; its data is replaced only when a response carries non-empty
     * reasons, so older reasons stay when new ones are empty.
     */
    private var subscribeLineAddNewLineBean: SubscribeLineAddNewLineBean = SubscribeLineAddNewLineBean()
    //广播历史相关
    private var cargoNewBoradcastResponse: CargoNewBoradcastResponse? = null
    //订阅model
    private var subscribeResult: SubscribeModel.SubscribeLineResp? = null
    /**
     * Starts at 10 and is replaced in init by the configured limit; only the add-button handler
     * reads it.
     */
    private var maxSubscribeLineCount = MAX_SUBSCRIBE_LINE_COUNT
    /**
     * Drops cached responses but keeps isModify, the line limit and the reasons already held in
     * subscribeLineAddNewLineBean.
     */
    override fun reset() {
        subscribeLines.clear()
        subscribeLinesAdd.clear()
        mRecommondLines.clear()
        returnRoute = null
        cargoNewBoradcastResponse = null
        subscribeResult = null
    }

    override fun init() {
        //获取订阅条数上限
        val config = ApiManager.getImpl(IConfigApi::class.java)
        val otherConfig = config.otherConfig
        maxSubscribeLineCount = otherConfig.subscribeLimitNum
        EventBus.getDefault().register(this)
    }

    override fun deInit() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each response type overwrites only its own state, and other types are ignored; a null or
     * empty list in a response clears that cached list.
     */
    override fun updateData(data: Any?) {
        if (data is SubscribeModel.SubscribeLineResp) {
            subscribeResult = data
            subscribeLines.clear()
            if (null != data.list && !data.list.isEmpty()) {
                subscribeLines.addAll(data.list)
            }
            // Keeps the return route only when showBackTrackingRoute is true; otherwise it is null
            // and getListElements treats the route as absent.
            returnRoute = data.returnRoute?.takeIf { it.showBackTrackingRoute }?.let { data.returnRoute }
            if (null != data.reasons && !data.reasons.isEmpty()) {
                subscribeLineAddNewLineBean.data.clear()
                subscribeLineAddNewLineBean.data.addAll(data.reasons)
            }
        } else if (data is CargoNewBoradcastResponse) {
            cargoNewBoradcastResponse = data
        } else if (data is SubscribeLineAddResp) {
            subscribeLinesAdd.clear()
            if (null != data.data && !data.data.isEmpty()) {
                subscribeLinesAdd.addAll(data.data)
            }
        } else if (data is RecommendLineResponse) {
            mRecommondLines.clear()
            if (null != data.lines && !data.lines.isEmpty()) {
                mRecommondLines.addAll(data.lines)
            }
        }
    }

    @SuppressWarnings("magicnumber:MagicNumber")
    override fun getListElements(): MutableList<ListElement> {
        val lists = mutableListOf<ListElement>()

        Ymmlog.i("subscribe_hall", "invalidateList-getSubscribeLineCount()${subscribeLines.size}")

        //列表为空的时候
        if (subscribeLines.size == 0 && returnRoute == null) {
            //显示下方推荐数据标题
            lists.add(subscribeLineAddNewLineBean)

        } else {
            val subscribeNewCargoItemBean = SubscribeNewCargoItemBean()
            if (returnRoute != null) {
                subscribeNewCargoItemBean.subscribeLineItemBeanList.add(SubscribeCommonItemBean(91, returnRoute))
                // Saves true only when pushSubscribe is greater than zero; with no return route,
                // false is saved instead.
                CargoPushConsumerUtil.INSTANCE.saveReturnRouteNotifyStatus(returnRoute?.let { it.pushSubscribe > 0 } ?: false)
            } else {
                CargoPushConsumerUtil.INSTANCE.saveReturnRouteNotifyStatus(false)
            }

            //是否自动广播
            var isAutoBroadcast = cargoNewBoradcastResponse?.let { it.autoBroadcast != null } ?: true

            for (subscribeLineIndex in subscribeLines.indices) {
                //先把数据都加进list
                subscribeNewCargoItemBean.subscribeLineItemBeanList.add(SubscribeLineItemBean(subscribeLines[subscribeLineIndex], isModify, isAutoBroadcast))
            }
            //加入自动广播规则条目
            cargoNewBoradcastResponse?.let {
                // Null when no subscribe response has been stored or it has no history entrance.
                val name = subscribeResult?.let {
                    subscribeResult?.pushHistoryEntrance?.name
                }
                subscribeNewCargoItemBean.recommendAccurateCargoBroadcastBean = RecommendAccurateCargoBroadcastBean(it, name)
            }
            // Recommended lines from the subscribe response go in as one entry tagged 84, after
            // the user's lines and before the add button.
            if (subscribeResult != null && !subscribeResult!!.subscribeRecommendLines.isNullOrEmpty()) {
                subscribeNewCargoItemBean.subscribeLineItemBeanList.add(SubscribeCommonItemBean(84, subscribeResult!!.subscribeRecommendLines))
            }
            //加入添加按钮条目

            subscribeNewCargoItemBean.subscribeLineItemBeanList.add(SubscribeLineBottomAddBtnBean())
            // The grouped card, with the lines, return route and add button, is added only when
            // the broadcast bean has data; without it, none of those rows reach the list.
            if (subscribeNewCargoItemBean.recommendAccurateCargoBroadcastBean?.data != null) {
                lists.add(subscribeNewCargoItemBean)
            }
            // Suggested new lines are shown without a title, and the current lines are saved only
            // when suggestions exist.
            if (CollectionUtil.isNotEmpty(subscribeLinesAdd)) {
                val addNewLineBean = SubscribeLineAddNewLineRecommendBean(subscribeLinesAdd)
                addNewLineBean.setShowTitle(false)
                lists.add(addNewLineBean)
                //将当前的订阅数据保存
                CargoPushConsumerUtil.INSTANCE.saveCurrentSubscribeLines(subscribeLines)
            }

        }
        //显示下方推荐数据
        if (CollectionUtil.isNotEmpty(mRecommondLines)) {
            // Drops recommendations whose start and end, as strings, equal a subscribed line's
            // starts and ends. For example, start 110000 and end 310000 match a line with starts
            // "110000" and ends "310000". A recommendation that matches several lines is collected
            // several times, and removeAll handles the repeats.
            val deleteLines: MutableList<RecommendSubscrbeLineItemBean> = mutableListOf()
            mRecommondLines.forEach {
                if (CollectionUtil.isNotEmpty(subscribeLines)) {
                    subscribeLines.forEach { subscribeLine ->
                        if (subscribeLine.starts != null && subscribeLine.starts == it.start.toString() && subscribeLine.ends != null && subscribeLine.ends == it.end.toString()) {
                            deleteLines.add(it)
                        }
                    }
                }
            }
            if (CollectionUtil.isNotEmpty(deleteLines)) {
                // This changes the cached list, so removed recommendations stay gone until the
                // next RecommendLineResponse.
                mRecommondLines.removeAll(deleteLines)
            }

            // The header is added only when at least one recommendation is left after filtering.
            if (CollectionUtil.isNotEmpty(mRecommondLines)) {
                lists.add(RecommendSubscribeLineHeader())
                mRecommondLines.forEach {
                    lists.add(it)
                }
            }
        }
        return lists
    }

    /**
     * 切换编辑和正常模式
     * @param event
     */
    @Subscribe
    fun onChangeModelEvent(event: SubscribeNewCargoHolder.ChangeModelEvent) {
        // No thread mode is given, so this runs on whichever thread posts the event.
        Ymmlog.i("subscribe_hall", "onChangeModelEvent get")
        isModify = event.isModifyModel
        SubscribeViewModel.refreshList()
    }

    /**新增一行路线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddBtnClickedEvent(event: AddSubscribeLineEvent) {
        CMModuleHelper.getTracker().tap("subscribe_hall", "add_subscribe").region("routeInfo").track()

        // When the view model has no context, the tap is tracked but nothing else happens.
        SubscribeViewModel.getContext()?.let {
            //订阅总条数的最大限制
            if (subscribeLines.size >= maxSubscribeLineCount) {
                XWAlertDialog.Builder(it)
                        .setMessage(String.format(it.getString(R.string.alert_subscribe_too_much), maxSubscribeLineCount))
                        .setDialogName("subscribeTooMuchAlertDialog")
                        .setMessageGravity(Gravity.CENTER)
                        .setPositiveButton("好的", DialogInterface.OnClickListener { _, _ ->
                            ApiManager.getImpl(DialogManagerService::class.java).tracker().tap(200453)
                        })
                        .setPositiveTextColor(ColorUtils.getColorPrimary())
                        .create().show()
                ApiManager.getImpl(DialogManagerService::class.java).tracker().pv(200453)
                return
            }
            val intent = CargoIntentAdapter.get().subscribe(it, "subscribe_hall")
            // Refer info is attached to the intent before the activity starts, so the new screen
            // can see where the tap came from.
            ReferUtil.referTapSpm(intent,"subscribe_hall", "routeInfo", "add_subscribe")
            it.startActivity(intent)
        }
    }

    /**
     * 移除推荐新增线路并刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeAddRefreshEvent(event: SubscribeLineAddRefreshEvent) {
        // Emptying the suggestions makes the next build skip the
        // SubscribeLineAddNewLineRecommendBean element and stop saving current lines.
        subscribeLinesAdd.clear()
        SubscribeViewModel.refreshList()
    }

    companion object {
        /**
         * Fallback limit, used until init reads the configured value.
         */
        const val MAX_SUBSCRIBE_LINE_COUNT = 10
    }
}
