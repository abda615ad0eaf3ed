package com.mb.cargomatch.biz.recommend.recommendpage.customInterface

import com.lorvonix.biz_cargomatch.biz.intelligence.customInterface.BroadCastInfoDialogInterface as IntelligenceDialogInterface

/**
 * The broadcast pause dialogs report back through SubmitCallBack; onSubmitSuccess gets the
 * ordinal of the DialogType that was submitted. A SubmitCallBack also serves the intelligence
 * page's next-time dialog, whose report carries the chosen type and time as well.
 */
interface BroadCastInfoDialogInterface {

    enum class DialogType {
        TIME_DIALOG,
        PERCENT_DIALOG
    }

    interface SubmitCallBack : IntelligenceDialogInterface.SubmitCallBack {
        fun onSubmitSuccess(dialogType: Int)

        override fun onSubmitSuccess(type: Int, time: Int, dialogType: Int) = onSubmitSuccess(dialogType)
    }
}
