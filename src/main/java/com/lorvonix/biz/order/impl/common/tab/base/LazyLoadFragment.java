/*
 * Wraps the subclass's layout in a FrameLayout made in the outer context and calls initLazyViews
 * with the inflated content. onCreateView and setUserVisibleHint both go through loadOnce. The
 * first of them to find both a created view and visibility starts the load, and onCreateView
 * starts it at once when lazy loading is off. mLoaded is never cleared, so lazyLoadData runs at
 * most once per fragment instance.
 */
package com.lorvonix.biz.order.impl.common.tab.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A fragment shown in the host's page that loads its data only once it is first visible (or at
 * once when lazy loading is off). Its content sits under an empty-state text that
 * showEmptyView and hideEmptyView toggle.
 */
public abstract class LazyLoadFragment extends Fragment implements IOutContext {

    private Context mOutContext;
    private boolean mHasViewInit;
    /**
     * Only onCreateView reads this, so setNeedLazyLoad must be called before the view is created
     * to have any effect.
     */
    private boolean mNeedLazyLoad = true;
    private boolean mLoaded;
    private TextView mEmptyView;

    protected abstract int contentViewLayoutID();

    protected abstract void initLazyViews(View view);

    protected abstract void lazyLoadData();

    @Override
    public void setOutContext(Context outContext) {
        mOutContext = outContext;
    }

    @Override
    public Context getOutContext(Context context) {
        return mOutContext != null ? mOutContext : context;
    }

    @Override
    public LayoutInflater getOuterInflater() {
        Context context = getOutContext(getActivity());
        // cloneInContext binds the new inflater to the outer context, so the views it inflates
        // take that context's resources and theme.
        return LayoutInflater.from(context).cloneInContext(context);
    }

    public void setNeedLazyLoad(boolean needLazyLoad) {
        mNeedLazyLoad = needLazyLoad;
    }

    public boolean isHasViewInit() {
        return mHasViewInit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getOutContext(getActivity()));
        // attachToRoot is false so the layout's params resolve against the FrameLayout; the
        // content is added first so the empty text added next draws above it.
        View content = getOuterInflater().inflate(contentViewLayoutID(), root, false);
        root.addView(content);
        mEmptyView = new TextView(root.getContext());
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(View.GONE);
        root.addView(mEmptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Set before initLazyViews. From here on a visible hint starts the load, while a hint that
        // came earlier is read below through getUserVisibleHint.
        mHasViewInit = true;
        initLazyViews(content);
        // For example, with lazy loading on and the fragment not yet visible nothing loads here,
        // and a later setUserVisibleHint(true) starts it.
        if (!mNeedLazyLoad || getUserVisibleHint()) {
            loadOnce();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mHasViewInit) {
            loadOnce();
        }
    }

    private void loadOnce() {
        if (!mLoaded) {
            // The flag is set before lazyLoadData runs, so a call back into loadOnce from inside
            // it does nothing.
            mLoaded = true;
            lazyLoadData();
        }
    }

    public void showEmptyView(CharSequence emptyHint) {
        // Null until onCreateView has run, so earlier calls do nothing.
        if (mEmptyView != null) {
            mEmptyView.setText(emptyHint);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }
}
