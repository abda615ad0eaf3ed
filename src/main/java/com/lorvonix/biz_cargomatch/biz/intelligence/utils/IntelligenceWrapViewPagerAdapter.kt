/*
 * Pages a list of IntelligenceInnerFragment through a ViewPager. The count and the items are read
 * directly from data, so the pager picks up replacements or edits to data only after
 * notifyDataSetChanged. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page reaches
 * the resumed state.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceInnerFragment

class IntelligenceWrapViewPagerAdapter(mFragmentManager: FragmentManager) :
    FragmentPagerAdapter(mFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var data: MutableList<IntelligenceInnerFragment> =
        mutableListOf()

    override fun getItem(position: Int): Fragment {
        return data[position]
    }

    override fun getCount(): Int {
        return data.size
    }
}
