// Stand-in for the maker's list library interface com.lorvonix.lib.ui.loadmore.LoadMoreContainer: a list
// that loads its next page when scrolled to the end, told when a load is done.
package com.lorvonix.lib.ui.loadmore;

public interface LoadMoreContainer {
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    void setOnLoadMoreListener(LoadMoreHandlerListener listener);
}
