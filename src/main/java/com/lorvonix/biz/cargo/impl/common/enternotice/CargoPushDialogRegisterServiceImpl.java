/*
 * Registers a listener with MBLcCenter under the "reco-driver" op type, but only when the app is
 * not the driver client. Each pushed message is parsed from JSON into a RoverNotification and
 * passed to the shared RoverCarNoticeManager singleton; no dialog is shown from this class.
 * registerPushService registers nothing.
 */
package com.lorvonix.biz.cargo.impl.common.enternotice;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.RoverNotification;
import com.lorvonix.biz.cargo.impl.consignor.cargo.rover.RoverCarNoticeManager;
import com.lorvonix.lib.biz.popup.IMBPushDialogRegisterService;
import com.lorvonix.lib.biz.popup.MBDialogBaseActivity;
import com.lorvonix.lib.biz.popup.MBDialogNoticeCallback;
import com.lorvonix.lib.biz.popup.MBLcCenter;
import com.lorvonix.lib.util.JsonUtils;

public class CargoPushDialogRegisterServiceImpl implements IMBPushDialogRegisterService {
    /**
     * Op type key for the listener; pushes registered under any other key never reach this
     * callback.
     */
    public static final String OP_TYPE_ROVER_CAR_DEAL = "reco-driver";

    @Override
    public void registerLcService(Context context) {
        // Each AppMethodBeat.i call is paired with an AppMethodBeat.o call carrying the same
        // number, so every return path must call o before leaving.
        AppMethodBeat.i(223931);
        // 只在非司机端注册信令对象
        if (!ClientUtil.isDriverClient()) {
            MBLcCenter.INSTANCE.registerListener(OP_TYPE_ROVER_CAR_DEAL, new MBDialogNoticeCallback<String>(MBDialogBaseActivity.class) {
                @Override
                public void onPushData(String key, String data) {
                    AppMethodBeat.i(223929);
                    RoverNotification roverNotification = JsonUtils.fromJson(data, RoverNotification.class);
                    // The parsed object is added without a null check, so whatever fromJson
                    // returns for malformed data is what the manager receives.
                    RoverCarNoticeManager.getInstance().add(roverNotification);
                    AppMethodBeat.o(223929);
                }
            });
        }
        AppMethodBeat.o(223931);
    }

    @Override
    public void registerPushService(Context context) {
        AppMethodBeat.i(223932);
        ClientUtil.isDriverClient();
        AppMethodBeat.o(223932);
    }

}
