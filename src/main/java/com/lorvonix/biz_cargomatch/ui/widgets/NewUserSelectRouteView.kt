/*
 * Lets a user pick up to three places for one end of a common route, keeping a row of chosen
 * places and a place grid in step inside one vertical scroll area. The caller builds the view and
 * then calls init with a page name, which lays out the scroll container and adds the chosen-places
 * row and then the grid. Every change, whether it comes from the grid, the row or setSelectedData,
 * goes through checkAndSave. That method stores a copy as the current selection, pushes it into
 * both child views and then tells the outer listener.
 */
package com.lorvonix.biz_cargomatch.ui.widgets

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.GridPlaceSelectParam
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.GridPlaceSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.selected.SelectedPlacesContainer
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.util.DensityUtil

/**
 * 常用路线 - 位置筛选器view
 */
class NewUserSelectRouteView(
        mContext: Context,
        private val isStart: Boolean,
        selectedPlace: List<Place>?
) : LinearLayout(
        mContext
), IPickerView<Any> {
    private var mPlaceGpsv: GridPlaceSelectView? = null

    /**
     * 已选地址
     */
    private var mCurrentSelectedData: List<Place> = ArrayList()

    /**
     * 数据改变监听
     */
    private var mListener: DataChangeListener? = null

    /**
     * 已选pickView
     */
    private var mSelectedContainer: SelectedPlacesContainer? = null

    /**
     * 默认初始化数据
     */
    private var selectedPlace: List<Place>?
    private var mContentContainerLl: LinearLayout? = null

    init {
        // Only stored here; nothing is drawn until init runs, and initPlacePicker reads this value
        // as the starting selection.
        this.selectedPlace = selectedPlace
    }

    override fun getSelectedData(): Any? {
        AppMethodBeat.i(221108)
        val placeList = selectedPlaceList
        AppMethodBeat.o(221108)
        return placeList
    }


    /**
     * Casts the value to a list of places and forwards it to the typed overload, so the outer
     * listener fires just as it does for any other update.
     */
    override fun setSelectedData(data: Any?) {
        AppMethodBeat.i(221110)
        setSelectedData(data as List<Place>)
        AppMethodBeat.o(221110)
    }

    private var mPageName: String? = null
    fun initView() {
        AppMethodBeat.i(221104)
        orientation = VERTICAL
        // -0x1 is the color int 0xFFFFFFFF, which is opaque white.
        setBackgroundColor(-0x1)
        setPadding(0, DensityUtil.dip2px(context, 10f), 0, 0)
        val sc = ScrollView(context)
        // Zero height with weight 1 lets the scroll view fill all the space left below the top
        // padding.
        val scrollViewLp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        scrollViewLp.weight = 1f
        sc.setLayoutParams(scrollViewLp)
        addView(sc)
        mContentContainerLl = LinearLayout(context)
        mContentContainerLl?.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        mContentContainerLl?.setOrientation(VERTICAL)
        sc.addView(mContentContainerLl)
        AppMethodBeat.o(221104)
    }

    /**
     * Must be called once after construction; require throws IllegalArgumentException when the
     * name is null or empty.
     */
    fun init(pageName: String?) {
        AppMethodBeat.i(221105)
        // initView must run first because both helpers add into mContentContainerLl, which it
        // creates. The chosen-places row is added before the grid, so it sits above the grid and
        // already exists when initPlacePicker saves the starting selection into it.
        initView()
        require(!TextUtils.isEmpty(pageName)) { "pagename should not be null..." }
        mPageName = pageName
        //顶部选中标题
        initSelectedPlace()
        //地址选择器
        initPlacePicker()
        AppMethodBeat.o(221105)
    }

    private fun initSelectedPlace() {
        AppMethodBeat.i(221106)
        mSelectedContainer = SelectedPlacesContainer(context)
        mSelectedContainer?.setLayoutParams(LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // When a chosen place is removed from the row, the remaining places are copied to the
        // grid. The grid's resulting selection is then saved, which pushes the codes back into the
        // row and notifies the outer listener.
        mSelectedContainer?.setDataChangeListener(object : DataChangeListener {
            override fun OnDataChanged(pos: Int, data: Map<String, String>?) {
                AppMethodBeat.i(221103)
                if (mPlaceGpsv != null) {
                    mPlaceGpsv!!.setSelectedPlaces(mSelectedContainer?.currentPlaces)
                }
                if (mPlaceGpsv != null) {
                    checkAndSave(mPlaceGpsv!!.selectedPlaces, true)
                }
                AppMethodBeat.o(221103)
            }
        })
        mContentContainerLl?.addView(mSelectedContainer)
        AppMethodBeat.o(221106)
    }

    private fun initPlacePicker() {
        AppMethodBeat.i(221107)
        mPlaceGpsv = GridPlaceSelectView(context)
        mPlaceGpsv?.setLayoutParams(LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The start view and the destination view differ only in this title and in
        // showWholeCountry, which is on for the destination only.
        val title = if (isStart) "选择出发地" else "选择目的地"
        mPlaceGpsv?.setParam(
                GridPlaceSelectParam.Builder()
                        .title(title)
                        .maxSelect(3)
                        .titleFontBold(true)
                        .showWholeCountry(!isStart)//仅目的地支持选全国
                        .onPickListener(object : GridPlaceSelectParam.OnChangeListener {
                            override fun onShowChange(parent: Place, children: List<Place>) {
                                AppMethodBeat.i(221101)
                                AppMethodBeat.o(221101)
                            }
                            override fun onSelectChange(selectedPlaces: List<Place>) {
                                AppMethodBeat.i(221102)
                                checkAndSave(selectedPlaces, true)
                                AppMethodBeat.o(221102)
                            }
                        })
                        .build()
        )
        // The constructor list wins when it is not null; otherwise the empty default stays, so a
        // picker opened with nothing selected starts empty.
        mCurrentSelectedData = selectedPlace ?: mCurrentSelectedData
        if (!mCurrentSelectedData.isEmpty()) {
            mPlaceGpsv?.setSelectedPlaces(mCurrentSelectedData)
        }
        mContentContainerLl?.addView(mPlaceGpsv)
        // Runs even for an empty list, so the row is reset and any listener already set gets a
        // change callback during init.
        checkAndSave(mCurrentSelectedData, true)
        AppMethodBeat.o(221107)
    }

    /**
     * 获取已选地址
     */
    val selectedPlaceList: List<Place>
        get() = mCurrentSelectedData

    /**
     * 更新选中地址
     */
    fun setSelectedData(data: List<Place>) {
        AppMethodBeat.i(221109)
        checkAndSave(data, true)
        AppMethodBeat.o(221109)
    }

    /**
     * 设置数据改变监听
     */
    override fun setDataChangedListener(listener: DataChangeListener) {
        AppMethodBeat.i(221111)
        mListener = listener
        AppMethodBeat.o(221111)
    }

    /**
     * Stores a copy of the data as the current selection, so later changes to the caller's list do
     * not leak in; a null or empty list becomes a new empty list. With refresh false it only
     * stores the data and leaves the child views and listener alone.
     */
    private fun checkAndSave(data: List<Place>, refresh: Boolean) {
        AppMethodBeat.i(221112)
        mCurrentSelectedData = if (CollectionUtil.isEmpty(data)) ArrayList() else ArrayList(data)
        if (!refresh) {
            AppMethodBeat.o(221112)
            return
        }
        // The chosen-places row takes integer place codes rather than Place objects, so the
        // selection is converted before it is set.
        val codes = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mCurrentSelectedData)
        mSelectedContainer?.setPlaces(codes)
        mPlaceGpsv?.setSelectedPlaces(mCurrentSelectedData)
        // The listener gets -1 and null rather than the change itself, so it has to read
        // getSelectedData to get the new list.
        mListener?.OnDataChanged(-1, null)
        AppMethodBeat.o(221112)
    }

}
