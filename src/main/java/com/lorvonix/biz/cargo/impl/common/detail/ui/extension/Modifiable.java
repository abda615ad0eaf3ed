package com.lorvonix.biz.cargo.impl.common.detail.ui.extension;

/**
 * Marks a component whose content is completed by a request of its own after binding.
 */
public interface Modifiable<T> {
    void performRequest(T bean);
}
