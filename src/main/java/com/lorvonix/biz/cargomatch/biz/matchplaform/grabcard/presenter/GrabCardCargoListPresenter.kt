/*
 * Drives the grab-card cargo list screen by sending two asynchronous requests through
 * GrabCardService and pushing the results into the IView given at construction. The service comes
 * from the shared network client, built with the cargo config. changeGrabCardStatus sends the new
 * state and tells the view to switch to it only when the server reports success. requestData
 * fetches landing-page data for the device's last known coordinates and hands the view the body,
 * or null on failure. Both methods report their outcome to GrabCardListener under the list-page
 * tag.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.presenter

import com.mb.lib.network.core.BaseCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.Response
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.GrabCardCargoListActivity
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.ChangeGrabCardStatusReq
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.CoordinateDTO
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabCardCargoListRep
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabCardLandingPageReq
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabStateReq
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.service.GrabCardService
import com.lorvonix.biz.cargomatch.util.listener.GrabCardListener
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService

class GrabCardCargoListPresenter constructor(
    var view: IView
) {
    companion object {
        const val TAG: String = "GrabCardCargoListPresenter"

    }

    /**
     * The request carries only newState. The view is updated with the captured newState, not with
     * a value from the response, and only when body().success is exactly true; a null body or a
     * null flag counts as failure.
     */
    fun changeGrabCardStatus(oldState: Int, newState: Int) {
        GrabCardCargoListActivity.getCargoConfig().let {
            CMModuleHelper.getNetwork().getService(it, GrabCardService::class.java)
        }.changeGrabCardStatus(GrabStateReq(newState)).enqueue(object : BaseCallback<ChangeGrabCardStatusReq>() {
            override fun onSuccess(call: Call<ChangeGrabCardStatusReq>?, response: Response<ChangeGrabCardStatusReq>?) {
                response?.let {
                    if (it.body()?.success == true) {
                        view.updateGrabCardState(newState)
                    }
                    // This event is tracked for any non-null response, including one whose success
                    // flag is false, so it does not mean the state changed.
                    GrabCardListener.track(0, "rights_card_cargolist_list_page")
                }

            }

            override fun onError(call: Call<ChangeGrabCardStatusReq>?, error: ErrorInfo?) {
                GrabCardListener.trackError(201, "changeGrabCardStatus接口调用异常",
                    error?.message, "rights_card_cargolist_list_page")
                // The base callback runs after the error is logged. The view is not updated, so it
                // keeps showing the old state.
                super.onError(call, error)
            }
        })
    }

    fun requestData() {
        // The coordinates stay at 0.0/0.0 when the location service has no last successful fix, so
        // the landing page is still requested, with a zero coordinate pair.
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
                CoordinateDTO(
                    curLat, curLon
                )
            )
        ).enqueue(object : BaseCallback<GrabCardCargoListRep>() {
            override fun onSuccess(call: Call<GrabCardCargoListRep>, response: Response<GrabCardCargoListRep>?) {
                GrabCardListener.track(0, "rights_card_cargolist_list_page")
                // The body can be null here, so the view receives null both for an empty
                // successful response and for an error (see onError).
                view.updateGrabCardInfo(response?.body())
            }

            override fun onError(call: Call<GrabCardCargoListRep>?, error: ErrorInfo?) {
                super.onError(call, error)
                GrabCardListener.trackError(201, "landingPage接口调用异常",
                    error?.message, "rights_card_cargolist_list_page")
                // Failure goes through the same view method as success, so the view must treat a
                // null info as "no data".
                view.updateGrabCardInfo(null)
            }
        })
    }

    /**
     * Implemented by the screen; both methods are called only from the network callbacks above.
     */
    interface IView {
        fun updateGrabCardInfo(info: GrabCardCargoListRep?)
        fun updateGrabCardState(state: Int)
    }
}
