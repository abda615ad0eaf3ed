/*
 * Hosts the grab card report screen: a title bar with a back button and a rights detail button,
 * above a container that receives a React Native page. createInstance stores the edit flag in the
 * arguments, onCreate reads it back, and the uploadRNFragment getter passes it to the page as a
 * string. Once the RN service arrives, the page is placed in fragment_container through the host
 * activity's fragment manager. While the view exists, events on the default EventBus drive the
 * rest: a success event sends the host to its cargo list, and a navigation event supplies the
 * title and the rights detail route.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.order.impl.common.orderlistwrapper.RnFragmentFetcher
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.GrabCardCargoListActivity
import com.lorvonix.biz.order.impl.common.utils.RNPluginUtil
import com.lorvonix.lib.commonbusiness.ymmbase.config.BuildConfigUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.rnservice.IRNService
import com.lorvonix.lib.xavier.XRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * describe：上报抢货信息
 */
class GrabCardUploadFragment(activity: GrabCardCargoListActivity? = null) : Fragment() {

    // Own JVM getter name so it does not clash with the final Fragment.getActivity(). It is taken
    // at attach, so a page that the system recreates without arguments has it too.
    @get:JvmName("getHostActivity")
    lateinit var activity: GrabCardCargoListActivity

    lateinit var titleBar: CargoCommonTitleBar
    lateinit var privilegeDetailBtn: CargoCommonTitleBtn

    /**
     * Stays null until a navigation event carries rightJump, and while it is null or empty the
     * rights detail button does nothing.
     */
    var privilegeDetailUrl: String? = null
    /**
     * Set from the arguments in onCreate, and 0 when there are no arguments or no edit key.
     */
    var edit = 0

    companion object {

        const val TAG = "GrabCardUploadFragment"

        /**
         * Puts edit in the arguments, which Fragment restores on recreation, so the value survives
         * where a field alone would not.
         */
        fun createInstance(activity: GrabCardCargoListActivity, edit: Int): GrabCardUploadFragment {
            val fragment = GrabCardUploadFragment(activity)
            val bundle = Bundle()
            bundle.putInt("edit", edit)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Builds the extras anew on each read; for example edit 1 reaches the page as the string "1"
     * under data.
     */
    private val uploadRNFragment: Fragment
        get() {
            val extras = Bundle()
            extras.putString("bundleName", "cargomatch")
            extras.putString("moduleName", "grabcardreport")
            extras.putBoolean("needFixHeight", false)
            val data: HashMap<String, Any> = hashMapOf(
                "edit" to edit.toString()
            )
            extras.putSerializable("data", data)
            return RnFragmentFetcher.getXRayRNFragment(extras)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any other activity, so this fragment only works
        // inside GrabCardCargoListActivity.
        activity = context as GrabCardCargoListActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { edit = it.getInt("edit", 0) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with unregister in onDestroyView, so events reach this fragment only while its
        // view exists.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_grab_card_upload, container, false)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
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

    /**
     * 初始化状态栏样式
     */
    private fun initStatusBar(view: View) {
        val window = activity.window
        // Needs onAttach to have set activity, because it reads the host window.
        window.setStatusBarColor(0xff3D3933.toInt())
    }

    /**
     * 初始化标题栏
     */
    private fun initTitleBar(view: View) {
        titleBar = view.findViewById(R.id.titlebar)
        titleBar.hideBottomDividerLine()
        titleBar.setTitle("抢货卡")
        titleBar.setTitleBackgroundColor(R.color.color_3D3933)
        // Clears right buttons with the same 16 argument that addTextBtn uses below.
        titleBar.removeRightButtons(16)
        titleBar.setLeftBackListener {
            CMModuleHelper.getTracker()
                .tap(activity.packageName, "return_click_rights")
                .region("rights_card_report")
                .track()

            activity.finish()
        }

        privilegeDetailBtn = titleBar.addTextBtn(16, "权益详情") {
            openPrivilegeDetail()
        }
        privilegeDetailBtn.setTextColor(Color.WHITE)
    }

    private fun initRNFragment() {
        // Works asynchronously: the page is inserted only when the service arrives. On failure the
        // container stays empty, a toast appears only in debug builds, and the reason is always
        // logged.
        RNPluginUtil.getRNService(object : RNPluginUtil.SimpleServiceCallBack() {
            override fun onServiceGet(rnService: IRNService) {
                super.onServiceGet(rnService)
                // Uses the activity's fragment manager, so the page is not a child of this
                // fragment. commitAllowingStateLoss lets the replace run even if the callback
                // arrives after state was saved.
                activity.supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_container,
                        uploadRNFragment,
                        "GrabCardCargoListActivity"
                    ).commitAllowingStateLoss()
            }

            override fun onServiceGetFailed(reason: String) {
                super.onServiceGetFailed(reason)
                if (BuildConfigUtil.isDebug()) {
                    ToastUtil.showToast(ContextUtil.get(), "rn插件加载失败")
                }
                Ymmlog.d("loadRNPlugin", "failed=$reason")
            }
        })
    }

    private fun openPrivilegeDetail() {
        if (!TextUtils.isEmpty(privilegeDetailUrl)) {
            CMModuleHelper.getTracker()
                .tap(activity.packageName, "details_view_rights")
                .region("rights_card_report")
                .track()

            // Resolves the route from the navigation event and starts it from the host activity.
            XRouter.resolve(this.activity, privilegeDetailUrl)
                .start(activity)
        }
    }

    /**
     * Uses the default thread mode, so this runs on whatever thread posted the JSONObject.
     */
    @Subscribe
    fun getMsgFromRN(msg: JSONObject) {
        val s = "getMsgFromRN msg:$msg"
        // JSONObject.get throws JSONException when eventName is absent, and any other event name
        // is ignored.
        val eventName = msg["eventName"]
        if ("AppSentGrabFeedSuccessNotification" == eventName) {
            //上报成功
            activity.openGrabCardCargoList()
        } else if ("AppSentGrabCardNavNotification" == eventName) {
            //上报货源RN页面准备完毕更新权益详情
            val dataObj = msg["data"]
            dataObj?.let {
                CMModuleHelper.getTracker()
                    .exposure(activity.packageName, "rights_details_view")
                    .region("rights_card_report")
                    .track()

                // data must be a JSONObject, and rightJump and title must both be strings, or the
                // casts throw; for example {"rightJump":"r","title":"t"} sets the route to "r" and
                // the title to "t".
                val dataJo = it as JSONObject
                privilegeDetailUrl = dataJo["rightJump"] as String //获取权益详情页面路由
                titleBar.setTitle(dataJo["title"] as String) //获取标题
            }
        }
    }
}
