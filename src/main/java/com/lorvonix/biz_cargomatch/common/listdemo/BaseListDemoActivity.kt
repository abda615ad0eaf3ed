/*
 * Shows a demo list screen built on a MatchListView, whose refresh and load-more requests go to a
 * presenter through requestData, with results coming back through onGetData. The auto-refresh flag
 * is read once from module storage under the key "triger" when the list is configured. One button
 * flips that flag for the next launch, and the other toggles the presenter's netStatus.
 */
package com.lorvonix.biz_cargomatch.common.listdemo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.common.listdemo.builder.ListConfig
import com.lorvonix.biz_cargomatch.common.listdemo.operate.IListOperator
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil

class BaseListDemoActivity : YmmCompatActivity(), View.OnClickListener, IListOperator {
    private lateinit var mList: MatchListView
    private val mPresenter = TempPresenter()
    private lateinit var mAdapter: TempAdapter
    private lateinit var mBtnTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_temp_list)
        mPresenter.bindView(this)
        mList = findViewById(R.id.tlv_list)
        mAdapter = TempAdapter(this)
        val config = ListConfig.Builder()
            .autoRefresh(
                CMModuleHelper.getStorage().get("triger", false) as Boolean
            )
            .setAdapter(mAdapter)
            .setLayoutManager(LinearLayoutManager(this))
            .build()
        // setConfigs must run before any animateComplete or holder call, since it installs the
        // refresh handler and the adapter decorator.
        mList.setConfigs(config)
        mList.setOperator(this)
        mBtnTv = findViewById(R.id.tv_btn)
        mBtnTv.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_auto_refresh).setOnClickListener(this)
    }

    override fun requestData(isRefresh: Boolean) {
        mPresenter.doRequest(isRefresh)
    }

    override fun canLoadMore(): Boolean {
        // Load-more stays on only for 1 to 49 items: 40 gives true and 50 gives false, which
        // matches the no-more footer in onGetData.
        return mAdapter != null && mAdapter.itemCount != 0 && mAdapter.itemCount < 50
    }

    override fun onClick(v: View) {
        if (v == mBtnTv) {
            // The label is picked from the value before it is flipped on the next line.
            mBtnTv.text = if (mPresenter.netStatus) "当前为网络异常模式" else "当前为正常模式"
            mPresenter.netStatus = !mPresenter.netStatus
        } else if (v == findViewById<View>(R.id.tv_auto_refresh)) {
            val pre = CMModuleHelper.getStorage().get("triger", false) as Boolean
            CMModuleHelper.getStorage().put("triger", !pre)
            ToastUtil.showToast(this, "下次进入自动refresh状态为：" + !pre)
        }
    }

    fun onGetData(success: Boolean, isRefresh: Boolean, data: Any?) {
        // Ends the header or footer animation even when the request failed.
        mList.animateComplete(isRefresh)
        // Uses the count from before the new data, so a failed request on an empty list still
        // shows the placeholder.
        if (mAdapter.itemCount == 0) {
            mList.showHolder()
        } else {
            mList.hideHolder()
        }
        if (!success) {
            return
        }
        if (isRefresh) {
            mAdapter.refresh()
            mList.animateComplete(false)
        } else {
            mAdapter.appendData(10)
        }
        if (mAdapter.itemCount == 0) mList.showHolder() else mList.hideHolder()
        // At 50 or more items, code 8 shows the no-more footer.
        if (mAdapter.itemCount >= 50) {
            mList.animateComplete(8)
        }
    }

    companion object {
        @JvmStatic
        fun buildIntent(context: Context?): Intent {
            return Intent(context, BaseListDemoActivity::class.java)
        }
    }
}
