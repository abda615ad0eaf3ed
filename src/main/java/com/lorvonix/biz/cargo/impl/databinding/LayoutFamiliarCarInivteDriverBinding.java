/*
 * Binds layout_familiar_car_inivte_driver, whose root must be a LinearLayout, and exposes two
 * TextViews from it. The one-argument inflate calls the three-argument one with no parent and no
 * attach. The three-argument inflate inflates the layout detached, adds the root to parent only
 * when asked, and then calls bind on the new root. bind finds btnInvite and content, casts the
 * root to LinearLayout, and throws a NullPointerException naming the first id it cannot find. Each
 * method pairs AppMethodBeat.i and .o with the same number around its work.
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

public final class LayoutFamiliarCarInivteDriverBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnInvite;

    @NonNull
    public final TextView content;

    private LayoutFamiliarCarInivteDriverBinding(@NonNull LinearLayout rootView,
                                                 @NonNull TextView btnInvite,
                                                 @NonNull TextView content) {
        this.rootView = rootView;
        this.btnInvite = btnInvite;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFamiliarCarInivteDriverBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228350);
        // A null parent with false gives a detached root, which the caller must add to a hierarchy
        // itself.
        LayoutFamiliarCarInivteDriverBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228350);
        return binding;
    }

    @NonNull
    public static LayoutFamiliarCarInivteDriverBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        AppMethodBeat.i(228351);
        // With attach set to false, the inflater uses parent only to build the root's layout
        // params. Adding the root is left to the next step, so the root is added at most once.
        View root = inflater.inflate(R.layout.layout_familiar_car_inivte_driver, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }

        LayoutFamiliarCarInivteDriverBinding binding = bind(root);
        AppMethodBeat.o(228351);
        return binding;
    }

    @NonNull
    public static LayoutFamiliarCarInivteDriverBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228352);

        // On a missing view, id holds the id that was looked up last.
        int id;
        missingId:
        {
            // The lookup order is btnInvite, then content. If both are missing, the exception
            // names btnInvite.
            id = R.id.btnInvite;
            TextView btnInvite = rootView.findViewById(id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout. Any other view type throws
            // ClassCastException here, even after both lookups have succeeded.
            LayoutFamiliarCarInivteDriverBinding binding = new LayoutFamiliarCarInivteDriverBinding((LinearLayout) rootView, btnInvite, content);
            AppMethodBeat.o(228352);
            return binding;
        }

        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228352);
        throw e;
    }
}
