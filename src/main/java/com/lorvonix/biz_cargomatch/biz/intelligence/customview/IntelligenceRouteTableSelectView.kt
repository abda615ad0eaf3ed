/*
 * Shows a tappable entrance that opens and closes a drop-down PopupWindow holding a three-column
 * IntelligenceGridView fed by TableSelectViewAdapter. isCurrentShowContent records whether the
 * popup is open. The entrance click flips it. The popup's dismiss listener sets it back to false
 * and restores the closed arrow. setData closes any open popup before loading new tabs, and
 * setViewModel and setPageName pass their values on to the adapter. The adapter is built in
 * initView during construction, so these setters only take effect when called after the view
 * exists.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.JsonUtils
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceViewModel
import com.lorvonix.biz_cargomatch.biz.intelligence.TableSelectViewAdapter
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryResponse
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil

import java.util.ArrayList

class IntelligenceRouteTableSelectView : RelativeLayout {
    private var mSelectEntrance: RelativeLayout? = null
    private var mPopupLayout: LinearLayout? = null
    private var mContentContainer: IntelligenceGridView? = null
    private var mPopupWindow: PopupWindow? = null
    private var mSelectImageView: ImageView? = null
    private var mContext: Context? = null
    private var mContainerAdapter: TableSelectViewAdapter? = null
    /**
     * Column count for the grid, applied once in initView.
     */
    private val MAX_ITEM = 3
    /**
     * The dismiss listener resets this flag, so a popup dismissed by any route leaves the next
     * entrance tap opening it again.
     */
    private var isCurrentShowContent = false
    /**
     * The setter only stores the value and does not reach the adapter. setPageName updates both.
     */
    var mPageName: String = ""
        set(value) {
            AppMethodBeat.i(220243)
            field = value
            AppMethodBeat.o(220243)
        }

    /**
     * Delegates to the three-argument constructor with null attrs and default style 0.
     */
    constructor(context: Context?) : this(context, null, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(220250)
        // Attaches the layout to this view, so the findViewById calls in initView can resolve
        // select_entrance and select_icon. It must run before initView.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_intelligence_route_table_select_view, this, true)
        mContext = context
        initView()
        AppMethodBeat.o(220250)
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    fun initView() {
        AppMethodBeat.i(220244)
        mSelectEntrance = findViewById<RelativeLayout>(R.id.select_entrance)
        mSelectImageView = findViewById<ImageView>(R.id.select_icon)
        // The grid and its LinearLayout wrapper are created in code, not inflated, and the same
        // instances are reused on every open.
        mContentContainer = IntelligenceGridView(mContext)
        mPopupLayout = LinearLayout(mContext)
        mPopupWindow = PopupWindow()
        mPopupWindow?.let {
            it.setOutsideTouchable(false)
        }
        mPopupWindow?.setFocusable(true)
        mPopupWindow?.setOnDismissListener {
            AppMethodBeat.i(220240)
            isCurrentShowContent = false
            mSelectImageView?.setImageResource(R.drawable.flow_layout_item_open)
            AppMethodBeat.o(220240)
        }
        mSelectEntrance?.setOnClickListener {
            AppMethodBeat.i(220241)
            isCurrentShowContent= !isCurrentShowContent
            mSelectImageView?.setImageResource(if(isCurrentShowContent) R.drawable.arrow_up_origin else R.drawable.flow_layout_item_open)

            //路线筛选入口点击
            CMModuleHelper.getTracker().tap(mPageName, "float_layer_button")
                .region("navigation")
                .param("isOpen", isCurrentShowContent)
                .track()
            if(isCurrentShowContent){
                // A view can have only one parent, so the grid is detached before being re-added.
                // Adding it twice would throw IllegalStateException.
                mPopupLayout?.removeAllViews()
                mPopupLayout?.addView(mContentContainer)
                // This runs after addView because initGridView casts the grid's layoutParams to
                // LinearLayout.LayoutParams, which the grid only has once it sits inside
                // mPopupLayout.
                initGridView()
                mPopupWindow?.setContentView(mPopupLayout)
                mPopupWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                mPopupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Anchors the popup directly below this whole view, with no x or y offset.
                mPopupWindow?.showAsDropDown(this, 0, 0)

                //路线筛选浮层曝光
                CMModuleHelper.getTracker()
                    .exposure(mPageName, "float_layer_tab")
                    .region("navigation")
                    .param("lines_set", JsonUtils.toJson(mContainerAdapter?.getDataCopy()))
                    .param("tabType", getCurrentSelectedTabType(mContainerAdapter?.getDataCopy()))
                    .track()
            }else {
                // Closing through dismiss also fires the dismiss listener, which sets the flag to
                // false again and restores the arrow.
                mPopupWindow?.dismiss()
            }
            AppMethodBeat.o(220241)
        }

        // The adapter starts with an empty list, so the grid shows no tabs until setData supplies
        // them.
        mContainerAdapter = TableSelectViewAdapter(mContext)
        // At construction time mPageName is still the empty default. The real page name reaches
        // the adapter only through setPageName.
        mContainerAdapter?.mPageName = mPageName
        mContainerAdapter?.setmOnPopWindowDismiss(object :TableSelectViewAdapter.OnPopWindowDismissCallBack{
            override fun onAction() {
                AppMethodBeat.i(220242)
                // The isShowing check makes the adapter's callback a no-op when the popup is
                // already closed.
                if(mPopupWindow != null && mPopupWindow?.isShowing == true){
                    mPopupWindow?.dismiss()
                }
                AppMethodBeat.o(220242)
            }
        })
        mContainerAdapter?.loadData(ArrayList())

        mContentContainer?.setNumColumns(MAX_ITEM)
        mContentContainer?.setAdapter(mContainerAdapter)
        AppMethodBeat.o(220244)
    }

    /**
     * Returns the tabType of the first non-null tab with isSelected set, or -1 for null, empty or
     * all-unselected data. For example, tabs [A unselected, B selected with tabType 2, C selected
     * with tabType 5] give 2.
     */
    private fun getCurrentSelectedTabType(data: List<IntelligenceRouteQueryResponse.TabList?>?): Int {
        AppMethodBeat.i(220245)
       if(null == data || CollectionUtil.isEmpty(data)){
           AppMethodBeat.o(220245)
           return -1
       }
        for (list in data) {
            if (list != null && list.isSelected) {
                val tabType: Int = list.tabType
                AppMethodBeat.o(220245)
                return tabType
            }
        }
        AppMethodBeat.o(220245)
        return -1
    }

    /**
     * This runs on every open. Each call sets the same background, elevation, padding, spacing and
     * margins, so repeating it changes nothing.
     */
    private fun initGridView() {
        AppMethodBeat.i(220246)
        mContentContainer?.setBackgroundResource(R.drawable.shape_white_radiu_bottom_13)
        //阴影
        mContentContainer?.setElevation(6f)
        mContentContainer?.setPadding(
            ScreenUtils.dp2px(mContext, 14f),
            ScreenUtils.dp2px(mContext, 12f),
            ScreenUtils.dp2px(mContext, 16f),
            ScreenUtils.dp2px(mContext, 14f),
        )
        mContentContainer?.setVerticalSpacing(ScreenUtils.dp2px(mContext, 13f))
        mContentContainer?.setHorizontalSpacing(ScreenUtils.dp2px(mContext, 12f))

        // The nullable cast yields null if the grid has no params, in which case the margin lines
        // do nothing.
        val params: LinearLayout.LayoutParams? = mContentContainer?.layoutParams as LinearLayout.LayoutParams?
        params?.bottomMargin = ScreenUtils.dp2px(mContext, 3f)
        params?.topMargin = ScreenUtils.dp2px(mContext, 1f)
        mContentContainer?.layoutParams = params
        AppMethodBeat.o(220246)
    }

    fun setData(response: IntelligenceViewModel.TableListDataItem){
        AppMethodBeat.i(220247)
        // An open popup is closed first so it never shows stale tabs. The dismiss listener then
        // resets the toggle and arrow.
        mPopupWindow?.let { window ->
            if(true == window.isShowing){
                window.dismiss()
            }
        }

        mContainerAdapter?.loadData(response.data)
        // defaultIndex tells the adapter which position to show as current after the reload.
        mContainerAdapter?.setmCurrentShowPosition(response.defaultIndex)

        AppMethodBeat.o(220247)
    }

    fun setViewModel(viewModel: IntelligenceViewModel){
        AppMethodBeat.i(220248)
        mContainerAdapter?.setmViewModel(viewModel)
        AppMethodBeat.o(220248)
    }

    /**
     * Keeps this view and the adapter on the same page name for their tracking calls.
     */
    fun setPageName(pageName: String) {
        AppMethodBeat.i(220249)
        mPageName = pageName
        mContainerAdapter?.mPageName = mPageName
        AppMethodBeat.o(220249)
    }

    /**
     * Exposes the entrance so callers can reach the view that toggles the popup.
     */
    fun getSelectEntrance(): View? {
        return mSelectEntrance
    }

}
