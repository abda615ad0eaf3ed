/*
 * Runs a check page that loads a list of check items, animates a scan, and then shows the results
 * the server returns for the current driver. RecyclerViewHelper fetches the item list first and
 * reports back through mGetScanItemList; on success, startScan starts ScanTaskManager and, in
 * parallel, a location lookup. That lookup ends in a server query whose result is mapped to
 * OrderScanItem and handed to ScanTaskManager. ScanTaskManager calls mScanResult.onComplete when
 * done, which stops the animation and shows the retest button. Both helpers must be built in
 * onCreate before any of these callbacks can fire.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse
import com.tencent.matrix.trace.core.AppMethodBeat
import com.solnorix.phantom.communication.PhantomUtils
import com.fentadex.ymm.widget.statusview.LoadingViewProvider
import com.fentadex.ymm.widget.statusview.StatusView
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsHelper
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.model.CheckResponse
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.model.QueryCheckReq
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview.IGetScanItemList
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview.OrderScanItem
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview.RecyclerViewHelper
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask.IScanTaskResult
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask.ScanTaskManager
import com.lorvonix.biz.cargomatch.restapi.CMApi
import com.lorvonix.biz.cargomatch.util.PlaceHolderUtil
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.location.service.LocationInfo
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.location.service.OnLocationResultListener
import com.lorvonix.lib.place.service.PlaceService
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView

import java.util.ArrayList

import kotlin.jvm.JvmStatic

/**
 * 短距离订单检测 Scan页面
 */
class OrderScanActivity : YmmCompatActivity() {
    /**
     * Kept so scanEnd and onDestroy can stop the drawable that startAnimal started; replaced on
     * each startAnimal call.
     */
    private var animal: AnimationDrawable? = null

    private lateinit var recyclerViewHelper: RecyclerViewHelper

