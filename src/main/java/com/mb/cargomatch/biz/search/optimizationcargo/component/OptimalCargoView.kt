package com.mb.cargomatch.biz.search.optimizationcargo.component

/** The optimal cargo page, as its presenter sees it. */
interface OptimalCargoView {
    fun showOptimalCargoDialog()
}
