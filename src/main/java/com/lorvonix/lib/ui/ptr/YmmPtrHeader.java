/*
 * A pull-to-refresh header that reacts to the PtrFrameLayout's UI callbacks with a rotating image
 * and a status title. Prepare resets the title and shows the image at 0 degrees. While the header
 * moves with status 2, the image turns with the pull, and crossing the refresh offset under touch
 * switches the title between the pull and release prompts. Refresh begin spins the image without
 * end, starting from the angle the pull left it at. Refresh complete cancels the spin, hides the
 * image and shows the completed text.
 */
package com.lorvonix.lib.ui.ptr;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class YmmPtrHeader extends FrameLayout implements PtrUIHandler {

    private ImageView  rotateView;
    private TextView   mTitleTv;
    private ObjectAnimator rotationAnimator;

    public YmmPtrHeader(Context context) {
        this(context, null);
    }

    public YmmPtrHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YmmPtrHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ptr_header_layout, this, true);
        rotateView = (ImageView) findViewById(R.id.ptr_header_rotate_view);
        mTitleTv = (TextView)findViewById(R.id.ptr_header_title);

        // The placeholder end value is overwritten in onUIRefreshBegin before the animator starts.
        rotationAnimator = ObjectAnimator.ofFloat(rotateView, "rotation", 1f);
        rotationAnimator.setDuration(1000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mTitleTv.setText(R.string.ptr_pull_down_to_refresh);
        rotateView.setVisibility(View.VISIBLE);
        // The angle goes back to 0 because a previous refresh may have left the image at any
        // angle.
        ViewCompat.setRotation(rotateView, 0f);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // loading
        mTitleTv.setText(R.string.ptr_refreshing);
        // 执行动画
        float rotation = ViewCompat.getRotation(rotateView);
        // Spinning from the current angle avoids a jump. For example, an image at 90 degrees loops
        // from 90 to 449 each second.
        rotationAnimator.setFloatValues(rotation, rotation + 359f);
        rotationAnimator.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // 动画结束
        rotationAnimator.cancel();
        // cancel() leaves the image at whatever angle it had, which is why prepare sets it back to
        // 0.
        rotateView.setVisibility(View.GONE);
        mTitleTv.setText(R.string.ptr_refresh_complete);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (status == 2) {
            // Only the fractional part of the percent is used. For example, 1.25 gives 0.25 × 360
            // = 90 degrees, so each whole unit of percent is one full turn.
            ViewCompat.setRotation(rotateView, ptrIndicator.getCurrentPercent() % 1f * 360f);
        }

        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // The title changes only on the frame where the position crosses the offset. For example,
        // with an offset of 100, moving from 120 to 90 restores the pull prompt.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                mTitleTv.setText(R.string.ptr_pull_down_to_refresh);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                mTitleTv.setText(R.string.ptr_release_to_refresh);
            }
        }
    }
}
