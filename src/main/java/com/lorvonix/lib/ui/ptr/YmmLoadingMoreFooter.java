/*
 * Shows the load-more states in a list footer, using one spinning indicator and one hint text.
 * Each state method sets the indicator's visibility, starts or ends a single repeating rotation
 * animator, and sets the hint. A click anywhere on the footer goes to the reload listener.
 */
package com.lorvonix.lib.ui.ptr;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

public class YmmLoadingMoreFooter extends RelativeLayout implements PTRInterface.LoadMoreFooter {

    private View loading;
    private TextView tvHint;
    private ObjectAnimator rotationAnimator;

    public YmmLoadingMoreFooter(Context context) {
        super(context);
        init(context);
    }

    public YmmLoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.ptr_footer_layout, this);
        tvHint = (TextView) findViewById(R.id.hint);
        loading = findViewById(R.id.loading);
        // The single end value 1f is replaced by setFloatValues before each start, so it never
        // plays as given here.
        rotationAnimator = ObjectAnimator.ofFloat(loading, "rotation", 1f);
        rotationAnimator.setDuration(1000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        // Each cycle takes one second at constant speed and repeats until end() is called.
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void showClickToLoadMore() {
        loading.setVisibility(View.GONE);
        rotationAnimator.end();
        tvHint.setText("点击加载更多");
    }

    @Override
    public void showAutoLoadMore() {
        tvHint.setText("加载中...");
        loading.setVisibility(View.VISIBLE);
        // 执行动画
        float rotation = ViewCompat.getRotation(loading);
        ViewCompat.setRotation(loading, rotation);
        rotationAnimator.setFloatValues(rotation, rotation + 360f);
        rotationAnimator.start();
    }

    @Override
    public void showLoadMoreError() {
        loading.setVisibility(View.GONE);
        rotationAnimator.end();
        tvHint.setText("加载失败，点击重试");
    }

    @Override
    public void showLoadMoreComplete(boolean hasMoreData) {
        loading.setVisibility(View.GONE);
        rotationAnimator.end();
        // When more data remains, the hint keeps its earlier text.
        if (!hasMoreData)
            tvHint.setText("没有更多了");
    }

    @Override
    public void setOnReloadListener(View.OnClickListener listener) {
        // The listener is set on the whole footer, so every tap on it triggers it, whatever state
        // is shown.
        setOnClickListener(listener);
    }
}
