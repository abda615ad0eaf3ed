/*
 * Binds the scroll-bar broadcast floor to an EightBroadCastCardLayout inflated from
 * item_rss_scrollbar. The init block configures the card once with its page name, saved time,
 * status fetch and the scroll fragment's presenter. It then calls setupBroadcast, which may send a
 * scene-5 push event, sets the title from an experiment, publishes the click experiment value to
 * RssHelper and sets the card's interval flag. Later calls from the list (setData, onPullRefresh,
 * onTabChange, onPushEventReceived) forward to the same card, and the shared
 * BroadCastConfig.broadCastConfig decides which of them reach it. stopRunnable is the only delayed
 * state: tab deselection schedules it and reselection cancels it.
 */
package com.mb.cargomatch.biz.recommend.rss.component.floor.body.scrollbar

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.common.component.broadcastview.EightBroadCastCardLayout
import com.mb.cargomatch.biz.recommend.recommendpage.event.IntelligenceNewPushReceiveEvent
import com.mb.cargomatch.biz.recommend.recommendpage.helper.VoiceHelper
import com.mb.cargomatch.biz.recommend.recommendpage.net.BroadCastConfig
import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponentHolder
import com.mb.cargomatch.biz.recommend.rss.helper.RssHelper
import com.mb.cargomatch.biz.recommend.rss.ui.RssListFragment
import com.mb.cargomatch.biz.recommend.rss.ui.newui.RssScrollViewFragment
import com.mb.cargomatch.common.utils.JsonUtils
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager
import org.json.JSONObject

