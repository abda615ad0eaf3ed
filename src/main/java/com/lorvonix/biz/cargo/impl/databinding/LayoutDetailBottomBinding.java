/*
 * Wraps a layout that exposes no child views, keeping only a root. inflate adds the layout into a
 * required parent and binds that parent, so the binding's root is the container. bind rejects only
 * a null view. Both methods record matched AppMethodBeat enter and exit calls, including before
 * each throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailBottomBinding implements ViewBinding {
    /**
     * After inflate, this is the parent container rather than a view created from the layout.
     */
    @NonNull
    private final View rootView;

    private LayoutDetailBottomBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AppMethodBeat.i(228154);
        // A null parent throws a NullPointerException with the message parent.
        if (parent != null) {
            // The two-argument inflate attaches the layout's content to parent at once, so no
            // separate addView is needed.
            inflater.inflate(R.layout.layout_detail_bottom, parent);
            LayoutDetailBottomBinding bind = bind(parent);
            AppMethodBeat.o(228154);
            return bind;
        }
        NullPointerException nullPointerException2 = new NullPointerException("parent");
        AppMethodBeat.o(228154);
        throw nullPointerException2;
    }

    @NonNull
    public static LayoutDetailBottomBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(228155);
        // The view is the only thing checked, because there are no child ids to look up. Any
        // non-null view is accepted.
        if (rootView2 != null) {
            LayoutDetailBottomBinding layoutDetailBottomBinding = new LayoutDetailBottomBinding(rootView2);
            AppMethodBeat.o(228155);
            return layoutDetailBottomBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(228155);
        throw nullPointerException;
    }
}
