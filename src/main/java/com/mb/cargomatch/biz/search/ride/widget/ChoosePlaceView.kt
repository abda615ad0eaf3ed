/*
 * A vertical form widget for picking a ride area in one of two modes: a city mode that shows
 * picked region codes as removable chips in a flow layout, followed by a "+ 选择" button, and a
 * detail mode that shows one tappable address row. The constructor reads styled attributes, builds
 * the title row, the chip flow and the detail row, stacks the last two in one frame, and then
 * applies the starting mode. setAddressSelectMode decides which of the two is visible. Region
 * codes live in mPlaceList, and each change to it goes through refresh, which rebuilds the chips
 * from that list. Taps on the add button or the detail row only fire host callbacks; the host
 * sends results back through addPlace, setPlaceList or setDetailContentAddress, and can snapshot
 * and restore all state with getCurrentStatus and setStatus.
 */
package com.mb.cargomatch.biz.search.ride.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.biz.ride.bean.RideCarDetailAddress
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.ui.widgets.FlowLayout
import com.solnorix.utils.app.ScreenUtil
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.util.DensityUtil

class ChoosePlaceView : LinearLayout {
    /**
     * Picked region codes in display order. refreshAddView hides the add button once three are
     * held, but addPlace and setPlaceList do not cap the size themselves.
     */
    private val mPlaceList = ArrayList<Int>(3)
    private lateinit var mPlaceFl: FlowLayout
    private lateinit var mTitleTv: TextView
    private var mTitle: String? = null
    private var mHint: String? = null
    private lateinit var mHintTv: TextView
    private lateinit var mAddTv: TextView
    private var mTitleSize = 0
    private var mHintSize = 0
    private var mTitleColor = 0
    private var mHintColor = 0
    /**
     * Run by the add button; while null, tapping it does nothing.
     */
    private var mAddClickListener: (() -> Unit)? = null
    /**
     * Resolves codes to places (name, depth, lineal list) for chip labels and for parent/child
     * pruning.
     */
    private val mPlaceManager: PlaceManager = PlaceManager.getInstance(context)
    private var mDetailViewLayout: RelativeLayout? = null
    private var mDetailPlaceView: TextView? = null
    private var mDetailViewSize = 0
    private var mPlaceLayout: FrameLayout? = null
    private var mDetailPlaceImageView: ImageView? = null
    private var mChangeModeTv: TextView? = null
    /**
     * Written by setAddressSelectMode and resetStatus; it decides whether the code getters read
     * currentAddress or mPlaceList.
     */
    var isCurrentDetailMode // 是否当前为详细选址模式
            = false
    private var mDetailChangeModeContent: String = ""
    private var mCityChangeModeContent: String = ""

    /**
     * Replaced by setDetailContentAddress, setDetailContentView and setStatus;
     * getDetailContentViewText clears it when not in detail mode.
     */
    var currentAddress // 当前选择的详细地址
            : RideCarDetailAddress? = null
    var mOnDetailViewSelect: OnDetailViewSelect? = null

    var pageName: String = ""

