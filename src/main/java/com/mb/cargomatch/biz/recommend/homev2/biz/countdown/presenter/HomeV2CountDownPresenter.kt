/*
 * Makes load-more on the countdown list stop early with a no-more footer when nothing further
 * should be fetched, and otherwise hands off to the standard presenter's paging.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.countdown.presenter

import com.mb.cargomatch.biz.recommend.homev2.biz.countdown.ui.HomeV2CountDownListFragment
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract

class HomeV2CountDownPresenter(
        view: BaseListContract.View,
        pageName: String?, config: MBCargoStandardPresenterConfig?
) : MBCargoStandardPresenter(view, pageName, config) {
    override fun requestMore() {
        // With the cover header not known to be open (a null flag counts as closed) and no
        // recommend list, no request is sent.
        if (mView is HomeV2CountDownListFragment && HomeV2Helper.listenOpenListCoverHeaderStatusOpen != true && !(mView as HomeV2CountDownListFragment).hasRecommendList()) {
            (mView as HomeV2CountDownListFragment).showNoMore(true)
            return
        }
        super.requestMore()
    }
}
