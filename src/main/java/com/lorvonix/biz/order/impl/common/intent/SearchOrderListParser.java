/*
 * Opens order search results from the link's keyword, types, open source, three time values and a
 * bracketed tag list. Integer fields use a local parser that defaults to 0, and the time values
 * use NumberOperator. Every value is passed to OrderSearchResultActivity.buildIntent.
 */
package com.lorvonix.biz.order.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.order.impl.common.tab.search.OrderSearchResultActivity;
import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.NumberOperator;

import java.util.ArrayList;

public class SearchOrderListParser implements SchemeParser {
    private static final String KEY_KEY_WORD = "key_word";
    private static final String KEY_ORDER_TYPE = "ordertype";
    private static final String KEY_TYPE = "type";
    private static final String KEY_OPEN_SOURCE = "opensource";
    private static final String KEY_LASTPAYTIME = "lastpaytime";
    private static final String KEY_END_TIME = "endtime";
    private static final String KEY_START = "start_time";
    private static final String KEY_SEARCH_TAGS_LIST = "search_tags_list";

    @Override
    public Intent parse(Context context, Uri uri) {
        int ordertype = parseInt(uri.getQueryParameter(KEY_ORDER_TYPE));
        int type = parseInt(uri.getQueryParameter(KEY_TYPE));
        int opensource = NumberOperator.parseInt(uri.getQueryParameter(KEY_OPEN_SOURCE));

        return OrderIntentAdapter.replacePackage(OrderSearchResultActivity.buildIntent(context,
                uri.getQueryParameter(KEY_KEY_WORD),
                ordertype,type, opensource, NumberOperator.parseLong(uri.getQueryParameter(KEY_LASTPAYTIME)),
                NumberOperator.parseLong(uri.getQueryParameter(KEY_END_TIME)), NumberOperator.parseLong(uri.getQueryParameter(KEY_START)),
                convertTagList(uri.getQueryParameter(KEY_SEARCH_TAGS_LIST))
        ));
    }

    /**
     * Drops the first and last character and splits the rest on commas. For example, "[3,7]" gives
     * "3,7" and then [3, 7], and "[]" gives an empty list. A null value throws inside the try and
     * yields an empty list. With "[3,x]" or "[3, 7]", 3 is added before parsing "x" or " 7"
     * throws, so the result is a partial [3].
     */
    private ArrayList<Integer> convertTagList(String number) {
        ArrayList<Integer> mSearchTagsList = new ArrayList<>();
        try {
            String substring = number.substring(1);
            substring = substring.substring(0, substring.length() - 1);
            if (!TextUtils.isEmpty(substring)) {
                String[] split = substring.split(",");
                for (String s : split) {
                    mSearchTagsList.add(Integer.parseInt(s));
                }
            }
        } catch (Exception e) {
        }
        return mSearchTagsList;
    }

    /**
     * Returns 0 for null or empty input and for any value Integer.parseInt rejects; rejected
     * values also print a stack trace.
     */
    private int parseInt(String num) {
        if (TextUtils.isEmpty(num)) {
            return 0;
        }
        int type = 0;
        try {
            type = Integer.parseInt(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }
}
