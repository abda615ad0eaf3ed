/*
 * Shows a list of cargo matched by a grab card, with a collapsible header card that shows the
 * card's route, descriptions and state, plus controls to pause, resume, modify or replace the
 * card. Data can arrive at construction in `grabInfo`, which `initViews` renders at once, or later
 * from `GrabCardCargoListPresenter`, which calls back into `updateGrabCardInfo` and
 * `updateGrabCardState`. Both paths end in `updateList` and `setGrabCardInfo`, so the header and
 * list always render the same way. The numeric `grabState` is shared by the click handlers and the
 * header rendering, and decides which actions are allowed. List item view and click events pass
 * from the adapter through this class into a local `ListItemReporterImpl`.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.GrabCardCargoListActivity
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.adapter.GrabCardCargoAdapter
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabCardCargoListRep
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabCardFeedbackInfoDTO
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.model.GrabCardLandingPageV
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.presenter.GrabCardCargoListPresenter
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.reporter.ItemReporter
import com.lorvonix.biz.cargomatch.ui.list.ListItemReporterImpl
import com.lorvonix.biz.cargomatch.ui.widgets.list.BetterRecyclerView
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import com.lorvonix.lib.xavier.XRouter

import `in`.srain.cube.views.ptr.PtrFrameLayout

/**
 * @Desc 货源列表页
 */
