package com.lorvonix.biz.cargomatch.ui.filter.data.result;

import java.util.List;

/**
 * Plain holder for the search-only selections, with no defaults or joining.
 */
public class SearchOnlyResult {
    public List<String> searchOnlyList;
}
