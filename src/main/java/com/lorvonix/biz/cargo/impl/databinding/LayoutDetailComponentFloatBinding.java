/*
 * Holds the LinearLayout root of R.layout.layout_detail_component_float and its one TextView,
 * text. inflate creates the tree and passes its root to bind. bind throws a NullPointerException
 * naming R.id.text if that child is missing, and otherwise returns the binding.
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

public final class LayoutDetailComponentFloatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView text;

    private LayoutDetailComponentFloatBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailComponentFloatBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228204);
        // Uses a null parent without attaching, so the root's layout attributes are not resolved
        // against any container.
        LayoutDetailComponentFloatBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228204);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228205);
        // The inflater never attaches, so the result is always the layout root; addView below runs
        // only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_detail_component_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDetailComponentFloatBinding inflate = bind(root);
        AppMethodBeat.o(228205);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentFloatBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228206);
        int id = R.id.text;

        TextView text = rootView.findViewById(id);
        // Early exit when text is absent; the trace exit call precedes the throw so the bracket
        // stays closed.
        if (text == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            AppMethodBeat.o(228206);
            throw nullPointerException;
        }

        // Requires the root to be a LinearLayout; any other type throws ClassCastException after
        // the lookup succeeds.
        LayoutDetailComponentFloatBinding layoutDetailComponentFloatBinding = new LayoutDetailComponentFloatBinding((LinearLayout)rootView, text);
        AppMethodBeat.o(228206);
        return layoutDetailComponentFloatBinding;
    }
}
