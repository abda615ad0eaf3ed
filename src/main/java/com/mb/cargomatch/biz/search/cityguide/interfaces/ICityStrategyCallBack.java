/*
 * Callback a city-guide screen calls to show, hide or retitle its bottom area.
 */
package com.mb.cargomatch.biz.search.cityguide.interfaces;

public interface ICityStrategyCallBack {
    void showBottom();

    void hideBottom();

    void setBottomTitle(String title);
}
