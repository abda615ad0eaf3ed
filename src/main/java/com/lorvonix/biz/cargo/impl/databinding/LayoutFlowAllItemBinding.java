/*
 * Binds layout_flow_all_item, whose root must be a RelativeLayout, together with its one TextView
 * tv. The one-argument inflate passes a null parent and false to the three-argument inflate. The
 * three-argument inflate inflates the layout detached, adds the root to parent only when asked,
 * and then calls bind. bind finds tv, casts the root, and throws a NullPointerException with tv's
 * resource name when tv is absent. Matching AppMethodBeat.i and .o calls bracket each method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutFlowAllItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tv;

    private LayoutFlowAllItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFlowAllItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228356);
        // With no parent, the item comes back unattached, for a caller such as a list adapter to
        // place.
        LayoutFlowAllItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228356);
        return binding;
    }

    @NonNull
    public static LayoutFlowAllItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        AppMethodBeat.i(228357);
        // Parent, when given, only supplies layout params here. Adding is done just below, so the
        // root is never added twice.
        View root = inflater.inflate(R.layout.layout_flow_all_item, parent, false);
        // Passing true with a null parent reaches addView on null, so attaching needs a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }

        LayoutFlowAllItemBinding binding = bind(root);
        AppMethodBeat.o(228357);
        return binding;
    }

    @NonNull
    public static LayoutFlowAllItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228358);

        // On a missing view, id holds the id that was looked up last.
        int id;
        missingId:
        {
            id = R.id.tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            // bind throws ClassCastException if rootView is not a RelativeLayout, even when tv was
            // found.
            LayoutFlowAllItemBinding binding = new LayoutFlowAllItemBinding((RelativeLayout) rootView, tv);
            AppMethodBeat.o(228358);
            return binding;
        }

        // The message ends with tv's full resource name, since tv is the only id this bind checks.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228358);
        throw e;
    }
}
