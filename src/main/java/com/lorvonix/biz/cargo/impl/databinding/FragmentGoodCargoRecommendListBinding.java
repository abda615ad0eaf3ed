/*
 * Binds the fragment_good_cargo_recommend_list layout, rooted at a RelativeLayout, to an object
 * referencing its XwEmptyLayout, ImageView, TextView, inner RelativeLayout, RecyclerView and
 * CommonSwipeRefreshLayout. inflate turns the resource into a view tree and passes it to bind,
 * which checks six child IDs in order. bind builds the binding only if all six are present and
 * otherwise throws with the first missing ID's name. AppMethodBeat.i and AppMethodBeat.o bracket
 * each public method under one tag, with o called on every exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

public final class FragmentGoodCargoRecommendListBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final XwEmptyLayout empty;
    public final ImageView ivEmpty;
    public final RecyclerView recyclerView;
    public final CommonSwipeRefreshLayout refreshLayout;
    public final TextView tvNoCargo;
    public final RelativeLayout viewEmptyView;

    /**
     * The root and viewEmptyView are both RelativeLayout and come first and last in this list;
     * passing them in swapped order would compile yet make getRoot return the inner view.
     */
    private FragmentGoodCargoRecommendListBinding(RelativeLayout rootView, XwEmptyLayout empty, ImageView ivEmpty,
                                                  RecyclerView recyclerView,
                                                  CommonSwipeRefreshLayout refreshLayout, TextView tvNoCargo,
                                                  RelativeLayout viewEmptyView) {
        this.rootView = rootView;
        this.empty = empty;
        this.ivEmpty = ivEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvNoCargo = tvNoCargo;
        this.viewEmptyView = viewEmptyView;
    }

    @Override
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227344);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227344);
        return root;
    }

    public static FragmentGoodCargoRecommendListBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227341);
        // Delegates with no parent and attachToParent false, returning a detached root.
        FragmentGoodCargoRecommendListBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227341);
        return inflate;
    }

    public static FragmentGoodCargoRecommendListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                boolean attachToParent) {
        AppMethodBeat.i(227342);
        // Attaching is left to addView below rather than the inflater, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_good_cargo_recommend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentGoodCargoRecommendListBinding bind = bind(root);
        AppMethodBeat.o(227342);
        return bind;
    }

    public static FragmentGoodCargoRecommendListBinding bind(View rootView) {
        AppMethodBeat.i(227343);
        FragmentGoodCargoRecommendListBinding fragmentGoodCargoRecommendListBinding;
        // id tracks the lookup in progress. Six checks run in the order empty, iv_empty,
        // recyclerView, refreshLayout, tv_no_cargo, view_empty_view, and the first null ends the
        // chain.
        int id = R.id.empty;
        XwEmptyLayout empty = rootView.findViewById(id);
        if (empty != null) {
            id = R.id.iv_empty;
            ImageView ivEmpty = rootView.findViewById(id);
            if (ivEmpty != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = rootView.findViewById(id);
                if (recyclerView != null) {
                    id = R.id.refreshLayout;
                    CommonSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
                    if (refreshLayout != null) {
                        id = R.id.tv_no_cargo;
                        TextView tvNoCargo = rootView.findViewById(id);
                        if (tvNoCargo != null) {
                            id = R.id.view_empty_view;
                            RelativeLayout viewEmptyView = rootView.findViewById(id);
                            if (viewEmptyView != null) {
                                // The cast succeeds only if the layout root is a RelativeLayout;
                                // otherwise ClassCastException is thrown here, after all six
                                // lookups have passed.
                                fragmentGoodCargoRecommendListBinding = new FragmentGoodCargoRecommendListBinding(
                                        (RelativeLayout) rootView, empty, ivEmpty, recyclerView, refreshLayout,
                                        tvNoCargo, viewEmptyView);
                                AppMethodBeat.o(227343);
                                return fragmentGoodCargoRecommendListBinding;
                            }
                        }
                    }
                }
            }
        }
        // Reached with id at the failed lookup. If recyclerView is missing, for instance, the
        // message names the resource for R.id.recyclerView, and refreshLayout and the rest are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227343);
        throw nPE;
    }
}
