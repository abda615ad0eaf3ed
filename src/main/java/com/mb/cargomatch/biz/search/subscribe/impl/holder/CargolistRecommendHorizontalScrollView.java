/*
 * A horizontal scroll view that decides, per gesture, whether a drag belongs to itself or to the
 * enclosing CommonSwipeRefreshLayout, and that reports scroll changes to a single listener.
 * onTouchEvent lets the base class handle each event first. Once movement passes the touch slop,
 * it either gives up the rest of a mostly vertical gesture or disables the refresh layout's
 * horizontal handling for a mostly horizontal one. That handling is re-enabled on down, up or
 * cancel.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

public class CargolistRecommendHorizontalScrollView extends HorizontalScrollView {

    private int mTouchSlop;
    private float mDownX;//按下时的x坐标
    private float mDownY;//按下时的y坐标
    private boolean horizontalMoveQuitFlag;
    private boolean horizontalMoveFlag;




    public CargolistRecommendHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public CargolistRecommendHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CargolistRecommendHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }


    /**
     * 在CargolistRecommendHorizontalScrollView横向滑动的时候，禁用外层的CommonSwipeRefreshLayout。
     * */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);
        // Masking removes the pointer index bits from the action code before the switch.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                horizontalMoveQuitFlag = false;        //初始化 已退出标记
                horizontalMoveFlag = false;       //初始化 禁用父控件处理标记
                setParentHorizontalDisable(false);
                break;

            case MotionEvent.ACTION_MOVE:

                if(horizontalMoveQuitFlag){    // 已经退出，不进行控制处理
                    return false;
                }
                if(horizontalMoveFlag){     // 已接手横向滑动，直接返回自身处理结果
                    return result;
                }

                int mMoveX = (int) (ev.getX() - mDownX);
                int mMoveY = (int) (ev.getY() - mDownY);
                // Nothing is decided until one axis moves past the slop, and a tie goes to
                // horizontal because the comparison is strict. With a slop of 16 px, dx 20 and dy
                // 10 takes the drag, dx 10 and dy 20 quits, and dx 10 and dy 12 stays undecided.
                if (Math.abs(mMoveX) > mTouchSlop || Math.abs(mMoveY) > mTouchSlop) {
                    if(Math.abs(mMoveX) < Math.abs(mMoveY)){ //竖向滑动，竖向滑动量大于横向，控制权给父容器
                        horizontalMoveQuitFlag = true;
                    }else{                                 //横向滑动，接手控制，父容器设置禁用；
                        horizontalMoveFlag = true;
                        setParentHorizontalDisable(true);

                    }
                }

                if(horizontalMoveQuitFlag){  //如果退出，返回false，将控制权交给父容器
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a quit, the parent was not disabled during this gesture, so there is
                // nothing to re-enable.
                if(horizontalMoveQuitFlag){ // 释放处理权
                    return false;
                }
                setParentHorizontalDisable(false);
                break;
        }

        return result;
    }

    private void setParentHorizontalDisable(boolean disable) {
        // Looks three levels up the parent chain for the refresh layout; if it is anywhere else,
        // the call does nothing.
        if(getParent().getParent() != null && getParent().getParent().getParent() != null) {
            ViewParent parent = getParent().getParent().getParent();
            if (parent instanceof CommonSwipeRefreshLayout) {
                ((CommonSwipeRefreshLayout) parent).disableWhenHorizontalMove(disable);
            }
        }
    }

    public interface OnScrollListener{
        void onScroll(int t, int l, int oldt, int oldl);
    }

    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener l){
        listener = l;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(listener != null){
            // Arguments are reordered to (t, l, oldt, oldl), so the listener's second argument
            // carries the horizontal offset.
            listener.onScroll(t, l, oldt, oldl);
        }

    }
}
