package com.lorvonix.biz.cargo.impl.common.detail.base;

/**
 * The view side of an MVP pair; P is its presenter.
 */
public interface IBaseView<P extends BasePresenter> extends IBaseUI {
    /**
     * Whether the view can still be updated (not finishing or detached).
     */
    boolean isActive();
}
