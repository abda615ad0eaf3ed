/*
 * Holds start and end option lists for the cashback page. getDefaultData builds a fallback with
 * two fixed start entries and leaves endList null, so callers must handle a null end list.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.source.extra;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;

import java.util.ArrayList;
import java.util.List;

public class CashbackCargoListExtra {

    public List<FilterItemData> startList;
    public List<FilterItemData> endList;

    public static CashbackCargoListExtra getDefaultData() {
        AppMethodBeat.i(237155);
        CashbackCargoListExtra data = new CashbackCargoListExtra();
        data.startList = new ArrayList<>();
        data.startList.add(new FilterItemData("320100", "南京"));
        data.startList.add(new FilterItemData("310000", "上海"));

        AppMethodBeat.o(237155);
        return data;
    }
}
