package com.lorvonix.biz.cargo.impl.common.detail.ui.extension;

/**
 * A detail item that can be folded away.
 */
public interface Collapsible {
    boolean collapsible();

    void setFolded(boolean folded);
}
