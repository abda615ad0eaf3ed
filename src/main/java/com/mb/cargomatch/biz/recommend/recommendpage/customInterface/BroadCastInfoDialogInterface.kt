package com.mb.cargomatch.biz.recommend.recommendpage.customInterface

/**
 * The broadcast pause dialogs report back through SubmitCallBack; onSubmitSuccess gets the
 * ordinal of the DialogType that was submitted.
 */
interface BroadCastInfoDialogInterface {

    enum class DialogType {
        TIME_DIALOG,
        PERCENT_DIALOG
    }

    interface SubmitCallBack {
        fun onSubmitSuccess(dialogType: Int)

        fun onSubmitFailed()
    }
}
