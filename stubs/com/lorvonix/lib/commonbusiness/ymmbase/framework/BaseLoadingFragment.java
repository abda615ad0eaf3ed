// Stand-in for the maker's base UI class com.lorvonix.lib.commonbusiness.ymmbase.framework.BaseLoadingFragment:
// the base fragment of the plug-in's screens, an AndroidX Fragment that tells whether it is still live.
package com.lorvonix.lib.commonbusiness.ymmbase.framework;

import androidx.fragment.app.Fragment;

public class BaseLoadingFragment extends Fragment {

    /** Whether the fragment is in a live activity, so its views may be touched. */
    public boolean isActive() {
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }
}
