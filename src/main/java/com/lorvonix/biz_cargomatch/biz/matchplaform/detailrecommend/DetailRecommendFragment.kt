/*
 * Subclasses ViewGoodsFragment to use the scrollbar goods-list layout; instances come from
 * newInstance, which packs the page name, tab name and refresh flag into the arguments bundle.
 */
package com.lorvonix.biz_cargomatch.biz.matchplaform.detailrecommend

import android.os.Bundle

import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz_cargomatch.R

class DetailRecommendFragment : ViewGoodsFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_view_goods_scrollbar
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        @JvmStatic
        fun newInstance(pageName: String?, tabName: String?, refreshable: Boolean): DetailRecommendFragment {
            val bundle = Bundle()
            bundle.putString("GOODS_LIST_PAGE_NAME", pageName)
            bundle.putString("GOODS_LIST_TAB_NAME", tabName)
            bundle.putBoolean("GOODS_LIST_REFRESH_ABLE", refreshable)
            val fragment = DetailRecommendFragment()
            // Passing values through arguments rather than a constructor lets Android restore them
            // when it recreates the fragment.
            fragment.arguments = bundle
            return fragment
        }
    }
}
