/*
 * Binds the fragment_view_goods layout to typed fields: an XwEmptyLayout, a BetterRecyclerView, a
 * CommonSwipeRefreshLayout and a RelativeLayout, all under a RelativeLayout root. Both inflate
 * methods inflate the layout and pass the root to bind. bind looks up the four ids in a fixed
 * order and returns a binding only if all are present; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.widgets.list.BetterRecyclerView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

/**
 * Fields are assigned once by the private constructor, which is reached only from bind after all
 * four lookups returned non-null.
 */
public final class FragmentViewGoodsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final XwEmptyLayout empty;

    @NonNull
    public final BetterRecyclerView recyclerView;

    @NonNull
    public final CommonSwipeRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout relaLayout;

    private FragmentViewGoodsBinding(@NonNull RelativeLayout rootView, @NonNull XwEmptyLayout empty,
                                     @NonNull BetterRecyclerView recyclerView, @NonNull CommonSwipeRefreshLayout refreshLayout,
                                     @NonNull RelativeLayout relaLayout) {
        this.rootView = rootView;
        this.empty = empty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.relaLayout = relaLayout;
    }

    /**
     * Returns the same root as getRoot_2, widened to View as ViewBinding requires, between paired
     * AppMethodBeat calls.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227388);
        RelativeLayout root = getRoot_2();
        AppMethodBeat.o(227388);
        return root;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static FragmentViewGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, no attachment: the root's layout_ attributes yield no LayoutParams until a
        // caller adds the view somewhere.
        AppMethodBeat.i(227385);
        FragmentViewGoodsBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227385);
        return inflate;
    }

    @NonNull
    public static FragmentViewGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        AppMethodBeat.i(227386);
        // Always inflates with attachToRoot false, so root is the layout's own root view, which
        // bind casts to RelativeLayout.
        View root = inflater.inflate(R.layout.fragment_view_goods, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentViewGoodsBinding bind = bind(root);
        AppMethodBeat.o(227386);
        return bind;
    }

    @NonNull
    public static FragmentViewGoodsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227387);
        // Each step records its id first. If, for example, refreshLayout is absent, id ends as
        // R.id.refreshLayout, and rela_layout is never looked up.
        int id = R.id.empty;
        XwEmptyLayout xwEmptyLayout = rootView.findViewById(id);
        if (xwEmptyLayout != null) {
            id = R.id.recyclerView;
            BetterRecyclerView betterRecyclerView = rootView.findViewById(id);
            if (betterRecyclerView != null) {
                id = R.id.refreshLayout;
                CommonSwipeRefreshLayout commonSwipeRefreshLayout = rootView.findViewById(id);
                if (commonSwipeRefreshLayout != null) {
                    id = R.id.rela_layout;
                    RelativeLayout relativeLayout = rootView.findViewById(id);
                    if (relativeLayout != null) {
                        // Every lookup succeeded. A root that is not a RelativeLayout fails this
                        // cast with ClassCastException.
                        FragmentViewGoodsBinding fragmentViewGoodsBinding = new FragmentViewGoodsBinding((RelativeLayout) rootView, xwEmptyLayout, betterRecyclerView, commonSwipeRefreshLayout, relativeLayout);
                        AppMethodBeat.o(227387);
                        return fragmentViewGoodsBinding;
                    }
                }
            }
        }
        // Only reachable after a null lookup. The message appends getResourceName of the last id
        // tried, and AppMethodBeat.o runs before the throw so the trace call is closed on this
        // path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(227387);
        throw nullPointerException;
    }
}
