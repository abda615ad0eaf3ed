/*
 * Describes one filter module's options: the selectable list, withdrawn options, default
 * selections, reset times and a sort-type flag.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.source;

import java.util.List;

public class FilterSourceData {
    public List<FilterItemData> list;
    public List<FilterItemData> closedList; //已下架选项
    public List<FilterItemData> defaultSelectedList; //默认选中项

    public Long resetDefaultTime;  //重置默认时间
    public Long resetTimeDescribeCargo;
    public boolean isHitSortTypeLine;
}
