// Stand-in for the host library interface com.lorvonix.lib.biz.popup.IMBPushDialogRegisterService: a
// plug-in part that registers its notice dialogs for long-connection and push messages.
package com.lorvonix.lib.biz.popup;

import android.content.Context;

public interface IMBPushDialogRegisterService {
    void registerLcService(Context context);

    void registerPushService(Context context);
}
