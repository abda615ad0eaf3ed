// Stand-in for the maker's base UI class com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity: the
// base activity of the plug-in's screens, an AndroidX FragmentActivity.
package com.lorvonix.lib.commonbusiness.ymmbase;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public class YmmCompatActivity extends FragmentActivity {

    public Activity getActivity() {
        return this;
    }
}
