/*
 * Shows a grab-card page: a header card with the card's status and route, and below it a
 * pull-to-refresh cargo list. Data comes either from the landing object handed to the constructor,
 * applied once while the views are built, or from GrabCardCargoListPresenter, which answers
 * through the IView callbacks updateGrabCardInfo and updateGrabCardState. One onClick routes every
 * tap: it folds or unfolds the details locally, asks the presenter to flip the card status, or
 * opens the host activity's upload page. List item exposure and click events are forwarded to a
 * ListItemReporterImpl and collected when the fragment stops.
 */
package com.mb.cargomatch.biz.search.grabcargocard.fragment

import android.content.Context
import android.graphics.Color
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

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.search.grabcargocard.GrabCardCargoListActivity
import com.mb.cargomatch.biz.search.grabcargocard.adapter.GrabCardCargoAdapter
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabCardCargoListRep
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabCardFeedbackInfoDTO
import com.mb.cargomatch.biz.search.grabcargocard.model.GrabCardLandingPageV
import com.mb.cargomatch.biz.search.grabcargocard.presenter.GrabCardCargoListPresenter
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.ListItemReporterImpl
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.reporter.ItemReporter
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn
import com.lorvonix.biz.cargomatch.ui.widgets.list.BetterRecyclerView
import com.mb.cargomatch.common.utils.NewConfigUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import com.lorvonix.lib.xavier.XRouter

import `in`.srain.cube.views.ptr.PtrFrameLayout

/**
 * grabInfo fills the card and the first page of the list when the view is created; a page that the
 * system recreates has none and asks the back end on resume.
 */
