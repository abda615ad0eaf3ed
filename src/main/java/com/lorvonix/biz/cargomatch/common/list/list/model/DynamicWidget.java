/*
 * Describes one widget in a server-driven row: its content (text, image URL), size, offsets,
 * radii, colors, font and spacing, plus int codes for the widget kind, click action, gravity and
 * timer variant. Most methods are predicates that compare these codes with the constants declared
 * here. isSupportedWidgetType folds the kind and timer checks into one yes/no answer. Several int
 * fields act as flags where only 1 means true, while keepTextColor and keepExpiredColor read the
 * other way, with 0 meaning the color changes.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class DynamicWidget implements IGsonBean, Serializable {

    public int type;

    public int widgetType;

    public String key;

    public String text;

    public String imgUrl;

    public int width;

    public int height;

    public int offsetLeft;
    public int offsetRight;
    public int offsetTop;
    public int offsetDown;

    /**
     * Compared against the CLICK_* codes. hasCallClickAction and isJsonStr split them into two
     * disjoint groups, and the default 0 falls in neither.
     */
    public int clickAction;

    public int timeFormat;

    public int radius;

    public int topLeftRadius;

    public int topRightRadius;

    public int bottomLeftRadius;

    public int bottomRightRadius;

    public String fontColor;

    public String borderColor;

    public String bgColor;

    public String gradientStartColor;

    public String gradientEndColor;

    public int fontSize;

    /**
     * Flag read by isGradient: only 1 means true, so 0, 2 or -1 all mean no gradient. isBold and
     * isHtmlString read their flags the same way.
     */
    public int isGradient;

    public int gradientAngle;

    public int isBold;

    public int padding;

    public int paddingHorizontal;

    public int paddingVertical;

    public int marginLeft;

    public int marginTop;

    public int marginRight;

    /**
     * Inverted sense: 0, the default, makes isChangeTextColor return true, and any other value
     * keeps the color.
     */
    public int keepTextColor;

    /**
     * Same inverted rule as keepTextColor: 0 makes isChangeExpiredTextColor return true.
     */
    public int keepExpiredColor;

    public static final String IMAGE_TYPE_HEAD_IMAGE = "HeadImage";

    public int imageType;

    /**
     * Set to 1, not 0, when an instance is constructed normally.
     */
    public int maxLines = 1;

    /**
     * -1 selects isTextViewGravityLeft, and 0, 1 and 2 select left, center and right. The default
     * 0 therefore reads as left.
     */
    public int gravity;

    public int isHtmlString;

    /**
     * Timer codes share the widgetType field with the WIDGET_TYPE_* values. The codes 3 and 10 to
     * 16 do not collide with 0, 1, 2 or 4, so each widgetType matches one predicate at most.
     */
    public static final int TIMER_TYPE_TIMER = 10;
    public static final int TIMER_TYPE_SHORT = 11;
    public static final int TIMER_TYPE_SHORT_FAMILIAR = 12;
    public static final int TIMER_TYPE_COMMON = 3;
    public static final int TIMER_TYPE_ACCURATE_PRIORITY = 15; // 精准优先抢货计时器
    public static final int TIMER_TYPE_PRIORITY = 13;
    public static final int TIMER_TYPE_PRIORITY_NEW = 14;
    public static final int TIMER_TYPE_GRAB_CARD_CARGO_TIMER = 16;//直接抢单卡片新型计时区域

    /**
     * Eleven click codes are defined. hasCallClickAction covers nine and isJsonStr the other two,
     * so every defined code falls in exactly one group.
     */
    public static final int CLICK_CALL = 1;
    public static final int CLICK_DEPOSIT = 2;
    public static final int CLICK_CERTIFICATE = 3;
    public static final int CLICK_GOOD_CARGO_NO_INTERESTS = 4;
    public static final int CLICK_PRECISE_NO_INTERESTS = 5;
    public static final int CLICK_INTERWEAVE_CARGO_CLOSE = 8;
    public static final int CLICK_SCHEMA = 10;
    public static final int CLICK_DIALOG = 11;
    public static final int CLICK_SHARE = 200;
    public static final int CLICK_DETAIL_NO_SHARE = 17;// 无需分享的详情页点击事件
    public static final int CLICK_DETAIL_SHARE = 18;// 需要分享的详情页点击事件

    //标签类型
    public static final int WIDGET_TYPE_TEXT = 0x0;
    //图片类型
    public static final int WIDGET_TYPE_IMAGE = 0x1;
    //标签类型（？？）
    public static final int WIDGET_TYPE_TAG = 0x2;
    //文本加背景图类型
    public static final int WIDGET_TYPE_TEXT_WITH_BG_IMAGE = 0x4;

    /**
     * 父布局类型
     */
    public int parentViewType;

    //子布局Widget和其父布局类型
    public boolean parentIsHorizontalRow() {
        // Compares with 0, which also equals DynamicRow.ROW_TYPE_NORMAL, so an unset
        // parentViewType reads as horizontal.
        return parentViewType == DynamicRow.ROW_TYPE_HORIZONTAL;
    }

    /**
     * 是否有点击
     * @return
     */
    public boolean hasCallClickAction() {
        // Example: clickAction 200 returns true, while 10 or 11 return false and are left to
        // isJsonStr.
        return clickAction == CLICK_CALL ||
                clickAction == CLICK_DEPOSIT ||
                clickAction == CLICK_CERTIFICATE ||
                clickAction == CLICK_GOOD_CARGO_NO_INTERESTS ||
                clickAction == CLICK_PRECISE_NO_INTERESTS ||
                clickAction == CLICK_SHARE ||
                clickAction == CLICK_DETAIL_NO_SHARE ||
                clickAction == CLICK_DETAIL_SHARE ||
                clickAction == CLICK_INTERWEAVE_CARGO_CLOSE;
    }

    public boolean isJsonStr() {
        // True only for 10 or 11, the two codes outside hasCallClickAction's set.
        return clickAction == CLICK_SCHEMA || clickAction == CLICK_DIALOG;
    }



    /**
     * 是否支持该类型
     * @return
     */
    public boolean isSupportedWidgetType() {
        // AppMethodBeat.i and o bracket the work with the same id for Matrix method tracing. The
        // result is held in a local so that o runs before the method returns.
        AppMethodBeat.i(236433);
        // ORs twelve kind and timer checks. A widgetType of 5, 6 or 9 fails all of them, so the
        // widget is unsupported.
        boolean supported = isTextType() || isTextWithBgImageType() || isImageType() || isTagType() || isTimerType()
                || isCommonTimerType() || isShortTimerType() || isShortFamiliarTimerType() || isPriorityCargoType()
                || isPriorityCargoNewTimerType() || isAccuratePriorityTimer() || isGrabCardCargoTimer();
        AppMethodBeat.o(236433);
        return supported;
    }

    //标签类型
    public boolean isTextType() {
        return widgetType == WIDGET_TYPE_TEXT;
    }

    //文本加背景图类型
    public boolean isTextWithBgImageType() {
        return widgetType == WIDGET_TYPE_TEXT_WITH_BG_IMAGE;
    }

    //图片类型
    public boolean isImageType() {
        return widgetType == WIDGET_TYPE_IMAGE;
    }

    //标签类型（？？）
    public boolean isTagType() {
        return widgetType == WIDGET_TYPE_TAG;
    }

    //倒计时类型
    public boolean isTimerType() {
        return widgetType == TIMER_TYPE_TIMER;
    }

    public boolean isShortTimerType() {
        return widgetType == TIMER_TYPE_SHORT;
    }

    public boolean isPriorityCargoType() {
        return widgetType == TIMER_TYPE_PRIORITY;
    }

    public boolean isPriorityCargoNewTimerType() {
        return widgetType == TIMER_TYPE_PRIORITY_NEW;
    }

    public boolean isShortFamiliarTimerType() {
        return widgetType == TIMER_TYPE_SHORT_FAMILIAR;
    }

    public boolean isCommonTimerType() {
        return widgetType == TIMER_TYPE_COMMON;
    }

    public boolean isAccuratePriorityTimer() {
        return widgetType == TIMER_TYPE_ACCURATE_PRIORITY;
    }

    public boolean isGrabCardCargoTimer() {
        return widgetType == TIMER_TYPE_GRAB_CARD_CARGO_TIMER;
    }

    /**
     * 是否是头像图片
     * @return
     */
    public boolean isHeadImage() {
        AppMethodBeat.i(236434);
        // Both conditions must hold: widgetType 1 (image) and imageType 1. An image with imageType
        // 0 is not a head image.
        boolean headImage = isImageType() && imageType == IMAGE_TYPE_1;
        AppMethodBeat.o(236434);
        return headImage;
    }

    /**
     * 是否改变文本颜色
     * @return
     */
    public boolean isChangeTextColor() {
        return keepTextColor == 0;
    }

    /**
     * 是否改变文本颜色（过期）
     * @return
     */
    public boolean isChangeExpiredTextColor() {
        return keepExpiredColor == 0;
    }

    public boolean isTextViewGravityLeft() {
        // -1 is a separate code from the 0, 1 and 2 used by the three methods below.
        return gravity == -1;
    }

    public boolean isGravityLeft() {
        return gravity == TextView_Gravity_LEFT;
    }

    public boolean isGravityCenter() {
        return gravity == TextView_Gravity_CENTER;
    }

    public boolean isGravityRight() {
        return gravity == TextView_Gravity_RIGHT;
    }



    /**
     * 是否是Html文本
     * @return
     */
    public boolean isHtmlString() {
        return isHtmlString == 1;
    }

    /**
     * 是否Bold
     * @return
     */
    public boolean isBold() {
        return isBold == 1;
    }

    public boolean isGradient() {
        return isGradient == 1;
    }

    /**
     * These private codes are declared after the methods that use them. Static final constants
     * resolve whatever their position in the class.
     */
    private static final int IMAGE_TYPE_1 = 1;

    private static final int TextView_Gravity_LEFT = 0;

    private static final int TextView_Gravity_CENTER = 1;

    private static final int TextView_Gravity_RIGHT = 2;

}
