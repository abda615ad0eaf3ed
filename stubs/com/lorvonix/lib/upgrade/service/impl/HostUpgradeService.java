package com.lorvonix.lib.upgrade.service.impl;

import android.util.Log;

import com.lorvonix.lib.upgrade.service.UpgradeService;

/** Plain stand-in for the host's upgrade check (the app store is not rebuilt): no upgrade is offered. */
public class HostUpgradeService implements UpgradeService {
    @Override
    public void checkUpgrade(int scene) {
        Log.i("HostUpgrade", "no upgrade for scene " + scene);
    }
}
