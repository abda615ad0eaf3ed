/*
 * Shows a popup of prefix keys at the bottom of the screen, inflated from a layout, and reports
 * the String tag of a tapped key to an InputListener. The constructor stores the context, anchor
 * view and listener, then runs init, which builds the popup once and wires click handling through
 * the inflated view tree, so showInputPanel and dissmissPanel can be called any time afterwards. A
 * tapped key reaches onClick, which hands its String tag to onChoiceOver. onClick itself does not
 * close the popup; an outside touch, the menu key or dissmissPanel does.
 */
package com.lorvonix.biz.cargo.impl.common.truck;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentadex.ymm.widget.dialog.BasePopupWindow;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

public class InputTruckNumberPrefixHelper implements View.OnClickListener {
    /**
     * Anchor view whose window the popup is shown in, at the bottom.
     */
    private View dockView;
    private ViewGroup contentView;
    /**
     * Created once in init and reused across every show and dismiss.
     */
    private BasePopupWindow popupWindow;
    private Context ctx;
    private InputListener listener;

    public interface InputListener {
        public void onChoiceOver(String char_);
    }

    @Override
    public void onClick(View v) {
        // Null views and views without a String tag are ignored, so only views whose tag is a
        // String produce a choice; a view tagged "A" leads to onChoiceOver("A").
        if (v != null) {
            Object tag = v.getTag();
            if (tag != null && tag instanceof String) {
                String char_ = (String) tag;
                if (listener != null) {
                    listener.onChoiceOver(char_);
                }
            }
        }
    }

    public InputTruckNumberPrefixHelper(Context ctx, View dockView,
                                        InputListener listener) {
        this.ctx = ctx;
        this.listener = listener;
        this.dockView = dockView;
        // init runs last because it inflates the layout with ctx and passes this as the click
        // listener.
        init();
    }

    private void init() {
        contentView = (ViewGroup) LayoutInflater.from(ctx).inflate(
                R.layout.layout_input_truck_number_prefix, null);
        // The popup fills the width and takes the height of the key layout.
        popupWindow = new BasePopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setPopupWindowName("inputTruckNumberPopupWd");
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A drawable with no bitmap draws nothing behind the keys, but it still sets a background,
        // which PopupWindow outside-touch dismissal relies on.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(ctx.getResources(),
                (Bitmap) null));
        // 设置允许在外点击消失

        setAllChildOnclickListener(contentView);
        // Each direct child of the root is then taken as a row, and the row itself gets this
        // listener when any of its direct children is clickable.
        for (int i = 0; i < contentView.getChildCount(); i++) {
            ViewGroup childAt = (ViewGroup) contentView.getChildAt(i);
            if (childAt != null) {
                int count = childAt.getChildCount();
                for (int j = 0; j < count; j++) {
                    View v = childAt.getChildAt(j);
                    if (v != null && v.isClickable()) {
                        childAt.setOnClickListener(this);
                    }
                }
            }
        }

        popupWindow.setAnimationStyle(R.style.anim_dialog_popup);
        // The content view is made focusable, also in touch mode, so the key listener below
        // receives key events.
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.getContentView().setOnKeyListener(
                new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the first down event of the menu key closes the panel and is
                        // consumed, even when the panel is already hidden; every other key returns
                        // false and goes on to other handlers.
                        if (keyCode == KeyEvent.KEYCODE_MENU
                                && event.getRepeatCount() == 0
                                && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (popupWindow != null) {
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                });
    }

    private void setAllChildOnclickListener(View v) {
        if (v != null) {
            if (v.isClickable()) {
                v.setOnClickListener(this);
            }
            if (v instanceof ViewGroup) {
                final ViewGroup gView = (ViewGroup) v;
                for (int i = 0; i < gView.getChildCount(); i++) {
                    View childAt = gView.getChildAt(i);
                    setAllChildOnclickListener(childAt);
                }
            }
        }
    }

    public void showInputPanel() {
        // Nothing is shown while LifecycleUtils.isActive reports the context as inactive.
        if (!LifecycleUtils.isActive(ctx)) {
            return;
        }
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                // Checking isShowing first means a repeated call does not show the popup a second
                // time; the offsets are zero from the bottom edge.
                popupWindow.showAtLocation(dockView, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    public void dissmissPanel() {
        // Does nothing unless the popup is showing, so extra calls have no effect.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

}
