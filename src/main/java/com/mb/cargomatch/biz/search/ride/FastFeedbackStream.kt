/*
 * Renders the quick-feedback query result into RideFastSelectActivity's views. The stream is
 * handed to SubscribeModel.queryFastFeedbackInfo, and its onPostData or onPostError callback
 * writes the activity's layout directly through findViewById, so it relies on that activity having
 * already set its content view. A non-empty record list becomes a FastSelectItemAdapter on the
 * list view, and the adapter gets this stream back so its row taps can reach the activity.
 */
package com.mb.cargomatch.biz.search.ride

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.search.ride.bean.QueryFastFeedbackInfoResponse
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil

class FastFeedbackStream(
    val activity: RideFastSelectActivity,
    context: Context
) : SimpleDataStream<JsonResult<QueryFastFeedbackInfoResponse>>(context) {
    override fun onPostData(response: JsonResult<QueryFastFeedbackInfoResponse>) {
        if (response.data != null) {
            // The same text goes into both title views; a null or empty title leaves whatever the
            // layout already shows.
            if (!response.data?.fastReportTile.isNullOrEmpty()) {
                activity.findViewById<TextView>(R.id.tv_title_1).text =
                    response.data?.fastReportTile
                activity.findViewById<TextView>(R.id.tv_title_2).text =
                    response.data?.fastReportTile
            }

            // Every branch here and in onPostError sets one of ll_list and ll_empty to GONE and
            // the other to VISIBLE, so the two panels never show together.
            if (CollectionUtil.isNotEmpty(response.data?.fastFeedbackResp)) {
                activity.findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                // Passing this stream lets each row reach the activity to set the result and
                // finish; a new adapter is built on every delivery.
                activity.findViewById<ListView>(R.id.lv_address).adapter =
                    FastSelectItemAdapter(
                        this@FastFeedbackStream,
                        response,
                        activity,
                        R.layout.item_ride_fast_select,
                        response.data?.fastFeedbackResp
                    )
                activity.findViewById<LinearLayout>(R.id.ll_list).visibility = View.VISIBLE
            } else {// empty
                activity.findViewById<LinearLayout>(R.id.ll_list).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
            }
        } else {//fail  empty
            activity.findViewById<LinearLayout>(R.id.ll_list).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
        }
    }

    override fun onPostError(errorInfo: ErrorInfo) {
        // 错误类型 3 直接提示错误信息，其余交给默认处理
        if (errorInfo.errorType != 3) {
            super.onPostError(errorInfo)
        } else {
            // The toast uses the plugin context from PluginCargoContextUtil rather than the
            // activity.
            ToastUtil.showToast(
                PluginCargoContextUtil.get(),
                errorInfo.message
            )
        }
        // Whatever the error type, the list is hidden and the empty panel is shown.
        activity.findViewById<LinearLayout>(R.id.ll_list).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
    }

    override fun onPostComplete() {

    }
}
