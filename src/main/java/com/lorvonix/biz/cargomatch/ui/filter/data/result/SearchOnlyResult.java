package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import com.mb.cargomatch.common.utils.ListConvertHelper;

import java.util.List;

/**
 * Plain holder for the search-only selections, with no defaults or joining.
 */
public class SearchOnlyResult {
    public List<String> searchOnlyList;

    /**
     * The selection as sent to the standard search: "-1" (no limit) and empty entries are left
     * out, and nothing left gives null.
     */
    public List<String> getFinalSearchOnlyList() {
        return ListConvertHelper.INSTANCE.getFinalList(searchOnlyList);
    }
}
