/*
 * Builds the plug-in's list of push handlers and lets each one register itself. The enum's single
 * constant holds one list. register empties that list, fills it with eighteen handlers in a fixed
 * order (thirteen for pushes and five for long-connection messages), and then calls register on
 * each handler in that order. Because the list is cleared first, calling register again leaves the
 * list holding eighteen newly created objects, not thirty-six.
 */
package com.lorvonix.biz_cargomatch.util.push;

import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.LoudSpeakerNotificationServiceImpl;
import com.lorvonix.biz.cargomatch.util.push.AddMoneyPush;
import com.lorvonix.biz.cargomatch.util.push.BackTrackPush;
import com.lorvonix.biz.cargomatch.util.push.CargoBDPush;
import com.lorvonix.biz.cargomatch.util.push.CargoNotifyPush;
import com.lorvonix.biz.cargomatch.util.push.ExcellentPush;
import com.lorvonix.biz.cargomatch.util.push.GoodCargoPush;
import com.lorvonix.biz.cargomatch.util.push.GoodNotifySilent;
import com.lorvonix.biz.cargomatch.util.push.MBYPNotifyPush;
import com.lorvonix.biz.cargomatch.util.push.NewGoodsPush;
import com.lorvonix.biz.cargomatch.util.push.PushInit;
import com.lorvonix.biz.cargomatch.util.push.ShortAddressPush;
import com.lorvonix.biz.cargomatch.util.push.ShortDistancePush;
import com.lorvonix.biz.cargomatch.util.push.YunLaLaPush;

import java.util.ArrayList;
import java.util.List;

/**
 * 货源push初始化: registers the plug-in's push and long-connection handlers.
 */
public enum CaogoPushHelper {
    INSTANCE;

    /**
     * Read and written only inside the synchronized register, so it needs no other lock.
     */
    private final List<PushInit> pushLists = new ArrayList<>();

    /**
     * Synchronized so two concurrent calls cannot interleave clearing, adding and iterating over
     * the shared list.
     */
    public synchronized void register() {
        // Each start registers one set of handlers with the host's push centres.
        pushLists.clear();
        pushLists.add(new AddMoneyPush());
        pushLists.add(new BackTrackPush());
        pushLists.add(new CargoBDPush());
        pushLists.add(new ExcellentPush());
        pushLists.add(new GoodCargoPush());
        pushLists.add(new MBYPNotifyPush());
        pushLists.add(new NewGoodsPush());
        pushLists.add(new ShortAddressPush());
        pushLists.add(new ShortDistancePush());
        pushLists.add(new YunLaLaPush());
        pushLists.add(new AttentionRecommendCargoPush());
        pushLists.add(new RnCommonConsignorSchedulePush());
        pushLists.add(new NewIntelligencePush());
        // 长连接消息push
        pushLists.add(new CargoNotifyPush());
        pushLists.add(new GoodNotifySilent());
        pushLists.add(new IntelligenceLcPush());
        pushLists.add(new CargoCaptainLcPush());
        pushLists.add(new LoudSpeakerNotificationServiceImpl());
        // Runs only after the list is complete, so every handler is created before any of them
        // registers.
        for (PushInit pushInit : pushLists) {
            pushInit.register();
        }
    }
}
