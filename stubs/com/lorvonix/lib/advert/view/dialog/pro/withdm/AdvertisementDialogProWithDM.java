package com.lorvonix.lib.advert.view.dialog.pro.withdm;

import android.content.Context;

/** Plain stand-in for the advert library's advert dialog (the advert service is not rebuilt): it has no advert, so it never shows. */
public class AdvertisementDialogProWithDM {
    public AdvertisementDialogProWithDM(Context context) {
    }

    public void autoSize() {
    }

    public void setPopupCodeAndAdParams(int popupCode, com.lorvonix.lib.advert.data.AdvertParams params) {
    }

    /** Without an advert there is nothing to show. */
    public void show() {
    }
}
