/*
 * A RelativeLayout that places its icon and label itself and slides them in from its right edge by
 * animating one pixel offset. show() expands the view and starts a one-second Handler tick that
 * calls hide() once the count passes 3. A click reports open or close according to the expanded
 * state. setMsg measures the text to set the slide distance and the label width, and each
 * animation frame requests a layout so that onLayout moves the children by the current offset.
 */
package com.lorvonix.biz.cargomatch.biz.history;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.loader.ImageLoader;

public class HistoryAnimal extends RelativeLayout {
    /**
     * Current slide distance in pixels, from 0 (collapsed) to mRW (expanded). It sets the
     * children's positions and the label's alpha.
     */
    private int offset = 0;
    private ImageView image;
    private TextView  text;
    /**
     * mW is the width onLayout gives the label, and mRW is the full slide distance. Both stay at
     * 100 px until setMsg measures some text. mH is stored but not read here.
     */
    private int mW  = 100;
    private int mRW = 100;
    private int mH  = 100;

    public interface Listener {
        void onOpenClick(View view);

        void onCloseClick(View view);

        void onAnimatorStart();

        void onAnimatorEnd();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public HistoryAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(231148);
        init();
        AppMethodBeat.o(231148);
    }

    /**
     * Written by show and hide, and read by the click listener and by onAttachedToWindow.
     */
    private boolean     isShow = false;
    public  void setMsg(String msg) {
        AppMethodBeat.i(231149);
        text.setText(msg);
        // Empty text is shown as empty, but the earlier sizes are kept.
        if (TextUtils.isEmpty(msg)) {
            AppMethodBeat.o(231149);
            return;
        }
        Rect bounds = new Rect();
        text.getPaint()
                .getTextBounds(msg, 0, msg.length(), bounds);
        // If the text is 200 px wide, dp2px(35) gives 70 and dp2px(10) gives 20, then mW is 270
        // and mRW is 220.
        mW = bounds.width() + ConvertUtil.dp2px(35);
        mRW = bounds.width() + ConvertUtil.dp2px(10);
        mH = bounds.height();
        requestLayout();
        AppMethodBeat.o(231149);
    }

    public void setIcon(String icon) {
        AppMethodBeat.i(231150);
        // An empty icon falls back to the bundled phone drawable. Any other value is passed to
        // ImageLoader to load into the icon view.
        if (TextUtils.isEmpty(icon)) {
            image.setImageResource(R.drawable.history_phone);
        } else {
            ImageLoader.with(getContext()).load(icon).into(image);
        }
        AppMethodBeat.o(231150);
    }

    public void setInitIcon() {
        AppMethodBeat.i(231151);
        image.setImageResource(R.drawable.history_record);
        AppMethodBeat.o(231151);
    }

    public void init() {
        AppMethodBeat.i(231152);
        // The constructor calls this, so the child views exist before setMsg or setIcon run. Both
        // of those dereference the views.
        inflate(getContext(), R.layout.history_entrance_layout, this);
        image = findViewById(R.id.history_icon);
        text = findViewById(R.id.history_txt);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(231146);
                if (listener != null) {
                    // When expanded the click goes to onOpenClick, otherwise to onCloseClick.
                    // Nothing happens if no listener is set.
                    if (isShow) {
                        listener.onOpenClick(v);
                    } else {
                        listener.onCloseClick(v);
                    }
                }
                AppMethodBeat.o(231146);
            }
        });
        AppMethodBeat.o(231152);
    }

    private int time = 0;

    public void show() {
        AppMethodBeat.i(231153);
        isShow = true;
        animator(true);
        // Resetting the count and removing any pending tick makes a repeated show() restart the
        // countdown instead of running two chains of ticks.
        time = 0;
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 1000);
        if (listener != null) {
            listener.onAnimatorStart();
        }
        AppMethodBeat.o(231153);
    }

    public void hide() {
        AppMethodBeat.i(231154);
        isShow = false;
        animator(false);
        if (listener != null) {
            listener.onAnimatorEnd();
        }
        AppMethodBeat.o(231154);
    }

    private void animator(final boolean show) {
        AppMethodBeat.i(231155);
        // A 150 ms run from 0 to 1. Showing maps it to offset = mRW·v, and hiding maps it to
        // mRW·(1−v), so a hide always starts from the full mRW.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AppMethodBeat.i(231147);
                if (show) {
                    offset = (int) (mRW * (float) animation.getAnimatedValue());
                } else {
                    offset = (int) (mRW * (1 - (float) animation.getAnimatedValue()));
                }
                requestLayout();
                AppMethodBeat.o(231147);
            }
        });
        valueAnimator.start();
        AppMethodBeat.o(231155);
    }

    // 每秒计数一次，超过 3 秒后自动收起
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(231145);
            super.handleMessage(msg);
            time++;
            // Ticks arrive about 1, 2, 3 and 4 s after show(). The count reaches 1, 2 and 3 and
            // reschedules each time, and at 4 it is greater than 3, so the view hides and no
            // further tick is queued.
            if (time > 3) {
                hide();
            } else {
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
            AppMethodBeat.o(231145);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow removed the pending tick, so it is requeued if the view is still
        // shown. time is not reset, so the countdown carries on from where it stopped.
        if (isShow) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        AppMethodBeat.i(231156);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = 0;
        int heightSize = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            // The cast relies on the children carrying RelativeLayout's margin-aware params.
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int width = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int height = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Children are summed across and the tallest sets the height, margins included. For
            // example, a 60 px icon and a 200 px label give 260 × 60, unless a spec is EXACTLY, in
            // which case its size wins.
            widthSize += width;
            heightSize = Math.max(heightSize, height);
        }

        widthSize = (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : widthSize;
        heightSize = (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : heightSize;

        setMeasuredDimension(widthSize, heightSize);
        AppMethodBeat.o(231156);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AppMethodBeat.i(231157);
        int childNum = getChildCount();
        int dp25 = ConvertUtil.dp2px(25);

        for (int i = 0; i < childNum; i++) {
            View childView = getChildAt(i);
            ViewGroup.LayoutParams params = childView.getLayoutParams();
            if (childView instanceof ImageView) {
                // Positions use the raw layout-param width and height, so the children need fixed
                // pixel sizes in the layout. The icon's right edge sits at getWidth() − offset,
                // centred vertically.
                childView.layout(getWidth() - params.width - offset, getHeight() / 2 - params.height / 2,
                        getWidth() - offset, getHeight() / 2 + params.height / 2);
            } else {
                // The label starts 25 dp left of the icon's right edge and is mW wide, so while
                // collapsed it lies mostly beyond the right edge. Its alpha is offset / mRW: with
                // offset 110 and mRW 220, alpha is 0.5.
                childView.layout(getWidth() - offset - dp25, getHeight() / 2 - params.height / 2,
                        getWidth() + mW - offset - dp25, getHeight() / 2 + params.height / 2);
                childView.setAlpha(offset * 1.0f / mRW);
            }
        }
        AppMethodBeat.o(231157);
    }

}