    constructor(context: Context?) : this(context, null as AttributeSet?)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        // A null context throws here, so the nullable constructors still need a real context.
        val array = context!!.obtainStyledAttributes(attrs, R.styleable.ChoosePlaceView)
        mTitle = array.getString(R.styleable.ChoosePlaceView_choosePlaceTitle)
        mHint = array.getString(R.styleable.ChoosePlaceView_choosePlaceHint)
        // Sizes are plain integers used as sp; defaults are 14 for title, 12 for hint and 14 for
        // the detail row.
        mTitleSize = array.getInt(R.styleable.ChoosePlaceView_choosePlaceTitleSize, 14)
        mHintSize = array.getInt(R.styleable.ChoosePlaceView_choosePlaceHintSize, 12)
        mDetailViewSize = array.getInt(R.styleable.ChoosePlaceView_choosePlaceDetailSize, 14)
        mTitleColor = array.getColor(R.styleable.ChoosePlaceView_choosePlaceTitleColor, Color.parseColor("#333333"))
        mHintColor = array.getColor(R.styleable.ChoosePlaceView_choosePlaceHintColor, Color.parseColor("#999999"))
        // Must be read before initPlaceLayout, because initDetailAddressLayout copies this text
        // into the detail view when it is built.
        mDetailViewDefaultHintText = context.getString(R.string.tab_subscribe_detail_input_start)
        mDetailChangeModeContent = context.getString(R.string.tab_subscribe_change_mode_detail)
        mCityChangeModeContent = context.getString(R.string.tab_subscribe_change_mode_city)
        array.recycle()
        // Must run before setAddressSelectMode, which touches the lateinit mPlaceFl and would
        // throw if it were not yet set.
        initPlaceLayout()
        setAddressSelectMode(isCurrentDetailMode)
    }

    /**
     * 设置添加地点的点击事件
     *
     * @param listener 事件
     */
    fun setAddClickListener(listener: () -> Unit) {
        mAddClickListener = listener
    }

    /**
     * 获取当前的位置选择列表
     * @return 地区id列表
     */
    val currentPlaceCodes: List<Int>
        get() {
            // In detail mode the list is overwritten with one code: districtId, or cityId when
            // districtId is 0, or 320100 when the address or the chosen id is null. E.g.
            // districtId 0 and cityId 5 give [5]; districtId 7 gives [7]. Reading this property
            // therefore changes mPlaceList.
            if (isCurrentDetailMode) {
                mPlaceList.clear() // 清空之前曾选择的城市，防止垃圾数据残留
                mPlaceList.add((if (currentAddress?.districtId == 0) currentAddress?.cityId else currentAddress?.districtId) ?: 320100)
            }
            // Returns a new list each time, so callers cannot change the internal one.
            return if (CollectionUtil.isEmpty(mPlaceList)) java.util.ArrayList() else java.util.ArrayList(mPlaceList)
        }


    /**
     * Picks the code with the same rule as currentPlaceCodes, but builds a separate list and
     * leaves mPlaceList as it was.
     */
    fun getCurrentQueryCodeWithoutReplace(): List<Int> {
        val list = ArrayList<Int>(3)
        if (isCurrentDetailMode) {
            list.add((if (currentAddress?.districtId == 0) currentAddress?.cityId else currentAddress?.districtId) ?: 320100)
        } else {
            list.addAll(mPlaceList)
        }
        return list
    }

    /**
     * 设置已经选择的区域
     * @param list 区域id列表
     */
    fun setPlaceList(list: List<Int?>?) {
        // Null entries are skipped and duplicates are kept; unlike addPlace, no parent/child
        // pruning is done.
        mPlaceList.clear()
        if (!list.isNullOrEmpty()) {
            for (i in list) {
                if (i != null) {
                    mPlaceList.add(i)
                }
            }
        }
        refresh()
    }

    /**
     * 添加地区到列表
     * @param cityId 地区id
     */
    fun addPlace(cityId: Int) {
        // 处理区县和上级的依赖关系，如苏州市  昆山、太仓属于兄弟关系，苏州市 和 昆山、太仓是父子关系
        // 如果选昆山，删除父级 苏州市
        // 如果选苏州市 删除 昆山、太仓
        processTownPlaceCity(cityId)
        // Ancestors of the new code are dropped first, then picked codes that descend from it, and
        // only then is it appended. E.g. with [A] where A is B's parent, addPlace(B) leaves [B].
        processCityPlaceTown(cityId)
        mPlaceList.add(cityId)
        refresh()
    }

    /**
     * 从列表中移除选中的区域
     *
     * @param cityId 区域id
     */
    fun removePlace(cityId: Int) {
        // On a list of Int this removes the first entry equal to cityId, not the entry at that
        // index.
        mPlaceList.remove(cityId)
        refresh()
    }

    /**
     * 初始化Title和变更模式的地址
     */
    private fun initTitle() {
        val layout = RelativeLayout(context)
        mTitleTv = TextView(context)
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize.toFloat())
        mTitleTv.text = mTitle
        mTitleTv.typeface = Typeface.DEFAULT_BOLD
        mTitleTv.setTextColor(mTitleColor)
        mTitleTv.setPadding(0, 0, 0, DensityUtil.dip2px(context, 12f))
        var layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        mTitleTv.setLayoutParams(layoutParams)
        // The generated id lets the hint's RIGHT_OF rule below refer to the title.
        mTitleTv.setId(generateViewId())
        layout.addView(mTitleTv)
        mHintTv = TextView(context)
        mHintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHintSize.toFloat())
        mHintTv.text = mHint
        mHintTv.setTextColor(mHintColor)
        mHintTv.setPadding(DensityUtil.dip2px(context, 8f), DensityUtil.dip2px(context, 3f), 0, 0)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        mHintTv.setLayoutParams(layoutParams)
        (mHintTv.layoutParams as LayoutParams).gravity = Gravity.BOTTOM
        layout.addView(mHintTv)
        // The cast works because the RelativeLayout converted the params to its own type through
        // generateLayoutParams when the view was added.
        var params = mHintTv.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.RIGHT_OF, mTitleTv.id)
        mHintTv.layoutParams = params
        mChangeModeTv = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, mHintSize.toFloat())
            text = mDetailChangeModeContent
            setTextColor(mHintColor)
            var drawable = resources.getDrawable(R.drawable.icon_change_circle, null)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            setCompoundDrawables(drawable, null, null, null)
            compoundDrawablePadding = ScreenUtil.dp2px(context, 2)
            setPadding(0, ScreenUtil.dp2px(context, 2),0,0)
            this.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setOnClickListener(object :OnClickListener{
                override fun onClick(v: View) {
                    // Logs the tap under pageName, so pageName should be set before users can tap.
                    CMModuleHelper.getTracker().tap(pageName, "click_poi_button").track()
                    // Flips the mode; setAddressSelectMode also swaps this label and rebuilds the
                    // chips.
                    setAddressSelectMode(!isCurrentDetailMode)
                }
            })
        }
        layout.addView(mChangeModeTv)
        params = mChangeModeTv!!.layoutParams as RelativeLayout.LayoutParams
        // Pins the mode toggle to the end of the title row.
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        mChangeModeTv!!.layoutParams = params
        addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * 父布局
     */
    private fun initPlaceLayout() {
        // The title row is added first so it sits at the top of this vertical layout. Both content
        // views must exist before they go into the frame, where they overlap and only one is shown
        // at a time.
        initTitle()
        initCityChooseLayout()
        initDetailAddressLayout()
        mPlaceLayout = FrameLayout(context)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        mPlaceLayout!!.layoutParams = lp
        mPlaceLayout!!.addView(mDetailViewLayout)
        mPlaceLayout!!.addView(mPlaceFl)
        addView(mPlaceLayout)
    }

    private fun initFlowLayout() {
        mPlaceFl = FlowLayout(context)
        val layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        mPlaceFl.layoutParams = layoutParams
        // 10dp gap between chip rows and between chips.
        mPlaceFl.setRowSpacing(DensityUtil.dip2px(context, 10f))
        mPlaceFl.setChildSpacing(DensityUtil.dip2px(context, 10f))
    }

    private fun initCityChooseLayout() {
        initFlowLayout()
        // initAddView puts the add button into mPlaceFl, so the flow layout must be built first.
        initAddView()
    }

    private fun initDetailAddressLayout() {
        mDetailViewLayout = RelativeLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setBackgroundResource(R.drawable.bg_color_f6f6f6_radius_4)
        }
        mDetailPlaceView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, mDetailViewSize.toFloat())
            setPadding(
                ScreenUtil.dp2px(context, 10), ScreenUtil.dp2px(
                    context,
                    10
                ), 0, ScreenUtil.dp2px(context, 10)
            )
            // Starts with the default hint in the placeholder colour until an address is set.
            text = mDetailViewDefaultHintText
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(Color.parseColor("#CCCCCC"))
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
        mDetailPlaceImageView = ImageView(context).apply {
            setImageResource(R.drawable.icon_right_arrow)
            layoutParams = LayoutParams(
                ScreenUtil.dp2px(context, 14), ScreenUtil.dp2px(
                    context,
                    18
                )
            )
        }
        mDetailViewLayout!!.addView(mDetailPlaceView)
        mDetailViewLayout!!.addView(mDetailPlaceImageView)
        var relativeParams = mDetailPlaceView?.layoutParams as RelativeLayout.LayoutParams
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL)
        // The 20dp end margin keeps long text, cut off with an ellipsis, from running under the
        // arrow.
        relativeParams.marginEnd = ScreenUtil.dp2px(context, 20)
        mDetailPlaceView?.layoutParams = relativeParams
        relativeParams = mDetailPlaceImageView?.layoutParams as RelativeLayout.LayoutParams
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL)
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        relativeParams.marginEnd = ScreenUtil.dp2px(context, 10)
        mDetailPlaceImageView?.layoutParams = relativeParams
        mDetailViewLayout?.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View) {
                // Hands currentAddress to the host listener; nothing happens if none is set.
                loadDetailAddressSelectView()
            }

        })
    }

    /**
     * 回调选择详细地址
     */
    private fun loadDetailAddressSelectView() {
        if (mOnDetailViewSelect != null){
            mOnDetailViewSelect?.onSelectDetailAddress(currentAddress)
        }
    }

    private fun initAddView() {
        mAddTv = TextView(context)
        mAddTv.text = "+ 选择"
        mAddTv.setTextColor(Color.parseColor("#666666"))
        mAddTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mAddTv.setPadding(
            DensityUtil.dip2px(context, 13f), DensityUtil.dip2px(context, 7f),
            DensityUtil.dip2px(context, 13f), DensityUtil.dip2px(context, 7f)
        )
        mAddTv.background = getAddBackground()
        mAddTv.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View) {
                if (mAddClickListener != null){
                    // The null check above makes the !! here unable to throw.
                    mAddClickListener!!.invoke()
                }
            }
        })
        val lp = ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        mPlaceFl.addView(mAddTv, lp)
    }

    /**
     * 处理区县和上级，如苏州市  昆山、太仓属于兄弟关系，苏州市 和 昆山、太仓是父子关系
     * 如果选昆山，删除父级 苏州市
     * @param code 区域id
     */
    private fun processTownPlaceCity(code: Int) {
        val place = mPlaceManager.getPlace(code)
        // Each picked code found in the new place's lineal list is removed, which per the method
        // doc drops its parent.
        val placeList = mPlaceManager.getLinealPlaceList(place)
        val iterator = mPlaceList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val find = placeList.firstOrNull { it.code == next }
            if (find != null) {
                iterator.remove()
            }
        }
    }

    /**
     * 处理区县和上级，如苏州市  昆山、太仓属于兄弟关系，苏州市 和 昆山、太仓是父子关系
     * 如果选苏州市 删除 昆山、太仓
     * @param code 区域id
     */
    private fun processCityPlaceTown(code: Int) {
        val place = mPlaceManager.getPlace(code)
        // Places of depth 3 or more return early, so only shallower places clear picked codes
        // below them.
        if (place.depth >= 3) { // 只处理到城市
            return
        }
        val iterator = mPlaceList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val target = mPlaceManager.getPlace(next)
            // A picked code is dropped when the new place appears in that code's own lineal list.
            val list = mPlaceManager.getLinealPlaceList(target)
            val find = list.firstOrNull { it.code == place.code }
            if (find != null) {
                iterator.remove()
            }
        }
    }

    private fun refresh() {
        // removeAllViews also detaches mAddTv, so refreshAddView decides again whether it comes
        // back.
        mPlaceFl.removeAllViews()
        for (code in mPlaceList) {
            addItemView(code)
        }
        refreshAddView()
    }

    private fun refreshAddView() {
        // The add button goes after the chips only while fewer than three codes are held; at three
        // or more it is left out.
        if (mPlaceList.size < 3) {
            // The parent check keeps addView from throwing if the button is already attached.
            if (mAddTv.parent == null) {
                val lp = ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                mPlaceFl.addView(mAddTv, lp)
            }
        }
        requestLayout()
    }

    private fun addItemView(code: Int) {
        val child = LinearLayout(context)
        child.setPadding(
            DensityUtil.dip2px(context, 9f), DensityUtil.dip2px(context, 7f),
            DensityUtil.dip2px(context, 9f), DensityUtil.dip2px(context, 7f)
        )
        child.orientation = HORIZONTAL
        val textView = TextView(context)
        // The chip shows the place name, and its close icon removes the same code by value.
        val place = PlaceManager.getInstance(context).getPlace(code)
        textView.text = place.name
        textView.setTextColor(Color.parseColor("#FF5B00"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        child.addView(textView)
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.refresh_btn_close)
        val lp = LinearLayout.LayoutParams(
            DensityUtil.dip2px(context, 12f),
            DensityUtil.dip2px(context, 12f)
        )
        lp.marginStart = DensityUtil.dip2px(context, 4.5f)
        lp.gravity = Gravity.CENTER_VERTICAL
        child.addView(imageView, lp)
        child.background = getItemBackground()
        imageView.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View) {
                removePlace(code)
            }
        })
        // One chip per code is appended in list order, before the add button.
        mPlaceFl.addView(child, ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        requestLayout()
    }

    private fun getAddBackground(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = DensityUtil.dip2px(context, 4f).toFloat()
        drawable.setStroke(
            DensityUtil.dip2px(context, 0.5f),
            Color.parseColor("#cccccc")
        )
        return drawable
    }

    private fun getItemBackground(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = DensityUtil.dip2px(context, 4f).toFloat()
        drawable.setStroke(
            DensityUtil.dip2px(context, 0.5f),
            Color.parseColor("#FF5B00")
        )
        drawable.setColor(Color.parseColor("#FFF3E8"))
        return drawable
    }

    fun getCurrentStatus(): CurrentAddressSelectStatus {
        // The code list is copied, so later edits here do not change the snapshot; currentAddress
        // is shared by reference.
        val status = CurrentAddressSelectStatus()
        status.currentAddress = currentAddress
        status.isCurrentDetailMode = isCurrentDetailMode
        status.mPlaceList.clear()
        status.mPlaceList.addAll(mPlaceList)
        return status
    }

    fun setStatus(mCurrentAddressSelectStatus: CurrentAddressSelectStatus) {
        // 是否使用Detail
        // currentAddress
        // mPlaceList
        setAddressSelectMode(mCurrentAddressSelectStatus.isCurrentDetailMode)
        setDetailContentAddress(mCurrentAddressSelectStatus.currentAddress)
        mPlaceList.clear()
        mPlaceList.addAll(mCurrentAddressSelectStatus.mPlaceList)
        refresh()
    }

    fun setAddressSelectMode(isDetailView: Boolean) {
        isCurrentDetailMode = isDetailView
        // The chip flow and detail row share one frame, so exactly one of them is visible at a
        // time.
        mDetailViewLayout?.visibility = if (isDetailView) View.VISIBLE else View.GONE
        mPlaceFl.visibility = if (isDetailView) View.GONE else View.VISIBLE
        // The toggle shows the label for the other mode: the city label while in detail mode, and
        // the detail label otherwise.
        mChangeModeTv?.text = if (isDetailView) mCityChangeModeContent else mDetailChangeModeContent
        // Chips are rebuilt even when the flow is hidden, so they are current when city mode comes
        // back.
        refresh()
    }

    //设置切换模式的提示文字
    fun setChangeModeContent(mDetailContent: String, mCityContent: String) {
        mDetailChangeModeContent = mDetailContent
        mCityChangeModeContent = mCityContent
    }

    fun setDetailContentAddress(mRideCarDetailAddress: RideCarDetailAddress?) {
        this.currentAddress = mRideCarDetailAddress
        // A null or empty address shows the default hint in the placeholder colour; otherwise it
        // shows the address in the normal text colour.
        mDetailPlaceView!!.text =
            if (TextUtils.isEmpty(mRideCarDetailAddress?.address)) mDetailViewDefaultHintText else mRideCarDetailAddress?.address
        mDetailPlaceView!!.setTextColor(
            Color.parseColor(
                if (TextUtils.isEmpty(mRideCarDetailAddress?.address)) "#CCCCCC" else "#333333"
            )
        )
    }

    /**
     * Colours the detail text when no address is set, to mark it as missing; otherwise it uses the
     * normal text colour.
     */
    fun changeRedHint()= mDetailPlaceView!!.setTextColor(
        Color.parseColor(
            if (TextUtils.isEmpty(currentAddress?.address)) "#F43838" else "#333333"
        )
    )

    fun setDetailContentView(detailContent: String?, lat: Double?, lon: Double?, cityId: Int?) {
        if (TextUtils.isEmpty(detailContent)) {
            mDetailPlaceView!!.text = mDetailViewDefaultHintText
            mDetailPlaceView!!.setTextColor(Color.parseColor("#CCCCCC"))
        } else {
            mDetailPlaceView!!.text = detailContent
            mDetailPlaceView!!.setTextColor(Color.parseColor("#333333"))
        }
        // A new address object replaces the old one. Null lat/lon become 0.0, and a null cityId
        // becomes 320100.
        currentAddress = RideCarDetailAddress()
        currentAddress!!.address = detailContent
        currentAddress!!.lat = if (lat == null) 0.0 else lat
        currentAddress!!.lon = if (lon == null) 0.0 else lon
        currentAddress!!.cityId = if (cityId == null) 320100 else cityId
        // districtId takes the cityId value, so the code getters return the city: cityId 42 gives
        // [42].
        currentAddress!!.districtId = if (cityId == null) 320100 else cityId

    }

    fun getDetailContentViewText(): String? {
        // Read before a possible reset, so the old address is still returned.
        val detail = currentAddress?.address
        if (!isCurrentDetailMode){
            // Outside detail mode this clears currentAddress and restores the hint text.
            setDetailContentAddress(null)
        }
        return detail
    }

    /**
     * Set in the constructor before the views are built; changing it later does not update a shown
     * hint.
     */
    var mDetailViewDefaultHintText: String = ""

    /**
     * 降级，重置模式。
     */
    fun resetStatus(isDownGrade: Boolean) {
        // With false nothing changes; with true the view is forced into city mode.
        if (isDownGrade) {
            isCurrentDetailMode = false
            setAddressSelectMode(isCurrentDetailMode)
            mDetailViewLayout?.visibility = View.GONE
        }

    }

    /**
     * 判断当前信息是否无效
     *
     * @return 不符合要求返回true 否则返回 false
     */
    val isInformationInValid: Boolean
        get() {
            if (isCurrentDetailMode) {
                // Detail mode is invalid when there is no address, its text is empty, or its
                // cityId is 0.
                return currentAddress == null|| TextUtils.isEmpty(currentAddress!!.address)|| currentAddress!!.cityId == 0
            }
            else if (!CollectionUtil.isEmpty(mPlaceList) && mPlaceList.size == 1) {
                val i = mPlaceList[0]
                if (i == 0) {
                    // A single chosen code of 0 counts as invalid; it is logged, cleared and the
                    // chips rebuilt, so reading this property can change state.
                    Ymmlog.i("ridecar", "invalid: choose city is all country")
                    mPlaceList.clear()
                    refresh()
                    return true
                }
            }
            // City mode is otherwise invalid only when no code is held.
            return CollectionUtil.isEmpty(mPlaceList)
        }


    /**
     * A plain holder used by getCurrentStatus and setStatus to save and restore the mode, the
     * address and the codes.
     */
    class CurrentAddressSelectStatus {
        var currentAddress: RideCarDetailAddress? = null   // 当前选择的详细地址
        var isCurrentDetailMode = false // 是否当前为详细选址模式
        var mPlaceList = ArrayList<Int>(3) // 地区id列表
    }


    interface OnDetailViewSelect {
        /**
         * Receives the current address, possibly null, when the detail row is tapped.
         */
        fun onSelectDetailAddress(currentAddress: RideCarDetailAddress?)
    }

    interface OnPopWindowAction {
        fun onPopWindowAction()
    }


}
