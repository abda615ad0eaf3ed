/*
 * Drives a filter bar for the BACK_TRACKING scene. The bar has a start place, an end place, a
 * two-level loading-time panel and a nearby/along preference panel, and each of them reports to
 * one IShadow listener. Construction inflates the bar, builds four popup windows whose child views
 * are cached in fields, and wires the listeners. It then reads an MMKV flag saved after a
 * successful feedback response and starts a one-shot location. The location result leads to
 * getBackTrackInfo, which fills the ids, levels and codes, then either opens a city picker for any
 * id still 0 or asks the listener to reload. Opening either panel refetches the condition lists,
 * and the picked values live in shared fields that every refresh path reads.
 */
package com.lorvonix.biz_cargomatch.biz.backtrack.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.request.EmptyRq
import com.mb.lib.network.response.BizObjResponse
import com.mb.lib.ui.citypicker.AbsPlacePickerEventListener
import com.mb.lib.ui.citypicker.CityPickerDialogBuilder
import com.mb.lib.ui.citypicker.PlaceBean
import com.mb.lib.ui.citypicker.data.CityPickerDataHelper
import com.tencent.mmkv.MMKV
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.widgets.list.BetterRecyclerView
import com.lorvonix.biz.cargomatch.util.JsonUtils
import com.lorvonix.biz.cargomatch.util.TimeUtil
import com.lorvonix.biz.cargomatch.util.listener.BackTrackListener
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.backtrack.adapter.FiltterLeftTimeAdapter
import com.lorvonix.biz_cargomatch.biz.backtrack.adapter.FiltterRightTimeAdapter
import com.lorvonix.biz_cargomatch.biz.backtrack.adapter.SmartViewHolder
import com.lorvonix.biz_cargomatch.biz.backtrack.model.BackTrackingFeedbackQueryRequest
import com.lorvonix.biz_cargomatch.biz.backtrack.model.BackTrackingFeedbackQueryResp
import com.lorvonix.biz_cargomatch.biz.backtrack.model.BackTrackingSearchConditionResp
import com.lorvonix.biz_cargomatch.biz.backtrack.model.LoadingTimeFirstLevel
import com.lorvonix.biz_cargomatch.biz.backtrack.model.LoadingTimeFirstLevel.BackTrackingLoadingTimeSecondLevel
import com.lorvonix.biz_cargomatch.biz.backtrack.model.SearchCargoPreferSetting
import com.lorvonix.biz_cargomatch.restapi.CMApi
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.location.service.LocationInfo
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.location.service.OnLocationResultListener
import com.lorvonix.lib.place.service.PlaceService

import java.text.SimpleDateFormat
import java.util.Date

class BackTrackFillterView : FrameLayout {
    private var mContext: Context ?= null
    /**
     * Dropdown for the loading-time panel, with a left list of first levels and a right list of
     * second levels. It is built once in showPopWindow and shown below backtrack_select_layout.
     */
    private var mPopWindow: PopupWindow ?= null
    /**
     * Dropdown holding the nearby and along checkboxes and the confirm button. While a tip popup
     * has just been opened, disMissShadow keeps it showing.
     */
    private var mPopSettingWindow: PopupWindow ?= null
    /**
     * Tip popups opened from the two info icons inside the settings panel. Unlike the two
     * dropdowns, they are set to close on outside touches.
     */
    private var mPopTipWindow: PopupWindow ?= null
    private var mPopAlongTipWindow: PopupWindow ?= null

    private var timeLeft: BetterRecyclerView? = null
    private var timeRight: BetterRecyclerView? = null
    private var mTimeLeftAdapter: FiltterLeftTimeAdapter? = null
    private var mTimeRightAdapter: FiltterRightTimeAdapter? = null

    private var arrountCheck: CheckBox? = null
    private var alongCheck: CheckBox? = null
    private var arroundTxt: TextView? = null
    private var alongTxt: TextView? = null
    private var okbtn: TextView? = null

    private var surroundImg: ImageView? = null
    private var alongImg: ImageView? = null
    private var surroundTip: TextView? =  null
    private var alongTip: TextView? =  null

    private var arroundTipTxt: TextView? = null
    private var arroundTipSubTxt: TextView? = null
    private var arroundTipImg: ImageView? = null

    private var alongTipTxt: TextView? = null
    private var alongTipSubTxt: TextView? = null
    private var alongTipImg: ImageView? = null

    /**
     * Receives the open/close state, the title text and every reload request. Each call is guarded
     * by a null check, so without a listener a selection only changes the labels.
     */
    private var mSelectListener: IShadow ?= null

    /**
     * True only when MMKV holds today's date, the current user's id and a true flag under their
     * combined key. It makes the server's start city override the located one.
     */
    private var isToday = false // 是否当日请求判断
    /**
     * Start of the saved day in millis. init compares it with today's value, and saveToday
     * rewrites it.
     */
    private var time :Long = 0 //存储时间（millis）
    private var userId :Long = 0

    /**
     * Cleared when location fails, so that the next feedback response supplies the start city;
     * that response sets it back to true.
     */
    private var islocate = true //是否可以定位
    /**
     * Highlight flag handed to switchBgColor when a panel opens. switchBgColor leaves it as the
     * inverse of the highlight it just applied, so it is false while a tab is highlighted and true
     * after one is reset.
     */
    private var mIsClickTime = true

    /**
     * 0 means unset. While either id is 0, the right-list click, the confirm button and the
     * feedback response open the city picker instead of calling refreshListCallBack, and picker
     * completions skip the reload.
     */
    private var startCityId = 0//始发地区code
    private var endCityId = 0//常驻地区code

    /**
     * Keys sent in refreshListCallBack. They are set by the left-list click, the right-list click,
     * the feedback response, and its error path (100 and 1).
     */
    private var mFristLevel = 0//装货时间第一等级
    private var mSecondLevel = 0//装货时间第二等级

    private var mSearchaAroundCode = 0//是否接受周边0不接受，1接受
    private var mSearchAlongCode = 0//是否接受沿途0不接受，1接受
    /**
     * While true, finishing the start picker opens the end picker straight away and skips the
     * reload. The start-picker completion clears it.
     */
    private var isStartAndEndIds = false //出发地和目的地是否都需要选择


