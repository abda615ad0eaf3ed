/*
 * Shows a filter bar for a cargo list, with three sort tabs and two city pickers, one for the
 * start city and one for the destination. The host registers a DataChangeListener and reads the
 * current state back through getSelectedData. Construction runs in a fixed order. It inflates the
 * layout, finds the views, restores the saved start and destination, and then builds two
 * SimplePickerHelper instances seeded with those places. When a tab is clicked or a picker reports
 * a change, the view updates its cached state and notifies the listener with -1 and null. Every
 * such action also sends a tracker event under "new_users_page".
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.PluginUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SortResult
import com.lorvonix.biz.cargomatch.ui.filter.picker.SimplePickerHelper
import com.mb.cargomatch.common.ui.filter.selector.place.start.StartCityHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils

class NewUserListFilter : FrameLayout, IFilterView {

    /**
     * Current start and destination selections, both null until restored or picked. Picker
     * listeners only assign non-null lists, and getSelectedData hands these lists to the host as
     * they are.
     */
    private var startPlaces: List<Place>? = null
    private var endPlaces: List<Place>? = null

    /**
     * Either the context passed in or a scaled proxy built in init. The layout, both pickers and
     * the distance tab's toast all use it.
     */
    private lateinit var mContext: Context

    private var startCity: TextView? = null
    private var endCity: TextView? = null

    /**
     * Starts as false, and setIsAuthenticate never assigns null. The two locked tabs compare it
     * with == false, so only an explicit false blocks them.
     */
    private var isAuth: Boolean? = false

    /**
     * Holds one of the companion constants. It is set to COMPREHENSIVE during init and is not
     * persisted.
     */
    private var sort: String? = null

    private var mStartPlaceHelper: SimplePickerHelper? = null
    private var mEndPlaceHelper: SimplePickerHelper? = null
    private var mListener: DataChangeListener? = null

    /**
     * A null argument keeps the current value. For example, after setIsAuthenticate(true), a call
     * with null still leaves isAuth true.
     */
    fun setIsAuthenticate(isAuthenticate: Boolean?) {
        isAuthenticate?.let { this.isAuth = it }
    }

    /**
     * Joins each place's shortName with a bare comma. For example, two places with short names A
     * and B give "A,B". A null or empty list gives "".
     */
    private fun convertCodeToName(places: List<Place>?): String {
        if (!CollectionUtil.isEmpty(places)) {
            val sb = StringBuilder()
            // The non-null assertion relies on the emptiness check above.
            for (i in places!!.indices) {
                if (sb.length > 0) {
                    sb.append(",")
                }
                sb.append(places[i].shortName)
            }
            return sb.toString()
        }
        return ""
    }

    /**
     * Every constructor delegates to init, passing null or 0 for the arguments it lacks.
     */
    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs, defStyleAttr, defStyleRes)
    }


    private fun init(context: Context, attr: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // When ScaleDisplayUtils reports scaling, a proxy from createScaledPluginContextProxy for
        // the plugin package replaces the given context.
        val mContextWrapper: Context = if (ScaleDisplayUtils.isScaled()) {
            ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName())
        } else {
            context
        }
        mContext = mContextWrapper
        // Passing this as the root attaches the inflated layout directly under this FrameLayout.
        inflate(mContext, R.layout.newuser_list_filter_view, this)

        // initView must run first, because the next step writes the city labels it finds.
        // initCityChooser runs last because it seeds the pickers from startPlaces and endPlaces.
        initView()
        initStartAndEndAndSort()
        initCityChooser()
    }

    private fun initStartAndEndAndSort() {
        // The start city is restored through StartCityHelper, which the start picker's
        // listener saves to. The destination uses this view's own storage key.
        val startPlaceResult: PlacePickResult = StartCityHelper.INSTANCE.getStartCity("new_users_page")
        // The restored result may carry null places, in which case the label is set to "".
        startPlaces = startPlaceResult.places
        startCity?.text = convertCodeToName(startPlaces)
        // On the first visit nothing is stored and this returns null, so endPlaces stays null and
        // the label keeps its layout text.
        val endPlaceResult: PlacePickResult? = CMModuleHelper.getStorage().get(
            storageKey, PlacePickResult::class.java
        )
        if (endPlaceResult != null) {
            if (endPlaceResult.places != null) {
                endPlaces = endPlaceResult.places
                endCity?.text = convertCodeToName(endPlaceResult.places)
            }
        }
        // The sort is reset on every construction, whatever was chosen before.
        this.sort = COMPREHENSIVE
    }

    private fun initView() {
        // The local names are crossed with the ids. newCargoTitle holds
        // R.id.composite_recommend_title and compositeRecommendTitle holds R.id.new_cargo_title,
        // so each tab highlights the indicator whose id matches its own.
        val newCargoTitle: TextView = findViewById(R.id.composite_recommend_title)
        val compositeRecommendTitle: TextView = findViewById(R.id.new_cargo_title)
        val newLoadingTextView: TextView = findViewById(R.id.new_loading_title)
        val compositeRecommendTitleView: View = findViewById(R.id.composite_recommend_title_view)
        val newCargoTitleView: View = findViewById(R.id.new_cargo_title_view)
        val newLoadingTextViewView: View = findViewById(R.id.new_loading_title_view)
        val startArea: LinearLayout = findViewById(R.id.container_loading_area)
        val endArea: LinearLayout = findViewById(R.id.container_unloading_area)
        startCity = findViewById(R.id.text_loading_city)
        endCity = findViewById(R.id.text_unloading_city)
        // This tab has no authentication check. It sets sort before notifying, so a listener that
        // calls getSelectedData already sees COMPREHENSIVE.
        newCargoTitle.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                sort = COMPREHENSIVE
                mListener?.OnDataChanged(-1, null)
                newCargoTitle.setTypeface(Typeface.DEFAULT_BOLD)
                compositeRecommendTitle.setTypeface(Typeface.DEFAULT)
                newLoadingTextView.setTypeface(Typeface.DEFAULT)
                compositeRecommendTitleView.setVisibility(View.VISIBLE)
                newCargoTitleView.setVisibility(View.INVISIBLE)
                newLoadingTextViewView.setVisibility(View.INVISIBLE)
                //添加埋点
                CMModuleHelper.getTracker().tap("new_users_page", "orderby")
                    .param("orderBy", sort)
                    .track()
            }
        })
        //新货
        compositeRecommendTitle.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // While unauthenticated, this shows a toast and returns, so sort, styles and the
                // listener all stay as they were.
                if (isAuth == false) {
                    ToastUtil.showToast(
                        context,
                        "认证通过才能继续搜货，请到个人中心提交资料进行认证，已提交用户请耐心等待。"
                    )
                    return
                }
                sort = DEFAULT
                // Notifying after the assignment lets the host read DEFAULT from getSelectedData.
                mListener?.OnDataChanged(-1, null)
                newCargoTitle.setTypeface(Typeface.DEFAULT)
                compositeRecommendTitle.setTypeface(Typeface.DEFAULT_BOLD)
                newLoadingTextView.setTypeface(Typeface.DEFAULT)
                compositeRecommendTitleView.setVisibility(View.INVISIBLE)
                newCargoTitleView.setVisibility(View.VISIBLE)
                newLoadingTextViewView.setVisibility(View.INVISIBLE)
                //添加埋点
                CMModuleHelper.getTracker().tap("new_users_page", "orderby")
                    .param("orderBy", sort)
                    .track()
            }
        })
        // Behaves like the previous tab but selects DISTANCE. Its toast uses mContext, where the
        // previous tab uses the view's context.
        newLoadingTextView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                if (isAuth == false) {
                    ToastUtil.showToast(
                        mContext,
                        "认证通过才能继续搜货，请到个人中心提交资料进行认证，已提交用户请耐心等待。"
                    )
                    return
                }
                sort = DISTANCE
                mListener?.OnDataChanged(-1, null)
                newCargoTitle.setTypeface(Typeface.DEFAULT)
                compositeRecommendTitle.setTypeface(Typeface.DEFAULT)
                newLoadingTextView.setTypeface(Typeface.DEFAULT_BOLD)
                compositeRecommendTitleView.setVisibility(View.INVISIBLE)
                newCargoTitleView.setVisibility(View.INVISIBLE)
                newLoadingTextViewView.setVisibility(View.VISIBLE)
                //添加埋点
                CMModuleHelper.getTracker().tap("new_users_page", "orderby")
                    .param("orderBy", sort)
                    .track()
            }
        })
        startArea.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The picker is reseeded on every open, so it reflects startPlaces as last updated
                // by its listener.
                val selectedData = PlacePickResult()
                selectedData.places = startPlaces
                if (mStartPlaceHelper != null) {
                    mStartPlaceHelper!!.setSelectedData(selectedData)
                }
                if (mStartPlaceHelper != null) {
                    mStartPlaceHelper!!.showView(v)
                }

                // Records a "screen" tap with condition "start" whether or not the picker exists.
                CMModuleHelper.getTracker().tap(
                    "new_users_page",
                    "screen"
                )
                    .param(
                        "condition",
                        "start"
                    )
                    .track()
            }
        })
        endArea.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val selectedData = PlacePickResult()
                // An empty destination list is not passed on, so the picker keeps the selection
                // seeded in initCityChooser. The start area, by contrast, always passes startPlaces,
                // even when it is null.
                if (!CollectionUtil.isEmpty(endPlaces)) {
                    selectedData.places = endPlaces
                }
                if (mEndPlaceHelper != null && !CollectionUtil.isEmpty(endPlaces)) {
                    mEndPlaceHelper!!.setSelectedData(selectedData)
                }
                // The picker opens even when no selection was passed.
                if (mEndPlaceHelper != null) {
                    mEndPlaceHelper!!.showView(v)
                }

                CMModuleHelper.getTracker().tap(
                    "new_users_page",
                    "screen"
                )
                    .param(
                        "condition",
                        "end"
                    )
                    .track()
            }
        })
    }

    /**
     * The start picker allows one place and hides the whole-country option. The destination picker
     * allows up to five and sets showWholeCountry and selectAllNation.
     */
    private fun initCityChooser() {
        val startParam = SimplePickerHelper.Param()
        startParam.selectCount = 1
        startParam.showWholeCountry = false
        startParam.isStart = true
        mStartPlaceHelper = SimplePickerHelper(mContext, "new_users_page", startParam)
        val selectedData1 = PlacePickResult()
        // startPlaces may still be null here, and it is passed as is.
        selectedData1.places = startPlaces
        if (mStartPlaceHelper != null) {
            mStartPlaceHelper!!.setSelectedData(selectedData1)
        }
        if (mStartPlaceHelper != null) {
            mStartPlaceHelper!!.setDataChangedListener(object : DataChangeListener {
                override fun OnDataChanged(code: Int, data: MutableMap<String, String>?) {
                    // Label, cache and notification change only when the picker's result has a
                    // non-null list, so a null result leaves the previous start in place.
                    if (mStartPlaceHelper != null && mStartPlaceHelper!!.selectedData != null) {
                        val places: List<Place>? =
                            mStartPlaceHelper!!.selectedData.places
                        if (places != null) {
                            if (startCity != null) {
                                startCity!!.text = convertCodeToName(places)
                            }
                            startPlaces = places
                            mListener?.OnDataChanged(-1, null)
                        }
                    }
                    if (mStartPlaceHelper != null && mStartPlaceHelper!!.selectedData != null) {
                        // Saving under "new_users_page" is what lets initStartAndEndAndSort
                        // restore this start on the next construction.
                        StartCityHelper.INSTANCE.saveLastStart(
                            "new_users_page",
                            mStartPlaceHelper!!.selectedData
                        )
                    }
                    // String concatenation turns each list into its toString form, or into "null"
                    // when no list has been chosen yet.
                    CMModuleHelper.getTracker().tap("new_users_page", "filter")
                        .param(
                            "start_city",
                            "" + startPlaces
                        )
                        .param("end_city", "" + endPlaces)
                        .track()
                }
            })
        }
        val endParam = SimplePickerHelper.Param()
        endParam.selectCount = 5
        endParam.showWholeCountry = true
        endParam.selectAllNation = true
        endParam.isStart = false
        mEndPlaceHelper = SimplePickerHelper(mContext, "new_users_page", endParam)
        val selectedData2 = PlacePickResult()
        // With no stored destination, the picker is seeded with the single place PlaceManager
        // returns for 0. endPlaces itself stays null, so getSelectedData reports no destination
        // until the listener fires.
        if (!CollectionUtil.isEmpty(endPlaces)) {
            selectedData2.places = endPlaces
        } else {
            val places: List<Place> = listOf(
                PlaceManager.getInstance(context).getPlace(0)
            )
            // This passes an ArrayList copy rather than the read-only result of listOf.
            selectedData2.places = ArrayList(places)
        }
        if (mEndPlaceHelper != null) {
            mEndPlaceHelper!!.setSelectedData(selectedData2)
        }
        if (mEndPlaceHelper != null) {
            mEndPlaceHelper!!.setDataChangedListener(object : DataChangeListener {
                override fun OnDataChanged(code: Int, data: MutableMap<String, String>?) {
                    // This mirrors the start listener, but a null list from the picker leaves
                    // endPlaces and the label unchanged.
                    if (mEndPlaceHelper != null && mEndPlaceHelper!!.selectedData != null) {
                        val places: List<Place>? =
                            mEndPlaceHelper!!.selectedData.places
                        if (places != null) {
                            if (endCity != null) {
                                endCity!!.text = convertCodeToName(places)
                            }
                            endPlaces = places
                            mListener?.OnDataChanged(-1, null)
                        }
                    }
                    if (mEndPlaceHelper != null && mEndPlaceHelper!!.selectedData != null) {
                        // The whole picker result is stored under storageKey, which is the value
                        // initStartAndEndAndSort reads back.
                        CMModuleHelper.getStorage()
                            .put(storageKey, mEndPlaceHelper!!.selectedData)
                    }
                    CMModuleHelper.getTracker().tap("new_users_page", "filter")
                        .param(
                            "start_city",
                            "" + startPlaces
                        )
                        .param("end_city", "" + endPlaces)
                        .track()
                }
            })
        }
    }

    /**
     * Builds new result objects on each call from sort, startPlaces and endPlaces. Either places
     * value can be null when nothing has been chosen or restored.
     */
    override fun getSelectedData(): FilterSelectedData {
        val filterData = FilterSelectedData()
        filterData.sortResult = SortResult(sort)
        filterData.startCityResult = PlacePickResult()
        filterData.endCityResult = PlacePickResult()
        filterData.startCityResult.places = startPlaces
        filterData.endCityResult.places = endPlaces
        return filterData
    }

    override fun setSelectedData(filterSelectedData: FilterSelectedData?) {

    }

    /**
     * Replaces any earlier listener, and null stops notifications. Picker and tab callbacks read
     * mListener at the time they fire, so setting it after construction is enough.
     */
    override fun setDataChangeListener(dataChangeListener: DataChangeListener?) {
        mListener = dataChangeListener
    }

    override fun setShortcutFilter(categoryLists: Array<CargoesWithRecommendsResponse.ShortcutList>?) {

    }

    override fun sendEvents(filterViewEvent: FilterViewEvent?) {

    }

    /**
     * The key is rebuilt on each access from the runtime class name. For example, this class gives
     * its fully qualified name followed by "_new_users_page_destination", and a subclass would get
     * a different key.
     */
    private val storageKey: String
        get() = javaClass.getName() + "_" + "new_users_page" + "_" + "destination"

    /**
     * The three sort values. COMPREHENSIVE is the initial value and belongs to the first tab,
     * DEFAULT to the second and DISTANCE to the third. getSelectedData wraps the current one in
     * SortResult.
     */
    companion object {
        const val DEFAULT: String = "DEFAULT"
        const val DISTANCE: String = "DISTANCE"
        const val COMPREHENSIVE: String = "COMPREHENSIVE"
    }
}
