/*
 * Draws an image at the full width it is offered and a height that keeps the drawable's aspect
 * ratio.
 */
package com.lorvonix.biz.cargomatch.common.driver.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GuideImageView extends AppCompatImageView {

  public GuideImageView(Context context) {
    super(context);
  }

  public GuideImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GuideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // Keeps the full width and scales the height to the drawable's aspect ratio
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Sizes are read without checking the spec mode, so an at-most or unspecified size is used as
    // if exact; with no drawable the view takes both offered sizes unchanged.
    int maxHeightSize = MeasureSpec.getSize(heightMeasureSpec);
    int maxWidthSize = MeasureSpec.getSize(widthMeasureSpec);
    Drawable drawable = getDrawable();
    if (null != drawable) {
      int width = drawable.getIntrinsicWidth();
      int height = drawable.getIntrinsicHeight();
      // Multiplying before dividing keeps precision in integer math: a 750 by 1334 drawable in a
      // 1080 width gives 1334 * 1080 / 750 = 1920, the fraction dropped, and the offered height is
      // not applied as a limit.
      maxHeightSize = height * maxWidthSize / width;
    }
    setMeasuredDimension(maxWidthSize, maxHeightSize);
  }
}
