/*
 * Declares the detail, recommendation and loading-distance loads that the cargo detail presenter
 * serves.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.mvp;

public interface ICargoDetailPresenter {

    void fetchDetail(long cargoId, String extendMap);

    void fetchRecommendCargo(long cargoId, boolean isLoadMore, String extendMap);

    void fetchLoadingDistance(long cargoId);

}
