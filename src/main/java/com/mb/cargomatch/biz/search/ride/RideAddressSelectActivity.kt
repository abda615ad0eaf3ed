package com.mb.cargomatch.biz.search.ride

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.gson.JsonObject
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil

/**
 * Lets the driver type the detailed start address within the chosen city. The address comes back
 * as JSON under RIDE_DETAIL_SELECT_NEW, in the form of a RideCarDetailAddress.
 */
class RideAddressSelectActivity : Activity() {

    /**
     * Builds the layout in code, with an input field and a confirm button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as 0, matching what buildIntent puts for a null city.
        val cityId = intent.getIntExtra(EXTRA_CITY_ID, 0)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val padding = CMUtil.dip2px(16f)
        root.setPadding(padding, padding, padding, padding)
        val input = EditText(this)
        input.hint = "请输入详细地址"
        root.addView(input, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val confirm = Button(this)
        confirm.text = "确定"
        confirm.setOnClickListener {
            val address = JsonObject()
            address.addProperty("cityId", cityId)
            // The typed text is trimmed. Empty input still returns a result with an empty address.
            address.addProperty("address", input.text.toString().trim())
            // For city 12 and input " A road 5 ", the extra holds {"cityId":12,"address":"A road
            // 5"}. Leaving by back sets no result, so the caller gets RESULT_CANCELED.
            setResult(RESULT_OK, Intent().putExtra(RESULT_KEY, address.toString()))
            finish()
        }
        root.addView(confirm, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setContentView(root)
    }

    companion object {
        private const val EXTRA_CITY_ID = "cityId"
        private const val RESULT_KEY = "RIDE_DETAIL_SELECT_NEW"

        fun buildIntent(context: Context?, cityId: Int?): Intent =
            Intent(context, RideAddressSelectActivity::class.java).putExtra(EXTRA_CITY_ID, cityId ?: 0)
    }
}
