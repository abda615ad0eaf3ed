/*
 * Overlay that shows a looping drawable with an optional hint line below it, centred inside its
 * padding, optionally over a background that reaches 12dp past the content. setHint and
 * setProgress size the hint rectangle, onMeasure combines it with the drawable bounds into the
 * content size, and onLayout moves all three rectangles into place before onDraw paints them. The
 * drawable animates only between show() and hide(), driven by a callback that redraws and
 * schedules frames on this view.
 */
package com.fentadex.ymm.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LoadingView extends View {

	/**
	 * Replaced through setDrawable; when Animatable it carries the callback below so its frames
	 * reach this view.
	 */
	private Drawable drawable;
	private String hint;
	private int progress;

	/**
	 * Fixed 30dp square for the drawable; only its position changes, in onLayout.
	 */
	private Rect bound = new Rect();
	private Rect backgroundBound = new Rect();
	private Rect layoutR = new Rect();
	private Rect contentR = new Rect();
	/**
	 * Sized by setHint to the text width by the text size, then moved to the bottom of the content
	 * in onLayout; all zero when there is no hint.
	 */
	private RectF hintR = new RectF();

	private Paint hintPaint = new Paint();

	private Drawable loadBackground;

	public LoadingView(Context context) {
		super(context);
		init(null, 0, 0);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0, 0);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle, 0);
	}

	@TargetApi(21)
	public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(attrs, defStyleAttr, defStyleRes);
	}

	private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
		drawable = getContext().getResources().getDrawable(R.drawable.bg_widget_loading);

		if(drawable instanceof Animatable) {
			// Without this callback the animated frames would neither invalidate nor be scheduled
			// on this view. Looping is forced so the animation keeps running until hide().
			drawable.setCallback(callback);
			if(drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).setOneShot(false);
			}
		}

		float density = getResources().getDisplayMetrics().density;
		bound.set(0, 0, (int)(30 * density), (int)(30 * density));

		hintPaint.setColor(0xffffffff);
		hintPaint.setTextSize(16 * density);
		hintPaint.setAntiAlias(true);
		hintPaint.setDither(true);
		hintPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Content is the wider of drawable and hint, and the drawable height plus twice the hint
		// height, leaving a hint-high gap above the text. Example at density 2 with a 32px hint
		// 50px wide: 60 wide, 60 + 64 = 124 high.
		int width = (int) Math.ceil(Math.max(bound.width(), hintR.width()));
		int height = (int) Math.ceil(bound.height() + hintR.height() * 2);
		contentR.set(0, 0, width, height);

		setMeasuredDimension(
				getDefaultSize(width, widthMeasureSpec),
				getDefaultSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		layoutR.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

		// Centres the content box in the padded area; the drawable then sits top-centre of it and
		// the hint bottom-centre.
		contentR.offset(layoutR.centerX() - contentR.centerX(), layoutR.centerY() - contentR.centerY());

		bound.offset(contentR.centerX() - bound.centerX(), contentR.top - bound.top);
		if(drawable != null) {
			drawable.setBounds(bound);
		}

		hintR.offset(contentR.centerX() - hintR.centerX(), contentR.bottom - hintR.bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(loadBackground != null) {
			float density = getResources().getDisplayMetrics().density;
			backgroundBound.set(contentR);
			// A negative inset grows the box by 12dp on every side.
			backgroundBound.inset(-(int)(12 * density), -(int)(12 * density));
			loadBackground.setBounds(backgroundBound);
			loadBackground.draw(canvas);
		}

		if(drawable != null) {
			drawable.draw(canvas);
		}

		if(hint != null) {
			// The paint's CENTER alignment centres the text horizontally; the baseline goes one
			// sixth of the text size below the hint box's middle.
			canvas.drawText(hint, hintR.centerX(), hintR.centerY() + hintPaint.getTextSize()/6, hintPaint);
		}
	}

	private Drawable.Callback callback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			invalidate();
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			// The drawable gives an absolute uptime, while postDelayed needs the delay from now.
			postDelayed(what, when - SystemClock.uptimeMillis());
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			removeCallbacks(what);
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch, so views underneath receive none while this view is
		// shown.
		super.onTouchEvent(event);
		return true;
	}

	public void show() {
		setVisibility(VISIBLE);

		if(drawable != null && drawable instanceof Animatable) {
			((Animatable)drawable).start();
		}
	}
	
	public void hide() {
		setVisibility(GONE);

		if(drawable != null && drawable instanceof Animatable) {
			((Animatable)drawable).stop();
		}
	}
	
	/**
	 * Only VISIBLE counts; INVISIBLE and GONE both read as not loading.
	 */
	public boolean isLoading() {
		return getVisibility() == VISIBLE;
	}
	
	/**
	 * Detaches and stops the old animated drawable, then wires the new one the same way init does;
	 * null leaves nothing to draw.
	 */
	public void setDrawable(Drawable drawable) {
		if(this.drawable != null) {
			if(this.drawable instanceof Animatable) {
				this.drawable.setCallback(null);
				((Animatable) this.drawable).stop();
			}
			this.drawable = null;
		}
		this.drawable = drawable;
		if(drawable != null && drawable instanceof Animatable) {
			drawable.setCallback(callback);
			if(drawable instanceof AnimationDrawable) {
				((AnimationDrawable) drawable).setOneShot(false);
			}
		}
		requestLayout();
		invalidate();
	}

	public void setHint(String hint) {
		this.hint = hint;

		if(hint == null) {
			hintR.set(0, 0, 0, 0);
		} else {
			hintR.set(0,0, hintPaint.measureText(hint), hintPaint.getTextSize());
		}

		requestLayout();
		invalidate();
	}

	public void setLoadBackground(Drawable background) {
		this.loadBackground = background;
		invalidate();
	}

	public String getHint() {
		return hint;
	}

	/**
	 * Stores the number and shows it as the hint, so 42 becomes "42%".
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		setHint(String.valueOf(progress) + "%");
	}

	public int getProgress() {
		return progress;
	}
}
