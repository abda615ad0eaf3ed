/*
 * Builds the two-row horizontal RecyclerView for the "sameShipperRecommend" scene, backed by
 * SameShipperAdapter. The exposure reporter created in getList is kept in collector. Exposures are
 * flushed when reportExposureTrack is called and when the window loses focus. A decoration spaces
 * the columns, and a scroll listener shows a toast when scrolling stops at the right end.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view.list.sameshipper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.biz.cargomatch.common.service.listservice.view.list.IListGenerator
import com.lorvonix.biz.cargomatch.ui.list.ListItemReporterImpl
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil

class SameShipperListGenerator : IListGenerator {
    /**
     * Holds the reporter from the latest getList call; before any call it is null, and
     * reportExposureTrack does nothing.
     */
    private var collector: ListItemReporterImpl? = null

    override fun getScene() = "sameShipperRecommend"

    override fun reportExposureTrack() {
        collector?.collect()
    }

    override fun getList(context: Context, pageName: String): RecyclerView {
        val recyclerView = RecyclerView(context)
        val adapter = SameShipperAdapter(pageName, "")
        val collector = object : ListItemReporterImpl() {
            override fun getReportPageName(): String {
                return pageName
            }

            override fun getListAdapter(): RecyclerViewAdapter<ListElement>? {
                return null
            }

            override fun getPresenter(): BaseListContract.Presenter? {
                return null
            }

        }
        adapter.setItemReporter(collector)
        this.collector = collector

        val focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (!hasFocus) {
                collector.collect()
            }
        }
        // The focus listener is registered only while the list is attached, always on the current
        // view tree observer.
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
            }
        })

        recyclerView.addOnScrollListener(OnListScrollListener())
        recyclerView.adapter = adapter
        // Columns fill top then bottom: positions 0 and 1 form the first column, and 2 and 3 the
        // second, which the adapter's even/odd logic relies on.
        recyclerView.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(ItemDecoration())
        return recyclerView
    }

    class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun onDraw(c: Canvas, parent: RecyclerView) {
            super.onDraw(c, parent)
        }

        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            // The first column, positions 0 and 1, gets no offset; every later item gets 10dp on
            // its left.
            if (itemPosition > 1) {
                outRect.set(ConvertUtil.dp2px(10f), 0, 0, 0)
            }
        }

    }

    class OnListScrollListener : RecyclerView.OnScrollListener() {
        var handler = Handler(Looper.getMainLooper())
        var toastShowIng = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // True only when the list cannot scroll further right and has scrolled more than 1px,
            // so a list too short to scroll never shows the toast.
            val isEnd =
                !recyclerView.canScrollHorizontally(1) && recyclerView.computeHorizontalScrollOffset() > 1
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isEnd && !toastShowIng) {
                toastShowIng = true
                val newToast =
                    ToastUtil.newToast(recyclerView.context, "暂无更多货源", Toast.LENGTH_LONG) as ToastCompat
                newToast.show()
                // After 3 seconds the toast is cancelled and the flag cleared; until then the flag
                // blocks repeat toasts.
                handler.postDelayed({
                    newToast.cancel()
                    toastShowIng = false
                }, 3 * 1000L)
            }

        }
    }
}
