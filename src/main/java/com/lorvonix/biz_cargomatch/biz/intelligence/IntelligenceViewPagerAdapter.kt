/*
 * Pages a fixed, caller-built list of fragments in order, one per position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is moved to resumed.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class IntelligenceViewPagerAdapter(
    mFragmentManager: FragmentManager,
    data: List<IntelligenceFindGoodsAndCollectionFragment>,
) : FragmentPagerAdapter(mFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var data: List<IntelligenceFindGoodsAndCollectionFragment>

    init {
        this.data = data
    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * Returns the supplied instance rather than creating one. FragmentPagerAdapter calls this only
     * when no fragment is already stored for that position.
     */
    override fun getItem(position: Int): Fragment {
        return data[position]
    }
}
