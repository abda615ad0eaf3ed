/*
 * Links the container view and its presenter: getRealPage looks up the page, and the view receives
 * either that page or an error message.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.container;

import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseView;

interface Contract {

    interface IView extends IBaseView<AccurateContainerPresenter> {
        void onPageUpdate(Page pageType);

        void showError(String msg);
    }

    interface IPresenter {

        void getRealPage();
    }
}
