/*
 * Declares a FrameLayout subclass whose overloaded constructors pass context, attributes and
 * default style attribute straight to FrameLayout.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.shortcut

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShortcutTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defAttr: Int = 0
) : FrameLayout(context, attrs, defAttr) {
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        TODO("Not yet implemented")
    }
}
