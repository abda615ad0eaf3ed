/*
 * Shows the cargo list for one subscribed route on top of the shared CargoesActivity, adding
 * behaviour specific to this page. On create it sends a local click broadcast and registers a
 * server-config listener. For logged-in users in the gray group it also picks up a bottom
 * notification guide view. That guide is shown when a guide-close event arrives while
 * notifications are off, and it is hidden once the user drags the list. The list is refreshed by a
 * static flag checked on each resume and by a sticky EventBus event, while config changes and the
 * near tab both lead to the region recommendation check; buildIntent packs the route and truck
 * filters into the launch intent.
 */
package com.lorvonix.biz_cargomatch.biz.subscribe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.bean.BaseEvent
import com.lorvonix.biz.cargo.impl.bean.SubscribeListSubscribeGuideCloseEvent
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil
import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickPopManager
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCargoListRefreshEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.CargoRecommendUtil
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoPriorityHolder
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.DriverViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.MsgNotificationView
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsPresenter
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager
import com.lorvonix.biz.cargomatch.common.serverconfig.config.Config
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RegionRecommendConfig
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config
import com.lorvonix.biz.cargomatch.common.serverconfig.update.ConfigChangeListener
import com.lorvonix.biz.host.api.cargo.SubscribeId
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.componentcore.ApiManager
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubscribeLineCargoesActivity : CargoesActivity() {

    /**
     * Stays null unless onCreate saw the gray flag on and a logged-in account, so the guide-close
     * handler and the drag listener do nothing for everyone else.
     */
    private var mBottomMsgGuideView: MsgNotificationView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each method is bracketed by AppMethodBeat.i and AppMethodBeat.o with the same id,
        // marking entry and exit for Matrix method tracing.
        AppMethodBeat.i(220835)
        super.onCreate(savedInstanceState)
        // Runs on every creation, so a recreated activity sends the broadcast again.
        sendSubscribeLinesClickBroadcast()
        // Registered here and removed in onDestroy under the same key, so the listener lives as
        // long as this activity instance and may call tryShowRegionGuide at any time during it.
        CMConfigManager.getInstance().registerConfigChangeListener(
            48000, mConfigChangeListener
        )

        val config: SubscribeGuideV3Config = SubscribeGuideV3Config.getConfig()
        if (config.isBottomSubscribeGuideGray && ApiManager.getImpl(AccountService::class.java).isLogin(this)) {
            mBottomMsgGuideView =
                findViewById<MsgNotificationView>(R.id.view_msg_guide)
        }
        AppMethodBeat.o(220835)
    }

    override fun onStart() {
        AppMethodBeat.i(220836)
        super.onStart()
        TruckStickPopManager.getInstance().showTruckStickPop(this, "subscribeList")
        // Paired with unRegister in onStop, so the recommend utility holds this activity only
        // while it is started.
        CargoRecommendUtil.getInstance().register(this)
        AppMethodBeat.o(220836)
    }

    override fun onResume() {
        AppMethodBeat.i(220837)
        super.onResume()
        // Tying registration to resume and pause means events arrive only while the page is in the
        // foreground; a sticky refresh event posted in between is delivered on the next register.
        EventBus.getDefault().register(this)
        // The flag is static and shared, so it is cleared before refreshing; that way one request
        // causes exactly one refresh, in whichever screen resumes first.
        if (CargoPriorityHolder.NEED_RRSFRESH) {
            CargoPriorityHolder.NEED_RRSFRESH = false
            // The local copy of the base-class property allows the null-safe call on a stable
            // value.
            val fragment = fragment
            fragment?.refreshList()
        }
        AppMethodBeat.o(220837)
    }

    override fun onPause() {
        AppMethodBeat.i(220838)
        super.onPause()
        EventBus.getDefault().unregister(this)
        AppMethodBeat.o(220838)
    }

    override fun onStop() {
        AppMethodBeat.i(220839)
        super.onStop()
        CargoRecommendUtil.getInstance().unRegister(this)
        AppMethodBeat.o(220839)
    }

    override fun onDestroy() {
        AppMethodBeat.i(220840)
        super.onDestroy()
        CMConfigManager.getInstance().unregisterConfigChangeListener(
            48000, mConfigChangeListener
        )
        AppMethodBeat.o(220840)
    }

    override fun initNearTab() {
        AppMethodBeat.i(220841)
        super.initNearTab()
        // Runs after the base class builds the near tab, so the region check happens once on tab
        // setup and again on each config change.
        tryShowRegionGuide()
        AppMethodBeat.o(220841)
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEvent(baseEvent: BaseEvent?) {
        AppMethodBeat.i(220842)
        // Other BaseEvent subtypes are ignored. The guide appears only when system notifications
        // are disabled for the app and the view was found in onCreate.
        if (baseEvent is SubscribeListSubscribeGuideCloseEvent) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                mBottomMsgGuideView?.show("subscribe_cargolist")
            }
        }
        AppMethodBeat.o(220842)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSubscribeRefreshEvent(event: SubscribeCargoListRefreshEvent) {
        AppMethodBeat.i(220843)
        // Removing the sticky copy after handling stops the same event from being redelivered on
        // the next onResume register, which would otherwise refresh the list a second time.
        val stickyEvent =
            EventBus.getDefault().getStickyEvent(SubscribeCargoListRefreshEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
        val fragment = fragment
        fragment?.refreshList()
        AppMethodBeat.o(220843)
    }

    private val mConfigChangeListener: ConfigChangeListener<Config> = object :
        ConfigChangeListener<Config> {
        override fun onChange(config: Config) {
            AppMethodBeat.i(220833)
            // Any config change under the registered key reruns the region check.
            tryShowRegionGuide()
            AppMethodBeat.o(220833)
        }
    }

    private fun tryShowRegionGuide() {
        AppMethodBeat.i(220844)
        val config: RegionRecommendConfig = RegionRecommendConfig.getConfig()
        // When the config flag is off nothing is scheduled; when it is on, the dialog page is
        // opened 500 ms later on the main thread's handler.
        if (config.isHitRegionGoodCargoRecommend) {
            // Open the region cargo report dialog shortly after the page is shown
            Handler().postDelayed(
                Runnable {
                    AppMethodBeat.i(220834)
                    IntentUtil.start(
                        this@SubscribeLineCargoesActivity,
                        "ymm://rn.cargomatch/cargoreportdialog?theme=2&source=$PAGE_NAME"
                    )
                    AppMethodBeat.o(220834)
                },
                500L
            )
        }
        AppMethodBeat.o(220844)
    }

    private fun sendSubscribeLinesClickBroadcast() {
        AppMethodBeat.i(220845)
        val intent = Intent("com.lorvonix.action.subscribe_line_click")
        // Only receivers registered with the LocalBroadcastManager of the plugin context in this
        // process get this intent.
        val broadcastManager =
            LocalBroadcastManager.getInstance(PluginCargoContextUtil.get())
        broadcastManager.sendBroadcast(intent)
        AppMethodBeat.o(220845)
    }

    override fun createFragment(pageName: String, tabName: String): ViewGoodsFragment {
        AppMethodBeat.i(220846)
        val fragment = DriverViewGoodsFragment.newInstance(pageName, tabName)
        // Hides the guide on the first drag; once it is GONE it stays hidden until another close
        // event shows it again.
        fragment.addOnScrollQuoteEnterListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                AppMethodBeat.i(220831)
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mBottomMsgGuideView != null && mBottomMsgGuideView!!.visibility == View.VISIBLE) {
                        mBottomMsgGuideView!!.visibility = View.GONE
                    }
                }
                AppMethodBeat.o(220831)
            }
        })
        AppMethodBeat.o(220846)
        return fragment
    }

    protected override fun createPresenter(
        view: ViewGoodsContract.View,
        start: List<Int>,
        end: List<Int>,
        aroundStart: Boolean,
        subscribeId: SubscribeId
    ): ViewGoodsContract.Presenter {
        AppMethodBeat.i(220847)
        val presenter = super.createPresenter(view, start, end, aroundStart, subscribeId)
        // Only a ViewGoodsPresenter gets the listener; any other presenter type is returned
        // unchanged.
        if (presenter is ViewGoodsPresenter) {
            // Data changes are intentionally ignored on this page
            presenter.setDataChangeListener(ViewGoodsPresenter.DataChageListener { })
        }
        AppMethodBeat.o(220847)
        return presenter
    }

    companion object {
        /**
         * Lists that are already ArrayList instances are put in as they are, and other lists are
         * copied, so listOf(1, 2) becomes a new ArrayList [1, 2]. Starts go in as a Serializable
         * extra, ends and truck types as integer array list extras, and truck lengths as a
         * parcelable list.
         */
        @JvmStatic
        fun buildIntent(
            context: Context,
            starts: List<Int>,
            ends: List<Int>,
            truckTypes: List<Int>,
            truckLengths: List<TruckLengthOpt>,
            aroundStart: Boolean,
            subscribeId: SubscribeId,
            truckUsingType: Int
        ): Intent {
            AppMethodBeat.i(220830)
            val intent = Intent(context, SubscribeLineCargoesActivity::class.java)
            intent.putExtra(
                ARG_STARTS,
                if (starts is ArrayList<*>) starts as Serializable else ArrayList(
                    starts
                )
            )
            intent.putIntegerArrayListExtra(
                ARG_ENDS,
                if (ends is ArrayList<Int>) ends as ArrayList<Int> else ArrayList<Int>(
                    ends
                )
            )
            intent.putIntegerArrayListExtra(
                ARG_TRUCK_TYPES,
                if (truckTypes is ArrayList<Int>) truckTypes as ArrayList<Int> else ArrayList<Int>(
                    truckTypes
                )
            )
            intent.putExtra(ARG_AROUND_START, aroundStart)
            intent.putParcelableArrayListExtra(
                ARG_TRUCK_LENGTHS,
                if (truckLengths is ArrayList<TruckLengthOpt>) truckLengths as ArrayList<TruckLengthOpt> else ArrayList<TruckLengthOpt>(
                    truckLengths
                )
            )
            // The cast throws ClassCastException if the given SubscribeId does not implement
            // Parcelable.
            intent.putExtra(ARG_SUBSCRIBE_ID, subscribeId as Parcelable)
            intent.putExtra(KEY_TRUCK_LOAD_STYLE, truckUsingType)
            AppMethodBeat.o(220830)
            return intent
        }
    }
}
