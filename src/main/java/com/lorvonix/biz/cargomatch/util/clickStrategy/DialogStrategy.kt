/*
 * Shows a blocking info dialog built from the JSON carried in a cargo verify response, and picks
 * its layout by how many buttons the parsed model lists. The response data is parsed again into a
 * DialogModel, and the context may be swapped for a scaled plugin context. Then one of three
 * similar builder chains runs, for zero, one or two buttons. Each dialog shown logs one exposure
 * event. Each button or close tap dismisses the dialog and logs a tap event, with the response's
 * typeMsg as business_scenario.
 */
package com.lorvonix.biz.cargomatch.util.clickStrategy

import android.content.Context
import android.text.TextUtils
import com.mb.lib.dialog.common.MBCommonDialogHelper
import com.mb.lib.dialog.common.button.NegativeButton
import com.mb.lib.dialog.common.button.PositiveButton
import com.mb.lib.dialog.common.core.MBDialog
import com.mb.lib.dialog.common.core.OnClickListener
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage
import com.lorvonix.biz.cargomatch.model.list.CargoVerifyResponse
import com.lorvonix.biz.cargomatch.model.list.DialogModel
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.util.JsonUtils
import com.lorvonix.lib.xavier.XRouter

class DialogStrategy : InterruptStrategy {

    override fun action(
        context: Context,
        model: CargoVerifyResponse?,
        mData: SubscribeMessage?,
        pageName: String?,
        callback: ActionCallback?
    ) {
        // mContext starts as the caller's context and is used both to build the dialog and to
        // start routed pages, so swapping it below affects both.
        var mContext = context
        // Stays null when model or its data is null, and then nothing is shown at all.
        var dialogModel: DialogModel?
        if (model == null || model.data == null) {
            dialogModel = null
        } else {
            // The data is turned back into a string with toString and parsed as DialogModel; if
            // the parse yields null, the check below skips every dialog.
            dialogModel = JsonUtils.fromJson(
                model.data.toString(),
                DialogModel::class.java
            )
        }
        // Keep the plugin's scaled display metrics for the dialog
        if (ScaleDisplayUtils.isScaled()) {
            mContext = ScaleDisplayUtils.createKeepScaledPluginContext(
                context,
                "com.solnorix.phantom.plugin.ymm.cargo"
            )
        }
        if (dialogModel != null) {
            // Only sizes 0, 1 and 2 match. A null buttonList makes size null, so no branch runs,
            // and a list of three buttons also shows nothing.
            if (dialogModel.buttonList?.size == 0) {
                // With no buttons, the close X is the only control on this dialog.
                MBCommonDialogHelper.info()
                    .isNeedShowX(true)
                    .setTitle(dialogModel.title)
                    .setContent(dialogModel.content)
                    .setOnClickCloseXListener(object : OnClickListener {
                        override fun onClick(dialog: MBDialog?) {
                            dialog?.dismiss()
                            // pageName + "" turns a null pageName into the text "null" rather than
                            // failing, and a null typeMsg is logged as 0.
                            CMModuleHelper.getTracker().tap(pageName + "", "click_block_popup_close")
                                .param("business_scenario", model?.typeMsg ?: 0).track()
                        }
                    })
                    .build(mContext)
                    .show()
                // Exposure is logged right after show(), once per display, with the same page and
                // scenario values the tap events use.
                CMModuleHelper.getTracker().exposure(pageName + "", "exposure_block_popup")
                    .param("business_scenario", model?.typeMsg ?: 0).track()
            } else if (dialogModel.buttonList?.size == 1) {
                // The single entry at index 0 is shown as a positive button.
                val buttonLeft = dialogModel.buttonList?.get(0)
                MBCommonDialogHelper.info()
                    .isNeedShowX(true)
                    .setTitle(dialogModel.title)
                    .setContent(dialogModel.content)
                    .addButton(object : PositiveButton() {
                        override fun buttonText(): String {
                            return buttonLeft?.text ?: ""
                        }

                        override fun onClick(mbDialog: MBDialog) {
                            mbDialog.dismiss()
                            CMModuleHelper.getTracker().tap(pageName + "", "click_block_popup")
                                .param("business_scenario", model?.typeMsg ?: 0).track()
                            // Routing happens only when the button carries a non-empty schema;
                            // otherwise the tap just dismisses and logs.
                            if (!TextUtils.isEmpty(buttonLeft?.schema)) {
                                // resolve and start both use mContext, so when the scaled plugin
                                // context was chosen, it also launches the target page.
                                XRouter.resolve(mContext, buttonLeft?.schema).run { start(mContext) }
                            }
                        }
                    })
                    .setOnClickCloseXListener(object : OnClickListener {
                        override fun onClick(dialog: MBDialog?) {
                            dialog?.dismiss()
                            CMModuleHelper.getTracker().tap(pageName + "", "click_block_popup_close")
                                .param("business_scenario", model?.typeMsg ?: 0).track()
                        }
                    })
                    .build(mContext)
                    .show()
                CMModuleHelper.getTracker().exposure(pageName + "", "exposure_block_popup")
                    .param("business_scenario", model?.typeMsg ?: 0).track()
            } else if (dialogModel.buttonList?.size == 2) {
                // Index 0 becomes the negative button and index 1 the positive one.
                val buttonLeft = dialogModel.buttonList?.get(0)
                val buttonRight = dialogModel.buttonList?.get(1)
                MBCommonDialogHelper.info()
                    .isNeedShowX(true)
                    .setTitle(dialogModel.title)
                    .setContent(dialogModel.content)
                    .addButton(object : NegativeButton() {
                        override fun buttonText(): String {
                            return buttonLeft?.text ?: ""
                        }

                        override fun onClick(dialog: MBDialog?) {
                            // super.onClick runs first, and then the dialog is dismissed
                            // explicitly, as in the other handlers.
                            super.onClick(dialog)
                            dialog?.dismiss()
                            // Both buttons log the same click_block_popup event, so the tap
                            // records do not tell the two buttons apart.
                            CMModuleHelper.getTracker().tap(pageName + "", "click_block_popup")
                                .param("business_scenario", model?.typeMsg ?: 0).track()
                            if (!TextUtils.isEmpty(buttonLeft?.schema)) {
                                XRouter.resolve(mContext, buttonLeft?.schema).run { start(mContext) }
                            }
                        }
                    })
                    .addButton(object : PositiveButton() {
                        override fun buttonText(): String {
                            return buttonRight?.text ?: ""
                        }

                        override fun onClick(mbDialog: MBDialog) {
                            mbDialog.dismiss()
                            CMModuleHelper.getTracker().tap(pageName + "", "click_block_popup")
                                .param("business_scenario", model?.typeMsg ?: 0).track()
                            if (!TextUtils.isEmpty(buttonRight?.schema)) {
                                XRouter.resolve(mContext, buttonRight?.schema).run { start(mContext) }
                            }
                        }
                    })
                    .setOnClickCloseXListener(object : OnClickListener {
                        override fun onClick(dialog: MBDialog?) {
                            dialog?.dismiss()
                            CMModuleHelper.getTracker().tap(pageName + "", "click_block_popup_close")
                                .param("business_scenario", model?.typeMsg ?: 0).track()
                        }
                    })
                    .build(mContext)
                    .show()
                CMModuleHelper.getTracker().exposure(pageName + "", "exposure_block_popup")
                    .param("business_scenario", model?.typeMsg ?: 0).track()
            }
        }
    }
}
