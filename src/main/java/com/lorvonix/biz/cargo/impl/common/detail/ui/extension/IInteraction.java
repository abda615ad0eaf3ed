package com.lorvonix.biz.cargo.impl.common.detail.ui.extension;

/**
 * A bottom-bar button; getInteraction gives its interaction type.
 */
public interface IInteraction {
    int getInteraction();
}
