/*
 * Binds the layout_accuracy_floating_bar layout, whose RelativeLayout root holds a RelativeLayout
 * with id rl_item and a TextView with id tv_content. bind checks rl_item and then tv_content. On
 * success it uses the root for both rootView and viewAccuracy, so those two fields hold the same
 * object. A missing child produces a NullPointerException naming its id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutAccuracyFloatingBarBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rlItem;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvContent;

    /**
     * Same object as rootView. It gives public access to the root, typed as RelativeLayout.
     */
    @NonNull
    public final RelativeLayout viewAccuracy;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(227989);
        RelativeLayout rootView = getRoot_2();
        AppMethodBeat.o(227989);
        return rootView;
    }

    private LayoutAccuracyFloatingBarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlItem, @NonNull TextView tvContent, @NonNull RelativeLayout viewAccuracy) {
        this.rootView = rootView;
        this.rlItem = rlItem;
        this.tvContent = tvContent;
        this.viewAccuracy = viewAccuracy;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static LayoutAccuracyFloatingBarBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227986);
        LayoutAccuracyFloatingBarBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227986);
        return inflate;
    }

    @NonNull
    public static LayoutAccuracyFloatingBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227987);
        // attachToRoot is false, so the returned view is this item root and not the parent. When
        // attachToParent is true the root is added by hand, and a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_accuracy_floating_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutAccuracyFloatingBarBinding bind = bind(root);
        AppMethodBeat.o(227987);
        return bind;
    }

    @NonNull
    public static LayoutAccuracyFloatingBarBinding bind(@NonNull View rootView) {
        int i;
        AppMethodBeat.i(227988);
        RelativeLayout rlItem = (RelativeLayout) rootView.findViewById(R.id.rl_item);
        if (rlItem != null) {
            TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
            if (tvContent != null) {
                // Not looked up: this is the root itself. The cast is reached only once both
                // children were found, and it fails with ClassCastException if the root is not a
                // RelativeLayout.
                RelativeLayout viewAccuracy = (RelativeLayout) rootView;
                LayoutAccuracyFloatingBarBinding layoutAccuracyFloatingBarBinding = new LayoutAccuracyFloatingBarBinding(viewAccuracy, rlItem, tvContent, viewAccuracy);
                AppMethodBeat.o(227988);
                return layoutAccuracyFloatingBarBinding;
            }
            i = R.id.tv_content;
        } else {
            i = R.id.rl_item;
        }
        // Example: if rl_item is missing, i is R.id.rl_item and tv_content is never looked up.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(227988);
        throw nullPointerException;
    }
}
