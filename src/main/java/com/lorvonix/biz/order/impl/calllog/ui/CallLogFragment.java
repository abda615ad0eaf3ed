/*
 * Hosts one CallLogListFragment inside a FrameLayout that it builds in code, sets it to page
 * source 1 and passes on an outside Context when one was given. The container's generated view id
 * is saved and restored across recreation. After a restart, the child fragment manager therefore
 * finds the restored child in the same container and does not add a second one.
 */
package com.lorvonix.biz.order.impl.calllog.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The call log tab of the driver's main page: the list of all the driver's calls about cargo,
 * shown with the host's context.
 */
public class CallLogFragment extends Fragment {

    /** The call log's own page, as opposed to 3, the history page that also shows it. */
    private static final int PAGE_SOURCE_CALL_LOG = 1;

    private static final String KEY_CONTAINER_ID = "call_log_container_id";

    private Context mOutContext;
    /**
     * generateViewId gives each new instance a fresh id. On recreation, onCreate swaps it for the
     * saved id before any view is built.
     */
    private int mContainerId = View.generateViewId();

    public void setOutContext(Context context) {
        mOutContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mContainerId = savedInstanceState.getInt(KEY_CONTAINER_ID, mContainerId);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, mContainerId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When an outside Context was set, the root is created with it instead of the inflater's
        // context.
        FrameLayout root = new FrameLayout(mOutContext != null ? mOutContext : inflater.getContext());
        root.setId(mContainerId);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A child already found in the container was restored by the framework, and adding another
        // would stack two lists.
        if (getChildFragmentManager().findFragmentById(mContainerId) != null) {
            return;
        }
        CallLogListFragment listFragment = CallLogListFragment.getInstance(-1, 0);
        listFragment.setPageSource(PAGE_SOURCE_CALL_LOG);
        if (mOutContext != null) {
            listFragment.setOutterContext(mOutContext);
        }
        // commitAllowingStateLoss lets the add go through even after state has been saved, where a
        // plain commit would throw, at the cost of the add being lost if that saved state is later
        // restored.
        getChildFragmentManager().beginTransaction().add(mContainerId, listFragment).commitAllowingStateLoss();
    }
}
