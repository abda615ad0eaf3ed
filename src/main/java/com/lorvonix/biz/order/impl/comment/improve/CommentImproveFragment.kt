/*
 * Shows a paged list of comment items loaded through CommentService, and handles taps on each item
 * and on its button. Pull-to-refresh reloads from the start, while load-more sends the last item's
 * createTime as the cursor. One isLoading flag blocks overlapping list requests. Each response
 * either replaces or extends dataList, which is then handed to CommentImproveAdapter, and the
 * adapter calls back into onItemClick and onItemBtnClick. A button tap leads to a toast, a comment
 * page opened for a result, a phone invite, a message invite, or an invite dialog built from the
 * bottom-dialog data saved by the last list response.
 */
package com.lorvonix.biz.order.impl.comment.improve

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fentadex.ymm.widget.loading.YmmLoadingDialog
import com.lorvonix.biz.order.impl.ClientUtil
import com.lorvonix.biz.order.impl.R
import com.lorvonix.biz.order.impl.comment.api.CommentImproveResp
import com.lorvonix.biz.order.impl.comment.api.model.CommentNewItem
import com.lorvonix.biz.order.impl.comment.widget.CommentInviteDialog
import com.lorvonix.biz.order.impl.common.comment.CommentService
import com.lorvonix.biz.order.impl.common.comment.model.ImproveCommentBottomDialog
import com.lorvonix.biz.order.impl.common.comment.model.InviteCommentReq
import com.lorvonix.biz.order.impl.common.comment.model.InviteCommentResp
import com.lorvonix.biz.order.impl.common.comment.model.PendingCmtRequest
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.ServiceManager
import com.lorvonix.lib.scheme.Router
import com.lorvonix.lib.tracker.service.pub.SpmUtil
import com.lorvonix.lib.ui.ptr.PTRInterface
import com.lorvonix.lib.ui.ptr.YmmPtrLayout

/**
 * 改善评价
 */
class CommentImproveFragment : Fragment(), CommentImproveAction {

    /**
     * One service instance serves both the list requests and the message-invite request.
     */
    private val commentService = ServiceManager.getService(CommentService::class.java)
    /**
     * Set to true before a list request and cleared in both callbacks. While it is true, any
     * further refresh or load-more returns without sending anything.
     */
    private var isLoading = false

    var adapter: CommentImproveAdapter? = null
    /**
     * Backing list handed to the adapter, so its indices match adapter positions. The position
     * passed to inviteCommentByMsg indexes into it.
     */
    val dataList = ArrayList<CommentNewItem>()
    /**
     * Recomputed by every successful list response. The error path reuses the last value when it
     * completes the pull layout.
     */
    private var hasMore: Boolean = false

    private var recyclerView: RecyclerView? = null
    private var emptyLayout: XwEmptyLayout? = null
    private var ptr: YmmPtrLayout? = null

    private var loadingDialog: YmmLoadingDialog? = null
    /**
     * Replaced by each successful list response, possibly with null. It is read only when an
     * "inviteCommentButton" is tapped.
     */
    private var commentInviteInfo: ImproveCommentBottomDialog? = null

