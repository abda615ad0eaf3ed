/*
 * Builds an empty-state view in code as a centered vertical column: an image, a label, two
 * description lines and a button. The view starts out filled with the empty-cargo strings and
 * icon. Setters replace the text, the image (from a resource, or from a URL through ImageLoader)
 * and the button's text and background after construction. A single click handler bound once on
 * the button forwards to whatever refresh listener was last given through IHolderView. The button
 * starts GONE, and no method here changes its visibility.
 */
package com.lorvonix.biz_cargomatch.common.listdemo.holder

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.util.DensityUtil

/**
 * holder 各种状态 无数据等
 */

class EmptyHolderView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IHolderView {
    var holderIv: ImageView
    var holderLabel: TextView
    var holderDescripTv: TextView
    var holderEescripExtraTv: TextView
    var button: Button // 刷新按钮
    /**
     * Stays null until setRefreshListener is called, so clicks before that do nothing.
     */
    private var onRefreshListener: OnClickListener? = null

    init {

        this.apply { AppMethodBeat.i(221015) }
        gravity = Gravity.CENTER
        orientation = VERTICAL

        holderIv = ImageView(context)
        addView(holderIv)

        holderLabel = TextView(context).apply {
            setTextColor(Color.parseColor("#ff666666"))
            textSize = 16f
        }
        // Children are added in display order, top to bottom: image, label, description, extra
        // description, button.
        addView(holderLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        holderDescripTv = TextView(context).apply {
            setTextColor(Color.parseColor("#ff999999"))
            textSize = 12f
        }
        addView(holderDescripTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))


        holderEescripExtraTv = TextView(context).apply {
            textSize = 12f
            setTextColor(Color.parseColor("#ff999999"))
        }
        addView(holderEescripExtraTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        button = Button(context).apply {
            textSize = 16f
            setTextColor(Color.WHITE)
            // 138dp converted to pixels for this context's density, so the minimum width stays the
            // same physical size across screens.
            minWidth = DensityUtil.dip2px(context, 138f)
            visibility = View.GONE
            gravity = Gravity.CENTER
        }

        // The button is 48dp tall with a 20dp top margin to separate it from the text above.
        LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 48f)).apply {
            setMargins(0, DensityUtil.dip2px(context, 20f), 0, 0)
            addView(button, this)
        }

        // Default content, shown until a caller overrides it with the setters below.
        holderLabel.text = context?.getString(R.string.label_empty_cargoes)
        holderDescripTv.text = context?.getString(R.string.description_empty_cargoes)
        holderEescripExtraTv.text = context?.getString(R.string.description_extra_empty_cargoes)
        holderIv.setImageResource(R.drawable.icon_empty_goods)
        // The listener is read at click time, not at binding time, so a later setRefreshListener
        // takes effect without rebinding the button.
        button.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                AppMethodBeat.i(221001)
                onRefreshListener?.onClick(view)
                AppMethodBeat.o(221001)
            }
        })
        this.apply { AppMethodBeat.o(221015) }
    }

    fun setLabel(text: CharSequence) {
        AppMethodBeat.i(221007)
        holderLabel.setText(text)
        AppMethodBeat.o(221007)
    }

    /**
     * A null argument clears the line's text.
     */
    fun setDescription(text: CharSequence?) {
        AppMethodBeat.i(221008)
        holderDescripTv.setText(text)
        AppMethodBeat.o(221008)
    }

    fun setDescriptionExtra(text: CharSequence?) {
        AppMethodBeat.i(221009)
        holderEescripExtraTv.setText(text)
        AppMethodBeat.o(221009)
    }

    fun setImageResource(imgRes: Int) {
        AppMethodBeat.i(221010)
        holderIv.setImageResource(imgRes)
        AppMethodBeat.o(221010)
    }

    /**
     * Replaces the current image, including the default icon, with whatever ImageLoader fetches
     * for the url into the same ImageView.
     */
    fun setImage(url: String?) {
        AppMethodBeat.i(221011)
        ImageLoader.with(context).load(url).into(holderIv)
        AppMethodBeat.o(221011)
    }

    fun setButtonText(buttonText: String?) {
        AppMethodBeat.i(221012)
        button.text = buttonText
        AppMethodBeat.o(221012)
    }

    fun setButtonBackground(res: Int) {
        AppMethodBeat.i(221013)
        button.setBackgroundResource(res)
        AppMethodBeat.o(221013)
    }

    /**
     * Keeps only one listener, so each call replaces the previous one.
     */
    override fun setRefreshListener(listener: View.OnClickListener) {
        AppMethodBeat.i(221014)
        this.onRefreshListener = listener
        AppMethodBeat.o(221014)
    }
}
