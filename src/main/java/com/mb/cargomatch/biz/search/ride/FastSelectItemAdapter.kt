/*
 * Binds each SearchPlanRecordDTO into a row of the quick-select list and turns a row tap into the
 * activity's result. FastFeedbackStream builds it with itself as the stream, and the click handler
 * goes through stream.activity to return the chosen record and close the page.
 */
package com.mb.cargomatch.biz.search.ride

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.search.ride.bean.QueryFastFeedbackInfoResponse
import com.mb.cargomatch.biz.search.ride.bean.SearchPlanRecordDTO
import com.mb.cargomatch.common.ui.CommonAdapter
import com.mb.cargomatch.common.ui.ViewHolder
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil

class FastSelectItemAdapter(
    val stream: FastFeedbackStream,
    val response: JsonResult<QueryFastFeedbackInfoResponse>,
    context: Context?,
    layoutId: Int,
    list: MutableList<SearchPlanRecordDTO>?
) : CommonAdapter<SearchPlanRecordDTO>(context, layoutId, list) {
    override fun convert(holder: ViewHolder, item: SearchPlanRecordDTO, position: Int) {
        holder.setText(R.id.tv_start_address, item.startDetailAddr)
            .setText(R.id.tv_end_address, item.endCityNames)
            .setText(
                R.id.tv_weight_volume,
                Html.fromHtml(
                    "可载" +
                            item.truckWeight + "吨 <font color='#CCCCCC'> | </font> " + item.truckCapacity + "方"
                )
            )
            .setText(R.id.tv_time, item.reportTime)
            .setOnClickListener(R.id.rl_item, object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent()
                    // The whole record is serialised to JSON under RIDE_FAST_SELECT, so the caller
                    // gets every field, not only the ones shown in the row.
                    intent.putExtra(
                        RideFastSelectActivity.RIDE_FAST_SELECT,
                        JsonUtil.toJson(item)

                    )
                    // RESULT_OK is set before finish so the result travels with the closing
                    // activity.
                    stream.activity.setResult(Activity.RESULT_OK, intent)
                    stream.activity.finish()
                }
            })
    }

}
