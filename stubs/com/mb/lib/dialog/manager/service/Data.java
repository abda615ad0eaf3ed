// Stand-in for the host's dialog-manager type com.mb.lib.dialog.manager.service.Data: the data that a
// dialog is shown with.
package com.mb.lib.dialog.manager.service;

public class Data {
    private final int popupCode;
    private final String json;
    private final String page;

    public Data(int popupCode, String json, String page) {
        this.popupCode = popupCode;
        this.json = json;
        this.page = page;
    }

    public int getPopupCode() {
        return popupCode;
    }

    public String getJson() {
        return json;
    }

    /** The page that the dialog is shown on. */
    public String getPage() {
        return page;
    }
}
