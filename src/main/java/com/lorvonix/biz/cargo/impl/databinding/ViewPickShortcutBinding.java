/*
 * Binds the view_pick_shortcut layout, which has a ListenedDrawLinearLayout root holding a
 * GridView and a plain View. inflate builds the tree and always ends in bind, which finds table
 * and then view_outer by ID. It builds the instance only when both are present, and otherwise
 * throws a NullPointerException naming the missing ID. Each public method brackets its body with
 * AppMethodBeat entry and exit calls under a shared number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;

public final class ViewPickShortcutBinding implements ViewBinding {
    @NonNull
    private final ListenedDrawLinearLayout rootView;

    @NonNull
    public final GridView table;

    /**
     * Looked up without a cast, so any view type under view_outer is accepted.
     */
    @NonNull
    public final View viewOuter;

    private ViewPickShortcutBinding(@NonNull ListenedDrawLinearLayout rootView, @NonNull GridView table,
            @NonNull View viewOuter) {
        this.rootView = rootView;
        this.table = table;
        this.viewOuter = viewOuter;
    }

    @Override
    @NonNull
    public ListenedDrawLinearLayout getRoot() {
        AppMethodBeat.i(228861);
        ListenedDrawLinearLayout listenedDrawLinearLayout = rootView;
        AppMethodBeat.o(228861);
        return listenedDrawLinearLayout;
    }

    @NonNull
    public static ViewPickShortcutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228858);
        ViewPickShortcutBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228858);
        return inflate;
    }

    /**
     * Passing false to the inflater makes it return the layout root; a true attachToParent then
     * relies on a non-null parent for the explicit addView.
     */
    @NonNull
    public static ViewPickShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228859);
        View root = inflater.inflate(R.layout.view_pick_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPickShortcutBinding bind = bind(root);
        AppMethodBeat.o(228859);
        return bind;
    }

    /**
     * id is set before each of the two lookups, so an early exit from the labelled block carries
     * the ID that was not found.
     */
    @NonNull
    public static ViewPickShortcutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        AppMethodBeat.i(228860);
        int id;
        missingId: {
            id = R.id.table;
            GridView table = (GridView) rootView.findViewById(id);
            if (table == null) {
                break missingId;
            }

            id = R.id.view_outer;
            View viewOuter = rootView.findViewById(id);
            if (viewOuter == null) {
                break missingId;
            }

            // Reached only with both views found; the root must be a ListenedDrawLinearLayout, or
            // the cast throws ClassCastException.
            ViewPickShortcutBinding viewPickShortcutBinding = new ViewPickShortcutBinding((ListenedDrawLinearLayout) rootView, table, viewOuter);
            AppMethodBeat.o(228860);
            return viewPickShortcutBinding;
        }
        // Example: with table present but view_outer absent, id holds R.id.view_outer and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228860);
        throw nullPointerException;
    }
}
