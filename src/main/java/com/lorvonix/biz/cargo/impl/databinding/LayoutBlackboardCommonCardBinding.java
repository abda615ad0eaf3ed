/*
 * Wraps the common card layout: a FrameLayout root holding an AdvSingleImageView with id
 * adv_container. Both inflate overloads create the layout and hand the new root to bind, which
 * looks up the child and casts the root; the one-argument form inflates with no parent and
 * attaches nothing. getRoot meets the ViewBinding contract by delegating to getRoot_2, which
 * returns the same root typed as FrameLayout.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.view.AdvSingleImageView;

public final class LayoutBlackboardCommonCardBinding implements ViewBinding {
    /**
     * Looked up under the root by bind, so it is never null once a binding exists.
     */
    public final AdvSingleImageView advContainer;

    private final FrameLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228043);
        FrameLayout rootView2 = getRoot_2();
        AppMethodBeat.o(228043);
        return rootView2;
    }

    private LayoutBlackboardCommonCardBinding(FrameLayout rootView, AdvSingleImageView advContainer) {
        this.rootView = rootView;
        this.advContainer = advContainer;
    }

    /**
     * Typed accessor for callers that need FrameLayout methods without casting the result of
     * getRoot().
     */
    public FrameLayout getRoot_2() {
        return this.rootView;
    }

    public static LayoutBlackboardCommonCardBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228040);
        // With a null parent and no attach, the view gets no layout params from a parent and is
        // not added anywhere; the caller must add getRoot() to a hierarchy itself.
        LayoutBlackboardCommonCardBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228040);
        return inflate;
    }

    public static LayoutBlackboardCommonCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228041);
        // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching
        // happens only when attachToParent is true, and then the parent must be non-null or addView fails.
        View inflate = layoutInflater.inflate(R.layout.layout_blackboard_common_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutBlackboardCommonCardBinding bind = bind(inflate);
        AppMethodBeat.o(228041);
        return bind;
    }

    public static LayoutBlackboardCommonCardBinding bind(View view) {
        AppMethodBeat.i(228042);
        AdvSingleImageView advSingleImageView = (AdvSingleImageView) view.findViewById(R.id.adv_container);
        if (advSingleImageView != null) {
            // The cast assumes the view passed in is this layout's FrameLayout root; binding a
            // view of another type throws ClassCastException here.
            LayoutBlackboardCommonCardBinding layoutBlackboardCommonCardBinding = new LayoutBlackboardCommonCardBinding((FrameLayout) view, advSingleImageView);
            AppMethodBeat.o(228042);
            return layoutBlackboardCommonCardBinding;
        }
        // getResourceName turns the numeric id into its full resource name in
        // package:id/adv_container form, so the message says which view was missing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.adv_container)));
        AppMethodBeat.o(228042);
        throw nullPointerException;
    }
}
