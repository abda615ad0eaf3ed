// Stand-in for the maker's dialog library interface com.mb.lib.dialog.common.core.OnDismissListener.
package com.mb.lib.dialog.common.core;

public interface OnDismissListener {
    void onDismiss(MBDialog dialog);
}
