/*
 * Gives typed access to a small layout made of a FrameLayout root with one TextView named content.
 * The two-argument-less inflate delegates to the three-argument inflate, which inflates the layout
 * and hands the root to bind. bind resolves content by id and either returns the binding or throws
 * a NullPointerException naming the missing id. Each public method brackets its work with a
 * matched AppMethodBeat enter and exit pair.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutColdPopBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView content;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228135);
        FrameLayout rootView2 = getRootView();
        AppMethodBeat.o(228135);
        return rootView2;
    }

    private LayoutColdPopBinding(@NonNull FrameLayout rootView, @NonNull TextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LayoutColdPopBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228132);
        // With a null parent and false, the root is returned detached and has no container layout
        // parameters.
        LayoutColdPopBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228132);
        return inflate;
    }

    @NonNull
    public static LayoutColdPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228133);
        // Attachment happens only through the explicit addView below, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_cold_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutColdPopBinding bind = bind(root);
        AppMethodBeat.o(228133);
        return bind;
    }

    @NonNull
    public static LayoutColdPopBinding bind(@NonNull View rootView2) {
        // Set only when content is not found; the return inside the else branch keeps the throw
        // from being reached on success.
        String missingId;
        AppMethodBeat.i(228134);
        TextView content2 = (TextView) rootView2.findViewById(R.id.content);
        if (content2 == null) {
            missingId = rootView2.getResources().getResourceName(R.id.content);
        } else {
            // The cast requires the layout root to be a FrameLayout, otherwise it throws
            // ClassCastException.
            LayoutColdPopBinding layoutColdPopBinding = new LayoutColdPopBinding((FrameLayout) rootView2, content2);
            AppMethodBeat.o(228134);
            return layoutColdPopBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228134);
        throw nullPointerException;
    }
}
