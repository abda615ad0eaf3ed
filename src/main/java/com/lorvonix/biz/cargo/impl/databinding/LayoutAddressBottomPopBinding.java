/*
 * Binds the layout_address_bottom_pop layout, a LinearLayout root with two images and one text
 * view, to typed fields. inflate builds the tree and passes it to bind. bind looks up the three
 * children in order and throws, naming the first missing view, if any lookup fails. Each public
 * method is bracketed by AppMethodBeat.i and AppMethodBeat.o calls with a matching number, closed
 * on both the return path and the throw path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutAddressBottomPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgArrowIcon;
    @NonNull
    public final ImageView imgClosePop;
    @NonNull
    public final TextView tvContent;

    private LayoutAddressBottomPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgArrowIcon, @NonNull ImageView imgClosePop, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.imgArrowIcon = imgArrowIcon;
        this.imgClosePop = imgClosePop;
        this.tvContent = tvContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutAddressBottomPopBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227998);
        // A null parent and false give a detached root whose XML layout parameters are not
        // resolved against a container.
        LayoutAddressBottomPopBinding layoutAddressBottomPopBindingInflate = inflate(inflater, null, false);
        AppMethodBeat.o(227998);
        return layoutAddressBottomPopBindingInflate;
    }

    public static LayoutAddressBottomPopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227999);
        // The view is always inflated detached and then added by hand when requested, so parent
        // must not be null when attachToParent is true.
        View view = inflater.inflate(R.layout.layout_address_bottom_pop, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        LayoutAddressBottomPopBinding layoutAddressBottomPopBindingBind = bind(view);
        AppMethodBeat.o(227999);
        return layoutAddressBottomPopBindingBind;
    }

    public static LayoutAddressBottomPopBinding bind(View rootView) {
        AppMethodBeat.i(228000);
        // id tracks the latest lookup. If img_arrow_icon is found but img_close_pop is missing,
        // the exception names img_close_pop and tv_content is never checked.
        int id = R.id.img_arrow_icon;
        ImageView imageView = (ImageView) rootView.findViewById(id);
        if (imageView != null) {
            id = R.id.img_close_pop;
            ImageView imageView2 = (ImageView) rootView.findViewById(id);
            if (imageView2 != null) {
                id = R.id.tv_content;
                TextView textView = (TextView) rootView.findViewById(id);
                if (textView != null) {
                    // The root is cast to LinearLayout. The two ImageView arguments share a type,
                    // so their order must match imgArrowIcon before imgClosePop.
                    LayoutAddressBottomPopBinding layoutAddressBottomPopBinding = new LayoutAddressBottomPopBinding((LinearLayout) rootView, imageView, imageView2, textView);
                    AppMethodBeat.o(228000);
                    return layoutAddressBottomPopBinding;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(228000);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
