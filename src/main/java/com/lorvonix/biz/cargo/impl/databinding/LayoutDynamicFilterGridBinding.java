/*
 * Binds the one NoScrollGridView in the layout_dynamic_filter_grid layout to a typed field.
 * inflate inflates that layout into a parent that must be given, then passes that parent to bind,
 * so the parent becomes the binding's root. bind looks the grid up by id. If the grid is absent,
 * bind throws a NullPointerException that names the missing resource. Both methods open with
 * AppMethodBeat.i and close with AppMethodBeat.o, using the same number, and the .o call comes
 * before each return and each explicit throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.NoScrollGridView;

public final class LayoutDynamicFilterGridBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final NoScrollGridView gridTruckLength;

    private LayoutDynamicFilterGridBinding(@NonNull View rootView,
                                           @NonNull NoScrollGridView gridTruckLength) {
        this.rootView = rootView;
        this.gridTruckLength = gridTruckLength;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDynamicFilterGridBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        AppMethodBeat.i(228346);
        // A null parent is rejected at run time, since @NonNull alone does not stop one. The
        // exception's message is "parent", and the trace exit mark is recorded before the throw.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(228346);
            throw e;
        } else {
            // The two-argument inflate adds the inflated content under parent, so bind searches
            // parent itself and not a separate subtree.
            inflater.inflate(R.layout.layout_dynamic_filter_grid, parent);
            LayoutDynamicFilterGridBinding binding = bind(parent);
            AppMethodBeat.o(228346);
            return binding;
        }
    }

    @NonNull
    public static LayoutDynamicFilterGridBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228347);

        // On a missing view, id holds the id that was looked up last.
        int id;
        // The labeled block lets a failed lookup skip the constructor and jump straight to the
        // error path below it.
        missingId:
        {
            id = R.id.grid_truck_length;
            NoScrollGridView gridTruckLength = rootView.findViewById(id);
            if (gridTruckLength == null) {
                break missingId;
            }

            LayoutDynamicFilterGridBinding binding = new LayoutDynamicFilterGridBinding(rootView, gridTruckLength);
            AppMethodBeat.o(228347);
            return binding;
        }

        // getResourceName turns the int id into its full resource name for the message. For
        // example, a missing grid gives "Missing required view with ID: " followed by the resource
        // name of grid_truck_length.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228347);
        throw e;
    }
}
