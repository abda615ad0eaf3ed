/*
 * Binds the one TextView tv of layout_flow_item_open. inflate inflates the layout into a parent
 * that must be given and calls bind on that same parent, so the parent is the root. bind reports
 * an absent tv with a NullPointerException naming its resource. Both methods are wrapped by
 * AppMethodBeat.i and .o with one shared number, and .o precedes each return and each explicit
 * throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutFlowItemOpenBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tv;

    private LayoutFlowItemOpenBinding(@NonNull View rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFlowItemOpenBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        AppMethodBeat.i(228366);
        // Passing a null parent gives a NullPointerException whose message is "parent", after the
        // exit trace mark.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(228366);
            throw e;
        } else {
            // The two-argument inflate attaches the content to parent. bind then receives parent,
            // and getRoot() later returns it.
            inflater.inflate(R.layout.layout_flow_item_open, parent);
            LayoutFlowItemOpenBinding binding = bind(parent);
            AppMethodBeat.o(228366);
            return binding;
        }
    }

    @NonNull
    public static LayoutFlowItemOpenBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228367);

        // On a missing view, id holds the id that was looked up last.
        int id;
        missingId:
        {
            // rootView is kept as a plain View without a cast, so bind works on any container that
            // holds a tv view.
            id = R.id.tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            LayoutFlowItemOpenBinding binding = new LayoutFlowItemOpenBinding(rootView, tv);
            AppMethodBeat.o(228367);
            return binding;
        }

        // With only one id checked, the exception message always carries tv's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228367);
        throw e;
    }
}
