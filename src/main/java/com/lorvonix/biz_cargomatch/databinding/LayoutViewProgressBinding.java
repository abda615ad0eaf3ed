/*
 * Binds the progress layout's RelativeLayout root together with two image views and a
 * LinearLayout. inflate builds the tree and passes its root to bind, which finds the three
 * children by ID in the order bg, progress, progress_iv and throws a NullPointerException naming
 * the first one that is missing.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutViewProgressBinding implements ViewBinding {
    public final ImageView bg;
    public final LinearLayout progress;
    public final ImageView progressIv;
    private final RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(219058);
        RelativeLayout rootLayout = getRoot_2();
        AppMethodBeat.o(219058);
        return rootLayout;
    }

    private LayoutViewProgressBinding(RelativeLayout rootView, ImageView bg, LinearLayout progress, ImageView progressIv) {
        this.rootView = rootView;
        this.bg = bg;
        this.progress = progress;
        this.progressIv = progressIv;
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public static LayoutViewProgressBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(219055);
        // Inflates without a parent, so the root is detached and has no parent layout params until
        // the caller adds it somewhere.
        LayoutViewProgressBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(219055);
        return inflate;
    }

    public static LayoutViewProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(219056);
        // attachToRoot is false so the call returns the layout's own root for bind; when
        // attachToParent is true, viewGroup must be non-null for the addView below.
        View inflate = layoutInflater.inflate(R.layout.layout_view_progress, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutViewProgressBinding bind = bind(inflate);
        AppMethodBeat.o(219056);
        return bind;
    }

    public static LayoutViewProgressBinding bind(View view) {
        AppMethodBeat.i(219057);
        // If only progress_iv is missing, viewId has moved to it by the third lookup and the
        // message names progress_iv.
        int viewId = R.id.bg;
        ImageView imageView = (ImageView) view.findViewById(viewId);
        if (imageView != null) {
            viewId = R.id.progress;
            LinearLayout linearLayout = (LinearLayout) view.findViewById(viewId);
            if (linearLayout != null) {
                viewId = R.id.progress_iv;
                ImageView imageView2 = (ImageView) view.findViewById(viewId);
                if (imageView2 != null) {
                    // The cast requires the bound view to be a RelativeLayout, which holds for
                    // roots built by inflate from this layout.
                    LayoutViewProgressBinding layoutViewProgressBinding = new LayoutViewProgressBinding((RelativeLayout) view, imageView, linearLayout, imageView2);
                    AppMethodBeat.o(219057);
                    return layoutViewProgressBinding;
                }
            }
        }
        // Thrown after AppMethodBeat.o, so every exit from bind closes the trace pair opened on
        // entry.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        AppMethodBeat.o(219057);
        throw nullPointerException;
    }
}
