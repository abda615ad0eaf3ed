package com.lorvonix.biz_cargomatch.biz.specialist.cargoownerintro

import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract

/**
 * Only start() differs from SearchCargoPresenter; all other list behaviour is inherited.
 */
class IntroCargoListPresenter(view: BaseListContract.View, pageName: String) :
    SearchCargoPresenter(
        view,
        pageName
    ) {
    // Only shows the loading view; no request is started here
    override fun start() {
        mView.showLoadingView()
    }

}