    /**
     * First-level rows from the last condition response. They are kept as they are when a response
     * holds no list, and the time label indexes them with mLeftPos.
     */
    private var mLeftList :MutableList<LoadingTimeFirstLevel> = mutableListOf()
    /**
     * Second-level rows of the current first-level row. The right-list click reads their keys and
     * names by position.
     */
    private var mRightList :MutableList<BackTrackingLoadingTimeSecondLevel> = mutableListOf()
    /**
     * Index of the current first-level row, set by a click or by the server's selection; the time
     * label uses it when a second-level row is picked.
     */
    private var mLeftPos = 0
    /**
     * Preference entries from the server. Only when it holds more than one entry is index 0
     * treated as nearby and index 1 as along.
     */
    private var settingList: MutableList<SearchCargoPreferSetting> = mutableListOf()


    /**
     * Names used by setSettingTxt. They are replaced with the server names from settingList before
     * the checkboxes are updated.
     */
    private var mArroundDefault = "接受周边"
    private var mAlongDefault = "接受沿途"

    /**
     * Mirror the checkbox states and are passed together to setSettingTxt, so each checkbox
     * listener updates its own flag before rebuilding the label.
     */
    private var isArroundChecked =true
    private var isLongChecked =true

    /**
     * Set when a tip popup opens. The next disMissShadow then keeps the settings panel open and
     * clears the flag. The place and time clicks clear it first, so they close the settings panel
     * fully.
     */
    private var mIsTipShow = false

