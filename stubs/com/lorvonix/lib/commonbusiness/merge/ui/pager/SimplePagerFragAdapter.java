// Stand-in for the maker's UI library class
// com.lorvonix.lib.commonbusiness.merge.ui.pager.SimplePagerFragAdapter: the pages of a ViewPager from a
// list of fragments.
package com.lorvonix.lib.commonbusiness.merge.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimplePagerFragAdapter<F extends Fragment> extends FragmentPagerAdapter {
    private final List<F> mFrags = new ArrayList<>();

    public SimplePagerFragAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @SafeVarargs
    public final void addFrags(F... frags) {
        mFrags.addAll(Arrays.asList(frags));
        notifyDataSetChanged();
    }

    public void add(F frag) {
        mFrags.add(frag);
        notifyDataSetChanged();
    }

    public void clearAll() {
        mFrags.clear();
        notifyDataSetChanged();
    }

    @Override
    public F getItem(int position) {
        return mFrags.get(position);
    }

    @Override
    public int getCount() {
        return mFrags.size();
    }
}
