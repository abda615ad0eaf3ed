/*
 * Shows a horizontally scrolling carousel of subscribed cargo cards inside a list row and advances
 * it by one card on a timer. setData picks a one-card or many-card adapter and decoration. For
 * many cards it jumps to position size*1000, and getRealPosition maps any such virtual position
 * back to a list index by modulo. start() schedules a background Action every stayTime seconds;
 * the Action hops to the UI thread and smooth-scrolls one card width unless a finger is down,
 * scrolling stopped recently, data is loading or the owning screen is not on top. Attach/detach
 * callbacks and EventBus events stop and restart that loop. ApexCargoNoticeEvent inserts a new
 * cargo into the bound bean and rebinds, using the insert flags and
 * mLastVisiblePosition/mLastRealPosition so the visible card stays in place.
 */
package com.mb.cargomatch.common.list.viewholder

import android.app.Activity
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.R
import com.mb.cargomatch.base.component.mediumBold
import com.mb.cargomatch.base.util.CMHomeInfoUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.search.subscribe.impl.event.ApexCargoNoticeEvent
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils
import com.mb.cargomatch.common.list.CargoListAdapter
import com.mb.cargomatch.common.list.ZeroCargoListAdapter
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.mb.cargomatch.common.list.itemrefresh.ListItemRefreshHelper
import com.mb.cargomatch.common.list.itemrefresh.ZeroEvent
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper
import com.mb.cargomatch.common.list.list.HorizontalSpaceItemDecoration
import com.mb.cargomatch.common.list.list.HorizontalSpaceItemDecorationOne
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver
import com.mb.cargomatch.common.list.list.mapper.MBStandardCargoListMapper
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.StandardCargoList
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.list.list.model.ZeroGoodsBean
import com.lorvonix.biz.cargomatch.reporter.ItemReporter
import com.mb.cargomatch.common.list.tools.ZeroPagerSnapHelper
import com.mb.cargomatch.common.model.RecommendTabUnselectedEvent
import com.mb.cargomatch.common.serverconfig.config.ZeroCargoConfig
import com.mb.cargomatch.common.utils.TimeUtil
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.config.BuildConfigUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.schedulers.impl.Action
import com.lorvonix.lib.schedulers.impl.MBSchedulers
import com.lorvonix.lib.xavier.XRouter
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Zero货源横向轮播卡片
 * 定时器在后台线程按 stayTime 秒定时触发，触发时列表滑动一列的宽度，使得用户可以感知滑动；
 * 需要结合 mTouchStatus（-1/0/1/2）判断当前是否处于触摸中；
 * 当有更高优订阅货源出现时，结合当前列表的滑动/触摸状态，把新货源插入到list中；
 * 视图离开页面时停止loop，回到页面后重启；
 */
