/*
 * Holds the RelativeLayout root of one inflated layout together with its ImageView close and
 * LinearLayout container, each found once by id. inflate creates the views and hands the root to
 * bind, which checks both children and builds the instance, so the fields are never null once an
 * instance exists. Every public method is bracketed by a matched AppMethodBeat.i and
 * AppMethodBeat.o pair, with one number per method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutAtmosphereBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView close;
    @NonNull
    public final LinearLayout container;

    private LayoutAtmosphereBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.close = close;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(228017);
        AppMethodBeat.o(228017);
        return rootView;
    }

    @NonNull
    public static LayoutAtmosphereBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228014);
        LayoutAtmosphereBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228014);
        return binding;
    }

    @NonNull
    public static LayoutAtmosphereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228015);
        // The root is inflated against parent but not attached by the inflater; it is added with
        // addView only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_atmosphere, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutAtmosphereBinding binding = bind(root);
        AppMethodBeat.o(228015);
        return binding;
    }

    @NonNull
    public static LayoutAtmosphereBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228016);
        // Any required view that is not found leaves the block and reports its id.
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            // Reached only when close was found; a null container leaves id at R.id.container for
            // the message below.
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            LayoutAtmosphereBinding binding = new LayoutAtmosphereBinding((RelativeLayout) rootView, close, container);
            AppMethodBeat.o(228016);
            return binding;
        }
        // getResourceName gives the package:type/entry name of the missing id, and the o marker is
        // written before the throw so the trace pair closes.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228016);
        throw e;
    }
}
