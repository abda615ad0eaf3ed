// Stand-in for the maker's UI library class com.lorvonix.lib.commonbusiness.merge.ui.pager.AbsPagerFragment:
// a page of a ViewPager, shown in the host's context (its outer context), loaded when first shown.
package com.lorvonix.lib.commonbusiness.merge.ui.pager;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public abstract class AbsPagerFragment extends Fragment {
    protected Context outterContext;
    protected boolean firstPage;

    /** The context that the page's views are made in (the host's, for a plug-in page). */
    public AbsPagerFragment setSubOutContext(Context context) {
        outterContext = context;
        return this;
    }

    public Context getOutterContext() {
        return outterContext != null ? outterContext : getActivity();
    }

    /** An inflater that makes views in the outer context. */
    public LayoutInflater getOutterInflater() {
        return LayoutInflater.from(getOutterContext());
    }

    /** Whether this is the pager's first page, shown as soon as the pager is. */
    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    /** Called when the page is shown for the first time. */
    public void onFirstLoaded() {
    }
}
