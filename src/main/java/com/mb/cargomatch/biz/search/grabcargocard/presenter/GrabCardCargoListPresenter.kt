/*
 * Drives the card cargo list screen by making network calls through GrabCardService and handing
 * the results back to the IView it was built with. changeGrabCardStatus sends the requested state
 * and, when the body reports success, pushes that same state to the view. requestData reads the
 * last known location, posts it to the landing page endpoint and forwards the body, or null on
 * error, to the view. Each call looks up the service again from the shared cargo config. Results
 * arrive later through enqueue callbacks, and both paths record tracking events tagged with the
 * list page name.
 */
package com.mb.cargomatch.biz.search.grabcargocard.presenter

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.search.grabcargocard.GrabCardCargoListActivity
import com.mb.cargomatch.biz.search.grabcargocard.model.ChangeGrabCardStatusReq
import com.mb.cargomatch.biz.search.grabcargocard.model.CoordinateDTO
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabCardCargoListRep
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabCardLandingPageReq
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabStateReq
import com.mb.cargomatch.biz.search.grabcargocard.service.GrabCardService
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.listener.GrabCardListener
import com.mb.lib.network.core.BaseCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.Response
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService

class GrabCardCargoListPresenter(
    var view: IView
) {

    /**
     * Callbacks the presenter uses to push results; updateGrabCardInfo receives null when loading
     * fails.
     */
    interface IView {
        fun updateGrabCardState(state: Int)
        fun updateGrabCardInfo(info: GrabCardCargoListRep?)
    }

    /**
     * Only newState goes into the request. The view is updated only when the response body reports
     * success as true, so a failed or missing body leaves the displayed state unchanged.
     */
    fun changeGrabCardStatus(oldState: Int, newState: Int) {
        val grabCardService: GrabCardService =
            CMModuleHelper.getNetwork().getService(
                GrabCardCargoListActivity.getCargoConfig(), GrabCardService::class.java
            )
        grabCardService.changeGrabCardStatus(
            GrabStateReq(newState)
        ).enqueue(object : com.mb.lib.network.core.BaseCallback<ChangeGrabCardStatusReq>() {
            override fun onSuccess(
                call: com.mb.lib.network.core.Call<ChangeGrabCardStatusReq>?,
                response: com.mb.lib.network.core.Response<ChangeGrabCardStatusReq>?
            ) {
                // A null response returns before the tracking call, so no success event is
                // recorded for it.
                if (response == null) return

                // Comparing the nullable result with true treats a null body or a null success
                // flag as not successful.
                if (response.body()?.success == true) {
                    view.updateGrabCardState(newState)
                }
                // Tracked for every non-null response, whether or not success was true.
                GrabCardListener.track(0, "rights_card_cargolist_list_page")
            }

            override fun onError(
                call: com.mb.lib.network.core.Call<ChangeGrabCardStatusReq>?,
                error: ErrorInfo?
            ) {
                // The error path records code 201 with the error message, which may be null, and
                // only then calls the base callback.
                GrabCardListener.trackError(
                    201,
                    "changeGrabCardStatus接口调用异常",
                    error?.message,
                    "rights_card_cargolist_list_page"
                )
                super.onError(call, error)
            }
        })
    }

    /**
     * With no last location, latitude and longitude stay 0.0, so the request is still sent without
     * a fix.
     */
    fun requestData() {
        val locationService =
            ApiManager.getImpl(LocationService::class.java) as LocationService
        val location = locationService.getLastSuccessLocation(PluginCargoContextUtil.get())
        var latitude = 0.0
        var longitude = 0.0
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
        }
        val grabCardService: GrabCardService =
            CMModuleHelper.getNetwork().getService(
                GrabCardCargoListActivity.getCargoConfig(), GrabCardService::class.java
            )
        grabCardService.landingPage(
            GrabCardLandingPageReq(CoordinateDTO(latitude, longitude))
        ).enqueue(object : BaseCallback<GrabCardCargoListRep>() {
            override fun onSuccess(
                call: Call<GrabCardCargoListRep>?,
                response: Response<GrabCardCargoListRep>?
            ) {
                GrabCardListener.track(0, "rights_card_cargolist_list_page")
                // The body may be null even on success, and the view receives it as is.
                view.updateGrabCardInfo(response?.body())
            }

            override fun onError(
                call: Call<GrabCardCargoListRep>?,
                error: ErrorInfo?
            ) {
                // Here the base handler runs before tracking, the reverse of the order in
                // changeGrabCardStatus.
                super.onError(call, error)
                GrabCardListener.trackError(
                    201,
                    "landingPage接口调用异常",
                    error?.message,
                    "rights_card_cargolist_list_page"
                )
                // Null tells the view that no card info is available after a failure.
                view.updateGrabCardInfo(null)
            }
        })
    }

    companion object {
        const val TAG = "GrabCardCargoListPresenter"
    }
}
