/*
 * Defines the view and presenter contract for a searchable cargo list, adding to the shared
 * goods-list contract. It covers scrolling to the top, empty states for missing location
 * permission, failed location, nearby results and network errors, a search-limit error, and
 * changes to filter options and voice search.
 */
package com.lorvonix.biz.cargomatch.common.list.list.search;

import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.model.Location;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;

import java.util.List;

public interface FindGoodsContract extends ViewGoodsContract {

    /**
     * The location and network empty-state methods take the click listener their button will run.
     */
    interface View extends ViewGoodsContract.View {

        void scrollToTop();

        void scrollToTopWithoutAnim();

        void showLocPermissionDeniedEmptyView(android.view.View.OnClickListener onClickListener);//权限

        void showLocFailureEmptyView(android.view.View.OnClickListener onClickListener); //定位失败

        void showNearbyEmptyView();

        void showNetworkExceptionEmptyView(android.view.View.OnClickListener onClickListener);

        void showUpToSearchLimitErrorView(String error);//搜索达到上限
    }

    /**
     * The empty-state methods that share names with View methods take no listener here, so the
     * listener reaches the View only through the View-side calls.
     */
    interface Presenter extends ViewGoodsContract.Presenter {

        void scrollToTopAndRefresh();

        void showLocPermissionDeniedEmptyView();//权限

        void showLocFailureEmptyView();//定位失败

        void showEmptyView(int itemType, Location currentLocation);

        void showNetworkExceptionEmptyView();

        /**
         * Takes the four filter selections as separate lists in one call, so a change to any one
         * filter passes the current values of all four.
         */
        void optionsChange(List<Integer> freightType,
                           List<Integer> fromCityIds,
                           List<TruckLengthOpt> truckLengthOptList,
                           List<Integer> extraFeatureIndexes);

        void setVoiceSearch(boolean voiceSearch);

    }
}
