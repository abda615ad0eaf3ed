/*
 * Links the cold-chain cargo list to the host app's main tab bar. Fragment hooks attach a scroll
 * listener and a no-more-data listener to a ViewGoodsFragment's RecyclerView when its view is
 * created, and remove both when it is destroyed. The scroll listener switches the tab between its
 * normal look and a "back to top" look when the first visible item crosses a threshold. Activity
 * hooks record whether the host activity is started, which isMainTabVisible exposes.
 * checkCCTabSelected compares this tab's position with the bar's current one.
 */
package com.lorvonix.biz.biz_coldtruck.helper

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.maintab.MaintabService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.lifecycle.Lifecycle
import com.lorvonix.lib.lifecycle.interface_.ACTIVITIES
import com.lorvonix.lib.lifecycle.interface_.FRAGMENTS
import com.lorvonix.lib.lifecycle.interface_.LifecycleListen
import com.lorvonix.lib.util.client.AppClientUtil

object CCMainTabHelper {

    /**
     * The service path and method together identify this tab in every MaintabService call.
     */
    const val MAIN_TAB_SERVICE = "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService"
    const val MAIN_TAB_REMOTE_METHOD = "coldFragment"
    /**
     * First-visible item index at which the back-to-top look turns on; at position 9 the tab stays
     * normal, at 10 it switches.
     */
    private const val LIMIT_VISIBLE_ITEM = 10

    /**
     * switchTabUI picks between these icons by app client type.
     */
    const val TAB_BACK_YMM = "https://cdn.example/static/image/scroll_to_top_orange.png"
    const val TAB_BACK_HCB = "https://cdn.example/static/image/scroll_to_top_yellow.png"


    /**
     * Shared by every activity registered below; true until one of them stops.
     */
    private var mainTabVisible = true;

    /**
     * 切换 Fragment 回到首页、返回顶部 UI 样式
     */
    @JvmStatic
    fun switchTabUI(normalUI: Boolean = true, anim: Boolean = true) {
        // Does nothing when no MaintabService implementation is found.
        ApiManager.getImpl(MaintabService::class.java)?.also {
            if (!normalUI) {
                it.setTabUI(
                    MAIN_TAB_SERVICE,
                    MAIN_TAB_REMOTE_METHOD,
                    "返回顶部", if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) TAB_BACK_YMM else TAB_BACK_HCB, anim
                )
            } else {
                it.resetTabUI(MAIN_TAB_SERVICE, MAIN_TAB_REMOTE_METHOD, anim)
            }
        }
    }


    /**
     * 给列表添加滚动事件
     */
    @JvmStatic
    fun appendScrollListener(view: RecyclerView?) {
        view?.also {
            val listener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
                // Held per listener, so the tab UI changes only when the threshold is crossed, not
                // on every scroll event.
                private var showReturnTop: Boolean = false

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    //  列表往上移动，需要在 Tab 上展示 返回置顶
                    (it.layoutManager as? LinearLayoutManager)?.also { manager ->
                        val position = manager.findFirstVisibleItemPosition()
                        // Scrolling from position 8 to 12 calls switchTabUI(false) once, on the
                        // first event at 10 or above; scrolling back to 9 resets the tab once.
                        // Layout managers that are not LinearLayoutManager are ignored.
                        if (position >= LIMIT_VISIBLE_ITEM && !showReturnTop) {
                            switchTabUI(false)
                            showReturnTop = true
                        } else if (position < LIMIT_VISIBLE_ITEM && showReturnTop) {
                            switchTabUI()
                            showReturnTop = false
                        }
                    }
                }
            }
            // The tag keeps this instance so removeScrollListener can remove the same listener
            // later.
            it.setTag(R.id.tag_first, listener)
            it.addOnScrollListener(listener)
        }
    }

    /**
     * 移除滚动事件
     */
    @JvmStatic
    fun removeScrollListener(recyclerView: RecyclerView?) {
        recyclerView?.also {
            (it.getTag(R.id.tag_first) as? RecyclerView.OnScrollListener)?.also { listener ->
                it.removeOnScrollListener(listener)
            }
        }
    }

    /**
     * 冷运Tab是否被选中
     */
    @JvmStatic
    fun checkCCTabSelected(): Boolean {
        // False when the tab service is missing.
        return ApiManager.getImpl(MaintabService::class.java)?.let {
            val position = it.getMainTabPos(
                MAIN_TAB_SERVICE,
                MAIN_TAB_REMOTE_METHOD
            )
            position == it.mainTabCurrentPos
        } ?: false
    }

    /**
     * 注册 Fragment 生命周期，主要是为了获取创建列表时的事件
     */
    @JvmStatic
    fun registerFragmentLifecycle(fragment: Fragment?) {
        fragment?.also {
            var listen: LifecycleListen? = null

            // listen is assigned before any callback can read it, so onViewDestroy can unregister
            // these hooks.
            listen = Lifecycle.fragment().on(it)
                .with(
                    object : FRAGMENTS.OnViewCreate {
                        override fun onViewCreate(
                            activity: FragmentManager,
                            fragment: Fragment,
                            view: View,
                            savedInstanceState: Bundle?
                        ) {
                            (fragment as? ViewGoodsFragment)?.also { viewFragment ->
                                viewFragment.recyclerView?.also { recyclerView ->
                                    // 处理 Tab 回到首页，返回顶部
                                    appendScrollListener(recyclerView)
                                    // 处理 没有更多车了
                                    CCNoMoreReportHelper.appendChildAttachStateChangeListener(recyclerView)
                                }

                            }
                        }
                    }
                )
                .with(object : FRAGMENTS.OnViewDestroy {
                    override fun onViewDestroy(activity: FragmentManager, fragment: Fragment) {
                        (fragment as? ViewGoodsFragment)?.also { viewFragment ->
                            viewFragment.recyclerView?.also { recyclerView ->
                                removeScrollListener(recyclerView)
                                CCNoMoreReportHelper.removeChildAttachStateChangeListener(recyclerView)
                                // Unregisters after the first view destroy, so a view created
                                // again later for the same fragment gets no listeners from this
                                // registration.
                                listen?.quit()
                            }

                        }
                    }
                })
                .listen()
        }
    }

    /**
     * 注册 Activity 生命周期，主要是为了判断当前是否在 Tab
     */
    @JvmStatic
    fun registerActivityLifecycle(activity: Activity?) {
        activity?.also {
            var listen: LifecycleListen? = null
            // Assigned before the callbacks run, so onDestroy can quit this registration.
            listen = Lifecycle.activity().on(it)
                .with(object : ACTIVITIES.OnStart {
                    override fun onStart(activity: Activity) {
                        // onStart and onStop of any registered activity overwrite the same shared
                        // flag.
                        mainTabVisible = true
                    }
                })
                .with(object : ACTIVITIES.OnStop {
                    override fun onStop(activity: Activity) {
                        mainTabVisible = false
                    }
                })
                .with(object : ACTIVITIES.OnDestroy {
                    override fun onDestroy(activity: Activity) {
                        // Ends the registration so the hooks do not outlive the activity.
                        listen?.quit()
                    }
                })
                .listen()
        }
    }

    /**
     * Reflects the last start or stop of any registered activity, and is true before any activity
     * is registered.
     */
    @JvmStatic
    fun isMainTabVisible(): Boolean = mainTabVisible
}
