/*
 * Share-truck list screen built on the common goods list fragment. It installs its own load-more
 * decorator, which checks the presenter on every row attach and shows either the no-more footer or
 * the finished state. On each start it re-syncs the read flags of subscription messages with the
 * stored recent-read records for the current user. It restyles the empty view and logs a blanket
 * exposure whenever the empty or error view appears. newInstance passes the page and tab names
 * through the fragment arguments.
 */
package com.mb.cargomatch.biz.search.sharetruck.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator
import com.lorvonix.lib.componentcore.ApiManager

class ShareTruckFragment : ViewGoodsFragment(){
    /**
     * Inner so it can read the fragment's presenter, adapter and decorator. The footer is
     * re-decided on every attached holder, not only when a page arrives. With no more pages and at
     * least one item it shows the no-more text; otherwise it only ends loading. A presenter that
     * is not an MBCargoStandardPresenter leaves the footer untouched.
     */
    private inner class AutoMoreAdapterDecoratorFix(
        adapter: RecyclerView.Adapter<*>
    ) : AutoMoreAdapterDecorator(adapter) {
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)
            if (mPresenter != null && mPresenter is MBCargoStandardPresenter) {
                if (!(mPresenter as MBCargoStandardPresenter).hasMore()) {
                    if (mAdapter.itemCount > 0) {
                        mMoreAdapterDecorator.showNoMore("已经全部加载完毕")
                    } else {
                        mMoreAdapterDecorator.loadFinish()
                    }
                } else {
                    mMoreAdapterDecorator.loadFinish()
                }
            }
        }
    }

    override fun getRegionName(): String {
        return "List"
    }

    override fun onStart() {
        super.onStart()
        refreshReadState()
    }

    /**
     * The early returns skip the database query when there is nothing to compare. For each
     * SubscribeMessage, the row is marked read when its id is in the user's recent-read record.
     * Only rows whose flag differs are redrawn. For example, a row stored as unread whose id is
     * now in the record becomes read and is notified.
     */
    private fun refreshReadState() {
        if (mAdapter == null) {
            return
        }
        if (mAdapter.itemCount == 0) {
            // 减少对比
            return
        }
        val messageReadRecordDao = MessageReadRecordDao.getInstance()
        val recentReadRecord = messageReadRecordDao.queryRecentReadRecord(
            PluginCargoContextUtil.get(),
            ApiManager.getImpl(AccountService::class.java).userIdAsLong
        )
        // Indices of the copy are passed to notifyItemChanged as adapter positions, so the copy
        // must keep the adapter's order.
        val dataCopy = mAdapter.dataCopy
        for (index in dataCopy.indices) {
            val anyData = dataCopy[index]
            if (anyData is SubscribeMessage) {
                val newIsRead = recentReadRecord.contains(anyData.id)
                if (anyData.isRead xor newIsRead) {
                    // 当前数据和缓存最近已读不一样,设置为缓存最新数据
                    anyData.isRead = newIsRead
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * The empty and error states report the same exposure event.
     */
    override fun showEmptyView() {
        super.showEmptyView()
        exposureEmptyPage()
    }

    override fun showErrorView(errorMsg: String?) {
        super.showErrorView(errorMsg)
        exposureEmptyPage()
    }

    private fun exposureEmptyPage() {
        CMModuleHelper.getTracker().exposure("ShareTruckList", "exposure_blanket").region("Input").track()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEmptyView()
    }

    /**
     * Moves the image container from centered to an 83.5dp top margin and makes the image 210dp
     * square. The first text gets 14dp, no font padding and no top margin. The button gets a
     * height of 32dp, an 18dp top margin, a minimum width of 120dp, 12dp side padding and the
     * orange rounded background. Each step is skipped when its view is null or its layout params
     * are of another type.
     */
    private fun initEmptyView() {
        emptyView?.let { emptyLayout ->
            (emptyLayout.imageView.parent as? View)?.let { parent ->
                (parent.layoutParams as? RelativeLayout.LayoutParams)?.let { layoutParams ->
                    layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
                    layoutParams.setMargins(0, CMUtil.dip2px(83.5f), 0, 0)
                }
            }
            emptyLayout.imageView?.let { imgView ->
                val imageHeight = CMUtil.dip2px(210F)
                imgView.layoutParams.height = imageHeight
                imgView.layoutParams.width = imageHeight
            }
            emptyLayout.textView1?.let { textView ->
                textView.setIncludeFontPadding(false)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                if (textView.layoutParams is ViewGroup.MarginLayoutParams) {
                    (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
                }
            }
            emptyLayout.button?.let { button ->

                button.layoutParams.height = CMUtil.dip2px(32F)
                (button.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = CMUtil.dip2px(18F)
                button.setMinWidth(CMUtil.dip2px(120F))
                button.setPadding(CMUtil.dip2px(12F),0,CMUtil.dip2px(12F),0)
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                button.setBackgroundResource(R.drawable.bg_color_ff7000_radius_6)
            }
        }
    }

    /**
     * Runs after the base setup so that mAdapter and mPresenter can be used. The fix decorator
     * replaces the default one, takes the presenter's page retriever and becomes the
     * RecyclerView's adapter.
     */
    override fun initListView(view: View) {
        super.initListView(view)
        mMoreAdapterDecorator = AutoMoreAdapterDecoratorFix(mAdapter)
        mMoreAdapterDecorator.setPageRetriever(mPresenter.pageRetriever)
        mRecyclerView.adapter = mMoreAdapterDecorator
    }

    companion object {
        /**
         * Null names are stored in the bundle as given.
         */
        fun newInstance(pageName: String?, tabName: String?): ShareTruckFragment {
            val fragment = ShareTruckFragment()
            val bundle = Bundle()
            bundle.putString("GOODS_LIST_PAGE_NAME", pageName)
            bundle.putString("GOODS_LIST_TAB_NAME", tabName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
