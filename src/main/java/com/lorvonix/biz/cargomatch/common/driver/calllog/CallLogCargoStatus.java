/*
 * Holds the call-log type value that updateCargoStatus leaves out.
 */
package com.lorvonix.biz.cargomatch.common.driver.calllog;

public class CallLogCargoStatus {

    public static final int OFF_BOARD = 0;
}
