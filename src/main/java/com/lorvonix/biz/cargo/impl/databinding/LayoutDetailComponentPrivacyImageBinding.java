/*
 * Gives typed access to the two image views of the layout_detail_component_privacy_image layout,
 * whose root is a FrameLayout. Both inflate methods lead to bind, which returns a new instance or
 * throws NullPointerException naming the missing id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * layout_detail_component_privacy_image 布局的 ViewBinding 类
 */
public final class LayoutDetailComponentPrivacyImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView imgCloseBtn;

    /**
     * Private, so only bind creates instances, and only after checking that both views exist.
     */
    private LayoutDetailComponentPrivacyImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
            @NonNull ImageView imgCloseBtn) {
        this.rootView = rootView;
        this.image = image;
        this.imgCloseBtn = imgCloseBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228251);
        FrameLayout root = getRoot_2();
        AppMethodBeat.o(228251);
        return root;
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static LayoutDetailComponentPrivacyImageBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228248);
        LayoutDetailComponentPrivacyImageBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228248);
        return inflate;
    }

    /**
     * Inflates without attaching, then calls addView when attachToParent is true, so the binding
     * always wraps the new root. In that case parent is required.
     */
    @NonNull
    public static LayoutDetailComponentPrivacyImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228249);
        View root = inflater.inflate(R.layout.layout_detail_component_privacy_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDetailComponentPrivacyImageBinding bind = bind(root);
        AppMethodBeat.o(228249);
        return bind;
    }

    /**
     * Requires a FrameLayout root holding views with ids image and img_close_btn. image is checked
     * first, so if both are absent the message names image.
     */
    @NonNull
    public static LayoutDetailComponentPrivacyImageBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228250);
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.img_close_btn;
            ImageView imgCloseBtn = (ImageView) rootView.findViewById(id);
            if (imgCloseBtn == null) {
                break missingId;
            }

            // The root cast happens here, after both lookups succeed, so a wrong root type
            // surfaces as ClassCastException rather than the NullPointerException below.
            LayoutDetailComponentPrivacyImageBinding ret = new LayoutDetailComponentPrivacyImageBinding((FrameLayout) rootView, image, imgCloseBtn);
            AppMethodBeat.o(228250);
            return ret;
        }
        // Entered only by a break, with id holding the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228250);
        throw nullPointerException;
    }
}
