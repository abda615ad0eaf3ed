/*
 * Infers when the soft keyboard is shown or hidden from changes in the height of a root view
 * supplied by the subclass, and reports them through two abstract callbacks. A subclass must call
 * attachKeyboardListeners once getRootView can return its view. The layout listener is attached at
 * most once per activity instance.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.ui;

import android.os.Build;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;

/**
 * 监听软键盘显示与隐藏的Activity。
 */
public abstract class KeyBoardListenActivity extends YmmCompatActivity {
    private static final int KEYBOARD_HEIGHT = 100;
    private boolean keyboardListenersAttached;

    /**
     * 由子类设置根视图
     *
     * @return 根视图
     */
    protected abstract View getRootView();

    /**
     * 系统键盘显示的时候回调
     *
     * @param keyboardHeight 软键盘高度
     */
    protected abstract void onShowKeyboard(int keyboardHeight);

    /**
     * 系统键盘隐藏的时候回调
     */
    protected abstract void onHideKeyboard();

    /**
     * 监听根视图高度变化
     */
    protected void attachKeyboardListeners() {
        if (keyboardListenersAttached) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getRootView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    AppMethodBeat.i(226107);
                    // Only a bottom-edge move larger than 100 dp counts. Moving down means hidden,
                    // and moving up means shown, with the size of the shift reported as the
                    // height. For example, at density 3 the threshold is 300 px, so a bottom
                    // moving from 1800 to 1000 calls onShowKeyboard(800); smaller moves report
                    // nothing.
                    if (bottom > oldBottom + KEYBOARD_HEIGHT * view.getResources().getDisplayMetrics().density) {
                        onHideKeyboard(); // keyboard hidden
                    } else if (bottom < oldBottom - KEYBOARD_HEIGHT * view.getResources().getDisplayMetrics().density) {
                        onShowKeyboard(oldBottom - bottom); // keyboard shown
                    }
                    AppMethodBeat.o(226107);
                }
            });
            // The flag is set only inside the version check, so on older versions nothing is
            // attached and a later call tries again.
            keyboardListenersAttached = true;
        }
    }
}
