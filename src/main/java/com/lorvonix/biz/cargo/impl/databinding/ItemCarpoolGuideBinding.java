/*
 * Binds the item_carpool_guide layout to typed fields: a RelativeLayout root holding the ivHint
 * ImageView and the tvHint TextView. Callers either inflate, which builds the tree and then calls
 * bind, or call bind on a view tree they already have. bind checks ivHint first and then tvHint,
 * and a binding is made only when both exist. Each method pairs an AppMethodBeat entry call with
 * an exit call that uses the same number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemCarpoolGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivHint;

    @NonNull
    public final TextView tvHint;

    private ItemCarpoolGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHint,
            @NonNull TextView tvHint) {
        this.rootView = rootView;
        this.ivHint = ivHint;
        this.tvHint = tvHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227569);
        RelativeLayout rootView = this.rootView;
        AppMethodBeat.o(227569);
        return rootView;
    }

    @NonNull
    public static ItemCarpoolGuideBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227566);
        // Delegates with no parent and no attachment, so the result is a detached root that the
        // caller must add to a container itself.
        ItemCarpoolGuideBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227566);
        return inflate;
    }

    @NonNull
    public static ItemCarpoolGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(227567);
        // attachToRoot is false here, so inflate returns the layout root. Adding it to parent is a
        // separate step that runs only when asked, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_carpool_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCarpoolGuideBinding bind = bind(root);
        AppMethodBeat.o(227567);
        return bind;
    }

    @NonNull
    public static ItemCarpoolGuideBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227568);
        // id holds the view being looked up, so a missing one can be named in the error.
        int id = R.id.iv_hint;
        ImageView ivHint = rootView.findViewById(id);
        if (ivHint != null) {
            id = R.id.tv_hint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint != null) {
                // rootView must be a RelativeLayout, or this cast throws ClassCastException.
                ItemCarpoolGuideBinding bind = new ItemCarpoolGuideBinding((RelativeLayout) rootView, ivHint, tvHint);
                AppMethodBeat.o(227568);
                return bind;
            }
        }
        // Only a failed lookup gets here; id still holds iv_hint if the first lookup failed, or
        // tv_hint if only the second did, and that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(227568);
        throw nullPointerException;
    }
}
