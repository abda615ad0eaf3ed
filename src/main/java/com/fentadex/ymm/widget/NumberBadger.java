/*
 * Badge that shows a count as a rounded pill, a capped "N+" above the upper limit, a small
 * text-free dot, or nothing. All sizing and text choice happen in onMeasure from mDrawingNumber,
 * so the methods that change the number call requestLayout to redo it, and onDraw only paints the
 * rectangle and text prepared there. The measured size comes from the content alone, not from the
 * size the parent offers.
 */
package com.fentadex.ymm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 数字标记
 */
public class NumberBadger extends CustomView {


	/**
	 * 上下限
	 */
	public static final int DEFAULT_UPPER_LIMIT = 99;
	/**
	 * A number at or below this lower limit makes the view measure 0 by 0.
	 */
	public static final int DEFAULT_LOWER_LIMIT = 0;
	/**
	 * 显示红点
	 */
	public static final int RED_DOT_NUMBER = Integer.MAX_VALUE - 10;


	/**
	 * 数字显示
	 */
	private String mDrawingText = "";
	private int mDrawingNumber;
	private int mUpperLimit = DEFAULT_UPPER_LIMIT;
	private int mLowerLimit = DEFAULT_LOWER_LIMIT;

	/**
	 * 基础边距、高度宽度
	 */
	private int mViewWidth, mViewHeight;
	private int mGeneralPadding = dp(2);

	/**
	 * 绘制工具
	 */
	private Paint mNumberPaint;
	private Paint mBgPaint;
	private int baseY;
	private RectF mRectF = new RectF();

	public NumberBadger(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Colors, text size and upper limit come from XML attributes; this is the only constructor
		// and it reads attrs directly.
		TypedArray a = context.getResources().obtainAttributes(attrs, R.styleable.NumberBadger);
		int numColor = a.getColor(R.styleable.NumberBadger_badgerTextColor, Color.WHITE);
		int bgColor = a.getColor(R.styleable.NumberBadger_badgerBgColor, 0xffe55858);
		int numDef = sp(14);
		int numSize = a.getDimensionPixelSize(R.styleable.NumberBadger_badgerTextSize, numDef);
		int maxLimit = a.getInt(R.styleable.NumberBadger_maxLimit, DEFAULT_UPPER_LIMIT);
		a.recycle();

		mUpperLimit = maxLimit;

		mNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		//init number paint
		mNumberPaint.setColor(numColor);
		mNumberPaint.setFakeBoldText(true);
		mNumberPaint.setTextSize(numSize);
		mNumberPaint.setTextAlign(Paint.Align.CENTER);
		//init bg paint
		mBgPaint.setColor(bgColor);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
		mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// At or below the lower limit the badge collapses instead of showing text.
		if (mDrawingNumber <= mLowerLimit) {
			mViewWidth = 0;
			mViewHeight = 0;
		} else {
			mDrawingText = mDrawingNumber + "";
			if (mDrawingNumber > mUpperLimit) {
				mDrawingText = mUpperLimit + "+";
			}
			if (mDrawingNumber == RED_DOT_NUMBER) {
				mDrawingText = " ";
			}

			//计算高度，根据内容大小
			float textHeight = getTextHeight(mNumberPaint);
			int textWidth = getTextWidth(mNumberPaint, mDrawingText);
			mViewHeight = (int) (textHeight + mGeneralPadding * 2);
			//计算宽度，根据内容多少
			if (mDrawingText.length() == 1) {
				mViewWidth = mViewHeight;
			} else {
				mViewWidth = textWidth + mGeneralPadding * 6;
			}
			if (mDrawingNumber == RED_DOT_NUMBER) {
				mViewWidth = dp(8);
				mViewHeight = dp(8);
			}

			// Baseline that centres the text height in the view, adjusted by the paint's descent.
			baseY = (int) (mViewHeight / 2 + textHeight / 2 - getTextDecent(mNumberPaint));
		}
		mRectF.set(0, 0, mViewWidth, mViewHeight);
		setMeasuredDimension(mViewWidth, mViewHeight);
	}

	//这个对应自定义属性
	public void setNumberTextSize(int size) {
		// The size is converted with dp, while the XML default uses sp; it shows at the next
		// measure and draw.
		mNumberPaint.setTextSize(dp(size));
	}

	//这个对应自定义属性
	public void setNumberTextColor(int color) {
		mNumberPaint.setColor(color);
	}

	//这个对应自定义属性
	public void setBadgerBackgroundColor(int color) {
		mBgPaint.setColor(color);
	}

	public void setBadgerNumber(int number) {
		mDrawingNumber = number;
		requestLayout();
		invalidate();
	}

	public int getBadgerNumber() {
		return mDrawingNumber;
	}

	/**
	 * 显示红点
	 */
	public void showRedDot() {
		mDrawingNumber = RED_DOT_NUMBER;
		requestLayout();
		invalidate();
	}

	/**
	 * Both limits apply at the next measure; no layout is requested here.
	 */
	public void setUpperLimit(int upperLimit) {
		this.mUpperLimit = upperLimit;
	}

	public void setLowerLimit(int lowerLimit) {
		this.mLowerLimit = lowerLimit;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		//draw background
		drawBackground(canvas);
		//draw number
		if (mDrawingNumber != RED_DOT_NUMBER) {
			drawText(canvas);
		}


	}

	private void drawBackground(Canvas canvas) {
		// A corner radius of half the height turns the rectangle into a pill, or a circle when it
		// is square.
		canvas.drawRoundRect(mRectF, mViewHeight / 2, mViewHeight / 2, mBgPaint);
	}

	private void drawText(Canvas canvas) {
		int mTextBaseX = mViewWidth / 2;
		canvas.drawText(mDrawingText, mTextBaseX, baseY, mNumberPaint);
	}
}
