/*
 * Shared constants for the order module, plus helpers that map a comment type code to its small
 * icon, large icon, colour and label. In each mapping, default comes before TYPE_GOOD, so any code
 * not matched, TYPE_ALL included, gets the good result.
 */
package com.lorvonix.biz.order.impl.common;

import android.graphics.Color;

import com.lorvonix.biz.order.impl.R;

public class Constant {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_BAD = 1;
    public static final int TYPE_MID = 3;
    public static final int TYPE_GOOD = 5;
    public static final int PUBLISHED_COMMENT_ITEM = 6;

    /**
     * Order of the comment categories: all, good, middle, bad.
     */
    public static int[] COMMENT_TYPES = {
            TYPE_ALL,
            TYPE_GOOD,
            TYPE_MID,
            TYPE_BAD
    };

    /**
     * Passing 0 (TYPE_ALL) or 7 gives icon_satisfy, the same as TYPE_GOOD.
     */
    public static int getItemCommentDrawabeResIdByType(int commentTyppe){
        switch (commentTyppe){
            default:
            case TYPE_GOOD:
                return R.drawable.icon_satisfy;
            case TYPE_MID:
                return R.drawable.icon_normal;
            case TYPE_BAD:
                return R.drawable.icon_angry;
        }
    }

    public static int getItemCommentBigDrawableResIdByType(int commentTyppe){
        switch (commentTyppe){
            default:
            case TYPE_GOOD:
                return R.mipmap.icon_comment_good;
            case TYPE_MID:
                return R.mipmap.icon_comment_middle;
            case TYPE_BAD:
                return R.mipmap.icon_comment_bad;
        }
    }

    /**
     * Returns a parsed colour int, not a resource id, despite the method name.
     */
    public static int getItemCommentDesColorResByType(int commentTyppe){
        switch (commentTyppe){
            default:
            case TYPE_ALL:
            case TYPE_GOOD:
                return Color.parseColor("#FF783E");
            case TYPE_MID:
                return Color.parseColor("#FFAA00");
            case TYPE_BAD:
                return Color.parseColor("#757275");
        }
    }

    /**
     * Only codes 1 and 3 give a label other than the good one; 0, 5 and any other value give the
     * good label.
     */
    public static String getItemCommentDesByType(int commentTyppe) {
        switch (commentTyppe) {
            default:
            case TYPE_ALL:
            case TYPE_GOOD:
                return "好评";
            case TYPE_MID:
                return "中评";
            case TYPE_BAD:
                return "差评";
        }
    }

    public static final String PAY_DEPOSIT_RESULT_RN = "rnPayResultPage_useRNPage";

    public static final String PAY_DEPOSIT_RESULT_RN_ROUTE = "ymm://rn.transaction-pay/payresult?contenttype=1";


    public static final String KEY_KEEP_FROM_PAGE = "keep_from_page";

    public static final int NO_JUMP_TO_TAB = 1;

    //页面刷新
    public static final int PAGE_REFRESH = 1010;
    public static final int REQ_REFRESH = 0x88;

    public static final String FROM_EXTERNAL_ORDER = "fromExternalOrder";


    public static final String KEY_REFER_PAGE  = "ReferPage";
    public static final String KEY_REFER_TAB = "ReferTab";
    public static final String KEY_REFER_FLOOR  = "ReferFloor";

    /** 白条支付相关 **/
    public static final int WHITE_PAY_DEFAULT = 0;
    public static final int WHITE_PAY_YES = 1;
    public static final int WHITE_PAY_NO = 2;

    public static final String INSTANT_MSG_FLAG = "instant_msg_flag";

    /**
     * Codes for how a URL is handled: jump, dialog or action.
     */
    public static final int JUMP_URL = 1;
    public static final int DIALOG_URL = 2;
    public static final int ACTION_URL = 3;

    /**
     * Format string for a protocol link: the first %s is the href and the second is the text shown
     * inside 《》, for example String.format(PROTOCOL_RULE, url, name).
     */
    public static final String PROTOCOL_RULE = "<a href=\"%s\">《%s》</a>";
    private static final String LOG_PAGE_NAME = "agent_order_detail";
}
