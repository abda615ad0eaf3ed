/*
 * Maps a comment rating type to its display label, text color and icon drawable, and holds shared
 * int and string constants. The three mapping methods switch over the same TYPE_GOOD, TYPE_MID and
 * TYPE_BAD values. Each one falls back to the good-rating result for any other value, including
 * TYPE_ALL.
 */
package com.lorvonix.lib.comment;

import android.graphics.Color;

public class Constant {
    public static final int PAGE_REFRESH = 1010;
    //评价 type
    public static final int TYPE_ALL = 0;
    public static final int TYPE_BAD = 1;
    public static final int TYPE_MID = 3;
    public static final int TYPE_GOOD = 5;
    public static final int PUBLISHED_COMMENT_ITEM = 6;
    /**
     * Not final, so any caller can reassign the array or change its elements; its order is all,
     * good, mid, bad rather than numeric order.
     */
    public static int[] COMMENT_TYPES = {TYPE_ALL, TYPE_GOOD, TYPE_MID, TYPE_BAD};

    public static final int JUMP_URL = 1;
    public static final int DIALOG_URL = 2;
    public static final int ACTION_URL = 3;

    public static final String PAY_DEPOSIT_RESULT_RN = "rnPayResultPage_useRNPage";
    public static final String PAY_DEPOSIT_RESULT_RN_ROUTE = "ymm://rn.transaction-pay/payresult?contenttype=1";

    /**
     * 评价 Item type 转成 评价描述 String
     */
    public static String getItemCommentDesByType(int commentType) {
        // Unknown values such as 0 or 6 reach default, so getItemCommentDesByType(TYPE_ALL)
        // returns the same label as TYPE_GOOD.
        switch (commentType) {
            case TYPE_GOOD:
                return "好评";
            case TYPE_MID:
                return "中评";
            case TYPE_BAD:
                return "差评";
            default:
                return "好评";
        }
    }

    /**
     * 评价 Item type 转成 评价描述文本颜色
     */
    public static int getItemCommentDesColorResByType(int commentType) {
        switch (commentType) {
            case TYPE_GOOD:
                // Color.parseColor runs on every call and is not cached, and it throws
                // IllegalArgumentException for a malformed string.
                return Color.parseColor("#FF783E");
            case TYPE_MID:
                return Color.parseColor("#FFAA00");
            case TYPE_BAD:
                return Color.parseColor("#757275");
            default:
                return Color.parseColor("#FF783E");
        }
    }

    /**
     * 评价 Item type 转成 评价描述 icon
     */
    public static int getItemCommentDrawabeResIdByType(int commentType) {
        // Returns a drawable resource id from this module's R class, not a loaded drawable.
        switch (commentType) {
            case TYPE_GOOD:
                return R.drawable.icon_satisfy;
            case TYPE_MID:
                return R.drawable.icon_normal;
            case TYPE_BAD:
                return R.drawable.icon_angry;
            default:
                return R.drawable.icon_satisfy;
        }
    }
}
