package com.lorvonix.lib.flutter.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Stand-in for the host's Flutter container service, handed in through ApiManager. */
public interface FlutterContainerService {
    Fragment newThreshFragment(Context context, String url);
}