    /**
     * Every constructor stores the context before init, because the popup builders, adapters and
     * colour lookups dereference mContext with !!.
     */
    constructor(context: Context): super(context) {
        mContext = context
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init(context, attrs,0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        init(context, attrs,defStyleAttr, 0)
    }

    fun setSelectListener(listener: IShadow) {
        mSelectListener = listener
    }

    /**
     * Stores the end id and at once opens the end picker with that id preselected.
     */
    fun setEndCityIds(endcityId: Int) {
        endCityId = endcityId
        showCitySelectView(false)
    }

    /**
     * Opens a picker for whichever id is still 0. When both are 0 it starts with the start picker
     * and chains to the end picker; with both ids set it does nothing.
     */
    fun setEmptyIds() {
        if (startCityId == 0 && endCityId!= 0) {
            showCitySelectView(true)
        } else if (endCityId == 0 && startCityId!=0 ) {
            showCitySelectView(false)
        } else if ( startCityId == 0 && endCityId == 0) {
            isStartAndEndIds = true
            showCitySelectView(true)
        }
    }

    /**
     * The popup builders must run first, because they look up the child views that initView wires.
     * A view still null at that point would leave its safe-call listener unattached.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        inflate(context, R.layout.backtrack_fillter_view, this)
        showPopWindow()
        showSettingPopWindow()
        showTipPopWindow()
        showAlongTipPopWindow()
        initView()
        // The saved day and user are read before locate, because the location callback branches on
        // isToday.
        time = MMKV.defaultMMKV().decodeLong("KEY_BACKTRACKING_TIMES_LIMIT")
        userId = MMKV.defaultMMKV().decodeLong("KEY_BACKTRACKING_USER_ID")
         // Today's value comes from formatting now as yyyy-MM-dd and parsing it back through
         // TimeUtil, so every call on the same calendar day yields the same millis. A different
         // day or a different user leaves isToday false.
         if (time!= TimeUtil.string2Millis(TimeUtil.date2String(Date(), SimpleDateFormat("yyyy-MM-dd")), SimpleDateFormat("yyyy-MM-dd"))) {
             isToday = false
        } else if (userId != ApiManager.getImpl(AccountService::class.java).userIdAsLong) {
             isToday = false
         } else {
             // The flag key is the sum of the two longs as text. For example, time 1000 and userId
             // 7 give key "1007", the same key saveToday writes.
             isToday = MMKV.defaultMMKV().decodeBool((time+userId).toString(),false)
        }
        // Locating last means getBackTrackInfo runs from the location callback, after startCityId
        // may have been set from the located district.
        locate()
    }

    /**
     * The adapters start empty and are filled by getBackTrackingSearchConditions. The listeners
     * below all read and write the shared selection fields.
     */
    private fun initView() {
        mTimeLeftAdapter = FiltterLeftTimeAdapter(mContext!!, mutableListOf())
        timeLeft?.adapter = mTimeLeftAdapter
        timeLeft?.layoutManager = LinearLayoutManager(mContext)
        mTimeRightAdapter = FiltterRightTimeAdapter(mContext!!, mutableListOf())
        timeRight?.adapter = mTimeRightAdapter
        timeRight?.layoutManager = LinearLayoutManager(mContext)
        // A click while the time panel shows only closes it. Otherwise the click opens the panel,
        // tells the listener, and refetches the condition lists.
        findViewById<TextView>(R.id.time_level).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (mPopWindow!=null) {
                    if (!mPopWindow!!.isShowing) {
                        // Clearing the tip flag first makes disMissShadow close an open settings
                        // panel fully rather than keep it.
                        mIsTipShow = false
                        disMissShadow()
                    // After the dismiss, mIsClickTime is normally true, so the time tab is
                    // highlighted and the flag flips to false.
                    switchBgColor(findViewById<TextView>(R.id.time_level),mIsClickTime)
                        if (mSelectListener!=null) {
                            mSelectListener!!.selectCallBack(true)
                        }
                        mPopWindow!!.showAsDropDown(findViewById<LinearLayout>(R.id.backtrack_select_layout),0,10)
                        // The lists are fetched on every opening. On success, displayTimeSelected
                        // moves mLeftPos and the right list to the server's selected row.
                        getBackTrackingSearchConditions()
                    } else {
                        disMissShadow()
                    }
                }
            }
        })
        // A left click moves the highlight and mLeftPos at once. mFristLevel and the right list
        // change only when the chosen row has second-level rows; a row without them keeps the
        // previous right list and key.
        mTimeLeftAdapter!!.setOnItemClickListener(object :SmartViewHolder.OnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                mLeftPos = position
                mTimeLeftAdapter?.setCurrentItem(position, true)
                mTimeLeftAdapter?.notifyDataSetChanged()
                // The index is used only when the list is non-empty. A missing second-level list
                // counts as size 0.
                if (mLeftList.size > 0) {
                    val size = mLeftList[position].backTrackingLoadingTimeSecondLevel?.size?:0
                    if (size>0) {
                        mFristLevel = mLeftList[position].firstLevelKey
                        mRightList = mLeftList[position].backTrackingLoadingTimeSecondLevel as MutableList<BackTrackingLoadingTimeSecondLevel>
                        val list = mRightList
                        mTimeRightAdapter?.refresh(list)
                    }
                }
            }
        })
        // A right click completes the time choice. It stores the second key, writes the combined
        // label, and then either asks for a missing city or reloads the list.
        mTimeRightAdapter!!.setOnItemClickListener(object :SmartViewHolder.OnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                mSecondLevel = mRightList[position].secondLevelKey
                // The label joins the names without a separator. For example, row 200 named 明天 and
                // second row 3 named 6:00-12:00 give 明天6:00-12:00, with keys 200 and 3 sent on
                // reload.
                findViewById<TextView>(R.id.time_level).text = mLeftList[mLeftPos].firstLevelName + mRightList[position].secondLevelName
                if (startCityId == 0 && endCityId!= 0) {
                    showCitySelectView(true)
                }
                else if (endCityId == 0 && startCityId!=0 ) {
                    showCitySelectView(false)
                }
                else if (startCityId == 0 && endCityId== 0) {
                    isStartAndEndIds = true
                    showCitySelectView(true)
                }
                else {
                    if (mSelectListener!=null) {
                        mSelectListener!!.refreshListCallBack(startCityId.toString(), endCityId.toString(), mFristLevel,mSecondLevel, mSearchaAroundCode, mSearchAlongCode)
                    }
                }
                // The panel closes after the request, also when a city picker was opened instead
                // of a reload.
                disMissShadow()
            }

        })
        // Opens the nearby tip below its label unless it is already showing, and records a tap
        // event. Setting mIsTipShow makes the next disMissShadow keep the settings panel open.
        surroundImg?.setOnClickListener(object :OnClickListener {
            override fun onClick(v: View?) {
                if (mPopTipWindow?.isShowing == false) {
                    mPopTipWindow?.showAsDropDown(arroundTxt,-19,-16)
                    mIsTipShow = true
                    CMModuleHelper.getTracker().tap("back_Tracking", "click_nearby").region("content").track()
                }
            }
        })
        // Same as the nearby tip, for the along tip and its own tracking event.
        alongImg?.setOnClickListener(object :OnClickListener {
            override fun onClick(v: View?) {
                if (mPopAlongTipWindow?.isShowing == false) {
                    mPopAlongTipWindow?.showAsDropDown(alongTxt,-19,-18)
                    mIsTipShow = true
                    CMModuleHelper.getTracker().tap("back_Tracking", "click_ontheway").region("content").track()
                }
            }
        })

        // Toggles the settings panel like the time tab. mIsTipShow is not cleared here, but the
        // settings panel is closed at this point, so disMissShadow can only close the time panel.
        findViewById<TextView>(R.id.setting_level).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (mPopSettingWindow!=null) {
                    if (!mPopSettingWindow!!.isShowing) {
                        disMissShadow()
                        switchBgColor(findViewById<TextView>(R.id.setting_level), mIsClickTime)
                        if (mSelectListener != null) {
                            mSelectListener!!.selectCallBack(true)
                        }
                        mPopSettingWindow!!.showAsDropDown(findViewById<LinearLayout>(R.id.backtrack_select_layout), 0, 10)
                        getBackTrackingSearchConditions()
                    } else {
                        disMissShadow()
                    }
                }
            }
        })
        // Runs on user taps and whenever getBackTrackingSearchConditions sets a different checked
        // state. Checked gives code 1 with bold color_333333 text; unchecked gives code 0 with
        // normal color_666666 text.
        arrountCheck?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                if (p1) {
                    arroundTxt?.setTextColor(mContext!!.resources.getColor(R.color.color_333333))
                    arroundTxt?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    mSearchaAroundCode = 1
                } else {
                    arroundTxt?.setTextColor(mContext!!.resources.getColor(R.color.color_666666))
                    arroundTxt?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mSearchaAroundCode = 0
                }
                // The flag is stored before setSettingTxt, which reads both fields.
                isArroundChecked = p1
                //设置文字显示
                setSettingTxt(isArroundChecked, isLongChecked)
            }

        })
        // Mirror of the nearby listener, for the along checkbox and mSearchAlongCode.
        alongCheck?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
                if (p1) {
                    alongTxt?.setTextColor(mContext!!.resources.getColor(R.color.color_333333))
                    alongTxt?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    mSearchAlongCode = 1
                } else {
                    alongTxt?.setTextColor(mContext!!.resources.getColor(R.color.color_666666))
                    alongTxt?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    mSearchAlongCode = 0
                }
                isLongChecked = p1
                //设置文字显示
                setSettingTxt(isArroundChecked, isLongChecked)
            }

        })

        // Confirms the settings. It runs the same missing-city check as the right-list click, then
        // reloads with the current levels and both codes and closes the panels.
        okbtn?.setOnClickListener(object :OnClickListener {
            override fun onClick(p0: View?) {
                if (startCityId == 0 && endCityId!= 0) {
                    showCitySelectView(true)
                }
                else if (endCityId == 0 && startCityId!=0 ) {
                    showCitySelectView(false)
                }
                else if (startCityId == 0 && endCityId== 0) {
                    isStartAndEndIds = true
                    showCitySelectView(true)
                }
                else {
                    if (mSelectListener!=null) {
                        mSelectListener!!.refreshListCallBack(startCityId.toString(), endCityId.toString(), mFristLevel,mSecondLevel, mSearchaAroundCode, mSearchAlongCode)
                    }
                }
                disMissShadow()
            }

        })

        // Closes any open panel and opens the start picker, only when
        // ConfigableFastClickUtil.isCanClick(1000) allows it. The picker preselects the current
        // startCityId.
        findViewById<TextView>(R.id.start_place).setOnClickListener(object: OnClickListener {
            override fun onClick(v: View?) {
                if (ConfigableFastClickUtil.isCanClick(1000)) {
                    mIsTipShow = false
                    disMissShadow()
                    showCitySelectView()
                }
            }

        })

        // Same for the end picker, preselecting endCityId.
        findViewById<TextView>(R.id.end_place).setOnClickListener(object: OnClickListener {
            override fun onClick(v: View?) {
                if (ConfigableFastClickUtil.isCanClick(1000)) {
                    mIsTipShow = false
                    disMissShadow()
                    showCitySelectView(false)
                }
            }
        })
    }

    /**
     * Rebuilds the settings label from the two flags. Both true gives the two names joined by a
     * full-width comma, one true gives that name alone, and neither gives a fixed prompt.
     */
    private fun setSettingTxt(arround:Boolean, along:Boolean) {
        if (arround&&!along) {
            findViewById<TextView>(R.id.setting_level).text = mArroundDefault
        } else if (!arround&&along) {
            findViewById<TextView>(R.id.setting_level).text = mAlongDefault
        } else if (arround&&along) {
            findViewById<TextView>(R.id.setting_level).text = "${mArroundDefault}，${mAlongDefault}"
        } else {
            findViewById<TextView>(R.id.setting_level).text = "接货偏好设置"
        }

    }

    /**
     * Closes whichever panel is open, resets its tab and calls selectCallBack(false). The
     * exception is the settings panel right after a tip opened: it stays open once, with its tab
     * still highlighted and selectCallBack(true).
     */
    fun disMissShadow() {
        if (mPopWindow!=null&&mPopWindow!!.isShowing) {
            // switchBgColor below sets mIsClickTime to true after this toggle.
            mIsClickTime = !mIsClickTime
            if (mSelectListener!=null) {
                mSelectListener!!.selectCallBack(false)
            }
            switchBgColor(findViewById<TextView>(R.id.time_level), false)
            mPopWindow!!.dismiss()
        }
        if (mPopSettingWindow!=null&&mPopSettingWindow!!.isShowing){
            // mIsTipShow true means a tip popup was opened from this panel. This call then leaves
            // the panel open and only resets the flag.
            if (!mIsTipShow) {
                mIsClickTime = !mIsClickTime
                if (mSelectListener!=null) {
                    mSelectListener!!.selectCallBack(false)
                }
                switchBgColor(findViewById<TextView>(R.id.setting_level), false)
                mPopSettingWindow!!.dismiss()
            } else {
                //还原开关
                mIsTipShow = false
                // The panel stays, so the listener is told it is still displayed and the tab keeps
                // its highlight. switchBgColor(…, true) leaves mIsClickTime false.
                if (mSelectListener!=null) {
                    mSelectListener!!.selectCallBack(true)
                }
                mIsClickTime = !mIsClickTime
                switchBgColor(findViewById<TextView>(R.id.setting_level),true)
            }
        }
    }

    /**
     * Applies the pressed or unpressed border, the up or down arrow on the right, and the matching
     * text colour. Bounds are set from the drawable's minimum size because setCompoundDrawables
     * draws it using its existing bounds.
     */
    private fun switchBgColor(txt: TextView, bgSelect:Boolean) {
        if (bgSelect) {
            txt.background = mContext!!.resources.getDrawable(R.drawable.shape_backtrack_press_boder)
            val drawable: Drawable = mContext!!.resources.getDrawable(R.drawable.backtrack_up_icon)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            txt.setCompoundDrawables(null, null, drawable, null)
            txt.setTextColor(mContext!!.resources.getColor(R.color.tag_positive_color))
        } else {
            txt.background = mContext!!.resources.getDrawable(R.drawable.shape_backtrack_unpress_boder)
            val drawable1: Drawable = mContext!!.resources.getDrawable(R.drawable.backtrack_down_icon)
            drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
            txt.setCompoundDrawables(null, null, drawable1, null)
            txt.setTextColor(mContext!!.resources.getColor(R.color.color_4E4E4E))
        }
        // Keeps mIsClickTime as the inverse of the highlight. The tab clicks pass it back in as
        // the next highlight flag.
        mIsClickTime = !bgSelect
    }

    /**
     * Builds the time dropdown without showing it and caches its two lists for initView. It is
     * full width, content height and touchable.
     */
    private fun showPopWindow() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_backtrack_time_view, null)
        mPopWindow = PopupWindow(view)
        mPopWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        mPopWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopWindow?.isTouchable =true
        timeLeft = view.findViewById<BetterRecyclerView> (R.id.backtrack_time_left)
        timeRight = view.findViewById<BetterRecyclerView>(R.id.backtrack_time_right)
    }

    /**
     * Builds the settings dropdown and caches its labels, checkboxes, confirm button, info icons
     * and annotation texts. initView and the condition response fill these views.
     */
    private fun showSettingPopWindow() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_backtrack_setting_view, null)
        mPopSettingWindow = PopupWindow(view)
        mPopSettingWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        mPopSettingWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopSettingWindow?.isTouchable =true
        arroundTxt = view.findViewById<TextView> (R.id.surround)
        arrountCheck = view.findViewById<CheckBox> (R.id.cb_surround)
        alongTxt = view.findViewById<TextView> (R.id.along)
        alongCheck = view.findViewById<CheckBox> (R.id.cb_along)
        okbtn = view.findViewById<TextView> (R.id.backtrack_ok)

        surroundImg = view.findViewById<ImageView> (R.id.surround_tip)
        alongImg = view.findViewById<ImageView> (R.id.along_tip)
        surroundTip = view.findViewById<TextView> (R.id.surround_subtxt)
        alongTip = view.findViewById<TextView> (R.id.along_subtxt)
    }

    /**
     * Builds the nearby tip popup, which wraps its content. Its text and image views are filled
     * from settingList[0].
     */
    private fun showTipPopWindow() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_backtrack_setting_tip_view, null)
        mPopTipWindow = PopupWindow(view)
        mPopTipWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopTipWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopTipWindow?.isTouchable =true
        mPopTipWindow?.isOutsideTouchable =true
        arroundTipTxt = view.findViewById<TextView> (R.id.float_text)
        arroundTipSubTxt = view.findViewById<TextView> (R.id.float_subtxt)
        arroundTipImg = view.findViewById<ImageView> (R.id.float_img)
    }

    /**
     * Builds the along tip popup the same way, filled from settingList[1].
     */
    private fun showAlongTipPopWindow() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_backtrack_setting_along_tip_view, null)
        mPopAlongTipWindow = PopupWindow(view)
        mPopAlongTipWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopAlongTipWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopAlongTipWindow?.isTouchable =true
        mPopAlongTipWindow?.isOutsideTouchable =true
        alongTipTxt = view.findViewById<TextView> (R.id.along_float_text)
        alongTipSubTxt = view.findViewById<TextView> (R.id.along_float_subtxt)
        alongTipImg = view.findViewById<ImageView> (R.id.along_float_img)
    }

    /**
     * Runs only for a logged-in user. It stores today's start millis, the user id, and a true flag
     * under their sum, so the next init on the same day for the same user sets isToday.
     */
    fun saveToday() {
        if (ApiManager.getImpl(AccountService::class.java).isLogin(PluginCargoContextUtil.get())) {
            userId= ApiManager.getImpl(AccountService::class.java).userIdAsLong
            time =
                TimeUtil.string2Millis(TimeUtil.date2String(Date(), SimpleDateFormat("yyyy-MM-dd")), SimpleDateFormat("yyyy-MM-dd"))
            MMKV.defaultMMKV().encode("KEY_BACKTRACKING_TIMES_LIMIT", time)
            MMKV.defaultMMKV().encode("KEY_BACKTRACKING_USER_ID", userId)
            MMKV.defaultMMKV().encode((time+userId).toString(), true)
        }
    }

    /**
     * Asks the location service for one fix under the cargo_short_broadcast tag. Both the success
     * and failure branches call getBackTrackInfo, so the feedback request follows the location
     * result.
     */
    private fun locate() {
        ApiManager.getImpl(LocationService::class.java).locationManager.locateOnce(
            mContext,
            "cargo_short_broadcast",
            object : OnLocationResultListener {
                override fun onGetLocationResult(locationInfo: LocationInfo?) {
                    // A fix counts only when it is non-null, marked successful, and has non-zero
                    // latitude and longitude.
                    if (locationInfo != null && locationInfo.isSuccess && locationInfo.latitude != 0.0 && locationInfo.longitude != 0.0) {
                        //定位成功
                        if (!isToday) {
                            // The start city is taken from the located province, city and district
                            // names only when no response was saved today.
                            val placeBean = PlaceManager.getInstance(PluginCargoContextUtil.get()).getDistrictByString(
                                locationInfo.province,
                                locationInfo.city,
                                locationInfo.district
                            )
                            formatAddressFromCityCode(true, placeBean.code)
                            // A non-positive code leaves startCityId at 0, which later opens the
                            // start picker.
                            startCityId = if (placeBean.code > 0) placeBean.code else 0
                        } else {
                            // With isToday, the located place is ignored. The label shows the
                            // current startCityId, and getBackTrackInfo later replaces it with the
                            // server's.
                            formatAddressFromCityCode(true, startCityId)
                        }
                        //获取后面的数据
                        getBackTrackInfo()
                    } else {
                        //不能定位
                        islocate = false
                        // Shows the current start id, which getBackTrackInfo replaces because
                        // islocate is now false.
                        formatAddressFromCityCode(true, startCityId)
                        //获取后面的数据
                        getBackTrackInfo()
                    }
                }
            })
    }

    /**
     * Queries the saved feedback for the BACK_TRACKING scene and turns it into ids, levels, codes,
     * labels and a first reload.
     */
    private fun getBackTrackInfo() {
        val backTrackRequest = BackTrackingFeedbackQueryRequest()
        backTrackRequest.sceneName = "BACK_TRACKING"
        CMModuleHelper.getNetwork().getService(CMApi::class.java).getBackTrackingFeedbackInfo(backTrackRequest)
            .enqueue(object : BizSafeCallback<BizObjResponse<BackTrackingFeedbackQueryResp>>(mContext) {
                override fun onBizSuccess(data: BizObjResponse<BackTrackingFeedbackQueryResp>) {
                    // Missing values fall back to 0, so a response without an end city leads to
                    // the end picker below.
                    endCityId = data.data?.endCityId?.toInt()?:0
                    mFristLevel = data.data?.loadingTimeFirstLevel?:0
                    mSecondLevel = data.data?.loadingTimeSecondLevel?:0
                    mSearchaAroundCode = data.data?.searchCargoAcceptNearby ?: 0 //是否接受周边0不接受，1接受
                    mSearchAlongCode = data.data?.searchCargoAcceptOneTheWay?: 0 //是否接受沿途0不接受，1接受
                    //刷新title
                    if (mSelectListener!=null)  {
                        mSelectListener!!.setTitle(data.data?.backTrackingTitleText?:"")
                    }
                    // Either condition replaces the located start city with the server's. islocate
                    // is set back to true once it has been used.
                    if (isToday){
                        //显示之前选择的始发地,startCityId
                        startCityId = data.data?.startCityId?.toInt()?:0
                        formatAddressFromCityCode(true, startCityId)
                    }
                    if (!islocate) {
                        //不能定位才显示之前选择的始发地,startCityId
                        startCityId = data.data?.startCityId?.toInt()?:0
                        formatAddressFromCityCode(true, startCityId)
                        islocate = true
                    }
                    // The end label is always drawn from the server id, and 0 shows the
                    // placeholder text.
                    formatAddressFromCityCode(false, endCityId)
                    findViewById<TextView>(R.id.time_level)?.setText(data.data?.loadingTimeText?:"" )
                    findViewById<TextView>(R.id.setting_level)?.setText(data.data?.searchCargoPreferSettingText ?: "")//周边文案
                    //刷新货源列表
                    if (startCityId == 0 && endCityId!= 0) {
                        // Any id still 0 opens the matching picker; when both are 0, the start
                        // picker chains to the end picker.
                        showCitySelectView(true)
                    } else if (endCityId == 0 && startCityId!=0 ) {
                        showCitySelectView(false)
                    }  else if ( startCityId == 0 && endCityId == 0) {
                        isStartAndEndIds = true
                        showCitySelectView(true)
                    } else {
                        if (mSelectListener!=null) {
                            // This reload passes the response's raw end id, levels and codes,
                            // which may be null, rather than the fields set above. Only the start
                            // id comes from the field.
                            mSelectListener!!.refreshListCallBack(startCityId.toString(), data.data?.endCityId, data.data?.loadingTimeFirstLevel, data.data?.loadingTimeSecondLevel, data.data?.searchCargoAcceptNearby, data.data?.searchCargoAcceptOneTheWay)
                        }
                    }
                    // Saved only after a successful response, so isToday becomes true for the next
                    // init of the same user on the same day.
                    saveToday()
                    BackTrackListener.track(0, "cargomatch.backhome.feedback")
                }

                // On failure, both pickers are forced in sequence and the filters take fixed
                // values: first level 100, second level 1 and both codes 1, with matching labels.
                override fun onError(call: Call<BizObjResponse<BackTrackingFeedbackQueryResp>>, bizError: ErrorInfo) {
                    super.onError(call, bizError)
                    isStartAndEndIds = true
                    showCitySelectView(true)
                    findViewById<TextView>(R.id.time_level).text = "今天都可以"
                    findViewById<TextView>(R.id.setting_level).text = "接受周边，接受沿途"
                    mFristLevel = 100
                    mSecondLevel = 1
                    mSearchaAroundCode = 1
                    mSearchAlongCode = 1
                    BackTrackListener.trackError(201, "接口异常",
                        bizError.toString(),
                        "cargomatch.backhome.feedback")
                }
            })
    }

    /**
     * Fetches the loading-time levels and preference settings each time a panel opens.
     */
    private fun getBackTrackingSearchConditions () {
        CMModuleHelper.getNetwork().getService(CMApi::class.java).getBackTrackingSearchConditions(EmptyRq())
            .enqueue(object : BizSafeCallback<BizObjResponse<BackTrackingSearchConditionResp>>(mContext) {
                // Resets the left adapter's current item to mLeftPos with the flag false before
                // applying the new lists.
                override fun onBizSuccess(data: BizObjResponse<BackTrackingSearchConditionResp>) {
                    //还原开关
                    mTimeLeftAdapter?.setCurrentItem(mLeftPos, false)
                        //左列表
                        mLeftList = data.data?.loadingTimeFirstLevel as? MutableList<LoadingTimeFirstLevel> ?: mLeftList
                        //全局，偏好设置列表
                        settingList = data.data?.searchCargoPreferSetting as? MutableList<SearchCargoPreferSetting> ?: mutableListOf()
                        // Both entries are read by index, so a list with one entry leaves the
                        // checkboxes, tip texts and names unchanged.
                        if (settingList.size >1) {
                            isArroundChecked = settingList[0].searchCargoPreferSettingSelectedFlag
                            arroundTxt?.setText(settingList[0].searchCargoPreferSettingCodeName) //周边
                            surroundTip?.setText(settingList[0].searchCargoPreferAnnotationText) //周边
                            arroundTipTxt?.setText(settingList[0].searchCargoPreferFloatLayerText) //周边
                            arroundTipSubTxt?.setText(settingList[0].searchCargoPreferFloatLayerNotes) //周边
                            ImageLoader.with(getContext()).load(settingList[0].searchCargoPreferFloatLayerPicture).into(arroundTipImg)
                            // The server name is stored before isChecked is set, so a label
                            // rebuilt by the listener already uses it. A null name falls back to a
                            // fixed default.
                            mArroundDefault = settingList[0].searchCargoPreferSettingCodeName?:"接受周边"
                            // Setting isChecked runs the listener only when the state changes. The
                            // block below applies the codes and styles from the flags in every
                            // case.
                            arrountCheck?.isChecked = isArroundChecked

                            isLongChecked = settingList[1].searchCargoPreferSettingSelectedFlag
                            alongTxt?.setText(settingList[1].searchCargoPreferSettingCodeName) //沿途
                            alongTip?.setText(settingList[1].searchCargoPreferAnnotationText) //沿途
                            alongTipTxt?.setText(settingList[1].searchCargoPreferFloatLayerText) //沿途
                            alongTipSubTxt?.setText(settingList[1].searchCargoPreferFloatLayerNotes) //沿途
                            ImageLoader.with(getContext()).load(settingList[1].searchCargoPreferFloatLayerPicture).into(alongTipImg)
                            mAlongDefault = settingList[1].searchCargoPreferSettingCodeName?:"接受顺途"
                            // Same as the nearby entry. A label rebuilt by the along listener
                            // already sees the new nearby flag.
                            alongCheck?.isChecked = isLongChecked



                            //按照返回的数据更新
                            if (isArroundChecked) {
                                // Codes and styles follow the server flags even when the checkbox
                                // state did not change.
                                mSearchaAroundCode = 1
                                arroundTxt?.setTextColor(mContext!!.resources.getColor(R.color.color_333333))
                                arroundTxt?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            } else {
                                mSearchaAroundCode = 0
                                arroundTxt?.setTextColor(mContext!!.resources.getColor(R.color.color_666666))
                                arroundTxt?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            }

                            if (isLongChecked) {
                                mSearchAlongCode = 1
                                alongTxt?.setTextColor(mContext!!.resources.getColor(R.color.color_333333))
                                alongTxt?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            } else {
                                mSearchAlongCode = 0
                                alongTxt?.setTextColor(mContext!!.resources.getColor(R.color.color_666666))
                                alongTxt?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            }
                        }
                    //index展示
                     data.data?.let {
                        // Without a first-level list, the adapters and mLeftPos keep their state.
                        if (it.loadingTimeFirstLevel == null) return@let
                        //刷新左边的等级列表
                        mTimeLeftAdapter?.refresh(it.loadingTimeFirstLevel as MutableList<LoadingTimeFirstLevel>)
                        //默认展示效果
                        displayTimeSelected(it.loadingTimeFirstLevel!!)
                    }
                    BackTrackListener.track(0, "cargomatch.backhome.searchcondition")
                }

                // On failure, the panels are filled from a built-in JSON set. It has first-level
                // keys 100, 200 and 300 with three, six and one second-level rows, plus two
                // preference entries.
                override fun onError(call: Call<BizObjResponse<BackTrackingSearchConditionResp>>, bizError: ErrorInfo) {
                    super.onError(call,bizError)
                    var resp = JsonUtils.fromRequest<BackTrackingSearchConditionResp>( "" +
                            " {\n" +
                            "    \"loadingTimeFirstLevel\": [\n" +
                            "      {\n" +
                            "        \"firstLevelKey\": 100,\n" +
                            "        \"firstLevelName\": \"今天1\",\n" +
                            "        \"firstLevelSelectedFlag\": true,\n" +
                            "        \"backTrackingLoadingTimeSecondLevel\": [\n" +
                            "          {\n" +
                            "            \"secondLevelKey\": 1,\n" +
                            "            \"secondLevelName\": \"都可以1\",\n" +
                            "            \"secondLevelSelectedFlag\": true\n" +
                            "          },\n" +
                            "          {\n" +
                            "            \"secondLevelKey\": 5,\n" +
                            "            \"secondLevelName\": \"18:00-22:00\",\n" +
                            "            \"secondLevelSelectedFlag\": false\n" +
                            "          },\n" +
                            "          {\n" +
                            "            \"secondLevelKey\": 6,\n" +
                            "            \"secondLevelName\": \"22:00以后\",\n" +
                            "            \"secondLevelSelectedFlag\": false\n" +
                            "          }\n" +
                            "        ]\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"firstLevelKey\": 200,\n" +
                            "        \"firstLevelName\": \"明天\",\n" +
                            "        \"firstLevelSelectedFlag\": false,\n" +
                            "        \"backTrackingLoadingTimeSecondLevel\": [\n" +
                            "          {\n" +
                            "            \"secondLevelKey\": 1,\n" +
                            "            \"secondLevelName\": \"都可以1\",\n" +
                            "            \"secondLevelSelectedFlag\": true\n" +
                            "          },\n" +
                            "          {\n" +
                            "            \"secondLevelKey\": 2,\n" +
                            "            \"secondLevelName\": \"6:00以前\",\n" +
                            "            \"secondLevelSelectedFlag\": false\n" +
                            "          },\n" +
                            "          {\n" +
                            "            \"secondLevelKey\": 3,\n" +
                            "            \"secondLevelName\": \"6:00-12:00\",\n" +
                            "            \"secondLevelSelectedFlag\": false\n" +
                            "          },\n" +
                            "          {\n" +
                            "            \"secondLevelKey\": 4,\n" +
                            "            \"secondLevelName\": \"12:00-18:00\",\n" +
                            "            \"secondLevelSelectedFlag\": false\n" +
                            "          },\n" +
                            "          {\n" +
                            "            \"secondLevelKey\": 5,\n" +
                            "            \"secondLevelName\": \"18:00-22:00\",\n" +
                            "            \"secondLevelSelectedFlag\": false\n" +
                            "          },\n" +
                            "          {\n" +
                            "            \"secondLevelKey\": 6,\n" +
                            "            \"secondLevelName\": \"22:00以后\",\n" +
                            "            \"secondLevelSelectedFlag\": false\n" +
                            "          }\n" +
                            "        ]\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"firstLevelKey\": 300,\n" +
                            "        \"firstLevelName\": \"明天以后\",\n" +
                            "        \"firstLevelSelectedFlag\": false,\n" +
                            "        \"backTrackingLoadingTimeSecondLevel\": [\n" +
                            "          {\n" +
                            "            \"secondLevelKey\": 1,\n" +
                            "            \"secondLevelName\": \"都可以1\",\n" +
                            "            \"secondLevelSelectedFlag\": true\n" +
                            "          }\n" +
                            "        ]\n" +
                            "      }\n" +
                            "    ],\n" +
                            "    \"searchCargoPreferSetting\": [\n" +
                            "      {\n" +
                            "        \"searchCargoPreferSettingCode\": 1,\n" +
                            "        \"searchCargoPreferSettingCodeName\": \"接受周边1\",\n" +
                            "        \"searchCargoPreferSettingSelectedFlag\": false,\n" +
                            "        \"searchCargoPreferAnnotationText\": \"dev出发地/目的地周边最大100km内的货源\",\n" +
                            "        \"searchCargoPreferFloatLayerText\": \"出发地/目的地周边最大100km内的货源\",\n" +
                            "        \"searchCargoPreferFloatLayerNotes\": \"(实际周边距离会根据线路里程做动态调整)\",\n" +
                            "        \"searchCargoPreferFloatLayerPicture\": \"https://images.example/static/image/layer/nearby/nearby.gif\"\n" +
                            "      },\n" +
                            "      {\n" +
                            "        \"searchCargoPreferSettingCode\": 2,\n" +
                            "        \"searchCargoPreferSettingCodeName\": \"接受沿途1\",\n" +
                            "        \"searchCargoPreferSettingSelectedFlag\": false,\n" +
                            "        \"searchCargoPreferAnnotationText\": \"到达目的地沿途顺路可承接的货源\",\n" +
                            "        \"searchCargoPreferFloatLayerText\": \"到达目的地沿途顺路可承接的货源\",\n" +
                            "        \"searchCargoPreferFloatLayerNotes\": \"例：若南京 → 上海没有合适货源，将会为您推荐南京 → 上海或常州 → 上海货源\",\n" +
                            "        \"searchCargoPreferFloatLayerPicture\": \"https://images.example/static/image/layer/ontheway/ontheway.gif\"\n" +
                            "      }\n" +
                            "    ]\n" +
                            "  }", BackTrackingSearchConditionResp::class.java)
                    // Unlike the success path, this sets the right list from the first row without
                    // touching mLeftPos. It replaces settingList without updating the checkboxes,
                    // names or tip texts.
                    if (resp!=null) {
                        //左列表
                        mLeftList = resp.loadingTimeFirstLevel as MutableList<LoadingTimeFirstLevel>
                        mRightList = resp.loadingTimeFirstLevel!![0].backTrackingLoadingTimeSecondLevel as MutableList<BackTrackingLoadingTimeSecondLevel>
                        //全局，偏好设置列表
                        settingList = resp.searchCargoPreferSetting as MutableList<SearchCargoPreferSetting>
                        // refresh
                        mTimeLeftAdapter?.refresh(mLeftList)
                        if (mLeftList[0].backTrackingLoadingTimeSecondLevel!=null) {
                            mTimeRightAdapter?.refresh( mLeftList[0].backTrackingLoadingTimeSecondLevel!!)
                        }
                    }
                    BackTrackListener.trackError(201, "接口异常",
                        bizError.toString(),
                        "cargomatch.backhome.searchcondition")
                }
            })
    }

    /**
     * Moves the time selection to the server's chosen first-level row. The first of positions 0, 1
     * and 2 whose flag is true sets mLeftPos and mRightList and fills the right adapter; rows from
     * position 3 on are not checked, so a selection there keeps the previous state.
     */
    private fun displayTimeSelected(mLeftList: List<LoadingTimeFirstLevel>) {
         // Positions beyond the end of the list count as not selected.
         if (mLeftList.getOrNull(0)?.firstLevelSelectedFlag == true) {
             mLeftPos = 0
             // A null second list keeps the previous mRightList, and the adapter is refreshed only
             // when the list is non-null.
             mRightList = mLeftList[0].backTrackingLoadingTimeSecondLevel as? MutableList<BackTrackingLoadingTimeSecondLevel> ?: mRightList
            if (mLeftList[0].backTrackingLoadingTimeSecondLevel!=null) {
                mTimeRightAdapter?.refresh(mLeftList[0].backTrackingLoadingTimeSecondLevel!!)
            }
        } else if (mLeftList.getOrNull(1)?.firstLevelSelectedFlag == true) {
            mLeftPos = 1
            mRightList = mLeftList[1].backTrackingLoadingTimeSecondLevel as? MutableList<BackTrackingLoadingTimeSecondLevel> ?: mRightList
             if (mLeftList[1].backTrackingLoadingTimeSecondLevel!=null) {
                 mTimeRightAdapter?.refresh(mLeftList[1].backTrackingLoadingTimeSecondLevel!!)
             }
        } else if (mLeftList.getOrNull(2)?.firstLevelSelectedFlag == true) {
            mLeftPos = 2
            mRightList = mLeftList[2].backTrackingLoadingTimeSecondLevel as? MutableList<BackTrackingLoadingTimeSecondLevel> ?: mRightList
             if (mLeftList[2].backTrackingLoadingTimeSecondLevel!=null) {
                 mTimeRightAdapter?.refresh(mLeftList[2].backTrackingLoadingTimeSecondLevel!!)
             }        }
    }
    
    /**
     * Callbacks the host implements: panel visibility, the title text, and reload requests
     * carrying the selected filters.
     */
    interface IShadow {
        //下拉弹窗显示状态变化
        fun selectCallBack(display:Boolean)
        //返回接口查回的文案
        fun setTitle(title:String)
        /**
         * Ids are passed as text, and every caller builds the start id from startCityId. Only
         * getBackTrackInfo may pass nulls for the other arguments.
         */
        fun refreshListCallBack(startCityId :String?, endCityId :String?, fristLevel :Int? ,secondLevel :Int?, searchNearby :Int? , searchAccept :Int? )
    }

    /**
     * Builds and shows a place picker for the start place (the default) or the end place, with
     * select level 3 and select type 1. It preselects the current id and offers search, a
     * nationwide entry and whole-province entries.
     */
    private fun showCitySelectView(startFlag: Boolean = true){
        var placeBeanId = if (startFlag) startCityId else endCityId
        var builder = CityPickerDialogBuilder(mContext!!)
        if (startFlag) {
            builder.setTitle("设置您的出发地")
        } else {
            builder.setTitle("设置您的目的地")
        }
        //地区选择级别
        builder.setSelectLevel(3)
        //地区选择类型
        builder.setSelectType(1)
        builder.setCanceledOnTouchOutside(false)
        //默认选中地区id
        builder.setDefaultPlaceId(placeBeanId)
        builder.setEventListener(object : AbsPlacePickerEventListener() {
            override fun onCompleted(placeBeans: MutableList<PlaceBean>?) {
                placeBeans?.let { it ->
                    it[0]?.let {
                        //一般取第一个地区的id即可，因为最小的地区级别就一个地区
                        //地区信息，按照级别分布，处理数据结果
                        if (startFlag) {
                            // A start pick reloads only when both ids are set and no
                            // start-then-end chain is running. In the chain, it opens the end
                            // picker and clears the flag, and the end completion does the reload.
                            startCityId = it.id
                            formatAddressFromCityCode(true, startCityId)
                            if (!isStartAndEndIds) { //非首次加载
                                if (startCityId!=0&&endCityId!=0){
                                    if (mSelectListener!=null) {
                                        mSelectListener!!.refreshListCallBack(startCityId.toString(), endCityId.toString(), mFristLevel,
                                            mSecondLevel, mSearchaAroundCode, mSearchAlongCode)
                                    }
                                }
                            }
                            if (isStartAndEndIds) { //出发地选完后继续选择目的地
                                showCitySelectView(false)
                            }
                            isStartAndEndIds = false
                        } else {
                            // An end pick reloads whenever both ids are non-zero, regardless of
                            // isStartAndEndIds.
                            endCityId = it.id
                            formatAddressFromCityCode(false, endCityId)
                            if (startCityId!=0&&endCityId!=0){
                                if (mSelectListener!=null) {
                                    mSelectListener!!.refreshListCallBack(startCityId.toString(), endCityId.toString(), mFristLevel,
                                        mSecondLevel, mSearchaAroundCode, mSearchAlongCode)
                                }
                            }
                        }
                    }
                }
            }
        })
        //true 可以通过搜索选择地区 false 不可以通过搜索选择地区
        builder.setSearchEnable(true)
        //true 一级选择时可以选择全国，false 隐藏【全国】
        builder.setAllCityEnable(true)
        //true 二级选择框的第一排显示【全省】，false 不显示
        builder.setAllProvinceEnable(true)
        //需要选择的地区结点树
        builder.setPlaceData(CityPickerDataHelper.getAllPlaceBeanList())
        builder.build().show()
    }

    //根据id显示地名
    private fun formatAddressFromCityCode(isStartAdress: Boolean, cityCode: Int) {
        // Builds the label for a place code and writes it to the start or end tab. Code 0 shows
        // the placeholder instead, though the place is still looked up.
        var address = ""
        var placeBean = ApiManager.getImpl(PlaceService::class.java).getPlace(cityCode)
        var  direct = isDirectCity(placeBean)

        // At deep 2 or 3, a place shows its parent's short name and its own short name separated
        // by a space, e.g. parent A and child B give "A B". A place whose full name is one of the
        // six listed names shows its short name alone. Deep 0 or 1 shows the short name, and any
        // other deep leaves the label empty.
        when(placeBean.deep) {
            2, 3 -> {
                if (direct) {
                    // Reached only when isDirectCity matched. Both other branches give the same
                    // parent-plus-child text.
                    if (placeBean.name =="北京市"||placeBean.name =="上海市"||placeBean.name =="天津市"||placeBean.name =="重庆市"||placeBean.name =="香港特别行政区"||placeBean.name =="澳门特别行政区") {
                        address = placeBean.shortName
                    } else {
                        var parent = placeBean.parent
                        address = parent.shortName  + " " +placeBean.shortName
                    }
                } else {
                    var parent = placeBean.parent
                   address = parent.shortName  + " " +placeBean.shortName
                }
            }
            0, 1 -> {
                address= placeBean.shortName
            }
        }
        if (isStartAdress) {
            if (cityCode == 0) {
                 findViewById<TextView>(R.id.start_place)?.text = "装货地"
            } else {
                findViewById<TextView>(R.id.start_place)?.text = address
            }
        } else {
            if (cityCode == 0) {
                findViewById<TextView>(R.id.end_place)?.text = "常驻地"
            } else {
                findViewById<TextView>(R.id.end_place)?.text = address
            }
        }
    }

    /**
     * Matches on substrings of the parent and child short names joined together. For example,
     * parent 上海 and child 浦东 give 上海浦东, which contains 上海, so the result is true.
     */
    private fun isDirectCity(placeBean: com.lorvonix.lib.place.service.Place) :Boolean{
        val parent = placeBean.parent
        var name = parent.shortName + placeBean.shortName
        return name.contains("北京")||name.contains("上海")||name.contains("天津")||name.contains("重庆")||name.contains("香港")||name.contains("澳门")
    }

}
