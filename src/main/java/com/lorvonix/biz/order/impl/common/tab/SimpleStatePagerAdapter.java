/*
 * Pages over a plain list of fragments held by the adapter itself: add appends non-null fragments,
 * getItem and getCount read the list, and getItemPosition reports POSITION_NONE for any fragment
 * no longer in it, so the pager drops that page on notifyDataSetChanged. removeAllFragment empties
 * the list and removes each fragment from the given FragmentManager.
 */
package com.lorvonix.biz.order.impl.common.tab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimpleStatePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private static final String TAG = "SimpleStatePagerAdapter";

    /**
     * Kept for removeFragmentInternal; when it is null, removal only clears the list.
     */
    private FragmentManager fm;
    private List<T> frags = new ArrayList<>();

    public SimpleStatePagerAdapter(FragmentManager fm) {
        super(fm);
        AppMethodBeat.i(202623);
        this.fm = fm;
        AppMethodBeat.o(202623);
    }

    @Override
    public Fragment getItem(int position) {
        AppMethodBeat.i(202624);
        // An index outside 0 to getCount() minus 1 throws from the list.
        Fragment f = frags.get(position);
        AppMethodBeat.o(202624);
        return f;
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(202625);
        int frCount = frags.size();
        AppMethodBeat.o(202625);
        return frCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments no longer in the list are dropped by the pager.
        return frags.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page has an empty title.
        return "";
    }

    public void add(T fragment) {
        AppMethodBeat.i(202626);
        if (fragment != null) {
            frags.add(fragment);
        }
        AppMethodBeat.o(202626);
    }

    public void clearAll() {
        AppMethodBeat.i(202627);
        removeAllFragment();
        AppMethodBeat.o(202627);
    }

    /**
     * 移除所有的fragment
     */
    public void removeAllFragment() {
        AppMethodBeat.i(202628);
        // Each fragment leaves the list before its transaction runs, so getItemPosition already
        // returns POSITION_NONE for it when notifyDataSetChanged fires once after the loop.
        Iterator<T> iterator = frags.iterator();
        while (iterator.hasNext()) {
            Fragment fr = iterator.next();
            iterator.remove();
            removeFragmentInternal(fr);
            Ymmlog.i(TAG, "remove =" + (fr == null ? "" : fr.getTag()));
        }
        notifyDataSetChanged();
        AppMethodBeat.o(202628);
    }

    /**
     * 移除fragment的操作
     */
    private void removeFragmentInternal(Fragment fr) {
        AppMethodBeat.i(202629);
        if (fm == null) {
            AppMethodBeat.o(202629);
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fr);
        // commitNowAllowingStateLoss removes the fragment synchronously, even if state has been
        // saved, so it is gone before the next loop iteration.
        ft.commitNowAllowingStateLoss();
        AppMethodBeat.o(202629);
    }
}
