// Stand-in for the maker's dialog library class com.mb.lib.dialog.common.InfoDialogBuilder: a dialog of
// a title, a text and buttons.
package com.mb.lib.dialog.common;

public class InfoDialogBuilder extends MBDialogBuilder<InfoDialogBuilder> {

    public InfoDialogBuilder setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }
}