    private var mPlaceHolderView: MBPlaceholderView? = null
    private lateinit var statusView: StatusView
    private lateinit var scanTaskManager: ScanTaskManager
    private lateinit var nestedScrollView: NestedScrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shortdistance_scan)

        // The placeholder's refresh listener reads recyclerViewHelper, which is assigned further
        // down in onCreate, before any tap can reach it.
        mPlaceHolderView = addPlaceHolderView(findViewById(R.id.modify_layout))
        nestedScrollView = findViewById(R.id.order_scan_nested_scroll_view)
        // 状态栏颜色设置
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.color_ff0127f3)
        // scan 的通用动画
        ImageLoader.with(this).load("https://images.example/files/operation-biz/e1ea8cde-8ad4-4a7f-a150-ee00cee0e81b.png")
                .into(findViewById<View>(R.id.scan_cricle) as ImageView)

        // statusView的实现
        statusView = StatusView.Builder().addProvider(LoadingViewProvider())
                .build(findViewById<View>(R.id.order_scan_content_frame_layout))

        // recyclerview 的帮助类
        recyclerViewHelper = RecyclerViewHelper(this, mGetScanItemList,
                findViewById<View>(R.id.order_scan_recycler_view) as RecyclerView, findViewById<View>(R.id.order_scan_nested_scroll_view) as NestedScrollView)
        // The helper must be initialised before ScanTaskManager receives it.
        recyclerViewHelper.init()

        // mScanResult and mGetScanItemList are property initializers, so they are already set when
        // onCreate runs, even though they are declared later in the class.
        scanTaskManager = ScanTaskManager(recyclerViewHelper, mScanResult)
        scanTaskManager.init()
        // 启动动画
        startAnimal()

        findViewById<View>(R.id.scan_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        findViewById<View>(R.id.scan_end).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Retest flips the UI back to the running state and repeats the whole scan,
                // including a fresh location lookup.
                findViewById<View>(R.id.scan_end).visibility = View.GONE
                findViewById<View>(R.id.scan_aminal).visibility = View.VISIBLE
                val view = findViewById<TextView>(R.id.scan_txt)
                view.text = "检测中..."
                startAnimal()
                startScan()
                CMModuleHelper.getTracker().tap(PAGE_NAME, "retest").region("retest").track()
            }
        })

        // Loading stays visible until mGetScanItemList reports success, failure or an error.
        showLoading()
        recyclerViewHelper.getCheckListItemFromServer()

        // Until this runs, enterAnim and exitAnim are 0, so finish and onBackPressed skip the
        // custom transition.
        initAnimResource()
    }

    override fun onResume() {
        super.onResume()
        scanTaskManager.onResume()
    }

    override fun onStop() {
        super.onStop()
        scanTaskManager.onStop()
    }

    /**
     * Starts the local scan task first; the server result arrives later through locate and
     * getScanStatus and is fed into the same ScanTaskManager.
     */
    open fun startScan() {
        scanTaskManager.startScan()
        locate(this)
    }

    /**
     * Every branch ends in getScanStatus except a successful fix whose place lookup is not valid.
     * Without permission, or after a failed fix, the request carries a null cityCode.
     */
    open fun locate(context: Context) {
        if (FindGoodsHelper.checkLocationPermission(context)) {
            ApiManager.getImpl(LocationService::class.java).locationManager.locateOnce(context, object : OnLocationResultListener {
                override fun onGetLocationResult(locationInfo: LocationInfo) {
                    if (locationInfo.isSuccess) { // 定位成功

                        // 根据省市获取城市code
                        getPoiInfoByLatLng(
                                locationInfo.province, locationInfo.city)
                    } else { // 定位失败
                        val req = QueryCheckReq()
                        req.cityCode = null // 定位失败的情况下，不传城市Code
                        req.driverId = ApiManager.getImpl(AccountService::class.java).userId
                        // 启动获取服务器扫描结果
                        getScanStatus(req)
                    }
                }
            })
        } else { // 没有权限情况下，不传城市Code进行扫描
            val req = QueryCheckReq()
            req.cityCode = null
            req.driverId = ApiManager.getImpl(AccountService::class.java).userId
            getScanStatus(req)
        }
    }

    /**
     * Converts the province and city names into a place code. When the place is not valid, no
     * request is sent and ScanTaskManager gets no server result from this path.
     */
    open fun getPoiInfoByLatLng(province: String, city: String) {
        val location = ApiManager.getImpl(PlaceService::class.java).getPlaceByStr(province, city, null)
        if (location.isValid) {
            val req = QueryCheckReq()
            req.cityCode = java.lang.String.valueOf(location.code)
            req.driverId = ApiManager.getImpl(AccountService::class.java).userId
            getScanStatus(req)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the transition only when both animation ids were resolved to non-zero values.
        if (enterAnim > 0 && exitAnim > 0) {
            overridePendingTransition(enterAnim, exitAnim)
        }
    }

    override fun finish() {
        super.finish()
        if (enterAnim > 0 && exitAnim > 0) {
            overridePendingTransition(enterAnim, exitAnim)
        }
    }

    /**
     * 从服务器获取扫描结果项目
     *
     * @param request
     */
    private fun getScanStatus(request: QueryCheckReq) {
        // A response that is null or not successful is ignored, while a network or business error
        // passes an empty list, so ScanTaskManager still receives a result in the error case.
        CMModuleHelper.getNetwork().getService(CMApi::class.java).getCheckInfo(request).enqueue(object : BizSafeCallback<BizObjResponse<List<CheckResponse>>>(this) {
            override fun onBizSuccess(data: BizObjResponse<List<CheckResponse>>?) {
                if (data != null && data.isSuccess) {
                    val checkResponse: List<CheckResponse>? = data.data
                    onScanResultFromServer(checkResponse)
                }
            }

            override fun onError(call: Call<BizObjResponse<List<CheckResponse>>>, error: ErrorInfo) {
                super.onError(call, error)
                scanTaskManager.onScanResultFromServer(ArrayList<OrderScanItem>())
            }
        })
    }

    /**
     * 启动动画
     */
    open fun startAnimal() {
        // Setting the resource again gives a fresh drawable each time, so a retest restarts the
        // animation from its first frame.
        findViewById<ImageView>(R.id.scan_aminal)?.setImageResource(R.drawable.animal)
        val animal = (findViewById<ImageView?>(R.id.scan_aminal)?.drawable) as AnimationDrawable
        this.animal = animal
        if (animal != null) {
            animal.start()
        }
    }

    /**
     * 扫描结束
     */
    open fun scanEnd() {
        // Restores the retest button and hides the animation; the reverse of the scan_end click
        // handler.
        findViewById<TextView>(R.id.scan_end).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.scan_aminal).visibility = View.GONE
        var view = findViewById<TextView>(R.id.scan_txt)
        view.setText("检测结束")
        // The drawable may already be stopped if onDestroy runs after scanEnd, hence the isRunning
        // check.
        if (animal != null && animal!!.isRunning) {
            animal!!.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scanTaskManager?.onDestroy()
        if (animal != null && animal!!.isRunning) {
            animal!!.stop()
        }
    }

    /**
     * 初始化页面相关资源
     */
    private fun initAnimResource() {
        // The names are looked up in the host context's resources. getIdentifier returns 0 when a
        // name is missing, which disables the transition.
        enterAnim = PhantomUtils.getHostContext(this).resources.getIdentifier(
                "cargo_anim_slide_stay", "anim", PhantomUtils.getHostContext(this).packageName)
        exitAnim = PhantomUtils.getHostContext(this).resources.getIdentifier(
                "cargo_anim_slide_out_right", "anim", PhantomUtils.getHostContext(this).packageName)
    }

    /**
     * 从服务器获取到扫描数据，转化为OrderScanItem类型
     *
     * @param list
     */
    private fun onScanResultFromServer(list: List<CheckResponse>?) {
        // 将CheckResponse--->OrderScanItem
        val scanItems: MutableList<OrderScanItem> = ArrayList<OrderScanItem>()
        if (list != null) {
            for (item in list) {
                // Null fields fall back to 0, empty strings or false, so one incomplete server
                // entry still produces an item.
                scanItems.add(OrderScanItem(item.type ?: 0, "", item.msgToShow ?: "",
                        2, item.passStatus ?: 0, item.needJump ?: false, item.linkUrl ?: ""))
            }
        }
        scanTaskManager.onScanResultFromServer(scanItems)
    }

    /**
     * 0 means no custom transition; set by initAnimResource.
     */
    private var enterAnim = 0

    private var exitAnim = 0

    /**
     * ScanTaskManager invokes onComplete when its scan finishes, which moves the page to the ended
     * state.
     */
    private val mScanResult: IScanTaskResult = object : IScanTaskResult {
        override fun onComplete() {
            scanEnd()
        }
    }

    /**
     * Callback for the check-list fetch. On success, initData runs before startScan, and the list
     * is shown. A false result shows the error placeholder with an empty message, and onError
     * shows it with the given message.
     */
    private val mGetScanItemList: IGetScanItemList = object : IGetScanItemList {
        override fun onGetSCanItemList(suc: Boolean) {
            if (suc) {
                initData()
                startScan()
                showData()
            } else {
                showEmpty("")
            }
        }

        override fun onError(msg: String?) {
            showEmpty(msg)
        }
    }

    /**
     * The refresh button repeats the same fetch as onCreate, so a retry goes through
     * mGetScanItemList again.
     */
    private fun addPlaceHolderView(parent: View): MBPlaceholderView? {
        val placeholderView = PlaceHolderUtil.addHolderViewToParent(parent, this)
        placeholderView?.setOnRefreshClickListener(object : MBPlaceholderView.OnRefreshClickListener {
            override fun onRefresh(v: View?) {
                showLoading()
                recyclerViewHelper.getCheckListItemFromServer()
            }
        })
        return placeholderView
    }

    /**
     * Empty; called after a successful list load and before startScan.
     */
    open fun initData() {}

    /**
     * Shows content and hides both the loading view and the placeholder.
     */
    private fun showData() {
        nestedScrollView.setVisibility(View.VISIBLE)
        statusView.hide("status_loading")
        mPlaceHolderView?.setVisibility(View.GONE)
    }

    /**
     * Keeps the content visible under the loading overlay and hides the placeholder.
     */
    private fun showLoading() {
        nestedScrollView.setVisibility(View.VISIBLE)
        statusView.show("status_loading")
        mPlaceHolderView?.setVisibility(View.GONE)
    }

    /**
     * Hides the content and loading view and lets PlaceHolderUtil show the message on the
     * placeholder.
     */
    private fun showEmpty(msg: String?) {
        statusView.hide("status_loading")
        nestedScrollView.setVisibility(View.GONE)
        PlaceHolderUtil.showError(this, mPlaceHolderView, msg);
    }

    companion object {
        /**
         * Page name passed to the tracker when retest is tapped.
         */
        const val PAGE_NAME = "Order_detection"

        @JvmStatic
        fun buildIntent(context: Context?): Intent {
            return Intent(context, OrderScanActivity::class.java)
        }
    }

}
