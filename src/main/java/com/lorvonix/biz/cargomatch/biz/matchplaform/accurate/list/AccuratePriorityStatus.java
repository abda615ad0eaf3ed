package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.list;

/**
 * Whether the driver's accurate priority is on, from the item's status (1 is on).
 */
public enum AccuratePriorityStatus {
    CLOSE, OPEN;

    public static AccuratePriorityStatus of(int status) {
        return status == 1 ? OPEN : CLOSE;
    }
}
