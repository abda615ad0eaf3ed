/*
 * Binds the delete_cargo_reason_layout layout into a caller's container. Unlike the
 * inflate-then-bind pattern, the single inflate attaches the layout's views straight to the given
 * parent and binds against that parent, so the binding's root is the container itself. bind
 * resolves five children by id in order and throws a NullPointerException naming the first missing
 * one.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DeleteCargoReasonLayoutBinding implements ViewBinding {
    /**
     * Typed as a plain View because it is whatever view bind was given, which after inflate is the
     * caller's container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView delReasonCancel;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView mainTitle;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private DeleteCargoReasonLayoutBinding(@NonNull View rootView,
                                           @NonNull TextView delReasonCancel,
                                           @NonNull RecyclerView list,
                                           @NonNull TextView mainTitle,
                                           @NonNull TextView subtitle,
                                           @NonNull TextView title) {
        this.rootView = rootView;
        this.delReasonCancel = delReasonCancel;
        this.list = list;
        this.mainTitle = mainTitle;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Returns the stored root directly, with no trace markers and no narrower getter.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, since the views have nowhere to go without one.
     */
    @NonNull
    public static DeleteCargoReasonLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AppMethodBeat.i(226985);
        // @NonNull is not enforced at runtime, so a null parent is rejected here with an explicit
        // NullPointerException, recording the exit marker first.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(226985);
            throw e;
        }
        // The two-argument inflate with a non-null root attaches the views to parent; its return
        // value is unused because the lookups start from parent.
        inflater.inflate(R.layout.delete_cargo_reason_layout, parent);
        // Binding against parent means findViewById searches everything under the container, not
        // only the views just added.
        DeleteCargoReasonLayoutBinding binding = bind(parent);
        AppMethodBeat.o(226985);
        return binding;
    }

    @NonNull
    public static DeleteCargoReasonLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226986);
        // On a missing view, break out with its id to report it.
        int id;
        // A failed lookup breaks to the error code below with id still naming the view that was
        // not found.
        missingId:
        {
            id = R.id.del_reason_cancel;
            TextView delReasonCancel = rootView.findViewById(id);
            if (delReasonCancel == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.main_title;
            TextView mainTitle = rootView.findViewById(id);
            if (mainTitle == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // No cast is applied, so bind accepts a root of any view type.
            DeleteCargoReasonLayoutBinding binding = new DeleteCargoReasonLayoutBinding(rootView, delReasonCancel, list, mainTitle, subtitle, title);
            AppMethodBeat.o(226986);
            return binding;
        }
        // The numeric id is turned into its resource name for the message; if several views are
        // absent, the first in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226986);
        throw e;
    }
}
