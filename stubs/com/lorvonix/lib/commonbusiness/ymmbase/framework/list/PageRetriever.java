// Stand-in for the maker's list library interface
// com.lorvonix.lib.commonbusiness.ymmbase.framework.list.PageRetriever: the source of a list's next page.
package com.lorvonix.lib.commonbusiness.ymmbase.framework.list;

public interface PageRetriever {
    boolean hasMore();

    void requestMore();
}
