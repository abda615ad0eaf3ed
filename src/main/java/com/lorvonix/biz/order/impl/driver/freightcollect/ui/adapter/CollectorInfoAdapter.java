/*
 * Feeds a ViewPager with fragments and tab titles taken from two parallel lists, where index i of
 * each list forms page i.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CollectorInfoAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private List<String> mListTitle;

    public CollectorInfoAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> listTitle) {
        super(fm);
        mFragmentList = fragmentList;
        mListTitle = listTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the fragment list must hold at least as many
        // entries as there are titles.
        return mListTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mListTitle.get(position);
    }
}
