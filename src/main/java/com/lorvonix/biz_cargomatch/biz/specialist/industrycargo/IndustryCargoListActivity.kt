/*
 * Shows an industry cargo list screen, opened through buildIntent with a URI whose "title" query
 * parameter sets the title bar text, with a fixed default when that parameter is missing or empty.
 * The overrides supply the layout, the title bar, a filter view, and a ViewGoodsFragment paired
 * with a SearchCargoPresenter. After the base handling of each load, onGetResult fills the
 * fragment's empty view from server-provided title, tip and icon, with fixed fallbacks for the
 * texts. The nested Address class holds location and contact fields with Gson name mappings, and
 * the activity keeps an address property of that type and a places list.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.industrycargo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.google.gson.annotations.SerializedName
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place

class IndustryCargoListActivity : BaseListActivity() {
    private var mTitleBarCct: CargoCommonTitleBar? = null
    private var mViewGoodsFragment: ViewGoodsFragment? = null
    private val places: MutableList<Place> = ArrayList()
    var address: Address? = null

    override fun initViews() {
        super.initViews()
        mTitleBarCct = findViewById(R.id.cct_titlebar)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_industry_cargo_list
    }

    override fun initEvents() {
        // The URI is parsed as it is, and getQueryParameter decodes the "title" value.
        val uri = Uri.parse(inputParamUri.toString())
        // The parameter is read twice, once for the empty check and once for the value; both reads
        // use the same parsed URI, so they return the same result.
        mTitleBarCct?.setTitle(if (TextUtils.isEmpty(uri.getQueryParameter("title"))) "行业好货" else uri.getQueryParameter("title"))
        mTitleBarCct?.setLeftBackListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                CMModuleHelper.getTracker()
                        .tap(pageName, "return")
                        .region("topBar")
                        .track()
                finish()
            }
        })
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter? {
        // The fragment is named with mPageName, while the presenter below gets pageName, which
        // comes from getPageName.
        val fragment = ViewGoodsFragment.newInstance(mPageName, null)

        supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        // The fragment is passed in here and setPresenter links back to the presenter, so each of
        // the two holds the other.
        val presenter: BaseListContract.Presenter = SearchCargoPresenter(fragment, pageName)
        mViewGoodsFragment = fragment
        fragment?.setPresenter(presenter)
        return presenter
    }

    override fun getFilterView(): IFilterView {
        // Looks up the filter view from the layout and initializes it with this screen's page name
        // before returning it.
        val view = findViewById<CommonFilterView>(R.id.cfv_filter)
        view.init(pageName)

        if (view is CommonFilterView) {
            val selectedData = (view as CommonFilterView).selectedData
        }
        return view
    }

    /**
     * Runs after the base result handling. Only a CargoesWithRecommendsResponse that carries
     * listEmptyShowInfo changes the empty view.
     */
    override fun onGetResult(isRefresh: Boolean, data: Any?) {
        super.onGetResult(isRefresh, data)
        if (data is CargoesWithRecommendsResponse) {
            val listEmptyShowInfo = data.listEmptyShowInfo
            // Returns early when the response has no empty-state info or the fragment has no empty
            // view, and leaves the empty view as it was.
            if (listEmptyShowInfo == null || mViewGoodsFragment!!.emptyView == null) {
                return
            }
            val emptyLayout = mViewGoodsFragment!!.emptyView
            // Each text falls back to a fixed default when the server value is null or "". For
            // example, a null title gives the default label while a non-empty tipContent is still
            // shown.
            emptyLayout.setLabel(if (TextUtils.isEmpty(listEmptyShowInfo.title)) "暂无货源" else listEmptyShowInfo.title)
            emptyLayout.setDescription(if (TextUtils.isEmpty(listEmptyShowInfo.tipContent)) "休息…休息一下" else listEmptyShowInfo.tipContent)
            // Clears the extra description line, so only the server text or the default appears
            // below the label.
            emptyLayout.setDescriptionExtra("")
            emptyLayout.setImage(listEmptyShowInfo.icon)
            // An exposure event is sent each time the empty view is filled here, and the code does
            // not check the list size first.
            CMModuleHelper.getTracker()
                    .exposure(pageName, "blankpage_view")
                    .region("cargoList")
                    .track()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns a fixed name that the presenter, filter view and tracking calls reach through
     * pageName.
     */
    override fun getPageName(): String {
        return "industry_cargolist"
    }

    /**
     * Data holder for an address. Gson maps the last two fields from JSON keys written exactly as
     * their SerializedName values, and the rest keep Gson's default field-name mapping.
     */
    class Address {
        /**
         * Coordinates are nullable Doubles, so an absent value stays null, while the id fields
         * default to 0.
         */
        var lon: Double? = null

        var provinceId = 0

        var cityName: String? = null

        var detailAddress: String? = null

        var contactName: String? = null

        var lat: Double? = null

        var districtId = 0

        var contactTel: String? = null

        var cityId = 0

        var provinceName: String? = null

        var poiName: String? = null

        var address: String? = null

        var districtName: String? = null

        var typeCode: String? = null

        @SerializedName("selectStatus?")
        var `_$SelectStatus216`: String? = null

        @SerializedName("contactTelephone?")
        var `_$ContactTelephone322`: String? = null
    }

    companion object {
        /**
         * Stores the URI as a string extra under PARAMS_URI, and initEvents later parses that
         * value to read the title.
         */
        fun buildIntent(mContext: Context, mUrl: Uri): Intent {
            val intent = Intent(mContext, IndustryCargoListActivity::class.java)
            intent.putExtra(PARAMS_URI, mUrl.toString())
            return intent
        }
    }
}
