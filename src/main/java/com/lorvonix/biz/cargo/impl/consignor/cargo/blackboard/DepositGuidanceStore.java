/*
 * Holds deposit-related messages in static fields shared by the whole process, so a value set by
 * one screen is read by any later caller until replaced.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard;

import android.text.TextUtils;

public class DepositGuidanceStore {
    private static String depositGuidance;
    private static String deleteMessage;
    public static String cancelToast;

    public static void setDepositGuidance(String message) {
        depositGuidance = message;
    }

    public static String getDepositGuidance() {
        return depositGuidance;
    }

    public static void setDeleteMessage(String message) {
        deleteMessage = message;
    }

    /**
     * Falls back to the deposit guidance when the delete message is null or empty.
     */
    public static String getDeleteMessage() {
        return TextUtils.isEmpty(deleteMessage) ? depositGuidance : deleteMessage;
    }
}
