/*
 * Fills the cold-truck plan form from a plan-info response. Each part of the response is copied
 * onto the activity's public fields and views. It sets header texts, then the start and end
 * places, the select views and the capacity and weight inputs, and finally the expiration time.
 * The start and end places take one of two paths, chosen by the multiAddress flag. When a guide
 * modal already exists and has all three texts, the guide is shown after a short delay, once the
 * title bar's bottom edge has been recorded.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.response.BizObjResponse
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoTypeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.EmptyDistanceSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.LoadTimeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.UseCarTypeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.ColdTruckPlanInfoResp

/**
 * Holds the activity strongly and writes its fields and views directly, so it assumes the
 * activity's layout still contains every id it looks up.
 */
class CarCaptainPlanActivitySearchInfoCallback(
    private val activity: CarCaptainPlanActivity,
    context: Context
) : BizSafeCallback<BizObjResponse<ColdTruckPlanInfoResp>>(context) {
    override fun onBizSuccess(data: BizObjResponse<ColdTruckPlanInfoResp>?) {
        // These two values are stored before any view work; a null response or payload leaves them
        // null.
        activity.mIsStopUpdateReport = data?.getData()?.stopUpdateReport
        activity.mStopToast = data?.getData()?.toast
        val searchPlanDesc = data?.getData()?.searchPlanDesc
        // A null or empty description hides the header line; otherwise it is shown, filled, and
        // focused.
        if (TextUtils.isEmpty(searchPlanDesc)) {
            activity.findViewById<View>(R.id.tv_header_descrip)?.setVisibility(View.GONE)
        } else {
            activity.findViewById<View>(R.id.tv_header_descrip)?.setVisibility(View.VISIBLE)
            activity.findViewById<TextView>(R.id.tv_header_descrip)?.setText(searchPlanDesc)
            // Focus is requested on a later pass of the view's queue, after the visibility and
            // text changes have been posted.
            activity.findViewById<View>(R.id.tv_header_descrip)?.postDelayed({
                activity.findViewById<View>(R.id.tv_header_descrip)?.requestFocus()
            }, 50)
        }
        activity.findViewById<TextView>(R.id.tv_name).setText(data?.getData()?.searchPlanName)
        activity.findViewById<TextView>(R.id.tv_desc).setText(data?.getData()?.searchPlanInspireText)
        activity.multiAddress = data?.getData()?.multiAddress
        activity.loadCityNum = data?.getData()?.loadCityNum
        // multiAddress is a nullable Boolean, so null takes the single-address branch just like
        // false.
        if (activity.multiAddress == true) {
            activity.findViewById<EmptyDistanceSelectView>(R.id.sv_empty_distance).setVisibility(View.GONE)
            // New helpers are built on every response. The start codes go from a string to an int
            // list to place objects, and those places are rendered into the loading-city text.
            activity.mNewStartPlaceHelper = ColdCarCaptainAddressPickerHelper()
            activity.mNewStartPlaceHelper?.placeResult = ListConvertHelper.INSTANCE.convertString2Int(data?.getData()?.start)
            activity.mNewStartPlaceHelper?.places = ListConvertHelper.INSTANCE.convertIntCodes2Places(
                activity.mNewStartPlaceHelper?.placeResult
            )

            activity.refreshAddress(
                activity.findViewById<TextView>(R.id.text_loading_city),
                activity.mNewStartPlaceHelper?.places
            )

            // The end side mirrors the start side with the end codes and the unloading-city text.
            activity.mNewEndPlaceHelper = ColdCarCaptainAddressPickerHelper()
            activity.mNewEndPlaceHelper?.placeResult = ListConvertHelper.INSTANCE.convertString2Int(data?.getData()?.end)
            activity.mNewEndPlaceHelper?.places = ListConvertHelper.INSTANCE.convertIntCodes2Places(
                activity.mNewEndPlaceHelper?.placeResult
            )

            activity.refreshAddress(
                activity.findViewById<TextView>(R.id.text_unloading_city),
                activity.mNewEndPlaceHelper?.places
            )
        } else {
            // The single-address path shows the empty-distance filter again and initialises the
            // city chooser before the start and end helpers are handed their selections.
            activity.findViewById<EmptyDistanceSelectView>(R.id.sv_empty_distance).setVisibility(
                View.VISIBLE
            )
            activity.initCityChooser()
            val start = ListConvertHelper.INSTANCE.convertIntCodes2Places(
                ListConvertHelper.INSTANCE.convertString2Int(
                    data?.getData()?.start
                )
            )
            // The places are wrapped in a PlacePickResult because the helper takes its selection
            // in that form; refreshStartTv then redraws the start text from it.
            val mStartCityData = PlacePickResult()
            mStartCityData.places = start
            activity.mStartPlaceHelper?.setSelectedData(mStartCityData)
            activity.refreshStartTv()
            val end = ListConvertHelper.INSTANCE.convertIntCodes2Places(
                ListConvertHelper.INSTANCE.convertString2Int(
                    data?.getData()?.end
                )
            )
            val mEndCityData = PlacePickResult()
            mEndCityData.places = end
            activity.mEndPlaceHelper?.setSelectedData(mEndCityData)
            activity.refreshEndTv()
        }

        // The lcl value becomes a one-element list; when it is null or empty the current selection
        // is left untouched.
        if (!data?.getData()?.lcl.isNullOrEmpty()) {
            activity.findViewById<UseCarTypeSelectView>(R.id.sv_use_car_type)
                .setSelectedData(data?.getData()?.lcl?.let { mutableListOf(it) })
        }
        // Loading distance is applied only on the single-address path, where its filter is
        // visible.
        if (activity.multiAddress != true && !data?.getData()?.loadingDistance.isNullOrEmpty()) {
            activity.findViewById<EmptyDistanceSelectView>(R.id.sv_empty_distance)
                .setSelectedData(data?.getData()?.loadingDistance?.let { mutableListOf(it) })
        }
        // These selections are passed through as received, including null.
        activity.findViewById<CargoTypeSelectView>(R.id.sv_cargo_type)
            .setSelectedData(data?.getData()?.category)
        activity.findViewById<CommonSelectView>(R.id.sv_load_limit)
            .setSelectedData(data?.getData()?.handlingType)
        activity.findViewById<LoadTimeSelectView>(R.id.sv_load_time)
            .setSelectedData(data?.getData()?.loadDateTime)

        activity.findViewById<EditText>(R.id.et_volume).setText(data?.getData()?.truckCapacity)
        activity.findViewById<EditText>(R.id.et_weight).setText(data?.getData()?.truckWeight)

        // onConfirm runs only when an expiration time is present.
        data?.getData()?.expirationTime?.let { activity.onConfirm(it) }
        if (activity.mColdCaptainPlanGuideModal != null) {
            activity.mColdCaptainPlanGuideModal!!.searchPlanDesc = data?.getData()?.searchPlanDesc
            // The guide is shown only if the description, notice text and button text are all
            // non-empty.
            if (!TextUtils.isEmpty(activity.mColdCaptainPlanGuideModal!!.searchPlanDesc) && !TextUtils.isEmpty(
                    activity.mColdCaptainPlanGuideModal!!.reportNoticeText
                )
                && !TextUtils.isEmpty(
                    activity.mColdCaptainPlanGuideModal!!.reportButtonText
                )
            ) {
                activity.findViewById<CargoCommonTitleBar>(R.id.cct_titlebar).postDelayed({
                    // The modal is checked again inside the delayed block because it may have been
                    // cleared during the 50 ms wait.
                    if (activity.mColdCaptainPlanGuideModal != null) {
                        activity.mColdCaptainPlanGuideModal!!.titleBarBottom =
                            activity.findViewById<CargoCommonTitleBar>(R.id.cct_titlebar).bottom
                    }
                    activity.showGuide()
                }, 50)
            }
        }
    }
}
