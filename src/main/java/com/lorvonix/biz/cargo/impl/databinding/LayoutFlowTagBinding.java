/*
 * Binds layout_flow_tag, whose root must be a LinearLayout, to its one TextView tv. The
 * one-argument inflate passes a null parent and false to the three-argument inflate. The
 * three-argument inflate inflates the layout detached, adds the root to parent only when
 * attachToParent is true, and then calls bind on the root. bind finds tv, casts the root to
 * LinearLayout, and throws a NullPointerException with tv's resource name if tv is absent.
 * AppMethodBeat.i and .o with matching numbers bracket each method.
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

public final class LayoutFlowTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tv;

    private LayoutFlowTagBinding(@NonNull LinearLayout rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFlowTagBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228368);
        // A null parent gives a tag view that is not attached to any container.
        LayoutFlowTagBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228368);
        return binding;
    }

    @NonNull
    public static LayoutFlowTagBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        AppMethodBeat.i(228369);
        // Parent only provides layout params at this point. Attaching is done separately below, so
        // the root is added at most once.
        View root = inflater.inflate(R.layout.layout_flow_tag, parent, false);
        // A true flag with a null parent calls addView on null, so attaching requires a parent.
        if (attachToParent) {
            parent.addView(root);
        }

        LayoutFlowTagBinding binding = bind(root);
        AppMethodBeat.o(228369);
        return binding;
    }

    @NonNull
    public static LayoutFlowTagBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228370);

        // On a missing view, id holds the id that was looked up last.
        int id;
        missingId:
        {
            id = R.id.tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root throws ClassCastException here after
            // tv was found.
            LayoutFlowTagBinding binding = new LayoutFlowTagBinding((LinearLayout) rootView, tv);
            AppMethodBeat.o(228370);
            return binding;
        }

        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228370);
        throw e;
    }
}
