/*
 * Chooses which card page to show and loads its data for the IGrabCardView it was built with.
 * initGrabCardPage first checks the launching Intent. When the Intent carries an upload flag, the
 * page code is chosen locally; otherwise a skip-page request asks the server and maps its pageType
 * to a page code. requestData follows the list presenter: it sends the last known coordinates to
 * the landing page endpoint and forwards the body, or null, to the view. Results come back later
 * through enqueue callbacks, and tracking events use the grab page name.
 */
package com.mb.cargomatch.biz.search.grabcargocard.presenter

import android.content.Intent

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.search.grabcargocard.GrabCardCargoListActivity
import com.mb.cargomatch.biz.search.grabcargocard.model.CoordinateDTO
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabCardCargoListRep
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabCardLandingPageReq
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabCardSkipPageResp
import com.mb.cargomatch.biz.search.grabcargocard.service.GrabCardService
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.listener.GrabCardListener
import com.mb.lib.network.core.BaseCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.Response
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.request.EmptyRq
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService

class GrabCardPagePresenter(
    var grabCardView: IGrabCardView
) {

    /**
     * Traced page codes: upload=true gives 2 with the edit extra (default 0), and upload=false
     * gives 1 with 0. A server pageType of 1 gives 1, and any other value gives 2. A null response
     * or an error gives 3.
     */
    fun initGrabCardPage(intent: Intent) {
        // The presence of the extra, not its value, decides that no network call is made; the
        // method returns right after showing the page.
        if (intent.hasExtra("upload")) {
            if (intent.getBooleanExtra("upload", false)) {
                grabCardView.showGrabCardPage(
                    2,
                    intent.getIntExtra("edit", 0)
                )
            } else {
                grabCardView.showGrabCardPage(1, 0)
            }
            return
        }

        val grabCardService: GrabCardService =
            CMModuleHelper.getNetwork().getService(
                GrabCardCargoListActivity.getCargoConfig(), GrabCardService::class.java
            )
        grabCardService.skipPage(EmptyRq()).enqueue(object :
            BaseCallback<GrabCardSkipPageResp>() {
            override fun onSuccess(
                call: Call<GrabCardSkipPageResp>?,
                response: Response<GrabCardSkipPageResp>?
            ) {
                // A null response maps to page 3 and skips the tracking event below.
                if (response == null) {
                    grabCardView.showGrabCardPage(
                        3, 0
                    )
                    return
                }
                GrabCardListener.track(0, "rights_card_cargolist_grap_page")
                // A null body or data, or any pageType other than 1, falls into the else branch
                // and shows page 2.
                if (response.body()?.data?.pageType == 1) {
                    grabCardView.showGrabCardPage(
                        1, 0
                    )
                } else {
                    grabCardView.showGrabCardPage(
                        2, 0
                    )
                }
            }

            override fun onError(
                call: Call<GrabCardSkipPageResp>?,
                error: ErrorInfo?
            ) {
                // The error path ends like the null-response case, showing page 3 after the base
                // handler and tracking have run.
                super.onError(call, error)
                GrabCardListener.trackError(
                    201,
                    "skippage接口调用异常",
                    error?.message,
                    "rights_card_cargolist_grap_page"
                )
                grabCardView.showGrabCardPage(
                    3, 0
                )
            }
        })
    }

    /**
     * Same flow as the list presenter's requestData, with a different tracking page name and view.
     * Without a last location, 0.0 coordinates are sent.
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
                GrabCardListener.track(0, "rights_card_cargolist_grap_page")
                // A null body is passed through, so the view must accept null even on success.
                grabCardView.updateGrabCardInfo(response?.body())
            }

            override fun onError(
                call: Call<GrabCardCargoListRep>?,
                error: ErrorInfo?
            ) {
                super.onError(call, error)
                GrabCardListener.trackError(
                    201,
                    "landingPage接口调用异常",
                    error?.message,
                    "rights_card_cargolist_grap_page"
                )
                // Null signals to the view that the landing data could not be loaded.
                grabCardView.updateGrabCardInfo(null)
            }
        })
    }

    /**
     * showGrabCardPage receives a page code and an edit value; updateGrabCardInfo receives null on
     * failure.
     */
    interface IGrabCardView {
        fun showGrabCardPage(page: Int, edit: Int)
        fun updateGrabCardInfo(info: GrabCardCargoListRep?)
    }

    companion object {
        const val TAG = "GrabCardPresenter"
    }
}
