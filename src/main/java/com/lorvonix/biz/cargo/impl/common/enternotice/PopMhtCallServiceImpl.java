/*
 * Registers a listener with MBLcCenter under "trade_manhattan_abnormal_call", for every client
 * type. When a push arrives and the user is logged in, it records a view event with the user id
 * and then calls CallAbnormalRemindActivity.checkWindow. The pushed type and data are not read.
 * registerPushService is empty.
 */
package com.lorvonix.biz.cargo.impl.common.enternotice;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.view.CallAbnormalRemindActivity;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.biz.popup.IMBPushDialogRegisterService;
import com.lorvonix.lib.biz.popup.MBDialogBaseActivity;
import com.lorvonix.lib.biz.popup.MBDialogNoticeCallback;
import com.lorvonix.lib.biz.popup.MBLcCenter;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

public class PopMhtCallServiceImpl implements IMBPushDialogRegisterService {

    private static final String TAG = "PopMhtCallServiceImpl";
    /**
     * Key the listener is registered under; only pushes with this key trigger the handler.
     */
    public static final String CALL_ABNORMAL_REMIND = "trade_manhattan_abnormal_call";

    @Override
    public void registerLcService(Context application) {
        AppMethodBeat.i(223954);


        MBLcCenter.INSTANCE.registerListener(CALL_ABNORMAL_REMIND, new MBDialogNoticeCallback<String>(MBDialogBaseActivity.class) {
            @Override
            public void onPushData(String type, String data) {
                AppMethodBeat.i(223952);
                // Login is checked against the plugin cargo context. Logged-out users get neither
                // the log event nor the window check.
                if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
                    if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
                        // The view event is logged under the remind activity's page name with a
                        // fixed element id and the current user id, before the window check runs.
                        YmmLogger.commonLog()
                                .page(CallAbnormalRemindActivity.PAGE_NAME)
                                .elementId("interface_buried_point_2")
                                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                                .view()
                                .enqueue();

                        //校验悬浮窗
                        CallAbnormalRemindActivity.checkWindow(PluginCargoContextUtil.get());
                    }
                }
                AppMethodBeat.o(223952);
            }

        });
        AppMethodBeat.o(223954);
    }

    @Override
    public void registerPushService(Context context) {

    }
}
