package com.lorvonix.biz.cargo.impl.common.detail.ui.extension;

/**
 * A component that must be satisfied (for example a ticked protocol) before the bottom action runs.
 */
public interface ICheckable {
    /**
     * @return true when the action may go on
     */
    boolean check();
}
