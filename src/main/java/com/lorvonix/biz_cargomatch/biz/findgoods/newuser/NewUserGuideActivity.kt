/*
 * Runs a new-driver preference screen where the user picks start and end cities, a truck length
 * and an empty-run distance, then submits them. The view model's data arrives in setData, which
 * builds the length and distance chips. The commit result arrives in onCommit, which closes the
 * screen on success. Each route list is kept in selectStart or selectEnd and usually ends with a
 * placeholder Place whose code is -1; tapping it opens the route dialog, and it is stripped before
 * anything is sent. Network, GPS and permission state decide whether the location prompt shows and
 * whether the start list is pre-filled with the last known city.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.mb.lib.dialog.common.MBCommonDialogHelper
import com.mb.lib.dialog.common.button.PositiveButton
import com.mb.lib.dialog.common.core.MBDialog
import com.fentadex.logistics.common.uis.widgets.FlowLayout
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil.get
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsHelper
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model.NewUserGuideResponse
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model.NewUserGuideSubmitReq
import com.lorvonix.biz_cargomatch.biz.mvvm.MVVMBaseActivity
import com.lorvonix.biz_cargomatch.biz.mvvm.observe
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.permission.PermissionChecker
import com.lorvonix.lib.util.DensityUtil
import com.lorvonix.lib.util.NetworkUtil
import com.lorvonix.lib.util.client.AppClientUtil.isYMMApp

import kotlinx.android.synthetic.main.activity_new_user_guide.*
import kotlinx.android.synthetic.main.item_new_user.view.*

class NewUserGuideActivity : MVVMBaseActivity<NewUserGuideViewModel>() {
    // Set by tapping a length chip or by confirming the length dialog. It is sent as truckLength
    // and must be non-empty before the confirm button is enabled.
    internal var selectedTruckLength: String? = null
    // May end with the code -1 placeholder. The route dialog replaces this field with a new list,
    // so listeners read the field each time instead of holding the old list.
    internal var selectStart: MutableList<Place> = ArrayList()
    internal var selectEnd: MutableList<Place> = ArrayList()

    // Index of the length chip drawn as selected. The default -1 matches no chip. It becomes 0
    // after a dialog pick because that length is moved to the front.
    private var selectedTruckLengthPos: Int? = -1
    private var selectEmptyPos: Int? = -1
    // Holds the key of the chosen ventingDistances entry, while its chip shows the entry's value.
    private var selectEmpty: String? = null
    // Null until setData receives recommended lengths. It is kept so that clearTruckLengthView can
    // merge a dialog pick into it.
    private var recommendLengths: MutableList<String>? = null

    // Passed when the location settings screen is opened, so onActivityResult can tell that the
    // user is returning from there.
    private val GPS_REQUEST_CODE = 10

    override fun getLayoutId(): Int {
        return R.layout.activity_new_user_guide
    }

    // Both observers are bound to this activity's lifecycle. Screen data goes to setData and the
    // submit result goes to onCommit.
    override fun liveDataObserver() {
        observe(this, mViewModel.modelLiveData, ::setData)
        observe(this, mViewModel.commitLiveData, ::onCommit)
    }

    // Applies each part only when it is present, so missing fields leave the layout defaults in
    // place. A showSkipButton of 0 hides skip and any other non-null value shows it.
    private fun setData(data: NewUserGuideResponse?) {
        if (data?.newDriverPreferenceInfo?.showSkipButton != null) {
            if (data.newDriverPreferenceInfo?.showSkipButton == 0) {
                tv_skip.visibility = View.GONE
            } else {
                tv_skip.visibility = View.VISIBLE
            }
        }
        if (!data?.newDriverPreferenceInfo?.suspensionWindowText.isNullOrEmpty()) {
            tv_title.text = data?.newDriverPreferenceInfo?.suspensionWindowText
        }
        if (data?.newDriverPreferenceInfo?.recommendTruckLengths != null) {
            // Stored before the chips are built so that later dialog picks are merged into the
            // same list that is shown.
            recommendLengths = data.newDriverPreferenceInfo?.recommendTruckLengths as MutableList<String>?
            refreshTruckLengthInfo(data.newDriverPreferenceInfo?.recommendTruckLengths!!)
        }
        if (data?.newDriverPreferenceInfo?.ventingDistances != null) {
            refreshEmptyInfo(data.newDriverPreferenceInfo?.ventingDistances!!)
        }
    }

    // On failure the screen stays open so the user can submit again.
    private fun onCommit(isSuccess: Boolean) {
        if (isSuccess) {
            finish()
        }
    }

    // Requests screen data first, then wires the listeners. The start route list uses the init
    // path, which may add the current city; the end list starts with only the placeholder.
    override fun init() {
        mViewModel.requestData()
        tv_skip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                CMModuleHelper.getTracker().tap("new_users_page", "skip")
                    .track()
                finish()
            }
        })
        // Decides at startup whether the location prompt is shown.
        checkPermission()

        tv_length_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The current length, if any, is passed so the dialog opens with it preselected.
                var selectLengthList = mutableListOf<String>()
                if (selectedTruckLength != null) {
                    selectLengthList.add(selectedTruckLength!!)
                }
                val dialog = NewUserLengthDialog(this@NewUserGuideActivity, selectLengthList)
                dialog.setConfirmListener(object : NewUserLengthDialog.TruckConfirmListener {
                    override fun selectTruckLengthConfirmed(length: String) {
                        selectedTruckLength = length
                        // Moves the dialog pick to the front of the recommended chips and selects
                        // it.
                        clearTruckLengthView()
                    }

                })
                dialog.show()
            }
        })
        tv_confirm_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var submitRequest = NewUserGuideSubmitReq()
                submitRequest.truckLength = selectedTruckLength
                submitRequest.ventingDistance = selectEmpty
                // filterSelectedList strips the placeholder from copies of selectStart and selectEnd
                // before their codes are joined with commas. The fields keep their placeholder even
                // if the network check below returns early.
                submitRequest.startCitys =
                    ListConvertHelper.INSTANCE.convertIntegerList2StringWithComma(
                        ListConvertHelper.INSTANCE.convertPlaces2IntCodes(
                            filterSelectedList(
                                selectStart.toMutableList()
                            )
                        )
                    )
                submitRequest.endCitys =
                    ListConvertHelper.INSTANCE.convertIntegerList2StringWithComma(
                        ListConvertHelper.INSTANCE.convertPlaces2IntCodes(
                            filterSelectedList(
                                selectEnd.toMutableList()
                            )
                        )
                    )
                // The request is built first, but nothing is sent without a network;
                // isNetworkAvailable has already shown a toast.
                if (!isNetworkAvailable()) {
                    return
                }
                // The result returns through commitLiveData to onCommit.
                mViewModel.commit(submitRequest)

                // The string templates turn null request fields into the text "null" in the
                // tracking labels.
                var label = HashMap<String, String>()
                label.put("startCitys", "${submitRequest.startCitys}")
                label.put("endCitys", "${submitRequest.endCitys}")
                label.put("truckLength", "${submitRequest.truckLength}")
                label.put("ventingDistance", "${submitRequest.ventingDistance}")
                CMModuleHelper.getTracker().tap("new_users_page", "start_button")
                    .param("new_usre_preference_label", label)
                    .track()
            }
        })
        // This view is only visible when isGPSOpen returned false at the last check.
        cl_location.setOnClickListener {
            showLocateDialog()
            CMModuleHelper.getTracker().tap("new_users_page", "open_position")
                .track()
        }
        refreshRouteInfo(true, selectStart, true)
        refreshRouteInfo(false, selectEnd)
    }


    // Each list must hold more than one entry. For example, one real city plus the placeholder is
    // 2 and passes, but the placeholder alone is 1 and fails. Three real cities with no
    // placeholder also pass.
    private fun refreshSubmitBtnState() {
        tv_confirm_btn.isEnabled =
            (selectStart.size > 1 && selectEnd.size > 1 && !selectEmpty.isNullOrEmpty() && !selectedTruckLength.isNullOrEmpty())
    }

    // Rebuilds one chip row from dataList and appends the placeholder to dataList itself. The init
    // path appends it with no size check; the later path checks size first.
    private fun refreshRouteInfo(isStart: Boolean, dataList: MutableList<Place>, isInit: Boolean = false) {
        if (isStart) {
            route_info_start.removeAllViews()
        } else {
            route_info_end.removeAllViews()
        }
        if (!isInit) {
            val addPlace = Place(-1, -1, "添加 +", "", -1, -1.0, -1.0)
            // Example: with two real places the size is 2, so a placeholder is added and 3 chips
            // show. With three real places none is added, so no more can be picked until one is
            // removed.
            if (dataList.size < 3 && !dataList.contains(addPlace)) {
                dataList.add(addPlace)
            }
            for (i in dataList.indices) {
                addRouteView(dataList[i], if (isStart) route_info_start else route_info_end, isStart)
            }
        } else {
            // Looks up a location only when network, the GPS provider and location permission are
            // all available.
            if (isGPSOpen()) {
                val location = ApiManager.getImpl(LocationService::class.java).getLastSuccessLocation(get())
                // With no last location only the placeholder is shown.
                if (location != null) {
                    val place: Place = PlaceManager.getInstance(get()).getCityByString(
                        location.province,
                        location.city,
                        location.district
                    )
                    dataList.add(place)
                }
                dataList.add(Place(-1, -1, "添加 +", "", -1, -1.0, -1.0))
                for (i in dataList.indices) {
                    addRouteView(
                        dataList[i],
                        if (isStart) route_info_start else route_info_end, isStart
                    )
                }
            } else {
                dataList.add(Place(-1, -1, "添加 +", "", -1, -1.0, -1.0))
                for (i in dataList.indices) {
                    addRouteView(
                        dataList[i],
                        if (isStart) route_info_start else route_info_end, isStart
                    )
                }
            }
        }
    }

    // Returns the argument itself. For example, [A, placeholder] becomes [A].
    internal fun filterSelectedList(list: MutableList<Place>): List<Place> {
        if (list.isEmpty()) {
            return list
        }
        // Only a trailing placeholder is removed, and the list passed in is changed in place, so
        // callers pass a copy of their field. An empty list is returned as is.
        if (list[list.size - 1].code == -1) {
            list.removeAt(list.size - 1)
        }

        return list
    }

    // Inflates one route chip. The placeholder chip opens the route dialog, while a real place
    // chip is drawn selected and shows a close icon.
    private fun addRouteView(item: Place, view: FlowLayout, isStart: Boolean) {
        val layout = LayoutInflater.from(this)
            .inflate(R.layout.item_new_user, nsv_container, false) as ConstraintLayout
        val placeTextView = layout.tvTitle
        val closeTextView = layout.ivClose
        // The same isYMMApp check picks the chip style in all three chip builders.
        if (isYMMApp(get())) {
            placeTextView.setBackgroundResource(R.drawable.selector_place_view_new_bg)
            placeTextView.setTextColor(ContextCompat.getColorStateList(get(), R.color.selector_new_place_text_color))
        } else {
            placeTextView.setBackgroundResource(R.drawable.selector_place_view_new_bg_hcb)
            placeTextView.setTextColor(ContextCompat.getColorStateList(get(), R.color.selector_new_place_text_color_hcb))
        }
        placeTextView.text = item.name
        placeTextView.setOnClickListener {
            // Only the placeholder chip reacts to a tap; real places react only through their
            // close icon.
            if (item.code == -1) {
                // The placeholder is stripped from copies of both lists so the dialog gets only real places.
                var startPlaces = filterSelectedList(selectStart.toMutableList())
                var endPlaces = filterSelectedList(selectEnd.toMutableList())
                val dialog = NewUserRouteSelectDialog(this, isStart, startPlaces, endPlaces)
                dialog.setConfirmListener(object : NewUserRouteSelectDialog.ConfirmListener {
                    override fun selectConfirmed(startPlace: List<Place>, endPlace: List<Place>) {
                        // The copies from the dialog become the new fields, and refreshRouteInfo
                        // then appends a placeholder to them.
                        selectStart = startPlace.toMutableList()
                        selectEnd = endPlace.toMutableList()
                        refreshRouteInfo(true, selectStart)
                        refreshRouteInfo(false, selectEnd)
                    }
                })
                dialog.show()
            }
        }
        if (item.code != -1) {
            closeTextView.visibility = View.VISIBLE
            placeTextView.isSelected = true
            // Removes the item from the current list and rebuilds the row, which adds the
            // placeholder back when fewer than three places remain.
            closeTextView.setOnClickListener {
                if (isStart) {
                    selectStart.remove(item)
                    refreshRouteInfo(true, selectStart)
                }
                if (!isStart) {
                    selectEnd.remove(item)
                    refreshRouteInfo(false, selectEnd)
                }
            }
        } else {
            placeTextView.isSelected = false
            closeTextView.visibility = View.GONE
        }
        val params = FlowLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(DensityUtil.dip2px(this, 6f), DensityUtil.dip2px(this, 3f), 0, DensityUtil.dip2px(this, 3f))
        view.addView(layout, params)
        // Runs after every chip is added, so the final call reflects the fully rebuilt lists.
        refreshSubmitBtnState() //刷新提交按钮状态
    }

    // Hides the whole row when the list is empty.
    private fun refreshTruckLengthInfo(dataList: List<String>) {
        length_info.removeAllViews()
        for (i in dataList.indices) {
            addTruckLengthView(dataList[i], i)
        }
        length_info.visibility = if (dataList.size > 0) View.VISIBLE else View.GONE
    }

    private fun addTruckLengthView(item: String, position: Int) {
        // Four chips fit per row after 78dp is reserved. Example: a 1080px screen at density 3
        // gives (1080 - 234) / 4 = 211px, using integer division.
        val itemWidth: Int =
            (get().let { DeviceUtils.getScreenWidth(it) } - ConvertUtil.dp2px(78f)) / 4
        val layout = LayoutInflater.from(this)
            .inflate(R.layout.item_newuser_length_empty, nsv_container, false) as ConstraintLayout
        val placeTextView = layout.tvTitle
        if (isYMMApp(get())) {
            placeTextView.setBackgroundResource(R.drawable.selector_place_view_new_bg)
            placeTextView.setTextColor(ContextCompat.getColorStateList(get(), R.color.selector_new_place_text_color))
        } else {
            placeTextView.setBackgroundResource(R.drawable.selector_place_view_new_bg_hcb)
            placeTextView.setTextColor(ContextCompat.getColorStateList(get(), R.color.selector_new_place_text_color_hcb))
        }

        // The meter unit is added only to the shown text; the stored selection stays the raw item.
        placeTextView.text = item + "米"
        placeTextView.setOnClickListener {
            // Selection is tracked by index, so the chip order must match the list order in
            // refreshTruckLengthInfo.
            selectedTruckLengthPos = position
            selectedTruckLength = item
            refreshSelectTruckView()
        }
        val params = FlowLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(DensityUtil.dip2px(this, 10f), DensityUtil.dip2px(this, 10f), 0, 0)
        length_info.addView(layout, params)
    }

    private fun refreshEmptyInfo(dataMap: LinkedHashMap<String, String>) {
        empty_distance_info.removeAllViews()
        // Counts positions in map iteration order so that each index matches the chip's child
        // index in empty_distance_info.
        var i = 0;
        for (item in dataMap.entries) {
            addEmptyView(item, i)
            i++
        }
        empty_distance_info.visibility = if (dataMap.size > 0) View.VISIBLE else View.GONE
    }

    private fun addEmptyView(item: MutableMap.MutableEntry<String, String>, position: Int) {
        val itemWidth: Int =
            (get().let { DeviceUtils.getScreenWidth(it) } - ConvertUtil.dp2px(78f)) / 4
        val layout = LayoutInflater.from(this)
            .inflate(R.layout.item_newuser_length_empty, nsv_container, false) as ConstraintLayout
        val placeTextView = layout.tvTitle
        if (isYMMApp(get())) {
            placeTextView.setBackgroundResource(R.drawable.selector_place_view_new_bg)
            placeTextView.setTextColor(ContextCompat.getColorStateList(get(), R.color.selector_new_place_text_color))
        } else {
            placeTextView.setBackgroundResource(R.drawable.selector_place_view_new_bg_hcb)
            placeTextView.setTextColor(ContextCompat.getColorStateList(get(), R.color.selector_new_place_text_color_hcb))
        }

        placeTextView.text = item.value
        placeTextView.setOnClickListener {
            selectEmptyPos = position
            // The key is what gets submitted; the value is only displayed.
            selectEmpty = item.key
            refreshSelectEmptyView()
        }
        val params = FlowLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(DensityUtil.dip2px(this, 10f), DensityUtil.dip2px(this, 10f), 0, 0)
        empty_distance_info.addView(layout, params)
    }

    // Merges the dialog pick into the recommended list. Example: [9.6, 13, 17.5, 4.2] with pick
    // 6.8 becomes [6.8, 9.6, 13, 17.5, 4.2]. The LinkedHashSet removes duplicates but keeps
    // first-seen order, and the trim then cuts to [6.8, 9.6, 13, 17.5]. Picking 13 instead gives
    // [13, 9.6, 17.5, 4.2] with no trim.
    internal fun clearTruckLengthView() {
        if (selectedTruckLength != null) {
            recommendLengths?.add(0, selectedTruckLength!!)
            selectedTruckLengthPos = 0
        }
        if (recommendLengths != null && !recommendLengths.isNullOrEmpty()) {
            if (recommendLengths!!.size > 1) {
                var map = LinkedHashSet<String>()
                map.addAll(recommendLengths!!)
                recommendLengths?.clear()
                recommendLengths?.addAll(map)
                if (recommendLengths!!.size > 4) {
                    // Removes items from the end so that the indices still to be visited stay
                    // valid. Every index above 3 is removed, which leaves at most four items.
                    for (i in recommendLengths!!.size - 1 downTo 1) {
                        if (i > 3) {
                            recommendLengths?.removeAt(i)
                        }
                    }
                }
            }
        }
        // With no recommended list nothing is redrawn, but the length is still stored and the
        // button state is still updated.
        if (recommendLengths != null) {
            refreshTruckLengthInfo(recommendLengths!!)
        }
        refreshSelectTruckView()
    }

    // Marks only the child at selectedTruckLengthPos as selected; -1 clears them all.
    private fun refreshSelectTruckView() {
        if (length_info!!.childCount > 0) {
            for (i in 0 until length_info!!.childCount) {
                length_info.getChildAt(i).isSelected = i == selectedTruckLengthPos
            }
        }
        refreshSubmitBtnState()
    }

    private fun refreshSelectEmptyView() {
        for (i in 0 until empty_distance_info!!.childCount) {
            empty_distance_info.getChildAt(i).isSelected = i == selectEmptyPos
        }
        refreshSubmitBtnState()
    }

    // Returning from location settings only updates the location prompt; it does not pre-fill the
    // route.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GPS_REQUEST_CODE) {
            checkPermission()
        }
    }

    // Any missing condition returns false. When there is no network it also shows a toast, even
    // during the startup check.
    private fun isGPSOpen(): Boolean {
        if (!isNetworkAvailable()) {
            return false
        } else {
            var isGrantedLocationPermission: Boolean = checkLocationPermission()
            return checkGps() && isGrantedLocationPermission
        }
    }

    private fun checkPermission() {
        if (isGPSOpen()) {
            cl_location.visibility = View.GONE
        } else {
            cl_location.visibility = View.VISIBLE
        }
    }

    /**
     * 动态检查网络的可用性
     */
    private fun isNetworkAvailable(): Boolean {
        val isAvailable = NetworkUtil.isNetworkAvaible(this)
        if (!isAvailable) {
            get().let { ToastUtil.newToast(it, "您的网络断了，请检查网络设置", Toast.LENGTH_SHORT).show() }
        }
        return isAvailable
    }

    // Only the GPS provider is checked, so network-based location alone counts as off.
    private fun checkGps(): Boolean {
        val locationManager = get().getSystemService(Context.LOCATION_SERVICE) as LocationManager

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    @SuppressLint("WrongConstant")
    fun checkLocationPermission(): Boolean {
        return try {
            PermissionChecker.checkWithOutRequest(
                get(),
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } catch (e: Throwable) {
            false
        }
    }

    // Opens a prompt whose button dismisses it and opens location settings with GPS_REQUEST_CODE.
    // The result comes back through onActivityResult.
    private fun showLocateDialog() {

        MBCommonDialogHelper.function()
            .setImageRes(R.drawable.icon_locate_dialog)
            .setScaleType(ImageView.ScaleType.FIT_CENTER)
            .setTitle("定位服务未打开")
            .setContent("打开定位服务，为您匹配更多货源")
            .isNeedShowX(true)
            .addButton(object : PositiveButton() {
                override fun buttonText(): String {
                    return "马上开启"
                }

                override fun onClick(mbDialog: MBDialog) {
                    mbDialog.dismiss()
                    FindGoodsHelper.openLocationSettings(this@NewUserGuideActivity, GPS_REQUEST_CODE)
                }
            })
            .build(this)
            .show()
    }
}
