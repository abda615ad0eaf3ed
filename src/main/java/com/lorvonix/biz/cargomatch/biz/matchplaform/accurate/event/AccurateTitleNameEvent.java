/*
 * Event object carrying one title string, stored as given in mTitle.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.event;

public class AccurateTitleNameEvent {

    public String mTitle;

    public AccurateTitleNameEvent(String title) {
        this.mTitle = title;
    }
}
