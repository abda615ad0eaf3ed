/*
 * Binds a view inflated from layout_detail_component_tips, whose root is a FrameLayout, to an
 * ImageView imgBg and a TextView tvContent. The root is also exposed a second time as the public
 * field flParent. inflate builds the view and hands it to bind; bind casts the root, looks up the
 * two children by id and throws a NullPointerException naming the first missing one.
 * AppMethodBeat.i and AppMethodBeat.o calls with matching ids wrap each method, and the exit call
 * runs on the throwing path too.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentTipsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flParent;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final TextView tvContent;

    private LayoutDetailComponentTipsBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flParent, @NonNull ImageView imgBg, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.flParent = flParent;
        this.imgBg = imgBg;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(228303);
        FrameLayout frameLayout = this.rootView;
        AppMethodBeat.o(228303);
        return frameLayout;
    }

    @NonNull
    public static LayoutDetailComponentTipsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228300);
        LayoutDetailComponentTipsBinding inflate = inflate(inflater, (ViewGroup) null, false);
        AppMethodBeat.o(228300);
        return inflate;
    }

    @NonNull
    public static LayoutDetailComponentTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228301);
        LayoutDetailComponentTipsBinding bind;
        // The view is inflated unattached so that root is the FrameLayout itself rather than
        // parent; addView attaches it afterward and needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_detail_component_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        bind = bind(root);
        AppMethodBeat.o(228301);
        return bind;
    }

    @NonNull
    public static LayoutDetailComponentTipsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228302);
        String missingId;
        // flParent is the root itself, cast once, not a looked-up child, so it has no null check
        // of its own and is passed as both rootView and flParent; a root of another type throws
        // ClassCastException here, before any lookup.
        FrameLayout flParent = (FrameLayout) rootView;
        // img_bg is looked up before tv_content, and i is left at the id that failed, so a missing
        // img_bg is reported even if tv_content is also absent.
        int i = R.id.img_bg;
        ImageView imgBg = (ImageView) rootView.findViewById(i);
        if (imgBg != null) {
            i = R.id.tv_content;
            TextView tvContent = (TextView) rootView.findViewById(i);
            if (tvContent != null) {
                LayoutDetailComponentTipsBinding frameLayout = new LayoutDetailComponentTipsBinding(flParent, flParent, imgBg, tvContent);
                AppMethodBeat.o(228302);
                return frameLayout;
            }
        }
        // Builds the message from the full resource name of the failing id, such as the tv_content
        // entry when only that view is missing.
        missingId = rootView.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228302);
        throw nullPointerException;
    }
}
