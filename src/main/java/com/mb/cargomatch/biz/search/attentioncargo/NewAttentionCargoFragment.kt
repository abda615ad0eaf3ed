/*
 * Shows the cargo list for the "attention_cargo" page inside a child ViewGoodsFragment. The list
 * is driven by an MBCargoStandardPresenter that uses a common search network call. A custom empty
 * view is inflated once, and its button routes to a follows page. The response callback then
 * rewrites that view's title, tips, image and button from the server's listEmptyShowInfo JSON, or
 * resets them to built-in defaults. The filter view is configured to show the use-car-type option,
 * and its start and end cities are both preset to one place from PlaceManager.
 */
package com.mb.cargomatch.biz.search.attentioncargo

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.biz.ride.BaseListFragment
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.net.MBCargoStandardCommonSearchNet
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.mb.cargomatch.common.ui.filter.container.SpecialFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.xavier.XRouter

import org.greenrobot.eventbus.EventBus

class NewAttentionCargoFragment : BaseListFragment() {

    private var filterView: SpecialFilterView? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_new_attention_cargo
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        // The outer context is handed to the list fragment before its add transaction is
        // committed.
        val viewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null)
        viewGoodsFragment.setOutterContext(outterContext)
        // Using childFragmentManager ties the list fragment's lifecycle to this fragment.
        childFragmentManager.beginTransaction().add(
            R.id.fragment_container,
            viewGoodsFragment
        ).commit()
        val config = MBCargoStandardPresenterConfig()
        val presenter = MBCargoStandardPresenter(
            viewGoodsFragment,
            pageName,
            config
        ).apply {
            // Inside apply, `this` is the presenter, so the qualified
            // this@NewAttentionCargoFragment is needed to pass the fragment's own page name to the
            // network call.
            setCall(MBCargoStandardCommonSearchNet(this@NewAttentionCargoFragment.pageName, outterContext))
            setOnResponseCallBack(object : MBCargoStandardPresenter.OnResponseCallBack {
                override fun onPreResponse(
                    isRefresh: Boolean,
                    response: MBCargoStandardResponse?
                ) {

                }

                override fun onGetResponse(
                    isRefresh: Boolean,
                    response: MBCargoStandardResponse?
                ) {
                    response?.toString()

                    // isNullOrEmpty is true for a null response, a broken data chain or an empty
                    // list, so all three cases take the empty-view branch.
                    if (response?.data?.cargoData?.cargoList.isNullOrEmpty()) {
                        val common = response?.data?.ext?.common
                        // Use the server-provided empty-list config when present
                        if (common != null && !common.isJsonNull) {
                            var listEmptyShowInfoString: String? = null
                            response?.data?.ext?.common?.asJsonObject?.let {
                                // The listEmptyShowInfo element is turned back into JSON text with
                                // toString() and then parsed into ListEmptyConfigInfo. If the key
                                // is absent, no update is made and the empty view keeps whatever
                                // it showed before.
                                listEmptyShowInfoString =
                                    it.get("listEmptyShowInfo")?.toString()
                            }
                            listEmptyShowInfoString?.let {
                                val listEmptyConfigInfo = JsonUtil.fromJson<CargoesWithRecommendsResponse.ListEmptyConfigInfo>(
                                    it,
                                    CargoesWithRecommendsResponse.ListEmptyConfigInfo::class.java
                                )
                                setEmptyViewInfoWithResponse(viewGoodsFragment, listEmptyConfigInfo)
                            }
                        } else {
                            // A missing or JSON-null common block restores the default follow
                            // prompt.
                            setEmptyViewInfoWithResponse(viewGoodsFragment, null)
                        }
                    } else {
                        // A non-empty list also restores the defaults, so server text from an
                        // earlier empty response does not stay on the hidden view.
                        setEmptyViewInfoWithResponse(viewGoodsFragment, null)
                    }
                }
            })

        }
        viewGoodsFragment.setPresenter(presenter)
        // The view is inflated with a null parent, so root layout params from the XML are not
        // applied. setEmptyViewInfoWithResponse later finds this view again through
        // customEmptyView.
        val emptyViewLayout = LayoutInflater.from(context).inflate(R.layout.cared_cargolist_empty_layout, null)
        val tvCare = emptyViewLayout.findViewById<TextView>(R.id.care)
        tvCare?.setOnClickListener {
            // The tap is tracked only when pageName equals "attention_cargo", but the navigation
            // below runs in every case.
            if (TextUtils.equals("attention_cargo", pageName)) {
                CMModuleHelper.getTracker().tap("attention_shipper", "click_interested_button")
                    .region("cargo_list")
                    .track()
            }
            XRouter.resolve(context, "ymm://flutter.dynamic/dynamic-page?biz=user&page=follows-contacts").start(context)
        }
        viewGoodsFragment.setCustomEmptyView(emptyViewLayout)
        return presenter
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
    }

    private fun setEmptyViewInfoWithResponse(
        viewGoodsFragment: ViewGoodsFragment?,
        listEmptyConfigInfo: CargoesWithRecommendsResponse.ListEmptyConfigInfo?
    ) {
        // Nothing happens until a custom empty view exists, and initFragmentAndPresenter installs
        // one before returning the presenter.
        if (viewGoodsFragment?.customEmptyView != null) {
            val customEmptyView = viewGoodsFragment.customEmptyView
            val ivBg = customEmptyView?.findViewById<ImageView>(R.id.bg_img)
            val tvTitle = customEmptyView?.findViewById<TextView>(R.id.title)
            val tvTips = customEmptyView?.findViewById<TextView>(R.id.tips)
            val tvCare = customEmptyView?.findViewById<TextView>(R.id.care)
            // Each non-null config field overrides the current content, while null fields leave
            // the previous text or image in place. The follow button is always hidden in this
            // branch.
            listEmptyConfigInfo?.let {
                val icon = it.icon
                val tipContent: String? = it.tipContent
                tipContent?.let {
                    tvTips?.text = tipContent
                }
                icon?.let {
                    if (ivBg != null) {
                        ImageLoader.with(context).load(icon).into(ivBg)
                    }
                }
                val title = it.title
                title?.let {
                    tvTitle?.text = title
                }
                tvCare?.visibility = View.GONE
            } ?: let {
                tvTitle?.text = "暂无关注货源"
                tvTips?.text = "关注货主后可以第一时间查看相关货源哦～"
                tvCare?.visibility = View.VISIBLE
                tvCare?.text = "去关注货主"
            }
        }
    }

    override fun getFilterView(): IFilterView? {
        filterView = view?.findViewById(R.id.sp_filter)
        val config = SpecialFilterView.InitParam()
        // The flag is set before init, so it is part of the config that init receives.
        config.showUseCarType = true
        filterView?.init(activity, config, pageName)
        val data = FilterSelectedData().apply {
            // Start and end city are both preset to the same single place, the one PlaceManager
            // returns for 0.
            this.startCityResult = PlacePickResult().apply { places =
                arrayListOf(PlaceManager.getInstance(context).getPlace(0))
            }
            this.endCityResult = PlacePickResult().apply { places =
                arrayListOf(PlaceManager.getInstance(context).getPlace(0))
            }
        }
        filterView?.setSelectedData(data)
        // If sp_filter is not found, a new SpecialFilterView is returned instead, and neither init
        // nor setSelectedData has been called on it.
        return filterView ?: SpecialFilterView(context)
    }

    override fun getPageName(): String {
        // This is the same literal that the empty view's tap listener compares against.
        return "attention_cargo"
    }
}
