/*
 * Feeds a pager the fragments stored in data, returning each stored instance as it is. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state, and data
 * must be filled before the pager asks for a count.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.mb.cargomatch.biz.recommend.recommendpage.ui.TJMainListFragment

class IntelligenceWrapViewPagerAdapter(mFragmentManager: FragmentManager) :
    FragmentPagerAdapter(mFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var data: MutableList<TJMainListFragment> = mutableListOf()
    override fun getItem(position: Int): Fragment {
        return data.get(position)
    }

    override fun getCount(): Int {
        return data.size
    }

}
