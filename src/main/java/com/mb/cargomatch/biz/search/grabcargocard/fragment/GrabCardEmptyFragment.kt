package com.mb.cargomatch.biz.search.grabcargocard.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.Fragment

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.search.grabcargocard.GrabCardCargoListActivity
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar

/**
 * Status bar and back button act on the grab-card screen that holds this page.
 */
class GrabCardEmptyFragment(activity: GrabCardCargoListActivity? = null) : Fragment() {

    // Taken at attach, so a page that the system recreates without arguments has it too.
    lateinit var grabActivity: GrabCardCargoListActivity

    lateinit var titleBar: CargoCommonTitleBar

    override fun onAttach(context: Context) {
        super.onAttach(context)
        grabActivity = context as GrabCardCargoListActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_grab_card_empty, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatusBar()
        initTitleBar(view)
    }

    /**
     * This changes the host activity's window, so it lasts beyond this fragment until something
     * else resets it.
     */
    private fun initStatusBar() {
        val window: Window = grabActivity.getWindow()
        window.statusBarColor = Color.WHITE
        // Dark status bar icons on the white background
        window.getDecorView().systemUiVisibility =
            window.getDecorView().systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    private fun initTitleBar(view: View) {
        titleBar = view.findViewById(R.id.titlebar)
        titleBar.hideBottomDividerLine()
        titleBar.setTitle("抢货卡")
        titleBar.removeRightButtons(16)
        titleBar.setLeftBack(grabActivity)
    }
}
