// Stand-in for the maker's list library class
// com.lorvonix.lib.ui.recyclerview.adapter.HeaderAndFooterRecyclerViewAdapter: an RvHeaderFooterAdapter
// that also hands out its first header and footer.
package com.lorvonix.lib.ui.recyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.lib.ui.ptr.RvHeaderFooterAdapter;

import java.util.ArrayList;

public class HeaderAndFooterRecyclerViewAdapter extends RvHeaderFooterAdapter {
    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private final ArrayList<View> mFooterViews = new ArrayList<>();

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        super(new ArrayList<View>(), new ArrayList<View>(), adapter);
    }

    @Override
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        super.addHeaderView(view);
    }

    @Override
    public void addFooterView(View view) {
        mFooterViews.add(view);
        super.addFooterView(view);
    }

    @Override
    public void removeFooterView(View view) {
        mHeaderViews.remove(view);
        mFooterViews.remove(view);
        super.removeFooterView(view);
    }

    public View getHeaderView() {
        return mHeaderViews.isEmpty() ? null : mHeaderViews.get(0);
    }

    public View getFooterView() {
        return mFooterViews.isEmpty() ? null : mFooterViews.get(0);
    }
}
