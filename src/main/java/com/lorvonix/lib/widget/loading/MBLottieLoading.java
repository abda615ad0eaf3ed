/*
 * Builds a loading indicator in code: a centered vertical column holding a looping Lottie
 * animation above a text tip, and the indicator starts hidden. setLoadingConfig replaces only the
 * defaults for which the config supplies a usable value. show makes the view visible and starts
 * the animation. hide cancels the animation and sets the view to GONE. Because the animation loops
 * without end, each show needs a matching hide.
 */
package com.lorvonix.lib.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class MBLottieLoading extends FrameLayout {
    /**
     * Default gray tip color, replaced only when a config supplies textColor.
     */
    private final int TEXT_COLOR = Color.parseColor("#999999");
    private final TextView tips;
    private final LottieAnimationView loading;

    /**
     * Holds the last config passed to setLoadingConfig, stored even when it is null.
     */
    private MBLottieLoadingConfig loadingConfig;

    public MBLottieLoading(Context context) {
        this(context, null);
    }

    public MBLottieLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so every instance gets the same default animation asset, 40
     * dp size, tip text and hidden state.
     */
    public MBLottieLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(211913);
        LinearLayout contentView = new LinearLayout(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // The column is this frame's only child and gets FrameLayout's default match_parent size,
        // so its CENTER gravity centers the content in the whole view.
        addView(contentView);

        loading = new LottieAnimationView(context);
        loading.setAnimation("default_loading.json");
        // The animation repeats forever, so it runs until hide() cancels it.
        loading.setRepeatCount(ValueAnimator.INFINITE);
        // FrameLayout params are passed, but LinearLayout.addView converts them to
        // LinearLayout.LayoutParams. That conversion is why setLoadingConfig can cast the tip's
        // params to that type.
        FrameLayout.LayoutParams lottieLayoutParams = new FrameLayout.LayoutParams(
                dpToPx(40),
                dpToPx(40));
        contentView.addView(loading, lottieLayoutParams);

        tips = new TextView(context);
        tips.setGravity(Gravity.CENTER);
        tips.setText("努力加载中...");
        tips.setTextColor(TEXT_COLOR);
        tips.setTextSize(14);
        FrameLayout.LayoutParams tipsLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.addView(tips, tipsLayoutParams);

        // GONE keeps the indicator out of layout until show() is called.
        setVisibility(GONE);
        AppMethodBeat.o(211913);
    }

    public void setLoadingConfig(MBLottieLoadingConfig loadingConfig) {
        AppMethodBeat.i(211914);
        if (loadingConfig != null) {
            if (!TextUtils.isEmpty(loadingConfig.animAssetFile)) {
                loading.setAnimation(loadingConfig.animAssetFile);
            }
            // Both values must be positive, so a config with only one dimension is ignored. The
            // values go straight into the layout params, so they are pixels, not dp.
            if (loadingConfig.loadingWidth > 0 && loadingConfig.loadingHeight > 0) {
                ViewGroup.LayoutParams layoutParams = loading.getLayoutParams();
                layoutParams.width = loadingConfig.loadingWidth;
                layoutParams.height = loadingConfig.loadingHeight;
                loading.setLayoutParams(layoutParams);
            }
            if (!TextUtils.isEmpty(loadingConfig.text)) {
                tips.setText(loadingConfig.text);
            }
            // setTextSize(float) reads the value as sp.
            if (loadingConfig.textSize > 0) {
                tips.setTextSize(loadingConfig.textSize);
            }
            if (loadingConfig.textColor != null) {
                tips.setTextColor(loadingConfig.textColor);
            }
            // Because the field is boxed, null means unset, while 0 still sets the top margin to
            // zero.
            if (loadingConfig.textTopMargin != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tips.getLayoutParams();
                layoutParams.topMargin = loadingConfig.textTopMargin;
                tips.setLayoutParams(layoutParams);
            }
        }
        this.loadingConfig = loadingConfig;
        AppMethodBeat.o(211914);
    }

    public void show() {
        AppMethodBeat.i(211915);
        setVisibility(VISIBLE);
        loading.playAnimation();
        AppMethodBeat.o(211915);
    }

    public void hide() {
        AppMethodBeat.i(211916);
        // Stops the infinite loop started in show() before hiding the view.
        loading.cancelAnimation();
        setVisibility(GONE);
        AppMethodBeat.o(211916);
    }

    /**
     * Converts dp to px with the display density and truncates toward zero. For example, 40 dp at
     * density 2.625 is 105 px.
     */
    private int dpToPx(float dp) {
        AppMethodBeat.i(211917);
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
        AppMethodBeat.o(211917);
        return pixel;
    }

}
