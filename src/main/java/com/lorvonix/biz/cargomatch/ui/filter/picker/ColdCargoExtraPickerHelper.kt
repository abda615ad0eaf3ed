/*
 * Builds and runs a picker panel of extra cargo filters: truck length, load time, cargo weight, a
 * cold-only toggle, deposit, per-kilometre price, phone bargain mode, cargo type, use-car type and
 * credit score. Each selector view is found in the inflated layout and given a shared builder
 * where one applies, and most also get a tracking listener. mCurrentSelectedData holds the state.
 * setSelectedData and onShow push it into the views through saveCurrentData with refresh on. The
 * confirm button reads every view back into a new ExtraFilterData, stores it and notifies the
 * listener with TYPE_CONFIRM.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterSourceData
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.FilterToggleView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoWeightWithInputSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.ColdCargoTypeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CreditScoreSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.DepositSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.LoadTimeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TelBargainModeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TruckLengthWithInputSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.UseCarTypeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.VehicleKmSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.PickViewHelper
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickBuilder
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools
import java.util.ArrayList
import java.util.HashMap

/**
 * The constructor requires a non-empty pageName (checked in init). pageName keys every tracking
 * call and every source and closed list requested from FilterDataHelper.
 */
class ColdCargoExtraPickerHelper(context: Context, builder: ExtraFilterPickBuilder) :
    BasePickerHelper(context), IPickerHelperView<Any> {
    /**
     * Holds one select-view builder per filter. initFilters fills in only the ones still null, so
     * builders made on the first createContentView are reused by any later content view built from
     * this helper.
     */
    private val mBuilder: ExtraFilterPickBuilder
    private var mListener: DataChangeListener? = null
    /**
     * Starts as an empty ExtraFilterData from init. It is replaced only inside saveCurrentData, by
     * the page-filtered result of getValidDataByPageName.
     */
    private var mCurrentSelectedData: ExtraFilterData? = null
    private var mTruckLengthTlsv: TruckLengthWithInputSelectView? = null
    private var mLoadTimeLtsv: LoadTimeSelectView? = null
    private var mCargoWeightCwwisv: CargoWeightWithInputSelectView? = null
    private var mColdUniqFtv: FilterToggleView? = null
    private var mCargoTypeCtsv: ColdCargoTypeSelectView? = null
    private var mUseCarTypeUctsv: UseCarTypeSelectView? = null
    private var mDepositDsv // 是否需要押金
            : DepositSelectView? = null
    private var mVehicleKmVksv // 单公里价格
            : VehicleKmSelectView? = null
    private var mTelBargainModeTbsv // 电话约车方式
            : TelBargainModeSelectView? = null
    private var mCreditScoreSv: CreditScoreSelectView? = null
    /**
     * Special cargo-type data from updateSpecialType. It is kept so initFilters can apply it if it
     * arrives before the content view exists.
     */
    private var mSourceData: FilterSourceData? = null
    /**
     * Holds the cargo-type builder as captured in initFilters. useCommonTypeData puts it back
     * after special data has replaced the view's categories.
     */
    private var mTempFilterSelectViewBuilder: FilterSelectViewBuilder? = null
    /**
     * Returns the JSON round-tripped snapshot from selectedExtraData rather than the stored
     * reference.
     */
    override fun getSelectedData(): Any? {
        return selectedExtraData
    }

    /**
     * Unchecked cast: a non-null argument that is not an ExtraFilterData throws
     * ClassCastException, while null falls through to the typed overload and is ignored.
     */
    override fun setSelectedData(o: Any?) {
        setSelectedData(o as ExtraFilterData?)
    }

    /**
     * Serialises the stored data and parses it back, so the caller receives an instance rebuilt
     * from JSON instead of mCurrentSelectedData itself.
     */
    val selectedExtraData: ExtraFilterData
        get() = JsonUtil.fromJson(JsonUtil.toJson(mCurrentSelectedData), ExtraFilterData::class.java)

    /**
     * A null argument leaves the current state untouched. Otherwise the JSON-rebuilt copy is
     * stored with refresh on, so any views that already exist show it at once.
     */
    fun setSelectedData(data: ExtraFilterData?) {
        if (data == null) {
            return
        }
        saveCurrentData(JsonUtil.fromJson(JsonUtil.toJson(data), ExtraFilterData::class.java), true)
    }

    override fun setDataChangedListener(listener: DataChangeListener) {
        mListener = listener
    }

    /**
     * initFilters runs before the bottom buttons so that the cancel and confirm handlers find the
     * view fields already assigned. The final cast requires the layout's root to be a
     * ListenedDrawLinearLayout.
     */
    override fun createContentView(): ListenedDrawLinearLayout {
        val rootView =
            LayoutInflater.from(mContext).inflate(R.layout.view_picker_cold_cargo_extra_filter, null)
        initFilters(rootView)
        val cancelAndConfirmBtn = rootView.findViewById<View>(R.id.cacb_btn) as CancelAndConfirmBtn
        initBottomBtnView(cancelAndConfirmBtn)
        return rootView as ListenedDrawLinearLayout
    }

    /**
     * Follows the same steps for each filter: find the view, create the builder on mBuilder if it
     * is missing, attach that builder, then attach a listener that only sends tracking. No
     * listener here changes mCurrentSelectedData; selections are collected only on confirm.
     */
    private fun initFilters(rootView: View) {
        mTruckLengthTlsv = rootView.findViewById(R.id.tlsv_truck_length)
        // The view's own builder is filled with the page's source and closed lists only when
        // mBuilder has no truck-length builder yet. If the view is absent, the builder stays null
        // and is retried on the next call.
        if (mBuilder != null && mBuilder.truckLengthBuilder == null) {
            mBuilder.truckLengthBuilder = if (mTruckLengthTlsv != null) mTruckLengthTlsv!!.getBuilder()?.setSourceData(
                FilterDataHelper.INSTANCE.getTruckLengthList(
                    mBuilder.pageName
                )
            )?.setClosedData(FilterDataHelper.INSTANCE.getTruckLengthClosedList(mBuilder.pageName)) else null
        }
        if (mTruckLengthTlsv != null) {
            mTruckLengthTlsv!!.setBuilder(mBuilder?.truckLengthBuilder)
        }
        if (mTruckLengthTlsv != null) {
            // Each change is reported twice, once as an item click and once as an expand event,
            // both under the "conductor" labels together with the view's code and data map.
            mTruckLengthTlsv!!.setDataChangedListener(object : DataChangeListener {
                override fun OnDataChanged(code: Int, data: Map<String, String>) {
                    PickViewHelper.onFilterItemClickTrack(
                        mBuilder.pageName,
                        code,
                        "conductor",
                        "conductor_selection",
                        data
                    )
                    PickViewHelper.onExpandTrack(
                        mBuilder.pageName,
                        code,
                        "conductor_selection",
                        data
                    )
                }
            })
        }
        // Load time follows the truck-length pattern, with its lists taken from the loading-time
        // source for this page.
        mLoadTimeLtsv = rootView.findViewById(R.id.ltsv_load_time)
        if (mBuilder != null && mBuilder.loadingTimeBuilder == null) {
            mBuilder.loadingTimeBuilder = if (mLoadTimeLtsv != null) mLoadTimeLtsv!!.getBuilder()?.setSourceData(
                FilterDataHelper.INSTANCE.getLoadingTimeList(
                    mBuilder.pageName
                )
            )?.setClosedData(FilterDataHelper.INSTANCE.getLoadingTimeClosedList(mBuilder.pageName)) else null
        }
        if (mLoadTimeLtsv != null) {
            mLoadTimeLtsv!!.setBuilder(mBuilder?.loadingTimeBuilder)
        }
        if (mLoadTimeLtsv != null) {
            mLoadTimeLtsv!!.setDataChangedListener(object : DataChangeListener {
                override fun OnDataChanged(code: Int, data: Map<String, String>) {
                    PickViewHelper.onFilterItemClickTrack(
                        mBuilder.pageName,
                        code,
                        "time",
                        "time_selection",
                        data
                    )
                    PickViewHelper.onExpandTrack(
                        mBuilder.pageName, code,
                        "time_selection", data
                    )
                }
            })
        }
        // Cargo weight follows the same pattern. Its view, like truck length, accepts typed input
        // besides preset options.
        mCargoWeightCwwisv = rootView.findViewById(R.id.cwsv_cargo_weight)
        if (mBuilder != null && mBuilder.cargoWeightBuilder == null) {
            mBuilder.cargoWeightBuilder = if (mCargoWeightCwwisv != null) mCargoWeightCwwisv!!.getBuilder()?.setSourceData(
                FilterDataHelper.INSTANCE.getCargoWeightList(
                    mBuilder.pageName
                )
            )?.setClosedData(FilterDataHelper.INSTANCE.getCargoWeightClosedList(mBuilder.pageName)) else null
        }
        if (mCargoWeightCwwisv != null) {
            mCargoWeightCwwisv!!.setBuilder(mBuilder?.cargoWeightBuilder)
        }
        if (mCargoWeightCwwisv != null) {
            mCargoWeightCwwisv!!.setDataChangedListener(object : DataChangeListener {
                override fun OnDataChanged(code: Int, data: Map<String, String>) {
                    PickViewHelper.onFilterItemClickTrack(
                        mBuilder.pageName,
                        code,
                        "weight",
                        "weight_selection",
                        data
                    )
                    PickViewHelper.onExpandTrack(
                        mBuilder.pageName,
                        code,
                        "weight_selection", data
                    )
                }
            })
        }
        // The toggle's title is set here in code rather than from the layout.
        mColdUniqFtv = rootView.findViewById(R.id.ftv_cold_uniq)
        if (mColdUniqFtv != null) {
            mColdUniqFtv!!.setTitle("只看冷运专享货源")
        }
        if (mColdUniqFtv != null) {
            mColdUniqFtv!!.setDataChangeListener(object : DataChangeListener {
                override fun OnDataChanged(code: Int, data: Map<String, String>) {
                    // Only code 1001 sends the exclusive-cargo tap; any other code from the toggle
                    // is ignored.
                    if (code == 1001) {
                        CMModuleHelper.getTracker().tap(mBuilder.pageName, "exclusive_cool_cargo")
                            .track()
                    }
                }
            })
        }
        // Deposit gets no builder here, only a tracking listener, so its options come from however
        // the view configures itself.
        mDepositDsv = rootView.findViewById(R.id.dsv_deposit)
        if (mDepositDsv != null) {
            mDepositDsv!!.setDataChangedListener(object : DataChangeListener {
                override fun OnDataChanged(code: Int, data: Map<String, String>) {
                    PickViewHelper.onFilterItemClickTrack(
                        mBuilder.pageName,
                        code,
                        "deposit",
                        "deposit_selection",
                        data
                    )
                    PickViewHelper.onExpandTrack(
                        mBuilder.pageName, code,
                        "deposit_selection", data
                    )
                }
            })
        }
        // The per-kilometre price view is wired in the same way as deposit: tracking only, with no
        // builder assigned.
        mVehicleKmVksv = rootView.findViewById(R.id.vksv_vehicle_km)
        if (mVehicleKmVksv != null) {
            mVehicleKmVksv!!.setDataChangedListener(object : DataChangeListener {
                override fun OnDataChanged(code: Int, data: Map<String, String>) {
                    PickViewHelper.onFilterItemClickTrack(
                        mBuilder.pageName,
                        code,
                        "unit_price",
                        "unit_price_selection",
                        data
                    )
                    PickViewHelper.onExpandTrack(
                        mBuilder.pageName, code,
                        "unit_price_selection", data
                    )
                }
            })
        }
        // The cargo-type builder is created only when mBuilder has none, in the same way as the
        // filters above.
        mCargoTypeCtsv = rootView.findViewById(R.id.ctsv_cargo_type)
        if (mBuilder != null && mBuilder.cargoTypeBuilder == null) {
            mBuilder.cargoTypeBuilder =
                if (mCargoTypeCtsv != null) mCargoTypeCtsv!!.getBuilder()?.setSourceData(
                    FilterDataHelper.INSTANCE.getCargoTypeList(
                        mBuilder.pageName
                    )
                )?.setClosedData(FilterDataHelper.INSTANCE.getCargoTypeClosedList(mBuilder.pageName)) else null
        }
        if (mCargoTypeCtsv != null) {
            mCargoTypeCtsv!!.setBuilder(mBuilder?.cargoTypeBuilder)
        }
        // This is captured after the builder assignment and before any special data is applied, so
        // it holds the common categories that useCommonTypeData restores.
        mTempFilterSelectViewBuilder =
            if (mBuilder != null) mBuilder.cargoTypeBuilder else null // 保存通用分类，供 useCommonTypeData 恢复使用
        // Applies special data that updateSpecialType stored before this view existed.
        if (mSourceData != null && mCargoTypeCtsv != null) {
            mCargoTypeCtsv!!.updateSpecialData(mSourceData)
        }
        if (mCargoTypeCtsv != null) {
            mCargoTypeCtsv!!.setDataChangedListener(object : DataChangeListener {
                override fun OnDataChanged(code: Int, data: Map<String, String>) {
                    PickViewHelper.onFilterItemClickTrack(
                        mBuilder.pageName,
                        code,
                        "goods",
                        "goods_selection",
                        data
                    )
                    PickViewHelper.onExpandTrack(
                        mBuilder.pageName,
                        code,
                        "goods_selection", data
                    )
                }
            })
        }
        // The phone bargain-mode view gets no listener, so changes to it are not tracked. The
        // credit-score view further down is handled the same way.
        mTelBargainModeTbsv = rootView.findViewById(R.id.ttsc_telephone_type)
        mUseCarTypeUctsv = rootView.findViewById(R.id.uctsv_use_car_type)
        if (mUseCarTypeUctsv != null) {
            mUseCarTypeUctsv!!.setDataChangedListener(object : DataChangeListener {
                override fun OnDataChanged(code: Int, data: Map<String, String>) {
                    PickViewHelper.onFilterItemClickTrack(
                        mBuilder.pageName,
                        code,
                        "transport",
                        "transport_selection",
                        data
                    )
                    PickViewHelper.onExpandTrack(
                        mBuilder.pageName, code,
                        "transport_selection", data
                    )
                }
            })
        }
        mCreditScoreSv = rootView.findViewById(R.id.cssv_credit_score)
    }

    /**
     * 更新货物类型的特殊数据，为空时恢复通用分类
     */
    fun updateSpecialType(sourceData: FilterSourceData?) {
        // Stored even when the view is missing, so a later initFilters can still apply it.
        mSourceData = sourceData
        // A null argument means no special data, so the view goes back to the common cargo
        // categories.
        if (sourceData == null) {
            // 恢复通用分类
            useCommonTypeData()
        } else if (mCargoTypeCtsv != null) {
            mCargoTypeCtsv!!.updateSpecialData(sourceData)
        }
    }

    /**
     * Does nothing until initFilters has assigned the cargo-type view. It resets the view to the
     * builder captured there.
     */
    fun useCommonTypeData() {
        if (mCargoTypeCtsv != null) {
            mCargoTypeCtsv!!.setBuilder(mTempFilterSelectViewBuilder)
        }
    }

    private fun initBottomBtnView(btnView: CancelAndConfirmBtn) {
        // Cancel only clears what each view shows. It does not change mCurrentSelectedData, hide
        // the panel or notify the listener, so the stored state stays the same until confirm, and
        // onShow would restore it.
        btnView.setCancelListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CMModuleHelper.getTracker().tap(mBuilder.pageName, "selection_cancel").track()
                if (mTruckLengthTlsv != null) {
                    mTruckLengthTlsv!!.setSelectedData(null)
                }
                if (mLoadTimeLtsv != null) {
                    mLoadTimeLtsv!!.setSelectedData(null)
                }
                if (mCargoWeightCwwisv != null) {
                    mCargoWeightCwwisv!!.setSelectedData(null)
                }
                if (mCargoTypeCtsv != null) {
                    mCargoTypeCtsv!!.setSelectedData(null)
                }
                if (mUseCarTypeUctsv != null) {
                    mUseCarTypeUctsv!!.setSelectedData(null)
                }
                if (mColdUniqFtv != null) {
                    mColdUniqFtv!!.refreshSelectStatus(false)
                }
                if (mVehicleKmVksv != null) {
                    mVehicleKmVksv!!.setSelectedData(null)
                }
                if (mTelBargainModeTbsv != null) {
                    mTelBargainModeTbsv!!.setSelectedData(null)
                }

                // 是否需要押金
                if (mDepositDsv != null) {
                    mDepositDsv!!.setSelectedData(null)
                }
                if (mCreditScoreSv != null) {
                    mCreditScoreSv!!.setSelectedData(null)
                }
            }
        })
        btnView.setConfirmListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CMModuleHelper.getTracker().tap(mBuilder.pageName, "selection_determine").track()
                // Builds a new ExtraFilterData from whatever the views currently show. A missing
                // view passes null into the converter for its field.
                val data = ExtraFilterData()
                data.truckLengthResult = TruckLengthResult()
                data.truckLengthResult?.truckLengthList = ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(
                    if (mTruckLengthTlsv != null) mTruckLengthTlsv!!.selectedData else null
                )
                data.loadTimeResult = LoadTimeResult()
                data.loadTimeResult?.loadTimeList = ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(
                    if (mLoadTimeLtsv != null) mLoadTimeLtsv!!.selectedData else null
                )
                data.cargoWeightResult = CargoWeightResult()
                data.cargoWeightResult?.cargoWeightList =
                    ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(
                        if (mCargoWeightCwwisv != null) mCargoWeightCwwisv!!.selectedData else null
                    )
                data.searchOnlyResult = SearchOnlyResult()
                // Starts as an empty list, and the cold-only key is added only when the toggle is
                // selected. Example: toggle on gives a list holding just
                // FilterDataHelper.COLD_UNIQ.key, and toggle off gives an empty list.
                data.searchOnlyResult?.searchOnlyList = ArrayList()
                if (mColdUniqFtv != null && mColdUniqFtv!!.isSelected) {
                    data.searchOnlyResult?.searchOnlyList?.add(FilterDataHelper.COLD_UNIQ.key)
                }
                data.extraDataResult = ExtraDataResult()
                data.extraDataResult?.needReturnDeposit =
                    ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(
                        if (mDepositDsv != null) mDepositDsv!!.selectedData else null
                    )
                data.extraDataResult?.vehicleKm = ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(
                    if (mVehicleKmVksv != null) mVehicleKmVksv!!.selectedData else null
                )
                data.extraDataResult?.telBargainMode =
                    ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(
                        if (mTelBargainModeTbsv != null) mTelBargainModeTbsv!!.selectedData else null
                    )
                data.extraDataResult?.creditScoreV2 = ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(
                    if (mCreditScoreSv != null) mCreditScoreSv!!.selectedData else null
                )
                // No view here edits selectLabel, so its value is carried over from the previously
                // stored data to keep it through confirm.
                data.extraDataResult?.selectLabel =
                    if (mCurrentSelectedData != null && mCurrentSelectedData!!.extraDataResult != null) mCurrentSelectedData!!.extraDataResult!!.selectLabel else null
                data.cargoTypeResult = CargoTypeResult()
                data.cargoTypeResult?.cargoTypeList = ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(
                    if (mCargoTypeCtsv != null) mCargoTypeCtsv!!.selectedData else null
                )
                data.useCarTypeResult = UseCarTypeResult()
                data.useCarTypeResult?.useCarType = ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(
                    if (mUseCarTypeUctsv != null) mUseCarTypeUctsv!!.selectedData else null
                )
                // The data is stored without refresh because the views already show these values.
                // The listener then gets TYPE_CONFIRM with an empty map and must call
                // getSelectedData to read the result.
                hideView()
                saveCurrentData(data, false)
                onListenerCalled(TYPE_CONFIRM, null)
            }
        })
    }

    /**
     * Pushes the stored data back into the views each time the panel opens. Any unconfirmed edits
     * or cleared fields from the last opening are therefore discarded before TYPE_DIALOG_SHOWN is
     * sent.
     */
    override fun onShow() { // 弹窗显示时接口回调
        CMModuleHelper.getTracker().tap(mBuilder.pageName, "picker_open")
            .param("picker_name", "filter").track()
        saveCurrentData(mCurrentSelectedData, true)
        onListenerCalled(TYPE_DIALOG_SHOWN, null)
    }

    /**
     * Sends TYPE_DIALOG_DISMISS first and then hides the soft keyboard, which the input-capable
     * selectors may have opened.
     */
    override fun onDismiss() { // 弹窗消失时接口回调
        CMModuleHelper.getTracker().tap(mBuilder.pageName, "picker_close")
            .param("picker_name", "filter").track()
        onListenerCalled(TYPE_DIALOG_DISMISS, null)
        hideKeyboard()
    }

    private fun hideKeyboard() {
        // The truck length view is passed to UiTools.hideSoftInputWindow along with mContext.
        UiTools.hideSoftInputWindow(mContext, mTruckLengthTlsv)
    }

    /**
     * Does nothing when no listener is set. A null map is replaced by an empty HashMap, so the
     * listener never receives null data.
     */
    private fun onListenerCalled(type: Int, data: HashMap<String, String>?) {
        if (mListener == null) {
            return
        }
        if (mListener != null) {
            mListener!!.OnDataChanged(type, if (data == null) HashMap() else data)
        }
    }

    /**
     * A null argument is ignored. Otherwise the data is first reduced by getValidDataByPageName
     * for this page, and only that result is stored and shown.
     */
    private fun saveCurrentData(data: ExtraFilterData?, needFreshData: Boolean) {
        if (data == null) {
            return
        }
        mCurrentSelectedData = data.getValidDataByPageName(mBuilder.pageName)
        if (needFreshData) {
            // Every view refresh below sits inside this check, so views are updated only when the
            // truck length view exists, that is, after createContentView has found it.
            if (mTruckLengthTlsv != null) {
                if (mTruckLengthTlsv != null) {
                    mTruckLengthTlsv!!.setSelectedData(
                        if (mCurrentSelectedData != null && mCurrentSelectedData!!.truckLengthResult != null) mCurrentSelectedData!!.truckLengthResult?.truckLengthList else null
                    )
                }
                if (mLoadTimeLtsv != null) {
                    mLoadTimeLtsv!!.setSelectedData(
                        if (mCurrentSelectedData != null && mCurrentSelectedData!!.loadTimeResult != null) mCurrentSelectedData!!.loadTimeResult?.loadTimeList else null
                    )
                }
                if (mCargoWeightCwwisv != null) {
                    mCargoWeightCwwisv!!.setSelectedData(
                        if (mCurrentSelectedData != null && mCurrentSelectedData!!.cargoWeightResult != null) mCurrentSelectedData!!.cargoWeightResult?.cargoWeightList else null
                    )
                }
                if (mColdUniqFtv != null) {
                    // The toggle is set on only when searchOnlyList is non-empty and contains the
                    // cold-only key. A missing searchOnlyResult or an empty list turns it off.
                    mColdUniqFtv!!.refreshSelectStatus(
                        mCurrentSelectedData!!.searchOnlyResult != null && CollectionUtil.isNotEmpty(
                            mCurrentSelectedData?.searchOnlyResult?.searchOnlyList
                        ) && mCurrentSelectedData?.searchOnlyResult?.searchOnlyList?.contains(
                            FilterDataHelper.COLD_UNIQ.key
                        ) == true
                    )
                }
                if (mCargoTypeCtsv != null) {
                    mCargoTypeCtsv!!.setSelectedData(
                        if (mCurrentSelectedData != null && mCurrentSelectedData!!.cargoTypeResult != null) mCurrentSelectedData!!.cargoTypeResult?.cargoTypeList else null
                    )
                }
                if (mUseCarTypeUctsv != null) {
                    mUseCarTypeUctsv!!.setSelectedData(
                        if (mCurrentSelectedData != null && mCurrentSelectedData!!.useCarTypeResult != null) mCurrentSelectedData!!.useCarTypeResult?.useCarType else null
                    )
                }

                // 是否需要押金
                if (mDepositDsv != null) {
                    // Deposit, per-kilometre price, bargain mode and credit score are all read
                    // from extraDataResult, and each gets null when extraDataResult is absent.
                    mDepositDsv!!.setSelectedData(
                        if (mCurrentSelectedData != null && mCurrentSelectedData!!.extraDataResult != null) mCurrentSelectedData!!.extraDataResult?.needReturnDeposit else null
                    )
                }
                if (mVehicleKmVksv != null) {
                    mVehicleKmVksv!!.setSelectedData(
                        if (mCurrentSelectedData != null && mCurrentSelectedData!!.extraDataResult != null) mCurrentSelectedData!!.extraDataResult?.vehicleKm else null
                    )
                }
                if (mTelBargainModeTbsv != null) {
                    mTelBargainModeTbsv!!.setSelectedData(
                        if (mCurrentSelectedData != null && mCurrentSelectedData!!.extraDataResult != null) mCurrentSelectedData!!.extraDataResult?.telBargainMode else null
                    )
                }
                if (mCreditScoreSv != null) {
                    mCreditScoreSv!!.setSelectedData(
                        if (mCurrentSelectedData != null && mCurrentSelectedData!!.extraDataResult != null) mCurrentSelectedData!!.extraDataResult?.creditScoreV2 else null
                    )
                }
            }
        }
    }

    /**
     * These event codes are sent as the first argument of the listener's OnDataChanged by onShow,
     * onDismiss and the confirm button.
     */
    companion object {
        const val TYPE_DIALOG_SHOWN = 1
        const val TYPE_DIALOG_DISMISS = 2
        const val TYPE_CONFIRM = 3
    }

    init {
        // A null or empty pageName fails here with IllegalArgumentException before any field is
        // set.
        require(!TextUtils.isEmpty(builder.pageName)) { "pageName should not be null ..." }
        mBuilder = builder
        // Starts with empty data, so onShow before any setSelectedData refreshes the views to a
        // blank selection.
        mCurrentSelectedData = ExtraFilterData()
    }
}
