/*
 * Provides private helpers that copy an integer list and compare two integer lists element by
 * element, alongside fields for start and end lists last shown and last used, keys for a float
 * view's show count and date, and a list of refresh times.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.util;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class FindGoodsContainerHelper {

    // 当前界面展示的结果
    private List<Integer> lastShownStarts = null;

    private List<Integer> lastShownEnds = null;

    private List<Integer> lastStarts = null;
    private List<Integer> lastEnds = null;

    private static final String CLIENT_FLOATVIEW_SHOWN_TIMES = "client_floatview_shown_times";
    private static final String LAST_FLOATVIEW_SHOWN_DATE = "last_floatview_shown_date";

    private List<Long> mRefreshTimeList = new ArrayList<>();

    public FindGoodsContainerHelper() {
        AppMethodBeat.i(234152);
        AppMethodBeat.o(234152);
    }

    /**
     * Returns null, not an empty list, when the source is null or empty; otherwise a new list
     * holding the same Integer values in order.
     */
    private List<Integer> copyList(List<Integer> src) {
        AppMethodBeat.i(234153);
        if (CollectionUtil.isEmpty(src)) {
            AppMethodBeat.o(234153);
            return null;
        }
        List<Integer> target = new ArrayList<>();
        for (Integer srcItem : src) {
            target.add(srcItem);
        }
        AppMethodBeat.o(234153);
        return target;
    }

    /**
     * Two empty or null lists count as different; [1, 2] and [1, 2] are the same, [1, 2] and [2,
     * 1] are not. equals compares Integer values, so matching numbers above 127 still count as
     * equal.
     */
    private boolean isSame(List<Integer> a, List<Integer> b) {
        AppMethodBeat.i(234154);
        if (CollectionUtil.isEmpty(a) || CollectionUtil.isEmpty(b)) {
            AppMethodBeat.o(234154);
            return false;
        }

        if (a.size() != b.size()) {
            AppMethodBeat.o(234154);
            return false;
        }

        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).equals(b.get(i))) {
                AppMethodBeat.o(234154);
                return false;
            }
        }
        AppMethodBeat.o(234154);
        return true;
    }


}
