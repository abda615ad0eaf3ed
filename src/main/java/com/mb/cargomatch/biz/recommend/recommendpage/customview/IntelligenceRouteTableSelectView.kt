/*
 * Shows a bar that, when tapped, opens or closes a dropdown popup under it holding a three-column
 * grid of route tabs. A TableSelectViewAdapter fills the grid. Its tab selections are passed on to
 * mOnActionListener, and its dismiss callback closes the popup. New data comes in through setData,
 * which closes any open popup before reloading the adapter. The open/closed flag and the entrance
 * label are reset in the popup's dismiss listener, so every way of closing leaves them consistent.
 * Opening, tapping and exposure events are reported to the tracker under mPageName.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.recommendpage.adapter.TableSelectViewAdapter
import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceViewModel as RouteLinesTableViewModel
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryResponse
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils
import com.mb.cargomatch.common.utils.JsonUtils
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil

class IntelligenceRouteTableSelectView : RelativeLayout {
    private val MAX_ITEM = 3 // 每行有几个
    private lateinit var mContext: Context
    private var mContainerAdapter: TableSelectViewAdapter? = null
    private var mSelectEntrance: ViewGroup? = null
    private var mExtendView: TextView? = null
    /**
     * True while the popup is meant to be open. It is flipped by the entrance click and forced
     * back to false in onDismiss.
     */
    private var isCurrentShowContent: Boolean = false;
    private var mContentContainer: IntelligenceGridView? = null
    private var mPopupLayout: RelativeLayout? = null
    private var mPopupWindow: PopupWindow? = null
    var mOnActionListener: OnActionListenser? = null
    /**
     * Sent with each tracker event and copied into the adapter. Only setPageName updates both
     * copies, because the adapter copy is taken once in initView, while this field is still empty.
     */
    var mPageName: String = ""


    interface OnActionListenser {
        fun onAction(response: RouteLinesTableViewModel.TableListDataItem)
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout is inflated before initView because initView looks up the entrance and label
        // children by id.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_intelligence_route_table_select_view, this, true)
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun initView() {
        mSelectEntrance = findViewById(R.id.select_entrance)
        mExtendView = findViewById(R.id.expend_view)
        mPopupWindow = PopupWindow()
        mContentContainer = IntelligenceGridView(mContext)
        mPopupLayout = RelativeLayout(mContext)
        mPopupLayout?.setPadding(0, CMUtil.dip2px(6f), 0, 0)
        mPopupWindow?.isOutsideTouchable = false
        mPopupWindow?.isFocusable = true
        // Runs however the popup closes: entrance tap, adapter callback, setData or the system.
        // The flag and label therefore never stay in the open state.
        mPopupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                isCurrentShowContent = false
                mExtendView?.text = "展开"
            }
        })
        mSelectEntrance?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // If the popup is already open, this turns the flag false and the else branch
                // dismisses the popup. onDismiss then sets it false again, which is harmless.
                isCurrentShowContent = !isCurrentShowContent
                mExtendView?.text = if (isCurrentShowContent) "收起" else "展开"
                CMModuleHelper.getTracker().tap(mPageName, "float_layer_button")
                    .region("navigation")
                    .param("isOpen", isCurrentShowContent)
                    .track()

                if (isCurrentShowContent) {
                    // The same grid instance is reused on every open. Detaching it first avoids
                    // adding a view that already has a parent, which throws.
                    mPopupLayout?.removeAllViews()
                    mPopupLayout?.addView(mContentContainer)
                    // This must follow addView. addView gives the grid RelativeLayout params, and
                    // initGridView casts to those before setting the bottom margin.
                    initGridView()
                    mPopupWindow?.setContentView(mPopupLayout)
                    mPopupWindow?.width = LayoutParams.MATCH_PARENT
                    mPopupWindow?.height = LayoutParams.WRAP_CONTENT
                    // The popup is anchored directly below this view with no offset, sized full
                    // width and wrap-content height.
                    mPopupWindow?.showAsDropDown(this@IntelligenceRouteTableSelectView, 0, 0)

                    // The exposure event records the adapter's data as JSON and the tabType of the
                    // selected tab, or -1 if none is selected.
                    CMModuleHelper.getTracker().exposure(mPageName, "float_layer_tab")
                        .region("navigation")
                        .param("lines_set", JsonUtils.toJson(mContainerAdapter?.getDataCopy()))
                        .param("tabType", getCurrentSelectedTabType(mContainerAdapter?.getDataCopy()))
                        .track()
                } else {
                    mPopupWindow?.dismiss()
                }

            }
        })
        mContainerAdapter = TableSelectViewAdapter(mContext)
        mContainerAdapter?.mPageName = mPageName
        mContainerAdapter?.setmOnPopWindowDismiss(object :
            TableSelectViewAdapter.OnPopWindowDismissCallBack {
            override fun onAction() {
                // Dismissal only happens when the popup is actually showing.
                if( mPopupWindow ?. isShowing() == true) {
                    mPopupWindow?.dismiss()
                }
            }
        })
        mContainerAdapter?.setOnActionListener(object : TableSelectViewAdapter.OnTabSelectActionListenser{
            override fun onTabSelectAction(response: RouteLinesTableViewModel.TableListDataItem) {
                mOnActionListener?.onAction(response)
            }
        })
        // The adapter starts with an empty list, so the grid is empty until setData supplies tabs.
        mContainerAdapter?.loadData(arrayListOf())
        mContentContainer?.numColumns = MAX_ITEM
        mContentContainer?.adapter = mContainerAdapter
    }

    /**
     * Returns the tabType of the first selected tab, and -1 for null, empty or no selection. For
     * example, tabs [unselected, selected with tabType 2, selected with tabType 5] give 2.
     */
    private fun getCurrentSelectedTabType(dataCopy: List<IntelligenceRouteQueryResponse.TabList>?): Int {
        if (dataCopy == null || CollectionUtil.isEmpty(dataCopy)) {
            return -1
        }
        dataCopy.forEach {
            if (it.isSelected) {
                return it.tabType
            }
        }
        return -1
    }

    private fun initGridView() {
        mContentContainer?.setBackgroundResource(R.drawable.shape_white_radius_8)
        mContentContainer?.elevation = 12f
        mContentContainer?.setPadding(
            ScreenUtils.dp2px(mContext, 14f),
            ScreenUtils.dp2px(mContext, 12f),
            ScreenUtils.dp2px(mContext, 16f),
            ScreenUtils.dp2px(mContext, 14f)
        )
        mContentContainer?.setVerticalSpacing(ScreenUtils.dp2px(mContext, 13f))
        mContentContainer?.setHorizontalSpacing(ScreenUtils.dp2px(mContext, 12f))
        // This is non-null only after the grid has been added to mPopupLayout. The 6dp bottom
        // margin mirrors the 6dp top padding set on mPopupLayout.
        val layoutParams = mContentContainer?.layoutParams as LayoutParams?

        layoutParams?.bottomMargin = ScreenUtils.dp2px(mContext, 6f)
        mContentContainer?.setLayoutParams(layoutParams)
    }

    /**
     * Any open popup is closed first, which also resets the label through onDismiss. The adapter
     * then gets the list, the default position and the whole item, in that order.
     */
    fun setData(response: RouteLinesTableViewModel.TableListDataItem){
        if(mPopupWindow?.isShowing == true){
            mPopupWindow?.dismiss()
        }
        mContainerAdapter?.loadData(response.data)
        mContainerAdapter?.setmCurrentShowPosition(response.defaultIndex)
        mContainerAdapter?.setCurrentData(response)
    }

    /**
     * The view model only reaches the adapter. The view itself never reads it.
     */
    fun setViewModel(viewModel: RouteLinesTableViewModel) {
        mContainerAdapter?.setmViewModel(viewModel)
    }

    fun setPageName(pageName: String) {
        this.mPageName = pageName
        mContainerAdapter?.mPageName = this.mPageName
    }

    fun setOnActionListener(listener: OnActionListenser) {
        mOnActionListener = listener
    }

}
