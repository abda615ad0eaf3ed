// Stand-in for the maker's dialog library class com.mb.lib.dialog.common.ExtensionDialogBuilder: a
// dialog around a view of the caller's, with buttons.
package com.mb.lib.dialog.common;

import android.view.View;

public class ExtensionDialogBuilder extends MBDialogBuilder<ExtensionDialogBuilder> {

    public ExtensionDialogBuilder setCustomView(View view) {
        this.customView = view;
        return this;
    }
}
