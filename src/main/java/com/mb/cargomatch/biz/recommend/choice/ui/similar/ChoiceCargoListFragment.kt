/*
 * Shows cargo similar to a chosen cargo inside ChoiceSimilarActivity, which it casts its host to
 * in several methods. The activity's source value picks the page name, the tracking name and the
 * request name: 1 gives the second-level similar list, and any other value, including null, gives
 * the entrust similar list. initData appends the relevant cargo id to the filter's selected data.
 * initFragmentAndPresenter adds a child ViewGoodsFragment, connects it to a presenter fed by
 * ChoiceSimilarNet, and logs an exposure when a response holds no cargo.
 */
package com.mb.cargomatch.biz.recommend.choice.ui.similar

import android.view.LayoutInflater

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.choice.presenter.ChoiceSimilarNet
import com.mb.cargomatch.biz.recommend.choice.ui.ChoiceSimilarActivity
import com.lorvonix.biz.cargomatch.biz.ride.BaseListFragment
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.mb.cargomatch.common.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil

class ChoiceCargoListFragment : BaseListFragment() {
    private var mSource: Int? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_similar_list
    }

    override fun getPageName(): String {
        // Each override reads the source again before using it, so the result does not depend on
        // which override ran first.
        mSource = (activity as ChoiceSimilarActivity).getSource()
        return if (mSource == 1) "similar_goods_second_cargolist" else "trucora_listen_MBchoice_similarcargo_list"
    }

    override fun initData() {
        super.initData()
        mSource = (activity as ChoiceSimilarActivity).getSource()
        // If there is no filter view or no selected data, no cargo id is added.
        val dto = mFilterIfv?.getSelectedData()
        if (dto != null) {
            if (dto.extraDataResult == null) {
                dto.extraDataResult = ExtraDataResult()
            }
            // A null or empty cargoIds gets a fresh list, so the adds below always have a list to
            // add to. Ids that are already there are kept, and the new id goes after them.
            if (CollectionUtil.isEmpty(dto.extraDataResult.cargoIds)) {
                dto.extraDataResult.cargoIds = ArrayList()
            }
            if (mSource == 1) {
                if (dto.extraDataResult != null && dto.extraDataResult.cargoIds != null) {
                    // A null main cargo id is added as 0L rather than skipped.
                    dto.extraDataResult.cargoIds?.add((activity as ChoiceSimilarActivity).getMainCargoId() ?: 0L)
                }
            } else {
                if (dto.extraDataResult != null && dto.extraDataResult.cargoIds != null) {
                    dto.extraDataResult.cargoIds?.add((activity as ChoiceSimilarActivity).getCargoId())
                }
            }
        }
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter? {
        // The child list disables pull-to-refresh and is added to fragment_container. The
        // presenter built below is handed to it with setPresenter.
        val fragment: ViewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null)
        fragment.setOutterContext(outterContext)
        fragment.setIsListPullToRefreshable(false)
        childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        val config: MBCargoStandardPresenterConfig = MBCargoStandardPresenterConfig()
        mSource = (activity as ChoiceSimilarActivity).getSource()
        // The request name passed to the presenter and to ChoiceSimilarNet comes from the same
        // source test, so the two stay in step.
        val presenter: MBCargoStandardPresenter = MBCargoStandardPresenter(
                fragment,
                if (mSource == 1) "recommendSimilarCargoList" else "directEntrustSimilarCargoList",
                config
        )
        presenter.setCall(ChoiceSimilarNet(
                if (mSource == 1) "recommendSimilarCargoList" else "directEntrustSimilarCargoList",
                outterContext,
                (activity as ChoiceSimilarActivity).getSimilarCargoId() ?: 0L
        ))
        presenter.setOnResponseCallBack(object : MBCargoStandardPresenter.OnResponseCallBack {
            override fun onPreResponse(isRefresh: Boolean, response: MBCargoStandardResponse?) {}

            // An empty exposure is logged whenever the cargo list is null or empty, whether the
            // request was a refresh or not. It uses the same page names as getPageName.
            override fun onGetResponse(isRefresh: Boolean, response: MBCargoStandardResponse?) {
                val cargoList = response?.data?.cargoData?.cargoList
                if (cargoList.isNullOrEmpty()) {
                    CMModuleHelper.getTracker().exposure(
                            if (mSource == 1) "similar_goods_second_cargolist" else "trucora_listen_MBchoice_similarcargo_list",
                            "exposure_empty"
                    ).region("List").track()
                }
            }
        })
        fragment.setPresenter(presenter)
        fragment.setCustomEmptyView(LayoutInflater.from(context).inflate(R.layout.listenv2_empty_layout, null))
        return presenter
    }

    override fun getFilterView(): IFilterView {
        // The filter is initialised with the page name every time this is called, before the same
        // view is returned.
        requireView().findViewById<CommonFilterView>(R.id.choice_filter).init(pageName)
        return requireView().findViewById(R.id.choice_filter)
    }
}
