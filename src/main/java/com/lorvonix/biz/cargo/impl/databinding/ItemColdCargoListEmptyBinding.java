/*
 * Binds the item_cold_cargo_list_empty layout to typed fields: a LinearLayout root with the
 * ivEmpty ImageView and the tvEmptyLine1 and tvEmptyLine2 TextViews. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind then checks the image and the two
 * lines in that order. A binding is returned only when all three are found; otherwise a
 * NullPointerException reports the first id that is missing. Each method wraps its body in
 * AppMethodBeat entry and exit calls that share a number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemColdCargoListEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TextView tvEmptyLine1;

    @NonNull
    public final TextView tvEmptyLine2;

    private ItemColdCargoListEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmpty,
            @NonNull TextView tvEmptyLine1, @NonNull TextView tvEmptyLine2) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.tvEmptyLine1 = tvEmptyLine1;
        this.tvEmptyLine2 = tvEmptyLine2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(227581);
        LinearLayout rootView = this.rootView;
        AppMethodBeat.o(227581);
        return rootView;
    }

    @NonNull
    public static ItemColdCargoListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227578);
        // Calls the three-argument overload with a null parent and no attachment, so the returned
        // root is detached and takes no layout params from a parent.
        ItemColdCargoListEmptyBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227578);
        return inflate;
    }

    @NonNull
    public static ItemColdCargoListEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227579);
        // attachToRoot is false, so this returns the inflated root even when parent is given.
        // Attachment is done separately below and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_cold_cargo_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemColdCargoListEmptyBinding bind = bind(root);
        AppMethodBeat.o(227579);
        return bind;
    }

    @NonNull
    public static ItemColdCargoListEmptyBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227580);
        // id holds the view being looked up, so a missing one can be named in the error.
        int id = R.id.iv_empty;
        // Checked first; if the image is absent, neither text line is looked up.
        ImageView ivEmpty = rootView.findViewById(id);
        if (ivEmpty != null) {
            id = R.id.tv_empty_line1;
            TextView tvEmptyLine1 = rootView.findViewById(id);
            if (tvEmptyLine1 != null) {
                id = R.id.tv_empty_line2;
                // The second line is checked last, so its absence is reported only when the image
                // and the first line both exist.
                TextView tvEmptyLine2 = rootView.findViewById(id);
                if (tvEmptyLine2 != null) {
                    // Casting to LinearLayout needs the layout root to be that type; otherwise
                    // ClassCastException is thrown instead of the missing-view error.
                    ItemColdCargoListEmptyBinding bind = new ItemColdCargoListEmptyBinding((LinearLayout) rootView,
                            ivEmpty, tvEmptyLine1, tvEmptyLine2);
                    AppMethodBeat.o(227580);
                    return bind;
                }
            }
        }
        // id names the lookup that failed: for example, if iv_empty and tv_empty_line1 are found
        // but tv_empty_line2 is not, the message carries tv_empty_line2's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227580);
        throw nullPointerException;
    }
}
