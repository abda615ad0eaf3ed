/*
 * Splits touch gestures between this list and an enclosing YmmPtrLayout. On each event
 * dispatchTouchEvent compares horizontal and vertical movement. While a move is mostly horizontal
 * it disables the YmmPtrLayout and asks ancestors not to intercept. A mostly vertical move, a lift
 * or a cancel enables it again. The nested layout manager catches IndexOutOfBoundsException during
 * child layout.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.ui.ptr.YmmPtrLayout;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

public class MyRecyclerView extends XRecyclerView {

    //触摸时按下的点
    private int mDownX;
    private int mDownY;

    private YmmPtrLayout mPtrLayout;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置父类为了解决滑动冲突，需要用到YmmPtrLayout
     */
    public void setParent(YmmPtrLayout pffBaseActivity) {
        // Must be called before the first touch reaches this view, since dispatchTouchEvent calls
        // mPtrLayout.setEnabled without a null check.
        this.mPtrLayout = pffBaseActivity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(229874);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://当手指按下的时候
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                requestDisallowInterceptTouchEvent(true);//通知其父控件，现在进行的是本控件的操作，不允许拦截
                mPtrLayout.setEnabled(false);//YmmPtrLayout不拦截触摸事件

                break;
            case MotionEvent.ACTION_MOVE://当手指在屏幕上滑动的时候
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                int disX = Math.abs(moveX - mDownX);
                int disY = Math.abs(moveY - mDownY);
                // Horizontal wins unless vertical movement exceeds four times it: dx 10 and dy 30
                // give 40 > 30, horizontal; dx 5 and dy 30 give 20 < 30, so the YmmPtrLayout is
                // enabled and ancestors may intercept.
                if (disX * 4 > disY) {
                    //当x轴移动的四倍大于y轴移动时
                    requestDisallowInterceptTouchEvent(true);
                    mPtrLayout.setEnabled(false);
                } else {
                    requestDisallowInterceptTouchEvent(false);
                    mPtrLayout.setEnabled(true);
                }
                // The reference point moves with every event, so the ratio is judged per move step
                // rather than from the first touch.
                mDownX = moveX;
                mDownY = moveY;
                break;
            case MotionEvent.ACTION_UP://当离开屏幕的时候
                mPtrLayout.setEnabled(true);


                break;
            case MotionEvent.ACTION_CANCEL://当失去触摸焦点的时候
                mPtrLayout.setEnabled(true);
                break;
        }

        // Every action, whichever branch ran above, still goes on to the normal dispatch.
        boolean b = super.dispatchTouchEvent(ev);
        AppMethodBeat.o(229874);
        return b;
    }

    //布局子项时捕获 IndexOutOfBoundsException，避免崩溃
    public static class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            AppMethodBeat.i(229873);
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // The exception is printed and that layout pass ends without rethrowing.
                e.printStackTrace();
            }
            AppMethodBeat.o(229873);
        }
    }

}
