/*
 * Lets taps reach a sticky header that a StickHeaderItemDecoration draws over a RecyclerView,
 * since a drawn header has no real child view to receive them. Every intercepted event is fed to a
 * GestureDetector, and a single tap on the header's right_title area is turned into a performClick
 * on that view. The owner must keep headerPos up to date, because it picks which header view the
 * decoration returns.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.StickHeaderItemDecoration;

public class SubscribeStickyTitleTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector mTapDetector;
    private final RecyclerView mRecyclerView;
    private final StickHeaderItemDecoration mDecor;

    /**
     * Starts at -1 until setHeaderPos is called.
     */
    private int headerPos = -1;

    public SubscribeStickyTitleTouchListener(RecyclerView recyclerView, StickHeaderItemDecoration decor) {
        mTapDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector());
        mRecyclerView = recyclerView;
        mDecor = decor;
    }

    public void setHeaderPos(int headerPos) {
        this.headerPos = headerPos;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (mTapDetector.onTouchEvent(e)) {
            return true;
        }

        // A press that starts on the header is claimed so the list below does not also take it.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            return mDecor.isHeaderPositionUnder((int) e.getX(), (int) e.getY());
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Returning true from either callback makes onInterceptTouchEvent claim the event.
     */
    private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!mDecor.isHeaderPositionUnder((int) e.getX(), (int) e.getY())) {
                return false;
            }

            // Copied once so the whole tap uses the same header position even if setHeaderPos is
            // called meanwhile.
            final int pos = headerPos;

            View view = mDecor.getHeader(mRecyclerView, pos);
            View targetView = view.findViewById(R.id.right_title);
            if (targetView == null) {
                return false;
            }

            if (mDecor.findHeaderClickView(targetView, (int) e.getX(), (int) e.getY())) {
                targetView.performClick();
            }
            // The event is also passed to the header view so it can react itself, whether or not
            // right_title was hit.
            view.onTouchEvent(e);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }
}
