package com.lorvonix.biz.statusbar.impl;

import android.app.Activity;
import android.view.View;

import com.lorvonix.biz.statusbar.StatusbarService;

/** The host's status bar module for the stand-in host to register: sets the status bar's text colour. */
public class HostStatusbarService implements StatusbarService {
    @Override
    public void setStatusBarTextBlack(Activity activity, boolean black) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(black ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
