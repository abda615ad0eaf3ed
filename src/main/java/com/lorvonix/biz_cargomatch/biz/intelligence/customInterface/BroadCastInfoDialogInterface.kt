package com.lorvonix.biz_cargomatch.biz.intelligence.customInterface

/**
 * The broadcast pause dialogs report back through SubmitCallBack: the chosen broadcast type and
 * pause time, and the ordinal of the DialogType that was submitted.
 */
interface BroadCastInfoDialogInterface {

    enum class DialogType {
        TIME_DIALOG,
        PERCENT_DIALOG
    }

    interface SubmitCallBack {
        fun onSubmitSuccess(type: Int, time: Int, dialogType: Int)

        fun onSubmitFailed()
    }
}
