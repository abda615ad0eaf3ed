/*
 * Wraps the inflated fragment holder layout, a LinearLayout root, and keeps a direct reference to
 * its FrameLayout child with id fragment_container. Callers get an instance from either inflate
 * overload, which ends in bind, or by passing an already inflated view to bind. bind either
 * returns a complete binding or throws, so every public field is non-null. Each method body sits
 * between AppMethodBeat.i and AppMethodBeat.o calls that share one number, and every exit,
 * including the throw, records the closing call.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutFragmentHolderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout fragmentContainer;

    /**
     * Meets the ViewBinding contract by returning the same object that getRoot_2 returns with its
     * narrower LinearLayout type.
     */
    public View getRoot() {
        AppMethodBeat.i(218984);
        LinearLayout rootView2 = getRoot_2();
        AppMethodBeat.o(218984);
        return rootView2;
    }

    private LayoutFragmentHolderBinding(LinearLayout rootView, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static LayoutFragmentHolderBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(218981);
        // A null parent with attachToParent false leaves the root unattached and without parent
        // layout params.
        LayoutFragmentHolderBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(218981);
        return inflate;
    }

    public static LayoutFragmentHolderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(218982);
        // The inflater is always told not to attach, so attaching happens only through the
        // explicit addView below. If attachToParent is true, viewGroup must be non-null or addView
        // fails.
        View inflate = layoutInflater.inflate(R.layout.layout_fragment_holder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutFragmentHolderBinding bind = bind(inflate);
        AppMethodBeat.o(218982);
        return bind;
    }

    public static LayoutFragmentHolderBinding bind(View view) {
        AppMethodBeat.i(218983);
        int id = R.id.fragment_container;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(id);
        if (frameLayout == null) {
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            AppMethodBeat.o(218983);
            throw nullPointerException;
        }
        // The root is cast to LinearLayout, so a view of another type throws ClassCastException
        // even when fragment_container exists.
        LayoutFragmentHolderBinding layoutFragmentHolderBinding = new LayoutFragmentHolderBinding((LinearLayout) view, frameLayout);
        AppMethodBeat.o(218983);
        return layoutFragmentHolderBinding;
    }
}
