package com.lorvonix.biz.cargomatch.common.list.list;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the first visible row over the top of the list, until the next header row
 * pushes it up. The adapter tells which rows are headers and makes their views; header views are
 * kept by tag.
 */
public class StickHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface IStickerHeaderDecoration {
        boolean isHeaderPosition(int position);

        boolean hasStickHeader(int position);

        int getHeaderViewTag(int position, RecyclerView parent);

        View getHeaderView(int position, int tag, RecyclerView parent);

        void setHeaderView(int position, int tag, RecyclerView parent, View view);

        boolean isBeenDecorated(int position, int firstVisiblePosition);
    }

    private final IStickerHeaderDecoration mAdapter;
    private final SparseArray<View> mHeaders = new SparseArray<>();
    private final Rect mHeaderRect = new Rect();
    private RecyclerView mRecyclerView;

    public StickHeaderItemDecoration(IStickerHeaderDecoration adapter) {
        mAdapter = adapter;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        unAttachToRecyclerView();
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addItemDecoration(this);
        }
    }

    public void unAttachToRecyclerView() {
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView = null;
        }
        mHeaders.clear();
        mHeaderRect.setEmpty();
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        mHeaderRect.setEmpty();
        if (mAdapter == null || !(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || !mAdapter.hasStickHeader(first) || mAdapter.isBeenDecorated(first, first)) {
            return;
        }
        View header = getHeader(parent, first);
        int offset = 0;
        // The next header row pushes the drawn header up once it reaches it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > first && mAdapter.isHeaderPosition(position) && child.getTop() < header.getHeight()) {
                offset = child.getTop() - header.getHeight();
                break;
            }
        }
        mHeaderRect.set(0, offset, header.getWidth(), offset + header.getHeight());
        c.save();
        c.translate(0, offset);
        header.draw(c);
        c.restore();
    }

    /**
     * The header view of the position's tag, filled for the position and laid out to the list's
     * width.
     */
    public View getHeader(RecyclerView parent, int position) {
        int tag = mAdapter.getHeaderViewTag(position, parent);
        View header = mHeaders.get(tag);
        if (header == null) {
            header = mAdapter.getHeaderView(position, tag, parent);
            mHeaders.put(tag, header);
        }
        mAdapter.setHeaderView(position, tag, parent, header);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    /**
     * Whether the list point is on the header drawn now.
     */
    public boolean isHeaderPositionUnder(int x, int y) {
        return mHeaderRect.contains(x, y);
    }

    /**
     * Whether the list point is on the given view of the header drawn now.
     */
    public boolean findHeaderClickView(View view, int x, int y) {
        if (view == null || mHeaderRect.isEmpty()) {
            return false;
        }
        int left = mHeaderRect.left;
        int top = mHeaderRect.top;
        for (View v = view; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            left += v.getLeft();
            top += v.getTop();
            if (mHeaders.indexOfValue((View) v.getParent()) >= 0) {
                break;
            }
        }
        return x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight();
    }
}
