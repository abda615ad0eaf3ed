/*
 * Stand-in for the host app's lifecycle library: the fragment lifecycle events that a listener can
 * take.
 */
package com.lorvonix.lib.lifecycle.interface_;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FRAGMENTS {
    interface OnViewCreate extends FRAGMENTS {
        void onViewCreate(FragmentManager fragmentManager, Fragment fragment, View view, Bundle savedInstanceState);
    }

    interface OnViewDestroy extends FRAGMENTS {
        void onViewDestroy(FragmentManager fragmentManager, Fragment fragment);
    }
}
