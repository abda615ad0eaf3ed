package com.lorvonix.biz.cargo.impl.widget.rn;

/**
 * Told by the preferred-shipper cargo list when its content changes.
 */
public interface Callback {
    void invoke(Object... args);
}
