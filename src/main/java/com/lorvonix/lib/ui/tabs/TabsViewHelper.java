/*
 * Sets up a TabsView as an activity's whole content and passes the activity's lifecycle calls on
 * to it. onCreate must run first, since it creates tabsView and stores the FragmentManager the
 * other methods use; it picks the start tab from saved state, then from the intent extra.
 * onSaveInstanceState records the current tag under the same key, and onActivityResult sends
 * results down to every fragment and its nested children.
 */
package com.lorvonix.lib.ui.tabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 主Tab助手
 */
public class TabsViewHelper {

    public static final String TAB = "tab_default";

    /**
     * Held weakly so the helper does not keep the activity alive; onCreate does nothing once it is
     * gone.
     */
    private final WeakReference<FragmentActivity> weakActivity;
    private final TabsViewConfig config;
    private TabsView tabsView;
    private FragmentManager fragmentManager;

    public TabsViewHelper(FragmentActivity activity, TabsViewConfig config) {
        this.config = config;
        this.weakActivity = new WeakReference<>(activity);
    }

    /**
     * 主页TAB的ACTIVITY调用
     */
    public void onCreate(Bundle savedInstanceState) {
        FragmentActivity activity = weakActivity.get();
        if (activity == null) {
            return;
        }
        String defaultTab = activity.getIntent().getStringExtra(TAB);
        tabsView = new TabsView(activity);
        activity.setContentView(tabsView);
        String currentTab = null;
        // A tag from saved state wins over the intent extra, and both are read under the key TAB.
        if (savedInstanceState != null && savedInstanceState.getString(TAB) != null) {
            currentTab = savedInstanceState.getString(TAB);
        } else {
            currentTab = defaultTab;
        }
        fragmentManager = activity.getSupportFragmentManager();
        tabsView.initTabHost(config, currentTab, fragmentManager);
    }

    /**
     * 主页TAB的ACTIVITY调用
     */
    public void onSaveInstanceState(Bundle outState) {
        if (tabsView != null && outState != null) {
            outState.putString(TAB, tabsView.getCurrentTabTag());
            outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
            // Drops the fragment state saved under this key, so after recreation the tabs are
            // rebuilt from the config and the saved tag above.
            outState.remove("android:support:fragments");
        }
    }

    /**
     * 将结果都透传给FRAGMENT
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fragmentManager == null) {
            return;
        }

        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fmt : fragments) {
                // Cancelled results reach no fragment.
                if (resultCode != Activity.RESULT_CANCELED) {
                    handleResult(fmt, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * 在更深的FRAGMENT中调用
     */
    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // 只保留请求码的低16位
        fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
        // Then recurses into the child fragments, so a parent sees the result before its children;
        // the full requestCode is passed down and masked at each level, so 0x10005 arrives as 5
        // everywhere.
        List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fmt : fragmentList) {
                if (fmt != null) {
                    handleResult(fmt, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Valid only after onCreate has created tabsView.
     */
    public TabInfo getTabInfoByIndex(int index) {
        return tabsView.getTabInfoByIndex(index);
    }

    public TabInfo getTabInfoByTag(String tag) {
        return tabsView.getTabInfoByTag(tag);
    }

    public String getCurrentTabTag() {
        return tabsView.getCurrentTabTag();
    }

    public int getCurrentTabIndex() {
        return tabsView.getCurrentTabIndex();
    }

}
