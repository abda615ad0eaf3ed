/*
 * Builds a one-row toggle made of a bold title and a checkbox that switches recommendations of
 * sources around the selected departure place. init stores the page name and registers the view as
 * its own attach listener. Each later attach reloads the checkbox from
 * SurroundGeneralizationHelper, and refresh writes the checkbox state back only on submit. User
 * toggles send tap events, while restores and toggles made with an empty page name send none.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround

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
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.util.DensityUtil

class SurroundingGeneralizationToggleView : LinearLayout, View.OnAttachStateChangeListener {

    var pageName: String? = null
    var mNearbyPalceCb: CheckBox? = null
    var dataChangeListener: DataChangeListener? = null
    /**
     * This is true only while onViewAttachedToWindow writes the stored state, so the
     * checked-change listener skips tracking for that write.
     */
    private var isRestoring = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val title = TextView(context)
        title.text = "查看已选出发地周边货源"
        title.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            DensityUtil.dip2px(context, 21f)
        ).apply { weight = 1f }
        title.setTextColor(Color.parseColor("#ff333333"))
        title.textSize = 14f
        title.typeface = Typeface.DEFAULT_BOLD
        addView(title)

        mNearbyPalceCb = CheckBox(context).apply {
            layoutParams = LayoutParams(
                DensityUtil.dip2px(context, 36f),
                DensityUtil.dip2px(context, 21f)
            )
        }
        mNearbyPalceCb?.buttonDrawable =
            context.getDrawable(R.drawable.selector_cargo_type)
        mNearbyPalceCb?.let {
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                if (TextUtils.isEmpty(pageName) || isRestoring) {
                    return@setOnCheckedChangeListener
                }
                CMModuleHelper.getTracker()
                    .tap(pageName ?: "", "nearby_cargo")
                    .region("startPlaceSelectPopup") // 区域
                    .param("is_open", isChecked)
                    .track()
                // On each tracked toggle, the dialog manager tracker records a separate numeric
                // tap as well.
                ApiManager.getImpl(DialogManagerService::class.java).tracker().tap(200414)
            }
        }
        addView(mNearbyPalceCb)
    }

    fun init(pageName: String) {
        this.pageName = pageName
        // The attach restore depends on this registration, so it does not run until init has set
        // the page name used for the lookup.
        addOnAttachStateChangeListener(this)
    }

    fun refresh(isSubmit: Boolean) {
        // Changes that are not submitted are never saved, so the next attach restores the last
        // submitted state.
        if (!isSubmit) {
            return
        }
        mNearbyPalceCb?.let {
            SurroundGeneralizationHelper.operateSurroundingGeneralizationStatus(
                pageName,
                it.isChecked
            )
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        mNearbyPalceCb?.let {
            // Assigning isChecked fires the checked-change listener when the value differs, so
            // the restore is flagged to keep it from recording a tap.
            isRestoring = true
            it.isChecked =
                SurroundGeneralizationHelper.isSurroundingGeneralizationRecommendOpened(pageName)
            isRestoring = false
        }
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
