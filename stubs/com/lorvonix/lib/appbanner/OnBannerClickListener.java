package com.lorvonix.lib.appbanner;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the app banner library's click on a banner: it is told of the click and gives the Intent to open. */
public interface OnBannerClickListener {
    Intent createIntent(Context context);

    default void onClick(Context context) {
    }
}
