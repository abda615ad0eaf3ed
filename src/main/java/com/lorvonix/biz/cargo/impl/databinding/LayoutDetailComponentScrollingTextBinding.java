/*
 * Binds the scrolling-text layout: a FrameLayout root holding one custom VeriticalAnimationView.
 * bind finds that view under the id horizontal_scroll_view, or throws a NullPointerException
 * naming the id. The inflate overloads inflate the layout unattached, attach it when asked, then
 * bind. Matching AppMethodBeat.i and o calls bracket each public method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.VeriticalAnimationView;

public final class LayoutDetailComponentScrollingTextBinding implements ViewBinding {
    /**
     * Found under the id horizontal_scroll_view and cast to VeriticalAnimationView. The layout
     * must place that class, or a subclass, at this id, or the cast in bind throws
     * ClassCastException.
     */
    public final VeriticalAnimationView horizontalScrollView;
    private final FrameLayout rootView;

    private LayoutDetailComponentScrollingTextBinding(FrameLayout rootView, VeriticalAnimationView horizontalScrollView) {
        this.rootView = rootView;
        this.horizontalScrollView = horizontalScrollView;
    }

    /**
     * Has a single lookup, so a failure message can only name horizontal_scroll_view. The cast of
     * the root to FrameLayout comes after the lookup succeeds.
     */
    public static LayoutDetailComponentScrollingTextBinding bind(View view) {
        AppMethodBeat.i(228266);
        int i = R.id.horizontal_scroll_view;
        VeriticalAnimationView veriticalAnimationView = (VeriticalAnimationView) view.findViewById(i);
        if (veriticalAnimationView != null) {
            LayoutDetailComponentScrollingTextBinding layoutDetailComponentScrollingTextBinding = new LayoutDetailComponentScrollingTextBinding((FrameLayout) view, veriticalAnimationView);
            AppMethodBeat.o(228266);
            return layoutDetailComponentScrollingTextBinding;
        }
        // AppMethodBeat.o runs before the throw so each i call is matched on this path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        AppMethodBeat.o(228266);
        throw nullPointerException;
    }

    public static LayoutDetailComponentScrollingTextBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228264);
        LayoutDetailComponentScrollingTextBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228264);
        return inflate;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. The parent is used for layout params during
     * inflation and only attached to afterwards.
     */
    public static LayoutDetailComponentScrollingTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228265);
        // The result is the inflated root, not viewGroup, because attachToRoot is false. That is
        // the view bind expects.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_scrolling_text, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentScrollingTextBinding bind = bind(inflate);
        AppMethodBeat.o(228265);
        return bind;
    }

    /**
     * Typed accessor without trace calls. getRoot delegates to it.
     */
    public FrameLayout getRoot_2() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228267);
        FrameLayout root = getRoot_2();
        AppMethodBeat.o(228267);
        return root;
    }
}
