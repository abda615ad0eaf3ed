// Stand-in for the maker's list library class com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView: a
// RecyclerView that can show header and footer views around its adapter's items.
package com.lorvonix.lib.ui.recyclerview.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.lib.ui.ptr.RvHeaderFooterAdapter;

import java.util.ArrayList;

public class XRecyclerView extends RecyclerView {
    private final ArrayList<View> mHeaders = new ArrayList<>();
    private final ArrayList<View> mFooters = new ArrayList<>();

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter == null || adapter instanceof RvHeaderFooterAdapter || (mHeaders.isEmpty() && mFooters.isEmpty())) {
            super.setAdapter(adapter);
        } else {
            super.setAdapter(new RvHeaderFooterAdapter(mHeaders, mFooters, adapter));
        }
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        rewrap();
    }

    public void addFooterView(View view) {
        mFooters.add(view);
        rewrap();
    }

    private void rewrap() {
        Adapter adapter = getAdapter();
        if (adapter instanceof RvHeaderFooterAdapter) {
            adapter = ((RvHeaderFooterAdapter) adapter).getWrappedAdapter();
        }
        if (adapter != null) {
            setAdapter(adapter);
        }
    }
}
