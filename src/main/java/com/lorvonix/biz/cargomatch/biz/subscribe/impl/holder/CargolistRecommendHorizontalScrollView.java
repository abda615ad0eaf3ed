/*
 * Lets a horizontally scrolling row decide, once per touch sequence, whether a gesture is
 * horizontal or vertical, and tells an enclosing CommonSwipeRefreshLayout which it is.
 * onTouchEvent always lets HorizontalScrollView scroll first. It then uses the two flags to lock
 * the gesture's direction once the touch slop is passed. setParentHorizontalDisable finds the
 * refresh layout three parents up and switches its horizontal-move handling on or off. Scroll
 * offsets are forwarded to an optional OnScrollListener.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

public class CargolistRecommendHorizontalScrollView extends HorizontalScrollView {
    private float mDownX;
    private float mDownY;
    /**
     * Device-scaled minimum travel in pixels before a move counts as a gesture, read once in init
     * by every constructor.
     */
    private int mTouchSlop;
    // 标记水平移动, 一次touch事件序列只需要执行一次
    private boolean horizontalMoveFlag;
    // 标记水平移动退出, 需求响应水平移动事件的时候, 使用该标记
    private boolean horizontalMoveQuitFlag;

    public CargolistRecommendHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public CargolistRecommendHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CargolistRecommendHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * 水平滚动控件组件touch事件设置
     *
     * @param ev 事件
     * @return 是否处理touch事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The superclass handles scrolling before any flag logic runs, so even events for which
        // this method returns false have already scrolled the view.
        boolean rst = super.onTouchEvent(ev);

        int action = ev.getAction();

        // 过滤多点触控
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 设置初始位置
                mDownX = ev.getX();
                mDownY = ev.getY();
                horizontalMoveQuitFlag = false;
                horizontalMoveFlag = false;
                // let父组件 is not handle horizontal-move Event
                setParentHorizontalDisable(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // 只需要初始化一次
                if (horizontalMoveQuitFlag) {
                    return false;
                } else if (horizontalMoveFlag) {
                    return rst;
                }

                // Float differences are truncated to ints; for example, down at x 100.0 and now at
                // 112.7 gives 12.
                int xDistance = (int) (ev.getX() - mDownX);
                int yDistance = (int) (ev.getY() - mDownY);

                // 滑动距离超过滑动的最小距离
                if ((Math.abs(xDistance) > mTouchSlop || Math.abs(yDistance) > mTouchSlop)) {
                    // 当纵向的移动大于横向的移动, 即使满足了最小距离, 也认为是不做任何响应
                    if (Math.abs(xDistance) < Math.abs(yDistance)) {
                        horizontalMoveQuitFlag = true;
                    } else {
                        // let 父组件 handle horizontal-move Event
                        horizontalMoveFlag = true;
                        setParentHorizontalDisable(true);
                    }
                }

                if (horizontalMoveQuitFlag) {
                    return false;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 关闭父组件水平移动时间响应
                if (horizontalMoveQuitFlag) {
                    return false;
                }
                // 在该事件序列安心消费事件;
                // 在结束事件, 把这个交给父组件, 其实可不用
                setParentHorizontalDisable(false);
                break;
        }

        return rst;
    }

    /**
     * 设置父组件水平移动事件响应
     *
     * @param isDisallowIntercept 是否disable
     */
    private void setParentHorizontalDisable(boolean isDisallowIntercept) {
        if (getParent().getParent() == null
                || getParent().getParent().getParent() == null) {
            return;
        }

        Object swipeRefreshLayoutObject = getParent().getParent().getParent();

        // Any other ancestor type is left untouched, so in other layouts the direction lock only
        // affects this view's return values.
        if (swipeRefreshLayoutObject instanceof CommonSwipeRefreshLayout) {
            CommonSwipeRefreshLayout swipeRefreshLayout = (CommonSwipeRefreshLayout) swipeRefreshLayoutObject;

            swipeRefreshLayout.disableWhenHorizontalMove(isDisallowIntercept);
        }
    }

    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int newLeft, int newTop, int oldLeft, int oldTop) {
        super.onScrollChanged(newLeft, newTop, oldLeft, oldTop);
        if (listener != null) {
            // Arguments are passed top-first, as the interface declares, so listeners must not
            // assume the left-first order of onScrollChanged.
            listener.onScroll(newTop, newLeft, oldTop, oldLeft);
        }
    }

    public interface OnScrollListener {
        /**
         * 滑动监听，回调在主线程，不要做复杂的操作阻塞主线程
         *
         * @param newTop  当前的Y轴滑动位置
         * @param newLeft 当前的X轴滑动位置
         * @param oldTop  上一个Y轴滑动位置
         * @param oldLeft 上一个X轴滑动位置
         */
        void onScroll(int newTop, int newLeft, int oldTop, int oldLeft);

    }
}