class ScrollBarComponentHolder(
    parent: ViewGroup,
    fragment: RssListFragment?,
    scrollRssFragment: RssScrollViewFragment?
) : RssComponentHolder<ScrollBarComponent>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_rss_scrollbar, parent, false)
) {
    /**
     * Last bound component; setData overwrites it, including with null.
     */
    private var data: ScrollBarComponent? = null
    /**
     * Null when the layout lacks eight_broad_cast_card; every use below goes through ?. except
     * getEightBroadCast.
     */
    var mEightBroadCastCard: EightBroadCastCardLayout? = null
    /**
     * Posted one second after tab deselection and removed on reselection, so switching back
     * quickly keeps the card running.
     */
    private val stopRunnable = object : Runnable {
        override fun run() {
            mEightBroadCastCard?.stop()
        }
    }

    init {
        mEightBroadCastCard = itemView.findViewById(R.id.eight_broad_cast_card)
        mEightBroadCastCard?.mPageName = "recommend_subscribe"
        mEightBroadCastCard?.saveTime(0L)
        mEightBroadCastCard?.netDataRefreshListener = (object :
            EightBroadCastCardLayout.OnNetDataRefreshListener {
            override fun onGetData() {
                if (mEightBroadCastCard == null) return
            }
        })
        mEightBroadCastCard?.getBroadCastStatus()
        // The presenter comes from the scroll fragment; a null fragment passes a null presenter.
        mEightBroadCastCard?.setPresenter(scrollRssFragment?.tjRssPresenter)
        setupBroadcast()
    }

    /**
     * Runs once from init; onTabChange repeats the scene-5 check on each selection.
     */
    private fun setupBroadcast() {
        // Scene 5 is sent unless a scroll bar config exists with a query other than 2
        if (BroadCastConfig.broadCastConfig == null ||
            BroadCastConfig.broadCastConfig?.scrollBarConfig == null ||
            BroadCastConfig.broadCastConfig?.scrollBarConfig?.scrollBarQuery == 2) {
            val event = IntelligenceNewPushReceiveEvent()
            event.scene = 5
            mEightBroadCastCard?.onPushEventReceived(event)
        }
        setTitleText()
        // Publishes the click experiment value through a shared RssHelper field for readers
        // outside this holder.
        RssHelper.grayScrollBarClick = setGrayClick()
        getPushPoll()
    }

    override fun onPullRefresh() {
        super.onPullRefresh()
        // A refresh re-queries broadcast status only when a config exists and its
        // broadcastSwitchSceneFlag is false.
        if (BroadCastConfig.broadCastConfig != null && BroadCastConfig.broadCastConfig?.broadcastSwitchSceneFlag == false)
            mEightBroadCastCard?.getBroadCastStatus()
    }

    public fun onPushEventReceived(event: IntelligenceNewPushReceiveEvent) {
        mEightBroadCastCard?.onPushEventReceived(event)
    }

    /**
     * Sets the interval flag when more than intervalTime seconds have passed since the card's
     * stored time: with intervalTime 30 and 45,000 ms elapsed, 45,000 > 30,000 gives true; with no
     * config the threshold is 0, so any positive elapsed time gives true.
     */
    fun getPushPoll() {
        mEightBroadCastCard?.let {
            val timeMillis = System.currentTimeMillis() - it.getTime()
            if (timeMillis > (BroadCastConfig.broadCastConfig?.scrollBarConfig?.intervalTime ?: 0) * 1000) {
                it.setInterval(true)
            } else {
                it.setInterval(false)
            }
        }
    }

    /**
     * Throws NullPointerException if the card view was not found in the layout.
     */
    public fun getEightBroadCast(): EightBroadCastCardLayout {
        return mEightBroadCastCard!!
    }

    /**
     * A null component clears data but leaves the card showing its earlier broadcast data.
     */
    override fun setData(data: ScrollBarComponent?) {
        super.setData(data)
        this.data = data
        if (data != null) {
            data.data?.let {
                it.broadcastData
                // broadcastData may be null and is forwarded as is.
                mEightBroadCastCard?.initBroadcastData(it.broadcastData)
            }
        }
    }

    override fun getData(): ScrollBarComponent? {
        return data
    }

    override fun onTabChange(isSelected: Boolean) {
        super.onTabChange(isSelected)
        // Selected: status is refreshed under the same flag rule as onPullRefresh, and any pending
        // stop is cancelled before resuming.
        if (isSelected) {
            if (BroadCastConfig.broadCastConfig != null && BroadCastConfig.broadCastConfig?.broadcastSwitchSceneFlag == false)
                mEightBroadCastCard?.getBroadCastStatus()
            mEightBroadCastCard?.removeCallbacks(stopRunnable)
            mEightBroadCastCard?.resume()
            // Forces the interval flag for scrollBarQuery 1 with intelligence broadcast version 6,
            // overriding the elapsed-time result from getPushPoll.
            if (BroadCastConfig.broadCastConfig != null && BroadCastConfig.broadCastConfig?.scrollBarConfig != null &&
                BroadCastConfig.broadCastConfig?.scrollBarConfig?.scrollBarQuery == 1 &&
                VoiceHelper.INTELLIGENCE_BROADCAST_VERSION == 6){
                mEightBroadCastCard?.setInterval(true)
            }
            // Same scene-5 rule as setupBroadcast, repeated on every selection.
            if (BroadCastConfig.broadCastConfig == null ||
                BroadCastConfig.broadCastConfig?.scrollBarConfig == null ||
                BroadCastConfig.broadCastConfig?.scrollBarConfig?.scrollBarQuery == 2) {
                val event = IntelligenceNewPushReceiveEvent()
                event.scene = 5
                mEightBroadCastCard?.onPushEventReceived(event)
            }
        } else {
            // Deselected: the card stops after 1000 ms rather than at once, so a reselection
            // within that window cancels the stop.
            mEightBroadCastCard?.postDelayed(stopRunnable, 1000)
        }
    }

    /**
     * Shows the title only when the experiment value parses to JSON with a non-empty title, e.g.
     * {"title":"Hot"} shows Hot; a missing key, an empty value or a null parse result hides the
     * view.
     */
    fun setTitleText() {
        val title = itemView.findViewById<TextView>(R.id.title)
        if (title == null) {
            return
        }
        val controlSwitch = NJABTestPrefManager.getExperimentValue("mbcargo_rss_recommendSubscribeBackground", "recommend", "")
        val obj: JSONObject? = JsonUtils.toJSONObject(controlSwitch)
        val title1 = "title"
        if ((obj != null && obj.has(title1)) && !TextUtils.isEmpty(obj.optString(title1))) {
            title.visibility = View.VISIBLE
            title.text = obj.optString(title1)
        }else{
            title.visibility = View.GONE
        }
    }

    /**
     * Returns the skipTarget experiment value; setupBroadcast stores it in RssHelper.
     */
    fun setGrayClick(): String {
        val grayClick = NJABTestPrefManager.getExperimentValue("mbcargo_rss_scrollBroadcastGoodsClick", "skipTarget", "")
        return grayClick
    }
}
