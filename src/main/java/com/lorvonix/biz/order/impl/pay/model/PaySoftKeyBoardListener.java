/*
 * Detects the soft keyboard opening and closing by reading the decor view's visible window frame
 * on every global layout pass. The first pass stores a baseline height. Later passes compare the
 * new visible height with that baseline: a drop of more than 200 pixels is reported as a show and
 * a rise of more than 200 as a hide, each with the difference, and the baseline then moves to the
 * new height. Callers use the static setListener, which builds an instance and attaches the
 * callback in one step.
 */
package com.lorvonix.biz.order.impl.pay.model;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Desc: 判断页面键盘收起打开的辅助类
 */
public class PaySoftKeyBoardListener {
    private View rootView;//activity的根视图
    /**
     * Baseline visible frame height in pixels; it stays 0 until the first layout pass records one.
     */
    int rootViewVisibleHeight;//纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public PaySoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        if (activity.getWindow() == null) {
            // With no window, no layout listener is registered, so the callback set afterwards is
            // never called.
            return;
        }
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int visibleHeight = r.height();
                // A zero baseline means nothing has been measured yet, so this pass only records
                // the height and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度没有变化，可以看作软键盘显示/隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                //根视图显示高度变小超过200，可以看作软键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度变大超过200，可以看作软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

            }
        });
    }

//设置软键盘的监听事件

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        onSoftKeyBoardChangeListener = listener;
    }

//软键盘显示/隐藏的回调接口

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * activity传入OnSoftKeyBoardChangeListener
     * @param listener
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The instance is not returned; the layout listener it registered keeps it in use.
        new PaySoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }


}
