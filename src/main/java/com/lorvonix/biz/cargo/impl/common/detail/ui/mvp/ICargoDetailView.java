/*
 * Declares the callbacks through which the presenter drives the cargo detail screen. They cover
 * fetch lifecycle signals, page-level redirects for downgrade and expiry, component updates for
 * the title, body, bottom bar, float and global areas, recommendations, distance and speech end.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.mvp;

import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.TitleBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.QueryDistanceInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;

import java.util.List;

public interface ICargoDetailView extends IBaseView<CargoDetailPresenter> {

    /**
     * Receives the page theme from each response that has page extra info.
     */
    void setStupidTheme(String theme);

    void fetchStart();

    void fetchEmpty();

    void fetchSuccess();

    void fetchError(ErrorInfo errorInfo);

    void downGrade(String schemeUrl);

    void onViewExpired(long cargoId);

    void updateTitle(TitleBarComponentBean titleBarComponentBean, ExtraInfoBean extraFields);

    /**
     * isSuccess is true with a null list when recommendations are empty or the page is no longer
     * active, and false with a null list on a request error.
     */
    void updateRecommendList(boolean isSuccess, List<IMBComponentBean> mbComponentBeanList);

    void updateComponents(List<? extends IMBComponentBean> mbComponentBeanList);
    void onLoadingDistanceGetter(QueryDistanceInfo distanceInfo, String currLat, String currLon);

    /**
     * Called once per presenter, after the components of the first non-expired response have been
     * updated.
     */
    void onInitFetcherSuccess(ExtraInfoBean extraFields);

    void updateBottom(BottomBarComponentBean bottomBar, ExtraInfoBean extraFields);

    void updateFloatComponents(List<MBComponentBean> components);

    void updateGlobalView(List<MBComponentBean> globalComponents);

    String getStupidTheme();

    void onSpeakFinish();
}
