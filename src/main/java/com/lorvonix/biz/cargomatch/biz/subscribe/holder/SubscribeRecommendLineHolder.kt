/*
 * Binds a recommended-route card row whose root view must be a SubscribeRecommendSurroundingCard,
 * because the View constructor casts to it. The card's close button asks the server through CMApi
 * to close the recommendation. Only on business success is a tap tracked and
 * SubscribeLineRefreshEvent posted on the default EventBus. setData hands the bean's list to the
 * card's refresh, and getData returns null, so the holder keeps nothing for later reads.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.request.EmptyRq
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.subscribe.holdermodel.SubscribeCommonItemBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.biz.subscribe.widgets.SubscribeRecommendSurroundingCard
import com.lorvonix.biz.cargomatch.restapi.CMApi
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder

import org.greenrobot.eventbus.EventBus

class SubscribeRecommendLineHolder : RecyclerViewHolder<SubscribeCommonItemBean<MutableList<SubscribeModel.SubscribeRecommendLine>>> {


    constructor(itemView: ViewGroup) : this(
        LayoutInflater.from(itemView.context)
            .inflate(R.layout.item_subscribe_recommend_line_surrounding, itemView, false)
    )


    constructor(itemView: View?) : super(itemView) {
        // A root view of any other type throws ClassCastException here.
        card = itemView as SubscribeRecommendSurroundingCard
        card?.setCloseClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CMModuleHelper.getNetwork()
                    .getService(CMApi::class.java)
                    .closeSubscribeRecommend(EmptyRq())
                    .enqueue(object : BizSafeCallback<BizObjResponse<String>>(itemView.context) {
                        // Only this success path tracks the tap and posts the refresh event; other
                        // outcomes are left to BizSafeCallback.
                        override fun onBizSuccess(data: BizObjResponse<String>?) {
                            CMModuleHelper.getTracker()
                                .tap("subscribe_hall", "recommend_line_close")
                                .track()
                            EventBus.getDefault().post(SubscribeLineRefreshEvent())
                        }
                    })

            }
        })
    }

    /**
     * The null initializer runs before the constructor body, which then sets card.
     */
    var card: SubscribeRecommendSurroundingCard? = null

    override fun getData(): SubscribeCommonItemBean<MutableList<SubscribeModel.SubscribeRecommendLine>>? {
        return null
    }

    override fun setData(data: SubscribeCommonItemBean<MutableList<SubscribeModel.SubscribeRecommendLine>>?) {
        super.setData(data)
        // data must not be null here; its list goes straight to the card.
        card?.refresh(data!!.getData())
    }

}
