/*
 * A RecyclerView row holder that shows the filters currently applied to a cold-cargo list as
 * removable chips, with a title, a subtitle, an optional background image and a clear button. On
 * each setData it reads the selected filter state from the presenter and turns each selected key
 * into a labelled CCCrossFilterItem, using option lists read from FilterDataHelper when the holder
 * is built. It then loads those chips into CCCrossFilterAdapter. Tapping a chip or the clear
 * button reports the change through changeListParams. setPresenter must be called before setData:
 * without a fetcher no chips are built and no changes are reported.
 */
package com.mb.cargomatch.cold.ui.list.holder.cross

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mb.cargomatch.R
import com.mb.cargomatch.cold.cold.model.list.CCCrossFilterBean
import com.mb.cargomatch.cold.cold.model.list.CCCrossFilterItem
import com.mb.cargomatch.cold.cold.model.list.FilterType
import com.mb.cargomatch.cold.presenter.ICCListParamFetcher
import com.mb.cargomatch.common.base.ui.BaseRecyclerAdapter
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.AutoLineFeedLayoutManager
import com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview.base.CrossItemOffsetDecoration
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.mb.cargomatch.common.utils.PluginUtil
import com.mb.framework.MBModule
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.loader.Target
import com.lorvonix.lib.tracker.service.MBTracker

