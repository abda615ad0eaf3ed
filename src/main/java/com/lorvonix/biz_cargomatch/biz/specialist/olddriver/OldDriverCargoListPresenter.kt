/*
 * Search-cargo presenter whose start only puts the view into its loading state and does not call
 * the parent's start.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.olddriver

import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract

class OldDriverCargoListPresenter(view: BaseListContract.View, pageName: String?) :
    SearchCargoPresenter(view, pageName) {

    override fun start() {
        mView.showLoadingView()
    }
}
