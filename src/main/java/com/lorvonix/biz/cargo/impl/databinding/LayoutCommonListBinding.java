/*
 * Gives typed access to a list screen whose root is a CommonSwipeRefreshLayout holding an
 * XwEmptyLayout, a FrameLayout container and a RecyclerView. Callers get a binding from one of the
 * inflate methods, both of which end in bind, or by calling bind on a root they already have. bind
 * checks the three children in a fixed order and throws for the first one that is missing. Every
 * public method wraps its body in a matched AppMethodBeat enter and exit pair, and the exit call
 * runs on each return and each throw path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

public final class LayoutCommonListBinding implements ViewBinding {
    @NonNull
    private final CommonSwipeRefreshLayout rootView;

    @NonNull
    public final XwEmptyLayout emptyLayout;

    @NonNull
    public final FrameLayout emptyLayoutContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both. Its
     * refresh state and the root are therefore one view.
     */
    @NonNull
    public final CommonSwipeRefreshLayout refreshLayout;

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getRootView so that both accessors return the identical root instance.
        AppMethodBeat.i(228139);
        CommonSwipeRefreshLayout rootView2 = getRootView();
        AppMethodBeat.o(228139);
        return rootView2;
    }

    private LayoutCommonListBinding(@NonNull CommonSwipeRefreshLayout rootView, @NonNull XwEmptyLayout emptyLayout, @NonNull FrameLayout emptyLayoutContainer, @NonNull RecyclerView recyclerView, @NonNull CommonSwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.emptyLayoutContainer = emptyLayoutContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public CommonSwipeRefreshLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCommonListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228136);
        LayoutCommonListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228136);
        return inflate;
    }

    @NonNull
    public static LayoutCommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228137);
        // The parent is passed to the inflater only for layout parameters, and attaching is done
        // by the addView below. Passing true with a null parent therefore fails at addView.
        View root = inflater.inflate(R.layout.layout_common_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutCommonListBinding bind = bind(root);
        AppMethodBeat.o(228137);
        return bind;
    }

    @NonNull
    public static LayoutCommonListBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(228138);
        // The lookups are nested in the order emptyLayout, emptyLayoutContainer, recyclerView.
        // Only the first missing one is reported: if emptyLayout and recyclerView are both absent,
        // the message names emptyLayout.
        XwEmptyLayout emptyLayout2 = (XwEmptyLayout) rootView2.findViewById(R.id.emptyLayout);
        if (emptyLayout2 != null) {
            FrameLayout emptyLayoutContainer2 = (FrameLayout) rootView2.findViewById(R.id.emptyLayoutContainer);
            if (emptyLayoutContainer2 != null) {
                RecyclerView recyclerView2 = (RecyclerView) rootView2.findViewById(R.id.recyclerView);
                if (recyclerView2 != null) {
                    // The cast happens only after all three children are found. A root that is not
                    // a CommonSwipeRefreshLayout still throws ClassCastException, but only at this
                    // point.
                    CommonSwipeRefreshLayout commonSwipeRefreshLayout = (CommonSwipeRefreshLayout) rootView2;
                    LayoutCommonListBinding layoutCommonListBinding = new LayoutCommonListBinding(commonSwipeRefreshLayout, emptyLayout2, emptyLayoutContainer2, recyclerView2, commonSwipeRefreshLayout);
                    AppMethodBeat.o(228138);
                    return layoutCommonListBinding;
                }
                // Each failure branch has its own throw and names its id directly, so no shared id
                // variable is needed here.
                NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.recyclerView)));
                AppMethodBeat.o(228138);
                throw nullPointerException;
            }
            NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.emptyLayoutContainer)));
            AppMethodBeat.o(228138);
            throw nullPointerException2;
        }
        NullPointerException nullPointerException3 = new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.emptyLayout)));
        AppMethodBeat.o(228138);
        throw nullPointerException3;
    }
}
