/*
 * Wraps a view inflated from layout_detail_component_two_icon_text with a LinearLayout root and
 * exposes only that root, with no child fields. The inflate overloads create the view and delegate
 * to bind, which only checks the root for null and casts it. AppMethodBeat.i and AppMethodBeat.o
 * calls with matching ids bracket each method, including the path that throws.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentTwoIconTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutDetailComponentTwoIconTextBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228311);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(228311);
        return linearLayout;
    }

    @NonNull
    public static LayoutDetailComponentTwoIconTextBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228308);
        LayoutDetailComponentTwoIconTextBinding inflate = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(228308);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentTwoIconTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228309);
        LayoutDetailComponentTwoIconTextBinding bind;
        // Inflated unattached so the returned View is the layout root; a true attachToParent
        // requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.layout_detail_component_two_icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        bind = bind(root);
        AppMethodBeat.o(228309);
        return bind;
    }

    @NonNull
    public static LayoutDetailComponentTwoIconTextBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228310);
        // No ids are looked up, so the only failures are a null root, reported as
        // NullPointerException("rootView"), and a non-LinearLayout root, which throws
        // ClassCastException at the cast.
        if (rootView != null) {
            LayoutDetailComponentTwoIconTextBinding linearLayout = new LayoutDetailComponentTwoIconTextBinding((LinearLayout) rootView);
            AppMethodBeat.o(228310);
            return linearLayout;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(228310);
        throw nullPointerException;
    }
}
