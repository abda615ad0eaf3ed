/*
 * Hosts the new-user cargo list page. It combines a filter view, a child list fragment driven by a
 * SearchCargoPresenter, and a floating guide button added to an ancestor FrameLayout. A new-user
 * info request (requestData, then bindData) stores the guide URL and the authentication flag, and
 * decides whether to show the first-order dialog or launch the guide activity. Those results
 * control the guide button's visibility, the filter's authentication state and the toast in
 * onGetResult. When AbTestHelper.useNewDialogService() is true, initData issues the request once
 * and registers a dialog info with the dialog manager. Otherwise the request repeats each time the
 * page becomes visible.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.mb.framework.MBModule
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.request.EmptyRq
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.ride.BaseListFragment
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.lorvonix.biz.cargomatch.util.TabHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.findgoods.newuser.model.NewUserRequireRsp
import com.lorvonix.biz_cargomatch.restapi.CMApi
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.scheme.Router
import com.lorvonix.lib.tracker.service.MBPageTracker
import com.lorvonix.lib.tracker.service.pub.IPage
import com.lorvonix.lib.tracker.service.pub.ReferUtil
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo

import org.greenrobot.eventbus.EventBus

class NewUserListFragment : BaseListFragment(), IPage {

    /**
     * Assigned in initView; getFilterView throws if it is still null.
     */
    private var filterView: NewUserListFilter? = null
    private var ivToGuide: ImageView? = null
    /**
     * Set only by bindData; a null or empty value hides the guide button and makes its clicks do
     * nothing.
     */
    private var mJumpUrl: String? = null
    /**
     * Null until a successful response arrives; onGetResult treats null the same as false.
     */
    private var isAuthenticate: Boolean? = null
    /**
     * Created in onCreate; every use is null-safe, so calls made before onCreate are skipped.
     */
    private var mTracker: MBPageTracker? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_new_user_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(219789)
        super.onCreate(savedInstanceState)
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this)
        AppMethodBeat.o(219789)
    }

    override fun onDestroy() {
        AppMethodBeat.i(219790)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        AppMethodBeat.o(219790)
    }

    override fun initView(contentView: View?) {
        AppMethodBeat.i(219791)
        // Assigned before super.initView runs, so a getFilterView call made from there finds it
        // set. A missing view or missing id throws instead.
        filterView = view?.findViewById<NewUserListFilter>(R.id.new_user_filter) ?: throw NullPointerException()

        // Floating guide entry placed in the container three levels above this fragment's view
        ivToGuide = ImageView(outterContext)
        ivToGuide?.setImageResource(R.drawable.icon_new_user_guide_view)
        // Goes three parents up from this fragment's view. If that ancestor is not a FrameLayout,
        // the button is never attached, and later visibility changes have no visible effect.
        val parentLayout = (view?.parent?.parent?.parent as? FrameLayout)
        // The button is a 60dp square anchored bottom-end, 8dp from the end edge and 30dp from the
        // bottom edge.
        val params = FrameLayout.LayoutParams(ConvertUtil.dp2px(60f), ConvertUtil.dp2px(60f))
        params.gravity = Gravity.BOTTOM or Gravity.END
        params.setMargins(0, 0, ConvertUtil.dp2px(8f), ConvertUtil.dp2px(30f))
        parentLayout?.addView(ivToGuide, params)

        super.initView(contentView)
        AppMethodBeat.o(219791)
    }

    override fun initData() {
        AppMethodBeat.i(219792)
        super.initData()
        // Under the new dialog service the request runs once here. The old path requests in
        // setUserVisibleHint instead.
        if (AbTestHelper.useNewDialogService()) {
            val dialogService = ApiManager.getImpl<DialogManagerService>(DialogManagerService::class.java)
            dialogService.register(NewUserCompleteDialogInfo(this))
            requestData()
        }
        ivToGuide?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AppMethodBeat.i(219786)
                if (!mJumpUrl.isNullOrEmpty()) {
                    val intent = Router.route(outterContext, Uri.parse(mJumpUrl).buildUpon()
                            .appendQueryParameter("amh-refer-spm", pageName)
                            .build()
                    )
                    outterContext?.startActivity(intent)
                }
                AppMethodBeat.o(219786)
            }

        })
        AppMethodBeat.o(219792)
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter? {
        AppMethodBeat.i(219793)
        // Creates the child list fragment, then a presenter that uses it as its view. It hands the
        // presenter back to the fragment and returns it to the base class.
        val fragment = NewUserViewGoodsFragment.newInstance(mPageName,null)
        fragment.outterContext = outterContext
        // commit() is asynchronous, so the child is attached later; the presenter wiring below
        // does not wait for it.
        childFragmentManager.beginTransaction()?.add(R.id.fragment_container, fragment)?.commit()
        val presenter = SearchCargoPresenter(fragment, pageName, SearchCargPresenterConfig())
        fragment.setPresenter(presenter)
        AppMethodBeat.o(219793)
        return presenter
    }

    override fun getFilterView(): IFilterView {
        AppMethodBeat.i(219794)
        val filterView =  this.filterView ?: throw NullPointerException()
        AppMethodBeat.o(219794)
        return filterView
    }

    /**
     * Only a response whose isSuccess is true reaches bindData. Any other outcome leaves the URL,
     * the authentication flag and the button state as they were.
     */
    fun requestData() {
        AppMethodBeat.i(219795)
        val api = CMModuleHelper.getNetwork().getService(CMApi::class.java)
        api.getNewUserRequireInfo(EmptyRq()).enqueue(object : BizSafeCallback<NewUserRequireRsp>(outterContext) {
            override fun onBizSuccess(data: NewUserRequireRsp?) {
                AppMethodBeat.i(219787)
                if (data?.isSuccess == true) {
                    bindData(data)
                }
                AppMethodBeat.o(219787)
            }
        })
        AppMethodBeat.o(219795)
    }

    fun bindData(data: NewUserRequireRsp) {
        AppMethodBeat.i(219796)
        mJumpUrl = data.newcomerClassroomUrl
        if (mJumpUrl.isNullOrEmpty()) {
            ivToGuide?.visibility = View.GONE
        } else {
            ivToGuide?.visibility = View.VISIBLE
        }
        // Only the exact value 1 counts as authenticated; any other value disables search
        // continuation in onGetResult.
        isAuthenticate = data.isAuthenticate == 1
        // On the new-dialog-service path this direct show is skipped, because initData registered
        // NewUserCompleteDialogInfo with the dialog manager.
        if (!AbTestHelper.useNewDialogService()) {
            if (data.showFirstOrderFloatingLayer == 1) {
                NewUserCompleteDialog(outterContext).show()
            }
        }
        // The intent carries pageName as its refer spm and has its package rewritten before it is
        // launched through the plugin controller. On the old path the request repeats on every
        // visibility change, so this can run again each time the server still returns 1.
        if (data.showNewDriverGuidePage == 1) {
            if (!TabHelper.isIntelligenceTab()) {
                val intent = Intent(outterContext, NewUserGuideActivity::class.java)
                ReferUtil.referPVSpm(intent, pageName)
                ApiManager.getImpl<IPluginController>(IPluginController::class.java).startActivity(PluginCargoContextUtil.get(), DriverCargoIntentBuilder.replacePackage(intent))
            }
        }
        filterView?.setIsAuthenticate(isAuthenticate)
        AppMethodBeat.o(219796)
    }

    override fun onGetResult(isRefresh: Boolean, data: Any?) {
        AppMethodBeat.i(219797)
        super.onGetResult(isRefresh, data)
        // On load-more results (not refresh), the toast tells an unauthenticated user to get
        // verified, including before any response has set the flag.
        if (!isRefresh && (isAuthenticate == null || isAuthenticate == false)) {
            ToastUtil.showToast(outterContext, "认证通过才能继续搜货，请到个人中心提交资料进行认证，已提交用户请耐心等待。")
        }
        AppMethodBeat.o(219797)
    }

    override fun getModuleInfo(): TrackerModuleInfo {
        AppMethodBeat.i(219798)
        val info = MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
        AppMethodBeat.o(219798)
        return info
    }

    override fun onResume() {
        AppMethodBeat.i(219799)
        super.onResume()
        // The page view is tracked only when this fragment and its parent both report being
        // visible to the user.
        if (userVisibleHint && isParentVisible) {
            mTracker?.pv(true)?.track()
        }
        AppMethodBeat.o(219799)
    }

    override fun onPause() {
        AppMethodBeat.i(219800)
        super.onPause()
        if (userVisibleHint && isParentVisible) {
            mTracker?.pvDuration(true)?.track()
        }
        AppMethodBeat.o(219800)
    }

    private val isParentVisible: Boolean
        private get() {
            AppMethodBeat.i(219801)
            // Without a parent fragment this is false, so onResume and onPause never track.
            val visible = parentFragment?.userVisibleHint ?: false
            AppMethodBeat.o(219801)
            return visible
        }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        AppMethodBeat.i(219802)
        super.setUserVisibleHint(isVisibleToUser)
        // Hints delivered before the fragment is added are ignored. A visible hint restores the
        // guide button from the last URL, refetches on the old path and tracks a page view. A
        // hidden hint hides the button and tracks the view duration.
        if (isAdded) {
            if (isVisibleToUser) {
                if (!AbTestHelper.useNewDialogService()) {
                    requestData()
                }
                ivToGuide?.visibility = if (mJumpUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                mTracker?.pv()?.track()
            } else {
                ivToGuide?.visibility = View.GONE
                mTracker?.pvDuration()?.track()
            }
        }
        AppMethodBeat.o(219802)
    }

    override fun getPageAlias(): String {
        return "new_users_page"
    }

    override fun getPageName(): String {
        return "new_users_page"
    }

    override fun onDestroyView() {
        AppMethodBeat.i(219805)
        super.onDestroyView()
        AppMethodBeat.o(219805)
    }
}
