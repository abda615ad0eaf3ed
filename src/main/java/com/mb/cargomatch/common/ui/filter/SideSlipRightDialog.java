/*
 * Lets a dialog be closed by dragging it to the right. Each move event scrolls the window's decor
 * view by the finger's horizontal change. On release, either a rightward drag past a quarter of
 * the window width or a tap that starts and ends within 20dp of the left edge calls the listener's
 * dismissAndConfirm, and then the view springs back. The dialog does not close itself on these
 * gestures, so the listener decides what happens. Every dismiss() reports dismissAndNull after the
 * dialog has closed.
 */
package com.mb.cargomatch.common.ui.filter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.lorvonix.biz.cargo.impl.ConvertUtil;

public class SideSlipRightDialog extends Dialog {
    /**
     * X of the previous event, so each move scrolls only by the change since then rather than from
     * the first touch.
     */
    float startX;
    /**
     * Change from the last move; on release a positive value means the finger was still moving
     * right, which the swipe-out check requires.
     */
    float moveX = 0;
    /**
     * X where the gesture began, kept apart from startX for the left-edge tap check on release.
     */
    float clickX;

    private DialogSpecialActionListener dialogSpecialActionListener;


    public SideSlipRightDialog(Context context) {
        super(context);
    }

    public SideSlipRightDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SideSlipRightDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setDialogSpecialActionListener(DialogSpecialActionListener dialogSpecialActionListener) {
        this.dialogSpecialActionListener = dialogSpecialActionListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWindow() == null) return super.onTouchEvent(event);
        //            侧滑退出
        View view = getWindow().getDecorView();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                clickX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // Finger moving right gives a positive delta, and scrollBy with its negative
                // shifts the content right.
                moveX = event.getX() - startX;
                view.scrollBy(-(int) (moveX), 0);        //滚动
                startX = event.getX();
                // Clamping positive scroll to zero means the view can only be dragged right, never
                // left past its resting place.
                if (view.getScrollX() > 0) {
                    view.scrollTo(0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Scroll is negative when dragged right; for example, with a window width of 800
                // the threshold is -200, so a release at scrollX -250 after a rightward move
                // confirms.
                if (view.getScrollX() < -getWindow().getAttributes().width / 4 && moveX > 0) {
                    if (dialogSpecialActionListener != null) {
                        dialogSpecialActionListener.dismissAndConfirm();
                    }
                }

                // A touch that goes down and up inside the first 20dp from the left edge also
                // confirms; clickX must be above zero, so a touch at exactly x 0 does not count.
                if (clickX > 0 && clickX < ConvertUtil.dp2px(20) && event.getX() < ConvertUtil.dp2px(20)) {
                    if (dialogSpecialActionListener != null) {
                        dialogSpecialActionListener.dismissAndConfirm();
                    }
                }
                // Always returns the content to its rest position, whether or not the listener was
                // called.
                view.scrollTo(0, 0);    //弹回

                break;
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

    /**
     * Callbacks to the owner: dismissAndConfirm for the swipe or edge-tap gestures, dismissAndNull
     * after each dismiss().
     */
    interface DialogSpecialActionListener {
        void dismissAndConfirm();

        void dismissAndNull();
    }
}
