/*
 * Base list fragment for the home cargo lists, built on ViewGoodsFragment. After the view is
 * created, it sets up the empty view and registers a presenter callback that can replace the empty
 * label and image with values from the response's listConstant object. On the main thread it
 * listens for a JSON message event that removes one cargo from a CargoListAdapter, and for four
 * page names it refreshes the list if that removal leaves it nearly empty. Showing content or the
 * empty view also shows the LclFloatView for "new_homepage".
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.common.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.homev2.component.switch_.SwitchTip
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData
import com.mb.cargomatch.common.floatview.inside.lcl.component.LclFloatView
import com.mb.cargomatch.common.list.CargoListAdapter
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.switches.SwitchHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

open class HomeV2BaseListFragment : ViewGoodsFragment() {

    /**
     * Empty here; subclasses may override it to take in a tab's data.
     */
    open fun translateTabData(tabData: HomeV2TabData.Tab?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so a subclass override of initEmptyView also runs after
        // the base setup.
        initEmptyView()
    }

    protected open fun initEmptyView() {
        mEmptyView?.setLabel(outterContext.resources.getString(R.string.label_empty_cargoes))
        mEmptyView?.setDescription("")
        // Hidden at first; showEmptyView makes it visible again.
        mEmptyView?.visibility = View.GONE
        mEmptyView?.setImageResource(R.drawable.history_empty)
        (presenter as? MBCargoStandardPresenter)?.setOnResponseCallBack(object : MBCargoStandardPresenter.OnResponseCallBack {
            override fun onGetResponse(isRefresh: Boolean, response: MBCargoStandardResponse?) {
                // Each level is checked for JSON null first: ext.common, then listConstant. A
                // missing key leaves the current label or image in place, so a value set by an
                // earlier response persists.
                if (response?.data?.ext?.common?.isJsonNull == false) {
                    val list = response.data?.ext?.common?.asJsonObject?.get("listConstant")
                    if (list?.isJsonNull == false) {
                        val map = response.data?.ext?.common?.asJsonObject?.get("listConstant")?.asJsonObject
                        //空列表时用
                        map?.get("listEmptyMsg")?.asString?.let {
                            mEmptyView.setLabel(it)
                        }

                        //空列表时用
                        map?.get("listEmptyIcon")?.asString?.let {
                            mEmptyView?.setImage(it)
                        }
                    }
                }
            }

            // No work before the response is handled.
            override fun onPreResponse(isRefresh: Boolean, response: MBCargoStandardResponse?) {
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Each resume pushes the current switch statuses into the SwitchTip, if the layout has
        // one; view!! throws when there is no view.
        view!!.findViewById<SwitchTip>(R.id.switchTip)?.update(SwitchHelper.getAllSwitchStatus())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun msgFromRN(jsonObject: JSONObject) {
        val eventName = jsonObject.optString("eventName")
        // Any other event name is ignored.
        if (TextUtils.equals(eventName, "YMMCargoTypeBackResultPostNotiName")) {
            val jsBusiObject = jsonObject.optJSONObject("data")
            if (jsBusiObject == null) {
                return
            }
            val bizType = jsBusiObject.optString("biztype")
            // The event needs biztype equal to "nointerestedreasonslist" and must carry a pageName
            // key. The key's value is not used; the check at the refresh step uses this fragment's
            // own pageName.
            if (!TextUtils.equals("nointerestedreasonslist", bizType)) {
                return
            }
            if (!jsBusiObject.has("pageName")) {
                return
            }
            if (jsBusiObject.has("cargoid")) {
                val cargoId = jsBusiObject.optString("cargoid")
                // The item is removed only when the adapter is a CargoListAdapter.
                if (mAdapter is CargoListAdapter) {
                    (mAdapter as CargoListAdapter).removeCurrentNeedDeleteItem(cargoId)
                }
                if (isRefreshList(pageName)) {
                    // && binds tighter than ||. A refresh happens with 0 items, or with 1 item
                    // that is not a SubscribeMessage; a single remaining SubscribeMessage does not
                    // trigger one.
                    if (mAdapter.itemCount == 0 || mAdapter.itemCount == 1 && mAdapter.dataCopy[0] !is SubscribeMessage) {
                        refreshList()
                    }
                }
            }
        }

    }

    /**
     * Exact, case-sensitive match against four page names.
     */
    private fun isRefreshList(pageName: String): Boolean {
        return pageName == "countdown_cargolist"
                || pageName == "trucora_listen_MBchoice_cargo_list"
                || pageName == "Otw_cargo_list"
                || pageName == "More_MBchoice_cargo_list"
    }

    override fun setContent(data: MutableList<Any?>?) {
        super.setContent(data)
        LclFloatView.getInstance(outterContext).showView("new_homepage")
    }

    override fun showEmptyView() {
        super.showEmptyView()
        mEmptyView.visibility = View.VISIBLE
        LclFloatView.getInstance(outterContext).showView("new_homepage")
    }

    protected override fun isLottieRefreshOpen(): Boolean {
        return true
    }

    /**
     * The body is empty and super is not called, so no loading view is shown by this class or its
     * base.
     */
    override fun showLoadingView() {
    }

}
