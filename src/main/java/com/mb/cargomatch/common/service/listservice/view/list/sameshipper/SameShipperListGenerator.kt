/*
 * Builds the same-shipper recommendation list: a RecyclerView with a SameShipperAdapter laid out
 * as a two-row horizontal grid, with column spacing and an end-of-list toast. Exposure reporting
 * goes through a ListItemReporterImpl that the adapter feeds. The reporter is flushed when the
 * list's window loses focus or when reportExposureTrack is called. The focus listener is
 * registered only while the list is attached to a window.
 */
package com.mb.cargomatch.common.service.listservice.view.list.sameshipper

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

import com.mb.cargomatch.common.list.ListItemReporterImpl
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.service.listservice.view.list.IListGenerator
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil

class SameShipperListGenerator:IListGenerator {
    /**
     * Holds the reporter of the most recently built list. It is null until getList runs, so
     * reportExposureTrack does nothing before then.
     */
    private var reporter: ListItemReporterImpl? = null

    override fun reportExposureTrack() {
        reporter?.collect();
    }

    override fun getList(context:Context,pageName:String): RecyclerView {
        val list = RecyclerView(context)
        val adapter = SameShipperAdapter(pageName,"")

        // 曝光埋点在窗口失去焦点时上报

        val listReporter = object: ListItemReporterImpl() {
            override fun getReportPageName(): String {
                return pageName
            }

            override fun getListAdapter(): RecyclerViewAdapter<ListElement>?{
                return null
            }

            override fun getPresenter(): BaseListContract.Presenter? {
                return null
            }

        }
        reporter = listReporter
        adapter.setItemReporter(listReporter)
        val focusListener = object : ViewTreeObserver.OnWindowFocusChangeListener{
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (!hasFocus) listReporter.collect()
            }
        }
        // The focus listener is added on attach and removed on detach, so it is only held by the
        // view tree while the list is in a window.
        list.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
            }
        })
        list.addOnScrollListener(OnListScrollListener())//滑到末尾时提示暂无更多货源
        list.adapter = adapter
        // Two spans in horizontal orientation fill each column top then bottom, so positions 0 and
        // 1 share the first column.
        list.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        list.addItemDecoration(ItemDecoration())
        return list
    }

    override fun getScene(): String {
        return "sameShipperRecommend";
    }

    class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun onDraw(c: Canvas, parent: RecyclerView) {
            super.onDraw(c, parent)

        }

        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            // Positions 0 and 1 form the first column. Every later item gets a 10dp left offset,
            // which spaces the columns apart.
            if (itemPosition > 1) {
                outRect.set(ConvertUtil.dp2px(10f), 0, 0, 0)
            }
        }

    }

    //滑到末尾时提示暂无更多货源
    class OnListScrollListener : RecyclerView.OnScrollListener() {
        var toastShowIng: Boolean = false;
        var handler: Handler = Handler(Looper.getMainLooper())
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Counts as the end only when no further rightward scroll is possible and the list has
            // moved. The offset check keeps a list that never scrolled (offset 0) from showing the
            // toast.
            val scrollEnd: Boolean = !recyclerView.canScrollHorizontally(1) && recyclerView.computeHorizontalScrollOffset() > 1f

            if (newState == RecyclerView.SCROLL_STATE_IDLE  && scrollEnd) {
                // The flag blocks repeat toasts while one is showing. It is cleared when the toast
                // is cancelled 3000 ms later on the main looper.
                if (!toastShowIng) {
                    toastShowIng = true;
                    val toast = ToastUtil.newToast(recyclerView.context,"暂无更多货源",Toast.LENGTH_LONG) as ToastCompat
                    toast.show()
                    handler.postDelayed({
                        toast.cancel();
                        toastShowIng = false;
                    }, 3000);
                }
            }
        }
    }
}