class GrabCargoCardListFragment(activity: GrabCardCargoListActivity? = null,
                                var grabInfo: GrabCardLandingPageV? = null) : Fragment(), View.OnClickListener, GrabCardCargoListPresenter.IView, ItemReporter {

    /**
     * The screen that holds this page, taken at attach, so a page that the system recreates
     * without arguments has it too.
     */
    lateinit var activity: GrabCardCargoListActivity

    /**
     * Whether a replacement card may be started. It is copied from each response in
     * `setGrabCardInfo` and gates the new-card button and the tap on the expired-state text.
     */
    var allowUseNewGrabCard = false

    lateinit var titleBar: CargoCommonTitleBar

    lateinit var listContainer: ViewGroup
    lateinit var refreshLayout: CommonSwipeRefreshLayout
    lateinit var cargoList: BetterRecyclerView
    /**
     * The page name given here matches the one returned by `mListItemReporterImpl`, so item events
     * from the adapter and from the reporter carry the same page name.
     */
    val adapter = GrabCardCargoAdapter("rights_card_cargolist", null)
    lateinit var emptyLayout: RelativeLayout
    lateinit var listUpperHint: ViewGroup

    lateinit var newCardBtn: Button

    lateinit var grabInfoCardContainer: ViewGroup
    lateinit var modifyBtn: LinearLayout
    lateinit var unfoldBtn: LinearLayout
    lateinit var grabStateBtn: TextView
    lateinit var unfoldBtnIcon: ImageView
    lateinit var unfoldBtnText: TextView
    lateinit var grabInfoContainer: LinearLayout
    lateinit var grabStateIcon: ImageView
    lateinit var grabStateText: TextView
    lateinit var grabStartCity: TextView
    lateinit var grabEndCity: TextView
    lateinit var mainDescription: TextView
    lateinit var subDescription: TextView
    lateinit var privilegeDetailBtn: CargoCommonTitleBtn
    lateinit var unfoldInfoContainer: LinearLayout
    /**
     * When this is null or empty, the title-bar details button is hidden and `openPrivilegeDetail`
     * does nothing.
     */
    var privilegeDetailUrl: String? = null

    /**
     * Card state code: 1 is running, 2 is paused, 3 is expired (see `updateGrabCardState`). It
     * stays at 1 until the first card info is rendered.
     */
    var grabState = 1
    var presenter = GrabCardCargoListPresenter(this)
    /**
     * The adapter and presenter hooks return null. Only the page name and the event methods are
     * used, through the `ItemReporter` overrides below.
     */
    var mListItemReporterImpl: ListItemReporterImpl = object : ListItemReporterImpl() {
        override fun getListAdapter(): RecyclerViewAdapter<ListElement>? {
            return null
        }

        override fun getPresenter(): BaseListContract.Presenter? {
            return null
        }

        override fun getReportPageName(): String {
            return "rights_card_cargolist"
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The page must be hosted by `GrabCardCargoListActivity`. Any other host makes this cast
        // throw a `ClassCastException` on attach.
        activity = context as GrabCardCargoListActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_grab_card_cargo_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
    }

    override fun onResume() {
        super.onResume()
        // `onViewCreated` runs before the first `onResume`, so data passed at construction is
        // already on screen. That first resume skips the request and clears `grabInfo`, so each
        // later resume reloads from the presenter.
        if (grabInfo == null) {
            presenter.requestData()
        } else {
            grabInfo = null
        }
    }

    override fun onStop() {
        super.onStop()
        // Called on every stop so that item events gathered while visible are handed to `collect`
        // before the page leaves the screen.
        mListItemReporterImpl.collect()
    }

    private fun initViews(view: View) {
        listContainer = view.findViewById(R.id.list_container)

        grabInfoCardContainer = view.findViewById(R.id.grab_card_info_container)
        grabInfoCardContainer.setOnClickListener(this)

        modifyBtn = view.findViewById(R.id.modification)
        modifyBtn.setOnClickListener(this)

        unfoldBtn = view.findViewById(R.id.unfold_btn)
        unfoldBtn.setOnClickListener(this)
        unfoldInfoContainer = view.findViewById(R.id.unfold_info_container)

        unfoldBtnIcon = view.findViewById(R.id.fold_btn_icon)
        unfoldBtnText = view.findViewById(R.id.fold_btn_text)

        grabInfoContainer = view.findViewById(R.id.grab_card_info_container)

        grabStateBtn = view.findViewById(R.id.grab_state_change_btn)
        grabStateBtn.isClickable = true
        grabStateBtn.setOnClickListener(this)

        grabStateIcon = view.findViewById(R.id.grab_state_icon)
        grabStateText = view.findViewById(R.id.grab_state_text)
        // A click listener is attached here, but `updateGrabCardState` sets `isClickable` to true
        // only for state 3. In every other state, taps on this text are ignored.
        grabStateText.setOnClickListener(this)

        grabStartCity = view.findViewById(R.id.start_city)
        grabEndCity = view.findViewById(R.id.end_city)

        mainDescription = view.findViewById(R.id.main_description)
        subDescription = view.findViewById(R.id.sub_description)
        newCardBtn = view.findViewById(R.id.new_card_btn)
        newCardBtn.setOnClickListener(this)

        emptyLayout = view.findViewById(R.id.empty_layout)

        listUpperHint = view.findViewById(R.id.list_hint)
        initStatusBar(view)
        initTitleBar(view)
        initCargoList(view)

        // Card info is only rendered when the passed-in data carries it. Without it, the header
        // keeps its layout defaults.
        grabInfo?.grabCardInfo?.let { setGrabCardInfo(it, grabInfo!!.allowUseNewGrabCard) }
        // 权益卡-列表页浏览次数
        CMModuleHelper.getTracker().exposure(activity.packageName, "rights_card_ing_view").region("rights_card_ing").track()
        // 权益卡-权益详情浏览
        CMModuleHelper.getTracker().exposure(activity.packageName, "rights_details_view").region("rights_card_ing").track()
    }

    private fun initStatusBar(view: View) {
        activity.window.statusBarColor = 0xff3D3933.toInt()
    }

    private fun initTitleBar(view: View) {
        titleBar = view.findViewById(R.id.titlebar)
        titleBar.hideBottomDividerLine()
        titleBar.setTitle("抢货卡")
        titleBar.setTitleBackgroundColor(R.color.color_3D3933)
        titleBar.removeRightButtons(16)
        titleBar.setLeftBackListener { // 权益卡-返回列表页点击
            CMModuleHelper.getTracker().tap(activity.packageName, "return_click_rights").region("rights_card_ing").track()
            activity.finish()
        }
        // Keeps the returned button so that `setGrabCardInfo` can hide it when there is no details
        // URL.
        privilegeDetailBtn = titleBar.addTextBtn(16, "权益详情") { openPrivilegeDetail() }
        privilegeDetailBtn.setTextColor(-0x1)
    }

    private fun initCargoList(view: View) {
        cargoList = view.findViewById(R.id.cargo_list)
        cargoList.layoutManager = LinearLayoutManager(activity)
        adapter.setItemReporter(this)
        cargoList.adapter = adapter

        refreshLayout = view.findViewById(R.id.refresh_list)
        refreshLayout.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig())
        refreshLayout.findViewById<TextView>(R.id.ptr_header_title).setTextColor(0xff666666.toInt())
        // A pull gesture only asks the presenter for data. The spinner stops when the reply
        // reaches `updateList`, which calls `refreshComplete`.
        refreshLayout.setPtrHandler(object : CommonPtrHandler(refreshLayout as PtrFrameLayout) {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                presenter.requestData()
            }
        })
        refreshLayout.disableWhenHorizontalMove(true)

        // Fills the list from the constructor data, or shows the empty layout when there is none.
        updateList(grabInfo?.list)
    }

    private fun updateList(list: List<ListElement>?) {
        // An empty list is treated like null. The list is made `INVISIBLE` rather than `GONE`, so
        // it keeps its place in the layout.
        if (list == null || list.isEmpty()) {
            emptyLayout.visibility = View.VISIBLE
            listUpperHint.visibility = View.GONE
            cargoList.visibility = View.INVISIBLE
        } else {
            emptyLayout.visibility = View.GONE
            listUpperHint.visibility = View.VISIBLE
            cargoList.visibility = View.VISIBLE

            adapter.setData(list)
        }
        // Runs on both branches, so a pull-to-refresh is ended even when the reply is empty or
        // missing.
        refreshLayout.refreshComplete()
    }

    override fun onClick(v: View) {
        val id = v.id
        // The whole header card and the modify button share one action. `openModification` blocks
        // it when the card has expired.
        if (id == R.id.grab_card_info_container || id == R.id.modification) {
            openModification()
        } else if (id == R.id.unfold_btn) {
            // 权益卡-点击列表页折叠按钮
            CMModuleHelper.getTracker().tap(activity.packageName, "close_click_rights").region("rights_card_ing").track()
            // The current visibility of the expandable area decides the direction, so repeated
            // taps alternate between fold and unfold.
            if (unfoldInfoContainer.visibility == View.VISIBLE) {
                fold()
            } else {
                unfold()
            }
        } else if (id == R.id.grab_state_change_btn) {
            // 找货-点击我要找货/暂停找货按钮
            CMModuleHelper.getTracker().tap(activity.packageName, "find_supply_click").param("monitor_status", if (grabState != 1) 1 else 0).region("rights_card_ing").track()
            // Passes the current and target states. For example, state 1 requests (1, 2) and state
            // 2 requests (2, 1). State 3 never gets here because the button is hidden in that
            // state.
            presenter.changeGrabCardStatus(grabState, if (grabState == 1) 2 else 1)

        } else if (id == R.id.new_card_btn) {
            // 权益卡-新权益卡点击
            CMModuleHelper.getTracker().tap(activity.packageName, "new_card_rights_click").region("rights_card_ing").track()
            // Argument 0 is used for starting a new card, and argument 1 in `openModification` is
            // used for editing the current one.
            activity.openGrabUploadPage(0)
        } else if (id == R.id.grab_state_text) {
            // The modify button is `GONE` only in state 3, so this opens the new-card page only
            // for an expired card when a new one is allowed.
            if (modifyBtn.visibility == View.GONE && allowUseNewGrabCard) {
                activity.openGrabUploadPage(0)
            }
        }
    }

    private fun openPrivilegeDetail() {
        if (!TextUtils.isEmpty(privilegeDetailUrl)) {
            // 权益卡-权益详情点击
            CMModuleHelper.getTracker().tap(activity.packageName, "details_view_rights").region("rights_card_ing").track()
            XRouter.resolve(activity, privilegeDetailUrl).start(activity)
        }
    }

    private fun openModification() {
        // An expired card (state 3) cannot be modified. The tap is dropped without tracking.
        if (grabState != 3) {
            // 权益卡-抢货卡修改点击
            CMModuleHelper.getTracker().tap(activity.packageName, "change_click_rights").region("rights_card_ing").track()
            activity.openGrabUploadPage(1)
        }
    }

    private fun fold() {
        unfoldInfoContainer.visibility = View.GONE
        unfoldBtnIcon.setBackgroundResource(R.drawable.up_array)
        unfoldBtnText.text = "展开"
        grabInfoContainer.setBackgroundResource(R.drawable.bg_grab_card_info_fold)
    }

    private fun unfold() {
        unfoldInfoContainer.visibility = View.VISIBLE
        unfoldBtnIcon.setBackgroundResource(R.drawable.down_array)
        unfoldBtnText.text = "收起"
        grabInfoContainer.setBackgroundResource(R.drawable.bg_grab_card_info_unfold)
    }

    private fun setGrabCardInfo(data: GrabCardFeedbackInfoDTO, allowUseNewGrabCard: Boolean) {
        // The state is rendered before `allowUseNewGrabCard` is updated. The state-3 label
        // therefore reads the flag's previous value.
        updateGrabCardState(data.garbCardStatus)
        this.allowUseNewGrabCard = allowUseNewGrabCard

        grabInfoCardContainer.visibility = View.VISIBLE
        privilegeDetailUrl = data.grabCardDetailUrl
        grabStartCity.text = data.startCityName
        grabEndCity.text = data.endCityName
        mainDescription.text = data.mainDescription
        subDescription.text = data.subDescription
        titleBar.setTitleBackgroundColor(R.color.transparent)
        if (!TextUtils.isEmpty(data.grabCardPageTitle)) {
            titleBar.setTitle(data.grabCardPageTitle)
        }
        // Any URL that is not null or empty shows the details button. `openPrivilegeDetail`
        // applies the same emptiness test before routing.
        if (TextUtils.isEmpty(privilegeDetailUrl)) {
            privilegeDetailBtn.visibility = View.GONE
        } else {
            privilegeDetailBtn.visibility = View.VISIBLE
        }
        listContainer.setBackgroundColor(0xff3D3933.toInt())
        newCardBtn.visibility = if (allowUseNewGrabCard) View.VISIBLE else View.GONE
        if (allowUseNewGrabCard) {
            // 权益卡-下方新卡按钮展示
            CMModuleHelper.getTracker().exposure(activity.packageName, "new_card_rights_view").region("rights_card_ing").track()
        }
    }

    private fun setEmptyCrabCardInfo() {
        activity.window.statusBarColor = -0x1
        activity.window.decorView.systemUiVisibility = activity.window
                .decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        privilegeDetailBtn.visibility = View.GONE
        listContainer.setBackgroundColor(0xff3D3933.toInt())
        grabInfoCardContainer.visibility = View.GONE
        newCardBtn.visibility = View.GONE
    }


    /**
     * The adapter receives this page as its reporter in `initCargoList`. These three overrides
     * pass its events unchanged to `mListItemReporterImpl`.
     */
    override fun reportItemClickEvent(holder: RecyclerViewHolder<*>, elementId: String) {
        mListItemReporterImpl.reportItemClickEvent(holder, elementId)
    }

    override fun reportItemViewEvent(holder: RecyclerViewHolder<*>, elementId: String) {
        mListItemReporterImpl.reportItemViewEvent(holder, elementId)
    }

    override fun getReportParams(holder: RecyclerViewHolder<*>): Map<String, Any?> {
        return mListItemReporterImpl.getReportParams(holder)
    }

    /**
     * Called both by the presenter and from `setGrabCardInfo`. Only states 1 to 3 change the
     * views. Any other code is stored in `grabState` but leaves the header as it was.
     */
    override fun updateGrabCardState(state: Int) {
        grabState = state
        when (state) {
            1 -> {
                grabStateBtn.visibility = View.VISIBLE
                grabStateBtn.text = "暂停找货"
                grabStateText.text = "抢货卡正在抢货…"
                grabStateIcon.setBackgroundResource(R.drawable.grab_normal_state_icon)
                grabStateText.isClickable = false
                modifyBtn.visibility = View.VISIBLE
            }
            2 -> {
                grabStateBtn.visibility = View.VISIBLE
                grabStateBtn.text = "开始找货"
                grabStateText.text = "抢货卡已暂停"
                grabStateIcon.setBackgroundResource(R.drawable.grab_suspend_state_icon)
                grabStateText.isClickable = false
                modifyBtn.visibility = View.VISIBLE
            }
            3 -> {
                grabStateBtn.visibility = View.GONE
                // The expired label invites a tap only when a new card is allowed. This matches
                // the check in `onClick` for `grab_state_text`.
                grabStateText.text = if (allowUseNewGrabCard) "抢货卡已失效，点击使用新卡>" else "抢货卡已失效"
                grabStateText.isClickable = true
                grabStateIcon.setBackgroundResource(R.drawable.grab_stop_state_icon)
                modifyBtn.visibility = View.GONE
            }
        }
    }

    override fun updateGrabCardInfo(info: GrabCardCargoListRep?) {
        // A missing reply or missing data shows the empty list and leaves the header as it was.
        if (info?.data == null) {
            updateList(null)
            return
        }

        info.data?.let { updateList(it.list) }
        // Card info is optional in a reply. Without it, only the list is refreshed, and the header
        // keeps its last rendered state.
        info.data?.grabCardInfo?.let { setGrabCardInfo(info.data.grabCardInfo, info.data.allowUseNewGrabCard) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
