/*
 * Shows a list of pushed cargo messages for one page type and keeps it current. onCreate builds
 * the presenter and its network call from the pageType argument. initListView wraps the adapter in
 * an auto-load-more decorator that picks its footer from the presenter's pageRetriever.
 * Main-thread EventBus events either insert pushes through the presenter or trigger a refresh. The
 * refreshList flag holds back a refresh while the fragment is hidden until onHiddenChanged shows
 * it again.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.pushmessage.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.R
import com.mb.cargomatch.base.util.CMHomeInfoUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.homev2.biz.common.ui.HomeV2BaseListFragment
import com.mb.cargomatch.biz.recommend.homev2.biz.pushmessage.presenter.HomeV2PushListNet
import com.mb.cargomatch.biz.recommend.homev2.biz.pushmessage.presenter.HomeV2PushListPresenter
import com.mb.cargomatch.biz.recommend.homev2.common.event.HomeV2AICallCargosEvent
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushCargoEntity
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushCargoEvent
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushCargoListEvent
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushListUtils
import com.mb.cargomatch.common.list.CargoListAdapter
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.mb.cargomatch.common.utils.NewConfigUtil as ListRefreshLayoutUtil
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreAdapterDecorator
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreFooterHolder
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import com.lorvonix.lib.componentcore.ApiManager
import `in`.srain.cube.views.ptr.PtrFrameLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HomeV2PushMessageListFragment : HomeV2BaseListFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_pushmessage_list_v2
    }

    /**
     * Extra listeners that get every scroll event from the one listener added in onViewCreated,
     * plus a synthetic onScrolled(0, 0) each time the fragment is shown again.
     */
    var scrollListeners = arrayListOf<RecyclerView.OnScrollListener>()

    /**
     * Read from arguments in onCreate; a missing value becomes "", which shouldRefresh treats as
     * the else branch.
     */
    var pageType: String? = ""
    /**
     * Set by autoRefresh only when the fragment is hidden and refreshAllTab is true;
     * onHiddenChanged clears it once and refreshes.
     */
    var refreshList: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageType = arguments?.getString(TAB_TYPE) ?: ""
        // The presenter and the network call set on it get the same PAGE_NAME and pageType, so
        // both work on the same page.
        val presenter =
                HomeV2PushListPresenter(
                    this,
                    PAGE_NAME,
                    MBCargoStandardPresenterConfig(),
                    pageType ?: ""
                )
        presenter.setCall(HomeV2PushListNet(PAGE_NAME, outterContext, pageType ?: ""))
        setPresenter(presenter)
    }

    override fun initListView(root: View) {
        mAdapter = createAdapter()
        // The footer state is worked out again on each view attach. For example, if there are no
        // more pages and there are 8 items, the fixed no-more text is shown. If there are no more
        // pages and no items, or more pages remain, loadFinish is called.
        mMoreAdapterDecorator = object : AutoMoreAdapterDecorator(mAdapter as RecyclerView.Adapter<*>) {
            override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
                super.onViewAttachedToWindow(holder)
                if (!mPresenter.pageRetriever.hasMore()) {
                    if (mAdapter.itemCount > 0) {
                        mMoreAdapterDecorator.showNoMore("── 我们会为您保留当天的播报记录 ──")
                    } else {
                        mMoreAdapterDecorator.loadFinish()
                    }
                } else {
                    mMoreAdapterDecorator.loadFinish()
                }

                //修改字体大小
                if (holder is AutoMoreFooterHolder) {
                    try {
                        val text = holder.itemView.findViewById(R.id.no_more_hint) as TextView?
                        text?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    } catch (e: Exception) {
                        //修改字体大小异常
                    }
                }
            }
        }.apply {
            // Shares the presenter's pageRetriever, which hasMore() above reads.
            setPageRetriever(mPresenter.pageRetriever)
        }
        val listView = findListView(root)
        listView.adapter = mMoreAdapterDecorator
        // Durations are in milliseconds: 400 for additions and 1000 for removals, which drives the
        // insert animation in insertPushAnim.
        listView.itemAnimator = DefaultItemAnimator().apply {
            addDuration = 400
            removeDuration = 1000
        }
        mRecyclerView = listView
        initRefreshLayout(root)
        // With the pull-to-refresh library this sets, pull-to-refresh is not started by a
        // horizontal drag.
        mRefreshLayout.disableWhenHorizontalMove(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (refreshList) {
                refreshList = false
                // Runs the refresh that autoRefresh deferred while hidden; the flag is cleared
                // first, so it runs only once.
                autoRefresh(true)
            }
            mRecyclerView?.run {
                // Replays a zero-distance scroll so the listeners can recompute from the current
                // position without any real movement.
                scrollListeners.forEach { listener ->
                    listener.onScrolled(this, 0, 0)
                }
            }

            refreshReadState()
        }
    }


    /**
     * When visible, scrolls to the top and, 300 ms later, starts the refresh layout's own refresh.
     * When hidden, it only sets the flag, and only if refreshAllTab is true; otherwise the call
     * does nothing.
     */
    fun autoRefresh(refreshAllTab: Boolean) {
        if (!isHidden) {
            mRecyclerView?.smoothScrollToPosition(0)
            mRecyclerView?.postDelayed({
                // If the view has gone by the time this runs, view?. gives null and no refresh
                // starts.
                val refreshLayout: CommonSwipeRefreshLayout? = view?.findViewById(R.id.refreshLayout)
                refreshLayout?.autoRefresh()
                HomeV2Helper.swithToBackToTopV2(false)
            }, 300L)
        } else if (refreshAllTab) {
            // 将刷新标记置为true，当fragment在可见状态时tab刷新
            refreshList = true
        }
    }


    override fun showContentView() {
        super.showContentView()
        val refreshLayout: CommonSwipeRefreshLayout? = requireView().findViewById(R.id.refreshLayout)
        refreshLayout?.visibility = View.VISIBLE
    }


    private fun initRefreshView() {
        val refreshLayout: CommonSwipeRefreshLayout? = requireView().findViewById(R.id.refreshLayout)
        // A pull gesture calls the refreshList() function; the parentheses select the function,
        // not the Boolean field of the same name.
        refreshLayout?.setPtrHandler(object : CommonPtrHandler(mRefreshLayout) {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                refreshList()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshView()
        val refreshLayout: com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout =
                requireView().findViewById(R.id.refreshLayout)
        // The refresh text comes from NewConfigUtil, which is imported as ListRefreshLayoutUtil,
        // keyed by pageName.
        refreshLayout.setRefreshTextConfig(ListRefreshLayoutUtil.getRefreshTextConfig(pageName))

        // This is the only listener added to the RecyclerView; it forwards both callbacks to every
        // entry in scrollListeners.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollListeners.forEach {
                    it.onScrollStateChanged(recyclerView, newState)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollListeners.forEach {
                    it.onScrolled(recyclerView, dx, dy)
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCargoPushReceived(event: UnionMessagePushCargoEvent) {
        // Events that arrive while this tab or page is not active are dropped, not queued.
        if (CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2") && HomeV2Helper.isPushMessageListPage) {
            // 单条推送
            val dataList = ArrayList<UnionMessagePushCargoEntity>()
            // Wraps the single entity in a list so that it uses the same insertPushItem path as
            // list pushes.
            dataList.add(event.unionMessagePushCargoEntity)
            (presenter as HomeV2PushListPresenter).insertPushItem(dataList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCargoListPushReceived(event: UnionMessagePushCargoListEvent) {
        if (CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2") && HomeV2Helper.isPushMessageListPage) {
            // 列表型推送
            (presenter as HomeV2PushListPresenter).insertPushItem(event.list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAICallRefresh(event: HomeV2AICallCargosEvent) {
        if (shouldRefresh()) {
            autoRefresh(true)
        }
    }

    /**
     * recommendPage and subscribePage never refresh on AI-call events; notificationPage, "" and
     * any other value do.
     */
    private fun shouldRefresh(): Boolean {
        return when (pageType) {
            "recommendPage" -> false
            "subscribePage" -> false
            "notificationPage" -> true
            else -> true
        }
    }

    /**
     * 有插入动画的插入方式
     */
    fun insertPushAnim(list: List<ListElement>) {
        // Does nothing unless the adapter is a CargoListAdapter.
        val adapter = mAdapter as? CargoListAdapter
        if (adapter == null) {
            return
        }

        //处理重复推送
        val existList = adapter.dataCopy
        val duplicatePos = UnionMessagePushListUtils.findDuplicatePushCargoPos(list, existList)
        // A result of -1 or any position past the last item is ignored. At most one duplicate is
        // removed for each call.
        if (duplicatePos >= 0 && duplicatePos <= adapter.itemCount - 1) {
            adapter.remove(duplicatePos)
        }

        // The position is taken before the insert. If the user was at the top (or there is no
        // LinearLayoutManager, which gives 0), the list scrolls back to 0 so the new items show.
        // If the user was at position 5, the list stays where it was.
        val currentItem = (mRecyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: 0
        adapter.insert(0, list)
        if (currentItem == 0) {
            mRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * 直接展示没有更多底部
     */
    fun showNoMoreFooter() {
        // Uses the same text that the decorator shows when there are no more pages.
        mMoreAdapterDecorator.showNoMore("── 我们会为您保留当天的播报记录 ──")
    }

    /**
     * 把已读的货再刷新一次
     */
    private fun refreshReadState() {
        val adapter = mAdapter ?: return
        if (adapter.itemCount == 0) {
            return
        }
        val dao = MessageReadRecordDao.getInstance()
        // Gets the recent read ids for the current user id.
        val readIds = dao.queryRecentReadRecord(
            PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService::class.java).userIdAsLong
        )
        val currentList = adapter.dataCopy
        for ((i, listElement) in currentList.withIndex()) {
            if (listElement is SubscribeMessage) {
                val idx = readIds.contains(listElement.id)
                // Updates only the elements whose flag differs from the read-id set. For example,
                // isRead false with its id in readIds gives true xor-ed with false, which is true,
                // so isRead becomes true and only position i is redrawn.
                if (listElement.isRead xor idx) {
                    listElement.isRead = idx
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }

    override fun msgFromRN(jsonObject: JSONObject) {

    }

    companion object {
        const val PAGE_NAME = "new_homepage_pushedlist"
        private const val TAB_TYPE = "pageType"

        /**
         * Stores PAGE_NAME under "GOODS_LIST_PAGE_NAME" and pageType under TAB_TYPE, which
         * onCreate reads back.
         */
        fun newInstance(pageType: String): HomeV2PushMessageListFragment {
            val fragment = HomeV2PushMessageListFragment()
            val bundle = Bundle()
            bundle.putString("GOODS_LIST_PAGE_NAME", PAGE_NAME)
            bundle.putString(TAB_TYPE, pageType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
