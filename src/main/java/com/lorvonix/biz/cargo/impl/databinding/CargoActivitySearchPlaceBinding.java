/*
 * Binds the views of the cargo_activity_search_place layout to typed fields, along the same
 * inflate-then-bind path as the other bindings. Both inflate methods end in bind, which looks up
 * three child views and either builds the binding or throws a NullPointerException naming the
 * first missing id. The root itself also serves as the container field.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SearchView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;

public final class CargoActivitySearchPlaceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not looked up by id: bind passes the root for both rootView and container, so the two fields
     * hold the same object.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final XwEmptyLayout emptyView;

    @NonNull
    public final SearchView searchInputView;

    @NonNull
    public final ListView searchResultListView;

    private CargoActivitySearchPlaceBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container, @NonNull XwEmptyLayout emptyView,
            @NonNull SearchView searchInputView, @NonNull ListView searchResultListView) {
        this.rootView = rootView;
        this.container = container;
        this.emptyView = emptyView;
        this.searchInputView = searchInputView;
        this.searchResultListView = searchResultListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(226789);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(226789);
        return relativeLayout;
    }

    @NonNull
    public static CargoActivitySearchPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226786);
        CargoActivitySearchPlaceBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(226786);
        return inflate;
    }

    @NonNull
    public static CargoActivitySearchPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226787);
        // Attaching is always left to the next lines; with attachToParent true, a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.cargo_activity_search_place, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoActivitySearchPlaceBinding bind = bind(root);
        AppMethodBeat.o(226787);
        return bind;
    }

    @NonNull
    public static CargoActivitySearchPlaceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226788);
        // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException even when all three child views exist.
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        // Lookups run empty_view, search_input_view, then search_result_listView; if, for example,
        // the list view is missing, id stays at R.id.search_result_listView and the message names
        // it.
        int id = R.id.empty_view;
        XwEmptyLayout xwEmptyLayout = (XwEmptyLayout) rootView.findViewById(id);
        if (xwEmptyLayout != null) {
            id = R.id.search_input_view;
            SearchView searchView = (SearchView) rootView.findViewById(id);
            if (searchView != null) {
                id = R.id.search_result_listView;
                ListView listView = (ListView) rootView.findViewById(id);
                if (listView != null) {
                    // relativeLayout appears twice because it fills both the private root and the
                    // public container.
                    CargoActivitySearchPlaceBinding cargoActivitySearchPlaceBinding = new CargoActivitySearchPlaceBinding(relativeLayout, relativeLayout, xwEmptyLayout, searchView, listView);
                    AppMethodBeat.o(226788);
                    return cargoActivitySearchPlaceBinding;
                }
            }
        }
        // A required view was not found; id holds the one that is missing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(226788);
        throw nullPointerException;
    }
}