class GrabCargoCardListFragment(activity: GrabCardCargoListActivity? = null, grabInfo: GrabCardLandingPageV? = null) :
    Fragment(), GrabCardCargoListPresenter.IView, ItemReporter, View.OnClickListener {
    // Taken at attach, so a page that the system recreates without arguments has it too.
    lateinit var activity: GrabCardCargoListActivity
    /**
     * Built at construction with the same page name that the reporter returns, so list events and
     * the adapter share one report page.
     */
    val adapter: GrabCardCargoAdapter = GrabCardCargoAdapter("rights_card_cargolist", null)
    /**
     * Assigned in the init block with this fragment as its IView. Its callbacks write to lateinit
     * views, so they must not arrive before onViewCreated. Here requestData is only called from
     * onResume and the refresh handler, and both run after the views exist.
     */
    var presenter: GrabCardCargoListPresenter
    /**
     * Read by initViews and initCargoList, then cleared on the first onResume, so it feeds only
     * the first draw.
     */
    var grabInfo: GrabCardLandingPageV? = grabInfo
    lateinit var cargoList: BetterRecyclerView
    lateinit var refreshLayout: CommonSwipeRefreshLayout
    lateinit var emptyLayout: RelativeLayout
    lateinit var listUpperHint: ViewGroup
    lateinit var listContainer: ViewGroup
    /**
     * Holds the last status passed to updateGrabCardState. It starts at 1, so a status tap before
     * any data arrives asks to move from 1 to 2.
     */
    var grabState: Int = 1
    lateinit var grabInfoCardContainer: ViewGroup
    lateinit var modifyBtn: LinearLayout
    lateinit var unfoldBtn: LinearLayout
    lateinit var unfoldInfoContainer: LinearLayout
    lateinit var unfoldBtnIcon: ImageView
    lateinit var unfoldBtnText: TextView
    lateinit var grabInfoContainer: LinearLayout
    lateinit var grabStateBtn: TextView
    lateinit var grabStateText: TextView
    lateinit var grabStateIcon: ImageView
    lateinit var grabStartCity: TextView
    lateinit var grabEndCity: TextView
    lateinit var mainDescription: TextView
    /**
     * While this is null or empty, the detail button is hidden by setGrabCardInfo and
     * openPrivilegeDetail does nothing.
     */
    var privilegeDetailUrl: String? = null
    lateinit var newCardBtn: Button
    /**
     * Decides whether the new-card button shows and whether tapping the expired-state text opens
     * the upload page.
     */
    var allowUseNewGrabCard: Boolean = false

    lateinit var titleBar: CargoCommonTitleBar
    lateinit var privilegeDetailBtn: CargoCommonTitleBtn

    lateinit var subDescription: TextView

    init {
        presenter = GrabCardCargoListPresenter(this)
    }

    /**
     * Returns no adapter and no presenter, only the page name. The fragment's ItemReporter methods
     * delegate to it, and onStop calls collect on it.
     */
    var mListItemReporterImpl: ListItemReporterImpl = object : ListItemReporterImpl() {

        override fun getListAdapter(): RecyclerViewAdapter<ListElement>? {
            return null
        }

        override fun getPresenter(): BaseListContract.Presenter? {
            return null
        }

        override fun getReportPageName(): String? {
            return "rights_card_cargolist"
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host of any other type makes this cast throw ClassCastException, so the fragment can
        // only live in GrabCardCargoListActivity.
        activity = context as GrabCardCargoListActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_grab_card_cargo_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after grabInfo drew the page, no request is sent. Because grabInfo
        // is then cleared, every later resume refetches; for example, coming back from the upload
        // page reloads both the card and the list.
        grabInfo?.let {

        } ?: run {
            presenter.requestData()
        }
        grabInfo = null
    }

    override fun onStop() {
        super.onStop()
        mListItemReporterImpl.collect()
    }

    private fun initViews(view: View) {
        // The views are looked up before the title bar and list are set up, because
        // setGrabCardInfo and updateList, called at the end of this setup, touch them.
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
        // This looks up the same id as grabInfoCardContainer, so both fields hold one view. The
        // fold and unfold backgrounds therefore apply to the tappable card itself.
        grabInfoContainer = view.findViewById(R.id.grab_card_info_container)
        grabStateBtn = view.findViewById(R.id.grab_state_change_btn)
        grabStateBtn.isClickable = true
        grabStateBtn.setOnClickListener(this)
        grabStateIcon = view.findViewById(R.id.grab_state_icon)
        grabStateText = view.findViewById(R.id.grab_state_text)
        // setOnClickListener makes the text clickable; updateGrabCardState then sets isClickable
        // for each state, true only in state 3.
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

        // This runs after initTitleBar and initCargoList, because setGrabCardInfo changes the
        // title, hides the detail button and reads allowUseNewGrabCard for the card. A recreated
        // page skips it and shows the card only once data arrives.
        grabInfo?.let { setGrabCardInfo(it.grabCardInfo, it.allowUseNewGrabCard) }
        // Both exposures are tracked each time the view is created, whether or not grabInfo was
        // present.
        CMModuleHelper.getTracker().exposure(activity.getPackageName(), "rights_card_ing_view")
            .region("rights_card_ing").track()
        CMModuleHelper.getTracker().exposure(activity.getPackageName(), "rights_details_view")
            .region("rights_card_ing").track()
    }

    private fun initStatusBar(view: View) {
        val window = activity.window
        window.statusBarColor = 0xFF3D3933.toInt()
    }

    private fun initTitleBar(view: View) {
        titleBar = view.findViewById(R.id.titlebar)
        titleBar.hideBottomDividerLine()
        titleBar.setTitle("抢货卡")
        titleBar.setTitleBackgroundColor(R.color.color_3D3933)
        titleBar.removeRightButtons(16)
        titleBar.setLeftBackListener {
            CMModuleHelper.getTracker().tap(activity.packageName, "return_click_rights")
                .region("rights_card_ing").track()
            activity.finish()
        }
        // The button stays visible until setGrabCardInfo hides it for an empty URL. A tap before
        // then does nothing, because openPrivilegeDetail checks the URL.
        privilegeDetailBtn = titleBar.addTextBtn(
            16, "权益详情"
        ) { openPrivilegeDetail() }
        privilegeDetailBtn.setTextColor(Color.WHITE)
    }

    private fun initCargoList(view: View) {
        cargoList = view.findViewById(R.id.cargo_list)
        cargoList.layoutManager = LinearLayoutManager(activity)
        adapter.setItemReporter(this)
        cargoList.adapter = adapter
        refreshLayout = view.findViewById(R.id.refresh_list)
        refreshLayout.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig())
        refreshLayout.findViewById<TextView>(R.id.ptr_header_title)
            .setTextColor(0xFF666666.toInt())
        // A pull-down calls requestData. The reply reaches updateGrabCardInfo, then updateList,
        // whose refreshComplete ends the spinner.
        refreshLayout.setPtrHandler(object : CommonPtrHandler(refreshLayout) {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                presenter.requestData()
            }
        })
        refreshLayout.disableWhenHorizontalMove(true)

        // With no grabInfo this shows the empty layout until the request made in onResume returns.
        updateList(grabInfo?.list)
    }

    /**
     * Null and empty lists are treated alike. The empty branch does not clear the adapter; it only
     * hides the list, and INVISIBLE keeps its space in the layout. refreshComplete runs in both
     * branches, so the spinner also stops when a reply has no items.
     */
    private fun updateList(list: List<ListElement>?) {
        if (list == null || list.isEmpty()) {
            emptyLayout.visibility = View.VISIBLE
            listUpperHint.visibility = View.GONE //空页面隐藏提示
            cargoList.visibility = View.INVISIBLE
        } else {
            emptyLayout.visibility = View.GONE
            listUpperHint.visibility = View.VISIBLE
            cargoList.visibility = View.VISIBLE
            adapter.setData(list)
        }
        refreshLayout.refreshComplete()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping the card or the modify button both go through openModification, which
            // ignores the tap in state 3.
            R.id.grab_card_info_container, R.id.modification -> openModification()
            R.id.unfold_btn -> {
                CMModuleHelper.getTracker().tap(activity.packageName, "close_click_rights")
                    .region("rights_card_ing").track()
                // The toggle follows the details' current visibility, and the same tracking event
                // is sent whether it folds or unfolds.
                if (unfoldInfoContainer.visibility == View.VISIBLE) {
                    fold()
                } else {
                    unfold()
                }
            }
            R.id.grab_state_change_btn -> {
                // grabState 1 reports 0 and requests 2. grabState 2 reports 1 and requests 1. Any
                // other value also reports 1 and requests 1. grabState itself changes only when
                // updateGrabCardState runs.
                CMModuleHelper.getTracker().tap(activity.packageName, "find_supply_click")
                    .param("monitor_status", if (grabState != 1) 1 else 0)
                    .region("rights_card_ing").track()
                presenter.changeGrabCardStatus(
                    grabState, if (grabState == 1) 2 else 1
                )
            }
            R.id.new_card_btn -> {
                CMModuleHelper.getTracker().tap(activity.packageName, "new_card_rights_click")
                    .region("rights_card_ing").track()
                activity.openGrabUploadPage(0)
            }
            R.id.grab_state_text -> {
                // modifyBtn is hidden only by state 3, so this text opens the upload page only for
                // an expired card when a new card is allowed.
                if (modifyBtn.visibility == View.GONE && allowUseNewGrabCard) {
                    activity.openGrabUploadPage(0)
                }
            }
            else -> {
            }
        }
    }

    private fun openPrivilegeDetail() {
        // isEmpty is true for both null and a zero-length string, so either case leaves the tap
        // unhandled and untracked.
        if (!TextUtils.isEmpty(privilegeDetailUrl)) {
            CMModuleHelper.getTracker().tap(activity.packageName, "details_view_rights")
                .region("rights_card_ing").track()
            XRouter.resolve(activity, privilegeDetailUrl).start(activity)
        }
    }

    private fun openModification() {
        // Any state other than 3, including values updateGrabCardState does not style, lets the
        // modification page open.
        if (grabState != 3) {
            CMModuleHelper.getTracker().tap(activity.packageName, "change_click_rights")
                .region("rights_card_ing").track()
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

    /**
     * Fills the header card, then makes the title bar transparent so the card shows behind it. The
     * page title is replaced only by a non-empty value. The detail button follows whether the URL
     * is empty, and the new-card exposure is tracked only when a new card is allowed.
     */
    private fun setGrabCardInfo(data: GrabCardFeedbackInfoDTO, allowUseNewGrabCard: Boolean) {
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
        if (TextUtils.isEmpty(privilegeDetailUrl)) {
            privilegeDetailBtn.visibility = View.GONE
        } else {
            privilegeDetailBtn.visibility = View.VISIBLE
        }
        listContainer.setBackgroundColor(0xFF3D3933.toInt())
        newCardBtn.visibility = if (allowUseNewGrabCard) View.VISIBLE else View.GONE
        if (allowUseNewGrabCard) {
            CMModuleHelper.getTracker().exposure(activity.packageName, "new_card_rights_view")
                .region("rights_card_ing").track()
        }
    }

    private fun setEmptyCrabCardInfo() {
        val window = activity.window
        window.statusBarColor = Color.WHITE
        activity.window.decorView.systemUiVisibility =
            activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        privilegeDetailBtn.visibility = View.GONE
        listContainer.setBackgroundColor(0xFF3D3933.toInt())
        grabInfoCardContainer.visibility = View.GONE
        newCardBtn.visibility = View.GONE
    }

    /**
     * These three overrides pass the adapter's item events straight to mListItemReporterImpl, so
     * the reporter's page name is used for them.
     */
    override fun reportItemClickEvent(holder: RecyclerViewHolder<*>?, elementId: String?) {
        mListItemReporterImpl.reportItemClickEvent(holder, elementId)
    }

    override fun reportItemViewEvent(holder: RecyclerViewHolder<*>?, elementId: String?) {
        mListItemReporterImpl.reportItemViewEvent(holder, elementId)
    }

    override fun getReportParams(holder: RecyclerViewHolder<*>?): Map<String, Any>? {
        return mListItemReporterImpl.getReportParams(holder)
    }

    /**
     * States 1 and 2 show the status button with opposite labels and keep modification available.
     * State 3 hides both and makes the text tappable. Any other value is stored in grabState but
     * leaves every view as it was.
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
                grabStateText.text = if (allowUseNewGrabCard) "抢货卡已失效，点击使用新卡>" else "抢货卡已失效"
                grabStateText.isClickable = true
                grabStateIcon.setBackgroundResource(R.drawable.grab_stop_state_icon)
                modifyBtn.visibility = View.GONE
            }
        }
    }

    /**
     * A null reply or null data shows the empty list and leaves the card untouched. Data whose
     * grabCardInfo is null updates only the list, so the card keeps its earlier contents.
     */
    override fun updateGrabCardInfo(info: GrabCardCargoListRep?) {
        val bean = info?.data
        if (bean == null) {
            updateList(null)
            return
        }
        val list = bean.list
        updateList(list)
        val grabInfo = bean.grabCardInfo ?: return
        setGrabCardInfo(grabInfo, bean.allowUseNewGrabCard)
    }
}
