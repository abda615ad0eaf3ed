/*
 * A RelativeLayout for header entries of a recommend page that shows an icon, a title, and either
 * a count badge or a red dot. setData stores the bean and branches on modelType: the normal style
 * loads the icon, title and count, while the change-card style reports one exposure and shows
 * assets chosen by the current big or small card style. The click listener reads the stored bean
 * when it fires, then routes and tracks by entry type, or for change cards runs the callback and
 * refreshes. Outside callers also drive the badge through setRedNumber, setRedPoint,
 * getCollectCount, getHistoryRedPoint and updateCollectionNumber; all of them write the same two
 * views, so the last call wins.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.base.util.load.image.SmallImageXLoader
import com.mb.cargomatch.biz.recommend.recommendpage.constants.ReclaimHeaderViewDataType
import com.mb.cargomatch.biz.recommend.recommendpage.constants.ReclaimHeaderViewModelType
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.CollectionHelper
import com.mb.cargomatch.biz.recommend.recommendpage.helper.IntelligenceHistoryHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.IntelligenceStatusHelper
import com.mb.cargomatch.biz.recommend.recommendpage.model.ReclaimHeaderChangeCardDataBean
import com.mb.cargomatch.biz.recommend.recommendpage.model.ReclaimHeaderViewDataBean
import com.mb.cargomatch.biz.recommend.recommendpage.model.ReclaimHeaderViewNormalDataBean
import com.mb.cargomatch.biz.recommend.recommendpage.net.HistoryUnReadRequest
import com.mb.cargomatch.biz.recommend.recommendpage.net.IntelligenceHistoryRedCountResponse
import com.mb.cargomatch.biz.recommend.recommendpage.utils.ReclaimHeaderViewUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.track.CMTrackConst
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.lorvonix.lib.loader.ImageLoadListener
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.xavier.XRouter
import kotlinx.android.synthetic.main.view_image_text_with_redpoint.view.*

class IconTextRedPointView : RelativeLayout, RedPointNumberView, RedPointView {

    // Context kept from the constructor; it is used for image loading, routing, and
    // getCollectCount, which asserts that it is non-null.
    private var mContext: Context? = null
    // The last bean passed to setData; the click listener and the exposure report read it when
    // they run, not when they were registered.
    private var mItemData: ReclaimHeaderViewDataBean? = null

    // Page name used by every tracking event; the change-card exposure is skipped while it is
    // empty, so set it before setData.
    var mPageName: String = ""
    // Holds the last value given to setRedNumber; only that method reads it.
    private var mRedNumber: Int?= null
    // Set after the first change-card exposure so that later setData calls on this instance do not
    // report again; it is never reset.
    private var hasReportView = false

    // Run when a change-card entry is clicked, before the card text and icon are refreshed.
    var mClickChangeCardAction: ReclaimHeaderViewUtil.ChangeCardViewAction ?= null

    // Attached only to the normal-style icon loads in setData, so it must be set before setData to
    // take effect; change-card icon loads do not use it.
    var iconImageLoadListener: ImageLoadListener?= null

    // Both constructors inflate the layout attached to this view, so the synthetic ids icon_text,
    // red_number and red_point resolve inside it.
    constructor(context: Context) : super(context) {
        this.mContext = context
        LayoutInflater.from(context).inflate(R.layout.view_image_text_with_redpoint, this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
        LayoutInflater.from(context).inflate(R.layout.view_image_text_with_redpoint, this, true)
    }

    // Replaces the icon's layout params with a 20dp square converted to pixels, which drops any
    // margins from the layout, and removes the title padding.
    fun adapterHomeStyleV1() {
        icon_text.iv.layoutParams = LinearLayout.LayoutParams(CMUtil.dip2px(20f), CMUtil.dip2px(20f))
        icon_text.tv.setPadding(0, 0, 0, 0)
        icon_text.tv.setTextColor(Color.parseColor("#1a1a1a"))
    }

    // Reports exposure on every attach, but only once setData has stored a normal-style bean; a
    // view that is detached and reattached reports again.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        reportExposureView()
    }

    fun setData(data: ReclaimHeaderViewDataBean?) {
        // Null input returns early and keeps the previous bean and click listener as they were.
        if (data == null) {
            return
        }

        this.mItemData = data

        // Both modelType and the runtime class must match; a bean that fails both branches renders
        // nothing new but still gets the click listener below.
        if (data.modelType == ReclaimHeaderViewModelType.NORMAL_STYLE && data is ReclaimHeaderViewNormalDataBean) {
            data.icon?.let {
                // The AB test only picks the loader; both paths attach the same listener and
                // target the same ImageView.
                if (AbTestHelper.isHitHomeFloorDataCacheUse()) {
                    SmallImageXLoader.with(mContext).load(it).apply {
                        iconImageLoadListener?.let {
                            this.loadListener(it)
                        }
                    }.into(icon_text?.iv)
                } else {
                    ImageLoader.with(mContext).load(it).apply {
                        iconImageLoadListener?.let {
                            this.loadListener(it)
                        }
                    }.into(icon_text?.iv)
                }
            }

            data.title?.let {
                icon_text?.tv?.text = it
            }

            // A null, zero or negative number hides the badge, and INVISIBLE keeps its layout
            // space; for example 150 shows "99+" and 7 shows "7".
            if ((data.number ?: 0) <= 0) {
                red_number?.visibility = View.INVISIBLE
            } else {
                red_number?.visibility = View.VISIBLE
                red_number?.text = if ((data.number ?: 0) > 99) {
                    "99+"
                } else {
                    data.number.toString()
                }
            }
        } else if (data.modelType == ReclaimHeaderViewModelType.CHANGE_CARD_INFO && data is ReclaimHeaderChangeCardDataBean) {
            // Guarded by hasReportView, so this fires at most once per view instance.
            if (!hasReportView && !TextUtils.isEmpty(mPageName)) {
                CMModuleHelper.getTracker().exposure(mPageName, "change_card_style")
                        .region("navigation")
                        .track()
                hasReportView = true
            }
            setChangeCardTextAndImage(data)
        }

        // A new listener replaces the old one on every setData call.
        setOnClickListener {
            if (mItemData?.modelType == ReclaimHeaderViewModelType.NORMAL_STYLE) {
                val itemData = mItemData as ReclaimHeaderViewNormalDataBean
                // Navigation to jumpUrl starts before the type-specific tap event is tracked.
                XRouter.resolve(mContext, itemData.jumpUrl).start(mContext)
                when (itemData.type) {
                    ReclaimHeaderViewDataType.RIGHT_RECORD -> {
                        CMModuleHelper.getTracker().tap(mPageName, "click_record").region("Bar").track()
                    }
                    ReclaimHeaderViewDataType.RIGHT_FOOT -> {
                        CMModuleHelper.getTracker().tap(mPageName, "history_cargolist").region("navigation").track()
                    }
                    ReclaimHeaderViewDataType.RIGHT_LIKE -> {
                        val tracker = CMModuleHelper.getTracker()
                                .tap(mPageName, "interest_cargolist")
                        // cargo_cnt is read from the badge text, so it can be "99+" or text left
                        // over while the badge is hidden.
                        tracker.param("cargo_cnt", red_number?.text?.toString()).region("navigation").track()
                    }
                    ReclaimHeaderViewDataType.RIGHT_NEW_HELPER -> {
                        CMModuleHelper.getTracker().tap(mPageName, "click_Little_assistant").region("Bar").track()
                    }
                    ReclaimHeaderViewDataType.RIGHT_HISTORY -> {
                        var tapEvent = "history"

                        // The motorcade page reports the history tap under a different event name.
                        if ("motorcade_cargolist" == mPageName) {
                            tapEvent = "click_history"
                        }

                        // showRedDot is true only when the dot view exists and is currently
                        // visible.
                        CMModuleHelper.getTracker().tap(mPageName, tapEvent).param("showRedDot", red_point != null && red_point?.visibility == View.VISIBLE).region("navigation").track()
                    }
                    ReclaimHeaderViewDataType.LEFT_MESSAGE -> {
                        CMModuleHelper.getTracker().tap(mPageName, "click_news").region(CMTrackConst.REGION_bar).track()
                    }
                    ReclaimHeaderViewDataType.LEFT_LISTEN_MESSAGE -> {
                        CMModuleHelper.getTracker().tap(mPageName, "inbox").region("Navigation").track()
                    }
                    ReclaimHeaderViewDataType.RIGHT_LISTEN_TAB_HISTORY ->{
                        CMModuleHelper.getTracker().tap(mPageName, "history_logs").region("Navigation").track()
                    }
                    ReclaimHeaderViewDataType.LEFT_ACTIVITY ->{
                        CMModuleHelper.getTracker().tap(mPageName, "activity").region("Navigation").track()
                    }
                }
            } else if (mItemData?.modelType == ReclaimHeaderViewModelType.CHANGE_CARD_INFO){
                // The callback runs first, and the refresh then queries IntelligenceStatusHelper
                // again, so a style change made in the callback shows up in the label.
                mClickChangeCardAction?.onChangeCard()
                updateChangeCardStatus()
            }
        }
    }

    fun setIconImagerLoadListener(listener: ImageLoadListener) {
        this.iconImageLoadListener = listener
    }

    private fun setChangeCardTextAndImage(mData: ReclaimHeaderChangeCardDataBean) {
        // When the big style is currently shown, the small-card icon and text are used, and the
        // big-card assets otherwise; each choice queries the helper separately.
        val iconUrl = if (IntelligenceStatusHelper.isCurrentShowBigStyle()) {
            mData.smallCardIcon
        } else {
            mData.bigCardIcon
        }

        val text = if (IntelligenceStatusHelper.isCurrentShowBigStyle()) {
            mData.smallCardButtonName
        } else {
            mData.bigCardButtonName
        }

        ImageLoader.with(mContext)
                .load(iconUrl)
                .into(icon_text?.iv)
        icon_text?.tv?.text = text
    }

    private fun updateChangeCardStatus() {
        // Re-renders only when the stored bean is a change card; otherwise nothing changes.
        if (mItemData != null && mItemData?.modelType == ReclaimHeaderViewModelType.CHANGE_CARD_INFO) {
            val mData = mItemData as ReclaimHeaderChangeCardDataBean
            setChangeCardTextAndImage(mData)
        }
    }

    // The text is set even when the badge is hidden; for example 0 leaves "0" invisible and 120
    // shows "99+".
    private fun updateRedNumberShowStatus(count: Int) {
        red_number?.visibility = if (count > 0) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        red_number?.text = if (count > 99) {
            "99+"
        } else {
            count.toString()
        }
    }

    // Asynchronous lookup; a positive result is written into the normal bean so
    // updateCollectionNumber adds to it, hides the dot and shows the badge, while zero or less
    // only hides the badge and keeps the bean's number.
    fun getCollectCount() {
        CollectionHelper.getCollectionCount(mContext!!, object : CollectionHelper.OnCollectionCallBack {
            override fun onSuccess(data: Int) {
                if (data > 0) {
                    if (mItemData is ReclaimHeaderViewNormalDataBean) {
                        val normalBean = mItemData as ReclaimHeaderViewNormalDataBean
                        normalBean.number = data
                    }
                    red_point?.visibility = View.INVISIBLE
                    red_number?.text = if (data > 99) "99+" else data.toString()
                    red_number?.visibility = View.VISIBLE
                } else {
                    red_number?.visibility = View.INVISIBLE
                }
            }
        })
    }

    // Both timestamps go into the request; on success the dot follows unReadHint, and on failure
    // the dot is hidden; the number badge is untouched.
    fun getHistoryRedPoint(likeTime: Long, historyTime: Long) {
        val unReadRequest = HistoryUnReadRequest(likeTime, historyTime)
        IntelligenceHistoryHelper.getHistoryReadPoint(unReadRequest, object : IntelligenceHistoryHelper.OnFinishCallBack<IntelligenceHistoryRedCountResponse.Data> {
            override fun onSuccess(data: IntelligenceHistoryRedCountResponse.Data) {
                red_point?.visibility = if (data.unReadHint) View.VISIBLE else View.INVISIBLE
            }

            override fun onFailed() {
                red_point?.visibility = View.INVISIBLE
            }
        })
    }

    // Adds the delta to the bean's count; a null count stays null through plus and becomes 0, so
    // null plus 3 gives 0, while 5 plus -2 gives 3 and shows "3".
    fun updateCollectionNumber(addCount: Int) {
        if (mItemData is ReclaimHeaderViewNormalDataBean) {
            val normalBean = mItemData as ReclaimHeaderViewNormalDataBean
            normalBean.number = (normalBean.number?.plus(addCount)) ?: 0
            updateRedNumberShowStatus(normalBean.number ?: 0)
        }
    }

    // Only the listed normal-style types report exposure; RIGHT_FOOT, RIGHT_LIKE and RIGHT_HISTORY
    // send none here.
    private fun reportExposureView() {
        if (mItemData?.modelType == ReclaimHeaderViewModelType.NORMAL_STYLE && mItemData is ReclaimHeaderViewNormalDataBean) {
            val itemData = mItemData as ReclaimHeaderViewNormalDataBean
            when (itemData.type) {
                ReclaimHeaderViewDataType.RIGHT_RECORD -> {
                    CMModuleHelper.getTracker().exposure(mPageName, "exposure_record").region("Bar").track()
                }
                ReclaimHeaderViewDataType.RIGHT_NEW_HELPER -> {
                    CMModuleHelper.getTracker().exposure(mPageName, "exposure_Little_assistant").region("Bar").track()
                }
                ReclaimHeaderViewDataType.LEFT_MESSAGE -> {
                    CMModuleHelper.getTracker().exposure(mPageName, "exposure_news").region("Bar").track()
                }
                ReclaimHeaderViewDataType.LEFT_LISTEN_MESSAGE -> {
                    CMModuleHelper.getTracker().exposure(mPageName, "inbox").region("Navigation").track()
                }
                ReclaimHeaderViewDataType.RIGHT_LISTEN_TAB_HISTORY ->{
                    CMModuleHelper.getTracker().exposure(mPageName, "history_logs").region("Navigation").track()
                }
                ReclaimHeaderViewDataType.LEFT_ACTIVITY ->{
                    CMModuleHelper.getTracker().exposure(mPageName, "activity").region("Navigation").track()
                }
            }
        }
    }

    override fun setRedNumber(redNumber: Int?) {
        mRedNumber = redNumber
        // Null hides the number but leaves the red dot as it was.
        if (mRedNumber == null) {
            red_number?.visibility = View.INVISIBLE
            return
        }

        // A non-null value always hides the dot and shows the number only when it is positive; for
        // example 0 sets "0" invisible and 250 shows "99+".
        mRedNumber?.let {
            val finalNumber = if (it > 99) {
                "99+"
            } else {
                it.toString()
            }
            red_number?.text = finalNumber
            red_point?.visibility = View.INVISIBLE
            red_number?.visibility = if (it > 0) View.VISIBLE else View.INVISIBLE
        }
    }

    // Dot and number are exclusive here: the number badge is hidden whatever show is.
    override fun setRedPoint(show: Boolean) {
        if (show) {
            red_point?.visibility = View.VISIBLE
        } else {
            red_point?.visibility = View.INVISIBLE
        }
        red_number?.visibility = View.INVISIBLE
    }
}
