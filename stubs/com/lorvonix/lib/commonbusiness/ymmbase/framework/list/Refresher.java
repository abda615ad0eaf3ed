// Stand-in for the maker's list library interface
// com.lorvonix.lib.commonbusiness.ymmbase.framework.list.Refresher: reloads a list from its first page.
package com.lorvonix.lib.commonbusiness.ymmbase.framework.list;

public interface Refresher {
    void refresh();
}
