package com.lorvonix.biz.cargo.impl.consignor.cargo.category.voice;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of an activity opens or closes, and how high it is, by watching
 * how much of the window its content still sees.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View mContentView;
    private OnSoftKeyBoardChangeListener mListener;
    private int mKeyboardHeight;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.getWindow().getDecorView();
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int height = mContentView.getRootView().getHeight() - visible.bottom;
        // A difference of a fifth of the screen counts as a keyboard; less is a navigation bar.
        boolean shown = height > mContentView.getRootView().getHeight() / 5;
        int keyboardHeight = shown ? height : 0;
        if (keyboardHeight == mKeyboardHeight || mListener == null) {
            return;
        }
        if (shown) {
            mListener.keyBoardShow(keyboardHeight);
        } else {
            mListener.keyBoardHide(mKeyboardHeight);
        }
        mKeyboardHeight = keyboardHeight;
    }
}
