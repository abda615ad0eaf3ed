/*
 * Binds the one TextView tv of layout_flow_item_close. inflate inflates into a parent that must be
 * given and hands that parent to bind, so the parent becomes the root. bind throws a
 * NullPointerException naming tv's resource when tv is absent. Matching AppMethodBeat.i and .o
 * calls bracket both methods, and .o comes before each return and each explicit throw.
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

public final class LayoutFlowItemCloseBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tv;

    private LayoutFlowItemCloseBinding(@NonNull View rootView, @NonNull TextView tv) {
        this.rootView = rootView;
        this.tv = tv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFlowItemCloseBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        AppMethodBeat.i(228364);
        // A null parent is rejected with a NullPointerException whose message is "parent", since
        // the annotation does not enforce non-null.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(228364);
            throw e;
        } else {
            // The inflated content is attached under parent, so parent, not a new subtree, is what
            // bind searches and keeps as root.
            inflater.inflate(R.layout.layout_flow_item_close, parent);
            LayoutFlowItemCloseBinding binding = bind(parent);
            AppMethodBeat.o(228364);
            return binding;
        }
    }

    @NonNull
    public static LayoutFlowItemCloseBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228365);

        // On a missing view, id holds the id that was looked up last.
        int id;
        missingId:
        {
            // No cast is applied to rootView, so any View can be the root as long as a tv view is
            // found under it.
            id = R.id.tv;
            TextView tv = rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            LayoutFlowItemCloseBinding binding = new LayoutFlowItemCloseBinding(rootView, tv);
            AppMethodBeat.o(228365);
            return binding;
        }

        // tv is the only id checked, so this message always names tv's resource.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228365);
        throw e;
    }
}
