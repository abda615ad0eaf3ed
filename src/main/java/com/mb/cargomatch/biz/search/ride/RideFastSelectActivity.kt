/*
 * Shows quick-feedback records and lets one be picked. onCreate sets the layout, wires both close
 * icons and starts one query through SubscribeModel with a new FastFeedbackStream, which fills
 * either the list or the empty panel; a row tap in FastSelectItemAdapter sets RESULT_OK with the
 * record as JSON and finishes.
 */
package com.mb.cargomatch.biz.search.ride

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.search.ride.bean.RideModifyModel
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity

/**
 * 快捷反馈记录选择页，选中后带结果返回
 */
class RideFastSelectActivity : YmmCompatActivity() {

    private val subscribeModel = SubscribeModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ride_fast_select)

        OnlineMonitorHelper.monitorDropedBusiness("RideFastSelectActivity")

        // Both close icons finish only when ConfigableFastClickUtil.isCanClick(1000) returns true;
        // a tap it rejects does nothing.
        findViewById<ImageView>(R.id.iv_close_1).setOnClickListener {
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                this.finish()
            }
        }
        findViewById<ImageView>(R.id.iv_close_2).setOnClickListener {
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                this.finish()
            }
        }

        queryFastFeedbackInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun queryFastFeedbackInfo() {
        // The activity is passed as both the stream's owner and its context, since the stream
        // writes this activity's views.
        subscribeModel.queryFastFeedbackInfo(
            this,
            FastFeedbackStream(this, this)
        )
    }

    companion object {
        const val PAGE_NAME = "mbyp_revise"
        const val RIDE_FAST_SELECT = "RIDE_FAST_SELECT"

        @JvmStatic
        fun buildIntent(context: Context?, info: RideModifyModel?): Intent {
            val intent = Intent(context, RideFastSelectActivity::class.java)
            return intent
        }
    }
}
