// Stand-in for the maker's dialog library class com.mb.lib.dialog.common.button.PositiveButton: the
// confirming button, white text on orange.
package com.mb.lib.dialog.common.button;

public abstract class PositiveButton extends AbsMbDialogButton {

    @Override
    public int textColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public int backgroundColor() {
        return 0xFFFA871E;
    }
}
