/*
 * Binds the delete_cargo_reason_item layout, rooted at a LinearLayout, to its single TextView;
 * both inflate overloads end in bind, which looks that view up by id and throws a
 * NullPointerException naming it if absent.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DeleteCargoReasonItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView delReasonTitle;

    /**
     * Private; bind is the only caller.
     */
    private DeleteCargoReasonItemBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView delReasonTitle) {
        this.rootView = rootView;
        this.delReasonTitle = delReasonTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Delegates to getRootView, which returns the same view typed as LinearLayout.
        AppMethodBeat.i(226984);
        LinearLayout root = getRootView();
        AppMethodBeat.o(226984);
        return root;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static DeleteCargoReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226981);
        // Equivalent to passing a null parent and false, so the item is neither given container
        // layout parameters nor attached.
        DeleteCargoReasonItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226981);
        return binding;
    }

    @NonNull
    public static DeleteCargoReasonItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        AppMethodBeat.i(226982);
        // Inflating with attachToRoot false returns the item's own root even when a parent is
        // supplied.
        View root = inflater.inflate(R.layout.delete_cargo_reason_item, parent, false);
        // Passing true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        DeleteCargoReasonItemBinding binding = bind(root);
        AppMethodBeat.o(226982);
        return binding;
    }

    @NonNull
    public static DeleteCargoReasonItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226983);
        // On a missing view, break out with its id to report it.
        int id;
        // With only one child, the only id this block can report as missing is del_reason_title.
        missingId:
        {
            id = R.id.del_reason_title;
            TextView delReasonTitle = rootView.findViewById(id);
            if (delReasonTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayout.
            DeleteCargoReasonItemBinding binding = new DeleteCargoReasonItemBinding((LinearLayout) rootView, delReasonTitle);
            AppMethodBeat.o(226983);
            return binding;
        }
        // The failing id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226983);
        throw e;
    }
}
