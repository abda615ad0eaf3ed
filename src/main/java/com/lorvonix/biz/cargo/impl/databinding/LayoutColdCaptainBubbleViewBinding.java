/*
 * Gives typed access to a bubble layout: a RelativeLayout root holding an ImageView and a
 * TextView. Both inflate methods end in bind, and bind can also be called on a root that was
 * inflated elsewhere. bind looks up each child by id and throws as soon as one is absent. Every
 * public method pairs an AppMethodBeat.i call with an AppMethodBeat.o call on the same number, and
 * the exit call also runs before each throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutColdCaptainBubbleViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final RelativeLayout bubbleView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvPopContent;

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootView, widened to View to meet the ViewBinding
        // contract.
        AppMethodBeat.i(228131);
        RelativeLayout rootView2 = getRootView();
        AppMethodBeat.o(228131);
        return rootView2;
    }

    private LayoutColdCaptainBubbleViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bubbleView, @NonNull ImageView iv, @NonNull TextView tvPopContent) {
        this.rootView = rootView;
        this.bubbleView = bubbleView;
        this.iv = iv;
        this.tvPopContent = tvPopContent;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LayoutColdCaptainBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228128);
        // Passes a null parent, so the inflated root is neither attached nor given layout
        // parameters from a container.
        LayoutColdCaptainBubbleViewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228128);
        return inflate;
    }

    @NonNull
    public static LayoutColdCaptainBubbleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228129);
        // Inflating with parent but false lets the inflater take layout parameters from parent
        // while leaving attachment to the explicit addView. A true attachToParent therefore
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_cold_captain_bubble_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutColdCaptainBubbleViewBinding bind = bind(root);
        AppMethodBeat.o(228129);
        return bind;
    }

    @NonNull
    public static LayoutColdCaptainBubbleViewBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(228130);
        // The cast assumes the layout root is a RelativeLayout; any other root type throws
        // ClassCastException here.
        RelativeLayout bubbleView2 = (RelativeLayout) rootView2;
        // i holds the id that was searched for last, so the single throw below names the view that
        // was missing. If iv is found but tv_pop_content is not, i equals R.id.tv_pop_content when
        // the message is built.
        int i = R.id.iv;
        ImageView iv2 = (ImageView) rootView2.findViewById(i);
        if (iv2 != null) {
            i = R.id.tv_pop_content;
            TextView tvPopContent2 = (TextView) rootView2.findViewById(i);
            if (tvPopContent2 != null) {
                LayoutColdCaptainBubbleViewBinding layoutColdCaptainBubbleViewBinding = new LayoutColdCaptainBubbleViewBinding(bubbleView2, bubbleView2, iv2, tvPopContent2);
                AppMethodBeat.o(228130);
                return layoutColdCaptainBubbleViewBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
        AppMethodBeat.o(228130);
        throw nullPointerException;
    }
}
