// Stand-in for the maker's list library interface
// com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver: told when its list item is seen.
package com.lorvonix.lib.commonbusiness.ymmbase.report.list;

public interface OnItemViewObserver {
    void onItemView();
}
