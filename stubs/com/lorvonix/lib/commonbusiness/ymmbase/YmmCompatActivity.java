// Stand-in for the maker's base UI class com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity: the
// base activity of the plug-in's screens, an AndroidX FragmentActivity.
package com.lorvonix.lib.commonbusiness.ymmbase;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.fentadex.ymm.widget.loading.YmmLoadingDialog;

public class YmmCompatActivity extends FragmentActivity {
    /** The loading dialog that the screen shows while it waits. */
    protected YmmLoadingDialog mLoading;

    public Activity getActivity() {
        return this;
    }
}
