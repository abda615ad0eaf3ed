package com.lorvonix.lib.upgrade.service;

/** Stand-in for the host's upgrade service, handed in through ApiManager. */
public interface UpgradeService {
    void checkUpgrade(int scene);
}
