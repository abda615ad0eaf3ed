/*
 * Builds a FrameLayout that holds a pull-to-refresh RecyclerView with a centred status text over
 * it, and drives both from the ListAction events the view model publishes. initDataAndRequest must
 * run first. It stores the request and config, creates the adapter, gives the view model a
 * MBCargoStandardSearchNet for the configured list API, starts observing and starts the first
 * load. Scrolling down near the end asks for the next page, and a pull asks for a fresh first
 * page. Each finished request is reported to the render listener. The observer is removed on
 * detach and added again on attach once a request exists.
 */
package com.lorvonix.standard_list.list.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvonix.standard_list.list.MBCMCCommonListConfig
import com.lorvonix.standard_list.list.MBCargoStandardSearchNet
import com.lorvonix.standard_list.list.adapter.CargoListAdapter
import com.lorvonix.standard_list.list.model.livedataModel.ActionState
import com.lorvonix.standard_list.list.model.livedataModel.ListAction
import com.lorvonix.standard_list.list.viewModel.CommonListViewModel
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import org.json.JSONObject

/**
 * A standard cargo list: it requests the pages of its request through a CommonListViewModel and
 * shows them with a CargoListAdapter, with pull to refresh, loading the next page at the end, and
 * empty and error texts, as its config allows. The height listener hears "heightChange" with the
 * list's height (px); the render listener hears each answer.
 */
class MBCMCommonList(context: Context) : FrameLayout(context) {
    private val refreshLayout = SwipeRefreshLayout(context)
    /**
     * The view is created at construction and this class only reads it, which the !! uses below
     * depend on. Outside code can read it but not set it.
     */
    var recyclerView: RecyclerView? = RecyclerView(context)
        private set
    private val stateView = TextView(context)
    /**
     * The view model is owned by this view rather than by a lifecycle owner. Observation therefore
     * uses observeForever, added and removed by hand.
     */
    private val viewModel = CommonListViewModel()
    private var adapter: CargoListAdapter? = null
    private var request: MBStandardRequest? = null
    /**
     * This default config is used until initDataAndRequest replaces it. The layout manager and the
     * scroll listener read this field each time, so they see the replacement.
     */
    private var config = MBCMCCommonListConfig()
    private var scene: String? = null
    private var heightListener: ((String?, JSONObject) -> Unit)? = null
    private var renderListener: ((String?, Boolean, Boolean, MBCargoStandardResponse?, String?) -> Unit)? = null
    /**
     * The observer is kept in a field so that removeObserver gets the same instance that
     * observeForever added.
     */
    private val actionObserver = Observer<ListAction> { onAction(it) }

    init {
        recyclerView!!.layoutManager = object : LinearLayoutManager(context) {
            // Returns false while the config turns scrolling off, and otherwise defers to the
            // normal check.
            override fun canScrollVertically() = config.listConfig.scrollEnabled && super.canScrollVertically()
        }
        refreshLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        stateView.gravity = Gravity.CENTER
        stateView.visibility = View.GONE
        addView(stateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The request field is read at the moment of the pull, so a list that has not been
        // initialised passes null.
        refreshLayout.setOnRefreshListener { viewModel.refresh(request) }
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val manager = rv.layoutManager as LinearLayoutManager
                // This is the trigger distance in rows. With 20 items, pre-load fires once the
                // last visible position reaches 15; otherwise it fires only at 19, the last row.
                val ahead = if (config.dataConfig.enableProLoad) 5 else 1
                // This fires on every downward scroll event inside the window, not once per page,
                // and never when load more is off.
                if (config.dataConfig.isEnablePushLoadMore && dy > 0
                    && manager.findLastVisibleItemPosition() >= rv.adapter!!.itemCount - ahead) {
                    viewModel.requestMore(request)
                }
            }
        })
    }

    /**
     * Config and listeners are stored before the adapter and the network are created. The observer
     * is attached before start, so actions published while the first load starts reach this view.
     */
    fun initDataAndRequest(
        request: MBStandardRequest,
        pageName: String?,
        referPageName: String?,
        scene: String?,
        config: MBCMCCommonListConfig,
        heightListener: (String?, JSONObject) -> Unit,
        renderListener: (String?, Boolean, Boolean, MBCargoStandardResponse?, String?) -> Unit
    ) {
        this.request = request
        this.scene = scene
        this.config = config
        this.heightListener = heightListener
        this.renderListener = renderListener
        // Pull refresh is switched on or off by enabling or disabling the SwipeRefreshLayout
        // itself.
        refreshLayout.isEnabled = config.dataConfig.isEnablePullRefresh
        adapter = CargoListAdapter(pageName, null).also {
            it.setConfig(config)
            recyclerView!!.adapter = it
        }
        viewModel.mPageName = pageName
        viewModel.setCall(MBCargoStandardSearchNet(context, config.apiConfig.listApi))
        viewModel.mListActionLiveData.observeForever(actionObserver)
        viewModel.start(request, false, true)
    }

    fun refreshList() {
        viewModel.refresh(request)
    }

    // Reports the list's current height (px) to the height listener, as a height change does.
    fun getRenderedHeight() {
        // post defers reading measuredHeight until pending work on the UI thread has run. A view
        // that has never been measured reports 0.
        post { heightListener?.invoke("heightChange", JSONObject().put("height", measuredHeight)) }
    }

    private fun onAction(action: ListAction) {
        when (action.action) {
            ActionState.SHOW_LOADING_VIEW -> showState("加载中…")
            // When the empty view is off, or the label is null or empty, null is passed, which
            // hides the status text.
            ActionState.SHOW_EMPTY_VIEW -> showState(
                if (config.dataConfig.isEnableEmptyView) config.dataConfig.defaultEmptyLabel else null
            )
            // A null error message falls back to the built-in retry text.
            ActionState.SHOW_ERROR_VIEW -> showState(action.errorMessage ?: "加载失败，下拉重试")
            // Only the status text is hidden; the rows stay as they are.
            ActionState.SHOW_CONTENT_VIEW -> stateView.visibility = View.GONE
            ActionState.SET_CONTENT -> adapter?.setData(action.listData)
            ActionState.ADD_CONTENT -> adapter?.addData(action.listData)
            // Whatever the outcome, this stops the refresh spinner and then reports the result.
            ActionState.REQUEST_COMPLETE -> {
                refreshLayout.isRefreshing = false
                renderListener?.invoke(
                    scene, action.isSuccess, (adapter?.itemCount ?: 0) == 0, action.response, action.errorMessage
                )
            }
            // This reports the height the same way getRenderedHeight does, after the posted delay.
            ActionState.HEIGHT_CHANGED -> post {
                heightListener?.invoke("heightChange", JSONObject().put("height", measuredHeight))
            }
            else -> {}
        }
    }

    private fun showState(text: String?) {
        stateView.text = text
        // Null or empty text hides the view, so showState(null) acts as a hide.
        stateView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // When set, the list is measured against a huge AT_MOST height instead of the parent's
        // limit, so it can grow to the height of all its rows.
        if (config.listConfig.needExactlyHeight) {
            // Int.MAX_VALUE shr 2 is used because it fits in the size bits that MeasureSpec leaves
            // beside its two mode bits.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is added back only after initDataAndRequest has run, since before that
        // there is nothing to show. Adding the same forever observer again has no effect in
        // LiveData.
        if (request != null) {
            viewModel.mListActionLiveData.observeForever(actionObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Actions stop reaching a detached view. On re-attach, LiveData delivers its latest value
        // to the observer again.
        viewModel.mListActionLiveData.removeObserver(actionObserver)
    }
}
