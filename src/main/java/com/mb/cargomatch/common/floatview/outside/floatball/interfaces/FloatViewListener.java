package com.mb.cargomatch.common.floatview.outside.floatball.interfaces;

import android.view.MotionEvent;
import android.view.View;

/**
 * 悬浮框把触摸、点击、收起与贴边交给管理者处理（管理者持有窗口位置）
 */
public interface FloatViewListener {
    // A touch on the open ball; true when it was used to drag the window.
    boolean onTouch(View v, MotionEvent event);

    // A touch on the folded ball.
    boolean onFoldTouch(View v, MotionEvent event);

    void onClick(boolean isFold, int width);

    // Folds the ball to minWidth against the left or right edge.
    void fold(boolean isLeft, int minWidth);

    // Moves the ball of the given width to the nearer edge.
    void autoMove(boolean isLeft, int width);

    // Whether a ball of the given width sits on the left half of the screen.
    boolean isLeft(int width);
}
