/*
 * Home-list fragment for the choice cargo list that goes back to the top and reloads each time it
 * is shown again. It restyles the shared empty view with a larger image and a single line of text
 * placed near the top. It logs an empty exposure whenever the empty view appears. The factories
 * put the page and tab names into the arguments bundle.
 */
package com.mb.cargomatch.biz.recommend.choice.ui.similar

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.homev2.biz.common.ui.HomeV2BaseListFragment
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout

class ChoiceListFragment : HomeV2BaseListFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_view_goods_fix
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Runs only when the fragment goes from hidden to shown. It is not called on first
            // display.
            autoRefresh()
        }
    }

    /**
     * Scrolls to position 0 if the list exists, then starts the refresh layout's auto refresh.
     * requireView throws if the fragment has no view yet.
     */
    fun autoRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0)
        }
        val refreshLayout = requireView().findViewById<CommonSwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout?.autoRefresh()
    }

    /**
     * The image's parent loses its centring and sits 150dp from the top, but only when that parent
     * uses RelativeLayout params. The image is fixed at 155dp square. Only the first text line
     * stays visible, in grey 14dp with no font padding and no top margin, and the other two lines
     * are hidden.
     */
    protected override fun initEmptyView() {
        if (emptyView != null) {
            val imageView = emptyView.imageView
            if (imageView.parent is View) {
                val parentView = imageView.parent as View
                if (parentView.layoutParams is RelativeLayout.LayoutParams) {
                    val params = parentView.layoutParams as RelativeLayout.LayoutParams
                    params.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    params.setMargins(0, CMUtil.dip2px(150f), 0, 0)
                }
            }
            val imageView1 = emptyView.imageView
            imageView1.visibility = View.VISIBLE
            val imageSize = CMUtil.dip2px(155f)
            val layoutParams = imageView1.layoutParams
            layoutParams.height = imageSize
            layoutParams.width = imageSize
            imageView1.setImageResource(R.drawable.icon_push_list_empty)
            val textView1 = emptyView.textView1
            textView1.visibility = View.VISIBLE
            textView1.text = "暂无更多货源"
            textView1.includeFontPadding = false
            textView1.setTextColor(Color.parseColor("#666666"))
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            if (textView1.layoutParams is ViewGroup.MarginLayoutParams) {
                (textView1.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            }
            val textView2 = emptyView.textView2
            textView2.visibility = View.GONE
            val textView3 = emptyView.textView3
            textView3.visibility = View.GONE
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        // Always reports under the fixed page name, whatever page name was passed to newInstance.
        // The region comes from getRegionName, which is "List".
        CMModuleHelper.getTracker().exposure("More_MBchoice_cargo_list", "exposure_empty").region(regionName)
                .track()
    }

    override fun getRegionName(): String? {
        return "List"
    }

    companion object {
        fun newInstance(): ChoiceListFragment {
            // Default factory: the fixed page name and an empty tab name.
            return newInstance("More_MBchoice_cargo_list", "")
        }

        fun newInstance(pageName: String, tabName: String): ChoiceListFragment {
            val fragment = ChoiceListFragment()
            val bundle = Bundle()
            bundle.putString("GOODS_LIST_PAGE_NAME", pageName)
            bundle.putString("GOODS_LIST_TAB_NAME", tabName)
            fragment.arguments = bundle
            // The no-more message is set on the instance itself rather than through the bundle.
            fragment.setNoMoreMsg(" ")
            return fragment
        }
    }
}
