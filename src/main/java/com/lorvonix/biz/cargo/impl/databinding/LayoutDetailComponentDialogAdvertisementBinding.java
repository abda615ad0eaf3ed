/*
 * Gives typed access to the three children of the advertisement dialog layout: a LinearLayout
 * container, an ImageView logo and a TextView title, all under a LinearLayout root. inflate builds
 * R.layout.layout_detail_component_dialog_advertisement and passes its root to bind. bind looks
 * the children up in that order and stops at the first absent one with a NullPointerException
 * carrying its resource name.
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

public final class LayoutDetailComponentDialogAdvertisementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView title;

    /**
     * Private; the only caller is bind, after all three lookups have succeeded.
     */
    private LayoutDetailComponentDialogAdvertisementBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull ImageView logo, @NonNull TextView title) {
        this.rootView = rootView;
        this.container = container;
        this.logo = logo;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailComponentDialogAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228196);
        LayoutDetailComponentDialogAdvertisementBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228196);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentDialogAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228197);
        // Attach is false here. Attaching happens below only on request and then requires a
        // non-null parent; this keeps the returned View as the inflated LinearLayout.
        View root = inflater.inflate(R.layout.layout_detail_component_dialog_advertisement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDetailComponentDialogAdvertisementBinding inflate = bind(root);
        AppMethodBeat.o(228197);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentDialogAdvertisementBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228198);
        // id tracks the current lookup so the failure message can name it. For example, if
        // container and logo exist but title does not, the exception names R.id.title.
        int id = R.id.container;

        LinearLayout container = rootView.findViewById(id);
        if (container != null) {
            id = R.id.logo;

            ImageView logo = rootView.findViewById(id);
            if (logo != null) {
                id = R.id.title;

                TextView title = rootView.findViewById(id);
                if (title != null) {
                    // The cast to LinearLayout comes after all lookups, so a root of another type
                    // fails here with ClassCastException.
                    LayoutDetailComponentDialogAdvertisementBinding layoutDetailComponentDialogAdvertisementBinding = new LayoutDetailComponentDialogAdvertisementBinding((LinearLayout) rootView, container, logo, title);
                    AppMethodBeat.o(228198);
                    return layoutDetailComponentDialogAdvertisementBinding;
                }
            }
        }

        // Trace exit is logged before throwing, so entry and exit stay paired on failure.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(228198);
        throw nullPointerException;
    }
}
