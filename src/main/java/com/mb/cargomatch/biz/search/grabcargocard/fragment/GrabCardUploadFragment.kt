/*
 * Builds the grab-card report page: a title bar colored for this page, plus an embedded page from
 * FlutterContainerService placed in the host activity's fragment_container. The embedded page
 * talks back through EventBus JSONObject messages. One message tells the activity to open the
 * cargo list; another supplies the title and the link behind the "权益详情" button. The call order
 * matters: onAttach sets grabActivity, onCreateView registers with the bus, and onDestroyView
 * unregisters. Until the nav message arrives, privilegeDetailUrl stays null and the button does
 * nothing.
 */
package com.mb.cargomatch.biz.search.grabcargocard.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.Fragment

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.search.grabcargocard.GrabCardCargoListActivity
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.flutter.service.FlutterContainerService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.xavier.XRouter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class GrabCardUploadFragment(activity: GrabCardCargoListActivity? = null) : Fragment() {

    companion object {
        /**
         * Puts edit into the arguments, which onCreate reads back. grabActivity itself is set in
         * onAttach, not here.
         */
        fun createInstance(
            activity: GrabCardCargoListActivity,
            edit: Int
        ): GrabCardUploadFragment {
            val fragment = GrabCardUploadFragment(activity)
            val args = Bundle()
            args.putInt("edit", edit)
            fragment.arguments = args
            return fragment
        }

        const val TAG = "GrabCardUploadFragment"
    }


    // Taken at attach, so a page that the system recreates without arguments has it too.
    lateinit var grabActivity: GrabCardCargoListActivity
    /**
     * Stays 0 when the fragment has no arguments or no "edit" key.
     */
    var edit = 0

    lateinit var titleBar: CargoCommonTitleBar
    lateinit var privilegeDetailBtn: CargoCommonTitleBtn
    /**
     * Filled only by the nav message from the embedded page.
     */
    var privilegeDetailUrl: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any other activity throws ClassCastException here.
        grabActivity = context as GrabCardCargoListActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments: Bundle? = arguments
        if (arguments != null) {
            this.edit = arguments.getInt("edit", 0)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // EventBus throws if the same subscriber registers twice, and a fragment can create its
        // view again, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_grab_card_upload, container, false)
    }

    override fun onDestroyView() {
        // Unregistering with the view means no message reaches getMsgFromRN after titleBar's view
        // is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view: View) {
        initStatusBar(view)
        initTitleBar(view)
        initRNFragment()
    }

    private fun initStatusBar(view: View) {
        val window: Window = grabActivity.getWindow()
        // This sets the color of the whole activity window, replacing whatever an earlier page
        // set.
        window.statusBarColor = Color.parseColor("#FF3D3933")
    }


    private fun initTitleBar(view: View) {
        titleBar = view.findViewById(R.id.titlebar)
        titleBar.hideBottomDividerLine()
        titleBar.setTitle("抢货卡")
        titleBar.setTitleBackgroundColor(R.color.color_3D3933)
        titleBar.removeRightButtons(16)
        // Back logs the tap first, then closes the whole activity rather than only this page.
        titleBar.setLeftBackListener(View.OnClickListener {
            CMModuleHelper.getTracker()
                .tap(grabActivity.getPackageName(), "return_click_rights")
                .region("rights_card_report")
                .track()
            grabActivity.finish()
        })

        privilegeDetailBtn = titleBar.addTextBtn(16, "权益详情", View.OnClickListener {
            openPrivilegeDetail()
        })
        privilegeDetailBtn.setTextColor(Color.WHITE)
    }

    private fun initRNFragment() {
        // If no implementation is registered, nothing is embedded and the container stays empty.
        val flutterContainerService = ApiManager.getImpl(
            FlutterContainerService::class.java
        )
        if (flutterContainerService != null) {
            val url =
                "ymm://flutter.dynamic/dynamic-page?biz=fta-cargomatch&page=pages-grab-card-report-index&animate=false"
            val fragment = flutterContainerService.newThreshFragment(grabActivity, url)
            if (fragment != null) {
                // Goes through the activity's fragment manager, not childFragmentManager.
                // commitAllowingStateLoss does not throw after state is saved, but the change may
                // then be lost.
                grabActivity.supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment, "GrabCardCargoListActivity")
                    .commitAllowingStateLoss()
                Ymmlog.d("GrabCardCargoListActivity", "成功加载thresh页面 $url")
            }
        }
    }

    private fun openPrivilegeDetail() {
        // Guards against taps before the nav message has supplied a link.
        if (!TextUtils.isEmpty(privilegeDetailUrl)) {
            CMModuleHelper.getTracker().tap(grabActivity.getPackageName(), "details_view_rights")
                .region("rights_card_report")
                .track()
            XRouter.resolve(grabActivity, privilegeDetailUrl)
                .start(grabActivity)
        }
    }

    /**
     * With the default thread mode, this runs on whatever thread posts the message, and it
     * receives every JSONObject posted to the default bus.
     */
    @Subscribe
    fun getMsgFromRN(msg: JSONObject) {
        // The index operator is JSONObject.get, which throws JSONException when "eventName" is
        // missing.
        val eventName = msg["eventName"]
        if ("AppSentGrabFeedSuccessNotification" == eventName) {
            // A successful feed switches the host activity over to the cargo list.
            grabActivity.openGrabCardCargoList()
        } else if ("AppSentGrabCardNavNotification" == eventName) {
            msg["data"]?.let {
                // "data" must be a JSONObject, and "rightJump" and "title" must be strings;
                // otherwise the casts throw ClassCastException.
                val dataJo = it as JSONObject
                privilegeDetailUrl = dataJo["rightJump"] as String
                titleBar.setTitle(dataJo["title"] as String)
            }
        }
    }
}
