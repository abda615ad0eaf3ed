// Stand-in for the maker's dialog library interface com.mb.lib.dialog.common.core.OnShowListener.
package com.mb.lib.dialog.common.core;

public interface OnShowListener {
    void onShow(MBDialog dialog);
}
