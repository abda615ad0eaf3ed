/*
 * Decides which grab-card page the host screen should show and loads the landing-page data it
 * displays, reporting each result to the IGrabCardView given at construction. initGrabCardPage
 * first checks the launching Intent. An "upload" extra settles the page locally; otherwise the
 * page is asked for through GrabCardService.skipPage and the reply is mapped to page 1, 2 or 3.
 * requestData sends the last known coordinates to the landing-page endpoint and forwards the body,
 * or null on error. Both paths log success or failure to GrabCardListener under the grab-page tag.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.presenter

import android.content.Intent
import com.mb.lib.network.core.BaseCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.Response
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.request.EmptyRq
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.GrabCardCargoListActivity
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.CoordinateDTO
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabCardCargoListRep
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabCardLandingPageReq
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabCardSkipPageResp
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.service.GrabCardService
import com.lorvonix.biz.cargomatch.util.listener.GrabCardListener
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService

class GrabCardPagePresenter constructor(
    var grabCardView: IGrabCardView,
) {
    companion object {
        const val TAG: String = "GrabCardPresenter"

    }

    /**
     * 判断是否需要展示权益卡
     */
    fun initGrabCardPage(intent: Intent) {
        // This path returns before any network call, so a caller that sets "upload" gets an
        // immediate, synchronous showGrabCardPage.
        if (intent.hasExtra("upload")) {
            when {
                // upload=true gives page 2 with the caller's "edit" int, or 0 if that extra is
                // absent. upload=false gives page 1 with edit 0.
                intent.getBooleanExtra("upload", false) -> {
                    val isEditGrabCard = intent.getIntExtra("edit", 0)
                    grabCardView.showGrabCardPage(2, isEditGrabCard)
                }
                else -> {
                    grabCardView.showGrabCardPage(1, 0)
                }
            }
            return
        }
        // Without the extra, the page is chosen asynchronously from the skipPage result. Each
        // outcome (response, null response, error) calls showGrabCardPage exactly once.
        GrabCardCargoListActivity.getCargoConfig().let {
            CMModuleHelper.getNetwork().getService(it, GrabCardService::class.java)
        }.skipPage(EmptyRq()).enqueue(object : BaseCallback<GrabCardSkipPageResp>() {
            override fun onSuccess(call: Call<GrabCardSkipPageResp>, response: Response<GrabCardSkipPageResp>?) {
                response?.let {
                    "initGrabCardPage resp:${it.body()?.data?.pageType}"
                    GrabCardListener.track(0, "rights_card_cargolist_grap_page")
                    // server page type 1 maps to page 1, anything else to page 2
                    val pageType =
                        if (it.body()?.data?.pageType == 1) {
                            1
                        } else {
                            2
                        }
                    // A non-null response with a null body or null data also lands on page 2. Page
                    // 3 is reached only on a null response or a network error, and pages chosen by
                    // the server always get edit 0.
                    grabCardView.showGrabCardPage(pageType, 0)
                } ?: kotlin.run {
                    // Page 3 is the fallback when the callback receives no response object;
                    // onError uses it too.
                    grabCardView.showGrabCardPage(3, 0)
                }
            }

            override fun onError(call: Call<GrabCardSkipPageResp>?, error: ErrorInfo?) {
                super.onError(call, error)
                GrabCardListener.trackError(201, "skippage接口调用异常",
                    error?.message, "rights_card_cargolist_grap_page")
                // Errors are logged first and then shown as page 3, the same as a null response.
                grabCardView.showGrabCardPage(3, 0)
            }
        })
    }

    fun requestData() {
        // The coordinates fall back to 0.0/0.0 when there is no last successful location, and the
        // request is still sent.
        var curLat = 0.0
        var curLon = 0.0
        ApiManager.getImpl(LocationService::class.java).getLastSuccessLocation(PluginCargoContextUtil.get())?.let {
            curLat = it.latitude
            curLon = it.longitude
        }
        GrabCardCargoListActivity.getCargoConfig().run {
            CMModuleHelper.getNetwork().getService(this, GrabCardService::class.java)
        }.landingPage(
            GrabCardLandingPageReq(
                CoordinateDTO(curLat, curLon)
            )
        ).enqueue(object : BaseCallback<GrabCardCargoListRep>() {
            override fun onSuccess(call: Call<GrabCardCargoListRep>, response: Response<GrabCardCargoListRep>?) {
                GrabCardListener.track(0, "rights_card_cargolist_grap_page")
                // The body may be null even on success, so the view must handle a null info here
                // as well.
                grabCardView.updateGrabCardInfo(response?.body())
            }

            override fun onError(call: Call<GrabCardCargoListRep>?, error: ErrorInfo?) {
                super.onError(call, error)
                GrabCardListener.trackError(201, "landingPage接口调用异常",
                    error?.message, "rights_card_cargolist_grap_page")
                // Null tells the view that the load failed; it cannot tell this apart from a
                // successful call with an empty body.
                grabCardView.updateGrabCardInfo(null)
            }
        })
    }

    /**
     * Implemented by the grab-card screen. page is 1, 2 or 3 as chosen in initGrabCardPage, and
     * edit is non-zero only on the upload=true Intent path.
     */
    interface IGrabCardView {
        fun updateGrabCardInfo(info: GrabCardCargoListRep?)
        /**
         * 展示抢单权益卡
         */
        fun showGrabCardPage(page: Int, edit: Int)
    }
}