class ZeroGoodsHolder(var parent: ViewGroup, var mPageName: String?) : RecyclerViewHolder<ZeroGoodsBean>(
    LayoutInflater.from(
            parent.context
        ).inflate(
            R.layout.item_zero_goods_holder,
            parent,
            false
        )
), OnItemShowObserver {
    private var mLeftView: ImageView? = null
    /**
     * Right-hand title; setData keeps it INVISIBLE unless the entrance flag, a non-empty
     * configured title and the home tab are all present, and its click opens the configured
     * jumpUrl with the carousel's cargo ids.
     */
    private var mRightView: TextView? = null
    internal var mRecyclerView: RecyclerView? = null

    /**
     * Held weakly and handed to both adapters by setItemReporter and, for the many-card adapter,
     * when it is created.
     */
    protected var reporter: WeakReference<ItemReporter>? = null

    /**
     * Last bean bound; setData compares the incoming bean with it to decide whether a rebind is
     * needed.
     */
    private var mData: ZeroGoodsBean? = null

    /**
     * Last MotionEvent action seen by the touch listener, -1 before any touch; the timer and
     * foregroundMultiUpdate treat ACTION_DOWN (0) and ACTION_MOVE (2) as the user holding the
     * list.
     */
    var mTouchStatus = -1
    /**
     * Set when scrolling goes idle; the timer skips ticks for half a stayTime after it.
     */
    var mLastTouchTimestamp: Long = 0
    val TAG = "ZeroGoodsHolder"

    lateinit var mDecorMulti: HorizontalSpaceItemDecoration

    //单货源时style
    lateinit var mDecorOne: HorizontalSpaceItemDecorationOne

    /**
     * Attached in initView so every scroll, manual or automatic, settles on a card boundary.
     */
    val mSnapHelper: ZeroPagerSnapHelper = ZeroPagerSnapHelper()

     /**
      * Plain adapter used when exactly one cargo is bound; the many-card adapter is a
      * ZeroCargoListAdapter built in initView.
      */
     var mAdapterOne: CargoListAdapter? = null

    //多货源时style
     var mAdapterMulti: CargoListAdapter? = null

    /*
      start与stop之间的定时任务
     */
    var mAction: Action? = null

    /**
     * 是否是在LoadData，控制不做切换动画
     */
    var mIsLoading = false

    /**
     * 单货源时插入了新货源，需要强制刷新
     */
    var mIsSingleInsert = false

    /**
     * 多货源时插入了新货源，需要保持当前滚动位置
     */
    var mIsMultiBgInsert = false

    /**
     * 视图已从页面移除
     */
    var mIsViewDetached = false

    /**
     * 页面进入前台
     */
    var mIsViewAttached = false

    /**
     * 切换cargos的开始时间
     */
    var mLoopStartTimeStamp: Long = 0


    /**
     * Virtual adapter position of the last visible card, saved before each auto-scroll and each
     * insert so onViewAttached and the insert paths can return to it; mLastRealPosition is the
     * same position reduced modulo the list size.
     */
    var mLastVisiblePosition = -1
    var mLastRealPosition = -1

    /**
     * Size of the formatted list at the last bind; only written here.
     */
    var mItemSize: Int = -1

    /**
     * Re-registers with EventBus on every bind because a matching ZeroEvent unregisters this
     * holder.
     */
    override fun setData(data: ZeroGoodsBean?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        try {
            // Any failure here (null bean, empty lists, a first element that is not a
            // SubscribeMessage) is swallowed and leaves the right title's visibility as it was.
            val body = data!!.cargoList[0]
                .body[0] as SubscribeMessage
            if (body.ext?.zeroPosition != null) {
                val showEntranceFlag = body.ext?.zeroPosition!!.showEntranceFlag
                if (showEntranceFlag) {
                    val rightTitle = ZeroCargoConfig.getConfig().rightTitle
                    // The title is hidden if the configured text is null or empty or the home
                    // screen lacks the recommend tab; otherwise it is shown.
                    if (rightTitle == null || rightTitle.isEmpty() || !CMHomeInfoUtil.isHomeContainTab(
                            "recommendListenFragmentV2"
                        )) {
                        // Visibility is only written when it would change; a null view makes the
                        // safe call a no-op.
                        if (mRightView == null || mRightView!!.visibility != View.INVISIBLE) {
                            mRightView?.visibility = View.INVISIBLE
                        }
                    } else if (mRightView == null || mRightView!!.visibility != View.VISIBLE) {
                        mRightView?.visibility = View.VISIBLE
                    }
                } else {
                    if (mRightView == null || mRightView!!.visibility != View.INVISIBLE) {
                        mRightView?.visibility = View.INVISIBLE
                    }
                }
            } else {
                if (mRightView == null || mRightView!!.visibility != View.INVISIBLE) {
                    mRightView?.visibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {

        }

        Ymmlog.i(TAG + " - setData", "setData")
        // Rebinding is skipped only when the same bean arrives while the view is detached and no
        // insert is pending.
        if (data != mData || mIsSingleInsert || mIsMultiBgInsert || !mIsViewDetached) {
            // Stops any in-flight smooth scroll before the adapter or data changes under it.
            mRecyclerView?.stopScroll()
            super.setData(data)
            mData = data
            if (mData == null) {
                return
            }
            // Cancels the timer and clears the loop start time; for many cards the loop is
            // restarted below after a delay.
            stop()
            // Exactly one formatted element selects the single-card decoration and adapter;
            // anything else selects the many-card pair. Decoration index 0 is checked so the swap
            // runs only when the wrong decoration is first.
            if (formatListFromResponse(mData!!.cargoList).size == 1) {
                if (mRecyclerView!!.itemDecorationCount <= 0 || mRecyclerView!!.getItemDecorationAt(0) != mDecorOne) {
                    mRecyclerView!!.removeItemDecoration(mDecorMulti)
                    mRecyclerView!!.addItemDecoration(mDecorOne)
                }
                if (mRecyclerView!!.adapter != mAdapterOne) {
                    mRecyclerView!!.adapter = mAdapterOne
                }
            } else {
                if (mRecyclerView!!.itemDecorationCount <= 0 || mRecyclerView!!.getItemDecorationAt(
                        0
                    ) != mDecorMulti
                ) {
                    mRecyclerView!!.removeItemDecoration(mDecorOne)
                    mRecyclerView!!.addItemDecoration(mDecorMulti)
                }
                if (mRecyclerView!!.adapter != mAdapterMulti) {
                    mRecyclerView!!.adapter = mAdapterMulti
                }
            }
            val cargoListAdapter: CargoListAdapter? = (mRecyclerView!!.adapter as? CargoListAdapter)
            if (cargoListAdapter != null && mData != null && mData!!.cargoList != null) {
                val list =
                    formatListFromResponse(mData!!.cargoList)
                mItemSize=list.size
                if (list.size > 1) {
                    // After a background or foreground insert the caller restores its own
                    // position, so the jump to the middle is skipped.
                    if (!mIsMultiBgInsert) {
                        (mRecyclerView!!.layoutManager!! as LinearLayoutManager).scrollToPositionWithOffset(
                            list.size * 1000,
                            0
                        )
                        //同时要更新mLastVisiblePosition
                        if (mData!!.isLoaded) {
                            // On a rebind of already-loaded data the real visible position is read
                            // back; on first load it is assumed. For example, with 3 cards the
                            // jump targets 3000 and the real index is 3000 % 3 = 0.
                            mLastVisiblePosition =
                                (mRecyclerView!!.layoutManager!! as LinearLayoutManager).findLastVisibleItemPosition()
                            mLastRealPosition = getRealPosition(mLastVisiblePosition)
                        } else {
                            mLastVisiblePosition = list.size * 1000
                            mLastRealPosition =0
                        }
                    }
                    // The loop starts one second after binding and only for many cards; a single
                    // card never auto-scrolls from here.
                    mRecyclerView?.postDelayed({ start() }, 1000)
                }
                if (mPageName != null) {
                    CMModuleHelper.getTracker().exposure(mPageName!!, "zero_cargo")
                        .region("common_zero_cargo_list")
                        .param("current_page", mPageName!!)
                        .track()
                }
                if (mRightView != null && mRightView!!.visibility == View.VISIBLE && mPageName != null) {
                    CMModuleHelper.getTracker().exposure(mPageName!!, "countdown")
                        .region("Resource")
                        .param("count", list.size)
                        .track()
                }
                // Elements are handed to whichever adapter was chosen above.
                cargoListAdapter.setData(list)
            }

            // Insert flags are one-shot: cleared after the rebind they forced.
            if (mIsMultiBgInsert) {
                mIsMultiBgInsert = false
            }
            if (mIsSingleInsert) {
                mIsSingleInsert = false
            }
            // Marks the bean so later rebinds read the real visible position instead of assuming
            // index 0.
            mData!!.isLoaded=true

        }
    }

    override fun getData(): ZeroGoodsBean? {
        return mData
    }

    /**
     * Flags are updated even when the owning screen is not on top; position restore and restart
     * happen only on that screen and only for the many-card adapter.
     */
    override fun onViewAttached() {
        Ymmlog.i(TAG + " - onViewAttached", "onViewAttached")
        mIsViewAttached = true
        mIsViewDetached = false

        if (!isInRightPage()) return
        if (mRecyclerView != null && mRecyclerView!!.adapter != null
            && mRecyclerView!!.adapter == mAdapterMulti
        ) {
            if (mLastRealPosition>=0) {
                var jumpPosition=0
                // During a pending insert it returns one card before the saved position; otherwise
                // it goes to the middle copy of the saved real index, e.g. size 4 and real index 2
                // give 4002.
                if (mIsMultiBgInsert) jumpPosition = mLastVisiblePosition-1
                else {
                    jumpPosition=getScaledPosition(mLastRealPosition)
                }
                (mRecyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(jumpPosition, 0)
            }
            start()
        }

    }

    /**
     * Detach always records the state, but the timer is only cancelled when the owning screen is
     * on top.
     */
    override fun onViewDettached() {
        mIsViewAttached = false
        mIsViewDetached = true
        Ymmlog.i(TAG + " - onViewDettached", "onViewDettached")
        if (!isInRightPage()) {
            return
        }
        stop()
    }


    companion object {
        /**
         * ITEM_SPACE is the card gap in dp; ITEM_RATIO is the card width as a fraction of screen
         * width, and both feed the one-card scroll distance.
         */
        const val ITEM_SPACE = 4//4Dp
        const val ITEM_RATIO=0.9f
    }

    /**
     * Decorations are created before initView so setData can swap them from the first bind.
     */
    init {
        mDecorMulti = HorizontalSpaceItemDecoration(ITEM_SPACE)
        mDecorOne = HorizontalSpaceItemDecorationOne(ITEM_SPACE)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
    }

    /**
     * A null argument keeps the previously stored reference; the stored reporter is passed to both
     * adapters only while it is still alive.
     */
    fun setItemReporter(reporter: ItemReporter?) {
        if (reporter != null) {
            this.reporter = WeakReference(reporter)
        }
        if (this.reporter != null) {
            val observerNonNull: ItemReporter? = this.reporter!!.get()
            if (observerNonNull != null) {
                if (mAdapterMulti != null) {
                    mAdapterMulti!!.setItemReporter(observerNonNull)
                }
                if (mAdapterOne != null) {
                    mAdapterOne!!.setItemReporter(observerNonNull)
                }
            }
        }
    }

    fun initView() {
        mLeftView = itemView.findViewById(R.id.iv_left_title)
        // The left image is loaded only when the config gives a URL; the placeholder drawable
        // shows until it loads.
        val leftImgUrl = ZeroCargoConfig.getConfig().leftTitle
        //loader 实现
        leftImgUrl?.let {
            ImageLoader.with(PluginCargoContextUtil.get()).placeHolder(R.drawable.icon_zero_left)
                .load(leftImgUrl).into(mLeftView) }
        mRightView = itemView.findViewById(R.id.tv_right_title)
        mRightView?.text = ZeroCargoConfig.getConfig().rightTitle
        mRightView?.mediumBold()
        mRightView?.setOnClickListener(View.OnClickListener {
            if (mPageName != null) {
                CMModuleHelper.getTracker().tap(mPageName!!, "countdown")
                    .region("Resource")
                    .track()
            }
            val jumpUrl = ZeroCargoConfig.getConfig().jumpUrl
            // Without a configured jumpUrl the tap is tracked but opens nothing.
            if (TextUtils.isEmpty(jumpUrl)) return@OnClickListener

            // On the recommend tabs the loop stops before leaving for the target screen.
            if (isRecommendTab()) {
                stop()
            }
            val cargoIds: ArrayList<Long> = ArrayList<Long>()
            // One before the last visible position is treated as the first visible card; e.g. last
            // visible 3001 with 3 items gives 3000 % 3 = 0.
            val allFirstVisibleItem =
                (mRecyclerView?.layoutManager as? LinearLayoutManager)!!.findLastVisibleItemPosition() - 1

            val dataSize = (mRecyclerView?.adapter as? CargoListAdapter)!!.dataCopy!!.size
            val currentFirstVisibleItem: Int = allFirstVisibleItem % dataSize

            val subId =  // 隐形的第一个可见 元素
                    (((mRecyclerView?.adapter as? CargoListAdapter)!!.dataCopy!![currentFirstVisibleItem] as SubscribeMessage)).getId()
           cargoIds.add(subId)


            // The visible card's id comes first, followed by every other SubscribeMessage id in
            // adapter order; other element types are skipped.
            if (mData!!.cargoList!!.size > 0) {
                for (body in (mRecyclerView?.adapter as? CargoListAdapter)!!.dataCopy!!) {
                    if (body is SubscribeMessage && body.getId() != subId) {
                        cargoIds.add((body).getId())
                    }
                }
            }
            val cargoJsonList = ArrayList<JSONObject>()
            for (cargoId in cargoIds) {
                val cargoJson = JSONObject()
                cargoJson.put("cargoId", cargoId)
                cargoJson.put("pageName", mPageName)
                cargoJsonList.add(cargoJson)
            }
            val map: MutableMap<String, Any> = HashMap()
            map["cargo"] = cargoJsonList

            // The map's string form is appended to jumpUrl as incomingParam and resolved through
            // XRouter.
            XRouter.resolve(getView().context, "$jumpUrl&incomingParam=$map").start(view.context)
        })
        mRecyclerView = itemView.findViewById(R.id.recycler_view)
        // Records the moment any scroll settles, feeding the timer's half-period pause.
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mLastTouchTimestamp = System.currentTimeMillis()
                }
            }
        })
        // Returning false leaves the event to RecyclerView, so this listener only observes the
        // action.
        mRecyclerView?.setOnTouchListener { _, event ->
            mTouchStatus = event.action
            false
        }
        // Adapters are created once per holder and reused by setData; swipe delete is set to 0 on
        // both.
        if (mAdapterOne == null) {
            mAdapterOne = CargoListAdapter(mPageName, "")
            mAdapterOne!!.setSwipeDelete(0)
        }
        if (mAdapterMulti == null) {
            val zeroAdapter = ZeroCargoListAdapter(mPageName, "")
            if (reporter != null) {
                val observerNonNull: ItemReporter? = reporter!!.get()
                if (observerNonNull != null) {
                    zeroAdapter.setItemReporter(observerNonNull)
                }
            }
            zeroAdapter.setSwipeDelete(0)
            // Card width ratio matches ITEM_RATIO, so one smoothScrollBy distance moves exactly
            // one card plus its gap.
            zeroAdapter.setWidthRatio(ITEM_RATIO)
            zeroAdapter.setZeroGoodsHolderUse(true)
            mAdapterMulti = zeroAdapter
        }
        if (mRecyclerView != null) {
            mRecyclerView!!.layoutManager =
                LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        }
        mSnapHelper.attachToRecyclerView(mRecyclerView)
    }

    /**
     * Calling stop first means at most one Action from this holder is scheduled at a time.
     */
    fun start() {
        stop()
        mAction = object : Action() {
            override fun action() {
                if (BuildConfigUtil.isDebug()) {
                    Ymmlog.i(
                        "schedule-action" + mPageName,
                        TimeUtil.millis2String(System.currentTimeMillis()) + isInRightPage()
                    )
                }
                Ymmlog.i(
                    TAG + "-mTouchStatus-action" + " 0D1U2M:",
                    mTouchStatus.toString()
                )
                // These checks run on the scheduler's background thread; view changes are deferred
                // to runOnUiThread.
                if (mRecyclerView == null) {
                    return
                }
                // Leaving the second-level screen back to home ends the loop rather than skipping
                // a tick.
                if (isSecondPageLeave()) {
                    stop()
                    return
                }
                val layoutManager = mRecyclerView!!.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // No cards means nothing to scroll this tick.
                    if ((mRecyclerView?.adapter as? CargoListAdapter)?.dataCopy?.size!! <= 0) {
                        return
                    }
                    if (getView().context == null) {
                        return
                    }
                    (getView().context as Activity).runOnUiThread {
                        val oriFirstItem =
                            layoutManager.findLastVisibleItemPosition()
                        var firstItem =
                            layoutManager.findLastVisibleItemPosition()
                        // Virtual position reduced to a real index, e.g. position 3005 with 4
                        // items gives 1.
                        firstItem =
                            firstItem%(mRecyclerView?.adapter as? CargoListAdapter)?.dataCopy?.size!!
                        Ymmlog.i(
                            "findFirstVisibleItemPosition",
                            "oriFirstItem:" + oriFirstItem + " firstItem：" + firstItem + "dataCopy?.size:" + (mRecyclerView?.adapter as? CargoListAdapter)?.dataCopy?.size!!)
                        var id = -1L
                        try {
                            id = ((mRecyclerView?.adapter as? CargoListAdapter)?.dataCopy?.get(firstItem) as SubscribeMessage).getId()
                        } catch (e: Exception) {
                        }
                        Ymmlog.i(
                            "onScroll--current",
                            "firstItem:$firstItem,cargoid:$id，timptamp:" + System.currentTimeMillis()
                        )

                        if (isInRightPage()) {
                            // When the last real card is reached and more than autoRefresh seconds
                            // have passed since the loop began (e.g. autoRefresh 60 means over
                            // 60000 ms), the clock restarts and the visible cargoes are refreshed.
                            if (firstItem ==
                                (mRecyclerView?.adapter as? CargoListAdapter)?.dataCopy?.size!! - 1 && mLoopStartTimeStamp > 0 && System.currentTimeMillis() - mLoopStartTimeStamp > ZeroCargoConfig.getConfig().autoRefresh * 1000
                            ) {
                                Ymmlog.i(
                                    "onScroll--current",
                                    "refreshCargoList"
                                )
                                mLoopStartTimeStamp = System.currentTimeMillis()
                                refreshCargoList()
                            }
                        }
                        // First tick after start() or stop() starts the auto-refresh clock.
                        if (mLoopStartTimeStamp <= 0) {
                            mLoopStartTimeStamp = System.currentTimeMillis()
                        }
                        // With stayTime 6 the pause is 3000 ms after the last idle scroll.
                        if (System.currentTimeMillis() - mLastTouchTimestamp < ZeroCargoConfig.getConfig().stayTime * 1000 / 2 //刚停止滑动的半个停留周期内不切换元素，避免用户刚刚停下就抖动。
                            || mIsLoading || !isInRightPage() //加载中或者不在当前页面
                        ) {
                            return@runOnUiThread
                        }
                        // 手指按下或移动中不自动滑动
                        if (mTouchStatus == MotionEvent.ACTION_DOWN || mTouchStatus == MotionEvent.ACTION_MOVE) {
                            return@runOnUiThread
                        }
                        if (getView().context is Activity) {
                            //屏幕宽度
                            val mScreenWidth: Int
                            // One-card distance: screen width * 0.9 plus 4dp, e.g. 1080 px at
                            // density 3 gives 972 + 12 = 984 px.
                            val metrics = DisplayMetrics()
                            val windowManager = (getView().context as Activity).windowManager
                            windowManager.defaultDisplay.getMetrics(metrics)
                            mScreenWidth = metrics.widthPixels
                            //滚动距离
                            val distance =
                                (mScreenWidth * ITEM_RATIO).toInt()+ScreenUtils.dp2px(
                                    PluginCargoContextUtil.get(),
                                    ITEM_SPACE.toFloat()
                                )
                            // Position is saved before scrolling so reattach and inserts can
                            // restore the card that was showing.
                            mLastVisiblePosition = oriFirstItem
                            mLastRealPosition = getRealPosition(oriFirstItem)
                            mRecyclerView?.stopScroll()

                            (mRecyclerView!!.smoothScrollBy(distance, 0))
                        }
                    }


                }
            }
        }
        // Fixed rate with an initial delay of stayTime, so the first move comes one stay period
        // after start.
        MBSchedulers.background().scheduleAtFixedRate(
            mAction, ZeroCargoConfig.getConfig().stayTime,
            ZeroCargoConfig.getConfig().stayTime,
            TimeUnit.SECONDS
        )

    }

    /**
     * Each page name is paired with its own foreground-screen check; any other page name yields
     * false, which keeps the loop idle and blocks position restore.
     */
    fun isInRightPage(): Boolean {
            if ((mPageName == "trucora_listen_second_cargolist" && StackTopActivityUtil.isActivityShow(
                    "com.lorvonix.biz_cargomatch.biz.intelligence.activity.TJSecondPageActivity"
                ))
                || (mPageName == "recommend_cargolist" && StackTopActivityUtil.isRecommendListenV2Shown())
                || (mPageName == "cargolist" && StackTopActivityUtil.isFindCargoShown())
                || (mPageName == "subscribe_cargolist" &&
                        (StackTopActivityUtil.isActivityShow("com.lorvonix.biz_cargomatch.biz.subscribe.DriverViewGoodsNearbyActivity")
                                || StackTopActivityUtil.isActivityShow(
                            "com.lorvonix.biz_cargomatch.biz.subscribe.DriverViewGoodsActivity"
                        )))

            ) {
                return true
            }
            return false
    }
    /**
     * Clearing the loop start time makes the next tick begin a fresh auto-refresh window.
     */
    fun stop() {
        mLoopStartTimeStamp = 0L
        if (mAction != null) {
            MBSchedulers.background().cancel(mAction)
        }
    }

    /**
     * Null input or an empty mapping yields an empty list. Each SubscribeMessage is marked read if
     * its id is in the current user's recent read records, and isFirstCargo is true only when it
     * is the first element added.
     */
    private fun formatListFromResponse(cargoList: List<StandardCargoList>?): List<ListElement> {
        val elements = ArrayList<ListElement>()
        val list: List<ListElement>? = if (cargoList != null) {
            MBStandardCargoListMapper.getCargoListData(cargoList)
        } else {
            null
        }
        val beans: HashSet<Long> = MessageReadRecordDao.getInstance().queryRecentReadRecord(
                PluginCargoContextUtil.get(),
                (ApiManager.getImpl(AccountService::class.java)).userIdAsLong
            )
        if (!list.isNullOrEmpty()) {
            for (bean in list) {
                if (bean is SubscribeMessage) {
                    bean.setRead(beans.contains(bean.getId()))
                    bean.isFirstCargo = elements.isEmpty()
                }
                elements.add(bean)
            }
        }
        return elements
    }

    /**
     * A non-empty onlyRefreshPagename is rewritten to "zeroPosition"; null or empty stays as it
     * is. Nothing happens if the list has no CargoListAdapter.
     */
    private fun freshCargo(event: ListItemRefreshEvent) {
        val cargoListAdapter: CargoListAdapter? = (mRecyclerView?.adapter as? CargoListAdapter)
        cargoListAdapter?.let {
            if (!event.onlyRefreshPagename.isNullOrEmpty()) {
                event.onlyRefreshPagename = "zeroPosition"
            }
            ListItemRefreshHelper.refreshEvent(
                "zeroPosition",
                event,
                cargoListAdapter
            )
        }
    }

    /**
     * Refreshes the adapter's cargoes by id through ListItemRefreshHelper; logged-out users only
     * get a log line.
     */
    fun refreshCargoList() {
        val isLogin = (ApiManager.getImpl(AccountService::class.java) as AccountService).isLogin(
            PluginCargoContextUtil.get()
        )
        if (isLogin) {
            val cargoListAdapter: CargoListAdapter? = (mRecyclerView?.adapter as? CargoListAdapter)
            cargoListAdapter?.let { adapter ->
                val cargoIds = adapter.dataCopy as List<SubscribeMessage>

                ListItemRefreshHelper.refreshCargoes(
                    "zeroPosition",
                    null, cargoIds, adapter
                )
            }
        } else {
            Ymmlog.i("refreshCargoList-isLogin", "isLogin false")
        }
    }

    /**
     * Turns a JS refresh payload into a ListItemRefreshEvent for this carousel; payloads without a
     * cargo id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: JSONObject?) {
        if (data == null) {
            return
        }
        val cargoId = ListJsRefreshHelper.getRefreshCargoId(data)
        if (cargoId != null) {
            val refreshEven = ListItemRefreshEvent()
            refreshEven.cargoId = cargoId.toLong()
            refreshEven.onlyRefreshPagename = "zeroPosition"
            freshCargo(refreshEven)
        }
    }

    /**
     * A copy is passed on because freshCargo may rewrite onlyRefreshPagename, and the posted event
     * also reaches other subscribers.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEventBus(event: ListItemRefreshEvent?) {
        if (event != null) {
            val refreshEvent = ListItemRefreshEvent()
            refreshEvent.cargoId = event.cargoId
            refreshEvent.refreshRights = event.refreshRights
            refreshEvent.onlyRefreshPagename = event.onlyRefreshPagename
            freshCargo(refreshEvent)
        }
    }

    /**
     * A ZeroEvent naming this page stops the loop and unregisters; the next setData registers
     * again.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEventBus(event: ZeroEvent?) {
        if (event != null) {
            if (event.needUnRegisterPageName != null && event.needUnRegisterPageName == mPageName) {
                this.stop()
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
            }
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onEventBus(event: RecommendTabUnselectedEvent?) {
        if (isRecommendTab()) {
            stop()
        }
    }

    /**
     * True for both recommend-style page names; used to stop the loop on tab switch and before the
     * title jump.
     */
    fun isRecommendTab(): Boolean {
        return (mPageName == "recommend_cargolist"
                || mPageName == "trucora_listen_second_cargolist")
    }

    /**
     * True when a second-level page's holder finds the home screen on top.
     */
    fun isSecondPageLeave(): Boolean {
        return (mPageName == "subscribe_cargolist"
                || mPageName == "trucora_listen_second_cargolist") && StackTopActivityUtil.isHomeActivity()
    }

    /**
     * Adds the first cargo of the event's bean into the bound list. With one card it appends and
     * rebinds, which switches to the many-card adapter. With many cards it inserts relative to the
     * visible card, in the foreground or only while detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ApexCargoNoticeEvent) {
        Ymmlog.i(TAG + "-ApexCargoNoticeEvent:", "mPageName:" + mPageName + "--" + event.cargoId)
        if (event.zeroGoodsBean == null) {
            return
        }
        val beans = mData!!.cargoList[0].body
        if (beans.size == 1) {
            val element =
                event.zeroGoodsBean?.cargoList?.get(0)?.body?.get(0)
            if (element != null) {
                mIsSingleInsert = true
                // mIsSingleInsert forces setData past its same-bean check; it then jumps to
                // size*1000.
                mData!!.cargoList[0].body.add(element)
                setData(mData)
                // While detached it jumps straight to the new card, e.g. size 2 gives 2001; when
                // attached, the smooth scroll below moves one card onto it.
                if (mIsViewDetached) {
                    (mRecyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(
                        getScaledPosition(
                            1
                        ), 0
                    )
                }
                smoothScrollToNextPosition()
            }
        } else if (mData!!.cargoList[0].body.size > 1) {
            // On screen and attached, the insert is animated by foregroundMultiUpdate; when
            // neither applies and the view is still not detached, the event is dropped.
            if (isInRightPage() && mIsViewAttached){
                foregroundMultiUpdate(event)
                return
            }
            if (mIsViewDetached) {
                val element =
                    event.zeroGoodsBean?.cargoList?.get(0)?.body?.get(0)
                if (element != null) {
                    if (mRecyclerView?.layoutManager is LinearLayoutManager) {
                        mIsMultiBgInsert = true
                        Ymmlog.i(TAG + "-ApexCargoNoticeEvent:001-mIsViewDetached", getSizeLog()+ getLocationLog())
                        mLastVisiblePosition =
                            (mRecyclerView!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        mLastRealPosition = getRealPosition(mLastVisiblePosition)
                        // Inserted at the real index of the last visible card, so after the rebind
                        // the new card occupies that slot and the jump below lands on it.
                        mData?.cargoList?.get(0)?.body?.add(mLastRealPosition, element)
                        Ymmlog.i(TAG + "-ApexCargoNoticeEvent:002-mIsViewDetached", getSizeLog()+ getLocationLog())
                        setData(mData)
                        Ymmlog.i(TAG + "-ApexCargoNoticeEvent:003-mIsViewDetached", getSizeLog()+ getLocationLog())
                        (mAdapterMulti as ZeroCargoListAdapter?)!!.notifyDataSetChanged()
                        (mRecyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(getScaledPosition(mLastRealPosition), 0)
                        Ymmlog.i(TAG + "-ApexCargoNoticeEvent:004-mIsViewDetached", getSizeLog()+ getLocationLog())
                    }
                }
            }
        }
    }

    /**
     * 在视觉容器前的更新入口
     */
    private fun foregroundMultiUpdate(event: ApexCargoNoticeEvent?) {
        // The new card goes at the saved real index, or one after it, then the list jumps back one
        // card and slides forward so the new card scrolls in.
        if(event==null)return
        var firstOffset=0

        val element =
            event.zeroGoodsBean?.cargoList?.get(0)?.body?.get(0)
        if (element!=null){
            if (mRecyclerView?.layoutManager is LinearLayoutManager){
                mIsMultiBgInsert = true
                mLastVisiblePosition =
                    (mRecyclerView!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                mLastRealPosition = getRealPosition(mLastVisiblePosition)
                Ymmlog.i(TAG + "-ApexCargoNoticeEvent:001-mIsViewAttached", getSizeLog()+ getLocationLog())
                // 列表仍在滚动且手指按下或移动中，按第一张卡片滑过的程度决定插入位置
                if ((mRecyclerView == null || mRecyclerView!!.scrollState != RecyclerView.SCROLL_STATE_IDLE)
                    && (mTouchStatus == MotionEvent.ACTION_DOWN || mTouchStatus == MotionEvent.ACTION_MOVE)
                ) {
                    // While the user is dragging, the partly scrolled first card decides the slot
                    // and firstOffset keeps its pixel offset through the jump; when
                    // isFirstCardHalfPassed returns -1 the element is not added.
                    firstOffset=getFirstOffset()
                    if (isFirstCardHalfPassed()==1){
                        mData?.cargoList?.get(0)?.body?.add(mLastRealPosition, element)
                    }else if(isFirstCardHalfPassed()==0){
                        mData?.cargoList?.get(0)?.body?.add(mLastRealPosition+1, element)
                    }
                }else{
                    mData?.cargoList?.get(0)?.body?.add(mLastRealPosition, element)

                }
                Ymmlog.i(TAG + "-ApexCargoNoticeEvent:002-mIsViewAttached", getSizeLog()+ getLocationLog())
                setData(mData)
                Ymmlog.i(TAG + "-ApexCargoNoticeEvent:003-mIsViewAttached", getSizeLog()+ getLocationLog())
                (mAdapterMulti as ZeroCargoListAdapter?)!!.notifyDataSetChanged()
                (mRecyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(
                    getScaledPosition(mLastRealPosition) - 1, firstOffset)
                Ymmlog.i(TAG + "-ApexCargoNoticeEvent:004-mIsViewAttached", getSizeLog()+getLocationLog())
                smoothScrollToNextPosition()

            }
        }
    }

    /**
     * Log helper reporting bean, getSize and adapter sizes; it requires the list to have a
     * CargoListAdapter.
     */
    fun getSizeLog():String{
        return "mDataSize:" + (mData?.cargoList?.get(0)?.body?.size)+
                "-getSize:"+ (getSize())+
                "-dataCopySize:"+ (mRecyclerView?.adapter as? CargoListAdapter)?.dataCopy?.size!!
    }
    
    fun getLocationLog():String{
        return  "mLastVisiblePosition:" +
                "" + mLastVisiblePosition+
                "--mLastRealPosition:" +mLastRealPosition+
                "--jumpPosition:"+ getScaledPosition(mLastRealPosition)
    }

    /**
     * Same one-card distance as the timer; does nothing unless attached.
     */
    private fun smoothScrollToNextPosition() {
        if (!mIsViewAttached) return
        //屏幕宽度
        val mScreenWidth: Int
        val metrics = DisplayMetrics()
        val windowManager = (getView().context as Activity).windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        mScreenWidth = metrics.widthPixels
        //滚动距离
        val distance =
            (mScreenWidth * ITEM_RATIO).toInt() + ScreenUtils.dp2px(PluginCargoContextUtil.get(), ITEM_SPACE.toFloat())
        mRecyclerView?.stopScroll()

        mRecyclerView?.smoothScrollBy(distance, 0)


    }


    /**
     * Reads the first attached child: returns 1 when its right edge is at least half its width
     * (width 900, right 500), 0 when below (right 300), and -1 when there is no child or the card
     * is flush (right equals width).
     */
    fun isFirstCardHalfPassed():Int { //1 代表过一半；0代表过了一点
        if (mRecyclerView!=null){
            val view: View? = (mRecyclerView!!.getChildAt(0) as View?)
            if (view != null) {
                val right = view.right
                val measuredWidth = view.measuredWidth
                if (right != measuredWidth) {
                    if (right >= measuredWidth / 2) return 1 else return 0
                }
            }
        }
        return -1

    }
    /**
     * Negative pixels of the first card already scrolled out, plus the 4dp gap; e.g. width 900,
     * right 300, gap 12 px gives -612. Returns -1 with no child or a flush card.
     */
    fun getFirstOffset():Int { //第一张卡片已滑出部分的负偏移量（含间距）
        if (mRecyclerView!=null){
            val view: View? = (mRecyclerView!!.getChildAt(0) as View?)
            if (view != null) {
                val right = view.right
                val measuredWidth = view.measuredWidth
                if (right != measuredWidth) {
                    return  -(measuredWidth
                            -right
                            + ScreenUtils.dp2px(PluginCargoContextUtil.get(),ITEM_SPACE.toFloat()))
                }
            }
        }
        return -1

    }

    /**
     * Maps any position to the same card in the middle copy, e.g. size 4 and position 4006 give
     * 4000 + 2 = 4002.
     */
    private fun getScaledPosition(position: Int): Int {
        val realPosition =getRealPosition(position)

        return  1000 * getSize()+realPosition
    }
    /**
     * Modulo by getSize; a size of 0 makes Kotlin's Int % throw ArithmeticException.
     */
    internal fun getRealPosition(position: Int):Int{
        var s=getSize()

        return  position % s

    }

    /**
     * Prefers the many-card adapter's data size when it is non-empty; otherwise uses the first
     * cargo list's body size from the bound bean.
     */
    private fun getSize(): Int {
        if ((mRecyclerView?.adapter is ZeroCargoListAdapter)
            && (mRecyclerView?.adapter as? ZeroCargoListAdapter)?.dataCopy?.size!!!=0){
           return ((mRecyclerView?.adapter as? ZeroCargoListAdapter)?.dataCopy?.size!!)
        }
       return getData()?.cargoList?.get(0)?.body?.size!!
    }




}
