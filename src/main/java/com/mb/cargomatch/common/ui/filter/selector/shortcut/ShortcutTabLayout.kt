/*
 * Declares a FrameLayout subclass whose three view constructors come from @JvmOverloads and which
 * overrides onLayout.
 */
package com.mb.cargomatch.common.ui.filter.selector.shortcut

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShortcutTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defAttr: Int = 0
) : FrameLayout(context, attrs, defAttr) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        TODO("Not yet implemented")
    }
}
