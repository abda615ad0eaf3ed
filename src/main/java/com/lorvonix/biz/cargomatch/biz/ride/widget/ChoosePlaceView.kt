/*
 * A vertical layout where the user picks places in one of two modes. In city mode, place codes
 * appear as removable chips in a FlowLayout, and an add chip shows only while fewer than three
 * codes are held. In detail mode, one tappable row shows a detailed address. The constructor reads
 * styled attributes, builds the title row and then the stacked place area, and only then applies
 * the initial mode. mPlaceList and currentAddress hold the shared state: mutators change them and
 * then call refresh() to rebuild the chips. Taps are passed out through the add listener,
 * OnDetailViewSelect and OnPopWindowAction.
 */
package com.lorvonix.biz.cargomatch.biz.ride.widget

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

import com.solnorix.utils.app.ScreenUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.ride.bean.RideCarDetailAddress
import com.mb.cargomatch.common.ui.widgets.FlowLayout
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.util.DensityUtil

/**
 *
 * @description: 城市或者详细地址编辑选择View
 */
class ChoosePlaceView : LinearLayout {
    private var mTitle: String? = null
    private var mHint: String? = null
    private var mTitleSize = 0
    private var mHintSize = 0
    private var mTitleColor = 0
    private var mHintColor = 0
    private var mDetailViewSize = 0
    /**
     * Selected place codes in display order. The currentPlaceCodes getter overwrites this list
     * with a single code while in detail mode.
     */
    private val mPlaceList = ArrayList<Int>(3)
    private lateinit var mPlaceLayout: FrameLayout
    private lateinit var mPlaceFl: FlowLayout
    private lateinit var mAddTv: TextView
    private lateinit var mTitleTv: TextView
    private lateinit var mHintTv: TextView
    private var mChangeModeTv: TextView? = null
    private var mDetailViewLayout: RelativeLayout? = null
    private var mAddClickListener: (() -> Unit)? = null
    /**
     * Resolves codes to place objects and their lineal lists, both for the ancestor pruning in
     * addPlace and for chip names.
     */
    private val mPlaceManager: PlaceManager
    private var mDetailChangeModeContent = ""
    private var mCityChangeModeContent = ""
    var currentAddress: RideCarDetailAddress? = null
    /**
     * Starts false, so the constructor's setAddressSelectMode call opens the view in city mode.
     */
    var isCurrentDetailMode = false
    var mDetailViewDefaultHintText = ""
    private var mDetailPlaceView: TextView? = null
    private var mDetailPlaceImageView: ImageView? = null
    var mOnDetailViewSelect: OnDetailViewSelect? = null
    var mOnPopWindowAction: OnPopWindowAction? = null
    var pageName = ""

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    /**
     * Attributes and strings must be read before initTitle and initPlaceLayout, because those use
     * the sizes, colours and the mode label. setAddressSelectMode must run last, since it touches
     * the lateinit views those two create and would throw before them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mPlaceManager = PlaceManager.getInstance(context)
        mDetailChangeModeContent = ""
        mCityChangeModeContent = ""
        mDetailViewDefaultHintText = ""
        pageName = ""
        orientation = VERTICAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.ChoosePlaceView)
        mTitle = array.getString(R.styleable.ChoosePlaceView_choosePlaceTitle)
        mHint = array.getString(R.styleable.ChoosePlaceView_choosePlaceHint)
        // Sizes are read as plain ints and later applied as sp values, defaulting to 14 and 12.
        mTitleSize = array.getInt(R.styleable.ChoosePlaceView_choosePlaceTitleSize, 14)
        mHintSize = array.getInt(R.styleable.ChoosePlaceView_choosePlaceHintSize, 12)
        mDetailViewSize = array.getInt(R.styleable.ChoosePlaceView_choosePlaceDetailSize, 14)
        mTitleColor = array.getColor(R.styleable.ChoosePlaceView_choosePlaceTitleColor, Color.parseColor("#333333"))
        mHintColor = array.getColor(R.styleable.ChoosePlaceView_choosePlaceHintColor, Color.parseColor("#999999"))
        mDetailViewDefaultHintText = context.getString(R.string.tab_subscribe_detail_input_start)
        mDetailChangeModeContent = context.getString(R.string.tab_subscribe_change_mode_detail)
        mCityChangeModeContent = context.getString(R.string.tab_subscribe_change_mode_city)
        // The TypedArray is recycled only after every attribute and string above has been read.
        array.recycle()
        initTitle()
        initPlaceLayout()
        setAddressSelectMode(isCurrentDetailMode)
    }

    fun setAddClickListener(listener: () -> Unit) {
        mAddClickListener = listener
    }

    /**
     * In detail mode this getter has a side effect: it replaces mPlaceList with one code. It uses
     * cityId when the address's districtId is 0 and districtId otherwise, or 320100 when
     * currentAddress is null. For example, districtId 0 and cityId 5 give [5]. A copy is returned,
     * so callers cannot alter the internal list.
     */
    val currentPlaceCodes: List<Int> get() {
            if (isCurrentDetailMode) {
                mPlaceList.clear()
                if (currentAddress != null && currentAddress!!.districtId == 0) {
                    mPlaceList.add(currentAddress?.cityId ?: 320100)
                } else {
                    mPlaceList.add(currentAddress?.districtId ?: 320100)
                }
            }
            return if (CollectionUtil.isEmpty(mPlaceList)) ArrayList() else ArrayList(mPlaceList)
    }

