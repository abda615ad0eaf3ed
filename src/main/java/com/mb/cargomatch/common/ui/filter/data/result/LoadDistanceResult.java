/*
 * Holds the codes of the chosen load-distance options; the list starts null.
 */
package com.mb.cargomatch.common.ui.filter.data.result;

import java.util.List;

/**
 * 装货距离筛选结果：选中项的code列表
 */
public class LoadDistanceResult {
    public List<String> loadDistance;
}
