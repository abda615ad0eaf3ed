/*
 * Wraps the share picture layout, whose only bound view is its root LinearLayout, exposed both as
 * the root and as layoutContainer. The inflate overloads create the tree and pass its root to
 * bind, which performs no child lookups.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutSharePicBinding implements ViewBinding {
    /**
     * Refers to the same object as rootView, because bind passes the one LinearLayout for both
     * constructor arguments.
     */
    public final LinearLayout layoutContainer;
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(219046);
        LinearLayout rootLayout = getRoot_2();
        AppMethodBeat.o(219046);
        return rootLayout;
    }

    private LayoutSharePicBinding(LinearLayout rootView, LinearLayout layoutContainer) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static LayoutSharePicBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(219043);
        LayoutSharePicBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(219043);
        return inflate;
    }

    public static LayoutSharePicBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(219044);
        // Inflated detached even when a parent is given; the parent only supplies layout params,
        // and addView below attaches the view when attachToParent is true, which also requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_share_pic, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutSharePicBinding bind = bind(inflate);
        AppMethodBeat.o(219044);
        return bind;
    }

    public static LayoutSharePicBinding bind(View view) {
        AppMethodBeat.i(219045);
        // With no children to look up, the only check is that a view was supplied; a null view
        // throws with the message rootView.
        if (view == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(219045);
            throw nullPointerException;
        }
        // The view must be a LinearLayout or this cast fails with a ClassCastException.
        LinearLayout linearLayout = (LinearLayout) view;
        LayoutSharePicBinding layoutSharePicBinding = new LayoutSharePicBinding(linearLayout, linearLayout);
        AppMethodBeat.o(219045);
        return layoutSharePicBinding;
    }
}
