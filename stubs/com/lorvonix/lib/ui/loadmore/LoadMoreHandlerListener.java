// Stand-in for the maker's list library interface com.lorvonix.lib.ui.loadmore.LoadMoreHandlerListener:
// asked to load the next page of a LoadMoreContainer.
package com.lorvonix.lib.ui.loadmore;

public interface LoadMoreHandlerListener {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
