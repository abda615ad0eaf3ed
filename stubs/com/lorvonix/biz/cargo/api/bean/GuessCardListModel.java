/*
 * Stand-in for the host app's cargo API bean: the guessed-cargo card list that the host shows.
 */
package com.lorvonix.biz.cargo.api.bean;

public class GuessCardListModel {
    public static class CardInfo {
        public long cargoId;
        public DriverInfo driverInfo;
    }

    public static class DriverInfo {
        public long driverUserId;
        public long telephone;
    }
}
