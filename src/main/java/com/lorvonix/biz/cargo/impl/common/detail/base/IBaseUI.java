package com.lorvonix.biz.cargo.impl.common.detail.base;

/**
 * A screen that can show and hide its loading state.
 */
public interface IBaseUI {
    void showLoading();

    void hideLoading();
}
