// Stand-in for the maker's UI library interface com.lorvonix.lib.commonbusiness.merge.ui.Refreshable: a
// screen part that can reload its content.
package com.lorvonix.lib.commonbusiness.merge.ui;

public interface Refreshable {
    void onRefresh();
}
