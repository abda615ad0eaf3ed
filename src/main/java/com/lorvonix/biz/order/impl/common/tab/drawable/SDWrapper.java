/*
 * Static factory for button backgrounds: solid colors, rounded or stroked shapes, gradients, and
 * pressed-state selectors built with SelectorDrawableFetcher and ShapeDrawableFetcher. Call init
 * to store a Context before any method that reads mContext. getSelectorID, getStrokeID and
 * getBitmapDrawable call getResources on it directly, so they need init. The selector methods pass
 * mContext to SelectorDrawableFetcher, which falls back to system Resources when it is null.
 */
package com.lorvonix.biz.order.impl.common.tab.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class SDWrapper {

    private static final int WHITE = 0xFFFFFFFF;
    private static final int RED = 0xFFFF0000;

    /**
     * Static, so it outlives any single screen; it is set only through init.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    //粉白按钮效果
    public static Drawable getWhiteSelector() {
        // Pressed, checked and selected states show the #fafafa press color, and every other state
        // shows plain white.
        return new SelectorDrawableFetcher(mContext)
                .addStateCombination(getColorDrawable(WHITE), getColorDrawable(getWhitePress())).fetch();
    }

    //红色按钮效果
    public static Drawable getRedSelector() {
        return new SelectorDrawableFetcher(mContext)
                .addStateCombination(getColorDrawable(RED), getColorDrawable(getRedPress())).fetch();
    }

    //带边框白色
    public static Drawable getWhiteBorderSelector() {
        return new SelectorDrawableFetcher(mContext)
                .addStateCombination(getWhiteWithBorder(), ShapeDrawableFetcher.getInstance()
                        .strokeColor(Color.parseColor("#dedede")).solidColor(Color.parseColor("#fafafa")).fetch())
                .fetch();
    }

    //颜色按钮效果
    public static Drawable getSelector(int color, int pressColor) {
        return getSelector(color, pressColor, 0);
    }

    /**
     * color and pressColor are color resource IDs resolved through the stored Context, and corner
     * follows the same rule as getSelector.
     */
    public static Drawable getSelectorID(int color, int pressColor, int corner) {
        return getSelector(mContext.getResources().getColor(color), mContext.getResources().getColor(pressColor), corner);
    }

    public static Drawable getSelector(int color, int pressColor, int corner) {
        // A zero radius uses plain ColorDrawables. Any other radius builds shapes whose stroke
        // matches the fill, so the outline blends in. For example, getSelector(RED, press, 8)
        // gives a red shape and a press-colored shape, both with radius 8.
        if (corner == 0) {
            return new SelectorDrawableFetcher(mContext)
                    .addStateCombination(getColorDrawable(color), getColorDrawable(pressColor)).fetch();
        } else {
            return new SelectorDrawableFetcher(mContext)
                    .addStateCombination(getCorner(color, color, corner), getCorner(pressColor, pressColor, corner))
                    .fetch();
        }
    }

    public static Drawable getSelector(Drawable background, Drawable pressBackground) {
        return new SelectorDrawableFetcher(mContext).addStateCombination(background, pressBackground).fetch();
    }

    public static Drawable getSelector(Bitmap background, Bitmap pressBackground) {
        return new SelectorDrawableFetcher(mContext).addStateCombination(background, pressBackground).fetch();
    }

    public static Drawable getSelector(Bitmap background, Bitmap pressBackground, boolean checked) {
        // When checked is true, the normal bitmap matches any state without checked instead of any
        // state without pressed; the press entries are added first either way.
        return new SelectorDrawableFetcher(mContext).addStateCombination(background, pressBackground, checked).fetch();
    }

    public static Drawable getWhiteCorner() {
        return new ShapeDrawableFetcher().radiusOut(8).fetch();
    }

    public static Drawable getWhiteWithBorder() {
        return ShapeDrawableFetcher.getInstance().strokeColor(Color.parseColor("#dedede")).fetch();
    }

    public static Drawable getRedCorner() {
        return ShapeDrawableFetcher.getInstance().radiusOut(8).strokeColor(RED).solidColor(RED).fetch();
    }

    public static Drawable getColorfulCorner(int strokeColor) {
        return ShapeDrawableFetcher.getInstance().strokeColor(strokeColor).solidColor(strokeColor).fetch();
    }

    public static Drawable getCorner(int color, int radius) {
        return (ShapeDrawableFetcher.getInstance()).solidColor(color).strokeColor(color).radiusOut(radius).fetch();
    }

    public static Drawable getCorner(int bgColor, int strokeColor, int radius) {
        return ShapeDrawableFetcher.getInstance().solidColor(bgColor).strokeColor(strokeColor).radiusOut(radius)
                .fetch();
    }

    public static Drawable getTop2Corner(int bgColor, int strokeColor, int radius) {
        return ShapeDrawableFetcher.getInstance().solidColor(bgColor).strokeColor(strokeColor)
                .radiusOut(radius, 0).fetch();
    }

    public static Drawable getBottom2Corner(int bgColor, int strokeColor, int radius) {
        return ShapeDrawableFetcher.getInstance().solidColor(bgColor).strokeColor(strokeColor)
                .radiusInner(0, radius).fetch();
    }

    public static Drawable getLeft2Corner(int bgColor, int strokeColor, int radius) {
        return ShapeDrawableFetcher.getInstance().solidColor(bgColor).strokeColor(strokeColor)
                .radiusInnerSides(radius, 0).fetch();
    }

    public static Drawable getStroke(int strokeColor, int radius) {
        // solidColor(0) gives a fully transparent fill, which leaves only the outline.
        return ShapeDrawableFetcher.getInstance().strokeColor(strokeColor).solidColor(0).radiusOut(radius).fetch();
    }

    public static Drawable getStrokeID(int strokeColor, int radius) {
        // Unlike getStroke, strokeColor here is a color resource ID, and no solid color is set.
        return ShapeDrawableFetcher.getInstance().strokeColor(mContext.getResources().getColor(strokeColor))
                .radiusOut(radius).fetch();
    }

    public static Drawable getGradient(View fromView, int startColor, int endColor) {
        // Builds a diagonal linear shader between the two colors from fromView and paints the
        // shape with it.
        Shader shader = ShaderHelper
                .getLinearGradientShader(fromView, startColor, endColor, ShaderHelper.LinearDirection.DIAGONAL);
        return ShapeDrawableFetcher.getInstance().shader(shader).fetch();
    }

    public static Drawable getColorDrawable(int color) {
        return ColorDrawableFetcher.parseColor(color);
    }

    public static Drawable getBitmapDrawable(Bitmap bitmap) {
        return new BitmapDrawable(mContext.getResources(), bitmap);
    }

    /**
     * -1 marks a press color that has not been parsed yet. The getters below parse the color once
     * and reuse the stored value afterwards.
     */
    private static int WHITE_PRESS = -1;
    private static int RED_PRESS = -1;

    private static int getWhitePress() {
        WHITE_PRESS = WHITE_PRESS == -1 ? Color.parseColor("#fafafa") : WHITE_PRESS;
        return WHITE_PRESS;
    }

    private static int getRedPress() {
        RED_PRESS = RED_PRESS == -1 ? Color.parseColor("#c43e3f") : RED_PRESS;
        return RED_PRESS;
    }
}
