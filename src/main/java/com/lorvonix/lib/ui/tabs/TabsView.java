/*
 * Hosts the tab bar and the fragment area in an inflated layout and fills them from a
 * TabsViewConfig. initTabHost must run before the other methods, since it sets mTabHost and the
 * tab list: it applies the bar height, wires the listener, builds one indicator view per TabInfo,
 * registers each Fragment class with its tag and args, then selects the starting tab. The lookup
 * methods afterwards search that same TabInfo list by index or tag.
 */
package com.lorvonix.lib.ui.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import com.lorvonix.lib.ui.R;
import com.lorvonix.lib.ui.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class TabsView extends RelativeLayout {

    /**
     * Boolean flag put into every tab's argument Bundle, always true.
     */
    static public final String EXTRA_RESUME_FROM_TABS = "resume_from_tabs";

    private FragmentTabHost mTabHost;
    private List<TabInfo> tabInfos = new ArrayList<>();

    public TabsView(Context context) {
        super(context);
        initialization(context);
    }

    public TabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialization(context);
    }

    public TabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialization(context);
    }

    /**
     * Clears any children, then inflates the shared layout with this view as its parent.
     */
    private void initialization(Context context) {
        removeAllViews();
        inflate(context, R.layout.layout_ui_common_tabs, this);
    }

    /**
     * currentTab is a tab tag; when null the first tab in the config is selected.
     */
    public void initTabHost(TabsViewConfig tabsViewConfig, String currentTab, FragmentManager fragmentManager) {
        // Runs first so tabInfos and the bar height are in place before the tabs are built.
        setConfig(tabsViewConfig);
        mTabHost = findViewById(android.R.id.tabhost);
        mTabHost.setOnTabChangedListener(tabsViewConfig.getOnTabChangedListener());
        // setup must come before any addTab call.
        mTabHost.setup(getContext(), fragmentManager, android.R.id.tabcontent);

        ColorStateList colorStateList = ColorUtil.getTextColor(tabsViewConfig.getTextColorNormal(), tabsViewConfig.getTextColorSelected());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (TabInfo tabInfo : this.tabInfos) {

            // Inflated with no parent, so each tab gets its own item view.
            View itemView = inflater.inflate(R.layout.layout_ui_common_tab_item, null);
            ViewGroup notifyViewContainer = itemView.findViewById(R.id.tabs_notify_flag);
            notifyViewContainer.removeAllViews();
            if (tabInfo.getNotifyView() != null) {
                // A view may have only one parent, so the badge is taken out of any earlier
                // container, such as an item from a previous initTabHost call, before it is added
                // here.
                if (tabInfo.getNotifyView().getParent() instanceof ViewGroup) {
                    ((ViewGroup) tabInfo.getNotifyView().getParent()).removeView(tabInfo.getNotifyView());
                }
                notifyViewContainer.addView(tabInfo.getNotifyView());
            }

            ImageView imageView = itemView.findViewById(R.id.tabs_icon);
            TextView textView = itemView.findViewById(R.id.tabs_title);
            imageView.setImageDrawable(tabInfo.getImage());
            // Lets the TabInfo swap this view's drawable later through setSelected or setDefault.
            tabInfo.setImageView(imageView);
            boolean hasText = !TextUtils.isEmpty(tabInfo.getText());
            if (hasText) {
                textView.setText(tabInfo.getText());
                if (colorStateList != null) {
                    textView.setTextColor(colorStateList);
                }
            }
            textView.setVisibility(hasText ? View.VISIBLE : View.GONE);

            int navBarHeight = tabsViewConfig.getNavBarHeight();
            // Resizing happens only when the bar is taller than the icon; see need2resize.
            if (tabsViewConfig.need2resize()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) notifyViewContainer.getLayoutParams();
                layoutParams.height = navBarHeight;
                // Shifts the badge container up by half the bar height: a 56 px bar gives a height
                // of 56 and a top margin of -28.
                layoutParams.topMargin = -(navBarHeight >> 1);
                if (tabsViewConfig.getNavIconHeight() > 0) {
                    imageView.getLayoutParams().height = tabsViewConfig.getNavIconHeight();
                    imageView.getLayoutParams().width = tabsViewConfig.getNavIconHeight();
                }
                if (hasText && tabsViewConfig.getTextSize() > 0) {
                    // Size is applied in raw pixels, not sp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabsViewConfig.getTextSize());
                }
            }
            if (tabsViewConfig.getTextMarginTop() > 0) {
                ((RelativeLayout.LayoutParams) textView.getLayoutParams()).topMargin = tabsViewConfig.getTextMarginTop();
            }

            TabHost.TabSpec host = mTabHost.newTabSpec(tabInfo.getTag());
            host.setIndicator(itemView);
            Bundle bundle = tabInfo.getArgs();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Writes into the TabInfo's own Bundle, so the flag stays in its args afterwards.
            bundle.putBoolean(EXTRA_RESUME_FROM_TABS, true);
            mTabHost.addTab(host, tabInfo.getFragmentClass(), bundle);
        }
        // An explicit tag wins; otherwise the first tab is chosen, and with no tabs nothing is
        // selected here.
        if (currentTab != null) {
            mTabHost.setCurrentTabByTag(currentTab);
        } else if (tabInfos != null && !tabInfos.isEmpty() && tabInfos.get(0) != null) {
            mTabHost.setCurrentTabByTag(tabInfos.get(0).getTag());
        }
    }


    private void setConfig(TabsViewConfig tabsViewConfig) {
        this.tabInfos = tabsViewConfig.getTabInfos();
        if (tabsViewConfig.need2resize()) {
            View navBar = findViewById(android.R.id.tabs);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navBar.getLayoutParams();
            params.height = tabsViewConfig.getNavBarHeight();
            navBar.setLayoutParams(params);
        }
    }

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    public TabInfo getTabInfoByIndex(int index) {
        if (index >= 0 && index < tabInfos.size()) {
            return tabInfos.get(index);
        }
        return null;
    }

    public TabInfo getTabInfoByTag(String tag) {
        if (tag != null) {
            for (TabInfo tabInfo : tabInfos) {
                // Linear search that returns the first tab with an equal tag; null when none
                // matches.
                if (tabInfo.getTag().equals(tag)) {
                    return tabInfo;
                }
            }
        }
        return null;
    }

    public void setCurrentTab(String tag) {
        mTabHost.setCurrentTabByTag(tag);
    }

    public void setCurrentByIndex(int index) {
        if (index >= 0 && index < tabInfos.size()) {
            mTabHost.setCurrentTab(index);
        }
    }

    public String getCurrentTabTag() {
        return mTabHost.getCurrentTabTag();
    }

    /**
     * Maps the host's current tag back to its position in tabInfos, or -1 when nothing is selected
     * or no tab has that tag.
     */
    public int getCurrentTabIndex() {
        String currentTabTag = getCurrentTabTag();
        if (currentTabTag != null) {
            for (int i = 0; i < tabInfos.size(); i++) {
                if (tabInfos.get(i).getTag().equals(currentTabTag)) {
                    return i;
                }
            }
        }
        return -1;
    }

}