    /**
     * Picks the same single code as currentPlaceCodes but leaves mPlaceList untouched. In city
     * mode it returns a copy of all held codes.
     */
    fun getCurrentQueryCodeWithoutReplace(): List<Int> {
            val result: MutableList<Int> = ArrayList(3)
            if (isCurrentDetailMode) {
                if (currentAddress != null && currentAddress!!.districtId == 0) {
                    result.add(currentAddress?.cityId ?: 320100)
                } else {
                    result.add(currentAddress?.districtId ?: 320100)
                }
            } else {
                result.addAll(mPlaceList)
            }
            return result
    }

    /**
     * Null entries are dropped, and a null or empty input simply clears the list. There is no
     * pruning and no limit of three here, unlike addPlace.
     */
    fun setPlaceList(placeList: List<Int?>?) {
            mPlaceList.clear()
            if (placeList != null && !placeList.isEmpty()) {
                for (code in placeList) {
                    if (code != null) {
                        mPlaceList.add(code)
                    }
                }
            }
            refresh()
    }

    /**
     * Before the code is appended, held codes related to it are removed, so a place and another
     * place on its lineal line are not both kept. This only prunes; it does not stop the list from
     * growing past three.
     */
    fun addPlace(code: Int) {
            processTownPlaceCity(code)
            processCityPlaceTown(code)
            mPlaceList.add(code)
            refresh()
    }

    fun removePlace(code: Int) {
            // Integer.valueOf forces the remove(Object) overload. A bare Int would call
            // remove(index) and drop the wrong element.
            mPlaceList.remove(Integer.valueOf(code))
            refresh()
    }

