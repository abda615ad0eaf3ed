/*
 * Stand-in for the host app's cargo API bean: the guessed-cargo card list that the host shows.
 */
package com.lorvonix.biz.cargo.api.bean;

public class GuessCardListModel {
    public static class CardInfo {
    }
}
