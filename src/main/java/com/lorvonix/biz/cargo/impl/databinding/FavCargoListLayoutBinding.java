/*
 * Binds the fav_cargo_list_layout tree, a RelativeLayout root holding a ViewStub, an
 * XwEmptyLayout, an XRecyclerView and a CommonSwipeRefreshLayout, into one holder. inflate parses
 * the layout, attaches it only on request, and delegates to bind. bind finds the four children by
 * id in a fixed order and builds the holder only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id. AppMethodBeat i/o calls bracket each method,
 * and every exit path closes them.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

public final class FavCargoListLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A ViewStub removes itself from its parent when inflated, so this reference points at the
     * stub and not at the view that replaces it.
     */
    @NonNull
    public final ViewStub empty;

    @NonNull
    public final XwEmptyLayout emptyLayout;

    @NonNull
    public final XRecyclerView recyclerView;

    @NonNull
    public final CommonSwipeRefreshLayout refreshLayout;

    private FavCargoListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub empty,
            @NonNull XwEmptyLayout emptyLayout, @NonNull XRecyclerView recyclerView,
            @NonNull CommonSwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.empty = empty;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavCargoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227273);
        FavCargoListLayoutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227273);
        return binding;
    }

    @NonNull
    public static FavCargoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227274);
        // The parent only shapes layout params here. The root is added with addView below only
        // when requested, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fav_cargo_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child throws with the root already added to
        // parent.
        FavCargoListLayoutBinding binding = bind(root);
        AppMethodBeat.o(227274);
        return binding;
    }

    @NonNull
    public static FavCargoListLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227275);
        // On a missing view, id holds its resource id for the error below.
        int id;
        // A failed lookup breaks out of this labeled block with id set to the id it sought,
        // falling through to the error path.
        missingId: {
            // The order is empty, empty_layout, recyclerView, refreshLayout, and the first absent
            // id is the one reported.
            id = R.id.empty;
            ViewStub empty = (ViewStub) rootView.findViewById(id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            XwEmptyLayout emptyLayout = (XwEmptyLayout) rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            XRecyclerView recyclerView = (XRecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast only here, so a root of the wrong type passes every lookup and then
            // fails with ClassCastException.
            FavCargoListLayoutBinding binding = new FavCargoListLayoutBinding((RelativeLayout) rootView, empty,
                    emptyLayout, recyclerView, refreshLayout);
            AppMethodBeat.o(227275);
            return binding;
        }
        // getResourceName gives the readable name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227275);
        throw exception;
    }
}
