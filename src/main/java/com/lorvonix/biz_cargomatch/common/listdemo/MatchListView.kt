/*
 * Wraps a RecyclerView in a pull-to-refresh container and drives paging through an IListOperator.
 * setConfigs must be called first. It applies the layout manager, installs a PtrHandler on the
 * refresh layout (optionally posting an auto-refresh) and wraps the configured adapter in an
 * AutoMoreAdapterDecorator that uses this view as its PageRetriever. Pull-to-refresh, the
 * placeholder's refresh click and load-more all end in the operator's requestData, with true for a
 * refresh and false for the next page. The caller then reports completion through animateComplete
 * and switches the empty placeholder with showHolder and hideHolder.
 */
package com.lorvonix.biz_cargomatch.common.listdemo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.common.listdemo.animate.AnimateCompleteCode
import com.lorvonix.biz_cargomatch.common.listdemo.builder.ListConfig
import com.lorvonix.biz_cargomatch.common.listdemo.holder.EmptyHolderView
import com.lorvonix.biz_cargomatch.common.listdemo.holder.IHolderView
import com.lorvonix.biz_cargomatch.common.listdemo.operate.IListOperator
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.PageRetriever
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import `in`.srain.cube.views.ptr.PtrFrameLayout

class MatchListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PageRetriever {
    val recyclerview: RecyclerView

    var refreshHeader: CommonSwipeRefreshLayout? = null
    /**
     * Null until setConfigs runs, and every animateComplete branch checks it.
     */
    private var decorator: AutoMoreAdapterDecorator? = null
    private lateinit var config: ListConfig
    private var mOperator: IListOperator? = null
    private var emptyView: IHolderView? = null

    init {
        inflate(context, R.layout.view_list, this)
        recyclerview = findViewById(R.id.rv_list)
    }

    private fun checkStatus() {
        require(config != null) {
            "adapter should not be null.. please call setConfig first..."
        }
        require(mOperator != null) {
            "operator should not be null.. please call setOperator first..."
        }
    }

    fun setConfigs(config: ListConfig) {
        this.config = config
        // builer must be set on the config, or the !! throws.
        recyclerview.layoutManager = config.builer!!.layoutManager
        initRefreshLayout()
        initLoadMoreLayout()
    }

    fun setOperator(operator: IListOperator?) {
        mOperator = operator
    }

    private fun initRefreshLayout() {
        refreshHeader = findViewById<View>(R.id.cwrl_refresh_container) as CommonSwipeRefreshLayout?
        if (config.builer!!.needAutoRefresh) {
            if (refreshHeader != null) {
                // Posted so the auto-refresh runs on a later pass of the UI thread rather than
                // inside setConfigs.
                refreshHeader!!.post { refreshHeader!!.autoRefresh(true, 500) }
            }
        }
        if (refreshHeader != null) {
            refreshHeader!!.setPtrHandler(object : CommonPtrHandler(refreshHeader) {
                override fun onRefreshBegin(frame: PtrFrameLayout) {
                    checkStatus()
                    if (mOperator != null) {
                        mOperator!!.requestData(true)
                    }
                }
            })
        }
    }

    private fun initLoadMoreLayout() {
        // Registering this view as PageRetriever routes the decorator's load-more through hasMore
        // and requestMore.
        decorator = AutoMoreAdapterDecorator(config.builer!!.adapter)
        if (decorator != null) {
            decorator!!.setPageRetriever(this)
        }
        recyclerview.adapter = decorator
    }

    /**
     * Without an operator, load-more reports no further pages.
     */
    override fun hasMore(): Boolean {
        return if (mOperator == null) {
            false
        } else {
            mOperator!!.canLoadMore()
        }
    }

    override fun requestMore() {
        checkStatus()
        if (mOperator != null) {
            mOperator!!.requestData(false)
        }
    }

    fun animateComplete(isRefresh: Boolean) {
        if (isRefresh) {
            animateComplete(1)
        } else {
            animateComplete(2)
        }
    }

    /**
     * code is a bit mask, and each set bit runs its own step: 3 completes both the refresh header
     * and the load-more footer, 8 shows the config's loadMoreTxt as no-more text, and 4 marks
     * loading as failed.
     */
    fun animateComplete(@AnimateCompleteCode code: Int) {
        if (code and 1 > 0) {
            if (refreshHeader != null) {
                refreshHeader!!.refreshComplete()
            }
        }
        if (code and 2 > 0) {
            if (decorator != null) {
                decorator!!.loadFinish()
            }
        }
        if (code and 8 > 0) {
            if (decorator != null) {
                decorator!!.showNoMore(config.builer?.loadMoreTxt)
            }
        }
        if (code and 4 > 0) {
            if (decorator != null) {
                decorator!!.loadFailed()
            }
        }
    }

    @Synchronized
    fun showHolder() {
        if (emptyView == null) {
            emptyView = EmptyHolderView(context)
        }
        // The placeholder is added only once, at index 0, so it draws before the inflated list
        // content.
        if ((emptyView as View).parent == null) {
            addView(emptyView as View?, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // The listener is replaced on each call and asks the operator for a refresh.
        emptyView?.setRefreshListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (mOperator != null) {
                    mOperator!!.requestData(true)
                }
            }
        })
        (emptyView as View).visibility = VISIBLE
    }

    @Synchronized
    fun hideHolder() {
        if (emptyView == null) {
            return
        }
        (emptyView as View).visibility = GONE
    }

    fun setEmptyHolderView(view: IHolderView?) {
        // showHolder casts emptyView to View, so other holders are rejected; null makes showHolder
        // build the default again.
        require(view == null || view is View) { "holder should be a view..." }
        emptyView = view
    }

}
