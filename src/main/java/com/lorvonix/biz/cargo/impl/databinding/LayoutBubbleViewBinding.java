/*
 * Binds the bubble view layout: a RelativeLayout root holding one ImageView with id iv. inflate
 * creates the root, attaches it to the parent only when asked, and passes it to bind. bind looks
 * up the image and wraps the root and the image together.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutBubbleViewBinding implements ViewBinding {
    /**
     * Found under the root by bind; a binding is never built without it.
     */
    public final ImageView iv;

    private final RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228067);
        RelativeLayout rootView2 = getRoot_2();
        AppMethodBeat.o(228067);
        return rootView2;
    }

    private LayoutBubbleViewBinding(RelativeLayout rootView, ImageView iv) {
        this.rootView = rootView;
        this.iv = iv;
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and nothing attached; the caller places getRoot() where it is
     * needed.
     */
    public static LayoutBubbleViewBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228064);
        LayoutBubbleViewBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228064);
        return inflate;
    }

    /**
     * The parent may be null only when attachToParent is false.
     */
    public static LayoutBubbleViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228065);
        View inflate = layoutInflater.inflate(R.layout.layout_bubble_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutBubbleViewBinding bind = bind(inflate);
        AppMethodBeat.o(228065);
        return bind;
    }

    public static LayoutBubbleViewBinding bind(View view) {
        AppMethodBeat.i(228066);
        // There is only one lookup, so a missing iv throws right away and the message always uses
        // R.id.iv.
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        if (imageView != null) {
            // The cast requires the bound view to be a RelativeLayout; any other type throws
            // ClassCastException here, after iv has been found.
            LayoutBubbleViewBinding layoutBubbleViewBinding = new LayoutBubbleViewBinding((RelativeLayout) view, imageView);
            AppMethodBeat.o(228066);
            return layoutBubbleViewBinding;
        }
        // getResourceName converts the numeric id into its full resource name, so the error names
        // iv instead of showing a bare integer.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv)));
        AppMethodBeat.o(228066);
        throw nullPointerException;
    }
}
