// Stand-in for the maker's dialog library interface com.mb.lib.dialog.common.core.OnClickListener.
package com.mb.lib.dialog.common.core;

public interface OnClickListener {
    void onClick(MBDialog dialog);
}
