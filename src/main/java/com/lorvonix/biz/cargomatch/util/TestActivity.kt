/*
 * Plugin-intercepting activity that, once created, shows only an empty blue FrameLayout padded 10
 * pixels on its left and top.
 */
package com.lorvonix.biz.cargomatch.util

import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import com.solnorix.phantom.library.proxy.PluginInterceptActivity

class TestActivity : PluginInterceptActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layout = FrameLayout(this)
        layout.setBackgroundColor(Color.BLUE)
        layout.setPadding(10, 10, 0, 0)
        setContentView(layout)
    }
}
