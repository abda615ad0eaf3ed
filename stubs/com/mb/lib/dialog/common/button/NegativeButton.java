// Stand-in for the maker's dialog library class com.mb.lib.dialog.common.button.NegativeButton: the
// declining button, dark grey text on light grey.
package com.mb.lib.dialog.common.button;

public abstract class NegativeButton extends AbsMbDialogButton {

    @Override
    public int textColor() {
        return 0xFF666666;
    }

    @Override
    public int backgroundColor() {
        return 0xFFF0F0F0;
    }
}