//纵横中间筛选条
class CCCrossFilterHolder(parent: ViewGroup, val pageName : String) : RecyclerViewHolder<CCCrossFilterBean>(
    LayoutInflater.from(
    ScaleDisplayUtils.createScaledPluginContextProxy(
        parent.context,
        PluginUtil.getPackageName()
    )
).inflate(R.layout.cc_item_search_cross, parent, false)) {

    companion object {
        const val TAG = "CCCrossFilterHolder"
    }

    /**
     * Last bean passed to setData; compared with the next one to decide whether to send an
     * exposure event.
     */
    private  var data: CCCrossFilterBean? = null

    private val crossFilterAdapter: CCCrossFilterAdapter
    /**
     * This init block must stay above the one calling initView. Property initializers and init
     * blocks run in declaration order, and initView reads crossFilterAdapter. The adapter starts
     * with an empty list that setData fills.
     */
    init {
        val filterList: MutableList<CCCrossFilterItem> = ArrayList()
        val context = parent.context
        crossFilterAdapter = CCCrossFilterAdapter(filterList, context)
    }

    /**
     * The option lists are read once at construction and reused for every bind. The deposit and
     * vehicleKm lists use !!, so building the holder throws if either is absent from ccExtraInfo.
     */
    private val loadingTimeSource = FilterDataHelper.INSTANCE.getLoadingTimeList(pageName)
    private val depositSource = FilterDataHelper.INSTANCE.ccExtraInfo.coldCargoList.needReturnDeposit!!.list
    private val vehicleKmSource = FilterDataHelper.INSTANCE.ccExtraInfo.coldCargoList.vehicleKm!!.list
    private val cargoTypeSource = FilterDataHelper.INSTANCE.getCargoTypeList(pageName)
    /**
     * Nullable source: when telBargainMode is missing, selected keys of that type produce no
     * chips.
     */
    private val telBargainModeSource = FilterDataHelper.INSTANCE.ccExtraInfo.coldCargoList.telBargainMode?.list
    private val useCarTypeSource = FilterDataHelper.INSTANCE.getUseCarTypeList(pageName)
    private val creditScoreSource = FilterDataHelper.INSTANCE.ccExtraInfo.coldCargoList.consignorCreditScoreModelV2?.list
    private val searchOnlyList = FilterDataHelper.INSTANCE.getSearchOnlyList(pageName)
    private var paramsFetcher: ICCListParamFetcher? = null

    init {
        initView()
    }

    private lateinit var llTitle: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvClear: TextView


    private fun initView() {
        recyclerView = itemView.findViewById(R.id.recycler_view)
        // A chip tap removes the chip from the adapter first, then reports only that chip's type
        // and raw value. For example, a 9.6 truck length chip sends TRUCK_LENGTH to ["9.6"].
        crossFilterAdapter.setmClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                tracker().tap(pageName,"deletefilters").region("fewresultsdeletefilters").track()
                val item = crossFilterAdapter.getItem(position)
                crossFilterAdapter.remove(item)
                paramsFetcher?.changeListParams(mapOf(item.type to listOf(item.value)))
            }
        })
        recyclerView.adapter = crossFilterAdapter
        recyclerView.isNestedScrollingEnabled=false
        val layoutManager = AutoLineFeedLayoutManager()
        recyclerView.layoutManager=layoutManager
        // Chip spacing is 10dp both horizontally and vertically, converted to pixels once here.
        recyclerView.addItemDecoration(CrossItemOffsetDecoration(ConvertUtil.dp2px(10f), ConvertUtil.dp2px(10f)))
        recyclerView.adapter = crossFilterAdapter

        llTitle = itemView.findViewById(R.id.ll_title)
        tvTitle = itemView.findViewById(R.id.tv_title)
        tvSubTitle = itemView.findViewById(R.id.tv_sub_title)
        tvClear = itemView.findViewById<TextView>(R.id.tv_clear)

        tvClear.setOnClickListener {
            tracker().tap(pageName,"emptyfilters").region("fewresultsdeletefilters").track()
            // Clear sends the ALL filter type with an empty value list instead of listing each
            // chip.
            paramsFetcher?.changeListParams(mapOf(FilterType.ALL to emptyList<String>()))
        }
    }

    fun setPresenter(presenter: BaseListContract.Presenter?) {
        // The safe cast leaves paramsFetcher null for presenters that do not implement
        // ICCListParamFetcher.
        this.paramsFetcher = presenter as? ICCListParamFetcher
    }

    override fun setData(data: CCCrossFilterBean?) {
        super.setData(data)
        // Exposure is tracked only when the new bean differs by equals from the previous one, so
        // rebinding the same bean does not track again. A first bind with null sends nothing.
        if (this.data != data) {
            tracker().exposure(pageName,"fewresultdeletefilters").region("fewresultsdeletefilters").track()
        }
        this.data = data
        data?.let { crossFilterItem ->
            tvTitle.text = crossFilterItem.title
            tvSubTitle.text = crossFilterItem.subTitle
            tvClear.text = crossFilterItem.button
            // The image path is resolved to a full URL through ConfigUtil and loaded
            // asynchronously. The drawable becomes the title row background when loading finishes.
            // When bgImage is null, nothing here resets a background set by an earlier bind.
            crossFilterItem.bgImage?.let {
                ImageLoader.with(tvTitle.context)
                    .load(ConfigUtil.getFileServerUrl(it))
                    .into(object : Target<Drawable>(tvTitle) {
                        override fun onBitmapLoaded(resource: Drawable) {
                            super.onBitmapLoaded(resource)
                            llTitle.background = resource
                        }
                    })
            }
            itemView.layoutParams = (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // The top margin is 14dp when trackFlag equals "none" and 8dp for any other value,
                // including null.
                topMargin = ConvertUtil.dp2px(if(crossFilterItem.trackFlag=="none")14f else 8f)
            }
        }
        // Chips are rebuilt from the presenter's current state on every bind, even when data is
        // null.
        crossFilterAdapter.loadData(transformFilterParams())
    }

    /** 取出对应滤选参数  */
    private fun transformFilterParams(): List<CCCrossFilterItem> {
        // Chip order follows the order of the blocks below. For most types a selected key with no
        // match in its option list is dropped. Truck length and cargo weight labels are built from
        // the key itself.
        val filters: MutableList<CCCrossFilterItem> = ArrayList()
        val listParams = paramsFetcher?.listParams?.filterSelectedData
        listParams?.let { list ->
            //车长
            list.truckLengthResult?.truckLengthList?.forEach { key ->
                filters.add(CCCrossFilterItem(FilterType.TRUCK_LENGTH, "$key"+"米", key))

            }
            //装车时间
            list.loadTimeResult?.loadTimeList?.forEach { key ->
                loadingTimeSource.find { it.key == key }?.let {
                    // The chip shows the option's display value but keeps its key, so a later tap
                    // reports the key.
                    filters.add(CCCrossFilterItem(FilterType.LOADING_TIME, it.value, it.key))
                }
            }
            //货重
            list.cargoWeightResult?.cargoWeightList?.forEach { key ->
                val key2=key.replace("[", "").replace("]", "")
                // Worked cases: "[0-10]" becomes "0-10", giving min 0 and max 10, so the label is
                // "10吨以下". "[20-]" splits into "20" and "", so max falls back to 1000 and the
                // label is "20吨以上". "[0-5]" skips the first branch and is labelled "0-5吨". Keys
                // that do not split into exactly two parts are skipped.
                val keys=key2.split("-")
                if(keys.size==2){
                    val minTons=keys[0].toIntOrNull()?:0
                    val maxTons=keys[1].toIntOrNull()?:1000
                    val value = when {
                        minTons==0&&maxTons != 5 -> "${maxTons}吨以下"
                        maxTons==1000 -> "${minTons}吨以上"
                        else -> "${key2}吨"
                    }
                    // The chip value is the original bracketed key, not the stripped one.
                    filters.add(CCCrossFilterItem(FilterType.CARGO_WEIGHT, value, key))
                }
            }
            list.searchOnlyResult?.searchOnlyList?.let {
                // Special tags take their label from the page's searchOnlyList entry. They fall
                // back to the constant's own value when no entry exists or the entry's value is
                // null.
                if (it.contains(FilterDataHelper.COLD_UNIQ.key)) {
                    filters.add(
                        CCCrossFilterItem(
                            FilterType.SPECIAL_TAG,
                            searchOnlyList?.find { it.key == FilterDataHelper.COLD_UNIQ.key }?.let { it.value ?: FilterDataHelper.COLD_UNIQ.value } ?: FilterDataHelper.COLD_UNIQ.value,
                            FilterDataHelper.COLD_UNIQ.key
                        )
                    )
                }
            }
            //需要回款
            list.extraDataResult?.needReturnDeposit?.forEach { key ->
                depositSource.find { it.key == key }?.let {
                    filters.add(CCCrossFilterItem(FilterType.DEPOSIT_TYPE, it.value, it.key))
                }
            }
            //车价
            list.extraDataResult?.vehicleKm?.forEach { key ->
                vehicleKmSource.find { it.key == key }?.let {
                    // Vehicle price labels append the per-kilometre unit to the option value.
                    val value = "${it.value}元/km"
                    filters.add(CCCrossFilterItem(FilterType.VEHICLE_KM, value, it.key))
                }
            }
            //货物类型
            list.cargoTypeResult?.cargoTypeList?.forEach { key ->
                cargoTypeSource.find { it.key == key }?.let {
                    filters.add(CCCrossFilterItem(FilterType.CARGO_TYPE, it.value, it.key))
                }
            }
            //电话议价
            list.extraDataResult?.telBargainMode?.forEach { key ->
                telBargainModeSource?.find { it.key == key }?.let {
                    filters.add(CCCrossFilterItem(FilterType.TEL_BARGAIN_MODE, it.value, it.key))
                }
            }
            //用车类型
            list.useCarTypeResult?.useCarType.let { values ->
                values?.forEach { key ->
                    useCarTypeSource?.find { it.key == key }?.let {
                        // A null useCarTypeSource or a null value list both produce no chips here.
                        filters.add(CCCrossFilterItem(FilterType.USE_CAR_TYPE, it.value, it.key))
                    }
                }
            }
            //货主信用
            list.extraDataResult?.creditScoreV2?.forEach { key ->
                creditScoreSource?.find { it.key == key }?.let {
                    // Credit score keys are matched against the V2 model list. Unmatched keys are
                    // dropped.
                    filters.add(CCCrossFilterItem(FilterType.CREDIT_SCORE, it.value, it.key))
                }
            }
            // The commission tag is checked separately from the other special tags, so it appears
            // after the credit score chips.
            list.searchOnlyResult?.searchOnlyList?.let {
                if (it.contains(FilterDataHelper.COLD_COMMISSION.key)) {
                    filters.add(
                        CCCrossFilterItem(
                            FilterType.SPECIAL_TAG,
                            searchOnlyList?.find { it.key == FilterDataHelper.COLD_COMMISSION.key }?.let { it.value ?: FilterDataHelper.COLD_COMMISSION.value } ?: FilterDataHelper.COLD_COMMISSION.value,
                            FilterDataHelper.COLD_COMMISSION.key
                        )
                    )
                }
            }
            //货值
            list.searchOnlyResult?.searchOnlyList?.let {
                // The valuable-cargo tag comes last among the chips and uses the same label
                // fallback as the other special tags.
                if (it.contains(FilterDataHelper.COLD_VALUABLE.key)) {
                    filters.add(
                        CCCrossFilterItem(
                            FilterType.SPECIAL_TAG,
                            searchOnlyList?.find { it.key == FilterDataHelper.COLD_VALUABLE.key }?.let { it.value ?: FilterDataHelper.COLD_VALUABLE.value } ?: FilterDataHelper.COLD_VALUABLE.value,
                            FilterDataHelper.COLD_VALUABLE.key
                        )
                    )
                }
            }
        }
        // The result is empty when no fetcher is set or no filters are selected.
        return filters
    }

    /**
     * Returns the bean stored by the most recent setData.
     */
    override fun getData()= data

    /**
     * A tracker for the "cargomatch" module is looked up on every call instead of being cached.
     */
    fun tracker(): MBTracker = MBModule.of(
        "cargomatch"
    ).tracker()

}
