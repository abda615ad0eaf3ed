/*
 * Builds a dialog whose window gravity, animation and background come from the builder, defaulting
 * to bottom gravity, the Animation_Popup style and a transparent background. Its content is a
 * plain FrameLayout wrapping the caller's view or inflated layout. The builder's create_3 passes
 * itself to the public constructor, and create_2 returns the same dialog typed as Object.
 */
package com.fentadex.ymm.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import com.fentadex.ymm.widget.R;

public class PopupDialog extends BaseDialog {

    public static class Builder extends DlgBuilder {
        private int gravity;
        private int animStyle;
        private Drawable bgDrawable;
        private String dialogName;

        @Override
        public Object create_2() {
            return create_3();
        }

        public Builder(Context context) {
            super(context);
            gravity = Gravity.BOTTOM;
            animStyle = R.style.Animation_Popup;
            bgDrawable = new ColorDrawable(Color.TRANSPARENT);
        }

        public PopupDialog create_3() {
            return new PopupDialog(this);
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setBgDrawable(Drawable bgDrawable) {
            this.bgDrawable = bgDrawable;
            return this;
        }

        public Builder setDialogName(String dialogName) {
            this.dialogName = dialogName;
            return this;
        }
    }

    /**
     * Without a window the constructor returns at once, leaving the dialog without content,
     * listeners or cancel settings. Otherwise requestFeature runs before setContentView, as
     * Android requires.
     */
    public PopupDialog(Builder builder) {
        super(builder.context);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(builder.gravity);
        window.setWindowAnimations(builder.animStyle);
        window.setBackgroundDrawable(builder.bgDrawable);
        FrameLayout rootView = new FrameLayout(builder.context);
        // One cancelable flag drives both back-key cancel and cancel on outside touch.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        setOnDismissListener(builder.dismissL);
        setOnCancelListener(builder.cancelL);
        setOnShowListener(builder.showL);
        setOnKeyListener(builder.keyL);
        // A supplied view wins over viewLayoutId and keeps its own layout params when it has them,
        // else wraps its content both ways. With neither, the root stays empty.
        if (builder.view != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            if (builder.view.getLayoutParams() != null) {
                layoutParams = new FrameLayout.LayoutParams(builder.view.getLayoutParams());
            }
            rootView.addView(builder.view, layoutParams);
        } else if (builder.viewLayoutId != 0) {
            LayoutInflater.from(builder.context).inflate(builder.viewLayoutId, rootView);
        }
        setContentView(rootView);
        setDialogName(builder.dialogName);
    }

}
