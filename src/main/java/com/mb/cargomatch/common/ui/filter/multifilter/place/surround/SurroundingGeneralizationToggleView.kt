/*
 * A horizontal row with a bold label and a toggle for surrounding-area cargo, whose stored state
 * SurroundGeneralizationHelper keeps per pageName. Callers must call init to set pageName and
 * register the attach listener. Each attach then reloads the toggle from the helper, user toggles
 * are tracked, and refresh(true) writes the current state back.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.place.surround

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.util.DensityUtil
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround.SurroundGeneralizationHelper

class SurroundingGeneralizationToggleView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr), View.OnAttachStateChangeListener {

    var pageName: String? = null
    var mNearbyPalceCb: CheckBox? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val textView = TextView(context)
        textView.text = "查看已选出发地周边货源"
        // Width wraps content, but weight 1 gives the label the row's leftover width, which pushes
        // the toggle to the right edge.
        textView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 21f)).apply {
            weight = 1f
        }
        textView.setTextColor(Color.parseColor("#ff333333"))
        textView.textSize = 14f
        textView.typeface = Typeface.DEFAULT_BOLD
        addView(textView)
        mNearbyPalceCb = CheckBox(context)
        // The toggle is a fixed 36x21 dp box drawn with selector_cargo_type instead of the default
        // checkbox button.
        mNearbyPalceCb?.layoutParams = LayoutParams(DensityUtil.dip2px(context, 36f), DensityUtil.dip2px(context, 21f))

        mNearbyPalceCb?.buttonDrawable = context.getDrawable(R.drawable.selector_cargo_type)
        // CheckBox also reports programmatic changes, so the restore on attach is flagged to keep
        // it from being tracked. Nothing is tracked before init sets pageName.
        mNearbyPalceCb?.setOnCheckedChangeListener { _, isChecked ->
            if (TextUtils.isEmpty(pageName) || isRestoring) {
                return@setOnCheckedChangeListener
            }
            CMModuleHelper.getTracker().tap(pageName ?: "", "nearby_cargo").region("startPlaceSelectPopup").param("is_open", isChecked).track()
            // Each user toggle sends two events: a named tap carrying is_open, then a
            // dialog-manager tap by numeric id.
            ApiManager.getImpl(DialogManagerService::class.java).tracker().tap(200414)
        }
        addView(mNearbyPalceCb)
    }

    var dataChangeListener: DataChangeListener? = null
    private var isRestoring = false

    /**
     * This must run before the view attaches; otherwise that first attach is neither restored nor
     * tracked.
     */
    fun init(pageName: String) {
        this.pageName = pageName
        addOnAttachStateChangeListener(this)
    }

    /**
     * Only a submit persists the toggle, so after a cancel the next attach overwrites the unsaved
     * change with the stored state.
     */
    fun refresh(isSubmit: Boolean) {
        if (!isSubmit) {
            return
        }
        mNearbyPalceCb?.let {
            SurroundGeneralizationHelper.operateSurroundingGeneralizationStatus(pageName, it.isChecked)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // The flag is cleared right after the assignment because CompoundButton calls the change
        // listener synchronously inside setChecked.
        isRestoring = true
        mNearbyPalceCb?.isChecked = SurroundGeneralizationHelper.isSurroundingGeneralizationRecommendOpened(pageName)
        isRestoring = false
    }

    override fun onViewDetachedFromWindow(v: View) {}

}
