/*
 * Dialog whose window content the user can drag to the right. A swipe that goes far enough, or a
 * tap that starts and ends at the left edge, calls dismissAndConfirm on the listener. onTouchEvent
 * scrolls the decor view as the finger moves and tests the release against a quarter of the window
 * width. It then snaps the view back. dismiss() also calls dismissAndNull.
 */
package com.lorvonix.biz.cargomatch.ui.filter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.lorvonix.biz.cargo.impl.ConvertUtil;

/**
 * 继承Dialog，实现右滑关闭功能
 */
public class SideSlipRightDialog extends Dialog {
    /**
     * Last x seen during a drag, updated on each move so that each scroll step is only the delta
     * since the previous event.
     */
    float startX;
    float clickX;//记录最开始点的x坐标，用于区分滑动和点击操作
    /**
     * Delta of the most recent move; on release its sign shows whether the finger was still
     * heading right.
     */
    float moveX = 0;
    private DialogSpecialActionListener dialogSpecialActionListener;

    public SideSlipRightDialog(Context context) {
        super(context);
    }

    public SideSlipRightDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SideSlipRightDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setDialogSpecialActionListener(DialogSpecialActionListener dialogSpecialActionListener) {
        this.dialogSpecialActionListener = dialogSpecialActionListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWindow() == null){
            return super.onTouchEvent(event);
        }
        View view = getWindow().getDecorView();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                clickX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX() - startX;
                // A negative scroll shifts the content right by the finger's delta. Any leftward
                // scroll past the origin is undone just below, so the dialog only slides right.
                view.scrollBy(-((int) moveX), 0);
                startX = event.getX();
                if (view.getScrollX() > 0) {
                    view.scrollTo(0, 0);
                }
                break;
            // Example: with a window width of 800 the threshold is a scrollX below -200, so ending
            // 250px to the right while still moving right confirms.
            case MotionEvent.ACTION_UP:
                //处理点击和滑动逻辑
                if (view.getScrollX() < -getWindow().getAttributes().width / 4 && moveX > 0) {//屏幕右滑
                    if (dialogSpecialActionListener != null) {
                        dialogSpecialActionListener.dismissAndConfirm();
                    }
                }

                // Checked apart from the swipe: a press that starts and ends inside the leftmost
                // 20dp also confirms, and clickX > 0 rules out a press at x = 0.
                if (clickX > 0f && clickX < ConvertUtil.dp2px(20f) && event.getX() < ConvertUtil.dp2px(20f)) {//记录x轴坐标判断左侧边缘点击
                    if (dialogSpecialActionListener != null) {
                        dialogSpecialActionListener.dismissAndConfirm();
                    }
                }

                view.scrollTo(0, 0);
            default:
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogSpecialActionListener != null) {
            dialogSpecialActionListener.dismissAndNull();
        }
    }

    interface DialogSpecialActionListener {
        void dismissAndConfirm();

        void dismissAndNull();
    }
}
