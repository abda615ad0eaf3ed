/*
 * Compound view wrapping a SeekBar for a load or unload duration in hours, with a title and a
 * label that floats above the thumb showing the current value. The inner listener moves and
 * updates the label on every progress change, hides it at 0, and then forwards all three events to
 * the listener set by setOnSeekBarChangeListener. The getters and setters delegate to the inner
 * SeekBar and do nothing when it is missing.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

public class LoadUnloadTimeSeekBar extends RelativeLayout {

    private TextView tvSeekBarDescribe;
    private TextView tvSeekBarProgressText;
    private SeekBar mSeekBar;
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;
    private int paddingLeft = 0; // 进度文字初始的左边距

    public LoadUnloadTimeSeekBar(Context context) {
        this(context, null);
    }

    public LoadUnloadTimeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadUnloadTimeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.layout_load_or_unload_time_seekbar, this);
        tvSeekBarDescribe = findViewById(R.id.tv_seek_bar_describe);
        tvSeekBarProgressText = findViewById(R.id.tv_seek_bar_progress_text);
        mSeekBar = findViewById(R.id.seek_bar);

        // The progress drawable depends on which app client is running.
        Drawable progressDrawable = getResources().getDrawable(
                AppClientUtil.isYMMApp() ? R.drawable.trade_seekbar_progress_drawable :
                        R.drawable.trade_seekbar_progress_drawable_hcb);
        mSeekBar.setProgressDrawable(progressDrawable);

        // Starts hidden, matching the label being hidden at progress 0.
        tvSeekBarProgressText.setVisibility(View.INVISIBLE);
        // The label's layout margin is captured once, before any change, because
        // setMarginLeftForTextView overwrites leftMargin on each update; reading it later would
        // add the offset again every time.
        paddingLeft = ((LayoutParams) tvSeekBarProgressText.getLayoutParams()).leftMargin;
        if (mSeekBar == null || tvSeekBarProgressText == null) {
            return;
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label is repositioned before the external listener sees the change.
                setMarginLeftForTextView(progress);
                tvSeekBarProgressText.setVisibility(progress == 0 ? View.INVISIBLE : View.VISIBLE);
                if (null != mOnSeekBarChangeListener) {
                    mOnSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (null != mOnSeekBarChangeListener) {
                    mOnSeekBarChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != mOnSeekBarChangeListener) {
                    mOnSeekBarChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    /**
     * 设置TextView离左边的距离
     *
     * @param progress
     */
    private void setMarginLeftForTextView(int progress) {
        if (mSeekBar == null || tvSeekBarProgressText == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) tvSeekBarProgressText.getLayoutParams();
        // Width of the track between the bar's paddings; before layout, getWidth is 0, so the
        // label lands near the start.
        int seekBarWidth = mSeekBar.getWidth() - mSeekBar.getPaddingLeft() - mSeekBar.getPaddingRight();
        // Maps progress onto the track, then shifts left by half the label width so the label
        // centres on that point. Example: with a 600px track, max 12 and progress 6, this gives
        // 300; with right padding 20, label width 80 and initial margin 10, it becomes 300 + 20 -
        // 40 + 10 = 290.
        layoutParams.leftMargin = (int) (progress / (float) mSeekBar.getMax() * seekBarWidth);
        layoutParams.leftMargin += mSeekBar.getPaddingRight() - tvSeekBarProgressText.getWidth() / 2 + paddingLeft;
        if (progress == 12) {
            // 进度为12时显示≥12小时
            tvSeekBarProgressText.setText("≥" + 12 + "小时");
        } else {
            tvSeekBarProgressText.setText(progress + "小时");
        }
        // setLayoutParams makes the new margin take effect.
        tvSeekBarProgressText.setLayoutParams(layoutParams);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        mOnSeekBarChangeListener = onSeekBarChangeListener;
    }

    public void setTitle(String title) {
        if (tvSeekBarDescribe != null) {
            tvSeekBarDescribe.setText(title);
        }
    }

    /**
     * Only toggles the inner SeekBar; the container's own enabled state is left unchanged because
     * super is not called.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (mSeekBar != null) {
            mSeekBar.setEnabled(enabled);
        }
    }

    /**
     * Returns 0 when the SeekBar is absent.
     */
    public int getProgress() {
        if (mSeekBar != null) {
            return mSeekBar.getProgress();
        }
        return 0;
    }

    /**
     * When the value changes, SeekBar.setProgress triggers the inner listener, so the label moves
     * and the external listener is called with fromUser false.
     */
    public void setProgress(int progress) {
        if (mSeekBar != null) {
            mSeekBar.setProgress(progress);
        }
    }
}
