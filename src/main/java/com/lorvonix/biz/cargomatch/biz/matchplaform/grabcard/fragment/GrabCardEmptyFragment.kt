/*
 * Shows the grab-card page with a fixed layout, a white status bar with dark icons, and a
 * configured title bar. The host activity is stored in onAttach, which runs before onViewCreated,
 * so the status bar and title bar setup can use it.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.lorvonix.biz.cargo.impl.R
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.lorvonix.biz.cargomatch.biz.matchplaform.grabcard.GrabCardCargoListActivity

class GrabCardEmptyFragment(activity: GrabCardCargoListActivity? = null) : Fragment() {
    /**
     * The screen that holds this page, taken at attach, so a page that the system recreates
     * without arguments has it too.
     */
    lateinit var activity: GrabCardCargoListActivity
    lateinit var titleBar: CargoCommonTitleBar

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the page is attached to any other kind of activity.
        activity = context as GrabCardCargoListActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_grab_card_empty, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatusBar()
        initTitleBar(view)
    }

    private fun initStatusBar() {
        activity.window.statusBarColor = Color.WHITE;
        // ORs the light-status-bar flag into the current flags, so the icons turn dark on the
        // white bar and the other UI flags are kept.
        activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    private fun initTitleBar(view: View) {
        titleBar = view.findViewById(R.id.titlebar) as CargoCommonTitleBar
        titleBar.hideBottomDividerLine()
        titleBar.setTitle("抢货卡")
        titleBar.removeRightButtons(16)
        titleBar.setLeftBack(activity)
    }

}
