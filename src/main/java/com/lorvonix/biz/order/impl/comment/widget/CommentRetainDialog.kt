/*
 * Shows a dialog whose title, message and extra tips come from the RetainPopDlgData given to
 * setData, rendered as HTML, with one button per entry in its button list. setData must be called
 * before the dialog is shown, because onDialogShow returns without filling the views or tracking
 * anything when no data is stored. A button with buttonId 1 dismisses the dialog, logs
 * "abandon_point", reports a close and finishes the host Activity. A button with buttonId 2
 * dismisses it, logs "continue_evaluate" and reports a tap. The pv, close and tap reports all use
 * the same popupCode.
 */
package com.lorvonix.biz.order.impl.comment.widget

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView

import com.mb.lib.dialog.manager.service.DialogManagerService
import com.lorvonix.biz.order.impl.ClientUtil
import com.lorvonix.biz.order.impl.R
import com.lorvonix.biz.order.impl.common.comment.model.RetainPopButtonData
import com.lorvonix.biz.order.impl.common.comment.model.RetainPopDlgData
import com.lorvonix.biz.order.impl.common.widget.BaseContainerDialog
import com.lorvonix.biz.order.impl.common.widget.DialogButtonLayout
import com.lorvonix.biz.scheme.UriFactory
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.scheme.Router
import com.lorvonix.lib.tracker.service.pub.SpmUtil

class CommentRetainDialog(context: Context) : BaseContainerDialog(context) {
    private val dialogManagerService: DialogManagerService?
    private var mButtons: DialogButtonLayout? = null
    private var mContent: TextView? = null
    private var mDesc: TextView? = null
    private var mTitle: TextView? = null
    private val popupCode : Int
    private var mData: RetainPopDlgData? = null
    private var mRetainPopName: String? = null

    init {
        widthScale(0.82f)
        dialogManagerService = ApiManager.getImpl(DialogManagerService::class.java)
        // The code depends on the client type: 200307 for the consignor client, otherwise 200305.
        popupCode = if (ClientUtil.isConsignorClient()) 200307 else 200305
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.dialog_comment_retain, container, true)
        mTitle = view.findViewById(R.id.title)
        mButtons = view.findViewById(R.id.buttons)
        mContent = view.findViewById(R.id.content)
        mDesc = view.findViewById(R.id.desc)
        return view
    }

    /**
     * A null retainPopName turns off the tap logging in reportTapClick but leaves the dialog
     * tracker reports in place.
     */
    fun setData(data: RetainPopDlgData?, retainPopName: String?) {
        mData = data
        mRetainPopName = retainPopName
    }

    protected override fun onDialogShow() {
        val data = mData ?: return

        // The page view is reported before any content is set, so it is sent even when the data
        // has no buttons.
        dialogManagerService?.tracker()?.pv(popupCode)
        if (TextUtils.isEmpty(data.title)) {
            mTitle?.visibility = View.GONE
        } else {
            mTitle?.visibility = View.VISIBLE
            mTitle?.text = Html.fromHtml(data.title)
        }
        setTextFromHtml(mContent, data.message)
        setTextFromHtml(mDesc, data.extTips)
        // With no buttons the method returns here, and setButtonList is never called.
        if (data.buttons == null || data.buttons.isEmpty()) {
            return
        }
        val buttons = ArrayList<DialogButtonLayout.DialogButton>()
        for (buttonData in data.buttons!!) {
            val button = DialogButtonLayout.DialogButton()
            button.desc = buttonData.text
            button.url = buttonData.action
            // The listener gets its data back from the clicked view's tag and then from this obj.
            // If either one is missing or has the wrong type, the click does nothing.
            button.obj = buttonData
            button.listener = object : View.OnClickListener {
                override fun onClick(v: View) {
                    val button = v.tag as? DialogButtonLayout.DialogButton
                    val data = button?.obj as? RetainPopButtonData ?: return
                    // Any buttonId other than 1 or 2 does nothing, and the dialog stays open.
                    if (data.buttonId == 1) {
                        dismiss()
                        reportTapClick(mRetainPopName, "abandon_point")
                        dialogManagerService?.tracker()?.close(popupCode, 1)
                        // The Activity is finished only when the view's context is an Activity
                        // itself. With any other context, only the dialog closes.
                        val activity = if (v.context is Activity) v.context as Activity else null
                        activity?.finish()
                    } else if (data.buttonId == 2) {
                        dismiss()
                        reportTapClick(mRetainPopName, "continue_evaluate")
                        dialogManagerService?.tracker()?.tap(popupCode)
                    }
                }

            }
            buttons.add(button)
        }
        mButtons?.setButtonList(buttons)
    }

    /**
     * http and https URLs are wrapped with UriFactory.web, and any other string is parsed as a
     * scheme URI. If Router finds no intent, nothing is started.
     */
    fun jumpSchemeUrl(jumpUrl: String?) {
        if (TextUtils.isEmpty(jumpUrl)) {
            return
        }

        var uri: Uri
        if (URLUtil.isNetworkUrl(jumpUrl)) {
            uri = UriFactory.web(jumpUrl, "")
        } else {
            uri = Uri.parse(jumpUrl)
        }
        val intent = Router.route(context, uri) ?: return
        context.startActivity(intent)
    }

    /**
     * Null or empty text is set as it is, which clears the view, while other text is parsed as
     * HTML.
     */
    private fun setTextFromHtml(tv: TextView?, text: String?) {
        if (TextUtils.isEmpty(text)) {
            tv?.text = text
        } else {
            tv?.text = Html.fromHtml(text)
        }
    }

    companion object {
        /**
         * The spm is built from the page name, the fixed block "abandonEvaluatePopup" and the
         * element id. Nothing is logged when there is no page name.
         */
        private fun reportTapClick(pageName: String?, elementId: String) {
            if (pageName == null) {
                return
            }
            val spm = SpmUtil.spm(pageName, "abandonEvaluatePopup", elementId)
            YmmLogger.commonLog()
                .page(pageName)
                .elementId(elementId)
                .param("spm", spm)
                .tap()
                .enqueue()
        }
    }
}
