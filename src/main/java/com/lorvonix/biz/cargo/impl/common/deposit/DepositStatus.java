package com.lorvonix.biz.cargo.impl.common.deposit;

/**
 * The deposit state of a cargo as lists send it.
 */
public class DepositStatus {
    public static final int NO_DEPOSIT = 0;
    public static final int DEPOSIT = 1;

    /** Whether the cargo asks for a deposit. */
    public static boolean isDeposit(int depositStatus) {
        return depositStatus == DEPOSIT;
    }
}
