/*
 * Inflates the view_search_truck layout into a required parent and gives typed access to the same
 * three search controls as the place search binding, under the same IDs. inflate attaches the
 * views to that parent and binds the parent, so getRoot returns the caller's container. bind
 * checks the three IDs in order and throws NullPointerException with the resource name of the
 * first one missing. A parent is always required; there is no detached inflate.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ViewSearchTruckBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView searchCancelBtn;

    @NonNull
    public final ImageView searchClearBtn;

    @NonNull
    public final EditText searchEt;

    /**
     * Private: bind creates every instance, and only after all three lookups have returned
     * non-null views.
     */
    private ViewSearchTruckBinding(@NonNull View rootView, @NonNull TextView searchCancelBtn,
                                   @NonNull ImageView searchClearBtn, @NonNull EditText searchEt) {
        this.rootView = rootView;
        this.searchCancelBtn = searchCancelBtn;
        this.searchClearBtn = searchClearBtn;
        this.searchEt = searchEt;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Has no trace marks; returns whatever bind received, which after inflate is the caller's
        // parent rather than a newly inflated root.
        return rootView;
    }

    @NonNull
    public static ViewSearchTruckBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AppMethodBeat.i(228924);
        // A null parent is rejected here with the message "parent", before inflation, because
        // @NonNull is not enforced at runtime.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            AppMethodBeat.o(228924);
            throw nullPointerException;
        }
        // A non-null root makes this inflate overload attach, so the views are added to parent
        // right away and the return value is ignored.
        inflater.inflate(R.layout.view_search_truck, parent);
        // Because the parent is bound, lookups cover the whole parent, so a matching ID that was
        // already there can be picked up in place of the newly inflated view.
        ViewSearchTruckBinding viewSearchTruckBinding = bind(parent);
        AppMethodBeat.o(228924);
        return viewSearchTruckBinding;
    }

    @NonNull
    public static ViewSearchTruckBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228925);
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        missingId:
        {
            // The first of these three lookups to return null ends the search, and its ID is the
            // one reported.
            id = R.id.search_cancel_btn;
            TextView searchCancelBtn = rootView.findViewById(id);
            if (searchCancelBtn == null) {
                break missingId;
            }

            id = R.id.search_clear_btn;
            ImageView searchClearBtn = rootView.findViewById(id);
            if (searchClearBtn == null) {
                break missingId;
            }

            id = R.id.search_et;
            EditText searchEt = rootView.findViewById(id);
            if (searchEt == null) {
                break missingId;
            }

            ViewSearchTruckBinding viewSearchTruckBinding = new ViewSearchTruckBinding(rootView, searchCancelBtn,
                    searchClearBtn, searchEt);
            AppMethodBeat.o(228925);
            return viewSearchTruckBinding;
        }
        // For example, with search_cancel_btn present but search_clear_btn absent, id is
        // R.id.search_clear_btn, search_et is never looked up, and the message names
        // search_clear_btn.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        AppMethodBeat.o(228925);
        throw nullPointerException;
    }
}
