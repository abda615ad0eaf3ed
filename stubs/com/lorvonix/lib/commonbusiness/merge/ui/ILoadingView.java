// Stand-in for the maker's UI library interface com.lorvonix.lib.commonbusiness.merge.ui.ILoadingView: a
// view that can show it is loading.
package com.lorvonix.lib.commonbusiness.merge.ui;

public interface ILoadingView {
    void showLoading();
}
