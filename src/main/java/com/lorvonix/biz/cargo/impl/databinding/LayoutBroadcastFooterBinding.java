/*
 * Binds the broadcast footer layout. bind looks up no child views by id, so the binding holds only
 * the RelativeLayout root. inflate creates the root and attaches it only when asked, and bind
 * wraps it after a null check. getRoot and getRoot_2 return the same root, typed as View and as
 * RelativeLayout.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutBroadcastFooterBinding implements ViewBinding {
    private final RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228059);
        RelativeLayout rootView2 = getRoot_2();
        AppMethodBeat.o(228059);
        return rootView2;
    }

    private LayoutBroadcastFooterBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * No parent is given and nothing is attached, so the footer comes back detached for the caller
     * to place.
     */
    public static LayoutBroadcastFooterBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228056);
        LayoutBroadcastFooterBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228056);
        return inflate;
    }

    /**
     * The parent may be null only when attachToParent is false.
     */
    public static LayoutBroadcastFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228057);
        View inflate = layoutInflater.inflate(R.layout.layout_broadcast_footer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutBroadcastFooterBinding bind = bind(inflate);
        AppMethodBeat.o(228057);
        return bind;
    }

    public static LayoutBroadcastFooterBinding bind(View view) {
        AppMethodBeat.i(228058);
        // With no children to look up, the only check left is on the view itself; a null view
        // throws with the message "rootView".
        if (view != null) {
            // The cast requires the bound view to be a RelativeLayout; any other type throws
            // ClassCastException here.
            LayoutBroadcastFooterBinding layoutBroadcastFooterBinding = new LayoutBroadcastFooterBinding((RelativeLayout) view);
            AppMethodBeat.o(228058);
            return layoutBroadcastFooterBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(228058);
        throw nullPointerException;
    }
}
