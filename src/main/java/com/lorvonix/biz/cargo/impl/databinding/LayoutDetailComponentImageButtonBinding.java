/*
 * Typed view holder for the image-button detail layout, rooted in a FrameLayout that holds a
 * button container, a background image, a right-side icon and a text label. Both inflate overloads
 * end in bind, which finds the four children by ID in a fixed order and throws on the first one
 * absent. AppMethodBeat.i and o with the same number surround every method body and are called on
 * both the return and the throw path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentImageButtonBinding implements ViewBinding {
    /**
     * Root of the layout; bind obtains it by casting the view it receives, so the layout's top
     * element must be a FrameLayout.
     */
    private final FrameLayout rootView;

    public final LinearLayout buttonContainer;

    public final ImageView imgBackground;

    public final ImageView imgRightIcon;

    public final TextView text;

    private LayoutDetailComponentImageButtonBinding(FrameLayout rootView, LinearLayout buttonContainer, ImageView imgBackground, ImageView imgRightIcon, TextView text) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.imgBackground = imgBackground;
        this.imgRightIcon = imgRightIcon;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228227);
        FrameLayout rootView2 = getRootView();
        AppMethodBeat.o(228227);
        return rootView2;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    public static LayoutDetailComponentImageButtonBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228224);
        // Shortcut with no parent: the view gets no container layout params and is never attached.
        LayoutDetailComponentImageButtonBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228224);
        return inflate;
    }

    public static LayoutDetailComponentImageButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228225);
        // attachToParent is applied below with addView rather than by the inflater, and requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_image_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentImageButtonBinding bind = bind(inflate);
        AppMethodBeat.o(228225);
        return bind;
    }

    public static LayoutDetailComponentImageButtonBinding bind(View view) {
        AppMethodBeat.i(228226);
        // Lookup order is buttonContainer, imgBackground, img_right_icon, text; id is reassigned
        // before each, so if for instance imgBackground is missing, id still equals
        // R.id.imgBackground when control reaches the throw.
        int id = R.id.buttonContainer;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
        if (linearLayout != null) {
            id = R.id.imgBackground;
            ImageView imageView = (ImageView) view.findViewById(id);
            if (imageView != null) {
                id = R.id.img_right_icon;
                ImageView imageView2 = (ImageView) view.findViewById(id);
                if (imageView2 != null) {
                    id = R.id.text;
                    TextView textView = (TextView) view.findViewById(id);
                    if (textView != null) {
                        LayoutDetailComponentImageButtonBinding layoutDetailComponentImageButtonBinding = new LayoutDetailComponentImageButtonBinding((FrameLayout) view, linearLayout, imageView, imageView2, textView);
                        AppMethodBeat.o(228226);
                        return layoutDetailComponentImageButtonBinding;
                    }
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228226);
        throw nullPointerException;
    }
}
