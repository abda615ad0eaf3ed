/*
 * Opens a list of cargo entries from a URI and seeds its filter with the cargo ids that URI
 * carries. buildIntent copies the title, cargoId and removeCargoId query parameters into String
 * extras. initEvents reads those extras back to set the title bar and to fill the filter view's
 * extra data. initFragmentAndPresenter creates a ChoiceListFragment and an
 * MBCargoStandardPresenter that point at each other, gives the presenter a ChoiceSimilarNet call,
 * and attaches the fragment to the fragment container.
 */
package com.mb.cargomatch.biz.recommend.choice.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.choice.model.ChoiceRemoveIdInfo
import com.mb.cargomatch.biz.recommend.choice.presenter.ChoiceSimilarNet
import com.mb.cargomatch.biz.recommend.choice.ui.similar.ChoiceListFragment
import com.mb.cargomatch.common.base.ui.BaseListActivity
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.mb.cargomatch.common.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.mb.cargomatch.common.utils.JsonUtils
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil

class ChoiceListActivity : BaseListActivity() {

    companion object {
        fun buildIntent(mContext: Context, uri: Uri): Intent {
            val intent = Intent(mContext, ChoiceListActivity::class.java)
            // The URI is parsed again from its string form, so each query value is copied
            // as a String extra with escapes removed, or as null when the parameter is absent.
            val urlDecode = uri.toString()

            intent.putExtra("title", Uri.parse(urlDecode).getQueryParameter("title"))
            intent.putExtra("cargoId", Uri.parse(urlDecode).getQueryParameter("cargoId"))
            intent.putExtra(
                "removeCargoId",
                Uri.parse(urlDecode).getQueryParameter("removeCargoId")
            )
            return intent
        }
    }

    /**
     * Assigned only in initFragmentAndPresenter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListPresenter: MBCargoStandardPresenter

    override fun getLayoutId(): Int {
        return R.layout.activity_mbchoice_list
    }

    override fun initEvents() {
        // Falls back to a fixed title when the intent has no title extra.
        findViewById<CargoCommonTitleBar?>(R.id.choice_titlebar)?.setTitle(
            intent.getStringExtra("title") ?: "更多示例优选货源"
        )
        // The whole seeding step is skipped when the inherited filter view or its selected data is
        // null.
        mFilterIfv?.apply {
            selectedData?.apply {
                // Creates the extra data holder when it is missing, so the later writes have an
                // object to go into.
                if (extraDataResult == null) {
                    extraDataResult = ExtraDataResult()
                }
                // A null or empty list is replaced with a fresh mutable list. A non-empty list is
                // kept, so the new id is appended after the existing entries.
                if (CollectionUtil.isEmpty(extraDataResult?.cargoIds)) {
                    extraDataResult?.cargoIds = mutableListOf()
                }
                extraDataResult?.apply {
                    // For example, "123" adds 123L, and a missing cargoId adds 0L. A non-numeric
                    // value throws NumberFormatException.
                    cargoIds?.add(intent?.getStringExtra("cargoId")?.toLong() ?: 0L)
                }
                // Only a positive id is stored. A missing value or "0" leaves
                // directEntrustSecondCargoList unchanged.
                val removeCargoId = intent.getStringExtra("removeCargoId")?.toLong() ?: 0L
                if (removeCargoId > 0L) {
                    extraDataResult?.apply { directEntrustSecondCargoList = JsonUtils.toJson(ChoiceRemoveIdInfo().apply { this.removeCargoId = removeCargoId }) }
                }
            }
        }
        findViewById<CargoCommonTitleBar?>(R.id.choice_titlebar)?.setLeftBackListener { onBackPressed() }
    }

    override fun initFragmentAndPresenter(): MBCargoStandardPresenter {
        // The fragment keeps a reference to this activity as its outer context.
        val choiceListFragment = ChoiceListFragment.newInstance()
        choiceListFragment.outterContext = this
        val config =
            MBCargoStandardPresenterConfig()
        mListPresenter = MBCargoStandardPresenter(
            choiceListFragment,
            getPageName(),
            config
        )
        // The presenter's network call is built from the same page name and this activity.
        mListPresenter?.apply {
            setCall(ChoiceSimilarNet(this@ChoiceListActivity.getPageName(), this@ChoiceListActivity,0L))
        }
        // The fragment and the presenter reference each other, so both links are set before the
        // fragment is added.
        choiceListFragment.presenter = mListPresenter
        choiceListFragment.reciprocalCargoToRefresh = 1
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved. The transaction may then be lost on restore.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, choiceListFragment)
            .commitAllowingStateLoss()
        return mListPresenter
    }

    override fun getFilterView(): IFilterView {
        // The filter view is initialised with the page name before it is handed to the base class.
        findViewById<CommonFilterView>(R.id.choice_filter).init(getPageName())
        return findViewById<CommonFilterView>(R.id.choice_filter)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The same page name is passed to the presenter, to the filter view and to ChoiceSimilarNet.
     */
    override fun getPageName(): String {
        return "More_MBchoice_cargo_list"
    }

}
