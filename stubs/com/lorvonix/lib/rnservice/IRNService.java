package com.lorvonix.lib.rnservice;

import android.content.Context;

import com.lorvonix.lib.rnservice.event.ReactNativeEvent;
import com.lorvonix.lib.rnservice.model.IDialogRegistryInfo;
import com.lorvonix.lib.rnservice.model.IDialogUnRegistryInfo;
import com.lorvonix.lib.rnservice.model.IRNView;
import com.lorvonix.lib.rnservice.model.RNPageInfo;

/** Stand-in for the host's React Native service, which the host hands in through ApiManager. */
public interface IRNService {
    void sendEventToContainer(ReactNativeEvent event);

    void registerUnionDialog(IDialogRegistryInfo info);

    void unregisterUnionDialog(IDialogUnRegistryInfo info);

    RNPageInfo getTopPageInfo();

    IRNView getRNView(Context context);

    boolean needDownGrade(String bundleName);

    void registerDownGrade(String bundleName, RNDownGradeListener listener);
}