    /**
     * Builds the header as a RelativeLayout: title at the start, hint to the right of the title,
     * and the mode toggle aligned to the parent's end.
     */
    private fun initTitle() {
        val rl = RelativeLayout(context)
        var layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);layoutParams.resolveLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        mTitleTv = TextView(context)
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize.toFloat())
        mTitleTv.setText(mTitle)
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD)
        mTitleTv.setTextColor(mTitleColor)
        mTitleTv.setPadding(0, 0, 0, DensityUtil.dip2px(context, 12f))
        mTitleTv.setLayoutParams(LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // A generated id is needed so the hint's RIGHT_OF rule can refer to the title.
        mTitleTv.id = View.generateViewId()
        rl.addView(mTitleTv)
        mHintTv = TextView(context)
        mHintTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHintSize.toFloat())
        mHintTv.setText(mHint)
        mHintTv.setTextColor(mHintColor)
        mHintTv.setPadding(DensityUtil.dip2px(context, 8f), DensityUtil.dip2px(context, 3f), 0, 0)
        mHintTv.setLayoutParams(LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        layoutParams = mHintTv.getLayoutParams() as LayoutParams
        layoutParams.gravity = Gravity.BOTTOM
        rl.addView(mHintTv)
        mChangeModeTv = TextView(context)
        mChangeModeTv!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHintSize.toFloat())
        mChangeModeTv!!.setText(mDetailChangeModeContent)
        mChangeModeTv!!.setTextColor(mHintColor)
        val drawable = resources.getDrawable(R.drawable.icon_change_circle, null)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mChangeModeTv!!.setCompoundDrawables(drawable, null, null, null)
        mChangeModeTv!!.setCompoundDrawablePadding(ScreenUtil.dp2px(context, 2))
        mChangeModeTv!!.setPadding(0, ScreenUtil.dp2px(context, 2), 0, 0)
        mChangeModeTv!!.setLayoutParams(LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Records the tap, flips the mode, and only then notifies OnPopWindowAction, so the
        // listener sees the new mode.
        mChangeModeTv!!.setOnClickListener { v ->
            CMModuleHelper.getTracker().tap(pageName, "click_poi_button").track()
            setAddressSelectMode(!isCurrentDetailMode)
            if (mOnPopWindowAction != null) {
                mOnPopWindowAction!!.onPopWindowAction()
            }
        }
        rl.addView(mChangeModeTv)
        // The cast holds only because RelativeLayout.addView replaced the child's LinearLayout
        // params with RelativeLayout.LayoutParams. These rule edits must therefore stay after the
        // addView calls.
        val hintLayoutParams = mHintTv.getLayoutParams() as RelativeLayout.LayoutParams
        hintLayoutParams.addRule(RelativeLayout.RIGHT_OF, mTitleTv.id)
        mHintTv.setLayoutParams(hintLayoutParams)
        val modeLayoutParams = mChangeModeTv!!.getLayoutParams() as RelativeLayout.LayoutParams
        modeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        mChangeModeTv!!.setLayoutParams(modeLayoutParams)
        addView(rl, LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT))
    }

    /**
     * Both place views sit in one FrameLayout, and setAddressSelectMode makes exactly one of them
     * visible. mPlaceFl and mDetailViewLayout must be created before they are added here.
     */
    private fun initPlaceLayout() {
        initCityChooseLayout()
        initDetailAddressLayout()
        mPlaceLayout = FrameLayout(context)
        mPlaceLayout.setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        mPlaceLayout.addView(mDetailViewLayout)
        mPlaceLayout.addView(mPlaceFl)
        addView(mPlaceLayout)
    }

    private fun initFlowLayout() {
        mPlaceFl = FlowLayout(context)
        mPlaceFl.setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT))
        // Uses 10dp gaps both between rows and between chips.
        mPlaceFl.setRowSpacing(DensityUtil.dip2px(context, 10f))
        mPlaceFl.setChildSpacing(DensityUtil.dip2px(context, 10f))
    }

    private fun initCityChooseLayout() {
        initFlowLayout()
        initAddView()
    }

    /**
     * One row holding a single-line, end-ellipsized address text, with a fixed 14×18dp arrow
     * centred vertically at the end. It starts with the default hint in light grey until an
     * address is set.
     */
    private fun initDetailAddressLayout() {
        mDetailViewLayout = RelativeLayout(context)
        mDetailViewLayout!!.setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT))
        mDetailViewLayout!!.setBackgroundResource(R.drawable.bg_color_f6f6f6_radius_4)
        mDetailPlaceView = TextView(context)
        mDetailPlaceView!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, mDetailViewSize.toFloat())
        mDetailPlaceView!!.setPadding(ScreenUtil.dp2px(context, 10), ScreenUtil.dp2px(context, 10), 0, ScreenUtil.dp2px(context, 10))
        mDetailPlaceView!!.setText(mDetailViewDefaultHintText)
        mDetailPlaceView!!.setMaxLines(1)
        mDetailPlaceView!!.setEllipsize(TextUtils.TruncateAt.END)
        mDetailPlaceView!!.setTextColor(Color.parseColor("#CCCCCC"))
        mDetailPlaceView!!.setLayoutParams(LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        mDetailPlaceImageView = ImageView(context)
        mDetailPlaceImageView!!.setImageResource(R.drawable.icon_right_arrow)
        mDetailPlaceImageView!!.setLayoutParams(LayoutParams(ScreenUtil.dp2px(context, 14), ScreenUtil.dp2px(context, 18)))
        mDetailViewLayout!!.addView(mDetailPlaceView)
        mDetailViewLayout!!.addView(mDetailPlaceImageView)
        val detailViewLayoutParams = mDetailPlaceView!!.getLayoutParams() as RelativeLayout.LayoutParams
        detailViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        detailViewLayoutParams.marginEnd = ScreenUtil.dp2px(context, 20)
        mDetailPlaceView!!.setLayoutParams(detailViewLayoutParams)
        val detailImageView = mDetailPlaceImageView!!.getLayoutParams() as RelativeLayout.LayoutParams
        detailImageView.addRule(RelativeLayout.CENTER_VERTICAL)
        detailImageView.addRule(RelativeLayout.ALIGN_PARENT_END)
        detailImageView.marginEnd = ScreenUtil.dp2px(context, 10)
        mDetailPlaceImageView!!.setLayoutParams(detailImageView)
        // Records the tap, hands the current address to OnDetailViewSelect, then fires
        // OnPopWindowAction.
        mDetailViewLayout!!.setOnClickListener {
            CMModuleHelper.getTracker().tap(pageName, "click_poi_choose").track()
            loadDetailAddressSelectView()
            if (mOnPopWindowAction != null) {
                mOnPopWindowAction!!.onPopWindowAction()
            }
        }
    }

    private fun loadDetailAddressSelectView() {
        if (mOnDetailViewSelect != null) {
            mOnDetailViewSelect!!.onSelectDetailAddress(currentAddress)
        }
    }

    /**
     * The add chip is created once and reused. refresh detaches it and refreshAddView re-attaches
     * it at the end of the flow.
     */
    private fun initAddView() {
        mAddTv = TextView(context)
        mAddTv.setText("+ 选择")
        mAddTv.setTextColor(Color.parseColor("#666666"))
        mAddTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mAddTv.setPadding(DensityUtil.dip2px(context, 13f), DensityUtil.dip2px(context, 7f), DensityUtil.dip2px(context, 13f), DensityUtil.dip2px(context, 7f))
        mAddTv.setBackground(addBackground)
        mAddTv.setOnClickListener {
            // The view only forwards the tap; adding a code is left to the listener, which can
            // call addPlace.
            if (mAddClickListener != null) {
                mAddClickListener!!.invoke()
            }
        }
        mPlaceFl.addView(mAddTv, ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT))
    }

    /**
     * Drops every held code that appears in the lineal place list of the newly added code.
     */
    private fun processTownPlaceCity(code: Int) {
        val town = mPlaceManager.getPlace(code)
        val lineList = mPlaceManager.getLinealPlaceList(town)
        val iterator = mPlaceList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val result = lineList.find { place -> place.code == item }
            if (result != null) {
                iterator.remove()
            }
        }
    }

    private fun processCityPlaceTown(code: Int) {
        val city = mPlaceManager.getPlace(code)
        // For a new place of depth 3 or more, the second pruning pass is skipped entirely.
        if (city.depth >= 3) {
            return
        }
        // Drops every held code whose own lineal list contains the new place.
        val iterator = mPlaceList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val town = mPlaceManager.getPlace(item)
            val lineList = mPlaceManager.getLinealPlaceList(town)
            val result = lineList!!.find { place -> place.code == city.code }
            if (result != null) {
                iterator.remove()
            }
        }
    }

    private fun refresh() {
        // removeAllViews also detaches the add chip, so it is re-added afterwards and always ends
        // up after the place chips.
        mPlaceFl.removeAllViews()
        for (code in mPlaceList) {
            addItemView(code)
        }
        refreshAddView()
    }

    private fun refreshAddView() {
        // The getParent check keeps the chip from being added twice. When three or more codes are
        // held, it stays detached after refresh.
        if (mPlaceList.size < 3) {
            if (mAddTv.getParent() == null) {
                mPlaceFl.addView(mAddTv, ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT))
            }
        }
        requestLayout()
    }

    /**
     * Builds one chip showing the place name and a 12dp close icon. The icon captures its own
     * code, and removePlace then rebuilds the whole flow.
     */
    private fun addItemView(code: Int) {
        val layout = LinearLayout(context)
        layout.setPadding(DensityUtil.dip2px(context, 9f), DensityUtil.dip2px(context, 7f), DensityUtil.dip2px(context, 9f), DensityUtil.dip2px(context, 7f))
        layout.setOrientation(HORIZONTAL)
        val placeName = TextView(this.context)
        val place = PlaceManager.getInstance(this.context).getPlace(code)
        placeName.setText(place.getName())
        placeName.setTextColor(Color.parseColor("#333333"))
        placeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        layout.addView(placeName)
        val removeIcon = ImageView(this.context)
        removeIcon.setImageResource(R.drawable.refresh_btn_close)
        val imageLayoutParams = LinearLayout.LayoutParams(DensityUtil.dip2px(context, 12f), DensityUtil.dip2px(context, 12f))
        imageLayoutParams.setMarginStart(DensityUtil.dip2px(context, 4.5f))
        imageLayoutParams.gravity = Gravity.CENTER_VERTICAL
        layout.addView(removeIcon, imageLayoutParams)
        layout.setBackground(itemBackground)
        removeIcon.setOnClickListener { removePlace(code) }
        mPlaceFl.addView(layout, ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT))
        requestLayout()
    }

    /**
     * Each access builds a new drawable, so every view receives its own instance instead of
     * sharing one.
     */
    private val addBackground: GradientDrawable
        private get() {
            val gd = GradientDrawable()
            gd.setCornerRadius(DensityUtil.dip2px(context, 4f).toFloat())
            gd.setStroke(DensityUtil.dip2px(context, 0.5f), Color.parseColor("#cccccc"))
            return gd
        }
    /**
     * Filled and stroked in the same colour, which gives the chip a solid rounded background with
     * no visible border.
     */
    private val itemBackground: GradientDrawable
        private get() {
            val gd = GradientDrawable()
            gd.setCornerRadius(DensityUtil.dip2px(context, 4f).toFloat())
            gd.setStroke(DensityUtil.dip2px(context, 0.5f), Color.parseColor("#F6F6F6"))
            gd.setColor(Color.parseColor("#F6F6F6"))
            return gd
        }

    /**
     * A snapshot for later restore through setStatus. The code list is copied, but currentAddress
     * is the same object reference.
     */
    val currentStatus: CurrentAddressSelectStatus
        get() {
            val status = CurrentAddressSelectStatus()
            status.currentAddress = currentAddress
            status.isCurrentDetailMode = isCurrentDetailMode
            status.mPlaceList.clear()
            status.mPlaceList.addAll(mPlaceList)
            return status
        }

    /**
     * The mode is applied first, which refreshes with the old list. The address and list are then
     * restored, and a second refresh shows the restored chips.
     */
    fun setStatus(mCurrentAddressSelectStatus: CurrentAddressSelectStatus) {
        setAddressSelectMode(mCurrentAddressSelectStatus.isCurrentDetailMode)
        setDetailContentAddress(mCurrentAddressSelectStatus.currentAddress)
        mPlaceList.clear()
        mPlaceList.addAll(mCurrentAddressSelectStatus.mPlaceList)
        refresh()
    }

    /**
     * The toggle label always names the other mode: in detail mode it shows the city label, and
     * the reverse.
     */
    fun setAddressSelectMode(isDetailView: Boolean) {
        isCurrentDetailMode = isDetailView
        mHintTv.setVisibility(if (isDetailView) GONE else VISIBLE)
        mDetailViewLayout!!.setVisibility(if (isDetailView) VISIBLE else GONE)
        mPlaceFl.setVisibility(if (isDetailView) GONE else VISIBLE)
        mChangeModeTv!!.setText(if (isDetailView) mCityChangeModeContent else mDetailChangeModeContent)
        refresh()
    }

    /**
     * The labels are stored for future toggles and also applied to the current text right away,
     * based on the current mode.
     */
    fun setChangeModeContent(mDetailContent: String, mCityContent: String) {
        mDetailChangeModeContent = mDetailContent
        mCityChangeModeContent = mCityContent
        mChangeModeTv!!.setText(if (isCurrentDetailMode) mCityContent else mDetailContent)
    }

    /**
     * A null address or empty address text shows the default hint in light grey. Otherwise the
     * address text is shown in dark grey.
     */
    fun setDetailContentAddress(mRideCarDetailAddress: RideCarDetailAddress?) {
        currentAddress = mRideCarDetailAddress
        mDetailPlaceView!!.setText(if (TextUtils.isEmpty(mRideCarDetailAddress?.address)) mDetailViewDefaultHintText else mRideCarDetailAddress?.address)
        mDetailPlaceView!!.setTextColor(Color.parseColor(if (TextUtils.isEmpty(mRideCarDetailAddress?.address)) "#CCCCCC" else "#333333"))
    }

    /**
     * A new RideCarDetailAddress is always built, even for empty content. The one district value
     * fills both cityId and districtId. For example, ("A", null, null, 7) gives lat 0.0, lon 0.0,
     * cityId 7 and districtId 7, and a null district gives 320100 for both.
     */
    fun setDetailContentView(detailContent: String?, autoLat: Double?, autoLng: Double?, districtId: Int?) {
        if (TextUtils.isEmpty(detailContent)) {
            mDetailPlaceView!!.setText(mDetailViewDefaultHintText)
            mDetailPlaceView!!.setTextColor(Color.parseColor("#CCCCCC"))
        } else {
            mDetailPlaceView!!.setText(detailContent)
            mDetailPlaceView!!.setTextColor(Color.parseColor("#333333"))
        }
        currentAddress = RideCarDetailAddress()
        currentAddress?.address = detailContent
        currentAddress?.lat = autoLat ?: 0.0
        currentAddress?.lon = autoLng ?: 0.0
        currentAddress?.cityId = districtId ?: 320100
        currentAddress?.districtId = districtId ?: 320100
    }

    /**
     * The address text is read first and then returned. Outside detail mode, the getter also
     * clears currentAddress and resets the row to the hint, so the value comes from before that
     * reset.
     */
    val detailContentViewText: String?
        get() {
            val returnAddress = currentAddress?.address
            if (!isCurrentDetailMode) {
                setDetailContentAddress(null)
            }
            return returnAddress
        }

    /**
     * With isDownGrade true, city mode is forced and both the detail row and the toggle are
     * hidden. With false, only the toggle is shown again and the mode is left as it was.
     */
    fun resetStatus(isDownGrade: Boolean) {
        if (isDownGrade) {
            isCurrentDetailMode = false
            setAddressSelectMode(false)
            mDetailViewLayout!!.setVisibility(GONE)
            mChangeModeTv!!.setVisibility(GONE)
        } else {
            mChangeModeTv!!.setVisibility(VISIBLE)
        }
    }

    /**
     * In detail mode the state is invalid when there is no address, the address text is empty, or
     * cityId is 0. In city mode a lone code 0 counts as invalid, and the list is cleared and
     * refreshed; for example [0] gives true and an empty list, while [0, 5] gives false. Otherwise
     * the state is invalid only when no codes are held.
     */
    val isInformationInValid: Boolean get() {
        if (isCurrentDetailMode) {
            return currentAddress == null || TextUtils.isEmpty(currentAddress?.address) || currentAddress?.cityId == 0
        } else if (!CollectionUtil.isEmpty(mPlaceList) && mPlaceList.size == 1) {
            val code = mPlaceList.get(0)
            if (code == 0) {
                mPlaceList.clear()
                refresh()
                return true
            }
        }
        return CollectionUtil.isEmpty(mPlaceList)
    }

    /**
     * Receives the current address, which may be null, when the detail row is tapped.
     */
    interface OnDetailViewSelect {
        fun onSelectDetailAddress(currentAddress: RideCarDetailAddress?)
    }

    /**
     * Fired after a toggle tap or a detail row tap.
     */
    interface OnPopWindowAction {
        fun onPopWindowAction()
    }

    /**
     * A holder produced by currentStatus and consumed by setStatus. Its list starts empty with
     * capacity 3.
     */
    class CurrentAddressSelectStatus {
        var currentAddress: RideCarDetailAddress? = null
        var isCurrentDetailMode = false
        var mPlaceList: ArrayList<Int> = ArrayList(3)
    }
}
