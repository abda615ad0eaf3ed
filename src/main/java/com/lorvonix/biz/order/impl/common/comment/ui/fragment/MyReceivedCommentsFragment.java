/*
 * Shows the comments a user has received as four tabs, each backed by its own CommentListFragment
 * filtered by a type taken from Constant.COMMENT_TYPES in the same order as the tab titles.
 * initView builds the tabs and list fragments, then picks the starting tab. After that, tab
 * selection drives updateTabAndInitIfNeed, which swaps the visible child with show and hide so
 * each list keeps its state. A host can push bad and middle counts plus a complaint link through
 * updateCanComplaintNumTip: before the view exists the values are only stored for initView, and
 * afterwards they relabel the tabs and may switch the selection.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.Constant;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.scheme.Router;

/**
 *
 * 收到的评价列表模块
 *
 */
public class MyReceivedCommentsFragment extends Fragment {

    public static final String PAGE_NAME = "received_comments";

    private TabLayout mTabLayout;
    /**
     * Tab order is fixed. Index 2 and 3 are relied on by updateBadTabNum and by the default
     * position in initView, and each index matches mFragments and Constant.COMMENT_TYPES.
     */
    private String[] mTabs = { "全部", "好评", "中评", "差评" };

    /**
     * Filled in initView and holds nulls until then.
     */
    private Fragment[] mFragments = new Fragment[4];
    /**
     * The child currently shown, compared by identity to skip transactions that would change
     * nothing.
     */
    private Fragment currShowFragment;
    private int mBadNum;
    private int mMiddleNum;
    private String mComplainUrl;

    public MyReceivedCommentsFragment() {
    }

    public static Fragment newInstance() {
        MyReceivedCommentsFragment fragment = new MyReceivedCommentsFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.user_received_comments, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void initView(View view) {
        // The two app variants use different TabLayout ids in the same layout, and whichever one
        // is found is made visible below.
        if (AppClientUtil.isYMMApp()) {
            mTabLayout = view.findViewById(R.id.tab);
        } else {
            mTabLayout = view.findViewById(R.id.tab_hcb);
        }
        mTabLayout.setVisibility(View.VISIBLE);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        for (String tabTitle : mTabs) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabTitle));
        }
        // Runs before the tab listener is attached, so any select() it makes only moves the
        // highlight and shows no fragment; the fragment is shown by updateTabAndInitIfNeed below.
        updateBadTabNum(mBadNum, mMiddleNum);

        Bundle bundle = new Bundle();
        for (int i = 0; i < mFragments.length; i++) {
            bundle.clear();
            bundle.putInt("type", Constant.COMMENT_TYPES[i]);
            mFragments[i] = CommentListFragment.newInstance(bundle);
        }

        // With four tabs, a positive bad count starts on index 3, otherwise a positive middle
        // count starts on index 2, otherwise the start is index 0.
        int defaultPosition = 0;
        if (mBadNum > 0) {
            defaultPosition = mTabs.length - 1;
        } else if (mMiddleNum > 0){
            defaultPosition = mTabs.length - 2;
        }
        updateTabAndInitIfNeed(defaultPosition);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = mTabLayout.getSelectedTabPosition();
                updateTabAndInitIfNeed(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        StyleUtil.setTextColor(getContext(), (TextView)view.findViewById(R.id.complain_btn),
                R.color.order_list_select_tab_text_ymm, R.color.order_list_select_tab_text_hcb);
        view.findViewById(R.id.complain_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or unset link skips navigation, but the tap is still logged below.
                if (!TextUtils.isEmpty(mComplainUrl)) {
                    try {
                        startActivity(Router.route(getActivity(), Uri.parse(mComplainUrl)));
                    } catch (Exception e) {
                        // A failure from Router or startActivity only shows a toast with the link.
                        Toast.makeText(getContext(), "start web error url=" + mComplainUrl, Toast.LENGTH_LONG).show();
                    }
                }
                YmmLogger.commonLog().page(PAGE_NAME).elementId("show_complain_record").tap().enqueue();
            }
        });
    }

    /**
     * Can be called before the view exists, in which case the values are kept and applied by
     * initView.
     */
    public void updateCanComplaintNumTip(int badNum, int middleNum, String complainUrl) {
        mBadNum = badNum;
        mMiddleNum = middleNum;
        mComplainUrl = complainUrl;
        updateBadTabNum(badNum, middleNum);
    }

    /**
     * Caps each count label at 99, so badNum 150 gives "差评(99+)" and 7 gives "差评(7)", while zero
     * or a negative count restores the plain title. Bad outranks middle when choosing the tab to
     * select, and once the listener is attached that selection also swaps the visible list.
     */
    private void updateBadTabNum(int badNum, int middleNum) {
        if (mTabLayout == null) {
            return;
        }
        if (badNum > 0) {
            String num = badNum > 99 ? "99+" : String.valueOf(badNum);
            mTabLayout.getTabAt(3).setText("差评(" + num + ")");
        } else {
            mTabLayout.getTabAt(3).setText("差评");
        }
        if (middleNum > 0) {
            String num = middleNum > 99 ? "99+" : String.valueOf(middleNum);
            mTabLayout.getTabAt(2).setText("中评(" + num + ")");
        } else {
            mTabLayout.getTabAt(2).setText("中评");
        }
        if (badNum > 0) {
            // 选中差评
            mTabLayout.getTabAt(3).select();
        } else if (middleNum > 0) {
            // 选中中评
            mTabLayout.getTabAt(2).select();
        }
    }

    private void updateTabAndInitIfNeed(int position) {
        Fragment toFragment = mFragments[position];
        // Returns when the target is already shown or this fragment is not attached, because the
        // child fragment manager cannot be used before attachment.
        if (currShowFragment == toFragment || !isAdded()) {
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // A list fragment is added to the container only on its first display. Later switches just
        // show and hide it, so its state persists.
        if (!toFragment.isAdded()) {
            ft.add(R.id.content_container, toFragment, toFragment.getClass().getSimpleName());
        }
        ft.show(toFragment);
        if (currShowFragment != null) {
            ft.hide(currShowFragment);
        }
        currShowFragment = toFragment;
        // Allowing state loss lets a tab switch or count update that arrives after state is saved
        // go ahead without throwing, though that change may not survive a restore.
        ft.commitAllowingStateLoss();

        // Every real switch logs a view event for the tab's type, including the first one from
        // initView.
        reportClickEvent(position);
    }

    public Fragment getCurrShowFragment() {
        return currShowFragment;
    }

    private void reportClickEvent(int position) {
        // The element id is chosen by comment type value, not by tab index. Types 5, 3 and 1 have
        // their own ids, and any other type is logged as "show_comments_all".
        int commentType = Constant.COMMENT_TYPES[position];
        String elementId = null;
        switch (commentType) {
            case 5:
                elementId = "show_comments_nice";
                break;
            case 3:
                elementId = "show_comments_good";
                break;
            case 1:
                elementId = "show_comments_bad";
                break;
            default:
                elementId = "show_comments_all";
        }
        YmmLogger.commonLog().page(PAGE_NAME).elementId(elementId).tap().enqueue();

    }
}
