/*
 * Shared click listener for the manager window dialog. onClick ignores both the dialog and the
 * button index, so a click triggers no extra action.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import android.content.DialogInterface
import com.tencent.matrix.trace.core.AppMethodBeat

internal object SubscribeViewModelShowManagerWindowListener : DialogInterface.OnClickListener {
    init {
        AppMethodBeat.i(239848)
        AppMethodBeat.o(239848)
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
