package com.lorvonix.lib.common_service.impl;

import android.content.Context;
import android.util.Log;

import com.lorvonix.lib.common_service.IUserService;

/** Plain stand-in for the host's customer service (its pages are not rebuilt): a contact is a log line. */
public class HostUserService implements IUserService {
    @Override
    public void contactService(Context context) {
        Log.i("HostUser", "contact customer service");
    }
}