    //邀评弹窗
    private var commentInviteDialog: CommentInviteDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The three views are cached here because onActivityCreated and the callbacks use them
        // later.
        var view = inflater.inflate(R.layout.fragment_comment_improve, container, false)
        recyclerView = view.findViewById(R.id.recycler)
        emptyLayout = view.findViewById(R.id.empty_layout)
        ptr = view.findViewById(R.id.ptr)
        return view
    }

    /**
     * The adapter and listeners are attached before the first load so that its result has
     * somewhere to go. The loading dialog is shown only for this initial load, not for pull
     * refreshes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.loadingDialog = YmmLoadingDialog(context)

        adapter = CommentImproveAdapter(this)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
        }
        recyclerView?.adapter = adapter
        ptr?.setOnRefreshListener(object : PTRInterface.OnRefreshListener {
            override fun onRefresh() {
                loadCommentList()
            }
        })
        ptr?.setOnLoadMoreListener(object : PTRInterface.OnLoadMoreListener {
            override fun onLoadMore() {
                // 如果当前无数据就不执行加载更多了
                if (dataList.size > 0) {
                    loadCommentList(true)
                }
            }

        })
        loadingDialog?.show()
        loadCommentList()
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        commentInviteDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * 加载评价列表
     */
    private fun loadCommentList(isLoadMore: Boolean = false) {
        // A refresh or load-more that arrives while a request is in flight is dropped here.
        if (isLoading) {
            return
        }
        isLoading = true

        // Requests a page of 10. The first page uses the fixed default for after. The scene comes
        // from the fragment arguments and falls back to 1 when the arguments or the key are
        // missing.
        var cmtRequest = PendingCmtRequest().apply {
            count = 10
            before = 0
            after = Long.MAX_VALUE - 10
            commentScene = this@CommentImproveFragment.arguments?.getInt(ARG_COMMENT_SCENE, 1) ?: 1
        }

        if (isLoadMore) {
            val item: CommentNewItem? = dataList.lastOrNull()
            if (item != null) {
                cmtRequest.after = item.createTime
            }
        }

        var call: Call<CommentImproveResp>
        // The driver client and the other client call different endpoints, but both return
        // CommentImproveResp.
        if (ClientUtil.isDriverClient()) {
            call = commentService.getImproveCommentList(cmtRequest)
        } else {
            call = commentService.getPendingCommentList(cmtRequest)
        }

        call.enqueue(context, object : YmmBizCallback<CommentImproveResp?>() {
            override fun onBizSuccess(response: CommentImproveResp?) {
                // The list may be null. In that case the branch below leaves dataList as it was,
                // even on a refresh.
                var list: MutableList<CommentNewItem>? = response?.list
                commentInviteInfo = response?.improveCommentBottomDialog
                isLoading = false
                loadingDialog?.let {
                    it.dismiss()
                }

                setTitle(response) //更新页面标题

                list?.let {
                    if (!isLoadMore) {
                        // A refresh drops the old items before adding the new page, while
                        // load-more appends.
                        dataList.clear()
                    }
                    dataList.addAll(it)
                }

                adapter?.let {
                    it.setData(dataList)
                }
                adapter?.let {
                    it.notifyDataSetChanged()
                }

                // For example, a page of 10 items with all != 1 gives true, an empty or null page
                // gives false, and all == 1 forces false whatever the page size.
                hasMore = !(list.isNullOrEmpty())
                if (response != null && response.all == 1) {
                    hasMore = false
                }

                // Load-more completes only the load-more state. A refresh completes both states
                // and then decides on the empty view from the merged list.
                if (isLoadMore) {
                    ptr?.let {
                        it.onLoadMoreComplete(hasMore)
                    }
                } else {
                    //更新UI，无数据时显示空态
                    ptr?.let {
                        it.onRefreshComplete(hasMore)
                    }
                    ptr?.let {
                        it.onLoadMoreComplete(hasMore)
                    }

                    if (dataList.isEmpty()) {
                        showEmptyNoData(ClientUtil.isDriverClient(), emptyLayout)
                    } else {
                        emptyLayout?.visibility = View.GONE
                    }
                }

            }

            // On error, a refresh keeps the current items and the previous hasMore. It shows the
            // network empty state only when there is nothing to display.
            override fun onError(call: Call<CommentImproveResp?>, error: ErrorInfo) {
                super.onError(call, error)
                Ymmlog.i(TAG, "onError(): error ->" + error.message)
                isLoading = false
                loadingDialog?.let {
                    it.dismiss()
                }

                if (isLoadMore) {
                    ptr?.let {
                        it.onLoadMoreError()
                    }
                } else {
                    //更新UI，显示网络异常空态
                    ptr?.let {
                        it.onRefreshComplete(hasMore)
                    }
                    ptr?.let {
                        it.onLoadMoreComplete(hasMore)
                    }

                    if (dataList.isEmpty()) {
                        showEmptyNoNetwork(ClientUtil.isDriverClient(), emptyLayout)
                    }
                }

            }

        })

    }


    /**
     * Updates the title only when the host is a CommentImproveActivity that LifecycleUtils reports
     * as active. Otherwise it does nothing.
     */
    private fun setTitle(response: CommentImproveResp?) {
        response?.let {
            if (response != null && activity is Activity) {
                val activity = activity as Activity
                if (LifecycleUtils.isActive(activity)) {
                    if (activity is CommentImproveActivity) {
                        var activity = activity as CommentImproveActivity
                        activity?.setTitle(response)
                    }
                }
            }
        }
    }

    /**
     * 打开订单详情。item整体点击
     */
    override fun onItemClick(position: Int, item: CommentNewItem?) {
        // Taps are ignored once the host activity is gone or finishing.
        val activity = activity ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        item?.let {
            Ymmlog.i(TAG, "onItemBtnClick() --> position = $position, orderId = ${item.orderId}")
            // An item without a detail URL is neither tracked nor opened.
            if (TextUtils.isEmpty(item.orderDetailUrl)) {
                return
            }

            //添加埋点，点击订单条目
            CommentImproveTracker.reportItemClick()

            // The URL gets the page's pv spm through ConfigUtil. No activity starts if Router
            // returns null, and routing or launch exceptions are swallowed.
            try {
                var url = ConfigUtil.addPvSPM(item.orderDetailUrl, PAGE_NAME)
                Router.route(activity, Uri.parse(url))?.let {
                    activity.startActivity(it)
                }
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Handles taps only for items that carry a commentBtn. The CustomFastClickUtil check runs only
     * after that is known.
     */
    override fun onItemBtnClick(position: Int, item: CommentNewItem?) {
        val activity = activity ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        item?.let {
            it?.commentBtn?.let {
                Ymmlog.i(TAG, "onItemBtnClick() --> position = $position, orderId = ${item.orderId}")

                if (!CustomFastClickUtil.isCanClick()) {
                    return
                }

                var cmtBtn = it
                var btnType = cmtBtn.buttonType
                var btnData = cmtBtn.buttonData

                //按按钮type处理点击：提示、跳转评价、邀评
                var type: Int = btnData.type
                // Type 5 only shows the button's toast text and returns before the click is
                // tracked.
                if (type == 5) {
                    ToastUtil.showToast(activity, btnData.toastText)
                    return
                }

                //按钮点击埋点
                CommentImproveTracker.reportItemBtnClick(btnType, item.orderId)

                // Only types 1 and 3 act after tracking. Any other type is tracked and then
                // ignored.
                when (type) {
                    1 -> {
                        //跳转评价页，带上页面spm参数
                        try {
                            // Adds amh-refer-spm to the button action. The page is started for a
                            // result under REQUEST_CODE_REFRESH so that finishing it with
                            // RESULT_OK reloads this list.
                            val pageSpm = SpmUtil.pvSpm(PAGE_NAME)
                            var url = Uri.parse(btnData.action).buildUpon()
                                .appendQueryParameter("amh-refer-spm", pageSpm)
                                .build().toString()
                            activity.startActivityForResult(
                                Router.route(activity, Uri.parse(url)),
                                REQUEST_CODE_REFRESH
                            )
                        } catch (e: Exception) {
                        }
                    }

                    // Type 3 branches on the buttonType string. An unknown string does nothing.
                    3 -> {
                        when (btnType) {
                            "callInviteShipperComment" -> {
                                //电话邀评，按钮展示文案的对应type为3
                                inviteCommentByCall(item.inviteTelephoneSchema)
                            }

                            "msgInviteShipperComment" -> {
                                //短信邀评，按钮展示文案的对应type为3
                                inviteCommentByMsg(item.orderId, position)
                            }

                            "inviteCommentButton" -> {
                                //"催评价"
                                if (commentInviteInfo != null) {
                                    // The dialog is kept in a field so that onDestroy can dismiss
                                    // it. If the last list response had no bottom-dialog data, the
                                    // tap does nothing.
                                    commentInviteInfo?.let { info ->
                                        commentInviteDialog =
                                            CommentInviteDialog(
                                                activity,
                                                item.orderId,
                                                info,
                                                item.inviteTelephoneSchema
                                            )
                                        commentInviteDialog?.show()
                                    }
                                }

                            }

                        }
                    }

                }
            }

        }

    }

    //短信邀评，即 会话形式邀评
    private fun inviteCommentByMsg(orderId: Long, position: Int) {
        // Sends a message invite for one order and, on success, updates the matching row in place.
        val activity = activity ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        // The order id is sent as a decimal string.
        var request = InviteCommentReq(orderId.toString())
        commentService.improveInviteComment(request)
            .enqueue(activity, object : YmmBizCallback<InviteCommentResp?>(activity) {
                override fun onBizSuccess(response: InviteCommentResp?) {
                    // The callback can arrive after the activity has ended, so the UI is skipped
                    // in that case.
                    if (!LifecycleUtils.isActive(activity)) {
                        return
                    }

                    response?.let {
                        if (!TextUtils.isEmpty(response.tips)) {
                            ToastUtil.showToast(activity, response.tips)
                        }
                        //更新邀评提示和按钮
                        var item: CommentNewItem? = dataList.getOrNull(position)
                        item?.let {
                            it.inviteTip = response.inviteTip
                            // inviteTip is always overwritten, even with null, but the button is
                            // replaced only when the response carries one.
                            if (response.commentBtn != null) {
                                it.commentBtn = response.commentBtn
                            }
                            adapter?.notifyItemChanged(position)
                        }
                    }

                }

                // Errors are left to the base callback. The row is not changed.
                override fun onError(call: Call<InviteCommentResp?>, error: ErrorInfo?) {
                    super.onError(call, error)
                }
            })
    }

    //电话邀评
    private fun inviteCommentByCall(inviteTelephoneSchema: String?) {
        val activity = activity ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        // An empty schema does nothing. A failed launch is only printed.
        if (!TextUtils.isEmpty(inviteTelephoneSchema)) {
            var uri = Uri.parse(inviteTelephoneSchema)
            var intent = Router.route(activity, uri)
            intent?.let {
                try {
                    activity.startActivity(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Only a RESULT_OK under REQUEST_CODE_REFRESH triggers a reload. Other results are passed to
     * the base class only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //评价完成返回本页面，刷新列表
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REFRESH) {
            recyclerView?.let {
                // Scrolls to the top first, because the refresh replaces dataList from the first
                // page.
                it.scrollToPosition(0)
            }
            loadCommentList()
        }
    }

    /**
     * Shows the no-data state, choosing the icon by client type. It sets both text lines and hides
     * the action button.
     */
    private fun showEmptyNoData(isDriverClient: Boolean, emptyLayout: XwEmptyLayout?) {
        if (emptyLayout != null) {
            emptyLayout.visibility = View.VISIBLE
            emptyLayout.imageView.setImageResource(
                if (isDriverClient) R.drawable.icon_no_order_driver else R.drawable.icon_no_order_consignor
            )
            emptyLayout.textView1.apply {
                paint.isFakeBoldText = true
            }.text = "暂无订单"
            emptyLayout.textView1.setTextColor(Color.parseColor("#666666"))
            emptyLayout.textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            emptyLayout.textView2.apply {
            }.text = "您还没有捕捉到订单喔～"

            emptyLayout.textView2.setTextColor(Color.parseColor("#A0AEC4"))
            emptyLayout.textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

            emptyLayout.button.visibility = View.GONE
        }
    }

    /**
     * Sets only the image and the first text line. textView2 and the button keep whatever an
     * earlier call set.
     */
    private fun showEmptyNoNetwork(isDriverClient: Boolean, emptyLayout: XwEmptyLayout?) {
        if (emptyLayout != null) {
            emptyLayout.visibility = View.VISIBLE
            emptyLayout.imageView.setImageResource(
                if (isDriverClient) R.drawable.lib_placeholder_common_error_driver else R.drawable.lib_placeholder_common_error_shipper
            )
            emptyLayout.textView1.apply {
                paint.isFakeBoldText = true
            }.text = "呃，出错了…"

            emptyLayout.textView1.setTextColor(Color.parseColor("#666666"))
            emptyLayout.textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
    }

    companion object {

        /**
         * Key under which getInstance stores the scene and loadCommentList reads it.
         */
        private const val ARG_COMMENT_SCENE = "commentScene"

        const val PAGE_NAME = "improve_rate"
        /**
         * Shared by the type-1 startActivityForResult call and the check in onActivityResult.
         */
        const val REQUEST_CODE_REFRESH = 8755

        private const val TAG = "CommentImproveFragment"

        /**
         * Stores the scene in the fragment arguments so that the list request can read it whenever
         * the fragment loads.
         */
        @JvmStatic
        fun getInstance(commentScene: Int): CommentImproveFragment {
            var args = Bundle().apply {
                putInt(ARG_COMMENT_SCENE, commentScene)
            }

            var commentImproveFragment = CommentImproveFragment()
            commentImproveFragment.arguments = args
            return commentImproveFragment
        }
    }

}
