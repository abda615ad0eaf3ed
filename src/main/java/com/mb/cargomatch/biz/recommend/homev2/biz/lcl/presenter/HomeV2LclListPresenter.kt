/*
 * Adds clearing and an emptiness check on mData to the standard cargo presenter, and overrides
 * start() with an empty body.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.lcl.presenter

import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract

class HomeV2LclListPresenter : MBCargoStandardPresenter {
    constructor(view: BaseListContract.View, pageName: String?, config: MBCargoStandardPresenterConfig?) : super(view, pageName, config)

    //-- 清除当前数据
    fun clearCurrentData() {
        if (mData != null) {
            mData!!.clear()
        }
    }

    /**
     * A null mData counts as empty, so this returns true both before any data exists and after
     * clearCurrentData.
     */
    fun isClear(): Boolean {
        return if (mData != null) {
            mData!!.isEmpty()
        } else true
    }

    override fun start() {

    }

}
