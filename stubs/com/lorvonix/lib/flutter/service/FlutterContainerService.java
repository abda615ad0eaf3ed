package com.lorvonix.lib.flutter.service;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

/** Stand-in for the host's Flutter container service, handed in through ApiManager. */
public interface FlutterContainerService {
    Fragment newThreshFragment(Context context, String url);

    /** A card-sized view of the page at url, or null when it cannot be shown. */
    View getThreshCard(Context context, String url);
}
