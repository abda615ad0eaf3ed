/*
 * Shows one tab label as either an image or text, and restyles it depending on whether the tab is
 * selected. The text view's isSelected flag, set in setData, is what updateBackground reads to
 * choose the selected or unselected branch. Tabs of type 11 share the HomeV2Helper.isReded flag
 * for their red dot: a selected type-11 tab clears it for every view. Type 14 hides its mark view
 * when clickOption is true.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.routetab

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.base.util.load.image.SmallImageXLoader
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData
import com.mb.cargomatch.common.ui.widgets.MarkView
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils

class HomeV2RouteTabFilterItemView(context: Context) : RelativeLayout(context) {

    private var itemData: HomeV2TabData.Tab? = null
    private var tipView: TextView? = null
    private var contentView: TextView? = null
    private var contentImg: ImageView? = null
    private var tipRedPoint: ImageView? = null
    private var markView: MarkView? = null

    init {
        inflate(context, R.layout.new_tab_item_view_v2, this)
        initView()
    }

    private fun initView() {
        tipView = findViewById(R.id.item_line)
        contentView = findViewById(R.id.item_content)
        contentImg = findViewById(R.id.item_content_img)
        tipRedPoint = findViewById(R.id.item_red_point)
        markView = findViewById(R.id.viewMark)
    }

    fun setData(mItemData: HomeV2TabData.Tab?, isSelected: Boolean) {
        // The item is stored so that updateBackground can read its picture, type, clickOption and
        // markInfo.
        itemData = mItemData
        // The picture tab is only shown when the font and display are not scaled
        if (itemData?.tabPic != null && (context.resources.configuration.fontScale == 1.0f ||
            context.resources.configuration.fontScale == 1.00001f) && !ScaleDisplayUtils.isScaled()
        ) {
            contentImg?.visibility = View.VISIBLE
            contentView?.visibility = View.GONE
        } else {
            contentImg?.visibility = View.GONE
            contentView?.visibility = View.VISIBLE
        }
        // The text is set even when the image is the visible child.
        contentView?.text = itemData?.tabName
        contentView?.isSelected = isSelected
        // Must come after the selected flag is set above, because updateBackground decides its
        // branch from that flag.
        updateLayout(itemData?.tabType)
    }

    private fun updateLayout(type: Int?) {
        // Passes on the stored item's type rather than its own parameter.
        updateBackground(itemData?.tabType)
    }


    private fun updateBackground(type: Int?) {
        // A non-null cast, so the image view must exist and sit inside a LinearLayout, or this
        // throws.
        val layoutParams = contentImg?.layoutParams as LinearLayout.LayoutParams
        if (contentView?.isSelected == true) {
            tipView?.visibility = View.VISIBLE
            // The image is sized and loaded whenever tabPic exists, even if setData hid it because
            // of font or display scaling.
            if (itemData?.tabPic != null) {
                layoutParams.width = CMUtil.dip2px(63f)
                layoutParams.height = CMUtil.dip2px(15f)
                contentImg?.layoutParams = layoutParams
                SmallImageXLoader.with(context).load(itemData?.tabPic?.selectPic).into(contentImg)
            }
            contentView?.textSize = 16f
            contentView?.setTextColor(Color.parseColor("#333333"))
            contentView?.setTypeface(Typeface.DEFAULT_BOLD)
            // Selecting a type-11 tab clears the shared flag, so no type-11 tab shows its red dot
            // after that.
            if (type == 11) {
                tipRedPoint?.visibility = View.GONE
                HomeV2Helper.isReded = false
            }
            // In the selected state, the mark view is only ever hidden here and is otherwise left
            // as it was.
            if (type == 14){
                if(itemData?.clickOption == true){
                    markView?.visibility = View.GONE
                }
            }
        } else {
            tipView?.visibility = View.INVISIBLE
            contentView?.textSize = 14f
            if (itemData?.tabPic != null) {
                layoutParams.width = CMUtil.dip2px(55f)
                layoutParams.height = CMUtil.dip2px(13f)
                contentImg?.layoutParams = layoutParams
                SmallImageXLoader.with(context).load(itemData?.tabPic?.unSelectPic).into(contentImg)
            }
            contentView?.setTextColor(Color.parseColor("#666666"))
            contentView?.setTypeface(Typeface.DEFAULT)
            // The red dot shows only for type 11 while the shared flag is still set.
            if (type == 11 && HomeV2Helper.isReded) {
                tipRedPoint?.visibility = View.VISIBLE
            } else {
                tipRedPoint?.visibility = View.GONE
            }
            if (type == 14){
                // Returns early, so this tab skips the mark refresh below.
                if(itemData?.clickOption == true){
                    markView?.visibility = View.GONE
                    return
                }
            }
            // Every other unselected tab shows its mark and refreshes it from markInfo, which may
            // be null.
            markView?.visibility = View.VISIBLE
            markView?.refreshData(itemData?.markInfo)
        }
    }

}
