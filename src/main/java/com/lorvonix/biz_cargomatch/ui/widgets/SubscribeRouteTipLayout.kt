/*
 * Shows or hides a route-push subscription tip based on a server check for the routes currently
 * being searched. The caller sets the source, the page name and the routes, then calls
 * requestRoutePopCheck, which builds the request from those fields at call time and sends it
 * asynchronously. A successful reply with shouldShow true makes the view visible and logs an
 * exposure event. A reply with false hides it, and errors leave the visibility unchanged.
 */
package com.lorvonix.biz_cargomatch.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.model.list.commonsearch.Route
import com.lorvonix.biz_cargomatch.model.route.RoutePopCheckRequest
import com.lorvonix.biz_cargomatch.model.route.RoutePopCheckResponse
import com.lorvonix.biz_cargomatch.restapi.CMApi

/**
 * 开通路线推送 ui
 */
class SubscribeRouteTipLayout : ConstraintLayout {
    private val DRIVER_LINE_RECOMMEND = "old-driver-route-line-recommend"
    private val RELATIVE_LINE_RECOMMEND = "relative-route-line-recommend"
    private val DRIVER_LINE_SOURCE = "1"
    private var mSource: String? = null
    private var mPageName: String? = null

    //当前搜索的路线
    private var mRoutes: MutableList<RoutePopCheckRequest.SimpleRoute>? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * page-name 用于埋点
     */
    fun setPageName(pageName: String) {
        AppMethodBeat.i(221120)
        mPageName = pageName
        AppMethodBeat.o(221120)
    }

    /**
     * 决定调用接口的参数 scene-name
     */
    fun setSource(source: String) {
        AppMethodBeat.i(221119)
        mSource = source
        AppMethodBeat.o(221119)
    }

    fun setRoutes(routes: List<Route>?) {
        AppMethodBeat.i(221121)
        // Each call replaces the stored list; null routes leave an empty list, so the request is
        // sent with no routes rather than with null.
        mRoutes = ArrayList()
        if (routes != null) {
            for (route in routes) {
                if (mRoutes != null) {
                    // Only the start and end city codes are kept, as strings; a null code or a
                    // null route turns into the text "null".
                    mRoutes!!.add(RoutePopCheckRequest.SimpleRoute(route?.startCityCode.toString(), route?.endCityCode.toString()))
                }
            }
        }
        AppMethodBeat.o(221121)
    }

    /**
     * 请求接口查询逻辑
     */
    fun requestRoutePopCheck() {
        AppMethodBeat.i(221122)
        // The callback runs later. When the response body is null nothing changes, and because
        // onError is empty, a failed call leaves the current visibility as it was.
        CMModuleHelper.getNetwork().getService(CMApi::class.java).popCheck(getPopCheckRequest()).enqueue(object : BizSafeCallback<RoutePopCheckResponse?>(context) {

            public override fun onBizSuccess(data: RoutePopCheckResponse?) {
                AppMethodBeat.i(221117)
                if (data != null) {
                    processPopCheckResponse(data)
                }
                AppMethodBeat.o(221117)
            }

            override fun onError(call: Call<RoutePopCheckResponse?>?, error: ErrorInfo?) {
            }
        })
        AppMethodBeat.o(221122)
    }

    private fun getPopCheckRequest(): RoutePopCheckRequest {
        AppMethodBeat.i(221123)
        val request = RoutePopCheckRequest()
        // Source "1" selects the old-driver recommend scene; any other value, including an unset
        // null source, selects the relative-route scene.
        if (DRIVER_LINE_SOURCE == mSource) {
            request.sceneName = DRIVER_LINE_RECOMMEND
        } else {
            request.sceneName = RELATIVE_LINE_RECOMMEND
        }
        request.routes = mRoutes
        AppMethodBeat.o(221123)
        return request
    }

    //处理弹窗接口返回结果
    private fun processPopCheckResponse(data: RoutePopCheckResponse?) {
        AppMethodBeat.i(221124)
        if (data != null) {
            val shouldShow = data.shouldShow
            // A reply with no shouldShow value throws NullPointerException from inside the success
            // callback instead of choosing a visibility.
            if (shouldShow == null) {
                throw NullPointerException()
            }
            if (shouldShow) {
                visibility = VISIBLE
                // Exposure is logged only when the tip is shown, with an empty page name if
                // setPageName was never called.
                CMModuleHelper.getTracker().exposure(mPageName?: "", "subscribe_view").track()
            } else {
                visibility = GONE
            }
        } else {
            visibility = GONE
        }
        AppMethodBeat.o(221124)
    }

}
