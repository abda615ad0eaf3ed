/*
 * ViewPager adapter over a replaceable fragment list and a title array. getItemId returns the
 * fragment's hash code, so a different fragment put at the same position gets a new id and is not
 * confused with the cached one. getItemPosition returns POSITION_NONE for fragments no longer in
 * the list, so that notifyDataSetChanged drops them.
 */
package com.lorvonix.biz.cargomatch.common.driver.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class DriverSubscribeAdapter extends FragmentPagerAdapter {


    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Starts as two null titles, so positions 0 and 1 show null until setTitleList is called.
     */
    private String[] mTitlesArr = new String[2];

    public DriverSubscribeAdapter(@NonNull final FragmentManager fm) {
        super(fm);
        AppMethodBeat.i(234892);
        AppMethodBeat.o(234892);
    }

    /**
     * Keeps the caller's list itself rather than a copy; the pager only sees the change after
     * notifyDataSetChanged.
     */
    public void setData(List<Fragment> fragmentList) {
        mFragmentList = fragmentList;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        AppMethodBeat.i(234895);
        if (mFragmentList == null) {
            int itemPosition = super.getItemPosition(object);
            AppMethodBeat.o(234895);
            return itemPosition;
        }
        if (mFragmentList.contains(object)) {
            AppMethodBeat.o(234895);
            return POSITION_UNCHANGED;
        } else {
            AppMethodBeat.o(234895);
            return POSITION_NONE;
        }
    }

    public Fragment getItem(int position) {
        AppMethodBeat.i(234893);
        // With a null list getCount is 0, so this branch returns null only if the pager asks
        // anyway.
        Fragment fragment = mFragmentList == null ? null : mFragmentList.get(position);
        AppMethodBeat.o(234893);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        AppMethodBeat.i(234894);
        long itemId = mFragmentList != null ? mFragmentList.get(position).hashCode() : position;
        AppMethodBeat.o(234894);
        return itemId;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(234896);
        int size = mFragmentList == null ? 0 : mFragmentList.size();
        AppMethodBeat.o(234896);
        return size;
    }

    public void setTitleList(String[] titles) {
        mTitlesArr = titles;
    }

    public CharSequence getPageTitle(int position) {
        // Positions past the end of the array get an empty title; for example, with 2 titles
        // position 2 returns "".
        return position >= mTitlesArr.length ? "" : mTitlesArr[position];
    }

}
