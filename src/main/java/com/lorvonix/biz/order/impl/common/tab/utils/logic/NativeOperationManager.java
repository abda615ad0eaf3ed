/*
 * Picks how an order action runs, and does it as soon as an instance is built. It reads an integer
 * switch from the config center under the logic operation's key. When the switch equals 1 it runs
 * the older operation, and otherwise it runs the logic operation.
 */
package com.lorvonix.biz.order.impl.common.tab.utils.logic;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

public class NativeOperationManager {
    public NativeOperationManager(NativeOperation.OlderNativeOperation olderNativeOperation, NativeOperation.LogicOperation logicOperation) {
        AppMethodBeat.i(203692);
        if(nativeOperationIsOpen(logicOperation.getAbKey())){
            Ymmlog.i("NativeOperationManager", "exec old");
            olderNativeOperation.oldNative();
        }else{
            Ymmlog.i("NativeOperationManager", "exec logic");
            logicOperation.logicNative();
        }
        AppMethodBeat.o(203692);
    }
    public boolean nativeOperationIsOpen(String abKey){
        AppMethodBeat.i(203693);
        ConfigCenterService configCenterService = ApiManager.getImpl(ConfigCenterService.class);
        // A missing service counts as closed, and so does any value other than 1, including the
        // default 0.
        boolean open = configCenterService != null && configCenterService.getNjConfig(abKey,0) == 1;
        AppMethodBeat.o(203693);
        return open;
    }
}
