/*
 * Binds one list row that shows a return-route card: a title with either a badge count or a
 * button, a hint line, an icon and background loaded with Glide, and a broadcast toggle. The init
 * block runs initView, which caches the child views and registers this holder as their click
 * listener. Both setData overloads end in the typed one, which stores the bean that getData,
 * onClick and backHome later read. Clicks open a cargomatch deep link carrying the route's
 * baseLocation, or vibrate, track the tap and post a ChangePushStatusEvent on the default
 * EventBus. An int stored under "GRAY_SWITCH" in the default MMKV instance chooses between a
 * remote background image and plain white, and which broadcast icons are used.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.matrix.trace.core.AppMethodBeat
import com.tencent.mmkv.MMKV
import com.fentadex.ymm.widget.NumberBadger
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.subscribe.event.ChangePushStatusEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.holdermodel.SubscribeCommonItemBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeLineHolder
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.place.service.Place
import com.lorvonix.lib.place.service.PlaceService
import com.lorvonix.lib.util.client.AppClientUtil

import org.greenrobot.eventbus.EventBus

/**
 * The row view is inflated with attachToRoot false, so the RecyclerView adds it to the parent
 * itself.
 */
class SubscribeReturnRouteHolder(context: Context, parentView: ViewGroup) : RecyclerViewHolder<Any>(
        LayoutInflater.from(context).inflate(R.layout.list_item_return_route, parentView, false)
), View.OnClickListener {

    private lateinit var returnRouteBtn: Button// 一键找货
    private lateinit var broadcastIv: ImageView// 订阅信息
    private var castCallBack: SubscribeLineHolder.onClickBroadCastCallBack? = null
    private lateinit var returnRouteCargoTip: NumberBadger
    private lateinit var returnRouteIcon: ImageView
    private lateinit var returnRouteText: TextView
    private lateinit var returnRouteHint: TextView
    /**
     * Reading this before the first setData throws UninitializedPropertyAccessException, so
     * getData, onClick and backHome all need a bind first.
     */
    private lateinit var returnRouteData: SubscribeCommonItemBean<SubscribeModel.ReturnRoute>
    private lateinit var layoutLin: LinearLayout
    /**
     * Both targets are kept so the next bind can clear their pending loads before starting new
     * ones; otherwise a late image for a recycled row's old item could land on the new item.
     */
    private var backgroundTarget: SimpleTarget<Drawable>? = null
    private var iconTarget: SimpleTarget<Drawable>? = null

    /**
     * Used for Glide requests, color resources and the vibrator service.
     */
    var context: Context = context
        set(context) {
            AppMethodBeat.i(239585)
            field = context
            AppMethodBeat.o(239585)
        }

    override fun getData(): Any {
        AppMethodBeat.i(239581)
        val returnRouteData = getReturnRouteData()
        AppMethodBeat.o(239581)
        return returnRouteData
    }

    /**
     * An unchecked cast: any object that is not this bean type fails with ClassCastException
     * before the typed setData runs.
     */
    override fun setData(o: Any?) {
        AppMethodBeat.i(239579)
        setData(o as SubscribeCommonItemBean<SubscribeModel.ReturnRoute>)
        AppMethodBeat.o(239579)
    }

    init {
        AppMethodBeat.i(239586)
        initView()
        AppMethodBeat.o(239586)
    }

    private fun initView() {
        AppMethodBeat.i(239577)
        itemView.setOnClickListener(this)
        broadcastIv = itemView.findViewById(R.id.iv_broadcast)
        broadcastIv.setOnClickListener(this)
        returnRouteBtn = itemView.findViewById(R.id.back_home_btn)
        returnRouteBtn.setOnClickListener(this)
        returnRouteText = itemView.findViewById(R.id.return_route_text)
        returnRouteHint = itemView.findViewById(R.id.return_route_hint)
        returnRouteCargoTip = itemView.findViewById(R.id.back_home_routine_cargo_tip)
        returnRouteIcon = itemView.findViewById(R.id.return_route_icon)
        layoutLin = itemView.findViewById(R.id.layout_lin)
        AppMethodBeat.o(239577)
    }

    fun setData(data: SubscribeCommonItemBean<SubscribeModel.ReturnRoute>) {
        AppMethodBeat.i(239578)
        // Only a stored value of exactly 1 turns on the gray-switch path; every other value gives
        // the white background branch below.
        val graySwitchOn = MMKV.defaultMMKV().decodeInt("GRAY_SWITCH") == 1;
        this.returnRouteData = data;
        val returnRoute = data.data;
        // With a return route the button is hidden and the badge shows subCount. The title uses
        // the short name of the place that baseLocation, parsed as an Int, looks up. A non-numeric
        // baseLocation string makes toInt throw NumberFormatException.
        if (returnRoute.haveBackTrackingRoute) {
            returnRouteBtn.visibility = View.GONE;
            returnRouteCargoTip.visibility = View.VISIBLE;
            returnRouteCargoTip.setBadgerNumber(returnRoute.subCount);
            val placeService: PlaceService = ApiManager.getImpl(PlaceService::class.java);
            val place: Place = placeService.getPlace(returnRoute.baseLocation.toInt());
            returnRouteText.text = "一键扫货去 ${place.shortName}"
        } else {
            returnRouteBtn.visibility = View.VISIBLE;
            returnRouteCargoTip.visibility = View.GONE;
            returnRouteText.text = "一键扫货去 固定地"
            returnRouteBtn.text = returnRoute.buttonText;
        }

        // Set before the icon choice because the non-notify branch below picks its drawable from
        // this selection state.
        broadcastIv.isSelected = returnRoute.pushSubscribe == 1;

        // Clears loads started by the previous bind of this recycled holder before new requests
        // are made.
        backgroundTarget?.let { Glide.with(context).clear(it) }
        iconTarget?.let { Glide.with(context).clear(it) }
        if (graySwitchOn) {
            // With the goods-notify flag on, a selector drawable follows the selection state, and
            // the client check picks one of two selector sets. Otherwise a fixed open or closed
            // gray icon is chosen now.
            if (SubscribeCookies.getGoodsNotifyFlag()) {
                if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                    broadcastIv.setImageResource(R.drawable.selector_broadcast_icon)
                } else {
                    broadcastIv.setImageResource(R.drawable.selector_broadcast_icon_hcb)
                }
            } else {
                if (broadcastIv.isSelected) {
                    broadcastIv.setImageResource(R.drawable.cargo_icon_gray_open_broadcast)
                } else {
                    broadcastIv.setImageResource(R.drawable.cargo_icon_gray_broadcast)
                }
            }

            broadcastIv.isSelected
            // The loaded drawable goes on the whole linear layout, not on an ImageView, so it
            // becomes the card's background.
            backgroundTarget = Glide.with(context).load(returnRoute.backgroundPic).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    AppMethodBeat.i(239573)
                    layoutLin.background = resource;
                    AppMethodBeat.o(239573)
                }

            });
        } else {
            // The white color replaces any earlier background. The previous image target was
            // already cleared, so an old load cannot overwrite it.
            layoutLin.setBackgroundColor(context.getResources().getColor(R.color.color_ffffff));
        }
        returnRouteHint.text = returnRoute.descriptiveText;

        // The icon is applied as the ImageView's background rather than its image source, so it
        // fills the view's bounds.
        iconTarget = Glide.with(context).load(returnRoute.icon).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                AppMethodBeat.i(239575)
                returnRouteIcon.background = resource;
                AppMethodBeat.o(239575)
            }

        });

        // Sent on every bind, so a row that scrolls off and is rebound counts as another exposure.
        CMModuleHelper.getTracker().exposure(PAGE_NAME, "return_line_view")
                .track();

        broadcastIv.isSelected = if (returnRouteData.getData().pushSubscribe == 1) true else false;
        AppMethodBeat.o(239578)
    }

    fun getReturnRouteData(): SubscribeCommonItemBean<SubscribeModel.ReturnRoute> {
        AppMethodBeat.i(239580)
        val returnRouteData = returnRouteData
        AppMethodBeat.o(239580)
        return returnRouteData
    }

    override fun onClick(v: View) {
        AppMethodBeat.i(239582)
        val id = v.id
        // A tap on the container is tracked before navigating; the button goes to the same screen
        // without a tap event.
        if (id == R.id.container) {
            CMModuleHelper.getTracker().tap(PAGE_NAME, "return_line")
                    .track();
            backHome()
        } else if (id == R.id.back_home_btn) {
            backHome()
        } else if (id == R.id.iv_broadcast) {
            //设置震动
            val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Pattern {0, 50}: start at once, vibrate for 50 ms, and repeat index -1 means it
            // plays once.
            vibrator.vibrate(longArrayOf(0, 50), -1)
            CMModuleHelper.getTracker().tap(PAGE_NAME, "return_line_broadcast")
                    .param("isOpen",broadcastIv.isSelected)
                    .track();
            // The event carries the current subscribed state, not the new one. This holder does
            // not flip broadcastIv itself; the icon changes only when setData runs again with
            // updated data.
            val event = ChangePushStatusEvent(2, returnRouteData.getData().pushSubscribe == 1,
                    "", "", "backTracking")
            EventBus.getDefault().post(event);
        }
        AppMethodBeat.o(239582)
    }

    private fun backHome() {
        AppMethodBeat.i(239583)
        // The resulting link has startCityId and endCityId query parameters, and endCityId is the
        // route's baseLocation string as it is.
        val builder = Uri.parse("ymm://cargomatch/backhome")
                .buildUpon().appendQueryParameter("startCityId", null)
        val url = builder.appendQueryParameter("endCityId", returnRouteData.data.baseLocation).build().toString()
        Ymmlog.d(TAG, "backHome url:$url")
        IntentUtil.start(url)
        AppMethodBeat.o(239583)
    }

    /**
     * Stores the callback on the holder, and a later call replaces the earlier one.
     */
    fun setCastCallBack(castCallBack: SubscribeLineHolder.onClickBroadCastCallBack) {
        AppMethodBeat.i(239584)
        this.castCallBack = castCallBack
        AppMethodBeat.o(239584)
    }

    companion object {
        /**
         * TAG labels the backHome log line, and PAGE_NAME is the page key for all three tracker
         * events in this holder.
         */
        const val TAG = "SubscribeReturnRouteHolder"
        const val PAGE_NAME = "subscribe_hall"

        init {
            AppMethodBeat.i(239587)
            AppMethodBeat.o(239587)
        }
    }
}
