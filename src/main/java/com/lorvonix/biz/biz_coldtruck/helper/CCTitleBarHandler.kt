package com.lorvonix.biz.biz_coldtruck.helper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.lorvonix.biz.biz_coldtruck.model.resp.GetCargoListExtraInfoResp
import com.lorvonix.biz.biz_coldtruck.ui.guide.ColdGuideHelper
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.mb.cargomatch.biz.search.subscribe.impl.dialoginfo.ColdMainVersionDialogInfo
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBtn
import com.mb.cargomatch.common.ui.guide.base.IGuideComponent
import com.mb.cargomatch.common.utils.LoginUtil

/**
 * The cold tab's title bar and its button that switches the cargo list between the old and the
 * new version. The version follows the extra-info response and the user's choice, as
 * ColdVersionSwitcher keeps them; each change is handed to the page, which reloads its list.
 */
class CCTitleBarHandler(private val titleBar: CargoCommonTitleBar?, private val pageName: String) {

    private var currentVersion = ColdVersionSwitcher.OLD_VERSION
    private var versionBtn: CargoCommonTitleBtn? = null
    private var onVersionSwitchListener: (() -> Unit)? = null

    fun currentNewVersion(): Boolean = currentVersion == ColdVersionSwitcher.NEW_VERSION

    fun setOnVersionSwitchListener(listener: () -> Unit) {
        onVersionSwitchListener = listener
    }

    /**
     * Adds the version button, hidden but keeping its place until a response asks for it.
     */
    fun onAttach() {
        val bar = titleBar ?: return
        bar.setTitle("冷运货源")
        versionBtn = bar.addColdTextBtnWithDrawableTop(
            CargoCommonTitleBar.BTN_RIGHT, bar.context.getString(R.string.src_cold_new_version),
            R.drawable.icon_cold_old_version_tab
        ) {
            // Taps within 1000 ms of the last one are ignored, and switching needs a login.
            if (ConfigableFastClickUtil.isCanClick(1000) && LoginUtil.checkLoginOnClick(bar.context)) {
                changeVersion(!currentNewVersion())
                CCModule.tracker().tap(pageName, "switch_version").region("Bar")
                    .param("newoldversion", currentNewVersion()).track()
            }
        }.apply {
            setBtnTextColor(R.color.text_333333)
            setBtnTxtPadding(6f, 0f, 6f, 0f)
            visibility = View.INVISIBLE
        }
    }

    fun onDetach() {
        onVersionSwitchListener = null
    }

    /**
     * Shows the button when the response offers the new list, and switches to the version that
     * ColdVersionSwitcher picks. A new version whose notice was never shown queues the notice with
     * the dialog manager, which answers with onVersionDialogReceived.
     */
    fun onExtraInfoResponse(resp: GetCargoListExtraInfoResp?) {
        resp ?: return
        val btn = versionBtn
        btn?.visibility = if (resp.isABShowNewList) View.VISIBLE else View.INVISIBLE
        if (btn?.visibility == View.VISIBLE) {
            CCModule.tracker().exposure(pageName, "switch_version").region("Bar")
                .param("newoldversion", currentNewVersion()).track()
        }
        val version = ColdVersionSwitcher.getSwitcherVersion(resp)
        if (version == ColdVersionSwitcher.NEW_VERSION && resp.isVersionDialogNeedShow
            && !ColdMainVersionDialogInfo.hasDialogShowed()) {
            ColdMainVersionDialogInfo.insertDialogInfoData()
        }
        if (version != currentVersion) {
            changeVersion(version == ColdVersionSwitcher.NEW_VERSION)
        }
    }

    /**
     * The dialog manager's turn for the version notice: the guide points at the button while the
     * new list shows, once; otherwise the turn ends at once.
     */
    fun onVersionDialogReceived() {
        val btn = versionBtn
        val activity = activityOf(titleBar?.context)
        if (btn == null || activity == null || !currentNewVersion() || ColdMainVersionDialogInfo.hasDialogShowed()) {
            ColdMainVersionDialogInfo.finish()
            return
        }
        ColdMainVersionDialogInfo.recordDialogShowed()
        ColdGuideHelper.show(activity, 0, btn, IGuideComponent.ALIGN_END, IGuideComponent.ANCHOR_BOTTOM)
    }

    private fun changeVersion(isNewVersion: Boolean) {
        currentVersion = if (isNewVersion) ColdVersionSwitcher.NEW_VERSION else ColdVersionSwitcher.OLD_VERSION
        ColdVersionSwitcher.setUserVersion(currentVersion)
        versionBtn?.let {
            it.setText(if (isNewVersion) R.string.src_cold_new_version else R.string.src_cold_old_version)
            val icon = it.context.getDrawable(
                if (isNewVersion) R.drawable.icon_cold_new_version_sec else R.drawable.icon_cold_old_version_sec
            )
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            it.setCompoundDrawables(null, icon, null, null)
        }
        onVersionSwitchListener?.invoke()
    }

    private fun activityOf(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
