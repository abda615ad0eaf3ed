/*
 * Shows a dialog with an optional message above an image that spins endlessly around its centre.
 * The constructors chain down to the three-argument one, which supplies a default message and the
 * NobackDialog style. onCreate sets the layout and starts the rotation, and detaching from the
 * window cancels it.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;

public class ShortDistanceGrabProgressDialog extends BaseDialog {

    private Animation animation;
    private String text;

    public ShortDistanceGrabProgressDialog(Context context) {
        this(context, "正在抢单中...");
    }

    public ShortDistanceGrabProgressDialog(Context context, String text) {
        this(context, R.style.NobackDialog, text);
    }

    public ShortDistanceGrabProgressDialog(Context context, int themeResId, String text) {
        super(context, themeResId);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_loading);
        init();
    }

    private void init() {
        TextView textView = findViewById(R.id.text);
        // A null or empty text hides the message view, so only the spinning image shows.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        ImageView imageView = findViewById(R.id.image);
        // Makes one full 0-to-360-degree turn every 1000 ms around the view's centre, at a steady
        // rate and repeating forever, so it has to be cancelled on detach.
        animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        imageView.startAnimation(animation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a detach that happens before onCreate has created the animation.
        if (animation != null) {
            animation.cancel();
        }
    }
}
