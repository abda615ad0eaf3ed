/*
 * Gives typed access to a list layout: a LinearLayout root holding an XRecyclerView and a
 * CommonSwipeRefreshLayout. Unlike the list binding whose root is the refresh layout, here the
 * refresh layout is a child found by id. Both inflate overloads finish in bind, which checks the
 * two ids in order and throws on the first missing one. Each public method marks its entry and
 * every exit with AppMethodBeat calls on the same number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

public final class LayoutControRecyclerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XRecyclerView listControl;

    /**
     * Found by id beneath the root, so it is a different object from rootView.
     */
    @NonNull
    public final CommonSwipeRefreshLayout refreshLayout;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228149);
        LinearLayout rootView2 = getRootView();
        AppMethodBeat.o(228149);
        return rootView2;
    }

    private LayoutControRecyclerViewBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView listControl, @NonNull CommonSwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.listControl = listControl;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LayoutControRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228146);
        // A null parent with no attaching returns a detached root without parent-derived layout
        // parameters.
        LayoutControRecyclerViewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228146);
        return inflate;
    }

    @NonNull
    public static LayoutControRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228147);
        // The parent is used only for layout parameters, and attaching happens through addView
        // below. A true attachToParent with a null parent throws there.
        View root = inflater.inflate(R.layout.layout_contro_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutControRecyclerViewBinding bind = bind(root);
        AppMethodBeat.o(228147);
        return bind;
    }

    @NonNull
    public static LayoutControRecyclerViewBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(228148);
        // i holds the id of the current lookup, so the shared throw names the missing view. If
        // list_control is present and refreshLayout is absent, the message names refreshLayout.
        int i = R.id.list_control;
        XRecyclerView listControl2 = (XRecyclerView) rootView2.findViewById(i);
        if (listControl2 != null) {
            i = R.id.refreshLayout;
            CommonSwipeRefreshLayout refreshLayout2 = (CommonSwipeRefreshLayout) rootView2.findViewById(i);
            if (refreshLayout2 != null) {
                // The root cast to LinearLayout is only reached once both children exist; a
                // different root type throws ClassCastException.
                LayoutControRecyclerViewBinding layoutControRecyclerViewBinding = new LayoutControRecyclerViewBinding((LinearLayout) rootView2, listControl2, refreshLayout2);
                AppMethodBeat.o(228148);
                return layoutControRecyclerViewBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
        AppMethodBeat.o(228148);
        throw nullPointerException;
    }
}
